/*
 * Inflates a tile layout by resource id with the parent's context, for use as an adapter item
 * view.
 */
package com.valsavo.client.ui.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Inflater for complex switch item view.
 */
object DeviceComplexSwitchInflater : (ViewGroup, Int) -> View {
    override fun invoke(parent: ViewGroup, layoutRes: Int): View = inflateView(parent, layoutRes)

    /**
     * attachToRoot is false, so the parent only supplies layout params.
     */
    private fun inflateView(parent: ViewGroup, layoutRes: Int): View = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
}
