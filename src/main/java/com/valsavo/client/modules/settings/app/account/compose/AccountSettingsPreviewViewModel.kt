/*
 * Provides a fixed, inert implementation of InterfaceAccountSettingsViewModel. Every event handler
 * has an empty body, including the suspend logout confirm. Every state flow starts with a constant
 * value that no method here ever changes, so each dialog flag stays false.
 */
package com.valsavo.client.modules.settings.app.account.compose

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AccountSettingsPreviewViewModel : ViewModel(), InterfaceAccountSettingsViewModel {
    override suspend fun onDialogLogoutConfirm() {
    }

    override fun onDialogChangeNameConfirm(name: String) {
    }

    override fun onDialogChangeNameDismiss() {
    }

    override fun onDialogChangeSurNameConfirm(surname: String) {
    }

    override fun onDialogChangeSurNameDismiss() {
    }

    override fun onDialogLogoutDismiss() {
    }

    override fun onOpenChangeNameDialogClicked() {
    }

    override fun onOpenChangeSurNameDialogClicked() {
    }

    override fun onOpenLogoutDialogClicked() {
    }

    override fun setName(name: String) {
    }

    /**
     * The flows are typed as read-only StateFlow and no handler writes to them, so these initial
     * values are the only values ever emitted. dataOfBirth and userAvatar start as empty strings.
     */
    override val name: StateFlow<String> = MutableStateFlow("name")
    override val surname: StateFlow<String> = MutableStateFlow("surname")
    override val number: StateFlow<String> = MutableStateFlow("+70000000000")
    override val email: StateFlow<String> = MutableStateFlow("user@mail.example")
    override val dataOfBirth: StateFlow<String> = MutableStateFlow("")
    override val userAvatar: StateFlow<String> = MutableStateFlow("")
    override val showEditNameDialog: StateFlow<Boolean> = MutableStateFlow(false)
    override val showEditSurNameDialog: StateFlow<Boolean> = MutableStateFlow(false)
    override val showLogoutDialog: StateFlow<Boolean> = MutableStateFlow(false)
}
