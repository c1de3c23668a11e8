/*
 * Supplies the inflater for complex-control rows, taken from the parent view's context.
 */
package com.valsavo.client.modules.entities_sorting.ui

import android.view.LayoutInflater
import android.view.ViewGroup

object ComplexControlLayoutInflater : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
