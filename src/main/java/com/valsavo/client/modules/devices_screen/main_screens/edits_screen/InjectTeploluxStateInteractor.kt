/*
 * Resolves a TeploluxStateInteractor from Koin only when invoked, so it can be handed over as a
 * no-argument provider function.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxStateInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectTeploluxStateInteractor(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> TeploluxStateInteractor {
    override fun invoke(): TeploluxStateInteractor {
        // Picks the component's scope when it is a KoinScopeComponent, else the root scope, then
        // looks up with the given qualifier and parameters.
        return component.let {
            (it as? KoinScopeComponent)?.scope ?: it.getKoin().scopeRegistry.rootScope
        }.get(qualifier = qualifier, parameters = parameters)
    }
}
