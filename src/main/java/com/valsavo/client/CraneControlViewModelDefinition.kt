/*
 * Builds a CraneControlViewModel from a String and an Int the caller passes, plus one dependency
 * resolved from the container; it is internal, so only this module can see it.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.control.crane.CraneControlViewModel
import org.koin.core.definition.Definition

internal val CraneControlViewModelDefinition: Definition<CraneControlViewModel> = { parameters ->
    CraneControlViewModel(
        parameters.get<String>(),
        parameters.get<Int>(),
        get()
    )
}
