/*
 * Password-grant request where only phone and code must be given; other fields have defaults.
 */
package com.valsavo.android.iot.api.authorization.entity

data class AuthorizationRequest(
    var clientId: String = "YOUR_CLIENT_ID",
    var clientSecret: String ="YOUR_CLIENT_SECRET",
    var phone: String,
    var code: String,
    var grantType: String = "password"
)
