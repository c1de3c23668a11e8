/*
 * Adds client identification headers to each request before passing it on, skipping every header
 * whose constructor value is null, so a default instance forwards requests untouched.
 */
package com.valsavo.android.iot.api.core

import okhttp3.Interceptor
import okhttp3.Response

class DeviceInfoInterceptor(
    private val appName: String? = null,
    private val appVersion: String? = null,
    private val deviceUuid: String? = null,
    private val deviceOs: String? = null
) : Interceptor {

    companion object {
        const val HEADER_APP_NAME: String = "Device-Client-App"
        const val HEADER_APP_VERSION: String = "Device-Client-Version"
        const val HEADER_DEVICE_UUID: String = "Device-Client-UID"
        const val HEADER_DEVICE_OS: String = "Device-Client-OS"
    }

    /**
     * Uses addHeader rather than header, so a same-named header already on the request is kept and
     * this value is appended beside it.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        appName?.let { requestBuilder.addHeader(HEADER_APP_NAME, it) }
        appVersion?.let { requestBuilder.addHeader(HEADER_APP_VERSION, it) }
        deviceUuid?.let { requestBuilder.addHeader(HEADER_DEVICE_UUID, it) }
        deviceOs?.let { requestBuilder.addHeader(HEADER_DEVICE_OS, it) }
        return chain.proceed(requestBuilder.build())
    }
}
