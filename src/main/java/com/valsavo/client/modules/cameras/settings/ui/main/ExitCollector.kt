/*
 * Closes the activity that hosts the settings fragment as soon as any exit value arrives.
 */
package com.valsavo.client.modules.cameras.settings.ui.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ExitCollector(private val scope: CoroutineScope, private val settingsFragment: CameraMainSettingsFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The emitted value is ignored, and requireActivity throws IllegalStateException if the
        // fragment is not attached.
        settingsFragment.requireActivity().finish()
    }
}
