/*
 * Expand/collapse arrow for list rows. Every constructor calls onInit, which creates the animated
 * Impl, and that Impl inflates an ImageView into this layout. setInitState sets the image for a
 * state without animation. setExpandedState can instead play an animated vector and then swap to
 * the matching still image.
 */
package com.valsavo.client.ui.custom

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
        onInit(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        onInit(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        onInit(context, attrs, defStyleAttr)
    }

    /**
     * Always assigned before a public method can run, because every constructor calls onInit.
     */
    private lateinit var mImpl: Impl

    private fun onInit(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        mImpl = ExpandableItemIndicatorImplAnim()
        mImpl.onInit(context, attrs, defStyleAttr, this)
    }

    /**
     * Only this view's own state is saved and restored, not its children's. The inner image
     * therefore comes from setInitState or setExpandedState, not from restored state.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        super.dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        super.dispatchThawSelfOnly(container)
    }

    fun setInitState(isExpanded: Boolean) {
        // An expanded row shows colapse_vector and a collapsed row shows expand_vector.
        mImpl.setInitImage(if (isExpanded) R.drawable.colapse_vector else R.drawable.expand_vector)
    }

    fun setExpandedState(isExpanded: Boolean, animate: Boolean, context: Context) {
        mImpl.setExpandedState(isExpanded, animate, context)
    }

    abstract class Impl {
        abstract fun onInit(context: Context, attrs: AttributeSet?, defStyleAttr: Int, thiz: ExpandableItemIndicator)

        abstract fun setInitImage(resId: Int)

        abstract fun setExpandedState(isExpanded: Boolean, animate: Boolean, context: Context)
    }

    class ExpandableItemIndicatorImplAnim : Impl() {
        private lateinit var expandableItem: ImageView

        override fun onInit(context: Context, attrs: AttributeSet?, defStyleAttr: Int, thiz: ExpandableItemIndicator) {
            // With attachToRoot true, inflate returns this indicator itself, so findViewById
            // searches its newly added children.
            expandableItem = LayoutInflater.from(context)
                .inflate(R.layout.widget_expandable_indicator, thiz, true)
                .findViewById(R.id.indicator)
        }

        override fun setInitImage(resId: Int) {
            expandableItem.setImageResource(resId)
        }

        override fun setExpandedState(isExpanded: Boolean, animate: Boolean, context: Context) {
            // The animation plays the opposite resource from the still image. Expanding plays
            // expand_vector, which ends looking like colapse_vector, the still image set when it
            // finishes.
            val resource = if (isExpanded) R.drawable.expand_vector else R.drawable.colapse_vector

            if (animate) {
                // If create returns null, the image is cleared and the ?. calls skip both the
                // callback and start.
                val drawable = AnimatedVectorDrawableCompat.create(context, resource)
                expandableItem.setImageDrawable(drawable)
                drawable?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                    override fun onAnimationEnd(animatedDrawable: Drawable?) {
                        // The callback removes itself first so it runs only once, and then it
                        // shows the still image for the new state.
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
