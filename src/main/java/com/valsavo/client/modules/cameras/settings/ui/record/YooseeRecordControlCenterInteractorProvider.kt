/*
 * Produces YooseeRecordControlCenterInteractor on demand by resolving it through Koin whenever the
 * function object is called, so the holder never keeps its own instance.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class YooseeRecordControlCenterInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeRecordControlCenterInteractor {
    override fun invoke(): com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeRecordControlCenterInteractor {
        val scope =
            if (component is KoinScopeComponent) {
                // Scope components are served from their own scope; Koin rejects lookups on a
                // closed scope, so the call must come before that scope is closed.
                component.scope
            } else {
                component.getKoin().scopeRegistry.rootScope
            }
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
