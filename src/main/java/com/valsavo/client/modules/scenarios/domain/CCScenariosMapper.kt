/*
 * Turns a scenario's stored conditions and actions into domain state objects, keeping their stored
 * order. getDomainConditions and getDomainActions map each entry through the mapToDomain
 * extensions, and all time-type condition results are then folded into one TimeCondition. Each
 * mapper first handles the types that need no house device (time, days of week, snapshot, video,
 * notification). Otherwise it resolves the referenced device in the active house and hands the raw
 * entry to that device's CCScenarioCondition or CCScenarioAction implementation. A device that
 * cannot be found gives a deleted state, and a device without that interface gives an unknown
 * state.
 */
package com.valsavo.client.modules.scenarios.domain

import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.cc.scenario.Scenario
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.helper.getDeviceMode
import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.scenarios.domain.CCScenarioAction
import com.valsavo.client.base.scenarios.domain.CCScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.DeviceDeletedActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.NotificationActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.SnapshotActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.UnknownActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.VideoRecordActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.DeviceDeletedConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.ManualStartConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.TimeCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.UnknownConditionState
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.house.getController
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.strings.R
import org.koin.core.component.inject
import valsavo.tag.homebuilder.Action
import valsavo.tag.homebuilder.ActionType
import valsavo.tag.homebuilder.Condition
import valsavo.tag.homebuilder.ConditionType
import valsavo.tag.homebuilder.OperationType

suspend fun Scenario.getDomainActions(): List<ScenarioState.ScenarioActionState> =
    description.actions.map { it.mapToDomain() }

suspend fun Scenario.getDomainConditions(): List<ScenarioState.ScenarioConditionState> {

    // Macros skip their stored conditions entirely and report only a manual start condition.
    if (this.isMacros) return listOf(ManualStartConditionState)

    val conditions = description.conditions.map { it.mapToDomain() }
    // Non-time conditions keep their original relative order; the merged time condition, if any,
    // is appended after them.
    val outputList = conditions.filterNot { it is TimeCondition }.toMutableList()

    // Time conditions are merged into a single one
    val allTimeConditions = conditions.filterIsInstance<TimeCondition>()
    if (allTimeConditions.isNotEmpty()) {
        // Each field comes from the first time condition that sets it, independently of the
        // others. Example: ctTime otGreateOrEqual 8:30 gives first 8/30, ctTime otLessOrEqual
        // 18:00 gives second 18/0, and ctDaysOfWeek gives days, so the merge is 8:30 to 18:00 on
        // those days. A later condition setting the same field is dropped.
        val firstHours = allTimeConditions.firstOrNull { it.firstTimeHours != null }?.firstTimeHours
        val firstMinutes =
            allTimeConditions.firstOrNull { it.firstTimeMinutes != null }?.firstTimeMinutes
        val secondHours =
            allTimeConditions.firstOrNull { it.secondTimeHours != null }?.secondTimeHours
        val secondMinutes =
            allTimeConditions.firstOrNull { it.secondTimeMinutes != null }?.secondTimeMinutes
        val daysOfWeek = allTimeConditions.firstOrNull { it.daysOfWeek != null }?.daysOfWeek

        outputList.add(
            TimeCondition(
                firstTimeHours = firstHours,
                firstTimeMinutes = firstMinutes,
                secondTimeHours = secondHours,
                secondTimeMinutes = secondMinutes,
                daysOfWeek = daysOfWeek
            )
        )
    }

    return outputList.toList()
}

suspend fun Condition.mapToDomain(): ScenarioState.ScenarioConditionState {

    val houseManager: HouseManager by Di.inject()

    when (this.type) {
        ConditionType.ctTime -> {
            val hours = this.time.hours
            val minutes = this.time.minutes
            // otGreateOrEqual and otEqual both fill the first time pair, and otLessOrEqual fills
            // the second pair. Any other operation leaves all four fields null, which still yields
            // a TimeCondition that takes part in merging.
            val isExactTime = this.operation in listOf(
                OperationType.otGreateOrEqual,
                OperationType.otEqual
            )
            val isLessThan = this.operation in listOf(OperationType.otLessOrEqual)
            return TimeCondition(
                firstTimeHours = hours.toInt().takeIf { isExactTime },
                firstTimeMinutes = minutes.toInt().takeIf { isExactTime },
                secondTimeHours = hours.toInt().takeIf { isLessThan },
                secondTimeMinutes = minutes.toInt().takeIf { isLessThan },
                daysOfWeek = null
            )
        }

        ConditionType.ctDaysOfWeek -> {
            return TimeCondition(
                firstTimeHours = null,
                firstTimeMinutes = null,
                secondTimeHours = null,
                secondTimeMinutes = null,
                daysOfWeek = this.days.days
            )
        }

        else -> Unit
    }

    // A device_id equal to the VirtualSecurity type name means the active house's controller
    // stands in for the device. The display name is written onto the object that getController
    // returns.
    val scenarioCondition = if (this.device.device_id == DeviceType.VirtualSecurity.toString()) {
        houseManager.requireActiveHouse().getController()?.apply {
            // Display name of the controller used as the virtual security device
            p.name =
                ValsavoApplication.context.getString(R.string.select_condition_security_title)
        }
    } else {
        // Only the first stored device in the active house whose localCCId equals device_id is
        // converted. A null device list, no match or a null conversion all end in
        // DeviceDeletedConditionState.
        DeviceEntityRepository
            .getDevices(houseManager.requireActiveHouse().id)
            ?.firstOrNull { it.localCCId == this.device.device_id }
            ?.toDev()
    }
        ?: return DeviceDeletedConditionState

    // A device that is not a CCScenarioCondition, or that returns no state for this condition,
    // gives UnknownConditionState.
    return (scenarioCondition as? CCScenarioCondition)?.getScenarioConditionDeviceState(
        condition = this
    ) ?: UnknownConditionState
}

suspend fun Action.mapToDomain(): ScenarioState.ScenarioActionState {
    val controlCenterManager: ControlCenterManager by Di.inject()
    val houseManager: HouseManager by Di.inject()

    // The optional delay is built once and attached to the snapshot, video and notification states
    // below.
    val timer = if (this.has_timer) {
        listOf(
            AdditionalState.DelayedLaunchAdditionalState(
                hours = this.timer.hours.toInt(),
                minutes = this.timer.minutes.toInt(),
                seconds = this.timer.seconds.toInt()
            )
        )
    } else emptyList()

    when (this.type) {
        ActionType.atSnapShot -> {
            return SnapshotActionState(
                device = runCatching {
                    controlCenterManager.project.getCameraFromLocalId(this.snap_shot_info.device_id)
                }.getOrNull()
                    .getDevice(),
                additionalStates = timer
            )
        }

        ActionType.atVideoSlice -> {
            return VideoRecordActionState(
                device = runCatching {
                    controlCenterManager.project.getCameraFromLocalId(this.video_slice_info.device_id)
                }.getOrNull()
                    .getDevice(),
                additionalStates = timer
            )
        }

        ActionType.atNotify -> {
            return NotificationActionState(
                message = this.notify.message,
                additionalStates = timer
            )
        }

        else -> Unit
    }

    // The virtual security check matches the one in the condition mapper. Regular devices are
    // chosen differently, because several stored devices can share one local id.
    val action = if (this.device.device_id == DeviceType.VirtualSecurity.toString()) {
        houseManager.requireActiveHouse()
            .getController()
            ?.apply {
                // Display name of the controller used as the virtual security device
                p.name =
                    ValsavoApplication.context.getString(R.string.select_condition_security_title)
            }
    } else {
        // Every device with a matching localCCId is considered in repository order. Entries whose
        // conversion is null are dropped before the first accepted one is chosen.
        DeviceEntityRepository
            .getDevices(houseManager.requireActiveHouse().id)
            ?.filter { it.localCCId == this.device.device_id }
            ?.mapNotNull { it.toDev() }
            ?.firstOrNull { device ->
                // Two-channel devices share a local id; pick the one whose mode matches the property
                if (device.getDeviceType() in listOf(
                        DeviceType.WallSwitch2,
                        DeviceType.WifiRelay2k,
                        DeviceType.WifiRelay2k32
                    )
                ) {
                    // property_id 5 selects the device in mode "roller", 26 selects mode "1", and
                    // any other value selects mode "0". Example: property 26 on a WallSwitch2
                    // picks the entry whose getDeviceMode is "1".
                    device.getDeviceMode() == if (this.device.property_id.toInt() == 5) {
                        "roller"
                    } else if (this.device.property_id - 26 == 0) {
                        "1"
                    } else {
                        "0"
                    }
                } else {
                    // Any other device type accepts the first converted match.
                    true
                }
            }
    }
        ?: return DeviceDeletedActionState

    // A device that is not a CCScenarioAction, or that returns no state for this action, gives
    // UnknownActionState.
    return (action as? CCScenarioAction)?.getScenarioActionDeviceState(
        action = this
    ) ?: UnknownActionState
}
