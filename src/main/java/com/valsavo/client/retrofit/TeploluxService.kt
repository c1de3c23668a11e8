/*
 * Builds the single Retrofit TeploluxApi used by TeploluxWarmFloorControlRepository. The client
 * has 30-second timeouts and adds the user-agent interceptor. It adds no auth or error
 * interceptor, so each call passes its own auth header, and non-2xx responses reach the caller as
 * normal responses.
 */
package com.valsavo.client.retrofit

import com.valsavo.client.api.ValsavoUserAgentInterceptor
import com.valsavo.client.house.HouseApiHelper
import com.valsavo.client.retrofit.Api.TeploluxApi

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object TeploluxService {
    /**
     * Built once on first access (Kotlin lazy is synchronized by default), then reused for the
     * life of the process.
     */
    val service: TeploluxApi by lazy {
        val clientBuilder = getClientBuilder()
        clientBuilder.addInterceptor(ValsavoUserAgentInterceptor())
        addLoggingInterceptorIfNeeded(clientBuilder)
        // HouseApiHelper.baseUrl() is read only when this lazy runs, so a later change to the base
        // URL is not picked up.
        val retrofit = buildClient(clientBuilder)
        retrofit.build().create(TeploluxApi::class.java)
    }

    private fun getClientBuilder(): OkHttpClient.Builder {
        val clientBuilder = OkHttpClient.Builder()
        // Connect, read and write timeouts are each 30 seconds.
        clientBuilder.connectTimeout(30, TimeUnit.SECONDS)
        clientBuilder.readTimeout(30, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(30, TimeUnit.SECONDS)
        return clientBuilder
    }

    private fun buildClient(clientBuilder: OkHttpClient.Builder): Retrofit.Builder {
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
