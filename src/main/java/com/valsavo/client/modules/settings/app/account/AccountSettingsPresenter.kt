/*
 * Drives the account settings screen. Profile fields come from UserSettingsRepository, with the
 * current Firebase user as a fallback for email and phone, and field clicks are forwarded to the
 * bound view as dialogs. Binding loads the avatar. Logout signs out every stored controller and
 * logs analytics on the IO dispatcher, then runs AuthRepository.logout and finally tells the view.
 * Account removal calls the user API and logs out only when that call succeeds. Every view call is
 * null-safe, so a call made while no view is bound does nothing.
 */
package com.valsavo.client.modules.settings.app.account

import com.google.firebase.auth.FirebaseAuth
import com.valsavo.client.Di
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.api.apis.UserApi
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.authorization.AuthRepository
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.repositories.user.UserSettingsRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.formatPhone
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber

class AccountSettingsPresenter: BasePresenter<AccountSettingsView>() {

    private val controllerConnectionManager: ControllerConnectionManager by Di.inject()
    private val authApiRepository: AuthApiRepository by Di.inject()
    private val userApi: UserApi by Di.inject()

    private fun loadUserAvatar() {
        val imageUrl = UserSettingsRepository.getUserAvatarUrl()
        // The view is not called at all when no avatar URL is stored.
        if (imageUrl.isNotEmpty()) {
            view?.initUserAvatar(avatarUrl = imageUrl)
        }
    }

    fun dateOfBirthClicked(){
        view?.showEditDateOfBirthDialog()
    }

    fun getDataOfBirthUser(): String {
        return UserSettingsRepository.getUserDataOfBirth()
    }

    fun getEmail(): String {
        var userEmail: String = UserSettingsRepository.getUserEmail()
        // The Firebase email is used only when the stored email is empty; with no signed-in user
        // or no email, the result is an empty string.
        if (userEmail.isEmpty()) {
            val fbUser = FirebaseAuth.getInstance().currentUser
            userEmail = fbUser?.email ?: ""
        }
        return userEmail
    }

    fun getNameUser(): String {
        return UserSettingsRepository.getUserName()
    }

    fun getPhoneNumber(): String {
        val userPhone: String = authApiRepository.phone
        // The auth API phone wins; otherwise the Firebase user's phone is used. Both are formatted
        // the same way, and the result is an empty string when neither exists.
        return if (userPhone.isNotEmpty()) {
            AndroidUtils.format(userPhone).formatPhone()
        } else if (!FirebaseAuth.getInstance().currentUser?.phoneNumber.isNullOrEmpty()) {
            AndroidUtils.format(FirebaseAuth.getInstance().currentUser?.phoneNumber!!).formatPhone()
        } else {
            ""
        }
    }

    fun getSurnameUser(): String {
        return UserSettingsRepository.getUserLastName()
    }

    fun logoutClicked() {
        view?.showConfirmationDialog()
    }

    suspend fun logoutConfirmed() {
        withContext(dispatcherIO) {
            val controllers = ControllerRepository.getControllers()
            controllers.forEach { cont ->
                controllerConnectionManager.signOut(cont.naturalId)
            }
            FirebaseAnalytics.logLogoutFrom("action_logout_confirmed")
            AuthRepository.logout()
        }
        // This runs after withContext returns, so the view hears of logout only once all
        // controller sign-outs and AuthRepository.logout have finished.
        view?.logout()
    }

    fun nameClicked() {
        view?.showEditNameDialog()
    }

    suspend fun removeAccount() {
        runCatching {
            userApi.deleteAccount()
        }.onSuccess {
            FirebaseAnalytics.logLogoutFrom("action_logout_remove_account")
            AuthRepository.logout()
            view?.showAccountDeleteComplete()
        }.onFailure {
            // Every failure of deleteAccount is reported as no internet, whatever its cause, and
            // logout is skipped.
            view?.showNoInternet()
            Timber.w(it)
        }
    }

    fun surnameClicked() {
        view?.showEditSurnameDialog()
    }

    fun updateImageUser() {
        view?.updateImageUser()
    }

    override fun bind(view: AccountSettingsView) {
        super.bind(view)
        // This runs after super.bind so the avatar reaches the newly bound view.
        loadUserAvatar()
    }

}
