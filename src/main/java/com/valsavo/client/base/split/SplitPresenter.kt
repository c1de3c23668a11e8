/*
 * Hands its view to a split content controller on bind and clears it on unbind. Selection and
 * refresh calls pass straight through to the controller. Restoring state flags a rotation, so a
 * later bind redraws the current selection instead of drawing nothing.
 */
package com.valsavo.client.base.split

import android.os.Bundle

import com.valsavo.client.base.mvp.BasePresenter

abstract class SplitPresenter<T : SplitView> : BasePresenter<T>() {
    abstract val splitContentController: SplitContentController

    public override fun bind(view: T) {
        super.bind(view)

        splitContentController.splitView = view
    }

    override fun unbind() {
        super.unbind()
        splitContentController.splitView = null
    }

    fun headlineSelected(position: Int, resetContent: Boolean, params: Map<String, Any>? = null) {
        splitContentController.headlineSelected(position, resetContent, params)
    }

    fun updateContent() {
        splitContentController.reset()
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        splitContentController.rotationChanged = true
    }
}
