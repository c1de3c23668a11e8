/*
 * Gives a LayoutInflater built from the parent's context, so rows resolve that context's theme.
 */
package com.valsavo.client.modules.entities_sorting.ui

import android.view.LayoutInflater
import android.view.ViewGroup

internal object DoorsInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
