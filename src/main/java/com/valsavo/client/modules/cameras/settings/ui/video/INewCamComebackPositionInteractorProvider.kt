/*
 * Gets an INewCamComebackPositionInteractor from Koin each time it is invoked, choosing the scope
 * from the component passed in.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import com.valsavo.client.modules.cameras.inewcam.data.settings.video.INewCamComebackPositionInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class INewCamComebackPositionInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> INewCamComebackPositionInteractor {
    /**
     * Nothing is cached here. Repeated calls return one shared instance only if Koin binds the
     * type as a single or scoped definition.
     */
    override fun invoke(): INewCamComebackPositionInteractor {
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        // A null qualifier selects the unqualified binding.
        return scope.get(clazz = INewCamComebackPositionInteractor::class,
            qualifier = qualifier,
            parameters = parameters)
    }
}
