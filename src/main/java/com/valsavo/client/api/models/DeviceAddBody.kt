package com.valsavo.client.api.models

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Body to add new device
 */
@Keep
data class DeviceAddBody(
    @SerializedName("child_mode")
    var child_mode: String? = null,

    @SerializedName("icon")
    var icon: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("challenge")
    var challenge: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("class")
    val jsonMemberClass: String? = null,

    @SerializedName("custom_data")
    val customData: JsonObject? = null,

    @SerializedName("natural_id")
    val naturalId: String? = null,

    @SerializedName("room")
    val room: String? = null,

    @SerializedName("disabled")
    val disabled: Boolean = false,

    @SerializedName("notify_type")
    var notifyType: JsonObject? = null,

    @SerializedName("local_cc_id")
    val localCCId: String? = null,

    @SerializedName("parent_id")
    val ccIdDeviceAttachedTo: String? = null,
)
