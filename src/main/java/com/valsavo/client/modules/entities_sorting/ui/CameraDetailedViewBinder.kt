/*
 * Inflates the camera row binding with attachToParent false, leaving attachment to the list. It
 * uses the inflater from the camera inflater object.
 */
package com.valsavo.client.modules.entities_sorting.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsavo.client.databinding.ItemCamDetailedViewSortingBinding

internal object CameraDetailedViewBinder : (LayoutInflater, ViewGroup) -> ItemCamDetailedViewSortingBinding {

    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): ItemCamDetailedViewSortingBinding =
        ItemCamDetailedViewSortingBinding.inflate(layoutInflater, parent, false)
}
