package com.valsavo.android.iot.api.intercoms

import com.valsavo.android.iot.api.authorization.authorizationOkHttpClient
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.moshi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The services behind this package's IOTApi calls. Each is built on first access with the base
 * URL of that moment and the authorized client, and then reused.
 */
internal val intercoms by lazy { default(Intercoms::class.java) }
internal val devices by lazy { default(Devices::class.java) }
internal val cameras by lazy { default(Cameras::class.java) }
internal val iotcameras by lazy { default(IOTCameras::class.java) }
internal val callSession by lazy { default(CallSession::class.java) }
internal val customerDevice by lazy { default(CustomerDevice::class.java) }
internal val callHistory by lazy { default(CallHistory::class.java) }
internal val statistic by lazy { default(Statistic::class.java) }
internal val hum_temp_statistic by lazy { default(HumTempStatistic::class.java) }
internal val face by lazy { default(Face::class.java) }

private fun <T> default(service: Class<T>): T = Retrofit.Builder()
    .client(authorizationOkHttpClient)
    .baseUrl(IOTApi.baseUrl)
    .addConverterFactory(MoshiConverterFactory.create(moshi))
    .build()
    .create(service)
