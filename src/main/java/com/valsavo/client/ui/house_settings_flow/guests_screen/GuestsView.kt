/*
 * Screen contract that the guests presenter drives: list rendering, single-row updates, and
 * visibility toggles for each view state.
 */
package com.valsavo.client.ui.house_settings_flow.guests_screen

import com.valsavo.client.base.BaseView
import com.valsavo.client.model.entity.Guest

interface GuestsView : BaseView {

    fun setGuests(guests: List<Guest>)

    /**
     * Called before the server answers, for the row at this index.
     */
    fun updateGuest(extended: Boolean, position: Int)

    fun removeGuest(position: Int)

    fun showData(show: Boolean)

    fun showEmptyPlaceholder(show: Boolean)

    fun showErrorPlaceholder(show: Boolean)

    fun showAddFab(show: Boolean)

    /**
     * Called at the start of every state change.
     */
    fun stopRefreshing()

    fun showMessage(message: String)

}
