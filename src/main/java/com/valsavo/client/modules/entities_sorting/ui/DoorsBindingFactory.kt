/*
 * Inflates the door row binding with the given inflater, using the parent only for layout params
 * and leaving attaching the row to the caller.
 */
package com.valsavo.client.modules.entities_sorting.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import com.valsavo.client.databinding.ItemCamDetailedViewSortingBinding

internal object DoorsBindingFactory : (LayoutInflater, ViewGroup) -> ItemCamDetailedViewSortingBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): ItemCamDetailedViewSortingBinding {
        return ItemCamDetailedViewSortingBinding.inflate(layoutInflater, parent, false)
    }
}
