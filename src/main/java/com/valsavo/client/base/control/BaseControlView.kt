/*
 * Callbacks a control screen implements for dismissal and for showing online state and group
 * difference.
 */
package com.valsavo.client.base.control

import com.valsavo.client.base.mvp.MvpView

interface BaseControlView : MvpView {
    fun dismiss()
    fun setOnlineState(state: Int)
    fun setGroupDiff(show: Boolean)
}
