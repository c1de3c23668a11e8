/*
 * Turns the Koin lookup of YooseeSDCardInteractor into a () -> YooseeSDCardInteractor, so it can
 * be handed to anything that accepts such a lambda.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class YooseeSDCardInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeSDCardInteractor {
    override fun invoke(): com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeSDCardInteractor {
        val scope =
            if (component is KoinScopeComponent) {
                component.scope
            } else {
                component.getKoin().scopeRegistry.rootScope
            }
        // The parameters lambda goes to Koin as given and is evaluated during resolution, not when
        // the provider is constructed.
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
