/*
 * Decides whether this device's push token must be registered with or removed from the server, and
 * keeps a small state machine plus the last sent push id, language and token in private
 * SharedPreferences. updateTokenIfNeed first runs updateState, which checks the stored state
 * against cloud authorization, demo mode, the current language and the current token. It then
 * enqueues a single unique WorkManager job of type 1 (send) or 2 (delete) for
 * TokenPushSendDeleteWorker. setState writes all four stored values together, and refreshToken
 * forces a resend check. Tokens come from Huawei messaging or from Firebase, as HMSMessagingUtils
 * decides.
 */
package com.valsavo.client.modules.notification.push.tokens

import android.content.Context
import android.content.SharedPreferences
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessaging
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.api.DemoModePrefs
import com.valsavo.client.modules.push.HMSMessagingUtils
import com.valsavo.client.utils.coroutines.applicationScope
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import me.pushy.sdk.Pushy
import me.pushy.sdk.util.PushyAuthentication
import org.koin.core.component.inject
import timber.log.Timber

object TokenPushRepository {

    private const val PUSH_ID_KEY = "pushIdKey"
    private const val PUSH_LANG_KEY = "pushLangKey"
    private const val PUSH_TOKEN_KEY = "pushToken"
    private const val PUSH_STATE_KEY = "pushStateKey"
    private const val PUSH_PREF_KEY = "pushPrefKey"

    /**
     * These values are stored under PUSH_STATE_KEY. 1 is also the default when nothing is stored,
     * so a fresh install starts as not authorized.
     */
    const val STATE_NOT_AUTHORIZED = 1
    const val STATE_PUSH_SENDING_NEEDED = 2
    const val STATE_PUSH_SENT = 3
    const val STATE_PUSH_DELETING_NEEDED = 4
    const val STATE_PUSH_DELETED = 5

    @get:JvmName("getDemoModePrefsValue")
    private val demoModePrefs: DemoModePrefs by Di.inject()
    @get:JvmName("getAuthApiRepositoryValue")
    private val authApiRepository: AuthApiRepository by Di.inject()

    /**
     * Uses the Huawei token when HMSMessagingUtils.isHuaweiToken() is true and the Firebase token
     * otherwise. An empty Firebase token becomes null, so callers get either a nonempty string or
     * null from that branch.
     */
    suspend fun getToken(): String? {
        Timber.tag("[PUSH]").d("TokenPushRepository getToken")
        if (HMSMessagingUtils.isHuaweiToken()) {
            Timber.tag("[PUSH]").d("TokenPushRepository getToken huawei")
            return getHuaweiToken()
        } else {
            Timber.tag("[PUSH]").d("TokenPushRepository getToken firebaseEnabled")

            val firebaseToken = getFirebaseToken()?.takeIf { it.isNotEmpty() }?.let { token ->
                Timber.tag("[PUSH]").d("Push token: $token")
                token
            }
            return firebaseToken
        }
    }

    private suspend fun getFirebaseToken(): String? {
        // Turns the Task callback into a suspend result. A failed task, or an exception thrown
        // while requesting the token, both resume with null.
        return suspendCoroutine { continuation ->
            Timber.tag("[PUSH]").d("TokenPushRepository getFirebaseToken")
            runCatching {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Timber.tag("[PUSH]").d("TokenPushRepository getFirebaseToken - ${task.result}")
                        continuation.resume(task.result)
                    } else {
                        Timber.tag("[PUSH]").d("TokenPushRepository getFirebaseToken - fail")
                        continuation.resume(null)
                    }
                }
            }.onFailure { continuation.resume(null) }
        }
    }

    private suspend fun getHuaweiToken(): String? {
        Timber.tag("[PUSH]").d("TokenPushRepository getHuaweiToken")
        // Any Throwable from the blocking Huawei call is turned into null.
        return try {
            HMSMessagingUtils.getTokenSync()
        } catch (e: Throwable) {
            null
        }
    }

    private suspend fun getPushyToken(): String {
        // Reuses the stored Pushy credentials when the device is already registered. Otherwise it
        // tries to register, and an empty string stands for a failed registration.
        val pushyToken = if (Pushy.isRegistered(ValsavoApplication.context)) {
            PushyAuthentication.getDeviceCredentials(ValsavoApplication.context).token
        } else {
            TokenPushyRegister.registerPushyUserIfNeed() ?: ""
        }

        Timber.tag("[PUSH]").d("TokenPushRepository getPushyToken $pushyToken")

        return pushyToken
    }

    /**
     * Any default language other than "ru" maps to "en", so a "de" locale gives "en".
     */
    fun getCurrentLang() = if (Locale.getDefault().getLanguage() != "ru") "en" else "ru"

    suspend fun updateTokenIfNeed() {
        Timber.tag("[PUSH]").d("TokenPushRepository updateTokenIfNeed() ${getStoredState()}")

        updateState()

        Timber.tag("[PUSH]").d("TokenPushRepository updateTokenIfNeed after updateState ${getStoredState()}")

        // Only the two "needed" states produce work, with type 1 for sending and type 2 for
        // deleting. Every other state returns without scheduling anything.
        val workRequest = when (getStoredState()) {
            STATE_PUSH_SENDING_NEEDED -> createWorkRequest(1)
            STATE_PUSH_DELETING_NEEDED -> createWorkRequest(2)
            else -> null
        } ?: return

        // REPLACE under this fixed name cancels a pending job in favour of the new one, so at most
        // one send or delete job is queued at a time.
        WorkManager.getInstance(ValsavoApplication.context).enqueueUniqueWork(
            "pushWorkUpdaterName",
            ExistingWorkPolicy.REPLACE,
            workRequest
        )
    }

    private suspend fun updateState() {
        Timber.tag("[PUSH]").d("TokenPushRepository updateState()")

        // Demo mode counts as not authorized, so turning it on moves a sent token toward deletion.
        val isCloudAuthorized = getAuthApiRepository().isCloudAuthorized() &&
                !getDemoModePrefs().isDemoModeEnabled()

        when (getStoredState()) {
            STATE_PUSH_SENDING_NEEDED ->
                if (!isCloudAuthorized) {
                    setStoredState(STATE_PUSH_DELETING_NEEDED)
                }

            STATE_PUSH_SENT ->
                if (!isCloudAuthorized) {
                    setStoredState(STATE_PUSH_DELETING_NEEDED)
                } else if (getCurrentLang() != getStoredPushLang() || getStoredPushId().isEmpty()
                    || getStoredToken().isEmpty()
                ) {
                    setStoredState(STATE_PUSH_SENDING_NEEDED)
                } else {
                    // A null token leaves the state at SENT, and only a token that differs from
                    // the stored one triggers a resend. Exceptions are swallowed, so a failed
                    // lookup also keeps the state unchanged.
                    runCatching {
                        if (getToken() != null) {
                            val token = getToken()
                            if (token != getStoredToken()) {
                                setStoredState(STATE_PUSH_SENDING_NEEDED)
                            }
                        }
                    }
                }

            // From any of these states, being authorized is enough to ask for a send.
            STATE_NOT_AUTHORIZED, STATE_PUSH_DELETING_NEEDED, STATE_PUSH_DELETED ->
                if (isCloudAuthorized) {
                    setStoredState(STATE_PUSH_SENDING_NEEDED)
                }

            else -> Unit
        }
    }

    fun getTokenSend(): String {
        return getStoredToken()
    }

    fun getServerPushIdPublic(): String {
        return getStoredPushId()
    }

    /**
     * The send state is written before the check runs. If the user is not authorized, updateState
     * then turns it into a delete; otherwise a send job is scheduled.
     */
    fun refreshToken() {
        Timber.tag("[PUSH]").d("TokenPushRepository refreshToken")

        setStoredState(STATE_PUSH_SENDING_NEEDED)
        applicationScope.launch {
            updateTokenIfNeed()
        }
    }

    private fun createWorkRequest(workType: Int): OneTimeWorkRequest {
        Timber.tag("[PUSH]").d("TokenPushRepository createWorkRequest")

        val inputData = Data.Builder()
                .putInt("workTypeKey", workType)
                .build()

        // The job waits 10 seconds, runs only on a connected network, and on retry backs off
        // linearly from 60 seconds.
        return OneTimeWorkRequest.Builder(TokenPushSendDeleteWorker::class.java)
                .setInputData(inputData)
                .setInitialDelay(10, TimeUnit.SECONDS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 60, TimeUnit.SECONDS)
                .build()
    }

    /**
     * Each value is written with its own apply(). SharedPreferences makes each change visible in
     * memory at once and writes it to disk asynchronously.
     */
    fun setState(state: Int, serverPushId: String, serverPushLang: String, tokenSent: String) {
        setStoredState(state)
        setStoredPushId(serverPushId)
        setStoredPushLang(serverPushLang)
        setStoredToken(tokenSent)
    }

    private fun getPreferences(): SharedPreferences =
            ValsavoApplication.context.getSharedPreferences(PUSH_PREF_KEY, Context.MODE_PRIVATE)

    /**
     * The "" default means a missing key reads as an empty string, which updateState treats as
     * needing a resend.
     */
    private fun getStoredPushId(): String =
            getPreferences().getString(PUSH_ID_KEY, "")!!

    private fun setStoredPushId(value: String) {
        getPreferences().edit()
                .putString(PUSH_ID_KEY, value)
                .apply()
    }

    private fun getStoredPushLang(): String =
            getPreferences().getString(PUSH_LANG_KEY, "")!!

    private fun setStoredPushLang(value: String) {
        getPreferences().edit()
                .putString(PUSH_LANG_KEY, value)
                .apply()
    }

    private fun getStoredToken(): String =
            getPreferences().getString(PUSH_TOKEN_KEY, "")!!

    private fun setStoredToken(value: String) {
        getPreferences().edit()
                .putString(PUSH_TOKEN_KEY, value)
                .apply()
    }

    /**
     * A missing state reads as STATE_NOT_AUTHORIZED.
     */
    private fun getStoredState(): Int =
            getPreferences().getInt(PUSH_STATE_KEY, STATE_NOT_AUTHORIZED)

    private fun setStoredState(value: Int) {
        getPreferences().edit()
                .putInt(PUSH_STATE_KEY, value)
                .apply()
    }

    private fun getAuthApiRepository(): AuthApiRepository {
        return authApiRepository
    }

    private fun getDemoModePrefs(): DemoModePrefs {
        return demoModePrefs
    }
}
