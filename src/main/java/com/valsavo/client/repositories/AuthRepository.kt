/*
 * Handles sign-in to the cloud service with an OAuth authorization-code flow that uses PKCE, keeps
 * the resulting tokens and builds the request header from them. authorize sends phone, password, a
 * random state and the code challenge, checks that the same state comes back, then exchanges the
 * returned code plus codeVerifier for tokens. saveCredentials caches the tokens in memory, writes
 * them to private preferences and pushes the new header to HouseApiHelper. Token fields load
 * lazily from those preferences while empty, so a restart needs no new login. Other methods handle
 * refresh, logout, and an older Basic credential kept in default preferences.
 */
package com.valsavo.client.repositories

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Base64

import org.apache.commons.codec.binary.StringUtils
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.models.auth.AccessTokenRefreshRequest
import com.valsavo.client.api.models.auth.AccessTokenRequest
import com.valsavo.client.api.models.auth.AccessTokenResponse
import com.valsavo.client.api.models.auth.AuthorizeRequest
import com.valsavo.client.core.ValsavoManager
import com.valsavo.client.data_layer.holders.UserSettingsHolder
import com.valsavo.client.entity.AccountPersist
import com.valsavo.client.house.HouseApiHelper
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.interactors.PushInteractor
import com.valsavo.client.notifications.NotificationManager
import com.valsavo.client.room.Database
import com.valsavo.client.wifiDevices.services.WebSocketCloudClient

import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.core.component.get

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.TimeUnit

import retrofit2.HttpException

object AuthRepository {

    const val LOGS_AUTH = "LogsAuth"

    // header name for Valsavo cloud requests
    const val AUTH_HEADER_KEY = "Authorization"

    //SharedPreferences
    private const val USER_DATA_KEY = "valsavo_Auth"
    private const val PHONE_KEY = "valsavo_Login"
    /**
     * Used as a key in both preference files: in authPreferences for the OAuth flag and in
     * defaultPreferences for the older sign-in flag.
     */
    private const val AUTHORIZED_KEY = "valsavo_UserAuthorized"

    // preferences keys
    private const val TOKEN_TYPE_KEY = "tokenTypeKey"
    private const val ACCESS_TOKEN_KEY = "accessTokenKey"
    private const val REFRESH_TOKEN_KEY = "refreshTokenKey"
    private const val TOKEN_EXPIRES_IN_KEY = "tokenExpiresInKey"

    // preferences file name
    private const val PREFS_NAME = "authPreferences"

    // OAuth data
    private const val CLIENT_ID = "valsavo_android"
    private const val RESPONSE_TYPE = "code"
    private const val GRANT_TYPE_AUTHORIZATION = "authorization_code"
    private const val GRANT_TYPE_REFRESH = "refresh_token"
    private const val CODE_CHALLENGE_METHOD = "S256"

    private var accessToken: String = ""
        get() {
            // An empty value means not loaded, so each read retries the preferences until a token
            // is found. After logout clears both the field and the file, reads stay empty.
            if (field.isEmpty()) {
                field = authPreferences.getString(ACCESS_TOKEN_KEY, "")
            }
            return field
        }

    private var refreshToken: String = ""
        get() {
            if (field.isEmpty()) {
                field = authPreferences.getString(REFRESH_TOKEN_KEY, "")
            }
            return field
        }

    private var tokenType: String = ""
        get() {
            if (field.isEmpty()) {
                // Falls back to "Bearer" when nothing is stored, including after logout, so
                // getAuthHeader always has a scheme word.
                field = authPreferences.getString(TOKEN_TYPE_KEY, "Bearer")
            }
            return field
        }

    private var expiresIn: Long = 0L
        get() {
            // Absolute expiry in epoch milliseconds, as computed in saveCredentials; 0 means not
            // loaded.
            if (field == 0L) {
                field = authPreferences.getLong(TOKEN_EXPIRES_IN_KEY, 0L)
            }
            return field
        }

    // PKCE (Proof Key for Code Exchange)
    private var codeVerifier: String = ""
        get() {
            // Generated once and kept for the life of the object, so the challenge sent by
            // authorize and the verifier sent with the code come from the same value.
            if (field.isEmpty()) {
                field = generateCodeVerifier()
            }
            return field
        }

    private var codeChallenge: String = ""
        get() {
            if (field.isEmpty()) {
                field = createCodeChallenge()
            }
            return field
        }

    var phone: String = ""
        get() {
            if (field.isEmpty()) {
                field = authPreferences.getString(PHONE_KEY, "")
            }
            return field
        }
        private set

    /**
     * Decimal form of String.hashCode, which may be negative.
     */
    val hashedPhone: String
        get() = phone.hashCode().toString()


    /**
     * Created during object initialization, so the application context must exist before first
     * use. The authorized field below reads this file in its initializer and must stay declared
     * after it.
     */
    private val authPreferences: SharedPreferences = ValsavoApplication.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val defaultPreferences = PreferenceManager.getDefaultSharedPreferences(ValsavoApplication.context)

    // Whether user is authorized with OAuth tokens
    private var authorized: Boolean = authPreferences.getBoolean(AUTHORIZED_KEY, false)

    // Current access token for Valsavo Cloud
    fun acquireAccessToken(): String {
        return accessToken
    }

    fun isAuthorized(): Boolean {
        // Also true in demo mode, and for users signed in the older way who have not migrated yet,
        // even without tokens.
        return authorized || UserSettingsHolder.isDemoModeEnabled || requiresOAuthMigration()
    }

    fun getAuthHeader(): String {
        return "$tokenType $accessToken"
    }

    fun requiresOAuthMigration(): Boolean {
        // authorized in the old way, without OAuth tokens
        return defaultPreferences.getBoolean(AUTHORIZED_KEY, false) && accessToken.isEmpty()
    }

    fun migratedToOAuth() {
        // Removes both old keys together, and only when both exist.
        if (defaultPreferences.contains(USER_DATA_KEY) && defaultPreferences.contains(AUTHORIZED_KEY)) {
            defaultPreferences.edit()
                .remove(USER_DATA_KEY)
                .remove(AUTHORIZED_KEY)
                .apply()
        }
    }

    /**
     * Expects the stored value "Basic <base64 of phone:password>". Splitting with limit 2 keeps
     * any further colons in the password, so decoded "a:b:c" gives ("a", "b:c"). A value without a
     * colon throws on mUserData[1].
     */
    fun retrievePhoneAndPasswordFromOldToken(): Pair<String, String> {
        val token = defaultPreferences.getString(USER_DATA_KEY, "")
        val userDataBase64: String = token.replace("Basic ", "")

        val userDataConverted = com.google.api.client.util.Base64.decodeBase64(userDataBase64)

        val mUserData = String(userDataConverted, Charsets.UTF_8).split(":", limit = 2)
        return Pair(mUserData[0], mUserData[1])
    }

    @Synchronized
    fun updateTokensSynchronously(): Boolean {
        return requestAccessTokenWithRefresh().blockingGet()
    }

    fun authorize(phone: String, password: String): Single<AccessTokenResponse> {
        val csrfToken = UUID.randomUUID().toString()
        val codeChallenge = AuthRepository.codeChallenge
        val authorizeRequest = AuthorizeRequest(
            response_type = RESPONSE_TYPE,
            client_id = CLIENT_ID,
            redirect_uri = "rbtk://path",
            state = csrfToken,
            code_challenge = codeChallenge,
            code_challenge_method = CODE_CHALLENGE_METHOD,
            phone = phone,
            password = password,
            hardware_id = HardwareRepository.getHardwareId(ValsavoApplication.context)
        )
        // Throwing inside doOnSuccess turns the Single into an error, so a mismatched state stops
        // the chain before the code exchange.
        return rxSingle { Di.get<RetrofitService>().auth.authorize(authorizeRequest) }
            .doOnSuccess { authorizeResponse ->
                if (csrfToken != authorizeResponse.state) {
                    throw java.lang.Exception("CSRF Tokens doesn't match")
                }
            }.flatMap { authorizeResponse ->
                requestAccessTokenWithCode(phone, authorizeResponse.code)
            }
    }

    fun logout() {
        UserSettingsHolder.isDemoModeEnabled = false
        // Clears the auth file and the in-memory fields before the other managers are torn down,
        // so status and header checks already read as signed out.
        authPreferences.edit().clear().apply()
        authorized = false
        accessToken = ""
        refreshToken = ""
        tokenType = ""
        expiresIn = 0L
        phone = ""

        AccountPersist.getInstance().logout(ValsavoApplication.context)
        UserSettingsHolder.logout()
        ValsavoManager.getInstance().removeAllControllers()
        ValsavoManager.getInstance().connector.disconnect()
        NotificationManager.getInstance().removeAllHistory()
        WebSocketCloudClient.getInstance().disconnect()
        HouseUploader.clearHouseList()
        NewDeviceRepository.clearAll()
        StatisticTariffRepository.stopTariffsUpdating()
        PushInteractor().updateTokenIfNeed()
        Database.clearAll()
    }

    fun isTokenExpired(): Boolean {
        // With nothing stored, expiresIn is 0, so the token counts as expired.
        return System.currentTimeMillis() > expiresIn
    }

    fun canUpdateTokens(): Boolean {
        return !requiresOAuthMigration() &&
            isAuthorized() &&
                accessToken.isNotEmpty() &&
                refreshToken.isNotEmpty()
    }

    fun isAuthHeader(header: String?): Boolean {
        return header == getAuthHeader() && accessToken.isNotEmpty()
    }

    private fun requestAccessTokenWithRefresh(): Single<Boolean> {
        return rxSingle { Di.get<RetrofitService>().auth.getRefreshedAccessToken(
            AccessTokenRefreshRequest(
                grant_type = GRANT_TYPE_REFRESH,
                client_id = CLIENT_ID,
                refresh_token = refreshToken
            )
        ) }.doOnSuccess { accessTokenResponse ->
            saveCredentials(
                tokenType = accessTokenResponse.tokenType,
                expiresIn = accessTokenResponse.expiresIn,
                accessToken = accessTokenResponse.accessToken,
                refreshToken = accessTokenResponse.refreshToken
            )
        }.map {
            true
        }.onErrorReturn {
            // Only a 401 or 403 reports failure. Any other error, such as a timeout, returns true
            // just as success does, and the stored tokens stay unchanged.
            return@onErrorReturn if (it is HttpException && (it.code() == 401 || it.code() == 403)) {
                false
            } else {
                true
            }
        }
    }

    /**
     * Uses the codeVerifier whose challenge went out in authorize; refresh_token is sent empty for
     * this grant.
     */
    private fun requestAccessTokenWithCode(phone: String, authCode: String): Single<AccessTokenResponse> {
        return rxSingle { Di.get<RetrofitService>().auth.getAccessToken(
            AccessTokenRequest(
                grant_type = GRANT_TYPE_AUTHORIZATION,
                client_id = CLIENT_ID,
                code = authCode,
                code_verifier = codeVerifier,
                refresh_token = ""
            )
        ) }.doOnSuccess { accessTokenResponse ->
            saveCredentials(
                phone = phone,
                tokenType = accessTokenResponse.tokenType,
                expiresIn = accessTokenResponse.expiresIn,
                accessToken = accessTokenResponse.accessToken,
                refreshToken = accessTokenResponse.refreshToken
            )
        }
    }

    /**
     * phone defaults to the current value, so a refresh keeps the stored phone. expiresIn arrives
     * in seconds and is stored as an absolute time: at now = 1,000,000 ms with 3600 s, it becomes
     * 4,600,000 ms.
     */
    private fun saveCredentials(
        tokenType: String,
        expiresIn: Int,
        accessToken: String,
        refreshToken: String,
        phone: String = this.phone
    ) {
        this.phone = phone
        this.tokenType = tokenType
        this.accessToken = accessToken
        this.refreshToken = refreshToken
        this.expiresIn = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(expiresIn.toLong())

        authorized = true

        // apply writes in the background, while the in-memory fields set above already hold the
        // new values for immediate reads.
        authPreferences.edit()
            .putString(PHONE_KEY, phone)
            .putString(TOKEN_TYPE_KEY, tokenType)
            .putString(ACCESS_TOKEN_KEY, accessToken)
            .putString(REFRESH_TOKEN_KEY, refreshToken)
            .putLong(TOKEN_EXPIRES_IN_KEY, this.expiresIn)
            .putBoolean(AUTHORIZED_KEY, authorized)
            .apply()

        HouseApiHelper.getHelper().setAuthHeader(getAuthHeader())
    }

    /**
     * 32 random bytes encode to 43 URL-safe characters, without padding or line breaks.
     */
    private fun generateCodeVerifier(): String {
        // initial code verifier
        val initialCodeVerifier = ByteArray(32)
        SecureRandom().nextBytes(initialCodeVerifier)

        return Base64.encodeToString(
            initialCodeVerifier,
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        )
    }

    /**
     * SHA-256 of the verifier's ASCII bytes gives 32 bytes, which encode to 43 URL-safe characters
     * in the same unpadded form. The server can recompute this value from the verifier sent with
     * the code.
     */
    private fun createCodeChallenge(): String {
        val currentCodeVerifier = codeVerifier.toByteArray(Charsets.US_ASCII)
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(currentCodeVerifier, 0, currentCodeVerifier.size)

        val codeChallengeAsBase64 = StringUtils.newStringUsAscii(
            Base64.encode(
                messageDigest.digest(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
            )
        )

        return codeChallengeAsBase64
    }
}
