/*
 * Drives a roller-blind control screen. setDevice chooses Wi-Fi or Z-Wave interactors by its flag
 * and then collects their flows in viewModelScope, copying each value into a public state flow for
 * the UI. The command methods launch IO coroutines that act on the stored device id.
 * calibrationState decides whether button-state updates are applied. setDevice must run before any
 * command, because every lateinit interactor and deviceId is assigned only there.
 */
package com.valsavo.client.ui.device.control.roller

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.modules.devices.interactor.CalibrationInteractor
import com.valsavo.client.modules.devices.interactor.DeviceInfoInteractor
import com.valsavo.client.modules.devices.interactor.RollerValueInteractor
import com.valsavo.client.modules.devices.wifi.roller.WifiRollerCalibrationInteractor
import com.valsavo.client.modules.devices.wifi.roller.WifiRollerInfoInteractor
import com.valsavo.client.modules.devices.wifi.roller.WifiRollerValueInteractor
import com.valsavo.client.modules.devices.zwave.ZWaveDeviceInfoInteractor
import com.valsavo.client.modules.devices.zwave.roller.ZWaveRollerCalibrationInteractor
import com.valsavo.client.modules.devices.zwave.roller.ZWaveRollerValueInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.get

class RollerControlViewModel : ViewModel() {
    val upButtonState: MutableStateFlow<RollerValueInteractor.Companion.ButtonState> =
        MutableStateFlow(RollerValueInteractor.Companion.ButtonState.DISABLED)
    val infoValue: MutableStateFlow<Int?> = MutableStateFlow(0)
    val infoText: MutableStateFlow<String?> = MutableStateFlow("")
    /**
     * Starts as true, so the control shows as available until the availability flow emits.
     */
    val isAvailable: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val pauseButtonState: MutableStateFlow<RollerValueInteractor.Companion.ButtonState> =
        MutableStateFlow(RollerValueInteractor.Companion.ButtonState.DISABLED)
    /**
     * Holds one of the companion constants. It starts at STATE_NONEED_CALIBRATION, so button
     * states are accepted from the first emission.
     */
    val calibrationState: MutableStateFlow<Int> =
        MutableStateFlow(STATE_NONEED_CALIBRATION)
    val downButtonState: MutableStateFlow<RollerValueInteractor.Companion.ButtonState> =
        MutableStateFlow(RollerValueInteractor.Companion.ButtonState.DISABLED)
    val currentValue: MutableStateFlow<Int> = MutableStateFlow(0)
    private lateinit var valueInteractor: RollerValueInteractor
    private lateinit var infoInteractor: DeviceInfoInteractor
    private lateinit var calibrationInteractor: CalibrationInteractor
    private lateinit var deviceId: String
    /**
     * Each call launches its own coroutine and returns its Job. Calls are not serialized, so quick
     * repeated taps can run at the same time.
     */
    fun up() = viewModelScope.launch(Dispatchers.IO) {
        valueInteractor.up(deviceId)
    }

    fun down() = viewModelScope.launch(Dispatchers.IO) {
        valueInteractor.down(deviceId)
    }

    fun pause() = viewModelScope.launch(Dispatchers.IO) {
        valueInteractor.pause(deviceId)
    }


    /**
     * The value is passed on unchanged, with no range check here.
     */
    fun setValue(value: Int) = viewModelScope.launch(Dispatchers.IO) {
        valueInteractor.setValue(deviceId, value)
    }

    /**
     * zwaveDevice false selects the three Wi-Fi interactors, and true selects the Z-Wave ones.
     */
    fun setDevice(id: String, zwaveDevice: Boolean) {
        deviceId = id
        if (!zwaveDevice) {
            valueInteractor = Di.component.get<WifiRollerValueInteractor>()
            infoInteractor = Di.component.get<WifiRollerInfoInteractor>()
            calibrationInteractor = Di.component.get<WifiRollerCalibrationInteractor>()
        } else {
            valueInteractor = Di.component.get<ZWaveRollerValueInteractor>()
            infoInteractor = Di.component.get<ZWaveDeviceInfoInteractor>()
            calibrationInteractor = Di.component.get<ZWaveRollerCalibrationInteractor>()
        }

        // flowOn moves the upstream work to IO, while onEach runs in the context of
        // viewModelScope. Collection stops when the ViewModel is cleared.
        valueInteractor.availability(id)
            .flowOn(Dispatchers.IO)
            .onEach { isAvailable.emit(it) }
            .launchIn(viewModelScope)

        valueInteractor.upState(id)
            .flowOn(Dispatchers.IO)
            .onEach {
                // Updates are applied only in state -1 or 3 and dropped in state 1 or 2. A dropped
                // value is not replayed when calibration ends, so the button keeps its last value
                // until the interactor emits again.
                if (calibrationState.value == STATE_NONEED_CALIBRATION || calibrationState.value == STATE_CALIBRATION_END)
                    upButtonState.value = it
            }
            .launchIn(viewModelScope)

        valueInteractor.downState(id)
            .flowOn(Dispatchers.IO)
            .onEach {
                if (calibrationState.value == STATE_NONEED_CALIBRATION || calibrationState.value == STATE_CALIBRATION_END)
                    downButtonState.value = it
            }
            .launchIn(viewModelScope)

        valueInteractor.pauseState(id)
            .flowOn(Dispatchers.IO)
            .onEach {
                if (calibrationState.value == STATE_NONEED_CALIBRATION || calibrationState.value == STATE_CALIBRATION_END)
                    pauseButtonState.value = it
            }
            .launchIn(viewModelScope)

        valueInteractor.currentValue(id)
            .flowOn(Dispatchers.IO)
            .onEach { currentValue.value = it }
            .launchIn(viewModelScope)

        infoInteractor.infoValue(id)
            .flowOn(Dispatchers.IO)
            .onEach { infoValue.value = it }
            .launchIn(viewModelScope)

        infoInteractor.infoText(id)
            .flowOn(Dispatchers.IO)
            .onEach { infoText.value = it }
            .launchIn(viewModelScope)

        calibrationInteractor.calibrationNeeded(id)
            .flowOn(Dispatchers.IO)
            .onEach {
                // After calibrate has set START or END, calibrationNeeded no longer changes the
                // state. For example, a later emission of true leaves state 3 in place instead of
                // returning to 1.
                if (calibrationState.value != STATE_CALIBRATION_START && calibrationState.value != STATE_CALIBRATION_END) {
                    if (it) {
                        calibrationState.emit(STATE_NEED_CALIBRATION)
                    } else {
                        calibrationState.emit(STATE_NONEED_CALIBRATION)
                    }
                }

            }
            .launchIn(viewModelScope)
    }

    /**
     * START is emitted before the suspending call and END after it returns. If startCalibration
     * throws, END is never emitted and the state stays at START, which keeps blocking button
     * updates.
     */
    fun calibrate() = viewModelScope.launch(Dispatchers.IO) {
        calibrationState.emit(STATE_CALIBRATION_START)
        calibrationInteractor.startCalibration(deviceId)
        calibrationState.emit(STATE_CALIBRATION_END)
    }

    /**
     * Runs on the caller's thread and launches no coroutine.
     */
    fun stopCalibration() {
        calibrationInteractor.stopCalibration()
    }

    companion object {
        const val STATE_NONEED_CALIBRATION = -1
        const val STATE_NEED_CALIBRATION = 1
        const val STATE_CALIBRATION_START = 2
        const val STATE_CALIBRATION_END = 3
    }

}
