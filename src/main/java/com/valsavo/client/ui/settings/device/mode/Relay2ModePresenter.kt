/*
 * Runs a settings screen where the user picks a relay device's operating mode, power type, max
 * current and switch mode, then pushes those choices to the device. Values read from DeviceManager
 * seed several MutableStateFlows. Collectors on those flows render each value to the view and
 * record the first value seen as a baseline. The setters change only the flows and the cached
 * device. saveStateToRele starts a state machine in stateFlow that sends one request, then waits
 * for either the text message listener's confirmation or a one second pause. It may then update
 * the control center entity, and finally closes the screen or opens properties. The listener is
 * registered in init and removed in onDestroy.
 */
package com.valsavo.client.ui.settings.device.mode

import com.valsavo.client.Di
import com.valsavo.client.api.Constants
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.devices.DeviceModeInteractor
import com.valsavo.client.modules.devices.command_interactors.ITextMessageListener
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.house.house.getController
import com.valsavo.client.modules.house.house.model.Relay2
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.utils.appScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject
import timber.log.Timber

/**
 * relay_i picks which swMode channel is read for the starting relay mode, but a save writes the
 * chosen mode to both channels 0 and 1.
 */
class Relay2ModePresenter(
        val deviceId: String,
        bothChannel: Boolean,
        private val fromAdding: Boolean,
        private val relay_i: Int
) : BasePresenter<Relay2ModeView>() {

    /**
     * Steps of the save flow held in stateFlow, run in the order 0, 1, 2, 3, 8; PRESTART only
     * logs.
     */
    companion object {
        private const val STATE_PRESTART = 0
        private const val STATE_START = 1
        private const val STATE_ADVANCE_MODE_CHANGE_SEND = 2
        private const val STATE_ADVANCE_MODE_CHANGED = 3
        private const val STATE_FINISH = 8
    }

    /**
     * True when the values sent in STATE_START differ from the baselines, so the save waits for
     * the listener instead of the one second pause.
     */
    var isPendingChange = false
    /**
     * Set in STATE_START when the chosen mode differs from advancedMode; only then does
     * STATE_FINISH rewrite the control center entity.
     */
    var isAdvancedChanged = false
    /**
     * advancedMode, maxCurrent and currentMode are baselines where -1 means not yet known, and
     * only the first value assigned while -1 is kept.
     */
    var advancedMode = -1
    var isDcEnabled = false
    var maxCurrent = -1f
    var currentMode = -1

    /**
     * Cached device from DeviceManager, null if it has no device with this id; setters write into
     * it before anything is sent.
     */
    val rele: WifiRele?

    private val modeInteractor: DeviceModeInteractor = DeviceModeInteractor()

    /**
     * Key for this channel's switch mode, e.g. relay_i 1 gives relay:swMode[1].
     */
    private val swModeKey = String.format("relay:swMode[%d]", relay_i)

    private val stateFlow = MutableStateFlow(STATE_PRESTART)

    /**
     * modeState holds the advanced flag: 2 selects modeInteractor.modes[1], and any other value
     * selects modes[0].
     */
    private val modeState = MutableStateFlow(0)
    private val dcEnabledState = MutableStateFlow(false)
    private val maxCurrentState = MutableStateFlow(0.5f)
    private val relayModeState = MutableStateFlow(0)

    private var advancedSelected = false

    private val controlCenterManager: ControlCenterManager by Di.inject()
    private val houseManager: HouseManager by Di.inject()

    private var firmwareVersion = 0

    // Waits for the device to report the values sent in STATE_START
    private val listener: ITextMessageListener = ITextMessageListener { devId, currentState ->
        if (devId != deviceId) return@ITextMessageListener
        Timber.d("Relay2 currentState $currentState")
        // Reports count only while a request is out; in every other state they are logged and
        // dropped.
        when (stateFlow.value) {
            STATE_ADVANCE_MODE_CHANGE_SEND -> {
                // With a pending change, a report without relay:advanced counts only if it carries
                // a switch mode, pwr:dc or maxI key; otherwise the wait goes on.
                if (isPendingChange && currentState["relay:advanced"] == null) {
                    if (currentState[String.format("relay:swMode[%d]", 0)] == null &&
                            currentState[String.format("relay:swMode[%d]", 1)] == null &&
                            currentState["pwr:dc"] == null && currentState["protect:power:maxI"] == null
                    ) return@ITextMessageListener
                }
                Timber.d("Relay2 currentState change to STATE_ADVANCE_MODE_CHANGED $currentState advancedChanged - $isAdvancedChanged")
                // emit is a suspend call, so it is launched from scope inside this non-suspending
                // callback.
                scope.launch {
                    stateFlow.emit(STATE_ADVANCE_MODE_CHANGED)
                }
            }
        }
    }

    init {
        DeviceManager.addListener(listener)

        rele = DeviceManager.getDevice(deviceId) as WifiRele?
        dcEnabledState.onEach {
            view?.showPowerType(it)
        }.launchIn(scope)
        maxCurrentState.onEach {
            var c = it
            // Values below 0.5 are shown and kept as baseline as 0.5, e.g. 0.2 displays 0.5, while
            // the flow keeps the raw value that STATE_START sends.
            if (it < 0.5) {
                c = 0.5f
            }
            if (maxCurrent == -1f) maxCurrent = c
            view?.showMaxCurrent(c)
        }.launchIn(scope)
        relayModeState.onEach {
            if (currentMode == -1) currentMode = it
            // Only the low two bits index relayModes, e.g. mode 5 shows entry 1.
            view?.showMode(modeInteractor.relayModes()[it and 3])
        }.launchIn(scope)
        modeState.onEach {
            if (advancedMode == -1) advancedMode = it
            if (it == 2) advancedSelected = true
            val mode = if (it == 2) modeInteractor.modes[1] else modeInteractor.modes[0]
            view?.returnModeResult(mode.name)
        }.launchIn(scope)

        // Only this channel's key is read, and its stored value must be a Number or the cast
        // throws.
        if (rele != null && rele.state != null && rele.state[swModeKey] != null) {
            if (currentMode == -1) {
                currentMode = (rele.state[swModeKey] as Number).toInt()
            }
            scope.launch {
                relayModeState.emit(currentMode)
            }
        }

        if (rele != null) {
            val dcEnabled = rele.dcEnabled
            isDcEnabled = dcEnabled
            scope.launch {
                dcEnabledState.emit(dcEnabled)
            }
        }

        if (rele != null) {
            val sCurrent = rele.maxCurrent
            if (maxCurrent == -1f) maxCurrent = sCurrent
            scope.launch {
                maxCurrentState.emit(sCurrent)
            }
        }

        if (rele != null) {
            val advanceMode = rele.advanced
            if (advancedMode == -1) advancedMode = advanceMode
            scope.launch {
                modeState.emit(advanceMode)
            }
        }

        if (rele != null) {
            firmwareVersion = rele.firmwareVersion
        }

        // Each state emits the next, so one STATE_START runs through to STATE_FINISH once the
        // device confirms or the pause ends.
        stateFlow.onEach {
            when (it) {
                STATE_PRESTART -> {
                    Timber.d("Relay2 STATE_PRESTART")
                }
                STATE_START -> {
                    Timber.d("Relay2 STATE_START")

                    val intValue = modeState.value

                    if (intValue != advancedMode) {
                        isAdvancedChanged = true
                    }
                    val mode =
                            if (intValue == 2) modeInteractor.modes[1] else modeInteractor.modes[0]
                    view?.returnModeResult(mode.name)

                    rele?.advanced = intValue

                    val request = LinkedHashMap<String, Any>()
                    request["relay:advanced"] = intValue
                    // Advanced mode sends power type and max current, while other modes send the
                    // same relay mode to both channels; e.g. maxI going from 0.5 to 1.0 makes
                    // isPendingChange true.
                    isPendingChange = if (intValue == 2) {
                        request["pwr:dc"] = dcEnabledState.value
                        request["protect:power:maxI"] = maxCurrentState.value
                        dcEnabledState.value != isDcEnabled || maxCurrentState.value != maxCurrent
                    } else {
                        request[String.format("relay:swMode[%d]", 0)] =
                                relayModeState.value
                        request[String.format("relay:swMode[%d]", 1)] =
                                relayModeState.value
                        relayModeState.value != currentMode
                    }

                    // Set before the request goes out, so a report that comes back quickly finds
                    // the listener already in the waiting state.
                    stateFlow.emit(STATE_ADVANCE_MODE_CHANGE_SEND)

                    appScope().launch {
                        RequestManager.sendRequest(deviceId, request)

                        // A changed value is confirmed by the listener; otherwise move on after a pause
                        if (isPendingChange) return@launch

                        delay(1000)

                        // compareAndSet moves on only if the listener has not already left the
                        // waiting state, so STATE_ADVANCE_MODE_CHANGED is not emitted twice.
                        stateFlow.compareAndSet(STATE_ADVANCE_MODE_CHANGE_SEND, STATE_ADVANCE_MODE_CHANGED)
                    }
                }
                STATE_ADVANCE_MODE_CHANGED -> {
                    Timber.d("Relay2 STATE_ADVANCE_MODE_CHANGED")

                    stateFlow.emit(STATE_FINISH)
                }
                STATE_FINISH -> {
                    Timber.d("Relay2 STATE_FINISH")

                    val house = houseManager.getActiveHouse()

                    // The entity is rewritten only when the advanced mode changed and the active
                    // house has both the Wi-Fi entity and a controller; its advanced field is set
                    // only if it is a Relay2.
                    if (isAdvancedChanged && house != null) {
                        val entity = WiFiEntityRepository.getEntity(deviceId, house.id)
                        if (entity != null) {
                            val controller = house.getController()
                            if (controller != null) {
                                Timber.d("Relay2 перезапишем на цу для смены типа")

                                controlCenterManager.selectDevice(deviceId)

                                val r = entity as? Relay2
                                r?.advanced = modeState.value

                                controlCenterManager.updateDevice(entity)
                            }
                        }
                    }

                    view?.hideProgress()
                    Timber.d("Relay2 STATE_SUCCESS")
                    // In the add flow the chosen mode is passed to AddDeviceRepository before
                    // properties open; otherwise the screen closes.
                    if (fromAdding) {
                        val intValue = modeState.value
                        AddDeviceRepository.setAdvancedMode(intValue)
                        view?.openProperties()
                    } else {
                        view?.exitScreen()
                    }
                }
            }
        }.launchIn(scope)
    }

    override fun attachView(view: Relay2ModeView) {
        super.attachView(view)
        showList()
    }

    /**
     * Devices that belong to a group get no mode list; for all others the interactor's current
     * mode is emitted into modeState, replacing the value read from rele in init.
     */
    private fun showList() = scope.launch {
        val device = WiFiEntityRepository.getDeviceEntity(deviceId)
        if (device?.groupId != null) return@launch

        val list = modeInteractor.getModeList(rele)
        val name = modeInteractor.getModeName(rele, relay_i)
        view?.showModes(list, modeInteractor.getCurrentMode(rele))
        modeState.emit(modeInteractor.getCurrentMode(rele))
        view?.showModeName(name)
    }

    // Advanced modes need firmware 348 or newer, except on other API hosts
    private fun isAdvancedSupported(): Boolean {
        return firmwareVersion >= 348 || Constants.API_HOST != "cloud.vendor.example"
    }

    fun modeSelected(item: DeviceMode) = scope.launch {
        // The list index is doubled to give the device value, e.g. modes[1] gives 2 and modes[0]
        // gives 0; an item not in the list gives -2, which counts as modes[0].
        val intValue = modeInteractor.modes.indexOf(item) * 2
        modeState.emit(intValue)
        rele?.advanced = intValue
        view?.applyMode(item, modeInteractor.getCurrentMode(rele))
    }

    fun refreshMaxCurrentView() {
        view?.showMaxCurrentDialog(maxCurrentState.value)
    }

    fun refreshDcView() {
        view?.showCurrentTypeDialog(dcEnabledState.value)
    }

    fun refreshRelayModeView() {
        // isAdvancedSupported is consulted only here, to tell the relay mode dialog what it may
        // offer.
        view?.showModeDialog(relayModeState.value, isAdvancedSupported())
    }

    fun saveStateToRele() = scope.launch {
        // Progress is shown on the main thread before STATE_START begins the save.
        withContext(Dispatchers.Main) {
            view?.showProgress()
        }
        Timber.d("Relay2 Start Configuration")
        stateFlow.emit(STATE_START)
    }

    /**
     * setDC, setMaxI and setRelayMode change only the cached rele and the flows; nothing reaches
     * the device until saveStateToRele.
     */
    fun setDC(ac: Boolean) = scope.launch {
        rele?.dcEnabled = ac
        dcEnabledState.emit(ac)
    }

    fun setMaxI(i: Float) = scope.launch {
        rele?.maxCurrent = i
        maxCurrentState.emit(i)
    }

    fun setRelayMode(mode: Int) = scope.launch {
        rele?.currentMode = mode
        relayModeState.emit(mode)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in init, so DeviceManager stops sending reports to this
        // presenter.
        DeviceManager.removeListener(listener)
    }
}
