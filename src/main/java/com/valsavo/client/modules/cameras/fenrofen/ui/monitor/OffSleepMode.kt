/*
 * Leaves sleep mode: shows the preview and sets sleepMode to zero.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

fun offSleepMode(model: FenrofenMonitorViewModel) {
    model.showPreviewState.value = true
    model.sleepMode.value = 0
}
