/*
 * Builds a LayoutInflater from the parent view's context, so inflated item views use that
 * context's theme and resources.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Creates the [LayoutInflater] instance.
 */
private object AdapterLayoutInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater =
        LayoutInflater.from(parent.context)
}
