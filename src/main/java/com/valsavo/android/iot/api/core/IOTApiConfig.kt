/*
 * Holds connection settings plus an insertion-ordered list of extra interceptors.
 */
package com.valsavo.android.iot.api.core

import okhttp3.Interceptor

class IOTApiConfig(
    val baseUrl: String,
    val clientId: String,
    val clientSecret: String,
    val appName: String? = null,
    val appVersion: String? = null,
    val deviceUuid: String? = null
) {
    private val interceptorList = arrayListOf<Interceptor>()

    fun getInterceptors(): List<Interceptor> = interceptorList

    fun addInterceptor(interceptor: Interceptor): IOTApiConfig = apply {
        // Skips an interceptor already present by equality, so repeated calls don't register it
        // twice.
        if (!interceptorList.contains(interceptor)) {
            interceptorList.add(interceptor)
        }
    }
}
