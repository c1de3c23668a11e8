/*
 * Reacts to state changes of ScannerMeterActivity's quick-view bottom sheet. When the sheet is
 * hidden, it clears the last barcode, hides the keyboard and restarts the hint timer. On any state
 * change it pins the sheet height to the large peek height while the barcode search view is
 * visible, then requests a layout.
 */
package com.valsavo.client.modules.add_device.meter

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

class QuickViewCallback(private val activity: ScannerMeterActivity) :
    BottomSheetBehavior.BottomSheetCallback() {

    /**
     * Converted to pixels once, when the callback is constructed.
     */
    private val peekHeight = AndroidUtils.px(activity, R.dimen.scan_summary_peek_large)

    private var slideOffset: Float = 0f

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            activity.lastBarcode = null
            AndroidUtils.hideInputMethod(activity)
            activity.startTimerToHint()
        }

        // This check runs on every state change, not only when the sheet is hidden.
        if (activity.quickviewSearchbybarcode().visibility == View.VISIBLE) {
            activity.quickViewBehavior.peekHeight = peekHeight
            // set size manually in order to force peek height
            bottomSheet.layoutParams.height = activity.quickViewBehavior.peekHeight
        }
        // force layout so the layout parameters are applied
        bottomSheet.requestLayout()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        this.slideOffset = slideOffset
    }
}
