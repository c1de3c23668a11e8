/*
 * Login request that combines the authorize parameters (response type, redirect URI, state, code
 * challenge and challenge method) with the phone, password and hardware id.
 */
package com.valsavo.client.api.models.auth

import androidx.annotation.Keep

@Keep
class AuthorizeRequest(
    val response_type: String,
    val client_id: String,
    val redirect_uri: String,
    val state: String,
    val code_challenge: String,
    val code_challenge_method: String,
    val phone: String,
    val password: String,
    val hardware_id: String,
)
