/*
 * Hosts one or more DeviceScenarioStateSelectFragment children that let the user pick a scenario
 * state (an action or a condition) for a single device, a group or the house security mode. It
 * then turns those picks into ScenarioState objects for the scenario being configured. The
 * arguments set by the three companion factories decide which children onViewCreated adds. Each
 * child is registered under a tag and reports its pick through addDeviceState and
 * addDeviceAdditionalState, which fill two tag-keyed maps. performSave walks those maps in
 * insertion order, maps each pick to a concrete state using the device type and the tag's trailing
 * index, has ConfigurableScenarioChangesUseCase validate the whole list, and on success adds every
 * state and pops back to the scenario configuration screen.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.base.devices.base.devices.helper.isStick
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.devices.base.devices.helper.isOutletDevicesTypes
import com.valsavo.client.base.devices.base.devices.helper.isRgbLamp
import com.valsavo.client.base.devices.base.devices.helper.isOneButtonSwitch
import com.valsavo.client.base.devices.base.devices.helper.isTwoButtonSwitch
import com.valsavo.client.base.devices.base.devices.helper.isThreeButtonSwitch
import com.valsavo.client.base.devices.base.devices.helper.isBaseRelay
import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.helper.isEspSupport18hScenarioDelay
import com.valsavo.client.base.devices.helper.isRoller
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.PowerStripEntity
import com.valsavo.client.base.devices.wifi.toWifi
import com.valsavo.client.base.rf_868.BallValveCommand
import com.valsavo.client.base.rf_868.Rf868BallValveState
import com.valsavo.client.base.scenario.RollerAction
import com.valsavo.client.base.scenarios.domain.scenario_configuration.Action
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_configuration.Condition
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceStateUIAdditionalOption
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.SwitchState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.BallValveActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.BinarySwitchActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.GroupActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.LampActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.OutletActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.PowerStripActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.RelayActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.RollerActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.SecurityActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.StickActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.UnknownActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.WifiSwitchActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.BallValveConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.BinarySwitchConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.ButtonClickedConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.ButtonConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.DimmerSwitchConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.GasLeakConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.GlassBrokenConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.HumidityValueConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.LeakageConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.LightValueConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.MotionConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.OpenedConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.RollerConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.SecurityConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.SmokeConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.TamperConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.TemperatureValueConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.WifiProxyBinarySwitchConditionState
import com.valsavo.client.database.entities.Device
import com.valsavo.client.databinding.FragmentScrollableContentWithBottomButtonBinding
import com.valsavo.client.databinding.SelectorOptionHintLayoutBinding
import com.valsavo.client.modules.scenarios.domain.ConfigurableScenarioChangesUseCase
import com.valsavo.client.modules.scenarios.domain.LocalConfigurableScenarioUseCase
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen.ScenarioConfigureFragment
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.group.GroupmentRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.hasCC
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.utils.argNotNull
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.get
import org.koin.core.component.inject
import valsavo.tag.homebuilder.OperationType
import com.valsavo.client.strings.R as StringsR

/**
 * Root of the selector screen. It owns the selection maps and the save button, while the child
 * fragments own the choice UI of each block.
 */
class DeviceStateSelectorRootFragment : Fragment() {

    /**
     * Used only by performSave, first to validate the complete list of built states and then to
     * add each one.
     */
    private val changesUseCase: ConfigurableScenarioChangesUseCase by Di.inject()
    /**
     * Current pick per child tag, where a null value means the block is registered but nothing is
     * chosen. Because it is a linked map, performSave iterates in registration order
     * (device_state_0 before device_state_1), so states are added in block order.
     */
    private val stateByTag = linkedMapOf<String, DeviceScenarioState?>()
    /**
     * Extra options chosen per child tag, keyed by option. The inner map exists only once
     * ensureTagRegistered has run for the tag, and null option values are dropped when saving.
     */
    private val additionalStateByTag =
        linkedMapOf<String, MutableMap<DeviceStateUIAdditionalOption, AdditionalState?>>()

    /**
     * Supplies the active house for the security branch and the house looked up by houseId for the
     * hasCC flag in the device branch.
     */
    private val houseManager: HouseManager by Di.inject()

    /**
     * True when picking an action and false for a condition. The group factory does not set it, so
     * group screens read false.
     */
    private val isAction: Boolean by argNotNull(IS_ACTION_KEY, false)

    /**
     * Passed unchanged to every child fragment created in the device and group branches.
     */
    private val hasValueCondition: Boolean by argNotNull(HAS_VALUE_CONDITION_KEY, false)

    /**
     * Tested first in onViewCreated, so it takes precedence over both the device and the group
     * arguments.
     */
    private val isSecurity: Boolean by argNotNull(IS_SECURITY_KEY, false)

    /**
     * Has no default, so it must only be read when isSecurity is false; the security factory does
     * not put it in the arguments.
     */
    private val headerText: String by argNotNull(HEADER_TEXT_KEY)

    /**
     * Defaults to -1 when the group or security factory is used, since only the device factory
     * sets it.
     */
    private val houseId: Int by argNotNull(HOUSE_ID_KEY, -1)

    /**
     * Identifies the device together with houseId and deviceMode in both onViewCreated and
     * performSave. It stays empty unless the device factory is used.
     */
    private val naturalId: String by argNotNull(NATURAL_ID_KEY, "")

    /**
     * A non-blank value selects the group branch in onViewCreated when isSecurity is false; a
     * blank value means a single device.
     */
    private val groupId: String by argNotNull(GROUP_ID_KEY, "")

    /**
     * Forwarded to the device lookup and to each child. The relay index in performSave comes from
     * the loaded device's own deviceMode, not from this field.
     */
    private val deviceMode: String by argNotNull(DEVICE_MODE_KEY, "")

    /**
     * Defaults to true, so group and security screens always get single-choice behaviour in
     * addDeviceState.
     */
    private val isSingleChooseSelection: Boolean by argNotNull(IS_SINGLE_CHOOSE_SELECTION_KEY, true)

    /**
     * Applied with also() to each tag string as it is passed to add(), so the tag is returned
     * unchanged and both maps have an entry before the child exists. Existing entries are left
     * untouched, so a tag used again keeps its earlier pick and options.
     */
    private val ensureTagRegistered = { tag: String ->
        if (!stateByTag.containsKey(tag)) stateByTag[tag] = null
        if (!additionalStateByTag.containsKey(tag)) additionalStateByTag[tag] = mutableMapOf()
    }

    /**
     * Assigned in onCreateView; any use of binding before that fails on the non-null assertion.
     */
    private var _binding: FragmentScrollableContentWithBottomButtonBinding? = null
    private val binding get() = _binding!!

    /**
     * Called with a child's tag whenever its pick changes; a null state marks that block as
     * unchosen.
     */
    fun addDeviceState(tag: String, state: DeviceScenarioState?) {
        // In single-choice mode the whole map is cleared and every other child has its selection
        // cleared, so exactly one entry remains after the assignment below. For example, if
        // device_state_0 holds a pick and the user chooses in device_state_2, only device_state_2
        // is left.
        if (isSingleChooseSelection) {
            // Collects every child whose tag differs; children that are not selector fragments are
            // skipped by the safe cast below.
            val unSelected = childFragmentManager.fragments.filter { it.tag != tag }
            // Removes the entries of all tags, including ones registered with null, and they
            // reappear only when those children report again.
            stateByTag.clear()
            unSelected.forEach { (it as? DeviceScenarioStateSelectFragment)?.clearSelection() }
        }

        // Stored even when null, so the tag remains present as an empty block.
        stateByTag[tag] = state
        // The button is enabled while at least one block has a non-null pick. Reporting null for
        // the only chosen block turns it off again.
        binding.saveButton.isEnabled = stateByTag.values.filterNotNull().isNotEmpty()
    }

    /**
     * Records one extra option for a block, and a second value for the same option replaces the
     * first. If the tag was never registered, the safe call drops the value silently.
     */
    fun addDeviceAdditionalState(tag: String, state: Pair<DeviceStateUIAdditionalOption, AdditionalState?>) {
        additionalStateByTag[tag]?.put(state.first, state.second)
    }

    /**
     * Builds the static shell only; the selector blocks are added later by onViewCreated into the
     * container added here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        // The root is not attached to the container here because the fragment manager attaches the
        // returned view itself.
        _binding = FragmentScrollableContentWithBottomButtonBinding.inflate(
            inflater,
            container,
            false
        )
        val contentContainer = binding.contentContainer
        val content = SettingLayout(contentContainer.context)
        // The settings layout is appended after any views already present in the content
        // container.
        contentContainer.addView(content, contentContainer.childCount, SettingLayout.params)
        val payloadLayout = content.addCustomLayout(R.layout.selector_option_hint_layout)
        // Binds the first child of the inflated hint layout to reach its header and hint text
        // views.
        SelectorOptionHintLayoutBinding.bind(payloadLayout.getChildAt(0)).apply {
            // Security screens show a fixed title, which keeps headerText unread for the security
            // factory that does not supply it.
            headerTv.text = if (isSecurity) getString(StringsR.string.settings_security) else headerText
            // The hint text tells the user whether an action or a condition is being chosen.
            hintTv.text =
                getString(if (isAction) StringsR.string.scenario_action_subheader else StringsR.string.if_script_label)
        }
        // This layout provides R.id.dummy_linear_container, the target of every child transaction
        // in onViewCreated, so it must exist before those transactions run.
        content.addCustomLayout(R.layout.fragment_dummy_linear_container)
        // Stays disabled until addDeviceState records a non-null pick.
        binding.saveButton.isEnabled = false
        binding.saveButton.isActivated = true
        return binding.root
    }

    /**
     * Chooses which selector blocks to add inside a coroutine, because the device branch suspends
     * on the scenario flow and the device lookup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // The order of the branches matters: isSecurity wins, and only then does an empty
            // groupId mean device mode; anything else is a group.
            when {
                isSecurity -> {
                    // Uses the active house rather than houseId, because the security factory sets
                    // no house id.
                    val house = houseManager.requireActiveHouse()
                    val hasCC = house.hasCC()
                    // Only the action selector receives hasCC; the condition selector is created
                    // without arguments.
                    childFragmentManager.beginTransaction().apply {
                        add(
                            R.id.dummy_linear_container,
                            if (isAction) DeviceScenarioStateSelectFragment.newSecurityActionStateInstance(hasCC)
                            else DeviceScenarioStateSelectFragment.newSecurityConditionStateInstance(),
                            "security_state".also(ensureTagRegistered)
                        )
                    }.commit()
                }

                groupId.isBlank() -> {
                    // Suspends until the local scenario use case emits a non-null scenario, then
                    // uses only that first value.
                    val scenario = Di.get<LocalConfigurableScenarioUseCase>().scenarioState
                        .filterNotNull()
                        .first()
                    // Only the first trigger is inspected. With no triggers, ifDevice is null and
                    // isOneTriggerAction becomes false.
                    val ifItem = scenario.ifItems.getOrNull(0)
                    val ifDevice = ifItem?.device
                    // Delay support applies only when the scenario has a single 868 MHz trigger
                    val isOneTriggerAction =
                        scenario.ifItems.size == 1 && ifDevice != null && ifDevice.getDeviceType().is868Rf()
                    // Looks the device up by the house id, natural id and mode taken from the
                    // arguments.
                    val device: Device? =
                        DeviceEntityRepository.getDeviceByNaturalId(houseId, naturalId, deviceMode)
                    // Without a device no child is added, so the maps stay empty and the save
                    // button remains disabled.
                    if (device == null) {
                        return@launch
                    }
                    // All children of this branch go into a single transaction, which is committed
                    // once at the end.
                    val ft = childFragmentManager.beginTransaction()
                    // A house that cannot be found counts as having no CC.
                    val canHw =
                        houseManager.getHouseById(houseId)?.hasCC() == true
                    // A power strip gets four blocks tagged device_state_0 to device_state_3, and
                    // performSave turns the trailing digit into the slot number.
                    if (device.getDeviceType().isPowerStrip()) {
                        repeat(4) {
                            // Example: with it = 1 the tag is device_state_1 and the header is
                            // socket2Name, or the numbered socket string with 2 when that name is
                            // null. If the device does not convert to a PowerStripEntity, every
                            // header is empty.
                            ft.add(
                                R.id.dummy_linear_container,
                                DeviceScenarioStateSelectFragment.newInstance(
                                    deviceType = device.getDeviceType(),
                                    deviceMode = deviceMode,
                                    deviceModuleName = device.moduleName,
                                    hasCC = canHw,
                                    isAction = isAction,
                                    isSupport18hDelayByConfig = device.isEspSupport18hScenarioDelay()
                                            && isOneTriggerAction,
                                    hasValueCondition = hasValueCondition,
                                    blockHeaderText = (device.toWifi() as? PowerStripEntity)?.let { entity ->
                                        when (it) {
                                            // Header numbers are 1-based for the user, while the
                                            // tag index stays 0-based.
                                            0 -> entity.socket1Name
                                                ?: getString(StringsR.string.socket_number, 1)

                                            1 -> entity.socket2Name
                                                ?: getString(StringsR.string.socket_number, 2)

                                            2 -> entity.socket3Name
                                                ?: getString(StringsR.string.socket_number, 3)

                                            // The fourth block is the USB output, labelled by
                                            // usbName or a fixed USB string.
                                            3 -> entity.usbName ?: getString(StringsR.string.usb_socket)

                                            else -> ""
                                        }
                                    } ?: ""
                                ),
                                "device_state_$it".also(ensureTagRegistered)
                            )
                        }
                    } else if (device.getDeviceType() in listOf(
                            DeviceType.Rf868DoubleButtonSwitch,
                            DeviceType.Rf868WallSwitch3k
                        )
                    ) {
                        // The double button switch gets two blocks and the 3k wall switch gets
                        // three, tagged from device_state_0 upward.
                        repeat(
                            if (device.getDeviceType() == DeviceType.Rf868WallSwitch3k) 3 else 2
                        ) {
                            // The header shows it + 1 (channel 1 for tag device_state_0), while
                            // performSave uses the 0-based digit as the button number.
                            ft.add(
                                R.id.dummy_linear_container,
                                DeviceScenarioStateSelectFragment.newInstance(
                                    deviceType = device.getDeviceType(),
                                    deviceMode = deviceMode,
                                    deviceModuleName = device.moduleName,
                                    hasCC = canHw,
                                    isAction = isAction,
                                    isSupport18hDelayByConfig = device.isEspSupport18hScenarioDelay()
                                            && isOneTriggerAction,
                                    hasValueCondition = hasValueCondition,
                                    blockHeaderText = getString(StringsR.string.device_channel_index, it + 1)
                                ),
                                "device_state_$it".also(ensureTagRegistered)
                            )
                        }
                    } else {
                        // Every other device type gets a single block. Its tag has no trailing
                        // digit, so the index computed in performSave falls back to 0.
                        ft.add(
                            R.id.dummy_linear_container,
                            DeviceScenarioStateSelectFragment.newInstance(
                                deviceType = device.getDeviceType(),
                                deviceMode = deviceMode,
                                deviceModuleName = device.moduleName,
                                hasCC = canHw,
                                isAction = isAction,
                                isSupport18hDelayByConfig = device.isEspSupport18hScenarioDelay()
                                        && isOneTriggerAction,
                                hasValueCondition = hasValueCondition
                            ),
                            "device_state".also(ensureTagRegistered)
                        )
                    }

                    // Committed after the whole if/else, so all blocks of the device appear in one
                    // transaction.
                    ft.commit()
                }

                else -> {
                    // Group screens get a single group action block, whatever the value of
                    // isAction.
                    childFragmentManager.beginTransaction().add(
                        R.id.dummy_linear_container,
                        DeviceScenarioStateSelectFragment.newGroupActionStateInstance(hasValueCondition),
                        "group_state".also(ensureTagRegistered)
                    ).commit()
                }
            }
        }

        // Registered outside the coroutine, so the listener is set before the children are added.
        binding.saveButton.setOnClickListener(::onSaveClicked)
    }

    /**
     * Click handler that ignores the clicked view and delegates to performSave.
     */
    private fun onSaveClicked(view: View) {
        performSave()
    }

    /**
     * Public so that a save can be started without the button. It converts the current picks into
     * states, validates them as a group, and then either shows an error or commits them and leaves
     * the screen.
     */
    fun performSave() {
        lifecycleScope.launch {
            // Which of device and groupment is non-null decides the action branch below: the
            // device first, then the group, then the security-only path.
            val device = DeviceEntityRepository.getDeviceByNaturalId(houseId, naturalId, deviceMode)
            val groupment = GroupmentRepository.getGroup(groupId)
            // Blocks without a pick are skipped. Example of the index: tag device_state_3 gives 3,
            // while device_state and security_state end in a letter, so digitToIntOrNull returns
            // null and the index becomes 0.
            val states: List<ScenarioState> = stateByTag
                .filter { it.value != null }
                .map { (tag, state) ->
                    val additionals =
                        additionalStateByTag[tag]?.values?.filterNotNull()?.toList() ?: listOf()
                    // The trailing digit of the tag is the socket or button index
                    val powerStripSocketCount = tag.last().digitToIntOrNull() ?: 0
                    // A pick that is neither an Action nor a Condition reaches error(), which
                    // throws inside the coroutine.
                    when (val actualState = state) {
                        is Action -> {
                            // The device check comes first, so a loaded device is used even if a
                            // group is also found.
                            when {
                                device != null -> when (actualState) {
                                    is Action.RelayToggle, is Action.RelayTurnOnOff -> {
                                        // A toggle maps to TOGGLE and the on/off action to TURN_ON
                                        // or TURN_OFF. The else arm only covers types already
                                        // excluded by the outer match.
                                        val switchState = when (actualState) {
                                            is Action.RelayToggle -> SwitchState.TOGGLE
                                            is Action.RelayTurnOnOff -> when (actualState.turnOnOrOff) {
                                                true -> SwitchState.TURN_ON
                                                false -> SwitchState.TURN_OFF
                                            }

                                            else -> SwitchState.TOGGLE
                                        }
                                        // The checks run top to bottom and the first match wins,
                                        // so a type that satisfies two helpers gets the state
                                        // class of the earlier one.
                                        when (val deviceType = device.getDeviceType()) {
                                            else -> when {
                                                deviceType.isOutletDevicesTypes() ->
                                                    OutletActionState(
                                                        device = device,
                                                        switchState = switchState,
                                                        additionalStates = additionals
                                                    )

                                                // The slot number is the tag index, 0 to 3 for the
                                                // four blocks added in onViewCreated.
                                                deviceType.isPowerStrip() -> {
                                                    PowerStripActionState(
                                                        device = device,
                                                        switchState = switchState,
                                                        slotNumber = powerStripSocketCount,
                                                        additionalStates = additionals
                                                    )
                                                }

                                                deviceType.isRgbLamp() ->
                                                    LampActionState(
                                                        device = device,
                                                        switchState = switchState,
                                                        additionalStates = additionals
                                                    )

                                                // One-, two- and three-button Wi-Fi switches share
                                                // one state class. The button number is the tag's
                                                // 0-based index, or 0 for a single untagged block.
                                                deviceType.isOneButtonSwitch() || deviceType.isTwoButtonSwitch() || deviceType.isThreeButtonSwitch() -> {
                                                    WifiSwitchActionState(
                                                        device = device,
                                                        switchState = switchState,
                                                        buttonNumber = powerStripSocketCount,
                                                        additionalStates = additionals
                                                    )
                                                }

                                                // The relay index is the device's deviceMode parsed
                                                // as an integer: "1" gives 1, while a null or
                                                // non-numeric mode gives 0.
                                                deviceType.isBaseRelay()
                                                        || deviceType == DeviceType.WallSwitch1 || deviceType == DeviceType.WallSwitch2 -> {
                                                    RelayActionState(
                                                        device = device,
                                                        switchState = switchState,
                                                        relayIndex = device.deviceMode?.toIntOrNull()
                                                            ?: 0,
                                                        additionalStates = additionals
                                                    )
                                                }

                                                // A stick whose deviceClass equals the cc_sub type
                                                // is saved as a binary switch action; every other
                                                // stick becomes a stick action.
                                                deviceType.isStick() -> when (device.deviceClass) {
                                                    DeviceClass.cc_sub.type -> BinarySwitchActionState(
                                                        device = device,
                                                        switchState = switchState,
                                                        additionalStates = additionals
                                                    )

                                                    else -> StickActionState(
                                                        device = device,
                                                        switchState = switchState,
                                                        additionalStates = additionals
                                                    )
                                                }

                                                // Reached only after the helper checks above have
                                                // failed; any type left over yields
                                                // UnknownActionState.
                                                deviceType in listOf(
                                                    DeviceType.Dimmer,
                                                    DeviceType.BinarySwitch
                                                ) -> BinarySwitchActionState(
                                                    device = device,
                                                    switchState = switchState,
                                                    additionalStates = additionals
                                                )

                                                else -> UnknownActionState
                                            }
                                        }
                                    }

                                    is Action.Security -> {
                                        // Only enable = true gives TURN_ON; any other value gives
                                        // TURN_OFF.
                                        SecurityActionState(
                                            state = when (actualState.enable) {
                                                true -> SwitchState.TURN_ON
                                                else -> SwitchState.TURN_OFF
                                            }
                                        )
                                    }

                                    is Action.Open -> when (device.getDeviceType()) {
                                        // The exact Roller type is checked before the ball valve.
                                        // Position is fixed at 0 because only open or close is
                                        // requested.
                                        DeviceType.Roller -> RollerActionState(
                                            device = device,
                                            action = when (actualState.isOpen) {
                                                true -> RollerAction.Action.OPEN
                                                else -> RollerAction.Action.CLOSE
                                            },
                                            position = 0,
                                            additionalStates = additionals
                                        )

                                        // A ball valve open or close pick maps to the valve
                                        // command enum and keeps the block's extra options.
                                        DeviceType.Rf868BallValve -> BallValveActionState(
                                            device = device,
                                            ballValveActionState = when (actualState.isOpen) {
                                                true -> BallValveCommand.BallValveAction.OPEN
                                                else -> BallValveCommand.BallValveAction.CLOSE
                                            },
                                            additionalStates = additionals
                                        )

                                        else -> when {
                                            // Devices of other types still count as rollers when
                                            // isRoller() says so; everything else becomes
                                            // UnknownActionState.
                                            device.isRoller() -> RollerActionState(
                                                device = device,
                                                action = when (actualState.isOpen) {
                                                    true -> RollerAction.Action.OPEN
                                                    else -> RollerAction.Action.CLOSE
                                                },
                                                position = 0,
                                                additionalStates = additionals
                                            )

                                            else -> UnknownActionState
                                        }
                                    }

                                    is Action.SetPosition -> RollerActionState(
                                        device = device,
                                        action = RollerAction.Action.SET_POSITION,
                                        position = actualState.position,
                                        additionalStates = additionals
                                    )
                                }

                                // Reached only when no device was found. Only toggle and on/off
                                // picks produce a group state; any other action becomes
                                // UnknownActionState.
                                groupment != null -> {
                                    when (actualState) {
                                        is Action.RelayToggle, is Action.RelayTurnOnOff -> {
                                            val switchState = when (actualState) {
                                                is Action.RelayToggle -> SwitchState.TOGGLE
                                                is Action.RelayTurnOnOff -> when (actualState.turnOnOrOff) {
                                                    true -> SwitchState.TURN_ON
                                                    false -> SwitchState.TURN_OFF
                                                }

                                                else -> SwitchState.TOGGLE
                                            }
                                            // Group states are built without the block's
                                            // additional options.
                                            GroupActionState(
                                                group = groupment,
                                                switchState = switchState
                                            )
                                        }

                                        else -> UnknownActionState
                                    }
                                }

                                else -> when (actualState) {
                                    is Action.Security -> {
                                        // When neither a device nor a group is found, only
                                        // security actions are accepted; any other action throws
                                        // through error().
                                        SecurityActionState(
                                            state = when (actualState.enable) {
                                                true -> SwitchState.TURN_ON
                                                else -> SwitchState.TURN_OFF
                                            },
                                            additionalStates = additionals
                                        )
                                    }

                                    else -> error("Неизвестный стейт")
                                }
                            }
                        }

                        is Condition -> {
                            // Every condition uses the device loaded above. Value thresholds are
                            // inclusive: GreaterThen uses min with greater-or-equal and LessThen
                            // uses max with less-or-equal, so a temperature min of 20 becomes
                            // 20.0f with otGreateOrEqual. Only temperature is converted to Float.
                            // Tamper always saves isTampered true, whatever the pick holds.
                            when (actualState) {
                                is Condition.Tamper -> TamperConditionState(
                                    device = device,
                                    isTampered = true
                                )

                                is Condition.Security -> SecurityConditionState(
                                    isSecured = actualState.isEnabled
                                )

                                is Condition.ThermometerGreaterThen -> TemperatureValueConditionState(
                                    device = device,
                                    direction = OperationType.otGreateOrEqual,
                                    value = actualState.min.toFloat()
                                )

                                is Condition.ThermometerLessThen -> TemperatureValueConditionState(
                                    device = device,
                                    direction = OperationType.otLessOrEqual,
                                    value = actualState.max.toFloat()
                                )

                                is Condition.HumidityGreaterThen -> HumidityValueConditionState(
                                    device = device,
                                    direction = OperationType.otGreateOrEqual,
                                    value = actualState.min
                                )

                                is Condition.HumidityLessThen -> HumidityValueConditionState(
                                    device = device,
                                    direction = OperationType.otLessOrEqual,
                                    value = actualState.max
                                )

                                is Condition.LightGreaterThen -> LightValueConditionState(
                                    device = device,
                                    direction = OperationType.otGreateOrEqual,
                                    value = actualState.min
                                )

                                is Condition.LightLessThen -> LightValueConditionState(
                                    device = device,
                                    direction = OperationType.otLessOrEqual,
                                    value = actualState.max
                                )

                                is Condition.Leakage ->
                                    LeakageConditionState(
                                        device = device,
                                        isLeaking = actualState.leakage
                                    )

                                is Condition.Open -> when (device.getDeviceType()) {
                                    // Roller open picks become RollerConditionState, ball valves
                                    // use the valve state enum, and every other type gets a plain
                                    // opened condition.
                                    DeviceType.Roller -> RollerConditionState(
                                        device = device,
                                        isOpened = actualState.open
                                    )

                                    DeviceType.Rf868BallValve -> BallValveConditionState(
                                        device = device,
                                        ballValveConditionState = when (actualState.open) {
                                            // true maps to OPENED and any other value to CLOSED.
                                            true -> Rf868BallValveState.BallValveState.OPENED
                                            else -> Rf868BallValveState.BallValveState.CLOSED
                                        }
                                    )

                                    else -> OpenedConditionState(
                                        device = device,
                                        isOpened = actualState.open
                                    )
                                }

                                is Condition.Movement -> MotionConditionState(
                                    device = device,
                                    isMotion = actualState.movement
                                )

                                is Condition.Smoke -> SmokeConditionState(
                                    device = device,
                                    isSmoke = actualState.smoke
                                )

                                is Condition.Gas -> GasLeakConditionState(
                                    device = device,
                                    isGasLeaking = actualState.gas
                                )

                                is Condition.GlassBreaking -> GlassBrokenConditionState(
                                    device = device,
                                    isGlassBroken = actualState.breaking
                                )

                                is Condition.ButtonClicked -> ButtonClickedConditionState(
                                    device = device,
                                    buttonNumber = actualState.buttonNumber
                                )

                                is Condition.ButtonOnOff -> when (device.getDeviceType()) {
                                    // Binary switches and dimmers have their own on/off condition
                                    // classes, which carry no button index.
                                    DeviceType.BinarySwitch -> BinarySwitchConditionState(
                                        device = device,
                                        state = when (actualState.turnOn) {
                                            true -> SwitchState.TURN_ON
                                            else -> SwitchState.TURN_OFF
                                        }
                                    )

                                    DeviceType.Dimmer -> DimmerSwitchConditionState(
                                        device = device,
                                        state = when (actualState.turnOn) {
                                            true -> SwitchState.TURN_ON
                                            else -> SwitchState.TURN_OFF
                                        }
                                    )

                                    // RF 868 button switches record the tag index as the button
                                    // number. For example, tag device_state_1 on a double button
                                    // switch gives button 1, which is the second block.
                                    DeviceType.Rf868SingleButtonSwitch, DeviceType.Rf868DoubleButtonSwitch, DeviceType.Rf868WallSwitch3k -> ButtonConditionState(
                                        device = device,
                                        buttonState = when (actualState.turnOn) {
                                            true -> SwitchState.TURN_ON
                                            else -> SwitchState.TURN_OFF
                                        },
                                        buttonNumber = powerStripSocketCount
                                    )

                                    else -> {
                                        // All remaining types use the tag index as the channel,
                                        // which is 0 for a single untagged block.
                                        WifiProxyBinarySwitchConditionState(
                                            device = device,
                                            state = when (actualState.turnOn) {
                                                true -> SwitchState.TURN_ON
                                                else -> SwitchState.TURN_OFF
                                            },
                                            channel = powerStripSocketCount
                                        )
                                    }
                                }

                                is Condition.ButtonToggle -> ButtonConditionState(
                                    device = device,
                                    buttonState = SwitchState.TOGGLE,
                                    buttonNumber = powerStripSocketCount
                                )
                            }
                        }

                        else -> error("Поддержка только для 2х основных типов - условие и действие")
                    }
                }
            // The whole list is validated at once, so one rejected state prevents saving any of
            // them.
            val validToAdd = changesUseCase.isValidToAddStates(states)
            // On error, a long snackbar with the returned message is anchored to the save button
            // and nothing is added, so the screen stays open for another try.
            when (validToAdd) {
                is ConfigurableScenarioChangesUseCase.Result.Error ->
                    Snackbar.make(binding.rootViewGroup, validToAdd.messageRes, Snackbar.LENGTH_LONG)
                        .setAnchorView(binding.saveButton).show()

                is ConfigurableScenarioChangesUseCase.Result.Success -> {
                    // States are added in the order built above, which follows tag registration
                    // order.
                    states.forEach(changesUseCase::addState)
                    // Flag 0 pops the entries above the one named after ScenarioConfigureFragment
                    // but keeps that entry. When the fragment has no activity, nothing is popped.
                    activity?.supportFragmentManager?.popBackStack(
                        ScenarioConfigureFragment::class.java.simpleName,
                        0
                    )
                }
            }
        }
    }

    /**
     * Argument keys shared by the factories and the argNotNull delegates. Each factory sets a
     * different subset, and the delegates' defaults fill in the rest.
     */
    companion object {

        const val IS_ACTION_KEY = "IS_ACTION_KEY"
        const val HAS_VALUE_CONDITION_KEY = "HAS_VALUE_CONDITION_KEY"
        const val IS_SECURITY_KEY = "IS_SECURITY_KEY"
        const val HEADER_TEXT_KEY = "HEADER_TEXT_KEY"
        const val HOUSE_ID_KEY = "HOUSE_ID_KEY"
        const val NATURAL_ID_KEY = "NATURAL_ID_KEY"
        const val GROUP_ID_KEY = "GROUP_ID_KEY"
        const val DEVICE_MODE_KEY = "DEVICE_MODE_KEY"
        const val IS_SINGLE_CHOOSE_SELECTION_KEY = "IS_SINGLE_CHOOSE_SELECTION_KEY"

        /**
         * Device screen: groupId stays blank and isSecurity false, so onViewCreated takes the
         * device branch.
         */
        fun newDeviceInstance(
            isAction: Boolean,
            hasValueCondition: Boolean,
            naturalId: String,
            deviceMode: String,
            houseId: Int,
            headerText: String,
            isSingleChooseSelection: Boolean
        ) = DeviceStateSelectorRootFragment().apply {
            arguments = bundleOf(
                IS_ACTION_KEY to isAction,
                HAS_VALUE_CONDITION_KEY to hasValueCondition,
                NATURAL_ID_KEY to naturalId,
                DEVICE_MODE_KEY to deviceMode,
                HOUSE_ID_KEY to houseId,
                HEADER_TEXT_KEY to headerText,
                IS_SINGLE_CHOOSE_SELECTION_KEY to isSingleChooseSelection
            )
        }

        /**
         * Group screen: it sets no action flag, house id, natural id or selection mode, so these
         * read false, -1, empty and true.
         */
        fun newGroupInstance(
            hasValueCondition: Boolean,
            groupId: String,
            headerText: String
        ) = DeviceStateSelectorRootFragment().apply {
            arguments = bundleOf(
                HAS_VALUE_CONDITION_KEY to hasValueCondition,
                GROUP_ID_KEY to groupId,
                HEADER_TEXT_KEY to headerText
            )
        }

        /**
         * Security screen: it sets neither the header text nor any ids, and isSecurity makes
         * onCreateView and onViewCreated ignore them.
         */
        fun newSecurityInstance(
            isAction: Boolean
        ) = DeviceStateSelectorRootFragment().apply {
            arguments = bundleOf(
                IS_ACTION_KEY to isAction,
                IS_SECURITY_KEY to true
            )
        }
    }
}
