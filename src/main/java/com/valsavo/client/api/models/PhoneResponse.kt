package com.valsavo.client.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A phone of the house's SMS notifications. It travels in fragment arguments, so it is
 * Serializable.
 */
@Keep
data class PhoneResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("phone")
    val phone: String? = null
) : Serializable
