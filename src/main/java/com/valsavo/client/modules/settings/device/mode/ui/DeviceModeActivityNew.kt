/*
 * Shows a device mode selector screen in one fragment container. onCreate inflates the layout,
 * sets the toolbar title and installs one AbstractDeviceModeSelectorFragment, built from the
 * device type, natural ID and channel in the arguments. Back presses from the system and from the
 * toolbar both go through one callback, which pops the fragment back stack first and finishes only
 * when that stack is empty.
 */
package com.valsavo.client.modules.settings.device.mode.ui

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.base.devices.base.devices.helper.is1kDry32
import com.valsavo.client.base.devices.base.devices.helper.isBaseRelay2
import com.valsavo.client.base.devices.base.devices.helper.isRelay1
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityFragmentContainerBinding
import com.valsavo.client.strings.R
import com.valsavo.client.utils.argNotNull

class DeviceModeActivityNew : BaseActivity() {

    private val binding by viewBinding<ActivityFragmentContainerBinding>(CreateMethod.INFLATE)

    private val deviceType by argNotNull<String>(key = DEVICE_TYPE_KEY)

    private val deviceNaturalId by argNotNull<String>(key = DEVICE_NATURAL_ID_KEY)

    /**
     * Falls back to channel 0 when the arguments carry no channel value.
     */
    private val channel by argNotNull<Int>(key = DEVICE_CHANNEL_KEY, defaultValue = 0)

    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    /**
     * Created enabled, so it handles each back press; with two back-stack entries, two presses pop
     * them and the third finishes the activity.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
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
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        binding.toolbar.apply {
            title = getString(R.string.select_mode)
            // Sends the toolbar icon through the dispatcher, so it follows the same
            // pop-then-finish rule.
            setNavigationOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
        }

        supportFragmentManager.beginTransaction()
            .replace(
                binding.fragmentContainer.id,
                AbstractDeviceModeSelectorFragment.newInstance(
                    devNaturalId = deviceNaturalId,
                    devModeSettingsType = when {
                        // Checks run top to bottom and the first match wins, so a type passing
                        // several helpers gets two-channel settings first; unrecognised types fall
                        // back to one-channel relay settings.
                        DeviceType.deviceTypeFromString(deviceType).isBaseRelay2() -> DeviceModeSettingsType.TwoChannelRelayModeSettings
                        DeviceType.deviceTypeFromString(deviceType).is1kDry32() -> DeviceModeSettingsType.OneChannelDryRelayModeSettings
                        DeviceType.deviceTypeFromString(deviceType).isRelay1() -> DeviceModeSettingsType.OneChannelRelayModeSettings
                        DeviceType.deviceTypeFromString(deviceType) == DeviceType.BinarySwitch -> DeviceModeSettingsType.SimpleBinarySwitchModeSettings
                        else -> DeviceModeSettingsType.OneChannelRelayModeSettings
                    },
                    channel = channel
                )
            )
            .commit()
    }

    companion object {
        const val DEVICE_TYPE_KEY = "DEVICE_TYPE_KEY"
        const val DEVICE_NATURAL_ID_KEY = "DEVICE_NATURAL_ID_KEY"
        const val DEVICE_CHANNEL_KEY = "DEVICE_CHANNEL_KEY"
    }
}
