/*
 * Shows each emitted name as the secondary text of the fragment's name item.
 */
package com.valsavo.client.modules.cameras.settings.ui.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class NameCollector(private val scope: CoroutineScope, private val settingsFragment: CameraMainSettingsFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Each new value replaces the shown text as it is, with no trimming and no deduplication.
        settingsFragment.nameItem.setSecondText(value)
    }
}
