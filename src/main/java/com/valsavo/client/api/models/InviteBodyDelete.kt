package com.valsavo.client.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of an invite deletion; delete_guests also removes the guests who joined with it.
 */
@Keep
data class InviteBodyDelete(
    @SerializedName("delete_guests")
    val delete_guests: Boolean
)
