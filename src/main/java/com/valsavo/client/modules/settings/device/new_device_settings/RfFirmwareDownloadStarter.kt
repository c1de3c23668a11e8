/*
 * Starts an RF firmware download for a hub. It binds the activity to the download service and the
 * upload service through the activity's own connections, then starts the download service with the
 * hub id, an RF flag and the RF details as extras.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import android.content.Intent
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareDownloadService
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareUploadService
import com.valsavo.client.ui.SettingBlockCell

class RfFirmwareDownloadStarter(
    private val activity: DeviceAboutActivityNew,
    private val cell: SettingBlockCell,
) : (String, String, Int, String) -> Unit {

    override fun invoke(hubNaturalId: String, devType: String, rfVersion: Int, rfCloudId: String) {
        // Both bindings use flags 0, so neither creates its service; they connect once the
        // services are running.
        activity.bindService(
            Intent(activity, FirmwareDownloadService::class.java),
            activity.fwDownloadServiceConnection,
            0
        )
        activity.bindService(
            Intent(activity, FirmwareUploadService::class.java),
            activity.fwUploadAdditionServiceConnection,
            0
        )

        Intent(cell.context, FirmwareDownloadService::class.java).apply {
            putExtra("naturalId", hubNaturalId)
            putExtra("IS_UPLOADING_FOR_RF_KEY", true)
            putExtra("RF_DEV_TYPE_KEY", devType)
            // The version extra comes from activity.getRfVersion(), while the rfVersion parameter
            // is sent under RF_INDEX_KEY below.
            putExtra("RF_VERSION_KEY", activity.getRfVersion())
            putExtra("RF_INDEX_KEY", rfVersion)
            putExtra("RF_CLOUD_ID_KEY", rfCloudId)
            action = "com.valsavo.client.ACTION_START_FIRMWARE_DOWNLOAD"
            `package` = ValsavoApplication.context.packageName
        }.also { activity.startService(it) }
    }
}
