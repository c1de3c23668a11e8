/*
 * Callbacks the QR presenter drives: progress visibility and the rendered bitmap.
 */
package com.valsavo.client.ui.qr

import android.graphics.Bitmap
import com.valsavo.client.base.IView

interface QRCodeView : IView {
    fun showProgress(show: Boolean)
    fun showQR(bitmap: Bitmap)
}
