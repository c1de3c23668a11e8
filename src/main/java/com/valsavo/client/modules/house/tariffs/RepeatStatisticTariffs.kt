package com.valsavo.client.modules.house.tariffs

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext

/**
 * Suspends inside the fragment lifecycle and calls [getStatisticTariffsWater] on the IO dispatcher while the lifecycle is at least at [minState].
 *
 * @param minState Minimum lifecycle state for collection.
 * @param tariffFragment Fragment whose water statistics are loaded.
 */
suspend fun Fragment.repeatStatisticTariffs(minState: Lifecycle.State, tariffFragment: TariffWaterSettingsFragment) {
    // Restarts loading each time the lifecycle reaches minState again, cancels it below, and
    // suspends until destroyed.
    lifecycle.repeatOnLifecycle(minState) {
        // Loading runs on the IO dispatcher.
        withContext(dispatcherIO) {
            tariffFragment.getStatisticTariffsWater()
        }
    }
}
