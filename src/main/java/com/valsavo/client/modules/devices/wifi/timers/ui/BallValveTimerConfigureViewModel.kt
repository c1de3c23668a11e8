/*
 * Specialises the timer configure view model for a ball valve: every timer may open, close or
 * clean the valve, and when an existing timer is edited its stored valve action is preselected
 * through selectedAction.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import com.valsavo.client.base.rf_868.BallValveCommand.BallValveAction
import com.valsavo.client.modules.devices.wifi.timers.domain.TimersInteractor

class BallValveTimerConfigureViewModel(
    timersInteractor: TimersInteractor,
    editTimerId: Int,
    editTimerSlot: Int,
    editTimerOnOff: Boolean,
    editTimerValue: Int,
    editTimerIsEnabled: Boolean,
    actionCrane: BallValveAction,
) : TimerConfigureViewModel(
    timersInteractor,
    editTimerId,
    editTimerSlot,
    editTimerOnOff,
    editTimerValue,
    editTimerIsEnabled,
    actionCrane,
) {

    /**
     * The free-slot flags are ignored, so all three actions are always offered as available.
     */
    override fun getAvailableActions(
        isTmrOnHasFreeSlots: Boolean,
        isTmrOffHasFreeSlots: Boolean,
    ): List<UIAction> {
        return listOf(
            UIAction(DeviceActionByTimer.Open, true),
            UIAction(DeviceActionByTimer.Close, true),
            UIAction(DeviceActionByTimer.Clean, true),
        )
    }

    override fun getInitialAction(availableActions: Set<UIAction>) {
        val initialAction = when (actionCrane) {
            BallValveAction.OPEN -> DeviceActionByTimer.Open
            BallValveAction.CLOSE -> DeviceActionByTimer.Close
            BallValveAction.CLEAN -> DeviceActionByTimer.Clean
            else -> DeviceActionByTimer.Unknown
        }

        // An editTimerId of -1 means a new timer, so nothing is preselected; for an existing
        // timer, IDLE or another unmapped action becomes Unknown, and find returns null unless
        // Unknown is in the set.
        val action = if (editTimerId == -1) {
            null
        } else {
            availableActions.find { it.actionByTimer == initialAction }
        }

        selectedAction.tryEmit(action)
    }

}
