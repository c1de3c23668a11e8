/*
 * Creates ValsavoValues from the Android context and the named("BRANCH") value.
 */
package com.valsavo.client.api.di

import com.valsavo.client.api.ValsavoValues
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named

/**
 * This is the same qualifier ApiConstants and CustomUserAgentHeader read.
 */
internal val ValsavoValuesDefinition: Definition<ValsavoValues> = { parametersHolder: ParametersHolder ->
    ValsavoValues(
        context = androidContext(),
        branch = get(qualifier = named("BRANCH")),
    )
}
