/*
 * Resolves an AuthApiRepository from Koin on every invoke, deferring the lookup until a caller
 * needs it.
 */
package com.valsavo.client.modules.authorization.auth

import com.valsavo.client.api.AuthApiRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class AuthApiRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AuthApiRepository {
    /**
     * Scoped components resolve in their own scope; others fall back to their Koin root scope.
     */
    override fun invoke(): AuthApiRepository = (component.let {
        if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope
    }).get(qualifier = qualifier, parameters = parameters)
}
