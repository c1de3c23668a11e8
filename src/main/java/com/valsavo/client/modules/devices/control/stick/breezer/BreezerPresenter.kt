/*
 * Presenter for a breezer device screen that keeps each reported value in its own MutableStateFlow
 * and turns combinations of them into view calls. bind seeds the flows from the cached stick,
 * starts the collectors in subscribeView, and only then subscribes to text messages, so onChange
 * never runs before collectors exist. onChange maps incoming state keys onto the same flows.
 * Commands go out through RequestManager only while online and with no error code in errorRange.
 * The "breezer4s" stick type uses different keys and heater encoding from the other stick types.
 */
package com.valsavo.client.modules.devices.control.stick.breezer

import androidx.compose.runtime.internal.StabilityInferred
import com.valsavo.client.base.devices.wifi.model.WifiStick
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class BreezerPresenter(private val naturalId: String, private val stickType: String) :
    BasePresenter<IBreezerView>(), ITextMessageListener {

    /**
     * Stays false until bind or onChange sets it, so every command is ignored before the first
     * update.
     */
    private var online: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Looked up once at construction. turnOn and turnOnHeater read their toggle source from this
     * cached object, not from the flows.
     */
    private val stick:WifiStick? = DeviceManager.getDeviceByNaturalId(naturalId) as WifiStick?
    private var errorCode: MutableStateFlow<Int> = MutableStateFlow(0)
    private var heaterOn: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private var damperPos: MutableStateFlow<Int> = MutableStateFlow(0)
    private var powerOn: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private var fanSpeed: MutableStateFlow<Int> = MutableStateFlow(0)
    private var setTemp: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * Held as Byte because onChange and bind narrow with toByte; a reported 300 would become 44.
     */
    private var temperatureIn: MutableStateFlow<Byte> = MutableStateFlow(0)
    private var temperatureOut1: MutableStateFlow<Int> = MutableStateFlow(0)
    private var temperatureOut2: MutableStateFlow<Int> = MutableStateFlow(0)

    private fun subscribeView() {

        // Shows the integer part of the mean of both outlet readings, e.g. 21 and 24 give 22.5f,
        // shown as 22.
        combine(
            temperatureOut1, temperatureOut2
        ) { t1, t2 -> (t1 + t2) / 2f }.flowOn(
            dispatcherIO
        ).onEach { temp: Float ->
            view?.showTemperatureOut(temp.toInt())
        }.flowOn(Dispatchers.Main)
            .launchIn(presenterScope)

        temperatureIn.onEach { temp: Byte ->
            view?.showTemperatureIn(temp)
        }.flowOn(Dispatchers.Main)
            .launchIn(presenterScope)

        setTemp.onEach { temp: Int ->
            view?.showTemperature(temp)
        }.flowOn(Dispatchers.Main)
            .launchIn(presenterScope)

        fanSpeed.onEach { speed: Int ->
            view?.showFanSpeed(speed)
        }.flowOn(Dispatchers.Main)
            .launchIn(presenterScope)

        // Codes 1..15 count as errors; 0 or 16 do not. showPower is called only when online and
        // error-free, so otherwise the last power display is left as it was.
        combine(
            powerOn, online, errorCode
        ) { power: Boolean, online: Boolean, errorCode: Int ->
            val isError = errorCode in errorRange

            view?.showError(errorCode, isError)
            view?.showConnection(online, power, isError)

            if (online && !isError) {
                // fanSpeed is read, not combined, so a fan speed change alone does not call
                // showPower again.
                view?.showPower(power, online, fanSpeed.value)
            }
        }.flowOn(Dispatchers.Main)
            .launchIn(presenterScope)

        // Branch order matters: power off hides everything first. Next come the modes without a
        // heater (damperPos 0 on "breezer3c", 1 on "breezer4s"), then heater on, else off.
        // Example: "breezer4s", power on, damperPos 1, heater true gives HEATER_UNAVAILABLE.
        combine(
            powerOn, heaterOn, damperPos
        ) { power: Boolean, heater: Boolean, mode: Int ->
            when {
                !power -> {
                    view?.showHeater(HEATER_INVISIBLE)

                    view?.showSeekCircleAndTemp(false)
                }

                stickType == "breezer3c" && mode == 0 || stickType == "breezer4s" && mode == 1 -> {
                    view?.showHeater(HEATER_UNAVAILABLE)

                    view?.showSeekCircleAndTemp(false)
                }

                heater -> {
                    view?.showHeater(HEATER_ON)

                    // Since the previous branch already took the heaterless modes, this is true
                    // for "breezer3c" and "breezer4s" and false for any other stickType.
                    val hasTemp =
                        ((stickType == "breezer3c" && mode != 0) || (stickType == "breezer4s" && mode != 1))

                    view?.showSeekCircleAndTemp(hasTemp)
                }

                else -> {
                    view?.showHeater(HEATER_OFF)

                    view?.showSeekCircleAndTemp(false)
                }
            }
        }.flowOn(Dispatchers.Main)
            .launchIn(presenterScope)

        // powerOn is sampled, so a power change alone does not call showMode again.
        damperPos.onEach { view?.showMode(it, powerOn.value) }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    /**
     * Ignores messages for other devices. Each present key is cast to the expected type, and a
     * value of another type throws. Keys from both naming sets feed the same flows, so if one map
     * holds both, the later check in this method wins. StateFlow skips equal values, so repeated
     * reports do not re-notify the view.
     */
    override fun onChange(naturalId: String, currentState: Map<String, Any>) {
        if (this.naturalId != naturalId) {
            return
        }

        if (currentState.containsKey("breezer:on")) {
            (currentState.get("breezer:on") as Boolean)
                .let { powerOn.tryEmit(it) }
        }

        if (currentState.containsKey("breezer:fanSpeed")) {
            (currentState.get("breezer:fanSpeed") as Number)
                .let { fanSpeed.tryEmit(it.toInt()) }
        }

        if (currentState.containsKey("breezer:damperPos")) {
            (currentState.get("breezer:damperPos") as Number)
                .let { damperPos.tryEmit(it.toInt()) }
        }

        if (currentState.containsKey("breezer:heater")) {
            (currentState.get("breezer:heater") as Boolean)
                .let { heaterOn.tryEmit(it) }
        }

        if (currentState.containsKey("breezer:errorCode")) {
            (currentState.get("breezer:errorCode") as Number)
                .let { errorCode.tryEmit(it.toInt()) }
            // A reported error code in errorRange also forces power off in the UI until a later
            // "breezer:on" arrives.
            if (errorCode.value in errorRange) powerOn.tryEmit(false)
        }

        if (currentState.containsKey("breezer:setTemp")) {
            (currentState.get("breezer:setTemp") as Number)
                .let { setTemp.tryEmit(it.toInt()) }
        }

        if (currentState.containsKey("breezer:temper:in")) {
            (currentState.get("breezer:temper:in") as Number)
                .let { temperatureIn.tryEmit(it.toByte()) }
        }

        if (currentState.containsKey("breezer:temper:out1")) {
            (currentState.get("breezer:temper:out1") as Number)
                .let { temperatureOut1.tryEmit(it.toInt()) }
        }

        if (currentState.containsKey("breezer:temper:out2")) {
            (currentState.get("breezer:temper:out2") as Number)
                .let { temperatureOut2.tryEmit(it.toInt()) }
        }

        // Mode 0 means the heater is on, the same reading bind uses for breezerHeater4S.
        if (currentState.containsKey("breezer:heater:mode")) {
            (currentState.get("breezer:heater:mode") as Number)
                .let { heaterOn.tryEmit(it.toInt() == 0) }
        }

        if (currentState.containsKey("breezer:temp:set")) {
            (currentState.get("breezer:temp:set") as Number)
                .let { setTemp.tryEmit(it.toInt()) }
        }

        if (currentState.containsKey("breezer:error")) {
            (currentState.get("breezer:error") as Number)
                .let { errorCode.tryEmit(it.toInt()) }
            // Same rule as "breezer:errorCode": an error in errorRange drops powerOn.
            if (errorCode.value in errorRange) powerOn.tryEmit(false)
        }

        if (currentState.containsKey("breezer:temp:in")) {
            (currentState.get("breezer:temp:in") as Number)
                .let { temperatureIn.tryEmit(it.toByte()) }
        }

        // A single outlet reading goes to both flows, so the shown average equals it.
        if (currentState.containsKey("breezer:temp:out")) {
            (currentState.get("breezer:temp:out") as Number).let { temp: Number ->
                temperatureOut1.tryEmit(temp.toInt())
                temperatureOut2.tryEmit(temp.toInt())
            }
        }

        // Going offline also zeroes power, error, damper position and set temperature, so the view
        // drops them until new values arrive.
        if (currentState.containsKey("online")) {
            (currentState["online"] as Boolean).let {
                online.tryEmit(it)
                if (!it) {
                    powerOn.tryEmit(false)
                    errorCode.tryEmit(0)
                    damperPos.tryEmit(0)
                    setTemp.tryEmit(0)
                }
            }
        } else if (!online.value) {
            online.tryEmit(true)
        }
    }

    /**
     * Unlike the setters, opening the mode dialog also requires power to be on.
     */
    fun openModeClick() {
        if (online.value && powerOn.value && errorCode.value !in errorRange) {
            view?.openModeDialog(damperPos.value)
        }
    }

    /**
     * Only extended guests or owners of the active house get the settings screen; anyone else sees
     * showNoAccess.
     */
    fun openSettings() = presenterScope.launch {
        val house = houseManager.requireActiveHouse()

        if (house.isExtendedGuestOrOwner()) {
            view?.openSettings()
        } else {
            view?.showNoAccess()
        }
    }

    fun openTimers() = view?.openTimers()

    /**
     * The setters emit nothing locally. The flows change only through bind or a later onChange.
     */
    fun setMode(mode: Int) {
        if (online.value && errorCode.value !in errorRange) {
            RequestManager.requestManagerScope.launch {
                RequestManager.send(naturalId, "breezer:damperPos", mode)
            }
        }
    }

    fun setSpeed(speed: Int) {
        if (online.value && errorCode.value !in errorRange) {
            RequestManager.requestManagerScope.launch {
                RequestManager.send(naturalId, "breezer:fanSpeed", speed)
            }
        }
    }

    /**
     * The key matches the stick type: "breezer4s" uses "breezer:temp:set", others
     * "breezer:setTemp", the same split onChange reads.
     */
    fun setTemperature(temperature: Int) {
        if (online.value && errorCode.value !in errorRange) {
            if (stickType == "breezer4s") {
                RequestManager.requestManagerScope.launch {
                    RequestManager.send(naturalId, "breezer:temp:set", temperature)
                }
            } else {
                RequestManager.requestManagerScope.launch {
                    RequestManager.send(naturalId, "breezer:setTemp", temperature)
                }
            }
        }
    }

    /**
     * Sends the opposite of the cached power state; with no stick, isPowerOn is never consulted
     * and true is sent.
     */
    fun turnOn() {
        if (online.value && errorCode.value !in errorRange) {
            RequestManager.requestManagerScope.launch {
                RequestManager.send(naturalId, "breezer:on", stick?.isPowerOn() != true)
            }
        }
    }

    /**
     * For "breezer4s", 1 (off) sends 0 (on) and anything else, including no stick, sends 1. For
     * other types the boolean is inverted, and no stick sends true.
     */
    fun turnOnHeater() {
        if (online.value && errorCode.value !in errorRange) {
            if (stickType == "breezer4s") {
                RequestManager.requestManagerScope.launch {
                    RequestManager.send(
                        naturalId,
                        "breezer:heater:mode",
                        if (stick?.breezerHeater4S == 1) 0 else 1
                    )
                }
            } else {
                RequestManager.requestManagerScope.launch {
                    RequestManager.send(
                        naturalId,
                        "breezer:heater",
                        stick?.breezerHeater3S != true
                    )
                }
            }
        }
    }

    /**
     * Stops onChange deliveries once the view is detached.
     */
    override fun unbind() {
        super.unbind()
        DeviceManager.unsubscribeTextMessage(this)
    }

    /**
     * With no active house the launch returns early: no name, no seeded values, no collectors and
     * no message subscription.
     */
    override fun bind(view: IBreezerView) {
        super.bind(view)
        presenterScope.launch {
            val house = houseManager.getActiveHouse() ?: return@launch

            val deviceEntity = WiFiEntityRepository.getFirstDeviceByNatural(
                naturalId,
                house.id
            )

            deviceEntity?.name?.let { view.showDeviceName(it) }

            deviceEntity?.icon?.let { view.setImage(it) }

            // A missing stick reads as offline with power off.
            online.tryEmit(stick?.isOnline == true)

            powerOn.tryEmit(stick?.breezerOn == true)

            if (stickType == "breezer4s") {
                heaterOn.tryEmit(stick?.breezerHeater4S == 0)

            } else {
                heaterOn.tryEmit(stick?.breezerHeater3S == true)

            }

            // Without a stick these flows keep their previous values, which start at 0.
            stick?.let { damperPos.tryEmit(it.breezerMode) }
            stick?.let { errorCode.tryEmit(it.breezerError) }
            stick?.let { setTemp.tryEmit(it.breezerSetTemp) }
            stick?.let { fanSpeed.tryEmit(it.breezerFanSpeed) }
            stick?.let { temperatureIn.tryEmit(it.breezerTemperatureIn.toByte()) }
            stick?.let { temperatureOut1.tryEmit(it.breezerTemperatureOut1) }
            stick?.let { temperatureOut2.tryEmit(it.breezerTemperatureOut2) }

            subscribeView()

            DeviceManager.subscribeTextMessage(this@BreezerPresenter)
        }
    }

    companion object {
        /**
         * Mode numbering differs per type: 1 is mix on 3S but recirculation on 4S, the damperPos
         * where "breezer4s" has no heater.
         */
        const val MODE_REC_3S: Int = 0
        const val MODE_MIX_3S: Int = 1
        const val MODE_FLW_3S: Int = 2
        const val MODE_REC_4S: Int = 1
        const val MODE_FLW_4S: Int = 0
        /**
         * Codes from 1 through 15 block commands and force power off in onChange; 0 and values
         * above 15 do not.
         */
        private val errorRange = 1..15
        /**
         * Values passed to showHeater by the heater combine in subscribeView.
         */
        const val HEATER_ON: Int = 0
        const val HEATER_OFF: Int = 1
        const val HEATER_UNAVAILABLE: Int = 2
        const val HEATER_INVISIBLE: Int = 3
    }

    /**
     * Exposes the natural id this presenter was created for.
     */
    fun deviceId() = naturalId
}
