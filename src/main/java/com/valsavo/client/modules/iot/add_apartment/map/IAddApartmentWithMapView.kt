/*
 * Declares the screen callbacks the presenter calls: progress, empty-address state, add-button
 * enabling, toSetKey, and resource-id toast or snackbar messages.
 */
package com.valsavo.client.modules.iot.add_apartment.map

import com.valsavo.client.base.mvp.MvpView

interface IAddApartmentWithMapView : MvpView {

    fun showProgress(show: Boolean)

    fun setAddressEmpty(isEmpty: Boolean)

    fun toSetKey(buildingUid: String?, apartment: String)

    fun showToast(messageRes: Int)

    fun showErrorSnack(errorRes: Int)

    fun enableAddButton(enable: Boolean)

}
