package com.valsavo.client.base.mvp.control

import com.valsavo.client.base.mvp.MvpView

/**
 * Actions that a control view must implement for its presenter.
 */
interface BaseControlView : MvpView {
    fun openTimers()
    fun openSettings()
    fun showNoAccess()
    fun dismiss()
}
