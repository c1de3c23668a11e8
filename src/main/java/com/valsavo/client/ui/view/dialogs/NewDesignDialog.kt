/*
 * Shows a bottom-anchored dialog with a theme-colored background, custom fonts and two buttons;
 * btnTry reports true and btnLater reports false through resultListener, then the dialog
 * dismisses. It never uses resolveToFragment, so only a listener set before the tap receives the
 * choice.
 */
package com.valsavo.client.ui.view.dialogs

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.valsavo.client.R
import com.valsavo.client.theme.getResDependsOnTheme

class NewDesignDialog : BaseDialogFragment() {

    companion object {

        fun newInstance(): NewDesignDialog {
            return NewDesignDialog()
        }

        const val REQUEST_CODE = 1000
    }

    override fun getLayout(): Int {
        return layout
    }


    override fun initUi() {
        // The dialog_bg drawable is recolored with the data of the theme's mainColorBackground. A
        // ShapeDrawable is recolored through its paint and a GradientDrawable through setColor;
        // anything else is treated as a ColorDrawable.
        val background =
            ContextCompat.getDrawable(
                context!!, R.drawable.dialog_bg
            )
        if (background is ShapeDrawable) {
            background.paint.color = getResDependsOnTheme(context!!, R.attr.mainColorBackground).data
        } else if (background is GradientDrawable) {
            background.setColor(getResDependsOnTheme(context!!, R.attr.mainColorBackground).data)
        } else {
            (background as ColorDrawable).color = getResDependsOnTheme(context!!, R.attr.mainColorBackground).data
        }

        requireView().findViewById<LinearLayout>(R.id.dialogContainer).background = background

        requireView().findViewById<TextView>(R.id.title).typeface =
            ResourcesCompat.getFont(
                context!!,
                R.font.circe_bold
            )

        requireView().findViewById<TextView>(R.id.description).typeface =
            ResourcesCompat.getFont(
                context!!,
                R.font.circe_regular
            )

        requireView().findViewById<Button>(R.id.btnTry).setOnClickListener {
            wasDecision = 0
            resultListener?.invoke(true)
            dismiss()
        }

        requireView().findViewById<Button>(R.id.btnLater).apply {
            setOnClickListener {
                wasDecision = 0
                resultListener?.invoke(false)
                dismiss()
            }
        }
        // Outside touches do not dismiss the dialog.
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Initialized at construction, so it is set before onCreateView reads it through getLayout.
     */
    private val layout = R.layout.dialog_new_design

    /**
     * BOTTOM makes the base onStart stretch the window to full width.
     */
    override var gravity: Int = Gravity.BOTTOM

    override fun onResume() {
        // onResume follows onStart, so this WRAP_CONTENT height replaces the height the base
        // onStart chose.
        val params = dialog?.window?.attributes
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
        super.onResume()
    }

    override fun getRequestCode() = REQUEST_CODE

    private var wasDecision: Int = -1

}
