/*
 * Data class that holds only a client id, so two instances are equal when their ids match.
 */
package com.valsavo.client.api.models.auth

import androidx.annotation.Keep

@Keep
data class CloudToIotAuthRequest(
    val client_id: String
)
