/*
 * Supplies coroutine scopes, and the Wi-Fi device update scope may be null.
 */
package com.valsavo.client.di.interfaces

import kotlinx.coroutines.CoroutineScope

interface IScopesProviders {
    fun getSubscriptionScopeInstance(): CoroutineScope
    fun getWifiDeviceUpdateScopeInstance(): CoroutineScope?
}
