/*
 * Drives the engineering settings screen for one Wi-Fi relay device. It mirrors the device's
 * protection limits, protection statuses, DC flag and online state into behavior relays, and sends
 * edits back through RequestManager. Starting values come from DeviceManager's cached device in
 * the constructor. Later updates arrive through the registered listener, which feeds the same
 * relays. attachView subscribes the view to every relay, and onDestroy unregisters the listener.
 */
package com.valsavo.client.ui.settings.device.wifi.engineer

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.devices.command_interactors.ITextMessageListener
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.appScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch

class EngineerPresenter(val deviceId: String) : BasePresenter<EngineerView>() {
    companion object {
        /**
         * The device's status number is used directly as an index: 0 selects all_fine, 1 warning
         * and 2 protect_done.
         */
        private val statusMessages = listOf(R.string.all_fine, R.string.warning, R.string.protect_done)
    }

    /**
     * Starts true, but init overwrites it with the device's online flag, so a missing device
     * leaves it false.
     */
    private val connected = BehaviorRelay.createDefault(true)
    private val stateListener = ITextMessageListener { devId: String, currentState: Map<String, Any> ->
        onDeviceStateChanged(
            devId,
            currentState
        )
    }

    // Max current
    private val maxCurrent = BehaviorRelay.createDefault(0f)

    // Max temperature
    private val maxTemperature = BehaviorRelay.createDefault(0f)

    // Power status (0, 1, 2)
    private val powerStatus = BehaviorRelay.createDefault(0)
    private val temperatureStatus = BehaviorRelay.createDefault(0)

    /**
     * Upper bound passed to the view with the current limit in refreshMaxCurrent; init lowers it
     * to 12.9 for some products.
     */
    private var ratedCurrent = 14.9f

    private var dcEnabled = BehaviorRelay.createDefault(false)

    init {
        DeviceManager.addStateListener(stateListener)
        val device = DeviceManager.getDevice(deviceId) as? WifiRele

        device?.let { dcEnabled.accept(it.dcEnabled) }
        device?.let { maxCurrent.accept(it.maxCurrent) }
        device?.let { maxTemperature.accept(it.maxTemperature) }
        device?.let { powerStatus.accept(it.powerStatus) }
        device?.let { temperatureStatus.accept(it.temperatureStatus) }

        // wifi_rps_1 devices have a lower rated current
        val productID = device?.getProductId()
        // This is a prefix match, so any product id that begins with this text, including longer
        // ids, gets the lower rating.
        if (productID?.startsWith("wifi_rps_1") == true) {
            ratedCurrent = 12.9f
        }
        // If no WifiRele exists for deviceId this is false, and the first attachView calls
        // disconnect at once because the relay replays its latest value.
        connected.accept(device?.isOnline() ?: false)
    }

    private fun onDeviceStateChanged(
        devId: String,
        currentState: Map<String, Any>
    ) {
        // The listener receives updates for every device, so other ids are ignored. A key missing
        // from the map leaves its relay unchanged.
        if (devId != deviceId) return
        currentState["pwr:dc"]?.let { dcEnabled.accept(it as Boolean) }
        currentState["protect:power:maxI"]?.let { maxCurrent.accept((it as Number).toFloat()) }
        currentState["protect:temper:maxT"]?.let { maxTemperature.accept((it as Number).toFloat()) }
        currentState["protect:power:status"]?.let { powerStatus.accept((it as Number).toInt()) }
        currentState["protect:temper:status"]?.let { temperatureStatus.accept((it as Number).toInt()) }
        currentState["online"]?.let { connected.accept(it as Boolean) }
    }

    private fun showRebootMessage() {
        view?.showMessage(R.string.device_will_be_rebooted_for_apply_settings)
    }

    /**
     * Each relay replays its latest value on subscribe, so the view is filled at once. observeOn
     * makes every view call run on the main thread, whichever thread fed the relay.
     */
    private fun subscribeToState() {
        maxCurrent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onMaxCurrentChanged, AndroidUtils::log)
            .addTo(dm)

        maxTemperature
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onMaxTemperatureChanged, AndroidUtils::log)
            .addTo(dm)

        powerStatus
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onPowerStatusChanged, AndroidUtils::log)
            .addTo(dm)

        temperatureStatus
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onTemperatureStatusChanged, AndroidUtils::log)
            .addTo(dm)

        dcEnabled
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onDcChanged, AndroidUtils::log)
            .addTo(dm)

        // Only false values pass, so coming back online does nothing here; only a drop, or an
        // offline start, reaches onConnectionLost.
        connected
            .filter { it.not() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onConnectionLost, AndroidUtils::log)
            .addTo(dm)
    }

    private fun onMaxCurrentChanged(current: Float) {
        view?.showCurrentValue(current)
    }

    private fun onMaxTemperatureChanged(temperature: Float) {
        view?.showTemperatureValue(temperature)
    }

    private fun onPowerStatusChanged(status: Int) {
        view?.showPowerStatus(statusMessages[status])
    }

    private fun onTemperatureStatusChanged(status: Int) {
        view?.showTemperatureStatus(statusMessages[status])
    }

    private fun onDcChanged(dc: Boolean) {
        view?.showConnectionState(dc)
    }

    private fun onConnectionLost(isConnected: Boolean) {
        view?.disconnect()
    }

    override fun attachView(view: EngineerView) {
        super.attachView(view)
        // Subscriptions are made again on each attach and collected in dm.
        subscribeToState()
    }

    fun refreshMaxCurrent() {
        view?.let {
            // The relay was created with a default value, so value is never null here.
            it.showMaxCurrent(maxCurrent.value!!, ratedCurrent)
        }
    }

    fun refreshDc() {
        view?.let {
            it.showDc(dcEnabled.value!!)
        }
    }

    fun refreshMaxTemperature() {
        view?.let {
            // 100f is the fixed upper bound for the temperature editor.
            it.showMaxTemperature(maxTemperature.value!!, 100f)
        }
    }

    fun setDc(dc: Boolean) {
        appScope().launch {
            RequestManager.setBooleanParam(deviceId, "pwr:dc", dc)
        }
    }

    fun setMaxCurrent(value: Float) {
        // Values below 0.5 are rejected without a request; for example, 0.4 shows wrong_value.
        if (value < 0.5f) {
            view?.showMessage(R.string.wrong_value)
            return
        }

        appScope().launch {
            // maxCurrent is not updated here; the new limit appears only when the device reports
            // it back through onDeviceStateChanged.
            RequestManager.setFloatParam(deviceId, "protect:power:maxI", value)
        }
    }

    fun setMaxTemperature(value: Float) {
        if (value < 30f) {
            view?.showMessage(R.string.wrong_value)
            return
        }

        appScope().launch {
            RequestManager.setFloatParam(deviceId, "protect:temper:maxT", value)
        }
        // The reboot notice is shown as soon as the request is launched, without waiting for it to
        // finish.
        showRebootMessage()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addStateListener in init; without it, device updates would keep reaching this
        // presenter after it is destroyed.
        DeviceManager.removeStateListener(stateListener)
    }

}
