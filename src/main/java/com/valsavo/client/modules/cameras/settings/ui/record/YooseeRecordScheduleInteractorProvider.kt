/*
 * Callable provider for YooseeRecordScheduleInteractor that defers the Koin lookup until invoke
 * and repeats it on every call.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class YooseeRecordScheduleInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeRecordScheduleInteractor {
    override fun invoke(): com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeRecordScheduleInteractor {
        val scope =
            if (component is KoinScopeComponent) {
                component.scope
            } else {
                component.getKoin().scopeRegistry.rootScope
            }
        // The qualifier tells apart several definitions of the same type; if none matches the
        // request, Koin throws from this line.
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
