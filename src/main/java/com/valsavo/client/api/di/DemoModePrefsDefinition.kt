/*
 * Creates DemoModePrefs from the Android context.
 */
package com.valsavo.client.api.di

import com.valsavo.client.api.DemoModePrefs
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder

/**
 * androidContext() only works if Koin was started with an Android context set.
 */
internal val DemoModePrefsDefinition: Definition<DemoModePrefs> = { parametersHolder: ParametersHolder ->
    DemoModePrefs(androidContext())
}
