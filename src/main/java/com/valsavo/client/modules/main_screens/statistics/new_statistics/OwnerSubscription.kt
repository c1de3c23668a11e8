/*
 * Feeds the ownership flow into an OwnerCollector for the owner fragment via repeatOnLifecycle.
 * Collection restarts whenever the lifecycle reaches minActiveState and is cancelled below it.
 */
package com.valsavo.client.modules.main_screens.statistics.new_statistics

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class OwnerSubscription(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val owner: MeterStatisticsFragment
) {

    /**
     * Suspends until the lifecycle is destroyed.
     */
    suspend fun subscribe() {
        fragment.repeatOnLifecycle(minActiveState) {
            flow.collect(
                OwnerCollector(
                    this,
                    owner
                )
            )
        }
    }
}
