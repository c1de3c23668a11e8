/*
 * Sets a device's preview from a URL, returning a Job, or from a Bitmap by suspending.
 */
package com.valsavo.client.di.interfaces

import android.graphics.Bitmap
import kotlinx.coroutines.Job

interface IPreviewRepository {
    fun putPreviewToDevice(naturalId: String, url: String): Job
    suspend fun putPreviewToDevice(naturalId: String, bitmap: Bitmap)
}
