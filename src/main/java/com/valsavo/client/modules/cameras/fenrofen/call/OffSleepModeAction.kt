/*
 * Shows the preview again, then sets sleepModeValue to 0.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

internal class OffSleepModeAction(private val model: DoorbellCallViewModel) {
    suspend operator fun invoke() {
        model.showPreviewState.value = true
        model.sleepModeValue.value = 0
    }
}
