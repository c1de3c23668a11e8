/*
 * Builds the detailed camera row's view binding by inflating it with the given inflater, with the
 * root used only for layout parameters.
 */
package com.valsavo.client.modules.devices

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsavo.client.databinding.DashboardCamDetailedViewBinding

internal object DeviceCameraDetailedBindingFactory : (LayoutInflater, ViewGroup) -> DashboardCamDetailedViewBinding {

    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): DashboardCamDetailedViewBinding {
        // False leaves attaching the view to whoever holds the returned binding.
        return DashboardCamDetailedViewBinding.inflate(layoutInflater, root, false)
    }

}
