/*
 * Supplies a WifiDeviceManager as a zero-argument function, so it can be passed wherever a lambda
 * is expected; every invoke repeats the Koin lookup, and nothing is cached here.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves WifiDeviceManager from the component's own scope when it has one,
// otherwise from the root scope.
class WifiDeviceManagerInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Lambda<WifiDeviceManager>(0), () -> WifiDeviceManager {

    override fun invoke(): WifiDeviceManager {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // A null qualifier or parameters lambda asks for the default definition; Koin throws if
        // that scope has no matching definition.
        return scope.get(WifiDeviceManager::class, qualifier, parameters)
    }
}
