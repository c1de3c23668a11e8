/*
 * Lists the devices and device groups of a room so the user can pick one for a scenario condition
 * or action. Items come from the active house's devicesFlow, are sorted by createComparator and
 * are then pushed into the adapter. Tapping a device either adds a fixed state through
 * changesUseCase and pops back to ScenarioConfigureFragment, or opens
 * DeviceStateSelectorRootFragment. Unavailable items are dimmed and either ignore taps or show a
 * dialog. The adapter is built in onCreateView and must exist before the collector started in
 * onViewCreated assigns items to it.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.devices.base.devices.helper.DeviceFamilyHelper
import com.valsavo.client.base.devices.base.devices.helper.isWifiRelay2k
import com.valsavo.client.base.devices.group.GroupmentDevice
import com.valsavo.client.base.devices.helper.isActive
import com.valsavo.client.base.devices.helper.isRoller
import com.valsavo.client.base.devices.helper.online
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.ui.UIDeviceNonControllable
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.entities_utils.getDeviceType
import com.valsavo.client.base.scenario.RollerAction
import com.valsavo.client.base.scenarios.domain.scenario_states.action.RollerActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.ButtonClickedConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.RollerPanelConditionState
import com.valsavo.client.database.entities.Device
import com.valsavo.client.databinding.AddScenarioDeviceBinding
import com.valsavo.client.databinding.SelectorOptionHintLayoutBinding
import com.valsavo.client.modules.scenarios.domain.ConfigurableScenarioChangesUseCase
import com.valsavo.client.modules.scenarios.domain.LocalConfigurableScenarioUseCase
import com.valsavo.client.modules.scenarios.domain.ScenarioActionForRollerPanelDeviceFilter
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen.ScenarioConfigureFragment
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsViewModel
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.theme.getResDependsOnTheme
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.modules.control_center.ValsavoSettingsWiFi.LeftMarginDividerItemDecoration
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.argNotNull
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.inject

internal class ScenarioDevicesInRoomListFragment : Fragment() {
    // parameters
    internal val isAction: Boolean by argNotNull(IS_ACTION_KEY, false)
    /**
     * Passed on unchanged to both the device and the group state selector instances.
     */
    private val hasValueCondition: Boolean by argNotNull(HAS_VALUE_CONDITION_KEY, false)
    /**
     * Shown in the header text view built in onCreateView.
     */
    internal val headerText: String by argNotNull(HEADER_TEXT_KEY, "")

    // DI delegates
    private val houseManager: HouseManager by Di.inject()
    /**
     * addState returns a Result that showResult turns into navigation or a snackbar.
     */
    private val changesUseCase: ConfigurableScenarioChangesUseCase by Di.inject()
    /**
     * Its actionDeviceFilter decides whether taps in action mode become an automatic roller action
     * instead of opening the selector.
     */
    internal val localUseCase: LocalConfigurableScenarioUseCase by Di.inject()

    /**
     * Set in onCreateView each time the view is built, and read by the collector in onViewCreated,
     * so it is replaced whenever the view is recreated.
     */
    internal lateinit var adapter: AsyncListDifferDelegationAdapter<RVHolder>

    /**
     * With flags 0, popBackStack removes every entry above the one named after
     * ScenarioConfigureFragment and keeps that entry, which brings the configure screen back. An
     * error only shows a snackbar while the view still exists.
     */
    private fun showResult(result: ConfigurableScenarioChangesUseCase.Result) {
        when (result) {
            is ConfigurableScenarioChangesUseCase.Result.Success -> activity?.supportFragmentManager?.popBackStack(ScenarioConfigureFragment::class.java.simpleName, 0)
            is ConfigurableScenarioChangesUseCase.Result.Error -> {
                view?.let {
                    Snackbar.make(it, result.messageRes, Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Both delegates inflate the same row layout and are told apart by holder type: DeviceHolder
     * rows pick a state, and GroupHolder rows open the group selector.
     */
    private fun createAdapter(): AsyncListDifferDelegationAdapter<RVHolder> {
        val delegateList: MutableList<AdapterDelegate<List<RVHolder>>> = mutableListOf()

        val deviceDelegate = adapterDelegateViewBinding<DeviceHolder, RVHolder, AddScenarioDeviceBinding>(
            { inflater, root -> AddScenarioDeviceBinding.inflate(inflater, root, false) }
        ) {
            binding.root.setOnClickListener {
                val deviceHolder = item
                // Taps on holders marked unavailable are ignored silently; available ones are
                // checked again against the device's current flags before anything happens.
                if (deviceHolder.isAvailable) {
                    val device = deviceHolder.device
                    // Sub-devices of class cc_sub skip the availability check and go straight to
                    // the branch selection.
                    if (device.deviceClass != DeviceClass.cc_sub.type) {
                        val isSensor = DeviceType.isBasesTypeOf(getDeviceType(device), DeviceFamilyHelper.sensorsNonControllable)
                        val isBallValve = DeviceType.isBasesTypeOf(getDeviceType(device), DeviceFamilyHelper.ballValveDevices)
                        // Sensors and ball valves use UIDeviceNonControllable for availability;
                        // any other device counts as unavailable when it is not active.
                        val isUnavailable = if (isSensor || isBallValve) UIDeviceNonControllable.getUnavailable(device) else !device.isActive
                        if (isUnavailable) {
                            showUnavailableDialog(deviceHolder.device.name)
                            return@setOnClickListener
                        }
                    }

                    when {
                        // The branches are tried in order, so a roller panel or a single-button
                        // switch gets its fixed condition state even in action mode, before the
                        // roller-panel action filter is checked.
                        getDeviceType(deviceHolder.device) == DeviceType.Rf868RollerPanel -> {
                            val result = changesUseCase.addState(RollerPanelConditionState(device))
                            showResult(result)
                        }

                        getDeviceType(deviceHolder.device) == DeviceType.SingleButtonSwitch -> {
                            val result = changesUseCase.addState(ButtonClickedConditionState(device, 0))
                            showResult(result)
                        }

                        // Any other device tapped in action mode while the roller-panel filter is
                        // active gets an AUTO roller action without opening the selector.
                        isAction && localUseCase.actionDeviceFilter is ScenarioActionForRollerPanelDeviceFilter -> {
                            val result = changesUseCase.addState(RollerActionState(device, RollerAction.Action.AUTO))
                            showResult(result)
                        }

                        // A roller on a Wi-Fi relay opens the selector only when calibrated; if it
                        // cannot be converted to a WifiDevice, the selector opens without the
                        // calibration check.
                        getDeviceType(deviceHolder.device).isWifiRelay2k() && deviceHolder.device.isRoller() -> {
                            val wifiDevice = DeviceSettingsViewModel.toClassWifiDevice(deviceHolder.device)
                            if (wifiDevice != null) {
                                if (needsCalibration(wifiDevice)) {
                                    showCalibrationDialog()
                                } else {
                                    openDeviceStateSelector(deviceHolder.device)
                                }
                            } else {
                                openDeviceStateSelector(deviceHolder.device)
                            }
                        }

                        else -> openDeviceStateSelector(deviceHolder.device)
                    }
                }
            }
            bind {
                // Unavailable rows are drawn at half opacity and still appear in the list.
                binding.root.alpha = if (item.isAvailable) 1f else 0.5f
                DeviceItemBinder(this, this@ScenarioDevicesInRoomListFragment)(it)
            }
        }
        delegateList += deviceDelegate

        delegateList += adapterDelegateViewBinding<GroupHolder, RVHolder, AddScenarioDeviceBinding>(
            { inflater, root -> AddScenarioDeviceBinding.inflate(inflater, root, false) }
        ) {
            // Only group rows show the group icon, tinted from a theme attribute; this runs once
            // per created view holder, not per bind.
            binding.groupIconIv.isVisible = true
            binding.groupIconIv.setColorFilter(getResDependsOnTheme(context, ru.cloudpayments.sdk.R.attr.colorOnTertiary).data)
            binding.root.setOnClickListener {
                val groupHolder = item
                if (groupHolder.isAvailable) {
                    // A null online value counts as offline and leads to the unavailable dialog.
                    if (groupHolder.group.online == true) {
                        parentFragmentManager
                            .beginTransaction()
                            .replace(
                                R.id.container,
                                DeviceStateSelectorRootFragment.newGroupInstance(hasValueCondition, groupHolder.group.groupId, groupHolder.group.groupName)
                            )
                            .addToBackStack(DeviceStateSelectorRootFragment::class.java.simpleName)
                            .commit()
                    } else {
                        showUnavailableDialog(groupHolder.group.groupName)
                    }
                }
            }
            bind {
                binding.root.alpha = if (item.isAvailable) 1f else 0.5f
                GroupItemBinder(this)(it)
            }
        }

        // Both callbacks compare the holders as whole data-class values, so a holder whose fields
        // changed is treated as a different item, not as the same item with new content.
        return AsyncListDifferDelegationAdapter(
            object : DiffUtil.ItemCallback<RVHolder>() {
                override fun areItemsTheSame(oldItem: RVHolder, newItem: RVHolder): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(oldItem: RVHolder, newItem: RVHolder): Boolean {
                    return oldItem == newItem
                }
            },
            *delegateList.toTypedArray()
        )
    }

    /**
     * Equality covers both availability and the device, so a change of either one produces a new
     * list item for the differ.
     */
    data class DeviceHolder(override val isAvailable: Boolean, val device: Device) : RVHolder
    data class GroupHolder(override val isAvailable: Boolean, val group: GroupmentDevice) : RVHolder

    /**
     * Shared by both row types so that one adapter, one comparator and one availability alpha work
     * on a mixed list.
     */
    interface RVHolder {
        val isAvailable: Boolean
    }

    /**
     * Applies the same checks as the device click handler, plus the calibration check for Wi-Fi
     * relay rollers. For example, an active Wi-Fi relay roller whose calibData is 0 gives false,
     * and an inactive plain device also gives false.
     */
    internal fun isDeviceSelectable(device: Device): Boolean {
        val isSubDevice = device.deviceClass == DeviceClass.cc_sub.type
        val isSensor = DeviceType.isBasesTypeOf(getDeviceType(device), DeviceFamilyHelper.sensorsNonControllable)
        val isBallValve = DeviceType.isBasesTypeOf(getDeviceType(device), DeviceFamilyHelper.ballValveDevices)
        return when {
            isSubDevice -> true
            isSensor || isBallValve -> !UIDeviceNonControllable.getUnavailable(device)
            else -> when (device.isActive) {
                true -> {
                    // A roller on a Wi-Fi relay can only be selected once it is calibrated
                    val wifiDevice = if (getDeviceType(device).isWifiRelay2k() && device.isRoller()) {
                        DeviceSettingsViewModel.toClassWifiDevice(device)
                    } else {
                        null
                    }
                    wifiDevice == null || !needsCalibration(wifiDevice)
                }

                false -> false
            }
        }
    }

    // Calibration data that is missing, 0 or -1 means the roller is not calibrated
    private fun needsCalibration(device: WifiDevice): Boolean {
        // Because && binds tighter than ||, this reads as (localOnline && isSyncEnd) ||
        // serverOnline. A device reachable neither way returns false and is therefore not blocked
        // for calibration. A calibData of 1200 gives false; -1 or a non-numeric value gives true.
        if (device.localOnline && device.isSyncEnd || device.serverOnline) {
            val calibData = (device.currentState["relay:roller:calibData"] as? Number)?.toInt()
            return calibData?.takeIf { it != 0 && it != -1 } == null
        }
        return false
    }

    /**
     * The last argument is true only for an Rf868 double-button switch in condition mode. The
     * slide animation is used both on entering and on returning through the back stack.
     */
    private fun openDeviceStateSelector(device: Device) {
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_left, 0, R.anim.slide_left, 0)
            .replace(
                R.id.container,
                DeviceStateSelectorRootFragment.newDeviceInstance(
                    isAction,
                    hasValueCondition,
                    device.naturalId,
                    device.deviceMode,
                    device.houseId,
                    device.name,
                    !isAction && getDeviceType(device) == DeviceType.Rf868DoubleButtonSwitch
                )
            )
            .addToBackStack(DeviceStateSelectorRootFragment::class.java.simpleName)
            .commit()
    }

    /**
     * The OK button has no listener, so it only dismisses the dialog.
     */
    private fun showDialog(title: String, message: String) {
        val caller = requireActivity()
        MaterialAlertDialogBuilder(caller, R.style.AppTheme_MaterialDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(com.valsavo.client.strings.R.string.common_ok, null)
            .create()
            .show()
    }

    private fun showCalibrationDialog() {
        // Uses the common error title together with the calibration message.
        showDialog(getString(com.valsavo.client.strings.R.string.common_error_key), getString(com.valsavo.client.strings.R.string.dialog_need_calibration_device_message))
    }

    /**
     * The header string is formatted with the device or group name.
     */
    private fun showUnavailableDialog(deviceName: String) {
        showDialog(
            getString(com.valsavo.client.strings.R.string.dialog_unavailable_device_header).format(deviceName),
            getString(com.valsavo.client.strings.R.string.dialog_unavailable_device_message)
        )
    }

    /**
     * Sorting puts available items before unavailable ones, and within each part groups come
     * before devices. Groups are ordered by name, and devices by deviceClass and then name. For
     * example: available group A, available device B, unavailable group C, unavailable device D.
     */
    internal fun createComparator() =
        compareBy<RVHolder> { item -> !item.isAvailable }
            .thenBy { item -> item !is GroupHolder }
            .thenBy { item -> (item as? GroupHolder)?.group?.groupName }
            .thenBy { item -> (item as? DeviceHolder)?.device?.deviceClass }
            .thenBy { item -> (item as? DeviceHolder)?.device?.name }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The comparator is built again for each emitted list, and sorting takes place before the
        // list reaches the adapter.
        super.onViewCreated(view, savedInstanceState)
        // Emissions with no active house are skipped. Switching house cancels the previous house's
        // flow.
        val itemsFlow = houseManager.activeHouseChanges()
            .filterNotNull()
            .flatMapLatest { house ->
                // The devices of the shown room (devicesFlow); sorting happens here, off the
                // adapter, so the differ only compares the ordered lists.
                devicesFlow(house).map { holders -> holders.sortedWith(createComparator()) }
            }
        // Collection runs only while the view is at least STARTED. It is cancelled on stop and
        // starts again from activeHouseChanges on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                itemsFlow.collect { items ->
                    adapter.items = items
                }
            }
        }
    }

    /**
     * Builds the screen in code: a SettingLayout holding the hint header, then a RecyclerView with
     * the themed cell background and dividers.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewGroup {
        val caller = this
        return SettingLayout(caller.requireContext()).apply {
            layoutParams = SettingLayout.params
            val rootView = this.addCustomLayout(R.layout.selector_option_hint_layout)
            // addCustomLayout returns a container whose first child is the inflated hint layout,
            // so the binding is attached to that child.
            val headerViewBinding = SelectorOptionHintLayoutBinding.bind((rootView.getChildAt(0)))
            with(headerViewBinding) {
                headerTv.text = headerText
                // The hint tells action mode apart from condition mode using the same isAction
                // flag that later picks the click behaviour.
                hintTv.text = getString(
                    if (isAction) {
                        com.valsavo.client.strings.R.string.scenario_action_subheader
                    } else {
                        com.valsavo.client.strings.R.string.if_script_label
                    }
                )
            }
            this.addView(
                RecyclerView(context).also {
                    it.layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                    with(AndroidUtils) {
                        it.updateMargin(top = AndroidUtils.px(it.context, com.valsavo.client.theme.R.dimen.spacing_xxl))
                    }
                    it.background = ContextCompat.getDrawable(it.context, R.drawable.cell_settings_bg)
                    it.layoutManager = WrapContentLinearLayoutManager(it.context)
                    // Created here because onCreateView runs before onViewCreated, whose collector
                    // writes to this adapter.
                    adapter = createAdapter()
                    it.addItemDecoration(
                        LeftMarginDividerItemDecoration(it.context)
                    )
                    it.adapter = adapter
                }
            )
        }
    }

    /**
     * Argument keys read by the argNotNull delegates at the top of the class.
     */
    companion object {
        const val IS_ACTION_KEY = "IS_ACTION_KEY"
        const val HAS_VALUE_CONDITION_KEY = "HAS_VALUE_CONDITION_KEY"
        const val HEADER_TEXT_KEY = "HEADER_TEXT_KEY"
    }
}
