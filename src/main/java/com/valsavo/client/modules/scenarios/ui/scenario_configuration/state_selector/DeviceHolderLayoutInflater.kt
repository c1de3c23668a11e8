/*
 * Gets a LayoutInflater from the parent view's context so device rows can be inflated.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import android.view.LayoutInflater
import android.view.ViewGroup

internal object DeviceHolderLayoutInflater : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup) = LayoutInflater.from(parent.context)
}
