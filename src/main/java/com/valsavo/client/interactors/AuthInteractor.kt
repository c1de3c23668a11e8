/*
 * Wraps the authentication calls in RxJava types. SMS-code, password-reset and password-existence
 * requests are suspend calls on the Retrofit auth service, turned into a Completable or a Single.
 * Login and the move from the old token to OAuth go through AuthRepository. No request is sent
 * until the returned stream is subscribed.
 */
package com.valsavo.client.interactors

import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.models.auth.AccessTokenResponse
import com.valsavo.client.api.models.auth.CheckCodeRequest
import com.valsavo.client.api.models.auth.PasswordExistsRequest
import com.valsavo.client.api.models.auth.PasswordExistsResponse
import com.valsavo.client.api.models.auth.RequestCodeRequest
import com.valsavo.client.api.models.auth.SetNewPasswordRequest
import com.valsavo.client.repositories.AuthRepository
import com.valsavo.client.repositories.HardwareRepository

import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import org.koin.core.component.get

class AuthInteractor {

    fun requestSmsCode(phone: String): Completable {
        // The service is looked up from Di inside the block, so each subscription fetches it again
        // and sends its own request.
        return rxCompletable { Di.get<RetrofitService>().auth.requestSmsCode(RequestCodeRequest(phone)) }
    }

    fun checkSmsCode(phone: String, code: String): Single<PasswordExistsResponse> {
        return rxSingle { Di.get<RetrofitService>().auth.checkSmsCode(CheckCodeRequest(phone, code)) }
    }

    fun setNewPassword(phone: String, code: String, password: String): Completable {
        return rxCompletable { Di.get<RetrofitService>().auth.setNewPassword(SetNewPasswordRequest(phone, code, password)) }
    }

    fun checkPasswordExists(phone: String): Single<PasswordExistsResponse> {
        // Besides the phone, the request carries the device's hardware id, read through the
        // application context.
        return rxSingle { Di.get<RetrofitService>().auth.doesPasswordExist(PasswordExistsRequest(phone, HardwareRepository.getHardwareId(ValsavoApplication.getContext()))) }
    }

    fun authorize(phone: String, password: String): Single<AccessTokenResponse> {
        return AuthRepository.authorize(phone, password)
    }

    fun requiresOAuthMigration(): Boolean {
        return AuthRepository.requiresOAuthMigration()
    }

    fun migrateToOAuth(): Single<AccessTokenResponse> {
        // Phone and password are read from the old token as soon as this method is called, not
        // when the Single is subscribed.
        val (phone, code) = AuthRepository.retrievePhoneAndPasswordFromOldToken()

        // doOnEvent runs on success and on error alike, so the migration is marked either way; on
        // error, doOnError then also logs out.
        return AuthRepository.authorize(phone, code)
                .doOnEvent { _, _ ->
                    AuthRepository.migratedToOAuth()
                }.doOnError {
                    AuthRepository.logout()
                }
    }

}
