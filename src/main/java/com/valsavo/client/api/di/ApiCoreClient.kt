/*
 * Builds the OkHttpClient that Koin hands out: one-minute connect, read and write timeouts, a
 * BaseUrlInterceptor, and then an optional interceptor from FlipperManager chosen by DEBUG and
 * FLAVOR values read from the same scope.
 */
package com.valsavo.client.api.di

import com.valsavo.android.iot.api.core.BaseUrlInterceptor
import com.valsavo.client.FlipperManager
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ApiCoreClient : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(scope: Scope, params: ParametersHolder): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(1, TimeUnit.MINUTES)
        builder.readTimeout(1, TimeUnit.MINUTES)
        builder.writeTimeout(1, TimeUnit.MINUTES)
        builder.addInterceptor(BaseUrlInterceptor())

        // Both values must be registered under these named qualifiers, or scope.get throws. A null
        // result adds nothing. OkHttp runs application interceptors in the order they were added,
        // so this one sees each request after BaseUrlInterceptor.
        FlipperManager
                .getFlipperInterceptor(
                        scope.get<Boolean>(
                                clazz = Boolean::class,
                                qualifier = named("DEBUG"),
                                parameters = null
                        ), scope.get<String>(
                    clazz = String::class,
                    qualifier = named("FLAVOR"),
                    parameters = null
                )
                )?.let { builder.addInterceptor(it) }


        return builder.build()
    }
}
