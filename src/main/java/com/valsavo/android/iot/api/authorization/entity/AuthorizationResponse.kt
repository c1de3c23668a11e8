/*
 * Token response read from snake_case JSON keys; only token_type may be null, other missing fields
 * fail parsing.
 */
package com.valsavo.android.iot.api.authorization.entity

import com.squareup.moshi.Json

data class AuthorizationResponse(
    @Json(name="access_token") var access_token: String,
    @Json(name="token_type") var token_type: String?,
    @Json(name="expires_in") var expires_in: Long,
    @Json(name="refresh_token") var refresh_token: String,
    @Json(name="created_at") var created_at: Long
)
