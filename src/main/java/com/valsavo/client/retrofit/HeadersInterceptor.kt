/*
 * Adds a fixed Authorization header, given once at construction, to every request sent through the
 * client.
 */
package com.valsavo.client.retrofit

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class HeadersInterceptor constructor(val auth: String) :
    Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so a request that already has an Authorization
        // header would carry both.
        val request = chain.request().newBuilder()
            .addHeader(AUTH_HEADER, auth)
            .build()

        return chain.proceed(request)
    }

    companion object {
        private const val AUTH_HEADER = "Authorization"
    }
}
