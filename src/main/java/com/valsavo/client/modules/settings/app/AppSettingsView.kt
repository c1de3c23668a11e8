/*
 * The screen contract for app settings. It covers navigation to the main, account, payments,
 * developer and contact screens, along with loading, error, dialog and visibility toggles. Each
 * Boolean parameter switches its element on or off or passes a state such as authorization.
 */
package com.valsavo.client.modules.settings.app

import com.valsavo.client.base.mvp.MvpView

interface AppSettingsView : MvpView {
    fun startMain()

    fun showError(errorTitle: String)

    fun updateDesignSettings(old: Boolean)

    fun showTriggerRebirth()

    fun openAccountSettings(isAuthorized: Boolean)

    fun openPaymentsMethod()

    fun showDevelopersSettings()

    fun showLoading(loading: Boolean)

    fun showCallConfirmation(phone: String)

    fun showSubscriptions(isVisible: Boolean)

    fun showPaymentsMethod(isVisible: Boolean)
    fun showFaceIdError(show: Boolean)

    fun showInternetUnavailableDialog()

    fun notAutorized()

    fun showLocalCallChangeIpAlert()

    fun showWarningLocalCall()

    fun showActiveSession()

    fun back()

    fun showContactUs()
}
