/*
 * Drives a climate-control screen for one Wi-Fi device. On binding it fills the view from the
 * cached WifiStick state and from the stored entity's name and image. User actions become commands
 * or values sent through RequestManager on the application scope. The presenter registers with
 * DeviceManager when constructed and unregisters in onDestroy. In between, state changes for its
 * id are posted to the application handler and refresh only the view fields whose keys changed.
 * Apart from the slider preview in tempProgressChanged, requests leave the view unchanged until
 * the device reports new state.
 */
package com.valsavo.client.ui.device.control.stick.midea_and_haier

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.control.BaseControlPresenter
import com.valsavo.client.modules.devices.command_interactors.ITextMessageListener
import com.valsavo.client.modules.devices.wifi.localModels.devices.WifiStick
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.utils.appScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.roundToInt

class ConditionerPresenter(private val id: String) : BaseControlPresenter<ConditionerControlView>(),
    ITextMessageListener {
    /**
     * Looked up once at construction, and the cast throws if the device under id is not a
     * WifiStick.
     */
    private val wifiStick: WifiStick = DeviceManager.getDevice(id) as WifiStick

    init {
        DeviceManager.addListener(this)
    }

    /**
     * Runs on the presenter's scope because the repository lookup suspends. The entity name goes
     * to showWarning, with an empty string when no entity exists, and the image is forwarded only
     * when present.
     */
    private fun handleImageAndTitleInfo() = scope.launch {
        val entity = WiFiEntityRepository.getEntity(id)
        view?.showWarning(entity?.name ?: "")
        entity?.img?.let {
            view?.showMessage(it)
        }
    }

    // Fan speed level 4 is shown as position 0
    private fun showFanSpeed() {
        // Levels outside 1..4 leave the view unchanged.
        when (wifiStick.getFanSpeedLevel()) {
            1 -> view?.setHumidity(1)
            2 -> view?.setHumidity(2)
            3 -> view?.setHumidity(3)
            4 -> view?.setHumidity(0)
        }
    }

    /**
     * Sending midea:eco itself skips the extra eco-off request, so eco can be toggled directly.
     */
    fun additionalModeChanged(command: String, turnOn: Boolean) {
        // Eco mode is switched off before any other additional mode is changed
        if (wifiStick.isEco && command != "midea:eco"){
            appScope().launch {
                RequestManager.sendCommand(id, "midea:eco", false)
            }
        }
        appScope().launch {
            RequestManager.sendCommand(id, command, turnOn)
        }
    }

    override fun bindView(view: ConditionerControlView) {
        super.attachView(view)
        handleImageAndTitleInfo()
        this.view?.let {
            // Values reach the view offset by tempStep: with tempStep 16, setTimer gets 14, and
            // setTemp 24 gives setFanSpeed(24) and setMode(8).
            it.setTimer(30 - wifiStick.tempStep.toInt())
            it.setSleepMode(wifiStick.isEco)
            it.setTurbo(wifiStick.isSleepFunc)
            it.setSwing(wifiStick.isTurbo)
            it.setLight(wifiStick.isEightHot)
            // A target below tempStep, such as 10 with tempStep 16, is clamped so the view gets 16
            // and mode position 0. This matches the coerceAtLeast calls in onDeviceStateChanged.
            if (wifiStick.setTemp < wifiStick.tempStep) {
                it.setFanSpeed(wifiStick.tempStep.toInt())
            } else {
                it.setFanSpeed(wifiStick.setTemp)
            }
            if (wifiStick.setTemp < wifiStick.tempStep) {
                it.setMode(0)
            } else {
                it.setMode(wifiStick.setTemp - wifiStick.tempStep.toInt())
            }
            it.setPower(wifiStick.isPowerOn)
            showFanSpeed()
            it.setTemperature(wifiStick.getModeLevel())
            // Always 3, whatever the device state.
            it.setVerticalSwing(3)
        }
    }

    fun changePower() {
        appScope().launch {
            // Requests the opposite of the cached power state. The power indicator changes only
            // after onDeviceStateChanged reports the new value.
            RequestManager.sendCommand(id, wifiStick.getPowerCommand(),  !wifiStick.isPowerOn())
        }
    }

    fun mainModeChanged(mode: Int) {
        appScope().launch {
            RequestManager.sendValue(id, wifiStick.getModeCommand(),  wifiStick.toModeValue(mode))
        }
    }

    fun setAutoFanSpeed() {
        // Acts as a toggle: if the current level's raw value is 4 it sends raw value 2, otherwise
        // it sends what toFanSpeedValue returns for level 4.
        if (wifiStick.toFanSpeedValue(wifiStick.getFanSpeedLevel())==4)
            appScope().launch {
                RequestManager.sendValue(id, wifiStick.getFanSpeedCommand(), 2)
            }
        else
            appScope().launch {
                RequestManager.sendValue(id, wifiStick.getFanSpeedCommand(), wifiStick.toFanSpeedValue(4))
            }
    }

    fun setFanSpeed(fanSpeed: Int) {
        appScope().launch {
            RequestManager.sendValue(id, wifiStick.getFanSpeedCommand(), wifiStick.toFanSpeedValue(fanSpeed))
        }
    }

    fun tempProgressChanged(progress: Int, finish: Boolean) {
        // The view follows every slider move, but a value is sent only when finish is true. With
        // tempStep 16 and progress 8, the view shows 24 and 24 is sent.
        view?.setFanSpeed(wifiStick.tempStep.toInt() + progress)
        if (finish) {
            appScope().launch {
                RequestManager.sendValue(id, wifiStick.getSetTempCommand(), (wifiStick.tempStep + progress).roundToInt())
            }
        }
    }

    override fun onDeviceStateChanged(
        devId: String,
        currentState: Map<String, Any>
    ) {
        // DeviceManager calls every listener for every device, so other ids are ignored here.
        if (devId != id) return
        Timber.d(currentState.toString())

        ValsavoApplication.instance.handler.post {
            // Only keys present in the change trigger an update, and the values are read from
            // wifiStick, so the map serves only as a set of changed keys.
            if (currentState.containsKey("midea:eco")){
                view?.setSleepMode(wifiStick.isEco)
            }
            if (currentState.containsKey("midea:sleepFunc")){
                view?.setTurbo(wifiStick.isSleepFunc)
            }
            if (currentState.containsKey("midea:turbo")){
                view?.setSwing(wifiStick.isTurbo)
            }
            if (currentState.containsKey("midea:Eight_Hot")){
                view?.setLight(wifiStick.isEightHot)
            }
            if (currentState.containsKey(wifiStick.getSetTempCommand())) {
                view?.setFanSpeed(wifiStick.setTemp.coerceAtLeast(wifiStick.tempStep.toInt()))
                view?.setMode((wifiStick.setTemp - wifiStick.tempStep.toInt()).coerceAtLeast(0))
            }
            if (currentState.containsKey(wifiStick.getPowerCommand())) {
                view?.setPower(wifiStick.isPowerOn)
            }
            if (currentState.containsKey(wifiStick.getFanSpeedCommand())) {
                // Same level-to-position mapping as showFanSpeed.
                when (wifiStick.getFanSpeedLevel()) {
                    1 -> view?.setHumidity(1)
                    2 -> view?.setHumidity(2)
                    3 -> view?.setHumidity(3)
                    4 -> view?.setHumidity(0)
                }
            }
            if (currentState.containsKey(wifiStick.getModeCommand())) {
                view?.setTemperature(wifiStick.getModeLevel())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in init, without which DeviceManager keeps calling this
        // presenter.
        DeviceManager.removeListener(this)
    }
}
