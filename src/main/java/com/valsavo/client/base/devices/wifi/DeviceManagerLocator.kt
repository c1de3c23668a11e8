/*
 * Gives each instance its own Koin lookup of the device manager, resolved lazily on the first read
 * of value.
 */
package com.valsavo.client.base.devices.wifi

import com.valsavo.client.di.interfaces.IDeviceManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Resolves [IDeviceManager] lazily from Koin.
 */
class DeviceManagerLocator : KoinComponent {
    val value: IDeviceManager by inject()
}
