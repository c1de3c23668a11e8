package com.valsavo.client.modules.settings.device.new_device_settings

import android.graphics.Bitmap

class ApplyPhotoCallback(
    private val activity: DeviceSettingsActivityNew
) : (Bitmap?) -> Unit {
    /**
     * A null bitmap goes to resetPhoto; any other bitmap is set as the photo.
     */
    override fun invoke(bitmap: Bitmap?) {
        if (bitmap != null) {
            activity.setPhoto(bitmap)
        } else {
            activity.resetPhoto()
        }
    }
}
