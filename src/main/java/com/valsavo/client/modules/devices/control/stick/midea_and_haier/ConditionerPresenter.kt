/*
 * Drives an air-conditioner control screen for one Wi-Fi stick of type midea, haier or haier2,
 * found by its natural id. The constructor subscribes to device text messages. bind draws the
 * stick's full current state, and onChange redraws only the keys that arrived, on the main
 * handler. User actions launch RequestManager.send calls with command names and values taken from
 * the stick. Apart from the temperature label in tempProgressChanged, the view changes only
 * through onChange after a send. destroyPresenter must run to undo the subscription.
 */
package com.valsavo.client.modules.devices.control.stick.midea_and_haier

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.wifi.model.WifiStick
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.roundToInt

class ConditionerPresenter(private val naturalId: String) :
    BasePresenter<ConditionerControlView>(),
    ITextMessageListener {

    /**
     * Resolved once at construction; the cast throws if the device is missing or is not a
     * WifiStick, so all later reads assume this one object.
     */
    private val stick = DeviceManager.getDeviceByNaturalId(naturalId) as WifiStick

    init {

       // This listener registration is only removed in destroyPresenter, so a presenter that is
       // never destroyed keeps receiving onChange.
       DeviceManager.subscribeTextMessage(this)

    }

    /**
     * The name falls back to an empty string when no entity is found; the image is left unchanged
     * if there is no icon.
     */
    private fun loadNameAndImage() = presenterScope.launch {
        val wifiDevice = WiFiEntityRepository.getFirstDeviceByNatural(naturalId)
        view?.setName(wifiDevice?.name ?: "")
        wifiDevice?.icon?.let { view?.setImage(it) }
    }

    /**
     * Stick fan states 1 to 3 map to the same view level, and state 4 is shown as 0; any other
     * state leaves the view as it was.
     */
    private fun updateFanStrength() {
        when (stick.getFanSpeedState()) {
            1 -> view?.showFanStrength(1)
            2 -> view?.showFanStrength(2)
            3 -> view?.showFanStrength(3)
            4 -> view?.showFanStrength(0)
        }
    }

    /**
     * For mode commands the command string is the numeric mode value, so a non-numeric string
     * makes toInt throw inside the coroutine. Otherwise, if eco is on and a different flag is
     * sent, an eco-off request is launched in its own coroutine before the requested command.
     */
    fun additionalModeChanged(command: String, turnOn: Boolean, isModeCommand: Boolean) {

        if (isModeCommand) {
            RequestManager.requestManagerScope.launch {
                RequestManager.send(naturalId, stick.getModeCommand(), command.toInt())
            }
        } else {
            if (stick.isEco && command != "midea:eco") {
                RequestManager.requestManagerScope.launch {
                    RequestManager.send(naturalId, "midea:eco", false)
                }
            }
            RequestManager.requestManagerScope.launch {
                RequestManager.send(naturalId, command, turnOn)
            }

        }

    }

    /**
     * Sends the inverse of the power state cached in the stick, so a stale cache sends the same
     * state again.
     */
    fun changePower() {
        RequestManager.requestManagerScope.launch {
            RequestManager.send(naturalId, stick.getPowerCommand(), !stick.isPowerOn())
        }
    }

    override fun destroyPresenter() {
        super.destroyPresenter()

        DeviceManager.unsubscribeTextMessage(this)
    }

    /**
     * The view's mode index is translated to the device value by getModeValue before sending.
     */
    fun mainModeChanged(mode: Int) {
        RequestManager.requestManagerScope.launch {
            RequestManager.send(naturalId, stick.getModeCommand(), stick.getModeValue(mode))
        }
    }

    override fun onChange(naturalId: String, currentState: Map<String, Any>) {

        // Every subscriber receives updates for all devices, so updates for other natural ids are
        // dropped here.
        if (naturalId != this.naturalId) {
            // не твое устройство
            return
        }

        Timber.d("$currentState")

        // View calls are posted to the Android main thread; values are read from the stick when
        // the post runs, not from currentState.
        ValsavoApplication.mMainHandler.post {

            run {


                if (stick.stickType == "midea") {
                    if (currentState.containsKey("midea:eco")) {
                        view?.showMideaEcoMode(stick.isEco)
                    }
                    if (currentState.containsKey("midea:sleepFunc")) {
                        view?.showMideaSleepMode(stick.isSleepFunc)
                    }
                    if (currentState.containsKey("midea:turbo")) {
                        view?.showMideaTurboMode(stick.isTurbo)
                    }
                    if (currentState.containsKey("midea:Eight_Hot")) {
                        view?.showMideaHeatEightMode(stick.isEight_Hot)
                    }
                } else if (stick.stickType == "haier") {

                    if (currentState.containsKey("haier:health")) {
                        view?.showHaierHealthMode(stick.isHaierHealth)
                    }
                    if (currentState.containsKey("haier:electricalHeating")) {
                        view?.showHaierHeatMode(stick.isHaierHeating)
                    }
                    if (currentState.containsKey("haier:humidification")) {
                        view?.showHaierHumidMode(stick.isHaierHumidification)
                    }

                } else if (stick.stickType == "haier2") {

                    if (currentState.containsKey("haier2:turbo")) {
                        view?.showHaier2TurboMode(stick.isHaier2Turbo)
                    }

                }

                if (currentState.containsKey(stick.getSetTempCommand())) {
                    // The set temperature is clamped to the minimum for display. For example, with
                    // a minimum of 16 a set value of 14 shows 16 with progress 0, and a set value
                    // of 22 shows 22 with progress 6.
                    if (stick.getSetTemp() < stick.getMinTemp()) {
                        view?.showTemp(stick.getMinTemp().toInt())
                        view?.showTempProgress(0)
                    } else {
                        view?.showTemp(stick.getSetTemp())
                        view?.showTempProgress(stick.getSetTemp() - stick.getMinTemp().toInt())
                    }
                }

                if (currentState.containsKey(stick.getPowerCommand())) {
                    view?.showPower(stick.isPowerOn())
                }
                if (currentState.containsKey(stick.getFanSpeedCommand())) {

                    when (stick.getFanSpeedState()) {
                        1 -> view?.showFanStrength(1)
                        2 -> view?.showFanStrength(2)
                        3 -> view?.showFanStrength(3)
                        4 -> view?.showFanStrength(0)
                    }
                }
                // The view gets the stick's mode as returned by getMode, unlike mainModeChanged,
                // which converts through getModeValue.
                if (currentState.containsKey(stick.getModeCommand())) {
                    view?.showMainMode(stick.getMode())
                }

            }
        }

    }

    fun openSettings(): Job = presenterScope.launch {
        // Waits for the active house and allows settings only for an extended guest or the owner.
        if (houseManager.requireActiveHouse().isExtendedGuestOrOwner()) view?.openSettings()
        else view?.showNoAccess()
    }

    fun openTimers() = view?.openTimers()

    fun setAutoFanSpeed() {

        // Toggles between fan state 4 and state 1 by comparing device values. If the current value
        // equals state 4's value, state 1's value is sent; otherwise state 4's value is sent.
        if (stick.getFanSpeedValue(stick.getFanSpeedState()) == stick.getFanSpeedValue(4)) {
            RequestManager.requestManagerScope.launch {
                RequestManager.send(naturalId, stick.getFanSpeedCommand(), stick.getFanSpeedValue(1))
            }
        } else {
            RequestManager.requestManagerScope.launch {
                RequestManager.send(naturalId, stick.getFanSpeedCommand(), stick.getFanSpeedValue(4))
            }
        }
    }

    fun setFanSpeed(fanSpeed: Int) {
        RequestManager.requestManagerScope.launch {
            RequestManager.send(naturalId, stick.getFanSpeedCommand(), stick.getFanSpeedValue(fanSpeed))
        }
    }

    /**
     * Progress is an offset from the minimum temperature: with a minimum of 16.0 and progress 5,
     * the label shows 21 and 21 is sent. When shouldSend is false, only the label changes.
     */
    fun tempProgressChanged(progress: Int, shouldSend: Boolean) {

        view?.showTemp(stick.getMinTemp().toInt() + progress)

        if (shouldSend) {
            RequestManager.requestManagerScope.launch {

                RequestManager.send(naturalId, stick.getSetTempCommand(), (progress + stick.getMinTemp()).roundToInt())
            }
        }

    }

    override fun bind(view: ConditionerControlView) {
        super.bind(view)

        loadNameAndImage()

        this.view?.run {
            // The slider range ends at 30 degrees; with a minimum of 16 this gives 14 steps.
            showTempLimits(30 - stick.getMinTemp().toInt())

            if (stick.stickType == "midea") {

                showMideaEcoMode(stick.isEco)
                showMideaSleepMode(stick.isSleepFunc)
                showMideaTurboMode(stick.isTurbo)
                showMideaHeatEightMode(stick.isEight_Hot)

            } else if (stick.stickType == "haier") {

                showHaierHealthMode(stick.isHaierHealth)
                showHaierHeatMode(stick.isHaierHeating)
                showHaierHumidMode(stick.isHaierHumidification)

            } else if (stick.stickType == "haier2") {

                showHaier2TurboMode(stick.isHaier2Turbo)
            }

            // Uses the same clamping as onChange, so the first draw matches later updates.
            if (stick.getSetTemp() < stick.getMinTemp()) {
                showTemp(stick.getMinTemp().toInt())
            } else {
                showTemp(stick.getSetTemp())
            }
            if (stick.getSetTemp() < stick.getMinTemp()) {
                showTempProgress(0)
            } else {
                showTempProgress(stick.getSetTemp() - stick.getMinTemp().toInt())
            }
            showPower(stick.isPowerOn())
            updateFanStrength()
            showMainMode(stick.getMode())
            // Matches the three fan levels that updateFanStrength passes through directly.
            showMaxPartFanSpeed(3)
        }

    }

}
