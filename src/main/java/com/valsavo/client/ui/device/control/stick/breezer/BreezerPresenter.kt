/*
 * Shows the live state of one breezer device and sends the user's commands to it. bind attaches
 * the view, loads the title and image for the active house, and seeds every BehaviorRelay from the
 * cached WifiStick. It then subscribes the relays to view setters on the main thread and registers
 * for device updates. onDeviceStateChanged feeds each reported key into its relay, and the
 * subscriptions redraw the view. The set and turn methods check connection and error before
 * launching a request; the relays change only when bind runs or the device reports state, not when
 * a request is sent.
 */
package com.valsavo.client.ui.device.control.stick.breezer

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.Di
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.devices.command_interactors.ITextMessageListener
import com.valsavo.client.modules.devices.wifi.localModels.devices.WifiStick
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.appScope
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * id selects both the cached stick and the incoming updates; stickType switches between the
 * breezer3c and breezer4s key names and mode numbering.
 */
class BreezerPresenter(
    private val id: String,
    private val stickType: String,
) : BasePresenter<IBreezerView>(), ITextMessageListener {
    /**
     * The MODE values are not referenced; the code below compares mode against the literals 0 and
     * 1 instead. The HEATER values are what setTemperature on the view receives.
     */
    companion object {
        const val MODE_REC_3S = 0
        const val MODE_MIX_3S = 1
        const val MODE_FLW_3S = 2
        const val MODE_REC_4S = 1
        const val MODE_FLW_4S = 0
        const val HEATER_ON = 0
        const val HEATER_OFF = 1
        const val HEATER_UNAVAILABLE = 2
        const val HEATER_INVISIBLE = 3

        /**
         * The range is inclusive: codes 1 to 15 count as errors, while 0 and anything from 16 up
         * do not.
         */
        private val ERROR_CODES = 1..15
    }

    private val houseManager: HouseManager by Di.inject()

    /**
     * Starts false, so every command method returns early until bind or an update reports the
     * device online.
     */
    private val connection = BehaviorRelay.createDefault(false)
    /**
     * Looked up once at construction and may be null; the command methods read its fields when
     * their coroutine runs.
     */
    private val stick = DeviceManager.getDevice(id) as WifiStick?
    private val error = BehaviorRelay.createDefault(0)
    private val heater = BehaviorRelay.createDefault(false)
    private val mode = BehaviorRelay.createDefault(0)
    private val power = BehaviorRelay.createDefault(false)
    private val speed = BehaviorRelay.createDefault(0)
    private val setTemp = BehaviorRelay.createDefault(0)
    private val tempIn = BehaviorRelay.createDefault<Byte>(0)
    private val tempOut1 = BehaviorRelay.createDefault(0)
    private val tempOut2 = BehaviorRelay.createDefault(0)

    private fun isErrorCode(code: Int) = code in ERROR_CODES

    private fun subscribeToStreams() {
        // Averages the two outlet readings, and the view truncates the result, e.g. 20 and 23 give
        // 21.5, shown as 21.
        Flowable.combineLatest(
            tempOut1.toFlowable(BackpressureStrategy.LATEST),
            tempOut2.toFlowable(BackpressureStrategy.LATEST)
        ) { t1: Int, t2: Int ->
            (t1 + t2) / 2.0f
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(
            { currentView()?.setFanSpeed(it.toInt()) },
            AndroidUtils::log
        ).addTo(disposables())

        tempIn.toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                { currentView()?.setErrorCode(it.toByte()) },
                AndroidUtils::log
            ).addTo(disposables())

        setTemp.toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                { currentView()?.setTimer(it) },
                AndroidUtils::log
            ).addTo(disposables())

        speed.toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                { currentView()?.setMode(it) },
                AndroidUtils::log
            ).addTo(disposables())

        // Fires whenever power, connection or error changes; it.first is power, it.second
        // connection, it.third the error code.
        Flowables.combineLatest(
            power.toFlowable(BackpressureStrategy.LATEST),
            connection.toFlowable(BackpressureStrategy.LATEST),
            error.toFlowable(BackpressureStrategy.LATEST)
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                // For example, an error of 3 sets isError, while 0 or 16 do not.
                val isError = isErrorCode(it.third)
                currentView()?.setSpeedEnabled(it.third, isError)
                // Reads power from the relay's current value instead of the tuple, which holds the
                // same latest value.
                currentView()?.setOptions(it.second, power.value!!, isError)
                // Timer options refresh only while connected and error-free, so otherwise the view
                // keeps whatever it showed last.
                if (it.second && !isError)
                    currentView()?.setTimerOptions(it.first, it.second, speed.value!!)
            },
            AndroidUtils::log
        ).addTo(disposables())

        Flowables.combineLatest(
            power.toFlowable(BackpressureStrategy.LATEST),
            heater.toFlowable(BackpressureStrategy.LATEST),
            mode.toFlowable(BackpressureStrategy.LATEST)
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                // The heater cannot be used in the recirculation mode of either model
                currentView()?.setTemperature(
                    when {
                        // Checked in order: power off hides the heater, then a recirculation
                        // position blocks it, e.g. breezer3c with mode 0 or breezer4s with mode 1
                        // yields HEATER_UNAVAILABLE even when heater is true.
                        !it.first -> HEATER_INVISIBLE
                        (stickType == "breezer3c" && it.third == 0) || (stickType == "breezer4s" && it.third == 1) -> HEATER_UNAVAILABLE
                        it.second -> HEATER_ON
                        else -> HEATER_OFF
                    }
                )
                // True only when power and heater are both on and the damper is not in the model's
                // recirculation position.
                currentView()?.setPower(
                    it.first == true && it.second == true && ((stickType == "breezer3c" && it.third != 0) || (stickType == "breezer4s" && it.third != 1))
                )
            }, AndroidUtils::log
        ).addTo(disposables())

        // Uses BUFFER, unlike the other streams, so every mode change reaches the view rather than
        // only the latest one.
        mode.toFlowable(BackpressureStrategy.BUFFER)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { currentView()?.setSwingEnabled(it, power.value!!) },
                AndroidUtils::log
            ).addTo(disposables())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops update delivery once the presenter is destroyed; registration happens in bind.
        DeviceManager.unregister(this)
    }

    fun bind(view: IBreezerView) {
        attachView(view)
        scope().launch {
            // With no active house the coroutine ends here, so no relay is seeded, nothing is
            // subscribed and no updates are registered.
            val house = houseManager.getActiveHouse() ?: return@launch
            val device = WiFiEntityRepository.getDeviceEntity(id, house.id)
            device?.name?.let { view.showTitle(it) }
            device?.img?.let { view.showMessage(it) }
            connection.accept(stick?.isOnline() == true)
            power.accept(stick?.breezerOn == true)
            if (stickType == "breezer4s")
                // breezer4s reports a numeric heater mode where 0 means on; other models report a
                // boolean.
                heater.accept(stick?.breezerHeaterMode == 0)
            else
                heater.accept(stick?.let { it.breezerHeater } ?: false)
            // A null stick leaves these relays at their defaults.
            stick?.let { mode.accept(it.breezerDamperPos) }
            stick?.let { error.accept(it.breezerErrorCode) }
            stick?.let { setTemp.accept(it.breezerSetTemp) }
            stick?.let { speed.accept(it.breezerFanSpeed) }
            stick?.let { tempIn.accept(it.breezerTemperIn.toByte()) }
            stick?.let { tempOut1.accept(it.breezerTemperOut1) }
            stick?.let { tempOut2.accept(it.breezerTemperOut2) }
            // Subscribing after seeding means each BehaviorRelay emits its loaded value first, and
            // registering last keeps updates from arriving before the view is wired.
            subscribeToStreams()
            DeviceManager.register(this@BreezerPresenter)
        }
    }

    override fun onDeviceStateChanged(deviceId: String, currentState: Map<String, Any>) {
        // Updates for other devices are ignored.
        if (id != deviceId) {
            return
        }
        // Each key is optional; a value of another type makes its cast throw.
        if (currentState.containsKey("breezer:on")) power.accept(currentState["breezer:on"] as Boolean)
        if (currentState.containsKey("breezer:fanSpeed")) speed.accept((currentState["breezer:fanSpeed"] as Number).toInt())
        if (currentState.containsKey("breezer:damperPos")) mode.accept((currentState["breezer:damperPos"] as Number).toInt())
        if (currentState.containsKey("breezer:heater")) heater.accept((currentState["breezer:heater"] as Boolean))
        // A reported error code in ERROR_CODES forces power off.
        if (currentState.containsKey("breezer:errorCode")) {
            error.accept((currentState["breezer:errorCode"] as Number).toInt())
            // Any error in ERROR_CODES also forces the power relay off, e.g. error 5 hides the
            // heater through the power stream.
            if (error.value in ERROR_CODES) power.accept(false)
        }
        if (currentState.containsKey("breezer:setTemp")) setTemp.accept((currentState["breezer:setTemp"] as Number).toInt())
        if (currentState.containsKey("breezer:temper:in")) tempIn.accept((currentState["breezer:temper:in"] as Number).toByte())
        if (currentState.containsKey("breezer:temper:out1")) tempOut1.accept((currentState["breezer:temper:out1"] as Number).toInt())
        if (currentState.containsKey("breezer:temper:out2")) tempOut2.accept((currentState["breezer:temper:out2"] as Number).toInt())

        // These keys are the breezer4s names for the same relays; heater:mode 0 becomes true and
        // any other number false.
        if (currentState.containsKey("breezer:heater:mode")) heater.accept((currentState["breezer:heater:mode"] as Number).toInt() == 0)
        if (currentState.containsKey("breezer:temp:set")) setTemp.accept((currentState["breezer:temp:set"] as Number).toInt())
        if (currentState.containsKey("breezer:error")) {
            error.accept((currentState["breezer:error"] as Number).toInt())
            if (error.value in ERROR_CODES) power.accept(false)
        }
        if (currentState.containsKey("breezer:temp:in")) tempIn.accept((currentState["breezer:temp:in"] as Number).toByte())
        // A single outlet reading fills both relays, so the averaged value equals it.
        if (currentState.containsKey("breezer:temp:out")) {
            tempOut1.accept((currentState["breezer:temp:out"] as Number).toInt())
            tempOut2.accept((currentState["breezer:temp:out"] as Number).toInt())
        }

        // Going offline also resets power, error, mode and set temperature to their defaults.
        if (currentState.containsKey("online")) {
            val online = currentState["online"] as Boolean
            connection.accept(online)
            if (!online) {
                power.accept(false)
                error.accept(0)
                mode.accept(0)
                setTemp.accept(0)
            }
        } else if (connection.value == false) {
            connection.accept(true)
        }
    }

    fun setMode(mode: Int) {
        // value!! cannot fail because the relay was created with a default.
        connection.value!!.let { connected ->
            if (!connected) return
            // Commands are dropped while the last reported error is in 1..15.
            if (isErrorCode(error.value!!)) return

            // Runs on appScope rather than the presenter's scope; the relays change only when the
            // device reports back.
            appScope().launch {
                RequestManager.setIntValue(id, "breezer:damperPos", mode)
            }
        }
    }

    fun setSpeed(s: Int) {
        connection.value!!.let { connected ->
            if (!connected) return
            if (isErrorCode(error.value!!)) return

            appScope().launch {
                RequestManager.setIntValue(id, "breezer:fanSpeed", s)
            }
        }
    }

    fun setTemperature(temperature: Int) {
        connection.value!!.let { connected ->
            if (!connected) return
            if (isErrorCode(error.value!!)) return
            // The key follows the model, matching the two key sets read in onDeviceStateChanged.
            if (stickType == "breezer4s") {
                appScope().launch {
                    RequestManager.setIntValue(
                        id,
                        "breezer:temp:set", temperature
                    )
                }
            } else {
                appScope().launch {
                    RequestManager.setIntValue(id, "breezer:setTemp", temperature)
                }
            }
        }
    }

    // Toggles the current power state of the device; the argument is not used
    fun turnOn(on: Boolean) {
        connection.value!!.let { connected ->
            if (!connected) return
            if (isErrorCode(error.value!!)) return

            appScope().launch {
                // The toggle reads the stick's isPowerOn, not the power relay; with no stick it
                // requests power on.
                val isOn = !(stick?.isPowerOn() == true)
                RequestManager.setBoolValue(id, "breezer:on", isOn)
            }
        }
    }

    // Toggles the current heater state of the device; the argument is not used
    fun turnOnHeater(on: Boolean) {
        connection.value!!.let { connected ->
            if (!connected) return
            if (isErrorCode(error.value!!)) return
            if (stickType == "breezer4s") {
                appScope().launch {
                    // A heater mode of 1 sends 0, and any other value, including a missing stick,
                    // sends 1.
                    val heating = if (stick?.breezerHeaterMode == 1) 0 else 1
                    RequestManager.setIntValue(
                        id,
                        "breezer:heater:mode", heating
                    )
                }
            } else {
                appScope().launch {
                    // A missing stick counts as not heating, so the request turns the heater on.
                    val isHeating = !(stick?.breezerHeater == true)
                    RequestManager.setBoolValue(id, "breezer:heater", isHeating)
                }
            }
        }
    }
}
