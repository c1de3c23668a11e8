/*
 * Inflates a list cell layout with the parent's context so its theme applies; passing false leaves
 * adding the view to the caller, while the parent still supplies layout params.
 */
package com.valsavo.client.ui.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

object DeviceControlCenterInflater : (ViewGroup, Int) -> View {

    fun inflateView(parent: ViewGroup, @LayoutRes layoutId: Int): View =
        LayoutInflater.from(parent.context).inflate(
            layoutId,
            parent,
            false
        )

    override fun invoke(parent: ViewGroup, @LayoutRes layoutId: Int): View {
        return inflateView(parent, layoutId)
    }
}
