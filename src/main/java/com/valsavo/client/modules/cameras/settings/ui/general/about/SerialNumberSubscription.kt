/*
 * Collects serial-number states into a SerialNumberCollector while the host fragment is at least
 * in minActiveState, restarting with a new collector each time that state is regained.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun subscribeSerialNumber(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<Any>,
    aboutCameraFragment: AboutCameraFragment
) {
    fragment.repeatOnLifecycle(minActiveState) {
        flow.collect(SerialNumberCollector(this, aboutCameraFragment))
    }

}
