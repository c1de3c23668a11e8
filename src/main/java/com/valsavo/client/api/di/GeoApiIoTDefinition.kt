/*
 * Builds the GeoApiIoT service by wrapping ApiConstants in an Api and calling createIotApi with
 * the shared OkHttpClient, Gson, TokenAuthenticator, version name and hardware repository.
 */
package com.valsavo.client.api.di

import com.google.gson.Gson
import com.valsavo.client.api.ApiConstants
import com.valsavo.client.api.apis.GeoApiIoT
import com.valsavo.client.api.interceptors.TokenAuthenticator
import com.valsavo.client.uid.HardwareRepository
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named

/**
 * A fresh Api wrapper is made on each resolution and only the returned service is kept; since iot
 * registers it as single, this runs once.
 */
internal val GeoApiIoTDefinition: Definition<GeoApiIoT> = { parametersHolder: ParametersHolder ->
    com.valsavo.client.api.Api(
        get<ApiConstants>(),
    ).createIotApi(
        okhttpClient = get<OkHttpClient>(),
        gson = get<Gson>(),
        service = GeoApiIoT::class.java,
        tokenAuthenticator = get<TokenAuthenticator>(),
        versionName = get(qualifier = named("VERSION_NAME")),
        hardwareRepository = get<HardwareRepository>(),
    )
}
