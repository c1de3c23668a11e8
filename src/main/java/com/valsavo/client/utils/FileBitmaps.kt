package com.valsavo.client.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File

/**
 * Throws IllegalStateException when the file cannot be decoded as an image.
 */
fun File.loadBitmap(): Bitmap =
    BitmapFactory.decodeFile(absolutePath) ?: throw IllegalStateException("Cannot decode $absolutePath")

/**
 * Replaces the file's content with the bitmap encoded as JPEG.
 */
fun File.overWrite(newBitmap: Bitmap, jpgQuality: Int = 100) {
    outputStream().use { newBitmap.compress(Bitmap.CompressFormat.JPEG, jpgQuality, it) }
}

/**
 * Decodes with the largest power-of-two subsampling that keeps both sides at least width x height,
 * then scales to exactly width x height.
 */
fun File.decodeSampledBitmapFromFile(width: Int, height: Int): Bitmap {
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(absolutePath, options)

    var sampleSize = 1
    while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
        sampleSize *= 2
    }
    options.inJustDecodeBounds = false
    options.inSampleSize = sampleSize

    val sampled = BitmapFactory.decodeFile(absolutePath, options)
        ?: throw IllegalStateException("Cannot decode $absolutePath")
    return Bitmap.createScaledBitmap(sampled, width, height, true)
}

/**
 * Turns the bitmap upright by the file's EXIF orientation; returns it unchanged when none is set.
 */
fun File.determineImageRotation(bitmap: Bitmap): Bitmap {
    val orientation = ExifInterface(absolutePath)
        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    val degrees = when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90f
        ExifInterface.ORIENTATION_ROTATE_180 -> 180f
        ExifInterface.ORIENTATION_ROTATE_270 -> 270f
        else -> return bitmap
    }
    val matrix = Matrix().apply { postRotate(degrees) }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}
