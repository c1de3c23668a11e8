/*
 * Carries only a phone number, held in a mutable non-null property.
 */
package com.valsavo.client.api.models.auth

import androidx.annotation.Keep

@Keep
class RequestCodeRequest(
    var phone: String
)
