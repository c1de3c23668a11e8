/*
 * Koin definition that wires TokenAuthenticator to the AuthApiRepository singleton.
 */
package com.valsavo.client.api.di

import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.api.di.interfaces.ITokenLogout
import com.valsavo.client.api.interceptors.TokenAuthenticator
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder

/**
 * ITokenLogout is resolved by interface type, so some module must bind an implementation of it
 * before the authenticator is first built.
 */
internal val TokenAuthenticatorDefinition: Definition<TokenAuthenticator> = { parametersHolder: ParametersHolder ->
    TokenAuthenticator(
        mAuthApiRepository = get<AuthApiRepository>(),
        tokenLogout = get<ITokenLogout>(),
    )
}
