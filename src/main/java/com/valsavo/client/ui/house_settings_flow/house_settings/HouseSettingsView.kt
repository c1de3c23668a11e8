/*
 * Callbacks the presenter drives: showing the house name and hide-settings title, toggling the
 * guest, invite and hide-settings sections, and navigating.
 */
package com.valsavo.client.ui.house_settings_flow.house_settings

import com.valsavo.client.base.BaseView

interface HouseSettingsView : BaseView {
	fun updateHouseName(houseName: String)
	fun openSharingScreen()
	fun openSettings(isReady: Boolean)
	fun openEditHouseNameDialog(houseName: String)
	fun setHideSettingsTitle(text: String)
	fun showInvites(show: Boolean)
	fun showGuests(show: Boolean)
	fun showHideSettings(show: Boolean)
}
