/*
 * Manages camera connections on a single background thread. Subscribing to a camera's connect flow
 * queues a connection request. The thread then initializes NetCore and, every CONNECT_DELAY_MS,
 * logs queued cameras in with their stored passwords and closes those queued for disconnect; once
 * no work is left it deinitializes NetCore. Library answers arrive through one ConnectionCallback
 * per camera, which publishes connection states to stateRelay, retries a rejected login with a
 * fallback password, stores archive info in the month, day and hour flows, and passes answers on
 * to subscribers. Arming or disarming a house's cameras runs on the same thread: it logs them in,
 * waits for the motion detection results, saves the successful states and broadcasts the outcome.
 */
package com.valsavo.client.modules.cameras.inewcam.repositories

import android.content.Intent
import com.seldeto.api.NetCore
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.cam.INewCamEntity
import com.valsavo.client.modules.cameras.CamState
import com.valsavo.client.modules.cameras.inewcam.model.entities.CallbackData
import com.valsavo.client.modules.cameras.yoosee.CamDefenceState
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.tickerFlow
import com.utils.CmdCallBack
import com.utils.CmdUtil
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.component.inject
import timber.log.Timber

object INewCamConnectionRepository {
    private val houseManagerLazy: Lazy<HouseManager> = Di.inject()
    private val getHouseManager: HouseManager
        get() = houseManagerLazy.value
    /**
     * While set, this keeps the connection loop running even with no connections or queued work,
     * so a camera being added can be reached through connect().
     */
    private var addingNewCam = false

    /**
     * Holds the last state published for each camera, so requestConnect can show it again instead
     * of STATE_CONNECTING.
     */
    private val cachedStates: MutableMap<String, CamState> = Collections.synchronizedMap(HashMap())
    /**
     * Each emission is a fresh copy of cachedStates made by publishState, keyed by naturalId.
     */
    val stateRelay = MutableStateFlow<Map<String, CamState>>(emptyMap())

    /**
     * Each of these three maps is keyed by the requested date and holds the raw archive string
     * plus the time the answer was received; CmdResponse replaces the whole map on each answer.
     */
    private val dayStates = MutableStateFlow<HashMap<ArchiveStatesDate, Pair<String, Long>>>(hashMapOf())
    private val monthStates = MutableStateFlow<HashMap<ArchiveStatesDate, Pair<String, Long>>>(hashMapOf())
    private val hourStates = MutableStateFlow<HashMap<ArchiveStatesDate, Pair<String, Long>>>(hashMapOf())


    /**
     * ArchiveType.HOUR, and anything other than MONTH or DAY, gets the hour map.
     */
    fun getArchiveStatesRelay(archiveType: ArchiveType) = when (archiveType) {
        ArchiveType.MONTH -> monthStates
        ArchiveType.DAY -> dayStates
        else -> hourStates
    }

    /* Connection data */
    private val callbacksMap: MutableMap<String, ConnectionCallback> = Collections.synchronizedMap(HashMap())
    /**
     * Filled by changeCamerasDefence with only the cameras whose alarm differs from the target,
     * and emptied again by applyDefenceChanges.
     */
    private val camerasToChangeDefence = Collections.synchronizedList(LinkedList<INewCamEntity>())
    /**
     * Maps naturalId to the password used for login; the loop skips any queued camera without an
     * entry here, so it is never connected.
     */
    private val camerasToConnect: MutableMap<String, String> = Collections.synchronizedMap(HashMap())
    /**
     * Maps naturalId to the handle from CMD_LoginAndConnect. Defence logins can store -1 here,
     * which is why isConnected and applyDefenceChanges treat -1 as no connection.
     */
    private val connections: MutableMap<String, Int> = Collections.synchronizedMap(HashMap())
    /**
     * One entry per defence camera once it has answered or failed; changeDefencesAndAwaitResults
     * compares its size with the camera list to know when to stop waiting.
     */
    private val defenceSetResults: MutableMap<String, Boolean> = Collections.synchronizedMap(HashMap())
    private val defenceStates: MutableMap<String, CamDefenceState> = Collections.synchronizedMap(HashMap())
    /**
     * Cameras whose stored and fallback passwords were both rejected; they keep the loop alive
     * until updatePassword moves them to needReconnect.
     */
    private val needChangePassword: MutableSet<String> = Collections.synchronizedSet(HashSet())
    /**
     * needConnect and needReconnect are merged and drained by the loop, and needDisconnect is
     * closed by it; each camera is removed once its step succeeds.
     */
    private val needConnect = Collections.synchronizedSet(HashSet<String>())
    private val needDisconnect = Collections.synchronizedSet(HashSet<String>())
    private val needReconnect = Collections.synchronizedSet(HashSet<String>())

    /**
     * Non-null while a loop thread exists; startConnectionThread checks it so that only one loop
     * runs at a time.
     */
    private var connectionThread: Thread? = null

    /**
     * While set, login answers go to the defence logic instead of publishing connection states.
     */
    private var defenceChanging = false
    private var defenceJob: Job? = null

    /* We cant use anything from NetCore while we deinitiate it */
    private var netCoreBusy = false

    /* While set, the connection loop only (re)connects the camera with this did */
    var playingDid: String? = null

    //Pair's second is time of the last answer from lib
    data class ArchiveStatesDate(val camId: String, val year: Int, val month: Int, val day: Int, val hour: Int?) {
        override fun toString(): String = StringBuilder().apply {
            append("ArchiveStatesDate (camId: $camId, year: $year, month: $month, day: $day, hour: $hour)")
        }.toString()
    }

    /**
     * Only the latest archive request is tracked, so an answer is stored under whichever request
     * was sent last for that camera.
     */
    private var pendingArchiveRequest: ArchiveStatesDate? = null

    /**
     * One instance per camera, kept in callbacksMap and passed to every login for that naturalId,
     * so all answers for a camera reach the same flows.
     */
    private class ConnectionCallback(val naturalId: String) : CmdCallBack() {
        private val callbackState = MutableStateFlow<CallbackData?>(null)
        private val connectSubscribers = AtomicInteger(0)
        /**
         * Counts subscribers of both connectFlow and settingsFlow; applyDefenceChanges keeps only
         * callbacks for which this is true.
         */
        val isObserved: Boolean
            get() = callbackState.subscriptionCount.value > 0

        /**
         * The first subscriber asks for a connection unless one is already open, and the end of
         * the last connect subscription asks for a disconnect. Being a StateFlow, a late subscriber
         * first gets the last non-null callback data.
         */
        val connectFlow = callbackState
            .onSubscription { connectSubscribers.incrementAndGet(); if (!connections.containsKey(naturalId)) requestConnect(naturalId) }
            .onCompletion { if (connectSubscribers.decrementAndGet() == 0) requestDisconnect(naturalId) }
            .filterNotNull()
        /**
         * Observes answers without asking for a connection, and never queues a disconnect when
         * collection ends.
         */
        val settingsFlow = callbackState
            .filterNotNull()

        override fun CmdResponse(cmd: Int, json: JSONObject?, data: ByteArray?) {
            Timber.d("Camera: $naturalId CMD: $cmd Json: $json")
            when (cmd) {
                // Login result
                68 -> {
                    // Password rejected: during a defence change this only records a failed result
                    // for the camera. Otherwise the first rejection switches the stored password
                    // to the fallback literal and queues a reconnect. A rejection of the fallback
                    // itself marks the camera as needing a new password and then falls through to
                    // emit the raw answer.
                    if (json != null && json.has("error") && json.getString("error") == PASSWORD_ERROR) {
                        if (defenceChanging) {
                            defenceSetResults[naturalId] = false
                            return
                        } else {
                            if (camerasToConnect[naturalId] != "admin") {
                                camerasToConnect[naturalId] = "admin"
                                needReconnect.add(naturalId)
                                connections.remove(naturalId)
                                // Subscribers get CMD_RESET_PASSWORD instead of the login answer,
                                // because the return skips the final emit.
                                callbackState.tryEmit(CallbackData(CMD_RESET_PASSWORD, json, data))
                                return
                            } else {
                                publishState(naturalId, CamState.STATE_WRONG_PASSWORD)
                                connections.remove(naturalId)
                                needChangePassword.add(naturalId)
                            }
                        }
                    } else {
                        if (defenceChanging) {
                            // A successful login for a camera outside the defence list is ignored:
                            // no state is published and nothing is emitted.
                            val cam = camerasToChangeDefence.firstOrNull { it.naturalId == naturalId } ?: return
                            applyDefence(cam)
                            return
                        } else {
                            publishState(naturalId, CamState.STATE_CONNECTED)
                        }
                    }
                }
                // Motion detection set results
                580,
                854 -> {
                    if (defenceChanging) {
                        // A missing json counts as success here; only an answer carrying an error
                        // key records failure.
                        defenceSetResults[naturalId] = json?.has("error") != true
                    }
                }
                // Snapshot data
                2434 -> {
                    // Snapshot answers must carry data, or the !! throws on the callback thread.
                    INewCamSnapshotRepository.saveSnapshot(naturalId, data!!)
                    stateRelay.tryEmit(stateRelay.value)
                }
                // Archive (recorded video) info
                856 -> {
                    // Answers that arrive with no pending request, or from another camera, are
                    // dropped. An error answer also clears the pending request, so later answers
                    // for it are ignored too.
                    val archiveStatesDate = pendingArchiveRequest ?: return
                    if (archiveStatesDate.camId != naturalId) return
                    if (json == null || json.has("error")) {
                        pendingArchiveRequest = null
                        return
                    }
                    if (json.has("month")) {
                        // A new map is built because tryEmit of the same mutated HashMap would
                        // compare equal to the current value and be dropped. Example: an answer
                        // with only a month key adds or replaces one entry in monthStates, and
                        // dayStates and hourStates stay untouched.
                        val map = HashMap<ArchiveStatesDate, Pair<String, Long>>()
                        monthStates.value.forEach { map[it.key] = it.value }
                        map[archiveStatesDate] = Pair(json.getString("month"), Calendar.getInstance(Locale.getDefault()).timeInMillis)
                        monthStates.tryEmit(map)
                        AndroidUtils.log("received month: $archiveStatesDate")
                    }
                    if (json.has("day")) {
                        val map = HashMap<ArchiveStatesDate, Pair<String, Long>>()
                        dayStates.value.forEach { map[it.key] = it.value }
                        map[archiveStatesDate] = Pair(json.getString("day"), Calendar.getInstance(Locale.getDefault()).timeInMillis)
                        dayStates.tryEmit(map)
                        AndroidUtils.log("received day: $archiveStatesDate")
                    }
                    if (json.has("hour")) {
                        val map = HashMap<ArchiveStatesDate, Pair<String, Long>>()
                        hourStates.value.forEach { map[it.key] = it.value }
                        map[archiveStatesDate] = Pair(json.getString("hour"), Calendar.getInstance(Locale.getDefault()).timeInMillis)
                        hourStates.tryEmit(map)
                        AndroidUtils.log("received hour: $archiveStatesDate")
                    }
                }
                // Connection lost
                61440 -> {
                    // Only cameras with a stored password are queued for reconnect; subscribers
                    // then see CMD_RECONNECT instead of the raw event, since the return skips the
                    // final emit. Cameras without one just become unavailable.
                    val connectionId = connections.remove(naturalId)
                    // The connection is already gone, so a pending disconnect for this camera has
                    // nothing left to do.
                    needDisconnect.remove(naturalId)

                    publishState(naturalId, CamState.STATE_UNAVAILABLE)

                    // The library handle is closed even though the connection was reported lost.
                    if (connectionId != null) CmdUtil.CMD_Disconnect(connectionId)

                    if (camerasToConnect.containsKey(naturalId)) {
                        needReconnect.add(naturalId)
                        callbackState.tryEmit(CallbackData(CMD_RECONNECT, json, data))
                        return
                    }
                }
            }

            callbackState.tryEmit(CallbackData(cmd, json, data))
        }
    }

    /**
     * Starts the loop so NetCore gets initialized; addingNewCam then keeps the loop alive with no
     * connections queued.
     */
    fun startAddingNewCam() {
        addingNewCam = true
        startConnectionThread()
    }

    /**
     * Connects to a camera that is being added, with the default password; null while it does not
     * answer.
     */
    fun connect(naturalId: String): Int? =
        CmdUtil.CMD_LoginAndConnect(naturalId, INewCamEntity.DEFAULT_PASSWORD, getOrCreateCallback(naturalId)).takeIf { it >= 0 }

    /**
     * Closes the handle returned by connect() and lets the loop end once no other work remains.
     */
    fun stopAddingNewCam(index: Int) {
        CmdUtil.CMD_Disconnect(index)
        addingNewCam = false
    }

    /**
     * Any password given is stored only when the callback is created; for a camera that already
     * has a callback it is ignored, and updatePassword or updateCameras must change it instead.
     */
    fun subscribeConnectCallback(naturalId: String, password: String? = null): Flow<CallbackData> {
        return getOrCreateCallback(naturalId, password).connectFlow
    }

    fun subscribeSettingsCallback(naturalId: String, password: String? = null): Flow<CallbackData> {
        return getOrCreateCallback(naturalId, password).settingsFlow
    }

    /**
     * A null password leaves any stored password for the camera as it was.
     */
    private fun createCallback(naturalId: String, password: String?): ConnectionCallback {
        if (password != null) camerasToConnect[naturalId] = password
        return ConnectionCallback(naturalId).also { callbacksMap[naturalId] = it }
    }

    private fun getOrCreateCallback(naturalId: String, password: String? = null): ConnectionCallback {
        return callbacksMap[naturalId] ?: createCallback(naturalId, password)
    }

    /**
     * Also cancels a connect still queued for the camera, so the loop does not open a connection
     * nobody wants.
     */
    private fun requestDisconnect(naturalId: String) {
        needDisconnect.add(naturalId)
        needConnect.remove(naturalId)
    }

    /**
     * Clears the disconnect, reconnect and password-change flags, so a new subscriber starts the
     * camera over from a plain connect.
     */
    private fun requestConnect(naturalId: String) {
        needConnect.add(naturalId)
        needDisconnect.remove(naturalId)
        needReconnect.remove(naturalId)
        needChangePassword.remove(naturalId)
        val state = cachedStates[naturalId] ?: CamState.STATE_CONNECTING
        publishState(naturalId, state)
        startConnectionThread()
    }

    private var loopCounter = 0

    /**
     * Synchronized on the object, so two callers cannot both see no thread and start two loops.
     */
    @Synchronized
    private fun startConnectionThread() {
        if (connectionThread != null) return
        Thread({ connectionLoop() }, "INewCamConnections")
            .apply {
                connectionThread = this
            }
            .also { it.start() }
    }

    /**
     * Runs on the INewCamConnections thread until no work is left. A failed NMInit is only logged,
     * and the loop still runs.
     */
    private fun connectionLoop() {
        /* Wait before initializing NetCore, and while a previous deinitialization is still running */
        Thread.sleep(CONNECT_DELAY_MS)
        while (netCoreBusy) Thread.sleep(CONNECT_DELAY_MS)
        try {
            NetCore.NMInit()
        } catch (e: Exception) {
            Timber.e(e)
            Timber.e("Cant initiatialize NetCore")
        }

        // Defence work queued before the thread started is finished before any ordinary connection
        // is opened.
        changeDefencesAndAwaitResults()
        if (defenceChanging) applyDefenceChanges()

        loopCounter = 0
        // The loop ends only when every queue and map it drains is empty and no camera is being
        // added; a camera stuck in needChangePassword keeps it alive.
        while (addingNewCam || connections.isNotEmpty() || needConnect.isNotEmpty() || needReconnect.isNotEmpty() || needDisconnect.isNotEmpty() || needChangePassword.isNotEmpty()) {
            loopCounter++
            // A defence change asked for while this loop runs is carried out here as at the start.
            // The connections open before it are kept out of its closing and stay open.
            if (defenceChanging) {
                val open = synchronized(connections) { connections.keys.toSet() }
                changeDefencesAndAwaitResults()
                val kept = synchronized(connections) { connections.filterKeys { it in open } }
                connections.keys.removeAll(kept.keys)
                applyDefenceChanges()
                connections.putAll(kept)
            }
            (HashSet(needConnect) + HashSet(needReconnect)).forEach { naturalId ->
                if (playingDid != null && playingDid != naturalId) return@forEach
                if (!connections.containsKey(naturalId)) {
                    val password = camerasToConnect[naturalId] ?: return@forEach
                    val connectionId = CmdUtil.CMD_LoginAndConnect(naturalId, password, getOrCreateCallback(naturalId))
                    if (connectionId != -1) {
                        connections[naturalId] = connectionId
                        needConnect.remove(naturalId)
                        needReconnect.remove(naturalId)
                    } else {
                        CmdUtil.CMD_Disconnect(-1)
                        publishState(naturalId, CamState.STATE_UNAVAILABLE)
                    }
                }
            }
            // Closes each open handle and forgets the camera; a camera without a handle is simply
            // dropped from the queue.
            needDisconnect.toHashSet().forEach {
                val connectionId = connections[it] ?: -1
                if (connectionId != -1) CmdUtil.CMD_Disconnect(connectionId)
                connections.remove(it)
                needDisconnect.remove(it)
            }
            Thread.sleep(CONNECT_DELAY_MS)
        }
        // Callbacks are dropped with the session, so later calls to getOrCreateCallback build new
        // ones.
        callbacksMap.clear()
        // Set during deinitialization, so a loop started meanwhile waits in its opening sleep
        // until NMDeInit returns.
        netCoreBusy = true
        Timber.i("NetCore.NMDeInit()")
        NetCore.NMDeInit()
        synchronized(this) { connectionThread = null }
        netCoreBusy = false
        // Work queued while this loop was ending found it still set, so another loop starts.
        if (addingNewCam || defenceChanging || connections.isNotEmpty() || needConnect.isNotEmpty() || needReconnect.isNotEmpty() || needDisconnect.isNotEmpty() || needChangePassword.isNotEmpty()) startConnectionThread()
    }

    /**
     * Example: with three defence cameras of which two answer within DEFENCE_UPDATE_TIMEOUT_MS,
     * the wait ends at the deadline and the third is recorded as false, which puts it in the error
     * broadcast.
     */
    private fun changeDefencesAndAwaitResults() {
        if (camerasToChangeDefence.isNotEmpty()) loginAndChangeDefences()
        // Login failures from loginAndChangeDefences already count as results; a camera that has
        // not answered within DEFENCE_UPDATE_TIMEOUT_MS counts as failed.
        val defenceDeadline = System.currentTimeMillis() + DEFENCE_UPDATE_TIMEOUT_MS
        while (defenceSetResults.size != camerasToChangeDefence.size && System.currentTimeMillis() < defenceDeadline) Thread.sleep(CONNECT_DELAY_MS)
        synchronized(camerasToChangeDefence) { camerasToChangeDefence.forEach { defenceSetResults.getOrPut(it.naturalId) { false } } }
    }

    /**
     * Clears the previous results first. Cameras that are not connected log in with their own
     * password, and the defence is then applied from CmdResponse once the login succeeds. A handle
     * of -1 is stored as is and counts at once as a failed result.
     */
    private fun loginAndChangeDefences() {
        defenceSetResults.clear()
        synchronized(camerasToChangeDefence) {
            camerasToChangeDefence.forEach {
                // A camera that is already connected takes the change on its open connection.
                if (isConnected(it.naturalId)) return@forEach applyDefence(it)
                connections[it.naturalId] = CmdUtil.CMD_LoginAndConnect(it.naturalId, it.password, getOrCreateCallback(it.naturalId))
                if (connections[it.naturalId] == -1) defenceSetResults[it.naturalId] = false
            }
        }
        defenceJob = tickerFlow(
            DEFENCE_UPDATE_TIMEOUT_MS.toDuration(DurationUnit.MILLISECONDS),
            DEFENCE_UPDATE_TIMEOUT_MS.toDuration(DurationUnit.MILLISECONDS)
        )
            .onEach { AndroidUtils.log("defenceJob THROW!") }
            .catch { error -> Timber.e(error) }
            .flowOn(dispatcherIO)
            .launchIn(applicationScope)
    }

    /* Finishes a defence change round: saves the successful states, reports the failed cameras
       and schedules the connections opened for it to be disconnected */
    private fun applyDefenceChanges() {
        defenceJob?.cancel()
        val failedNames = ArrayList<INewCamEntity>()
        defenceSetResults.entries.forEach { pair ->
            val camera: INewCamEntity = camerasToChangeDefence.firstOrNull { it.naturalId == pair.key } ?: return@forEach
            if (pair.value) saveDefenceState(camera, !camera.alarm)
            else failedNames.add(camera)
        }
        // Success is broadcast only when no camera failed, which includes a round with no cameras
        // at all. Otherwise the error intent carries the names of the failed cameras.
        val intent = if (failedNames.isEmpty()) Intent("com.valsavo.client.action.GAOZHI_DEFENCE_SUCCESS") else Intent("com.valsavo.client.action.GAOZHI_DEFENCE_ERROR")
        if (failedNames.isNotEmpty()) intent.putExtra("SET_DEFENCE_ERROR_NAMES_KEY", failedNames.map { it.name }.toTypedArray())
        // Callbacks that nobody observes are dropped, so later subscribers get fresh ones;
        // callbacks with subscribers are kept.
        synchronized(callbacksMap) { callbacksMap.values.removeAll { !it.isObserved } }
        camerasToChangeDefence.clear()
        defenceSetResults.clear()
        // Cleared before connections are closed, so login answers arriving afterwards are treated
        // as ordinary connects.
        defenceChanging = false
        val cameras = connections.entries.filter { it.value != -1 && !needConnect.contains(it.key) }.associate { it.key to it.value }
        needDisconnect.addAll(cameras.keys)
        // The handles are closed here, as the loop finds none once the map is cleared; cameras
        // still in needConnect are connected again by the loop.
        synchronized(connections) { connections.values.filter { it != -1 } }.forEach { CmdUtil.CMD_Disconnect(it) }
        connections.clear()
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * Only cameras that already have a stored password get a defence state or a password update. A
     * changed password closes the open handle, but the map entry is left as it is.
     */
    fun updateCameras(cams: List<INewCamEntity>) {
        defenceStates.clear()
        cams.forEach {
            val oldPass = camerasToConnect[it.naturalId] ?: return@forEach
            defenceStates[it.naturalId] = if (it.alarm) CamDefenceState.STATE_ARMED else CamDefenceState.STATE_DISARMED
            if (it.password != oldPass) {
                camerasToConnect[it.naturalId] = it.password
                val connection = connections[it.naturalId] ?: -1
                if (connection != -1) CmdUtil.CMD_Disconnect(connection)
            }
        }
        // Cameras that are stored here but missing from the new list are forgotten: their
        // password, queues and callback are dropped, and a disconnect is queued.
        val ids = camerasToConnect.entries.filter { pair ->
            cams.none { cam -> cam.naturalId == pair.key }
        }.map { it.key }
        ids.forEach {
            camerasToConnect.remove(it)
            connections.remove(it)
            this.needReconnect.remove(it)
            this.needChangePassword.remove(it)
            callbacksMap.remove(it)
            requestDisconnect(it)
        }
        // The states are re-emitted as a copy so that collectors see a new value.
        stateRelay.tryEmit(synchronized(cachedStates) { HashMap(cachedStates) })
        defenceStatesFlow.tryEmit(defenceStates)
    }

    private val defenceStatesFlow = MutableStateFlow<Map<String, CamDefenceState>>(emptyMap())

    /**
     * -1 stands for no connection, both for a missing entry and for a stored failed handle.
     */
    fun isConnected(naturalId: String) = getConnection(naturalId) != -1
    fun isReconnecting(naturalId: String) = needReconnect.contains(naturalId)

    fun getConnection(naturalId: String): Int = this.connections[naturalId] ?: -1
    fun getCallback(naturalId: String): CmdCallBack = getOrCreateCallback(naturalId)

    /**
     * A null defence toggles the camera's current alarm. Recording stays on while armed, or when
     * the camera records anyway, and the siren sounds only when armed with siren on. Example:
     * arming a camera with record false and siren true sends record true and siren true; disarming
     * it sends record false and siren false.
     */
    private fun applyDefence(camera: INewCamEntity, defence: Boolean? = null) {
        getConnection(camera.naturalId).let { connectionId ->
            val alarmEnabled = defence ?: !camera.alarm
            val record = alarmEnabled || camera.record
            val siren = alarmEnabled && camera.siren
            CmdUtil.CMD_Set_MotionDetect_Enabled(connectionId, record)
            CmdUtil.CMD_Set_MotionDetectAlarmEnabled(connectionId, true, record, siren)
        }
    }

    /**
     * Acts on whatever connection is open now, outside the connection loop, and persists the state
     * unless save is false.
     */
    fun changeDefenceState(camera: INewCamEntity, defence: Boolean, save: Boolean = true) {
        applyDefence(camera, defence)
        if (save) saveDefenceState(camera, defence)
    }

    /**
     * The repository update runs in applicationScope, so the caller does not wait for it.
     */
    private fun saveDefenceState(camera: INewCamEntity, defence: Boolean) {
        applicationScope.launch {
            INewCamRepository.update(camera.copy(camera).apply { alarm = defence })
        }
    }

    fun updatePassword(naturalId: String, password: String) {
        camerasToConnect[naturalId] = password
        // A camera waiting for a new password is connected again with it.
        if (needChangePassword.remove(naturalId)) {
            needReconnect.add(naturalId)
            startConnectionThread()
        }
    }

    /**
     * The month is sent one higher than given, so month 11 goes out as "12". The pending request
     * is set before sending so that the answer can be matched in CmdResponse.
     */
    fun requestArchiveState(naturalId: String, year: Int, month: Int, day: Int = 1, hour: Int? = null) {
        pendingArchiveRequest = ArchiveStatesDate(naturalId, year, month, day, hour)
        CmdUtil.CMD_Get_RecVideoInMonth(getConnection(naturalId), year.toString(), (month + 1).toString(), day.toString(), hour?.toString())
    }

    /**
     * Returns without queuing anything when the house is not found. Cameras whose sync equals 3,
     * or whose alarm already matches, are left out; even an empty list still sets defenceChanging
     * and starts the loop.
     */
    suspend fun changeCamerasDefence(houseId: Int, defence: Boolean) {
        val list = getHouseManager.getHouseById(houseId)?.let { INewCamRepository.getCameras(it) } ?: return
        camerasToChangeDefence.apply {
            clear()
            addAll(list.filter {
                it.sync != 3 && it.alarm != defence
            })
        }
        defenceChanging = true
        startConnectionThread()
    }

    /**
     * Forgets every stored password, so nothing can be reconnected until new passwords are stored
     * through the subscribe calls, updatePassword or updateCameras.
     */
    fun stop() {
        needConnect.clear()
        needDisconnect.addAll(connections.keys)
        needReconnect.clear()
        connections.clear()
        needChangePassword.clear()
        defenceStates.clear()
        camerasToConnect.clear()
        // A loop still running drains the queue and clears this itself.
        if (connectionThread?.isAlive != true) connectionThread = null
    }


    /**
     * Compared with the error field of a login answer, in CmdResponse.
     */
    const val PASSWORD_ERROR = "257"
    /**
     * Both of these are cmd values emitted to subscribers in place of a library answer, so
     * collectors can tell a password retry and a queued reconnect from real answers.
     */
    const val CMD_RESET_PASSWORD = -128
    const val CMD_RECONNECT = -127

    const val ERROR = "error"

    /**
     * How long a defence round waits for all cameras to answer before the missing ones count as
     * failed.
     */
    private const val DEFENCE_UPDATE_TIMEOUT_MS = 5000L
    private const val CAMERA_CONNECTIONS_UPDATE_TIME_MS = 1000L
    /**
     * Three seconds expressed in milliseconds, which is 3000.
     */
    val ARCHIVE_DATA_TIMEOUT_MIN = 3.toDuration(DurationUnit.SECONDS).inWholeMilliseconds

    /**
     * Used both as the startup wait before NMInit and as the pause between loop passes and between
     * defence result checks.
     */
    private const val CONNECT_DELAY_MS = 1000L

    enum class ArchiveType {
        MONTH,
        DAY,
        HOUR
    }

    /**
     * Every state change goes through here, so cachedStates and stateRelay stay in step.
     */
    private fun publishState(naturalId: String, state: CamState) {
        cachedStates[naturalId] = state
        // A copy is emitted: the StateFlow would drop the same, changed map as equal to its value.
        stateRelay.tryEmit(synchronized(cachedStates) { HashMap(cachedStates) })
    }
}
