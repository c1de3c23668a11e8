/*
 * Supplies only the fragment's natural id as a Koin parameter, unlike the sibling providers that
 * also pass device type and house id.
 */
package com.valsavo.client.modules.devices.control.roller

import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class ValueInteractorParametersProvider(val fragment: RollerControlFragment) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf(fragment.naturalId)
    }
}
