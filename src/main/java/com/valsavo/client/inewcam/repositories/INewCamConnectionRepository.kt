/*
 * Keeps camera connections alive: a background worker thread logs into each camera queued for
 * connection, closes those queued for disconnect and asks for previews, while a per-camera
 * callback turns device replies into state changes and relay events. Subscribing to a camera's
 * callback stream queues it for connection, and the last unsubscribe queues its disconnect, so the
 * shared sets needConnect, needDisconnect, needReconnect and needChangePassword form the worker's
 * to-do list. Connection and defence states go out through behavior relays, and archive
 * availability strings go out through replay relays paired with the requested date. A defence
 * change for a house runs on the same worker: it logs in, sends motion-detect commands, waits for
 * a result or timeout per camera, then saves successes and broadcasts the outcome. The network
 * library is initialised when a worker starts and released when the worker finds nothing left to
 * do.
 */
package com.valsavo.client.inewcam.repositories

import android.content.Intent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.ReplayRelay
import com.seldeto.api.NetCore
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.enums.CamDefenceState
import com.valsavo.client.enums.CamState
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.inewcam.model.entities.CallbackData
import com.valsavo.client.inewcam.model.entities.INewCamEntity
import com.valsavo.client.utils.AndroidUtils
import com.utils.CmdCallBack
import com.utils.CmdUtil
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * A singleton whose maps and sets are synchronized wrappers, because the worker thread and the
 * code calling into this object both read and write them.
 */
object INewCamConnectionRepository {
    /**
     * Selects which of the three archive relays getArchiveStatesRelay returns.
     */
    enum class ArchiveType {
        MONTH, DAY, HOUR
    }

    /**
     * Key for one archive request, kept in reqArchiveStatesDate so the cmd 856 reply can be
     * matched to its camera and paired with its data; month holds the value passed to
     * requestArchiveState, before the +1.
     */
    data class ArchiveStatesDate(val camId: String, val year: Int, val month: Int, val day: Int, val hour: Int?) {
        override fun toString(): String {
            return "ArchiveStatesDate (camId: $camId, year: $year, month: $month, day: $day, hour: $hour)"
        }
    }

    /**
     * One instance per camera id, kept in callbacksMap. The library calls CmdResponse with each
     * device reply, and unless a branch returns early the reply is forwarded to subscribers of
     * relay after its own handling.
     */
    private class ConnectionCallback(val id: String) : CmdCallBack() {
        var relay: PublishRelay<CallbackData> = PublishRelay.create()
        /**
         * Subscribing queues a connect only if the camera has no entry in connections; when a
         * subscriber goes away and no observers remain, the camera is queued for disconnect.
         */
        val observableCallback: Observable<CallbackData> = relay
                .doOnSubscribe {
                    if (!connections.containsKey(id)) {
                        connect(id)
                    }
                }
                .doFinally {
                    if (!relay.hasObservers()) {
                        disconnect(id)

                    }
                }

        override fun CmdResponse(cmd: Int, json: JSONObject?, buffer: ByteArray?) {
            // A status report is treated as a lost connection: the handle is dropped and the state
            // becomes unavailable. A reconnect is queued and CMD_RECONNECT sent only while someone
            // still observes the camera and a password is known for it; the raw reply is forwarded
            // afterwards as well.
            if (cmd == 61440) { // Статус подключения
                connections.remove(id)
                needDisconnect.remove(id)
                updateState(id, CamState.STATE_UNAVAILABLE)

                if (relay.hasObservers() && camerasToConnect.containsKey(id)) {
                    needReconnect.add(id)
                    relay.accept(CallbackData(CMD_RECONNECT, json, buffer))
                }
            }

            if (cmd == 68) { // Ответ на авторизацию
                // On a wrong-password reply the first fallback is the password "admin": the worker
                // logs in again with it, and subscribers get CMD_RESET_PASSWORD instead of the raw
                // reply. If "admin" fails too, the camera is marked wrong-password and parked in
                // needChangePassword until updatePassword.
                if (json != null && json.has("error") && (json.getString("error") == PASSWORD_ERROR)) {
                    // During a defence change a bad password only marks this camera as failed; no
                    // fallback is tried and nothing is forwarded.
                    if (justUpdatingDefences) {
                        defenceSetResults[id] = false
                        return
                    }

                    if (camerasToConnect[id] != "admin") {
                        camerasToConnect[id] = "admin"
                        needReconnect.add(id)
                        connections.remove(id)

                        relay.accept(CallbackData(CMD_RESET_PASSWORD, json, buffer))
                        return
                    } else {
                        updateState(id, CamState.STATE_WRONG_PASSWORD)
                        connections.remove(id)
                        needChangePassword.add(id)
                    }
                } else {

                    // A successful login during a defence change sends the motion-detect commands
                    // at once instead of reporting the camera connected, and the reply is not
                    // forwarded.
                    if (justUpdatingDefences) {
                        val cam = camerasToChangeDefence.firstOrNull { cam -> cam.id == id }
                        if (cam != null) {
                            sendChangeDefenceCommand(cam)
                        }
                        return
                    }
                    updateState(id, CamState.STATE_CONNECTED)
                }
            }

            // Результаты установки охраны
            if (cmd == 580 && justUpdatingDefences) {
                // A reply without an error field counts as success, and so does a null json;
                // changeDefencesAndAwaitResults waits until every camera in the batch has an entry
                // here.
                defenceSetResults[id] = (json == null) || !json.has("error")
            }

            if (cmd == 854 && justUpdatingDefences) {
                defenceSetResults[id] = (json == null) || !json.has("error")
            }

            if (cmd == 856) { // Состояния архива
                // Replies are dropped unless they match the camera of the outstanding request; an
                // error reply clears the request, so later replies are ignored until
                // requestArchiveState is called again.
                val date = reqArchiveStatesDate ?: return

                if (date.camId != id) return

                if (json == null || json.has("error")) {
                    reqArchiveStatesDate = null

                    return
                }

                // One reply may carry several of these keys; each goes to its own relay with the
                // requested date, so subscribers tell results apart by that date.
                if (json.has("month")) {
                    archiveMonthsRelay.accept(Pair(date, json.getString("month")))
                    AndroidUtils.log(TAG_ARCHIVE, "received month: $date")
                }

                if (json.has("day")) {
                    archiveDaysRelay.accept(Pair(date, json.getString("day")))
                    AndroidUtils.log(TAG_ARCHIVE, "received day: $date")
                }

                if (json.has("hour")) {
                    archiveHoursRelay.accept(Pair(date, json.getString("hour")))
                    AndroidUtils.log(TAG_ARCHIVE, "received hour: $date")
                }
            }

            if (cmd == 2434) { // Снимок с камеры
                // Stores the image, then re-emits the current state map so observers of stateRelay
                // get a fresh emission after the snapshot is saved.
                INewCamSnapshotRepository.saveSnapshot(id, buffer!!)
                stateRelay.accept(stateRelay.value!!)
            }

            // Every reply that reaches this point is forwarded, including the ones handled above.
            relay.accept(CallbackData(cmd, json, buffer))
        }
    }

    private const val CONNECT_DELAY_MS = 1000L
    private const val CAMERA_CONNECTIONS_UPDATE_TIME_MS = 1000L
    /**
     * The main loop sleeps one second per pass and asks for previews every fifth pass, so roughly
     * every five seconds plus the time the pass itself takes.
     */
    private const val PREVIEW_UPDATE_TIME_SEC = 5
    /**
     * Archive replies are replayed to late subscribers for up to 10 minutes, at most 50 items per
     * relay.
     */
    private const val ARCHIVE_DATA_TIMEOUT_MIN = 10L
    private const val ARCHIVE_DATA_BUFFER_SIZE = 50

    /**
     * Cameras still without a defence result after this long are recorded as failed.
     */
    private const val DEFENCE_UPDATE_TIMEOUT_MS = 5000L

    /**
     * Negative codes, outside the positive command numbers handled in CmdResponse, so subscribers
     * can tell these synthetic events apart.
     */
    const val CMD_RECONNECT = -127 // Переподключение
    const val CMD_RESET_PASSWORD = -128 // Сброс пароля на admin

    const val ERROR = "error"
    const val PASSWORD_ERROR = "257" // Код ошибки неправильного пароля

    private const val TAG_ARCHIVE = "GaozhiArchiveStates"

    /**
     * When set, the worker connects only this camera and requests no previews; null lets every
     * queued camera connect.
     */
    var playingDid: String? = null

    /**
     * Set by a worker while it releases the library; a new worker sleeps in a loop until it is
     * false before initialising.
     */
    var deiniting = false // Флаг, деинициализируется ли библиотека в данный момент

    /**
     * These relays hold the live cachedStates and defenceStates maps rather than copies, so a
     * value read later also shows later changes.
     */
    val stateRelay = BehaviorRelay.createDefault<Map<String, CamState>>(emptyMap())

    val defenceStateRelay = BehaviorRelay.createDefault<Map<String, CamDefenceState>>(emptyMap())

    private val archiveMonthsRelay = ReplayRelay.createWithTimeAndSize<Pair<ArchiveStatesDate, String>>(ARCHIVE_DATA_TIMEOUT_MIN, TimeUnit.MINUTES, Schedulers.newThread(), ARCHIVE_DATA_BUFFER_SIZE)
    private val archiveDaysRelay = ReplayRelay.createWithTimeAndSize<Pair<ArchiveStatesDate, String>>(ARCHIVE_DATA_TIMEOUT_MIN, TimeUnit.MINUTES, Schedulers.newThread(), ARCHIVE_DATA_BUFFER_SIZE)
    private val archiveHoursRelay = ReplayRelay.createWithTimeAndSize<Pair<ArchiveStatesDate, String>>(ARCHIVE_DATA_TIMEOUT_MIN, TimeUnit.MINUTES, Schedulers.newThread(), ARCHIVE_DATA_BUFFER_SIZE)

    /**
     * Only one archive request is tracked; a new one replaces it, so a late reply to an older
     * request for the same camera is paired with the newer date.
     */
    private var reqArchiveStatesDate: ArchiveStatesDate? = null
    private var reqArchiveStatesErrorCount = 0

    /**
     * Keeps the worker alive with no connections while a new camera is being added.
     */
    private var addingNewCam = false

    /**
     * True from changeCamerasDefence until handleDefenceSetResults; it switches CmdResponse and
     * the worker onto the defence-change path.
     */
    private var justUpdatingDefences = false

    /**
     * The cameras of the current defence change and their outcome by id; the wait ends when both
     * hold the same number of entries.
     */
    private val camerasToChangeDefence: MutableList<INewCamEntity> = Collections.synchronizedList(LinkedList())
    private val defenceSetResults: MutableMap<String, Boolean> = Collections.synchronizedMap(HashMap<String, Boolean>())

    private val defenceTimeoutComposite = CompositeDisposable()

    /**
     * Password by camera id; the worker logs into a camera only when it has an entry here.
     */
    private val camerasToConnect: MutableMap<String, String> = Collections.synchronizedMap(HashMap())

    /**
     * Open handle by camera id as returned by CMD_LoginAndConnect, where -1 marks a failed login;
     * getConnection also returns -1 for unknown ids.
     */
    private val connections: MutableMap<String, Int> = Collections.synchronizedMap(HashMap())
    private val callbacksMap: MutableMap<String, ConnectionCallback> = Collections.synchronizedMap(HashMap())

    private val needDisconnect: MutableSet<String> = Collections.synchronizedSet(HashSet())
    private val needConnect: MutableSet<String> = Collections.synchronizedSet(HashSet())
    private val needReconnect: MutableSet<String> = Collections.synchronizedSet(HashSet())
    private val needChangePassword: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /**
     * Last known state per camera; connect reuses it as the initial state, so a reconnect does not
     * drop back to connecting.
     */
    private val cachedStates: MutableMap<String, CamState> = Collections.synchronizedMap(HashMap())
    private val defenceStates = Collections.synchronizedMap(HashMap<String, CamDefenceState>())

    private var workThread: Thread? = null
    /**
     * Counts main-loop passes since the worker started and drives only the preview interval.
     */
    private var repeatCount = 0

    fun getConnection(id: String): Int = connections[id] ?: -1

    fun isConnected(id: String) = getConnection(id) != -1

    fun isReconnecting(id: String) = needReconnect.contains(id)

    fun getArchiveStatesRelay(archiveType: ArchiveType) = when(archiveType) {
        ArchiveType.MONTH -> archiveMonthsRelay
        ArchiveType.DAY -> archiveDaysRelay
        ArchiveType.HOUR -> archiveHoursRelay
    }

    /**
     * The password is stored before returning, so it is there when the first subscription queues
     * the connect; with no password the camera stays queued but is never logged into.
     */
    fun subscribeCallback(id: String, password: String? = null): Observable<CallbackData> {
        if (password != null) {
            camerasToConnect[id] = password
        }

        return callbackFor(id).observableCallback
    }

    /**
     * Hands out the same per-camera callback, creating it if needed, so replies for connections
     * opened elsewhere also reach this repository.
     */
    fun getCallback(id: String): CmdCallBack = callbackFor(id)

    /**
     * Lets a camera parked after a wrong password log in again; it still has to be queued in
     * needConnect or needReconnect for the worker to act.
     */
    fun updatePassword(id: String, password: String) {
        camerasToConnect[id] = password
        needChangePassword.remove(id)
    }

    /**
     * Syncs with a fresh camera list. Only cameras that already have a password here get a defence
     * state. A changed password is stored and any open connection closed, so the next login uses
     * the new one. Cameras missing from the list lose all their bookkeeping and are queued for
     * disconnect.
     */
    fun updateCameras(cams: List<INewCamEntity>) {
        defenceStates.clear()

        for (cam in cams) {
            val password = camerasToConnect[cam.id]

            if (password != null) {
                defenceStates[cam.id] = if (cam.alarm)
                    CamDefenceState.STATE_ARMED
                else
                    CamDefenceState.STATE_DISARMED

                if (cam.password != password) {
                    camerasToConnect[cam.id] = cam.password

                    val connection = connections[cam.id] ?: -1

                    if (connection != -1) { // Переподключение только в случае если камера уже была подключена
                        CmdUtil.CMD_Disconnect(connection)
                    }
                }
            }
        }

        /* Сброс подключений к тем камерам, которые были удалены */
        val camsToDisconnect = mutableListOf<String>()

        // The ids are collected first because removing entries while iterating camerasToConnect
        // would throw.
        for (camToConnect in camerasToConnect) {
            if (cams.none { cam -> cam.id == camToConnect.key })
                camsToDisconnect.add(camToConnect.key)
        }

        for (camToDisconnect in camsToDisconnect) {
            camerasToConnect.remove(camToDisconnect)
            connections.remove(camToDisconnect)
            needReconnect.remove(camToDisconnect)
            needChangePassword.remove(camToDisconnect)
            callbacksMap.remove(camToDisconnect)

            disconnect(camToDisconnect)
        }

        // Emits even when nothing changed, so subscribers always read the maps again.
        stateRelay.accept(cachedStates)
        defenceStateRelay.accept(defenceStates)
    }

    /**
     * Queues each camera of the house whose alarm flag differs from the requested defence,
     * skipping devices whose sync value is 3, and hands the work to the worker; an unknown house
     * id does nothing.
     */
    fun changeCamerasDefence(houseId: Long, defence: Boolean) {
        val house = HouseManager.getInstance().getHouseById(houseId) ?: return

        val cams = INewCamRepository.getCameras(house)
                .filter { device -> device.sync != 3 && device.alarm != defence }

        camerasToChangeDefence.clear()
        camerasToChangeDefence.addAll(cams)
        justUpdatingDefences = true

        initThread()
    }

    /**
     * The month goes out as month + 1, so callers pass it zero-based: month 4 is sent as "5". The
     * reply arrives later through CmdResponse into the archive relays.
     */
    fun requestArchiveState(id: String, year: Int, month: Int, day: Int = 1, hour: Int? = null) {
        reqArchiveStatesDate = ArchiveStatesDate(id, year, month, day, hour)

        CmdUtil.CMD_Get_RecVideoInMonth(getConnection(id), year.toString(), (month+ 1).toString(), day.toString(), hour?.toString())
    }

    /**
     * Clears all pending work and passwords so the worker finds nothing to do and exits; open ids
     * are moved to needDisconnect first.
     */
    fun stop() {
        needDisconnect.addAll(connections.keys)
        needConnect.clear()
        needReconnect.clear()

        connections.clear()
        needChangePassword.clear()

        defenceStates.clear()
        defenceStateRelay.accept(defenceStates)

        camerasToConnect.clear()

        // Lets the next initThread start a new worker once the old one has ended.
        if (workThread?.isAlive != true) workThread = null
    }

    /**
     * Keeps the worker running without any connections until stopAddingNewCam.
     */
    fun startAddingNewCam() {
        addingNewCam = true

        initThread()
    }

    /**
     * index is a connection handle for the new camera; it is closed directly because it is not
     * tracked in connections.
     */
    fun stopAddingNewCam(index: Int) {
        CmdUtil.CMD_Disconnect(index)

        addingNewCam = false
    }

    /**
     * Sends the commands for an explicit defence value on the camera's current handle, -1 if none,
     * and unless save is false stores the new alarm flag and uploads the device.
     */
    fun changeDefenceState(camera: INewCamEntity, defence: Boolean, save: Boolean = true) {
        sendChangeDefenceCommand(camera, defence)

        if (save) {
            saveDefenceState(camera, defence)
        }
    }

    /**
     * Re-emits each replayed archive entry of the camera with the same length but all zeros, e.g.
     * "0110" becomes "0000", so later subscribers also get the blank version. values returns
     * untyped elements, hence the cast.
     */
    @Suppress("UNCHECKED_CAST")
    fun sdCardFormatted(camId: String) {
        archiveMonthsRelay.values
                .map { it as Pair<ArchiveStatesDate, String> }
                .filter { it.first.camId == camId } // Фильтруем нужную нам камеру
                .forEach { archiveMonthsRelay.accept(Pair(it.first, "0".repeat(it.second.length))) }

        archiveDaysRelay.values
                .map { it as Pair<ArchiveStatesDate, String> }
                .filter { it.first.camId == camId } // Фильтруем нужную нам камеру
                .forEach { archiveDaysRelay.accept(Pair(it.first, "0".repeat(it.second.length))) }

        archiveHoursRelay.values
                .map { it as Pair<ArchiveStatesDate, String> }
                .filter { it.first.camId == camId } // Filter camera we need
                .forEach { archiveHoursRelay.accept(Pair(it.first, "0".repeat(it.second.length))) }
    }

    /**
     * With defence null the target is the opposite of camera.alarm, as in a batch toggle. Motion
     * detection stays on while recording even when disarmed, and the siren is on only when armed
     * with siren set. Example: defence false, record true, siren true gives motion on, siren off.
     */
    private fun sendChangeDefenceCommand(camera: INewCamEntity, defence: Boolean? = null) {
        val connection = connections[camera.id] ?: -1

        val motionDetectEnabled = if (defence != null)
            defence || camera.record
        else
            !camera.alarm || camera.record

        val sirenEnabled = if (defence != null)
            defence && camera.siren
        else
            !camera.alarm && camera.siren

        CmdUtil.CMD_Set_MotionDetect_Enabled(connection, motionDetectEnabled)
        CmdUtil.CMD_Set_MotionDetectAlarmEnabled(connection, true, motionDetectEnabled, sirenEnabled)
    }

    /**
     * An "always" notify setting is changed to "alarm" before saving; with defence null the saved
     * alarm is the inverse of the current flag.
     */
    private fun saveDefenceState(camera: INewCamEntity, defence: Boolean? = null) {
        val house = HouseManager.getInstance().getHouseById(camera.houseId.toLong())

        if (camera.notify == "always") {
            camera.notify = "alarm"
        }

        val alarm = defence ?: !camera.alarm

        INewCamRepository.setAlarmEnable(alarm, camera)
        HouseUploader.modifyDevice(false, false, house, camera)
    }

    /**
     * Runs once every result is in: saves each successful camera with its alarm flipped, collects
     * failed names for the error broadcast, resets the defence-change state and closes the
     * connections used.
     */
    private fun handleDefenceSetResults() {
        defenceTimeoutComposite.clear()

        val unsuccessfulCams = mutableListOf<INewCamEntity>()

        // Results for ids not in the batch are skipped.
        for ((camId, success) in defenceSetResults) {
            val cam = camerasToChangeDefence.firstOrNull { cam -> cam.id == camId } ?: continue

            if (success) {
                saveDefenceState(cam, !cam.alarm)
            } else {
                unsuccessfulCams.add(cam)
            }
        }

        val intent = if (unsuccessfulCams.isEmpty()) {
            Intent("com.valsavo.client.action.GAOZHI_DEFENCE_SUCCESS")
        } else {
            Intent("com.valsavo.client.action.GAOZHI_DEFENCE_ERROR")
        }

        if (unsuccessfulCams.isNotEmpty()) {
            intent.putExtra("SET_DEFENCE_ERROR_NAMES_KEY", unsuccessfulCams.map { cam -> cam.name }.toTypedArray())
        }

        // Callbacks that nobody observes are dropped, so later callbackFor calls create fresh
        // ones. Callbacks with subscribers are kept.
        synchronized(callbacksMap) { callbacksMap.values.removeAll { !it.relay.hasObservers() } }
        camerasToChangeDefence.clear()
        defenceSetResults.clear()
        justUpdatingDefences = false

        // Close every connection opened for the defence change. The map is then cleared so the
        // main loop begins with no connections and connects cameras pending in needConnect again.
        val camsToDisconnect = connections.filterNot { it.value == -1 || needConnect.contains(it.key) }

        // Cameras still in needConnect are left out so the main loop logs them in again after
        // connections is cleared.
        needDisconnect.addAll(camsToDisconnect.keys)

        // Every open handle is closed directly, whether or not it was queued above.
        synchronized(connections) { connections.values.filter { it != -1 } }.forEach { CmdUtil.CMD_Disconnect(it) }
        connections.clear()

        // The broadcast is sent last, after the cleanup.
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * Blocks the worker, polling once a second, until each camera in the batch has a result; the
     * timer from loginAndChangeDefences fills in failures for the rest. An empty batch returns at
     * once, since both sizes are zero.
     */
    private fun changeDefencesAndAwaitResults() {
        val camerasToChange = camerasToChangeDefence

        if (camerasToChange.isNotEmpty()) {
            loginAndChangeDefences()
        }

        while (defenceSetResults.size != camerasToChangeDefence.size) {
            Thread.sleep(CONNECT_DELAY_MS)
        }
    }

    /**
     * Connected cameras get the commands at once; the others log in and continue in CmdResponse on
     * the authorisation reply.
     */
    private fun loginAndChangeDefences() {
        defenceSetResults.clear()

        for (camera in camerasToChangeDefence) {
            // A camera that is already connected takes the change on its open connection.
            if (isConnected(camera.id)) {
                sendChangeDefenceCommand(camera)
                continue
            }

            connections[camera.id] = CmdUtil.CMD_LoginAndConnect(camera.id, camera.password, callbackFor(camera.id))

            val connection = connections[camera.id]

            // A failed login is recorded as a failure immediately, so the wait does not depend on
            // the timeout for it.
            if (connection != null && connection == -1) {
                defenceSetResults[camera.id] = false
            }
        }

        // After five seconds each camera still without a result is marked failed, unless the batch
        // has already finished; handleDefenceSetResults cancels the timer through
        // defenceTimeoutComposite.
        Completable.timer(DEFENCE_UPDATE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe {
                    if (justUpdatingDefences) {
                        synchronized(defenceSetResults) {
                            camerasToChangeDefence
                                    .filterNot { camera -> defenceSetResults.containsKey(camera.id) }
                                    .forEach { camera -> defenceSetResults[camera.id] = false }
                        }
                    }
                }
                .addTo(defenceTimeoutComposite)
    }

    /**
     * Reuses the camera's callback so all subscribers share one relay; entries are dropped when
     * the worker exits or when defence handling prunes unobserved ones.
     */
    private fun callbackFor(id: String): ConnectionCallback {
        return callbacksMap[id] ?: addNewCallback(id)
    }

    private fun addNewCallback(id: String): ConnectionCallback {
        val callback = ConnectionCallback(id)
        callbacksMap[id] = callback

        return callback
    }

    /**
     * Removes the camera from every other queue, so a pending disconnect or password block cannot
     * cancel the new subscription, then makes sure a worker is running.
     */
    private fun connect(id: String) {
        needConnect.add(id)
        needDisconnect.remove(id)
        needReconnect.remove(id)
        needChangePassword.remove(id)

        val initialState = cachedStates[id] ?: CamState.STATE_CONNECTING

        updateState(id, initialState)

        initThread()
    }

    /**
     * Only queues the work; the worker closes the handle on its next pass.
     */
    private fun disconnect(id: String) {
        needDisconnect.add(id)
        needConnect.remove(id)
    }

    private fun updateState(cameraId: String, state: CamState) {
        cachedStates[cameraId] = state

        stateRelay.accept(cachedStates)
    }

    private fun hasNoWork() = connections.isEmpty() && !addingNewCam && needConnect.isEmpty() && needReconnect.isEmpty() && needDisconnect.isEmpty() && needChangePassword.isEmpty()

    /**
     * Synchronized so two callers cannot both see no worker and start two threads.
     */
    @Synchronized
    private fun initThread() {
        // Only one worker runs at a time. It clears this field itself when it exits, and stop()
        // clears it when that worker is no longer alive.
        if (workThread != null) return

        workThread = Thread {
            // Waits a second, and then until any earlier worker has finished deinitialising,
            // before initialising the library.
            Thread.sleep(CONNECT_DELAY_MS)
            while (deiniting) {
                Thread.sleep(CONNECT_DELAY_MS)
            }

            NetCore.NMInit()

            // A defence change queued before start is handled before any regular connection.
            changeDefencesAndAwaitResults()

            if (justUpdatingDefences) {
                handleDefenceSetResults()
            }

            repeatCount = 0

            while (true) {
                // A defence change asked for while this worker runs is carried out here as at the
                // start. The connections open before it are kept out of its closing and stay open.
                if (justUpdatingDefences) {
                    val open = synchronized(connections) { connections.keys.toSet() }
                    // Example: with cameras A and B open and C logged in for the change, only C is
                    // closed and A and B are put back afterwards.
                    changeDefencesAndAwaitResults()

                    val kept = synchronized(connections) { connections.filterKeys { it in open } }
                    connections.keys.removeAll(kept.keys)
                    handleDefenceSetResults()
                    connections.putAll(kept)
                }

                // With nothing open or queued, the worker drops the callbacks, releases the
                // library with deiniting set so a new worker waits, and clears the field.
                if ((connections.isEmpty() && !addingNewCam) && (needConnect.isEmpty() && needReconnect.isEmpty() && needDisconnect.isEmpty() && needChangePassword.isEmpty())) {
                    callbacksMap.clear()

                    deiniting = true
                    NetCore.NMDeInit()

                    workThread = null
                    deiniting = false

                    // Work or a defence change queued while this worker was finishing found it still
                    // set, so start another.
                    if (!hasNoWork() || justUpdatingDefences) {
                        initThread()
                    }

                    break
                }

                repeatCount++

                val camerasToConnect = HashSet(needConnect)
                camerasToConnect.addAll(needReconnect)

                for (camId in camerasToConnect) {
                    // While a camera is playing only that one is connected, and cameras that
                    // already hold a handle are skipped.
                    if ((playingDid == null || playingDid == camId) && !connections.containsKey(camId)) {
                        val password = this.camerasToConnect[camId]

                        if (password != null) {
                            val connection = CmdUtil.CMD_LoginAndConnect(camId, password, callbackFor(camId))

                            // On failure the camera stays queued and is tried again on the next
                            // pass.
                            if (connection != -1) {
                                connections[camId] = connection

                                needConnect.remove(camId)
                                needReconnect.remove(camId)
                            } else {
                                updateState(camId, CamState.STATE_UNAVAILABLE)
                            }
                        }
                    }
                }

                // Closes the handles of cameras queued for disconnect; ids without a handle are
                // just removed from the queue.
                for (camId in HashSet(needDisconnect)) {
                    val connection = connections[camId] ?: -1

                    if (connection != -1) {
                        CmdUtil.CMD_Disconnect(connection)
                    }

                    connections.remove(camId)
                    needDisconnect.remove(camId)
                }

                for ((camId, connection) in synchronized(connections) { HashMap(connections) }) {
                    // repeatCount is incremented before this check, so previews are requested on
                    // passes 5, 10, 15 and so on.
                    if (playingDid == null && repeatCount % PREVIEW_UPDATE_TIME_SEC == 0) {
                        CmdUtil.CMD_Get_CurrentPicture(connection, 90)
                    }
                }

                Thread.sleep(CAMERA_CONNECTIONS_UPDATE_TIME_MS)
            }
        }

        // Reached only for a newly created thread, because the method returns early when a worker
        // exists.
        workThread?.start()
    }
}
