/*
 * Converts a device-state JSON object to and from Rf868.RF868DeviceState using Moshi. fromJson
 * reads the object's keys once and matches each against the options table by index. It decodes
 * each value with one of the per-type adapters held as fields and collects the results in local
 * variables. Only after endObject does it check the six required keys and build the state. toJson
 * writes all forty keys in options order through the same adapters, and several keys of one type
 * share a single adapter instance.
 */
package com.valsavo.client.base.rf_868

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Uses the Moshi instance only during construction, to look up each nested adapter once; fromJson
 * and toJson work on locals and these fixed fields, so nothing changes between calls.
 */
internal class Rf868_RF868DeviceStateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Rf868.RF868DeviceState>() {
  /**
   * Position in this list is the value selectName returns, and the when in fromJson branches on
   * those positions (series is 0, unknownStatus is 39). Inserting, removing or reordering a name
   * here means renumbering the branches. JSON keys differ from Kotlin property names, such as ts
   * for timeStamp.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("series", "type",
      "id", "hub", "ts", "pkt_cnt", "rssi", "fw", "bat_main", "bat_res", "smoke", "leak",
      "temperature", "tamper", "valve", "switch[0]", "switch[2]", "switch[3]", "switch[1]",
      "relay[0]", "relay[1]", "relay[2]", "relay[3]", "relay[4]", "relay[5]", "relay[6]",
      "relay[7]", "rol_switch[0]", "humid", "open", "move", "light", "dimmer", "t_mcu", "config",
      "water", "serial_num", "st_flags", "direct_link", "unknownStatus")

  /**
   * Reused for both series and type; the trailing string is the property label Moshi uses when
   * reporting errors and does not select a JSON key.
   */
  private val seriesAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
    "series")

  /**
   * Non-null Int adapter shared by id, hub and pkt_cnt; each use checks for a null result itself
   * and throws.
   */
  private val naturalIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "naturalId")

  private val timeStampAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "timeStamp")

  /**
   * Nullable boxed Int adapter shared by rssi, t_mcu, config and unknownStatus, where a JSON null
   * leaves the property null.
   */
  private val rssiAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "rssi")

  private val firmwareAdapter: JsonAdapter<Rf868.Firmware> =
      moshi.adapter(Rf868.Firmware::class.java, emptySet(), "firmware")

  /**
   * Serves both bat_main and bat_res, which become mainBattery and secondaryBattery.
   */
  private val mainBatteryAdapter: JsonAdapter<Rf868.Battery> =
      moshi.adapter(Rf868.Battery::class.java, emptySet(), "mainBattery")

  private val smokeAdapter: JsonAdapter<Rf868.Smoke> =
      moshi.adapter(Rf868.Smoke::class.java, emptySet(), "smoke")

  private val leakAdapter: JsonAdapter<Rf868.Leak> =
      moshi.adapter(Rf868.Leak::class.java, emptySet(), "leak")

  private val temperatureAdapter: JsonAdapter<Rf868.Temperature> =
      moshi.adapter(Rf868.Temperature::class.java, emptySet(), "temperature")

  private val tamperAdapter: JsonAdapter<Rf868.Tamper> =
      moshi.adapter(Rf868.Tamper::class.java, emptySet(), "tamper")

  private val ballValveAdapter: JsonAdapter<Rf868.BallValveState> =
      moshi.adapter(Rf868.BallValveState::class.java, emptySet(), "ballValve")

  /**
   * One Switch adapter serves all four switch keys.
   */
  private val switch0Adapter: JsonAdapter<Rf868.Switch> =
      moshi.adapter(Rf868.Switch::class.java, emptySet(), "switch0")

  /**
   * One nullable Boolean adapter serves relay[0] through relay[7].
   */
  private val relay0Adapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "relay0")

  private val rollerSwitchAdapter: JsonAdapter<Rf868.RollerSwitch> =
      moshi.adapter(Rf868.RollerSwitch::class.java, emptySet(), "rollerSwitch")

  private val humidityAdapter: JsonAdapter<Rf868.Humidity> =
      moshi.adapter(Rf868.Humidity::class.java, emptySet(), "humidity")

  private val openAdapter: JsonAdapter<Rf868.Open> =
      moshi.adapter(Rf868.Open::class.java, emptySet(), "open")

  private val moveAdapter: JsonAdapter<Rf868.Move> =
      moshi.adapter(Rf868.Move::class.java, emptySet(), "move")

  private val lightAdapter: JsonAdapter<Rf868.Light> =
      moshi.adapter(Rf868.Light::class.java, emptySet(), "light")

  private val dimmerAdapter: JsonAdapter<Rf868.Dimmer> =
      moshi.adapter(Rf868.Dimmer::class.java, emptySet(), "dimmer")

  private val waterAdapter: JsonAdapter<Rf868.Water> =
      moshi.adapter(Rf868.Water::class.java, emptySet(), "water")

  private val serialNumAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "serial_num")

  private val stFlagsAdapter: JsonAdapter<Rf868.StFlags> =
      moshi.adapter(Rf868.StFlags::class.java, emptySet(), "st_flags")

  /**
   * The element type is boxed Int, so the list is read as List<Int?>; fromJson casts it to
   * List<Int>? when building the state.
   */
  private val directLinkAdapter: JsonAdapter<List<Int?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "directLink")

  /**
   * The capacity 44 equals the output length: 21 characters of prefix, 22 of type name and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Rf868.RF868DeviceState").append(')')
  }

  /**
   * Every property starts as null, so after the loop null means the key was absent or, for
   * optional keys, given as JSON null. A key repeated in the object is decoded again, and the
   * later value replaces the earlier one.
   */
  public override fun fromJson(reader: JsonReader): Rf868.RF868DeviceState {
    var series: String? = null
    var type: String? = null
    var naturalId: Int? = null
    var hub: Int? = null
    var timeStamp: Long? = null
    var packageCount: Int? = null
    var rssi: Int? = null
    var firmware: Rf868.Firmware? = null
    var mainBattery: Rf868.Battery? = null
    var secondaryBattery: Rf868.Battery? = null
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
    var dimmer: Rf868.Dimmer? = null
    var mcuTemperature: Int? = null
    var config: Int? = null
    var water: Rf868.Water? = null
    var serialNum: String? = null
    var stFlags: Rf868.StFlags? = null
    var directLink: List<Int?>? = null
    var unknownStatus: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes a matched name and returns its index. For a name not in options it
      // returns -1 without consuming it, which is why the -1 branch calls skipName before
      // skipValue.
      when (reader.selectName(options)) {
        // For the six required keys, an explicit JSON null fails here at once with unexpectedNull,
        // naming the property and the JSON key; "id":null reports naturalId and id. An absent key
        // is caught later by missingProperty.
        0 -> series = seriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("series",
            "series", reader)

        1 -> type = seriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)

        2 -> naturalId = naturalIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("naturalId",
            "id", reader)

        3 -> hub = naturalIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hub", "hub",
            reader)

        4 -> timeStamp = timeStampAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeStamp",
            "ts", reader)

        5 -> packageCount = naturalIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("packageCount", "pkt_cnt", reader)

        // From here on the values are optional: a JSON null or a missing key both leave the
        // property null without an error.
        6 -> rssi = rssiAdapter.fromJson(reader)
        7 -> firmware = firmwareAdapter.fromJson(reader)
        8 -> mainBattery = mainBatteryAdapter.fromJson(reader)
        9 -> secondaryBattery = mainBatteryAdapter.fromJson(reader)
        10 -> smoke = smokeAdapter.fromJson(reader)
        11 -> leak = leakAdapter.fromJson(reader)
        12 -> temperature = temperatureAdapter.fromJson(reader)
        13 -> tamper = tamperAdapter.fromJson(reader)
        14 -> ballValve = ballValveAdapter.fromJson(reader)
        15 -> switch0 = switch0Adapter.fromJson(reader)
        // Index 16 is switch[2] and 18 is switch[1], following the options order rather than
        // numeric order.
        16 -> switch2 = switch0Adapter.fromJson(reader)
        17 -> switch3 = switch0Adapter.fromJson(reader)
        18 -> switch1 = switch0Adapter.fromJson(reader)
        19 -> relay0 = relay0Adapter.fromJson(reader)
        20 -> relay1 = relay0Adapter.fromJson(reader)
        21 -> relay2 = relay0Adapter.fromJson(reader)
        22 -> relay3 = relay0Adapter.fromJson(reader)
        23 -> relay4 = relay0Adapter.fromJson(reader)
        24 -> relay5 = relay0Adapter.fromJson(reader)
        25 -> relay6 = relay0Adapter.fromJson(reader)
        26 -> relay7 = relay0Adapter.fromJson(reader)
        27 -> rollerSwitch = rollerSwitchAdapter.fromJson(reader)
        28 -> humidity = humidityAdapter.fromJson(reader)
        29 -> open = openAdapter.fromJson(reader)
        30 -> move = moveAdapter.fromJson(reader)
        31 -> light = lightAdapter.fromJson(reader)
        32 -> dimmer = dimmerAdapter.fromJson(reader)
        33 -> mcuTemperature = rssiAdapter.fromJson(reader)
        34 -> config = rssiAdapter.fromJson(reader)
        35 -> water = waterAdapter.fromJson(reader)
        36 -> serialNum = serialNumAdapter.fromJson(reader)
        37 -> stFlags = stFlagsAdapter.fromJson(reader)
        38 -> directLink = directLinkAdapter.fromJson(reader)
        // This is the last known index; any name added to options needs a branch here with its new
        // index.
        39 -> unknownStatus = rssiAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before the required keys are checked, so the checks below run
    // only after the whole object has been read.
    reader.endObject()
    // Example: {"series":"a","type":"b","id":5,"hub":1,"ts":100,"pkt_cnt":3,"extra":7} yields
    // those six values, with every optional property null and extra skipped. Leaving out "ts"
    // instead throws missingProperty for timeStamp/ts.
    return Rf868.RF868DeviceState(
        series = series ?: throw Util.missingProperty("series", "series", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        naturalId = naturalId ?: throw Util.missingProperty("naturalId", "id", reader),
        hub = hub ?: throw Util.missingProperty("hub", "hub", reader),
        timeStamp = timeStamp ?: throw Util.missingProperty("timeStamp", "ts", reader),
        packageCount = packageCount ?: throw Util.missingProperty("packageCount", "pkt_cnt",
            reader),
        rssi = rssi,
        firmware = firmware,
        mainBattery = mainBattery,
        secondaryBattery = secondaryBattery,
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
        dimmer = dimmer,
        mcuTemperature = mcuTemperature,
        config = config,
        water = water,
        serial_num = serialNum,
        st_flags = stFlags,
        directLink = directLink as List<Int>?,
        unknownStatus = unknownStatus
    )
  }

  /**
   * A null root value is rejected; callers that need null must wrap this adapter with nullSafe(),
   * as the message says.
   */
  public override fun toJson(writer: JsonWriter, value_: Rf868.RF868DeviceState?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 40 names are written in options order, so switch[2] and switch[3] come before switch[1].
    // Null optional properties are still passed to their adapters, so what appears for them
    // depends on those adapters and on the writer's null setting.
    writer.beginObject()
    writer.name("series")
    seriesAdapter.toJson(writer, value_.series)
    writer.name("type")
    seriesAdapter.toJson(writer, value_.type)
    writer.name("id")
    naturalIdAdapter.toJson(writer, value_.naturalId)
    writer.name("hub")
    naturalIdAdapter.toJson(writer, value_.hub)
    writer.name("ts")
    timeStampAdapter.toJson(writer, value_.timeStamp)
    writer.name("pkt_cnt")
    naturalIdAdapter.toJson(writer, value_.packageCount)
    writer.name("rssi")
    rssiAdapter.toJson(writer, value_.rssi)
    writer.name("fw")
    firmwareAdapter.toJson(writer, value_.firmware)
    writer.name("bat_main")
    mainBatteryAdapter.toJson(writer, value_.mainBattery)
    writer.name("bat_res")
    mainBatteryAdapter.toJson(writer, value_.secondaryBattery)
    writer.name("smoke")
    smokeAdapter.toJson(writer, value_.smoke)
    writer.name("leak")
    leakAdapter.toJson(writer, value_.leak)
    writer.name("temperature")
    temperatureAdapter.toJson(writer, value_.temperature)
    writer.name("tamper")
    tamperAdapter.toJson(writer, value_.tamper)
    writer.name("valve")
    ballValveAdapter.toJson(writer, value_.ballValve)
    writer.name("switch[0]")
    switch0Adapter.toJson(writer, value_.switch0)
    writer.name("switch[2]")
    switch0Adapter.toJson(writer, value_.switch2)
    writer.name("switch[3]")
    switch0Adapter.toJson(writer, value_.switch3)
    writer.name("switch[1]")
    switch0Adapter.toJson(writer, value_.switch1)
    writer.name("relay[0]")
    relay0Adapter.toJson(writer, value_.relay0)
    writer.name("relay[1]")
    relay0Adapter.toJson(writer, value_.relay1)
    writer.name("relay[2]")
    relay0Adapter.toJson(writer, value_.relay2)
    writer.name("relay[3]")
    relay0Adapter.toJson(writer, value_.relay3)
    writer.name("relay[4]")
    relay0Adapter.toJson(writer, value_.relay4)
    writer.name("relay[5]")
    relay0Adapter.toJson(writer, value_.relay5)
    writer.name("relay[6]")
    relay0Adapter.toJson(writer, value_.relay6)
    writer.name("relay[7]")
    relay0Adapter.toJson(writer, value_.relay7)
    writer.name("rol_switch[0]")
    rollerSwitchAdapter.toJson(writer, value_.rollerSwitch)
    writer.name("humid")
    humidityAdapter.toJson(writer, value_.humidity)
    writer.name("open")
    openAdapter.toJson(writer, value_.open)
    writer.name("move")
    moveAdapter.toJson(writer, value_.move)
    writer.name("light")
    lightAdapter.toJson(writer, value_.light)
    writer.name("dimmer")
    dimmerAdapter.toJson(writer, value_.dimmer)
    writer.name("t_mcu")
    rssiAdapter.toJson(writer, value_.mcuTemperature)
    writer.name("config")
    rssiAdapter.toJson(writer, value_.config)
    writer.name("water")
    waterAdapter.toJson(writer, value_.water)
    writer.name("serial_num")
    serialNumAdapter.toJson(writer, value_.serial_num)
    writer.name("st_flags")
    stFlagsAdapter.toJson(writer, value_.st_flags)
    writer.name("direct_link")
    directLinkAdapter.toJson(writer, value_.directLink)
    writer.name("unknownStatus")
    rssiAdapter.toJson(writer, value_.unknownStatus)
    writer.endObject()
  }
}
