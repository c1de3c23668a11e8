/*
 * An OkHttp interceptor that reads each response body in full. For statuses 400 to 500, it throws
 * the body parsed with Gson as a BaseServerError. For other statuses, it logs the body and passes
 * on a response rebuilt from the same bytes.
 */
package com.valsavo.client.retrofit

import com.google.gson.Gson
import com.valsavo.client.model.entity.BaseServerError

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

import timber.log.Timber

class ErrorInterceptor constructor(val gson: Gson) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        val body = response.body!!
        // Reading the bytes consumes the body stream, so the body has to be replaced before the
        // response is returned.
        val bytes = body.bytes()
        val bodyString = String(bytes, Charsets.UTF_8)

        val responseCode = response.code
        // The range is inclusive, so 500 is treated as a server error but 501 and above pass
        // through and are only logged.
        if (responseCode in 400..500) {
            // Gson returns null for an empty body, so an empty 404 body becomes the IOException
            // instead.
            throw gson.fromJson(bodyString, BaseServerError::class.java)
                ?: IOException("Server error $responseCode with empty body")
        } else {
            Timber.e("Response: $bodyString")
        }

        // The original body has been consumed above, so hand on a buffered copy
        return response.newBuilder()
            .body(ResponseBody.create(body.contentType(), bytes))
            .build()
    }
}
