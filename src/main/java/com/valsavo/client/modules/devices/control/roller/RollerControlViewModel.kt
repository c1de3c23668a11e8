/*
 * Publishes a roller device's position, open/close status, button states, joystick orientation and
 * calibration progress as state flows for a control screen, and forwards up, down, pause,
 * set-value and calibration commands to the interactors. The init block subscribes to every
 * interactor flow on dispatcherIO inside viewModelScope. Two of those subscriptions share the
 * fields isOpenAtZero and currentValue, so each emission of value pairs the latest reading with
 * the latest orientation flag. Button updates are dropped while calibration is needed or running.
 * The joystick direction set from those updates decides which command up() and down() send on
 * Wi-Fi devices.
 */
package com.valsavo.client.modules.devices.control.roller

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.modules.devices.interactor.CalibrationInteractor
import com.valsavo.client.modules.devices.interactor.DeviceInfoInteractor
import com.valsavo.client.modules.devices.interactor.RollerValueInteractor
import com.valsavo.client.modules.devices.interactor.RollerValueInteractor.Companion.ButtonState
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class RollerControlViewModel(
    private val naturalId: String,
    private val isWifi: Boolean,
    private val deviceMode: String,
    private val valueInteractor: RollerValueInteractor,
    private val infoInteractor: DeviceInfoInteractor,
    private val calibrationInteractor: CalibrationInteractor,
) : ViewModel() {

    /**
     * Progress codes for stateProgress: button flows are applied only while it holds
     * STATE_NONEED_CALIBRATION or STATE_CALIBRATION_END.
     */
    companion object {
        const val STATE_NONEED_CALIBRATION = -1
        const val STATE_NEED_CALIBRATION = 1
        const val STATE_CALIBRATION_START = 2
        const val STATE_CALIBRATION_END = 3
    }

    /**
     * LOADING stays until an active up or down button, or a disabled pause button, arrives outside
     * calibration.
     */
    enum class StatusState {
        LOADING, OPEN, OPENING, CLOSE, CLOSING, DOWNWARD, UPWARD
    }

    enum class Direction {
        INSIDE, OUTSIDE
    }

    /**
     * On Wi-Fi devices the arrow of Horizontal, not the pressed button, picks the command sent by
     * up() and down().
     */
    sealed class JoystickType {
        data class Horizontal(val directionArrow: Direction) : JoystickType()
        object Vertical : JoystickType()
    }

    /**
     * Filled from isOpenZeroPercent, where null counts as false; it flips the percentage sent by
     * setValue.
     */
    private var isOpenAtZero = false

    private val houseManager: HouseManager by Di.inject()

    val image = MutableStateFlow(0)
    val name = MutableStateFlow("")
    val stateProgress = MutableStateFlow(STATE_NONEED_CALIBRATION)
    /**
     * Starts at -1 before the first reading, so value begins as (-1, false).
     */
    private var currentValue = -1
    val value = MutableStateFlow(Pair(currentValue, isOpenAtZero))
    val status = MutableStateFlow(StatusState.LOADING)
    val online = MutableStateFlow(true)
    /**
     * Stays horizontal and outward until isVerticalDirectionMove emits.
     */
    val joystickType: MutableStateFlow<JoystickType> = MutableStateFlow(JoystickType.Horizontal(Direction.OUTSIDE))
    val downButton = MutableStateFlow(ButtonState.DISABLED)
    val upButton = MutableStateFlow(ButtonState.DISABLED)
    val pauseButton = MutableStateFlow(ButtonState.DISABLED)
    val accessOpenSetting = MutableStateFlow(true)

    init {
        valueInteractor.getOnline()
            .flowOn(dispatcherIO)
            .onEach { online.emit(it) }
            .launchIn(viewModelScope)

        infoInteractor.isOpenZeroPercent(naturalId, deviceMode)
            .flowOn(dispatcherIO)
            .onEach {
                isOpenAtZero = it ?: false
                // The pair is republished so a change of orientation alone still reaches the
                // screen with the current reading.
                value.value = Pair(currentValue, isOpenAtZero)
            }.launchIn(viewModelScope)

        valueInteractor.getValue()
            .flowOn(dispatcherIO)
            .onEach {
                currentValue = it
                value.value = Pair(currentValue, isOpenAtZero)
            }.launchIn(viewModelScope)

        valueInteractor.downButton().flowOn(dispatcherIO).onEach { n ->
            if (stateProgress.value == STATE_NONEED_CALIBRATION || stateProgress.value == STATE_CALIBRATION_END) {
                downButton.value = n
                if (n == ButtonState.ACTIVE) {
                    if (joystickType.value is JoystickType.Vertical) {
                        status.value = StatusState.DOWNWARD
                    } else {
                        status.value = StatusState.CLOSING
                        // On Wi-Fi an active close points the arrow inward, which makes the next
                        // up() or down() send down.
                        if (isWifi) joystickType.value = JoystickType.Horizontal(Direction.INSIDE)
                    }
                }
            }
        }.launchIn(viewModelScope)
        valueInteractor.upButton().flowOn(dispatcherIO).onEach { n ->
            if (stateProgress.value == STATE_NONEED_CALIBRATION || stateProgress.value == STATE_CALIBRATION_END) {
                upButton.value = n
                if (n == ButtonState.ACTIVE) {
                    if (joystickType.value is JoystickType.Vertical) {
                        status.value = StatusState.UPWARD
                    } else {
                        status.value = StatusState.OPENING
                        // On Wi-Fi an active open points the arrow outward, which makes the next
                        // up() or down() send up.
                        if (isWifi) joystickType.value = JoystickType.Horizontal(Direction.OUTSIDE)
                    }
                }
            }
        }.launchIn(viewModelScope)
        valueInteractor.pauseButton().flowOn(dispatcherIO).onEach { n ->
            if (stateProgress.value == STATE_NONEED_CALIBRATION || stateProgress.value == STATE_CALIBRATION_END) {
                pauseButton.value = n
                // A disabled pause button is read as motion stopped, so the status is derived from
                // the raw reading: 0 gives CLOSE, and any other value, including 100 or the
                // initial -1, gives OPEN.
                if (n == ButtonState.DISABLED) {
                    when (value.value.first) {
                        0 -> {
                            status.value = StatusState.CLOSE
                        }
                        100 -> {
                            status.value = StatusState.OPEN
                        }
                        else -> {
                            status.value = StatusState.OPEN
                        }
                    }
                }
                // After a stop on a Wi-Fi horizontal joystick, the arrow points outward only at
                // reading 0. A reading of 40, for example, points it inward, so the next command
                // sends down.
                if (isWifi && joystickType.value is JoystickType.Horizontal && n == ButtonState.DISABLED) {
                    if (value.value.first == 0) {
                        joystickType.value = JoystickType.Horizontal(Direction.OUTSIDE)
                    } else {
                        joystickType.value = JoystickType.Horizontal(Direction.INSIDE)
                    }
                }
            }
        }.launchIn(viewModelScope)
        infoInteractor.getIcon(naturalId, deviceMode).flowOn(dispatcherIO).onEach { image.value = it }.launchIn(viewModelScope)
        infoInteractor.getName(naturalId, deviceMode).flowOn(dispatcherIO).onEach { name.value = it }.launchIn(viewModelScope)
        calibrationInteractor.isNeedCalibration(naturalId).flowOn(dispatcherIO).onEach {
            // Once calibrate() has started in this view model, need-calibration updates no longer
            // overwrite stateProgress.
            if (stateProgress.value != STATE_CALIBRATION_START && stateProgress.value != STATE_CALIBRATION_END) {
                if (it) {
                    stateProgress.emit(STATE_NEED_CALIBRATION)
                } else {
                    stateProgress.emit(STATE_NONEED_CALIBRATION)
                }
            }
        }.launchIn(viewModelScope)
        infoInteractor.isVerticalDirectionMove(naturalId, deviceMode).flowOn(dispatcherIO).onEach {
            // The flag is nullable, so null falls through to the horizontal cases just like false.
            if (it == true) {
                joystickType.value = JoystickType.Vertical
            } else if (isWifi) {
                // Same rule as after a stop: a reading of 0 gives OUTSIDE, and anything else gives
                // INSIDE.
                joystickType.value = JoystickType.Horizontal(
                    if (value.value.first == 0) Direction.OUTSIDE else Direction.INSIDE
                )
            } else {
                joystickType.value = JoystickType.Horizontal(Direction.OUTSIDE)
            }
        }.launchIn(viewModelScope)

        viewModelScope.launch {
            // Turns on the open-setting access only when the active house role passes
            // isExtendedGuestOrOwner.
            accessOpenSetting.value = houseManager.requireActiveHouse().isExtendedGuestOrOwner()
        }
    }

    fun down() = viewModelScope.launch(dispatcherIO) {
        if (isWifi) {
            // INSIDE sends down and OUTSIDE sends up, whichever button was pressed; a vertical
            // joystick keeps the button's own meaning.
            when (val value = joystickType.value) {
                is JoystickType.Horizontal -> when (value.directionArrow) {
                    Direction.INSIDE -> valueInteractor.down()
                    Direction.OUTSIDE -> valueInteractor.up()
                }
                JoystickType.Vertical -> valueInteractor.down()
            }
        } else valueInteractor.down()
    }

    fun up() = viewModelScope.launch(dispatcherIO) {
        if (isWifi) {
            when (val value = joystickType.value) {
                is JoystickType.Horizontal -> when (value.directionArrow) {
                    Direction.INSIDE -> valueInteractor.down()
                    Direction.OUTSIDE -> valueInteractor.up()
                }
                JoystickType.Vertical -> valueInteractor.up()
            }
        } else valueInteractor.up()
    }

    /**
     * Runs on dispatcherIO; the status change comes back later through the pause button flow, not
     * from here.
     */
    fun pause() = viewModelScope.launch(dispatcherIO) {
        valueInteractor.pause()
    }

    /**
     * STATE_CALIBRATION_START blocks button updates until calibrate returns and
     * STATE_CALIBRATION_END re-enables them. If calibrate throws, END is not emitted.
     */
    fun calibrate() = viewModelScope.launch(dispatcherIO) {
        stateProgress.emit(STATE_CALIBRATION_START)
        calibrationInteractor.calibrate(naturalId)
        stateProgress.emit(STATE_CALIBRATION_END)
    }

    /**
     * Runs on the caller's thread and leaves stateProgress unchanged.
     */
    fun exitCalibration() {
        calibrationInteractor.exitCalibration()
    }

    /**
     * Example: setValue(30) sends 70 when isOpenAtZero is true and 30 otherwise.
     */
    fun setValue(value: Int) = viewModelScope.launch(dispatcherIO) {
        // Devices that are open at 0% take the inverted percentage
        valueInteractor.setValue(
            if (isOpenAtZero) 100 - value else value
        )
    }
}
