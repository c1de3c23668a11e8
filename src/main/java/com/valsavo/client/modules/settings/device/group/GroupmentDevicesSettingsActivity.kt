/*
 * Shows the settings screen for a group's devices: once created, it loads the group's devices in a
 * coroutine and stacks one simplified settings fragment per device into the container under the
 * toolbar. A fragment is added only when none with the same tag exists yet. The back handler pops
 * the fragment back stack while it has entries and otherwise closes the screen. The toolbar
 * navigation button goes through the same back dispatcher.
 */
package com.valsavo.client.modules.settings.device.group

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.entities_utils.isSupportEventsLogSensors
import com.valsavo.client.base.entities_utils.isSupportEventsLogWifi
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityContainerWithToolbarBinding
import com.valsavo.client.repositories.group.GroupmentInteractor
import com.valsavo.client.utils.argNotNull
import kotlinx.coroutines.launch

internal class GroupmentDevicesSettingsActivity : BaseActivity() {

    private val binding: ActivityContainerWithToolbarBinding by viewBinding(CreateMethod.INFLATE)
    /**
     * The group id comes from the launch arguments under "groupIdKey" and is read when first used,
     * inside the coroutine.
     */
    private val groupId: String by argNotNull("groupIdKey")
    private val interactor = GroupmentInteractor()
    /**
     * Enabled from the start, so it takes over back handling; it is handed out through
     * getOnBackPressedCallback.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.title = getString(com.valsavo.client.strings.R.string.devices_settings)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Runs in the lifecycle scope, so the loading is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            interactor.getDevicesOfGroup(groupId).forEach {
                // The tag joins the fragment class name, the device's string form and its mode, so
                // the same device in another mode gets its own tag.
                val fragTag = GroupmentDeviceSimplifiedSettingsFragment::class.java.simpleName + "_${it}_${it.deviceMode}"
                val fragmentByTag = supportFragmentManager.findFragmentByTag(fragTag)
                // Add a settings fragment only once per device
                if (fragmentByTag == null) {
                    // commitAllowingStateLoss lets this commit run even if the coroutine resumes
                    // after the state was saved, where a plain commit would throw; the last
                    // argument is true only when the device resolves and supports the sensor or
                    // Wi-Fi events log.
                    supportFragmentManager.beginTransaction()
                            .add(
                                    R.id.container,
                                    GroupmentDeviceSimplifiedSettingsFragment.newInstance(it.naturalId, it.deviceMode,
                                            it.name, it.getDevice()?.isSupportEventsLogSensors() == true || it.getDevice()?.isSupportEventsLogWifi() == true),
                                    fragTag
                            ).commitAllowingStateLoss()
                }
            }
        }
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = backPressedCallback

}
