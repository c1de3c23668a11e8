/*
 * Supplies the existing DeviceManager object as IDeviceManager, so resolving it constructs nothing
 * new.
 */
package com.valsavo.client

import com.valsavo.client.di.interfaces.IDeviceManager
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import org.koin.core.definition.Definition

val DeviceManagerDefinition: Definition<IDeviceManager> = { DeviceManager }
