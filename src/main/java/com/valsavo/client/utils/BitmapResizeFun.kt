/*
 * Argument-style wrapper around the Bitmap.getResizedBitmap extension.
 */
package com.valsavo.client.utils

import android.graphics.Bitmap

fun getResizedBitmap(bitmap: Bitmap, maxSize: Int): Bitmap = bitmap.getResizedBitmap(maxSize)
