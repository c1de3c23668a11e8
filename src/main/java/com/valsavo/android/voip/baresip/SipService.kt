/*
 * Android service that hosts the native baresip stack. A start intent gathers networks, DNS
 * servers and link addresses, then starts baresip on a new thread; later intents reject calls,
 * stop it or force-stop it. Native code calls back into the @Keep methods, which update UserAgent
 * and Call objects, the shared baresipState and the serviceEvents queue in the companion. Network
 * changes from SipNetworkCallback, the hotspot receiver and the timer tasks all lead to
 * updateNetwork, which diffs link addresses against baresip. Stopping goes through cleanService
 * and a two-stage quitTimer before stopSelf.
 */
package com.valsavo.android.voip.baresip

import android.annotation.SuppressLint
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.net.wifi.WifiManager.WifiLock
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.os.PowerManager.WakeLock
import android.system.OsConstants
import android.util.Log
import android.widget.Toast

import androidx.annotation.Keep

import com.valsavo.android.voip.baresip.Api.account_debug
import com.valsavo.android.voip.baresip.Api.call_peer_uri
import com.valsavo.android.voip.baresip.Api.ua_isregistered
import com.valsavo.android.voip.baresip.Api.ua_register
import com.valsavo.android.voip.baresip.Baresip.baresipState
import com.valsavo.android.voip.baresip.Utils.isHotSpotOn

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.InetAddress
import java.nio.charset.StandardCharsets
import java.util.Timer

/**
 * The managers, locks, receiver and quitTimer are created in onCreate, which runs before
 * onStartCommand, so the lateinit fields are set before any intent is handled.
 */
@SuppressLint("NewApi")
class SipService : Service() {
    private lateinit var pm: PowerManager
    private lateinit var cm: ConnectivityManager
    private lateinit var wm: WifiManager
    @Suppress("ktlint:standard:property-naming")
    private val TAG = "_BaresipService"
    /**
     * Acquired without timeout in onCreate and released only by cleanService.
     */
    private var partialWakeLock: WakeLock? = null
    /**
     * Acquired on an answer intent or an outgoing call, and released once no calls remain; see
     * proximitySensing.
     */
    private var proximityWakeLock: WakeLock? = null
    /**
     * Made non-reference-counted in onCreate, so one release drops it however many acquire calls
     * updateNetwork has made.
     */
    private var wifiLock: WifiLock? = null
    /**
     * Set by cleanService after its first full pass; nothing shown sets it back to false.
     */
    private var isServiceClean = false
    /**
     * Last active network recorded by start or by updateNetwork; a change forces a transport reset
     * even when no address changed.
     */
    private var activeNetwork: Network? = null
    private lateinit var quitTimer: CountDownTimer
    /**
     * Either "initial" or "force"; selects which stage quitTimer's onFinish runs.
     */
    private lateinit var stopState: String
    /**
     * Tracks the last hotspot state seen, so the receiver acts only on transitions.
     */
    private var hotSpotIsEnabled: Boolean = false
    private lateinit var hotSpotReceiver: BroadcastReceiver
    /**
     * Kept current by the network callback and replaced wholesale on start from cm.allNetworks.
     */
    internal var allNetworks: MutableSet<Network> = mutableSetOf()
    /**
     * Address to interface-name map for the hotspot; merged into linkAddresses only while
     * hotSpotIsEnabled.
     */
    internal var hotSpotAddresses: Map<String, String> = mapOf()
    /**
     * Lazy, so the same instance is registered in onCreate and unregistered in cleanService.
     */
    private val callback: SipNetworkCallback by lazy { SipNetworkCallback(this) }

    @Suppress("ktlint:standard:property-naming")
    private fun cleanService() {
        Log.d(TAG, "cleanService")
        if (!isServiceClean) {
            runCatching { unregisterReceiver(hotSpotReceiver) }
            runCatching { cm.unregisterNetworkCallback(callback) }
            // Empties the shared agent list and the UserAgent registry; started fills them again
            // from scratch.
            uas.clear()
            UserAgent.clear()
            partialWakeLock?.let { if (it.isHeld) it.release() }
            proximityWakeLock?.let { if (it.isHeld) it.release() }
            wifiLock?.let { if (it.isHeld) it.release() }
            isServiceClean = true
        }
    }

    /**
     * Native entry point; addrs is the semicolon-joined address and interface list built in
     * onStartCommand.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun baresipStart(path: String, addrs: String, level: Int)

    /**
     * force false is used for the first, graceful stop attempt; true is used for the force stage
     * and for FORCE_STOP.
     */
    @Suppress("KotlinJniMissingFunction")
    private external fun baresipStop(force: Boolean)

    internal fun afMatch(addr: String) = addr.contains(".")

    /**
     * Builds an address to interface-name map from each known network that has both capabilities
     * and link properties. Below API 28 every such network qualifies; from API 28 on it must carry
     * NET_CAPABILITY_FOREGROUND. Only universe-scope addresses with an interface name that pass
     * afMatch are kept. While the hotspot is on, its addresses are merged in last, overwriting any
     * entry for the same address.
     */
    private fun linkAddresses(): Map<String, String> {
        val linkAddresses: MutableMap<String, String> = mutableMapOf()

        for (network in allNetworks) {
            val cap = cm.getNetworkCapabilities(network) ?: continue
            val validApi30 = cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND)
            val validApi28 = Build.VERSION.SDK_INT < Build.VERSION_CODES.P
            if (validApi30 || validApi28) {
                val lp = cm.getLinkProperties(network) ?: continue
                for (la in lp.linkAddresses) {
                    if (la.scope == OsConstants.RT_SCOPE_UNIVERSE &&
                        lp.interfaceName != null &&
                        la.address.hostAddress != null &&
                        afMatch(la.address.hostAddress!!)
                    ) {
                        // A later network reporting the same address overwrites the interface name
                        // recorded for it earlier.
                        linkAddresses[la.address.hostAddress!!] = lp.interfaceName!!
                    }
                }
            }
        }
        if (hotSpotIsEnabled) {
            for ((addr, name) in hotSpotAddresses.entries) {
                if (afMatch(addr)) linkAddresses[addr] = name
            }
        }
        return linkAddresses
    }

    @Suppress("ktlint:standard:property-naming")
    private var linkAddresses: Map<String, String> = mapOf()

    /**
     * Appends to the companion queue; the first log form marks an event added to a queue that was
     * empty.
     */
    private fun postServiceEvent(ev: ServiceEvent) {
        serviceEvents.add(ev)
        if (serviceEvents.size == 1) {
            Log.d(TAG, "Posted service event ${ev.event} at ${ev.timeStamp}")
        } else {
            Log.d(TAG, "Added service event ${ev.event}")
        }
    }

    @SuppressLint("WakelockTimeout")
    private fun proximitySensing(state: Boolean) {
        if (state) {
            proximityWakeLock?.let {
                if (!it.isHeld) {
                    Log.d(TAG, "Acquiring proximity wake lock")
                    it.acquire()
                } else {
                    Log.d(TAG, "Proximity wake lock already acquired")
                }
            }
        } else {
            proximityWakeLock?.let {
                if (it.isHeld) {
                    it.release()
                    Log.d(TAG, "Released proximity wake lock")
                } else {
                    Log.d(TAG, "Proximity wake lock is not held")
                }
            }
        }
    }

    /**
     * Posting to the main looper lets callers on any thread show a toast. It is suppressed
     * whenever a SIP listen address is configured.
     */
    private fun toast(msg: String) {
        // Show the toast only when no listen address is set
        val sip_listen = Baresip.config?.sip_listen
        if (sip_listen == null || sip_listen.isBlank()) {
            val ctx = this
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(ctx.applicationContext, msg, Toast.LENGTH_LONG).show()
            }
        }
    }

    @Suppress(
        "ktlint:standard:property-naming",
        "ktlint:standard:class-naming",
        "ktlint:standard:chain-wrapping",
        "ktlint:standard:discouraged-comment-location",
        "ktlint:standard:comment-wrapping"
    )
    /**
     * Builds an ordered, duplicate-free list: the active network's servers first, then new servers
     * from the other known networks. While running, it returns early unless dynDns is set; before
     * start it always refreshes. A changed list is stored only if baresip is not running or
     * Config.updateDnsServers returns 0, so after a failed push the old list stays and the next
     * call tries again.
     */
    private fun updateDnsServers() {
        if (isServiceRunning && !dynDns) {
            return
        }
        val dnsServers: MutableList<InetAddress> = mutableListOf()
        // Put active network first
        cm.activeNetwork?.let {
            cm.getLinkProperties(it)?.let { lp ->
                dnsServers.addAll(lp.dnsServers)
            }
        }
        // Then add others as alternatives
        for (network in allNetworks) {
            if (network != cm.activeNetwork) {
                val lp = cm.getLinkProperties(network) ?: continue
                for (server in lp.dnsServers) {
                    if (!dnsServers.contains(server)) {
                        dnsServers.add(server)
                    }
                }
            }
        }
        // Store a changed list, passing it to baresip first if the service is running
        if (dnsServers != SipService.dnsServers) {
            if (!isServiceRunning || (Config.updateDnsServers(dnsServers) == 0)) {
                SipService.dnsServers = dnsServers
            } else {
                Log.w(TAG, "Failed to update DNS servers '$dnsServers'")
            }
        }
    }

    internal fun updateNetwork() {
        updateDnsServers()
        var added = 0
        var removed = 0
        val la = linkAddresses()
        Log.d(TAG, "Old/new link addresses $linkAddresses/$la")
        for ((addr, name) in la.entries) {
            if (!linkAddresses.containsKey(addr)) {
                if (Api.net_add_address_ifname(addr, name) != 0) {
                    Log.e(TAG, "Failed to add address: $addr=$name")
                } else {
                    added += 1
                }
            }
        }
        for ((addr, name) in linkAddresses.entries) {
            if (!la.containsKey(addr)) {
                if (Api.net_rm_address(addr) != 0) {
                    Log.e(TAG, "Failed to remove address: $addr=$name")
                } else {
                    removed += 1
                }
            }
        }
        val nw = cm.activeNetwork
        Log.d(TAG, "Added/Removed/Old/New Active = $added/$removed/$activeNetwork/$nw")
        // Also resets when only the active network changed. If every add and remove failed and the
        // active network is the same, the old snapshot stays, and the next call attempts the same
        // diff.
        if (added > 0 || removed > 0 || nw != activeNetwork) {
            Log.d(TAG, "uag_reset_transp")
            linkAddresses = la
            activeNetwork = nw
            Api.uag_reset_transp(true, true)
        }
        Log.d(TAG, "net_debug updateNetwork")
        Api.net_debug()
        Log.d(TAG, "after net_debug updateNetwork")
        // Here activeNetwork always equals nw: either the branch above assigned it, or the
        // condition found the two equal.
        if (activeNetwork != null) {
            cm.getNetworkCapabilities(activeNetwork)?.run {
                if (hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    Log.d(TAG, "Acquiring WiFi Lock")
                    wifiLock!!.acquire()
                    // Returning skips the release below, so the lock stays held while on WiFi.
                    return
                }
            }
        }
        Log.d(TAG, "Releasing WiFi Lock")
        // Reached with no active network, with no capabilities for it, or with a non-WiFi
        // transport.
        wifiLock!!.release()
    }

    @Keep
    fun messageEvent(uap: Long, peerUri: String, cType: String, msg: ByteArray) {
        val ua = UserAgent.ofUap(uap)
        if (ua == null) {
            Log.w(TAG, "messageEvent did not find ua $uap")
            return
        }
        val charset = StandardCharsets.UTF_8
        val text = try {
            msg.toString(charset)
        } catch (e: Exception) {
            val error = "Decoding of message failed using charset $charset from $cType!"
            Log.w(TAG, error)
            error
        }
        Log.d(TAG, "Message event for $uap from $peerUri at ${System.currentTimeMillis()} $text")
        val data = arrayListOf<Any>(uap, peerUri)
        val ev = ServiceEvent("message show", data, System.nanoTime())
        postServiceEvent(ev)
    }

    /**
     * Only logs the response to a sent message.
     */
    @Keep
    fun messageResponse(
        responseCode: Int,
        responseReason: String,
        time: String
    ) {
        Log.d(TAG, "Message response '$responseCode $responseReason' at $time")
    }

    /**
     * Everything onStartCommand, updateNetwork and cleanService rely on is created here: managers,
     * locks, the network callback, the hotspot receiver and quitTimer.
     */
    @SuppressLint("WakelockTimeout")
    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "BaresipService onCreate")
        filesPath = filesDir.absolutePath
        pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        partialWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.example.android:partial_wakelog")
        // Held for the service's lifetime, with no timeout.
        partialWakeLock!!.acquire()
        cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.registerNetworkCallback(
            NetworkRequest.Builder()
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                .build(),
            callback
        )
        wm = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Initial hotspot state; the receiver below reacts only to changes from it.
        hotSpotIsEnabled = isHotSpotOn(wm)
        hotSpotReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Receive HotSpot state change
                if (intent.action == "android.net.wifi.WIFI_AP_STATE_CHANGED") {
                    // A missing extra gives 0, which takes the disabled branch.
                    val state = intent.getIntExtra("wifi_state", 0) % 10
                    // 3 is the enabled hotspot state
                    if (3 == state) {
                        if (hotSpotIsEnabled) {
                            Log.d(TAG, "HotSpot is still enabled")
                        } else {
                            Log.d(TAG, "HotSpot is enabled")
                            hotSpotIsEnabled = true
                            // HotSpotAddressTask runs after one second, reads the hotspot
                            // addresses, adds them to baresip and may schedule a network update.
                            Timer().schedule(HotSpotAddressTask(this@SipService), 1000)
                        }
                    } else {
                        if (!hotSpotIsEnabled) {
                            Log.d(TAG, "HotSpot is still disabled")
                        } else {
                            // On disable, the hotspot addresses are removed from baresip directly
                            // and the map is cleared. updateNetwork then finds them missing from
                            // the fresh map and issues its own removal for any still in the
                            // snapshot. With an empty map, no update runs.
                            Log.d(TAG, "HotSpot is disabled")
                            hotSpotIsEnabled = false
                            if (hotSpotAddresses.isNotEmpty()) {
                                for ((addr, _) in hotSpotAddresses.entries) {
                                    if (Api.net_rm_address(addr) != 0) {
                                        Log.e(TAG, "Failed to remove address $addr")
                                    }
                                }
                                hotSpotAddresses = mapOf()
                                updateNetwork()
                            }
                        }
                    }
                }
            }
        }
        registerReceiver(hotSpotReceiver, IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED"))
        proximityWakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "com.example.android:proximity_wakelog")
        wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "EXAMPLE")
        // updateNetwork may call acquire many times; being non-counted, a single release frees the
        // lock.
        wifiLock!!.setReferenceCounted(false)
        stopState = "initial"
        // Five-second countdown with one-second ticks, started by a graceful stop. A stopped
        // callback cancels it. If it expires in the initial stage, baresip is force-stopped and
        // the countdown restarts in the force stage. When that also expires, the service cleans
        // up, clears the running flag, posts "stopped" and calls stopSelf.
        quitTimer =
            object : CountDownTimer(5000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    Log.d(TAG, "Seconds remaining: ${millisUntilFinished / 1000}")
                }

                override fun onFinish() {
                    if (stopState == "initial") {
                        Log.d(TAG, "quitTimer onFinish initial")
                        if (isServiceRunning) {
                            baresipStop(true)
                        }
                        stopState = "force"
                        // Restarting from inside onFinish reuses the same timer for the second
                        // stage.
                        quitTimer.start()
                    } else if (stopState == "force") {
                        Log.d(TAG, "quitTimer onFinish force")
                        cleanService()
                        isServiceRunning = false
                        postServiceEvent(ServiceEvent("stopped", arrayListOf(""), System.nanoTime()))
                        stopSelf()
                    }
                }
            }
    }

    /**
     * cleanService does nothing if it already ran; ServiceClosed is published to the shared state
     * either way.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy at Baresip Service")
        cleanService()
        Baresip.baresipState.value = BaresipState.ServiceClosed
    }

    /**
     * Started-only service; binding returns no interface.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * A null intent or a missing action is handled as Start, and every path returns START_STICKY.
     */
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        val action = intent?.action ?: "Start"
        Log.d(TAG, "Received onStartCommand action $action")
        when (action) {
            INTENT_START -> {
                // Replaces the callback-maintained set with all current networks, so the first
                // scan sees every one of them.
                allNetworks = cm.allNetworks.toMutableSet()
                // On a first start isServiceRunning is still false, so the DNS list is refreshed
                // whatever dynDns says.
                updateDnsServers()
                Config.initialize(this@SipService.applicationContext)
                Config.save()
                hotSpotAddresses = Utils.hotSpotAddresses()
                linkAddresses = linkAddresses()
                var addrs = ""
                for ((addr, name) in linkAddresses.entries) {
                    addrs += ";$addr;$name"
                }
                Log.i(TAG, "Link addresses: $addrs")
                activeNetwork = cm.activeNetwork
                Log.i(TAG, "Active network: $activeNetwork")
                // Start baresip in another thread
                Thread {
                    // The running flag is set right after the thread is launched, before baresip
                    // reports started.
                    baresipStart(filesPath, addrs.removePrefix(";"), logLevel)
                }.start()
                isServiceRunning = true
                Log.d(TAG, "onStartCommand - done")
            }
            INTENT_REJECT -> {
                val intCallp = intent!!.getLongExtra("callp", 0)
                val call = Call.ofCallp(intCallp)
                if (call == null) {
                    Log.w(TAG, "onStartCommand did not find call $intCallp")
                    return START_STICKY
                } else {
                    val peerUri = call.peerUri
                    Log.d(TAG, "Aor ${call.ua.account.aor} rejected incoming call $intCallp from $peerUri")
                    // The call is marked rejected before baresip is asked to hang up with status
                    // 486 and reason "Rejected".
                    call.rejected = true
                    Api.ua_hangup(call.ua.uap, intCallp, 486, "Rejected")
                }
            }
            INTENT_STOP -> {
                Log.d(TAG, "onStartCommand Stop")
                // Cleans up at once. If baresip is running, it asks for a graceful stop and starts
                // quitTimer in the stage stopState currently holds.
                cleanService()
                if (isServiceRunning) {
                    baresipStop(false)
                    quitTimer.start()
                }
            }
            INTENT_FORCE_STOP -> {
                Log.d(TAG, "onStartCommand FORCE_STOP")
                // Stops baresip forcibly and ends the service without waiting for the stopped
                // callback; when not running, only cleanup happens.
                cleanService()
                if (isServiceRunning) {
                    baresipStop(true)
                    isServiceRunning = false
                    stopSelf()
                }
            }
            INTENT_ANSWER -> {
                // The answer intent only turns on proximity sensing here.
                proximitySensing(true)
            }
        }
        return START_STICKY
    }

    @Keep
    fun started() {
        Log.d(TAG, "Received 'started' from baresip")
        Log.d(TAG, "updateDnsServers $dnsServers")
        updateNetwork()
        // While running without dynDns, updateDnsServers returns early, so this call is what hands
        // baresip the list stored before start.
        Config.updateDnsServers(dnsServers)
        Log.d(TAG, "started net_debug")
        Api.net_debug()
        Log.d(TAG, "after started net_debug")
        postServiceEvent(ServiceEvent("started", arrayListOf(callActionUri), System.nanoTime()))
        callActionUri = ""
        Log.d(TAG, "Battery optimizations are ignored: ${pm.isIgnoringBatteryOptimizations(applicationContext.packageName)}")
        Log.d(TAG, "Partial wake lock/wifi lock is held: ${partialWakeLock!!.isHeld}/${wifiLock!!.isHeld}")
        // Clearing before the adds means each start begins with an empty agent list.
        uas.clear()
        UserAgent.clear()
        // Add a local user agent when a listen address is set
        if (Baresip.config?.sip_listen?.run {
                isNotBlank()
            } == true
        ) {
            Baresip.addLocalUA()
        }
        Baresip.addUA()
    }

    @Keep
    fun stopped(error: String) {
        Log.d(TAG, "Received 'stopped' from baresip with start error '$error'")
        quitTimer.cancel()
        cleanService()
        isServiceRunning = false
        postServiceEvent(ServiceEvent("stopped", arrayListOf(error), System.nanoTime()))
        stopSelf()
    }

    // Events from baresip
    @Keep
    fun uaEvent(
        event: String,
        uap: Long,
        callp: Long
    ) {
        // ev starts as the raw event and may be rewritten to "call update"; whatever value it ends
        // with is posted at the end unless a branch returns first.
        var ev = event
        // Events arriving after the running flag is cleared are dropped, create included.
        if (!isServiceRunning) return
        // Comma-separated: field 0 is the event name and later fields are its arguments, e.g.
        // "registering failed,Invalid argument".
        val evt = ev.split(",")
        // Builds and stores the agent, then registers it unless already registered, provided
        // authUser is non-empty or authPass is not "none". Nothing is posted for create.
        if (evt[0] == "create") {
            Log.d(TAG, "Handling event ev[0] == \"create\"")
            val ua = UserAgent(uap)
            ua.add()
            if (ua.account.authUser != "" || ua.account.authPass != "none") {
                if (!ua_isregistered(uap)) {
                    Log.d(TAG, "ua_register $uap")
                    ua_register(uap)
                } else {
                    Log.d(TAG, "ua_register is registered $uap")
                }
            }
            return
        }
        // Find connecting ua
        val ua = UserAgent.ofUap(uap)
        val aor = ua?.account?.aor
        Log.d(TAG, "Handling event $event for $uap / $callp / $aor")
        // Events for unknown agents are dropped, except snapshot. Its field 2 is a file path: a
        // non-empty file is read through BitmapFactory, an IOException is only logged, and the
        // file is deleted in every case.
        if (ua == null) {
            if (evt[0] == "snapshot") {
                val snapFile = File(evt[2])
                if (snapFile.length() > 0) {
                    val snapshotName = evt[2].split("/").last()
                    try {
                        FileInputStream(snapFile).use { inputStream ->
                            BitmapFactory.decodeStream(inputStream)
                        }
                        Log.d(TAG, "Saved snapshot $snapshotName")
                    } catch (e: IOException) {
                        Log.d(TAG, "Failed to save snapshot $snapshotName")
                    }
                }
                snapFile.delete()
            } else {
                Log.w(TAG, "uaEvent did not find ua $uap")
            }
            return
        }
        var call = Call.ofCallp(callp)
        // A nonzero callp without a Call object continues only for call incoming and call closed.
        // A callp of 0 continues with call null, so the branches using call!! need a Call for
        // callp.
        if (call == null && callp != 0L) {
            if (evt[0] !in listOf("call incoming", "call closed")) {
                Log.w(TAG, "uaEvent $ev did not find call $callp")
                return
            }
        }
        // Check aor is found in the uas
        val uaNum = uas.size
        // Every uas entry with the event's AoR runs the handler. The event is still posted after
        // the loop when no entry matches.
        loop@ for (i in 0 until uaNum) {
            if (uas[i].account.aor == aor) {
                Log.d(TAG, "Found AoR at index $i")
                when (evt[0]) {
                    "registering" -> {
                        Log.d(TAG, "uaEvent ev[0] REGISTERING $event")
                        baresipState.value = BaresipState.Registering
                    }
                    "registered" -> {
                        Log.d(TAG, "uaEvent ev[0] REGISTERED")
                        baresipState.value = BaresipState.Registered
                    }
                    "registering failed" -> {
                        // Field 1 carries the error, and "Invalid argument" is reported as a DNS
                        // lookup failure. Example: "registering failed,timeout" toasts
                        // "Registering of <aor> failed. : timeout". With logLevel 0 the account is
                        // also dumped, and any exception from that is ignored.
                        baresipState.value = BaresipState.RegisteringFailed
                        var txt = ""
                        if (evt.size > 1) {
                            val error = evt[1]
                            txt = if (error == "Invalid argument") ": DNS lookup failed" else ": $error"
                        }
                        toast("Registering of $aor failed. $txt")
                        Log.d(TAG, "uaEvent ev[0] $aor REGISTERING_FAILED $event - $txt")
                        @Suppress("KotlinConstantConditions")
                        if (logLevel == 0) {
                            runCatching { account_debug(ua.account.accp) }
                        }
                    }
                    "unregistering" -> {
                        Log.d(TAG, "uaEvent ev[0] UNREGISTERING")
                        baresipState.value = BaresipState.Unregistering
                    }
                    "call incoming" -> {
                        // Creates and stores the inbound Call with status incoming, then returns
                        // so no generic event is posted.
                        val peerUri = evt[1]
                        Log.d(TAG, "Incoming call $uap/$callp/$peerUri")
                        val call = Call(callp, ua, peerUri, "in", "incoming")
                        call.add()
                        baresipState.value = BaresipState.CallIncoming
                        return
                    }
                    "call outgoing" -> {
                        Log.d(TAG, "uaEvent call outgoing")
                        // A transferring call leaves the loop and the generic event is posted;
                        // otherwise proximity sensing starts and nothing is posted.
                        if (call!!.status == "transferring") {
                            break@loop
                        }
                        proximitySensing(true)
                        return
                    }
                    "call progress" -> {
                        Log.d(TAG, "uaEvent call progress")
                    }
                    "call ringing" -> {
                        baresipState.value = BaresipState.CallRinging
                        Log.d(TAG, "Setting status to call ringing")
                    }
                    "call answered" -> {
                        Log.d(TAG, "uaEvent call answered")
                        // Only an incoming call moves to answered; other statuses are kept.
                        if (call!!.status == "incoming") {
                            call.status = "answered"
                        }
                        baresipState.value = BaresipState.CallAnswered
                    }
                    "remote call answered" -> {
                        Log.d(TAG, "uaEvent remote call answered")
                        // Posted as call update instead of the original event.
                        ev = "call update"
                    }
                    "remote call offered" -> {
                        Log.d(TAG, "uaEvent remote call offered")
                        // Fields 1 to 5 are the audio flag, video flag, previous video mode, video
                        // mode bits and a hold code. Codes 0 or 1 mark the call held, 2 or 3 clear
                        // it, and others leave held unchanged.
                        val audioRemoteOn = if (evt[1] == "1") true else false
                        val videoRemoteOn = if (evt[2] == "1") true else false
                        val previousCallVideoMode = evt[3].toInt()
                        val videoCallVideoModeBits = evt[4].toInt()
                        val srefer = evt[5]
                        when (srefer) {
                            "0", "1" -> {
                                call!!.held = true
                            }
                            "2", "3" -> {
                                call!!.held = false
                            }
                        }
                        // A call that is not connected posts nothing.
                        if (call!!.status != "connected") return
                        // Only bit 0 of the mode bits is used. Example: bits 3, previous mode 0,
                        // audio off and video on give mode 1, which differs from 0, so a call
                        // video request is posted instead of a call update.
                        val videoCallVideoModeDec = videoCallVideoModeBits and 1
                        // Request video only when the remote turns on video alone with a new mode
                        if (!audioRemoteOn && videoRemoteOn && videoCallVideoModeDec != 0 && previousCallVideoMode != videoCallVideoModeDec) {
                            val data = arrayListOf<Any>(uap, callp, videoCallVideoModeDec)
                            val evn = ServiceEvent("call video request", data, System.nanoTime())
                            postServiceEvent(evn)
                            return
                        } else {
                            ev = "call update"
                        }
                    }
                    "call update" -> {
                        Log.d(TAG, "uaEvent call update")
                        // A field 1 of 0 or 1 marks the call held, and any other value clears it;
                        // a call that is not connected posts nothing.
                        val audioCallVideoModeEvent = evt[1].toInt()
                        call!!.held = (audioCallVideoModeEvent == 0 || audioCallVideoModeEvent == 1)
                        if (call.status != "connected") return
                    }
                    "call established" -> {
                        // Marks the call connected, not on hold and established, then publishes
                        // CallEstablished; an unknown call is logged and nothing is posted.
                        Log.d(TAG, "AoR $aor call $callp established")
                        call?.status = "connected"
                        call?.onhold = false
                        call?.established = true
                        if (call == null) {
                            Log.w(TAG, "Established call $callp not found")
                            return
                        }
                        if (call.dir == "out") {
                            Log.d(TAG, "Outbound call $callp established")
                            call.status = "connected"
                            call.onhold = false
                        } else {
                            Log.d(TAG, "Inbound call $callp established")
                            call.status = "connected"
                        }
                        baresipState.value = BaresipState.CallEstablished
                    }
                    "call verify" -> {
                        if (call == null) {
                            Log.d(TAG, "Call $callp to be verified is not found")
                            return
                        } else {
                            baresipState.value = BaresipState.CallVerify
                        }
                    }
                    "call verified" -> {
                        if (call == null) {
                            Log.d(TAG, "Call $callp that is verified is not found")
                            return
                        } else {
                            // Field 1 of call verified is stored as the call's zid.
                            call.zid = evt[1]
                            baresipState.value = BaresipState.CallVerified
                        }
                    }
                    "call secure" -> {
                        Log.d(TAG, "uaEvent call secure")
                    }
                    "call redirect" -> {
                        baresipState.value = BaresipState.Redirect
                    }
                    "call rejected" -> {
                        Log.d(TAG, "uaEvent call rejected")
                    }
                    "call closed" -> {
                        // Unlinks the call from any paired new or on-hold call in both directions,
                        // clears the on-hold call's referTo, then removes the call. Proximity
                        // sensing stops once no calls remain.
                        if (call == null) {
                            Log.w(TAG, "Call $callp that is closed is not found")
                            return
                        }
                        call.established = false
                        if (call.dir == "in") {
                            Log.d(TAG, "Removing inbound call $uap/$callp/${call.peerUri}")
                        } else {
                            Log.d(TAG, "Removing outgoing call $uap/$callp/${call.peerUri}")
                        }
                        baresipState.value = BaresipState.CallClosed
                        Log.d(TAG, "AoR $aor call $callp is closed")
                        // Detach any new call linked to this call
                        call.newCall?.let {
                            it.onHoldCall = null
                            call.newCall = null
                        }
                        // Detach any on-hold call linked to this call
                        call.onHoldCall?.let {
                            it.newCall = null
                            it.referTo = ""
                            call.onHoldCall = null
                        }
                        call.remove()
                        if (Call.calls().size == 0) {
                            proximitySensing(false)
                        }
                        // Field 1 is closing info, read only when non-empty and the agent has no
                        // calls left. Text starting with a digit, e.g. "486 Busy Here", toasts a
                        // failure; other text is only logged.
                        val info = evt[1].trim()
                        if (info != "" && ua.calls().isEmpty()) {
                            if (info[0].isDigit()) {
                                Log.d(TAG, "Call is failsed: $callp is closed $info")
                                toast("Call failed: $info")
                            } else {
                                Log.d(TAG, "Call is closed: $callp ${call_peer_uri(callp)}: $info")
                            }
                        }
                    }
                    "call transfer" -> {
                        Log.d(TAG, "uaEvent call transfer")
                    }
                    "transfer failed" -> {
                        Log.d(TAG, "AoR $aor call $callp transfer failed: ${evt[1]}")
                        // Clears referTo and toasts the trimmed reason from field 1.
                        call!!.referTo = ""
                        toast("transfer failed: ${evt[1].trim()}")
                    }
                }
            }
        }
        // Posts the possibly rewritten ev with uap and callp for every event not returned from
        // above, including ones whose AoR matched no agent.
        postServiceEvent(ServiceEvent(ev, arrayListOf(uap, callp), System.nanoTime()))
    }

    /**
     * Class-level state shared by the service, its callbacks and tasks, lasting across service
     * instances.
     */
    companion object {
        /**
         * Set on start and cleared on the stop paths; it gates DNS refreshes, network updates from
         * the callback and uaEvent handling.
         */
        var isServiceRunning = false
        /**
         * Last DNS list accepted, compared by equality to detect changes.
         */
        var dnsServers: List<InetAddress> = listOf()
        /**
         * When false, DNS is not refreshed while baresip is running.
         */
        var dynDns: Boolean = false
        var logLevel: Int = 0
        var filesPath = ""
        var libraryLoaded = false
        /**
         * Sent with the started event and then reset to empty.
         */
        var callActionUri = ""
        /**
         * 1500 below API 31, otherwise 500.
         */
        var audioDelay: Long = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) 1500 else 500
        val uas: ArrayList<UserAgent> = arrayListOf()
        val calls: ArrayList<Call> = arrayListOf()
        /**
         * Queue appended by postServiceEvent.
         */
        val serviceEvents = mutableListOf<ServiceEvent>()
        // Baresip call states
        const val CALL_REDIRECT = "call redirect"
        const val CALL_INCOMING = "call incoming"
        const val CALL_ANSWERED = "call answered"
        const val CALL_ESTABLISHED = "call established"
        const val CALL_CLOSED = "call closed"
        const val CALL_VERIFY = "call verify"
        const val CALL_VERIFIED = "call verified"
        const val CALL_RINGING = "call ringing"
        const val REGISTERING = "registering"
        const val REGISTERED = "registered"
        const val REGISTERING_FAILED = "registering failed"
        const val UNREGISTERING = "unregistering"
        const val CALL_STATUS_HANGUP = "Hangup"
        const val CONNECTED_STATUS = "connected"
        /**
         * Intent actions matched in onStartCommand; Start is also the fallback for a null intent
         * or action.
         */
        const val INTENT_START = "Start"
        const val INTENT_REJECT = "Call_Reject"
        const val INTENT_STOP = "Stop"
        const val INTENT_FORCE_STOP = "FORCE_STOP"
        const val INTENT_ANSWER = "Call_Answer"
    }
}
