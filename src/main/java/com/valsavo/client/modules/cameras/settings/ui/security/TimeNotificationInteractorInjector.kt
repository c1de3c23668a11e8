/*
 * Resolves the time notification interactor from Koin on each invocation, picking the component's
 * scope or the root scope and passing along the optional qualifier and parameters.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.modules.cameras.inewcam.data.settings.security.INewCamTimeNotificationInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class TimeNotificationInteractorInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> INewCamTimeNotificationInteractor {
    override fun invoke(): INewCamTimeNotificationInteractor {
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // The parameter supplier is handed over as a function, not as a value, so Koin decides
        // when to call it during resolution.
        return scope.get(INewCamTimeNotificationInteractor::class, qualifier, parameters)
    }
}
