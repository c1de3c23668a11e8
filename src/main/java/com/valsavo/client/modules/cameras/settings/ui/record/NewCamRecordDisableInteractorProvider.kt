/*
 * Function-object wrapper that resolves INewCamRecordDisableInteractor from Koin when called,
 * letting holders defer the lookup until the interactor is first needed.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class NewCamRecordDisableInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamRecordDisableInteractor {
    override fun invoke(): com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamRecordDisableInteractor {
        val scope =
            if (component is KoinScopeComponent) {
                // A KoinScopeComponent's scope can be closed, and Koin then refuses resolution, so
                // this provider must not be invoked after its component's scope ends.
                component.scope
            } else {
                component.getKoin().scopeRegistry.rootScope
            }
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
