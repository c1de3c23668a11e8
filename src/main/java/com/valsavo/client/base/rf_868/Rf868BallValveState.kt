/*
 * Wraps a ball valve state so it can be sent as one data byte holding its raw code.
 */
package com.valsavo.client.base.rf_868

data class Rf868BallValveState(val state: BallValveState) : IRf868State {
    enum class BallValveState(val raw: Int) {
        UNDEFINED(0), CLOSED(1), OPENED(2), CLOSING(3), OPENING(4), CLEANING(5), CALIBRATING(6);

        companion object {
            /**
             * Only the low three bits are compared, so 9 maps to CLOSED, and 7 matches no entry
             * and falls back to UNDEFINED.
             */
            fun from(value: Int) = values().firstOrNull { (value and 0x07) == it.raw } ?: UNDEFINED
        }
    }

    override val data: ByteArray
        get() = ByteArray(1).also { it[0] = state.raw.toByte() }
}
