package com.valsavo.client.api.di

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.apis.TeploluxApi
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every API module, as DiInitConfig loads them: the IoT modules (core, iot), api, teploluxApi and
 * mApiModule.
 */
val apiModules: List<Module> by lazy { ApiModules() }

/**
 * Gson, RetrofitService and one single per Retrofit API (see ApiModuleInit).
 */
internal val api = module(moduleDeclaration = ApiModuleInit)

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
