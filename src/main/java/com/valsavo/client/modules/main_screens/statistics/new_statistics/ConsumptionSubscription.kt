/*
 * Feeds the consumption flow into a new ConsumptionCollector for the owner fragment, using
 * repeatOnLifecycle to start collection each time the lifecycle reaches minActiveState.
 */
package com.valsavo.client.modules.main_screens.statistics.new_statistics

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ConsumptionSubscription(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<List<UiConsumptionItemShard.ConsumptionItem>>,
    private val owner: MeterStatisticsFragment
) {

    /**
     * Suspends until the fragment's lifecycle is destroyed, so callers must launch it in a
     * coroutine.
     */
    suspend fun subscribe() {
        fragment.repeatOnLifecycle(minActiveState) {
            flow.collect(
                ConsumptionCollector(
                    this,
                    owner
                )
            )
        }
    }
}
