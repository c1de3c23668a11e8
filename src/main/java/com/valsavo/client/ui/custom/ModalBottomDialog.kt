/*
 * Bottom-anchored dialog whose width, set in onStart, is either the full screen width or a
 * fraction of it read from resources when it is modal.
 */
package com.valsavo.client.ui.custom

import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.valsavo.client.R
import me.shaohui.bottomdialog.BottomDialog

class ModalBottomDialog : BottomDialog() {
    companion object {
        /**
         * Only this factory sets modal. An instance built any other way keeps modal false and
         * spans the full width.
         */
        fun create(manager: FragmentManager, modal: Boolean): ModalBottomDialog {
            val dialog = ModalBottomDialog()
            dialog.modal = modal
            dialog.setFragmentManager(manager)
            return dialog
        }
    }

    private var modal = false

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        val window = dialog!!.window
        window?.windowManager?.defaultDisplay?.getMetrics(dm)
        val width = dm.widthPixels
        val wlp = window!!.attributes
        // For example, a 1080 px wide screen with a factor of 0.9 gives a width of 972 px.
        wlp.width = (width * widthCoefficient).toInt()
        wlp.gravity = Gravity.BOTTOM
        window.attributes = wlp
    }

    private val widthCoefficient: Float
        get() {
            val outValue = TypedValue()
            // Reads a float-typed dimension resource, resolving references. When modal is false
            // this value is ignored and the factor is 1.
            resources.getValue(
                R.dimen.modal_window_width_float,
                outValue, true
            )
            val modalWidthFactor = outValue.float
            return if (modal) modalWidthFactor else 1.toFloat()
        }
}
