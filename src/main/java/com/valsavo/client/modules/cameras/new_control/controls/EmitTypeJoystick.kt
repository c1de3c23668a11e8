/*
 * Sets typeJoystickState's value to the given joystick type.
 */
package com.valsavo.client.modules.cameras.new_control.controls

private suspend fun ControlViewModel.emitTypeJoystick(joystick: TypeJoystick) {
    typeJoystickState.value = joystick
}
