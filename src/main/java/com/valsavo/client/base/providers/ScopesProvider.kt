/*
 * Implements IScopesProviders by returning the top-level subscriptionScope and
 * wifiDeviceUpdateScope values, without building any scope here.
 */
package com.valsavo.client.base.providers

import com.valsavo.client.di.interfaces.IScopesProviders
import com.valsavo.client.utils.coroutines.subscriptionScope
import com.valsavo.client.utils.coroutines.wifiDeviceUpdateScope

class ScopesProvider: IScopesProviders {

    override fun getSubscriptionScopeInstance() = subscriptionScope

    override fun getWifiDeviceUpdateScopeInstance() = wifiDeviceUpdateScope
}
