/*
 * Fetches an image over HTTP with one shared OkHttpClient and decodes it into a Bitmap.
 * downloadBitmap suspends, switches to Dispatchers.dispatcherIO and runs the request synchronously
 * there. Every failure is logged under the "Preview" tag and comes back as null, so callers only
 * need a null check.
 */
package com.valsavo.client.repositories.devices.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.valsavo.client.repositories.scope.Dispatchers

import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

import timber.log.Timber

object FileDownloader {

    /**
     * The client is built once for the object, so every download shares it; each call is capped at
     * 30 seconds overall and 15 seconds to connect.
     */
    private val httpClient = OkHttpClient.Builder()
        .callTimeout(30, TimeUnit.SECONDS)
        .connectTimeout(15, TimeUnit.SECONDS)
        .build()

    suspend fun downloadBitmap(url: String): Bitmap? = withContext(Dispatchers.dispatcherIO) {
        Timber.tag("Preview").i("downloadBitmap $url")

        val request = Request.Builder()
            .url(url)
            .get()
            .build()

        var bitmap: Bitmap? = null

        try {
            httpClient.newCall(request).execute().let {
                // The body bytes are read before the status is checked.
                val bytes = it.body?.bytes()
                // Only status 200 passes; a 204 or 206 also counts as isSuccessful but still
                // yields null.
                if (it.isSuccessful && it.code == 200 && bytes != null) {
                    Timber.tag("Preview").i("downloadBitmap Successful $url")
                    // decodeByteArray returns null for bytes that are not a decodable image, so
                    // bitmap can remain null even on status 200.
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                } else {
                    Timber.tag("Preview").e("downloadBitmap Fail $url")
                }
            }
        } catch (e: SocketTimeoutException) {
            // Timeouts are logged without a stack trace; any other exception also logs the
            // throwable.
            Timber.tag("Preview").e("downloadBitmap SocketTimeoutException - $url")
        } catch (e: Exception) {
            Timber.tag("Preview").e("downloadBitmap Catch $url - ${e.localizedMessage}")
            Timber.e(e)
        }

        return@withContext bitmap
    }

}
