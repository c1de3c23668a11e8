/*
 * Collects the serial-number availability flow into a SerialNumberAvailableCollector while the
 * host fragment is at least in minActiveState.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun subscribeSerialNumberAvailable(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<Any>,
    aboutCameraFragment: AboutCameraFragment
) {
    // Collection is cancelled when the lifecycle drops below that state and starts with a fresh
    // collector when it returns.
    fragment.repeatOnLifecycle(minActiveState) {
        flow.collect(SerialNumberAvailableCollector(this, aboutCameraFragment))
    }
}
