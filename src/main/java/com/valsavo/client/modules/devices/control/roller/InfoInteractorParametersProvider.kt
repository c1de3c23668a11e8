/*
 * Supplies the Koin parameters for an info interactor. It reads the fragment's natural id, device
 * type and house id on each call.
 */
package com.valsavo.client.modules.devices.control.roller

import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class InfoInteractorParametersProvider(val fragment: RollerControlFragment) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        // These are read now rather than at construction, so they reflect the fragment's state
        // when Koin asks for them.
        return parametersOf(fragment.naturalId, fragment.getDeviceType(), fragment.houseId)
    }
}
