/*
 * Shows up to three property configuration fragments for one device and saves their results. The
 * natural id and type come lazily from extras set by newIntent. The view model supplies the
 * property type and one instance id per fragment. Save gathers each fragment's device and hands
 * the list to the view model in a coroutine.
 */
package com.valsavo.client.modules.add_device.properties

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentTransaction
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.Di
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.databinding.ActivityDevicePropertiesSettingsBinding
import com.valsavo.client.modules.add_device.success.AddDeviceSuccessActivity
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class PropertiesSettingActivity : BaseActivity() {

    private val binding: ActivityDevicePropertiesSettingsBinding by viewBinding(
        CreateMethod.INFLATE
    )

    /**
     * Read on first use from the DEVICE_NATURAL_ID_KEY extra; there is no default, so a missing
     * extra throws.
     */
    private val deviceNaturalId: String by NaturalIdExtraProvider(
        key = DEVICE_NATURAL_ID_KEY,
        defaultValue = null
    )

    /**
     * Same lookup under DEVICE_TYPE_KEY, parsed later by DeviceType.deviceTypeFromString when
     * saving.
     */
    private val deviceType: String by DeviceTypeExtraProvider(
        key = DEVICE_TYPE_KEY,
        defaultValue = null
    )

    private val viewModel: PropertiesSettingViewModel by viewModel()

    companion object {
        private const val DEVICE_NATURAL_ID_KEY = "DEVICE_NATURAL_ID_KEY"
        private const val DEVICE_TYPE_KEY = "DEVICE_TYPE_KEY"

        // Stores both values under the keys the delegates read, so an activity started without
        // this intent fails when either field is first used.
        fun newIntent(context: Context, naturalId: String, deviceTypeKey: String) = Intent(context, PropertiesSettingActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP).apply {
                putExtra(DEVICE_NATURAL_ID_KEY, naturalId)
                putExtra(DEVICE_TYPE_KEY, deviceTypeKey)
            }
    }

    /**
     * Each add helper targets its own container but passes the same natural id; only the instance
     * id differs.
     */
    private fun addFirstFragment(transaction: FragmentTransaction, deviceMode: String, propertyType: PropertyType) {
        transaction.add(
            binding.fragmentFirst.id,
            DevicePropertiesConfigureFragment.newInstance(deviceNaturalId, deviceMode, propertyType)
        )
    }

    private fun addSecondFragment(transaction: FragmentTransaction, deviceMode: String, propertyType: PropertyType) {
        transaction.add(
            binding.fragmentSecond.id,
            DevicePropertiesConfigureFragment.newInstance(deviceNaturalId, deviceMode, propertyType)
        )
    }

    private fun addThirdFragment(transaction: FragmentTransaction, deviceMode: String, propertyType: PropertyType) {
        transaction.add(
            binding.fragmentThird.id,
            DevicePropertiesConfigureFragment.newInstance(deviceNaturalId, deviceMode, propertyType)
        )
    }

    private fun onSaveClicked(view: View) {
        applicationScope.launch {
            // Only DevicePropertiesConfigureFragment instances count, and a null from getDevice
            // drops that fragment from the list.
            supportFragmentManager.fragments.mapNotNull { fragment -> (fragment as? DevicePropertiesConfigureFragment)?.getDevice() }
                .toMutableList().apply {
                    // For multi-entity types, the stored device looked up by natural id in the
                    // active house is appended. If it is absent, error throws inside the coroutine
                    // and nothing is saved.
                    if (DeviceType.deviceTypeFromString(deviceType).isMultipleEntities()) {
                        add(
                            Di.inject<DeviceDao>().value.getDeviceByNaturalId(
                                deviceNaturalId,
                                houseManager.requireActiveHouse().id,
                                "4in1"
                            ) ?: error("device not found exception")
                        )
                    }
                }.let { devices -> viewModel.saveDevices(devices) }
        }

        // These run right after launch without waiting for the save, so the success screen and
        // RESULT_OK follow even if saving fails.
        startActivity(AddDeviceSuccessActivity.newIntent(this@PropertiesSettingActivity, deviceType))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // existing fragments and adding them again would duplicate them.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            val (type, instanceIds) = viewModel.getPropertiesSetting()
            // Ids past the third are ignored; two ids, for example, fill only the first and second
            // containers.
            instanceIds.forEachIndexed { index, instanceId ->
                when (index) {
                    0 -> addFirstFragment(this, instanceId, type)
                    1 -> addSecondFragment(this, instanceId, type)
                    2 -> addThirdFragment(this, instanceId, type)
                }
            }
        }.commit()

        binding.saveButton.setOnClickListener(::onSaveClicked)
    }

    override fun hasModalWindowMode(): Boolean = true
}
