/*
 * Fetches the CoroutineScope registered in Koin's root scope under the given qualifier name. The
 * lookup runs eagerly while the holder is constructed, not when value is first read.
 */
package com.valsavo.client.base.devices.wifi.model

import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.named

internal class ResendDeviceStateScopeHolder(qualifierName: String) : KoinComponent {
    private val koinInstance: CoroutineScope = ( (this as? KoinScopeComponent)?.scope ?: getKoin().scopeRegistry.rootScope).get<CoroutineScope>(qualifier = named(qualifierName))
    val value: CoroutineScope
        get() = koinInstance
}
