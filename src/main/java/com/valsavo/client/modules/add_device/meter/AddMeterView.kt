/*
 * Screen contract, extending MvpView, through which a caller sets titles, descriptions, buttons,
 * the state image, fades and a countdown, and triggers navigation such as opening properties, an
 * FAQ page, QR entry or scanning.
 */
package com.valsavo.client.modules.add_device.meter

import android.content.Intent

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.valsavo.client.base.mvp.MvpView

interface AddMeterView : MvpView {
    fun showSecButton(show: Boolean)
    fun setSecButtonText(actionTitleRes: Int)
    /**
     * Two overloads let the description arrive as a resource id or as text, while the title is
     * always a resource.
     */
    fun showActionTitleAndDescription(actionTitleRes: Int, descriptions: Int)
    fun showActionTitleAndDescription(actionTitleRes: Int, descriptions: String)
    fun showPreviewState()
    fun showButton(show: Boolean)
    fun showStateImage(show: Boolean)
    fun showHWS(addId: Int)
    fun showFadeout(duration: Long)
    fun showFadein(duration: Long)
    fun showDeviceAlreadyAdded()
    fun showTimeLeft(time: Long)
    fun showProgressAndTime(show: Boolean)
    fun showButtonTitle(@StringRes btnTitleRes: Int)
    fun setStateImage(@DrawableRes imgRes: Int)
    fun showCallConfirmation()
    fun openProperties(naturalId: String, deviceTypeKey: String)
    fun finish()
    fun startActivity(intent: Intent)
    fun showEnterQr()
    fun scanQR()
    fun openFaq(page: String)
    fun showToast(stringRes: Int)
}
