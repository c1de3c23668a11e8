/*
 * Feeds a string flow into the fragment's room item through RoomCollector, only while the owner is
 * at least minActiveState.
 */
package com.valsavo.client.modules.cameras.settings.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun subscribeRoom(
    owner: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<String>,
    fragment: CameraMainSettingsFragment,
) {
    // The block is cancelled below that state and rerun on return, collecting anew; the call
    // suspends until the owner is destroyed.
    owner.repeatOnLifecycle(minActiveState) {
        flow.collect(RoomCollector(this, fragment))
    }
}
