package com.valsavo.client.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the push-token registration: the push service type, the token, the language of the
 * texts, the zoom flag and the hardware id of this install.
 */
@Keep
data class PushTokenRequest(
    @SerializedName("type")
    val pushType: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("lang")
    val lang: String,
    @SerializedName("has_zoom")
    val has_zoom: Int,
    @SerializedName("hardware_id")
    val hardwareId: String
)
