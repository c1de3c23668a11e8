/*
 * Fetches YooseeTimeRecordInteractor from Koin when invoked, holding only what the lookup needs:
 * the component, an optional qualifier and an optional parameter factory.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class YooseeTimeRecordInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeTimeRecordInteractor {
    override fun invoke(): com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeTimeRecordInteractor {
        val scope =
            if (component is KoinScopeComponent) {
                component.scope
            } else {
                // Plain KoinComponent instances have no scope of their own, so the lookup falls
                // back to the root scope of their Koin instance.
                component.getKoin().scopeRegistry.rootScope
            }
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
