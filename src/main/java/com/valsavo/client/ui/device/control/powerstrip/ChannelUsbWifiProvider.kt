/*
 * Resolves a ChannelUsbWifiInteractor from Koin on every invoke, using the component's own scope
 * when it has one and the root scope otherwise.
 */
package com.valsavo.client.ui.device.control.powerstrip

import com.valsavo.client.modules.devices.wifi.relay.relay.ChannelUsbWifiInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ChannelUsbWifiProvider(

    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?

) : Function0<ChannelUsbWifiInteractor> {

    /**
     * Nothing is cached here, so a missing definition makes get throw when this is called, not
     * when the provider is built.
     */
    override fun invoke(): ChannelUsbWifiInteractor =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(ChannelUsbWifiInteractor::class, qualifier, parameters)
}
