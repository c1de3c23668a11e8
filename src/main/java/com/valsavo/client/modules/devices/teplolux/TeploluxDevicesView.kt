/*
 * Declares the calls a Teplolux device-list presenter can make on its screen: title, device list,
 * errors, next button state, loading, placeholder visibility and starting authorization.
 */
package com.valsavo.client.modules.devices.teplolux

import com.valsavo.client.base.devices.teplolux.TeploluxDeviceEntity
import com.valsavo.client.base.mvp.MvpView

interface TeploluxDevicesView : MvpView {
    fun setTitle(title: String)
    fun setList(data: List<TeploluxDeviceEntity>)
    fun showError(errorTitle: String)
    fun enableNextButton(enabled: Boolean)
    fun showContent(show: Boolean)
    fun showEmptyPlaceholder(show: Boolean)
    fun showErrorPlaceholder(show: Boolean)
    fun showLoading(loading: Boolean)
    fun authorize()
}
