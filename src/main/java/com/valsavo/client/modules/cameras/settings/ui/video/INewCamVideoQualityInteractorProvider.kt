/*
 * A module-internal provider that looks up an INewCamVideoQualityInteractor in Koin every time it
 * is called.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamVideoQualityInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class INewCamVideoQualityInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> INewCamVideoQualityInteractor {
    /**
     * Nothing is cached, so the instance's lifetime follows the Koin definition (single versus
     * factory).
     */
    override fun invoke(): INewCamVideoQualityInteractor {
        // The root scope is the fallback for components that have no scope of their own.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        return scope.get(clazz = INewCamVideoQualityInteractor::class,
            qualifier = qualifier,
            parameters = parameters)
    }
}
