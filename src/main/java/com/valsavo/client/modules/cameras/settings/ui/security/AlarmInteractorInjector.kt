/*
 * Resolves the alarm interactor from Koin when invoked. Nothing is cached here, so whether
 * repeated calls return the same instance depends on how the type is registered.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.modules.cameras.inewcam.data.settings.security.INewCamAlarmInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class AlarmInteractorInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> INewCamAlarmInteractor {
    override fun invoke(): INewCamAlarmInteractor {
        // Scope choice decides which definitions are visible: the component's own scope if it has
        // one, otherwise the global root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(INewCamAlarmInteractor::class, qualifier, parameters)
    }
}
