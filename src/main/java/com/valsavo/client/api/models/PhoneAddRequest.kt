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
)
