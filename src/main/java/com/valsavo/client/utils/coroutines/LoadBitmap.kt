package com.valsavo.client.utils.coroutines

import android.graphics.Bitmap
import com.valsavo.client.repositories.devices.preview.FileDownloader

/**
 * Downloads the image at url; null for a null url or any failure.
 */
suspend fun loadBitmap(url: String?): Bitmap? = url?.let { FileDownloader.downloadBitmap(it) }
