/*
 * Handles a captured preview frame: a null bitmap shows only a failure toast, otherwise
 * isBlackBitmap decides whether saveSnapshot writes it under fileName.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import android.graphics.Bitmap

import com.valsavo.client.repositories.devices.preview.PreviewRepositoryBase
import com.valsavo.client.strings.R

internal suspend fun ControlViewModel.saveScreenShot(bitmap: Bitmap?, fileName: String) {
    if (bitmap == null) {
        toast.send(R.string.cant_take_screenshot)
    } else {
        // Black frames are not saved, but the toast is shown anyway
        if (!PreviewRepositoryBase.isBlackBitmap(bitmap)) {
            saveSnapshot(bitmap, fileName)
        }
        toast.send(R.string.camera_screenshot_save)
    }
}
