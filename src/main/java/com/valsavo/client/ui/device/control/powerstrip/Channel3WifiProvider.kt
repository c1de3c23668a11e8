/*
 * Resolves a Channel3WifiInteractor from Koin on every invoke, using the component's own scope
 * when it has one and the root scope otherwise.
 */
package com.valsavo.client.ui.device.control.powerstrip

import com.valsavo.client.modules.devices.wifi.relay.relay.Channel3WifiInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class Channel3WifiProvider(

    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?

) : Function0<Channel3WifiInteractor> {

    /**
     * Nothing is cached here, so a missing definition makes get throw when this is called, not
     * when the provider is built.
     */
    override fun invoke(): Channel3WifiInteractor =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(Channel3WifiInteractor::class, qualifier, parameters)
}
