/*
 * Defines the hub key names, device command ids and JSON shapes used for 868 radio devices, plus
 * helpers that read a device id and an indexed key. Most indexed keys come as a pair: a *_FMT
 * string with a %d placeholder for String.format, and a *_PREF string that is the same text
 * without the bracketed index. getIndexFromCommand does the reverse and reads the number back out
 * of the brackets. RF868DeviceState.getState turns a Gson JsonObject into the nested Moshi data
 * classes below, using a Moshi instance resolved from Koin. getDeviceTypeFromId takes the top byte
 * of a device id and passes it to Rf868DevFromType.
 */
package com.valsavo.client.base.rf_868

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.valsavo.client.base.devices.types.DeviceType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

object Rf868 {
    const val JSON_RPC_868_KEY = "json-rpc-868"

    private const val MODULE = "rf868:"
    /**
     * String.format(KEY_FMT, 2) gives "rf868:hub:key[2]".
     */
    const val KEY_FMT = "${MODULE}hub:key[%d]"
    const val KEY_PREF = "${MODULE}hub:key"

    const val CHANNEL = "${MODULE}hub:channel"
    const val ID_FMT = "${MODULE}dev:tab:dev_id[%d]"
    const val ID_PREF = "${MODULE}dev:tab:dev_id"
    const val TS_FMT = "${MODULE}dev:tab:ts[%d]"
    const val TS_PREF = "${MODULE}dev:tab:ts"
    const val STATUS_FMT = "${MODULE}dev:tab:status[%d]"
    const val STATUS_PREF = "${MODULE}dev:tab:status"

    /**
     * These keys put "child:" in front of the module prefix, so ADD_MODE is
     * "child:rf868:add_mode", not "rf868:add_mode".
     */
    const val ADD_MODE = "child:$MODULE" + "add_mode"
    const val START_ADD = "child:$MODULE" + "add_start"
    const val ID_ADD = "child:$MODULE" + "add_id"
    const val SEEN_ID = "child:$MODULE" + "seen_id"
    const val STATUS_ADD = "child:$MODULE" + "add_status"
    const val DISCOVERY = "child:$MODULE" + "discovery"
    const val VER_FMT = "child:$MODULE" + "sw_ver[%d]"
    const val CMD_FMT = "rf868:dev:Command"

    /**
     * The link and action config keys do not carry the rf868: prefix, unlike the keys above.
     */
    const val LINK_FMT = "water:guard:link[%d]"
    const val LINK_PREF = "water:guard:link"

    const val ACT_CFG_FMT = "hub:act:tab:cfg[%d]"
    const val ACT_CFG_PREF = "hub:act:tab:cfg"

    /**
     * The "$MODULE" template yields "rf868:fota:tab:ena", and the FMT form appends "[%d]" to it.
     */
    const val FOTA_UPDATE_ENABLED_PREF = "$MODULE" + "fota:tab:ena"
    const val FOTA_UPDATE_ENABLED_FMT = FOTA_UPDATE_ENABLED_PREF + "[%d]"

    const val FOTA_UPDATE_STATUS_PREF = "$MODULE" + "fota:tab:state"
    const val FOTA_UPDATE_STATUS_FMT = FOTA_UPDATE_STATUS_PREF + "[%d]"

    const val FOTA_UPDATE_CURRENT_SIZE = "$MODULE" + "fota:size"
    const val FOTA_UPDATE_CURRENT_VERSION = "$MODULE" + "fota:ver"
    const val FOTA_UPDATE_CURRENT_DEV_TYPE = "$MODULE" + "fota:dev_type"
    const val FOTA_UPDATE_CURRENT_DEV_TYPE_STR = "$MODULE" + "fota:dev_type_str"
    const val FOTA_UPDATE_CURRENT_UPDATING_STATE = "$MODULE" + "fota:state"
    const val FOTA_UPDATE_CURRENT_UPDATING_ALREADY_UPLOADED_SIZE = "$MODULE" + "fota:loaded"
    const val FOTA_UPDATE_CURRENT_UPDATING_INDEX = "$MODULE" + "fota:index"
    const val FOTA_UPDATE_IS_EXIST_ON_HUB = "$MODULE" + "fota:valid"

    const val SERIES_VALUE = "868"

    const val FOTA_UPDATING_STATE_VALUE = 3

    /**
     * These two numeric sets have overlapping values (0 to 2 and 0 to 3), so a value must be
     * compared against the set that belongs to the key it was read from.
     */
    const val FOTA_UPDATE_IDLE_STATE_VALUE = 0
    const val FOTA_UPDATE_RF_WAIT_STATE_VALUE = 1
    const val FOTA_UPDATE_RF_RESPONSE_WAIT_VALUE = 2

    const val FOTA_UPDATE_STOP_STATUS_VALUE = 0
    const val FOTA_UPDATE_RUNNING_STATUS_VALUE = 1
    const val FOTA_UPDATE_ENDED_STATUS_VALUE = 2
    const val FOTA_UPDATE_ERROR_STATUS_VALUE = 3

    const val ACT_FREE_SIZE = "hub:act:free_size"

    /**
     * Sensor keys are "<field>.<part>" and match the JSON names in RF868DeviceState and its nested
     * classes, for example "open" with "st" and "ch". CH_POSTFIX is the shared ".ch" ending.
     */
    const val OPEN_ST = "open.st"
    const val OPEN_CH = "open.ch"
    const val TAMPER_CH = "tamper.ch"
    const val TAMPER_ST = "tamper.st"
    const val MOVE_CH = "move.ch"
    const val MOVE_ST = "move.st"
    const val SWITCH_CH = "switch.ch"
    const val SWITCH_ST = "switch.st"
    const val CH_POSTFIX = ".ch"
    const val SMOKE_CH = "smoke.ch"
    const val SMOKE_ST = "smoke.st"
    const val LEAK_CH = "leak.ch"
    const val LEAK_ST = "leak.st"
    const val VALVE_ST = "valve.st"
    const val HUMID_VAL = "humid.val"
    const val LIGHT_VAL = "light.val"
    const val TEMPERATURE_VAL = "temperature.val"

    /**
     * Ids are not contiguous (0, 1, 2, 8, 9, 12, 254), so lookups must go through the id and never
     * through ordinal.
     */
    enum class Command(val id: Int) {
        MEDIATOR(0),
        FOTA(1),
        ROLLER(2),
        BALL_VALVE(8),
        DIMMER(9),
        RELAY(12),
        CONFIG(254);

        companion object {
            /**
             * first throws NoSuchElementException for an id with no entry, for example fromId(3).
             * It does not return null.
             */
            fun fromId(id: Int): Command {
                return values().first { id == it.id }
            }
        }
    }

    @Keep
    @JsonClass(generateAdapter = true)
    data class RF868DeviceState(
        @Json(name = "series") val series: String,
        @Json(name = "type") val type: String,
        @Json(name = "id") val naturalId: Int,
        @Json(name = "hub") val hub: Int,
        @Json(name = "ts") val timeStamp: Long,
        @Json(name = "pkt_cnt") val packageCount: Int,

        @Json(name = "rssi") val rssi: Int?,
        @Json(name = "fw") val firmware: Firmware?,
        @Json(name = "bat_main") val mainBattery: Battery?,
        @Json(name = "bat_res") val secondaryBattery: Battery?,
        @Json(name = "smoke") val smoke: Smoke?,
        @Json(name = "leak") val leak: Leak?,
        @Json(name = "temperature") val temperature: Temperature?,
        @Json(name = "tamper") val tamper: Tamper?,
        @Json(name = "valve") val ballValve: BallValveState?,
        @Json(name = "switch[0]") val switch0: Switch?,
        @Json(name = "switch[2]") val switch2: Switch?,
        @Json(name = "switch[3]") val switch3: Switch?,
        @Json(name = "switch[1]") val switch1: Switch?,
        @Json(name = "relay[0]") val relay0: Boolean?,
        @Json(name = "relay[1]") val relay1: Boolean?,
        @Json(name = "relay[2]") val relay2: Boolean?,
        @Json(name = "relay[3]") val relay3: Boolean?,
        @Json(name = "relay[4]") val relay4: Boolean?,
        @Json(name = "relay[5]") val relay5: Boolean?,
        @Json(name = "relay[6]") val relay6: Boolean?,
        @Json(name = "relay[7]") val relay7: Boolean?,
        @Json(name = "rol_switch[0]") val rollerSwitch: RollerSwitch?,
        @Json(name = "humid") val humidity: Humidity?,
        @Json(name = "open") val open: Open?,
        @Json(name = "move") val move: Move?,
        @Json(name = "light") val light: Light?,
        @Json(name = "dimmer") val dimmer: Dimmer?,

        @Json(name = "t_mcu") val mcuTemperature: Int?,
        @Json(name = "config") val config: Int?,

        @Json(name = "water") val water: Water?,
        @Json(name = "serial_num") val serial_num: String?,
        @Json(name = "st_flags") val st_flags: StFlags?,
        @Json(name = "direct_link") val directLink: List<Int>?,
        val unknownStatus: Int?
    ) {
        companion object {
            /**
             * runCatching turns every failure into a null result. This includes a missing required
             * field, a type mismatch, and a failed Koin lookup.
             */
            fun getState(jsonObject: JsonObject): RF868DeviceState? {
                return kotlin.runCatching {
                    // Moshi instance is taken from Koin
                    val moshi: Moshi = object : KoinComponent {
                        val value: Moshi by inject()
                    }.value
                    // The Gson object is written back to a JSON string and parsed again by the
                    // Moshi adapter generated for the nested class. This keeps the two libraries
                    // apart.
                    Rf868_RF868DeviceStateJsonAdapter(moshi).fromJson(jsonObject.toString())
                }.getOrNull()
            }
        }
    }

    /**
     * Every field is nullable, so an "open" object with only "st" still decodes and leaves
     * isChangedNow null.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Open(
        @Json(name = "st") val isOpen: Boolean?,
        @Json(name = "ch") val isChangedNow: Boolean?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Move(
        @Json(name = "st") val isMove: Boolean?,
        @Json(name = "ch") val isChangedNow: Boolean?
    )

    /**
     * Besides the usual st/ch pair, smoke also carries an error flag and an integer reading.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Smoke(
        @Json(name = "st") val isSmoke: Boolean?,
        @Json(name = "ch") val isChangedNow: Boolean?,
        @Json(name = "err") val isError: Boolean?,
        @Json(name = "val") val value: Int?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Switch(
        @Json(name = "st") val isOn: Boolean?,
        @Json(name = "ch") val isChangedNow: Boolean?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Leak(
        @Json(name = "st") val isLeak: Boolean?,
        @Json(name = "ch") val isChangedNow: Boolean?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Tamper(
        @Json(name = "st") val isTamper: Boolean?,
        @Json(name = "ch") val isChangedNow: Boolean?
    )

    /**
     * Temperature is the only reading decoded as Float. Light and humidity are Int.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Temperature(
        @Json(name = "val") val value: Float?,
        @Json(name = "err") val isError: Boolean?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Light(
        @Json(name = "val") val value: Int?,
        @Json(name = "err") val isError: Boolean?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Humidity(
        @Json(name = "val") val value: Int?,
        @Json(name = "err") val isError: Boolean?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Firmware(
        @Json(name = "ver") val version: String?,
        @Json(name = "build") val build: Int?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Battery(
        @Json(name = "val") val value: Int?,
        @Json(name = "low") val isLow: Boolean?
    )

    /**
     * The valve state is an integer rather than a boolean, and the object carries its own leak
     * flag.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class BallValveState(
        @Json(name = "st") val state: Int?,
        @Json(name = "err") val isError: Boolean?,
        @Json(name = "leak") val isLeak: Boolean?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Water(
        @Json(name = "volume") val volume: Int?,
        @Json(name = "flow") val flow: Int?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class RollerSwitch(
        @Json(name = "st") val state: Int?,
        @Json(name = "ch") val isChangedNow: Boolean?
    )

    /**
     * Field names mirror the JSON keys as they stand.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Dimmer(
        @Json(name = "on") val on: Boolean?,
        @Json(name = "err_t") val err_t: Boolean?,
        @Json(name = "off_t") val off_t: Boolean?,
        @Json(name = "off_p") val off_p: Boolean?,
        @Json(name = "uout") val uout: Int?
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class StFlags(
        @Json(name = "id") val id: Int?,
        @Json(name = "flags") val flags: Boolean?
    )


    /**
     * Infix calls bind left to right, so this is ((id and 0xFF000000) ushr 24) and 0xFF. For id
     * 0x12345678 the result is 0x12, which is 18. ushr keeps negative ids positive: 0xA1000001
     * gives 0xA1, which is 161.
     */
    private fun extractDeviceTypeByte(id: Int) = (id and 0xFF000000.toInt() ushr 24) and 0xFF

    /**
     * The type byte alone selects the device type. The nullable result comes from
     * Rf868DevFromType.
     */
    fun getDeviceTypeFromId(id: Int): DeviceType? {
        val rawType: Int = extractDeviceTypeByte(id)
        return Rf868DevFromType.getDeviceTypeFromRawType(rawType)
    }

    /**
     * Returns the number between the first '[' and the first ']'. Example: in
     * "rf868:dev:tab:ts[7]" the '[' is at 16, index1 becomes 17, ']' is at 18, and substring(17,
     * 18) is "7", so the result is 7.
     */
    fun getIndexFromCommand(command: String): Int {
        try {
            var index1 = -1
            for (i in command.indices) {
                if (command[i].toString() == "[") {
                    index1 = i
                    break
                }
            }
            // Steps past the '[' so the substring starts at the first digit.
            index1++
            var index2 = -1
            for (i in command.indices) {
                if (command[i].toString() == "]") {
                    index2 = i
                    break
                }
            }
            // Text that is not a whole number, such as "x[]" (an empty substring) or "x[a]", makes
            // toInt throw NumberFormatException. That exception is logged, and the method then
            // returns -1.
            val indexString = command.substring(index1, index2)
            return indexString.toInt()
        } catch (e: NumberFormatException) {
            Timber.e(e)
        }
        return -1
    }

    /**
     * Any state other than the temperature state, including unknown ones, gets 1, so the value is
     * used unscaled.
     */
    fun valueMultiplier(state: Int): Int {
        /*
        multiple value on 100 for some variables
         */
        return if (state == Rf868DevState.Temperature.state) 100 else 1
    }
}
