/*
 * Downloads an image over HTTP and decodes it into a Bitmap inside an RxJava Single; each
 * subscription runs one blocking OkHttp call on the subscribing thread, and disposal cancels it.
 */
package com.valsavo.client.modules.iot.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

object FileDownloader {

    /**
     * Shared by all downloads; an entire call, including reading the body, must finish within one
     * second.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .callTimeout(1, TimeUnit.SECONDS)
        .connectTimeout(1, TimeUnit.SECONDS)
        .build()

    private fun fetchBitmap(url: String, emitter: SingleEmitter<Bitmap>) {
        val call = client.newCall(Request.Builder().url(url).get().build())
        // Registered before execute so disposal during the blocking request aborts it.
        emitter.setCancellable { cancelCall(call) }
        try {
            val response = call.execute()
            val bytes = response.body?.bytes()

            // Only status 200 with a body is decoded; other statuses, such as 404, become errors.
            if (response.isSuccessful && response.code == 200 && bytes != null) {
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                emitter.onSuccess(bitmap)
            } else {
                emitter.onError(Throwable("Request error"))
            }
        } catch (exception: Exception) {
            emitter.onError(exception)
        }
    }

    private fun cancelCall(call: Call) {
        call.cancel()
    }

    fun downloadBitmap(url: String): Single<Bitmap> {
        return Single.create { emitter -> fetchBitmap(url, emitter) }
    }

}
