package com.valsavo.client.utils

import android.graphics.Bitmap

/**
 * Scales the bitmap to the given width, keeping its aspect ratio; a bitmap already that narrow is
 * returned as is.
 */
fun Bitmap.resizeToWidth(width: Int): Bitmap {
    if (this.width <= width) return this
    val height = (this.height.toLong() * width / this.width).toInt().coerceAtLeast(1)
    return Bitmap.createScaledBitmap(this, width, height, true)
}

/**
 * Scales the bitmap down so that its longer side is at most maxSize, keeping its aspect ratio.
 */
fun Bitmap.getResizedBitmap(maxSize: Int): Bitmap {
    if (width <= maxSize && height <= maxSize) return this
    val ratio = width.toFloat() / height
    val (newWidth, newHeight) = if (ratio > 1) {
        maxSize to (maxSize / ratio).toInt()
    } else {
        (maxSize * ratio).toInt() to maxSize
    }
    return Bitmap.createScaledBitmap(this, newWidth.coerceAtLeast(1), newHeight.coerceAtLeast(1), true)
}
