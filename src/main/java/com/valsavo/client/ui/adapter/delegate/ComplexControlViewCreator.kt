/*
 * Inflates a row from the given layout with the parent's context and layout params, without
 * attaching it, so the adapter can add it.
 */
package com.valsavo.client.ui.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object ComplexControlViewCreator : (ViewGroup, Int) -> View {
    override fun invoke(parent: ViewGroup, layoutRes: Int): View {
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return view
    }
}
