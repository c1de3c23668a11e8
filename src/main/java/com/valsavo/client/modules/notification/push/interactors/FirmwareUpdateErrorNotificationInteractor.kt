package com.valsavo.client.modules.notification.push.interactors

import android.content.Context
import com.valsavo.client.modules.notification.push.PushShow
import com.valsavo.client.strings.R

/**
 * Posts the push that tells a device's firmware update failed. The push opens the device's house.
 */
class FirmwareUpdateErrorNotificationInteractor(
    private val pushShow: PushShow,
) {
    fun showFirmwareUpdateErrorPush(
        context: Context,
        deviceName: String,
        houseId: Int,
        houseIdV5: String,
        naturalId: String,
        deviceMode: String,
        rfVersion: Int = -1,
    ) {
        pushShow.showNotification(
            context.getString(R.string.install_update_fail),
            "$deviceName: " + context.getString(R.string.install_update_fail_descripyion),
            houseId
        )
    }
}
