/*
 * Supplies the inflater for camera rows, built from the parent view's context.
 */
package com.valsavo.client.modules.entities_sorting.ui

import android.view.LayoutInflater
import android.view.ViewGroup

object CameraDetailedLayoutInflater : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup) = LayoutInflater.from(parent.context)
}
