/*
 * Phone and code cannot change once the object is built; only the password can be reassigned.
 */
package com.valsavo.client.api.models.auth

import androidx.annotation.Keep

@Keep
class SetNewPasswordRequest(
    val phone: String,
    val code: String,
    var password: String
)
