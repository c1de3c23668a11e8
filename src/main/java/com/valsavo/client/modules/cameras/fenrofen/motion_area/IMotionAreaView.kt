/*
 * Declares the callbacks a motion area screen offers its presenter.
 */
package com.valsavo.client.modules.cameras.fenrofen.motion_area

import com.valsavo.client.base.mvp.MvpView

interface IMotionAreaView : MvpView {
    fun selectAllMotionArea()
    fun clearMotionArea()
    fun toastSuccess()
    fun motionAreaSaved()
}
