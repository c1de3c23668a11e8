/*
 * Turns status reports from RF868 devices into typed Rf868Update lists, which arrive from the
 * local Wi-Fi device manager and from the cloud WebSocket client. The results are pushed to
 * RfHardwareStateManager, and last-activity times are stored through RfDeviceDao. onChange is
 * called by both sources and only queues the raw state map into an unbounded channel. listenStatus
 * registers the listener, drains that channel on dispatcherIO and sends each map down one of two
 * paths: the JSON-RPC path, which carries a single RF868DeviceState object, or the hub-table path,
 * whose rf868:dev:tab:* keys hold hex status strings per slot. Both paths decode with the
 * companion parseStatus overloads, build notification objects for the owning house, then publish
 * state, so nothing queued is processed unless listenStatus is collecting.
 */
package com.valsavo.client.modules.devices.rf_868.service

import com.valsavo.client.Di
import com.valsavo.client.base.devices.rf.update.Rf868Update
import com.valsavo.client.base.devices.update.StateUpdate
import com.valsavo.client.base.rf_868.Rf868
import com.valsavo.client.base.rf_868.Rf868DevState
import com.valsavo.client.database.dao.sub.RfDeviceDao
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.dev.settings.LogSettings
import com.valsavo.client.modules.devices.RfHardwareStateManager
import com.valsavo.client.modules.devices.events.DeviceNotificationManager
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.WebSocketCloudClient
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.hexStringToByteArray
import com.valsavo.client.utils.toHexByte
import java.math.BigInteger
import java.nio.ByteBuffer
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Each constructor dependency has one job here: wifiDeviceManager is one of the two message
 * sources, houseManager resolves houses for notifications, and rfDeviceDao looks up paired devices
 * and records last activity.
 */
class Rf868Service(private val wifiDeviceManager: WifiDeviceManager, private val houseManager: HouseManager, private val rfDeviceDao: RfDeviceDao) : ITextMessageListener {
    /**
     * One queued update: the natural id passed to onChange and the full state map that came with
     * it, before any filtering.
     */
    data class DeviceState(
        val id: String,
        val state: Map<String, Any>
    )

    /**
     * Resolved through the Koin inject delegate, which is lazy, so the manager is looked up the
     * first time putStatus runs.
     */
    private val hardwareStateManager: RfHardwareStateManager by Di.inject()

    /**
     * Unbounded buffer between the listener callbacks and listenStatus. While the channel is open,
     * trySend never has to suspend or drop, so onChange can stay non-suspending. A slow consumer
     * lets the queue grow without limit.
     */
    private val stateChannel = Channel<DeviceState>(Channel.UNLIMITED)

    /**
     * Suspends for as long as the caller's coroutine keeps collecting, and returns only when the
     * channel closes or collection is cancelled or fails. receiveAsFlow hands each element to
     * exactly one collector, so two concurrent listenStatus calls would split the updates between
     * them.
     */
    suspend fun listenStatus() {
        stateChannel.receiveAsFlow()
            .onStart {
                // Registration happens in onStart, that is only once collection begins, so no
                // update delivered before listenStatus runs is ever queued.
                wifiDeviceManager.subscribeTextMessage(this@Rf868Service)
                WebSocketCloudClient.instance.subscribeTextMessage(this@Rf868Service)
            }
            .onCompletion {
                // onCompletion runs on normal completion, cancellation and exceptions alike, so
                // both sources stop calling onChange once collection stops for any reason.
                wifiDeviceManager.unsubscribeTextMessage(this@Rf868Service)
                WebSocketCloudClient.instance.unsubscribeTextMessage(this@Rf868Service)
            }
            .filter { hasRf868State(it.state) }
            .onEach {
                val newState = it.state

                // A json-rpc-868 entry takes precedence. When one is present, the hub-table keys
                // in the same map are not examined at all.
                when {
                    newState.containsKey("json-rpc-868") -> {
                        // The cast requires the value to be an RF868DeviceState. Any other type
                        // throws inside onEach, which ends the flow and triggers the unsubscribe
                        // above.
                        parsePairedRFDeviceState(newState["json-rpc-868"] as Rf868.RF868DeviceState)
                    } else -> {
                        // Hub-table path: two independent passes over the same map, first writing
                        // last-activity timestamps, then decoding the per-slot status strings.
                        parsePairedRFDevicesLastActivity(it.id, newState)
                        parsePairedRFDevicesStates(it.id, newState)

                    }
                }
            }
            .flowOn(dispatcherIO)
            .collect()
    }

    /**
     * Accepts a map if any key contains rf868 or hub, or if it has a json-rpc-868 entry whose
     * series is 868. The series check applies only to the json-rpc-868 key, so a map that also has
     * a hub key passes even with a different series, and listenStatus then takes the JSON-RPC
     * branch. If a json-rpc-868 value is reached and is not an RF868DeviceState, the cast throws
     * ClassCastException.
     */
    internal fun hasRf868State(currentState: Map<String, Any>): Boolean =
        currentState.keys.any { key ->
            key.contains("rf868") || key.contains("hub") ||
                (key.contains("json-rpc-868") &&
                    (currentState["json-rpc-868"] as Rf868.RF868DeviceState).series == "868")
        }

    /**
     * Handles one JSON-RPC report keyed by its own naturalId. The order is: decode, build
     * notifications, store the timestamp, push state. A notification error is logged and skipped
     * so state is still pushed. Any other exception, from decoding, the DAO or putStatus, is
     * logged and drops the rest of this report.
     */
    private suspend fun parsePairedRFDeviceState(currentState: Rf868.RF868DeviceState) {
        val device = currentState
        val naturalId = currentState.naturalId

        try {
            // Both parseStatus overloads produce the same Rf868Update types, so the JSON-RPC and
            // hub-table paths feed identical downstream code.
            val status = parseStatus(device)
            try {
                sendNotifications(
                    naturalId,
                    status
                )
            } catch (e: Throwable) {
                Timber.e("Error while parsing json-rpc 868 sendNotifications: %s", e.toString())
            }

            val lastActivity = device.timeStamp

            // A timeStamp of zero or less is treated as absent and leaves the stored last activity
            // unchanged.
            if (lastActivity > 0) {
                // The DAO key is the string form of the numeric id, the same form the hub-table
                // path produces with valueInt.toString().
                rfDeviceDao.updateLastActivity(naturalId.toString(), lastActivity)
            }

            putStatus(
                naturalId,
                status
            )
        } catch (e: Exception) {
            Timber.e("Error while parsing json-rpc 868 status: %s", e.toString())
        }
    }

    /**
     * Walks the rf868:dev:tab:last_activity entries of a hub state map. Each key carries a slot
     * index. The device id for that slot is read from the hub's cached state in DeviceManager, not
     * from the incoming map, so nothing is written until that cache holds the slot's dev_id.
     * Returns early when the hub itself is unknown.
     */
    private suspend fun parsePairedRFDevicesLastActivity(devId: String, currentState: Map<String, Any>) {
        val localDev = DeviceManager.getDeviceByNaturalId(devId) ?: return

        currentState
            .asSequence()
            .filter { it.key.startsWith("rf868:dev:tab:last_activity") }
            .forEach { entry ->
                val naturalId = Rf868.getIndexFromCommand(entry.key)

                // The value must be a Double. Any other type throws ClassCastException out of this
                // function and ends the pass. Fractions are truncated by toLong.
                val lastActivity = (entry.value as Double).toLong()

                // Example: if getIndexFromCommand yields 3, the lookup key is
                // rf868:dev:tab:dev_id[3]. Locale.US keeps the formatted digits ASCII whatever the
                // device locale is.
                val key = String.format(Locale.US, "rf868:dev:tab:dev_id[%d]", naturalId)

                val value = localDev.currentState[key]

                // An id stored as any Number is accepted. A missing or non-numeric id gives null,
                // and the slot is skipped.
                val valueInt = (value as? Number)?.toInt()

                when {
                    // Both conditions must hold. For example, dev_id[3] = 4021.0 with
                    // last_activity 1500.0 writes 1500 for "4021", while a last_activity of 0.0
                    // writes nothing.
                    valueInt != null && lastActivity > 0 -> {
                        rfDeviceDao.updateLastActivity(valueInt.toString(), lastActivity)
                    }
                }
            }
    }

    /**
     * Decodes every rf868:dev:tab:status[n] entry of a hub state map into updates for the device
     * in slot n. As in the last-activity pass, the slot-to-id mapping comes from the hub's cached
     * state. An unknown hub is logged, only when RF868 logging is on, and ignored.
     */
    private suspend fun parsePairedRFDevicesStates(devId: String, currentState: Map<String, Any>) {
        val localDev = DeviceManager.getDeviceByNaturalId(devId)

        if (localDev == null)
        {
            if (LogSettings.isLogRf868())
                Timber.d("Null device: " + devId)
            return
        }

        currentState.asSequence()
            .filter { it.key.startsWith("rf868:dev:tab:status") }
            .forEach { entry ->
                val naturalId = Rf868.getIndexFromCommand(entry.key)

                val idKey = String.format(Locale.US, "rf868:dev:tab:dev_id[%d]", naturalId)

                val idMask = localDev.currentState[idKey]
                val id = (idMask as? Number)?.toInt()

                // Status values are hex strings, uppercased before hexStringToByteArray. A
                // non-string value gives null, and the slot is skipped.
                val status = (entry.value as? String)?.uppercase(Locale.US)?.hexStringToByteArray()

                // Each slot is handled on its own. A decode error, such as a record cut short that
                // makes parseStatus index past the array, is logged and loses only that slot. A
                // notification error is caught separately, so putStatus still runs.
                if (id != null && status != null) {
                    try {
                        val rfStatus = parseStatus(status, id)
                        try {
                            sendNotifications(
                                id,
                                rfStatus
                            )
                        } catch (e: Throwable) {
                            Timber.e(
                                "Error while parsing parsePairedRFDevicesStates 868 sendNotifications: %s",
                                e.toString()
                            )
                        }
                        putStatus(
                            id,
                            rfStatus
                        )
                    } catch (e: Exception) {
                        Timber.e("Error while parsing 868 status: %s", e)
                    }
                }
            }
    }

    /**
     * Publishes the decoded list as a StateUpdate868 keyed by the id's string form, switching to
     * Dispatchers.Default for the call. status.toList() hands over a separate list instead of the
     * caller's.
     */
    private suspend fun putStatus(naturalId: Int, status: List<Rf868Update>) {
        withContext(Dispatchers.Default) {
            hardwareStateManager.sendState(StateUpdate.StateUpdate868(naturalId.toString(), status.toList()))
        }
    }

    // Notification objects are only built here; nothing is dispatched.
    private suspend fun sendNotifications(naturalId: Int, status: List<Rf868Update>) = withContext(dispatcherIO) {
        // Without an active house, no notification object is built.
        val activeHouse = houseManager.getActiveHouse() ?: return@withContext

        var house: House = activeHouse

        // The device is first looked up by id within the active house only.
        var devices = rfDeviceDao.getRf(naturalId.toString(), activeHouse.id)

        // Fallback for an id not paired in the active house. The device is looked up with
        // getActualRf and its own house is used, trying houseIdV5 before houseId. If the device or
        // its house cannot be resolved, nothing is built.
        if (devices.isEmpty()) {
            devices = rfDeviceDao.getActualRf(naturalId.toString())

            if (devices.isEmpty()) return@withContext

            val device = devices.first()

            house = houseManager.getHouseByIdV5(device.houseIdV5) ?: houseManager.getHouseById(device.houseId) ?: return@withContext
        }

        // Only the first matching row is used, so duplicate rows for one id give a single device
        // name.
        val device = devices.first()

        // singleBattery is true when the list has no SecondaryBattery entry. The binary
        // SecondaryBattery record adds both a PrimaryBattery and a SecondaryBattery entry, so for
        // such devices the primary battery maps to LowPrimaryBattery instead of LowBattery.
        val singleBattery = status.none { it is Rf868Update.SecondaryBattery }
        // Only Smoke and BallValveState entries can raise the failure flag. Failure fields on
        // Temperature, Humidity and Light entries are not counted.
        val hasFailure = status.any { (it is Rf868Update.Smoke && it.failure) || (it is Rf868Update.BallValveState && it.failure) }

        status.forEach {
            // Branches are tested in order. Once hasFailure is true, every entry takes the Failure
            // branch whatever its type. Entries of unlisted types, such as Signal, Type or Relay,
            // match no branch and produce nothing.
            when {
                hasFailure -> DeviceNotificationManager.DeviceNotification.Failure(
                    device.name,
                    house.name,
                    house.id
                )
                it is Rf868Update.Tamper -> {
                    DeviceNotificationManager.DeviceNotification.Tamper(
                        device.name,
                        house.name,
                        house.id
                    )

                    when {
                        it.tamper && it.now -> {

                        }
                    }
                }
                it is Rf868Update.PrimaryBattery -> {
                    when {
                        // singleBattery chooses between the generic low-battery type and the
                        // primary-specific one for the same PrimaryBattery entry.
                        singleBattery -> DeviceNotificationManager.DeviceNotification.LowBattery(
                            device.name,
                            house.name,
                            house.id
                        )
                        else -> DeviceNotificationManager.DeviceNotification.LowPrimaryBattery(
                            device.name,
                            house.name,
                            house.id
                        )
                    }

                    when {
                        it.isLow -> {

                        }
                    }
                }
                it is Rf868Update.SecondaryBattery -> {
                    DeviceNotificationManager.DeviceNotification.LowSecondaryBattery(
                        device.name,
                        house.name,
                        house.id
                    )
                    when {
                        it.isLow -> {

                        }
                    }
                }
                it is Rf868Update.Open -> {
                    DeviceNotificationManager.DeviceNotification.Open(
                        device.name,
                        house.name,
                        house.id
                    )

                    when {
                        house.isAlarmed() -> {
                            when {
                                it.open && it.now -> {

                                }
                            }
                        }
                    }
                }
                it is Rf868Update.Motion -> {
                    DeviceNotificationManager.DeviceNotification.Move(
                        device.name,
                        house.name,
                        house.id
                    )

                    when {
                        house.isAlarmed() -> {
                            when {
                                it.isMove && it.isChangedNow -> {

                                }
                            }
                        }
                    }
                }
                it is Rf868Update.Smoke -> {
                    DeviceNotificationManager.DeviceNotification.Smoke(
                        device.name,
                        house.name,
                        house.id
                    )
                    when {
                        it.smoke -> {

                        }
                    }
                }
                it is Rf868Update.Leakage -> {
                    DeviceNotificationManager.DeviceNotification.Leakage(
                        device.name,
                        house.name,
                        house.id
                    )
                    when {
                        it.leakage && it.now -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * Called by both registered sources, possibly on their own threads. It only enqueues, so
     * decoding never runs on the caller's thread. The trySend result is not acted on: after the
     * channel closes, updates are dropped silently.
     */
    override fun onChange(naturalId: String, currentState: Map<String, Any>) {
        stateChannel.trySend(DeviceState(naturalId, currentState)).isSuccess
    }

    /**
     * Stateless decoders shared by both paths. They need no service instance and touch nothing but
     * their input and the logger.
     */
    companion object {
        /**
         * Maps a JSON-RPC RF868DeviceState to updates. A Type entry is always first. Every other
         * entry is added only when its source group is present and all the fields it needs are
         * non-null, so a partial group is dropped rather than half-filled. Output order follows
         * the sequence of checks below, not the input.
         */
        fun parseStatus(state: Rf868.RF868DeviceState): List<Rf868Update> = mutableListOf<Rf868Update>().apply {
            val type = state.type

            this.add(
                Rf868Update.Type(
                    type
                )
            )

            val firmware = state.firmware

            if (firmware != null) {
                // The version string is split on runs of punctuation: "21.9.5" gives 21, 9 and 5,
                // used as year, month and number. With fewer than three parts or a non-numeric
                // part, runCatching returns null and no FirmwareVersion is added. Extra parts are
                // ignored.
                val versionParts = firmware.version?.split("\\p{Punct}+".toRegex())
                val major = runCatching { versionParts?.get(0)?.toInt() }.getOrNull()
                val minor = runCatching { versionParts?.get(1)?.toInt() }.getOrNull()
                val revision = runCatching { versionParts?.get(2)?.toInt() }.getOrNull()

                if (major != null && minor != null && revision != null) {
                    // A missing build defaults to 0, and isDev is false on this path in every
                    // case.
                    val build = firmware.build ?: 0

                    this.add(
                        Rf868Update.FirmwareVersion(
                            year = major,
                            month = minor,
                            number = revision,
                            isDev = false,
                            build = build
                        )
                    )
                }
            }

            // rssi is converted with toInt before the percentage mapping below.
            val rssi = state.rssi

            if (rssi != null) {
                val rssiValue = rssi.toInt()

                // RSSI to percent: -90 and below gives 0. From -89 to -10 the scale is 1.25 per
                // step, so -50 gives 40 * 1.25 = 50 and -10 gives 100. -9 and above clamps to 100.
                val value = when {
                    rssiValue <= -90 -> 0.0
                    rssiValue >= -91 && rssiValue < -9 -> {
                        (rssiValue + 90) * 1.25
                    }

                    else -> 100.0
                }

                this.add(
                    Rf868Update.Signal(
                        rssi = rssiValue,
                        percent = value.roundToInt()
                    )
                )
            }

            val mainBattery = state.mainBattery

            if (mainBattery != null) {
                // This and the following sensor groups share one pattern: the group object must
                // exist and each field used must be non-null. The !! calls rely on that check.
                if (mainBattery.value != null && mainBattery.isLow != null) {
                    this.add(
                        Rf868Update.PrimaryBattery(
                            charge = mainBattery.value!!,
                            isLow = mainBattery.isLow!!,
                        )
                    )
                }
            }

            val secondaryBattery = state.secondaryBattery

            if (secondaryBattery != null) {
                if (secondaryBattery.value != null && secondaryBattery.isLow != null) {
                    this.add(
                        Rf868Update.SecondaryBattery(
                            charge = secondaryBattery.value!!,
                            isLow = secondaryBattery.isLow!!,
                        )
                    )
                }
            }

            val temperature = state.temperature

            if (temperature != null) {
                if (temperature.value != null && temperature.isError != null) {
                    this.add(
                        Rf868Update.Temperature(
                            temp = temperature.value!!,
                            failure = temperature.isError!!,
                        )
                    )
                }
            }

            val humidity = state.humidity

            if (humidity != null) {
                // Humidity is carried as Float, so the value is converted on the way in.
                if (humidity.value != null && humidity.isError != null) {
                    this.add(
                        Rf868Update.Humidity(
                            humidity = humidity.value!!.toFloat(),
                            failure = humidity.isError!!,
                        )
                    )
                }
            }

            // Smoke and ball-valve entries built here also drive the Failure flag in
            // sendNotifications.
            val smoke = state.smoke

            if (smoke != null) {
                if (smoke.isSmoke != null && smoke.isError != null) {
                    this.add(
                        Rf868Update.Smoke(
                            smoke = smoke.isSmoke!!,
                            failure = smoke.isError!!,
                        )
                    )
                }
            }

            val leak = state.leak

            if (leak != null) {
                // Leak, tamper, open and move groups each need both their state flag and their
                // changed-now flag before an entry is added.
                if (leak.isLeak != null && leak.isChangedNow != null) {
                    this.add(
                        Rf868Update.Leakage(
                            leakage = leak.isLeak!!,
                            now = leak.isChangedNow!!,
                        )
                    )
                }
            }

            val tamper = state.tamper

            if (tamper != null) {
                if (tamper.isTamper != null && tamper.isChangedNow != null) {
                    this.add(
                        Rf868Update.Tamper(
                            tamper = tamper.isTamper!!,
                            now = tamper.isChangedNow!!,
                        )
                    )
                }
            }

            val ballValve = state.ballValve

            if (ballValve != null) {
                if (ballValve.state != null && ballValve.isError != null && ballValve.isLeak != null) {
                    this.add(
                        Rf868Update.BallValveState(
                            state = ballValve.state!!,
                            failure = ballValve.isError!!,
                            leakage = ballValve.isLeak!!,
                        )
                    )
                }
            }

            val open = state.open

            if (open != null) {
                if (open.isOpen != null && open.isChangedNow != null) {
                    this.add(
                        Rf868Update.Open(
                            open = open.isOpen!!,
                            now = open.isChangedNow!!,
                        )
                    )
                }
            }

            val move = state.move

            if (move != null) {
                if (move.isMove != null && move.isChangedNow != null) {
                    this.add(
                        Rf868Update.Motion(
                            isMove = move.isMove!!,
                            isChangedNow = move.isChangedNow!!,
                        )
                    )
                }
            }

            val light = state.light

            if (light != null) {
                if (light.value != null && light.isError != null) {
                    this.add(
                        Rf868Update.Light(
                            light = light.value!!,
                            failure = light.isError!!,
                        )
                    )
                }
            }

            val dimmer = state.dimmer

            if (dimmer != null) {
                // Dimmer needs only uout. Its other fields are passed through as read.
                if (dimmer.uout != null)
                    this.add(
                        Rf868Update.Dimmer(
                            on = dimmer.on,
                            err_t = dimmer.err_t,
                            off_t = dimmer.off_t,
                            off_p = dimmer.off_p,
                            uout = dimmer.uout
                        )
                    )
            }

            val water = state.water

            if (water != null) {
                // Flow and volume are independent, so either may be added without the other.
                if (water.flow != null) {
                    this.add(
                        Rf868Update.WaterFlow(
                            flow = water.flow!!,
                        )
                    )
                }

                if (water.volume != null) {
                    this.add(
                        Rf868Update.WaterVolume(
                            volume = water.volume!!,
                        )
                    )
                }
            }

            val serialNum = state.serial_num

            if (serialNum != null) {
                this.add(
                    Rf868Update.SN(
                        sn = serialNum
                    )
                )
            }

            val stFlags = state.st_flags

            if (stFlags != null) {
                val id = stFlags.id

                // Only flag id 0 is read, and it becomes the IsMagnet entry. The binary
                // WaterMeterError record applies the same rule to its flag byte.
                if (id != null && id == 0 && stFlags.flags != null) {
                    this.add(
                        Rf868Update.IsMagnet(
                            isMagnet = stFlags.flags!!
                        )
                    )
                }
            }

            // One Switch entry covers all four channels. If any of switch0 to switch3 is present,
            // the absent ones are reported as off. Indexes shift by one: switch0 feeds sw1 and
            // switch3 feeds sw4.
            if (state.switch0 != null || state.switch1 != null || state.switch2 != null || state.switch3 != null) {
                this.add(
                    Rf868Update.Switch(
                        sw1 = state.switch0?.isOn ?: false,
                        sw2 = state.switch1?.isOn ?: false,
                        sw3 = state.switch2?.isOn ?: false,
                        sw4 = state.switch3?.isOn ?: false,
                    )
                )
            }

            val rollerSwitch = state.rollerSwitch

            if (rollerSwitch != null) {
                // The roller state is converted with toInt. A missing state adds nothing.
                val stateInt = rollerSwitch.state?.toInt()

                if (stateInt != null) {
                    this.add(
                        Rf868Update.RollerSwitch(
                            statusRoller = stateInt
                        )
                    )
                }
            }

            val config = state.config

            if (config != null) {
                // config is converted with toInt and logged at warning level before it is added.
                val configInt = config.toInt()

                Timber.w("send answer $configInt")

                this.add(
                    Rf868Update.Config(
                        config = configInt
                    )
                )
            }

            // Like Switch, any present relay gives one Relay entry, with missing channels set to
            // false.
            if (state.relay0 != null || state.relay1 != null || state.relay2 != null || state.relay3 != null
                || state.relay4 != null || state.relay5 != null || state.relay6 != null || state.relay7 != null
            ) {
                this.add(
                    Rf868Update.Relay(
                        ch0 = state.relay0 ?: false,
                        ch1 = state.relay1 ?: false,
                        ch2 = state.relay2 ?: false,
                        ch3 = state.relay3 ?: false,
                        ch4 = state.relay4 ?: false,
                        ch5 = state.relay5 ?: false,
                        ch6 = state.relay6 ?: false,
                        ch7 = state.relay7 ?: false,
                    )
                )
            }

            toList()
        }

        /**
         * Decodes a binary frame of back-to-back records, each a type byte followed by a payload
         * whose length depends on the type. Each known type adds its entries and moves i past the
         * whole record with continue, skipping the i++ at the bottom. Multi-byte fields are
         * little-endian: the bytes are reversed before ByteBuffer or BigInteger, which read
         * big-endian. A record cut short throws an index exception out of this function, so the
         * caller loses the whole frame. id appears only in log lines.
         */
        fun parseStatus(status: ByteArray, id: Int): List<Rf868Update> = mutableListOf<Rf868Update>().run {
            // An empty frame yields an empty list.
            if (status.size < 1) return toList()

            var i = 0

            while (i < status.size) {
                // Each record starts with a type byte followed by its payload
                when (status[i].toHexByte().toInt(16)) {
                    Rf868DevState.FirmwareVersion.state -> {
                        try {
                            // Two payload bytes form an unsigned 16-bit value, with status[i+1] as
                            // the low byte. Example: payload 05 8A gives 0x8A05 = 35333.
                            val version = ByteBuffer.wrap(byteArrayOf(0, 0, status[i + 2], status[i + 1])).int

                            // Bits 7 to 14 count months from the start of 2020. For 35333, shr 7
                            // gives 276 and masking with 0xFF leaves 20, so the year is 2021 and
                            // the month is 1 + 8 = 9. Bits 0 to 6 give revision 5. Bit 15 is set,
                            // so isDev is false; a clear bit 15 marks a dev build. The whole value
                            // is also kept as build.
                            val major = 2020 + ((version shr 7) and 0xFF) / 12
                            val minor = 1 + ((version shr 7) and 0xFF) % 12
                            val revision = version and 0x7F
                            val isDev = ((version shr 15) and 1) == 0

                            this.add(
                                Rf868Update.FirmwareVersion(
                                    year = major,
                                    month = minor,
                                    number = revision,
                                    isDev = isDev,
                                    build = version
                                )
                            )

                            if (LogSettings.isLogRf868()) {
                                Timber.d("[%d] Версия прошивки: %d.%d.%d%s", id, major, minor, revision, if (isDev) "(dev)" else "")
                            }
                        } catch (ex: NumberFormatException) {
                            if (LogSettings.isLogRf868()) {
                                Timber.e(ex)
                            }
                        }

                        // A firmware record is three bytes: the type and a two-byte payload.
                        i += 3
                        continue
                    }
                    Rf868DevState.PrimaryBattery.state -> {
                        var value: Int
                        var isLow: Boolean

                        // Byte.toString().toInt() gives the signed value from -128 to 127, and
                        // masking with 0x7F and 0x80 still reads the low seven bits and the top
                        // bit. Example: 0xD0 is -48, giving charge 0x50 = 80 and isLow true.
                        status[i + 1].toString().toInt().run {
                            value = this and 0x7F

                            isLow = ((this and 0x80) shr 7) == 1
                        }

                        if (LogSettings.isLogRf868()) {
                            Timber.d("[%d] Заряд батареи: %d%%", id, value)
                            Timber.d("[%d] Батарея разряжена: %s", id, isLow)
                        }

                        this.add(
                            Rf868Update.PrimaryBattery(
                                charge = value,
                                isLow = isLow,
                            )
                        )

                        i += 2
                        continue
                    }
                    Rf868DevState.SecondaryBattery.state -> {
                        var secondaryValue: Int
                        var secondaryIsLow: Boolean
                        var primaryValue: Int
                        var primaryIsLow: Boolean

                        // Two payload bytes in the same charge and low-flag format, the first for
                        // the primary battery and the second for the secondary. Both entries are
                        // emitted, which is why sendNotifications treats such devices as having
                        // two batteries.
                        status[i + 1].toString().toInt().run {
                            primaryIsLow = ((this and 0x80) shr 7) == 1
                            primaryValue = this and 0x7F
                        }

                        status[i + 2].toString().toInt().run {
                            secondaryIsLow = ((this and 0x80) shr 7) == 1
                            secondaryValue = this and 0x7F
                        }

                        if (LogSettings.isLogRf868()) {
                            Timber.d("[%d] Заряд основной батареи: %d%%", id, primaryValue)
                            Timber.d("[%d] Основная батарея разряжена: %s", id, primaryIsLow)
                            Timber.d("[%d] Заряд дополнительной батареи: %d%%", id, secondaryValue)
                            Timber.d("[%d] Дополнительная батарея разряжена: %s", id, secondaryIsLow)
                        }

                        this.add(
                            Rf868Update.PrimaryBattery(
                                charge = primaryValue,
                                isLow = primaryIsLow,
                            )
                        )

                        this.add(
                            Rf868Update.SecondaryBattery(
                                charge = secondaryValue,
                                isLow = secondaryIsLow,
                            )
                        )

                        i += 3
                        continue
                    }
                    Rf868DevState.Rssi.state -> {
                        val rssi: Int
                        val signalValue: Double

                        status[i + 1].toString().toInt().run {
                            // The byte is read signed and offset by 128. Example: 0x50 (80) gives
                            // -48, and (-48 + 90) * 1.25 = 52.5, which rounds to 53. Bytes 0x80
                            // and above read negative, land at -129 or lower, and map to 0.
                            rssi = this - 128
                        }

                        if (LogSettings.isLogRf868()) {
                            Timber.d("[%d] RSSI: %d", id, rssi)
                        }

                        signalValue = when {
                            rssi <= -90 -> 0.0
                            // Same curve as the JSON-RPC path: 0 at -90 and below, rising to 100
                            // at -10.
                            rssi in -91..-10 -> (rssi + 90) * 1.25
                            else -> 100.0
                        }

                        if (LogSettings.isLogRf868()) {
                            Timber.d("[%d] Сигнал: %s%%", id, signalValue)
                        }

                        this.add(
                            Rf868Update.Signal(
                                rssi = rssi,
                                percent = signalValue.roundToInt(),
                            )
                        )

                        i += 2
                        continue
                    }
                    Rf868DevState.Temperature.state -> {
                        // Signed 16-bit little-endian word. Bit 0 is the error flag, and the rest,
                        // after an arithmetic shift, is hundredths. Example: payload 2C 09 gives
                        // 0x092C = 2348, no error, and 1174 / 100 = 11.74. A negative short keeps
                        // its sign through shr.
                        val temperatureRaw = ByteBuffer.wrap(byteArrayOf(status[i + 2], status[i + 1])).short
                        val isError = (temperatureRaw.toInt() and 1) == 1
                        val temperatureValue = (temperatureRaw.toInt() shr 1).toFloat() / 100f

                        if (LogSettings.isLogRf868()) {
                            Timber.d("[%d] Неисправность температуры: %s", id, isError)
                            Timber.d("[%d] Температура: %s", id, temperatureValue)
                        }

                        this.add(
                            Rf868Update.Temperature(
                                temp = temperatureValue,
                                failure = isError,
                            )
                        )

                        i += 3
                        continue
                    }
                    Rf868DevState.Humidity.state -> {
                        val humidityRaw: Int
                        val humidityValue: Float
                        val isError: Boolean

                        // humidityRaw is the unsigned byte. Bit 0 is the error flag and the upper
                        // seven bits are the value. Example: 0x91 = 145 gives error true and
                        // humidity 72.0.
                        status[i + 1].toString().toInt().run {
                            humidityRaw = this and 0xFF
                            isError = (this and 1) == 1
                        }

                        humidityValue = (humidityRaw shr 1).toFloat()

                        if (LogSettings.isLogRf868()) {
                            Timber.d("[%d] Неисправность влажности: %s", id, isError)
                            Timber.d("[%d] Влажность: %s", id, humidityValue)
                        }

                        this.add(
                            Rf868Update.Humidity(
                                humidity = humidityValue,
                                failure = isError,
                            )
                        )

                        i += 2
                        continue
                    }
                    Rf868DevState.Smoke.state -> {
                        // Little-endian 16-bit word with bit 0 as the error flag and bit 1 as the
                        // smoke flag. All other bits are ignored.
                        val smokeRaw = ByteBuffer.wrap(byteArrayOf(status[i + 2], status[i + 1])).short
                        val isError = (smokeRaw.toInt() and 1) == 1
                        val smokeValue = (smokeRaw.toInt() shr 1 and 1) == 1

                        if (LogSettings.isLogRf868()) {
                            Timber.d("[%d] Неисправность дыма: %s", id, isError)
                            Timber.d("[%d] Дым: %s", id, smokeValue)
                        }

                        this.add(
                            Rf868Update.Smoke(
                                smoke = smokeValue,
                                failure = isError,
                            )
                        )

                        i += 3
                        continue
                    }
                    Rf868DevState.Leakage.state -> {
                        // Bit 0 is the leak flag and bit 1 marks a change just now. and and shr
                        // bind left to right, so (x and 3) shr 1 isolates bit 1.
                        val isLeak = (status[i + 1].toString().toInt() and 1) == 1
                        val isChangedNow = (status[i + 1].toString().toInt() and 3 shr 1) == 1

                        if (LogSettings.isLogRf868()) {
                            Timber.d("[%d] Протечка: %s", id, isLeak)
                            Timber.d("[%d] Изменилось только что: %s", id, isChangedNow)
                        }

                        this.add(
                            Rf868Update.Leakage(
                                leakage = isLeak,
                                now = isChangedNow,
                            )
                        )

                        i += 2
                        continue
                    }
                    Rf868DevState.Tamper.state -> {
                        // Unlike Leakage and Motion, bit 0 is inverted here: a clear bit means
                        // tamper. Bit 1 again marks a change just now.
                        val isTamper = (status[i + 1].toString().toInt() and 1) == 0
                        val isChangedNow = (status[i + 1].toString().toInt() and 3 shr 1) == 1


                        if (LogSettings.isLogRf868()) {
                            Timber.d("[%d] Вскрытие: %s", id, isTamper)
                            Timber.d("[%d] Изменилось только что: %s", id, isChangedNow)
                        }

                        this.add(
                            Rf868Update.Tamper(
                                tamper = isTamper,
                                now = isChangedNow,
                            )
                        )

                        i += 2
                        continue
                    }
                    Rf868DevState.Light.state -> {
                        val illuminationRaw: Short
                        val illuminanceIsError: Boolean

                        // Little-endian 16-bit word. Bit 0 is the error flag and the value is the
                        // word shifted right by one, so 0x0190 = 400 gives 200 with no error.
                        ByteBuffer.wrap(byteArrayOf(status[i + 2], status[i + 1])).short.run {
                            illuminationRaw = this

                            illuminanceIsError = (this.toInt() and 1) == 1
                        }

                        val illuminanceValue = (illuminationRaw.toInt() shr 1)


                        if (LogSettings.isLogRf868()) {
                            Timber.d("[%d] Неисправность освещенности: %s", id, illuminanceIsError)
                            Timber.d("[%d] Освещенность: %d", id, illuminanceValue)
                        }

                        this.add(
                            Rf868Update.Light(
                                light = illuminanceValue,
                                failure = illuminanceIsError,
                            )
                        )

                        i += 3
                        continue
                    }

                    Rf868DevState.Roller.state -> {
                        // Only the low two bits matter. Values 1, 2 and 3 are logged by name, and
                        // the same two-bit value, including 0, is stored as the roller status.
                        status[i + 1].toString().toInt().and(3).let {
                            when (it) {
                                1 -> Timber.d("[%d] ROLLER: close", id)
                                2 -> Timber.d("[%d] ROLLER: open", id)
                                3 -> Timber.d("[%d] ROLLER: stop", id)
                            }
                        }

                        this.add(
                            Rf868Update.RollerSwitch(
                                status[i + 1].toString().toInt().and(3)
                            )
                        )

                        i += 2
                        continue
                    }

                    Rf868DevState.BallValve.state -> {
                        // Bit 7 is leak. Bit 5 is failure: masking with 0x3F first drops bits 6
                        // and 7, so the shift leaves bit 5 alone. The low nibble is the valve
                        // state. Example: 0xA2 gives leak true, failure true, state 2. States
                        // above 6 are stored but not logged.
                        val isLeak = status[i + 1].toString().toInt().and(0x80) != 0

                        val isFailure = status[i + 1].toString().toInt().and(0x3F).shr(5) != 0

                        val isState = status[i + 1].toString().toInt().and(0x0F)

                        if (LogSettings.isLogRf868()) {
                            Timber.d("[%d] ШК Протечка: %s", id, isLeak)
                            Timber.d("[%d] ШК Неисправность: %s", id, isFailure)

                            when (isState) {
                                0 -> Timber.d("[%d] ШК: Не определено", id)
                                1 -> Timber.d("[%d] ШК: Закрыт", id)
                                2 -> Timber.d("[%d] ШК: Открыт", id)
                                3 -> Timber.d("[%d] ШК: Закрывается", id)
                                4 -> Timber.d("[%d] ШК: Открывается", id)
                                5 -> Timber.d("[%d] ШК: Прочищается", id)
                                6 -> Timber.d("[%d] ШК: Калибруется", id)
                            }
                        }

                        this.add(
                            Rf868Update.BallValveState(
                                state = isState,
                                failure = isFailure,
                                leakage = isLeak,
                            )
                        )

                        i += 2
                        continue
                    }
                    Rf868DevState.Switch.state -> {
                        // Switch channels sit in the even bits 0, 2, 4 and 6, and the odd bits are
                        // not read. Example: 0x11 turns on sw1 and sw3.
                        val isSwitch0 = status[i + 1].toString().toInt().and(0x01) != 0
                        val isSwitch1 = status[i + 1].toString().toInt().and(0x04).shr(2) != 0
                        val isSwitch2 = status[i + 1].toString().toInt().and(0x10).shr(4) != 0
                        val isSwitch3 = status[i + 1].toString().toInt().and(0x40).shr(6) != 0

                        this.add(
                            Rf868Update.Switch(
                                sw1 = isSwitch0,
                                sw2 = isSwitch1,
                                sw3 = isSwitch2,
                                sw4 = isSwitch3,
                            )
                        )

                        i += 2
                        continue
                    }
                    Rf868DevState.Open.state -> {
                        // As with Tamper, a clear bit 0 means open, and bit 1 marks a change just
                        // now.
                        val isOpen = (status[i + 1].toString().toInt() and 1) == 0
                        val isChangedNow = (status[i + 1].toString().toInt() and 3 shr 1) == 1

                        if (LogSettings.isLogRf868()) {
                            Timber.d("[%d] Открытие: %s", id, isOpen)
                            Timber.d("[%d] Изменилось только что: %s", id, isChangedNow)
                        }

                        this.add(
                            Rf868Update.Open(
                                open = isOpen,
                                now = isChangedNow,
                            )
                        )

                        i += 2
                        continue
                    }
                    Rf868DevState.Motion.state -> {
                        // Here bit 0 set means movement, the opposite sense from Open and Tamper.
                        val isMove = (status[i + 1].toString().toInt() and 1) == 1
                        val isChangedNow = (status[i + 1].toString().toInt() and 3 shr 1) == 1

                        if (LogSettings.isLogRf868()) {
                            Timber.d("[%d] Движение: %s", id, isMove)
                            Timber.d("[%d] Изменилось только что: %s", id, isChangedNow)
                        }

                        this.add(
                            Rf868Update.Motion(
                                isMove = isMove,
                                isChangedNow = isChangedNow,
                            )
                        )

                        i += 2
                        continue
                    }
                    Rf868DevState.WaterMeterSN.state -> {
                        // The eight bytes from status[i+2] onward are reversed into a big-endian
                        // long, and status[i+1] is not read. The long is printed as unsigned, so a
                        // set top bit does not give a negative serial. The record spans 10 bytes.
                        val serial = ByteBuffer.wrap(
                            byteArrayOf(
                                status[i + 9], status[i + 8], status[i + 7],
                                status[i + 6], status[i + 5], status[i + 4],
                                status[i + 3], status[i + 2]
                            )
                        ).long.toULong().toString()

                        if (LogSettings.isLogRf868()) {
                            Timber.d("[%d] серийный номер устройства: %s", id, serial)
                        }

                        this.add(
                            Rf868Update.SN(
                                sn = serial
                            )
                        )

                        i += 10
                        continue
                    }
                    Rf868DevState.WaterMeterError.state -> {
                        // Flag and value are read as signed bytes. Only flag 0 produces an entry,
                        // with isMagnet true when the value is positive.
                        val flag = (status[i + 1].toInt())
                        val waterMeterError = (status[i + 2].toInt())

                        if (LogSettings.isLogRf868()) {
                            Timber.d("[%d] flag: %d состояние: %d", id, flag, waterMeterError)
                        }

                        when (flag) {
                            0 -> {
                                this.add(
                                    Rf868Update.IsMagnet(
                                        isMagnet = waterMeterError > 0
                                    )
                                )
                            }
                        }

                        i += 3
                        continue
                    }
                    Rf868DevState.WaterMeterFlow.state -> {
                        // Signed 16-bit little-endian flow from two payload bytes.
                        val waterMeterFlow = ByteBuffer.wrap(byteArrayOf(status[i + 2], status[i + 1])).short

                        if (LogSettings.isLogRf868()) {
                            Timber.d("[%d] скорость потока воды (л/мин): %d", id, waterMeterFlow)
                        }

                        this.add(
                            Rf868Update.WaterFlow(
                                flow = waterMeterFlow.toInt()
                            )
                        )

                        i += 3
                        continue
                    }
                    Rf868DevState.WaterMeterVolume.state -> {
                        // Signed 32-bit little-endian volume from four payload bytes, making a
                        // five-byte record.
                        val waterMeterVolume = ByteBuffer.wrap(
                            byteArrayOf(
                                status[i + 4],
                                status[i + 3],
                                status[i + 2],
                                status[i + 1]
                            )
                        ).int

                        if (LogSettings.isLogRf868()) {
                            Timber.d("[%d] объем расхода воды (л): %d", id, waterMeterVolume)
                        }

                        this.add(
                            Rf868Update.WaterVolume(
                                volume = waterMeterVolume.toInt()
                            )
                        )

                        i += 5
                        continue
                    }
                    Rf868DevState.Relay.state -> {
                        // Channel n is bit n of the single payload byte, so 0x05 turns on ch0 and
                        // ch2. != binds looser than and and shr, so each line reads ((x and mask)
                        // shr n) != 0.
                        val relay0 = status[i + 1].toString().toInt() and 1 != 0
                        val relay1 = status[i + 1].toString().toInt() and 2 shr 1 != 0
                        val relay2 = status[i + 1].toString().toInt() and 4 shr 2 != 0
                        val relay3 = status[i + 1].toString().toInt() and 8 shr 3 != 0
                        val relay4 = status[i + 1].toString().toInt() and 16 shr 4 != 0
                        val relay5 = status[i + 1].toString().toInt() and 32 shr 5 != 0
                        val relay6 = status[i + 1].toString().toInt() and 64 shr 6 != 0
                        val relay7 = status[i + 1].toString().toInt() and 128 shr 7 != 0

                        if (LogSettings.isLogRf868()) {
                            Timber.d("[%d] Реле 0: %s", id, relay0)
                            Timber.d("[%d] Реле 1: %s", id, relay1)
                            Timber.d("[%d] Реле 2: %s", id, relay2)
                            Timber.d("[%d] Реле 3: %s", id, relay3)
                            Timber.d("[%d] Реле 4: %s", id, relay4)
                            Timber.d("[%d] Реле 5: %s", id, relay5)
                            Timber.d("[%d] Реле 6: %s", id, relay6)
                            Timber.d("[%d] Реле 7: %s", id, relay7)
                        }

                        this.add(
                            Rf868Update.Relay(
                                ch0 = relay0,
                                ch1 = relay1,
                                ch2 = relay2,
                                ch3 = relay3,
                                ch4 = relay4,
                                ch5 = relay5,
                                ch6 = relay6,
                                ch7 = relay7,
                            )
                        )

                        i += 2
                        continue
                    }
                    Rf868DevState.Config.state -> {
                        // BigInteger reads its array as big-endian two's complement, so reversing
                        // the four payload bytes yields the signed little-endian 32-bit value.
                        val config = BigInteger(byteArrayOf(status[i + 4], status[i + 3], status[i + 2], status[i + 1])).toInt()

                        this.add(
                            Rf868Update.Config(
                                config = config
                            )
                        )

                        i += 5
                        continue
                    }
                    else -> {
                        // Unknown types are skipped using the low two bits of the type byte as a
                        // length class: 0 for one payload byte, 1 for two, 2 for a five-byte step
                        // in total, and 3 for a length read from the next byte. No entry is added
                        // for them.
                        when (status[i].toString().toInt().and(0x03)) {
                            0 -> {
                                if (LogSettings.isLogRf868()) {
                                    Timber.d("[%d] Тип: %d, статус: %s", id, status[i].toInt(), status[i + 1].toHexByte())
                                }

                                i += 2
                                continue
                            }
                            1 -> {
                                if (LogSettings.isLogRf868()) {
                                    Timber.d(
                                        "[%d] Тип: %d, статус: %s",
                                        id,
                                        status[i].toInt(),
                                        status[i + 2].toHexByte() + status[i + 1].toHexByte()
                                    )
                                }

                                i += 3
                                continue
                            }
                            2 -> {
                                if (LogSettings.isLogRf868()) {
                                    try {
                                        Timber.d(
                                            "[%d] Тип: %d, статус: %s",
                                            id,
                                            status[i].toInt(),
                                            status[i + 3].toHexByte() + status[i + 2].toHexByte() + status[i + 1].toHexByte()
                                        )
                                    } catch (e: java.lang.Exception) {
                                        // A short record stops parsing here only when logging is
                                        // on, because only the log call reads past the end. With
                                        // logging off, i += 5 just moves i to or beyond size, and
                                        // the loop ends.
                                        i = status.size
                                        Timber.d("Error log 868 message 2")
                                        continue
                                    }
                                }

                                i += 5
                                continue
                            }
                            3 -> {
                                if (LogSettings.isLogRf868()) {
                                    Timber.d("[%d] Тип: %d", id, status[i].toInt())
                                }

                                try {
                                    // The length is the low nibble of the next byte plus 6,
                                    // counted from the type byte. i-- offsets the i++ at the
                                    // bottom, so the net step is dataLen; a next byte of 0x02
                                    // gives 8. If status[i+1] lies past the end, parsing stops
                                    // instead of throwing.
                                    val dataLen = (status[i + 1].toString().toInt().and(0x0F)).plus(6)

                                    i += dataLen

                                    i--
                                } catch (e: java.lang.Exception) {
                                    i = status.size

                                    Timber.d("Error log 868 message 3")

                                    continue
                                }
                            }
                        }
                    }

                }

                // Reached only from the variable-length case. Every other branch continues before
                // this line.
                i++
            }

            // Entries keep the order of records in the frame, so repeated record types give
            // repeated entries.
            toList()
        }
    }
}
