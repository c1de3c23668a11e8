/*
 * Callback that opens NetworkSelectorActivity for a Wi-Fi hub, with classTypeKey "searchWifi",
 * ERRORS set to 0 and the WifiHub key. It returns quietly when the holder has no current activity.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.content.Intent
import com.valsavo.client.modules.cameras.yoosee.add.NetworkSelectorActivity
import com.valsavo.client.modules.devices.DeviceType

private class WifiHubNetworkSelectorStarter : () -> Unit {
    /**
     * Must be set before invoke runs, since reading an unset lateinit throws.
     */
    lateinit var holder: NewDeviceHolder

    override fun invoke() {
        val activity = NewDeviceHolder.currentActivity(holder) ?: return
        activity.startActivity(
            Intent(activity, NetworkSelectorActivity::class.java)
                .putExtra("classTypeKey", "searchWifi")
                .putExtra("ERRORS", 0)
                .putExtra("deviceTypeKey", DeviceType.WifiHub.key)
        )
    }
}
