/*
 * Keeps the device's push-token registration in step with login and demo mode, storing the state,
 * the auth header, and the server's language and id in private SharedPreferences. updateState
 * moves the state machine and then refreshes the stored auth header. sendToken posts the Firebase
 * token with the current language and, on success, tokenSent records state STATE_PUSH_SENT with
 * the returned language and id. deleteToken removes the token by its stored id, and tokenDeleted
 * resets everything to STATE_PUSH_DELETED.
 */
package com.valsavo.client.repositories

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.firebase.iid.FirebaseInstanceId
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.models.PushTokenRequest
import com.valsavo.client.data_layer.holders.UserSettingsHolder
import com.valsavo.client.model.entity.PushToken
import io.reactivex.Completable
import io.reactivex.Single
import me.pushy.sdk.Pushy
import me.pushy.sdk.util.PushyAuthentication
import retrofit2.HttpException
import java.util.Locale
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import org.koin.core.component.get

object PushRepository {

    private const val PUSH_PREF_KEY = "pushPrefKey"
    private const val PUSH_AUTH_KEY = "pushUserKey"
    private const val PUSH_STATE_KEY = "pushStateKey"
    private const val PUSH_LANG_KEY = "pushLangKey"
    private const val PUSH_ID_KEY = "pushIdKey"

    private const val PUSH_TYPE_LAUNCHER = "tablet"
    private const val PUSH_TYPE_INTERCOM = "tablet_intercom"
    private const val PUSH_TYPE_FIREBASE = "android"

    private val preferences: SharedPreferences =
        ValsavoApplication.mContext.getSharedPreferences(PUSH_PREF_KEY, Context.MODE_PRIVATE)
    /**
     * When nothing is stored, the getter falls back to the current auth header. Once tokenDeleted
     * or updateAuth stores "", that empty value is returned instead.
     */
    var auth: String
        get() = preferences.getString(PUSH_AUTH_KEY, AuthRepository.getAuthHeader())
        set(value) = preferences.edit().putString(PUSH_AUTH_KEY, value).apply()
    /**
     * A fresh install reads STATE_NOT_AUTHORIZED until a state is first written.
     */
    var state: Int
        get() = preferences.getInt(PUSH_STATE_KEY, STATE_NOT_AUTHORIZED)
        set(value) = preferences.edit().putInt(PUSH_STATE_KEY, value).apply()
    val token: String
        get() = firebaseToken
    /**
     * The language the server last confirmed. It is empty until a send succeeds and is cleared
     * again on deletion.
     */
    private var serverPushLang: String
        get() = preferences.getString(PUSH_LANG_KEY, "")
        set(value) = preferences.edit().putString(PUSH_LANG_KEY, value).apply()
    /**
     * The id the server gave the token. deleteToken needs it, and updateState treats an empty
     * value as not registered.
     */
    private var serverPushId: String
        get() = preferences.getString(PUSH_ID_KEY, "")
        set(value) = preferences.edit().putString(PUSH_ID_KEY, value).apply()

    const val STATE_NOT_AUTHORIZED = 1
    const val STATE_PUSH_SENDING_NEEDED = 2
    const val STATE_PUSH_SENT = 3
    const val STATE_PUSH_DELETING_NEEDED = 4
    const val STATE_PUSH_DELETED = 5

    fun registerPushyUserIfNeed(): Completable {
        return Completable.complete()
    }

    /**
     * Each call makes at most one step. For example, in STATE_PUSH_SENT while logged in and not in
     * demo mode, with a stored language of "en" and a device now in Russian, the state moves to
     * STATE_PUSH_SENDING_NEEDED so the token is sent again with "ru".
     */
    fun updateState() {

        val hasAuthAndNotDemo = AuthRepository.isAuthorized() && !UserSettingsHolder.isDemoModeEnabled

        when (state) {
            STATE_NOT_AUTHORIZED -> {
                if (hasAuthAndNotDemo) {
                    state = STATE_PUSH_SENDING_NEEDED
                }
            }
            STATE_PUSH_SENDING_NEEDED -> {
                // there is nothing to change, cause push is in progress!
                if (hasAuthAndNotDemo.not()) state = STATE_PUSH_DELETING_NEEDED
            }
            STATE_PUSH_SENT -> {
                when {
                    hasAuthAndNotDemo.not() -> state = STATE_PUSH_DELETING_NEEDED
                    serverPushLang != currentLang || serverPushId.isEmpty() -> state = STATE_PUSH_SENDING_NEEDED
                }
            }
            // A token that is pending deletion or already deleted goes back to sending as soon as
            // the user is authorized outside demo mode.
            STATE_PUSH_DELETING_NEEDED, STATE_PUSH_DELETED -> {
                if (hasAuthAndNotDemo) state = STATE_PUSH_SENDING_NEEDED
            }
        }

        // This runs after the transition so the stored header matches the new state.
        updateAuth()
    }

    private fun updateAuth() {
        when (state) {
            // STATE_PUSH_DELETING_NEEDED is not listed, so the header that registered the token is
            // kept for the delete call.
            STATE_NOT_AUTHORIZED, STATE_PUSH_DELETED -> auth = ""
            STATE_PUSH_SENDING_NEEDED, STATE_PUSH_SENT -> auth = AuthRepository.getAuthHeader()
        }
    }

    fun sendToken() : Single<PushToken> {
        // The v4 call returns a Response; a non-2xx reply is raised as HttpException, as an Rx call does.
        return rxSingle {
            val pushToken = PushTokenRequest(
                pushType = pushType, token = token, lang = currentLang,
                has_zoom = 0, hardwareId = HardwareRepository.getHardwareId(ValsavoApplication.context)
            )
            // On success the body is assumed non-null and carries the language and id saved by
            // tokenSent.
            Di.get<RetrofitService>().pushV4.sendToken(auth, pushToken).let { if (it.isSuccessful) it.body()!! else throw HttpException(it) }
        }
            .doOnSuccess { tokenSent(it) }
    }

    internal fun tokenSent(pushToken: PushToken) {
        state = STATE_PUSH_SENT
        serverPushLang = pushToken.lang
        serverPushId = pushToken.id
        Log.d("PushToken", "token sent! pushId: $serverPushId pushToken: ${FirebaseInstanceId.getInstance().token}")
    }

    fun deleteToken() : Completable{
        // The request uses the stored auth and server id, not the current login.
        return rxCompletable { Di.get<RetrofitService>().pushV4.deleteToken(auth, serverPushId).let { if (!it.isSuccessful) throw HttpException(it) } }
            .doOnComplete{ tokenDeleted() }
            .doOnError { error ->
                if (error is HttpException && error.code() < 500) {
                    Log.d("PushToken", "token deleting error: ${error.code()} ${error.message()}")
                    tokenDeleted()
                }
            }
    }

    internal fun tokenDeleted() {
        state = STATE_PUSH_DELETED
        auth = ""
        serverPushLang = ""
        serverPushId = ""
        Log.d("PushToken", "token deleted!")
    }

    private val pushType: String
        get() = PUSH_TYPE_FIREBASE

    private val pushyToken: String
        get() {
            var deviceCredentials = ""

            if (Pushy.isRegistered(ValsavoApplication.context)) {
                deviceCredentials = PushyAuthentication.getDeviceCredentials(ValsavoApplication.context).token
            }
            return deviceCredentials
        }
    /**
     * This throws if Firebase has no token yet, and that happens inside sendToken's rxSingle.
     */
    private val firebaseToken: String
        get() = FirebaseInstanceId.getInstance().token!!

    private val currentLang: String
        get() = Locale.getDefault().let {
            // Any language other than Russian maps to "en". For example, "de" gives "en".
            if (it.language != "ru") "en" else "ru"
        }
}
