/*
 * Callbacks through which the group-room presenter reports loading, success and failure.
 */
package com.valsavo.client.modules.rooms

import com.valsavo.client.base.mvp.MvpView

interface CreatingGroupRoomsView : MvpView {

    fun showSuccess()

    fun showError()

    fun setLoading(isLoading: Boolean)
}
