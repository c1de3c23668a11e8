/*
 * Packs the fragment's natural id, device type and house id as positional Koin parameters. The
 * values are read fresh on every call, not at construction.
 */
package com.valsavo.client.modules.devices.control.roller

import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class ValueInteractorDetailedParametersProvider(val fragment: RollerControlFragment) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf(fragment.naturalId, fragment.getDeviceType(), fragment.houseId)
    }
}
