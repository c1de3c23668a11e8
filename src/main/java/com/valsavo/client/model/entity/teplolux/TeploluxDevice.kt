/*
 * Maps a thermostat record between JSON and an in-memory device, and turns its comfort schedule
 * into a label for the current comfort or economical period. TeploluxDeviceSeDer builds a device
 * from server JSON and writes one back as id, hidden, Type and LocalSettings. On the way out it
 * merges stored LocalSettingsIOS settings looked up by houseIdWhenUpload, so that field must be
 * set before serializing. The eight schedule strings can be read as two interval lists, or read
 * and written as a flat list. getTimeRangeUi chooses a branch by day and schedule, sets isComfort,
 * and formats the label through getTimeString.
 */
package com.valsavo.client.model.entity.teplolux

import android.content.res.Resources
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.api.client.util.DateTime
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.adapters.interfaces.ISimpleListItem
import com.valsavo.client.database.Sync
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.model.LocalSettingsIOS
import com.valsavo.client.onModuleCommand.deviceNative.Room
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.formatTime
import com.valsavo.client.utils.isCurrentTimeInRange
import com.valsavo.client.utils.isFriday
import com.valsavo.client.utils.isIntervalEmpty
import com.valsavo.client.utils.isIntervalToNextDay
import com.valsavo.client.utils.isNowWeekend
import com.valsavo.client.utils.isSat
import com.valsavo.client.utils.isTimeDuringNextInterval
import java.lang.reflect.Type

/**
 * Unknown JSON properties are skipped when Jackson maps this class, so extra server keys do not
 * fail a Jackson read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class TeploluxDevice: ISimpleListItem, HouseManager.IDevice {
    /**
     * Getter and setter overloads for the interface; the stored value is the house id that
     * serialize passes to LocalSettingsIOS.getFor, so it has to be assigned before serializing.
     */
    override fun houseIdWhenUpload(): Long {
        return houseIdWhenUpload
    }

    override fun houseIdWhenUpload(houseId: Long) {
        houseIdWhenUpload = houseId
    }

    /**
     * After TeploluxDeviceSeDer.deserialize runs, naturalId and deviceId always hold the same
     * "sst_cloud_"-prefixed string.
     */
    @SerializedName("natural_id")
    var naturalId = ""

    @SerializedName("id")
    var deviceId = ""

    @SerializedName("ownerID")
    var ownerId = 0

    /**
     * Seconds, not milliseconds: the deserializer divides the parsed updated_at value by 1000
     * before storing it here, and updateAt returns it unchanged.
     */
    @SerializedName("updatedAt")
    var syncTime: Long = 0

    var online = false
    /**
     * Not read from JSON by the deserializer; the caller assigns it before upload so serialize can
     * find the matching LocalSettingsIOS entry.
     */
    var houseIdWhenUpload: Long = 0

    var name = ""
    /**
     * Keeps "warm" only when the incoming JSON has no local_parameters; if that object exists but
     * lacks an icon, the deserializer sets this to an empty string instead.
     */
    var img = "warm"
    /**
     * "default_room_name" is the stored form of the default room both ways: the deserializer and
     * serialize replace any name that Room.isDefaultRoom accepts with this literal.
     */
    var room = "default_room_name"
    /**
     * Filled by the deserializer with Sync.SYNC_DEL when deleted_at is present and Sync.SYNC_MOD
     * otherwise.
     */
    var sync = 0
    var hidden = false

    /**
     * From here down, the colon-style serialized names only matter when Gson maps the class by
     * reflection; TeploluxDeviceSeDer.deserialize never reads these keys, so a device built by it
     * keeps their initial values.
     */
    @SerializedName("sst_cloud_device_id")
    var cloudDeviceId = ""

    @SerializedName("sst_cloud_house_id")
    var houseId: Long = 0

    @SerializedName("power_on")
    var power = false

    var type = ""

    @SerializedName("load_power")
    var loadPower = 0

    @SerializedName("air:selected")
    var airSelected = false

    @SerializedName("air:temperature_current")
    var airCurrentTemperature = 0

    @SerializedName("air:temperature_limit")
    var airTemperatureLimit = 0

    @SerializedName("air:temperature_correction")
    var airTemperatureCorrection = 0

    @SerializedName("floor:selected")
    var floorSelected = false

    @SerializedName("floor:temperature_current")
    var floorCurrentTemperature = 0

    @SerializedName("manual:temperature")
    var manualTemperature = 0

    @SerializedName("self_training")
    var selfTraining = false

    @SerializedName("floor:detector_type")
    var floorDetectorType = 0

    @SerializedName("chart:temperature_comfort")
    var temperatureComfort = 0

    @SerializedName("chart:temperature_economical")
    var temperatureEconom = 0

    /**
     * getItemName and getDeviceName both return name, so a list row and the device interface
     * always show the same text.
     */
    override fun getItemName(): String {
        return this.name
    }

    override fun getDeviceName(): String {
        return this.name
    }

    override fun getDeviceID(): String {
        return this.deviceId
    }

    override fun updateAt(): Long {
        return syncTime
    }

    /**
     * Custom Gson adapter whose read and write formats are not symmetric: deserialize reads
     * natural_id, updated_at and local_parameters, while serialize writes id, Type and
     * LocalSettings and omits the sensor, power and schedule fields entirely.
     */
    class TeploluxDeviceSeDer : JsonSerializer<TeploluxDevice>,
        JsonDeserializer<TeploluxDevice> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): TeploluxDevice {
            // asJsonObject throws if the element is not a JSON object, so arrays or primitives
            // fail here before any field is read.
            val jsonObject: JsonObject = json.asJsonObject

            val device = TeploluxDevice()

            // A local_parameters key holding JSON null is treated the same as a missing one,
            // leaving the name, room and img defaults untouched.
            if (jsonObject.has("local_parameters") && !jsonObject["local_parameters"].isJsonNull) {
                val localSettings = jsonObject["local_parameters"].asJsonObject
                // Falls back to the thermostat_equation string resource when name is missing or
                // null. An empty string is still taken here, and is replaced by the same resource
                // further down.
                device.name = if (localSettings.has("name") && !localSettings["name"].isJsonNull) localSettings["name"].asString else ValsavoApplication.getContext().getString(R.string.thermostat_equation)
                device.room = if (localSettings.has("room") && !localSettings["room"].isJsonNull) localSettings["room"].asString else "default_room_name"
                // A missing icon becomes an empty string, not the "warm" default, which only
                // survives when local_parameters itself is absent.
                device.img = if (localSettings.has("icon") && !localSettings["icon"].isJsonNull) localSettings["icon"].asString else ""
            }

            // Unlike the other optional keys, type is not checked for JSON null, so a null value
            // reaches asString.
            if  (jsonObject.has("type")) {
                device.type = jsonObject["type"].asString
            }

            // natural_id must be present: a missing key gives a null element and asString fails,
            // so a record without it cannot be read.
            device.deviceId = jsonObject["natural_id"].asString
            device.naturalId = device.deviceId

            // The prefix is added at most once. For example, "abc" becomes "sst_cloud_abc", while
            // "sst_cloud_abc" is left as is; naturalId is set again so both ids stay equal.
            if (!device.deviceId.startsWith("sst_cloud_")) {
                device.deviceId = "sst_cloud_${device.deviceId}"
                device.naturalId = device.deviceId
            }

            // Covers a record with no local_parameters, where name is still "", and one whose
            // local name was an empty string.
            if (device.name.isEmpty()) {
                device.name = ValsavoApplication.getContext().getString(R.string.thermostat_equation)
            }

            // Normalizes any name Room.isDefaultRoom accepts, including one that came from
            // local_parameters, to the single literal used elsewhere.
            if (Room.isDefaultRoom(device.room)){
                device.room = "default_room_name"
            }

            // A missing hidden key means visible; the && short-circuit keeps asBoolean from
            // running on an absent element.
            device.hidden = jsonObject.has("hidden") && jsonObject["hidden"].asBoolean

            // updated_at is required and must be RFC 3339 text. DateTime.value is in milliseconds,
            // so a value of 1500000000123 is stored as 1500000000 seconds, with the remainder
            // dropped.
            val updatedAt: DateTime = DateTime.parseRfc3339(jsonObject["updated_at"].asString)
            device.syncTime = updatedAt.value / 1000

            // Only key presence is checked, so a deleted_at holding JSON null still marks the
            // device as deleted.
            if (jsonObject.has("deleted_at")) {
                device.sync = Sync.SYNC_DEL
            } else {
                device.sync = Sync.SYNC_MOD
            }


            return device
        }

        /**
         * Writes the upload form. The id key carries deviceId with its "sst_cloud_" prefix, and
         * the key is spelled "Type" with a capital letter, which is not the "type" key deserialize
         * reads.
         */
        override fun serialize(
            device: TeploluxDevice,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            val jsonObject = JsonObject()
            jsonObject.addProperty("id", device.deviceId)
            jsonObject.addProperty("hidden", device.hidden)
            jsonObject.addProperty("Type", device.type)

            val localSettings = JsonObject()
            localSettings.addProperty("name", device.name)
            // Applies the same default-room normalization as deserialize, so any name
            // Room.isDefaultRoom accepts goes out as "default_room_name".
            localSettings.addProperty("room", if (Room.isDefaultRoom(device.room)) "default_room_name" else device.room)
            localSettings.addProperty("icon", device.img)

            // The lookup uses houseIdWhenUpload and the prefixed device id; if houseIdWhenUpload
            // was never assigned, it stays 0 and the lookup is done with that value.
            val ios = LocalSettingsIOS.getFor(device.houseIdWhenUpload, device.getDeviceID())
            ios.settings?.let {
                val parser = JsonParser()
                // The stored settings must parse as a JSON object, because asJsonObject on the
                // parsed tree throws for any other shape.
                val tree = parser.parse(it)
                for (entry in tree.asJsonObject.entrySet()) {
                    val name = entry.key
                    val element = entry.value
                    // Keys already written above win: a stored name, room or icon is ignored, and
                    // only extra keys from the stored settings are copied in.
                    if (!localSettings.has(name)) {
                        localSettings.add(name, element)
                    }
                }
            }

            // Added last, so the merged keys from the stored settings are already in place when
            // the object is attached.
            jsonObject.add("LocalSettings", localSettings)

            return jsonObject
        }
    }

    companion object {
        /**
         * Used two ways: a second interval whose start and end both equal this value counts as
         * absent in getTimeIntervals, and it is the time passed to every isTimeDuringNextInterval
         * check in getTimeRangeString.
         */
        const val DEFAULT_PERIOD_START_TIME = "00:00:00"
    }

    /**
     * The eight schedule strings form a first and second comfort interval for workdays and for the
     * vacation schedule. The weekend-named fields map to the vacation keys, and all eight start as
     * "" until set by Gson reflection or setTimes.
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
     * Written only by getTimeRangeString, and only on branches that produce a label. When it
     * returns "", the previous value is kept, so a reader may see a stale flag.
     */
    var isComfort = false
    var updating = false

    /**
     * Gson maps the wire values "chart" to AUTO and "manual" to MANUAL through the serialized
     * names.
     */
    enum class Mode {
        @SerializedName("chart")
        AUTO,

        @SerializedName("manual")
        MANUAL
    }

    /**
     * AUTO is used when Gson finds no mode key; TeploluxDeviceSeDer.deserialize never sets this
     * field.
     */
    @SerializedName("mode")
    var mode = Mode.AUTO

    /**
     * Returns workday intervals first and vacation intervals second. Each list always holds the
     * first interval; the second pair is added only when either of its ends differs from
     * "00:00:00".
     */
    fun getTimeIntervals(): Pair<List<Pair<String, String>>, List<Pair<String, String>>> {
        val listWeekdayIntervals: MutableList<Pair<String, String>> = ArrayList()
        listWeekdayIntervals.add(Pair(weekdayComfortStartTime, weekdayComfortEndTime))
        // Example: "00:00:00"/"00:00:00" gives one workday interval; "00:00:00"/"06:00:00" gives
        // two. Fields left at their "" default differ from the sentinel, so an unset device yields
        // two intervals of empty strings.
        if (weekdayComfortStartTime2 != DEFAULT_PERIOD_START_TIME || weekdayComfortEndTime2 != DEFAULT_PERIOD_START_TIME) {
            listWeekdayIntervals.add(Pair(weekdayComfortStartTime2, weekdayComfortEndTime2))
        }

        val listWeekendIntervals: MutableList<Pair<String, String>> = ArrayList()
        listWeekendIntervals.add(Pair(weekendComfortStartTime, weekendComfortEndTime))
        if (weekendComfortStartTime2 != DEFAULT_PERIOD_START_TIME || weekendComfortEndTime2 != DEFAULT_PERIOD_START_TIME) {
            listWeekendIntervals.add(Pair(weekendComfortStartTime2, weekendComfortEndTime2))
        }

        return Pair(listWeekdayIntervals, listWeekendIntervals)
    }

    /**
     * Always returns eight entries in a fixed order: workday first start and end, workday second
     * start and end, then the same four for the weekend. Feeding the list straight back to
     * setTimes leaves every field unchanged.
     */
    fun getTimes(): List<TeploluxTime>  {
        val listTimes: MutableList<TeploluxTime> = ArrayList()
        listTimes.add(TeploluxTime(weekdayComfortStartTime, TeploluxTime.RangeType.WEEKDAY_FIRST, true))
        listTimes.add(TeploluxTime(weekdayComfortEndTime, TeploluxTime.RangeType.WEEKDAY_FIRST, false))
        listTimes.add(TeploluxTime(weekdayComfortStartTime2, TeploluxTime.RangeType.WEEKDAY_SECOND, true))
        listTimes.add(TeploluxTime(weekdayComfortEndTime2, TeploluxTime.RangeType.WEEKDAY_SECOND, false))
        listTimes.add(TeploluxTime(weekendComfortStartTime, TeploluxTime.RangeType.WEEKEND_FIRST, true))
        listTimes.add(TeploluxTime(weekendComfortEndTime, TeploluxTime.RangeType.WEEKEND_FIRST, false))
        listTimes.add(TeploluxTime(weekendComfortStartTime2, TeploluxTime.RangeType.WEEKEND_SECOND, true))
        listTimes.add(TeploluxTime(weekendComfortEndTime2, TeploluxTime.RangeType.WEEKEND_SECOND, false))
        return listTimes
    }

    /**
     * Applies entries in list order, so if two entries share a range type and start/end flag, the
     * later one wins. Entries can be partial; fields not named keep their values.
     */
    fun setTimes(times: List<TeploluxTime>) {
        for (time in times) {
            setTime(time)
        }
    }

    /**
     * Each range type picks one field pair, and isStart chooses between its start and end, so
     * every entry writes exactly one of the eight fields.
     */
    private fun setTime(time: TeploluxTime) {
        when (time.rangeType) {
            TeploluxTime.RangeType.WEEKDAY_FIRST -> {
                if (time.isStart)
                    weekdayComfortStartTime = time.value
                else
                    weekdayComfortEndTime = time.value
            }
            TeploluxTime.RangeType.WEEKDAY_SECOND -> {
                if (time.isStart)
                    weekdayComfortStartTime2 = time.value
                else
                    weekdayComfortEndTime2 = time.value
            }
            TeploluxTime.RangeType.WEEKEND_FIRST -> {
                if (time.isStart)
                    weekendComfortStartTime = time.value
                else
                    weekendComfortEndTime = time.value
            }
            TeploluxTime.RangeType.WEEKEND_SECOND -> {
                if (time.isStart)
                    weekendComfortStartTime2 = time.value
                else
                    weekendComfortEndTime2 = time.value
            }
        }
    }

    /**
     * UI entry point. Any exception from the schedule logic or from string formatting is logged
     * and turned into an empty string, and isComfort is then left as it was.
     */
    fun getTimeRangeUi(resources: Resources): String {
        return try {
            getTimeRangeString(resources)
        } catch (e: Exception) {
            AndroidUtils.log(e)
            ""
        }
    }

    /**
     * Branch order carries the logic: the first matching condition wins, comfort checks come
     * before economical ones within each day block, and a fall-through returns "". The weekday
     * helpers choose the block; a schedule with both second-interval ends empty, as
     * isIntervalEmpty judges them, takes the single-interval branches.
     */
    private fun getTimeRangeString(resources: Resources): String {
        return if (isNowWeekend()) {
            // On the isSat day only the weekend fields are consulted, with no look-ahead to
            // another day's schedule. This mirrors the plain weekday block at the end.
            return if (isSat()) {
                // The first weekend interval is tested without an isIntervalEmpty guard, so it is
                // always considered before the second.
                if (isCurrentTimeInRange(weekendComfortStartTime, weekendComfortEndTime)) {
                    isComfort = true
                    getTimeString(resources, R.string.comfortable_mode, weekendComfortStartTime, weekendComfortEndTime)
                } else if (!isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isCurrentTimeInRange(weekendComfortStartTime2, weekendComfortEndTime2)) {
                    isComfort = true
                    getTimeString(resources, R.string.comfortable_mode, weekendComfortStartTime2, weekendComfortEndTime2)
                } else if (!isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isCurrentTimeInRange(weekendComfortEndTime, weekendComfortStartTime2)) {
                    // Economical gap between the two comfort intervals, labelled from the first
                    // interval's end to the second one's start.
                    isComfort = false
                    getTimeString(resources, R.string.economical_mode, weekendComfortEndTime, weekendComfortStartTime2)
                } else if (isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isCurrentTimeInRange(weekendComfortEndTime, weekendComfortStartTime)) {
                    // Single-interval schedule: the economical span is labelled from the
                    // interval's end back to its start.
                    isComfort = false
                    getTimeString(resources, R.string.economical_mode, weekendComfortEndTime, weekendComfortStartTime)
                } else if (!isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isCurrentTimeInRange(weekendComfortEndTime2, weekendComfortStartTime)) {
                    // Two intervals: the span from the second interval's end to the first one's
                    // start is labelled economical.
                    isComfort = false
                    getTimeString(resources, R.string.economical_mode, weekendComfortEndTime2, weekendComfortStartTime)
                } else if (!isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && !isCurrentTimeInRange(weekendComfortStartTime, weekendComfortEndTime) && !isCurrentTimeInRange(weekendComfortStartTime2, weekendComfortEndTime2) && !isCurrentTimeInRange(weekendComfortEndTime2, weekendComfortStartTime)) {
                    // Catch-all for two intervals when none of the three ranges above matched; it
                    // uses the same end2-to-start1 label as the previous branch.
                    isComfort = false
                    getTimeString(resources, R.string.economical_mode, weekendComfortEndTime2, weekendComfortStartTime)
                } else if (isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && !isCurrentTimeInRange(weekendComfortStartTime, weekendComfortEndTime)) {
                    // Single-interval catch-all when the current time is outside the comfort
                    // interval, labelled end1 to start1.
                    isComfort = false
                    getTimeString(resources, R.string.economical_mode, weekendComfortEndTime, weekendComfortStartTime)
                } else {
                    ""
                }
            } else {
                // The other weekend day looks ahead to the workday schedule. A comfort interval is
                // shown with its own ends only if isIntervalToNextDay rejects it; otherwise the
                // next branches pick the end from the workday intervals that
                // isTimeDuringNextInterval matches at 00:00:00.
                if (isCurrentTimeInRange(weekendComfortStartTime, weekendComfortEndTime) && !isIntervalToNextDay(weekendComfortStartTime, weekendComfortEndTime)) {
                    isComfort = true
                    getTimeString(resources, R.string.comfortable_mode, weekendComfortStartTime, weekendComfortEndTime)
                } else if (isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isCurrentTimeInRange(weekendComfortStartTime, weekendComfortEndTime) && !isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekdayComfortStartTime2, weekdayComfortEndTime2)) {
                    // Example: the weekend interval runs into the next day, and the workday second
                    // interval matches at 00:00:00, so the label runs from weekendComfortStartTime
                    // to weekdayComfortEndTime2.
                    isComfort = true
                    getTimeString(resources, R.string.comfortable_mode, weekendComfortStartTime, weekdayComfortEndTime2)
                } else if (isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isCurrentTimeInRange(weekendComfortStartTime, weekendComfortEndTime) && isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekdayComfortStartTime, weekdayComfortEndTime)) {
                    isComfort = true
                    getTimeString(resources, R.string.comfortable_mode, weekendComfortStartTime, weekdayComfortEndTime)
                } else if (isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isCurrentTimeInRange(weekendComfortStartTime, weekendComfortEndTime) && isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && !isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekdayComfortStartTime, weekdayComfortEndTime)) {
                    isComfort = true
                    // No workday interval matches at 00:00:00, so the comfort label stops at the
                    // literal "00:00".
                    getTimeString(resources, R.string.comfortable_mode, weekendComfortStartTime, "00:00")
                } else if (isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isCurrentTimeInRange(weekendComfortStartTime, weekendComfortEndTime) && !isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && !isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekdayComfortStartTime, weekdayComfortEndTime) && !isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekdayComfortStartTime2, weekdayComfortEndTime2)) {
                    isComfort = true
                    getTimeString(resources, R.string.comfortable_mode, weekendComfortStartTime, "00:00")
                } else if (!isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isCurrentTimeInRange(weekendComfortStartTime2, weekendComfortEndTime2) && !isIntervalToNextDay(weekendComfortStartTime2, weekendComfortEndTime2)) {
                    // Same rule as the first branch of this block, applied to the second weekend
                    // interval; any later branch handles it when it crosses into the next day.
                    isComfort = true
                    getTimeString(resources, R.string.comfortable_mode, weekendComfortStartTime2, weekendComfortEndTime2)
                } else if (!isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isCurrentTimeInRange(weekendComfortStartTime2, weekendComfortEndTime2) && !isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekdayComfortStartTime2, weekdayComfortEndTime2)) {
                    isComfort = true
                    getTimeString(resources, R.string.comfortable_mode, weekendComfortStartTime2, weekdayComfortEndTime2)
                } else if (!isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isCurrentTimeInRange(weekendComfortStartTime2, weekendComfortEndTime2) && isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekdayComfortStartTime, weekdayComfortEndTime)) {
                    isComfort = true
                    getTimeString(resources, R.string.comfortable_mode, weekendComfortStartTime2, weekdayComfortEndTime)
                } else if (!isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isCurrentTimeInRange(weekendComfortStartTime2, weekendComfortEndTime2) && isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && !isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekdayComfortStartTime, weekdayComfortEndTime)) {
                    isComfort = true
                    getTimeString(resources, R.string.comfortable_mode, weekendComfortStartTime2, "00:00")
                } else if (!isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isCurrentTimeInRange(weekendComfortStartTime2, weekendComfortEndTime2) && !isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && !isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekdayComfortStartTime, weekdayComfortEndTime) && !isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekdayComfortStartTime2, weekdayComfortEndTime2)) {
                    isComfort = true
                    getTimeString(resources, R.string.comfortable_mode, weekendComfortStartTime2, "00:00")
                } else if (isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && !isCurrentTimeInRange(weekendComfortStartTime, weekendComfortEndTime) && !isCurrentTimeInRange(weekendComfortEndTime, weekdayComfortStartTime)) {
                    // Economical while neither the single comfort interval nor the span from its
                    // end to the first workday start holds the current time; the label runs end1
                    // to start1.
                    isComfort = false
                    getTimeString(resources, R.string.economical_mode, weekendComfortEndTime, weekendComfortStartTime)
                } else if (!isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && !isCurrentTimeInRange(weekendComfortStartTime, weekendComfortEndTime) && !isCurrentTimeInRange(weekendComfortStartTime2, weekendComfortEndTime2) && !isCurrentTimeInRange(weekendComfortEndTime, weekendComfortStartTime2) && !isCurrentTimeInRange(weekendComfortEndTime2, weekdayComfortStartTime)) {
                    isComfort = false
                    getTimeString(resources, R.string.economical_mode, weekendComfortEndTime2, weekendComfortStartTime)
                } else if (!isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isCurrentTimeInRange(weekendComfortEndTime, weekendComfortStartTime2)) {
                    isComfort = false
                    getTimeString(resources, R.string.economical_mode, weekendComfortEndTime, weekendComfortStartTime2)
                } else if (isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isCurrentTimeInRange(weekendComfortEndTime, weekdayComfortStartTime) && !isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && (isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekdayComfortStartTime, weekdayComfortEndTime) || isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekdayComfortStartTime2, weekdayComfortEndTime2))) {
                    // Economical span crossing midnight into a workday that
                    // isTimeDuringNextInterval marks as starting in comfort, so the label stops at
                    // "00:00".
                    isComfort = false
                    getTimeString(resources, R.string.economical_mode, weekendComfortEndTime, "00:00")
                } else if (!isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isCurrentTimeInRange(weekendComfortEndTime2, weekdayComfortStartTime) && !isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && (isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekdayComfortStartTime, weekdayComfortEndTime) || isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekdayComfortStartTime2, weekdayComfortEndTime2))) {
                    isComfort = false
                    getTimeString(resources, R.string.economical_mode, weekendComfortEndTime2, "00:00")
                } else if (isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isCurrentTimeInRange(weekendComfortEndTime, weekdayComfortStartTime) && !isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && !isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekdayComfortStartTime, weekdayComfortEndTime) && !isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekdayComfortStartTime2, weekdayComfortEndTime2)) {
                    isComfort = false
                    // The next day does not begin in comfort, so the economical label runs on to
                    // the first workday start.
                    getTimeString(resources, R.string.economical_mode, weekendComfortEndTime, weekdayComfortStartTime)
                } else if (!isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isCurrentTimeInRange(weekendComfortEndTime2, weekdayComfortStartTime) && !isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && !isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekdayComfortStartTime, weekdayComfortEndTime) && !isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekdayComfortStartTime2, weekdayComfortEndTime2)) {
                    isComfort = false
                    getTimeString(resources, R.string.economical_mode, weekendComfortEndTime2, weekdayComfortStartTime)
                } else if (isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isCurrentTimeInRange(weekendComfortEndTime, weekdayComfortStartTime) && isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekdayComfortStartTime, weekdayComfortEndTime)) {
                    isComfort = false
                    // Single-interval form of the midnight cut: the workday first interval matches
                    // at 00:00:00, so the label ends at "00:00".
                    getTimeString(resources, R.string.economical_mode, weekendComfortEndTime, "00:00")
                } else if (!isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isCurrentTimeInRange(weekendComfortEndTime2, weekdayComfortStartTime) && isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekdayComfortStartTime, weekdayComfortEndTime)) {
                    isComfort = false
                    getTimeString(resources, R.string.economical_mode, weekendComfortEndTime2, "00:00")
                } else if (isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isCurrentTimeInRange(weekendComfortEndTime, weekdayComfortStartTime) && isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && !isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekdayComfortStartTime, weekdayComfortEndTime)) {
                    isComfort = false
                    // Neither weekend nor workday schedule has a second interval, and the first
                    // workday interval does not match at 00:00:00, so the label ends at
                    // weekdayComfortStartTime.
                    getTimeString(resources, R.string.economical_mode, weekendComfortEndTime, weekdayComfortStartTime)
                } else if (!isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isCurrentTimeInRange(weekendComfortEndTime2, weekdayComfortStartTime) && isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && !isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekdayComfortStartTime, weekdayComfortEndTime)) {
                    isComfort = false
                    getTimeString(resources, R.string.economical_mode, weekendComfortEndTime2, weekdayComfortStartTime)
                } else {
                    ""
                }
            }
        } else if (isFriday()) {
            // The Friday block mirrors the non-Saturday weekend block with the roles swapped:
            // workday intervals are checked first, and the look-ahead at 00:00:00 goes to the
            // weekend intervals, which give the label's end when an interval crosses midnight.
            if (isCurrentTimeInRange(weekdayComfortStartTime, weekdayComfortEndTime) && !isIntervalToNextDay(weekdayComfortStartTime, weekdayComfortEndTime)) {
                isComfort = true
                getTimeString(resources, R.string.comfortable_mode, weekdayComfortStartTime, weekdayComfortEndTime)
            } else if (isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isCurrentTimeInRange(weekdayComfortStartTime, weekdayComfortEndTime) && !isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekendComfortStartTime2, weekendComfortEndTime2)) {
                isComfort = true
                // The workday interval continues into a weekend second interval that matches at
                // 00:00:00, so the label joins weekdayComfortStartTime to weekendComfortEndTime2.
                getTimeString(resources, R.string.comfortable_mode, weekdayComfortStartTime, weekendComfortEndTime2)
            } else if (isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isCurrentTimeInRange(weekdayComfortStartTime, weekdayComfortEndTime) && isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekendComfortStartTime, weekendComfortEndTime)) {
                isComfort = true
                getTimeString(resources, R.string.comfortable_mode, weekdayComfortStartTime, weekendComfortEndTime)
            } else if (isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isCurrentTimeInRange(weekdayComfortStartTime, weekdayComfortEndTime) && isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && !isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekendComfortStartTime, weekendComfortEndTime)) {
                isComfort = true
                // No weekend interval matches at 00:00:00, so the comfort label is cut at the
                // literal "00:00".
                getTimeString(resources, R.string.comfortable_mode, weekdayComfortStartTime, "00:00")
            } else if (isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isCurrentTimeInRange(weekdayComfortStartTime, weekdayComfortEndTime) && !isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && !isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekendComfortStartTime, weekendComfortEndTime) && !isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekendComfortStartTime2, weekendComfortEndTime2)) {
                isComfort = true
                getTimeString(resources, R.string.comfortable_mode, weekdayComfortStartTime, "00:00")
            } else if (!isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isCurrentTimeInRange(weekdayComfortStartTime2, weekdayComfortEndTime2) && !isIntervalToNextDay(weekdayComfortStartTime2, weekdayComfortEndTime2)) {
                isComfort = true
                // Second workday interval, shown with its own ends only when isIntervalToNextDay
                // rejects it.
                getTimeString(resources, R.string.comfortable_mode, weekdayComfortStartTime2, weekdayComfortEndTime2)
            } else if (!isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isCurrentTimeInRange(weekdayComfortStartTime2, weekdayComfortEndTime2) && !isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekendComfortStartTime2, weekendComfortEndTime2)) {
                isComfort = true
                getTimeString(resources, R.string.comfortable_mode, weekdayComfortStartTime2, weekendComfortEndTime2)
            } else if (!isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isCurrentTimeInRange(weekdayComfortStartTime2, weekdayComfortEndTime2) && isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekendComfortStartTime, weekendComfortEndTime)) {
                isComfort = true
                getTimeString(resources, R.string.comfortable_mode, weekdayComfortStartTime2, weekendComfortEndTime)
            } else if (!isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isCurrentTimeInRange(weekdayComfortStartTime2, weekdayComfortEndTime2) && isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && !isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekendComfortStartTime, weekendComfortEndTime)) {
                isComfort = true
                getTimeString(resources, R.string.comfortable_mode, weekdayComfortStartTime2, "00:00")
            } else if (!isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isCurrentTimeInRange(weekdayComfortStartTime2, weekdayComfortEndTime2) && !isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && !isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekendComfortStartTime, weekendComfortEndTime) && !isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekendComfortStartTime2, weekendComfortEndTime2)) {
                isComfort = true
                getTimeString(resources, R.string.comfortable_mode, weekdayComfortStartTime2, "00:00")
            } else if (isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && !isCurrentTimeInRange(weekdayComfortStartTime, weekdayComfortEndTime) && !isCurrentTimeInRange(weekdayComfortEndTime, weekendComfortStartTime)) {
                isComfort = false
                // Single-interval economical label, chosen when the current time is outside the
                // comfort interval and outside the span from its end to the first weekend start.
                getTimeString(resources, R.string.economical_mode, weekdayComfortEndTime, weekdayComfortStartTime)
            } else if (!isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && !isCurrentTimeInRange(weekdayComfortStartTime, weekdayComfortEndTime) && !isCurrentTimeInRange(weekdayComfortStartTime2, weekdayComfortEndTime2) && !isCurrentTimeInRange(weekdayComfortEndTime, weekdayComfortStartTime2) && !isCurrentTimeInRange(weekdayComfortEndTime2, weekendComfortStartTime)) {
                isComfort = false
                getTimeString(resources, R.string.economical_mode, weekdayComfortEndTime2, weekdayComfortStartTime)
            } else if (!isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isCurrentTimeInRange(weekdayComfortEndTime, weekdayComfortStartTime2)) {
                isComfort = false
                // Economical gap between the two workday comfort intervals; it is only reached
                // after all the comfort branches above have failed.
                getTimeString(resources, R.string.economical_mode, weekdayComfortEndTime, weekdayComfortStartTime2)
            } else if (!isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isCurrentTimeInRange(weekdayComfortEndTime2, weekdayComfortStartTime) && !isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && (isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekendComfortStartTime, weekendComfortEndTime) || isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekendComfortStartTime2, weekendComfortEndTime2))) {
                isComfort = false
                // Economical span after the second interval runs into a weekend that matches at
                // 00:00:00 in one of its intervals, so it ends at "00:00".
                getTimeString(resources, R.string.economical_mode, weekdayComfortEndTime2, "00:00")
            } else if (!isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isCurrentTimeInRange(weekdayComfortEndTime2, weekdayComfortStartTime) && isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekendComfortStartTime, weekendComfortEndTime)) {
                isComfort = false
                getTimeString(resources, R.string.economical_mode, weekdayComfortEndTime2, "00:00")
            } else if (isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isCurrentTimeInRange(weekdayComfortEndTime, weekdayComfortStartTime) && !isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && (isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekendComfortStartTime, weekendComfortEndTime) || isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekendComfortStartTime2, weekendComfortEndTime2))) {
                isComfort = false
                getTimeString(resources, R.string.economical_mode, weekdayComfortEndTime, "00:00")
            } else if (isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isCurrentTimeInRange(weekdayComfortEndTime, weekdayComfortStartTime) && isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekendComfortStartTime, weekendComfortEndTime)) {
                isComfort = false
                getTimeString(resources, R.string.economical_mode, weekdayComfortEndTime, "00:00")
            } else if (!isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isCurrentTimeInRange(weekdayComfortEndTime2, weekdayComfortStartTime) && !isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && !isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekendComfortStartTime2, weekendComfortEndTime2) && !isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekendComfortStartTime, weekendComfortEndTime)) {
                isComfort = false
                // The weekend does not start in comfort at 00:00:00, so the economical label runs
                // to weekendComfortStartTime.
                getTimeString(resources, R.string.economical_mode, weekdayComfortEndTime2, weekendComfortStartTime)
            } else if (isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isCurrentTimeInRange(weekdayComfortEndTime, weekdayComfortStartTime) && isIntervalEmpty(weekendComfortStartTime2, weekendComfortEndTime2) && !isTimeDuringNextInterval(DEFAULT_PERIOD_START_TIME, weekendComfortStartTime, weekendComfortEndTime)) {
                isComfort = false
                getTimeString(resources, R.string.economical_mode, weekdayComfortEndTime, weekendComfortStartTime)
            } else {
                ""
            }
        } else {
            // Plain weekdays use only the workday fields, in the same order as the Saturday block.
            // Example: with 07:00:00–09:00:00 and 18:00:00–22:00:00, if isCurrentTimeInRange
            // accepts the current time for (09:00:00, 18:00:00), the third branch labels it
            // economical from 09:00:00 to 18:00:00.
            if (isCurrentTimeInRange(weekdayComfortStartTime, weekdayComfortEndTime)) {
                isComfort = true
                getTimeString(resources, R.string.comfortable_mode, weekdayComfortStartTime, weekdayComfortEndTime)
            } else if (!isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isCurrentTimeInRange(weekdayComfortStartTime2, weekdayComfortEndTime2)) {
                // Only reached when the first interval did not match; isIntervalEmpty keeps an
                // empty second pair from being tested.
                isComfort = true
                getTimeString(resources, R.string.comfortable_mode, weekdayComfortStartTime2, weekdayComfortEndTime2)
            } else if (!isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isCurrentTimeInRange(weekdayComfortEndTime, weekdayComfortStartTime2)) {
                isComfort = false
                getTimeString(resources, R.string.economical_mode, weekdayComfortEndTime, weekdayComfortStartTime2)
            } else if (isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isCurrentTimeInRange(weekdayComfortEndTime, weekdayComfortStartTime)) {
                isComfort = false
                // Single interval: the remainder of the day is one economical span from its end
                // back to its start.
                getTimeString(resources, R.string.economical_mode, weekdayComfortEndTime, weekdayComfortStartTime)
            } else if (!isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && isCurrentTimeInRange(weekdayComfortEndTime2, weekdayComfortStartTime)) {
                isComfort = false
                getTimeString(resources, R.string.economical_mode, weekdayComfortEndTime2, weekdayComfortStartTime)
            } else if (!isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && !isCurrentTimeInRange(weekdayComfortStartTime, weekdayComfortEndTime) && !isCurrentTimeInRange(weekdayComfortStartTime2, weekdayComfortEndTime2) && !isCurrentTimeInRange(weekdayComfortEndTime2, weekdayComfortStartTime)) {
                isComfort = false
                // Catch-all for two intervals when no range above matched, reusing the
                // end2-to-start1 label.
                getTimeString(resources, R.string.economical_mode, weekdayComfortEndTime2, weekdayComfortStartTime)
            } else if (isIntervalEmpty(weekdayComfortStartTime2, weekdayComfortEndTime2) && !isCurrentTimeInRange(weekdayComfortStartTime, weekdayComfortEndTime)) {
                isComfort = false
                getTimeString(resources, R.string.economical_mode, weekdayComfortEndTime, weekdayComfortStartTime)
            } else {
                ""
            }
        }
    }

    /**
     * Every labelled branch comes through here: R.string.time_mode_string receives the mode name
     * for strId, then the start and end passed through formatTime. Callers pass either schedule
     * values or the literal "00:00".
     */
    private fun getTimeString(resources: Resources, strId: Int, start: String, end: String): String {
        return resources.getString(
            R.string.time_mode_string,
            resources.getString(strId),
            formatTime(start),
            formatTime(end)
        )
    }
}
