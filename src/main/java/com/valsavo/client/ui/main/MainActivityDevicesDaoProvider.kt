/*
 * Resolves a DevicesDao through Koin on every invoke, with the qualifier and parameters factory
 * fixed when the provider is built.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.iot.devices.DevicesDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivityDevicesDaoProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<DevicesDao> {
    override fun invoke(): DevicesDao {
        // The lookup runs again on each call, in the component's own scope when it is a
        // KoinScopeComponent and otherwise in the root scope; a missing definition throws.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(DevicesDao::class, qualifier, parameters)
    }
}
