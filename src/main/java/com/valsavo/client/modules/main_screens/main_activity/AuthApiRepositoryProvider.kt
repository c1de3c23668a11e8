/*
 * Resolves an AuthApiRepository from Koin each time it is invoked, so it can act as a lazy
 * supplier; which scope is used depends on the kind of component passed in.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.api.AuthApiRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AuthApiRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): Function0<AuthApiRepository> {
    override fun invoke(): AuthApiRepository {
        // A scope component resolves from its own scope; any other component falls back to the
        // root scope of its Koin instance.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        return scope.get(AuthApiRepository::class, qualifier, parameters)
    }
}
