/*
 * Callbacks the sign-in presenter uses to show loading, button state, success, errors and settings
 * access.
 */
package com.valsavo.client.modules.devices.teplolux.auth_teplolux

import com.valsavo.client.base.mvp.MvpView

interface AuthTeploluxView : MvpView {
    fun showLoading(loading: Boolean)
    fun btnStateChanged(isEnabled: Boolean)
    fun authorized()
    fun showError(errorTitle: String)
    fun setCanOpenDeviceSettings(canOpen: Boolean)
}
