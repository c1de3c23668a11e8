/*
 * Chooses and opens the control screen for a complex switch item. It looks up the item's device by
 * id and returns at once unless that device is a WifiStick. It then branches on the stick's type
 * string and passes the screen it builds to Navigator.
 */
package com.valsavo.client.modules.devices_screen

import android.view.View
import com.valsavo.client.modules.devices.wifi.localModels.devices.WifiStick
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.modules.navigation.control.BreezerControlScreen
import com.valsavo.client.modules.navigation.control.ConditionerControlScreen
import com.valsavo.client.modules.navigation.control.ConvectorControlScreen
import com.valsavo.client.modules.navigation.control.WifiDeviceSettingsScreen
import com.valsavo.client.ui.adapter.entity.global.UIDeviceComplexSwitch

internal class OpenComplexSwitchSettings(
    private val item: UIDeviceComplexSwitch,
    private val itemView: View
) {

    fun run() {
        val device = DeviceManager.getDeviceById(item.id)
        // A missing device or one that is not a WifiStick ends the call, so no screen opens.
        val stick = device as? WifiStick ?: return
        // Matching uses exact string equality, so a type that differs only in letter case falls
        // through to the generic settings screen.
        when (stick.stickType) {
            "breezer3c", "breezer4s" -> {
                // Only this branch passes stickType on, so the breezer screen is told which of the
                // two matched types it has.
                Navigator.navigateTo(
                    BreezerControlScreen(
                        stickId = item.id,
                        type = item.deviceType,
                        stickType = stick.stickType
                    )
                )
            }
            "rusklimat", "rusklimat2" -> {
                // Both convector types open the same screen, and it receives only the stick id.
                Navigator.navigateTo(ConvectorControlScreen(item.id))
            }
            "haier", "midea" -> {
                Navigator.navigateTo(
                    ConditionerControlScreen(
                        stickId = item.id,
                        type = item.deviceType
                    )
                )
            }
            else -> {
                // Any type not listed above, including an empty string, opens the generic settings
                // screen, the only screen here that is given the item's View.
                Navigator.navigateTo(
                    WifiDeviceSettingsScreen(
                        stickId = item.id,
                        mainItemView = itemView
                    )
                )
            }
        }
    }
}
