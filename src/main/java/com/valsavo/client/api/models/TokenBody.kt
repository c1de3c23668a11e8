/*
 * Wraps one nullable token under the JSON key "token"; it is null unless set.
 */
package com.valsavo.client.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TokenBody(
    @SerializedName("token") val token: String? = null
)
