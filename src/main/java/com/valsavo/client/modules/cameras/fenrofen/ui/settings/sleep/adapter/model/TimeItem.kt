/*
 * Holds one time window (start and stop strings, an enable flag, repeat integers), mapped to
 * snake_case JSON keys by Moshi and parcelable for Android.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.sleep.adapter.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Only repeat defaults to a non-null empty list; the other fields default to null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
@Keep
data class TimeItem(
    @Json(name = "start_time") var startTime: String? = null,
    @Json(name = "stop_time") var stopTime: String? = null,
    @Json(name = "enable") var enable: Boolean? = null,
    @Json(name = "repeat") var repeat: List<Int>? = emptyList(),
) : Parcelable, Tile
