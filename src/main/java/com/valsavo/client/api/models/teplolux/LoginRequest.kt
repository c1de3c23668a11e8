/*
 * Login request body that carries the credentials; its nested Response class is empty.
 */
package com.valsavo.client.api.models.teplolux

import androidx.annotation.Keep

@Keep
class LoginRequest (val login: String, val password: String) {

    class Response
}
