/*
 * JSON request body carrying one optional alarmed flag, kept by @Keep.
 */
package com.valsavo.client.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AlarmBody(
    @SerializedName("alarmed")
    val alarmed: Boolean? = null,
)
