/*
 * Invite-creation request body in which every field is optional and defaults to null, with
 * expiresIn sent under the snake_case key expires_in.
 */
package com.valsavo.client.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CreateInviteBody(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("tokens")
    val tokens: Int? = null,
    @SerializedName("expires_in")
    val expiresIn: Int? = null,
    @SerializedName("extended")
    val extended: Boolean? = null
)
