/*
 * Holds the selected headline and decides when the headline list and detail pane are redrawn. The
 * first time a view is attached, it resets to the subclass's start position. Attaching again after
 * a flagged rotation redraws the current selection without changing it. Any other re-attach draws
 * nothing, and subclasses supply the actual drawing.
 */
package com.valsavo.client.base.split

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication

abstract class SplitContentController {
    var splitView: SplitView? = null
        set(value) {
            field = value
            // Detaching keeps both flags, so the next attach still knows content was already
            // shown.
            if (field == null) return
            if (!alreadyHasContent) {
                reset()
                alreadyHasContent = true
            } else if (rotationChanged) {
                showContent()
                rotationChanged = false
            }
        }
    /**
     * Only an initial value, because the first attach normally overwrites it through reset.
     */
    protected var selectedHeadline: Int = if (isSplitScreen()) 0 else -1
    private var alreadyHasContent: Boolean = false
    var rotationChanged: Boolean = false

    open fun reset() {
        selectedHeadline = getStartHeadlinePosition()
        showContent()
    }

    private fun showContent() {
        showHeadlines()
        showDetails(resetContent = true)
    }

    abstract fun showHeadlines()

    abstract fun showDetails(params: Map<String, Any>? = null, resetContent: Boolean)

    abstract fun getStartHeadlinePosition(): Int

    fun headlineSelected(position: Int, resetContent: Boolean, params: Map<String, Any>? = null) {
        selectedHeadline = position
        showDetails(params, resetContent = resetContent)
    }

    protected fun isSplitScreen(): Boolean {
        return ValsavoApplication.context.resources.getBoolean(
                R.bool.isSplit
        )
    }
}
