package com.valsavo.client.utils

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.valsavo.client.ValsavoApplication
import java.io.File
import java.io.IOException

/**
 * Saves the bitmap as a JPEG into the shared pictures collection (the gallery) and returns its
 * uri. Throws IOException when the media store refuses it.
 */
fun Bitmap.saveBitmapToStorage(name: String = "IMG_" + System.currentTimeMillis()): Uri {
    val resolver = ValsavoApplication.context.contentResolver
    val fileName = if (name.contains('.')) name else "$name.jpg"
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
    }
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        ?: throw IOException("MediaStore refused image $name")
    resolver.openOutputStream(uri).use { out ->
        if (out == null || !compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
            resolver.delete(uri, null, null)
            throw IOException("Could not write image $name")
        }
    }
    return uri
}

fun saveBitmapToStorage(bitmap: Bitmap): Uri = bitmap.saveBitmapToStorage()

/**
 * Copies the video file into the shared movies collection (the gallery) under name and returns
 * its uri. Throws IOException when the media store refuses it.
 */
fun File.saveVideoToStorage(name: String): Uri {
    val resolver = ValsavoApplication.context.contentResolver
    val fileName = if (name.contains('.')) name else "$name.mp4"
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
        }
    }
    val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        ?: throw IOException("MediaStore refused video $fileName")
    resolver.openOutputStream(uri).use { out ->
        if (out == null) {
            resolver.delete(uri, null, null)
            throw IOException("Could not write video $fileName")
        }
        inputStream().use { it.copyTo(out) }
    }
    return uri
}

private const val JPEG_QUALITY = 95
