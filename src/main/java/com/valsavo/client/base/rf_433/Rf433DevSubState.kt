/*
 * Codes for secondary rf_433 states. Motion and ball valve share one pair: 0x0E for Motion and
 * BallValveOpen, and 0x07 for NoMotion and BallValveClose.
 */
package com.valsavo.client.base.rf_433

enum class Rf433DevSubState(val state: Int) {
    Motion(State.SIGNAL_MOTION),
    NoMotion(State.SIGNAL_NO_MOTION),

    BallValveOpen(State.SIGNAL_BALLVALVE_OPEN),
    BallValveClose(State.SIGNAL_BALLVALVE_CLOSE)
    ;

    private class State {
        companion object {
            const val SIGNAL_MOTION = 0x0E

            const val SIGNAL_NO_MOTION = 0x07

            const val SIGNAL_BALLVALVE_OPEN = 0x0E

            const val SIGNAL_BALLVALVE_CLOSE = 0x07
        }
    }
}
