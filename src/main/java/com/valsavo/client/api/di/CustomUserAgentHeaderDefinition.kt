/*
 * Koin definition for the CustomUserAgentHeader built from build and device data.
 */
package com.valsavo.client.api.di

import com.valsavo.client.api.interceptors.CustomUserAgentHeader
import com.valsavo.client.uid.HardwareRepository
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named

/**
 * Arguments are positional, so they must stay in constructor order: branch, then version name,
 * then hardware repository.
 */
internal val CustomUserAgentHeaderDefinition: Definition<CustomUserAgentHeader> = { parametersHolder: ParametersHolder ->
    CustomUserAgentHeader(
        get(qualifier = named("BRANCH")),
        get(qualifier = named("VERSION_NAME")),
        get<HardwareRepository>(),
    )
}
