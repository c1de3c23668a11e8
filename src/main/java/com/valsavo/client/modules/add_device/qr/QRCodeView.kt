/*
 * Callbacks the QR presenter drives: toggle progress, then show the finished bitmap.
 */
package com.valsavo.client.modules.add_device.qr

import android.graphics.Bitmap

import com.valsavo.client.base.mvp.MvpView

interface QRCodeView : MvpView {
    fun showProgress(show: Boolean)
    fun showQR(bitmap: Bitmap)
}
