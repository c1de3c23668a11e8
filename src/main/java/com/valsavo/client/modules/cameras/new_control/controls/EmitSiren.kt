/*
 * Publishes the given flag through the view model's sirenState emitter.
 */
package com.valsavo.client.modules.cameras.new_control.controls

private suspend fun ControlViewModel.emitSiren(flag: Boolean) {
    sirenState.emit(flag)
}
