/*
 * Opens settings for a complex-switch device. The screen is picked by the Wi-Fi stick's type
 * string, and each opener runs in the fragment's lifecycle scope.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.base.devices.ui.UIDeviceComplexSwitch
import com.valsavo.client.base.devices.wifi.model.WifiStick
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import kotlinx.coroutines.launch

fun DeviceMainFragmentBase.openComplexSwitchDeviceSettings(
    uiDevice: UIDeviceComplexSwitch,
    v: View,
) {
    // Returns without doing anything when no device matches the natural id or the device is not a
    // WifiStick.
    val device = DeviceManager.getDeviceByNaturalId(uiDevice.naturalId) as? WifiStick ?: return
    // Type strings must match exactly, so any value not listed here, such as "haier3", falls
    // through to the generic Wi-Fi settings.
    when (device.stickType) {
        "breezer3c",
        "breezer4s" -> {
            lifecycleScope.launch {
                openBreezerSettings(uiDevice, device)
            }
        }
        "haier2",
        "haier",
        "midea" -> {
            lifecycleScope.launch {
                openConditionerSettings(uiDevice, device)
            }
        }
        "rusklimat",
        "rusklimat2",
        "rusklimat3",
        -> {
            lifecycleScope.launch { openConvectorSettings(uiDevice) }
        }
        else -> {
            lifecycleScope.launch { openWifiDeviceSettings(uiDevice, v) }
        }
    }
}
