/*
 * Holds the state and save/delete logic for a screen that creates or edits a single device timer,
 * where an editTimerId of -1 means a new timer. The constructor values describe the stored timer,
 * and the getInitial methods turn them into starting values for the screen. saveTimer combines the
 * passed time and days with selectedChannel and selectedAction, so those flows must hold the
 * user's choices before it runs. It then sends either an edit or an add to TimersInteractor.
 * Subclasses can override the offered actions and the initial channel and action.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import androidx.lifecycle.ViewModel
import com.valsavo.client.base.devices.base.Timer
import com.valsavo.client.base.rf_868.BallValveCommand
import com.valsavo.client.modules.devices.wifi.timers.domain.TimersInteractor
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import valsavo.tag.homebuilder.DayOfWeek

/**
 * editTimerValue is the packed value decoded by Timer(Int); editTimerOnOff is the on/off flag the
 * stored timer was saved under and is passed back to removeTimer and editTimer.
 */
open class TimerConfigureViewModel(
    protected val timersInteractor: TimersInteractor,
    protected val editTimerId: Int,
    protected val editTimerSlot: Int,
    protected val editTimerOnOff: Boolean,
    protected val editTimerValue: Int,
    protected val editTimerIsEnabled: Boolean,
    protected val actionCrane: BallValveCommand.BallValveAction,
) : ViewModel() {

    /**
     * The relay for saveTimer comes from this channel's channelIndex, and relay 0 is used while it
     * is null.
     */
    val selectedChannel: MutableStateFlow<ChannelItem?> = MutableStateFlow(null)

    /**
     * Does nothing here, so selectedChannel stays null and saves use relay 0 unless a subclass
     * overrides this.
     */
    open fun getInitialChannel(availableChannels: Set<ChannelItem>) {

    }

    /**
     * Rebuilds the stored timer from the constructor values, including crane action and enabled
     * flag, so removeTimer gets the timer as stored and not any unsaved edits.
     */
    suspend fun deleteTimer() {
        timersInteractor.removeTimer(
            editTimerOnOff,
            Timer(editTimerValue).apply {
                actionCrane = this@TimerConfigureViewModel.actionCrane
                isEnabled = editTimerIsEnabled
            }
        )
    }

    /**
     * Offers only TurnOn and TurnOff, each paired with whether its on/off group still has a free
     * slot.
     */
    open fun getAvailableActions(
        isTmrOnHasFreeSlots: Boolean,
        isTmrOffHasFreeSlots: Boolean
    ): List<UIAction> {
        return listOf(
            UIAction(
                DeviceActionByTimer.TurnOn,
                isTmrOnHasFreeSlots,
            ),
            UIAction(
                DeviceActionByTimer.TurnOff,
                isTmrOffHasFreeSlots,
            )
        )
    }

    /**
     * When editing, picks the entry matching the stored on/off flag; for a new timer, or when
     * nothing matches, selectedAction becomes null. tryEmit on a MutableStateFlow always succeeds.
     */
    open fun getInitialAction(
        availableActions: Set<UIAction>
    ) {
        selectedAction.tryEmit(if (editTimerId != -1) {
            val selectedAction = if (editTimerOnOff) {
                DeviceActionByTimer.TurnOn
            } else {
                DeviceActionByTimer.TurnOff
            }
            availableActions.find {
                it.actionByTimer == selectedAction
            }
        } else {
            null
        })
    }

    /**
     * Decodes the stored days and maps them to the UI enum, dropping any other value; a new timer
     * starts with no days, which saveTimer treats as one-shot.
     */
    fun getInitialDaysOfWeek(): List<DayOfWeek> {
        return if (editTimerId != -1) {
            Timer(editTimerValue).days.mapNotNull {
                when (it) {
                    Timer.DayOfWeek.MONDAY -> DayOfWeek.dwMonday
                    Timer.DayOfWeek.TUESDAY -> DayOfWeek.dwTuesday
                    Timer.DayOfWeek.WEDNESDAY -> DayOfWeek.dwWednesday
                    Timer.DayOfWeek.THURSDAY -> DayOfWeek.dwThursday
                    Timer.DayOfWeek.FRIDAY -> DayOfWeek.dwFriday
                    Timer.DayOfWeek.SATURDAY -> DayOfWeek.dwSaturday
                    Timer.DayOfWeek.SUNDAY -> DayOfWeek.dwSunday
                    else -> null
                }
            }
        } else {
            emptyList()
        }
    }

    /**
     * An existing timer gives its stored hour; a new timer gives the current hour of day, 0–23, in
     * the device's default time zone.
     */
    fun getInitialTimerHours(): Int {
        return if (editTimerId != -1) Timer(editTimerValue).hours
        else Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    }

    /**
     * Same rule as the hours: the stored minute, or the current minute for a new timer.
     */
    fun getInitialTimerMinutes(): Int {
        return if (editTimerId != -1) Timer(editTimerValue).minutes
        else Calendar.getInstance().get(Calendar.MINUTE)
    }

    suspend fun saveTimer(hours: Int, minutes: Int, weekDays: List<DayOfWeek>) {
        if (editTimerId != -1) {
            // This snapshot of the stored timer serves both the no-change check and editTimer's
            // old-value argument.
            val oldTimer = Timer(editTimerValue).apply {
                actionCrane = this@TimerConfigureViewModel.actionCrane
                isEnabled = editTimerIsEnabled
            }

            // Declared without a value, so every branch of the when below must assign it exactly
            // once or the code won't compile.
            val newIsOn: Boolean
            // Starts from the stored value, so any field not set below keeps what that value
            // holds.
            val timer = Timer(editTimerValue).apply {
                isEnabled = editTimerIsEnabled
                setTime(hours, minutes)
                setRelay(selectedChannel.value?.channelIndex ?: 0)
                // Valve and position actions keep the timer's current on/off flag, only TurnOn and
                // TurnOff change it, and no selection leaves it as stored.
                when (val action = selectedAction.value?.actionByTimer) {
                    is DeviceActionByTimer.Clean -> {
                        actionCrane = BallValveCommand.BallValveAction.CLEAN
                        newIsOn = editTimerOnOff
                    }
                    is DeviceActionByTimer.Close -> {
                        actionCrane = BallValveCommand.BallValveAction.CLOSE
                        newIsOn = editTimerOnOff
                    }
                    is DeviceActionByTimer.Open -> {
                        actionCrane = BallValveCommand.BallValveAction.OPEN
                        newIsOn = editTimerOnOff
                    }
                    is DeviceActionByTimer.TakePosition -> {
                        // Integer division scales the position, e.g. 75 becomes 7 before
                        // setRollerPos.
                        setRollerPos(action.position / 10)
                        newIsOn = editTimerOnOff
                    }
                    is DeviceActionByTimer.TurnOff -> {
                        newIsOn = false
                    }
                    is DeviceActionByTimer.TurnOn -> {
                        newIsOn = true
                    }
                    DeviceActionByTimer.Unknown, null -> {
                        newIsOn = editTimerOnOff
                    }
                }
                // Clears the days copied from the stored value, so the new selection replaces them
                // instead of merging with them.
                removeAllDays()
                // A non-empty list makes a repeating timer with exactly those days set; an empty
                // list makes a one-shot timer.
                weekDays.takeIf {
                    it.isNotEmpty()
                }?.let { daysOfWeek ->
                    isOneShot = false
                    daysOfWeek.forEach {
                        when (it) {
                            DayOfWeek.dwFriday -> {
                                set(Timer.DayOfWeek.FRIDAY)
                            }
                            DayOfWeek.dwMonday -> {
                                set(Timer.DayOfWeek.MONDAY)
                            }
                            DayOfWeek.dwSaturday -> {
                                set(Timer.DayOfWeek.SATURDAY)
                            }
                            DayOfWeek.dwSunday -> {
                                set(Timer.DayOfWeek.SUNDAY)
                            }
                            DayOfWeek.dwThursday -> {
                                set(Timer.DayOfWeek.THURSDAY)
                            }
                            DayOfWeek.dwTuesday -> {
                                set(Timer.DayOfWeek.TUESDAY)
                            }
                            DayOfWeek.dwWednesday -> {
                                set(Timer.DayOfWeek.WEDNESDAY)
                            }
                        }
                    }
                } ?: run {
                    isOneShot = true
                }
            }
            // Skips the interactor when both the on/off flag and the packed value are unchanged,
            // e.g. saving without edits.
            if (editTimerOnOff == newIsOn && oldTimer.value == timer.value) {
                return
            }
            // The old flag and oldTimer describe what was stored, and newIsOn and timer describe
            // its replacement.
            timersInteractor.editTimer(
                editTimerId,
                editTimerSlot,
                editTimerOnOff,
                oldTimer,
                newIsOn,
                timer
            )
        } else {
            // New timers are always enabled, and every action except TurnOff puts them in the on
            // group, including no selection.
            val newIsOn: Boolean
            val timer = Timer().apply {
                setTime(hours, minutes)
                isEnabled = true
                setRelay(selectedChannel.value?.channelIndex ?: 0)
                when (val action = selectedAction.value?.actionByTimer) {
                    is DeviceActionByTimer.Clean -> {
                        actionCrane = BallValveCommand.BallValveAction.CLEAN
                        newIsOn = true
                    }
                    is DeviceActionByTimer.Close -> {
                        actionCrane = BallValveCommand.BallValveAction.CLOSE
                        newIsOn = true
                    }
                    is DeviceActionByTimer.Open -> {
                        actionCrane = BallValveCommand.BallValveAction.OPEN
                        newIsOn = true
                    }
                    is DeviceActionByTimer.TakePosition -> {
                        setRollerPos(action.position / 10)
                        newIsOn = true
                    }
                    is DeviceActionByTimer.TurnOff -> {
                        newIsOn = false
                    }
                    is DeviceActionByTimer.TurnOn -> {
                        newIsOn = true
                    }
                    DeviceActionByTimer.Unknown, null -> {
                        newIsOn = true
                    }
                }
                // Same day handling as the edit branch: an empty list gives a one-shot timer.
                weekDays.takeIf {
                    it.isNotEmpty()
                }?.let { daysOfWeek ->
                    isOneShot = false
                    daysOfWeek.forEach {
                        when (it) {
                            DayOfWeek.dwFriday -> {
                                set(Timer.DayOfWeek.FRIDAY)
                            }
                            DayOfWeek.dwMonday -> {
                                set(Timer.DayOfWeek.MONDAY)
                            }
                            DayOfWeek.dwSaturday -> {
                                set(Timer.DayOfWeek.SATURDAY)
                            }
                            DayOfWeek.dwSunday -> {
                                set(Timer.DayOfWeek.SUNDAY)
                            }
                            DayOfWeek.dwThursday -> {
                                set(Timer.DayOfWeek.THURSDAY)
                            }
                            DayOfWeek.dwTuesday -> {
                                set(Timer.DayOfWeek.TUESDAY)
                            }
                            DayOfWeek.dwWednesday -> {
                                set(Timer.DayOfWeek.WEDNESDAY)
                            }
                        }
                    }
                } ?: run {
                    isOneShot = true
                }
            }
            timersInteractor.addTimer(newIsOn, timer)
        }
    }

    /**
     * Set by selectAction or getInitialAction; saveTimer reads it to choose the crane action,
     * roller position and on/off flag.
     */
    val selectedAction = MutableStateFlow<UIAction?>(null)

    fun selectAction(action: UIAction) {
        selectedAction.tryEmit(action)
    }
}
