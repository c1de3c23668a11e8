/*
 * Builds Koin parameters for a TimerConfigureFragment when invoked, in positional order naturalId
 * then houseId; consumers must expect that order.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class FragmentParametersProvider(
    private val fragment: TimerConfigureFragment
) : Function0<ParametersHolder> {

    override fun invoke(): ParametersHolder = parametersOf(
        fragment.naturalId,
        fragment.houseId,
    )
}
