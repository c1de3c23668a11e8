/*
 * Calls the presenter makes on its engineer view: the DC flag, maximum current and temperature
 * values with their dialogs, protection statuses and messages as string resources, and disconnect.
 */
package com.valsavo.client.modules.settings.device.wifi.engineer

import androidx.annotation.StringRes
import com.valsavo.client.base.mvp.MvpView

interface EngineerView : MvpView {
    fun disconnect()
    fun showDC(dc: Boolean)
    fun showDcDialog(dc: Boolean)
    fun showMaxCurrentDialog(value: Float, max: Float)
    fun showMaxI(i: Float)
    fun showMaxT(i: Float)
    fun showMaxTemperatureDialog(value: Float, max: Float)
    fun showMessage(@StringRes res: Int)
    fun showProtectPowerStatus(@StringRes res: Int)
    fun showProtectTStatus(@StringRes res: Int)
}
