/*
 * Converts a stored Script's actions and conditions into domain ScenarioState objects. The two
 * Script extensions filter and map each element through Condition.mapToDomain or
 * Action.mapToDomain. Those functions find the referenced device in RfEntityRepository or
 * WiFiEntityRepository and let the device build its own state. When no device is found the result
 * is a deleted state, and when a device or kind cannot be expressed the result is an unknown
 * state. RF condition lookups also read the active house id from a HouseManager obtained through
 * Koin.
 */
package com.valsavo.client.modules.scenarios.domain

import com.valsavo.client.Di
import com.valsavo.client.base.devices.base.devices.helper.isBaseRelay2
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.scenario.Action
import com.valsavo.client.base.scenario.AlarmAction
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenario.ManualLaunchCondition
import com.valsavo.client.base.scenario.NotifyAction
import com.valsavo.client.base.scenario.RF868CloudCondition
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenario.RFValueCondition
import com.valsavo.client.base.scenario.RollerAction
import com.valsavo.client.base.scenario.SwitchAction
import com.valsavo.client.base.scenario.TimerAbsCondition
import com.valsavo.client.base.scenario.TimerDailyCondition
import com.valsavo.client.base.scenario.UnsupportedCondition
import com.valsavo.client.base.scenarios.domain.CloudScenarioCondition
import com.valsavo.client.base.scenarios.domain.DeviceConfigScenarioAction
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.SwitchState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.DeviceDeletedActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.NotificationActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.SecurityActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.UnknownActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.DeviceDeletedConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.ManualStartConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.TimeCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.UnknownConditionState
import com.valsavo.client.database.entities.Script
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.inject
import valsavo.tag.homebuilder.DayOfWeek

/**
 * Only alarm, notify, switch and roller actions are kept, so other action kinds are dropped here
 * rather than becoming UnknownActionState, and the list can be shorter than actions.
 */
suspend fun Script.getDomainActions(): List<ScenarioState.ScenarioActionState> = actions
    .filter { it is AlarmAction || it is NotifyAction || it is SwitchAction || it is RollerAction }
    .map {
        it.mapToDomain()
    }

/**
 * Unlike actions, every condition is mapped, giving one state per condition in the same order.
 */
suspend fun Script.getDomainConditions(): List<ScenarioState.ScenarioConditionState> = conditions
    .map { it.mapToDomain() }

suspend fun Condition.mapToDomain(): ScenarioState.ScenarioConditionState {
    // Resolved lazily through the Koin delegate, so it is only touched in the RF branches that
    // need the active house id.
    val houseManager by Di.inject<HouseManager>()

    return when (this) {
        is ManualLaunchCondition -> ManualStartConditionState
        is TimerAbsCondition -> UnknownConditionState
        is TimerDailyCondition -> {
            // The value is read as hour and minute separated by a colon, and any missing or
            // non-numeric part becomes 0: "07:30" gives 7 and 30, "7" gives 7 and 0, and "" gives
            // 0 and 0. The resulting TimeCondition always lists all seven days.
            val parts = value.split(":")
            val hour = parts.getOrNull(0)?.toIntOrNull() ?: 0
            val minute = parts.getOrNull(1)?.toIntOrNull() ?: 0

            TimeCondition(
                hour,
                minute,
                null,
                null,
                listOf(
                    DayOfWeek.dwMonday,
                    DayOfWeek.dwTuesday,
                    DayOfWeek.dwWednesday,
                    DayOfWeek.dwThursday,
                    DayOfWeek.dwFriday,
                    DayOfWeek.dwSaturday,
                    DayOfWeek.dwSunday,
                ),
            )
        }

        is RFValueCondition -> {
            // The device is first looked up by natural id with mode "0". If none is found, the
            // lookup falls back to a motion/light/TH sensor matched by the condition's value. The
            // RFCondition branch below repeats this same lookup.
            val device = RfEntityRepository.getDeviceByNaturalId(rfId.toString(), houseManager.requireActiveHouse().id, "0")
                ?: RfEntityRepository.getMotionLightTHSensorByScenarioConditionValue(rfId.toString(), houseManager.requireActiveHouse().id, value)

            if (device != null) {
                // A found device builds its own state. A null from it means the condition is not
                // recognised and becomes UnknownConditionState, which is kept separate from a
                // missing device (DeviceDeletedConditionState).
                device.getScenarioConditionDeviceState(this) ?: UnknownConditionState
            } else {
                DeviceDeletedConditionState
            }
        }

        is RFCondition -> {
            val device = RfEntityRepository.getDeviceByNaturalId(rfId.toString(), houseManager.requireActiveHouse().id, "0")
                ?: RfEntityRepository.getMotionLightTHSensorByScenarioConditionValue(rfId.toString(), houseManager.requireActiveHouse().id, value)

            if (device != null) {
                device.getScenarioConditionDeviceState(this) ?: UnknownConditionState
            } else {
                DeviceDeletedConditionState
            }
        }

        is RF868CloudCondition -> {
            // Sensor values are looked up by a numeric code derived from the condition's value key
            val device = RfEntityRepository.getDeviceByNaturalId(rfId.toString(), houseManager.requireActiveHouse().id, "0")
                ?: if (listOf("move.st", "tamper.st", "temperature.val", "humid.val", "light.val").contains(value)) {
                    // The fallback runs only for the five listed keys, which is why the else
                    // branch cannot be reached. Each pair of move/tamper and humidity/temperature
                    // keys shares one code. Any other key skips the sensor lookup, leaves device
                    // null and ends as DeviceDeletedConditionState.
                    RfEntityRepository.getMotionLightTHSensorByScenarioConditionValue(
                        rfId.toString(),
                        houseManager.requireActiveHouse().id,
                        when (value) {
                            "move.st" -> 7
                            "tamper.st" -> 7
                            "humid.val" -> 2
                            "temperature.val" -> 2
                            "light.val" -> 1
                            else -> error("Unreachable place")
                        },
                    )
                } else {
                    null
                }

            if (device != null) {
                // A device that exists but does not implement CloudScenarioCondition cannot
                // describe this condition, so it maps to UnknownConditionState rather than to the
                // deleted state.
                if (device is CloudScenarioCondition) {
                    device.getScenarioConditionDeviceState(this) ?: UnknownConditionState
                } else {
                    UnknownConditionState
                }
            } else {
                DeviceDeletedConditionState
            }
        }

        is UnsupportedCondition -> UnknownConditionState
    }
}

suspend fun Action.mapToDomain(): ScenarioState.ScenarioActionState {
    return when (this) {
        is AlarmAction -> {
            // UNSUPPORTED_ACTION is caught first. In the when below, any action value other than
            // ON, OFF or TOGGLE falls back to TURN_ON.
            if (action == SwitchAction.Action.UNSUPPORTED_ACTION) {
                UnknownActionState
            } else {
                SecurityActionState(
                    when (action) {
                        SwitchAction.Action.ON -> SwitchState.TURN_ON
                        SwitchAction.Action.OFF -> SwitchState.TURN_OFF
                        SwitchAction.Action.TOGGLE -> SwitchState.TOGGLE
                        else -> SwitchState.TURN_ON
                    },
                )
            }
        }

        is NotifyAction -> {
            // Extra notification options are collected in a fixed order: delay first, then logging
            // to events, then guest delivery.
            val additionalState = arrayListOf<AdditionalState>()
            delay?.let {
                if (it != 0) {
                    // The delay is split as a count of seconds, so 3725 gives 1 hour, 2 minutes
                    // and 5 seconds. A null or 0 delay adds no delay entry.
                    val hours = it / 3600
                    val minutes = ((it % 3600) / 60)
                    val secs = ((it % 3600) % 60)

                    additionalState.add(
                        AdditionalState.DelayedLaunchAdditionalState(
                            hours,
                            minutes,
                            secs,
                        ),
                    )
                }
            }
            if (log) {
                additionalState.add(AdditionalState.ShowPushMessageInEvents)
            }

            // Only OWNER_AND_GUEST adds the guest flag, so any other receivers mode sends to the
            // default audience only.
            if (to == NotifyAction.ReceiversMode.OWNER_AND_GUEST) {
                additionalState.add(AdditionalState.SendPushMessageToGuestsToo)
            }

            NotificationActionState(format, additionalState)
        }

        is SwitchAction -> {
            // On two-channel devices channel 0 is addressed through device mode "1"
            val entity = (
                WiFiEntityRepository.getDeviceByNaturalId(device)
                    .firstOrNull {
                        // The first Wi-Fi entry whose mode matches is used. For a two-channel
                        // relay or WallSwitch2, channel 0 needs mode "1" and any other channel
                        // needs mode "0". Every other device type always needs mode "0". If no
                        // Wi-Fi entry matches, the RF repository is tried with mode "0".
                        it.deviceMode ==
                            if ((it.deviceType.isBaseRelay2() || it.deviceType == DeviceType.WallSwitch2) &&
                                channel == "0".toInt()
                            ) {
                                "1"
                            } else {
                                "0"
                            }
                    }
            ) ?: RfEntityRepository.getDeviceByNaturalId(device, "0")

            // A found entity that does not implement DeviceConfigScenarioAction, or that returns
            // null, gives UnknownActionState. No entity at all gives DeviceDeletedActionState.
            if (entity != null) {
                (entity as? DeviceConfigScenarioAction)?.getScenarioActionDeviceState(this) ?: UnknownActionState
            } else {
                DeviceDeletedActionState
            }
        }

        is RollerAction -> {
            // Rollers are looked up on the Wi-Fi side under mode "roller" and only then in the RF
            // repository under mode "0". The result is then resolved by the same
            // found/unknown/deleted rule as switch actions.
            val entity = (WiFiEntityRepository.getDeviceByNaturalId(device, "roller")) ?: RfEntityRepository.getDeviceByNaturalId(
                device,
                "0",
            )

            if (entity != null) {
                (entity as? DeviceConfigScenarioAction)?.getScenarioActionDeviceState(this) ?: UnknownActionState
            } else {
                DeviceDeletedActionState
            }
        }

        else -> UnknownActionState
    }
}
