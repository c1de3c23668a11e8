/*
 * Callbacks the PIN presenter uses to report errors or success.
 */
package com.valsavo.client.ui.tsu.pin

import com.valsavo.client.base.IView

interface PinView : IView {
    fun showError(message: Int)

    fun showSuccess()
}
