/*
 * Inflates layoutId with the parent's context and layout params, but leaves attaching the view to
 * the caller.
 */
package com.valsavo.client.ui.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object NonControllableViewCreator {
    
    fun createView(parent: ViewGroup, layoutId: Int): View =
        LayoutInflater.from(parent.context)
            .inflate(layoutId, parent, false)
}
