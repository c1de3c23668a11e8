/*
 * Koin recipe that constructs a SensorWifiPropertiesViewModel with no arguments each time it runs.
 */
package com.valsavo.client

import com.valsavo.client.modules.add_device.sensor.SensorWifiPropertiesViewModel
import org.koin.core.definition.Definition

val SensorWifiPropertiesViewModelDefinition:Definition<SensorWifiPropertiesViewModel> = { SensorWifiPropertiesViewModel() }
