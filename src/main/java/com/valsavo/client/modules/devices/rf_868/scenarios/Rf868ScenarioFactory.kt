/*
 * Converts RF868 scenario records between raw bytes and scenario objects, and also builds
 * per-device scenario lists from a stored Script. The byte path starts at createScenario, which
 * picks a parser by the first byte. Each parser reads fixed offsets and decodes multi-byte fields
 * as signed little-endian integers through reversed BigInteger arrays. The Script path,
 * createScenarios, reads only the first condition and turns each switch or roller action into a
 * DeviceScenario for that action's device. It uses the house only to decide whether a target is a
 * ball-valve executor. validateDeviceAbilityToAcceptAllConfigs checks such a list against the
 * device's online state, free space and slot count, and throws on the first failure.
 */
package com.valsavo.client.modules.devices.rf_868.scenarios

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.rf_433.Rf433DevSubState
import com.valsavo.client.base.rf_868.BallValveCommand
import com.valsavo.client.base.rf_868.BinaryStateScenarioCommand
import com.valsavo.client.base.rf_868.IRf868Command
import com.valsavo.client.base.rf_868.Mediator433Command
import com.valsavo.client.base.rf_868.RelayCommand
import com.valsavo.client.base.rf_868.Rf868
import com.valsavo.client.base.rf_868.Rf868BallValveState
import com.valsavo.client.base.rf_868.Rf868CommandFactory
import com.valsavo.client.base.rf_868.Rf868DevState
import com.valsavo.client.base.rf_868.Rf868DevSubStates
import com.valsavo.client.base.rf_868.Rf868StateForType
import com.valsavo.client.base.rf_868.RollerCommand
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenario.RFValueCondition
import com.valsavo.client.base.scenario.RollerAction
import com.valsavo.client.base.scenario.SwitchAction
import com.valsavo.client.database.entities.House
import com.valsavo.client.database.entities.Script
import com.valsavo.client.modules.devices.rf_868.hasFreeSpace
import com.valsavo.client.modules.devices.rf_868.isHasSlotsForConfigsNumber
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.scenarios.is868SensorTo433ExecutorScenario
import com.valsavo.client.modules.scenarios.isBallValveScenarioExecutor
import com.valsavo.client.strings.R
import com.valsavo.client.utils.hexStringToByteArray
import com.valsavo.client.utils.toHexString

import java.math.BigInteger
import java.nio.ByteBuffer
import java.util.Locale

import timber.log.Timber

/**
 * Declares no fields, so each result depends only on the arguments, the shown helper calls and the
 * device lookup in the validation method.
 */
object Rf868ScenarioFactory {
    /**
     * Returns null only for an empty array, for a type byte with no parser, or for types 0 and 2.
     * The parsers index fixed offsets without checking length, so a record shorter than its layout
     * throws ArrayIndexOutOfBoundsException instead of returning null.
     */
    fun createScenario(bytes: ByteArray): Rf868Scenario? {
        if (bytes.isEmpty()) {
            return null
        }
        Timber.d("Сценарий: ${bytes.toHexString()}")
        // toInt sign-extends the byte, so type bytes 0x80 to 0xFF become negative, match no branch
        // and end in null.
        when(bytes[0].toInt()) {
            // Types 0 and 2 are only logged; control leaves the when and reaches the final return
            // null.
            0 -> Timber.d("Тип сценария RF868: Датчики протечки - Шаровый кран")
            1 -> {
                Timber.d("Тип сценария RF868: Выключатель - Реле")
                return parseSwitchRelayScenario(bytes)
            }
            2 -> Timber.d("Тип сценария RF868: Датчик состояний - Исполнительное устройство")
            3 -> {
                Timber.d("Тип сценария RF868: Таймер")
                return createTimerScenario(bytes)
            }
            4 -> {
                Timber.d("Тип сценария RF868: Аналоговый датчик - Исполнительное устройство")
                return parseValueScenario(bytes)
            }
            5 -> {
                Timber.d("Тип сценария RF868: Дискретный датчик - Исполнительное устройство")
                return parseBinaryScenario(bytes)
            }
            6 -> {
                Timber.d("Тип сценария RF868: Аналоговый датчик - Исполнительное устройство V2")
                return parseValueScenario(bytes)
            }
        }
        return null
    }

    /**
     * Delegates to the byte overload after hex decoding, so it has the same null and exception
     * behavior once the string is non-blank.
     */
    fun createScenario(string: String): Rf868Scenario? {
        if (string.isEmpty() || string.isBlank()) {
            return null
        }
        // Upper-casing with Locale.US makes the case mapping of the hex letters independent of the
        // default locale before hexStringToByteArray runs.
        return createScenario(string.uppercase(Locale.US).hexStringToByteArray())
    }

    /**
     * Pairs the device string taken from a Script action with the scenario built for it.
     * createScenarios emits one entry per handled action, so one device can appear in several
     * entries.
     */
    data class DeviceScenario(val device: String, val scenario: Rf868Scenario)

    /**
     * Layout: byte 1 holds the weekday mask, bytes 2..3 hold the time, and byte 7 is the command id.
     * Bytes 8..11 hold the command value and bytes 12..15 hold the action device id.
     */
    fun createTimerScenario(bytes: ByteArray): TimeConditionScenario {
        /**
         * Bits 0 to 6 of byte 1 map to Monday through Sunday in order. A mask of 0x41 enables
         * Monday and Sunday only, and bit 7 is never read.
         */
        val checkMonday = (bytes[1].toInt() and 0x1) != 0
        val checkTuesday = (bytes[1].toInt() and 0x2) != 0
        val checkWednesday = (bytes[1].toInt() and 0x4) != 0
        val checkThursday = (bytes[1].toInt() and 0x8) != 0
        val checkFriday = (bytes[1].toInt() and 0x10) != 0
        val checkSaturday = (bytes[1].toInt() and 0x20) != 0
        val checkSunday = (bytes[1].toInt() and 0x40) != 0
        val command = bytes[7]
        /**
         * Reversing the bytes lets BigInteger read them as a big-endian two's complement number,
         * so bytes 8..11 form a signed little-endian Int: 10 00 00 00 gives 16 and FF FF FF FF
         * gives -1.
         */
        val value = BigInteger(byteArrayOf(bytes[11], bytes[10], bytes[9], bytes[8])).toInt()
        /**
         * Only two bytes are read, so time is a signed 16-bit little-endian value. For example,
         * 3C 00 gives 60, while FF FF gives -1, not 65535.
         */
        val time = BigInteger(byteArrayOf(bytes[3], bytes[2])).toInt()
        /**
         * Bytes 4 to 6 are not read here, and byte 15 is the highest index, so the record must
         * hold at least 16 bytes.
         */
        val actionDeviceId = BigInteger(byteArrayOf(bytes[15], bytes[14], bytes[13], bytes[12])).toInt()

        /**
         * The command byte and value are combined through Rf868CommandFactory, the same step the
         * value and binary parsers use, so all three layouts share command decoding.
         */
        val rfCommand = Rf868CommandFactory.fromTypeAndData(
            Rf868.Command.fromId(command.toInt()),
            value
        )
        return TimeConditionScenario(
            checkMonday,
            checkTuesday,
            checkWednesday,
            checkThursday,
            checkFriday,
            checkSaturday,
            checkSunday,
            rfCommand,
            time,
            actionDeviceId
        )
    }

    /**
     * Uses only the first condition of the script. A value condition yields ValueConditionScenario
     * entries, and a state condition on a known RF868 type yields binary or state scenarios;
     * anything else returns an empty list. Unsupported actions or measurements throw
     * IllegalStateException. Ball-valve targets parse their device string with toInt, which throws
     * NumberFormatException for a non-numeric string.
     */
    suspend fun createScenarios(wsm: Script, house: House): List<DeviceScenario> {
        // runCatching turns an empty condition list into null, which matches neither branch and
        // ends in the empty list.
        val condition = runCatching { wsm.conditions[0] }.getOrNull()
        if (condition is RFValueCondition) {
            // Temperature and humidity bounds pass through unchanged, while light bounds are
            // doubled, so a light min of 150 becomes 300; any other measurement throws.
            val minValue = when (condition.value) {
                Rf433DevState.Temperature.state -> {
                    condition.min
                }
                Rf433DevState.Humidity.state -> {
                    condition.min
                }
                Rf868DevState.Light.state -> {
                    condition.min?.let { it * 2 }
                }
                else -> {
                    throw IllegalStateException("Не верный тип измерителя для minValue ${(condition.value)}")
                }
            }

            val maxValue = when (condition.value) {
                Rf433DevState.Temperature.state -> {
                    condition.max
                }
                Rf433DevState.Humidity.state -> {
                    condition.max
                }
                Rf868DevState.Light.state -> {
                    condition.max?.let { it * 2 }
                }
                else -> {
                    throw IllegalStateException("Не верный тип измерителя для maxValue ${(condition.value)}")
                }
            }

            // Only one-sided bounds become a threshold: a min alone gives More(min) and a max
            // alone gives Less(max). When both or neither are set, the result is More(0), so min
            // 20 with max 25 yields More(0).
            val conditionBehavior = when {
                minValue != null && maxValue == null -> {
                    ValueConditionScenario.ConditionBehavior.More(minValue)
                }
                maxValue != null && minValue == null -> {
                    ValueConditionScenario.ConditionBehavior.Less(maxValue)
                }
                else -> {
                    ValueConditionScenario.ConditionBehavior.More(0)
                }
            }

            // Temperature and humidity are re-keyed from the RF433 state ids to the RF868 ones,
            // while light already uses the RF868 id.
            val deviceState = when (condition.value) {
                Rf433DevState.Temperature.state -> {
                    Rf868DevState.Temperature.state
                }
                Rf433DevState.Humidity.state -> {
                    Rf868DevState.Humidity.state
                }
                Rf868DevState.Light.state -> {
                    Rf868DevState.Light.state
                }
                else -> {
                    throw IllegalStateException("Не верный тип измерителя для deviceState ${(condition.value)}")
                }
            }

            val res = mutableListOf<DeviceScenario>()
            // Actions other than SwitchAction and RollerAction are skipped without error, so the
            // result can be shorter than the action list.
            wsm.actions.forEach {
                if (it is SwitchAction) {
                    // A missing delay becomes 0; it is passed as the last argument of
                    // ValueConditionScenario.
                    val delay = it.delay ?: 0
                    // ON, OFF and TOGGLE map to relay actions; any other switch action throws
                    // before the target is inspected.
                    val rfCommandType =
                        when(it.action) {
                            SwitchAction.Action.ON -> RelayCommand.RelayAction.TURN_ON
                            SwitchAction.Action.OFF -> RelayCommand.RelayAction.TURN_OFF
                            SwitchAction.Action.TOGGLE -> RelayCommand.RelayAction.TOGGLE
                            else -> throw IllegalStateException("Ошибка действия ${(it.action)}")
                        }

                    // When the sensor-to-433 check matches this sensor and target, a
                    // Mediator433Command built from the condition's virtualId replaces the relay
                    // command. A missing or non-numeric virtualId throws.
                    val action: IRf868Command =
                        if (is868SensorTo433ExecutorScenario(condition.rfId.toString(), it.device)) {
                            Mediator433Command(condition.virtualId?.toIntOrNull() ?: throw IllegalStateException("virtualId должен быть определен"))
                        } else {
                            RelayCommand(it.channel, rfCommandType)
                        }

                    // The fourth argument stays 0 for switch targets; the roller branch fills it
                    // with the ball-valve device id.
                    res.add(DeviceScenario(
                        it.device,
                        ValueConditionScenario(
                            conditionBehavior,
                            deviceState,
                            action,
                            0,
                            condition.rfId,
                            delay
                        )
                    ))
                } else if (it is RollerAction) {
                    val delay = it.delay ?: 0
                    // The house decides whether this roller target is a ball valve, and that
                    // answer picks both the command type and the id passed on.
                    val isBallValve = isBallValveScenarioExecutor(it.device, house)
                    // The mediator check runs first, so a matching 433 target gets a
                    // Mediator433Command even when it is also a ball valve.
                    val action: IRf868Command = if (is868SensorTo433ExecutorScenario(condition.rfId.toString(), it.device)) {
                        Mediator433Command(condition.virtualId?.toIntOrNull() ?: throw IllegalStateException("virtualId должен быть определен"))
                    } else {
                        // Ball valves accept OPEN, CLOSE and VALVE_CLEAN, while STOP and
                        // SET_POSITION throw here.
                        if (isBallValve) {
                            BallValveCommand(
                                when (it.action) {
                                    RollerAction.Action.OPEN -> BallValveCommand.BallValveAction.OPEN
                                    RollerAction.Action.CLOSE -> BallValveCommand.BallValveAction.CLOSE
                                    RollerAction.Action.VALVE_CLEAN -> BallValveCommand.BallValveAction.CLEAN
                                    else -> throw IllegalStateException("Ошибка действия роллера ${it.action}")
                                }
                            )
                        } else {
                            // Plain rollers accept OPEN, CLOSE, STOP and SET_POSITION, and
                            // VALVE_CLEAN throws. The position is multiplied by 99 and a null
                            // position becomes 0, so position 1 is sent as 99.
                            RollerCommand(
                                0,
                                when (it.action) {
                                    RollerAction.Action.OPEN -> RollerCommand.RollerAction.OPEN
                                    RollerAction.Action.CLOSE -> RollerCommand.RollerAction.CLOSE
                                    RollerAction.Action.STOP -> RollerCommand.RollerAction.STOP
                                    RollerAction.Action.SET_POSITION -> RollerCommand.RollerAction.SET_POSITION
                                    else -> throw IllegalStateException("Ошибка действия роллера ${it.action}")
                                },
                                ((it.position ?: 0) * 99)
                            )
                        }
                    }
                    // For a ball-valve target the device string is parsed into the fourth
                    // argument, so a non-numeric id throws NumberFormatException; other targets
                    // get 0.
                    res.add(DeviceScenario(
                        it.device,
                        ValueConditionScenario(
                            conditionBehavior,
                            deviceState,
                            action,
                            if (isBallValve) it.device.toInt() else 0,
                            condition.rfId,
                            delay
                        )
                    ))
                }
            }

            // toList hands back a read-only copy of the accumulated entries.
            return res.toList()
        }

        // Reached only when the first condition is not a value condition.
        if (condition is RFCondition) {
            // An rfId with no known RF868 device type skips this branch, and the method returns an
            // empty list.
            val deviceType = Rf868.getDeviceTypeFromId(condition.rfId)
            if (deviceType != null) {
                // True for open sensors on SensorOpen or Tamper, and for both motion types on
                // Tamper or SensorNoPir. Flood sensors qualify on NoFloodPlus, light sensors on
                // Tamper, and ball valves on BallValveOpen.
                val isMoreOrTamper = (DeviceType.isTypeOf(
                    deviceType,
                    DeviceType.Rf868OpenSensor
                )
                        && (condition.value == Rf433DevState.SensorOpen.state
                        || condition.value == Rf433DevState.Tamper.state))
                        || (DeviceType.isTypeOf(
                    deviceType,
                    listOf(DeviceType.Rf868Motion, DeviceType.Rf868MotionLightTH)
                ) &&
                        (condition.value == Rf433DevState.Tamper.state ||
                                condition.value == Rf433DevState.SensorNoPir.state))
                        || (DeviceType.isTypeOf(
                    deviceType,
                    DeviceType.Rf868FloodSensor
                )
                        && (condition.value == Rf433DevState.NoFloodPlus.state))
                        || (DeviceType.isTypeOf(deviceType, DeviceType.Rf868Light)
                        && condition.value == Rf433DevState.Tamper.state)
                        || (DeviceType.isTypeOf(deviceType, DeviceType.Rf868BallValve)
                        && condition.value == Rf433DevSubState.BallValveOpen.state)

                // && binds tighter than ||. So this is true when a switch or roller panel reports
                // any of the three button-off substates, or whenever isMoreOrTamper holds. It
                // fills the argument slot that parseBinaryScenario fills from the alarm bit.
                val inverseCondition = DeviceType.isTypeOf(
                    deviceType,
                    arrayListOf(
                        DeviceType.Rf868SingleButtonSwitch,
                        DeviceType.Rf868DoubleButtonSwitch,
                        DeviceType.Rf868WallSwitch3k,
                        DeviceType.Rf868RollerPanel
                    )
                ) &&
                        (
                                (condition.value == Rf868DevSubStates.Switch2BtnOff.state)
                                        || (condition.value == Rf868DevSubStates.Switch1BtnOff.state)
                                        || (condition.value == Rf868DevSubStates.Switch3BtnOff.state)
                                ) || isMoreOrTamper
                val res = mutableListOf<DeviceScenario>()
                // Each switch or roller action yields exactly one entry, and other action types
                // are skipped.
                wsm.actions.forEach {
                    if (it is SwitchAction) {
                        val rfCommandType =
                            when(it.action) {
                                SwitchAction.Action.ON -> RelayCommand.RelayAction.TURN_ON
                                SwitchAction.Action.OFF -> RelayCommand.RelayAction.TURN_OFF
                                SwitchAction.Action.TOGGLE -> RelayCommand.RelayAction.TOGGLE
                                else -> throw IllegalStateException("Ошибка действия ${(it.action)}")
                            }
                        val delay = it.delay ?: 0

                        // A ball-valve sensor produces a BinaryStateScenarioNew instead of a
                        // BinaryConditionScenario, and this path builds a plain relay command
                        // without the mediator check.
                        val deviceScenario =
                            if (DeviceType.isTypeOf(deviceType, DeviceType.Rf868BallValve)) {
                                // The condition byte is the first data byte of an OPENED state
                                // when the condition is BallValveOpen, and of a CLOSED state
                                // otherwise. The action is a one-byte array holding the first byte
                                // of the relay command data, tagged Rf868.Command.RELAY.
                                val rfConditionScenarioBody = BinaryStateScenarioNew(
                                    condition.rfId,
                                    0,
                                    BinaryStateConditionConfigurationHelper.BallValveBinaryStateConditionConfigurationHelper(),
                                    Rf868.Command.RELAY,
                                    listOf(
                                        Rf868BallValveState(
                                            if (condition.value == Rf433DevSubState.BallValveOpen.state) {
                                                Rf868BallValveState.BallValveState.OPENED
                                            } else {
                                                Rf868BallValveState.BallValveState.CLOSED
                                            }
                                        ).data[0]
                                    ),
                                    listOf(
                                        byteArrayOf(
                                            RelayCommand(
                                                it.channel,
                                                rfCommandType
                                            ).data[0]
                                        )
                                    )
                                )
                                DeviceScenario(
                                    it.device,
                                    rfConditionScenarioBody
                                )
                            } else {
                                // Same mediator-or-relay choice as in the value branch, with the
                                // same virtualId requirement.
                                val action: IRf868Command =
                                    if (is868SensorTo433ExecutorScenario(condition.rfId.toString(), it.device)) {
                                        Mediator433Command(condition.virtualId?.toIntOrNull() ?: throw IllegalStateException("virtualId должен быть определен"))
                                    } else {
                                        RelayCommand(
                                            it.channel,
                                            rfCommandType
                                        )
                                    }
                                // JustActivation carries the action delay. The state comes from
                                // Rf868StateForType for this device type and value, the false
                                // command is null, and the seventh argument is 0.
                                DeviceScenario(
                                    it.device, BinaryConditionScenario(
                                        BinaryConditionScenario.ActivationBehavior.JustActivation(delay),
                                        Rf868StateForType.getStateFromDeviceType(
                                            deviceType,
                                            condition.value
                                        ),
                                        condition.value,
                                        inverseCondition,
                                        action,
                                        null,
                                        0,
                                        condition.rfId,
                                        deviceType
                                    )
                                )
                            }

                        res.add(deviceScenario)
                    } else if (it is RollerAction) {
                        val delay = it.delay ?: 0
                        // For a roller-panel sensor, the command variant depends only on the
                        // target device string. A numeric id selects the ball-valve state command
                        // with that id; any other string selects the roller-panel command with id
                        // 0.
                        val rollerOrBallValve =
                            if (DeviceType.isTypeOf(deviceType, DeviceType.Rf868RollerPanel)) {
                                // runCatching turns the NumberFormatException from toInt into
                                // null, so a non-numeric device string selects the roller-panel
                                // command instead of throwing.
                                val deviceId = runCatching { it.device.toInt() }.getOrNull()
                                val cmd =
                                    if (deviceId != null) {
                                        BinaryStateScenarioCommand.BallValveBinaryStateScenarioCommand()
                                    } else {
                                        BinaryStateScenarioCommand.RollerPanelBinaryStateScenarioCommand()
                                    }
                                DeviceScenario(
                                    it.device,
                                    BinaryStateScenario(
                                        deviceId ?: 0,
                                        condition.rfId,
                                        cmd
                                    )
                                )
                            } else {
                                // Other sensors reuse the house lookup and the same mediator,
                                // ball-valve and roller mapping as the value branch.
                                val isBallValve =
                                    isBallValveScenarioExecutor(it.device, house)
                                val action: IRf868Command = if (is868SensorTo433ExecutorScenario(condition.rfId.toString(), it.device)) {
                                    Mediator433Command(condition.virtualId?.toIntOrNull() ?: throw IllegalStateException("virtualId должен быть определен"))
                                } else {
                                    if (isBallValve) {
                                        BallValveCommand(
                                            when (it.action) {
                                                RollerAction.Action.OPEN -> BallValveCommand.BallValveAction.OPEN
                                                RollerAction.Action.CLOSE -> BallValveCommand.BallValveAction.CLOSE
                                                RollerAction.Action.VALVE_CLEAN -> BallValveCommand.BallValveAction.CLEAN
                                                else -> throw IllegalStateException("Ошибка действия роллера ${it.action}")
                                            }
                                        )
                                    } else {
                                        RollerCommand(
                                            0,
                                            when (it.action) {
                                                RollerAction.Action.OPEN -> RollerCommand.RollerAction.OPEN
                                                RollerAction.Action.CLOSE -> RollerCommand.RollerAction.CLOSE
                                                RollerAction.Action.STOP -> RollerCommand.RollerAction.STOP
                                                RollerAction.Action.SET_POSITION -> RollerCommand.RollerAction.SET_POSITION
                                                else -> throw IllegalStateException("Ошибка действия роллера ${it.action}")
                                            },
                                            ((it.position ?: 0) * 99)
                                        )
                                    }
                                }
                                // A ball-valve executor passes its numeric device id on, so a
                                // non-numeric id throws here; every other target passes 0.
                                val mediatorTargetSensorId = if (isBallValve) it.device.toInt() else 0
                                if (DeviceType.isTypeOf(deviceType, DeviceType.Rf868BallValve)) {
                                    // A mediator or roller command is not a BallValveCommand, so
                                    // it is tagged ROLLER and sent with its full data array. A
                                    // ball-valve command is tagged BALL_VALVE and sent as its
                                    // first byte only.
                                    val isBallValveCommand = action is BallValveCommand
                                    // The state byte follows the same OPENED or CLOSED choice as
                                    // the switch path above.
                                    val rfConditionScenarioBody = BinaryStateScenarioNew(
                                        condition.rfId,
                                        mediatorTargetSensorId,
                                        BinaryStateConditionConfigurationHelper.BallValveBinaryStateConditionConfigurationHelper(),
                                        if (isBallValveCommand) Rf868.Command.BALL_VALVE else Rf868.Command.ROLLER,
                                        listOf(
                                            Rf868BallValveState(
                                                if (condition.value == Rf433DevSubState.BallValveOpen.state) {
                                                    Rf868BallValveState.BallValveState.OPENED
                                                } else {
                                                    Rf868BallValveState.BallValveState.CLOSED
                                                }
                                            ).data[0]
                                        ),
                                        if (isBallValveCommand) listOf(byteArrayOf(action.data[0])) else listOf(action.data)
                                    )
                                    DeviceScenario(
                                        it.device,
                                        rfConditionScenarioBody
                                    )
                                } else {
                                    // Same shape as the switch path, but the target id slot
                                    // carries mediatorTargetSensorId instead of 0.
                                    DeviceScenario(it.device, BinaryConditionScenario(
                                        BinaryConditionScenario.ActivationBehavior.JustActivation(delay),
                                        Rf868StateForType.getStateFromDeviceType(deviceType, condition.value),
                                        condition.value,
                                        inverseCondition,
                                        action,
                                        null,
                                        mediatorTargetSensorId,
                                        condition.rfId,
                                        deviceType
                                    ))
                                }
                            }

                        res.add(rollerOrBallValve)
                    }
                }
                return res.toList()
            }
        }
        // Reached for a null condition, for an unrecognized condition class or for an unknown
        // device type.
        return emptyList()
    }

    /**
     * Parses types 4 and 6 alike from a record of at least 28 bytes. Byte 1 selects the
     * comparison, byte 2 scales the thresholds, and byte 3 with bytes 4..7 forms the command.
     * Bytes 8..27 hold two thresholds, two raw limits and a device id.
     */
    private fun parseValueScenario(bytes: ByteArray): ValueConditionScenario {
        // Masking with 0x3 leaves values 0 to 3, one per comparison mode.
        val checkType = bytes[1].toInt() and 0x3
        val behaviorOfError = bytes[2]
        // Both thresholds are divided by the multiplier Rf868.valueMultiplier returns for byte 2.
        // Integer division truncates toward zero, so a multiplier of 10 would turn a raw 255 into
        // 25 and -255 into -25.
        val minValue =
            BigInteger(byteArrayOf(bytes[11], bytes[10], bytes[9], bytes[8])).toInt() / Rf868.valueMultiplier(behaviorOfError.toInt())
        val maxValue =
            BigInteger(byteArrayOf(bytes[15], bytes[14], bytes[13], bytes[12])).toInt() / Rf868.valueMultiplier(behaviorOfError.toInt())
        // Mode 0 is Less against the bytes 8..11 threshold and mode 1 is More against the bytes
        // 12..15 threshold; modes 2 and 3 use both.
        val condition = when (checkType) {
            0 -> ValueConditionScenario.ConditionBehavior.Less(minValue)
            1 -> ValueConditionScenario.ConditionBehavior.More(maxValue)
            2 -> ValueConditionScenario.ConditionBehavior.In(maxValue, minValue)
            3 -> ValueConditionScenario.ConditionBehavior.NotIn(minValue, maxValue)
            else -> throw IllegalStateException("Не верное значение типа выполнения сценария $checkType")
        }

        // Unlike the thresholds, these limits and the device id are kept unscaled.
        val min = BigInteger(byteArrayOf(bytes[19], bytes[18], bytes[17], bytes[16])).toInt()
        val max = BigInteger(byteArrayOf(bytes[23], bytes[22], bytes[21], bytes[20])).toInt()
        val device = BigInteger(byteArrayOf(bytes[27], bytes[26], bytes[25], bytes[24])).toInt()

        val command = bytes[3]
        val commandValue = BigInteger(
            byteArrayOf(
                bytes[7],
                bytes[6],
                bytes[5],
                bytes[4]
            )
        ).toInt()

        val rfCommand = Rf868CommandFactory.fromTypeAndData(
            Rf868.Command.fromId(command.toInt()),
            commandValue
        )

        // Byte 2 is also passed on raw, sign-extended by toInt.
        return ValueConditionScenario(
            condition,
            behaviorOfError.toInt(),
            rfCommand,
            min,
            max,
            device
        )
    }

    /**
     * Reads a record of at least 24 bytes. Byte 1 selects activation, byte 3 carries the inversion
     * flag, bytes 4..5 a time and byte 6 a type. Byte 7 with bytes 8..11 forms the main command,
     * bytes 12..15 hold an optional second value, and bytes 16..23 hold two limits.
     */
    private fun parseBinaryScenario(bytes: ByteArray): BinaryConditionScenario {
        // Swapping the bytes and reading with ByteBuffer's default big-endian order yields a
        // signed little-endian short: 2C 01 gives 300 and FF FF gives -1.
        val timeBytes = byteArrayOf(bytes[5], bytes[4])
        val time = ByteBuffer.wrap(timeBytes).short

        // Values 0, 1 and 2 pick immediate activation, delayed activation or timed deactivation,
        // each fed the same time; 3 throws.
        val checkType = bytes[1].toInt() and 0x3
        val activation = when (checkType) {
            0 -> {
                BinaryConditionScenario.ActivationBehavior.JustActivation(time.toInt())
            }
            1 -> {
                //Задержка активации через время
                BinaryConditionScenario.ActivationBehavior.ActivationTimer(time.toInt())
            }
            2 -> {
                //Отключения сценария через время
                BinaryConditionScenario.ActivationBehavior.DeactivationTimer(time.toInt())
            }
            else -> {
                throw IllegalStateException("Неправильный формат сценария")
            }
        }
        val type = bytes[6]

        val command = bytes[7]
        // Only bit 5 of byte 3 is kept, and 0x20 shifted right by 5 gives 1. So a byte of 0x25
        // marks the scenario inverted and 0x05 does not.
        val checkAlarm = bytes[3].toInt() and 0x20
        val isInverted = ((checkAlarm shr 5) == 1)

        val commandValue = BigInteger(
            byteArrayOf(
                bytes[11],
                bytes[10],
                bytes[9],
                bytes[8]
            )
        ).toInt()

        val rfCommand = Rf868CommandFactory.fromTypeAndData(
            Rf868.Command.fromId(command.toInt()),
            commandValue
        )

        // Only the timer behaviors carry a second command, built from bytes 12..15 with the same
        // command id; immediate activation gets null.
        val falseCommand = if (activation is BinaryConditionScenario.ActivationBehavior.JustActivation) {
            null
        } else {
            val falseValue = BigInteger(byteArrayOf(bytes[15], bytes[14], bytes[13], bytes[12])).toInt()

            Rf868CommandFactory.fromTypeAndData(
                Rf868.Command.fromId(command.toInt()),
                falseValue
            )
        }

        // These are read in every mode, so even a JustActivation record needs the full 24 bytes.
        val min = BigInteger(byteArrayOf(bytes[19], bytes[18], bytes[17], bytes[16])).toInt()
        val max = BigInteger(byteArrayOf(bytes[23], bytes[22], bytes[21], bytes[20])).toInt()

        // Byte 6 is sign-extended by toInt, so type bytes from 0x80 up arrive negative.
        return BinaryConditionScenario(
            activation,
            type.toInt(),
            null,
            isInverted,
            rfCommand,
            falseCommand,
            min,
            max,
            null
        )
    }

    /**
     * Needs at least 12 bytes. Bytes 4..7 and 8..11 are signed little-endian push-time bounds, and
     * byte 3 packs a type and a command.
     */
    private fun parseSwitchRelayScenario(bytes: ByteArray): SwitchRelayConditionScenario {
        val minPushTimeBytes = byteArrayOf(bytes[7], bytes[6], bytes[5], bytes[4])
        val minPushTime = BigInteger(minPushTimeBytes).toInt()

        val maxPushTimeBytes = byteArrayOf(bytes[11], bytes[10], bytes[9], bytes[8])
        val maxPushTime = BigInteger(maxPushTimeBytes).toInt()
        val commandType = bytes[3]

        // The 0x78 mask followed by a 4-bit shift yields bits 4 to 6, so type ranges from 0 to 7.
        // For byte 0x35 it gives 0x30 shr 4 = 3, and checkCommand gives 0x35 and 7 = 5.
        val type = (commandType.toInt() and 0x78) shr 4
        val checkCommand = commandType.toInt() and 0x7

        return SwitchRelayConditionScenario(
            checkCommand,
            type,
            minPushTime,
            maxPushTime
        )
    }

    /**
     * Throws IllegalStateException with a localized message when the device is unknown or offline,
     * when the summed scenario data exceeds its free space, or when it lacks slots for the number
     * of configs. Checks run in that order, so the message reports the first failure; otherwise
     * the method returns normally.
     */
    fun validateDeviceAbilityToAcceptAllConfigs(
        deviceNaturalId: String,
        configs: List<DeviceScenario>
    ) {
        val devices = DeviceManager.getDeviceByNaturalId(deviceNaturalId)?.takeIf {
            it.isOnline
        } ?: throw IllegalStateException(ValsavoApplication.context.getString(R.string.device_not_available))
        // Size is counted on each scenario's data after encoding it to hex and decoding it back
        // with the same helpers createScenario(String) uses; an empty list sums to 0.
        val totalSizeOfConfigs = configs.sumOf { it.scenario.data.toHexString().hexStringToByteArray().size }
        if (!devices.hasFreeSpace(totalSizeOfConfigs)) {
            throw IllegalStateException(ValsavoApplication.context.getString(R.string.device_not_enought_space))
        }

        // The slot check receives the number of entries, independent of their byte sizes.
        if (!devices.isHasSlotsForConfigsNumber(configs.size)) {
            throw IllegalStateException(ValsavoApplication.context.getString(R.string.device_max_scenarios))
        }
    }
}
