package com.valsavo.client.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The SMS code that confirms a phone added to the house's notifications.
 */
@Keep
data class PhoneConfirmRequest(
    @SerializedName("code")
    val code: String
)
