/*
 * Wraps a Material BottomSheetDialog that shows the given items as a vertical RecyclerView list
 * through BottomSheetMenuAdapter. The constructor builds the whole content up front, so only
 * show() remains to be called afterwards. The adapter receives a listener that dismisses the sheet
 * when it reports a click. When insideModalWindow is true, the inner dialog narrows its window to
 * a fraction of the screen width once it is created.
 */
package com.valsavo.client.widgets.bottom_sheet_dialog

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valsavo.client.R
import com.valsavo.client.adapters.BottomSheetMenuAdapter

class ValsavoBottomSheetDialog(private val context: Context, insideModalWindow: Boolean, private val items: List<BottomMenuItem>) {

    private val bottomSheetDialog: BottomSheetDialog = SizedBottomSheetDialog(context, insideModalWindow)

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_menu, null)
        bottomSheetDialog.setContentView(contentView)

        // The adapter is handed this listener; whenever it calls onClick, the sheet is dismissed.
        val clickListener = object : com.valsavo.client.ui.ValsavoBottomSheetDialog.OnClickAnyItem {
            override fun onClick() {
                bottomSheetDialog.dismiss()
            }
        }
        val bottomSheetRecycler = contentView.findViewById<RecyclerView>(R.id.bottom_sheet_recycler)
        bottomSheetRecycler.layoutManager = LinearLayoutManager(contentView.context, LinearLayoutManager.VERTICAL, false)
        bottomSheetRecycler.adapter = BottomSheetMenuAdapter(items, clickListener)
    }

    fun show() {
        bottomSheetDialog.show()
    }

    interface OnClickAnyItem {
        fun onClick()
    }

    // Inside a modal window the sheet width is limited to a fraction of the screen width
    private class SizedBottomSheetDialog(val ctx: Context, val insideModalWindow: Boolean): BottomSheetDialog(ctx) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (insideModalWindow) {
                val metrics = DisplayMetrics()
                window?.windowManager?.defaultDisplay?.getMetrics(metrics)
                val outValue = TypedValue()
                // The dimen is read as a raw float fraction, not as a pixel dimension.
                ctx.resources.getValue(R.dimen.modal_window_width_float, outValue, true)
                // The width is the screen width times the fraction, e.g. 1080 px × 0.6 = 648 px;
                // the height matches the parent.
                window?.setLayout((metrics.widthPixels * outValue.float).toInt(), WindowManager.LayoutParams.MATCH_PARENT)
            }
        }
    }
}
