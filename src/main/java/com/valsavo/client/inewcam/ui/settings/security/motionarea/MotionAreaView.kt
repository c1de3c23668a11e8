package com.valsavo.client.inewcam.ui.settings.security.motionarea

import android.graphics.Bitmap

import com.valsavo.client.base.IView

interface MotionAreaView : IView {

    fun showImage(bitmap: Bitmap)

    fun selectAllMotionArea()

    fun clearMotionArea()

    fun motionAreaSaved()

    /**
     * Holds one value per motion region; the presenter always sends 30.
     */
    fun updateMotionArea(regions: IntArray)
}
