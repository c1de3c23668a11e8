/*
 * Resolves a WifiManager from Koin on each invoke. It takes the component's scope when it is a
 * KoinScopeComponent and the root scope otherwise.
 */
package com.valsavo.client.modules.add_device.cam.miari

import android.net.wifi.WifiManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class WifiManagerInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val extraParameters: ParametersDefinition?,
) : () -> WifiManager {

    override fun invoke(): WifiManager {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // The qualifier and extra parameters go to Koin unchanged, and a null in either means
        // none.
        return scope.get(WifiManager::class, qualifier, extraParameters)
    }

}
