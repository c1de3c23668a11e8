/*
 * Tracks a live connection status for each camera contact and publishes it on two relays keyed by
 * contactId: one for connection states and one for defence states. connectToCameras sets which
 * contacts are watched and picks a mode from how many there are. setRepoState then registers a
 * local broadcast receiver and starts one worker thread. The worker picks a contact whose next
 * update time has passed and calls connectIfNeed, which marks the contact in flight and sends a
 * defence-state request. When the ACK broadcast arrives, the receiver turns it into a CamState
 * through updateState and clears the mark. The connections set and cachedStates are shared across
 * threads and are guarded together by locking on connections, while registerCameras and
 * unregisterCameras manage the native p2p session on their own.
 */
package com.valsavo.client.repositories

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jakewharton.rxrelay2.BehaviorRelay
import com.p2p.core.MediaPlayer
import com.p2p.core.P2PHandler
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.enums.CamDefenceState
import com.valsavo.client.enums.CamState
import com.valsavo.client.smart_camera.data.Contact
import com.valsavo.client.smart_camera.global.AccountPersist
import com.valsavo.client.modules.add_device.cam.utils.Utils
import com.valsavo.client.utils.AndroidUtils

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.util.Collections
import java.util.concurrent.TimeUnit

object YooseeConnectionRepository {

    /**
     * The mode values held in repoState: STOPPED ends the worker loop, PAUSED keeps it sleeping,
     * CONNECT_ALL cycles through every due camera, and CONNECT_SINGLE polls the one connection.
     */
    private const val STATE_STOPPED = 1
    private const val STATE_PAUSED = 2
    private const val STATE_CONNECT_ALL = 3
    private const val STATE_CONNECT_SINGLE = 4
    /**
     * In every mode except CONNECT_SINGLE, a request that gets no answer within 10 s marks its
     * camera unavailable.
     */
    private const val CONNECT_TIMEOUT_MS = 10 * 1000L
    private const val UPDATE_PERIOD_MS = 5 * 1000L
    /**
     * After a wrong password, the camera is queried again only after 2 minutes instead of the
     * usual 5 s.
     */
    private const val PERIOD_FOR_WRONG_PASSWORD_MS = 2 * 60 * 1000L
    private const val RETRY_DELAY_MS = 1000L

    /**
     * Equality and hash use only the contact, so the set holds one Connection per Contact whatever
     * its state.
     */
    private class Connection(contact: Contact, state: CamState) {
        var contact: Contact = contact

        /**
         * Every assignment, even of the same value, reschedules the next query. For example,
         * setting STATE_CONNECTED at t=100000 gives nextStateUpdateTime 105000, while
         * STATE_WRONG_PASSWORD gives 220000. The constructor initializer bypasses this setter.
         */
        var state: CamState = state
            set(value) {
                field = value
                nextStateUpdateTime =
                    System.currentTimeMillis() + when (field) {
                        CamState.STATE_WRONG_PASSWORD -> PERIOD_FOR_WRONG_PASSWORD_MS
                        else -> UPDATE_PERIOD_MS
                    }
            }

        /**
         * Starts at 0 because the initial state skips the setter, so a new Connection is due at
         * once.
         */
        var nextStateUpdateTime: Long = 0
            private set

        var defenceState = contact.camDefenceState

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Connection

            return contact == other.contact
        }

        override fun hashCode(): Int {
            return contact.hashCode()
        }
    }

    private var registered = false

    /**
     * Last known state per contactId. It lets a contact that reappears in connectToCameras start
     * from its old state instead of CONNECTING. It is read and written only while holding the
     * connections lock.
     */
    private val cachedStates = mutableMapOf<String, CamState>()
    /**
     * Replays the latest map to each new subscriber and starts empty.
     */
    val stateRelay = BehaviorRelay.createDefault<Map<String, CamState>>(emptyMap())
    val defenceStateRelay = BehaviorRelay.createDefault<Map<String, CamDefenceState>>(emptyMap())

    /**
     * Volatile because the worker thread reads it while the callers of the public methods change
     * it.
     */
    @Volatile private var repoState = STATE_STOPPED

    /**
     * The wrapper locks single calls only, so searches, iteration and remove-then-add sequences
     * also lock on the set itself.
     */
    private val connections = Collections.synchronizedSet(mutableSetOf<Connection>())

    private val connectingDisposable = CompositeDisposable()

    /**
     * Cancels any pending timeout, then records the contact that is in flight. A timer is armed
     * only outside CONNECT_SINGLE, so in single mode a request stays pending until an answer
     * arrives or stopCurrentConnecting or pause is called.
     */
    private fun setConnecting(contact: Contact?) {
        connectingDisposable.clear()

        connecting = contact

        if (connecting != null && repoState != STATE_CONNECT_SINGLE) {
            Completable.complete()
                .delay(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe {
                    // Fires on an io thread after 10 s. Any later setConnecting call has already
                    // disposed this timer through clear(), so it only acts for the contact still
                    // pending.
                    connecting?.let {
                        updateState(it, CamState.STATE_UNAVAILABLE)
                        connecting = null
                    }
                }
                .addTo(connectingDisposable)
        }
    }

    /**
     * Non-null while the worker loop runs, and initThread checks it so a second thread is not
     * started.
     */
    private var workThread : Thread? = null
    /**
     * The contact with a request in flight, or null. The worker sends nothing new while this is
     * set.
     */
    @Volatile private var connecting : Contact? = null

    /**
     * Ensures the receiver is registered and unregistered once per mode change instead of on every
     * call.
     */
    private var subscribedReceiver = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when(intent?.action) {
                "com.valsavo.client.ACK_GET_REMOTE_DEFENCE" -> {
                    val contactId = intent.getStringExtra("contactId")
                    val result = intent.getIntExtra("result", -1)

                    // Matched by contactId, so a broadcast for a camera no longer in the set is
                    // ignored.
                    synchronized(connections) { connections.firstOrNull { it.contact.contactId == contactId } }?.contact?.let { contact ->
                        // 9997: camera answered, 9999: wrong password
                        when (result) {
                            9997 -> updateState(contact, CamState.STATE_CONNECTED)
                            9999 -> updateState(contact, CamState.STATE_WRONG_PASSWORD)
                            else -> updateState(contact, CamState.STATE_UNAVAILABLE)
                        }

                        // Clears the in-flight mark only when the answer is for that camera, so a
                        // late answer from another camera leaves the pending request and its timer
                        // alone.
                        if (this@YooseeConnectionRepository.connecting?.contactId == contactId) {
                            setConnecting(null)
                        }
                    }
                }

                "com.valsavo.client.RET_GET_REMOTE_DEFENCE" -> {
                    val contactId = intent.getStringExtra("contactId")
                    val resultState = intent.getIntExtra("state", 5)

                    synchronized(connections) { connections.firstOrNull { it.contact.contactId == contactId } }?.contact?.let {
                        updateDefenceState (it, resultState)
                    }
                }
            }
        }
    }

    /**
     * STOPPED also empties the set and clears the in-flight mark, while PAUSED keeps the
     * connections so releasePause can resume them. The worker is not stopped here; it exits at its
     * next loop check once repoState is STOPPED.
     */
    private fun setRepoState(state: Int) {
        repoState = state

        when(repoState) {
            STATE_STOPPED -> {
                if (subscribedReceiver) {
                    subscribedReceiver = false
                    unsubscribeReceiver()
                }
                connections.clear()

                setConnecting(null)
            }

            STATE_PAUSED -> {
                if (subscribedReceiver) {
                    subscribedReceiver = false
                    unsubscribeReceiver()
                }
            }

            STATE_CONNECT_ALL,
            STATE_CONNECT_SINGLE -> {
                if (!subscribedReceiver) {
                    subscribedReceiver = true
                    subscribeReceiver()
                }
                // Does nothing if the worker already exists.
                initThread()
            }
        }
    }

    private fun subscribeReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.valsavo.client.ACK_GET_REMOTE_DEFENCE")
        intentFilter.addAction("com.valsavo.client.RET_GET_REMOTE_DEFENCE")
        LocalBroadcastManager.getInstance(ValsavoApplication.context).registerReceiver(receiver, intentFilter)
    }

    private fun unsubscribeReceiver() {
        LocalBroadcastManager.getInstance(ValsavoApplication.context).unregisterReceiver(receiver)
    }

    /**
     * Adds new contacts, using the cached state or else CONNECTING, and drops contacts not listed;
     * then it sets the mode and republishes both relays. For example, [A,B] gives CONNECT_ALL and
     * [A] gives CONNECT_SINGLE. An empty list stops everything and leaves both relays unchanged.
     */
    fun connectToCameras(contacts: List<Contact>) {
        if (contacts.isEmpty()) {
            setRepoState(STATE_STOPPED)
        }
        else {
            synchronized(connections) {
                contacts.forEach {
                    if (!connections.map { it.contact }.contains(it)) {
                        connections.add(Connection(it, cachedStates[it.contactId] ?: CamState.STATE_CONNECTING))
                    }
                }

                connections.removeAll { !contacts.contains(it.contact) }
            }

            setRepoState(if (contacts.size > 1) STATE_CONNECT_ALL else STATE_CONNECT_SINGLE)
            val states = synchronized(connections) {
                // Rebuilt from the current connections, so states of removed contacts are dropped.
                cachedStates.clear()
                cachedStates.putAll(connections.map { Pair(it.contact.contactId, it.state) }.toMap())
                cachedStates.toMap()
            }
            stateRelay.accept(states)
            defenceStateRelay.accept(synchronized(connections) { connections.map{Pair(it.contact.contactId, it.contact.camDefenceState)}.toMap() })
        }
    }

    fun unregisterCameras() {
        MediaPlayer.getInstance().native_p2p_disconnect()
        registered = false
    }

    /**
     * Opens the native p2p session once. If p2p is not loaded, the user is not authorized or there
     * is no active account, it tears down any session instead.
     */
    fun registerCameras() {

        if (!ValsavoApplication.p2pLoaded || !AuthRepository.isAuthorized() ||
            AccountPersist.getInstance().getActiveAccountInfo(ValsavoApplication.context) == null) {
            unregisterCameras()
            return
        }
        if (registered)
            return

        val activeUser = AccountPersist.getInstance().getActiveAccountInfo(
            ValsavoApplication.context)
        val three_number = activeUser.three_number

        val buffer = IntArray(10)
        // parseInt throws NumberFormatException unless three_number is a decimal integer. The id
        // is then sent with its top bit set, and registered becomes true only when the native call
        // returns 1.
        val clientId = Integer.parseInt(three_number)
        registered = MediaPlayer.getInstance().native_p2p_connect(
            clientId or 0x80000000.toInt(),
            886976412, 0, 0,
            activeUser.rCode1, activeUser.rCode2,
            "|p2p1.cloudlinks.cn|p2p3.cloud-links.net|p2p2.cloudlinks.cn|p2p4.cloud-links.net|p2p6.cloudlinks.cn|p2p7.cloudlinks.cn|p2p8.cloudlinks.cn|p2p9.cloudlinks.cn|p2p10.cloudlinks.cn".toByteArray(),
            buffer, 0) == 1
    }

    /**
     * Forgets the cached states and publishes an empty map; each Connection keeps its own state
     * and schedule.
     */
    fun resetStates() {
        val states = synchronized(connections) {
            cachedStates.clear()
            cachedStates.toMap()
        }
        stateRelay.accept(states)
    }

    fun contactUpdated(contact: Contact) {
        // Matches by id rather than by equality, then swaps in the new Contact so later requests
        // use its password and address.
        val connection = synchronized(connections) { connections.firstOrNull { it.contact.id == contact.id } }

        if (connection != null) {
            connection.contact = contact
        }
    }

    /**
     * Resumes with the mode that fits the current number of connections, so an empty set stops
     * everything.
     */
    fun releasePause() {
        setRepoState(when {
            connections.size > 1 -> STATE_CONNECT_ALL
            connections.size == 1 -> STATE_CONNECT_SINGLE
            else -> STATE_STOPPED
        })
    }

    fun pause() {
        setRepoState(STATE_PAUSED)
        // Also cancels the pending timeout, so nothing is marked unavailable while paused.
        setConnecting(null)
    }

    fun stop() {
        setRepoState(STATE_STOPPED)
    }

    fun stopCurrentConnecting() {
        setConnecting(null)
    }

    /**
     * Calls for contacts not in the set are ignored. In CONNECT_ALL the connection is removed and
     * re-added, which moves it to the end of the set's insertion order, so the worker's
     * firstOrNull reaches other due cameras first. The relay is published outside the lock.
     */
    fun updateState (contact : Contact, state : CamState) {
        var update = false

        synchronized(connections) {
            connections.firstOrNull { it.contact == contact }?.let {
                it.state = state
                cachedStates[contact.contactId] = state

                if (repoState == STATE_CONNECT_ALL) {
                    connections.remove(it)
                    connections.add(it)
                }
                update = true
            }
        }

        if (update) {
            stateRelay.accept(synchronized(connections) { cachedStates.toMap() })
        }
    }

    private fun initThread () {
        if (workThread != null) return

        workThread = Thread {
            loop@ while (repoState != STATE_STOPPED) {

                val now = System.currentTimeMillis()

                when (repoState) {
                    STATE_PAUSED -> {
                        Thread.sleep(RETRY_DELAY_MS)
                    }

                    STATE_CONNECT_ALL -> {
                        if (connecting == null) {
                            // Only one request is in flight at a time in this mode, and a camera
                            // is due only when its time is strictly earlier than now.
                            val due = synchronized(connections) { connections.firstOrNull { it.nextStateUpdateTime < now } }
                            if (due != null) {
                                connectIfNeed(due.contact)
                                // Skips the sleep. Because connecting is now set, the next pass
                                // sleeps unless the request failed at once.
                                continue@loop
                            }
                        }

                        Thread.sleep(RETRY_DELAY_MS)
                    }

                    STATE_CONNECT_SINGLE -> {
                        val connection = synchronized(connections) { connections.firstOrNull() } ?: continue@loop

                        // Here the check is <= now, so a connection is also due in the same
                        // millisecond its time is reached.
                        if (connecting == null && connection.nextStateUpdateTime <= now) {
                            connectIfNeed(connection.contact)
                            continue@loop
                        }

                        Thread.sleep(RETRY_DELAY_MS)
                    }

                }
            }
            // Cleared on exit so that a later connect mode starts a new thread.
            workThread = null
        }
        workThread?.start()
    }

    private fun updateDefenceState(contact: Contact, defenceState: Int) {
        // Returns early when the value is unchanged, so subscribers see only real changes.
        if (contact.defenceState == defenceState) return

        contact.defenceState = defenceState

        // The published map is rebuilt from every connection, not just the one that changed.
        defenceStateRelay.accept(synchronized(connections) { connections.map{ Pair(it.contact.contactId, it.contact.camDefenceState)}.toMap() })
    }

    private fun connectIfNeed (contact: Contact) {
        // Marked in flight before the request, so the worker loop does not send another while this
        // one is pending. If the request cannot be sent or throws, the camera is reported
        // unavailable and the mark is released.
        setConnecting(contact)

        try {
            if (ValsavoApplication.p2pLoaded) {
                P2PHandler.getInstance().getDefenceStates(
                    contact.contactId,
                    contact.password, Utils.ipToIntValue(contact.ipadressAddress)
                )
            } else {
                updateState(contact, CamState.STATE_UNAVAILABLE)
                setConnecting(null)
            }
        }
        catch (e : Exception) {
            AndroidUtils.log(e)
            updateState(contact, CamState.STATE_UNAVAILABLE)
            setConnecting(null)
        }
    }
}
