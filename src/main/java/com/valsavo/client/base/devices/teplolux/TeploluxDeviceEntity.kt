/*
 * Wraps a stored Device row as a Teplolux thermostat and keeps every thermostat setting as a keyed
 * entry in the row's customData, not in fields of its own. Construction stamps the module and type
 * and fills a missing name or icon, while the IDevice members are delegated to idevice. Cloud
 * states come in through create or updateStates, which copy each reading into the keyed
 * properties. Schedule edits come in through setTime and setTimes, and times and timeIntervals
 * read the same eight schedule keys back out. Identity follows the wrapped row, so two wrappers of
 * an equal Device compare equal.
 */
package com.valsavo.client.base.devices.teplolux

import com.valsavo.client.base.devices.IDevice
import com.valsavo.client.base.devices.IDeviceRealiz
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.IBaseTeploluxDevice
import com.valsavo.client.base.devices.base.views.WARM
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.base.utils.asBoolean
import com.valsavo.client.base.utils.asInt
import com.valsavo.client.base.utils.asString
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.Sync
import com.valsavo.client.database.dao.submodel.TeploluxState
import com.valsavo.client.database.dao.submodel.TeploluxTime
import com.valsavo.client.database.entities.Device
import com.valsavo.client.strings.R
import com.valsavo.client.utils.ISimpleListItem

/**
 * By default idevice is built over the same p this class writes into.
 */
open class TeploluxDeviceEntity(
    val p: Device,
    val idevice: IDevice = IDeviceRealiz(p)
) : IBaseTeploluxDevice, IDevice by idevice, ISimpleListItem {

    /**
     * Runs on every construction, including wrappers of rows loaded from storage. moduleName and
     * type are always overwritten, whereas name and icon are filled only when empty, so a name
     * passed in by create survives.
     */
    init {
        p.moduleName = DeviceModule.MODULE_TYPE_TEPLOLUX.type
        p.type = Types.TYPE_TEPLOLUX.key
        if (p.name.isEmpty()) {
            // ContextProvider resolves the Context through Koin, so Koin must already be started
            // with a Context registered before a wrapper with an empty name is built.
            p.name = ContextProvider().value.getString(R.string.thermostat_equation)
        }
        if (p.icon.isNullOrEmpty()) {
            p.icon = "warm"
        }
    }

    /**
     * Routes one schedule endpoint to one of eight properties: rangeType picks weekday or weekend
     * and first or second range, and isStart picks the from or to key. For example, WEEKEND_SECOND
     * with isStart false writes chart:vacation_time_range:to[1].
     */
    fun setTime(time: TeploluxTime) {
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
        }
    }

    /**
     * Applies the list in order, so a later entry for the same range and end overwrites an earlier
     * one, and an empty list changes nothing. Passing it the times list writes the same values
     * back.
     */
    fun setTimes(times: List<TeploluxTime>) {
        times.forEach { time ->
            setTime(time)
        }
    }

    /**
     * Each state overwrites every copied field, so with several states the last one wins and an
     * empty list leaves the wrapper untouched. updating is reset to false for each state copied
     * in. ownerId, cloudDeviceId and the name are not touched. Vacation ranges go to the weekend
     * properties and workday ranges to the weekday ones.
     */
    override suspend fun updateStates(states: List<TeploluxState>) {
        states.forEach { state ->
            p.online = state.online
            onlineState = state.online
            power = state.powerOn
            updating = false
            airSelected = state.airSelected
            airTemperatureCorrection = state.airTemperatureCorrection
            airCurrentTemperature = state.airTemperatureCurrent
            airTemperatureLimit = state.airTemperatureLimit
            temperatureComfort = state.chartTemperatureComfort
            temperatureEconom = state.chartTemperatureEconomical
            weekendComfortStartTime = state.chartVacationTimeRangeFrom0
            weekendComfortStartTime2 = state.chartVacationTimeRangeFrom1
            weekendComfortEndTime = state.chartVacationTimeRangeTo0
            weekendComfortEndTime2 = state.chartVacationTimeRangeTo1
            weekdayComfortStartTime = state.chartWorkdayTimeRangeFrom0
            weekdayComfortStartTime2 = state.chartWorkdayTimeRangeFrom1
            weekdayComfortEndTime = state.chartWorkdayTimeRangeTo0
            weekdayComfortEndTime2 = state.chartWorkdayTimeRangeTo1
            // Converted with toInt so the stored value reads back through asInt in
            // floorDetectorType.
            floorDetectorType = state.floorDetectorType.toInt()
            floorSelected = state.floorSelected
            floorCurrentTemperature = state.floorTemperatureCurrent
            loadPower = state.loadPower
            manualTemperature = state.manualTemperature
            mode = state.mode
        }
    }

    /**
     * Matches any IBaseDevice whose getDevice equals p, not only other Teplolux wrappers. hashCode
     * uses the same row, so equal wrappers hash alike.
     */
    override fun equals(other: Any?): Boolean = other is IBaseDevice && p == other.getDevice()
    override fun hashCode(): Int = p.hashCode()
    override val itemName: String get() = p.name

    companion object {
        /**
         * Also serves as the empty marker in timeIntervals: a second range with both ends equal to
         * it is left out.
         */
        const val DEFAULT_PERIOD_START_TIME = "00:00:00"
        const val MODE_AUTO = "chart"
        const val MODE_MANUAL = "manual"

        /**
         * Builds a new row from a cloud state and marks it SYNC_ADD with syncTime in whole seconds
         * (1700000000123 ms becomes 1700000000). It then fills customData by running updateStates
         * with this single state. The current time in milliseconds is written as text into two
         * constructor slots. state.name is passed, so init keeps it unless it is empty.
         */
        suspend fun create(state: TeploluxState, houseId: Int): TeploluxDeviceEntity {
            val sstCloudDeviceId = state.sstCloudDeviceId
            val device = Device(
                state.naturalId,
                "${System.currentTimeMillis()}",
                null,
                "${System.currentTimeMillis()}",
                sstCloudDeviceId,
                houseId,
                null,
                DeviceClass.sst.type,
                Types.TYPE_TEPLOLUX.key,
                "0",
                0,
                WARM.strPresent,
                state.name,
                "default_room_name",
                false,
                false
            ).apply {
                sync = Sync.SYNC_ADD
                syncTime = System.currentTimeMillis() / 1000
            }
            return TeploluxDeviceEntity(device).apply {
                updateStates(listOf(state))
            }
        }
    }


    /**
     * Each property below keeps its value under a fixed key in p.customData. The getter returns 0,
     * false or an empty string when the lookup yields null, and the setters write straight into
     * the row, so every wrapper over that row sees the change.
     */
    var ownerId: Int
        get() = p.customData.safeGet("ownerID")?.asInt() ?: 0
        set(value) {
            p.customData.safeAddProperty("ownerID", value)
        }
    var onlineState: Boolean
        get() = p.customData.safeGet("online")?.asBoolean() ?: false
        set(value) {
            p.customData.safeAddProperty("online", value)
        }
    var power: Boolean
        get() = p.customData.safeGet("power_on")?.asBoolean() ?: false
        set(value) {
            p.customData.safeAddProperty("power_on", value)
        }
    var updating: Boolean
        get() = p.customData.safeGet("updating")?.asBoolean() ?: false
        set(value) {
            p.customData.safeAddProperty("updating", value)
        }
    /**
     * Within this class, the private properties below are written only by updateStates and never
     * read.
     */
    private var airSelected: Boolean
        get() = p.customData.safeGet("air:selected")?.asBoolean() ?: false
        set(value) {
            p.customData.safeAddProperty("air:selected", value)
        }
    private var airTemperatureCorrection: Int
        get() = p.customData.safeGet("air:temperature_correction")?.asInt() ?: 0
        set(value) {
            p.customData.safeAddProperty("air:temperature_correction", value)
        }
    var airCurrentTemperature: Int
        get() = p.customData.safeGet("air:temperature_current")?.asInt() ?: 0
        set(value) {
            p.customData.safeAddProperty("air:temperature_current", value)
        }
    private var airTemperatureLimit: Int
        get() = p.customData.safeGet("air:temperature_limit")?.asInt() ?: 0
        set(value) {
            p.customData.safeAddProperty("air:temperature_limit", value)
        }
    var temperatureComfort: Int
        get() = p.customData.safeGet("chart:temperature_comfort")?.asInt() ?: 0
        set(value) {
            p.customData.safeAddProperty("chart:temperature_comfort", value)
        }
    var temperatureEconom: Int
        get() = p.customData.safeGet("chart:temperature_economical")?.asInt() ?: 0
        set(value) {
            p.customData.safeAddProperty("chart:temperature_economical", value)
        }
    /**
     * The four weekend properties use the vacation keys and the four weekday ones use the workday
     * keys, with [0] for the first range and [1] for the second.
     */
    var weekendComfortStartTime: String
        get() = p.customData.safeGet("chart:vacation_time_range:from[0]")?.asString() ?: ""
        set(value) {
            p.customData.safeAddProperty("chart:vacation_time_range:from[0]", value)
        }
    var weekendComfortStartTime2: String
        get() = p.customData.safeGet("chart:vacation_time_range:from[1]")?.asString() ?: ""
        set(value) {
            p.customData.safeAddProperty("chart:vacation_time_range:from[1]", value)
        }
    var weekendComfortEndTime: String
        get() = p.customData.safeGet("chart:vacation_time_range:to[0]")?.asString() ?: ""
        set(value) {
            p.customData.safeAddProperty("chart:vacation_time_range:to[0]", value)
        }
    var weekendComfortEndTime2: String
        get() = p.customData.safeGet("chart:vacation_time_range:to[1]")?.asString() ?: ""
        set(value) {
            p.customData.safeAddProperty("chart:vacation_time_range:to[1]", value)
        }
    var weekdayComfortStartTime: String
        get() = p.customData.safeGet("chart:workday_time_range:from[0]")?.asString() ?: ""
        set(value) {
            p.customData.safeAddProperty("chart:workday_time_range:from[0]", value)
        }
    var weekdayComfortStartTime2: String
        get() = p.customData.safeGet("chart:workday_time_range:from[1]")?.asString() ?: ""
        set(value) {
            p.customData.safeAddProperty("chart:workday_time_range:from[1]", value)
        }
    var weekdayComfortEndTime: String
        get() = p.customData.safeGet("chart:workday_time_range:to[0]")?.asString() ?: ""
        set(value) {
            p.customData.safeAddProperty("chart:workday_time_range:to[0]", value)
        }
    var weekdayComfortEndTime2: String
        get() = p.customData.safeGet("chart:workday_time_range:to[1]")?.asString() ?: ""
        set(value) {
            p.customData.safeAddProperty("chart:workday_time_range:to[1]", value)
        }
    private var floorDetectorType: Int
        get() = p.customData.safeGet("floor:detector_type")?.asInt() ?: 0
        set(value) {
            p.customData.safeAddProperty("floor:detector_type", value)
        }
    private var floorSelected: Boolean
        get() = p.customData.safeGet("floor:selected")?.asBoolean() ?: false
        set(value) {
            p.customData.safeAddProperty("floor:selected", value)
        }
    var floorCurrentTemperature: Int
        get() = p.customData.safeGet("floor:temperature_current")?.asInt() ?: 0
        set(value) {
            p.customData.safeAddProperty("floor:temperature_current", value)
        }
    private var loadPower: Int
        get() = p.customData.safeGet("load_power")?.asInt() ?: 0
        set(value) {
            p.customData.safeAddProperty("load_power", value)
        }
    var manualTemperature: Int
        get() = p.customData.safeGet("manual:temperature")?.asInt() ?: 0
        set(value) {
            p.customData.safeAddProperty("manual:temperature", value)
        }
    /**
     * The fallback equals MODE_AUTO, so a row with no mode key reads as chart mode. MODE_MANUAL is
     * the other value this class names.
     */
    var mode: String
        get() = p.customData.safeGet("mode")?.asString() ?: "chart" // "chart,manual"
        set(value) {
            p.customData.safeAddProperty("mode", value)
        }
    /**
     * create passes the cloud id to the Device constructor and updateStates never writes this key,
     * so it stays empty until something sets it.
     */
    var cloudDeviceId: String
        get() = p.customData.safeGet("sst_cloud_device_id")?.asString() ?: ""
        set(value) {
            p.customData.safeAddProperty("sst_cloud_device_id", value)
        }
    /**
     * The first list holds weekday ranges and the second weekend ranges. The first range is always
     * included, and the second is added unless both its ends equal 00:00:00. For example, from[1]
     * 00:00:00 and to[1] 06:00:00 give two weekday pairs. A missing key reads as an empty string,
     * which differs from the marker, so an unset second range is included as a pair of empty
     * strings.
     */
    val timeIntervals: Pair<List<Pair<String, String>>, List<Pair<String, String>>>
        get() {
            val weekdayIntervals = mutableListOf<Pair<String, String>>()
            val weekendIntervals = mutableListOf<Pair<String, String>>()

            weekdayIntervals.add(Pair(weekdayComfortStartTime, weekdayComfortEndTime))
            if (weekdayComfortStartTime2 != DEFAULT_PERIOD_START_TIME || weekdayComfortEndTime2 != DEFAULT_PERIOD_START_TIME) {
                weekdayIntervals.add(Pair(weekdayComfortStartTime2, weekdayComfortEndTime2))
            }

            weekendIntervals.add(Pair(weekendComfortStartTime, weekendComfortEndTime))
            if (weekendComfortStartTime2 != DEFAULT_PERIOD_START_TIME || weekendComfortEndTime2 != DEFAULT_PERIOD_START_TIME) {
                weekendIntervals.add(Pair(weekendComfortStartTime2, weekendComfortEndTime2))
            }
            return Pair(weekdayIntervals, weekendIntervals)
        }

    /**
     * Always eight entries in a fixed order: weekday first, then weekend, each range as start then
     * end. Unlike timeIntervals, it keeps second ranges that are still at 00:00:00.
     */
    val times: List<TeploluxTime>
        get() = listOf(
            TeploluxTime(weekdayComfortStartTime, TeploluxTime.RangeType.WEEKDAY_FIRST, true),
            TeploluxTime(weekdayComfortEndTime, TeploluxTime.RangeType.WEEKDAY_FIRST, false),
            TeploluxTime(weekdayComfortStartTime2, TeploluxTime.RangeType.WEEKDAY_SECOND, true),
            TeploluxTime(weekdayComfortEndTime2, TeploluxTime.RangeType.WEEKDAY_SECOND, false),

            TeploluxTime(weekendComfortStartTime, TeploluxTime.RangeType.WEEKEND_FIRST, true),
            TeploluxTime(weekendComfortEndTime, TeploluxTime.RangeType.WEEKEND_FIRST, false),
            TeploluxTime(weekendComfortStartTime2, TeploluxTime.RangeType.WEEKEND_SECOND, true),
            TeploluxTime(weekendComfortEndTime2, TeploluxTime.RangeType.WEEKEND_SECOND, false)
        )
}
