/*
 * Resolves a FenrofenTimeRecordInteractor from Koin each time it is invoked, passing through the
 * qualifier and parameters it was given.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenTimeRecordInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FenrofenTimeRecordLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : kotlin.Function0<Any> {
    override fun invoke(): Any {
        // A component with its own scope resolves from that scope; any other component falls back
        // to the Koin root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // The result is typed Any, so callers must cast it to FenrofenTimeRecordInteractor.
        return scope.get(FenrofenTimeRecordInteractor::class, qualifier, parameters)
    }
}
