/*
 * Takes the inflater from the parent view's context, so rows use the list's theme.
 */
package com.valsavo.client.modules.entities_sorting.ui

import android.view.LayoutInflater
import android.view.ViewGroup

internal object DeviceMeterInflater : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater =
        LayoutInflater.from(parent.context)

}
