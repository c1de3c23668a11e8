/*
 * Binds the left navigation buttons to the activity root and, for each non-null active house, runs
 * subscribeIntercomFlatMapLatest. A newer house cancels the previous run, and collection lasts as
 * long as lifecycleScope.
 */
package com.valsavo.client.modules.main_screens.main_activity

import androidx.lifecycle.lifecycleScope
import com.valsavo.client.databinding.LeftNavigationButtonsBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.transformLatest

internal fun MainActivity.subscribeIntercomFlows() {
    val leftNavigationButtonsBinding = LeftNavigationButtonsBinding.bind(binding.root)

    houseManager
        .activeHouseChanges()
        .filterNotNull()
        .transformLatest { house ->
            subscribeIntercomFlatMapLatest(house, leftNavigationButtonsBinding)
        }
        .launchIn(lifecycleScope)
}
