/*
 * A module-internal () -> INewCamVideoRotationInteractor that gets the interactor from Koin at
 * call time, using the component's scope.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamVideoRotationInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class INewCamVideoRotationInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> INewCamVideoRotationInteractor {
    override fun invoke(): INewCamVideoRotationInteractor {
        // Components with their own scope resolve from it, so scoped bindings are found. Other
        // components use the root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        // Throws here if no definition exists for this class and qualifier.
        return scope.get(clazz = INewCamVideoRotationInteractor::class,
            qualifier = qualifier,
            parameters = parameters)
    }
}
