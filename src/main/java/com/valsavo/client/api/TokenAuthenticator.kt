/*
 * Answers OkHttp authentication challenges. On a 401 it refreshes the tokens synchronously through
 * AuthRepository and retries the original request with the new Authorization header. If the
 * refresh fails, it gives up.
 */
package com.valsavo.client.api

import android.content.Intent
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.repositories.AuthRepository
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.code == 401) {
            if (AuthRepository.canUpdateTokens()) {
                return if (AuthRepository.updateTokensSynchronously()) {
                    response.request.newBuilder()
                        .header("Authorization", AuthRepository.getAuthHeader())
                        .build()
                } else {
                    // After a failed refresh the session is cleared and a failure broadcast is
                    // sent. Returning null then makes OkHttp deliver the 401 response to the
                    // caller.
                    AuthRepository.logout()
                    ValsavoApplication.sendBroadcastMessage(Intent("com.valsavo.client.action.TOKEN_REFRESH_FAILED"))
                    null
                }
            }
            return null
        }

        return response.request
    }
}
