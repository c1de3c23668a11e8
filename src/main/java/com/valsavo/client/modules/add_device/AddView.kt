/*
 * Defines the operations a presenter can ask the add-device screen to perform: showing text,
 * images, progress, timers and buttons, animating the screen, and opening other screens, settings
 * or intents. The presenter only calls these methods, so every visible change to the screen has to
 * go through this interface.
 */
package com.valsavo.client.modules.add_device

import android.content.Intent
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valsavo.client.base.mvp.MvpView

interface AddView : MvpView {
    fun getPermissions()
    /**
     * The second element of the description pair is nullable, so a caller may pass one description
     * resource or two.
     */
    fun showActionTitleAndDescription(
        @StringRes actionTitleRes:Int,
        descriptions: Pair<Int, Int?>,
    )
    fun showButtonTitle(@StringRes btnTitleRes:Int)
    fun showProgressAndTime(show:Boolean)
    fun showTimeLeft(time: Long)
    fun showConnectingState(index: Int)
    fun showStateImage(show:Boolean)
    fun setStateImage(@DrawableRes imgRes:Int)
    /**
     * This overload takes a nullable bitmap. The other overload takes a drawable resource id
     * instead.
     */
    fun setStateImage(imgBitmap: Bitmap?)
    /**
     * The resource for the states array has a default of null, so a caller can change visibility
     * without supplying a list.
     */
    fun showStateList(show:Boolean, statesArrayRes:Int?=null)
    fun setDescriptionGravity(gravity: Int)
    fun scanQR()
    fun openWifiSettings()
    fun finish()
    fun showFadeout(duration: Long)
    fun showFadein(duration: Long)
    fun startPulsing()
    fun stopPulsing()
    fun showButton(show:Boolean)
    fun showBottomProgress(show:Boolean)
    fun showToast(stringRes:Int)
    fun showFaqButton(show: Boolean)
    fun showCallSupportBtn(show: Boolean)
    fun openFaq(page:String)
    fun showDeviceAlreadyAdded()
    fun openModes(naturalId:String, mode:Int)
    fun openProperties(naturalId:String, deviceTypeKey: String)
    fun showDeviceImage(show:Boolean)
    fun openSendNewDeviceLogs(intent:Intent)
    fun startActivity(intent: Intent)
}
