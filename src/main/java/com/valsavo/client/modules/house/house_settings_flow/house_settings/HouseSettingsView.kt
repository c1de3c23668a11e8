/*
 * Contract the house settings screen implements so its presenter can drive it: toggling the
 * loading state, showing or hiding sections with boolean flags, updating displayed values such as
 * name, location and UTC, opening dialogs or screens, and reporting errors.
 */
package com.valsavo.client.modules.house.house_settings_flow.house_settings

import com.valsavo.client.base.mvp.MvpView

interface HouseSettingsView : MvpView {
    fun showLoading(loading: Boolean)
    fun openSettings(isReady: Boolean)
    fun finish()
    fun updateHouseName(houseName: String)
    fun openEditHouseNameDialog(houseName: String)
    fun showError(errorTitle: String)
    fun showInvites(show: Boolean)
    fun showPushes(show: Boolean)
    fun showAlerts(show: Boolean)
    fun updateAutoUpdateSettings(isEnable: Boolean)
    fun showHideSettings(show: Boolean)
    fun showGuests(show: Boolean)
    fun openSharingScreen()
    fun showLocation(currentLocationString: String?)
    fun showUTC(name: String)
    fun showSmsNotifications(show: Boolean)
}
