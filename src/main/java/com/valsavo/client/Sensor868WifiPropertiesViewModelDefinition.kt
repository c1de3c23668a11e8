/*
 * Builds a Sensor868WifiPropertiesViewModel from two String parameters taken by position, so the
 * order of the caller's arguments matters.
 */
package com.valsavo.client

import com.valsavo.client.modules.add_device.properties.Sensor868WifiPropertiesViewModel
import org.koin.core.definition.Definition

val Sensor868WifiPropertiesViewModelDefinition:Definition<Sensor868WifiPropertiesViewModel> = { parameters ->
    Sensor868WifiPropertiesViewModel(parameters.get<String>(0), parameters.get<String>(1))
}
