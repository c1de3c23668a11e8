/*
 * Presenter for one lamp or lamp group, identified by id, that mirrors lamp state into a view and
 * turns user actions into lamp commands. From construction it collects scenarios, power and
 * favourite colours with the lamp state from interactors into four state flows in presenterScope.
 * On attachView those flows are replayed to the view in viewScope. Commands are sent through the
 * interactors and the local flows change only when the observed streams emit, except
 * startScenario, which marks its scenario active before the command finishes.
 */
package com.valsavo.client.ui.device.control.rgblamp

import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.control.BaseControlPresenter
import com.valsavo.client.modules.devices.groupment.wifi.GroupmentInteractor
import com.valsavo.client.modules.devices.wifi.rgblamp.RGBColorInteractor
import com.valsavo.client.modules.devices.wifi.rgblamp.RGBLampState
import com.valsavo.client.modules.devices.wifi.rgblamp.RGBPowerInteractor
import com.valsavo.client.modules.devices.wifi.rgblamp.scenarios.RGBScenario
import com.valsavo.client.modules.devices.wifi.rgblamp.scenarios.RGBScenarioInteractor
import com.valsavo.client.modules.devices.wifi.rgblamp.top_colors.ColorRepository
import com.valsavo.client.modules.devices.wifi.rgblamp.top_colors.TopColorInteractor
import com.valsavo.client.modules.devices.wifi.rgblamp.top_colors.UiColor
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.ui.custom.rgb.ColorKeeper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * When isGroup is true, id names a group and only the title and image lookup uses the group path;
 * every other call passes id unchanged.
 */
class RgbLampPresenter(
    private val id: String,
    private val isGroup: Boolean
) : BaseControlPresenter<RgbLampView>(), ColorKeeper.IColorKeeper {

    private val colorInteractor: RGBColorInteractor by Di.inject()
    private val powerInteractor: RGBPowerInteractor by Di.inject()
    private val topColorInteractor: TopColorInteractor by Di.inject()

    /**
     * Latest state from observeState; its r, g and b are on a 0 to 100 scale, which attachView
     * converts to 0 to 255.
     */
    private val lampState =
        MutableStateFlow(RGBLampState())

    private val groupmentInteractor = GroupmentInteractor()
    /**
     * Only the most recent setColor send; a new call cancels an unfinished one so rapid picker
     * changes do not pile up.
     */
    private var colorJob: Job? = null
    private val powerFlow = MutableStateFlow(false)
    private val scenarioInteractor = RGBScenarioInteractor(id)
    /**
     * Starts with the default scenarios so the view has a list before the interactor's first
     * emission.
     */
    private val scenariosFlow = MutableStateFlow(emptyList<RGBScenario>()).apply {
        value = RGBScenarioInteractor.defaultScenarios()
    }
    private val colorsFlow = MutableStateFlow(emptyList<UiColor>())

    init {
        scenarioInteractor.scenarios()
            .flowOn(Dispatchers.Default).onEach {
                scenariosFlow.value =
                    it
            }.launchIn(
                presenterScope()
            )

        powerInteractor.observePower(id).flowOn(Dispatchers.Default).onEach {
            powerFlow.value = it
        }.launchIn(
            presenterScope()
        )

        // combine waits for one value from each source and reruns on either. A colour is marked
        // selected only if all five channels match the lamp, so a colour differing only in
        // brightness is not selected.
        combine(topColorInteractor.topColors(), colorInteractor.observeState(id)) { colors, state ->
            colorsFlow.value = colors.map { UiColor(it, it.r == state.r && it.g == state.g && it.b == state.b && it.br == state.br && it.w == state.w) }
            lampState.value = state
        }.flowOn(Dispatchers.Default).launchIn(presenterScope())
    }

    /**
     * A missing device or group gives an empty title, and the image is left unchanged when none is
     * stored.
     */
    private fun handleImageAndTitleInfo() = presenterScope().launch {
        if (!isGroup) {
            val device =
                WiFiEntityRepository.getDevice(deviceId = id)
            attachedView()?.setTitle(device?.name ?: "")
            device?.img?.let {
                attachedView()?.setImage(it)
            }
        }
        else {
            val group =
                groupmentInteractor.getGroup(groupId = id)
            attachedView()?.setTitle(group?.name ?: "")
            group?.image?.let {
                attachedView()?.setImage(it)
            }
        }
    }

    /**
     * The flows are StateFlows, so each collector receives the current value at once and the view
     * is filled on every attach, not only after the next change.
     */
    override fun attachView(view: RgbLampView) {
        super.attachView(view)
        handleImageAndTitleInfo()
        scenariosFlow.onEach { attachedView()?.showScenarios(it) }.launchIn(viewScope())
        colorsFlow.onEach { attachedView()?.showColors(it) }.launchIn(viewScope())
        powerFlow.onEach { attachedView()?.setPower(it) }.launchIn(viewScope())
        lampState.onEach {
            // Integer division truncates: r = 50 becomes 50 * 255 / 100 = 127. White and
            // brightness are passed unscaled.
            attachedView()?.setRgbw((it.r * 255) / 100, (it.g * 255) / 100, (it.b * 255) / 100, it.w)
            attachedView()?.setBrightness(it.br)
        }.launchIn(viewScope())
    }

    private fun applyScenario(scenario: String) {
        presenterScope().launch {
            scenarioInteractor.runScenario(scenario, true)
        }
    }

    /**
     * Resends the last observed colour with only brightness replaced; lampState itself is not
     * changed here.
     */
    fun setBrightness(progress: Int) {
        presenterScope().launch {
            val state = lampState.value.copy(br = progress)
            colorInteractor.sendColor(
                commandId = id,
                red = state.r,
                green = state.g,
                blue = state.b,
                cold = state.w,
                br = state.br
            )
        }
    }

    fun setColor(r: Int, g: Int, b: Int, w: Int) {
        colorJob?.cancel()
        colorJob = presenterScope().launch {
            // Brightness is read from the last observed state, so changing colour keeps the
            // current brightness.
            colorInteractor.sendColor(
                commandId = id,
                red = r,
                green = g,
                blue = b,
                cold = w,
                br = lampState.value.br
            )
        }
    }

    /**
     * Unlike startScenario, this always turns the scenario on and does not mark it active in the
     * list beforehand.
     */
    override fun setScenario(scenario: String) {
        applyScenario(scenario)
    }

    fun startScenario(commandName: String, isTurnOnCommand: Boolean) = presenterScope().launch {
        // Mark the scenario as active right away and restore the previous one if the command fails
        var activeScenario: String? = null
        var scenarios = scenariosFlow.value
        scenariosFlow.emit(scenarios.map {
            // Remembers the previously active scenario so it can be restored; if several were
            // active, the last one wins.
            if (it.isActive) activeScenario = it.name
            // Turning a scenario off leaves every entry inactive.
            it.copy(isActive = it.name == commandName && isTurnOnCommand)
        })
        try {
            scenarioInteractor.runScenario(commandName, isTurnOnCommand)
        } catch (e: Exception) {
            // Rereads the flow, since other emissions may have replaced the list while the command
            // ran.
            scenarios = scenariosFlow.value
            scenariosFlow.emit(scenarios.map {
                it.copy(isActive = it.name == activeScenario)
            })
            attachedView()?.showError(R.string.script_error_to_turn_on)
            attachedView()?.dismiss()
        }
    }

    fun togglePower() {
        presenterScope().launch {
            // Inverts the last observed power; before the first emission this is false, so the
            // lamp is switched on.
            powerInteractor.setPower(id, !powerFlow.value)
        }
    }

    fun addColor(r: Int, g: Int, b: Int, w: Int, br: Int) {
        presenterScope().launch {
            // The colour is only sent if saving it to the favourites succeeds without throwing.
            topColorInteractor.addColor(r, g, b, w, br)
            colorInteractor.sendColor(
                commandId = id,
                red = r,
                green = g,
                blue = b,
                cold = w,
                br = br
            )
        }
    }

    override fun onColorClick(color: Long) {
        // One byte per channel: r, g, b, w, brightness from the high end down
        val brightness = ((color) and 0xFF).toInt().let {
            // Brightness is clamped to 100, so a low byte of 200 gives 100.
            if (it > 100) 100 else it
        }.let {
            if (it < 0) 0 else it
        }
        val rgbColor = ColorRepository.RGBColor().apply {
            w = ((color shr 8) and 0xFF).toInt()
            b = ((color shr 16) and 0xFF).toInt()
            g = ((color shr 24) and 0xFF).toInt()
            r = ((color shr 32) and 0xFF).toInt()
            br = brightness
        }

        presenterScope().launch {
            colorInteractor.applyColor(id, rgbColor)
        }
    }

    /**
     * Packs the last observed channels in the same r, g, b, w, brightness order that onColorClick
     * reads.
     */
    override fun getColor(): Long {
        return ColorKeeper.packColor(
            lampState.value.r,
            lampState.value.g,
            lampState.value.b,
            lampState.value.w,
            lampState.value.br
        )
    }
}
