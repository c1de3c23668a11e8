/*
 * Supplies CanOpenDeviceSettingsInteractor through a lazily invoked Koin lookup, looked up again
 * on each lambda call.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import com.valsavo.client.modules.house.CanOpenDeviceSettingsInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

fun IntercomWatchActivity.getCanOpenSettings(qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): () -> CanOpenDeviceSettingsInteractor {
    val component: KoinComponent = com.valsavo.client.Di
    // The choice between the component's own scope and the root scope is made inside the lambda,
    // at each call.
    return {
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(CanOpenDeviceSettingsInteractor::class, qualifier, parameters)
    }
}
