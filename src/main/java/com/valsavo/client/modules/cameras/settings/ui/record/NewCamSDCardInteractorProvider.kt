/*
 * Resolves INewCamSDCardInteractor from Koin on each invocation, acting as a () ->
 * INewCamSDCardInteractor so the lookup can be postponed.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class NewCamSDCardInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamSDCardInteractor {
    override fun invoke(): com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamSDCardInteractor {
        // The smart cast to KoinScopeComponent relies on component being an immutable private
        // property; plain components have no scope of their own to read.
        val scope =
            if (component is KoinScopeComponent) {
                component.scope
            } else {
                component.getKoin().scopeRegistry.rootScope
            }
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
