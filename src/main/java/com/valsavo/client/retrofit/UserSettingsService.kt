/*
 * Builds the single Retrofit UserSettingsApi, set up like TeploluxService. This client also adds a
 * HeadersInterceptor that sends a fixed Authorization value on every request. That value and the
 * base URL are both read once, on first access to service.
 */
package com.valsavo.client.retrofit

import com.valsavo.client.api.ValsavoUserAgentInterceptor
import com.valsavo.client.house.HouseApiHelper
import com.valsavo.client.retrofit.Api.UserSettingsApi

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object UserSettingsService {
    /**
     * As with the Kotlin lazy default, the first access builds the client under synchronization,
     * and later accesses reuse the same instance.
     */
    val service: UserSettingsApi by lazy {
        val clientBuilder = getClientBuilder()
        // The auth string is captured once into the interceptor, so if HouseApiHelper's auth
        // changes later, requests keep sending the old value.
        val auth = HouseApiHelper.getHelper().auth
        // Interceptors run in the order added, so the Authorization header is set before the
        // user-agent interceptor sees the request.
        clientBuilder.addInterceptor(HeadersInterceptor(auth))
        clientBuilder.addInterceptor(ValsavoUserAgentInterceptor())
        addLoggingInterceptorIfNeeded(clientBuilder)
        val retrofit = buildClient(clientBuilder)
        retrofit.build().create(UserSettingsApi::class.java)
    }

    private fun getClientBuilder(): OkHttpClient.Builder {
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.connectTimeout(30, TimeUnit.SECONDS)
        clientBuilder.readTimeout(30, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(30, TimeUnit.SECONDS)
        return clientBuilder
    }

    private fun buildClient(clientBuilder: OkHttpClient.Builder): Retrofit.Builder {
        // The base URL is also fixed at first access and not re-read afterwards.
        return Retrofit.Builder()
            .baseUrl(HouseApiHelper.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(clientBuilder.build())
    }

    // Currently adds no logging interceptor
    private fun addLoggingInterceptorIfNeeded(clientBuilder: OkHttpClient.Builder): OkHttpClient.Builder {
        return clientBuilder
    }
}
