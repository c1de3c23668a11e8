/*
 * Carries the grant type, client id and refresh token; @Keep stops a shrinker from removing or
 * renaming them.
 */
package com.valsavo.client.api.models.auth

import androidx.annotation.Keep

@Keep
class AccessTokenRefreshRequest(
    val grant_type: String,
    val client_id: String,
    val refresh_token: String
)
