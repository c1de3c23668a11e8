/*
 * Calls a control presenter makes on its screen: navigation to settings or timers, and updates for
 * the alert state.
 */
package com.valsavo.client.ui.control

import com.valsavo.client.base.IView

interface BaseControlView : IView {
    fun openSettings()
    fun openTimers()
    fun openGroupSettings()

    fun showOnlineState(onlineState: Int)
    fun showGroupDifference(has: Boolean)
}
