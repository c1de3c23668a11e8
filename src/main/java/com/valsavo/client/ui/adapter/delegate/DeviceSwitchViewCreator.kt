/*
 * Inflates the given layout with the parent's context and layout params but does not attach it,
 * since the RecyclerView attaches item views itself. The creator holds no state, so one instance
 * is shared.
 */
package com.valsavo.client.ui.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class DeviceSwitchViewCreator : (ViewGroup, Int) -> View {

    override fun invoke(parent: ViewGroup, layoutRes: Int): View =
        LayoutInflater
            .from(parent.context)
            .inflate(
                layoutRes,
                parent,
                false
            )

    companion object {
        val instance = DeviceSwitchViewCreator()
    }
}
