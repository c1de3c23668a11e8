package com.valsavo.client.modules.authorization.auth

import android.app.Application
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.modules.cameras.fenrofen.FenrofenAuthRedirectInteractor
import com.valsavo.client.modules.notification.push.tokens.TokenPushRepository
import com.valsavo.client.modules.notification.push.tokens.TokenPushyRegister
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.strings.R
import kotlinx.coroutines.cancelAndJoin
import retrofit2.HttpException
import timber.log.Timber

class AuthViewModel(private val authApiRepository: AuthApiRepository = AuthApiRepository()) {

    suspend fun checkCode(code: String) {
        try {
            // Состояние читается один раз: 2 - код из почты, 3 - код из SMS
            val state = contentState.value
            // The state is read once into a local, so the credential branch below always matches
            // the check that ran. Any state other than 2 or 3 returns before any network call.
            when (state) {
                2 -> {
                    authApiRepository.checkIotEmailCode(email = rtEmail!!, code = code)
                }

                3 -> {
                    authApiRepository.checkIotCode(phone = phoneNumber!!, code = code)
                }

                else -> return
            }

            val token = authInteractor.getTokenByIotToken(IOTApi.accessToken)

            // An email login saves an empty phone, while an SMS login saves the number it was
            // checked against.
            if (state == 2) {
                FirebaseAnalytics.logLogoutFrom("req_set_clud_acc_tkn_content_code_email")
                authInteractor.saveCredentials(token = token, "")
            } else {
                FirebaseAnalytics.logLogoutFrom("req_set_clud_acc_tkn_content_code_phone")
                authInteractor.saveCredentials(token = token, phone = phoneNumber!!)
            }

            TokenPushyRegister.registerPushyUserIfNeed()
            // Sync failures are only logged, so the login still completes.
            try {
                housesDownloader.syncFirstHouseV6()
                housesDownloader.syncHouses()
                syncSubscriptionRepository.sync()

            } catch (e: Exception) {
                Timber.w(e)
            }
            TokenPushRepository.updateTokenIfNeed()

            // The deferred load is cancelled and awaited before the success state is emitted. The
            // failure path does the same before emitting 1.
            deferredLoadJob?.cancelAndJoin()

            // Перезапуск подключения Fenrofen для текущего аккаунта; ошибки игнорируются
            runCatching {
                val app = ValsavoApplication.context.applicationContext as Application
                FenrofenAuthRedirectInteractor(app).forceRestartConnection()
            }

            // 3 - загрузка завершена успешно
            stateLoading.emit(3)

        } catch (e: Exception) {
            deferredLoadJob?.cancelAndJoin()

            // 1 - ошибка загрузки
            stateLoading.emit(1)
            Timber.e(e)
            if (e.isClientAuthError()) {
                e as HttpException
                val errorCode = e.code()
                // A null or empty HTTP message falls back to the error body, and to "" if that is
                // also missing.
                val errorMessage = if (e.message() != null && e.message()!!.isNotEmpty()) {
                    e.message()
                } else {
                    e.response()?.errorBody()?.string()
                } ?: ""
                errorMessageSubject.emit(ValsavoApplication.context.getString(R.string.account_incorrect_code))
                errorMessageSubjectSubtext.emit("{\"Code\" :$errorCode, \"Message\":\"$errorMessage\"}")
            } else if (e is HttpException) {
                val errorCode = e.code()
                val errorMessage = if (e.message() != null && e.message()!!.isNotEmpty()) {
                    e.message()
                } else {
                    e.response()?.errorBody()?.string()
                }
                errorInternal(errorCode, errorMessage ?: "")

                // 423 adds its own message after the generic handling.
                if (e.response()?.code() == 423) {
                    errorMessageSubject.emit(ValsavoApplication.context.getString(R.string.sms_code_not_forward))
                }
            } else {
                // Every non-HTTP failure is shown as a lost connection.
                errorMessageSubject.emit(ValsavoApplication.context.getString(R.string.no_internet))
            }
        }
    }
}
