/*
 * Koin definition that wires AuthApiRepository to its preferences, hardware data and the Android
 * context.
 */
package com.valsavo.client.api.di

import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.api.DemoModePrefs
import com.valsavo.client.uid.HardwareRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named

/**
 * DEBUG is looked up by the named("DEBUG") qualifier, so the graph must declare a value under that
 * name, or resolution fails the first time this repository or TokenAuthenticator is requested.
 */
internal val AuthApiRepositoryDefinition: Definition<AuthApiRepository> = { parametersHolder: ParametersHolder ->
    AuthApiRepository(
        DEBUG = get(qualifier = named("DEBUG")),
        mDemoModePrefs = get<DemoModePrefs>(),
        hardwareRepository = get<HardwareRepository>(),
        context = androidContext(),
    )
}
