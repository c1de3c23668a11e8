/*
 * Operations the account settings presenter calls on its screen: edit and confirmation dialogs,
 * avatar display, deletion or network-error results, and logout.
 */
package com.valsavo.client.modules.settings.app.account

import com.valsavo.client.base.mvp.MvpView

interface AccountSettingsView: MvpView {
    fun initUserAvatar(avatarUrl: String)
    fun updateImageUser()
    fun showEditNameDialog()
    fun showEditSurnameDialog()
    fun showEditDateOfBirthDialog()
    fun showConfirmationDialog()
    fun showAccountDeleteComplete()
    fun showNoInternet()
    fun logout()
}
