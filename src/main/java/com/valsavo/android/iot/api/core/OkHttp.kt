/*
 * Builds an OkHttp client with ten-minute timeouts and the host rewriter first, followed by device
 * headers and the extra interceptors from IOTApi.config.
 */
package com.valsavo.android.iot.api.core

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

fun getDefaultOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
    .connectTimeout(10, TimeUnit.MINUTES)
    .readTimeout(10, TimeUnit.MINUTES)
    .writeTimeout(10, TimeUnit.MINUTES)
    .addInterceptor(BaseUrlInterceptor())
    .apply {
        // The config is read once, when the client is built; a null config gives a client with
        // only the host rewriter.
        IOTApi.config?.let { config ->
            addInterceptor(
                DeviceInfoInterceptor(
                    appName = config.appName,
                    appVersion = config.appVersion,
                    deviceUuid = config.deviceUuid,
                )
            )
            config.getInterceptors().forEach {
                addInterceptor(it)
            }
        }
    }
    .build()
