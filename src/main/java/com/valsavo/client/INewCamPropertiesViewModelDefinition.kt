/*
 * Koin recipe that constructs an INewCamPropertiesViewModel with no arguments on each call.
 */
package com.valsavo.client

import com.valsavo.client.modules.add_device.cam.inew.INewCamPropertiesViewModel
import org.koin.core.definition.Definition

val INewCamPropertiesViewModelDefinition:Definition<INewCamPropertiesViewModel> = { INewCamPropertiesViewModel() }
