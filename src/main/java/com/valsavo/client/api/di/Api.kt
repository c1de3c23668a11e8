package com.valsavo.client.api.di

import com.valsavo.client.api.ApiConstants
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.api.DemoModePrefs
import com.valsavo.client.api.ValsavoValues
import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.WhiteLabelApiConfig
import com.valsavo.client.api.apis.TeploluxApi
import com.valsavo.client.api.interceptors.CustomUserAgentHeader
import com.valsavo.client.api.interceptors.TokenAuthenticator
import com.valsavo.client.api.interceptors.UserInteractor
import com.valsavo.client.api.interceptors.teplolux.TeploluxPref
import org.koin.dsl.module

/**
 * Each single is one shared instance per Koin container, created on first request.
 */
val mApiModule = module {
    single { ApiConstants() }
    single { AuthApiRepository() }
    single { DemoModePrefs() }
    single { CustomUserAgentHeader() }
    single { TokenAuthenticator() }
    single { UserInteractor() }
    single { TeploluxPref() }
    single { WhiteLabelApiConfig() }
    single { ValsavoValues() }
}

// DI для модулей IOT
val modulesIOT by lazy {
    // Built on first access, not at file load.
    listOf(
        core,
        iot,
    )
}

val teploluxApi = module {
    // Koin fails at first lookup unless a loaded module defines RetrofitService.
    single<TeploluxApi> { get<RetrofitService>().teplolux }
}
