/*
 * A bottom bar with start, center and end image buttons, inflated through
 * ViewBottomActionBarBinding. A button is made visible only when it gets an icon. That icon comes
 * either from the startIcon, centerIcon and endIcon XML attributes at construction, or from
 * setStartButton, setCenterButton and setEndButton, which also attach a click callback. Icons load
 * asynchronously through Coil's image loader into the button view itself. The public setters
 * return the bar, so calls can be chained.
 */
package com.valsavo.client.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.databinding.ViewBottomActionBarBinding
import com.valsavo.client.theme.R

class ValsavoBottomActionBar(context: Context, attributeSet: AttributeSet?) : FrameLayout(
    context, attributeSet
) {
    private val bindingDelegate: ViewBindingProperty<ValsavoBottomActionBar, ViewBottomActionBarBinding> =
        viewBinding(
            ViewBottomActionBarBinding::class.java,
            CreateMethod.INFLATE,
            false,
            emptyVbCallback()
        )
    private val binding: ViewBottomActionBarBinding by bindingDelegate

    init {
        // -1 marks an absent attribute. These calls only show buttons, never hide them.
        context.theme.obtainStyledAttributes(attributeSet, R.styleable.ValsavoBottomAppBar, 0, 0)
            .apply {
                try {
                    // Icons set from attributes get no click listener here; only the matching
                    // set*Button call attaches one.
                    getResourceId(R.styleable.ValsavoBottomAppBar_startIcon, -1).apply {
                        if (this != -1) setStartIcon(this)
                    }
                    getResourceId(R.styleable.ValsavoBottomAppBar_centerIcon, -1).apply {
                        if (this != -1) {
                            setCenterIcon(this)
                        }
                    }
                    getResourceId(R.styleable.ValsavoBottomAppBar_endIcon, -1).apply {
                        if (this != -1) {
                            setEndIcon(this)
                        }
                    }
                } finally {
                    // Recycling runs even if an icon call throws.
                    recycle()
                }
            }
    }

    /**
     * Each bind replaces the view's earlier click listener and returns the bar for chaining.
     */
    private fun bindCenterListener(listener: () -> Unit): ValsavoBottomActionBar {
        binding.center.setOnClickListener {
            listener.invoke()
        }
        return this
    }

    private fun bindEndListener(listener: () -> Unit): ValsavoBottomActionBar {
        binding.end.setOnClickListener {
            listener.invoke()
        }
        return this
    }

    private fun bindStartListener(listener: () -> Unit): ValsavoBottomActionBar {
        binding.start.setOnClickListener {
            listener.invoke()
        }
        return this
    }

    fun setCenterButton(@DrawableRes iconId: Int, listener: () -> Unit): ValsavoBottomActionBar {
        // Calling this again swaps both the listener and the icon for the center button.
        bindCenterListener(listener)
        setCenterIcon(iconId)
        return this
    }

    private fun setCenterIcon(@DrawableRes iconId: Int) {
        // Visibility changes at once, while the drawable arrives later from an enqueued Coil
        // request aimed at this view. The end and start setters below follow the same pattern.
        binding.center.isVisible = true
        val center = binding.center
        Coil.imageLoader(center.context).enqueue(
            ImageRequest.Builder(center.context).data(iconId).target(center).build()
        )
    }

    fun setEndButton(@DrawableRes iconId: Int, listener: () -> Unit): ValsavoBottomActionBar {
        bindEndListener(listener)
        setEndIcon(iconId)
        return this
    }

    private fun setEndIcon(@DrawableRes iconId: Int) {
        binding.end.isVisible = true
        val end = binding.end
        Coil.imageLoader(end.context).enqueue(
            ImageRequest.Builder(end.context).data(iconId).target(end).build()
        )
    }

    fun setStartButton(@DrawableRes iconId: Int, listener: () -> Unit): ValsavoBottomActionBar {
        bindStartListener(listener)
        setStartIcon(iconId)
        return this
    }

    private fun setStartIcon(@DrawableRes iconId: Int) {
        binding.start.isVisible = true
        val start = binding.start
        Coil.imageLoader(start.context).enqueue(
            ImageRequest.Builder(start.context).data(iconId).target(start).build()
        )
    }
}
