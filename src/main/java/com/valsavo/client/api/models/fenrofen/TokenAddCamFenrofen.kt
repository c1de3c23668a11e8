/*
 * Wraps one token string parsed by Gson, left null when absent.
 */
package com.valsavo.client.api.models.fenrofen

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TokenAddCamFenrofen(
    @SerializedName("token")
    val token: String? = null
)
