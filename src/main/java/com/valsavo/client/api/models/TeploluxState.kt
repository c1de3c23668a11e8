/*
 * Holds one device state record as read from a JSON object, with each property bound to its wire
 * key by a Gson annotation. The class has no logic of its own: Gson fills it, and callers only
 * read its immutable properties.
 */
package com.valsavo.client.api.models

import com.google.gson.annotations.SerializedName

/**
 * The annotations are needed because the wire keys contain colons and brackets, which Kotlin names
 * cannot hold. Each indexed time-range key, such as from[0] and from[1], is its own flat string
 * field, not a list. Gson sets fields reflectively, so a key missing from the JSON can leave a
 * String property null despite its non-null type, and Int or Boolean properties at 0 or false.
 */
data class TeploluxState(
    @SerializedName("air:selected")
    val airSelected: Boolean,

    @SerializedName("air:temperature_correction")
    val airTemperatureCorrection: Int,

    @SerializedName("air:temperature_current")
    val airTemperatureCurrent: Int,

    @SerializedName("air:temperature_limit")
    val airTemperatureLimit: Int,

    @SerializedName("chart:temperature_comfort")
    val chartTemperatureComfort: Int,

    @SerializedName("chart:temperature_economical")
    val chartTemperatureEconomical: Int,

    @SerializedName("chart:vacation_time_range:from[0]")
    val chartVacationTimeRangeFrom0: String,

    @SerializedName("chart:vacation_time_range:from[1]")
    val chartVacationTimeRangeFrom1: String,

    @SerializedName("chart:vacation_time_range:to[0]")
    val chartVacationTimeRangeTo0: String,

    @SerializedName("chart:vacation_time_range:to[1]")
    val chartVacationTimeRangeTo1: String,

    @SerializedName("chart:workday_time_range:from[0]")
    val chartWorkdayTimeRangeFrom0: String,

    @SerializedName("chart:workday_time_range:from[1]")
    val chartWorkdayTimeRangeFrom1: String,

    @SerializedName("chart:workday_time_range:to[0]")
    val chartWorkdayTimeRangeTo0: String,

    @SerializedName("chart:workday_time_range:to[1]")
    val chartWorkdayTimeRangeTo1: String,

    @SerializedName("floor:detector_type")
    val floorDetectorType: String,

    @SerializedName("floor:selected")
    val floorSelected: Boolean,

    @SerializedName("floor:temperature_current")
    val floorTemperatureCurrent: Int,

    @SerializedName("load_power")
    val loadPower: Int,

    @SerializedName("manual:temperature")
    val manualTemperature: Int,

    @SerializedName("mode")
    val mode: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("natural_id")
    val naturalId: String,

    @SerializedName("online")
    val online: Boolean,

    @SerializedName("power_on")
    val powerOn: Boolean,

    @SerializedName("self_training")
    val selfTraining: Boolean,

    @SerializedName("sst_cloud_device_id")
    val sstCloudDeviceId: String,

    @SerializedName("sst_cloud_house_id")
    val sstCloudHouseId: String,

    @SerializedName("type")
    val type: String,

)
