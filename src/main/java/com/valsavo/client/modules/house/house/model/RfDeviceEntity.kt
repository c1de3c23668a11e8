/*
 * Stores one RF device per row in a Room table: switch and relay channels, sensor readings,
 * battery, signal and alarm flags, each tied to a House row. As a Scenario.ScenarioCondition, it
 * supplies the icon, room, title and status text shown for a scenario condition, chosen by its
 * type string. Helper methods turn raw 0..255 radio values into percent, degrees and battery
 * levels. They also build RfDevice bit patterns from the numeric device id. The nested Gson
 * adapter maps server JSON into an entity and writes one back, merging in settings fetched through
 * LocalSettingsIOS.
 */
package com.valsavo.client.modules.house.house.model

import android.content.Context
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import com.google.api.client.util.DateTime
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.valsavo.client.R
import com.valsavo.client.modules.control_center.deviceNative.Room
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.DeviceView
import com.valsavo.client.modules.devices.wifi.localModels.devices.RfDevice
import com.valsavo.client.model.entity.house.BaseDeviceEntity
import com.valsavo.client.modules.scenarios.scenarios.Scenario
import java.lang.reflect.Type
import kotlinx.coroutines.runBlocking
import valsavo.tag.homebuilder.Condition
import valsavo.tag.homebuilder.OperationType

/**
 * The foreign key on houseId cascades, so deleting a House row deletes its RF devices too;
 * inheritSuperIndices keeps the indices declared on BaseDeviceEntity.
 */
@Entity(tableName = RfDeviceEntity.TABLE_NAME,
        inheritSuperIndices = true,
        foreignKeys = [
            ForeignKey(entity = House::class,
                    parentColumns = ["id"],
                    childColumns = ["houseId"],
                    onDelete = ForeignKey.CASCADE)
        ])
@Keep
open class RfDeviceEntity : BaseDeviceEntity(), Scenario.ScenarioCondition {


    //region Fields
    @ColumnInfo(name = RfDeviceEntity.TYPE)
    var type: String = ""

    /**
     * Holds either a DeviceView string or an emoji icon name; the serializer tells them apart by
     * the "emoji_" prefix.
     */
    @ColumnInfo(name = RfDeviceEntity.IMAGE)
    var img = DeviceView.UNKNOWN_DEVICE.strPresent

    @ColumnInfo(name = RfDeviceEntity.SN)
    var sn: String = ""

    @ColumnInfo(name = RfDeviceEntity.SWITCH_0)
    var switch0: Boolean = false

    @ColumnInfo(name = RfDeviceEntity.SWITCH_1)
    var switch1: Boolean = false

    @ColumnInfo(name = RfDeviceEntity.SWITCH_2)
    var switch2: Boolean = false

    @ColumnInfo(name = RfDeviceEntity.SWITCH_3)
    var switch3: Boolean = false

    @ColumnInfo(name = RfDeviceEntity.RELAY_CH_0)
    var relayCh0: Boolean = false

    @ColumnInfo(name = RfDeviceEntity.RELAY_CH_1)
    var relayCh1: Boolean = false

    @ColumnInfo(name = RfDeviceEntity.RELAY_CH_2)
    var relayCh2: Boolean = false

    @ColumnInfo(name = RfDeviceEntity.RELAY_CH_3)
    var relayCh3: Boolean = false

    @ColumnInfo(name = RfDeviceEntity.RELAY_CH_4)
    var relayCh4: Boolean = false

    @ColumnInfo(name = RfDeviceEntity.RELAY_CH_5)
    var relayCh5: Boolean = false

    @ColumnInfo(name = RfDeviceEntity.RELAY_CH_6)
    var relayCh6: Boolean = false

    @ColumnInfo(name = RfDeviceEntity.RELAY_CH_7)
    var relayCh7: Boolean = false

    /**
     * Degrees in half-degree steps when filled by setRawTemperature.
     */
    @ColumnInfo(name = RfDeviceEntity.TEMPERATURE)
    var temperature: Float = 0f

    @ColumnInfo(name = RfDeviceEntity.HUMIDITY)
    var humidity: Float = 0f

    @ColumnInfo(name = RfDeviceEntity.BALL_VALVE_STATE)
    var ballValveState: Int = 0

    @ColumnInfo(name = RfDeviceEntity.SIGNAL)
    var signal: Int = 0

    /**
     * Set only by the deserializer, from lastState.
     */
    @ColumnInfo(name = RfDeviceEntity.ATTENTION)
    var attention: Boolean = false

    @ColumnInfo(name = RfDeviceEntity.LAST_ACTIVITY)
    var lastActivity: Long = 0L

    /**
     * A percent from 0 to 100 when filled by setRawBattery.
     */
    @ColumnInfo(name = RfDeviceEntity.PRIMARY_BATTERY)
    var primaryBattery: Int = 100

    /**
     * -1 means the secondary battery is not low; setRawBatteryRf writes LOW_BATTERY_CHARGE when it
     * is.
     */
    @ColumnInfo(name = RfDeviceEntity.SECONDARY_BATTERY)
    var secondaryBattery: Int = -1

    @ColumnInfo(name = RfDeviceEntity.VOLUME)
    var volume: Int = 0

    @ColumnInfo(name = RfDeviceEntity.FLOW)
    var flow: Int = 0

    @ColumnInfo(name = RfDeviceEntity.TAMPER)
    var tamper: Boolean = false



    //endregion



    companion object {
        const val TABLE_NAME = "RfDevices"

        /**
         * These strings are the column names; changing one changes the Room schema of the table.
         */
        const val TYPE = "type"
        const val IMAGE = "image"
        const val SN = "sn"
        const val SWITCH_0 = "switch_0"
        const val SWITCH_1 = "switch_1"
        const val SWITCH_2 = "switch_2"
        const val SWITCH_3 = "switch_3"
        const val RELAY_CH_0 = "relay_ch_0"
        const val RELAY_CH_1 = "relay_ch_1"
        const val RELAY_CH_2 = "relay_ch_2"
        const val RELAY_CH_3 = "relay_ch_3"
        const val RELAY_CH_4 = "relay_ch_4"
        const val RELAY_CH_5 = "relay_ch_5"
        const val RELAY_CH_6 = "relay_ch_6"
        const val RELAY_CH_7 = "relay_ch_7"

        const val TEMPERATURE = "temperature"
        const val HUMIDITY = "humidity"
        const val BALL_VALVE_STATE = "ball_valve_state"
        const val SIGNAL = "signal"
        const val ATTENTION = "attention"
        const val LAST_ACTIVITY = "last_activity"
        const val PRIMARY_BATTERY = "primary_battery"
        const val SECONDARY_BATTERY = "secondary_battery"
        const val VOLUME = "volume"
        const val FLOW = "flow"
        const val TAMPER = "tamper"

        /**
         * Fixed percent that setRawBatteryRf stores when the raw secondary battery value is low.
         */
        const val LOW_BATTERY_CHARGE = 15
        const val BATTERY_RF_SIGNAL = 1
    }
    /**
     * Beyond what BaseDeviceEntity.copy takes, only type and img are copied; switch, relay,
     * reading and battery fields keep their current values.
     */
    fun copy(entity: RfDeviceEntity) {
        super.copy(entity)

        type = entity.type
        img = entity.img
    }

    /**
     * If img is not a known DeviceView string (for example an emoji icon), the unknown device's
     * inactive icon is used.
     */
    override fun getConditionImageRes(context: Context?, condition: Condition?): Int {
        return DeviceView.fromString(img)?.resNoActive ?: DeviceView.UNKNOWN_DEVICE.resNoActive
    }

    /**
     * Shows the localized name of the device's room as the condition's info line.
     */
    override fun getConditionInfoText(context: Context?, condition: Condition?): String {
        return Room.makeRoom(room).localizeName
    }

    /**
     * condition must be non-null, and context too for every branch that reads a string resource,
     * or !! throws. For a temperature-humidity sensor with otLess and value "22" the result is "<
     * 22°". Other operations, and device types not listed, return "".
     */
    override fun getConditionStatusText(context: Context?, condition: Condition?): String {
        val roolApp = condition!!.device.value
        val operation = condition!!.operation
        var sti = ""

        when (DeviceType.fromString(type)) {
            DeviceType.BinarySensor -> {
                // Only the exact value "0" gives the off text; any other value, such as "1" or "",
                // gives the on text.
                sti = if (roolApp == "0") context!!.getString(R.string.if_roller_state_off)
                else context!!.getString(R.string.if_sensor_state_on)
            }
            DeviceType.WifiRFTempHumiditySensor -> {

                when (operation) {
                    OperationType.otLess -> {
                        sti = "< " + roolApp + "°"
                    }
                    OperationType.otGreater -> {
                        sti = "> " + roolApp + "°"
                    }
                    OperationType.otEqual -> {
                        sti = "= " + roolApp + "°"
                    }
                    else -> {
                    }
                }
            }
            DeviceType.Rf868SmokeSensor_v2 -> {
                sti = context!!.getString(R.string.smoke_sensor_on)
            }
            DeviceType.Rf868FloodSensor_v2 -> {
                sti = context!!.getString(R.string.flood_sensor_on)
            }
            DeviceType.Rf868SmokeSensor_v01 -> sti = context!!.getString(R.string.smoke_sensor_on)

            DeviceType.FloodSensor -> sti = context!!.getString(R.string.flood_sensor_on)

            DeviceType.FloodSensorPlus -> sti = context!!.getString(R.string.flood_sensor_on)

            DeviceType.SmokeSensor -> sti = context!!.getString(R.string.smoke_sensor_on)

            DeviceType.WifiRFBinarySensor, DeviceType.Rf868OpenSensor_v01,
            DeviceType.Rf868OpenSensor_v2 -> sti = if (roolApp == "0") context!!.getString(R.string.if_roller_state_off) else context!!.getString(R.string.if_sensor_state_on)

            DeviceType.Rf868FloodSensor_v01 -> sti = context!!.getString(R.string.flood_sensor_on)

            DeviceType.Rf868SmokeSensorIpd1 -> sti = context!!.getString(R.string.smoke_sensor_on)

            else -> {
            }
        }
        return sti
    }



    /**
     * The device's own name is the title of the condition.
     */
    override fun getConditionTitleText(context: Context?, condition: Condition?): String {
        return name
    }

    fun getRfBattery(): Int {
        return primaryBattery
    }

    fun getSecondaryRfBattery(): Int {
        return secondaryBattery
    }

    fun getWifiRFDeviceId(): String {
        return id
    }

    fun setWifiRFDeviceId(id: String) {
        this.id = id
    }

    /**
     * The id must parse as an Int, or toInt throws. For id "5": 5 shl 4 = 80, then bit 8 is set.
     * The three results each add one more bit (2, 4 or 1) to that base, as numbered by
     * RfDevice.withBit.
     */
    fun getMeters(): List<RfDevice>{
        var res = getWifiRFDeviceId().toInt()
        res = res shl 4
        var devRf = RfDevice(res)
        devRf.setBit(8,true)
        return listOf<RfDevice>(RfDevice(devRf.withBit(2, true)),
                RfDevice(devRf.withBit(4, true)),
                RfDevice(devRf.withBit(1, true)))
    }

    /**
     * True only when the type string maps to one of these DeviceType values; an unknown type
     * string gives false.
     */
    fun isRf868Device(): Boolean{
            return listOf(DeviceType.Rf868SmokeSensorIpd1,
                    DeviceType.Rf868SmokeSensor_v2,
                    DeviceType.Rf868BallValve_v2,
                    DeviceType.Rf868FloodSensor_v2,
                    DeviceType.Rf868WallSwitch3k_v2,
                    DeviceType.Rf868SingleButtonSwitch_v2,
                    DeviceType.Rf868DoubleButtonSwitch_v2,
                    DeviceType.Rf868OpenSensor_v2,
                    DeviceType.Rf868Relay1k_v2,
                    DeviceType.Rf868TempHumiditySensor_v2,
                    DeviceType.Rf868RollerPanel_v2,
                    DeviceType.Rf868SmokeSensorIpd1,
                    DeviceType.Rf868SingleButtonSwitch_v01,
                    DeviceType.Rf868Relay1k_v01,
                    DeviceType.Rf868RollerPanel_v01,
                    DeviceType.Rf868TempHumiditySensor_v01,
                    DeviceType.Rf868DoubleButtonSwitch_v01,
                    DeviceType.Rf868OpenSensor_v01,
                    DeviceType.Rf868WallSwitch3k_v01,
                    DeviceType.Rf868SmokeSensor_v01,
                    DeviceType.Rf868FloodSensor_v01,
                    DeviceType.MeterWaterLocal).contains(DeviceType.fromString(type))
    }

    fun isTempHum(): Boolean {
        // Compares the raw type string with the key of RFTempHumiditySensor alone, so the Rf868
        // temperature-humidity types give false.
        return listOf(DeviceType.RFTempHumiditySensor.key).contains(type)
    }
    fun setRawBattery(value: Int) {
        // Scales a raw 0..255 value to percent and drops the fraction: 255 gives 100, 128 gives
        // 50.19 and so 50.
        primaryBattery = (value.toFloat() / 2.55f).toInt()
    }
    fun setRawBatteryRf(value: Int) {
        // Raw values 0..50 give 15; 51 and above give -1.
        secondaryBattery = if (value < 51) LOW_BATTERY_CHARGE
        else -1
    }

    fun setRawHumidity(value: Int) {
        // Raw values count half-percent steps: 150 gives 75. Any value above 200 would pass 100
        // and is capped, so 230 gives 100.
        humidity = value.toFloat() / 2f

        if (humidity > 100f) {
            humidity = 100f
        }
    }
    fun setRawTemperature(value: Int) {
        // Values above 127 are read as negative, in half degrees: 250 gives (250-255)/2 = -2.5,
        // and 44 gives 22.
        temperature = if (value > 127) (value.toFloat() - 255f) / 2f
        else value.toFloat() / 2f
    }
    /**
     * Same base as getMeters (id shl 4, so id must be numeric). It sets the bit
     * DeviceType.getEventIndex returns for the type. Gas sensors then also get bit 14 and PIR
     * sensors bit 10.
     */
    fun toRfDevice(): RfDevice{
        var res = getWifiRFDeviceId().toInt()
        res = res shl 4
        var devRf = RfDevice(res)
        val edRf = DeviceType.wifiRFFromString(type)
        devRf.setBit(DeviceType.getEventIndex(edRf),true)
        if(edRf == DeviceType.WifiRFGasSensor)
            devRf = RfDevice(devRf.withBit(14,true))
        if(edRf == DeviceType.WifiRFPirSensor)
            devRf = RfDevice(devRf.withBit(10,true))

        return devRf
    }
    /**
     * Register this class on a GsonBuilder for RfDeviceEntity to use this mapping instead of plain
     * field reflection.
     */
    class WifiDeviceRfEntitySeDer : JsonSerializer<RfDeviceEntity>, JsonDeserializer<RfDeviceEntity> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            t: Type,
            ctx: JsonDeserializationContext
        ): RfDeviceEntity {
            // json must be an object, and natural_id, id and updated_at must be present, or
            // asString throws.
            val jobj = json.asJsonObject

            val ent = RfDeviceEntity()
            // natural_id becomes the local id, which getMeters and toRfDevice parse as an Int; the
            // server's "id" goes to idInHouse.
            ent.id = jobj.get("natural_id").asString
            ent.idInHouse = jobj.get("id").asString

            jobj.get("type")?.asString?.let {
                ent.type = it
            }

            val localSettings = jobj.get("local_parameters")?.asJsonObject

            localSettings?.get("name")?.asString?.let {
                ent.name = it
            }

            localSettings?.get("room")?.asString?.let {
                ent.room = it
            }

            localSettings?.get("icon")?.asString?.let {
                ent.img = it
            }

            // Read after "icon", so an emoji icon wins when both keys are present.
            localSettings?.get("icon_emoji")?.asString?.let {
                ent.img = it
            }

            // These readings are taken as ready floats, not through the setRaw converters.
            localSettings?.get("humidity")?.let{
                ent.humidity = it.asFloat
            }
            localSettings?.get("temperature")?.let{
                ent.temperature = it.asFloat
            }

            if (jobj.has("lastState") && ent.type != null) {
                val lastState = jobj.get("lastState").asJsonObject
                // last_alarm is in seconds and is turned into milliseconds; if it is missing, 0 is
                // used, so the 60-second checks below give false.
                val lastAlarm: Long = (lastState.get("last_alarm")?.asLong ?: 0L) * 1000
                when (ent.type) {
                    "gas_sensor" -> { // 60 sek
                        // The flag is computed once, at parse time: an alarm 30 s before parsing
                        // gives true, one 61 s before gives false. It does not reset on its own
                        // later.
                        ent.attention = System.currentTimeMillis() < lastAlarm + 60 * 1000
                    }
                    "glass_breakage_sensor" -> {
                        ent.attention = System.currentTimeMillis() < lastAlarm + 60 * 1000
                    }
                    "smoke_sensor" -> {
                        ent.attention = System.currentTimeMillis() < lastAlarm + 60 * 1000
                    }
                    "pir_sensor" -> {
                    }
                    else -> {
                        // PIR sensors keep the default false. Every other type is in alarm when
                        // lastState has a nonzero "state".
                        ent.attention =
                            lastState.has("state") && lastState.get("state").asInt != 0
                    }
                }
            }

            // Any room that Room.isDefaultRoom accepts is stored under the one key
            // "default_room_name", the same key the serializer writes.
            if (Room.isDefaultRoom(ent.room))
                ent.room = "default_room_name"

            ent.hidden = jobj.get("hidden")?.asBoolean ?: false
            ent.favorite = jobj.get("favorite")?.asBoolean ?: false

            // updated_at must be RFC 3339 text; DateTime.value is milliseconds since the epoch, so
            // syncTime is kept in seconds.
            ent.syncTime = DateTime.parseRfc3339(jobj.get("updated_at").asString).value / 1000
            // 3 marks a record deleted on the server, 2 a normal one
            ent.sync = if (jobj.has("deleted_at")) {
                3
            } else {
                2
            }
            return ent
        }

        override fun serialize(
            entityRF: RfDeviceEntity,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            val jObject = JsonObject()

            jObject.addProperty("id", entityRF.id)
            jObject.addProperty("hidden", entityRF.hidden)
            jObject.addProperty("favorite", entityRF.favorite)
            // The type is written under "Type", and the settings go under "localSettings" further
            // down.
            jObject.addProperty("Type", entityRF.type)

            var localSettings = JsonObject()
            localSettings.addProperty("name", entityRF.name)
            if (Room.isDefaultRoom(entityRF.room)) {
                localSettings.addProperty("room", "default_room_name")
            } else {
                localSettings.addProperty("room", entityRF.room)
            }

            // Chooses the key by the same "emoji_" prefix, so an emoji icon goes to icon_emoji and
            // any other icon to icon.
            if (entityRF.img.startsWith("emoji_")) {
                localSettings.addProperty("icon_emoji", entityRF.img)
            } else {
                localSettings.addProperty("icon", entityRF.img)
            }
            localSettings.addProperty("humidity", entityRF.humidity)
            localSettings.addProperty("temperature", entityRF.temperature)
            // runBlocking holds the thread running this serialization until getFor returns.
            // houseIdWhenUpload() must be numeric text, or toLong throws.
            var ios = runBlocking {
                LocalSettingsIOS.getFor(
                    entityRF.houseIdWhenUpload().toLong(),
                    entityRF.deviceID
                )
            }

            if (ios?.settings != null) {
                // The stored settings text must be a JSON object, or parsing throws.
                val setObj = JsonParser().parse(ios?.settings).asJsonObject
                val ent = setObj.entrySet()

                // A stored key is added only if it is not already in localSettings. For stored
                // {"name":"x","color":1}, the entity's own name is kept and only color is added.
                ent.forEach { (key, value) ->

                    if (!localSettings.has(key)) {
                        localSettings.add(key, value)
                    }
                }
            }
            jObject.add("localSettings", localSettings)
            return jObject
        }
    }
}
