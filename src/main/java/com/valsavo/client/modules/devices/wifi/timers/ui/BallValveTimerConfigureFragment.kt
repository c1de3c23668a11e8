/*
 * Creates the ball-valve timer configure view model through Koin, resolving a
 * BallValveTimersInteractor bound to this device's naturalId and houseId and passing it with the
 * edited timer's fields and valve action.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import com.valsavo.client.Di
import com.valsavo.client.modules.devices.wifi.timers.domain.BallValveTimersInteractor
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class BallValveTimerConfigureFragment : TimerConfigureFragment() {

    override val viewModel: BallValveTimerConfigureViewModel by viewModel {
        // Parameters are positional, so their order must match the view model's constructor.
        parametersOf(
            Di.get<BallValveTimersInteractor> { parametersOf(naturalId, houseId) },
            editTimerId,
            editTimerSlot,
            editTimerOnOff,
            editTimerValue,
            editTimerIsEnabled,
            actionCrane,
        )
    }
}
