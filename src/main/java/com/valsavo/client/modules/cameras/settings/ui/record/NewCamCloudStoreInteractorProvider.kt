/*
 * Fetches INewCamCloudStoreInteractor from Koin each time the object is invoked, choosing between
 * the component's scope and the root scope on every call.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class NewCamCloudStoreInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamCloudStoreInteractor {
    override fun invoke(): com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamCloudStoreInteractor {
        val scope =
            if (component is KoinScopeComponent) {
                component.scope
            } else {
                component.getKoin().scopeRegistry.rootScope
            }
        // Passing parameters as a lambda lets Koin build the holder during each resolution rather
        // than once at construction; null supplies no parameters.
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
