/*
 * Writes each emitted string into the second text of the fragment's name item as it arrives.
 */
package com.valsavo.client.modules.cameras.settings.ui.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class NameCollector(
    private val scope: CoroutineScope,
    private val fragment: CameraMainSettingsFragment
): FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.nameItem.setSecondText(value)
    }
}
