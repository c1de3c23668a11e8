/*
 * Returns a layout inflater taken from the parent view's context for the detailed camera row.
 */
package com.valsavo.client.modules.devices

import android.view.LayoutInflater
import android.view.ViewGroup

object DeviceCameraDetailedInflater : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }

}
