package com.valsavo.client.modules.settings.device.new_device_settings

import android.graphics.Bitmap

class ApplyPhotoCallback(
    private val activity: DeviceSettingsActivityNew
) : (Bitmap?) -> Unit {
    /**
     * A null bitmap shows the copied-password toast; any other bitmap is shown as the HomeKit QR.
     */
    override fun invoke(bitmap: Bitmap?) {
        if (bitmap != null) {
            activity.showHomeKitQr(bitmap)
        } else {
            activity.showCopiedToast()
        }
    }
}
