/*
 * Callbacks the PIN presenter uses to report the result; showError takes a string resource id.
 */
package com.valsavo.client.modules.control_center.pin

import com.valsavo.client.base.mvp.MvpView

interface PinView : MvpView {
    fun showSuccess()
    fun showError(message: Int)
}
