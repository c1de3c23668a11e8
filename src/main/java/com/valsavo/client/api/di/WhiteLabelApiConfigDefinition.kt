/*
 * Builds WhiteLabelApiConfig from the value registered under named("FLAVOR_mode").
 */
package com.valsavo.client.api.di

import com.valsavo.client.api.WhiteLabelApiConfig
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named

/**
 * ApiConstants depends on this singleton, so resolving ApiConstants creates it first.
 */
internal val WhiteLabelApiConfigDefinition: Definition<WhiteLabelApiConfig> = { parametersHolder: ParametersHolder ->
    WhiteLabelApiConfig(
        flavor = get(qualifier = named("FLAVOR_mode")),
    )
}
