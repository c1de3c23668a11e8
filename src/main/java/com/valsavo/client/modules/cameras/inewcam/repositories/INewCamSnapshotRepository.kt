/*
 * Keeps camera preview images as JPEG files in an app cache folder, one per device id, and saves
 * full screenshots through a separate storage helper. The object's first use creates the preview
 * and screenshot folders. Until a preferences flag is set, it also moves files out of an older
 * preview folder under filesDir. Each snapshot save writes the file on the preview repository's
 * scope, then passes the bitmap and file to PreviewRepository under the active house's id.
 */
package com.valsavo.client.modules.cameras.inewcam.repositories

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.content.SharedPreferences

import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.repositories.devices.preview.PreviewRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.createDirIfNotExists
import com.valsavo.client.utils.moveFile
import com.valsavo.client.utils.saveBitmapToStorage
import com.valsavo.client.utils.bitmap.BitmapCreation
import com.valsavo.client.utils.coroutines.dispatcherIO

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.inject

import timber.log.Timber

object INewCamSnapshotRepository {
    private val houseManager by Di.inject<HouseManager>()
    private val preferences by Di.inject<SharedPreferences>()
    private const val PREVIEW_DIR = "preview"

    private fun getScreenshotPath(): String =
        AndroidUtils.getThumbnailPath(WhiteLabelConfig.getThumbnailPath(), "screenshot", true)

    /**
     * The id is used as the file name as it stands, so "abc" maps to cache/preview/abc.jpg.
     */
    private fun getPreviewFile(didOrUrl: String): File {
        return File(cachePreviewDir, "$didOrUrl.jpg")
    }

    /**
     * Object properties initialize in declaration order, so preferences must be declared above
     * this initializer, which reads it.
     */
    private val cachePreviewDir: File =
        File(ValsavoApplication.context.cacheDir.path, PREVIEW_DIR).also {
            createDirIfNotExists(it)
            createDirIfNotExists(getScreenshotPath())

            // One-time move of previews from the old filesDir location into the cache dir
            val oldDir = File(ValsavoApplication.context.filesDir.path, PREVIEW_DIR)
            val legacyMigrated = preferences.getBoolean("migrated_to_cacheDir_image", false)
            if (!legacyMigrated) {
                // Each move is wrapped in runCatching, so a failed move is skipped and the flag is
                // still set below.
                oldDir.listFiles()?.forEach { fromPathname ->
                    runCatching { moveFile(fromPathname, it) }
                }
                // java.io.File.delete removes a directory only if it is empty, so the folder stays
                // if any move failed.
                oldDir.delete()
                preferences.edit().putBoolean("migrated_to_cacheDir_image", true).apply()
            }
        }

    private suspend fun compressToBitmap(file: File): Bitmap? =
        withContext(dispatcherIO) {
            BitmapCreation.createBitmap(file, 0, 0)
        }

    /**
     * Decoding runs on the IO dispatcher, and any exception is logged and turned into null.
     */
    suspend fun getSnapshot(naturalId: String): Bitmap? {
        try {
            val f = getPreviewFile(naturalId)
            return compressToBitmap(f)
        } catch (e: Exception) {
            AndroidUtils.log(e)
            return null
        }
    }

    /**
     * Failures are logged and returned inside the Result rather than thrown.
     */
    suspend fun saveScreenshot(bitmap: Bitmap): Result<Uri> {
        return withContext(dispatcherIO) {
            runCatching {
                saveBitmapToStorage(bitmap)
            }.onFailure {
                Timber.e(it)
            }
        }
    }

    fun saveSnapshot(did: String, bitmap: Bitmap) {
        PreviewRepository.previewRepositoryScope.launch {
            runCatching {
                FileOutputStream(getPreviewFile(did)).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                }
            }.onFailure {
                Timber.e(it)
            }
            // onFailure only logs, so the preview is passed on even when the JPEG write failed.
            PreviewRepository.putPreview(houseManager.requireActiveHouse().houseIdV5, did, bitmap, getPreviewFile(did))
        }
    }

    fun saveSnapshot(did: String, data: ByteArray) {
        PreviewRepository.previewRepositoryScope.launch {
            runCatching {
                getPreviewFile(did).writeBytes(data)
            }.onFailure {
                Timber.e(it)
            }
            // If the bytes don't decode, putPreview is skipped, though the raw bytes were already
            // written to the file.
            val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size) ?: return@launch
            PreviewRepository.putPreview(houseManager.requireActiveHouse().houseIdV5, did, bitmap, getPreviewFile(did))
        }
    }
}
