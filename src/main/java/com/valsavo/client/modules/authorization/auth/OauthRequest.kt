/*
 * Runs the OAuth login. It authenticates with the given token and network, exchanges the IoT
 * access token for app credentials, and saves them. It then registers push and syncs houses and
 * subscriptions before emitting loading state 3. Any failure other than cancellation emits state 1
 * and routes the error by type: bad-request or unauthorized shows an incorrect-code message, other
 * HTTP errors are reported with their code and body, and anything else shows a no-internet
 * message. Cancellation is rethrown so the calling scope can stop.
 */
package com.valsavo.client.modules.authorization.auth

import android.app.Application
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.cameras.fenrofen.FenrofenAuthRedirectInteractor
import com.valsavo.client.modules.notification.push.tokens.TokenPushRepository
import com.valsavo.client.modules.notification.push.tokens.TokenPushyRegister
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.strings.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException
import timber.log.Timber

internal class OauthRequest(
    val model: AuthViewModel,
    val token: String,
    val network: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            model.oauth(token, network)
            val tokenResponce = model.authInteractor.getTokenByIotToken(IOTApi.accessToken)
            FirebaseAnalytics.logLogoutFrom("req_set_clud_acc_tkn_content_oauthreq")
            model.authInteractor.saveCredentials(tokenResponce, "")
            TokenPushyRegister.registerPushyUserIfNeed()
            // A failed house sync is only logged and does not abort the login
            try {
                model.housesDownloaderValue.syncFirstHouseV6()
                model.housesDownloaderValue.syncHouses()
                model.syncSubscriptionRepository.sync()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e)
            }
            TokenPushRepository.updateTokenIfNeed()
            // Reconnect failures are discarded and never block emitting state 3.
            runCatching {
                FenrofenAuthRedirectInteractor(
                    ValsavoApplication.context.applicationContext as Application,
                ).forceRestartConnection() }
            model.stateLoading.emit(3)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Emitted before the error is reported, so loading ends whichever branch follows.
            model.stateLoading.emit(1)
            // The cast assumes isBadRequestOrUnauthorized returns true only for an HttpException.
            if (model.isBadRequestOrUnauthorized(e)) {
                val codeHttpException = e as HttpException
                // Uses the exception message when it is non-empty, otherwise the response's error
                // body text, or an empty string when neither exists.
                model.errorInternal(codeHttpException.code(), "${codeHttpException.message().takeIf { !it.isNullOrEmpty() } ?: codeHttpException.response()?.errorBody()?.string().orEmpty()}")
                model.errorMessageSubject.emit(ValsavoApplication.context.getString(R.string.account_incorrect_code))
            } else if (e is HttpException) {
                model.errorInternal(e.code(), "${e.message().takeIf { !it.isNullOrEmpty() } ?: e.response()?.errorBody()?.string().orEmpty()}")
            } else {
                model.errorMessageSubject.emit(ValsavoApplication.context.getString(R.string.no_internet))
            }
        }
    }
}
