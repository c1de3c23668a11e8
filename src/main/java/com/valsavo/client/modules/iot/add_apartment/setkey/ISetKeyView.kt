/*
 * Declares what the set-key MVP view must offer: progress toggling, success with a nullable house
 * id, error display by resource id, and button enabling.
 */
package com.valsavo.client.modules.iot.add_apartment.setkey

import com.valsavo.client.base.mvp.MvpView

interface ISetKeyView : MvpView {
    fun showProgress()
    fun hideProgress()
    fun showSuccess(newHouseId: String?)
    fun showErrorSnack(errorRes: Int)
    fun hideErrorMessage()
    fun showErrorMessage(errorRes: Int)
    fun showErrorMessageDontBack(errorRes: Int)
    fun enableButton(enable: Boolean)
}
