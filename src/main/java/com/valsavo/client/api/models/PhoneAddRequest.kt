package com.valsavo.client.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Adds a phone to the house's SMS notifications; lang is the language of the confirmation SMS.
 */
@Keep
data class PhoneAddRequest(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("lang")
    val lang: String
) {
    /** The v4 call names the house in the body; null (left out by Gson) for the v5 call. */
    @SerializedName("house_id")
    var houseId: Long? = null

    constructor(houseId: Long, phone: String, lang: String) : this(phone, lang) {
        this.houseId = houseId
    }
}
