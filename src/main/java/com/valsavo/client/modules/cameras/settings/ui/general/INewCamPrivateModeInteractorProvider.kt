/*
 * Looks up an INewCamPrivateModeInteractor through Koin only when invoked, repeating the lookup
 * each time.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamPrivateModeInteractor

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class INewCamPrivateModeInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> INewCamPrivateModeInteractor {

    /**
     * Every call runs the parameters lambda again, so values it captures are read at resolution
     * time, not at construction.
     */
    override fun invoke(): INewCamPrivateModeInteractor {
        // Resolve from the component's own scope, or from the root scope otherwise
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // No qualifier means the default definition; an unregistered type raises a Koin exception.
        return scope.get(INewCamPrivateModeInteractor::class, qualifier, parameters)
    }
}
