/*
 * Holds the account settings screen state: state flows seeded once at construction from
 * UserSettingsRepository, with FirebaseAuth fallbacks for email and phone, exposed to the UI as
 * read-only views. Three boolean flows drive the edit-name, edit-surname and logout dialogs, and
 * the open and dismiss handlers only flip them. Confirming a name or surname hides the dialog,
 * pushes the full profile to the cloud, then stores it locally and emits it. Logout signs out the
 * listed controllers on the IO dispatcher before clearing authorization.
 */
package com.valsavo.client.modules.settings.app.account.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.valsavo.client.Di
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.api.interceptors.UserInteractor
import com.valsavo.client.modules.authorization.AuthRepository
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.repositories.user.UserSettingsRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.formatPhone
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.get

class AccountSettingsViewModel() : ViewModel(), InterfaceAccountSettingsViewModel {

	//Flow
	private val _userAvatar = MutableStateFlow(UserSettingsRepository.userAvatarUrl)
	override val userAvatar: MutableStateFlow<String>
		get() = _userAvatar

	//Repo and Interactors
	private val controllerConnectionManager by lazy { Di.get<ControllerConnectionManager>() }

	/**
	 * The lazy delegate must be declared above _phone, because _phone's initializer calls
	 * getPhone, which reads this property during construction.
	 */
	private val authApiRepository by lazy { Di.get<AuthApiRepository>() }

	private val userInteractor by lazy { Di.get<UserInteractor>() }

	private fun getUserDateOfBirth() = UserSettingsRepository.getUserDataOfBirth()

	/**
	 * Read once at construction: an empty stored email falls back to the Firebase user's email,
	 * and with no signed-in user it becomes an empty string.
	 */
	private val _email = MutableStateFlow(getUserEmail())

	//GetValues
	private fun getUserEmail() = UserSettingsRepository.getUserEmail().ifEmpty { FirebaseAuth.getInstance().currentUser?.email ?: "" }
	private fun getUserName() = UserSettingsRepository.getUserName()
	private fun getUserLastName() = UserSettingsRepository.getUserLastName()

	//logout
	suspend fun logout() {
		// Controllers are signed out one by one before AuthRepository.logout, so the connection
		// manager still has the session while each signOut runs.
		withContext(dispatcherIO) {
			ControllerRepository.getControllers().forEach {
				controllerConnectionManager.signOut(it.naturalId)
			}
			AuthRepository.logout()
		}
	}

	//Phone format
	private fun getPhone(): String {
		val value = authApiRepository.phone
		// A phone from the API repository wins; otherwise the Firebase phone is formatted, and a
		// null user, null number or empty number all yield an empty string.
		return if (value.isNotEmpty()) {
			AndroidUtils.format(value).formatPhone()
		} else {
			FirebaseAuth.getInstance().currentUser?.phoneNumber?.let {
				if (it.isEmpty()) ""
				else AndroidUtils.format(FirebaseAuth.getInstance().currentUser?.phoneNumber!!).formatPhone()
			} ?: ""
		}
	}

	//FLOW
	private val _phone = MutableStateFlow(getPhone())
	private val _name = MutableStateFlow(getUserName())
	override fun setName(name: String) {
		this._name.value = name
	}

	private val _lastName = MutableStateFlow(getUserLastName())
	/**
	 * There is no setter for date of birth, so this flow keeps its construction-time value.
	 */
	private val _dataOfBirth = MutableStateFlow(getUserDateOfBirth())
	override val dataOfBirth: StateFlow<String> = _dataOfBirth.asStateFlow()


	override val number: StateFlow<String> = _phone.asStateFlow()
	override val email: StateFlow<String> = _email.asStateFlow()
	override val name: StateFlow<String> = _name.asStateFlow()
	override val surname: StateFlow<String> = _lastName.asStateFlow()

	//flows
	private val showEditNameDialogFlow = MutableStateFlow(false)
	private val showEditSurNameDialogFlow = MutableStateFlow(false)
	private val showLogoutDialogFlow = MutableStateFlow(false)

	//ui api
	override val showEditNameDialog: StateFlow<Boolean> = showEditNameDialogFlow.asStateFlow()
	override val showEditSurNameDialog: StateFlow<Boolean> = showEditSurNameDialogFlow.asStateFlow()
	override val showLogoutDialog: StateFlow<Boolean> = showLogoutDialogFlow.asStateFlow()

	override fun onDialogChangeNameConfirm(name: String) {
		viewModelScope.launch {
			showEditNameDialogFlow.value = false
			// The current surname is sent with the new name because the cloud update takes both;
			// if this call throws, the local store and emit below are skipped.
			userInteractor.updateUserProfileToCloud(name, surname.value)
			UserSettingsRepository.setUserName(name)
			_name.emit(name)
		}
	}

	override fun onDialogChangeNameDismiss() {
		showEditNameDialogFlow.value = false
	}

	override fun onOpenChangeNameDialogClicked() {
		showEditNameDialogFlow.value = true
	}

	override fun onDialogChangeSurNameConfirm(surname: String) {
		viewModelScope.launch {
			showEditSurNameDialogFlow.value = false
			// Mirrors the name flow: the current name is sent with the new surname, and local
			// state changes only after the cloud call returns.
			userInteractor.updateUserProfileToCloud(name.value, surname)
			UserSettingsRepository.setUserLastName(surname)
			_lastName.emit(surname)
		}
	}

	override fun onDialogChangeSurNameDismiss() {
		showEditSurNameDialogFlow.value = false
	}

	/**
	 * This is suspend, so the caller must launch it; the dialog hides at once while the logout
	 * work is still running.
	 */
	override suspend fun onDialogLogoutConfirm() {
		showLogoutDialogFlow.value = false
		logout()
	}

	override fun onDialogLogoutDismiss() {
		showLogoutDialogFlow.value = false
	}

	override fun onOpenChangeSurNameDialogClicked() {
		showEditSurNameDialogFlow.value = true
	}

	override fun onOpenLogoutDialogClicked() {
		showLogoutDialogFlow.value = true
	}
}
