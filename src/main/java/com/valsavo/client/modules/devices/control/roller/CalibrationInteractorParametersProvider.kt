/*
 * Builds the Koin parameters for a calibration interactor, passing the fragment's natural id,
 * device type and house id in that positional order.
 */
package com.valsavo.client.modules.devices.control.roller

import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class CalibrationInteractorParametersProvider(val fragment: RollerControlFragment) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf(fragment.naturalId, fragment.getDeviceType(), fragment.houseId)
    }
}
