/*
 * Screen contract the presenter calls for navigation, button state, name display, room choice,
 * loading and results.
 */
package com.valsavo.client.smart_camera.ui.search

import android.content.Intent

import com.valsavo.client.base.IView

interface ResultView : IView {
    fun goToMainActivity()
    fun enableButton(enable: Boolean)
    fun showName(cameraName: String)
    fun startChangeRoom()
    fun finish()
    fun toast(res: Int)
    fun setResult(resultCode: Int, intent: Intent)
    fun showLoading()
}
