/*
 * Request body that carries only the new password.
 */
package com.valsavo.client.api.models.auth

class ChangePasswordRequest(val password: String)
