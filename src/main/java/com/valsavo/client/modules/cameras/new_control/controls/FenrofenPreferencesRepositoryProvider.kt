/*
 * Wraps a Koin lookup of FenrofenPreferencesRepository in a no-argument function, deferring
 * resolution until invoke runs and repeating it on each call.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenPreferencesRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class FenrofenPreferencesRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): () -> FenrofenPreferencesRepository {
    override fun invoke(): FenrofenPreferencesRepository {
        // A KoinScopeComponent uses its own scope, so scoped definitions resolve there; other
        // components use the root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // qualifier and parameters, either of which may be null, are passed to the lookup
        // unchanged.
        return scope.get(clazz = FenrofenPreferencesRepository::class, qualifier, parameters)
    }
}
