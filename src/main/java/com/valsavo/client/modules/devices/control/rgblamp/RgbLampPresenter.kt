/*
 * Drives the RGB lamp control screen for one device, or for a group when isGroup is set. The init
 * block starts long-lived collectors in presenterScope that copy running scenarios, power state,
 * top colors and the lamp's color state into StateFlows. bind() then forwards those StateFlows to
 * the view in viewScope. Because each StateFlow keeps its latest value, a view bound later still
 * gets the current state at once. User actions each launch a one-off interactor call; results
 * reach the screen only through the observed flows.
 */
package com.valsavo.client.modules.devices.control.rgblamp

import com.valsavo.client.Di
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.database.entities.RGBColor
import com.valsavo.client.modules.devices.wifi.rgblamp.RGBColorInteractor
import com.valsavo.client.modules.devices.wifi.rgblamp.RGBLampState
import com.valsavo.client.modules.devices.wifi.rgblamp.RGBPowerInteractor
import com.valsavo.client.modules.devices.wifi.rgblamp.scenarios.RGBScenarioInteractor
import com.valsavo.client.modules.devices.wifi.rgblamp.top_colors.TopColorInteractor
import com.valsavo.client.modules.devices.wifi.rgblamp.top_colors.UiColor
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.group.GroupmentInteractor
import com.valsavo.client.strings.R
import com.valsavo.client.ui.custom.rgb.ColorKeeper
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class RgbLampPresenter(
    private val naturalId: String,
    private val isGroup: Boolean = false
) : BasePresenter<RgbLampView>(), ColorKeeper.IColorKeeper {

    private val colorInteractor: RGBColorInteractor by Di.inject()
    private val powerInteractor: RGBPowerInteractor by Di.inject()
    private val topColorInteractor: TopColorInteractor by Di.inject()

    /**
     * Holds the latest setColor launch so the next call can cancel it. No other method touches it.
     */
    private var colorJob: Job? = null

    private val lampState = MutableStateFlow(RGBLampState())
    private val groupmentInteractor = GroupmentInteractor()
    private val powerState = MutableStateFlow(false)

    private val scenarioInteractor = RGBScenarioInteractor(naturalId)
    private val scenarios = MutableStateFlow(RGBScenarioInteractor.getScenarios())


    private val topColors = MutableStateFlow<List<UiColor>>(emptyList())

    init {
        scenarioInteractor.runningScenarios()
            .flowOn(dispatcherIO)
            .onEach { scenarios.emit(it) }
            .launchIn(presenterScope)

        powerInteractor.isPowerOn(naturalId)
            .flowOn(dispatcherIO)
            .onEach { powerState.value = it }
            .launchIn(presenterScope)

        // combine recomputes the list whenever either the saved colors or the lamp state emits. A
        // color is marked selected only when all five channels (r, g, b, br, w) match the lamp
        // exactly. lampState is updated in the same step.
        topColorInteractor.colors()
            .combine(colorInteractor.getColorState(naturalId)) { colors, state ->
                topColors.value = colors.map {
                    UiColor(
                        it,
                        it.r == state.r && it.g == state.g && it.b == state.b
                                && it.br == state.br && it.w == state.w
                    )
                }
                lampState.value = state
            }
            .flowOn(dispatcherIO)
            .launchIn(presenterScope)
    }

    private fun loadImageAndTitle() = presenterScope.launch {
        if (!isGroup) {
            // A missing device gives an empty name, and the image is left unchanged. The group
            // branch follows the same fallback rules.
            val entity = WiFiEntityRepository.getFirstDeviceByNatural(naturalId) as WifiDeviceEntity?
            view?.setName(entity?.name ?: "")
            entity?.icon?.let {
                view?.setImage(it)
            }
        } else {
            groupmentInteractor.getGroupment(naturalId).let { groupment ->
                view?.setName(groupment?.name ?: "")
                groupment?.image?.let {
                    view?.setImage(it)
                }
            }
        }
    }

    /**
     * Always passes true as the turn-on flag, unlike startScenario, which lets the caller choose.
     */
    private fun runScenario(scenario: String) {
        presenterScope.launch {
            scenarioInteractor.runScenario(scenario, true)
        }
    }

    /**
     * The color is saved to the top list before it is sent to the lamp. The highlight then follows
     * once the lamp's color state emits the new values.
     */
    fun addColor(r: Int, g: Int, b: Int, w: Int, br: Int) {
        presenterScope.launch {
            topColorInteractor.addColor(r, g, b, w, br)
            colorInteractor.setColor(naturalId, r, g, b, w, br)
        }
    }

    /**
     * Unpacks one byte per channel, from low to high: brightness, w, b, g, r. Example:
     * 0x0A141E2832 gives r=10, g=20, b=30, w=40, br=50. A brightness byte of 200 would be clamped
     * to 100.
     */
    override fun onColorClick(rgbwy: Long) {
        var mLightness = (rgbwy and 0xffL).toInt()
        if (mLightness > 100) mLightness = 100
        if (mLightness < 0) mLightness = 0

        val color = RGBColor()
        color.w = (rgbwy shr 8 and 0xffL).toInt()
        color.b = (rgbwy shr 16 and 0xffL).toInt()
        color.g = (rgbwy shr 24 and 0xffL).toInt()
        color.r = (rgbwy shr 32 and 0xffL).toInt()
        color.br = mLightness
        presenterScope.launch {
            colorInteractor.setColor(naturalId, color)
        }
    }

    override fun onScenarioClick(scenario: String) {
        runScenario(scenario)
    }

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
     * Packs the last known lamp state. Before the first emission this is the default
     * RGBLampState().
     */
    override fun requestRGBWY(): Long {
        return ColorKeeper.getRGBWY(
            lampState.value.r,
            lampState.value.g,
            lampState.value.b,
            lampState.value.w,
            lampState.value.br
        )
    }

    /**
     * Keeps the current r, g, b and w and replaces only brightness. These calls are not cancelled,
     * so each slider step is sent.
     */
    fun setBrightness(progress: Int) {
        presenterScope.launch {
            lampState.value.copy(br = progress).let {
                colorInteractor.setColor(naturalId, it.r, it.g, it.b, it.w, it.br)
            }
        }
    }

    /**
     * Cancelling the previous launch means a fast picker drag leaves only the newest send in
     * flight. Brightness is read from lampState when the coroutine runs.
     */
    fun setColor(r: Int, g: Int, b: Int, w: Int) {
        colorJob?.cancel()
        colorJob = presenterScope.launch {
            colorInteractor.setColor(naturalId, r, g, b, w, lampState.value.br)
        }
    }

    /**
     * Any exception shows an error toast and then closes the screen.
     */
    fun startScenario(commandName: String, isTurnOnCommand: Boolean) = presenterScope.launch {
        try {
            scenarioInteractor.runScenario(commandName, isTurnOnCommand)
        } catch (e: Exception) {
            view?.showToast(R.string.script_error_to_turn_on)
            view?.dismiss()
        }
    }

    /**
     * Requests the opposite of the last observed power state. Before the power flow emits, the
     * state is false, so the first toggle asks for on.
     */
    fun togglePower() {
        presenterScope.launch {
            powerInteractor.togglePower(naturalId, !powerState.value)
        }
    }

    /**
     * super.bind must run first so view is set before the loads and collectors use it. Collectors
     * in viewScope are started on every bind, and each StateFlow delivers its current value
     * immediately.
     */
    override fun bind(view: RgbLampView) {
        super.bind(view)
        loadImageAndTitle()
        scenarios
            .onEach { this.view?.setScenario(it) }
            .launchIn(viewScope)

        topColors
            .onEach { this.view?.setTopColors(it) }
            .launchIn(viewScope)

        powerState
            .onEach { this.view?.showPower(it) }
            .launchIn(viewScope)

        lampState
            .onEach {
                // Scales channels from 0..100 to 0..255 with integer division, for example
                // 50*255/100 = 127. White and brightness are passed on unscaled.
                val baseRed = it.r * 255 / 100
                val baseGreen = it.g * 255 / 100
                val baseBlue = it.b * 255 / 100
                this.view?.setPickerColor(baseRed, baseGreen, baseBlue,  it.w)
                this.view?.updateBrightness(it.br)
            }.launchIn(viewScope)
    }
}
