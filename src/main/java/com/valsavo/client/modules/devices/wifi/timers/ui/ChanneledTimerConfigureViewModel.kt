/*
 * Lists a device's switchable channels for the timer screen and restores which channel an edited
 * timer targets. getChannels reads the house's non-disabled device records for a naturalId. A lone
 * three-socket strip yields four fixed channels, and any other device yields one channel per
 * record. The initial channel and the user's choice both go into selectedChannel, which comes from
 * the base view model.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.Timer
import com.valsavo.client.base.devices.base.devices.helper.isBaseRelay2
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.PowerStripEntity
import com.valsavo.client.base.entities_utils.getDeviceType
import com.valsavo.client.base.rf_868.BallValveCommand
import com.valsavo.client.base.scenarios.domain.scenario_states.action.RelayActionState
import com.valsavo.client.database.entities.Device
import com.valsavo.client.modules.devices.wifi.timers.domain.TimersInteractor
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.strings.R
import java.util.Locale

class ChanneledTimerConfigureViewModel(
    timersInteractor: TimersInteractor,
    editTimerId: Int,
    editTimerSlot: Int,
    editTimerOnOff: Boolean,
    editTimerValue: Int,
    editTimerIsEnabled: Boolean,
) : TimerConfigureViewModel(
    timersInteractor,
    editTimerId,
    editTimerSlot,
    editTimerOnOff,
    editTimerValue,
    editTimerIsEnabled,
    BallValveCommand.BallValveAction.IDLE,
) {

    suspend fun getChannels(naturalId: String, houseId: Int): List<ChannelItem> {
        // Records whose disabled is true are dropped, while a null disabled counts as enabled; if
        // no record remains, the list is empty.
        val devices: List<Device> = DeviceEntityRepository.getDeviceByNaturalId(houseId, naturalId)
            .filter { it.disabled != true }
            .takeIf { it.isNotEmpty() }
            ?: return emptyList()

        // A single power strip is split into its three sockets and the USB port
        if (devices.size == 1 && devices[0].getDeviceType() == DeviceType.Strip3) {
            // If the record is not a PowerStripEntity, the cast yields null and every name falls
            // back to its default.
            val powerStrip = devices[0].toDev() as? PowerStripEntity
            return listOf(
                ChannelItem(powerStrip?.socket1Name ?: defaultSocketName(1), 0),
                ChannelItem(powerStrip?.socket2Name ?: defaultSocketName(2), 1),
                ChannelItem(powerStrip?.socket3Name ?: defaultSocketName(3), 2),
                ChannelItem(powerStrip?.usbName ?: "USB", 3),
            )
        }

        // Only the first record's type decides how the index is derived for every channel.
        val deviceType = devices.first().getDeviceType()

        val isActorChannel = deviceType.isBaseRelay2() || deviceType == DeviceType.WallSwitch2
        // Records are sorted by deviceMode as text, and a mode that is not a number maps to index
        // 0.
        return devices
            .sortedBy { it.deviceMode }
            .map {
                // Relay and two-key wall switch channels run deviceMode through invertRelayIndex,
                // so the index lines up with timer relay values.
                val index = if (isActorChannel) {
                    (it.deviceMode.toIntOrNull() ?: 0).let(RelayActionState.Companion::invertRelayIndex)
                } else {
                    it.deviceMode.toIntOrNull() ?: 0
                }

                ChannelItem(
                    name = it.name,
                    channelIndex = index,
                )
            }
    }

    /**
     * Fills the localized socket label's format with the 1-based number, so socket 2 falls back to
     * number 2.
     */
    private fun defaultSocketName(number: Int): String =
        String.format(Locale.US, ValsavoApplication.context.getString(R.string.rosette_fmt), number)

    override fun getInitialChannel(availableChannels: Set<ChannelItem>) {
        val initialChannel = if (editTimerId == -1) {
            null
        } else {
            // The stored value is decoded by Timer, and its relay() result is compared with each
            // channelIndex; no match leaves the selection null.
            val timerValue = Timer(editTimerValue)
            val deviceAction = timerValue.relay()
            availableChannels.find { it.channelIndex == deviceAction }
        }

        selectedChannel.tryEmit(initialChannel)
    }

    /**
     * Called when the user picks a channel, replacing any initial selection.
     */
    fun selectChannel(channel: ChannelItem) {
        selectedChannel.tryEmit(channel)
    }
}
