/*
 * Describes what an account settings screen reads and calls: profile fields and dialog visibility
 * as read-only StateFlows, plus handlers that open, confirm or dismiss the name, surname and
 * logout dialogs.
 */
package com.valsavo.client.modules.settings.app.account.compose

import kotlinx.coroutines.flow.StateFlow

interface InterfaceAccountSettingsViewModel {
    val name: StateFlow<String>
    val surname: StateFlow<String>
    val email: StateFlow<String>
    val dataOfBirth: StateFlow<String>
    val number: StateFlow<String>
    val userAvatar: StateFlow<String>

    val showEditNameDialog: StateFlow<Boolean>
    val showEditSurNameDialog: StateFlow<Boolean>
    val showLogoutDialog: StateFlow<Boolean>
    /**
     * This handler suspends, so callers need a coroutine. Every default body here is empty, so a
     * handler that is not overridden does nothing.
     */
    suspend fun onDialogLogoutConfirm() {}
    fun onDialogLogoutDismiss() {}
    fun onOpenLogoutDialogClicked() {}
    fun onOpenChangeNameDialogClicked() {}
    fun onOpenChangeSurNameDialogClicked() {}

    fun setName(name: String) {}
    fun onDialogChangeNameConfirm(name: String) {}
    fun onDialogChangeNameDismiss() {}
    fun onDialogChangeSurNameConfirm(surname: String) {}
    fun onDialogChangeSurNameDismiss() {}
}
