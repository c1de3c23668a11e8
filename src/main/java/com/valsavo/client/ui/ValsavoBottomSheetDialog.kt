package com.valsavo.client.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.valsavo.client.R
import com.valsavo.client.adapters.BottomSheetMenuAdapter
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.BottomSheetMenuBinding
import com.valsavo.client.ui.divider.DividerItemDecoration
import com.valsavo.client.utils.addItemDecorationIfNone

class ValsavoBottomSheetDialog(
    private val items: List<BottomMenuItem>,
    private val dismissListener: DialogInterface.OnDismissListener? = null
) : BaseBottomSheetFragment(
    R.layout.bottom_sheet_menu
) {

    // Binds reflectively either to the first child of the container or to the root view
    private val menuBinding: BottomSheetMenuBinding get() = run {
        // The getter calls requireView() on every use, so it always binds the current view,
        // which exists by onViewCreated.
        if (layout != null) {
            BottomSheetMenuBinding::class.java.getMethod("bind", View::class.java)
                .invoke(
                    null,
                    requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
                ) as BottomSheetMenuBinding
        } else {
            BottomSheetMenuBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, requireView()) as BottomSheetMenuBinding
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any item click closes the sheet.
        val listener = object : OnClickAnyItem {
            override fun onClick() {
                dismiss()
            }
        }

        // Added only if no decoration is present, so a repeated onViewCreated does not stack
        // dividers.
        menuBinding.bottomSheetRecycler.addItemDecorationIfNone(
            DividerItemDecoration(
                ValsavoApplication.getContext(),
                R.drawable.bg_divider
            )
        )

        menuBinding.bottomSheetRecycler.adapter = BottomSheetMenuAdapter(items, listener)
    }

    // Forwarded from the fragment so the caller hears about every dismissal, whether from an
    // item click or a swipe.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    interface OnClickAnyItem {
        fun onClick()
    }
}
