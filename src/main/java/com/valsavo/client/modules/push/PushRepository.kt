/*
 * Keeps this device's push-token registration with the server in step with the user's login, using
 * a small state machine stored in private SharedPreferences. updatePushState reads the
 * authorization and demo-mode flags and moves the stored state to sending-needed or
 * deleting-needed. It then calls syncUserKey so the stored user key matches that state. sendToken
 * gets a Firebase token, posts it with the language and hardware id under the stored user key, and
 * on success records the sent state, language and server push id. deleteToken removes that push id
 * on the server, resets camera push and, on success, clears all stored values, so the stored state
 * shows which of the two calls is due.
 */
package com.valsavo.client.modules.push

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.messaging.FirebaseMessaging
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.models.PushTokenRequest
import com.valsavo.client.modules.authorization.AuthRepository
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamerasInteractor
import com.valsavo.client.modules.user_settings.UserSettingsHolder
import com.valsavo.client.repositories.HardwareRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.pushy.sdk.Pushy
import me.pushy.sdk.util.PushyAuthentication
import org.koin.core.component.inject
import timber.log.Timber
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object PushRepository {

    private const val PUSH_PREF_KEY = "pushPrefKey"
    private const val PUSH_STATE_KEY = "pushStateKey"
    private const val PUSH_AUTH_KEY = "pushUserKey"
    private const val PUSH_ID_KEY = "pushIdKey"
    private const val PUSH_LANG_KEY = "pushLangKey"
    const val STATE_NOT_AUTHORIZED = 1
    const val STATE_PUSH_SENDING_NEEDED = 2
    const val STATE_PUSH_SENT = 3
    const val STATE_PUSH_DELETING_NEEDED = 4
    const val STATE_PUSH_DELETED = 5

    private const val PUSH_TYPE_FIREBASE = "android"
    private const val PUSH_TYPE_LAUNCHER = "tablet"
    private const val PUSH_TYPE_INTERCOM = "tablet_intercom"


    private val camerasInteractor: FenrofenCamerasInteractor by Di.inject()
    /**
     * Built when the object is first touched, so ValsavoApplication.mContext must already be set
     * by then.
     */
    private val preferences: SharedPreferences = ValsavoApplication.mContext.getSharedPreferences(PUSH_PREF_KEY, Context.MODE_PRIVATE)

    private fun getPlatformType(): String {
        return PUSH_TYPE_FIREBASE
    }

    private fun getLanguageCode(): String {
        // Every language other than "ru" maps to "en", so switching from German to French sends
        // nothing, while switching from English to Russian triggers a resend in updatePushState.
        return if (Locale.getDefault().language == "ru") "ru" else "en"
    }

    /**
     * Turns the Firebase Task callback into a suspend call; a failed task resumes with null
     * instead of throwing.
     */
    private suspend fun getFirebaseToken() = suspendCoroutine<String?> { continuation ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                continuation.resume(task.result)
            } else {
                continuation.resume(null)
            }
        }
    }

    private fun getCamerasInteractor(): FenrofenCamerasInteractor {
        return camerasInteractor
    }


    // Returns the Pushy device token, or an empty string after starting registration.
    private suspend fun getPushyToken(): String {
        val context = ValsavoApplication.mContext

        return if (Pushy.isRegistered(context)) {
            PushyAuthentication.getDeviceCredentials(context).token
        } else {
            PushInteractor().registerPushyUserIfNeeded()
            ""
        }
    }

    suspend fun getToken(): String? {
        val fireBaseToken = getFirebaseToken()

        // A null token and an empty token both make this return null.
        if (fireBaseToken?.isNotEmpty() == true) {
            Timber.d("Push token: $fireBaseToken")
            return fireBaseToken
        }
        return null
    }

    suspend fun registerPushyUserIfNeed() {
        withContext(Dispatchers.IO) {
            Timber.d("BuildConfig.firebaseEnabled true Pushy.isRegistered ${Pushy.isRegistered(ValsavoApplication.mContext)}")
        }
    }

    /**
     * A missing id reads as "", which updatePushState treats as needing a resend.
     */
    private fun getPushId() = preferences.getString(PUSH_ID_KEY, "")!!

    private fun getPushLang() = preferences.getString(PUSH_LANG_KEY, "")!!

    private fun savePushId(pushId: String) {
        preferences.edit().putString(PUSH_ID_KEY, pushId).apply()
    }

    private fun savePushLang(lang: String) {
        preferences.edit().putString(PUSH_LANG_KEY, lang).apply()
    }

    /**
     * Runs only after a successful server delete; blanking the key, id and language leaves nothing
     * stale for the next login.
     */
    private fun clearToken() {
        savePushState(STATE_PUSH_DELETED)
        saveUserKey("")
        savePushId("")
        savePushLang("")
        Timber.d("token deleted!")
    }

    /**
     * Language and pushId come from the server's reply, not the request; deleteToken uses the
     * pushId, and updatePushState compares both.
     */
    private fun onTokenSent(pushToken: PushToken) {
        savePushState(STATE_PUSH_SENT)
        savePushLang(pushToken.lang)
        savePushId(pushToken.pushId)
        Timber.d("token sent! pushId: ${getPushId()} pushToken: ${pushToken.token}")
    }

    /**
     * STATE_PUSH_DELETING_NEEDED has no branch, so the previous user's key is kept and deleteToken
     * can still authenticate as the user who registered the token.
     */
    private fun syncUserKey() {
        when (getPushState()) {
            STATE_PUSH_SENT, STATE_PUSH_SENDING_NEEDED -> {
                saveUserKey(AuthRepository.getAuthHeader())
            }
            STATE_PUSH_DELETED, STATE_NOT_AUTHORIZED -> {
                saveUserKey("")
            }
        }
    }

    suspend fun sendToken() {
        // The token may be null when Firebase fails; it is sent as is.
        val pushToken = PushTokenRequest(
            getPlatformType(), getToken(),
            getLanguageCode(), 0, HardwareRepository.getHardwareId(ValsavoApplication.mContext)
        )
        val resp = RetrofitService.push.sendToken(
                getUserKey(), pushToken)

        // Throwing before onTokenSent leaves the stored state unchanged, so the send stays
        // pending.
        if (!resp.isSuccessful) {
            throw IllegalStateException("Response from sending token to server unsuccessfull! ${resp.code()}")
        }

        // A successful reply must carry a body, parsed as PushToken.
        onTokenSent(resp.body()!!)
    }

    suspend fun deleteToken() {
        val resp = RetrofitService.push.deleteToken(getUserKey(), getPushId())
        // Runs before the response check, so camera push is reset even when the server call fails.
        getCamerasInteractor().resetPush()

        if (!resp.isSuccessful) {
            throw IllegalStateException("Deliting fb token fail ${resp.code()}")
        }
        // Reached only on success; on failure the state stays as it was and the delete can be
        // retried.
        clearToken()
    }

    /**
     * With no stored key, this falls back to the current auth header.
     */
    fun getUserKey(): String = preferences.getString(PUSH_AUTH_KEY, AuthRepository.getAuthHeader())!!

    fun saveUserKey(userKey: String) {
        preferences.edit().putString(PUSH_AUTH_KEY, userKey).apply()
    }

    /**
     * A fresh install reads STATE_NOT_AUTHORIZED.
     */
    fun getPushState() = preferences.getInt(PUSH_STATE_KEY, STATE_NOT_AUTHORIZED)

    fun savePushState(state: Int) {
        preferences.edit().putInt(PUSH_STATE_KEY, state).apply()
    }

    // Moves the push state to sending or deleting depending on the current authorization.
    fun updatePushState() {
        val isAppAuthorized = AuthRepository.isAuthorized()
        // Demo mode counts as logged out for push.
        val deviceIsAuthorized = isAppAuthorized && !UserSettingsHolder.isDemoModeEnabled
        when (getPushState()) {
            STATE_PUSH_SENT -> {
                when {
                    !deviceIsAuthorized -> {
                        savePushState(STATE_PUSH_DELETING_NEEDED)
                    }
                    // Example: the token was sent with "en" and the locale is now Russian, so "en"
                    // != "ru" and a resend is needed.
                    getPushLang() != getLanguageCode() || getPushId().isEmpty() -> {
                        savePushState(STATE_PUSH_SENDING_NEEDED)
                    }
                    else -> {}
                }
            }
            STATE_PUSH_SENDING_NEEDED -> {
                if (!deviceIsAuthorized) {
                    savePushState(STATE_PUSH_DELETING_NEEDED)
                }
            }
            // If the user logs in again while a delete is still pending, the state goes straight
            // back to sending and the delete is skipped.
            STATE_PUSH_DELETED, STATE_NOT_AUTHORIZED, STATE_PUSH_DELETING_NEEDED -> {
                if (deviceIsAuthorized) {
                    savePushState(STATE_PUSH_SENDING_NEEDED)
                }
            }
        }
        // Run after the transition, so a change from sent to deleting-needed keeps the old key.
        syncUserKey()
    }
}
