/*
 * Declares what a guests screen can be told to do: show or hide data, the add button, loading and
 * placeholders, fill the guest list, and show messages or error titles.
 */
package com.valsavo.client.modules.house.house_settings_flow.guests_screen

import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.modules.house.house_settings_flow.guests_screen.model.GuestUI

interface GuestsView : MvpView {
    fun showData(show: Boolean)
    fun setGuests(guest: List<GuestUI>)
    fun showAddButtom(show: Boolean)
    fun showLoading(loading: Boolean)
    fun showMessage(message: String)
    fun showError(errorTitle: String)
    fun showEmptyPlaceholder(show: Boolean)
    fun showErrorPlaceholder(show: Boolean)
}
