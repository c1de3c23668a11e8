/*
 * Koin definition that builds ApiConstants for the API layer.
 */
package com.valsavo.client.api.di

import com.valsavo.client.api.ApiConstants
import com.valsavo.client.api.WhiteLabelApiConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named

/**
 * Needs the value under named("BRANCH"), the Android context and the WhiteLabelApiConfig
 * singleton, so all three must be resolvable when ApiConstants is first requested.
 */
internal val ApiConstantsDefinition: Definition<ApiConstants> = { parametersHolder: ParametersHolder ->
    ApiConstants(
        branch = get(qualifier = named("BRANCH")),
        context = androidContext(),
        whiteLabelApiConfig = get<WhiteLabelApiConfig>(),
    )
}
