package com.valsavo.client.api.models

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Body to patch device
 */
@Keep
data class DevicePatchBody(
    @SerializedName("id")
    var id: String?,

    @SerializedName("icon")
    var icon: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("disabled")
    val disabled: Boolean? = null,

    @SerializedName("custom_data")
    val customData: JsonObject? = null,

    @SerializedName("room")
    val room: String? = null,

    @SerializedName("notify_type")
    var notifyType: JsonObject? = null,

    @SerializedName("parent_id")
    var ccIdDeviceAttachedTo: String? = null,

    @SerializedName("local_cc_id")
    var localCCId: String? = null,
)
