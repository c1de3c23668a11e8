/*
 * Builds one Retrofit service proxy per API interface, each created on first access through a lazy
 * property. Every proxy shares the authorizationOkHttpClient, IOTApi.baseUrl and a Moshi
 * converter. Each proxy gets its own Retrofit instance from default.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.authorization.authorizationOkHttpClient
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.stories.StoriesApi
import com.valsavo.android.iot.api.personal.subscriptions.Subscriptions
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The cast is needed because default returns Any?. The lazy initializer runs once, synchronized by
 * default, so later reads return the same proxy.
 */
val intercoms by lazy { default(Intercoms::class.java) as Intercoms }
val devices by lazy { default(Devices::class.java) as Devices }
val cameras by lazy { default(Cameras::class.java) as Cameras }
val iotcameras by lazy { default(IOTCameras::class.java) as IOTCameras }
val callSession by lazy { default(CallSession::class.java) as CallSession }
val customerDevice by lazy { default(CustomerDevice::class.java) as CustomerDevice }
val callHistory by lazy { default(CallHistory::class.java) as CallHistory }
val statistic by lazy { default(Statistic::class.java) as Statistic }
internal val subscriptions by lazy { default(Subscriptions::class.java) as Subscriptions }
val stories by lazy { default(StoriesApi::class.java) as StoriesApi }
val hum_temp_statistic by lazy { default(HumTempStatistic::class.java) as HumTempStatistic }
val face by lazy { default(Face::class.java) as Face }
val activeSessions by lazy { default(ActiveSessions::class.java) as ActiveSessions }
val meter by lazy { default(Meter::class.java) as Meter }
val personal by lazy { default(Personal::class.java) as Personal }
val review by lazy { default(Review::class.java) as Review }

/**
 * KotlinJsonAdapterFactory maps Kotlin classes by reflection, respecting constructor defaults and
 * nullability. Date fields use RFC 3339 strings, and nullSafe turns a JSON null into a null Date
 * instead of failing.
 */
val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .build()

/**
 * IOTApi.baseUrl is read whenever a proxy is first built, and Retrofit rejects a base URL that
 * does not end in a slash.
 */
private fun default(javaClass: Class<*>): Any? {
    return Retrofit.Builder()
        .client(authorizationOkHttpClient)
        .baseUrl(IOTApi.baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(javaClass)
}
