/*
 * Maps the snake_case JSON keys of a token response to camelCase properties. expiresIn is read as
 * an Int, and all four properties are non-null mutable types.
 */
package com.valsavo.client.api.models.auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class AccessTokenResponse(
    @SerializedName("token_type") var tokenType: String,
    @SerializedName("expires_in") var expiresIn: Int,
    @SerializedName("access_token") var accessToken: String,
    @SerializedName("refresh_token") var refreshToken: String,
)
