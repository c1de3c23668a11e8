/*
 * Koin recipe that constructs a PropertiesSettingViewModel with no arguments each time it is
 * invoked.
 */
package com.valsavo.client

import com.valsavo.client.modules.add_device.properties.PropertiesSettingViewModel
import org.koin.core.definition.Definition

val PropertiesSettingViewModelDefinition:Definition<PropertiesSettingViewModel> = { PropertiesSettingViewModel() }
