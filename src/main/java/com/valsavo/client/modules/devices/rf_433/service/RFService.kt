/*
 * Keeps RF sensors attached to Wi-Fi modules in step with the app. It reads the state maps the
 * modules report, notifies registered listeners, and writes RF ids and scenario actions into
 * numbered slots of each module's state. Updates arrive through onChange, which fires listener
 * callbacks at once and queues the update on a channel; listenStatus drains that channel and
 * starts DeactivateRfService. Activity callbacks tie the work to MainActivity: creation starts
 * listenStatus, start runs a periodic resync through launchUpdateRF, updateWiFiRF and syncStates,
 * stop cancels a running round, and destroy drops the activity references. addRF, removeRF and
 * handleRC3602TechScenario choose slots from the module's cached currentState and send key-value
 * requests through RequestManager, while setAction only records its choice in a caller's config
 * map.
 */
package com.valsavo.client.modules.devices.rf_433.service

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.models.ServerDevice
import com.valsavo.client.base.devices.helper.name
import com.valsavo.client.base.devices.rf.RfDevice
import com.valsavo.client.base.devices.rf.toRfDevice
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.rf_433.Rf433DevTypes
import com.valsavo.client.database.dao.sub.RfDeviceDao
import com.valsavo.client.database.dao.sub.getDeviceHumidities
import com.valsavo.client.database.dao.sub.getDeviceRfs
import com.valsavo.client.di.interfaces.IRfService
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.devices.wifi.services.WebSocketCloudClient
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.scenarios.WifiScenarioManager.RFScript
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.strings.R
import com.valsavo.client.utils.asList
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.tickerFlow
import com.valsavo.client.utils.lifecycle.EmptyActivityLifecycleCallback
import com.valsavo.client.utils.lifecycle.launchAndRepeatWithViewLifecycle
import java.util.Collections
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

/**
 * The object keeps the current MainActivity; its onActivityDestroyed sets it back to null.
 */
@SuppressLint("StaticFieldLeak")
object RFService : EmptyActivityLifecycleCallback(), ITextMessageListener, IRfService {

    /**
     * Key fragments matched with contains(), so the indexed keys a module reports, such as
     * child:ev1527:ts[3] built from the *_FMT templates below, also match them.
     */
    private const val SCRIPT_PATTERN = "child:ev1527:action"
    private const val TS_PATTERN = "child:ev1527:ts"
    private const val ID_PATTERN = "child:ev1527:id"

    /**
     * Unindexed keys: onChange reads warningID, seen, lastAction and discovery, while discovery
     * and clear are also sent as commands.
     */
    private const val WARNING = "child:ev1527:warningID"
    private const val SEEN = "child:ev1527:seen"
    private const val ACTION = "child:ev1527:lastAction"
    private const val SEARCH_COMMAND = "child:ev1527:discovery"
    private const val CLEAR = "child:ev1527:clear"

    private const val SCRIPT_FMT = "child:ev1527:action[%d]"
    private const val TS_FMT = "child:ev1527:ts[%d]"
    private const val ID_FMT = "child:ev1527:id[%d]"

    /**
     * Minimum gap in milliseconds between two warning notifications for the same device value;
     * onChange enforces it through lastWarningTimes.
     */
    private const val ONE_SHOOT_DELAY_MS = 2_000L
    /**
     * Period handed to tickerFlow for the periodic resync that subscribeRFUpdates starts.
     */
    private const val RF_SYNC_TIME = 30_000L

    /**
     * Registration and every iteration also hold the RFService class lock, so a callback loop in
     * onChange never runs at the same moment as addListener or removeListener.
     */
    private val listeners: MutableSet<IRFListener> = Collections.synchronizedSet(HashSet())
    /**
     * The resync round that is running now. startRfUpdate launches a new round only when this is
     * null or finished, and onActivityStopped cancels it.
     */
    private var updateJob: Job? = null

    /**
     * Unlimited capacity, so trySend in onChange never fails for lack of space; listenStatus is
     * its only consumer.
     */
    private val stateChannel = Channel<DeviceState>(Channel.UNLIMITED)
    /**
     * Ticker job from subscribeRFUpdates. It is replaced on every activity start and cancelled
     * when the tracked activity is destroyed.
     */
    private var rfUpdateJob: Job? = null
    private val rfDeviceDao by Di.inject<RfDeviceDao>()
    private val wifiDeviceManager by Di.inject<WifiDeviceManager>()
    /**
     * lifecycleScope of the tracked MainActivity. While it is null, subscribeRFUpdates and
     * launchUpdateRF launch nothing.
     */
    private var activityScope: CoroutineScope? = null

    /**
     * Action value written to the slots of temperature-humidity meters, alone or in the low byte
     * under a parameter shifted by 8. updateWiFiRF never clears a slot whose action is exactly
     * this value.
     */
    private const val ACTION_SAVE_RF_DATA_VALUES = 20

    /**
     * Time of the last warning notification, in milliseconds, for each device value. The
     * lastAction and warningID paths share it, and an unseen value reads as 0, so its first
     * warning passes.
     */
    private val lastWarningTimes = SparseArray<Long>()

    /**
     * One queued update: the module's natural id and the state map it reported.
     */
    data class DeviceState(val id: String, val state: Map<String, Any>)

    /**
     * Callbacks are invoked from onChange on the delivering thread while the RFService class lock
     * is held.
     */
    interface IRFListener {
        fun onFound(rfDevice: RfDevice)
        fun onWarning(rfDevice: RfDevice)
        fun onAdd(rfDevice: RfDevice)
        fun onStartSearch()
    }

    private class LastRFState

    private val houseManager by Di.inject<HouseManager>()

    // Fills the slot index into one of the *_FMT key templates; an unknown template gives an empty key
    private fun String.format(slot: Int): String = when (this) {
        // Templates are compared by value, so only the three constants produce a key. For example,
        // TS_FMT.format(12) yields child:ev1527:ts[12].
        SCRIPT_FMT -> "child:ev1527:action[$slot]"
        TS_FMT -> "child:ev1527:ts[$slot]"
        ID_FMT -> "child:ev1527:id[$slot]"
        else -> ""
    }

    // Reads the slot index between the square brackets of a state key
    private fun getSlotIndex(command: String): Int = try {
        // child:ev1527:ts[7] gives 7. Text between the brackets that is not a number gives -1;
        // exceptions thrown by substring itself are not caught here.
        command.substring(command.indexOf('[') + 1, command.indexOf(']')).toInt()
    } catch (e: NumberFormatException) {
        Timber.e(e)
        -1
    }

    /**
     * listenStatus uses this to drop updates with no action or ts key. Matching is by substring,
     * so indexed keys count.
     */
    internal fun hasScriptKeys(currentState: Map<String, Any>): Boolean =
        currentState.keys.any { it.contains(SCRIPT_PATTERN) || it.contains(TS_PATTERN) }

    /**
     * Only the tracked instance clears the references. Destroying any other MainActivity instance
     * leaves the current scope, activity and ticker alone.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (activity !is MainActivity || activity !== currentActivity) return

        activityScope = null
        currentActivity = null
        rfUpdateJob?.cancel()
        rfUpdateJob = null
    }

    /**
     * Every start retargets the scope and activity and restarts the ticker. subscribeRFUpdates
     * cancels the previous ticker first, so repeated starts do not stack.
     */
    override fun onActivityStarted(activity: Activity) {
        if (activity !is MainActivity) return

        activityScope = activity.lifecycleScope
        currentActivity = activity
        subscribeRFUpdates()
    }

    /**
     * Only the running resync round is cancelled here. The ticker job stays until
     * onActivityDestroyed.
     */
    override fun onActivityStopped(activity: Activity) {
        if (activity !is MainActivity || activity !== currentActivity) return

        updateJob?.cancel()
        updateJob = null
    }

    /**
     * Each known key is handled on its own, so one update can trigger several kinds of callback.
     * Numeric values are cast to Double and discovery to Boolean, and a value of any other runtime
     * type throws ClassCastException.
     */
    override fun onChange(naturalId: String, currentState: Map<String, Any>) {

        // A seen value of 0 is ignored; any other value is reported through onFound as a new
        // RfDevice.
        if (currentState.containsKey(SEEN)) {
            (currentState[SEEN] as Double).toInt().takeIf { it != 0 }?.let { seenVal ->
                synchronized(RFService::class.java) {
                    listeners.forEach { it.onFound(RfDevice(seenVal)) }
                }
            }
        }

        // lastAction holds a slot index. The device value stored in that slot of the module's
        // cached state is what gets reported, and a slot value of 0 (missing module, missing key
        // or empty slot) is dropped.
        if (currentState.containsKey(ACTION)) {
            (currentState[ACTION] as Double).toInt().takeIf { it >= 0 }?.let { slotVal ->
                getSlotValue(naturalId, slotVal).takeIf { it != 0 }?.let { deviceValue ->
                    synchronized(RFService::class.java) {
                        val now = System.currentTimeMillis()

                        // Worked example: if a value was warned at t=10000, a repeat at t=11500
                        // tests 10000 < 9500, which is false, so it is dropped. A repeat at
                        // t=12100 passes and stores 12100.
                        val last = lastWarningTimes.get(deviceValue, 0L)
                        if (last < now - ONE_SHOOT_DELAY_MS) {
                            listeners.forEach { it.onWarning(RfDevice(deviceValue)) }
                            lastWarningTimes.put(deviceValue, now)
                        }
                    }
                }
            }
        }

        // warningID already carries the device value, so it is throttled directly with the same
        // per-value timestamps. Negative values are ignored.
        if (currentState.containsKey(WARNING)) {
            (currentState[WARNING] as Double).toInt().takeIf { it >= 0 }?.let { warningVal ->
                synchronized(RFService::class.java) {
                    val now = System.currentTimeMillis()
                    val last = lastWarningTimes.get(warningVal, 0L)
                    if (last < now - ONE_SHOOT_DELAY_MS) {
                        listeners.forEach { it.onWarning(RfDevice(warningVal)) }
                        lastWarningTimes.put(warningVal, now)
                    }
                }
            }
        }

        // Only a discovery value of true notifies onStartSearch; false passes silently.
        if (currentState.containsKey(SEARCH_COMMAND)) {
            (currentState[SEARCH_COMMAND] as Boolean).also { ready ->
                if (ready) {
                    synchronized(RFService::class.java) { listeners.forEach { it.onStartSearch() } }
                }
            }
        }

        // Передаем состояние устройства в канал
        stateChannel.trySend(DeviceState(naturalId, currentState))
    }

    // Функция обработки состояния устройств в канале
    internal suspend fun listenStatus() {
        // Registration happens in onStart, so this object is subscribed to both message sources
        // only while the flow is being collected, and onCompletion unsubscribes it when the
        // collecting coroutine is cancelled. The channel is not closed anywhere here, so collect
        // returns only through cancellation.
        stateChannel.receiveAsFlow()
            .onStart {
                wifiDeviceManager.subscribeTextMessage(this@RFService)
                WebSocketCloudClient.instance.subscribeTextMessage(this@RFService)
            }
            .onCompletion {
                wifiDeviceManager.unsubscribeTextMessage(this@RFService)
                WebSocketCloudClient.instance.unsubscribeTextMessage(this@RFService)
            }
            .filter { (_, state) -> hasScriptKeys(state) }
            .onEach { (entityId, state) ->
                val houseId = houseManager.requireActiveHouse().id
                // For each ts slot in the update, the device value stored in that slot is looked
                // up. Values of the ApDisTimeType type start DeactivateRfService for the active
                // house.
                state.keys
                    .filter { key -> key.contains(TS_PATTERN) }
                    .forEach { key ->
                        val slot = getSlotIndex(key)
                        // Slots whose index inside the brackets did not parse as a number are
                        // skipped.
                        if (slot < 0) return@forEach
                        val rfValue = getSlotValue(entityId, slot)
                        if (rfValue != 0 && RfDevice.type(rfValue) == Rf433DevTypes.ApDisTimeType.type) {
                            startDeactivateService(
                                houseId = houseId,
                                ID = rfValue
                            )
                        }
                    }
            }
            .flowOn(dispatcherIO)
            .collect { }
    }

    /**
     * Set by onActivityCreated and onActivityStarted, and cleared only when that same instance is
     * destroyed.
     */
    private var currentActivity: Activity? = null

    /**
     * Does nothing when no activity is tracked. Any exception from startService is logged and
     * dropped, so the flow in listenStatus keeps running.
     */
    private fun startDeactivateService(houseId: Int, ID: Int) {
        try {
            currentActivity?.let { activity ->
                val intent = Intent(activity, DeactivateRfService::class.java).apply {
                    putExtra("HOUSE_ID", houseId)
                    putExtra("ID", ID)
                }

                activity.startService(intent)
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    /**
     * Nothing is launched when activityScope is null. An exception in a tick is logged by catch,
     * which also completes that ticker flow, so no further ticks follow until the next activity
     * start.
     */
    private fun subscribeRFUpdates() {
        rfUpdateJob?.cancel()

        rfUpdateJob = activityScope?.let {
            tickerFlow(RF_SYNC_TIME.milliseconds, 10.seconds)
                .onEach { startRfUpdate() }
                .catch { e -> Timber.w(e) }
                .flowOn(dispatcherIO)
                .launchIn(it)
        }
    }

    /**
     * Skips a tick while the previous round is still active, so rounds never overlap.
     */
    private fun startRfUpdate() {
        if (updateJob?.isActive == false || updateJob == null) {
            updateJob = launchUpdateRF()
        }
    }

    /**
     * Runs one resync round. Each online module gets its own async task that loads the RF devices
     * and humidity meters stored for it and calls updateWiFiRF with that single id.
     */
    private fun launchUpdateRF(): Job? = activityScope?.launch {
        Timber.d("Запуск обновление данных по радио на всех wifi устройствах")
        DeviceManager.getAllDevices()
            .filter { it.isOnline }
            .map { device ->
                Timber.d("Обновление данных по радио на wifi устройстве ${device.name}")
                // The tasks run concurrently. A failure that escapes one of them fails awaitAll
                // and the round, although updateWiFiRF itself catches exceptions for each module.
                async {
                    val rfDevices = rfDeviceDao.getDeviceRfs(device)
                    val tempHumidityMeters = rfDeviceDao.getDeviceHumidities(device)

                    updateWiFiRF(
                        wifiIDs = listOf(device.naturalId),
                        rfs = rfDevices.toSet(),
                        scripts = houseManager.getScenariosMap(),
                        tempHumMeters = tempHumidityMeters.toSet()
                    )
                }
            }.awaitAll()
        Timber.d("Все групповые сценарии обновлены")
    }

    /**
     * Brings one module's slots in line with the stored devices and scenarios. It builds the
     * desired slot values, clears stale scenario actions on the module, and then hands the
     * remaining values to syncStates.
     */
    private suspend fun updateWiFiRF(
        wifiIDs: List<String>,
        rfs: Set<RfDevice>,
        scripts: HashMap<String, SparseArray<List<RFScript>>>,
        tempHumMeters: Set<RfDevice>
    ) {
        // Read as (no RF devices and no meters) or (no Wi-Fi ids).
        if (rfs.isEmpty() && tempHumMeters.isEmpty() || wifiIDs.isEmpty()) return

        wifiIDs.forEach { wifiId ->
            try {
                // Modules that DeviceManager does not know, or that are offline, are skipped.
                findWifiDevice(wifiId)?.takeIf(WifiDevice::isOnline)?.let { wifiDevice ->

                    val versionRF = wifiDevice.rfVersion

                    // Desired slot values: every state value each RF device should occupy on this
                    // module's rfVersion.
                    val states = rfs
                        .flatMap { rf -> buildStateValues(rf, versionRF).toList() }
                        .toMutableList()

                    // Scenario padding: a state value whose untyped id has n scenarios adds n-1
                    // copies of that untyped id, so that each scenario can get its own slot. For
                    // example, 3 scenarios add 2 entries. A temperature-humidity value with any
                    // scenario adds one more copy.
                    scripts[wifiId]?.let { deviceScripts ->
                        val scriptStates = mutableListOf<Int>()
                        states.map { rf -> rf to (deviceScripts[RfDevice.withoutType(rf)]?.size ?: 0) }
                            .forEach { (rf, scriptCount) ->
                                (1..<scriptCount).forEach { _ ->
                                    scriptStates.add(RfDevice.withoutType(rf))
                                }
                                RfDevice.type(rf).let { rfType ->
                                    if (rfType == Rf433DevTypes.TemHumType.type) {
                                        (deviceScripts[RfDevice.withoutType(rf)])?.let { scriptList ->
                                            if (scriptList.isNotEmpty()) {
                                                scriptStates.add(RfDevice.withoutType(rf))
                                            }
                                        }
                                    }
                                }
                            }
                        states.addAll(scriptStates)
                    }

                    // Values equal to a temperature-humidity meter's rf are dropped here, and
                    // syncStates also skips slots that hold them.
                    val statesToKeep = states
                        .filter { rfState -> rfState !in tempHumMeters.map { it.rf } }
                        .toMutableList()

                    (0..<100).forEach { idx ->
                        val rfKey = ID_FMT.format(idx)
                        val scriptKey = SCRIPT_FMT.format(idx)

                        // Cleanup pass: a slot holding one of this module's RF devices, whose
                        // action is set but matches no scenario action for this Wi-Fi id, has both
                        // keys set to 0 on the module. Actions 0 and ACTION_SAVE_RF_DATA_VALUES
                        // are left alone.
                        wifiDevice.currentState[rfKey]?.let { value ->
                            val rfVal = (value as Double).toInt()
                            if (rfVal == 0) return@forEach
                            if (tempHumMeters.any { it.rf == rfVal }) return@forEach
                            if (rfs.any { it.naturalId == RfDevice.cleanId(rfVal) }) {
                                val script = (wifiDevice.currentState[scriptKey] as? Double)?.toInt()
                                if (script == null || script == 0 || script == ACTION_SAVE_RF_DATA_VALUES) return@forEach
                                if (scripts[wifiId]?.asList()?.flatten()
                                        ?.any { it.action == script } != true
                                ) {
                                    RequestManager.send(wifiId, scriptKey, 0)
                                    RequestManager.send(wifiId, rfKey, 0)

                                    // The id key stays in the cached state, so syncStates sees the
                                    // slot as occupied but without an action, and assigns a
                                    // scenario action to it.
                                    wifiDevice.currentState.remove(scriptKey)
                                }
                            }
                        }
                    }

                    // The state map is the cached one as modified above. The scenario map passed
                    // here is consumed by sendScriptAction.
                    syncStates(
                        id = wifiId,
                        rfVersion = versionRF,
                        wifiDevice = wifiDevice,
                        states = statesToKeep,
                        scripts = scripts[wifiId],
                        tempHumMeters = tempHumMeters
                    )
                }
            } catch (e: Exception) {
                // A failure for one Wi-Fi id is logged and the loop moves to the next id.
                Timber.w(e)
            }
        }
    }

    /**
     * Requires a non-empty list; the caller checks states.isEmpty() before each call.
     */
    private fun sendFirstState(id: String, states: MutableList<Int>, key: String): Int {
        val first = states.removeAt(0)
        RequestManager.sendRequest(id, key, first)
        return first
    }

    /**
     * Two passes over slots 0 to 99. The first matches occupied slots to desired values and
     * rewrites any that differ. The second writes the values still unplaced into empty slots, and
     * each placed value also gets its next scenario action.
     */
    private fun syncStates(
        id: String,
        rfVersion: Int,
        wifiDevice: WifiDevice,
        states: MutableList<Int>,
        scripts: SparseArray<List<RFScript>>?,
        tempHumMeters: Set<RfDevice>
    ) {
        (0..<100).forEach { i ->
            val key = ID_FMT.format(i)
            // Slots with no id key in the cached state are skipped in this pass.
            val rfVal = wifiDevice.currentState[key]?.let {
                (it as Double).toInt()
            } ?: return@forEach

            if (rfVal == 0) return@forEach

            if (rfVal in tempHumMeters.map(RfDevice::rf)) {
                return@forEach
            }

            val iterator = states.iterator()
            while (iterator.hasNext()) {
                val state = iterator.next()
                // A slot whose low nibble is 0 matches any desired value with the same cleanId;
                // otherwise the two values must agree after withoutType. The first match is
                // consumed, so each desired value fills at most one slot.
                if (((rfVal and 0xf) == 0 && RfDevice.cleanId(state) == RfDevice.cleanId(rfVal)) ||
                    RfDevice.withoutType(state) == RfDevice.withoutType(rfVal)
                ) {
                    // A request is sent only when the stored value differs from the desired one.
                    if (state != rfVal) {
                        RequestManager.sendRequest(id, key, state)
                    }

                    iterator.remove()
                    val scriptKey = SCRIPT_FMT.format(i)
                    val script = wifiDevice.currentState[scriptKey]

                    // A slot without an action (or with action 0) gets the first scenario action
                    if (script == null || (script as? Number)?.toInt() == 0) {
                        sendScriptAction(
                            id = id,
                            state = state,
                            SCRIPT = i,
                            scripts = scripts
                        )
                    }
                    // Each slot consumes at most one desired value.
                    break
                }
            }
        }

        // Second pass, stopping as soon as every desired value is placed.
        for (i in 0..<100) {
            if (states.isEmpty()) break
            val key = ID_FMT.format(i)
            val value = wifiDevice.currentState[key]

            // Explicit 0 slots are always filled. A missing key is filled only when rfVersion is
            // above 10, so a version 10 or version 6 module skips missing keys, since this is the
            // raw version and not the one remapped in buildStateValues.
            if (value != null) {
                val rfVal = (value as Double).toInt()
                if (rfVal != 0) continue
                if (rfVal in tempHumMeters.map(RfDevice::rf)) continue

                sendScriptAction(
                    id = id,
                    state = sendFirstState(id, states, key),
                    SCRIPT = i,
                    scripts = scripts
                )
            } else if (rfVersion > 10) {
                sendScriptAction(
                    id = id,
                    state = sendFirstState(id, states, key),
                    SCRIPT = i,
                    scripts = scripts
                )
            }
        }
    }

    private fun sendScriptAction(
        id: String,
        state: Int,
        SCRIPT: Int,
        scripts: SparseArray<List<RFScript>>?,
    ) {
        val rfType = RfDevice.type(state)
        if (rfType == Rf433DevTypes.TemHumType.type || scripts == null) return
        // The first remaining scenario's action is sent; the shortened list is stored back, so the
        // next slot of this device gets the next scenario. Meters of the temperature-humidity type
        // and devices with no scenario map get nothing.
        val deviceScripts = scripts[RfDevice.withoutType(state)]?.toMutableList()
        if (deviceScripts.isNullOrEmpty()) return

        val deviceScript = deviceScripts.first()
        RequestManager.sendRequest(id, SCRIPT_FMT.format(SCRIPT), deviceScript.action)
        deviceScripts.removeAt(0)
        scripts.put(RfDevice.withoutType(state), deviceScripts)
    }

    /**
     * Version 6 is treated as 11. On versions 10 and 11, Flood, Open, Smoke and Gas devices expand
     * into 4 values, Glass, Pir and FloodPlus into 3, the two-button switch into 2, and the
     * one-button switch into 1. Temperature-humidity meters expand into 3 only on 11 (or 6). Every
     * other case yields one value built from the device's own valueType with false.
     */
    private fun buildStateValues(
        rf: RfDevice,
        rfVersionParam: Int,
    ): IntArray {
        var rfVersion = rfVersionParam
        if (rfVersion == 6) rfVersion = 11
        return if (rf.type == Rf433DevTypes.FloodType.type) {
            if (rfVersion == 10 || rfVersion == 11) {
                intArrayOf(
                    rf.forValueType(
                        Rf433DevState.FloodPlus.state,
                        rfVersion >= 11
                    ),
                    rf.forValueType(
                        Rf433DevState.NoFloodPlus.state,
                        rfVersion >= 11
                    ),
                    rf.forValueType(
                        Rf433DevState.Tamper.state,
                        rfVersion >= 11
                    ),
                    rf.forValueType(
                        Rf433DevState.LowBattery.state,
                        rfVersion >= 11
                    ),
                )
            } else intArrayOf(rf.forValueType(rf.valueType, false))
        } else if (rf.type == Rf433DevTypes.OpenType.type) {
            if (rfVersion == 10 || rfVersion == 11) {
                intArrayOf(
                    rf.forValueType(
                        Rf433DevState.SensorOpen.state,
                        rfVersion >= 11
                    ),
                    rf.forValueType(
                        Rf433DevState.SensorClose.state,
                        rfVersion >= 11
                    ),
                    rf.forValueType(
                        Rf433DevState.Tamper.state,
                        rfVersion >= 11
                    ),
                    rf.forValueType(
                        Rf433DevState.LowBattery.state,
                        rfVersion >= 11
                    ),
                )
            } else intArrayOf(rf.forValueType(rf.valueType, false))
        } else if (rf.type == Rf433DevTypes.FloodPlusType.type) {
            // The first two values always pass true. The battery value ORs the type in above bit
            // 24 unless the type is 0.
            if (rfVersion == 10 || rfVersion == 11) {
                intArrayOf(
                    rf.forValueType(
                        Rf433DevState.FloodPlus.state, true
                    ),
                    rf.forValueType(
                        Rf433DevState.NoFloodPlus.state, true
                    ),
                    rf.type.takeIf { it != 0 }?.let { rType ->
                        rf.forValueType(
                            Rf433DevState.BatteryPlus.state, false
                        ) or (rType shl 24)
                    } ?: rf.forValueType(
                        Rf433DevState.BatteryPlus.state, true
                    ),
                )
            } else intArrayOf(rf.forValueType(rf.valueType, false))
        } else if (rf.type == Rf433DevTypes.SmokeType.type) {
            if (rfVersion == 10 || rfVersion == 11) {
                intArrayOf(
                    rf.forValueType(
                        Rf433DevState.SensorSmoke.state,
                        rfVersion >= 11
                    ),
                    rf.forValueType(
                        Rf433DevState.SensorSmoke2.state,
                        rfVersion >= 11
                    ),
                    rf.forValueType(
                        Rf433DevState.Tamper.state,
                        rfVersion >= 11
                    ),
                    rf.forValueType(
                        Rf433DevState.LowBattery.state,
                        rfVersion >= 11
                    )
                )
            } else intArrayOf(rf.forValueType(rf.valueType, false))
        } else if (rf.type == Rf433DevTypes.GasType.type) {
            if (rfVersion == 10 || rfVersion == 11) {
                intArrayOf(
                    rf.forValueType(
                        Rf433DevState.SensorGas.state,
                        rfVersion >= 11
                    ),
                    rf.forValueType(
                        Rf433DevState.SensorGas2.state,
                        rfVersion >= 11
                    ),
                    rf.forValueType(
                        Rf433DevState.Tamper.state,
                        rfVersion >= 11
                    ),
                    rf.forValueType(
                        Rf433DevState.LowBattery.state,
                        rfVersion >= 11
                    )
                )
            } else intArrayOf(rf.forValueType(rf.valueType, false))
        } else if (rf.type == Rf433DevTypes.GlassType.type) {
            if (rfVersion == 10 || rfVersion == 11) {
                intArrayOf(
                    rf.forValueType(
                        Rf433DevState.SensorGlass.state,
                        rfVersion >= 11
                    ),
                    rf.forValueType(
                        Rf433DevState.Tamper.state,
                        rfVersion >= 11
                    ),
                    rf.forValueType(
                        Rf433DevState.LowBattery.state,
                        rfVersion >= 11
                    )
                )
            } else intArrayOf(rf.forValueType(rf.valueType, false))
        } else if (rf.type == Rf433DevTypes.PirType.type) {
            if (rfVersion == 10 || rfVersion == 11) {
                intArrayOf(
                    rf.forValueType(
                        Rf433DevState.SensorPir.state,
                        rfVersion >= 11
                    ),
                    rf.forValueType(
                        Rf433DevState.Tamper.state,
                        rfVersion >= 11
                    ),
                    rf.forValueType(
                        Rf433DevState.LowBattery.state,
                        rfVersion >= 11
                    )
                )
            } else intArrayOf(rf.forValueType(rf.valueType, false))
        } else if (rf.type == Rf433DevTypes.TemHumType.type) {
            // Version 10 falls through to the single-value fallback for these meters.
            if (rfVersion == 11) {
                intArrayOf(
                    // BatteryPlus
                    rf.type.takeIf { it != 0 }?.let { rType ->
                        rf.forValueType(
                            Rf433DevState.BatteryPlus.state, false
                        ) or (rType shl 24)
                    } ?: rf.forValueType(
                        Rf433DevState.BatteryPlus.state, true
                    ),
                    // Temperature
                    rf.type.takeIf { it != 0 }?.let { rType ->
                        rf.forValueType(
                            Rf433DevState.Temperature.state, false
                        ) or (rType shl 24)
                    } ?: rf.forValueType(
                        Rf433DevState.Temperature.state, true
                    ),
                    // Humidity
                    rf.type.takeIf { it != 0 }?.let { rType ->
                        rf.forValueType(
                            Rf433DevState.Humidity.state, false
                        ) or (rType shl 24)
                    } ?: rf.forValueType(
                        Rf433DevState.Humidity.state, true
                    ),
                )
            } else intArrayOf(rf.forValueType(rf.valueType, false))
        } else if (rf.type == Rf433DevTypes.DoubleBtnSwitchType.type) {
            // The type is ORed in above bit 24; for example, type 5 adds 0x05000000 to each value.
            if (rfVersion == 10 || rfVersion == 11) {
                intArrayOf(
                    rf.forValueType(
                        Rf433DevState.DoubleBtnFirst.state,
                        false
                    ) or (rf.type shl 24),
                    rf.forValueType(
                        Rf433DevState.DoubleBtnSecond.state,
                        false
                    ) or (rf.type shl 24),
                )
            } else intArrayOf(rf.forValueType(rf.valueType, false))
        } else if (rf.type == Rf433DevTypes.SingleBtnSwitchType.type) {
            if (rfVersion == 10 || rfVersion == 11) {
                intArrayOf(
                    rf.forValueType(
                        Rf433DevState.SingleBtnFirst.state,
                        false
                    ) or (rf.type shl 24)
                )
            } else intArrayOf(rf.forValueType(rf.valueType, false))
        } else intArrayOf(rf.forValueType(rf.valueType, false))
    }

    /**
     * Counts free slots among indices 0 to 98, where a free slot is missing, 0 or -1. More than 3
     * free slots allows adding, so exactly 3 free returns false. Unknown, offline or unsupported
     * modules return false.
     */
    fun allowAddRF(naturalId: String): Boolean {
        var slotCount = 0
        findWifiDevice(naturalId)?.takeIf(WifiDevice::isOnline)?.run {
            if (!isSupportedRfVersion(this)) return false
            for (s in (0..<99)) {
                val value = (currentState[ID_FMT.format(s)] as? Number)?.toInt()
                if (value == null || value == 0 || value == -1) {
                    slotCount++
                }
            }
        } ?: return false

        return slotCount > 3
    }

    /**
     * 6 is accepted because buildStateValues maps it to 11.
     */
    private fun isSupportedRfVersion(networkDevice: WifiDevice): Boolean {
        return networkDevice.rfVersion in listOf(10, 11, 6)
    }

    /**
     * Writes every state value of the device to the module. A value already present (same
     * withoutType) keeps its slot and only gets its parameters again; any other value takes the
     * next free slot.
     */
    fun addRF(naturalId: String, rfDevice: RfDevice, params: Map<Int, Int>) {
        val wifiDevice = findWifiDevice(naturalId)
        Timber.d("Добавление RF датчика на wi-fi устройство с id = $naturalId")
        wifiDevice?.takeIf(WifiDevice::isOnline)?.let { device ->
            if (!isSupportedRfVersion(device)) {
                Timber.d("Не подходит версия RF модуля")
                return
            }
            val values = buildStateValues(
                rf = rfDevice,
                rfVersionParam = device.rfVersion
            )

            var currentIndex = 0
            values.forEach { state ->
                val slot = findSlotByState(device, state)

                // No id request is sent for an existing slot; only the parameters are rewritten.
                if (slot != -1) {
                    sendRfParams(rfDevice, slot, params, state, naturalId)
                } else {
                    val freeSlot = findFreeSlot(device, currentIndex)

                    Timber.d("Свободный слот = $freeSlot")
                    // When no free slot remains the value is skipped without an error.
                    if (freeSlot >= 0) {
                        val key = ID_FMT.format(freeSlot)

                        Timber.d("Отправка команды $key, state = $state")
                        RequestManager.sendRequest(naturalId, key, state)

                        // The cached state is not updated after the request, so without this
                        // advance findFreeSlot would return the same slot for the next value.
                        currentIndex = freeSlot + 1
                        sendRfParams(rfDevice, freeSlot, params, state, naturalId)
                    }
                }
            }
        } ?: Timber.d("Устройство оффлайн")
    }

    /**
     * For temperature-humidity meters the action is (params[state and 0xf] shl 8) + 20, or 20
     * alone when that key is absent. For example, a parameter of 25 gives 25*256+20 = 6420.
     * FloodPlus devices get an action only when the key is present.
     */
    private fun sendRfParams(
        rf: RfDevice,
        slot: Int,
        params: Map<Int, Int>,
        state: Int,
        id: String
    ) {
        // Записываем доп.данные для устройств
        if (rf.type == Rf433DevTypes.TemHumType.type) {
            val key = SCRIPT_FMT.format(slot)
            val value = state and 0xf

            if (params.containsKey(value)) {
                val tempValue = params[value]!!.let { valTemp ->
                    valTemp shl 8
                }
                val result = tempValue + ACTION_SAVE_RF_DATA_VALUES

                Timber.d("Отправка команды $key, value = $state")
                RequestManager.sendRequest(id, key, result)
            } else {
                Timber.d("Отправка команды $key value = $ACTION_SAVE_RF_DATA_VALUES")
                RequestManager.sendRequest(id, key, ACTION_SAVE_RF_DATA_VALUES)
            }
        }

        if (rf.type == Rf433DevTypes.FloodPlusType.type) {
            val key = SCRIPT_FMT.format(slot)
            val value = state and 0xf
            if (params.containsKey(value)) {
                val tempValue = params[value]!! shl 8
                val result = tempValue + ACTION_SAVE_RF_DATA_VALUES

                Timber.d("Отправка команды $key, value = $state")
                RequestManager.sendRequest(id, key, result)
            }
        }
    }

    /**
     * The request is sent from RequestManager's scope, so this returns at once; stopSearch sends 0
     * the same way.
     */
    fun startSearch(naturalId: String) {
        RequestManager.requestManagerScope.launch {
            RequestManager.sendRequest(naturalId, SEARCH_COMMAND, 1)
        }
    }

    fun stopSearch(naturalId: String) {
        RequestManager.requestManagerScope.launch {
            RequestManager.sendRequest(naturalId, SEARCH_COMMAND, 0)
        }
    }

    /**
     * Builds the rf value as rfId shl 4 or state; for example, rfId 0x123 with state 2 gives
     * 0x1232. Existing slots count only if their untyped id matches and their action's low byte is
     * 0x14, which is 20, the value ACTION_SAVE_RF_DATA_VALUES adds. Otherwise a free slot is
     * claimed.
     */
    fun handleRC3602TechScenario(deviceId: String, rfId: Int, state: Int) {
        val wifiDevice = findWifiDevice(deviceId)
        val rf = RfDevice(rfId shl 4 or state)

        listOf(
            wifiDevice?.currentState
                ?.filterKeys { key -> key.contains(ID_PATTERN) }
                ?.filterValues { value ->
                    RfDevice.withoutType((value as? Double)?.toInt() ?: 0) ==
                            RfDevice.withoutType(rf.rf)
                } ?: mapOf()
        ).map { rfList ->
            rfList.filterKeys { key ->
                wifiDevice?.currentState?.get(
                    SCRIPT_FMT.format(
                        key.substring(key.indexOf("[") + 1, key.indexOf("]"))
                            .toIntOrNull() ?: 0
                    )
                )?.let { value ->
                    (((value as? Double)?.toInt() ?: 0) and 0xff) == 0x14
                } ?: false
            }
        }.flatMap(Map<String, Any>::entries).takeIf(List<Map.Entry<String, Any>>::isNotEmpty) ?: run {
            // With an unknown module, findFreeSlot returns -1 and nothing is written.
            findFreeSlot(wifiDevice, 0).takeIf { it >= 0 }?.let { slot ->
                val key = ID_FMT.format(slot)
                val value = rf.rf or (Rf433DevTypes.TemHumType.type shl 24)
                val actionKey = SCRIPT_FMT.format(slot)

                RequestManager.sendRequest(deviceId, key, value)
                RequestManager.sendRequest(deviceId, actionKey, ACTION_SAVE_RF_DATA_VALUES)

                // Mirroring the write into the cached state lets the next call see this slot as
                // taken before the module reports back.
                wifiDevice?.currentState?.put(key, value.toDouble())
                wifiDevice?.currentState?.put(actionKey, ACTION_SAVE_RF_DATA_VALUES.toDouble())
            }
        }
    }

    private fun findWifiDevice(id: String) = DeviceManager.getDeviceByNaturalId(id)

    /**
     * Uses the same class lock that the notification loops in onChange take.
     */
    fun addListener(listener: IRFListener) {
        synchronized(RFService::class.java) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: IRFListener) {
        synchronized(RFService::class.java) {
            listeners.remove(listener)
        }
    }

    /**
     * Sets the scope and activity before onActivityStarted does, and ties listenStatus to this
     * activity's lifecycle, which also ties the message subscriptions to it.
     */
    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        if (activity !is MainActivity) return

        activityScope = activity.lifecycleScope
        currentActivity = activity

        activity.launchAndRepeatWithViewLifecycle(Lifecycle.State.CREATED) {
            listenStatus()
        }
    }

    /**
     * The function is declared suspend, but the zeroing runs in a coroutine launched on
     * requestManagerScope, so it returns before the requests are sent. Unknown or offline modules
     * are left untouched.
     */
    suspend fun removeRF(naturalId: String, rfDevice: RfDevice) {
        val wifiDevice = findWifiDevice(naturalId)

        wifiDevice?.takeIf(WifiDevice::isOnline)?.let { device ->
            RequestManager.requestManagerScope.launch {
                (0..<100).forEach { i ->
                    val rfCurrentKey = ID_FMT.format(i)
                    val desiredKey = SCRIPT_FMT.format(i)

                    val rfVal = (device.currentState[rfCurrentKey] as? Double)
                        ?.toInt() ?: return@forEach

                    // Slots are matched by cleanId, so every state value of the device is cleared,
                    // together with the slot's action.
                    if (rfVal != 0 && RfDevice.cleanId(rfVal) == rfDevice.naturalId) {
                        RequestManager.sendRequest(naturalId, rfCurrentKey, 0)
                        RequestManager.sendRequest(naturalId, desiredKey, 0)
                    }
                }
            }
        }
    }

    /**
     * Finds a slot for the action and records it in mapOfConfigs without sending anything. It
     * returns slot+1 so a caller can pass it back as start to continue. An offline module throws,
     * and so does a module with no usable slot from start to 99.
     */
    fun setAction(
        mapOfConfigs: MutableMap<String, MutableMap<String, String>>,
        naturalId: String,
        rfDeviceId: Int,
        action: Int,
        start: Int
    ): Int {
        val wifiDevice = findWifiDevice(naturalId).takeIf {
            it?.isOnline == true
        } ?: throw IllegalStateException(
            ValsavoApplication.context.getString(R.string.device_not_available)
        )

        (start..<100).forEach { slot ->
            val key = ID_FMT.format(slot)

            val rfId = wifiDevice.currentState[key]?.let { value ->
                when (value) {
                    is Int -> value
                    is Double -> value.toInt()
                    else -> null
                }
            } ?: return@forEach

            if (RfDevice.withoutType(rfId) != rfDeviceId)
                return@forEach

            val actionKey = SCRIPT_FMT.format(slot)

            val actionId = wifiDevice.currentState[actionKey]?.let { value ->
                (value as? Number)?.toInt()
            } ?: 0

            if (actionId != 0)
                return@forEach

            mapOfConfigs[naturalId]?.let {
                it[actionKey] = action.toString()
            } ?: mapOfConfigs.put(
                naturalId, mutableMapOf(
                    actionKey to action.toString()
                )
            )

            // First choice: a slot already holding this device's untyped id whose action is 0 or
            // missing gets only the action.
            return slot + 1
        }

        (start..<100).forEach { slot ->
            val key = ID_FMT.format(slot)

            // Second choice: a slot whose id is missing or 0 gets both the device id and the
            // action. A non-numeric value counts as occupied.
            val value = wifiDevice.currentState[key]
            if (value != null) {
                val rfId = when (value) {
                    is Int -> value
                    is Double -> value.toInt()
                    else -> null
                }

                if (rfId == null || rfId != 0)
                    return@forEach
            }

            val actionKey = SCRIPT_FMT.format(slot)

            mapOfConfigs[naturalId]?.apply {
                put(key, rfDeviceId.toString())
                put(actionKey, action.toString())
            } ?: mapOfConfigs.put(
                naturalId, mutableMapOf(
                    key to rfDeviceId.toString(),
                    actionKey to action.toString()
                )
            )

            return slot + 1
        }

        // Reached only when neither pass found a slot.
        throw IllegalStateException(
            ValsavoApplication.context.getString(R.string.device_max_scenarios)
        )
    }

    /**
     * A null id sends nothing; the clear command goes out as a one-entry map.
     */
    fun clearDevice(naturalId: String?) {
        val state: LinkedHashMap<String, Any> = linkedMapOf()
        state[CLEAR] = true
        RequestManager.requestManagerScope.launch {
            naturalId?.let { id ->
                RequestManager.sendRequest(id, state)
            }
        }
    }

    /**
     * Returns silently when the repository has no matching RF device. Otherwise every Wi-Fi module
     * entity in the repository is passed to removeRF.
     */
    override suspend fun clearRf433LinkWithWifiDevices(
        rfNaturalId: String,
        houseId: Int
    ) {
        val rfDeviceEntity = RfEntityRepository.getDeviceByNaturalId(rfNaturalId, houseId, "0")
            ?: return

        val rfDevice = rfDeviceEntity.toRfDevice()

        val wifiDeviceEntities = WiFiEntityRepository.allDevices()

        // removeRF acts only on modules that DeviceManager knows and reports online; the others
        // keep their slots.
        wifiDeviceEntities.forEach { wifiDeviceEntity ->
            removeRF(
                naturalId = wifiDeviceEntity.naturalId,
                rfDevice = rfDevice
            )
        }
    }

    /**
     * Returns the device value stored in a slot of the module's cached state, or 0 when the module
     * or key is missing.
     */
    private fun getSlotValue(id: String, slot: Int): Int {
        return findWifiDevice(id)?.currentState?.run {
            (this[ID_FMT.format(slot)]
                ?.let { it as Double }
                    )?.toInt()
        } ?: 0
    }

    /**
     * Searches the server copy of the state for the first slot whose untyped id and action both
     * match. It returns that slot's action key, preceded by its id key when isVirtualId is set, or
     * an empty list if no slot matches.
     */
    fun get433ActionConfigKeysForRemove(
        device: ServerDevice,
        rfDeviceId: Int,
        action: Int,
        isVirtualId: Boolean
    ): MutableList<String> {
        val actionConfigKeys = mutableListOf<String>()
        for (slot in (0 until 100)) {

            val key = ID_FMT.format(slot)
            val rfId = device.state?.get(key)
                ?.let { it as Double }?.toInt()
                ?.let(RfDevice::withoutType) ?: continue

            if (rfId != rfDeviceId)
                continue

            val actionKey = SCRIPT_FMT.format(slot)

            val actionId = device.state?.get(actionKey)?.let {
                (it as Double).toInt()
            } ?: continue

            // пропускаем тех кто нам не подходит
            if (actionId != action) continue

            if (isVirtualId) actionConfigKeys.add(key)
            actionConfigKeys.add(actionKey)
            break
        }
        return actionConfigKeys
    }

    /**
     * Returns the first slot whose untyped value equals the untyped state, or -1 when the module
     * is missing or no slot matches.
     */
    private fun findSlotByState(
        device: WifiDevice?,
        state: Int
    ): Int {
        val currentState = device?.currentState ?: return -1
        for (slot in (0..<100)) {
            val key = ID_FMT.format(slot)
            val existingDevice = currentState[key]?.let { it as Double }?.toInt() ?: continue
            if (
                RfDevice.withoutType(existingDevice) == RfDevice.withoutType(state)
            ) {
                return slot
            }
        }
        return -1
    }

    /**
     * Returns the first slot from start whose id is missing, non-numeric, 0 or -1, or -1 if none
     * is found. For example, with start 5, slots 5 and 6 in use and slot 7 missing, the result is
     * 7.
     */
    private fun findFreeSlot(
        device: WifiDevice?,
        start: Int
    ): Int {
        val currentState = device?.currentState ?: return -1

        return (start..<100).firstOrNull { slot ->
            (currentState[ID_FMT.format(slot)] as? Number)?.toInt()?.let { rfId ->
                rfId == 0 || -1 == rfId
            } ?: true
        } ?: -1
    }
}
