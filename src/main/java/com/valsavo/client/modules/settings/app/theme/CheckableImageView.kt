/*
 * An image view that implements Checkable by adding android's checked state to its drawable state
 * while checked. setChecked stores the flag and refreshes the drawable state, and the listener is
 * notified only when the value actually changes. An optional sub-image, held weakly, is shown
 * while checked and hidden otherwise. That visibility is updated from onCreateDrawableState, so it
 * follows every drawable-state refresh.
 */
package com.valsavo.client.modules.settings.app.theme

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import java.lang.ref.WeakReference

class CheckableImageView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : androidx.appcompat.widget.AppCompatImageView(context!!, attrs, defStyle), Checkable {

    /**
     * Set while the listener runs. If the listener calls setChecked, the state still updates, but
     * no nested notification is sent.
     */
    private var dispatchingChange = false
    private var checked = false
    private var checkedChangeListener: OnCheckedChangeListener? = null

    /**
     * Weak, so this view does not keep the sub-image alive. Once it is collected, the visibility
     * updates simply skip it.
     */
    private var subImageRef: WeakReference<AppCompatImageView>? = null

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so CHECKED_STATE_SET can be merged into the returned array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        when {
            isChecked -> {
                subImageRef?.get()?.visibility = View.VISIBLE
                View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
            }
            else -> {
                subImageRef?.get()?.visibility = View.GONE
            }
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
            if (dispatchingChange) {
                return  // no need to send the event
            }
            dispatchingChange = true
            if (checkedChangeListener != null) {
                checkedChangeListener!!.onCheckedChanged(this, this.checked)
            }
            dispatchingChange = false
        }
    }

    /**
     * Sets an image that is shown only while this view is checked.
     */
    fun setSubImage(subImage: AppCompatImageView) {
        subImageRef = WeakReference(subImage)
        refreshDrawableState()
    }

    override fun toggle() {
        // Assigning isChecked goes through setChecked, so toggling refreshes the drawable state
        // and notifies the listener.
        isChecked = !checked
    }

    override fun isChecked(): Boolean {
        return checked
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        checkedChangeListener = listener
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(checkableImageView: CheckableImageView?, isChecked: Boolean)
    }

    companion object {
        private val CHECKED_STATE_SET =
            intArrayOf(android.R.attr.state_checked)
    }
}
