/*
 * Shows or hides the fragment's row items from each emitted Boolean; false uses GONE, so they also
 * give up their layout space.
 */
package com.valsavo.client.modules.cameras.settings.ui.main

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class OwnerHomeStateCollector(
    private val scope: CoroutineScope,
    private val fragment: CameraMainSettingsFragment
): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.rowItems.visibility = if (value) View.VISIBLE else View.GONE
    }
}
