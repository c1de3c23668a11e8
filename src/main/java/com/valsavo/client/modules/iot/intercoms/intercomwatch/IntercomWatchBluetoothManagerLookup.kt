/*
 * Builds a deferred Koin lookup for BluetoothManager: the returned lambda resolves it each time it
 * is invoked.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import android.bluetooth.BluetoothManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

fun IntercomWatchActivity.getBluetoothManager(qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): () -> BluetoothManager {
    // Since resolution happens inside the lambda, a missing binding throws only when the lambda
    // runs, not here.
    val component: KoinComponent = com.valsavo.client.Di
    return {
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(BluetoothManager::class, qualifier, parameters)
    }
}
