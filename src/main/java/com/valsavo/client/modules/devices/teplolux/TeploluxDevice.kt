/*
 * Stores a heating thermostat as a Room entity tied to a House, with a cascade delete so the
 * device rows go when their house does. Gson fills the state fields through their SerializedName
 * keys. The comfort schedule is kept as eight strings: two ranges for workdays and two for
 * vacation days. setTimes and getTimes convert between those strings and TeploluxTime records, and
 * getTimeIntervals pairs them for display. The nested serializer maps the cloud JSON to the entity
 * and back, and serializing reads houseIdWhenUpload to look up stored local settings.
 */
package com.valsavo.client.modules.devices.teplolux

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.database.dao.submodel.TeploluxTime
import com.valsavo.client.modules.control_center.deviceNative.Room
import com.valsavo.client.model.entity.house.BaseDeviceEntity
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.house.house.model.LocalSettingsIOS
import com.valsavo.client.utils.ISimpleListItem
import java.lang.reflect.Type
import kotlinx.coroutines.runBlocking

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@Entity(
    inheritSuperIndices = true,
    foreignKeys = [ForeignKey(
        entity = House::class,
        childColumns = ["houseId"],
        parentColumns = ["id"],
        onDelete = ForeignKey.CASCADE
    )]
)
class TeploluxDevice : BaseDeviceEntity(), ISimpleListItem {

    @SerializedName("power_on")
    var power = false

    @SerializedName("ownerID")
    var ownerId = 0

    var online = false

    @SerializedName("air:temperature_current")
    var airCurrentTemperature = 0

    @SerializedName("floor:temperature_current")
    var floorCurrentTemperature = 0

    @SerializedName("chart:temperature_comfort")
    var temperatureComfort = 0

    @SerializedName("chart:temperature_economical")
    var temperatureEconom = 0

    @SerializedName("manual:temperature")
    var manualTemperature = 0

    @SerializedName("self_training")
    var selfTraining = false

    @SerializedName("sst_cloud_device_id")
    var cloudDeviceId: String = ""

    @SerializedName("air:temperature_limit")
    var airTemperatureLimit = 0

    @SerializedName("air:temperature_correction")
    var airTemperatureCorrection = 0

    @SerializedName("load_power")
    var loadPower = 0

    @SerializedName("air:selected")
    var airSelected = false

    @SerializedName("floor:selected")
    var floorSelected = false

    @SerializedName("floor:detector_type")
    var floorDetectorType = 0

    override fun getDeviceID(): String {
        return id
    }

    override fun getDeviceName(): String {
        return name
    }

    var type = ""
    var img = "warm"
    var updating = false

    /**
     * The eight schedule strings default to empty, and empty is not equal to
     * DEFAULT_PERIOD_START_TIME, so a second range that was never filled still counts as set in
     * getTimeIntervals.
     */
    @SerializedName("chart:workday_time_range:from[0]")
    var weekdayComfortStartTime: String = ""

    @SerializedName("chart:workday_time_range:to[0]")
    var weekdayComfortEndTime: String = ""

    @SerializedName("chart:workday_time_range:from[1]")
    var weekdayComfortStartTime2: String = ""

    @SerializedName("chart:workday_time_range:to[1]")
    var weekdayComfortEndTime2: String = ""

    @SerializedName("chart:vacation_time_range:from[0]")
    var weekendComfortStartTime: String = ""

    @SerializedName("chart:vacation_time_range:to[0]")
    var weekendComfortEndTime: String = ""

    @SerializedName("chart:vacation_time_range:from[1]")
    var weekendComfortStartTime2: String = ""

    @SerializedName("chart:vacation_time_range:to[1]")
    var weekendComfortEndTime2: String = ""

    /**
     * Defaults to the schedule mode "chart"; neither serialize nor deserialize reads or writes it.
     */
    var mode: String = MODE_AUTO

    /**
     * Each record writes exactly one of the eight fields, chosen by rangeType and isStart; for
     * example WEEKEND_SECOND with isStart false sets weekendComfortEndTime2. A null rangeType
     * changes nothing.
     */
    private fun setTime(time: TeploluxTime) {
        when (time.rangeType) {
            TeploluxTime.RangeType.WEEKDAY_FIRST -> {
                if (time.isStart) {
                    weekdayComfortStartTime = time.value
                } else {
                    weekdayComfortEndTime = time.value
                }
            }
            TeploluxTime.RangeType.WEEKDAY_SECOND -> {
                if (time.isStart) {
                    weekdayComfortStartTime2 = time.value
                } else {
                    weekdayComfortEndTime2 = time.value
                }
            }
            TeploluxTime.RangeType.WEEKEND_FIRST -> {
                if (time.isStart) {
                    weekendComfortStartTime = time.value
                } else {
                    weekendComfortEndTime = time.value
                }
            }
            TeploluxTime.RangeType.WEEKEND_SECOND -> {
                if (time.isStart) {
                    weekendComfortStartTime2 = time.value
                } else {
                    weekendComfortEndTime2 = time.value
                }
            }
            null -> {
            }
        }
    }

    override val itemName: String
        get() = name

    /**
     * The first range of each day type is always included. The second is added unless both of its
     * ends equal "00:00:00": "00:00:00" to "06:00:00" is kept, while "00:00:00" to "00:00:00" is
     * dropped.
     */
    fun getTimeIntervals(): Pair<List<Pair<String, String>>, List<Pair<String, String>>> {
        val weekdayTimes: MutableList<Pair<String, String>> = ArrayList()
        weekdayTimes.add(Pair(weekdayComfortStartTime, weekdayComfortEndTime))
        if (weekdayComfortStartTime2 != DEFAULT_PERIOD_START_TIME ||
            weekdayComfortEndTime2 != DEFAULT_PERIOD_START_TIME
        ) {
            weekdayTimes.add(Pair(weekdayComfortStartTime2, weekdayComfortEndTime2))
        }

        val weekendTimes: MutableList<Pair<String, String>> = ArrayList()
        weekendTimes.add(Pair(weekendComfortStartTime, weekendComfortEndTime))
        if (weekendComfortStartTime2 != DEFAULT_PERIOD_START_TIME ||
            weekendComfortEndTime2 != DEFAULT_PERIOD_START_TIME
        ) {
            weekendTimes.add(Pair(weekendComfortStartTime2, weekendComfortEndTime2))
        }

        return Pair(weekdayTimes, weekendTimes)
    }

    /**
     * Records are applied in list order, so a later record for the same slot overwrites an earlier
     * one. An empty list leaves every field unchanged.
     */
    fun setTimes(times: List<TeploluxTime>) {
        for (time in times) {
            setTime(time)
        }
    }

    /**
     * Always returns eight records in a fixed order, start then end for each range. Passing the
     * result to setTimes writes the same values back.
     */
    fun getTimes(): List<TeploluxTime> {
        val times: MutableList<TeploluxTime> = ArrayList()
        times.add(
            TeploluxTime(
                weekdayComfortStartTime,
                TeploluxTime.RangeType.WEEKDAY_FIRST,
                true
            )
        )
        times.add(
            TeploluxTime(
                weekdayComfortEndTime,
                TeploluxTime.RangeType.WEEKDAY_FIRST,
                false
            )
        )
        times.add(
            TeploluxTime(
                weekdayComfortStartTime2,
                TeploluxTime.RangeType.WEEKDAY_SECOND,
                true
            )
        )
        times.add(
            TeploluxTime(
                weekdayComfortEndTime2,
                TeploluxTime.RangeType.WEEKDAY_SECOND,
                false
            )
        )
        times.add(
            TeploluxTime(
                weekendComfortStartTime, TeploluxTime.RangeType.WEEKEND_FIRST,
                true
            )
        )
        times.add(
            TeploluxTime(
                weekendComfortEndTime, TeploluxTime.RangeType.WEEKEND_FIRST,
                false
            )
        )
        times.add(
            TeploluxTime(
                weekendComfortStartTime2, TeploluxTime.RangeType.WEEKEND_SECOND,
                true
            )
        )
        times.add(
            TeploluxTime(
                weekendComfortEndTime2, TeploluxTime.RangeType.WEEKEND_SECOND,
                false
            )
        )
        return times
    }

    /**
     * Excluded from the Room table by Ignore, so it lives only in memory and is 0 on any freshly
     * loaded or deserialized instance.
     */
    @Ignore
    var houseIdWhenUpload: Long = 0

    override fun houseIdWhenUpload(): Long {
        return houseIdWhenUpload
    }

    override fun houseIdWhenUpload(id: Long) {
        houseIdWhenUpload = id
    }

    /**
     * Reports the syncTime inherited from BaseDeviceEntity as the update time.
     */
    override fun updateAt(): Long {
        return syncTime
    }

    /**
     * The two directions use different keys: deserialize reads "natural_id" and
     * "local_parameters", while serialize writes "id" and "LocalSettings".
     */
    class TeploluxDeviceSeDer : JsonSerializer<TeploluxDevice>, JsonDeserializer<TeploluxDevice> {
        override fun deserialize(
            json: JsonElement,
            t: Type,
            ctx: JsonDeserializationContext
        ): TeploluxDevice {
            val jsonObject = json.asJsonObject
            val teploluxDevice = TeploluxDevice()
            // online changes only when the key is present; otherwise it keeps its false default.
            if (jsonObject.has("online")) {
                teploluxDevice.online = jsonObject["online"]?.asBoolean == true
            }
            // When local_parameters is absent, name becomes "", room becomes "default_room_name"
            // and the icon becomes "warm".
            val localParameters = jsonObject["local_parameters"]?.asJsonObject
            teploluxDevice.name = localParameters?.get("name")?.asString ?: ""
            teploluxDevice.room = localParameters?.get("room")?.asString ?: "default_room_name"
            teploluxDevice.img = localParameters?.get("icon")?.asString ?: "warm"
            teploluxDevice.type = jsonObject["type"]?.asString ?: "sst_cloud"
            // natural_id is required: without it, asString is called on a null element and
            // deserialization throws.
            teploluxDevice.id = jsonObject["natural_id"].asString
            // Falls back to the natural id when the cloud id is missing or unreadable
            teploluxDevice.idInHouse =
                runCatching { jsonObject["sst_cloud_device_id"].asString }.getOrElse {
                    teploluxDevice.id
                }
            // An empty name, whether missing or sent as "", is replaced by a localized string
            // resource, so the device never has an empty name.
            if (teploluxDevice.name.isEmpty()) {
                teploluxDevice.name = ValsavoApplication
                    .mContext
                    .getString(R.string.thermostat_equation)
            }
            teploluxDevice.hidden = jsonObject["hidden"]?.asBoolean == true
            teploluxDevice.favorite = jsonObject["favorite"]?.asBoolean == true
            // Only the presence of the deleted_at key counts, whatever its value: present gives
            // sync 3, absent gives 2.
            if (jsonObject.has("deleted_at")) {
                teploluxDevice.sync = 3
            } else {
                teploluxDevice.sync = 2
            }
            return teploluxDevice
        }

        override fun serialize(
            teploluxDevice: TeploluxDevice,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            val jDevice = JsonObject().apply {
                addProperty("id", teploluxDevice.id)
                addProperty("hidden", teploluxDevice.hidden)
                addProperty("favorite", teploluxDevice.favorite)
                addProperty("type", teploluxDevice.type)
            }

            val jLocalParams = JsonObject().apply {
                addProperty("name", teploluxDevice.name)
                // A room that Room.isDefaultRoom recognizes is written as "default_room_name", the
                // same value deserialize falls back to.
                if (Room.isDefaultRoom(teploluxDevice.room)) {
                    addProperty("room", "default_room_name")
                } else {
                    addProperty("room", teploluxDevice.room)
                }
                addProperty("icon", teploluxDevice.img)
                // runBlocking holds the calling thread until the settings lookup for this house id
                // and device id returns.
                val settingsFromIOS = runBlocking {
                    LocalSettingsIOS.getFor(
                        teploluxDevice.houseIdWhenUpload(),
                        teploluxDevice.getDeviceID()
                    )
                }
                // With no stored settings, LocalSettings carries only name, room and icon.
                if (settingsFromIOS.settings != null) {
                    val settings = JsonParser().parse(settingsFromIOS.settings).asJsonObject
                    // Stored keys are merged in only when absent, so the current name, room and
                    // icon win. For example, stored {"name":"A","color":1} adds only color.
                    for ((key, value) in settings.entrySet()) {
                        if (!has(key)) {
                            add(key, value)
                        }
                    }
                }
            }
            jDevice.add("LocalSettings", jLocalParams)
            return jDevice
        }
    }

    companion object {
        /**
         * DEFAULT_PERIOD_START_TIME is the value getTimeIntervals checks to decide whether a
         * second range is set.
         */
        const val DEFAULT_PERIOD_START_TIME = "00:00:00"
        const val MODE_AUTO = "chart"
        const val MODE_MANUAL = "manual"
    }
}
