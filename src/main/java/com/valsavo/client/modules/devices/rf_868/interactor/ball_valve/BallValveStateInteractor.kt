/*
 * Controls an RF 868 ball valve by sending commands through its RF master device, and exposes the
 * valve's stored properties as flows. Each command method runs on the IO dispatcher and first
 * looks up the device by natural id and house. It then finds the master from the device's numeric
 * id, and returns without sending anything if either lookup yields null. Open, close, clean and
 * the leak actions go through sendCommand with a BallValveCommand. The invert and manual-offset
 * settings are instead built as a raw hex payload for "rf868:dev:Command". The read methods map
 * the repository's device flow, casting to IBallValveProperty where the valve fields live.
 */
package com.valsavo.client.modules.devices.rf_868.interactor.ball_valve

import com.valsavo.client.base.devices.base.prop.interfaces.IBallValveProperty
import com.valsavo.client.base.devices.rf.r868.BallValveSensor
import com.valsavo.client.base.rf_868.BallValveCommand
import com.valsavo.client.modules.devices.interactor.CraneStateInteractor
import com.valsavo.client.modules.devices.rf_868.sendCommand
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.utils.coroutines.getDispatcherIO
import com.valsavo.client.utils.toHexString
import java.nio.ByteBuffer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext

class BallValveStateInteractor : CraneStateInteractor {
    /**
     * Sends the OPEN action; the device's natural id must parse as an Int, since it is used both
     * to find the master and as the node id.
     */
    override suspend fun open(naturalId: String, houseId: Int) {
        withContext(getDispatcherIO()) {
            val device =
                RfEntityRepository.getDeviceByNaturalId(naturalId, houseId, "0") ?: return@withContext
            val rfMasterDevice =
                DeviceManager.getRf868MasterDeviceFromId(device.naturalId.toInt()) ?: return@withContext
            sendValveCommand(rfMasterDevice.naturalId, device.naturalId.toInt(), true)
        }
    }

    /**
     * Mirror of open that sends the CLOSE action through the same lookups.
     */
    override suspend fun close(naturalId: String, houseId: Int) {
        withContext(getDispatcherIO()) {
            val device =
                RfEntityRepository.getDeviceByNaturalId(naturalId, houseId, "0") ?: return@withContext
            val rfMasterDevice =
                DeviceManager.getRf868MasterDeviceFromId(device.naturalId.toInt()) ?: return@withContext
            sendValveCommand(rfMasterDevice.naturalId, device.naturalId.toInt(), false)
        }
    }

    /**
     * The pair key means a repeated (ballValveState, lastActionState) such as (0, 2) followed by
     * (0, 2) yields one emission. Devices that are not IBallValveProperty are dropped by the cast
     * in mapNotNull rather than emitted.
     */
    override suspend fun getState(
        naturalId: String,
        houseId: Int
    ): Flow<Int> {
        // Emits only when ballValveState or lastActionState changes.
        return RfEntityRepository.getDeviceByNaturalIdFlow(naturalId, houseId, "0")
            .mapNotNull { it as? IBallValveProperty<*> }
            .filterNotNull()
            .distinctUntilChangedBy { it.ballValveState to it.lastActionState }.map {
                // A zero valve state falls back to the last action state
                if (it.ballValveState == 0)
                    return@map BallValveSensor.mapState(it.lastActionState)
                return@map BallValveSensor.mapState(it.ballValveState)
            }
    }

    /**
     * Sends the CLEAN action to the valve through its master; nothing is sent if the device or
     * master is not found.
     */
    override suspend fun clean(naturalId: String, houseId: Int) {
        withContext(getDispatcherIO()) {
            val device =
                RfEntityRepository.getDeviceByNaturalId(naturalId, houseId, "0") ?: return@withContext
            val rfMasterDevice =
                DeviceManager.getRf868MasterDeviceFromId(device.naturalId.toInt()) ?: return@withContext

            RequestManager.sendCommand(
                rfMasterDevice.naturalId,
                device.naturalId.toInt(),
                BallValveCommand(BallValveCommand.BallValveAction.CLEAN)
            )
        }
    }

    /**
     * Sends the RESET_LEAK action with the same lookup rules as the other commands.
     */
    override suspend fun resetLeak(naturalId: String, houseId: Int) {
        withContext(getDispatcherIO()) {
            val device =
                RfEntityRepository.getDeviceByNaturalId(naturalId, houseId, "0") ?: return@withContext
            val rfMasterDevice =
                DeviceManager.getRf868MasterDeviceFromId(device.naturalId.toInt()) ?: return@withContext

            RequestManager.sendCommand(
                rfMasterDevice.naturalId,
                device.naturalId.toInt(),
                BallValveCommand(BallValveCommand.BallValveAction.RESET_LEAK)
            )
        }
    }

    /**
     * Sends the CLOSE_LEAK action with the same lookup rules as the other commands.
     */
    override suspend fun closeLeak(naturalId: String, houseId: Int) {
        withContext(getDispatcherIO()) {
            val device =
                RfEntityRepository.getDeviceByNaturalId(naturalId, houseId, "0") ?: return@withContext
            val rfMasterDevice =
                DeviceManager.getRf868MasterDeviceFromId(device.naturalId.toInt()) ?: return@withContext
            RequestManager.sendCommand(
                rfMasterDevice.naturalId,
                device.naturalId.toInt(),
                BallValveCommand(BallValveCommand.BallValveAction.CLOSE_LEAK)
            )
        }
    }

    /**
     * Writes the invert flag while resending the current manual offset, because the frame carries
     * both settings together. Changing the invert flag therefore keeps the offset as stored.
     */
    override suspend fun setInvertCrane(naturalId: String, houseId: Int, invert: Boolean) {
        withContext(getDispatcherIO()) {
            val device =
                RfEntityRepository.getDeviceByNaturalId(naturalId, houseId, "0") ?: return@withContext
            val rfMasterDevice =
                DeviceManager.getRf868MasterDeviceFromId(device.naturalId.toInt()) ?: return@withContext
            val naturalId = device.naturalId.toInt()
            // Device id in little-endian byte order, followed by the settings bytes
            val id = ByteBuffer.allocate(4).putInt(naturalId).array().reversed()
            val left = device as? IBallValveProperty<*>

            // Nine bytes: four id bytes, 0xfe, the invert byte, then offset+128 twice and a
            // trailing zero. For id 5, invert true and offset -3 the bytes are 05 00 00 00 fe fe
            // 7d 7d 00. With no stored offset, both offset bytes are 0 rather than 128.
            val payload = (
                (id + arrayOf(0xfe.toByte(),
                    invertCraneValue(invert),
                    (left?.ballValveStateManualOffset?.plus(128) ?: 0).toByte(),
                    (left?.ballValveStateManualOffset?.plus(128) ?: 0).toByte(),
                    0x00.toByte()
                    )
                        ).toByteArray()
            ).toHexString()
            // Sent as a raw hex string to the master, not through sendCommand, since no
            // BallValveCommand action carries these settings.
            RequestManager.send(rfMasterDevice.naturalId, "rf868:dev:Command", payload)
        }
    }

    override suspend fun getStateInvertCrane(
        naturalId: String,
        houseId: Int,
        deviceMode: String
    ): Flow<Boolean?> {
        // Emits null when the device is not a ball valve property or has no invert value;
        // distinctUntilChanged suppresses repeats.
        return RfEntityRepository.getDeviceByNaturalIdFlow(naturalId, houseId, "0").map {(it as? IBallValveProperty<*>)?.ballValveStateInvert }.distinctUntilChanged()
    }

    override suspend fun getIcon(
        naturalId: String,
        houseId: Int,
        deviceMode: String
    ): Flow<Int> {
        // No distinct filter, so every device update re-emits the icon resource even when it is
        // unchanged.
        return RfEntityRepository.getDeviceByNaturalIdFlow(naturalId, houseId, "0").mapNotNull {(it.deviceView.resNoActive) }
    }

    override suspend fun getName(
        naturalId: String,
        houseId: Int,
        deviceMode: String
    ): Flow<String> {
        return RfEntityRepository.getDeviceByNaturalIdFlow(naturalId, houseId, "0").mapNotNull {(it.name) }
    }

    /**
     * Builds the same frame as setInvertCrane but takes the offset from the argument and keeps the
     * stored invert flag, which counts as false when unknown. offsetValue 10 becomes 138, sent as
     * byte 0x8a; toByte keeps only the low eight bits, so values outside -128..127 wrap.
     */
    override suspend fun setManualOffsetValueState(
        naturalId: String,
        houseId: Int,
        offsetValue: Int
    ) {
        withContext(getDispatcherIO()) {
            val device =
                RfEntityRepository.getDeviceByNaturalId(naturalId, houseId, "0") ?: return@withContext
            val rfMasterDevice =
                DeviceManager.getRf868MasterDeviceFromId(device.naturalId.toInt()) ?: return@withContext
            val naturalId = device.naturalId.toInt()
            // Device id in little-endian byte order, followed by the settings bytes
            val id = ByteBuffer.allocate(4).putInt(naturalId).array().reversed()
            val left = device as? IBallValveProperty<*>
            val valueManualOffset = (offsetValue + 128)
            val state = (left?.ballValveStateInvert == true)
            val payload = (
                (id + arrayOf(0xfe.toByte(),
                    invertCraneValue(state),
                    (valueManualOffset).toByte(),
                    (valueManualOffset).toByte(),
                    0x00.toByte()
                )).toByteArray()
            ).toHexString()
            RequestManager.send(rfMasterDevice.naturalId, "rf868:dev:Command", payload)
        }
    }

    override suspend fun getManualOffsetValueState(
        naturalId: String,
        houseId: Int,
        deviceMode: String
    ): Flow<Int?> {
        // Emits the stored offset without the +128 shift used on the wire, or null for non-valve
        // devices.
        return RfEntityRepository.getDeviceByNaturalIdFlow(naturalId, houseId, "0").map {(it as? IBallValveProperty<*>)?.ballValveStateManualOffset }.distinctUntilChanged()
    }

    /**
     * Maps true to OPEN and false to CLOSE; nodeId is the valve's id and naturalId is the
     * master's.
     */
    private suspend fun sendValveCommand(naturalId: String, nodeId: Int, status: Boolean) {
        val command = if (status) BallValveCommand(BallValveCommand.BallValveAction.OPEN)
        else BallValveCommand(BallValveCommand.BallValveAction.CLOSE)

        RequestManager.sendCommand(naturalId, nodeId, command)
    }

    /**
     * true gives -2 (0xfe) and false gives -1 (0xff) as the invert byte of the settings frame.
     */
    private fun invertCraneValue(state: Boolean) = if (state) (-2).toByte() else (-1).toByte()
}
