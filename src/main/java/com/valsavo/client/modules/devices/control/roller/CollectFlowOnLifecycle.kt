/*
 * Collects the given flow through collectRollerFlow for the roller fragment whenever the
 * fragment's lifecycle is at least minActiveState.
 */
package com.valsavo.client.modules.devices.control.roller

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
class CollectFlowOnLifecycle(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<*>,
    private val rollerFragment: RollerControlFragment
) {

    suspend fun run() {
        // Suspends until the lifecycle is destroyed, cancelling collection below minActiveState
        // and starting it again on return.
        fragment.repeatOnLifecycle(minActiveState) {
            flow.collectRollerFlow(rollerFragment)
        }
    }
}
