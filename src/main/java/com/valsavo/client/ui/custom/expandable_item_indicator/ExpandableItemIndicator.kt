/*
 * Shows an expand/collapse arrow: a FrameLayout that inflates an image child and switches that
 * image's vector drawable to match an expanded state, optionally through an animated vector. Each
 * constructor builds its Impl at once, and setExpandedState hands the state on to it. Only this
 * view's own state is saved and restored, not that of the inflated child.
 */
package com.valsavo.client.ui.custom.expandable_item_indicator

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.valsavo.client.R

class ExpandableItemIndicator : FrameLayout {
    constructor(context: Context) : super(context) {
        initImpl(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initImpl(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initImpl(context, attrs, defStyleAttr)
    }

    /**
     * Every constructor sets this through initImpl, so the non-null assertion in setExpandedState
     * holds for any constructed view.
     */
    private var impl: Impl? = null

    private fun initImpl(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        impl = ExpandableItemIndicatorImplAnim()
        impl!!.onInit(context, attrs, defStyleAttr, this)
    }

    /**
     * Only this view's own state is frozen; its children, including the inflated image, are left
     * out of the saved state, and restoring below matches this.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    fun setExpandedState(isExpanded: Boolean, animate: Boolean) {
        impl!!.setExpandedState(isExpanded, animate)
    }


    abstract class Impl {
        abstract fun onInit(context: Context, attrs: AttributeSet?, defStyleAttr: Int, thiz: ExpandableItemIndicator)
        abstract fun setExpandedState(isExpanded: Boolean, animate: Boolean)
    }

    /**
     * Arrow image inflated into the indicator; switches between the expand and collapse vectors,
     * animated when asked.
     */
    class ExpandableItemIndicatorImplAnim : Impl() {
        private lateinit var expandableItem: ImageView

        override fun onInit(context: Context, attrs: AttributeSet?, defStyleAttr: Int, thiz: ExpandableItemIndicator) {
            // Inflating with attachToRoot true makes the layout a child of the indicator and
            // returns the indicator itself, which is then searched for the image.
            expandableItem = LayoutInflater.from(context)
                .inflate(R.layout.widget_expandable_item_indicator, thiz, true)
                .findViewById(R.id.image_view)
        }

        override fun setExpandedState(isExpanded: Boolean, animate: Boolean) {
            // The animation played toward the expanded state is expand_vector, and the one toward
            // the collapsed state is colapse_vector.
            val resource = if (isExpanded) R.drawable.expand_vector else R.drawable.colapse_vector

            if (animate) {
                val drawable = AnimatedVectorDrawableCompat.create(expandableItem.context, resource)
                expandableItem.setImageDrawable(drawable)
                // If create returns null, the image is cleared and no callback is registered and
                // nothing starts. When the animation ends, the callback removes itself and swaps
                // in the static drawable of the new state.
                drawable?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                    override fun onAnimationEnd(animatedDrawable: Drawable?) {
                        drawable.clearAnimationCallbacks()
                        expandableItem.setImageResource(if (isExpanded) R.drawable.colapse_vector else R.drawable.expand_vector)
                    }
                })
                drawable?.start()
            } else {
                // The static image of a state is the one the animation to that state ends on.
                expandableItem.setImageResource(if (isExpanded) R.drawable.colapse_vector else R.drawable.expand_vector)
            }
        }
    }

}
