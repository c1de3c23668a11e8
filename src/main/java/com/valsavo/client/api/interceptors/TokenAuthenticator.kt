/*
 * Handles 401 responses for OkHttp by refreshing tokens synchronously through the auth repository
 * and retrying with a new Authorization header. Each branch logs an analytics event. When a
 * refresh fails for any URL other than the SST link, it forces a logout and still returns a retry
 * request. For responses that are not 401, the original request is returned unchanged.
 */
package com.valsavo.client.api.interceptors

import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.api.FirebaseApiAnalytics
import com.valsavo.client.api.di.interfaces.ITokenLogout
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    private val mAuthApiRepository: AuthApiRepository,
    private val tokenLogout: ITokenLogout
) : Authenticator {

    /**
     * Returns true when the URL lacks the SST link path, so refresh failures on that path skip the
     * forced logout.
     */
    private fun notSST(url: HttpUrl): Boolean {
        return !url.toString().contains("api.cloud-service.example/v5/sst/link")
    }

    /**
     * OkHttp resends the returned request; on a 401 the tokens are refreshed first when possible.
     * Returning null hands the 401 to the caller.
     */
    override fun authenticate(route: Route?, response: Response): Request? = if(response.code == 401) {
        FirebaseApiAnalytics.logLogoutFrom("req_cl_refr_tkn_auth_401")
        when {
            mAuthApiRepository.canUpdateTokens() -> {
                FirebaseApiAnalytics.logLogoutFrom("req_cl_refr_tkn_auth_401_can_upd")
                // runBlocking holds OkHttp's calling thread until the suspend refresh finishes,
                // because authenticate is not a suspend function.
                val jwtIsUpdateSucc = runBlocking {
                    mAuthApiRepository.updateTokensSynchronously()
                }

                if(!jwtIsUpdateSucc){
                    if(notSST(response.request.url)) {
                        FirebaseApiAnalytics.logLogoutFrom("refr_tkn_auth_401_can_upd_err_nosst")
                    } else {
                        FirebaseApiAnalytics.logLogoutFrom("refr_tkn_auth_401_can_upd_err_sst")
                    }
                } else {
                    FirebaseApiAnalytics.logLogoutFrom("req_cl_refr_tkn_auth_401_can_upd_suc")
                }

                if(!jwtIsUpdateSucc && notSST(response.request.url)){
                    FirebaseApiAnalytics.logLogoutFrom("action_tkn_refr_failed_after_401_logout")
                    tokenLogout.forceLogout()
                }

                // The header is read after the refresh attempt, so a successful update puts the
                // new token into the retried request.
                response.request.newBuilder()
                    .header("Authorization", mAuthApiRepository.getAuthHeader())
                    .build()
            }
            else -> {
                FirebaseApiAnalytics.logLogoutFrom("req_cl_refr_tkn_auth_401_not_upd")
                null
            }
        }
    } else response.request
}
