/*
 * Turns a Koin lookup of FenrofenRecordAlwaysInteractor into a no-argument function object;
 * nothing is cached, so each call asks Koin again.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Lazy provider for FenrofenRecordAlwaysInteractor. The scope is picked at call time, never at
 * construction.
 */
internal class FenrofenRecordAlwaysInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenRecordAlwaysInteractor {
    override fun invoke(): com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenRecordAlwaysInteractor {
        val scope =
            if (component is KoinScopeComponent) {
                component.scope
            } else {
                component.getKoin().scopeRegistry.rootScope
            }
        // A null qualifier picks the unqualified definition of the type; if no definition matches,
        // Koin throws here instead of returning null, and the failure reaches whoever invoked the
        // provider.
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
