/*
 * Keeps a set of peer-to-peer camera connections and checks them one at a time on one background
 * thread. connectToCameras syncs the set with the given cameras and, through setConnectionState,
 * registers the broadcast receiver and starts the worker. The worker picks a camera whose deadline
 * has passed, and queryDefenceStates makes it the active camera and asks P2PHandler for its
 * defence states. Replies arrive as local broadcasts, and updateState records the result, which
 * pushes the camera's deadline forward. connections is guarded by its own monitor, which also
 * covers camStates, and stateRelay publishes copies of camStates.
 */
package com.valsavo.client.modules.cameras

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.p2p.core.P2PHandler
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.tickerFlow
import java.util.Collections
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/** Класс предназначен для контроля подключений к камерам через peer-to-peer. */
object YooseeConnectionRepository {

    /**
     * Only setConnectionState assigns these modes; the worker loop runs until the mode becomes
     * STATE_STOPPED, and PAUSED stops the receiver without clearing connections.
     */
    private const val STATE_STOPPED = 1
    private const val STATE_PAUSED = 2
    private const val STATE_CONNECT_ALL = 3
    private const val STATE_CONNECT_SINGLE = 4

    /**
     * Added to the current time whenever a Connection's state is set. A wrong password waits 30 s
     * before the next check, and any other state waits 5 s.
     */
    private const val PERIOD_FOR_WRONG_PASSWORD_MS = 30_000L
    private const val UPDATE_PERIOD_MS = 5_000L

    /**
     * Time the active camera may stay unanswered before the ticker in switchActiveCamera marks it
     * unavailable; this applies only outside single-camera mode.
     */
    private const val CONNECT_TIMEOUT_MS = 10_000L

    private const val RETRY_DELAY_MS = 1_000L

    /**
     * Every compound read or write locks on this set itself, so that find followed by a change, or
     * the rebuilding of camStates, happens as one step.
     */
    private val connections: MutableSet<Connection> =
        Collections.synchronizedSet(mutableSetOf<Connection>())

    /**
     * Non-null while the worker loop runs; startWorker uses it to avoid a second thread, and the
     * loop sets it back to null when it exits.
     */
    @Volatile
    private var workerThread: Thread? = null

    @Volatile
    private var connectionState = STATE_STOPPED

    private val alarmFlow = MutableStateFlow<Map<String, Int>>(emptyMap())

    /**
     * The camera waiting for a reply. While it is non-null the worker starts no new query, so at
     * most one request is in flight.
     */
    @Volatile
    private var activeCamera: YooseeCamEntity? = null

    /**
     * Tracks whether defenceReceiver is registered, so that it is registered and unregistered only
     * once per change of mode.
     */
    private var receiverRegistered = false

    /**
     * Last known state per naturalId; it survives changes to the camera list and seeds the state
     * of re-added cameras.
     */
    private val camStates = mutableMapOf<String, CamState>()

    val stateRelay = MutableStateFlow<Map<String, CamState>>(emptyMap())

    /**
     * While true, queryDefenceStates sends no P2P request.
     */
    var isSingleCameraOpened: Boolean = false

    /**
     * Handles the two P2P reply actions; a reply is matched to a connection by contactId, and an
     * unknown id is ignored.
     */
    private val defenceReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                if (intent == null) return

                when (intent.action) {
                    "com.valsavo.client.RET_GET_REMOTE_DEFENCE" -> {
                        val contactId = intent.getStringExtra("contactId")

                        Timber.tag("[Yoosee]").w("Constants.P2P.RET_GET_REMOTE_DEFENCE")

                        synchronized(connections) {
                            val connection = connections.find { camEntity ->
                                camEntity.camEntity.naturalId == contactId ||
                                        camEntity.camEntity.naturalId == contactId
                            }

                            connection?.camEntity?.let {
                                // If the extra is missing the state defaults to 5, which is not 3,
                                // so the alarm flag is cleared.
                                updateDefenceState(
                                    camEntity = it,
                                    defenceState = intent.getIntExtra("state", 5)
                                )
                            }
                        }
                    }

                    "com.valsavo.client.ACK_GET_REMOTE_DEFENCE" -> {
                        val contactId = intent.getStringExtra("contactId")

                        // A missing result yields -1, which falls into the unavailable branch.
                        val i = intent.getIntExtra("result", -1)

                        Timber.tag("[Yoosee]").w("Constants.P2P.ACK_GET_REMOTE_DEFENCE $contactId $i")

                        synchronized(connections) {
                            val connection =
                                connections.find { camEntity -> camEntity.camEntity.naturalId == contactId }

                            connection?.camEntity?.let { camEntity ->
                                // Ответы 9997 и 9999 считаются успешным подключением.
                                if (i == 9997 || i == 9999) {
                                    updateState(camEntity, CamState.STATE_CONNECTED)
                                } else {
                                    updateState(camEntity, CamState.STATE_UNAVAILABLE)
                                }

                                // Clearing the active camera cancels its timeout and lets the
                                // worker move on to the next due camera.
                                if (activeCamera?.naturalId == contactId) {
                                    switchActiveCamera(null)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The camera is made active before the request so that, outside single mode, the timeout
     * covers the request even when the P2P call throws.
     */
    private fun queryDefenceStates(camEntity: YooseeCamEntity) {
        switchActiveCamera(camEntity)

        try {
            if (ValsavoApplication.p2pLoaded && !isSingleCameraOpened) {
                Timber.tag("[Yoosee]").w("P2PHandler.getInstance().getDefenceStates ${camEntity.naturalId}")

                P2PHandler.getInstance().getDefenceStates(camEntity.naturalId, P2PHandler.getInstance().EntryPassword(camEntity.password), 0)
            }
        } catch (e: Exception) {
            Timber.tag("[Yoosee]").e("P2PHandler.getInstance().getDefenceStates ${e.localizedMessage}")
        }
    }

    /**
     * An empty list stops everything and clears the connections.
     */
    fun connectToCameras(contacts: List<YooseeCamEntity>) {
        if (contacts.isEmpty()) {
            setConnectionState(STATE_STOPPED)
            return
        }

        synchronized(connections) {
            // Добавляем камеры которых еще нет в списке.
            contacts
                .filter { !connections.map { it.camEntity }.contains(it) }
                .forEach {
                    // Connections that are already present keep their state; new ones take their
                    // last known state or start as CONNECTING.
                    val initialState = camStates[it.naturalId] ?: CamState.STATE_CONNECTING
                    connections.add(Connection(it, initialState))
                }

            // Удаляем камеры которых уже нет в списке.
            connections.removeAll { !contacts.contains(it.camEntity) }

            // Example: two or more cameras select round-robin mode, and exactly one selects single
            // mode with no timeout.
            setConnectionState(if (contacts.size > 1) STATE_CONNECT_ALL else STATE_CONNECT_SINGLE)

            camStates.clear()
            // Rebuilt from the connections, so cameras removed above also disappear from camStates
            // and stateRelay.
            camStates.putAll(connections.associate { it.camEntity.naturalId to it.state })

            stateRelay.value = camStates.toMap()

            // Обновляем список камер с тревогой.
            alarmFlow.value = connections.associate { it.camEntity.naturalId to it.alarm }
        }
    }

    /**
     * Replaces the stored entity so later queries use the new password.
     */
    fun contactUpdated(contact: YooseeCamEntity) {
        synchronized(connections) {
            connections.find { it.camEntity.naturalId == contact.naturalId }
                ?.let { it.camEntity = contact }
        }

        if (activeCamera?.naturalId == contact.naturalId) {
            activeCamera?.password = contact.password

            activeCamera?.password = contact.password
        }
    }

    fun pause() {
        setConnectionState(STATE_PAUSED)
        switchActiveCamera(null)
    }

    /** Возобновляет работу worker. Состояние подключений при этом не сбрасывается. */
    fun releasePause() {
        synchronized(connections) {
            setConnectionState(
                when {
                    connections.size > 1 -> STATE_CONNECT_ALL
                    connections.size == 1 -> STATE_CONNECT_SINGLE
                    else -> STATE_STOPPED
                }
            )
        }
    }

    /**
     * Only the published states are cleared; each Connection keeps its own state and deadline.
     */
    fun resetStates() {
        synchronized(connections) {
            camStates.clear()
            stateRelay.value = camStates.toMap()
        }
    }

    fun stop() {
        setConnectionState(STATE_STOPPED)
    }

    fun stopCurrentConnecting() {
        switchActiveCamera(null) // null означает что подключение к данной камере отключено
    }

    /**
     * Runs asynchronously on dispatcherIO, so the new state and deadline take effect after this
     * call returns.
     */
    fun updateState(contact: YooseeCamEntity, state: CamState) {
        applicationScope.launch(dispatcherIO) {
            synchronized(connections) {
                // Setting state moves the deadline. Example: an answer at t = 100 000 ms makes the
                // camera due again at 105 000, or at 130 000 for a wrong password.
                connections.find { it.camEntity.naturalId == contact.naturalId }
                    ?.let { it.state = state }

                if (state == CamState.STATE_CONNECTED &&
                    (activeCamera?.naturalId == contact.naturalId)
                ) {
                    switchActiveCamera(null) // null означает что подключение к данной камере отключено
                }

                // stateRelay is only emitted when the state changes, and it always gets a copy of
                // the map.
                if (camStates[contact.naturalId] != state) {
                    camStates[contact.naturalId] = state
                    stateRelay.value = camStates.toMap()
                }
            }
        }
    }

    @Synchronized
    private fun startWorker() {
        if (workerThread != null) {
            return
        }

        workerThread = Thread {
            // connectionState is read fresh on each pass because it is volatile, so stop() ends
            // the loop after the current step.
            while (connectionState != STATE_STOPPED) {
                val now = System.currentTimeMillis()

                when (connectionState) {
                    STATE_PAUSED -> {
                        // Ничего не делаем. Ждем пока кто-нибудь не прервет паузу.
                        Thread.sleep(RETRY_DELAY_MS)
                    }

                    // Round-robin mode: when a camera is found there is no sleep, and on the next
                    // pass activeCamera is set, so the loop sleeps until the reply or the timeout.
                    STATE_CONNECT_ALL -> {
                        // Проверяем камеры, у которых уже наступил срок следующей проверки.
                        val needCheck = activeCamera == null &&
                                synchronized(connections) { connections.any { it.deadline < now } }

                        if (needCheck) {
                            // Находим первую камеру, срок проверки которой наступил.
                            val camEntity = synchronized(connections) {
                                // The first due camera in the set's iteration order is taken.
                                connections.find { it.deadline < now }?.camEntity
                            }

                            if (camEntity != null) {
                                queryDefenceStates(camEntity)
                            }
                        } else {
                            Thread.sleep(RETRY_DELAY_MS)
                        }
                    }

                    STATE_CONNECT_SINGLE -> {
                        // Берем единственную камеру из списка.
                        val connection = synchronized(connections) { connections.firstOrNull() }

                        // A new connection's deadline is 0, because the property initializer does
                        // not run the state setter, so it is due on the first pass.
                        val needCheck = activeCamera == null && connection != null && connection.deadline <= now

                        if (needCheck && connection != null) {
                            queryDefenceStates(connection.camEntity)
                        } else {
                            Thread.sleep(RETRY_DELAY_MS)
                        }
                    }
                }
            }

            workerThread = null
        }

        workerThread?.start()
    }

    /**
     * The mode is stored before the side effects, so the worker sees it right away.
     */
    private fun setConnectionState(state: Int) {
        connectionState = state

        when (connectionState) {
            STATE_PAUSED -> {
                if (receiverRegistered) {
                    receiverRegistered = false
                    unregisterReceiver2()
                }
            }

            STATE_STOPPED -> {
                if (receiverRegistered) {
                    receiverRegistered = false
                    unregisterReceiver2()
                }

                // Clearing connections here also discards all deadlines, but camStates is kept.
                synchronized(connections) { connections.clear() }

                switchActiveCamera(null)
            }

            STATE_CONNECT_ALL, STATE_CONNECT_SINGLE -> {
                if (!receiverRegistered) {
                    receiverRegistered = true
                    registerReceiver2()
                }

                startWorker()
            }
        }
    }

    /**
     * Any previous timeout is cancelled first, so only one timeout job exists at a time.
     */
    private fun switchActiveCamera(camEntity: YooseeCamEntity?) {
        connectingJob?.cancel()

        activeCamera = camEntity

        if (activeCamera != null && connectionState != STATE_CONNECT_SINGLE) {
            // The ticker is created with the 10-second timeout for both arguments; when it emits
            // while a camera is still active, that camera becomes unavailable, activeCamera is
            // cleared and the job cancels itself.
            connectingJob = tickerFlow(
                CONNECT_TIMEOUT_MS.toDuration(DurationUnit.MILLISECONDS),
                CONNECT_TIMEOUT_MS.toDuration(DurationUnit.MILLISECONDS)
            )
                .flowOn(dispatcherIO)
                .onEach {
                    activeCamera?.let { current ->
                        try {
                            updateState(current, CamState.STATE_UNAVAILABLE)
                            activeCamera = null
                        } catch (e: Throwable) {
                            Timber.w(e)
                        }

                        try {
                            connectingJob?.cancel()
                        } catch (e: Throwable) {
                        }
                    }
                }
                .catch {
                }
                .flowOn(Dispatchers.Main)
                .launchIn(applicationScope)
        }
    }

    /**
     * Written only by switchActiveCamera and by the ticker it creates.
     */
    private var connectingJob: Job? = null

    /**
     * Must match the two actions handled in defenceReceiver.
     */
    private fun registerReceiver2() {
        val intentFilter = IntentFilter()

        intentFilter.addAction("com.valsavo.client.ACK_GET_REMOTE_DEFENCE")
        intentFilter.addAction("com.valsavo.client.RET_GET_REMOTE_DEFENCE")

        LocalBroadcastManager.getInstance(ValsavoApplication.context).registerReceiver(defenceReceiver, intentFilter)
    }

    private fun unregisterReceiver2() {
        LocalBroadcastManager.getInstance(ValsavoApplication.context).unregisterReceiver(defenceReceiver)
    }

    /**
     * Only a defence state of exactly 3 sets the alarm flag; any other value clears it.
     */
    private fun updateDefenceState(camEntity: YooseeCamEntity, defenceState: Int) {
        try {
            applicationScope.launch(dispatcherIO) {
                val alarm = defenceState == 3

                if (camEntity.alarm != alarm) {
                    camEntity.alarm = alarm
                }
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    /**
     * Connection equality and hashing use camEntity only, so the synchronized set holds at most
     * one connection per equal entity.
     */
    private class Connection(initialCamEntity: YooseeCamEntity, initialState: CamState) {

        var camEntity: YooseeCamEntity = initialCamEntity

        var state: CamState = initialState
            set(value) {
                field = value
                deadline = System.currentTimeMillis() +
                        when (value) {
                            CamState.STATE_WRONG_PASSWORD ->
                                PERIOD_FOR_WRONG_PASSWORD_MS
                            else -> UPDATE_PERIOD_MS
                        }
            }

        /**
         * Fixed when the connection is created, so alarmFlow reflects the alarm flag the entity
         * had when it was added.
         */
        val alarm = if (initialCamEntity.alarm) 1 else 0

        /**
         * Starts at 0, so a new connection is due immediately; only the state setter changes it.
         */
        var deadline = 0L
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Connection

            if (camEntity != other.camEntity) return false

            return true
        }

        override fun hashCode(): Int {
            return camEntity.hashCode()
        }

    }

}
