/*
 * Folds RF updates into ball-valve state: BallValve reports set the current and last action state,
 * Config reports unpack the invert and manual-offset settings, and other kinds are skipped.
 */
package com.valsavo.client.base.devices.base.prop.realization.rf

import com.valsavo.client.base.devices.base.prop.realization.base.BallValveProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device
import com.valsavo.client.utils.toHexByte
import java.nio.ByteBuffer

class RFBallValveProperty(p: Device) : BallValveProperty<Update>(p) {

    override fun updateProperties(properties: List<Update>) {
        properties.forEach { update ->
            when (update) {
                is Update.BallValve -> {
                    // A zero state leaves lastActionState as it was, so it keeps the latest
                    // nonzero state while ballValveState follows every report.
                    lastActionState = if (update.state != 0) update.state else lastActionState
                    ballValveState = update.state
                }
                is Update.Config -> {
                    // putInt writes big-endian, so reversing puts the lowest-order byte of config
                    // at index 0.
                    val bytes = ByteBuffer.allocate(4).putInt(update.config).array().reversed()
                    val array = bytes.map { it.toHexByte().toInt(16) }
                    ballValveStateInvert = array.getOrNull(0) == 254
                    // The offset is stored relative to 128: a byte reading 129 gives 1, and 127
                    // gives -1.
                    ballValveStateManualOffset = (array.getOrNull(1) ?: 128) - 128
                }
                else -> {}
            }
        }
    }
}
