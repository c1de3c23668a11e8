/*
 * Runs the control screen for one convector Wi-Fi stick, found by its natural id. Construction
 * looks up the stick, subscribes to state messages and picks the V1 ("rusklimat") or V2
 * ("rusklimat2"/"rusklimat3") power and mode interactors. bind streams power, auto and mode into
 * the view and fills the rest from the stick's fields; applyMode turns a mode into the temperature
 * bar's range, value and progress. User actions go out through RequestManager or the interactors,
 * and incoming updates for this device are re-rendered by handleStateChange on the main handler
 * until destroyPresenter unsubscribes.
 */
package com.valsavo.client.modules.devices.control.stick.convector

import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.wifi.model.WifiStick
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.devices.interactor.ConvectorModeInteractor
import com.valsavo.client.modules.devices.interactor.ConvectorPowerInteractor
import com.valsavo.client.modules.devices.wifi.convector.electolux.mode.RkV1ModeInteractor
import com.valsavo.client.modules.devices.wifi.convector.electolux.mode.RkV2ModeInteractor
import com.valsavo.client.modules.devices.wifi.convector.electolux.power.RkV1PowerInteractor
import com.valsavo.client.modules.devices.wifi.convector.electolux.power.RkV2PowerInteractor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.get
import timber.log.Timber

class ConvectorPresenter(private val naturalId: String) : BasePresenter<ConvectorControlView>(), ITextMessageListener {

    /**
     * Cached device model; every render reads its fields, and the companion's handleStateChange
     * reaches it through the presenter instance.
     */
    private val stick: WifiStick
    private lateinit var powerInteractor: ConvectorPowerInteractor
    private lateinit var modeInteractor: ConvectorModeInteractor
    /**
     * True after a V1 mode change asks for a specific power, false after setConverterPower or a
     * return from rkMode 3; handleStateChange uses it to decide when rkSetPower is overwritten
     * with rkCurrentPower.
     */
    private var manualPowerMode = false

    init {
        stick = DeviceManager.getDeviceByNaturalId(naturalId) as WifiStick
        // Registers this presenter for onChange callbacks; destroyPresenter removes it again, so
        // both calls must stay paired.
        DeviceManager.subscribeTextMessage(this)

        // Both interactors are lateinit and are set only for these three stick types; any other
        // stickType leaves them unset, and bind and the power and mode actions need them.
        if (stick.stickType == "rusklimat") {
            powerInteractor = Di.get<RkV1PowerInteractor>()
            modeInteractor = Di.get<RkV1ModeInteractor>()
        }
        if (stick.stickType == "rusklimat2" || stick.stickType == "rusklimat3") {
            powerInteractor = Di.get<RkV2PowerInteractor>()
            modeInteractor = Di.get<RkV2ModeInteractor>()
        }
    }

    override fun bind(view: ConvectorControlView) {
        super.bind(view)

        // Runs in presenterScope, while the three flows below are launched in viewScope and so are
        // tied to the bound view.
        loadImageAndTitle()

        //load power strength
        powerInteractor.getPower(naturalId)
            .onEach { it -> this.view?.showPowerStrength(it) }
            .catch { Timber.w(it) }
            .launchIn(viewScope)

        //load if power is auto
        powerInteractor.isPowerAuto(naturalId)
            .onEach { it -> this.view?.showAuto(it) }
            .catch { Timber.w(it) }
            .launchIn(viewScope)

        //load main mode
        modeInteractor.getMode(naturalId)
            .onEach { it -> applyMode(it) }
            .catch { Timber.w(it) }
            .launchIn(viewScope)

        this.view?.apply {
            //enable screen light feature and show if it is on
            enableScreenLightFeature(stick.stickType == "rusklimat")
            // The device reports display off, so the value is inverted to mean screen light on.
            showScreenLight(!stick.rkDisplayOff)

            //show if parent control is on
            showParentControl(stick.rkChildLock)

            //show if device is on or off
            showPower(stick.rkPower)

            //show inner device temperature
            showInDoorTemp(stick.hkTemp.toInt())
        }
    }

    /**
     * Maps a mode to bar max, shown temperature and progress. V1 mode 0 with rkComfTemp 22 gives
     * 22, progress 17, max 30; mode 1 gives 18, progress 13, max 13, so the bar is full; mode 2
     * fixes everything at 5 and disables bar, auto and strength. V2 mode 0 with comfort 8 clamps
     * to 10, progress 0, max 25; mode 1 with comfort 22 and eco 4 gives 18, progress 3, max 4. An
     * unmatched mode leaves all three values at 99.
     */
    private fun applyMode(mode: Int) {
        var maxRangeTempBar = UNKNOWN_TEMPERATURE
        var temperatureProgress = UNKNOWN_TEMPERATURE
        var temperature = UNKNOWN_TEMPERATURE
        var isEnableTempBar = true
        var isEnableAuto = true
        // Strength is enabled for V1 unless rkSetPower is 6, and for V2 unless rkHeatMode is 0; V1
        // mode 2 turns it off below.
        var isEnablePowerStrength = if (stick.stickType == "rusklimat") stick.rkSetPower != 6 else  stick.rkHeatMode != 0

        when (stick.stickType) {
            "rusklimat" -> {
                when (mode) {
                    0 -> {
                        temperature = stick.rkComfTemp.toInt()
                        temperatureProgress = temperature - MIN_TEMPERATURE_V1
                        view?.showPowerStrength(stick.rkCurrentPower)
                        maxRangeTempBar = MAX_COMFORT_TEMPERATURE_V1_V2 - MIN_TEMPERATURE_V1
                    }
                    1 -> {
                        temperature =
                            if ((stick.rkComfTemp - 4.0f).toInt() < MIN_TEMPERATURE_V1)
                                MIN_TEMPERATURE_V1
                            else (stick.rkComfTemp - 4.0f).toInt()
                        temperatureProgress = temperature - MIN_TEMPERATURE_V1
                        view?.showPowerStrength(stick.rkCurrentPower)
                        maxRangeTempBar = temperature - MIN_TEMPERATURE_V1
                    }
                    2 -> {
                        temperature = MIN_TEMPERATURE_V1
                        temperatureProgress = MIN_TEMPERATURE_V1
                        maxRangeTempBar = MIN_TEMPERATURE_V1
                        view?.showPowerStrength(ANTIFREEZE_POWER_V1)
                        isEnableTempBar = false
                        isEnablePowerStrength = false
                        isEnableAuto = false
                    }
                    else -> {
                        isEnableTempBar = true
                    }
                }
            }
            "rusklimat2", "rusklimat3" -> {
                when (mode) {
                    0 -> {
                        temperature = stick.rkComfTemp.toInt()
                        if (temperature < MIN_COMFORT_TEMPERATURE_V2) temperature = MIN_COMFORT_TEMPERATURE_V2
                        temperatureProgress = temperature - MIN_COMFORT_TEMPERATURE_V2
                        maxRangeTempBar = MAX_COMFORT_TEMPERATURE_V1_V2 - MIN_COMFORT_TEMPERATURE_V2
                    }
                    1 -> {
                        temperature = stick.rkComfTemp.toInt() - stick.rkEcoTemp.toInt()
                        temperatureProgress = MAX_ECO_TEMPERATURE_V2 - stick.rkEcoTemp.toInt()
                        maxRangeTempBar =
                            MAX_ECO_TEMPERATURE_V2 - MIN_ECO_TEMPERATURE_V2
                    }
                    2 -> {
                        // A set temperature above 7 caps the shown value at 7; otherwise the
                        // stored antifreeze temperature is shown. The progress then is that value
                        // minus 3 on a bar of 4.
                        temperature = if (stick.rkSetTemp.toInt() > MAX_ANTIFREEZE_TEMPERATURE_V2) {
                            MAX_ANTIFREEZE_TEMPERATURE_V2
                        } else {
                            stick.rkAntiFrTemp.toInt()
                        }
                        temperatureProgress = temperature - MIN_ANTIFREEZE_TEMPERATURE_V2
                        maxRangeTempBar = MAX_ANTIFREEZE_TEMPERATURE_V2 - MIN_ANTIFREEZE_TEMPERATURE_V2
                    }
                    else -> {
                        isEnableTempBar = true
                    }
                }
            }
            else -> isEnableTempBar = true
        }
        setTempRange(maxRangeTempBar, temperature, temperatureProgress)
        enableControls(isEnableTempBar, isEnableAuto, isEnablePowerStrength)
        // Only V1 pushes the computed temperature back to the device; it runs in RequestManager's
        // scope, not the presenter's.
        if (stick.stickType == "rusklimat" && mode in 0..2) {
            RequestManager.requestManagerScope.launch {
                RequestManager.send(naturalId, "rusKlimat:SetTemp", temperature)
            }
        }
        view?.showMainMode(mode)
    }

    private fun enableControls(
        isEnableTempBar: Boolean,
        isEnableAuto: Boolean,
        isEnablePowerStrength: Boolean,
    ) {
        view?.enableTempBar(isEnableTempBar)
        view?.enableAuto(isEnableAuto)
        view?.enablePowerStrength(isEnablePowerStrength)
    }

    /**
     * A missing entity shows an empty name, and the image is set only when an icon exists.
     */
    private fun loadImageAndTitle() = presenterScope.launch {
        val entity = WiFiEntityRepository.getFirstDeviceByNatural(naturalId)
        view?.setName(entity?.name ?: "")
        entity?.icon?.let { view?.setImage(it) }
    }

    private fun setTempRange(maxRangeTempBar: Int, temperature: Int, temperatureProgress: Int) {
        view?.setMaxTemp(maxRangeTempBar)
        view?.showTemp(temperature)
        view?.showTempProgress(temperatureProgress)
    }

    /**
     * The display command is sent inverted, since turnOn means light on while the device flag
     * means display off; every other command gets turnOn as is.
     */
    fun changeFeature(command: String, turnOn: Boolean) {
        if (command == "rusKlimat:DisplayOff") {
            RequestManager.requestManagerScope.launch {
                RequestManager.send(naturalId, command, !turnOn)
            }
        } else {
            RequestManager.requestManagerScope.launch {
                RequestManager.send(naturalId, command, turnOn)
            }
        }
    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        DeviceManager.unsubscribeTextMessage(this)
    }

    /**
     * For V1 the power is set before the mode: mode 2 forces power 1, and leaving rkMode 3
     * restores rkSetPower and clears the manual flag. All stick types then set the mode.
     */
    fun mainModeChanged(mode: Int) = presenterScope.launch {
        if (stick.stickType == "rusklimat") {
            manualPowerMode = true
            if (mode == 2) {
                powerInteractor.setPower(naturalId, 1)
            } else {
                if (stick.rkMode == 3) {
                    manualPowerMode = false
                    powerInteractor.setPower(naturalId, stick.rkSetPower)
                }
            }
        }
        modeInteractor.setMode(naturalId, mode)
    }

    /**
     * Updates for other devices are dropped; rendering is posted to
     * ValsavoApplication.mMainHandler so the view is touched on that handler's thread, not the
     * caller's.
     */
    override fun onChange(naturalId: String, currentState: Map<String, Any>) {
        if (naturalId != this.naturalId) return
        Timber.d(currentState.toString())
        ValsavoApplication.mMainHandler.post {
            handleStateChange(currentState, this)
        }
    }

    companion object {

        /**
         * The map is used only to see which keys changed; every shown value is read from
         * presenter.stick, so the stick must already hold the new state when this runs.
         */
        private fun handleStateChange(
            currentState: Map<String, Any>,
            presenter: ConvectorPresenter,
        ) {
            if (currentState.containsKey("rusKlimat:ChildLock")) presenter.view?.showParentControl(presenter.stick.rkChildLock)
            if (currentState.containsKey("rusKlimat:DisplayOff")) {
                presenter.view?.showScreenLight(!presenter.stick.rkDisplayOff)
            }
            if (currentState.containsKey("thermostat:temp")) presenter.view?.showInDoorTemp(presenter.stick.hkTemp.toInt())
            // Both keys write the indoor temperature; if both arrive together, RoomTemp wins
            // because it runs last.
            if (currentState.containsKey("rusKlimat:RoomTemp")) presenter.view?.showInDoorTemp(presenter.stick.rkRoomTemp.toInt())
            if (currentState.containsKey("rusKlimat:SetTemp")) {
                presenter.view?.showTemp(presenter.stick.rkSetTemp.toInt())
                if (presenter.stick.stickType == "rusklimat") {
                    // V1 progress is offset by its minimum of 5 (set 22 gives 17); V2 uses the raw
                    // set temperature as progress.
                    presenter.view?.showTempProgress(presenter.stick.rkSetTemp.toInt() - MIN_TEMPERATURE_V1)
                } else {
                    presenter.view?.showTempProgress(presenter.stick.rkSetTemp.toInt())
                }
            }
            if (currentState.containsKey("rusKlimat:SetTempComfortable")) {
                var maxRangeTempBar = UNKNOWN_TEMPERATURE
                var temperature = UNKNOWN_TEMPERATURE
                var minTemp = UNKNOWN_TEMPERATURE
                when (presenter.stick.stickType) {
                    "rusklimat" -> {
                        // In V1 eco mode the shown value is comfort minus eco: comfort 22 and eco
                        // 4 show 18 with progress 13.
                        if (presenter.stick.rkMode == 1) {
                            presenter.view?.showTemp(presenter.stick.rkComfTemp.toInt() - presenter.stick.rkEcoTemp.toInt())
                            presenter.view?.showTempProgress(presenter.stick.rkComfTemp.toInt() - presenter.stick.rkEcoTemp.toInt() - MIN_TEMPERATURE_V1)
                        } else {
                            presenter.view?.showTemp(presenter.stick.rkComfTemp.toInt())
                            presenter.view?.showTempProgress(presenter.stick.rkComfTemp.toInt() - MIN_TEMPERATURE_V1)
                        }

                    }
                    "rusklimat2", "rusklimat3" -> {
                        // Same ranges as applyMode for V2; an rkMode outside 0–2 leaves all three
                        // values at 99.
                        when (presenter.stick.rkMode) {
                            0 -> {
                                maxRangeTempBar = MAX_COMFORT_TEMPERATURE_V1_V2 - MIN_COMFORT_TEMPERATURE_V2
                                temperature = presenter.stick.rkComfTemp.toInt()
                                minTemp = presenter.stick.rkComfTemp.toInt() - MIN_COMFORT_TEMPERATURE_V2
                            }
                            2 -> {
                                maxRangeTempBar = MAX_ANTIFREEZE_TEMPERATURE_V2 - MIN_ANTIFREEZE_TEMPERATURE_V2
                                temperature = presenter.stick.rkAntiFrTemp.toInt()
                                minTemp = presenter.stick.rkAntiFrTemp.toInt() - MIN_ANTIFREEZE_TEMPERATURE_V2
                            }
                            1 -> {
                                maxRangeTempBar = MAX_ECO_TEMPERATURE_V2 - MIN_ECO_TEMPERATURE_V2
                                temperature = presenter.stick.rkComfTemp.toInt() - presenter.stick.rkEcoTemp.toInt()
                                minTemp = MAX_ECO_TEMPERATURE_V2 - presenter.stick.rkEcoTemp.toInt()
                            }
                        }
                        presenter.setTempRange(maxRangeTempBar,temperature, minTemp)
                    }
                }

            }

            if (currentState.containsKey("rusKlimat:Power")) presenter.view?.showPower(presenter.stick.rkPower)
            // V1 only; while rkSetPower is not 6 and no manual power was requested, rkSetPower
            // follows the reported current power.
            if (currentState.containsKey("rusKlimat:CurrentPower") && presenter.stick.stickType == "rusklimat") {
                presenter.view?.showPowerStrength(presenter.stick.rkCurrentPower)
                if (presenter.stick.rkSetPower != 6) {
                    if (!presenter.manualPowerMode) presenter.stick.rkSetPower =
                        presenter.stick.rkCurrentPower
                }
            }
            if (currentState.containsKey("rusKlimat:SetPower")) {
                // A set power of 6 is shown as strength 5.
                if (presenter.stick.rkSetPower == 6) {
                    presenter.view?.showPowerStrength(5)
                } else presenter.view?.showPowerStrength(presenter.stick.rkSetPower)
                // For V1, after a manual request, rkSetPower is again overwritten with the
                // reported current power unless it is 6.
                if (presenter.stick.stickType == "rusklimat" && presenter.stick.rkSetPower != 6) {
                    if (presenter.manualPowerMode) presenter.stick.rkSetPower =
                        presenter.stick.rkCurrentPower
                }
            }
        }

        /**
         * Sentinel left in place when no mode branch assigns a temperature.
         */
        private const val UNKNOWN_TEMPERATURE = 99
        private const val MIN_TEMPERATURE_V1 = 5
        private const val ANTIFREEZE_POWER_V1 = 1
        private const val MAX_COMFORT_TEMPERATURE_V1_V2 = 35
        private const val MIN_COMFORT_TEMPERATURE_V2 = 10
        private const val MAX_ECO_TEMPERATURE_V2 = 7
        private const val MIN_ECO_TEMPERATURE_V2 = 3
        private const val MAX_ANTIFREEZE_TEMPERATURE_V2 = 7
        private const val MIN_ANTIFREEZE_TEMPERATURE_V2 = 3
        private const val MAX_POWER_V1_V2 = 5
    }

    /**
     * Settings open only for an extended guest or owner of the active house; otherwise the view
     * shows no access.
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
     * The strength control is disabled while auto is on, once setAuto has returned.
     */
    fun setAuto(isOn: Boolean) = presenterScope.launch {
        powerInteractor.setAuto(naturalId, isOn)
        view?.enablePowerStrength(!isOn)
    }

    /**
     * An explicit power choice clears manual mode, so V1 CurrentPower updates may again copy into
     * rkSetPower.
     */
    fun setConverterPower(power: Int) = presenterScope.launch {
        manualPowerMode = false
        powerInteractor.setPower(naturalId, power)
    }

    /**
     * Inverse of the bar mapping in applyMode, using the stick's current rkMode. V1 progress 17
     * shows 22; V2 mode 0 progress 0 shows 10; mode 1 with comfort 22 and progress 3 shows 18;
     * other modes add 3. The value is always shown but sent only when isLowerProgressVisible is
     * true.
     */
    fun tempProgressChanged(progress: Int, isLowerProgressVisible: Boolean) {
        var temperature = if (stick.stickType == "rusklimat") {
            progress + MIN_TEMPERATURE_V1
        } else {
            when (stick.rkMode) {
                0 -> {
                    progress + MIN_COMFORT_TEMPERATURE_V2
                }
                1 -> {
                    stick.rkComfTemp.toInt() - MAX_ECO_TEMPERATURE_V2 + progress
                }
                else -> progress + MIN_ANTIFREEZE_TEMPERATURE_V2
            }
        }
        view?.showTemp(temperature)
        if (isLowerProgressVisible) {
            RequestManager.requestManagerScope.launch {
                when (stick.stickType) {
                    "rusklimat" -> {
                        RequestManager.send(naturalId, "rusKlimat:SetTemp", temperature)
                    }
                    "rusklimat2", "rusklimat3" -> {
                        val command: String = when (stick.rkMode) {
                            0 -> "rusKlimat:SetTempComfortable"
                            1 -> {
                                // Simplifies to 7 minus progress, so the eco offset is sent, not
                                // the shown temperature: progress 3 sends 4.
                                temperature =
                                    stick.rkComfTemp.toInt() - (stick.rkComfTemp.toInt() -
                                            (MAX_ECO_TEMPERATURE_V2 - progress))
                                "rusKlimat:SetTempEco"
                            }
                            else -> "rusKlimat:SetTempAntiFr"
                        }
                        RequestManager.send(naturalId, command, temperature)
                    }
                }
            }
        }
    }

    /**
     * Sends the opposite of the cached power flag; the view updates when the resulting
     * rusKlimat:Power change comes back through onChange.
     */
    fun togglePower() {
        RequestManager.requestManagerScope.launch {
            RequestManager.send(naturalId, "rusKlimat:Power", !stick.rkPower)
        }
    }

}
