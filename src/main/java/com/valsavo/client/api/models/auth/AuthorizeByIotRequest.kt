/*
 * Request body with a token and a client id; @Keep keeps the field names as written.
 */
package com.valsavo.client.api.models.auth

import androidx.annotation.Keep

@Keep
class AuthorizeByIotRequest(
    val token: String,
    val client_id: String
)
