/*
 * Wraps the authorization calls: login by phone and password or by an IoT token, checks for an
 * existing password and an SMS code, requesting a code, setting a new password, and moving an old
 * token to OAuth. Plain requests go straight to AuthApi, while login, stored credentials and
 * migration state go through AuthApiRepository. Each dependency is resolved lazily from Di on
 * first use.
 */
package com.valsavo.client.modules.authorization

import com.valsavo.client.Di
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.api.apis.AuthApi
import com.valsavo.client.api.models.auth.AccessTokenResponse
import com.valsavo.client.api.models.auth.CheckCodeRequest
import com.valsavo.client.api.models.auth.PasswordExistsRequest
import com.valsavo.client.api.models.auth.PasswordExistsResponse
import com.valsavo.client.api.models.auth.RequestCodeRequest
import com.valsavo.client.api.models.auth.SetNewPasswordRequest
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.uid.HardwareRepository
import java.security.NoSuchAlgorithmException
import org.koin.core.component.inject
import timber.log.Timber

class AuthInteractor {

  private val authApi: AuthApi by Di.inject()

  private val authApiRepository: AuthApiRepository by Di.inject()

  private val hardwareRepository: HardwareRepository by Di.inject()

  @Throws(NoSuchAlgorithmException::class)
  suspend fun authorize(phone: String, password: String): AccessTokenResponse =
    authApiRepository.authorize(phone, password)

  /**
   * The request also carries this device's hardware id, so the answer is tied to the device as
   * well as the phone.
   */
  suspend fun checkPasswordExists(phone: String): PasswordExistsResponse = authApi.doesPasswordExist(
    PasswordExistsRequest(phone, hardwareRepository.getHardwareId())
  )

  suspend fun checkSmsCode(phone: String, code: String): PasswordExistsResponse =
    authApi.checkSmsCode(CheckCodeRequest(phone, code))

  suspend fun getTokenByIotToken(iot_token: String): AccessTokenResponse = authApiRepository.authorize(iot_token)

  /**
   * Returns the new token, or null after logging out when login fails; a failure while reading the
   * old token is thrown to the caller, since that step is outside the try.
   */
  suspend fun migrateToOAuth(): AccessTokenResponse? {
    val (phone, password) = authApiRepository.retrievePhoneAndPasswordFromOldToken()
    return try {
      val tokenResponse = authApiRepository.authorize(phone, password)
      // Runs only after authorize succeeds, so a failed login never marks the migration as done.
      authApiRepository.migratedToOAuth()
      tokenResponse
    } catch (cause: Exception) {
      Timber.e(cause)
      // Any failure logs the user out rather than leaving the old token in place.
      FirebaseAnalytics.logLogoutFrom("action_logout_migratetooauth_failed")
      AuthRepository.logout()
      null
    }
  }

  suspend fun requestSmsCode(phone: String) {
    authApi.requestSmsCode(RequestCodeRequest(phone))
  }

  fun requiresOAuthMigration() = authApiRepository.requiresOAuthMigration()

  /**
   * Flattens the token fields and the phone into one repository call.
   */
  fun saveCredentials(response: AccessTokenResponse, phone: String) {
    authApiRepository.saveCredentials(
      response.tokenType,
      response.expiresIn,
      response.accessToken,
      response.refreshToken,
      phone
    )
  }

  suspend fun setNewPassword(phone: String, code: String, password: String) {
    authApi.setNewPassword(SetNewPasswordRequest(phone, code, password))
  }
}
