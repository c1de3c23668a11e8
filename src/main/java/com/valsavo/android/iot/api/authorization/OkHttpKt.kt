/*
 * Builds a new client on every read, copying the default client's settings and adding the
 * authorization interceptor.
 */
package com.valsavo.android.iot.api.authorization

import com.valsavo.android.iot.api.core.defaultOkHttpClient
import okhttp3.OkHttpClient

internal val authorizationOkHttpClient: OkHttpClient
    get() = defaultOkHttpClient
        .newBuilder()
        .addInterceptor(
            AuthorizationInterceptor()
        ).build()
