/*
 * Shows a three-column numeric keypad whose PinCodeAdapter reports key taps to the two listener
 * objects defined here. Digits accumulate in the enteredPin string up to four characters, and each
 * change is mirrored to an optional PinCodeDots row. When the length reaches four, the optional
 * PinCodeListener receives the digits as an Int. Until attachPinCodeDots and setPinCodeListener
 * are called, dot updates and completion are skipped.
 */
package com.valsavo.client.modules.settings.app.confidentiality.pincode.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.modules.settings.app.confidentiality.pincode.view.adapter.ItemSpaceDecoration
import com.valsavo.client.modules.settings.app.confidentiality.pincode.view.adapter.LTRGridLayoutManager
import com.valsavo.client.modules.settings.app.confidentiality.pincode.view.adapter.PinCodeAdapter
import com.valsavo.client.theme.R

class PinCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var adapter: PinCodeAdapter? = null

    private var listener: PinCodeListener? = null

    private var dotsView: PinCodeDots? = null

    /**
     * Holds the digits as typed. Its length, not its numeric value, drives the dots and
     * completion.
     */
    private var enteredPin = ""

    private val pinLength = 4

    private val numberClickListener = object : OnNumberClickListener {
        override fun onNumberClicked(keyValue: Int) {
            // A tap after four digits appends nothing and sends the same PIN again.
            if (enteredPin.length < pinLength) {
                enteredPin += keyValue.toString()
                if (hasDotsAttached())
                    dotsView!!.updateDot(enteredPin.length)
                // The adapter's last item is rebound when input goes from empty to one digit; the
                // delete and reset paths rebind it when input returns to empty.
                if (enteredPin.length == 1) adapter!!.notifyItemChanged(adapter!!.itemCount - 1)
                listener?.let {
                    if (enteredPin.length == pinLength) {
                        // toInt drops leading zeros, so "0123" arrives as 123.
                        it.onComplete(enteredPin.toInt())
                    }
                }
            } else {
                listener?.onComplete(enteredPin.toInt())
            }
        }
    }

    private val deleteClickListener = object : OnDeleteClickListener {
        override fun onDeleteClicked() {
            if (enteredPin.isNotEmpty()) {
                enteredPin = enteredPin.substring(0, enteredPin.length - 1)
                if (hasDotsAttached())
                    dotsView?.updateDot(enteredPin.length)
                if (enteredPin.isEmpty()) adapter!!.notifyItemChanged(adapter!!.itemCount - 1)
                listener?.let {
                    if (enteredPin.isEmpty()) {
                        clearInput()
                    }
                }
            }
        }

        override fun onDeleteLongClicked() {
            // A long press clears all digits at once.
            resetPinCodeView()
        }
    }

    private var horizontalSpacing = 0
    private var verticalSpacing = 0

    init {
        val attrs = context.obtainStyledAttributes(attrs, R.styleable.PinCodeView)
        try {
            horizontalSpacing = attrs.getDimension(
                0,
                resolveDimension(context, R.dimen.spacing_4xl)
            ).toInt()
            verticalSpacing = attrs.getDimension(
                1,
                resolveDimension(context, R.dimen.spacing_lg)
            ).toInt()
        } finally {
            attrs.recycle()
        }
        // Runs after the spacing reads because ItemSpaceDecoration receives those values when it
        // is built.
        setupRecycler()
    }

    private fun clearInput() {
        enteredPin = ""
    }

    private fun resolveDimension(context: Context, @DimenRes id: Int): Float =
        context.resources.getDimension(
            id
        )

    private fun setupRecycler() {
        // Three columns, matching the column count given to ItemSpaceDecoration below.
        layoutManager = LTRGridLayoutManager(context, 3)
        adapter = PinCodeAdapter(numberClickListener, deleteClickListener)
        setAdapter(adapter)
        addItemDecoration(
            ItemSpaceDecoration(horizontalSpacing, verticalSpacing, 3)
        )
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    private fun hasDotsAttached() = dotsView != null


    /**
     * Empties the input, rebinds the adapter's last item and calls updateDot with zero, which
     * clears every dot.
     */
    fun resetPinCodeView() {
        clearInput()
        adapter!!.notifyItemChanged(adapter!!.itemCount - 1)
        dotsView?.updateDot(enteredPin.length)
    }

    /**
     * Passing null detaches the row. Attaching does not redraw the dots, so they keep whatever
     * count they already showed.
     */
    fun attachPinCodeDots(pinCodeDots: PinCodeDots?) {
        dotsView = pinCodeDots
    }

    fun setPinCodeListener(pinLockListener: PinCodeListener) {
        this.listener = pinLockListener
    }

    companion object {
        private const val DEFAULT_PIN_LENGTH = 4
    }

    interface OnDeleteClickListener {
        fun onDeleteClicked()
        fun onDeleteLongClicked()
    }

    interface OnNumberClickListener {
        fun onNumberClicked(keyValue: Int)
    }

}
