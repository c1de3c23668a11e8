/*
 * Stores and reads per-device JPEG images on disk, keyed by the device id `did`. Each device has
 * one preview image and one "current_ptz" image, and any number of timestamped screenshots. The
 * preview sits in its own folder as "<did>.jpg", so what `saveSnapshot` writes is what
 * `getSnapshot` and `snapshotPath` point to. Both folders are created the first time the object is
 * used. Failed writes are logged and ignored, and failed loads return null.
 */
package com.valsavo.client.inewcam.repositories

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.valsavo.client.Constants
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.snapshotManager.SnapshotManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.createDirIfNotExists

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object INewCamSnapshotRepository {
    /**
     * In debug builds previews go to the thumbnail path; otherwise they go to the app's internal
     * files folder. The internal path ends with "/", which `snapshotPath` depends on.
     */
    private val pathPreview: String = if (Constants.DEBUG) {
        AndroidUtils.getThumbnailPath("valsavo", "preview", true)
    } else {
        ValsavoApplication.getContext().filesDir.path + "/preview/"
    }
    /**
     * Underscores stand in for colons in the time so it can be used in a file name, giving names
     * like "<did>_yyyy-MM-dd HH_mm_ss.jpg".
     */
    private val formatter = SimpleDateFormat("yyyy-MM-dd HH_mm_ss")

    /**
     * Runs on first access to the object, so both folders exist before any save.
     */
    init {
        createDirIfNotExists(pathPreview)
        createDirIfNotExists(getPathScreenshots())
    }

    private fun getPathScreenshots(): String = AndroidUtils.getThumbnailPath("valsavo",
            "screenshot", true)

    fun saveSnapshot(did: String, data: ByteArray) {
        try {
            File(pathPreview, "$did.jpg").writeBytes(data)
        } catch (e: IOException) {
            AndroidUtils.log(e)
        }
    }

    /**
     * Writes to the same file as the byte-array overload, replacing it, as JPEG at quality 90.
     */
    fun saveSnapshot(did: String, bitmap: Bitmap) {
        try {
            FileOutputStream(File(pathPreview, "$did.jpg")).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            }
        } catch (e: IOException) {
            AndroidUtils.log(e)
        }
    }

    /**
     * The name changes only once per second, so two screenshots of one device within the same
     * second overwrite each other.
     */
    fun saveScreenshot(did: String, bitmap: Bitmap) {
        try {
            FileOutputStream(File(getPathScreenshots(),
                    "$did" + "_${formatter.format(Date())}.jpg")).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            }
        } catch (e: IOException) {
            AndroidUtils.log(e)
        }
    }

    /**
     * The file name is fixed per device, so each call replaces the previous PTZ image.
     */
    fun savePtzScreenshot(did: String, data: ByteArray) {
        try {
            File(getPathScreenshots(), "$did" + "_current_ptz.jpg").writeBytes(data)
        } catch (e: IOException) {
            AndroidUtils.log(e)
        }
    }

    fun isPtzScreenshotExist(did: String): Boolean {
        return try {
            File(getPathScreenshots(),
                    "$did" + "_current_ptz.jpg").exists()
        } catch (e: IOException) {
            AndroidUtils.log(e)
            false
        }
    }

    /**
     * Any failure, including a missing file, is swallowed without logging and gives null.
     */
    fun loadPtzScreenshot(did: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            bitmap = SnapshotManager.tryLoadSnapshotFromMemory(getPathScreenshots() + "/" + did + "_current_ptz.jpg")
        } catch (e: Exception) {
        }
        return bitmap
    }

    /**
     * `decodeFile` itself returns null for a missing or undecodable file; the catch covers thrown
     * errors.
     */
    fun getSnapshot(did: String): Bitmap? {
        return try {
            BitmapFactory.decodeFile(snapshotPath(did))
        } catch (e: Exception) {
            AndroidUtils.log(e)
            null
        }
    }

    /**
     * Built by plain concatenation with no separator added, so it names the file `saveSnapshot`
     * writes only when `pathPreview` ends with "/".
     */
    fun snapshotPath(did: String): String {
        return "$pathPreview$did.jpg"
    }
}
