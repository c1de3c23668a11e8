/*
 * Reports and sets a lamp's power, where the id names either a single device or a group of
 * devices. isPowerOn asks GroupmentRepository whether the id is a group and switches to a
 * per-device or per-group callback flow. Each of these flows registers a text-message listener
 * with DeviceManager, emits the state already stored, and unregisters when collection ends.
 * togglePower settles the same question once and sends the "lamp:on[0]" command to the device or
 * to each group member.
 */
package com.valsavo.client.modules.devices.wifi.rgblamp

import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import com.valsavo.client.repositories.group.GroupmentRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

class RGBPowerInteractor {
    /**
     * Emits the device's stored on flag first, or false when the device is unknown or the value is
     * not a Boolean, then each matching live message. The listener is registered before the state
     * is read, so an update arriving in between is still delivered.
     */
    private fun devicePowerFlow(naturalId: String) = callbackFlow {
        val textMessageListener = ITextMessageListener { deviceNaturalId, message ->
            if (deviceNaturalId == naturalId && message.containsKey("lamp:on[0]")) {
                trySend(message["lamp:on[0]"] as Boolean)
            }
        }
        DeviceManager.subscribeTextMessage(
            listener = textMessageListener,
        )

        val currentDevice = DeviceManager.getDeviceByNaturalId(naturalId)

        if (currentDevice != null) {
            trySend(
                currentDevice.currentState["lamp:on[0]"] as? Boolean ?: false,
            )
        } else {
            trySend(
                false,
            )
        }

        awaitClose {
            DeviceManager.unsubscribeTextMessage(
                listener = textMessageListener,
            )
        }
    }

    private fun groupPowerFlow(groupId: String): Flow<Boolean> = callbackFlow {
        val groupDevices = GroupmentRepository.getDevicesOfGroup(
            groupId = groupId,
        )

        val naturalIds = groupDevices.map { it.naturalId }
        // Keyed by natural id, so a member's later message replaces its earlier value instead of
        // counting twice.
        val powerStates = ConcurrentHashMap<String, Boolean>()

        val textMessageListener = ITextMessageListener { deviceNaturalId, message ->
            if (deviceNaturalId in naturalIds && message.containsKey("lamp:on[0]")) {
                // Each update records the reporting device's value and emits whether any member
                // is on.
                powerStates[deviceNaturalId] = message["lamp:on[0]"] as Boolean
                trySend(powerStates.values.any { it })
            }
        }
        DeviceManager.subscribeTextMessage(
            listener = textMessageListener,
        )

        val currentDevices = groupDevices.mapNotNull { member ->
            DeviceManager.getDeviceByNaturalId(member.naturalId)?.let { member.naturalId to it }
        }
        currentDevices.forEach { (memberId, device) ->
            powerStates.putIfAbsent(memberId, device.currentState["lamp:on[0]"] == true)
        }
        // Example: member A on and member B off gives true, while an empty group or one with no
        // known devices gives false.
        val anyOn = powerStates.values.any { it }

        trySend(
            anyOn,
        )

        awaitClose {
            DeviceManager.unsubscribeTextMessage(
                listener = textMessageListener,
            )
        }
    }

    fun isPowerOn(id: String): Flow<Boolean> {
        return GroupmentRepository.isGroup(
            groupmentId = id,
        ).flatMapConcat { isGroup ->
            if (isGroup) {
                groupPowerFlow(
                    groupId = id,
                )
            } else {
                devicePowerFlow(
                    naturalId = id,
                )
            }
        }
    }

    suspend fun togglePower(id: String, isOn: Boolean) = withContext(dispatcherIO) {
        val isGroup = GroupmentRepository.isGroup(
            groupmentId = id,
        ).first()

        if (!isGroup) {
            RequestManager.sendRequest(
                naturalId = id,
                command = "lamp:on[0]",
                value = isOn,
            )
        } else {
            val groupDevices = GroupmentRepository.getDevicesOfGroup(
                groupId = id,
            )

            // Requests go out one after another on the IO dispatcher, and an exception from one
            // stops the remaining members.
            groupDevices.forEach {
                RequestManager.sendRequest(
                    naturalId = it.naturalId,
                    command = "lamp:on[0]",
                    value = isOn,
                )
            }
        }
    }
}
