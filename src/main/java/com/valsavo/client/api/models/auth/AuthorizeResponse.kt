/*
 * Holds the redirect URI, link, state and code as four mutable non-null strings.
 */
package com.valsavo.client.api.models.auth

import androidx.annotation.Keep

@Keep
class AuthorizeResponse(
    var redirect_uri: String,
    var link: String,
    var state: String,
    var code: String
)
