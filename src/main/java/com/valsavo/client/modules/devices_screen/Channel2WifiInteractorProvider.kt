/*
 * Packages a Koin lookup of Channel2WifiInteractor as a callable that resolves the interactor each
 * time it is invoked rather than at construction.
 */
package com.valsavo.client.modules.devices_screen

import com.valsavo.client.modules.devices.wifi.relay.relay.Channel2WifiInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class Channel2WifiInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Channel2WifiInteractor {
    /**
     * The scope is chosen per call: the component's own when it is a KoinScopeComponent, else the
     * root scope, and qualifier and parameters go to get as given.
     */
    override fun invoke(): Channel2WifiInteractor =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(Channel2WifiInteractor::class, qualifier, parameters)
}
