/*
 * Waits until call time to resolve an INewCamOnvifInteractor, looking it up in Koin through the
 * given component.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamOnvifInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class INewCamOnvifInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> INewCamOnvifInteractor {
    override fun invoke(): INewCamOnvifInteractor {
        // Components that implement KoinScopeComponent use their own scope. Plain KoinComponents
        // use the root scope of their Koin instance.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        // Resolution fails with a Koin exception when no definition matches.
        return scope.get(clazz = INewCamOnvifInteractor::class,
            qualifier = qualifier,
            parameters = parameters)
    }
}
