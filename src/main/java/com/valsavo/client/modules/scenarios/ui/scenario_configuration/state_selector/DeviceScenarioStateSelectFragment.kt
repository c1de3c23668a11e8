/*
 * Builds the screen where a scenario step picks a device state, and chooses which concrete screen
 * fits a device. The companion factories map device type, mode, module name, controller flag and
 * action or condition role to a subclass; only newInstance also stores the block header text in
 * the arguments bundle. When the view is created, the subclass's availableStates become check rows
 * in one block with dividers between them, and each delayed-launch entry in additionalStates adds
 * a further block with a time picker. Picks and delays go to a DeviceStateSelectorRootFragment
 * parent under this fragment's tag, or its class simple name when the tag is null.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DelayedLaunchAdditionalOptionHolder18h
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DelayedLaunchAdditionalOptionHolder24h
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceStateUIAdditionalOption
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceStateUIOptionHolder
import com.valsavo.client.base.scenarios.domain.scenario_configuration.ValueInputRequiredState
import com.valsavo.client.modules.scenarios.domain.LocalConfigurableScenarioUseCase
import com.valsavo.client.modules.scenarios.domain.ScenarioActionAllDeviceWithCCFilter
import com.valsavo.client.modules.scenarios.domain.ScenarioActionAllDeviceWithoutCCFilter
import com.valsavo.client.theme.R
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.CheckItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addCheckItem
import com.valsavo.client.ui.custom.TimePickerType
import com.valsavo.client.utils.AndroidUtils
import org.koin.core.component.inject

/**
 * Subclasses supply only the state lists; this class builds the view and reports choices. Every
 * report goes through an as? cast of parentFragment, so under any other parent the cast yields
 * null and nothing is reported.
 */
abstract class DeviceScenarioStateSelectFragment : Fragment() {

    /**
     * Rows appear in list order, labelled from stateNameRes; a holder that is a
     * ValueInputRequiredState asks for a number before anything is reported.
     */
    abstract val availableStates: List<DeviceStateUIOptionHolder>
    /**
     * Empty unless a subclass overrides it; onCreateView acts only on the 24h and 18h
     * delayed-launch holders.
     */
    open val additionalStates: List<DeviceStateUIAdditionalOption> = emptyList()

    /**
     * Read once, on first use. Missing arguments or a non-String value give an empty string, which
     * hides the header; the group and security factories set no arguments, so their fragments
     * never show one.
     */
    private val headerText: String by lazy {
        arguments?.get(BLOCK_HEADER_TEXT_KEY) as? String ?: ""
    }

    /**
     * Insertion-ordered map from each state to its row, filled in onCreateView and read by the
     * click handlers and clearSelection, so it stays empty until the view is built.
     */
    private val checkItemsByState = LinkedHashMap<DeviceStateUIOptionHolder, CheckItem>()

    companion object {
        const val BLOCK_HEADER_TEXT_KEY = "BLOCK_HEADER_TEXT_KEY"

        // Unsupported types throw IllegalStateException through error(); SingleButtonSwitch and an
        // unknown Rf868MotionLightTH mode throw without the Toast shown in the else branch. Every
        // fragment this returns gets a fresh arguments bundle holding only blockHeaderText.
        fun newInstance(
            deviceType: DeviceType,
            deviceMode: String,
            deviceModuleName: String,
            hasCC: Boolean,
            isAction: Boolean,
            isSupport18hDelayByConfig: Boolean,
            hasValueCondition: Boolean = false,
            blockHeaderText: String = ""
        ): Fragment {
            // isCCScenario is true only when the use case's action filter is
            // ScenarioActionAllDeviceWithCCFilter, and in createStateFragment it outranks the 18h
            // flag, leading to the 24h delayed-launch variants.
            val scenarioUseCase: LocalConfigurableScenarioUseCase by Di.inject()
            val isCCScenario = scenarioUseCase.actionDeviceFilter == ScenarioActionAllDeviceWithCCFilter
            return when (deviceType) {
                DeviceType.Thermometer -> TempSensorScenarioStateSelectFragment()
                DeviceType.HumiditySensor -> HumidSensorScenarioStateSelectFragment()
                DeviceType.RFTempHumiditySensor,
                DeviceType.Rf868TempHumiditySensor -> TempAndHumidSensorScenarioStateSelectFragment()
                DeviceType.Rf868Light -> LightSensorScenarioStateSelectFragment()
                DeviceType.FloodSensorPlus,
                DeviceType.Rf868FloodSensor -> LeakageSensorScenarioStateSelectFragment()
                // With hasCC the full leakage screen is used, otherwise the simplified one; Rf868
                // and Plus flood sensors always get the full one.
                DeviceType.FloodSensor -> {
                    if (hasCC) {
                        LeakageSensorScenarioStateSelectFragment()
                    } else {
                        LeakageSimplifiedSensorScenarioStateSelectFragment()
                    }
                }
                DeviceType.Rf868OpenSensor,
                DeviceType.BinarySensor,
                DeviceType.WifiRFBinarySensor -> {
                    // Only the RF module name gets the full open-sensor screen; Z-Wave and any
                    // other name fall through to the simplified screen.
                    when {
                        (deviceModuleName == DeviceModule.MODULE_TYPE_Z_WAVE.type) -> OpenedSensorSimplifiedScenarioStateSelectFragment()
                        deviceModuleName == DeviceModule.MODULE_TYPE_RF.type -> OpenedSensorScenarioStateSelectFragment()
                        else -> OpenedSensorSimplifiedScenarioStateSelectFragment()
                    }
                }
                // A ball valve as an action offers open and close; as a condition it reuses the
                // simplified open-sensor screen.
                DeviceType.Rf868BallValve -> if (isAction) {
                    ExecutorOpenCloseScenarioStateSelectFragment()
                } else OpenedSensorSimplifiedScenarioStateSelectFragment()
                DeviceType.Rf868Motion -> Motion868SensorScenarioStateSelectFragment()
                DeviceType.PirSensor -> {
                    if (hasCC) {
                        Motion433SensorScenarioStateSelectFragment()
                    } else {
                        Motion433SensorSimplifiedScenarioStateSelectFragment()
                    }
                }
                DeviceType.SmokeSensor -> {
                    if (hasCC) {
                        SmokeSensorScenarioStateSelectFragment()
                    } else {
                        SmokeSensorSimplifiedScenarioStateSelectFragment()
                    }
                }
                DeviceType.GasSensor -> GasSensorScenarioStateSelectFragment()
                DeviceType.BreakingGlassSensor -> GlassBreakageScenarioStateSelectFragment()
                // deviceMode must equal one of the three literal strings, otherwise the call
                // throws.
                DeviceType.Rf868MotionLightTH -> when {
                    deviceMode == "temphum" -> TempAndHumidSensorScenarioStateSelectFragment()
                    deviceMode == "motion" -> Motion868SensorScenarioStateSelectFragment()
                    deviceMode == "light" -> LightSensorSimplifiedScenarioStateSelectFragment()
                    else -> error("Не поддерживаемый тип устройства")
                }
                DeviceType.LightSensor -> LightSensorSimplifiedScenarioStateSelectFragment()
                DeviceType.SingleButtonSwitch -> error("Переход должен быть осуществлен на главный экран с уже установленым значением условия")
                DeviceType.DoubleButtonSwitch -> TwoButtonClickedSensorScenarioStateSelectFragment()
                DeviceType.Rf868SingleButtonSwitch,
                DeviceType.Rf868DoubleButtonSwitch,
                DeviceType.Rf868WallSwitch3k -> ButtonSensorScenarioStateSelectFragment()
                // This group passes isSupport18hDelayByConfig, so it can reach the 18h variants;
                // Strip3, wall switches and WifiLightBand below leave it at its default false and
                // never do.
                DeviceType.WifiOutlet,
                DeviceType.WifiOutlet32,
                DeviceType.WifiRelay1k,
                DeviceType.WifiRelay1k32,
                DeviceType.WifiRelay1kDry32,
                DeviceType.WifiLamp -> createStateFragment(
                    isAction,
                    hasValueCondition,
                    isCCScenario,
                    isSupport18hDelayByConfig
                )
                DeviceType.Strip3 -> createStateFragment(isAction, hasValueCondition, isCCScenario)
                // Example: isAction true, deviceMode "roller" and the 18h flag true gives the
                // roller screen with 18h delay; isAction true with any other mode goes to
                // createStateFragment; isAction false with "roller" gives the simplified
                // open-sensor screen.
                DeviceType.WifiRelay2k,
                DeviceType.WifiRelay2k32 -> when {
                    isAction -> when {
                        deviceMode == "roller" && isSupport18hDelayByConfig -> {
                            ExecutorRollerPositionWith18hDelayScenarioStateSelectFragment()
                        }
                        deviceMode == "roller" -> ExecutorRollerPositionScenarioStateSelectFragment()
                        else -> createStateFragment(isAction, hasValueCondition, isCCScenario, isSupport18hDelayByConfig)
                    }
                    else -> when {
                        deviceMode == "roller" -> OpenedSensorSimplifiedScenarioStateSelectFragment()
                        else -> TurnOnOffScenarioStateSelectFragment()
                    }
                }
                DeviceType.WallSwitch1,
                DeviceType.WallSwitch2 -> createStateFragment(isAction, hasValueCondition, isCCScenario)
                DeviceType.WifiLightBand -> createStateFragment(isAction, hasValueCondition, isCCScenario)
                DeviceType.WifiStick,
                DeviceType.WifiStick32 -> createStateFragment(isAction, hasValueCondition, isCCScenario, isSupport18hDelayByConfig)
                // As actions these always get a 24h delayed-launch variant, whatever the
                // controller filter or the 18h flag; hasValueCondition only decides whether toggle
                // is offered.
                DeviceType.BinarySwitch,
                DeviceType.Dimmer -> when {
                    isAction -> when {
                        hasValueCondition -> ExecutorTurnOnOffWith24hDelayedLaunchScenarioStateSelectFragment()
                        else -> ExecutorTurnOnOffToggleWith24hDelayedLaunchScenarioStateSelectFragment()
                    }
                    else -> TurnOnOffScenarioStateSelectFragment()
                }
                DeviceType.Roller -> when {
                    isAction -> ExecutorRollerPositionScenarioStateSelectFragment()
                    else -> OpenedSensorSimplifiedScenarioStateSelectFragment()
                }
                else -> {
                    // The long Toast appears before error() throws, so the user sees the message
                    // even though the call fails.
                    Toast.makeText(
                        ValsavoApplication.context,
                        "Не поддерживаемый тип устройства",
                        Toast.LENGTH_LONG
                    ).show()
                    error("Не поддерживаемый тип устройства")
                }
            }.also { fragment ->
                fragment.arguments = bundleOf(BLOCK_HEADER_TEXT_KEY to blockHeaderText)
            }
        }

        // A value condition gives the plain on/off executor, otherwise the variant with toggle; no
        // arguments are set, so headerText resolves to an empty string.
        fun newGroupActionStateInstance(
            hasValueCondition: Boolean = false
        ): DeviceScenarioStateSelectFragment {
            val fragment = if (hasValueCondition) {
                ExecutorTurnOnOffScenarioStateSelectFragment()
            } else {
                ExecutorTurnOnOffToggleScenarioStateSelectFragment()
            }
            return fragment
        }

        // The delayed-launch variant is chosen only when hasCC is true and the action filter is
        // not ScenarioActionAllDeviceWithoutCCFilter. Here isCCScenario is true for the
        // without-controller filter, the opposite test to the one in newInstance.
        fun newSecurityActionStateInstance(hasCC: Boolean): Fragment {
            val scenarioUseCase: LocalConfigurableScenarioUseCase by Di.inject()
            val isCCScenario = scenarioUseCase.actionDeviceFilter == ScenarioActionAllDeviceWithoutCCFilter
            return when {
                hasCC && !isCCScenario -> HouseSecurityActionScenarioStateSelectWithDelayedLaunchFragment()
                else -> HouseSecurityActionScenarioStateSelectWithoutDelayedLaunchFragment()
            }
        }

        fun newSecurityConditionStateInstance(): HouseSecurityConditionScenarioStateSelectFragment {
            return HouseSecurityConditionScenarioStateSelectFragment()
        }

        // Without isAction the result is always TurnOnOffScenarioStateSelectFragment. For actions,
        // hasValueCondition picks plain on/off versus the toggle family, isCCScenario adds the 24h
        // delay, and only when isCCScenario is false does the 18h flag add the 18h delay. Example:
        // true, false, false, true gives the toggle screen with 18h delayed launch.
        private fun createStateFragment(
            isAction: Boolean,
            hasValueCondition: Boolean,
            isCCScenario: Boolean,
            isSupport18hDelayByConfig: Boolean = false,
        ): DeviceScenarioStateSelectFragment {
            return when {
                isAction && hasValueCondition && isCCScenario -> {
                    ExecutorTurnOnOffWith24hDelayedLaunchScenarioStateSelectFragment()
                }
                isAction && hasValueCondition && !isCCScenario && isSupport18hDelayByConfig -> {
                    ExecutorTurnOnOffWith18hDelayedLaunchScenarioStateSelectFragment()
                }
                isAction && hasValueCondition && !isCCScenario && !isSupport18hDelayByConfig -> {
                    ExecutorTurnOnOffScenarioStateSelectFragment()
                }
                isAction && !hasValueCondition && isCCScenario -> {
                    ExecutorTurnOnOffToggleWith24hDelayedLaunchScenarioStateSelectFragment()
                }
                isAction && !hasValueCondition && !isCCScenario && isSupport18hDelayByConfig -> {
                    ExecutorTurnOnOffToggleWith18hDelayedLaunchScenarioStateSelectFragment()
                }
                isAction && !hasValueCondition && !isCCScenario && !isSupport18hDelayByConfig -> {
                    ExecutorTurnOnOffToggleScenarioStateSelectFragment()
                }
                else -> TurnOnOffScenarioStateSelectFragment()
            }
        }
    }

    /**
     * Hides the check icon on every row built so far; it sends nothing to the parent, so any state
     * already reported there stays.
     */
    fun clearSelection() {
        checkItemsByState.forEach { (_, checkItem) -> checkItem.setCheckedIconVisibility(false) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewGroup = SettingLayout(requireContext()).apply {
        // The outer layout gets no padding; spacing between blocks comes from the margins set
        // below.
        layoutParams = SettingLayout.paramsWithoutALLPadding

        val spacing_xxl = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl)

        //header
        val defaultPaddingTop = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xs)
        val headerPaddingTop = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md)
        val headerPaddingBottom = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md)
        // A header exists only for non-blank text; it is added to the outer layout and is also
        // handed to the block.
        val header: BlockHeaderItem? = if (headerText.isNotBlank()) {
            BlockHeaderItem(context, 0, headerPaddingTop, headerPaddingBottom, 0, false, false, true).apply {
                mainText = headerText
            }.also { headerItem ->
                addView(headerItem, BlockHeaderItem.getParams())
            }
        } else {
            null
        }

        // block
        val block = SettingBlockCell(context, header, false, true).also { block ->
            val blockParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Top margin is spacing_xs when header text is present and spacing_xxl otherwise;
                // bottom margin is always spacing_xs.
                setMargins(0, if (headerText.isNotEmpty()) defaultPaddingTop else spacing_xxl, 0, defaultPaddingTop)
                marginStart = 0
                marginEnd = 0
            }
            addView(block, blockParams)
        }

        // item
        availableStates.forEach { state ->
            val title = getString(state.stateNameRes)
            // Rows without value input report their state at once but do not call performSave.
            // Value-input rows report only from the dialog callback, and then save straight away.
            val checkItem = block.addCheckItem(title) {
                // отмечено только выбранное состояние, если для него не требуется ввод значения
                checkItemsByState.forEach { (option, checkItem) ->
                    checkItem.setCheckedIconVisibility(option == state && state !is ValueInputRequiredState)
                }
                // The dialog's bounds and postfix come from the state; only the equal-or-more and
                // equal-or-less directions are offered, and getState turns the entered value into
                // the reported state.
                if (state is ValueInputRequiredState) {
                    showConfigureValueDialog(
                        headerTextRes = state.headerTextRes,
                        postfix = state.postfix,
                        minValue = state.minPossibleValue,
                        maxValue = state.maxPossibleValue,
                        directionTypeOptions = listOf(
                            DirectionType.EQUAL_OR_MORE,
                            DirectionType.EQUAL_OR_LESS
                        )
                    ) { value ->
                        (parentFragment as? DeviceStateSelectorRootFragment)?.addDeviceState(
                            this@DeviceScenarioStateSelectFragment.tag
                                ?: this@DeviceScenarioStateSelectFragment.javaClass.simpleName,
                            state.getState(value)
                        )
                        (parentFragment as? DeviceStateSelectorRootFragment)?.performSave()
                    }
                } else {
                    (parentFragment as? DeviceStateSelectorRootFragment)?.addDeviceState(
                        this@DeviceScenarioStateSelectFragment.tag
                            ?: this@DeviceScenarioStateSelectFragment.javaClass.simpleName,
                        state.state
                    )
                }
            }
            // Keyed by the holder object, so the map follows the holder's equals; each rebuild of
            // the view replaces the stored row for the same holder.
            checkItemsByState[state] = checkItem
        }
        // добавлние разделителей
        val childCount = block.children.count()
        // Each divider goes in after the row at the current index, so the insert position shifts
        // by one per divider already added. Example with rows A, B, C: index 0 inserts at 1 (A d B
        // C), index 1 inserts at 3 (A d B d C), and index 2 is last.
        var dividerOffset = 1
        for ((index, _) in block.children.withIndex()) {
            // Compared with the count taken before any insertion, so indices reached after
            // dividers were added count as last and add nothing further.
            val isLast = index >= childCount - 1
            if (!isLast) {
                val div = DividerCell(context)
                block.addView(div, index + dividerOffset)
                dividerOffset++
            }
        }

        // additional
        additionalStates.forEach { state ->
            // добавлние настроек дополнительных параметров
            when (state) {
                // Both delay holders build the same block and differ only in the picker type.
                DelayedLaunchAdditionalOptionHolder24h,
                DelayedLaunchAdditionalOptionHolder18h -> {
                    val spacing_xxl = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl)
                    // This local headerText is always empty, so the header here is always null and
                    // the block's top margin is always spacing_xxl.
                    val headerText = ""
                    //header
                    val headerPaddingTop = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md)
                    val headerPaddingBottom = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md)
                    val header: BlockHeaderItem? = if (headerText.isNotBlank()) {
                        BlockHeaderItem(context, 0, headerPaddingTop, headerPaddingBottom, 0, false, false, true).apply {
                            mainText = headerText
                        }.also { headerItem ->
                            addView(headerItem, BlockHeaderItem.getParams())
                        }
                    } else {
                        null
                    }

                    // block
                    val block = SettingBlockCell(context, header, false, true).also { block ->
                        val blockParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // Unlike the main block, the bottom margin is zero.
                            setMargins(
                                0,
                                if (headerText.isNotEmpty()) {
                                    AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xs)
                                } else spacing_xxl,
                                0,
                                0
                            )
                            marginStart = 0
                            marginEnd = 0
                        }
                        addView(block, blockParams)
                    }

                    //timepicker configuration
                    val type: TimePickerType = when (state){
                        // The 18h holder limits the picker to TimePickerType.HOURS_18; the 24h
                        // holder uses FULL_TIME.
                        DelayedLaunchAdditionalOptionHolder18h -> TimePickerType.HOURS_18
                        DelayedLaunchAdditionalOptionHolder24h -> TimePickerType.FULL_TIME
                    }
                    // The callback reports each picked time to the parent under the same tag key
                    // as the state rows, paired with its holder; no save is triggered here.
                    inflateDelayedLaunchOption(
                        this@DeviceScenarioStateSelectFragment,
                        block,
                        type
                    ) { hours, minutes, seconds ->
                        (parentFragment as? DeviceStateSelectorRootFragment)?.addDeviceAdditionalState(
                            this@DeviceScenarioStateSelectFragment.tag
                                ?: this@DeviceScenarioStateSelectFragment.javaClass.simpleName,
                            state to when {
                                // An all-zero time is reported as the holder paired with null
                                // rather than a delay; for example 0 h 0 m 5 s gives a
                                // DelayedLaunchAdditionalState of five seconds, while 0 h 0 m 0 s
                                // gives null.
                                hours == 0 && minutes == 0 && seconds == 0 -> null
                                else -> AdditionalState.DelayedLaunchAdditionalState(
                                    hours = hours,
                                    minutes = minutes,
                                    seconds = seconds
                                )
                            }
                        )
                    }

                    // добавлние разделителей between timepicker
                    val blockChildCount = block.children.count()
                    // Same divider insertion as the main block, applied to the children
                    // inflateDelayedLaunchOption placed in this block.
                    var blockDividerOffset = 1
                    for ((index, _) in block.children.withIndex()) {
                        val isLast = index >= blockChildCount - 1
                        if (!isLast) {
                            val div = DividerCell(context)
                            block.addView(div, index + blockDividerOffset)
                            blockDividerOffset++
                        }
                    }
                }
            }
        }
    }
}
