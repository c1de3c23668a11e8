/*
 * Declares the timer operations for one device and supplies shared helpers that implementers
 * inherit. The slot helper scans a device's on-slots or off-slots for a free one. The config flow
 * filters device text messages down to tmr:on and tmr:off keys and keeps a running merged map of
 * them. The channel-name helper maps a timer's relay index to a socket name or a channel device
 * name. The companion constants set the timer counts, the id offsets and the socket relay indices
 * used in that mapping.
 */
package com.valsavo.client.modules.devices.wifi.timers.domain

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.Timer
import com.valsavo.client.base.devices.base.devices.helper.isBaseRelay2
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.PowerStripEntity
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.entities_utils.deviceType
import com.valsavo.client.base.scenarios.domain.scenario_states.action.RelayActionState
import com.valsavo.client.database.entities.Device
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.util.Locale

interface TimersInteractor {

    /** HOLDER BASE DATA */

    val naturalId: String
    val houseId: Int


    /** WORK WITH TIMERS */

    suspend fun isNewTimerCreationAvailable(): Boolean
    suspend fun isTmrOffHasFreeSlots(): Boolean
    suspend fun isTmrOnHasFreeSlots(): Boolean

    // Returns the first slot in [startOffset, endOffset) whose timer value is unset (-1) or zero
    fun WifiDevice.findSlotForTimer(isOnOff: Boolean, startOffset: Int, endOffset: Int): Int? {
        for (slot in startOffset until endOffset) {
            // Reads the on-slot or the off-slot at the same index. For example, with on values 30
            // and -1 in slots 5 and 6, a scan of [5, 10) returns 6.
            if (isOnOff) {
                val tmrOn = getTmrOn(slot)
                if (tmrOn == -1 || tmrOn == 0) return slot
            } else {
                val tmrOff = getTmrOff(slot)
                if (tmrOff == -1 || tmrOff == 0) return slot
            }
        }
        // Returns null when every slot in the range is taken, or when startOffset is not below
        // endOffset.
        return null
    }

    suspend fun addTimer(isOnOff: Boolean, timer: Timer)
    suspend fun removeTimer(isOnOff: Boolean, timer: Timer)
    suspend fun editTimer(timerId: Int, timerSlot: Int, prevIsOnOff: Boolean, prevTimer: Timer, newIsOnOff: Boolean, newTimer: Timer)
    suspend fun changeEnabledState(timerId: Int, timerSlot: Int, isOnOff: Boolean, initialTimer: Timer, isEnabledNewState: Boolean)
    suspend fun getTimersFlow(): Flow<List<TimerHolderItem>>
    fun getTimersFlowFromDeviceConfigs(naturalId: String, initialState: Map<String, Any>): Flow<Map<String, Any>> = callbackFlow {
        val initialFirmwareTimers =
            initialState.filter { it.key.contains("tmr:on") || it.key.contains("tmr:off") }.toMutableMap()
        // This is the same map instance as initialFirmwareTimers, so each merge below changes it
        // in place.
        val currentStateTimers = initialFirmwareTimers
        val listener = ITextMessageListener { deviceNaturalId, message ->
            if (deviceNaturalId == naturalId) {
                // A message that has no timer keys becomes null here, so it triggers no emission.
                val messageTimers = message
                    .filter { it.key.contains("tmr:on") || it.key.contains("tmr:off") }
                    .takeIf { it.isNotEmpty() }

                messageTimers?.let {
                    // Keys already present are overwritten and new keys are added. A key is never
                    // removed.
                    currentStateTimers += messageTimers
                    // Emits a copy, so collectors do not see later in-place merges.
                    trySend(currentStateTimers.toMap())
                }
            }
        }
        // The listener is registered before the initial snapshot is sent, so a message that
        // arrives in between still reaches the flow.
        DeviceManager.subscribeTextMessage(listener)
        trySend(currentStateTimers.toMap())

        // Keeps the flow open until the collector cancels, then unregisters the listener.
        // callbackFlow requires this call.
        awaitClose {
            DeviceManager.unsubscribeTextMessage(listener)
        }
    }


    /** SORTING UTILS */

    fun getHeadersSortComparator() = compareBy<TimerHeaderItem>{ it.relatedChannel }


    /** MODEL CREATION UTILS */

    fun getChannelNameForTimer(timer: Timer, channeledEntityDevices: List<Device>): String {
        // An empty device list yields an empty name.
        return if (channeledEntityDevices.isNotEmpty()) {
            // A single power-strip device is resolved by socket. Relay 0, 1 and 2 take the stored
            // socket name or the formatted default for that socket number, relay 3 takes the USB
            // name, and any other relay gives an empty string.
            if (channeledEntityDevices.size == 1 && channeledEntityDevices[0].deviceType.isPowerStrip()) {
                val powerStrip = channeledEntityDevices[0].toDev()

                if (powerStrip is PowerStripEntity) {
                    when (timer.relay()) {
                        SOCKET_1 -> powerStrip.socket1Name ?: String.format(
                            Locale.US, ValsavoApplication.context.getString(R.string.devices_signal_name), 1
                        )
                        SOCKET_2 -> powerStrip.socket2Name ?: String.format(
                            Locale.US, ValsavoApplication.context.getString(R.string.devices_signal_name), 2
                        )
                        SOCKET_3 -> powerStrip.socket3Name ?: String.format(
                            Locale.US, ValsavoApplication.context.getString(R.string.devices_signal_name), 3
                        )
                        USB -> powerStrip.usbName ?: "USB"
                        else -> ""
                    }
                } else return ""
            } else {
                // For other devices, relay 2 and WallSwitch2 types invert the timer's relay index
                // before matching.
                val mainDevice = channeledEntityDevices.first()
                val relay = when {
                    mainDevice.deviceType.isBaseRelay2() || mainDevice.deviceType == DeviceType.WallSwitch2 -> RelayActionState.invertRelayIndex(timer.relay())
                    else -> timer.relay()
                }
                // Matches on the text of deviceMode. For example, relay 1 matches a device whose
                // deviceMode is "1".
                val relatedChannelDevice = channeledEntityDevices.find { it.deviceMode == relay.toString() }

                // Returns an empty string when no device has a matching deviceMode.
                relatedChannelDevice?.name ?: return ""
            }
        } else ""
    }

    companion object {

        const val MAX_ON_TIMERS = 10
        const val MAX_OFF_TIMERS = 10
        /**
         * On and off timer ids are separated by these offsets, 0 and 100.
         */
        const val ID_TIMER_ON_OFFSET = 0
        const val ID_TIMER_OFF_OFFSET = 100
        const val MAX_TIMERS_COUNT_FOR_2CH_RELAY = 5
        /**
         * Equals MAX_TIMERS_COUNT_FOR_2CH_RELAY, so its value is 5.
         */
        const val OFFSET_FOR_FIRST_CH = MAX_TIMERS_COUNT_FOR_2CH_RELAY
        /**
         * These values are compared with timer.relay() in getChannelNameForTimer to pick a socket
         * or the USB name.
         */
        const val SOCKET_1 = 0
        const val SOCKET_2 = 1
        const val SOCKET_3 = 2
        const val USB = 3
    }
}
