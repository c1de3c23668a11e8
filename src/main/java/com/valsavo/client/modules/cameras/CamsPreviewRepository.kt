package com.valsavo.client.modules.cameras

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.valsavo.client.repositories.devices.preview.PreviewRepository
import java.io.File

/**
 * Camera previews by house and camera. They are kept in the device preview store
 * (PreviewRepository), which keys them by the camera's natural id alone, so the house ids only
 * name where the camera belongs.
 */
object CamsPreviewRepository {

    /**
     * Downloads the preview from the url the server sent and stores it.
     */
    fun savePreview(houseIdV5: String?, naturalId: String, url: String) {
        PreviewRepository.putPreviewToDevice(naturalId, url)
    }

    suspend fun savePreview(houseIdV5: String?, naturalId: String, bitmap: Bitmap) {
        PreviewRepository.putPreviewToDevice(naturalId, bitmap)
    }

    /**
     * A file that does not decode as an image stores nothing.
     */
    suspend fun savePreview(houseIdV5: String?, naturalId: String, file: File) {
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return
        PreviewRepository.putPreviewToDevice(naturalId, bitmap)
    }

    suspend fun loadPreview(houseId: Int?, naturalId: String): Bitmap? = PreviewRepository.getPreview(naturalId)

    suspend fun loadCcPreview(houseIdV5: String?, naturalId: String): Bitmap? = PreviewRepository.getPreview(naturalId)
}
