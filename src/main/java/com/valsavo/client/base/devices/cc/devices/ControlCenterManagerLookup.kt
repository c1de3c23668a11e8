/*
 * Gives code outside Koin-aware classes access to the injected control-center manager.
 */
package com.valsavo.client.base.devices.cc.devices

import com.valsavo.client.di.interfaces.IControlCenterManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ControlCenterManagerLookup : KoinComponent {
    /**
     * Resolved lazily from Koin on first access.
     */
    val value: IControlCenterManager by inject()
}
