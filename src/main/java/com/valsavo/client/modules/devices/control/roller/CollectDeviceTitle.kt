/*
 * Shows each emitted title on the bottom sheet's device title view. `repeatOnLifecycle` restarts
 * collection whenever the fragment reaches the given state, and this call suspends until the
 * fragment is destroyed.
 */
package com.valsavo.client.modules.devices.control.roller

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun RollerControlFragment.collectDeviceTitle(fragment: Fragment,
                                                             state: Lifecycle.State,
                                                             flow: Flow<String?>) =
    fragment.repeatOnLifecycle(state) {
        flow.collect {
            // A null emission is passed straight to the view.
            bottomSheetBinding.deviceTitle.text = it
        }
    }
