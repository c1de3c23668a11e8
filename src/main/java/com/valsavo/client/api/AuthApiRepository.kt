/*
 * Manages the client's cloud OAuth session and its link to the IoT authorization layer, keeping
 * tokens in a private SharedPreferences file. Password login (authorize with phone and password)
 * sends a PKCE S256 challenge and a random state, then exchanges the returned code for tokens.
 * saveCredentials writes those tokens, and the refresh path writes them again later. Each setter
 * writes one key and records a tag through FirebaseApiAnalytics.logLogoutFrom. The access-token
 * and token-type setters also rebuild the cached Authorization header. Separate methods detect and
 * remove a legacy login stored in the default preferences, and others fetch IoT tokens or codes
 * through IOTApi.
 */
package com.valsavo.client.api

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import androidx.preference.PreferenceManager

import com.valsavo.android.iot.api.authorization.codeEmailRequest
import com.valsavo.android.iot.api.authorization.codeRequest
import com.valsavo.android.iot.api.authorization.emailByCodeTokenRequest
import com.valsavo.android.iot.api.authorization.emailTokenRequest
import com.valsavo.android.iot.api.authorization.phoneTokenRequest
import com.valsavo.android.iot.api.authorization.writeAuthorizationData
import com.valsavo.android.iot.api.authorization.entity.AuthorizationResponse
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.client.api.apis.AuthApi
import com.valsavo.client.api.apis.IotApi
import com.valsavo.client.api.models.auth.AccessTokenRefreshRequest
import com.valsavo.client.api.models.auth.AccessTokenRequest
import com.valsavo.client.api.models.auth.AccessTokenResponse
import com.valsavo.client.api.models.auth.AuthorizeByIotRequest
import com.valsavo.client.api.models.auth.AuthorizeRequest
import com.valsavo.client.api.models.auth.CloudToIotAuthRequest
import com.valsavo.client.uid.HardwareRepository

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.TimeUnit

import org.apache.commons.codec.binary.StringUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import retrofit2.HttpException
import retrofit2.Response

import timber.log.Timber

/**
 * Is a KoinComponent so that both API clients can be injected by delegate rather than passed to
 * the constructor.
 */
class AuthApiRepository(
    private val DEBUG: Boolean,
    private val mDemoModePrefs: DemoModePrefs,
    private val hardwareRepository: HardwareRepository,
    val context: Context
) : KoinComponent {
    val auth: AuthApi by inject()
    val iot: IotApi by inject()

    /**
     * Built once from stored values, so it is "Bearer " when nothing is stored yet; afterwards
     * only setTokenType and setAccessToken rebuild it, and clearAuthPref leaves it as is.
     */
    private var mAuthHeader = "$tokenType $accessToken"
    fun getAuthHeader(): String = mAuthHeader

    private val authPreferences: SharedPreferences
            get() = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val defaultPreferences: SharedPreferences
            get() = PreferenceManager.getDefaultSharedPreferences(context)

    private val accessToken: String
            get() = authPreferences.getString(ACCESS_TOKEN_KEY, "")!!
    private val refreshToken: String
            get() = authPreferences.getString(REFRESH_TOKEN_KEY, "")!!
    private val tokenType: String
            get() = authPreferences.getString(TOKEN_TYPE_KEY, "Bearer")!!
    /**
     * Holds an absolute epoch time in milliseconds, not a duration; 0 when unset.
     */
    private val expiresIn: Long
            get() = authPreferences.getLong(TOKEN_EXPIRES_IN_KEY, 0)
    // The same PKCE verifier is used for the challenge and the token request
    private val codeVerifier: String by lazy { generateCodeVerifier() }
    /**
     * Recomputed on every read, but always gives the same result, because it hashes the one lazily
     * created verifier.
     */
    private val codeChallenge: String
            get() = createCodeChallenge()

    /**
     * Read from the private auth file; the legacy flag with the same key in the default
     * preferences is a separate value.
     */
    val authorized: Boolean
            get() = authPreferences.getBoolean(AUTHORIZED_KEY, false)
    val phone: String
            get() = authPreferences.getString(PHONE_KEY, "") ?: ""

    /**
     * Hashes the ASCII bytes of the verifier with SHA-256 and encodes the 32-byte digest as
     * URL-safe Base64 with no padding or wrapping, which gives 43 characters.
     */
    private fun createCodeChallenge(): String {
        val bytes = codeVerifier.toByteArray(charset("US-ASCII"))
        val messageDigest = MessageDigest.getInstance("SHA-256")

        messageDigest.update(bytes, 0, bytes.size)
        val digest = messageDigest.digest()

        return StringUtils.newStringUsAscii(Base64.encode(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
    }

    /**
     * 32 random bytes from SecureRandom, encoded without padding, always give a 43-character
     * verifier.
     */
    private fun generateCodeVerifier(): String {
        val sr = SecureRandom()
        val code = ByteArray(32)
        sr.nextBytes(code)
        return Base64.encodeToString(code, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    /**
     * Returns quietly when IOTApi has no config or the body is null, and a failed response is only
     * logged, so callers learn nothing from the return.
     */
    private suspend fun getIotTokensByCloud() {
        val config = IOTApi.config ?: return
        val response = iot.getIotTokens(CloudToIotAuthRequest(config.clientId))
        if (response.isSuccessful) {
            Timber.i("Successfully getting iot tokens")
            IOTApi.writeAuthorizationData(response.body() ?: return)
        } else {
            Timber.w("Fail getting iot tokens with code ${response.code()}")
        }
    }

    /**
     * The random UUID state must come back unchanged; any mismatch throws before the code is
     * exchanged.
     */
    suspend fun authorize(phone: String, password: String): AccessTokenResponse {
        val state = UUID.randomUUID().toString()
        val response = auth.authorize(
            AuthorizeRequest(
                RESPONSE_TYPE,
                CLIENT_ID,
                "rbtk://path",
                state,
                codeChallenge,
                CODE_CHALLENGE_METHOD,
                phone,
                password,
                hardwareRepository.getHardwareId()
            )
        )
        if (state != response.state) {
            throw Exception("CSRF Tokens doesn't match")
        }
        // The response code is exchanged together with the same verifier whose challenge was just
        // sent.
        return requestCloudAccessTokenWithCode(phone, response.code)
    }

    private suspend fun requestCloudAccessTokenWithCode(phone: String, code: String): AccessTokenResponse {
        val response = auth.getAccessToken(
            AccessTokenRequest(
                GRANT_TYPE_AUTHORIZATION,
                CLIENT_ID,
                code,
                codeVerifier,
                ""
            )
        )
        FirebaseApiAnalytics.logLogoutFrom("req_set_cl_access_tkn_withcode")
        // Passes the login phone explicitly so that the stored phone is replaced by the one used
        // to sign in.
        saveCredentials(response.tokenType, response.expiresIn, response.accessToken, response.refreshToken, phone)
        return response
    }

    /**
     * Any exception, network or HTTP, is caught and turned into false, and the stored tokens are
     * then left untouched.
     */
    private suspend fun requestCloudAccessTokenWithRefresh(): Boolean {
        try {
            val response = auth.getRefreshedAccessToken(
                AccessTokenRefreshRequest(
                    GRANT_TYPE_REFRESH,
                    CLIENT_ID,
                    refreshToken
                )
            )

            FirebaseApiAnalytics.logLogoutFrom("req_set_cl_access_tkn_withrefresh")
            // Omits phone, so the default keeps the phone already stored.
            saveCredentials(response.tokenType, response.expiresIn, response.accessToken, response.refreshToken)
            return true
        } catch (e: Exception) {
            Timber.e(e)
            FirebaseApiAnalytics.logLogoutFrom("req_set_cl_access_tkn_withrefresh_error")
            return false
        }
    }

    private fun setAccessToken(value: String) {
        authPreferences.edit().apply {
            putString(ACCESS_TOKEN_KEY, value)
            apply()
        }
        if (value.isEmpty()) {
            FirebaseApiAnalytics.logLogoutFrom("set_access_tkn_empty")
        } else {
            FirebaseApiAnalytics.logLogoutFrom("set_access_tkn_notempty")            
        }
        // Reads tokenType back from preferences, which already holds any value just put, because
        // apply updates the in-memory map at once.
        mAuthHeader = "$tokenType $value"
    }

    private fun setExpiresIn(value: Long) {
        authPreferences.edit().apply {
            putLong(TOKEN_EXPIRES_IN_KEY, value)
            apply()
        }
        if (value > 0) {
            FirebaseApiAnalytics.logLogoutFrom("set_expire_in_valid")
        } else {
            FirebaseApiAnalytics.logLogoutFrom("set_expire_in_invalid")
        }
    }

    private fun setRefreshToken(value: String) {
        authPreferences.edit().apply {
            putString(REFRESH_TOKEN_KEY, value)
            apply()
        }
        if (value.isEmpty()) {
            FirebaseApiAnalytics.logLogoutFrom("set_refr_tkn_empty")
        } else {
            FirebaseApiAnalytics.logLogoutFrom("set_refr_tkn_notempty")            
        }  
    }

    private fun setTokenType(value: String) {
        authPreferences.edit().apply {
            putString(TOKEN_TYPE_KEY, value)
            apply()
        }
        if (value.isEmpty()) {
            FirebaseApiAnalytics.logLogoutFrom("set_access_tkn_type_empty")
        } else {
            FirebaseApiAnalytics.logLogoutFrom("set_access_tkn_type_notempty")
        }
        // Combines the new type with the access token stored at this moment; saveCredentials calls
        // setAccessToken right after, so the header ends up with both new values.
        mAuthHeader = "$value $accessToken"
    }

    /**
     * Exchanges an IoT bearer token for cloud tokens and returns them without saving, so the
     * caller must pass them to saveCredentials; a missing body throws HttpException.
     */
    suspend fun authorize(iotToken: String): AccessTokenResponse {
        val response = auth.authorize(AuthorizeByIotRequest("Bearer $iotToken", CLIENT_ID))
        val body = response.body() ?: throw HttpException(response)
        Timber.i("Успешно получили токен cloud")
        return body
    }

    /**
     * Demo mode alone makes isCloudAuthorized true, so the non-empty token checks are what block a
     * refresh without real tokens.
     */
    fun canUpdateTokens(): Boolean {
        return !requiresOAuthMigration() && isCloudAuthorized() && accessToken.isNotEmpty() && refreshToken.isNotEmpty()
    }

    suspend fun checkAndAuthorizeIOTIfNeed() {
        if (IOTApi.isAuthorized()) {
            Timber.i("Has active iot authorization")
        } else {
            getIotTokensByCloud()
        }
    }

    suspend fun checkIotCode(phone: String, code: String): AuthorizationResponse {
        val response = IOTApi.phoneTokenRequest(phone, code)
        Timber.i("Успешно получили токен iot")
        return response.body() ?: throw HttpException(response)
    }

    suspend fun checkIotEmailCode(email: String, code: String): AuthorizationResponse {
        val response = IOTApi.emailByCodeTokenRequest(email, code)
        Timber.i("Успешно получили токен iot")
        return response.body() ?: throw HttpException(response)
    }

    suspend fun checkIotEmailPassword(email: String, password: String): AuthorizationResponse {
        val response = IOTApi.emailTokenRequest(email, password)
        Timber.i("Успешно получили токен iot")
        return response.body() ?: throw HttpException(response)
    }

    fun clearAuthPref() {
        // Removes every key in the auth file, including the phone and the authorized flag, but not
        // the legacy keys in the default preferences.
        authPreferences.edit().clear().apply()
    }

    suspend fun getIotCallCode(phone: String): Response<Void> {
        // Same request as getIotSmsCode, but with "call" and 4 passed instead of the defaults.
        return IOTApi.codeRequest(phone, "call", 4)
    }

    suspend fun getIotEmailCode(email: String): Response<Void> {
        return IOTApi.codeEmailRequest(email)
    }

    suspend fun getIotSmsCode(phone: String): Response<Void> {
        return IOTApi.codeRequest(phone)
    }

    /**
     * True in any one of three cases: the stored flag is set, demo mode is on, or a legacy login
     * still awaits migration.
     */
    fun isCloudAuthorized(): Boolean {
        return authorized || mDemoModePrefs.isDemoModeEnabled() || requiresOAuthMigration()
    }

    /**
     * Compares now against the stored absolute deadline, so a missing value (0) always counts as
     * expired.
     */
    fun isTokenExpired(): Boolean {
        val current = System.currentTimeMillis()
        return current > expiresIn
    }

    /**
     * Removes the legacy keys only when both are present, and never touches the auth file.
     */
    fun migratedToOAuth() {
        if (defaultPreferences.contains(USER_DATA_KEY) && defaultPreferences.contains(AUTHORIZED_KEY)) {
            FirebaseApiAnalytics.logLogoutFrom("migr_to_oauth_del_tkn_from_default_pref")
            defaultPreferences.edit()
                    .remove(USER_DATA_KEY)
                    .remove(AUTHORIZED_KEY)
                    .apply()
        }
    }

    fun requiresOAuthMigration(): Boolean {
        // A legacy login counts as unmigrated only while the new storage has no access token; the
        // first saved token ends this state.
        return defaultPreferences.getBoolean(AUTHORIZED_KEY, false) && accessToken.isEmpty()
    }

    /**
     * Strips any "Basic " prefix, Base64-decodes the rest and splits at the first colon only, so
     * "79001234567:pa:ss" gives ("79001234567", "pa:ss"); the decoded text must contain a colon.
     */
    fun retrievePhoneAndPasswordFromOldToken(): Pair<String, String> {
        val authData = defaultPreferences.getString(USER_DATA_KEY, "")
        val credentials = String(org.apache.commons.codec.binary.Base64.decodeBase64(authData?.replace("Basic ", ""))!!).split(":", limit = 2)
        return Pair(credentials[0], credentials[1])
    }

    /**
     * Order matters: the token type is stored before the access token so the cached header ends
     * with both new values. The lifetime in seconds becomes an absolute deadline, for example 3600
     * at time T gives T + 3,600,000 ms.
     */
    fun saveCredentials(tokenType: String, expiresIn: Int, accessToken: String, refreshToken: String, phone: String = this.phone) {
        setPhone(phone)
        setTokenType(tokenType)
        setAccessToken(accessToken)
        setRefreshToken(refreshToken)
        setExpiresIn(System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(expiresIn.toLong()))
        setAuthorized(true)
        // The raw tokens are logged only when the DEBUG flag passed to the constructor is set.
        if (DEBUG) {
            Timber.i("accessToken $accessToken")
            Timber.i("refreshToken $refreshToken")
        }
    }

    fun savePhoneIfNotExist(phone: String) {
        // Writes only when no phone is stored, so an existing login phone is never replaced here.
        if (this.phone.isEmpty()) {
            setPhone(phone)
        }
    }

    fun setAuthorized(value: Boolean) {
        authPreferences.edit().apply {
            putBoolean(AUTHORIZED_KEY, value)
            apply()
        }
        if (value) {
            FirebaseApiAnalytics.logLogoutFrom("set_authorized_on")
        } else {
            FirebaseApiAnalytics.logLogoutFrom("set_authorized_off")
        }
    }

    fun setPhone(value: String) {
        authPreferences.edit().apply {
            putString(PHONE_KEY, value)
            apply()
        }
        if (value.isEmpty()) {
            FirebaseApiAnalytics.logLogoutFrom("set_phone_empty")
        } else {
            FirebaseApiAnalytics.logLogoutFrom("set_phone_notempty")            
        }
    }

    suspend fun updateTokensSynchronously(): Boolean {
        // Returns false instead of throwing when the refresh fails.
        return requestCloudAccessTokenWithRefresh()
    }

    companion object {
        private const val PREFS_NAME = "authPreferences"
        private const val CLIENT_ID = "valsavo_android"
        private const val PHONE_KEY = "valsavo_Login"
        /**
         * This key and AUTHORIZED_KEY are read from the default preferences by the
         * legacy-migration methods, while AUTHORIZED_KEY is also used in the auth file.
         */
        private const val USER_DATA_KEY = "valsavo_Auth"
        private const val AUTHORIZED_KEY = "valsavo_UserAuthorized"
        private const val ACCESS_TOKEN_KEY = "accessTokenKey"
        private const val TOKEN_TYPE_KEY = "tokenTypeKey"
        private const val REFRESH_TOKEN_KEY = "refreshTokenKey"
        private const val TOKEN_EXPIRES_IN_KEY = "tokenExpiresInKey"
        private const val RESPONSE_TYPE = "code"
        private const val GRANT_TYPE_AUTHORIZATION = "authorization_code"
        private const val GRANT_TYPE_REFRESH = "refresh_token"
        private const val CODE_CHALLENGE_METHOD = "S256"

        const val AUTH_HEADER_KEY = "Authorization"
        const val FEEDBACK_EMAIL = "email"
        const val FEEDBACK_NAME = "name"
        const val FEEDBACK_PREF = "EmailSettings"
    }
}
