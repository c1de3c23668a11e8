package com.valsavo.client.api

import com.google.gson.Gson
import com.valsavo.android.iot.api.core.DeviceInfoInterceptor
import com.valsavo.client.api.interceptors.TokenAuthenticator
import com.valsavo.client.uid.HardwareRepository
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds Retrofit services for the IoT server named by [apiConstants] (IOT_SERVER). The shared
 * client gets the device-info headers of this install and the cloud token authenticator; bodies
 * are converted with the given Gson.
 */
class Api(private val apiConstants: ApiConstants) {

    fun <T> createIotApi(
        okhttpClient: OkHttpClient,
        gson: Gson,
        service: Class<T>,
        tokenAuthenticator: TokenAuthenticator,
        versionName: String,
        hardwareRepository: HardwareRepository,
    ): T {
        val client = okhttpClient.newBuilder()
            .addInterceptor(
                DeviceInfoInterceptor(
                    appVersion = versionName,
                    deviceUuid = hardwareRepository.getHardwareId(),
                )
            )
            .authenticator(tokenAuthenticator)
            .build()
        return Retrofit.Builder()
            .baseUrl(apiConstants.IOT_SERVER)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(service)
    }
}
