/*
 * Groups nine API-layer definitions as Koin singletons, each built once on first request and
 * shared afterwards.
 */
package com.valsavo.client.api.di

import org.koin.dsl.module

/**
 * Each entry forwards its scope and parameters to the matching Definition lambda, so the
 * construction logic lives in those definition files.
 */
internal val mApiModule = module {
    single { ApiConstantsDefinition.invoke(this, it) }
    single { AuthApiRepositoryDefinition.invoke(this, it) }
    single { DemoModePrefsDefinition.invoke(this, it) }
    single { CustomUserAgentHeaderDefinition.invoke(this, it) }
    single { TokenAuthenticatorDefinition.invoke(this, it) }
    single { UserInteractorDefinition.invoke(this, it) }
    single { TeploluxPrefDefinition.invoke(this, it) }
    single { WhiteLabelApiConfigDefinition.invoke(this, it) }
    single { ValsavoValuesDefinition.invoke(this, it) }
}
