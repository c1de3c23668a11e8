/*
 * Supplies the view-binding factory for the detailed camera grid cell. It inflates the layout
 * against the parent without attaching it, and the companion keeps one shared instance for reuse.
 */
package com.valsavo.client.modules.devices

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsavo.client.databinding.DashboardCamDetailedGridViewBinding

internal class CameraGridInflater : (LayoutInflater, ViewGroup) -> DashboardCamDetailedGridViewBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): DashboardCamDetailedGridViewBinding {
        // Passing false leaves attaching the view to the caller, while the parent's layout params
        // still apply.
        return DashboardCamDetailedGridViewBinding.inflate(inflater, parent, false)
    }

    companion object {
        val cameraGridInflater = CameraGridInflater()
    }
}
