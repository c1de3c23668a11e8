/*
 * Reacts to a switch change. When checked, it opens the Wi‑Fi list screen for the device named by
 * the activity's naturalId extra. When unchecked, it shows a themed alert with the
 * update_ssid_only_local message, whose OK button only dismisses it.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import android.content.DialogInterface
import android.content.Intent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.modules.wifi_list.WifiListActivity
import com.valsavo.client.strings.R

class WifiSsidToggleListener(
    private val activity: DeviceAboutActivityNew,
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        if (checked) {
            // naturalId is copied from this activity's own intent, so a missing extra passes null
            // on to the list screen.
            activity
                .startActivity(
                    Intent(activity, WifiListActivity::class.java)
                        .putExtra(
                            "naturalId",
                            activity.intent.getStringExtra("naturalId")
                        )
                        .putExtra(
                            "deviceTypeKey", 1
                        )
                )
        } else {
            // Dialog theme resource id
            MaterialAlertDialogBuilder(activity, R.style.AppTheme_MaterialDialogTheme)
                .setMessage(R.string.update_ssid_only_local)
                .setPositiveButton(R.string.common_ok) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .show()
        }
    }
}
