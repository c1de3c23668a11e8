/*
 * Shows or hides the fragment's loading indicator from Boolean values, refreshing the title when
 * loading ends.
 */
package com.valsavo.client.modules.devices.control.roller

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class RollerControlVisibilityCollector<T>(
    private val scope: CoroutineScope,
    private val fragment: RollerControlFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when {
            // False means loading finished; null or non-Boolean values make the cast throw.
            !(value as Boolean) -> {
                fragment.hideLoading()

                // The title is updated only while the fragment is visible and resumed.
                if (fragment.isVisible && fragment.isResumed) {
                    fragment.updateTitle(fragment.viewModel.name.value as String)
                }
            }
            else -> fragment.showLoading()
        }
    }
}
