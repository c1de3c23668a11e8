/*
 * States a door control can show: closed, open, or an error carrying a message.
 */
package com.valsavo.client.modules.cameras.new_control.b2b.controls.interactor

sealed class DoorState {
    object Close : DoorState()

    object Open : DoorState()

    class Error(val message: String) : DoorState()
}
