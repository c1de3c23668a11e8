/*
 * Gets an INewCamRTSPInteractor from Koin whenever this function object is invoked.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamRTSPInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class INewCamRTSPInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> INewCamRTSPInteractor {
    /**
     * The scope is chosen again on each call, not captured at construction.
     */
    override fun invoke(): INewCamRTSPInteractor {
        // A scoped component sees the bindings of its own scope. Other components see only the
        // root scope's bindings.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        // A null qualifier means the default binding.
        return scope.get(clazz = INewCamRTSPInteractor::class,
            qualifier = qualifier,
            parameters = parameters)
    }
}
