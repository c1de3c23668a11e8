/*
 * Closed set of four camera movement directions: up, down, left, right.
 */
package com.valsavo.client.modules.cameras.new_control.controls

sealed class MotionCamera {
    object Up : MotionCamera()
    object Down : MotionCamera()
    object Left : MotionCamera()
    object Right : MotionCamera()
}
