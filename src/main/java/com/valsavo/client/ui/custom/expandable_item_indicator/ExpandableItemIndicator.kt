package com.valsavo.client.ui.custom.expandable_item_indicator

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.FrameLayout

/**
 * Expand/collapse behaviour is delegated to Impl; every constructor installs
 * ExpandableItemIndicatorImplAnim before returning.
 */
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

    private var impl: Impl? = null

    private fun initImpl(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        impl = ExpandableItemIndicatorImplAnim()
        // Runs in every constructor, so impl is non-null by the time setExpandedState's !! is
        // reached.
        impl!!.onInit(context, attrs, defStyleAttr, this)
    }

    /**
     * Only this view's own state is saved; children's state never goes into the container.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    /**
     * Restores only this view's own state, matching dispatchSaveInstanceState.
     */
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

}
