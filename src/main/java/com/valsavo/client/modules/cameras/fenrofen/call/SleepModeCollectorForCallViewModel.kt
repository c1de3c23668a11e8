/*
 * Watches sleep-mode values and sets the view model's sleepState to 0 only when 0 arrives; other
 * values are just logged.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class SleepModeCollector(
    private val viewModel: DoorbellCallViewModel
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel getSleepModeEnabled $value")
        if (value == 0) {
            viewModel.sleepState.value = 0
        }
    }
}
