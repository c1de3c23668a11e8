/*
 * Lazily builds one Retrofit service for the authorization endpoints, aimed at IOTApi.baseUrl,
 * sending requests through the shared default client and parsing JSON with Moshi's Kotlin
 * reflection adapter.
 */
package com.valsavo.android.iot.api.authorization

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.core.defaultOkHttpClient
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object AuthorizationApiHolder {

    /**
     * Built on first read, which also initializes the client below; lazy is synchronized by
     * default, so concurrent first reads still create one instance.
     */
    internal val api: AuthorizationApi by lazy {
        Retrofit.Builder()
            .baseUrl(IOTApi.baseUrl)
            .client(client)
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                )
            )
            .build()
            .create(AuthorizationApi::class.java)
    }

    internal val client: OkHttpClient by lazy {
        defaultOkHttpClient
    }
}
