/*
 * Sends a phone number with a hardware id; both are required non-null strings.
 */
package com.valsavo.client.api.models.auth

import androidx.annotation.Keep

@Keep
class PasswordExistsRequest(
    val phone: String,
    val hardware_id: String
)
