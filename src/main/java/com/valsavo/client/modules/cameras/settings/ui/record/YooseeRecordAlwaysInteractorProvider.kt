/*
 * Deferred Koin lookup for YooseeRecordAlwaysInteractor packaged as a no-argument function; each
 * call picks a scope and asks it for the interactor.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class YooseeRecordAlwaysInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeRecordAlwaysInteractor {
    override fun invoke(): com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeRecordAlwaysInteractor {
        val scope =
            if (component is KoinScopeComponent) {
                component.scope
            } else {
                // Fallback for components that are not scope components: the root scope of the
                // component's Koin instance is used instead.
                component.getKoin().scopeRegistry.rootScope
            }
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
