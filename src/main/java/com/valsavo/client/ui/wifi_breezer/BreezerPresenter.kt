/*
 * Keeps the live state of one breezer in BehaviorRelays and renders it through Rx subscriptions
 * observed on the main thread. bind fills the relays from the cached device, sets up the view
 * subscriptions and registers the presenter as a text-message listener. unbind removes that
 * listener. onChange receives state maps keyed by "breezer:..." strings, ignores other device ids
 * and writes into the relays, which redraws the view. User actions are sent as requests under
 * those same keys, but only while the device is connected and shows no critical error.
 */
package com.valsavo.client.ui.wifi_breezer

import android.annotation.SuppressLint
import android.content.Intent

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.house.HouseManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.wifiDevices.common.Utils
import com.valsavo.client.wifiDevices.localModels.devices.WifiStick
import com.valsavo.client.wifiDevices.services.RequestManager
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersActivity
import com.valsavo.client.wifiDevices.utils.DeviceManager

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.addTo

class BreezerPresenter(private val id: String)
    : BasePresenter<IBreezerView>(), Utils.ITextMessageListener {

    /**
     * The HEATER_* values are the results of the heater `when` in subscribeView. The MODE_* values
     * are compared with the damper position received under "breezer:damperPos", and only MODE_REC
     * is checked here.
     */
    companion object {
        const val HEATER_ON = 0
        const val HEATER_OFF = 1
        const val HEATER_UNAVAILABLE = 2
        const val HEATER_INVISIBLE = 3

        const val MODE_REC = 0
        const val MODE_MIX = 1
        const val MODE_FLW = 2
    }

    fun deviceId() : String = id

    /**
     * Every relay starts with a default value. Because of this, each combineLatest below emits as
     * soon as it is subscribed, and every `.value` read in this class gets a non-null value. The
     * relays change only in bind and onChange.
     */
    private val connection = BehaviorRelay.createDefault(false)
    private val heater = BehaviorRelay.createDefault(false)
    private val power = BehaviorRelay.createDefault(false)
    private val error = BehaviorRelay.createDefault(0)
    private val speed = BehaviorRelay.createDefault(0)
    private val mode = BehaviorRelay.createDefault(0)
    private val temp = BehaviorRelay.createDefault(0)

    /**
     * tempIn holds a Byte, so incoming values are narrowed with toByte. For example, 200 would
     * become -56.
     */
    private val tempIn = BehaviorRelay.createDefault(0.toByte())
    private val tempOut1 = BehaviorRelay.createDefault(0)
    private val tempOut2 = BehaviorRelay.createDefault(0)

    override fun bind(view: IBreezerView) {
        super.bind(view)

        // No name is shown when there is no active house, no such device or no name.
        HouseManager.getInstance().activeHouse?.getWifiDevice(id)?.let {
            it.name
        }?.let { view.showDeviceName(it) }

        // When no device is cached, connection, power and heater are set to false, and the other
        // relays keep whatever values they already hold.
        val wifiStick = DeviceManager.getDevice(id) as WifiStick?
        connection.accept(wifiStick?.isOnline ?: false)
        power.accept(wifiStick?.breezerOn ?: false)
        heater.accept(wifiStick?.breezerHeater ?: false)
        wifiStick?.apply { mode.accept(breezerMode) }
        wifiStick?.apply { error.accept(breezerError) }
        wifiStick?.apply { temp.accept(breezerSetTemp) }
        wifiStick?.apply { speed.accept(breezerFanSpeed) }
        wifiStick?.apply { tempIn.accept(breezerTemperatureIn) }
        wifiStick?.apply { tempOut1.accept(breezerTemperatureOut1) }
        wifiStick?.apply { tempOut2.accept(breezerTemperatureOut2) }

        // The subscriptions are created after the relays are filled, so their first emissions
        // already reflect the device's stored state.
        subscribeView()
        DeviceManager.subscribeTextMessage(this)
    }

    @SuppressLint("CheckResult")
    private fun subscribeView() {
        // The outdoor temperature shown is the average of the two sensors, truncated by toInt. For
        // example, 21 and 24 give 22.5, which is shown as 22.
        Flowable.combineLatest(
            tempOut1.toFlowable(BackpressureStrategy.LATEST),
            tempOut2.toFlowable(BackpressureStrategy.LATEST),
            BiFunction<Int, Int, Float> { o1, o2 -> (o1 + o2) / 2f }
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { view?.showTemperatureOut(it.toInt()) },
                { AndroidUtils.log(it) }
            )
            .addTo(viewCompositeDisposable)

        tempIn.toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { view?.showTemperatureIn(it) },
                { AndroidUtils.log(it) }
            )
            .addTo(viewCompositeDisposable)

        temp.toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view?.showTemperature(it)
                },
                { AndroidUtils.log(it) }
            )
            .addTo(viewCompositeDisposable)

        speed.toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view?.showFanSpeed(it)
                },
                { AndroidUtils.log(it) }
            )
            .addTo(viewCompositeDisposable)

        // The error is always shown. Power is shown only when connected and no critical error is
        // present. Power is never false together with a rendered error code from onChange, because
        // onChange forces power off whenever an error code arrives.
        Flowables.combineLatest(
            power.toFlowable(BackpressureStrategy.LATEST),
            connection.toFlowable(BackpressureStrategy.LATEST),
            error.toFlowable(BackpressureStrategy.LATEST)
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val critical = isCriticalError(it.third)
                    view?.showError(it.third, critical)
                    view?.showConnection(
                        connect = it.second,
                        power = power.value,
                        error = critical
                    )
                    if (it.second && !critical) {
                        view?.showPower(
                            power = it.first,
                            connection = it.second,
                            speed = speed.value
                        )
                    }
                },
                { AndroidUtils.log(it) }
            )
            .addTo(viewCompositeDisposable)

        // The order of the `when` matters: with power off the heater is hidden whatever the mode.
        // For example, power on, mode MIX and heater false gives HEATER_OFF. The temperature seek
        // circle shows only when power and heater are on and the mode is not MODE_REC.
        Flowables.combineLatest(
            power.toFlowable(BackpressureStrategy.LATEST),
            heater.toFlowable(BackpressureStrategy.LATEST),
            mode.toFlowable(BackpressureStrategy.LATEST)
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The heater cannot be used in recirculation mode
                    val heaterState = when {
                        !it.first -> HEATER_INVISIBLE
                        it.third == MODE_REC -> HEATER_UNAVAILABLE
                        it.second -> HEATER_ON
                        else -> HEATER_OFF
                    }
                    view?.showHeater(heaterState)
                    view?.showSeekCircleAndTemp(
                        isVisible = it.first && it.second && it.third != MODE_REC
                    )
                },
                { AndroidUtils.log(it) }
            )
            .addTo(viewCompositeDisposable)

        // power.value is read at the moment a mode is emitted. A power change alone therefore does
        // not re-render the mode; only a new mode value does.
        mode.toFlowable(BackpressureStrategy.BUFFER)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { view?.showMode(mode = it, power = power.value) },
                { AndroidUtils.log(it) }
            )
            .addTo(viewCompositeDisposable)
    }

    override fun unbind() {
        super.unbind()
        DeviceManager.unsubscribeTextMessage(this)
    }

    /**
     * Each key is optional and handled on its own. "breezer:on", "breezer:heater" and "online"
     * must hold Booleans, and the other keys must hold Numbers.
     */
    override fun onChange(devId: String?, currentState: MutableMap<String, Any>) {
        if (id != devId) return
        if (currentState.containsKey("breezer:on")) power.accept(currentState["breezer:on"] as Boolean)
        if (currentState.containsKey("breezer:heater")) heater.accept(currentState["breezer:heater"] as Boolean)
        if (currentState.containsKey("breezer:fanSpeed")) speed.accept((currentState["breezer:fanSpeed"] as Number).toInt())
        if (currentState.containsKey("breezer:damperPos")) mode.accept((currentState["breezer:damperPos"] as Number).toInt())
        // Any error-code report turns power off, even when the code is 0.
        if (currentState.containsKey("breezer:errorCode")) {
            error.accept((currentState["breezer:errorCode"] as Number).toInt())
            power.accept(false)
        }
        if (currentState.containsKey("breezer:setTemp")) temp.accept((currentState["breezer:setTemp"] as Number).toInt())
        if (currentState.containsKey("breezer:temper:in")) tempIn.accept((currentState["breezer:temper:in"] as Number).toByte())
        if (currentState.containsKey("breezer:temper:out1")) tempOut1.accept((currentState["breezer:temper:out1"] as Number).toInt())
        if (currentState.containsKey("breezer:temper:out2")) tempOut2.accept((currentState["breezer:temper:out2"] as Number).toInt())
        // An offline report resets power, error, mode and set temperature to their defaults. Any
        // message without an "online" key is taken as proof that the device is connected.
        if (currentState.containsKey("online")) {
            val connect = currentState["online"] as Boolean
            connection.accept(connect)
            if (!connect) {
                power.accept(false)
                error.accept(0)
                mode.accept(0)
                temp.accept(0)
            }
        } else {
            if (!connection.value) connection.accept(true)
        }
    }

    // Error codes 1..15 block any control of the device
    private fun isCriticalError(error: Int) : Boolean = error in 1..15

    /**
     * Unlike the other actions, opening the mode dialog also requires the power to be on.
     */
    fun openModeClick() {
        if (connection.value) {
            if (power.value) {
                if (!isCriticalError(error.value))
                    view?.openModeDialog(mode.value)
            }
        }
    }

    fun openTimers() {
        if (connection.value) {
            if (!isCriticalError(error.value))
                // context() must be non-null here, otherwise the !! throws.
                context()!!.startActivity(Intent(context()!!, TimersActivity::class.java).putExtra("id", id))
        }
    }

    /**
     * Only a request is sent. The relays change when the device reports back through onChange.
     */
    fun turnOn(on: Boolean) {
        if (connection.value) {
            if (!isCriticalError(error.value))
                RequestManager
                    .getInstance()
                    .sendRequest(id, "breezer:on", on)
        }
    }

    fun turnOnHeater(on: Boolean) {
        if (connection.value) {
            if (!isCriticalError(error.value))
                RequestManager
                .getInstance()
                .sendRequest(id, "breezer:heater", on)
        }
    }

    fun setTemperature(temperature: Int) {
        if (connection.value) {
            if (!isCriticalError(error.value))
                RequestManager
                    .getInstance()
                    .sendRequest(id, "breezer:setTemp", temperature)
        }
    }

    fun setSpeed(s: Int) {
        if (connection.value) {
            if (!isCriticalError(error.value))
                RequestManager
                    .getInstance()
                    .sendRequest(id, "breezer:fanSpeed", s)
        }
    }

    /**
     * The mode is sent under the "breezer:damperPos" key, which is the same key that onChange
     * reads into the mode relay.
     */
    fun setMode(mode: Int) {
        if (connection.value) {
            if (!isCriticalError(error.value))
                RequestManager
                    .getInstance()
                    .sendRequest(id, "breezer:damperPos", mode)
        }
    }
}
