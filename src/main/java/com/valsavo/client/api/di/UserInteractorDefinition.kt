/*
 * Builds UserInteractor around the UserApi resolved from Koin.
 */
package com.valsavo.client.api.di

import com.valsavo.client.api.apis.UserApi
import com.valsavo.client.api.interceptors.UserInteractor
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder

/**
 * Resolution fails if no UserApi definition is registered when this is first requested.
 */
internal val UserInteractorDefinition: Definition<UserInteractor> = { parametersHolder: ParametersHolder ->
    UserInteractor(
        userApi = get<UserApi>(),
    )
}
