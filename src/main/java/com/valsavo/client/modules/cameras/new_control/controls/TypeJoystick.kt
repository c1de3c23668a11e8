/*
 * Closed set of four joystick kinds: full, horizontal, vertical or unsupported.
 */
package com.valsavo.client.modules.cameras.new_control.controls

sealed class TypeJoystick {
    object FullControl : TypeJoystick()
    object Horizontal : TypeJoystick()
    object Vertical : TypeJoystick()
    object Unsupported : TypeJoystick()
}
