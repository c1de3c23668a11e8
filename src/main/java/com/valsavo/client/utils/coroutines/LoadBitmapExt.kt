package com.valsavo.client.utils.coroutines

import android.graphics.Bitmap

/**
 * Downloads the image at this url; null for a null url or any failure.
 */
suspend fun String?.loadBitmap(): Bitmap? = loadBitmap(this)
