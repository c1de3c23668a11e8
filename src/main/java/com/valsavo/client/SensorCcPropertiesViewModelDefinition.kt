/*
 * Builds a SensorCcPropertiesViewModel from the String that the caller passes first in its Koin
 * parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.add_device.sensor.SensorCcPropertiesViewModel
import org.koin.core.definition.Definition

val SensorCcPropertiesViewModelDefinition:Definition<SensorCcPropertiesViewModel> = { parameters ->
    SensorCcPropertiesViewModel(parameters.get<String>(0))
}
