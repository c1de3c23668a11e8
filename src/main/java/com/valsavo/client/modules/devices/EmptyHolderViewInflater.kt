/*
 * Returns the LayoutInflater of the parent view's context, so inflation uses that context's theme.
 */
package com.valsavo.client.modules.devices

import android.view.LayoutInflater
import android.view.ViewGroup

object EmptyHolderViewInflater : Function1<ViewGroup, LayoutInflater> {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
