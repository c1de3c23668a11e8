/*
 * Lazily injects IControlCenterManager through Koin; typed Any, so callers cast it.
 */
package com.valsavo.client.base.devices.cc.devices

import com.valsavo.client.di.interfaces.IControlCenterManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RollerSendRollerMoveKoinInstance: KoinComponent {
    val value: Any by inject<IControlCenterManager>()
}
