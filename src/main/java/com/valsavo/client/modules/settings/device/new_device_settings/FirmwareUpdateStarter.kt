/*
 * Starts a firmware update when invoked. The update button is first switched to a disabled waiting
 * label, then the activity binds to the upload service, and finally the download service is
 * started with the device's naturalId copied from the activity's intent.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import android.content.Intent
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareDownloadService
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareUploadService
import com.valsavo.client.strings.R
import com.valsavo.client.ui.SettingBlockCell

class FirmwareUpdateStarter(
    private val activity: DeviceAboutActivityNew,
    private val cell: SettingBlockCell,
) : () -> Unit {

    override fun invoke() {
        activity.deviceUpdateBinding.btnUpdate.text = activity.getString(R.string.update_waiting_state)

        // Disabling the button first keeps a second tap from starting another download while this
        // one is pending.
        activity.deviceUpdateBinding.btnUpdate.isEnabled = false
        // Flags of 0 leave out BIND_AUTO_CREATE, so this binding does not create the upload
        // service; it connects only once that service is running.
        activity.bindService(
            Intent(activity, FirmwareUploadService::class.java),
            activity.fwUploadServiceConnection,
            0
        )
        Intent(cell.context, FirmwareDownloadService::class.java).apply {
            // getStringExtra returns null when the activity was opened without naturalId, and that
            // null is passed on to the service.
            putExtra(
                "naturalId",
                activity.intent.getStringExtra("naturalId")
            )
            action = "com.valsavo.client.ACTION_START_FIRMWARE_DOWNLOAD"
            `package` = ValsavoApplication.context.packageName
        }.also { activity.startService(it) }
    }
}
