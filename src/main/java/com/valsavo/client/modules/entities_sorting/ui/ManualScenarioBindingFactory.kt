/*
 * Inflates the manual scenario row binding with the given inflater, leaving the row unattached so
 * the caller adds it.
 */
package com.valsavo.client.modules.entities_sorting.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import com.valsavo.client.databinding.RootListScenarioItemBinding

internal object ManualScenarioBindingFactory : (LayoutInflater, ViewGroup) -> RootListScenarioItemBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): RootListScenarioItemBinding {
        return RootListScenarioItemBinding.inflate(layoutInflater, parent, false)
    }
}
