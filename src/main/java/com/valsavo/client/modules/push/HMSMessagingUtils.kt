/*
 * Manages Huawei Mobile Services push for the app. It decides whether Huawei or Google tokens are
 * used, signs in anonymously, fetches or deletes the HMS token, and subscribes to topics. On
 * startup, startHuaweiMessaging checks availability and the token choice, signs in, then launches
 * getToken, which hands off to sendTokenToServer and TokenPushRepository.refreshToken(). The
 * choice is a boolean in the "UserSettings" shared preferences: setHuaweiToken writes it and
 * isHuaweiToken reads it. The Koin-backed properties supply the Context and the "systemUser" flag
 * each time they are read.
 */
package com.valsavo.client.modules.push

import android.app.Activity
import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.agconnect.AGConnectOptionsBuilder
import com.huawei.agconnect.auth.AGConnectAuth
import com.huawei.agconnect.auth.SignInResult
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hmf.tasks.Task
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.common.ApiException
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.notification.push.tokens.TokenPushRepository
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

object HMSMessagingUtils {
    /**
     * Preference key for the stored token choice. While it is absent, isHuaweiToken falls back to
     * a default computed from service availability and the system-user flag.
     */
    private const val HUAWEI_TOKEN_SWITCH: String = "huawei_token_switch"

    // Each access resolves a fresh Koin lookup
    private val contextLazy: Context
        get() = object : KoinComponent {
            val value: Context by inject()
        }.value

    /**
     * Resolved through Koin under the "systemUser" qualifier on every read, like contextLazy, so
     * isHuaweiToken may read it twice in one call.
     */
    private val systemUserFlag: Boolean
        get() = object : KoinComponent {
            val value: Boolean = get(named("systemUser"))
        }.value

    /**
     * Called by deleteToken after the HMS token is deleted. It only logs.
     */
    internal fun onTokenDeleted() {
        Timber.tag("HMSMessagingService").i("delete token from server.")
    }
    /**
     * Reads the app id from the AGConnect options and asks HmsInstanceId for a token with scope
     * "HCM". A null or empty token skips the server refresh. Only ApiException is caught here; any
     * other exception reaches applicationScope.
     */
    internal fun getToken(): Job = applicationScope.launch {
        try {
            Timber.tag("HMSMessagingService").i("getToken")
            val appId = AGConnectOptionsBuilder().build(ValsavoApplication.context).getString("client/app_id")
            Timber.tag("HMSMessagingService").i("appId " + appId)
            val token = HmsInstanceId.getInstance(ValsavoApplication.context).getToken(appId, "HCM")
            Timber.tag("HMSMessagingService").i("get token:$token")
            if (!token.isNullOrEmpty()) {
                sendTokenToServer(token)
            }
        } catch (e: ApiException) {
            Timber.tag("HMSMessagingService").e("get token failed, $e")
        }
    }
    /**
     * The token is only logged. The server update comes from TokenPushRepository.refreshToken(),
     * which takes no argument. refreshedTokenToServer does the same.
     */
    internal fun sendTokenToServer(token: String) {
        Timber.tag("HMSMessagingService").i("sending token to server. token:" + token)
        TokenPushRepository.refreshToken()
    }

    /**
     * Reports the anonymous sign-in outcome through the callback: true from the success listener,
     * false from the failure listener.
     */
    private fun signInAnonymously2(callback: (Boolean) -> Unit) {
        AGConnectAuth.getInstance().signInAnonymously()
            .addOnSuccessListener { signInResult -> onSignInSuccess(callback, signInResult) }
            .addOnFailureListener { exception -> onSignInFailure(callback, exception) }
    }

    private fun onSignInSuccess(
        callback: (Boolean) -> Unit,
        signInResult: SignInResult
    ) {
        AGConnectAuth.getInstance().currentUser
        callback(true)
    }

    private fun onSignInFailure(callback: (Boolean) -> Unit, exception: Exception) {
        // 登录异常处理。
        callback(false)
    }

    /**
     * 退订结果回调响应函数
     *
     * @param task Task<Void> task Task instance and no data is returned.
     */
    private fun onUnsubscribeComplete(task: Task<*>) {
        if (task.isSuccessful) {
            Timber.tag("HMSMessagingService").i("unsubscribe topic successfully")
        } else {
            Timber.tag("HMSMessagingService").e("subscribe topic failed, return value is %s", task.exception.message)
        }
    }

    /**
     * 订阅结果回调函数
     *
     * @param task Task<Void> task Task instance and no data is returned.
     */
    private fun onSubscribeComplete(task: Task<*>) {
        if (task.isSuccessful) {
            Timber.tag("HMSMessagingService").i("subscribe topic successfully")
        } else {
            Timber.tag("HMSMessagingService").e("subscribe topic failed, return value is %s", task.exception.message)
        }
    }

    /**
     * 注销token
     */
    fun deleteToken(): Job = applicationScope.launch {
        try {
            Timber.tag("HMSMessagingService").i("deleteToken")
            // Reads the app id through AGConnectServicesConfig, whereas getToken and getTokenSync
            // use AGConnectOptionsBuilder. onTokenDeleted runs only if deleteToken does not throw.
            val appId = AGConnectServicesConfig.fromContext(ValsavoApplication.context)
                .getString("client/app_id")
            HmsInstanceId.getInstance(ValsavoApplication.context).deleteToken(appId, "HCM")
            onTokenDeleted()
            Timber.tag("HMSMessagingService").i("deleteToken success.")
        } catch (e: ApiException) {
            Timber.tag("HMSMessagingService").e("deleteToken failed." + e)
        }
    }

    /**
     * Does the same lookup as getToken but returns the token instead of sending it. Work runs on
     * Dispatchers.IO, and runCatching turns any thrown exception into a logged failure and a null
     * result. An empty token also yields null.
     */
    suspend fun getTokenSync(): String? = withContext(Dispatchers.IO) {
        return@withContext runCatching {
            Timber.tag("HMSMessagingService").i("getToken")
            val appId = AGConnectOptionsBuilder().build(ValsavoApplication.context).getString("client/app_id")
            Timber.tag("HMSMessagingService").i("appId " + appId)
            val token = HmsInstanceId.getInstance(ValsavoApplication.context).getToken(appId, "HCM")
            Timber.tag("HMSMessagingService").i("get token:$token")
            if (!token.isNullOrEmpty()) {
                token
            } else {
                null
            }
        }.onFailure { e ->
            Timber.tag("HMSMessagingService").e("get token failed, $e")
        }.getOrNull()
    }

    /**
     * Returns false only for the three listed result codes; every other code counts as available.
     * NoClassDefFoundError is caught for when the Play services classes are not present at
     * runtime.
     */
    fun googleServiceAvailable(context: Context): Boolean {
        return try {
            !listOf(
                ConnectionResult.SERVICE_DISABLED,
                ConnectionResult.SERVICE_MISSING,
                ConnectionResult.SERVICE_INVALID,
            )
                .contains(
                    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                )
        } catch (e: NoClassDefFoundError) {
            false
        }
    }

    /**
     * Every result code other than the two listed counts as available. Unlike
     * googleServiceAvailable, no exception is caught here.
     */
    fun huaweiServiceAvailable(context: Context): Boolean {
        // Result codes treated as unavailable
        return !listOf(
            3,
            9,
        ).contains(
            HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context)
        )
    }

    /**
     * With no stored value, the default is true only when Google services are unavailable and the
     * user is not a system user. A stored false is overridden to true when the user is not a
     * system user, Huawei services are available and Google services are not. For example, stored
     * false with Google missing and Huawei present returns true. A system user always gets the
     * stored value.
     */
    fun isHuaweiToken(): Boolean {
        val isHuaweiToken = contextLazy
            .getSharedPreferences(
                "UserSettings",
                Context.MODE_PRIVATE
            )
            .getBoolean(HUAWEI_TOKEN_SWITCH, !googleServiceAvailable(contextLazy) && !systemUserFlag)
        return if (isHuaweiToken || systemUserFlag
            || !huaweiServiceAvailable(contextLazy) || googleServiceAvailable(contextLazy)
        ) isHuaweiToken else true
    }

    fun refreshedTokenToServer(token: String) {
        Timber.tag("HMSMessagingService").i("refresh token to server. token:" + token)
        TokenPushRepository.refreshToken()
    }

    /**
     * Any failure while toggling HMS auto-init is swallowed, so the preference is still written.
     * apply() writes asynchronously, but later reads in this process see the new value. The token
     * refresh runs last, after the choice is stored.
     */
    fun setHuaweiToken(value: Boolean) {
        val settings = contextLazy
            .getSharedPreferences(
                "UserSettings",
                Context.MODE_PRIVATE
            )
        runCatching {
            ValsavoApplication.mHmsMessaging.isAutoInitEnabled = value
        }
        settings.edit().putBoolean(HUAWEI_TOKEN_SWITCH, value).apply()
        TokenPushRepository.refreshToken()
    }

    /**
     * return exits startHuaweiMessaging itself, because runCatching is inline. It stops early when
     * Huawei services are unavailable or Huawei tokens are not selected. Only exceptions thrown
     * before sign-in completes are caught; errors inside the later callback are not.
     */
    fun startHuaweiMessaging(activity: Activity) {
        runCatching {
            if (!huaweiServiceAvailable(activity) || !isHuaweiToken()) {
                return
            }
            // The callback ignores ready, so getToken is launched whether sign-in succeeded or
            // failed.
            signInAnonymously2 { ready ->
                HuaweiApiAvailability.getInstance().getHuaweiServicesReady(activity)
                getToken()
            }
        }
    }

    /**
     * The launch returns at once. The catch covers only exceptions thrown while starting the
     * subscription; the outcome is logged later by onSubscribeComplete. A null topic is passed
     * through unchanged.
     */
    fun subscribe(topic: String?): Job = applicationScope.launch {
        try {
            Timber.tag("HMSMessagingService").i("subscribe")
            ValsavoApplication.mHmsMessaging.subscribe(topic).addOnCompleteListener { task: Task<*> ->
                onSubscribeComplete(task)
            }
        } catch (e: Exception) {
            Timber.tag("HMSMessagingService").e("subscribe failed, catch exception : %s", e.message)
        }
    }

    /**
     * Unlike subscribe, this runs on the calling thread and returns nothing to wait on. The
     * outcome is logged by onUnsubscribeComplete.
     */
    fun unsubscribe(topic: String?) {
        try {
            Timber.tag("HMSMessagingService").i("unsubscribe")
            ValsavoApplication.mHmsMessaging.unsubscribe(topic).addOnCompleteListener { task: Task<*> ->
                onUnsubscribeComplete(task)
            }
        } catch (e: Exception) {
            Timber.tag("HMSMessagingService").e("subscribe failed, catch exception : %s", e.message)
        }
    }
}
