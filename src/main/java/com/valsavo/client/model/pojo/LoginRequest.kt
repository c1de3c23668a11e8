/*
 * Login credentials body; the nested Response class has no members.
 */
package com.valsavo.client.model.pojo

class LoginRequest(
        val login: String,
        val password: String
) {
    class Response
}
