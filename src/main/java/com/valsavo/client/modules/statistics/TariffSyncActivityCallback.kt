/*
 * Reloads electricity tariffs whenever MainActivity's active house changes, but only while that
 * activity is started. When a MainActivity is created, a flow is built that fetches tariffs on
 * dispatcherIO for each non-null house, and the activity's lifecycle scope collects it, cancelling
 * on stop and restarting on start.
 */
package com.valsavo.client.modules.statistics

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.repositories.devices.iot.devices.StatisticElectricityTariffRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.lifecycle.EmptyActivityLifecycleCallback
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TariffSyncActivityCallback : EmptyActivityLifecycleCallback() {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Other activities get no tariff subscription.
        if (activity !is MainActivity) {
            return
        }
        // Reload tariffs each time the active house changes
        val flow = activity.houseManager.activeHouseChanges()
            .filterNotNull()
            .onEach { StatisticElectricityTariffRepository.getTariffs(true) }
            .flowOn(dispatcherIO)

        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                // Collecting only drives onEach; the emitted values are discarded.
                flow.collect { }
            }
        }
    }
}
