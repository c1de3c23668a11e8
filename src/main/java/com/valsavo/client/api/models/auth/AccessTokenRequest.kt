/*
 * Carries the grant type, client id, authorization code, code verifier and refresh token; all five
 * are required strings.
 */
package com.valsavo.client.api.models.auth

import androidx.annotation.Keep

@Keep
class AccessTokenRequest(
    val grant_type: String,
    val client_id: String,
    val code: String,
    val code_verifier: String,
    val refresh_token: String
)
