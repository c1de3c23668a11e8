/*
 * Inflates a layout with the parent's context and returns it unattached, so the RecyclerView can
 * attach it later.
 */
package com.valsavo.client.ui.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object DeviceMeterInflater {
    fun inflate2(parent: ViewGroup, layoutId: Int): View {
        return LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    }
}
