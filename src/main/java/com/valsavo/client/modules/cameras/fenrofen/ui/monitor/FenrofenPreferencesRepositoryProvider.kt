/*
 * Resolves a FenrofenPreferencesRepository from Koin on every invocation, using the qualifier and
 * parameters captured at construction.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenPreferencesRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * As a function type, an instance can be passed wherever a () -> FenrofenPreferencesRepository
 * factory is expected.
 */
class FenrofenPreferencesRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> FenrofenPreferencesRepository {
    override fun invoke(): FenrofenPreferencesRepository {
        // Scoped components resolve from their own scope, others from the root scope
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }
        // Nothing is cached here. If no definition matches the type and qualifier, Koin's get
        // throws.
        return scope.get(FenrofenPreferencesRepository::class, qualifier, parameters)
    }
}
