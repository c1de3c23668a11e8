/*
 * Stores a snapshot Bitmap as the preview for this activity's camera, keyed by its naturalId.
 */
package com.valsavo.client.modules.cameras.nvt

import android.graphics.Bitmap

import com.valsavo.client.repositories.devices.preview.PreviewRepository

internal suspend fun VideoActivity.putSnapshotPreview(picture: Bitmap) {
    PreviewRepository.putCcPreviewToDevice(camera.naturalId, picture)
}
