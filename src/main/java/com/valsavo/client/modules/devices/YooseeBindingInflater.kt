/*
 * Inflates DashboardCamDetailedViewBinding under the given parent with attachToRoot false, so the
 * returned row is not yet added to the parent.
 */
package com.valsavo.client.modules.devices

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsavo.client.databinding.DashboardCamDetailedViewBinding

object YooseeBindingInflater : (LayoutInflater, ViewGroup) -> DashboardCamDetailedViewBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup) =
        DashboardCamDetailedViewBinding.inflate(layoutInflater, parent, false)
}
