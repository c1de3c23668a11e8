/*
 * Builds a lazy provider for the sleep mode interactor: the returned lambda resolves it through
 * Koin on every call, using the component's own scope when it has one and the root scope
 * otherwise.
 */
package com.valsavo.client.modules.cameras.new_control.records

import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenSleepModeInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal fun providerFor(
    koinComponent: KoinComponent,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?,
) = { koinComponent.getScopeSafely().get<FenrofenSleepModeInteractor>(qualifier, parameters) }

private fun KoinComponent.getScopeSafely(): Scope
{
    return if (this is KoinScopeComponent)
    {
        scope
    }
    else
    {
        getKoin().scopeRegistry.rootScope
    }
}
