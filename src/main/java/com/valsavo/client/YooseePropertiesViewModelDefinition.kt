/*
 * Koin recipe that constructs a YooseePropertiesViewModel with no arguments on each call.
 */
package com.valsavo.client

import com.valsavo.client.modules.add_device.cam.yoosee.YooseePropertiesViewModel
import org.koin.core.definition.Definition

val YooseePropertiesViewModelDefinition:Definition<YooseePropertiesViewModel> = { YooseePropertiesViewModel() }
