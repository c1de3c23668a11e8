/*
 * Declares the callbacks a presenter uses to drive an auth screen: error display, button state and
 * text, privacy policy visibility, content switching and password-creation mode.
 */
package com.valsavo.client.ui.auth

import com.valsavo.client.base.BaseView

interface AuthView : BaseView {
    fun showCodeError(isShow: Boolean, errorTitle: Int)
    fun authorized()
    fun enableAuthorizeButton(enable: Boolean)
    fun enableAuthorizeButton(enable: Boolean, text: String)
    fun hideKeyboard()
    fun back()
    fun showPrivacyPolicy(isShow: Boolean)
    fun showContent(type: Int)
    fun setCreatingNewPasswordMode(creatingNewPassword: Boolean)
}
