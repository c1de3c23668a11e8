/*
 * Inflates the intercom-with-preview dashboard layout for a list entry.
 */
package com.valsavo.client.modules.devices

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsavo.client.databinding.DashboardIntercomViewBinding

object IntercomWithPreviewItemInflater :
    Function2<LayoutInflater, ViewGroup, DashboardIntercomViewBinding> {
    /**
     * Passing false returns the view unattached, and parent only supplies layout params.
     */
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): DashboardIntercomViewBinding =
        DashboardIntercomViewBinding.inflate(layoutInflater, parent, false)
}
