/*
 * Provides WifiDeviceManager through a Koin lookup deferred to invoke, holding the receiver,
 * qualifier and parameters factory so the same lookup can be repeated later.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class WifiDeviceManagerProvider(
    private val receiver: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<WifiDeviceManager> {
    /**
     * A KoinScopeComponent receiver resolves from its own scope, and any other receiver uses the
     * global root scope, so the result depends on the kind of receiver passed in.
     */
    override fun invoke(): WifiDeviceManager =
        (if (receiver is KoinScopeComponent) receiver.scope else receiver.getKoin().scopeRegistry.rootScope)
            .get(
                clazz = WifiDeviceManager::class,
                qualifier = qualifier,
                parameters = parameters,
            )
}
