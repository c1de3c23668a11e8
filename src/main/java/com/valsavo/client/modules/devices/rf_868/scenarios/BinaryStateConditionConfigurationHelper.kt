/*
 * Describes how a sensor's binary state is laid out: the bit where the state starts, how many bits
 * it spans, whether a now-change bit is supported, and which sensor state id it applies to.
 */
package com.valsavo.client.modules.devices.rf_868.scenarios

import com.valsavo.client.base.rf_868.Rf868DevState

sealed class BinaryStateConditionConfigurationHelper(
    open val isSensorStateSupportNowChangeBit: Boolean,
    open val bitNumberStartsState: Int,
    open val stateBitsCount: Int,
    open val sensorStateId: Int
) {
    /**
     * Ball valve defaults: a three-bit state starting at bit 0, with no change bit, tied to the
     * BallValve state id.
     */
    data class BallValveBinaryStateConditionConfigurationHelper(
        override val isSensorStateSupportNowChangeBit: Boolean = false,
        override val bitNumberStartsState: Int = 0,
        override val stateBitsCount: Int = 3,
        override val sensorStateId: Int = Rf868DevState.BallValve.state
    ) : BinaryStateConditionConfigurationHelper(
        isSensorStateSupportNowChangeBit = isSensorStateSupportNowChangeBit,
        bitNumberStartsState = bitNumberStartsState,
        stateBitsCount = stateBitsCount,
        sensorStateId = sensorStateId
    )
}
