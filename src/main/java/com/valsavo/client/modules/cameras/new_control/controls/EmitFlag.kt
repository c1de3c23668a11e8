/*
 * Writes the given flag straight into availableAlarmState's value.
 */
package com.valsavo.client.modules.cameras.new_control.controls

private suspend fun ControlViewModel.emitFlag(flag: Boolean) {
    availableAlarmState.value = flag
}
