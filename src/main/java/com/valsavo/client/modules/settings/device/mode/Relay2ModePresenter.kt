/*
 * Presents and saves the mode settings of a two-channel Wi-Fi relay. It reads the advanced mode,
 * power source, maximum current and switch mode from the cached device, holds each in a state
 * flow, and shows each value on the view as it changes. saveStateToRele drives a step state
 * machine: it sends a configuration map, then waits either for a matching device text message or
 * for a one-second timer, and finally updates the stored entity and opens the properties screen.
 * The text-message subscription lasts from construction until destroyPresenter.
 */
package com.valsavo.client.modules.settings.device.mode

import com.valsavo.client.Di
import com.valsavo.client.api.ApiConstants
import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.helper.getNaturalId
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.devices.DeviceModeInteractor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import com.valsavo.client.repositories.house.hasCC
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber
import java.util.LinkedHashMap
import java.util.Locale

/**
 * relayIndex only selects which switch-mode key seeds the initial switch mode, while saving always
 * writes both channels.
 */
class Relay2ModePresenter(
    var naturalId: String, private var bothChannel: Boolean, private val relayIndex: Int
) : BasePresenter<Relay2ModeView>() {

    /**
     * Holds the relay:advanced value: 2 selects the second entry of relay2Modes and sends power
     * settings, and any other value selects the first entry and sends switch modes.
     */
    private val advancedFlow = MutableStateFlow(0)
    private val dcFlow = MutableStateFlow(false)
    /**
     * Starts at 0.5, and the view is shown at least 0.5, but the unclamped flow value is what gets
     * sent.
     */
    private val maxIFlow = MutableStateFlow(0.5f)
    private val switchModeFlow = MutableStateFlow(0)
    private val stateFlow = MutableStateFlow(STATE_PRESTART)

    private val controlCenterManager by Di.inject<ControlCenterManager>()
    private val apiConstants by Di.inject<ApiConstants>()

    /**
     * DeviceManager delivers messages for every device, so handleTextMessage filters by naturalId.
     */
    private val textMessageListener = ITextMessageListener { naturalId, currentState ->
        handleTextMessage(naturalId, currentState)
    }

    private val deviceModeInteractor = DeviceModeInteractor()
    /**
     * Example: relayIndex 1 gives the key "relay:swMode[1]".
     */
    private val swModeKey = String.format(Locale.US, "relay:swMode[%d]", relayIndex)

    var relay: WifiRele? = DeviceManager.getDeviceByNaturalId(naturalId) as WifiRele?
    private var initialAdvanced = -1
    private var initialMaxI = -1f
    private var initialSwitchMode = -1
    /**
     * The power source as first read, compared with dcFlow at STATE_START.
     */
    private var dc = false
    private var firmwareVersion: Int = 0

    /**
     * Set at STATE_START when advanced differs from its baseline; gates the entity update in
     * STATE_FINISH.
     */
    private var advancedChanged = false
    /**
     * True when the sent values differ from their baselines; then a device reply is awaited
     * instead of the timer.
     */
    private var modeChanged = false

    init {
        // Paired with unsubscribeTextMessage in destroyPresenter.
        DeviceManager.subscribeTextMessage(textMessageListener)
        initListeners()
        initFlowValues()
    }

    private fun initFlowValues() {

        relay?.currentState?.get(swModeKey)?.let {
            if (initialSwitchMode == -1) {
                // The state value must be a Number, so Int, Long or Double all convert.
                initialSwitchMode = (it as Number).toInt()
            }
            presenterScope.launch { switchModeFlow.emit(initialSwitchMode) }
        }

        relay?.dc?.let {
            dc = it
            presenterScope.launch { dcFlow.emit(dc) }
        }

        relay?.maxI?.let {
            if (initialMaxI == -1f) {
                initialMaxI = it
            }
            presenterScope.launch { maxIFlow.emit(it) }
        }

        relay?.advanced?.let {
            if (initialAdvanced == -1) {
                initialAdvanced = it
            }
            presenterScope.launch { advancedFlow.emit(it) }
        }

        // Read only by isFirmwareSupported.
        relay?.version?.let {
            firmwareVersion = it
        }
    }

    private fun initListeners() {

        dcFlow.onEach {
            view?.showDC(it)
        }.launchIn(presenterScope)

        maxIFlow.onEach {
            var current = it
            // Example: a stored 0.3 is shown as 0.5.
            if (current < 0.5f) {
                current = 0.5f
            }
            if (initialMaxI == -1f) {
                initialMaxI = current
            }
            view?.showMaxI(current)
        }.launchIn(presenterScope)

        switchModeFlow.onEach {
            if (initialSwitchMode == -1) {
                initialSwitchMode = it
            }
            // Masks to the low two bits, so 5 uses index 1.
            view?.showSwitchMode(deviceModeInteractor.relayModes()[it and 3])
        }.launchIn(presenterScope)

        advancedFlow.onEach { current ->
            if (initialAdvanced == -1) {
                initialAdvanced = current
            }
            if (current == 2) {
                bothChannel = true
            }
            val mode = if (current == 2) {
                deviceModeInteractor.relay2Modes()[1]
            } else {
                deviceModeInteractor.relay2Modes()[0]
            }
            view?.setMod(mode.name)
        }.launchIn(presenterScope)

        // Configuration steps: start -> sent -> changed -> finish
        stateFlow.onEach {
            when (it) {
                STATE_PRESTART -> Timber.d("Relay2 STATE_PRESTART")
                STATE_START -> {
                    Timber.d("Relay2 STATE_START")
                    // Compares against the baseline, then builds the configuration map in
                    // insertion order, keeping relay:advanced first.
                    val current = advancedFlow.value
                    if (current != initialAdvanced) {
                        advancedChanged = true
                    }
                    val mode =
                        if (current == 2) {
                            deviceModeInteractor.relay2Modes()[1]
                        } else {
                            deviceModeInteractor.relay2Modes()[0]
                        }
                    view?.setMod(mode.name)
                    relay?.advanced = current
                    val configuration = LinkedHashMap<String, Any>()
                    configuration["relay:advanced"] = current
                    // Example: advanced 2, dc unchanged and maxI equal to its baseline gives
                    // false, so the timer path finishes the step.
                    modeChanged = if (current == 2) {
                        configuration["pwr:dc"] = dcFlow.value
                        configuration["protect:power:maxI"] = maxIFlow.value
                        dcFlow.value != dc || maxIFlow.value != initialMaxI
                    } else {
                        // The same switch mode is written to both channel keys, whatever
                        // relayIndex is.
                        configuration[String.format(
                            Locale.US,
                            "relay:swMode[%d]",
                            0
                        )] = switchModeFlow.value
                        configuration[String.format(
                            Locale.US,
                            "relay:swMode[%d]",
                            1
                        )] = switchModeFlow.value
                        switchModeFlow.value != initialSwitchMode
                    }
                    // Entering the send state before sending lets handleTextMessage accept a reply
                    // that arrives quickly.
                    stateFlow.emit(STATE_ADVANCE_MODE_CHANGE_SEND)

                    // Runs on RequestManager's scope instead of presenterScope.
                    RequestManager.requestManagerScope.launch {
                        RequestManager.send(naturalId, configuration)
                        // Without an expected reply the step is completed after a pause
                        if (!modeChanged) {
                            delay(1000)
                            stateFlow.emit(STATE_ADVANCE_MODE_CHANGED)
                        }
                    }

                }
                STATE_ADVANCE_MODE_CHANGED -> {
                    Timber.d("Relay2 STATE_ADVANCE_MODE_CHANGED")
                    // No work happens between these steps; CHANGED passes straight to FINISH.
                    stateFlow.emit(STATE_FINISH)
                }
                STATE_FINISH -> {
                    Timber.d("Relay2 STATE_FINISH")
                    val house = houseManager.getActiveHouse()
                    // Only a changed advanced mode with an active house updates the stored entity:
                    // it sets advanced, switches roller mode on when the value is 2, and re-adds
                    // the device to the control center if the house has one.
                    if (advancedChanged && house != null) {
                        WiFiEntityRepository.getFirstDeviceByNatural(naturalId)
                            ?.let { rele ->
                                (rele.wifiDevice as? WifiRele)?.advanced =
                                    advancedFlow.value
                                val isEsc = advancedFlow.value == 2
                                rele.changeRollerMode(isEsc)
                                if (house.hasCC()) {
                                    Timber.d("Relay2 перезапишем на цу для смены типа")
                                    controlCenterManager.deleteWiFiDevice(naturalId)
                                    controlCenterManager.addWiFiDevice(rele)
                                }
                            }
                    }

                    view?.hideProgress()

                    Timber.d("Relay2 STATE_SUCCESS")
                    // Records the chosen mode, then opens properties for
                    // AddDeviceRepository.deviceToAdd rather than for naturalId.
                    AddDeviceRepository.relay2ModeSelected(advancedFlow.value)
                    view?.openProperties(
                        AddDeviceRepository.deviceToAdd.getNaturalId(),
                        getDeviceType(AddDeviceRepository.deviceToAdd).toString()
                    )
                }
            }
        }.launchIn(presenterScope)
    }

    private fun handleTextMessage(naturalId: String, currentState: Map<String, Any?>) {

        if (naturalId != this.naturalId) {
            return
        }
        Timber.d("Relay2 currentState $currentState")
        // Messages in any other step are only logged.
        if (stateFlow.value == STATE_ADVANCE_MODE_CHANGE_SEND) {
            if (modeChanged) {
                // When a change was sent, a message counts as the reply only if it carries at
                // least one of the five sent keys.
                if (currentState["relay:advanced"] == null
                    && currentState[String.format(
                        Locale.US,
                        "relay:swMode[%d]",
                        0
                    )] == null
                    && currentState[String.format(
                        Locale.US,
                        "relay:swMode[%d]",
                        1
                    )] == null
                    && currentState["pwr:dc"] == null
                    && currentState["protect:power:maxI"] == null
                ) {
                    return
                }
            }
            Timber.d("Relay2 currentState change to STATE_ADVANCE_MODE_CHANGED $currentState advancedChanged - $advancedChanged")
            // Emitted on presenterScope because this callback is not a coroutine.
            presenterScope.launch { stateFlow.emit(STATE_ADVANCE_MODE_CHANGED) }
        }
    }

    private fun showModeList() = presenterScope.launch {
        val device = WiFiEntityRepository.getFirstDeviceByNatural(naturalId)
        // Devices that belong to a group get no mode list.
        if (device?.groupId != null) {
            return@launch
        }
        val deviceModes = deviceModeInteractor.getAvailableDeviceModesOfWifiDevice(relay)

        val modeName = deviceModeInteractor.getModeNameOfWifiDevice(relay, relayIndex)
        view?.showList(deviceModes, deviceModeInteractor.getRelay2Mode(relay))
        // Emitting here also updates the mode label through the advancedFlow collector.
        advancedFlow.emit(deviceModeInteractor.getRelay2Mode(relay))
        view?.showModePreselected(modeName)
    }

    private fun isFirmwareSupported(): Boolean {
        // Supported when the firmware version is at least 348, or when the API host is any other
        // host.
        return firmwareVersion >= 348 ||
                apiConstants.API_HOST != "ccc.smarthome.example"
    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        DeviceManager.unsubscribeTextMessage(textMessageListener)
    }

    fun modeSelected(item: DeviceMode) = presenterScope.launch {
        // Mode index maps to the advanced value 0 or 2
        val mode = deviceModeInteractor.relay2Modes().indexOf(item) * 2
        advancedFlow.emit(mode)
        // Also updates the cached device, so getRelay2Mode below reads the new value.
        relay?.advanced = mode

        view?.showModeSelected(item, deviceModeInteractor.getRelay2Mode(relay))
    }

    override fun bind(view: Relay2ModeView) {
        super.bind(view)
        showModeList()
    }

    fun onMaxCurrentClick() {
        // Uses the same 0.5 floor as the displayed value.
        if (maxIFlow.value < 0.5) {
            view?.showMaxCurrentDialog(0.5f)
        } else {
            view?.showMaxCurrentDialog(maxIFlow.value)
        }
    }

    fun onPowerSourceClick() {
        view?.showDcDialog(dcFlow.value)
    }

    fun onRelayTypeClick() {
        view?.showRelayModeDialog(switchModeFlow.value, isFirmwareSupported())
    }

    fun saveStateToRele() = presenterScope.launch {
        // The progress indicator is hidden again in STATE_FINISH.
        withContext(Dispatchers.Main) { view?.showProgress() }
        Timber.d("Relay2 Start Configuration")
        stateFlow.emit(STATE_START)
    }

    fun setDC(ac: Boolean) = presenterScope.launch {
        // The argument is stored as-is in the relay's dc field and in dcFlow.
        relay?.dc = ac
        dcFlow.emit(ac)
    }

    fun setMaxI(i: Float) = presenterScope.launch {
        relay?.maxI = i
        maxIFlow.emit(i)
    }

    fun setRelayMode(mode: Int) = presenterScope.launch {
        // The flow value is what STATE_START sends to both channels.
        relay?.switchMode = mode
        switchModeFlow.emit(mode)
    }

    companion object {
        /**
         * Steps run PRESTART, START, SEND, CHANGED, FINISH; only START is triggered from outside,
         * through saveStateToRele.
         */
        private const val STATE_PRESTART = 0
        private const val STATE_START = 1
        private const val STATE_ADVANCE_MODE_CHANGE_SEND = 2
        private const val STATE_ADVANCE_MODE_CHANGED = 3
        private const val STATE_FINISH = 8
    }
}
