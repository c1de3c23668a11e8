/*
 * Decides which push-notification conditions the client offers for a device and turns each one
 * into a display row. getAvailableStates maps a DeviceType to a fixed list of DevicePushStates,
 * each with a default DevicePushStateValues. Only one device type also looks at its mode string.
 * getMappedUIValues then turns one such state into a UIConditionItem: the key is the condition's
 * type string, the value is the lowercase string of its value, and both human-readable texts come
 * from localized resources. The three DevicePushStateValues objects use their toString results
 * ("alarm", "always", "off") as the string form; getDevicePushStateValue parses those strings and
 * toValueString produces them. Every label is read through ValsavoApplication.context when a state
 * is built or a name is asked for, so that context must be set before any of these members is
 * used.
 */
package com.valsavo.client.modules.house.house_settings_flow.push_settings.device_push_setting

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.strings.R
import java.util.Locale

/**
 * Push уведомления с устройств
 */
object DevicePushConditionsInteractor {

    /**
     * Picks a list by matching deviceType in a when. deviceMode is read only for
     * Rf868MotionLightTH and is ignored for every other type. An unlisted type or an unknown mode
     * reaches error(), which throws IllegalStateException; the catch below turns that into an
     * empty list. So an empty result can mean an unsupported type, an unsupported mode or a failed
     * resource lookup, and callers cannot tell which. The order of entries in each listOf is the
     * order returned.
     */
    fun getAvailableStates(
        deviceType: DeviceType,
        deviceMode: String
    ): List<DevicePushStates> {
        // Each call builds new instances, and the default humanDesc of each one reads a localized
        // string from ValsavoApplication.context. Calling this before that context exists fails
        // inside the try and returns an empty list.
        return try {
            when (deviceType) {
                // Motion events default to Alarm, while the battery and tamper conditions of this
                // sensor default to Always.
                DeviceType.Rf868Motion -> {
                    listOf(
                        DevicePushStates.HasMotion(stateValue = DevicePushStateValues.Alarm),
                        DevicePushStates.LowBattery(stateValue = DevicePushStateValues.Always),
                        DevicePushStates.Tamper(stateValue = DevicePushStateValues.Always),
                    )
                }

                // Same three-condition layout as the motion sensor, with Opened in place of
                // HasMotion.
                DeviceType.Rf868OpenSensor -> {
                    listOf(
                        DevicePushStates.Opened(stateValue = DevicePushStateValues.Alarm),
                        DevicePushStates.LowBattery(stateValue = DevicePushStateValues.Always),
                        DevicePushStates.Tamper(stateValue = DevicePushStateValues.Always),
                    )
                }

                DeviceType.Rf868Light -> {
                    listOf(
                        DevicePushStates.LowBattery(stateValue = DevicePushStateValues.Always),
                        DevicePushStates.Tamper(stateValue = DevicePushStateValues.Always),
                    )
                }

                // Several sensors and switches below offer only the low-battery condition, always
                // with the default Always.
                DeviceType.Rf868TempHumiditySensor -> {
                    listOf(
                        DevicePushStates.LowBattery(stateValue = DevicePushStateValues.Always),
                    )
                }

                DeviceType.Rf868FloodSensor -> {
                    listOf(
                        DevicePushStates.Leak(
                            stateValue = DevicePushStateValues.Always
                        ),
                        DevicePushStates.LowBattery(
                            stateValue = DevicePushStateValues.Always
                        )
                    )
                }

                DeviceType.Rf868BallValve -> {
                    listOf(
                        DevicePushStates.LowBattery(stateValue = DevicePushStateValues.Always),
                    )
                }

                DeviceType.Rf868RollerPanel -> {
                    listOf(
                        DevicePushStates.LowBattery(stateValue = DevicePushStateValues.Always),
                    )
                }

                DeviceType.Rf868WallSwitch3k -> {
                    listOf(
                        DevicePushStates.LowBattery(stateValue = DevicePushStateValues.Always),
                    )
                }

                DeviceType.Rf868SingleButtonSwitch -> {
                    listOf(
                        DevicePushStates.LowBattery(stateValue = DevicePushStateValues.Always),
                    )
                }

                DeviceType.Rf868DoubleButtonSwitch -> {
                    listOf(
                        DevicePushStates.LowBattery(stateValue = DevicePushStateValues.Always),
                    )
                }

                // The list depends on the mode string, which must match exactly and in lower case.
                // For example, "Motion" or "" does not match, reaches error() and ends as an empty
                // list. Unlike the other Rf868 sensors above, every default for this device is
                // Off, including motion.
                DeviceType.Rf868MotionLightTH -> {
                    when (deviceMode) {
                        "motion" -> {
                            // Only the "motion" mode includes HasMotion, and its default stays
                            // Alarm.
                            listOf(
                                DevicePushStates.HasMotion(stateValue = DevicePushStateValues.Alarm),
                                DevicePushStates.LowBattery(stateValue = DevicePushStateValues.Off),
                                DevicePushStates.Tamper(stateValue = DevicePushStateValues.Off),
                            )
                        }
                        "light" -> {
                            // The "light" and "temphum" modes give identical lists: battery and
                            // tamper, both Off.
                            listOf(
                                DevicePushStates.LowBattery(stateValue = DevicePushStateValues.Off),
                                DevicePushStates.Tamper(stateValue = DevicePushStateValues.Off),
                            )
                        }
                        "temphum" -> {
                            listOf(
                                DevicePushStates.LowBattery(stateValue = DevicePushStateValues.Off),
                                DevicePushStates.Tamper(stateValue = DevicePushStateValues.Off),
                            )
                        }
                        else -> error("Не поддерживаемый тип устройства")
                    }
                }

                // Smoke and gas alarms default to Always, not Alarm, like the leak conditions of
                // the flood sensors.
                DeviceType.SmokeSensor -> {
                    listOf(
                        DevicePushStates.Smoke(
                            stateValue = DevicePushStateValues.Always
                        ),
                        DevicePushStates.LowBattery(
                            stateValue = DevicePushStateValues.Always
                        )
                    )
                }
                DeviceType.GasSensor -> {
                    listOf(
                        DevicePushStates.Gas(
                            stateValue = DevicePushStateValues.Always
                        ),
                        DevicePushStates.LowBattery(
                            stateValue = DevicePushStateValues.Always
                        )
                    )
                }
                // WifiRFBinarySensor and BinarySensor give the same list as Rf868OpenSensor:
                // Opened as Alarm, with battery and tamper as Always.
                DeviceType.WifiRFBinarySensor -> {
                    listOf(
                        DevicePushStates.Opened(stateValue = DevicePushStateValues.Alarm),
                        DevicePushStates.LowBattery(stateValue = DevicePushStateValues.Always),
                        DevicePushStates.Tamper(stateValue = DevicePushStateValues.Always),
                    )
                }
                DeviceType.BinarySensor -> {
                    listOf(
                        DevicePushStates.Opened(stateValue = DevicePushStateValues.Alarm),
                        DevicePushStates.LowBattery(stateValue = DevicePushStateValues.Always),
                        DevicePushStates.Tamper(stateValue = DevicePushStateValues.Always),
                    )
                }
                // Glass breakage defaults to Always, whereas motion and opening default to Alarm.
                DeviceType.BreakingGlassSensor -> {
                    listOf(
                        DevicePushStates.GlassBreak(stateValue = DevicePushStateValues.Always),
                        DevicePushStates.LowBattery(stateValue = DevicePushStateValues.Always),
                        DevicePushStates.Tamper(stateValue = DevicePushStateValues.Always),
                    )
                }
                DeviceType.RFTempHumiditySensor -> {
                    listOf(
                        DevicePushStates.LowBattery(stateValue = DevicePushStateValues.Always),
                    )
                }
                DeviceType.FloodSensorPlus -> {
                    listOf(
                        DevicePushStates.Leak(
                            stateValue = DevicePushStateValues.Always
                        ),
                        DevicePushStates.LowBattery(
                            stateValue = DevicePushStateValues.Always
                        )
                    )
                }
                DeviceType.FloodSensor -> {
                    listOf(
                        DevicePushStates.Leak(
                            stateValue = DevicePushStateValues.Always
                        ),
                        DevicePushStates.LowBattery(
                            stateValue = DevicePushStateValues.Always
                        )
                    )
                }
                // PirSensor gives no Tamper entry, unlike Rf868Motion, even though both start with
                // HasMotion as Alarm.
                DeviceType.PirSensor -> {
                    listOf(
                        DevicePushStates.HasMotion(stateValue = DevicePushStateValues.Alarm),
                        DevicePushStates.LowBattery(stateValue = DevicePushStateValues.Always),
                    )
                }

                DeviceType.SingleButtonSwitch -> {
                    listOf(
                        DevicePushStates.LowBattery(stateValue = DevicePushStateValues.Always),
                    )
                }
                DeviceType.DoubleButtonSwitch -> {
                    listOf(
                        DevicePushStates.LowBattery(stateValue = DevicePushStateValues.Always),
                    )
                }

                // These seven Wi-Fi types share the same Online/Offline pair, both defaulting to
                // Off.
                DeviceType.WifiRelay1k32,
                DeviceType.WifiRelay2k32,
                DeviceType.WifiOutlet32,
                DeviceType.WifiRelay1kDry32,
                DeviceType.WifiStick32,
                DeviceType.WifiRelay1k,
                DeviceType.WifiRelay2k -> {
                    listOf(
                        DevicePushStates.Online(stateValue = DevicePushStateValues.Off),
                        DevicePushStates.Offline(stateValue = DevicePushStateValues.Off),
                    )
                }

                // These six types offer the same Online/Offline pair as the group above but
                // default both to Always; the default value is the only difference.
                DeviceType.WifiOutlet,
                DeviceType.Strip3,
                DeviceType.WifiLamp,
                DeviceType.WallSwitch1,
                DeviceType.WallSwitch2,
                DeviceType.WifiStick -> {
                    listOf(
                        DevicePushStates.Online(stateValue = DevicePushStateValues.Always),
                        DevicePushStates.Offline(stateValue = DevicePushStateValues.Always),
                    )
                }

                else -> {
                    // The message text is never shown, because the catch below discards the
                    // exception.
                    error("Не поддерживаемый тип устройства")
                }
            }
        } catch (e: Throwable) {
            // Catches Throwable, so an Error from building a state is also swallowed; nothing is
            // logged and the caller just sees no conditions.
            emptyList()
        }
    }

//  Перевод из стейта в UI
    fun DevicePushStates.getMappedUIValues(): UIConditionItem {
        // toValueString belongs to the sealed base class; Alarm serves only as its receiver, and
        // the result depends solely on the argument. For example, stateValue Off gives "off".
        val valueStr = DevicePushStateValues.Alarm.toValueString(this.stateValue)
        // The when is an expression over a sealed class, so it must cover Alarm, Always and Off.
        // Adding a fourth value stops compilation here and in toValueString until that value is
        // handled.
        val humanValueStr = when (this.stateValue) {
            DevicePushStateValues.Alarm -> {
                // toHumanName is declared separately on each object, not on the base class, which
                // is why each value needs its own branch instead of one call.
                DevicePushStateValues.Alarm.toHumanName()
            }
            DevicePushStateValues.Always -> {
                DevicePushStateValues.Always.toHumanName()
            }
            DevicePushStateValues.Off -> {
                DevicePushStateValues.Off.toHumanName()
            }
        }
        // humanName was resolved when the state object was built, while humanValue is resolved
        // now. For example, Tamper with Off gives key "tamper", value "off", and the two localized
        // labels.
        return UIConditionItem(
            key = this.type,
            value = valueStr,
            humanName = this.humanDesc,
            humanValue = humanValueStr
        )
    }

    // Набор типов условий
    sealed class DevicePushStates(
        open val type: String,
        open val humanDesc: String,
        open val stateValue: DevicePushStateValues
    ) {
        // Движение
        class HasMotion(
            override val type: String = "motion",
            override val humanDesc: String = ValsavoApplication.context
                .getString(R.string.scenario_condition_status_motion),
            override val stateValue: DevicePushStateValues
        ) : DevicePushStates(type, humanDesc, stateValue)

        // Нет движения
        class NoMotion(
            override val type: String = "no_motion",
            override val humanDesc: String = ValsavoApplication.context
                .getString(R.string.pir_sensor_off),
            override val stateValue: DevicePushStateValues
        ) : DevicePushStates(type, humanDesc, stateValue)

        // Низкий заряд батареи
        class LowBattery(
            override val type: String = "low_battery",
            override val humanDesc: String = ValsavoApplication.context
                .getString(R.string.notify_type_title_low_battery),
            override val stateValue: DevicePushStateValues
        ) : DevicePushStates(type, humanDesc, stateValue)

        // Перегрев
        class Overheat(
            override val type: String = "overheat",
            override val humanDesc: String = ValsavoApplication.context
                .getString(R.string.notify_type_title_overheat),
            override val stateValue: DevicePushStateValues
        ) : DevicePushStates(type, humanDesc, stateValue)

        // Перегрузка
        class Overload(
            override val type: String = "overload",
            override val humanDesc: String = ValsavoApplication.context
                .getString(R.string.notify_type_title_overload),
            override val stateValue: DevicePushStateValues
        ) : DevicePushStates(type, humanDesc, stateValue)

        // Отключение от wi-fi
        class Offline(
            override val type: String = "offline",
            override val humanDesc: String = ValsavoApplication.context
                .getString(R.string.device_not_available),
            override val stateValue: DevicePushStateValues
        ) : DevicePushStates(type, humanDesc, stateValue)

        // Подключение к wi-fi
        class Online(
            override val type: String = "online",
            override val humanDesc: String = ValsavoApplication.context.getString(R.string.settings_clients_time_online)
                .replaceFirstChar {
                    // The first character is title-cased with the default locale only if it is
                    // lower case; any other first character is kept. This applies only to the
                    // default humanDesc of Online; a humanDesc passed in explicitly is used as
                    // given.
                    if (it.isLowerCase()) it.titlecase(
                        Locale.getDefault()
                    ) else it.toString()
                },
            override val stateValue: DevicePushStateValues
        ) : DevicePushStates(type, humanDesc, stateValue)

        // Тамфер
        class Tamper(
            override val type: String = "tamper",
            override val humanDesc: String = ValsavoApplication.context.getString(R.string.tamper_events),
            override val stateValue: DevicePushStateValues
        ) : DevicePushStates(type, humanDesc, stateValue)

        // Открыт
        class Opened(
            override val type: String = "open",
            override val humanDesc: String = ValsavoApplication.context.getString(R.string.if_sensor_state_on),
            override val stateValue: DevicePushStateValues
        ) : DevicePushStates(type, humanDesc, stateValue)

        // Закрыт
        class Closed(
            override val type: String = "closed",
            override val humanDesc: String = ValsavoApplication.context.getString(R.string.if_sensor_state_off),
            override val stateValue: DevicePushStateValues
        ) : DevicePushStates(type, humanDesc, stateValue)

        // Дым
        class Smoke(
            override val type: String = "smoke",
            override val humanDesc: String = ValsavoApplication.context.getString(R.string.script_smoke_sensor_action),
            override val stateValue: DevicePushStateValues
        ) : DevicePushStates(type, humanDesc, stateValue)

        // Утечка
        class Leak(
            override val type: String = "leak",
            override val humanDesc: String = ValsavoApplication.context.getString(R.string.script_flood_sensor_action),
            override val stateValue: DevicePushStateValues
        ) : DevicePushStates(type, humanDesc, stateValue)

        // Разбитие стекла
        class GlassBreak(
            override val type: String = "glass_breakage",
            override val humanDesc: String = ValsavoApplication.context.getString(R.string.broken_glass_was_found),
            override val stateValue: DevicePushStateValues
        ) : DevicePushStates(type, humanDesc, stateValue)

        // Газ
        class Gas(
            override val type: String = "gas",
            override val humanDesc: String = ValsavoApplication.context.getString(R.string.script_gas_sensor_action),
            override val stateValue: DevicePushStateValues
        ) : DevicePushStates(type, humanDesc, stateValue)
    }

    // Перевод из UI в стейт
    sealed class DevicePushStateValues {
        // Alarm
        object Alarm : DevicePushStateValues() {
            fun toHumanName(): String {
                // The text is read again on every call, not stored in the object.
                return ValsavoApplication.context.getString(R.string.notify_value_title_alarm)
            }

            override fun toString(): String {
                // This string is the stored form of the value. getDevicePushStateValue compares
                // against it and toValueString returns it, so changing it changes both parsing and
                // output.
                return "alarm"
            }
        }

        // Always
        object Always : DevicePushStateValues() {
            fun toHumanName(): String {
                return ValsavoApplication.context.getString(R.string.notify_value_title_always)
            }

            override fun toString(): String {
                return "always"
            }
        }

        // Off
        object Off : DevicePushStateValues() {
            fun toHumanName(): String {
                return ValsavoApplication.context.getString(R.string.notify_value_title_off)
            }

            override fun toString(): String {
                return "off"
            }
        }

        // Получение DevicePushStateValue по строке
        fun getDevicePushStateValue(value: String): DevicePushStateValues {
            // The comparisons are exact and case-sensitive. "alarm" gives Alarm, but "Alarm",
            // "ALARM", "" or any unknown text falls through to Always. This is an instance member
            // of the sealed base, so it needs some value as a receiver, and that receiver is not
            // used.
            return if (value == Always.toString()) {
                Always
            } else if (value == Alarm.toString()) {
                Alarm
            } else if (value == Off.toString()) {
                Off
            } else {
                // Fallback for unrecognised input: such a string turns into Always, with no error
                // raised.
                Always
            }
        }

        // Получение строки по DevicePushStateValue
        fun toValueString(value: DevicePushStateValues): String {
            // Gives the same result as value.toString(). Like the when in getMappedUIValues, it
            // must list all three objects because it is an expression over a sealed class.
            return when (value) {
                DevicePushStateValues.Alarm -> {
                    DevicePushStateValues.Alarm.toString()
                }
                DevicePushStateValues.Always -> {
                    DevicePushStateValues.Always.toString()
                }
                DevicePushStateValues.Off -> {
                    DevicePushStateValues.Off.toString()
                }
            }
        }
    }

    /**
     * A data class, so equality, hashCode and copy use all four fields. key is read-only, while
     * value, humanName and humanValue are var, so a row can be changed in place after mapping
     * without rebuilding it.
     */
    data class UIConditionItem(
        val key: String,
        var value: String,
        var humanName: String,
        var humanValue: String,
    )
}
