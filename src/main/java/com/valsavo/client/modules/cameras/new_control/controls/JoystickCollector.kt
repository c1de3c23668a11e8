package com.valsavo.client.modules.cameras.new_control.controls

import kotlinx.coroutines.CoroutineScope

class JoystickCollector(
    private val scope: CoroutineScope,
    private val fragment: ControlFragment,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    
    override suspend fun emit(value: Any?) {
        // A null or non-TypeJoystick emission throws here and ends the collection.
        val joystickType = value as TypeJoystick
        when (joystickType) {
            // Unsupported passes no flags, so every setJoystickMode option keeps its default.
            TypeJoystick.Unsupported -> fragment.setJoystickMode()
            TypeJoystick.Horizontal -> fragment.setJoystickMode(isHorizontal = true)
            TypeJoystick.Vertical -> fragment.setJoystickMode(isVertical = true)
            TypeJoystick.FullControl -> fragment.setJoystickMode(isFull = true)
        }
    }
}
