package com.valsavo.client.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An invite to a house as the v5 API returns it. tokensLeft is how many more guests may join
 * with it; extended tells whether joining guests get extended rights.
 */
@Keep
data class Invite(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("house_id")
    val houseIdV5: String? = null,
    @SerializedName("expires_at")
    val expiresAt: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("tokens_left")
    val tokensLeft: Int? = null,
    @SerializedName("extended")
    val extended: Boolean? = null
)
