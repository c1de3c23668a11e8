/*
 * Inflates the detailed grid camera binding as a two-argument function object. It uses the parent
 * for layout parameters but does not attach the view to it.
 */
package com.valsavo.client.modules.devices

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsavo.client.databinding.DashboardCamDetailedGridViewBinding

object YooseeIntercomGridBindingInflater :
    (LayoutInflater, ViewGroup) -> DashboardCamDetailedGridViewBinding {
    override fun invoke(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ) = DashboardCamDetailedGridViewBinding.inflate(layoutInflater, parent, false)
}
