package com.valsavo.client.api.models.guest

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A guest of a house as the v5 API returns it: the guest's user, whether the guest has extended
 * rights, and the invite the guest joined with.
 */
@Keep
data class Guest(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("user")
    val user: User? = null,
    @SerializedName("extended")
    val extended: Boolean? = null,
    @SerializedName("invite_id")
    val inviteId: String? = null
) {
    @Keep
    data class User(
        @SerializedName("phone")
        val phone: String? = null,
        @SerializedName("email")
        val email: String? = null,
        @SerializedName("first_name")
        val firstName: String? = null,
        @SerializedName("last_name")
        val lastName: String? = null,
        @SerializedName("avatar")
        val avatar: String? = null
    )
}
