/*
 * A singleton that loads the native baresip library once and turns app requests into native API
 * calls or into intents handled by SipService. init must run first: it stores the config that
 * isInitialized checks and most public methods guard with checkInitialized, points SipService at
 * the files directory, and rewrites and saves the native config. addAccount writes one account
 * line to the accounts file, addUA later reads it back and allocates a user agent, and callTo
 * builds a URI and places the call on the last user agent. Call controls act on the first entry of
 * SipService.calls, and state is published through baresipState.
 */
package com.valsavo.android.voip.baresip

import android.content.Context
import android.content.Intent
import android.util.Log
import com.valsavo.android.voip.baresip.callquality.CallQuality
import com.valsavo.android.voip.baresip.callquality.CallQualityRepository
import java.net.InetAddress
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

object Baresip {

    val isServiceRunning: Boolean get() = SipService.isServiceRunning

    val state: Flow<BaresipState> get() = baresipState

    val currentCallQuality: Flow<CallQuality> get() = CallQualityRepository.getCurrentCallQuality()

    // Polls the native layer every 200 ms until a call with video appears
    val hasVideo: Flow<Boolean> = flow {
        // Each poll result is emitted; the first true is emitted and then the flow completes, so
        // collectors see some false values, then one true, then completion. hasVideoNative calls
        // checkInitialized, so collecting before init throws.
        while (true) {
            hasVideoNative().also {
                emit(it)
                if (it) return@flow
            }
            delay(200)
        }
    }

    /**
     * Stays null until init; isInitialized and getContextOrThrow both read it.
     */
    internal var config: BaresipConfig? = null

    internal val baresipState: MutableStateFlow<BaresipState> =
        MutableStateFlow(BaresipState.Unknown)

    /**
     * Runs on first access to the object; the SipService.libraryLoaded flag is checked and set so
     * the library is loaded here only while that flag is still false.
     */
    init {
        if (!SipService.libraryLoaded) {
            android.util.Log.d("_BaresipService", "Loading baresip library")
            System.loadLibrary("baresip_shared")
            SipService.libraryLoaded = true
        }
    }

    private fun call(ua: UserAgent, uri: String): Boolean {

        android.util.Log.d("_BaresipService", "Baresip call $ua $uri")

        // Any earlier call is torn down before a new one is placed. runCatching sits inside the
        // loop, so one failing call does not stop the rest; the loop runs over a copy, as remove()
        // takes the call out of SipService.calls.
        Call.calls().forEach { call: Call ->
            runCatching {
                call.remove()
                call.destroy()
            }
        }

        // A zero pointer means allocation failed and leads straight to the error log and false.
        val callp = ua.callAlloc(0, 1)

        if (callp != 0L) {

            android.util.Log.d("_BaresipService", "Adding outgoing call ${ua.uap}/$callp/$uri")

            val call = Call(callp, ua, uri, "out", "outgoing")
            // A zero return means success; only then is the call added to the list and connected.
            // If connect fails the call was already added, so it is removed and destroyed; if
            // setMediaDirection fails it was never added, so it is only destroyed.
            if (call.setMediaDirection(3, 1) == 0) {
                call.add()
                if (call.connect(uri)) return true else {
                    android.util.Log.w("_BaresipService", "call_connect $callp failed")
                    call.remove()
                    call.destroy()
                }
            } else {
                android.util.Log.w("_BaresipService", "Call $callp setMedia[Answer]Direction failed")
                call.destroy()
            }
        } else android.util.Log.e("_BaresipService", "ua_call_alloc ${ua.uap}/$uri failed")

        return false
    }

    private fun checkInitialized() {
        if (!isInitialized()) throw IllegalStateException("Baresip should be initialized first")
    }

    /**
     * Throws when init has not run, since config and its context are both null then.
     */
    private fun getContextOrThrow(): Context = config?.context
        ?: throw IllegalStateException("Context shouldn't be null")

    fun addAccount(login: String, password: String, server: String) {
        checkInitialized()

        android.util.Log.d("_BaresipService", "Baresip addAccount $login $server")


        val transport = config?.protocol

        val turn = config?.turnServer
        val turnPort = config?.turnPort
        val turnUser = config?.turnUser
        val turnPass = config?.turnPassword

        val filePath = "${getContextOrThrow().filesDir.absolutePath}/accounts"

        android.util.Log.d("_BaresipService", "putFileContents Account $filePath")

        // A non-blank hard_proxy wins over the server argument and forces TCP regardless of the
        // configured protocol.
        var account = if (!config?.hard_proxy.isNullOrBlank()) {
            "<sip:$login@${config?.hard_proxy};transport=tcp>"
        } else {
            val hostName = server.substringBefore(":")
            // For "pbx:5061" this gives hostName "pbx" and port ":5061"; for "pbx" the port is
            // empty, so no colon is appended.
            val port = server.substringAfter(":", "").let { if (it.isEmpty()) "" else ":$it" }

            // Name resolution failures are swallowed, and the line below then falls back to the
            // server text exactly as passed in.
            val ip : String? = runCatching { InetAddress.getByName(hostName).hostAddress }.getOrNull()

            if (ip != null){
                "<sip:$login@${ip}${port};transport=$transport>"
            }else{
                "<sip:$login@${server};transport=$transport>"
            }
        }
        // The line is built up from scratch on each call, so parameters from earlier calls do not
        // accumulate.
        account += ";auth_pass=\"$password\""

        if (turn !== null) {
            account += ";medianat=turn;stunserver=\"turn:$turn:$turnPort\""
        }
        if (turnUser !== null) {
            account += ";stunuser=\"$turnUser\""
        }
        if (turnPass !== null) {
            account += ";stunpass=\"$turnPass\""
        }

        account += ";video_codecs=h264"
        account += ";audio_codecs=pcma,pcmu"

        // Outbound resolves the host again and, when it resolves, puts the resolved IP and the
        // text after the colon into the outbound URI.
        if (config?.outboundUse == true) {
            val hostName = server.substringBefore(":")
            val port = server.substringAfter(":")

            val ip : String? = runCatching { InetAddress.getByName(hostName).hostAddress }.getOrNull()

            android.util.Log.d("_BaresipService", "Use outbound")
            if (ip != null){
                account += ";sipnat=outbound;outbound=\"sip:$login@${ip}:${port};transport=$transport\""
                android.util.Log.d("_BaresipService",";sipnat=outbound;outbound=\"sip:$login@${ip}:${port};transport=$transport\"")
            }else{
                account += ";sipnat=outbound;outbound=\"sip:$login@$server;transport=$transport\""
                android.util.Log.d("_BaresipService",";sipnat=outbound;outbound=\"sip:$login@$server;transport=$transport\"")
            }

        }

        // The trailing newline ends the account line, the form addUA later reads back.
        account += ";answermode=auto;sip_autoanswer=yes;ptime=20;call_transfer=no;mwi=no\n"

        // Written under SipService.filesPath, which init set to the same filesDir path held in
        // filePath, so the read-back below sees this file.
        Utils.putFileContents("${SipService.filesPath}/accounts", account.encodeToByteArray())
        // The read-back and log happen only at log level 0.
        if(SipService.logLevel == 0){
            // Passwords are masked before the account line is logged
            val logged = String(Utils.getFileContents(filePath)!!, StandardCharsets.ISO_8859_1)
                .replace(Regex("(auth_pass|stunpass)=\"[^\"]*\""), "$1=\"***\"")
            android.util.Log.d("_BaresipService", "Baresip addAccount $logged")
        }
    }

    fun addLocalUA() {
        // Allocates straight from an inline loopback account line, without checkInitialized and
        // without touching the accounts file.
        UserAgent.uaAlloc("<sip:@127.0.0.1:5060;transport=udp>;auth_pass=none;call_transfer=no;mwi=no;video_codecs=h264;audio_codecs=pcma,pcmu;regint=0\n")
    }

    fun addUA() {
        checkInitialized()

        val filePath = "${getContextOrThrow().filesDir.absolutePath}/accounts"

        // The !! throws a NullPointerException if getFileContents returns null.
        val account = Utils.getFileContents(filePath)!!.toString(Charsets.UTF_8)

        // A file without a SIP address, for example an empty one, allocates nothing.
        if (account.contains("<sip:")) {
            UserAgent.uaAlloc(account)
        }
    }

    fun answerIncoming() {
        checkInitialized()
        val context = getContextOrThrow()
        // Only the first call is answered; with no calls the method returns quietly.
        val call = SipService.calls.firstOrNull() ?: return

        val ua = call.ua
        Log.d("_BaresipService", "AoR ${ua.account.aor} answering video call ${call.callp}")
        call.setMediaDirection(3, 1)

        Log.d("_BaresipService", "AoR ${ua.account.aor} answering call from")
        // The native answer is sent first, then the intent passes the same uap and callp to
        // SipService.
        Api.ua_answer(ua.uap, call.callp, 1)

        Intent(context, SipService::class.java).run {
            action = "Call_Answer"
            putExtra("uap", ua.uap)
            putExtra("callp", call.callp)
            context.startService(this)
        }
    }

    fun audio_start() {
        // With no active call this is a no-op; unlike most methods it does not call
        // checkInitialized.
        if (SipService.calls.isEmpty()) return

        android.util.Log.d("_BaresipService", "Baresip audio_start")
        Api.audio_start()
    }


    fun audio_stop() {
        if (SipService.calls.isEmpty()) return
        android.util.Log.d("_BaresipService", "Baresip audio_stop")
        Api.audio_stop()
    }

    fun callTo(callId: String, proxy: String): Boolean {
        checkInitialized()
        if (SipService.uas.isEmpty()) return false
        // The last user agent in the list is used; with an empty list the method returns false
        // above.
        val ua = SipService.uas.last()
        // Falls back to udp here, whereas addAccount uses the protocol as configured.
        val transport = config?.protocol ?: "udp"

        val uri = if (!config?.hard_proxy.isNullOrBlank()) {
            "sip:$callId@${config?.hard_proxy};transport=tcp"
        } else {
            val hostName = proxy.substringBefore(":")
            val port = proxy.substringAfter(":")

            val ip : String? = runCatching { InetAddress.getByName(hostName).hostAddress }.getOrNull()

            if (ip != null){
                "sip:$callId@${ip}:${port};transport=$transport"
            }else{
                "sip:$callId@${proxy};transport=$transport"
            }
        }

        android.util.Log.d("_BaresipService", "Baresip callTo $callId $proxy $uri")

        return call(ua, uri)
    }

    fun forceStopService() {
        checkInitialized()
        android.util.Log.d("_BaresipService", "Baresip stopService")
        val context = getContextOrThrow()
        val stopIntent = Intent(context, SipService::class.java)
        // The intent is sent only while the service runs, since startService on a stopped service
        // would start it just to be stopped.
        if (SipService.isServiceRunning) {
            stopIntent.action = "FORCE_STOP"
            context.startService(stopIntent)
        }
    }

    fun hangUp() {
        checkInitialized()

        val call = SipService.calls.firstOrNull() ?: return

        val uap = call.ua.uap
        val callp = call.callp

        android.util.Log.d("_BaresipService", "Baresip call hangUp")
        // The first call is hung up outside runCatching; the remaining calls are hung up with the
        // first call's uap, and any failure among them is swallowed.
        Api.ua_hangup(uap, callp, 0, "")

        runCatching {
            SipService.calls.drop(1).forEach {
                Api.ua_hangup(uap, it.callp, 0, "")
            }
        }
    }

    fun hasVideoNative(): Boolean {
        checkInitialized()
        // True if any current call reports video.
        return Call.calls().any { it.hasVideo() }
    }

    fun init(baresipConfig: BaresipConfig) {
        android.util.Log.d("_BaresipService", "Baresip init")
        // Assigned first because getContextOrThrow reads config.
        config = baresipConfig

        val context = getContextOrThrow()

        SipService.filesPath = context.filesDir.absolutePath
        // Config must be initialized before any replaceVariable, addVariable or removeVariable
        // below.
        Config.initialize(context)

        Config.replaceVariable("log_level", baresipConfig.logLevel.toString())
        SipService.logLevel = baresipConfig.logLevel

        baresipConfig.jitter_buffer_delay?.let {
            Config.replaceVariable(
                "jitter_buffer_delay",
                it
            )
        }
        baresipConfig.audio_buffer?.let {
            Config.replaceVariable(
                "audio_buffer",
                it
            )
        }
        baresipConfig.audio_level?.let {
            if (it) {
                Config.replaceVariable("audio_level", "yes")
            }else{
                Config.replaceVariable("audio_level", "no")
            }
        }
        baresipConfig.audio_buffer_mode_is_adaptive?.let {
            if (it) {
                Config.replaceVariable("audio_buffer_mode", "adaptive")
            }else{
                Config.replaceVariable("audio_buffer_mode", "fixed")
            }
        }
        baresipConfig.jitter_buffer_type_is_adaptive?.let {
            if (it) {
                Config.replaceVariable("jitter_buffer_type", "adaptive")
            }else{
                Config.replaceVariable("jitter_buffer_type", "fixed")
            }
        }

        // A trimmed value that is empty or passes checkIpPort replaces sip_listen and also sets
        // avcodec_profile_level_id; any other value leaves both untouched. When sip_listen is
        // null, only avcodec_profile_level_id is removed.
        baresipConfig.sip_listen?.let {
            var value = it.trim()
            if (value == "" || Utils.checkIpPort(value)) {
                Config.removeVariable("sip_listen")
                Config.addVariable("sip_listen", value)

                value = "42e015"
                Config.removeVariable("avcodec_profile_level_id")
                Config.addVariable("avcodec_profile_level_id", value)
            }
        } ?: run {
            Config.removeVariable("avcodec_profile_level_id")
        }
        // Removing before adding keeps a single net_interface entry.
        baresipConfig.net_interface?.let {
            Config.removeVariable("net_interface")
            Config.addVariable("net_interface", it)
        }

        // All edits above are saved once here.
        Config.save()
    }

    fun mute() {
        if (SipService.calls.isEmpty()) return
        android.util.Log.d("_BaresipService", "Baresip calls_mute")
        Api.calls_mute(true)
    }

    /**
     * Takes the native user agent pointer directly.
     */
    fun registerUA(ua: Long) {
        checkInitialized()

        android.util.Log.d("_BaresipService", "Baresip registerUA $ua")

        Api.ua_register(ua)
    }

    fun rejectIncoming() {
        checkInitialized()
        val context = getContextOrThrow()
        val call = SipService.calls.firstOrNull() ?: return
        // The rejection itself is carried out by SipService through this intent, unlike
        // answerIncoming, which calls the native answer here.
        Intent(context, SipService::class.java).run {
            action = "Call_Reject"
            putExtra("callp", call.callp)
            context.startService(this)
        }
    }

    fun setDtmfMode(dtmfMode: Api.DTMFMODE) {
        checkInitialized()
        val call = SipService.calls.firstOrNull() ?: return

        val ua = call.ua

        // The native setter is called only when the mode differs; on success the stored mode is
        // read back from native code, not copied from the argument.
        if (dtmfMode.mode != ua.account.dtmfMode) {
            if (Api.account_set_dtmfmode(ua.account.accp, dtmfMode.mode) == 0) {
                ua.account.dtmfMode = Api.account_dtmfmode(ua.account.accp)
                android.util.Log.d("_BaresipService", "New dtmfmode is " + ua.account.dtmfMode)
            } else {
                android.util.Log.e("_BaresipService", "Setting of dtmfmode $dtmfMode failed")
            }
        }
    }

    fun startService() {
        checkInitialized()
        android.util.Log.d("_BaresipService", "Baresip startService")
        val context = getContextOrThrow()

        Intent(context, SipService::class.java).run {
            action = "Start"
            context.startService(this)
        }
    }

    fun stopService() {
        checkInitialized()
        android.util.Log.d("_BaresipService", "Baresip stopService")
        val context = getContextOrThrow()

        val stopIntent = Intent(context, SipService::class.java)
        if (SipService.isServiceRunning) {
            stopIntent.action = "Stop"
            context.startService(stopIntent)
        }
    }

    fun unlockDoor(digit: Char) {
        checkInitialized()

        val call = SipService.calls.firstOrNull() ?: return
        android.util.Log.d("_BaresipService", "Got DTMF digit '$digit'")

        // Only 0-9, * and # are sent; any other character is logged and dropped.
        if (digit in '0'..'9' || digit == '*' || digit == '#') {
            call.sendDigit(digit)
        }
    }

    fun unmute() {
        if (SipService.calls.isEmpty()) return
        android.util.Log.d("_BaresipService", "Baresip calls unmute")
        Api.calls_mute(false)
    }

    /**
     * Becomes true once init has stored a config.
     */
    fun isInitialized() = config != null
}
