/*
 * Reruns showWaterPrices whenever the fragment's lifecycle reaches minActiveState, cancels it
 * below that state, and suspends until destruction.
 */
package com.valsavo.client.modules.house.tariffs

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun TariffWaterSettingsFragment.repeatWaterPrices(
    fragment: Fragment,
    minActiveState: Lifecycle.State
) {
    fragment.lifecycle.repeatOnLifecycle(minActiveState, block = { showWaterPrices() })
}
