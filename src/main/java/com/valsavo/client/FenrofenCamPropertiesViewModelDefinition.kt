/*
 * Koin recipe that builds a new FenrofenCamPropertiesViewModel with no arguments each time it
 * runs.
 */
package com.valsavo.client

import com.valsavo.client.modules.add_device.cam.fenrofen.FenrofenCamPropertiesViewModel
import org.koin.core.definition.Definition

val FenrofenCamPropertiesViewModelDefinition:Definition<FenrofenCamPropertiesViewModel> = { FenrofenCamPropertiesViewModel() }
