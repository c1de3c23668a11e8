/*
 * Koin recipe that builds a CalibrationDriveViewModel from a String and an Int the caller passes,
 * plus one dependency resolved from the container.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.device.new_device_settings.CalibrationDriveViewModel
import org.koin.core.definition.Definition

val CalibrationDriveViewModelDefinition: Definition<CalibrationDriveViewModel> = { parameters ->
    CalibrationDriveViewModel(
        parameters.get<String>(),
        parameters.get<Int>(),
        get()
    )
}
