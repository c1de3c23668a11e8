/*
 * Lazy provider that looks up a WifiDeviceDao in Koin on every invoke, passing the stored
 * qualifier and parameters through unchanged.
 */
package com.valsavo.client.modules.house.house_settings_flow.house_settings

import com.valsavo.client.database.dao.sub.WifiDeviceDao

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves [WifiDeviceDao] from Koin scope. */
class InjectWifiDeviceDao(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<WifiDeviceDao> {
    override fun invoke(): WifiDeviceDao {
        // A component that carries its own scope resolves from that scope, and any other component
        // falls back to the Koin root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(WifiDeviceDao::class, qualifier, parameters)
    }
}
