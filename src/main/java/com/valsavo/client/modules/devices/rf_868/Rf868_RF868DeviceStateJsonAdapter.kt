/*
 * Converts between the JSON object for one RF868 device state and Rf868.RF868DeviceState using
 * Moshi. The constructor resolves one delegate adapter per value type from the supplied Moshi, and
 * several of them serve more than one key. fromJson matches each key against the options table,
 * stores values in locals, then checks the six required keys and builds the object. toJson writes
 * every property back under the same JSON keys and in the same order. All per-call values live in
 * locals, so the adapter keeps no state between calls.
 */
package com.valsavo.client.modules.devices.rf_868

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.valsavo.client.base.rf_868.Rf868

/**
 * All delegates are looked up once here, in the constructor, so a Moshi lacking an adapter for one
 * of the Rf868 types fails when this class is built, not when a value is read.
 */
class Rf868_RF868DeviceStateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Rf868.RF868DeviceState>() {
    /**
     * selectName returns the position of a key in this list, and the when branches in fromJson
     * rely on those positions. For example "ts" is index 4 and "switch[1]" is index 18, so
     * inserting or reordering a key here silently routes values into the wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("series", "type", "id",
        "hub", "ts", "pkt_cnt", "rssi", "fw", "bat_main", "bat_res", "smoke", "leak", "temperature",
        "tamper", "valve", "switch[0]", "switch[2]", "switch[3]", "switch[1]", "relay[0]",
        "relay[1]", "relay[2]", "relay[3]", "relay[4]", "relay[5]", "relay[6]", "relay[7]",
        "rol_switch[0]", "humid", "open", "move", "light", "t_mcu", "config", "water",
        "serial_num", "st_flags", "unknownStatus")

    /**
     * Shared by series and type, which are both required. The last argument only names the
     * property in Moshi error messages, so errors about type still mention series.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "series")

    /**
     * Uses the primitive int type and reads the three required integers id, hub and pkt_cnt.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    /**
     * Used only for ts, the one value wide enough to need a Long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "timeStamp")

    /**
     * Shared by rssi, t_mcu, config and unknownStatus, all optional integers that may be absent or
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "rssi")

    private val nullableFirmwareAdapter: JsonAdapter<Rf868.Firmware?> =
        moshi.adapter(Rf868.Firmware::class.java, emptySet(), "firmware")

    /**
     * Both bat_main and bat_res hold the same Battery type, so one delegate serves both.
     */
    private val nullableBatteryAdapter: JsonAdapter<Rf868.Battery?> =
        moshi.adapter(Rf868.Battery::class.java, emptySet(), "mainBattery")

    private val nullableSmokeAdapter: JsonAdapter<Rf868.Smoke?> =
        moshi.adapter(Rf868.Smoke::class.java, emptySet(), "smoke")

    private val nullableLeakAdapter: JsonAdapter<Rf868.Leak?> =
        moshi.adapter(Rf868.Leak::class.java, emptySet(), "leak")

    private val nullableTemperatureAdapter: JsonAdapter<Rf868.Temperature?> =
        moshi.adapter(Rf868.Temperature::class.java, emptySet(), "temperature")

    private val nullableTamperAdapter: JsonAdapter<Rf868.Tamper?> =
        moshi.adapter(Rf868.Tamper::class.java, emptySet(), "tamper")

    private val nullableBallValveStateAdapter: JsonAdapter<Rf868.BallValveState?> =
        moshi.adapter(Rf868.BallValveState::class.java, emptySet(), "ballValve")

    /**
     * Reads all four switch keys, switch[0] to switch[3].
     */
    private val nullableSwitchAdapter: JsonAdapter<Rf868.Switch?> =
        moshi.adapter(Rf868.Switch::class.java, emptySet(), "switch0")

    /**
     * Reads the eight keys relay[0] to relay[7], each an optional Boolean.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "relay0")

    private val nullableRollerSwitchAdapter: JsonAdapter<Rf868.RollerSwitch?> =
        moshi.adapter(Rf868.RollerSwitch::class.java, emptySet(), "rollerSwitch")

    private val nullableHumidityAdapter: JsonAdapter<Rf868.Humidity?> =
        moshi.adapter(Rf868.Humidity::class.java, emptySet(), "humidity")

    private val nullableOpenAdapter: JsonAdapter<Rf868.Open?> =
        moshi.adapter(Rf868.Open::class.java, emptySet(), "open")

    private val nullableMoveAdapter: JsonAdapter<Rf868.Move?> =
        moshi.adapter(Rf868.Move::class.java, emptySet(), "move")

    private val nullableLightAdapter: JsonAdapter<Rf868.Light?> =
        moshi.adapter(Rf868.Light::class.java, emptySet(), "light")

    private val nullableWaterAdapter: JsonAdapter<Rf868.Water?> =
        moshi.adapter(Rf868.Water::class.java, emptySet(), "water")

    /**
     * Resolves the same String type as stringAdapter. Only the declared nullability differs, so
     * serial_num may come back null without raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "serial_num")

    private val nullableStFlagsAdapter: JsonAdapter<Rf868.StFlags?> =
        moshi.adapter(Rf868.StFlags::class.java, emptySet(), "st_flags")

    override fun toString(): String {
        // The capacity of 44 is the exact length of the result: 21 characters for the prefix, 22
        // for the type name and 1 for the closing parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("Rf868.RF868DeviceState").append(')')
        }
    }

    /**
     * Reads a single JSON object. Absent keys leave their locals null, and if a key appears twice,
     * the later value overwrites the earlier one. Required values are checked twice: once when a
     * key carries null, and again after the loop when a key never appeared at all.
     */
    override fun fromJson(reader: JsonReader): Rf868.RF868DeviceState {
        // These locals are nullable even for required properties. Here null means "not seen yet",
        // which the checks after the loop depend on.
        var id: Int? = null
        var hub: Int? = null
        var series: String? = null
        var timeStamp: Long? = null
        var packageCount: Int? = null
        var type: String? = null
        var rssi: Int? = null
        var firmware: Rf868.Firmware? = null
        var mainBattery: Rf868.Battery? = null
        var reserveBattery: Rf868.Battery? = null
        var smoke: Rf868.Smoke? = null
        var leak: Rf868.Leak? = null
        var temperature: Rf868.Temperature? = null
        var tamper: Rf868.Tamper? = null
        var ballValve: Rf868.BallValveState? = null
        var switch0: Rf868.Switch? = null
        var switch2: Rf868.Switch? = null
        var switch3: Rf868.Switch? = null
        var switch1: Rf868.Switch? = null
        var relay0: Boolean? = null
        var relay1: Boolean? = null
        var relay2: Boolean? = null
        var relay3: Boolean? = null
        var relay4: Boolean? = null
        var relay5: Boolean? = null
        var relay6: Boolean? = null
        var relay7: Boolean? = null
        var rollerSwitch: Rf868.RollerSwitch? = null
        var humidity: Rf868.Humidity? = null
        var open: Rf868.Open? = null
        var move: Rf868.Move? = null
        var light: Rf868.Light? = null
        var tMcu: Int? = null
        var config: Int? = null
        var water: Rf868.Water? = null
        var serialNum: String? = null
        var stFlags: Rf868.StFlags? = null
        var unknownStatus: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Matching the next key against the prepared options avoids building a String for keys
            // it knows. An unknown key yields -1 and leaves the name unread, which the -1 branch
            // then consumes.
            when (reader.selectName(options)) {
                0 -> {
                    series = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required key fails right here, while the reader
                    // still points at it, so the error can report where it happened.
                    if (series == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("series", "series", reader)
                    }
                }

                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("type", "type", reader)
                    }
                }

                2 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                    }
                }

                3 -> {
                    hub = intAdapter.fromJson(reader)
                    if (hub == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("hub", "hub", reader)
                    }
                }

                4 -> {
                    timeStamp = longAdapter.fromJson(reader)
                    if (timeStamp == null) {
                        // The error names both the Kotlin property (timeStamp) and the JSON key
                        // (ts), because the two differ.
                        throw com.squareup.moshi.internal.Util.unexpectedNull("timeStamp", "ts", reader)
                    }
                }

                5 -> {
                    packageCount = intAdapter.fromJson(reader)
                    if (packageCount == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("packageCount", "pkt_cnt", reader)
                    }
                }

                // Optional keys accept both null and absence, so no check follows them.
                6 -> rssi = nullableIntAdapter.fromJson(reader)
                7 -> firmware = nullableFirmwareAdapter.fromJson(reader)
                8 -> mainBattery = nullableBatteryAdapter.fromJson(reader)
                9 -> reserveBattery = nullableBatteryAdapter.fromJson(reader)
                10 -> smoke = nullableSmokeAdapter.fromJson(reader)
                11 -> leak = nullableLeakAdapter.fromJson(reader)
                12 -> temperature = nullableTemperatureAdapter.fromJson(reader)
                13 -> tamper = nullableTamperAdapter.fromJson(reader)
                14 -> ballValve = nullableBallValveStateAdapter.fromJson(reader)
                // The keys are matched in the order 0, 2, 3, 1, following the options table. Each
                // still lands in the local with the matching number.
                15 -> switch0 = nullableSwitchAdapter.fromJson(reader)
                16 -> switch2 = nullableSwitchAdapter.fromJson(reader)
                17 -> switch3 = nullableSwitchAdapter.fromJson(reader)
                18 -> switch1 = nullableSwitchAdapter.fromJson(reader)
                19 -> relay0 = nullableBooleanAdapter.fromJson(reader)
                20 -> relay1 = nullableBooleanAdapter.fromJson(reader)
                21 -> relay2 = nullableBooleanAdapter.fromJson(reader)
                22 -> relay3 = nullableBooleanAdapter.fromJson(reader)
                23 -> relay4 = nullableBooleanAdapter.fromJson(reader)
                24 -> relay5 = nullableBooleanAdapter.fromJson(reader)
                25 -> relay6 = nullableBooleanAdapter.fromJson(reader)
                26 -> relay7 = nullableBooleanAdapter.fromJson(reader)
                27 -> rollerSwitch = nullableRollerSwitchAdapter.fromJson(reader)
                28 -> humidity = nullableHumidityAdapter.fromJson(reader)
                29 -> open = nullableOpenAdapter.fromJson(reader)
                30 -> move = nullableMoveAdapter.fromJson(reader)
                31 -> light = nullableLightAdapter.fromJson(reader)
                32 -> tMcu = nullableIntAdapter.fromJson(reader)
                33 -> config = nullableIntAdapter.fromJson(reader)
                34 -> water = nullableWaterAdapter.fromJson(reader)
                35 -> serialNum = nullableStringAdapter.fromJson(reader)
                36 -> stFlags = nullableStFlagsAdapter.fromJson(reader)
                37 -> unknownStatus = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // For an unmatched key, selectName leaves the name unconsumed. Skipping the
                    // name and then its value keeps the reader aligned on the next key; without
                    // it, the loop would misread the stream.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader is positioned after this object for any
        // enclosing parse.
        reader.endObject()
        // Covers required keys that never appeared in the object. Checks run in a fixed order, so
        // an object missing both series and id reports series first.
        if (series == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("series", "series", reader)
        }

        if (type == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("type", "type", reader)
        }

        if (id == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader)
        }

        if (hub == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("hub", "hub", reader)
        }

        if (timeStamp == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("timeStamp", "ts", reader)
        }

        if (packageCount == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("packageCount", "pkt_cnt", reader)
        }

        // By this point the six required locals are known to be non-null, so Kotlin smart casts
        // let them be passed to non-null parameters. The remaining 32 values pass through as read,
        // possibly null.
        return Rf868.RF868DeviceState(
            series = series,
            type = type,
            id = id,
            hub = hub,
            timeStamp = timeStamp,
            packageCount = packageCount,
            rssi = rssi,
            firmware = firmware,
            mainBattery = mainBattery,
            reserveBattery = reserveBattery,
            smoke = smoke,
            leak = leak,
            temperature = temperature,
            tamper = tamper,
            ballValve = ballValve,
            switch0 = switch0,
            switch2 = switch2,
            switch3 = switch3,
            switch1 = switch1,
            relay0 = relay0,
            relay1 = relay1,
            relay2 = relay2,
            relay3 = relay3,
            relay4 = relay4,
            relay5 = relay5,
            relay6 = relay6,
            relay7 = relay7,
            rollerSwitch = rollerSwitch,
            humidity = humidity,
            open = open,
            move = move,
            light = light,
            tMcu = tMcu,
            config = config,
            water = water,
            serialNum = serialNum,
            stFlags = stFlags,
            unknownStatus = unknownStatus,
        )
    }

    /**
     * Writes every property under the JSON key fromJson reads it from, so output written here can
     * be parsed back by this same adapter.
     */
    override fun toJson(writer: JsonWriter, value: Rf868.RF868DeviceState?) {
        if (value == null) {
            // A null top-level value is rejected rather than written. Callers that need null
            // support wrap the adapter with nullSafe(), as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // The keys follow the options table order, including the switch order 0, 2, 3, 1.
            writer.beginObject()
            writer.name("series")
            stringAdapter.toJson(writer, value.series)
            writer.name("type")
            stringAdapter.toJson(writer, value.type)
            writer.name("id")
            intAdapter.toJson(writer, value.id)
            writer.name("hub")
            intAdapter.toJson(writer, value.hub)
            writer.name("ts")
            longAdapter.toJson(writer, value.timeStamp)
            writer.name("pkt_cnt")
            intAdapter.toJson(writer, value.packageCount)
            writer.name("rssi")
            nullableIntAdapter.toJson(writer, value.rssi)
            writer.name("fw")
            // Nullable properties go through their delegates even when null, so whether a null
            // value leaves its key in the output is decided by the delegate and the writer's
            // settings.
            nullableFirmwareAdapter.toJson(writer, value.firmware)
            writer.name("bat_main")
            nullableBatteryAdapter.toJson(writer, value.mainBattery)
            writer.name("bat_res")
            nullableBatteryAdapter.toJson(writer, value.reserveBattery)
            writer.name("smoke")
            nullableSmokeAdapter.toJson(writer, value.smoke)
            writer.name("leak")
            nullableLeakAdapter.toJson(writer, value.leak)
            writer.name("temperature")
            nullableTemperatureAdapter.toJson(writer, value.temperature)
            writer.name("tamper")
            nullableTamperAdapter.toJson(writer, value.tamper)
            writer.name("valve")
            nullableBallValveStateAdapter.toJson(writer, value.ballValve)
            writer.name("switch[0]")
            nullableSwitchAdapter.toJson(writer, value.switch0)
            writer.name("switch[2]")
            nullableSwitchAdapter.toJson(writer, value.switch2)
            writer.name("switch[3]")
            nullableSwitchAdapter.toJson(writer, value.switch3)
            writer.name("switch[1]")
            nullableSwitchAdapter.toJson(writer, value.switch1)
            writer.name("relay[0]")
            nullableBooleanAdapter.toJson(writer, value.relay0)
            writer.name("relay[1]")
            nullableBooleanAdapter.toJson(writer, value.relay1)
            writer.name("relay[2]")
            nullableBooleanAdapter.toJson(writer, value.relay2)
            writer.name("relay[3]")
            nullableBooleanAdapter.toJson(writer, value.relay3)
            writer.name("relay[4]")
            nullableBooleanAdapter.toJson(writer, value.relay4)
            writer.name("relay[5]")
            nullableBooleanAdapter.toJson(writer, value.relay5)
            writer.name("relay[6]")
            nullableBooleanAdapter.toJson(writer, value.relay6)
            writer.name("relay[7]")
            nullableBooleanAdapter.toJson(writer, value.relay7)
            writer.name("rol_switch[0]")
            nullableRollerSwitchAdapter.toJson(writer, value.rollerSwitch)
            writer.name("humid")
            nullableHumidityAdapter.toJson(writer, value.humidity)
            writer.name("open")
            nullableOpenAdapter.toJson(writer, value.open)
            writer.name("move")
            nullableMoveAdapter.toJson(writer, value.move)
            writer.name("light")
            nullableLightAdapter.toJson(writer, value.light)
            writer.name("t_mcu")
            nullableIntAdapter.toJson(writer, value.tMcu)
            writer.name("config")
            nullableIntAdapter.toJson(writer, value.config)
            writer.name("water")
            nullableWaterAdapter.toJson(writer, value.water)
            writer.name("serial_num")
            nullableStringAdapter.toJson(writer, value.serialNum)
            writer.name("st_flags")
            nullableStFlagsAdapter.toJson(writer, value.stFlags)
            // Unlike most keys, this JSON key is spelled the same as its Kotlin property.
            writer.name("unknownStatus")
            nullableIntAdapter.toJson(writer, value.unknownStatus)
            writer.endObject()
        }
    }
}
