/*
 * RF condition that also carries an inclusive min–max range, which defaults to the 16-bit signed
 * limits, and is tagged "rf.value".
 */
package com.valsavo.client.modules.scenarios

import androidx.annotation.Keep

@Keep
class RFValueScenarioCondition(rfId: Int, value: Int, min: Int, max: Int) : RFScenarioCondition(rfId, value) {
    var min = -32768
        set(value) {
            field = value
        }
        get() = field
    var max = 32767
        set(value) {
            field = value
        }
        get() = field

    init {
        this.min = min
        this.max = max
        // Runs after the parent constructor has set "rf", so this tag replaces it.
        type = TYPE
    }

    companion object {
        const val TYPE = "rf.value"

        /**
         * Setting min and max to the same value means only that one value matches.
         */
        fun exact(rfId: Int, value: Int, `val`: Int) = RFValueScenarioCondition(rfId, value, `val`, `val`)

        fun atMost(rfId: Int, value: Int, max: Int): RFValueScenarioCondition {
            // Caps the range at the upper limit; for example, max 40000 becomes 32767.
            val trueMax = if (max >= 32767) 32767 else max
            return RFValueScenarioCondition(rfId, value, -32768, trueMax)
        }

        fun atLeast(rfId: Int, value: Int, min: Int): RFValueScenarioCondition {
            val needMin = if (min <= -32768) -32768 else min
            return RFValueScenarioCondition(rfId, value, needMin, 32767)
        }
    }
}
