/*
 * Callbacks the presenter drives while a group is created in a room.
 */
package com.valsavo.client.ui.rooms

import com.valsavo.client.base.IView

interface CreatingGroupRoomsView : IView {

    fun showLoading(show: Boolean)

    fun showError()

    fun created()
}
