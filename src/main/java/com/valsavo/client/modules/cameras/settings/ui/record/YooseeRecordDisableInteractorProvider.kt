/*
 * Wraps a Koin lookup of YooseeRecordDisableInteractor as a callable taking no arguments,
 * postponing resolution until the interactor is needed.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class YooseeRecordDisableInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeRecordDisableInteractor {
    override fun invoke(): com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeRecordDisableInteractor {
        val scope =
            if (component is KoinScopeComponent) {
                component.scope
            } else {
                component.getKoin().scopeRegistry.rootScope
            }
        // Repeated invocations repeat the lookup; whether they yield one shared instance or new
        // ones depends on the interactor's Koin registration.
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
