/*
 * Fetches a pair of auth strings (redirect and login) from a backend API, holds them in two
 * mutable fields and passes them to the camera SDK's user singleton to redirect, log in and
 * connect its MQTT server. A network watcher started at construction runs a fetch-and-check
 * whenever the network becomes available while either string is missing. The check fetches the
 * strings, logs in, then lists devices through the cameras interactor. If that listing throws, it
 * fetches again with clearToken set. A separate restart sequence tears down requests, the
 * connection, P2P and the login in a fixed order with pauses, then clears the strings and logs in
 * anew.
 */
package com.valsavo.client.modules.cameras.fenrofen

import android.app.Application
import com.fenrofen.sdk.FenrofenIotController
import com.fenrofen.sdk.FenrofenSdk
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.callback.ILogoutCallback
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.apis.FenrofenApi
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.utils.connection.NetworkStatusTracker
import com.valsavo.client.utils.coroutines.applicationScope
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.koin.core.component.inject
import timber.log.Timber

class FenrofenAuthRedirectInteractor(val application: Application) {

    /**
     * Both fields start null. They are overwritten only with non-blank cloud values or emptied by
     * clearAuthorizationTokens, and login proceeds only when both are non-blank.
     */
    private var redirectAuthInfo : String? = null
    private var loginAuthInfo : String? = null

    /**
     * The getter below reads the Lazy on first use, so the API is not resolved at construction.
     */
    private val fenrofenApiLazy : Lazy<FenrofenApi> = Di.inject()

    private val fenrofenApi : FenrofenApi
        get() = fenrofenApiLazy.value

    private val networkTrackerLazy : Lazy<NetworkStatusTracker> = Di.inject()

    private val networkTracker : NetworkStatusTracker
        get() = networkTrackerLazy.value

    /**
     * The collector lives as long as applicationScope. Only NetworkAvailableState acts, and only
     * while a string is missing.
     */
    init {
        applicationScope.launch {
            networkTracker.watchNetworkState().collect { networkState ->
                when (networkState) {
                    NetworkStatusTracker.NetworkState.NetworkAvailableState -> {
                        if (redirectAuthInfo.isNullOrBlank() || loginAuthInfo.isNullOrBlank()) {
                            // A child launch keeps the 500 ms wait and the fetch from blocking
                            // later network states. Several quick availability events can each
                            // start their own fetch.
                            applicationScope.launch {
                                delay(500)

                                getFenrofenAuthAndCheck()
                            }
                        }
                    }
                    NetworkStatusTracker.NetworkState.NetworkLostState -> {
                    }
                    NetworkStatusTracker.NetworkState.NetworkUnavailableState -> {

                    }
                    NetworkStatusTracker.NetworkState.NetworkUndefinedState -> {
                    }
                }
            }
        }
    }

    /**
     * If the forced fetch fails, login runs with whatever values the fields already hold.
     */
    private suspend fun forceUpdateAuthInfo() {
        Timber.tag("Fenrofen").d("FenrofenAuthRedirectInteractor forceUpdateAuthInfo")
        updateFenrofenAuthFromCloud(true)
        loginInSdk()
    }

    /**
     * Falls back to the forced refresh when a normal fetch leaves either string blank, e.g. fields
     * still null and a response with a blank login.
     */
    private suspend fun getFenrofenAuth() {
        Timber.tag("Fenrofen").d("FenrofenAuthRedirectInteractor getFenrofenAuth")
        updateFenrofenAuthFromCloud()
        if (!redirectAuthInfo.isNullOrBlank() && !loginAuthInfo.isNullOrBlank()) {
            loginInSdk()
        } else {
            forceUpdateAuthInfo()
        }
    }

    private fun resolveCamerasInteractor(lazy : Lazy<FenrofenCamerasInteractor>) : FenrofenCamerasInteractor {
        return lazy.value
    }

    /**
     * The three SDK calls share one runCatching, so a throw from redirect skips login and the MQTT
     * connect and is swallowed unlogged.
     */
    private fun loginInSdk() {
        Timber.tag("Fenrofen").d("FenrofenAuthRedirectInteractor loginInSdk")
        runCatching {
            // Rechecked because forceUpdateAuthInfo calls this even when its fetch returned
            // nothing.
            if (redirectAuthInfo.isNullOrBlank().not() && loginAuthInfo.isNullOrBlank().not()) {
                Timber.tag("Fenrofen").d("FenrofenAuthRedirectInteractor redirectWithAuthInfo")
                FenrofenUser.getInstance().redirectWithAuthInfo(redirectAuthInfo)
                Timber.tag("Fenrofen").d("FenrofenAuthRedirectInteractor callLoginString")
                FenrofenUser.getInstance().loginWithAuthInfo(loginAuthInfo)
                Timber.tag("Fenrofen").d("FenrofenAuthRedirectInteractor connectMqttServer")
                FenrofenUser.getInstance().connectMqttServer(application)
            }
        }
        Timber.tag("Fenrofen").d("FenrofenAuthRedirectInteractor after")
    }

    /**
     * Turns the callback API into a suspend call: success resumes with Unit, and error throws
     * IllegalStateException with the code and message.
     */
    private suspend fun logout() = suspendCoroutine<Unit> {
        Timber.tag("Fenrofen").d("FenrofenAuthRedirectInteractor logout")
        FenrofenUser.getInstance().logout(object : ILogoutCallback {
            override fun onSuccess(code: Int) {
                Timber.tag("Fenrofen").d("FenrofenAuthRedirectInteractor logout onSuccess")
                it.resume(Unit)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                Timber.tag("Fenrofen").d("FenrofenAuthRedirectInteractor logout onError errorCode: $errorCode, errorMsg: $errorMsg")
                it.resumeWithException(IllegalStateException("errorCode: $errorCode, errorMsg: $errorMsg"))
            }
    })
    }
    
    /**
     * Blank response fields never overwrite stored values, so a response with a non-blank redirect
     * and a blank login updates only redirectAuthInfo. A null response or a thrown error leaves
     * both untouched.
     */
    private suspend fun updateFenrofenAuthFromCloud(clearToken : Boolean = false) {
        Timber.tag("Fenrofen").d("FenrofenAuthRedirectInteractor updateFenrofenAuthFromCloud $clearToken")
        runCatching {
            val res = fenrofenApi.getFenrofenAuth("en", "7", "RU", "a", clearToken)
            Timber.tag("Fenrofen").d("FenrofenAuthRedirectInteractor updateFenrofenAuthFromCloud responce - $res")
            res?.let {
                if (it.redirect.isNotBlank())
                    redirectAuthInfo = it.redirect
                if (it.login.isNotBlank())
                    loginAuthInfo = it.login
            }
        }.onFailure {
            Timber.tag("Fenrofen").d("FenrofenAuthRedirectInteractor updateFenrofenAuthFromCloud fail - ${it.localizedMessage}")
            Timber.e(it)
        }
    }

    /**
     * Empty strings and null both count as missing for every isNullOrBlank check here.
     */
    fun clearAuthorizationTokens() {
        Timber.tag("Fenrofen").d("FenrofenAuthRedirectInteractor clearAuthorizationTokens")
        redirectAuthInfo = ""
        loginAuthInfo = ""
    }

    suspend fun clearLogin() {
        Timber.tag("Fenrofen").d("FenrofenAuthRedirectInteractor clearLogin")
        clearAuthorizationTokens()
        forceUpdateAuthInfo()
    }

    /**
     * The returned Job lets callers wait for or cancel the whole sequence.
     */
    fun forceRestartConnection(): Job = applicationScope.launch { forceRestartConnectionInternal() }

    // Пытаемся переинициализировать
    suspend fun forceRestartConnectionInternal() {
        Timber.tag("Fenrofen").d("forceRestartConnection - start")
        // Each teardown step is wrapped separately, so one failure does not stop the rest.
        runCatching {
            FenrofenSdk.getInstance().cancelAllRequest()
        }
        Timber.tag("Fenrofen").d("forceRestartConnection - cancelAllRequest")
        delay(500)
        runCatching {
            // Disconnect gets at most one second, and the extra 500 ms pause happens only if it
            // finished without throwing or timing out.
            withTimeout(1_000) {
                ConnectionManager.disconnectInternal()
            }
        }.onSuccess {
            delay(500)
        }
        runCatching {
            // Skipped when cameraController is null.
            ConnectionManager.cameraController?.freeP2P()
        }
        Timber.tag("Fenrofen").d("forceRestartConnection - freeP2P")
        delay(1_000)

        runCatching {
            ConnectionManager.logoutInternal()
        }
        Timber.tag("Fenrofen").d("forceRestartConnection - logoutInternal")
        delay(300)
        runCatching {
            FenrofenIotController.getInstance().reconnect()
        }
        // Runs on this instance, so the refreshed tokens land in this one's fields.
        clearLogin()
        Timber.tag("Fenrofen").d("forceRestartConnection - FenrofenAuthRedirectInteractor.callRedirectAndLoginIfNeed")
        delay(1_000)
        // Reset only after the whole sequence, including the new login, has run.
        ConnectionManager.cntError = 0
        Timber.tag("Fenrofen").d("forceRestartConnection - finish")
    }

    suspend fun getFenrofenAuthAndCheck() {
        // Offline it only logs and returns. A later availability event reaches here again only
        // while a string is missing.
        if (!networkTracker.isOnline) {
            Timber.tag("Fenrofen").d("FenrofenAuthRedirectInteractor !online")
        } else {
            Timber.tag("Fenrofen").d("FenrofenAuthRedirectInteractor getFenrofenAuthAndCheck")
            getFenrofenAuth()
            // The Lazy is resolved inside resolveCamerasInteractor within runCatching, so a
            // resolution failure also triggers the forced refresh.
            val fenrofenCamerasInteractorLazy = Di.inject<FenrofenCamerasInteractor>()
            Timber.tag("Fenrofen").d("FenrofenAuthRedirectInteractor start getFenrofenDevices")
            runCatching {
                resolveCamerasInteractor(fenrofenCamerasInteractorLazy).getFenrofenDevices()
            }.onSuccess { responce ->
                Timber.tag("Fenrofen").d("FenrofenAuthRedirectInteractor getFenrofenAuthAndCheck onSuccess getFenrofenDevices - ${responce.size}")
            }.onFailure {
                Timber.tag("Fenrofen").d("FenrofenAuthRedirectInteractor getFenrofenAuthAndCheck onFailure")
                forceUpdateAuthInfo()
            }
        }
    }
}
