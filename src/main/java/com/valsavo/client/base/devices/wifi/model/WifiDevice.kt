/*
 * Holds a Wi-Fi device's state in fields that Gson can fill by the annotated JSON keys, and that
 * updateCurrentState refreshes from incoming key/value maps. updateCurrentState first stores the
 * whole map in currentState. It then converts the keys it knows into typed fields, sends tmr:on[i]
 * and tmr:off[i] keys to ten timer slots through parseTimerIndex and updateTimer, and reports
 * whether an online flag changed. The IP address has no field of its own: it is read from and
 * written to an IPAddressRepository keyed by naturalId. safeState and resendDeviceState start
 * coroutines in Koin-provided scopes to save the stored state or to ask the device for its full
 * state. getScannedWifis decodes indexed scan keys into SSID, RSSI and channel triples.
 */
package com.valsavo.client.base.devices.wifi.model

import android.util.SparseArray
import android.util.SparseIntArray
import com.google.gson.annotations.SerializedName
import com.valsavo.client.base.devices.base.IBaseWifiDevice
import java.util.Collections
import java.util.LinkedList
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Хранит и обрабатывает информацию о состоянии блока.
 */
abstract class WifiDevice(): IBaseWifiDevice {

    /**
     * Reachability over the local network. It is set from the "online" key or through setOnline,
     * and isOnline ORs it with serverOnline.
     */
    @SerializedName("online")
    var localOnline = false
        protected set
    @SerializedName("wifi:ssid")
    var wifiSsid: String? = null
    /**
     * Recomputed each time "dev:features" arrives: it is true only if the feature string contains
     * "wifi_scanner", and false when that string is null.
     */
    private var wifiScannerSupported: Boolean = false
    @JvmField @SerializedName("dev:type")
    var deviceType: String? = null // Type of device
    @SerializedName("cloud:online")
    var serverOnline = false
    /**
     * A non-zero key, together with non-zero rxSeed and txSeed, is required by
     * isReadyToCommunication. The incoming value must be a Double and is truncated to Long.
     */
    @SerializedName("key")
    var key: Long = 0L
    /**
     * updateCurrentState never touches rxSeed or txSeed; txSeed changes only through
     * incrementTxSeed or direct assignment.
     */
    var rxSeed: Long = 0L
    var txSeed: Long = 0L
    @SerializedName("rtc:tz")
    var timeZone: Int = 0

    /**
     * Keys the IP repository and is the device id passed to the updater and the request manager,
     * so it must be set before deviceIpState, safeState or resendDeviceState are used.
     */
    @SerializedName(NATURALID) var naturalId: String= ""

    /**
     * Every get asks the repository for the IP of the current naturalId, and every non-null set
     * saves it there. Each access builds a new holder, so it does a fresh Koin lookup. Assigning
     * null is ignored, so this property never clears a stored IP.
     */
    var deviceIpState: String?
        get() = IpAddressRepositoryHolder().value.getIpAddress(naturalId)
        set(ip) { if(ip != null) IpAddressRepositorySetterHolder().value.saveIpAddress(naturalId, ip) }

    /**
     * Packed status value; getQualityDb reads its low byte as a signed signal level.
     */
    @SerializedName("health:status") var healthStatus: Int = 0
    @SerializedName("rtc_time:update") var time: Int = 0

    val deviceIp: String? get() = deviceIpState

    @SerializedName("syncEnd") var isSyncEnd: Boolean = false
    @SerializedName("dev:mac") var deviceMac: String? = null // MAC-address of device
    @SerializedName("dev:features") var devFeatures: String? = null // Features of a device, e.g. support of wifi-scanner
    /**
     * The value is left unchanged when devVersion has no parenthesised number, for example "1.4
     * (212)" gives 212.
     */
    var version: Int = 0 // Version number parsed from devVersion
        protected set
    @SerializedName("dev:version") var devVersion: String? = null // Version string sent by device

    /**
     * A missing or non-numeric "pwr:Pact" value becomes 0.
     */
    @SerializedName("pwr:Pact") private var powerPact: Float = 0f // Текущая потребляемая мощность
    @SerializedName("cloud:server") private var cloudServer: String? = null
    /**
     * Ten off slots and ten on slots mirror tmr:off[0..9] and tmr:on[0..9]. They are reached by
     * index only through getTmrOff, getTmrOn and updateTimer, so those three must stay in step
     * with these fields.
     */
    @SerializedName("tmr:off[0]") private var offTimer0: Int = 0
    @SerializedName("tmr:off[1]") private var offTimer1: Int = 0
    @SerializedName("tmr:off[2]") private var offTimer2: Int = 0
    @SerializedName("tmr:off[3]") private var offTimer3: Int = 0
    @SerializedName("tmr:off[4]") private var offTimer4: Int = 0
    @SerializedName("tmr:off[5]") private var offTimer5: Int = 0
    @SerializedName("tmr:off[6]") private var offTimer6: Int = 0
    @SerializedName("tmr:off[7]") private var offTimer7: Int = 0
    @SerializedName("tmr:off[8]") private var offTimer8: Int = 0
    @SerializedName("tmr:off[9]") private var offTimer9: Int = 0
    @SerializedName("tmr:on[0]") private var onTimer0: Int = 0
    @SerializedName("tmr:on[1]") private var onTimer1: Int = 0
    @SerializedName("tmr:on[2]") private var onTimer2: Int = 0
    @SerializedName("tmr:on[3]") private var onTimer3: Int = 0
    @SerializedName("tmr:on[4]") private var onTimer4: Int = 0
    @SerializedName("tmr:on[5]") private var onTimer5: Int = 0
    @SerializedName("tmr:on[6]") private var onTimer6: Int = 0
    @SerializedName("tmr:on[7]") private var onTimer7: Int = 0
    @SerializedName("tmr:on[8]") private var onTimer8: Int = 0
    @SerializedName("tmr:on[9]") private var onTimer9: Int = 0

    /**
     * Holds the raw value of every key received by updateCurrentState, wrapped as a synchronized
     * map; getScannedWifis locks on it and safeState hands it to the updater. setCurrentState
     * replaces it with the given HashMap as it is.
     */
    @SerializedName("currentState") var currentState: MutableMap<String, Any> = Collections.synchronizedMap( hashMapOf() )

    /**
     * Parses the text between the last '[' and the last ']', for example "tmr:off[3]" gives 3. A
     * non-integer gives -1. Values outside 0..9 are returned as they are, and updateTimer then
     * ignores them.
     */
    private fun parseTimerIndex(key: String): Int {
        var index = -1
        val start = key.lastIndexOf("[")+1
        val end = key.lastIndexOf("]")
        try {
            index = Integer.parseInt(key.substring(start, end))
        } catch (e: NullPointerException) {
            Timber.w("Null pointer parsing $key")
        } catch (e: NumberFormatException) {
            Timber.w("Wrong number format parsing $key")
        }
        return index
    }

    /**
     * Any index outside 0..9 returns -1.
     */
    open fun getTmrOff(index: Int): Int {
        return when (index) {
            0 -> offTimer0
            1 -> offTimer1
            2 -> offTimer2
            3 -> offTimer3
            4 -> offTimer4
            5 -> offTimer5
            6 -> offTimer6
            7 -> offTimer7
            8 -> offTimer8
            9 -> offTimer9
            else -> -1
        }
    }

    /**
     * Any index outside 0..9 returns -1.
     */
    open fun getTmrOn(index: Int): Int {
        return when (index) {
            0 -> onTimer0
            1 -> onTimer1
            2 -> onTimer2
            3 -> onTimer3
            4 -> onTimer4
            5 -> onTimer5
            6 -> onTimer6
            7 -> onTimer7
            8 -> onTimer8
            9 -> onTimer9
            else -> -1
        }
    }

    /**
     * Keeps the low 8 bits of healthStatus and sign-extends them through Byte. For example,
     * healthStatus 0x01C4 gives 0xC4 = 196, which reads as -60; dbToSignalValue then maps -60 to
     * 2.
     */
    fun getQualityDb(): Int {
        return (healthStatus.and(0xFF)).toByte().toInt()
    }

    /**
     * Base devices report 0; subclasses may override it.
     */
    open val rfVersion: Int get() {
        return 0
    }

    /**
     * Copies the whole map into currentState, then converts each known key into its field. Numbers
     * must arrive as Double, because the casts require it, and are truncated to Int or Long; a
     * value of another type makes its cast throw partway through the loop. The result is true when
     * "online" or "cloud:online" differs from the stored flag in either direction. For example,
     * localOnline false with "online" true returns true.
     */
    override fun updateCurrentState(state: Map<String, Any?>): Boolean {
        @Suppress("UNCHECKED_CAST")
        this.currentState.putAll(state as Map<String, Any>)
        // Also becomes true when a device goes offline, not only when it comes online.
        var becomeOnline = false

                for (key in state.keys) {
                    when (key) {
                        "dev:id" -> naturalId = state["dev:id"] as String
                        "dev:type" -> deviceType = state["dev:type"] as String?
                        "health:status" -> healthStatus = (state["health:status"] as Double).toInt()
                        "rtc_time:update" -> time = (state["rtc_time:update"] as Double).toInt()
                        "rtc:tz" -> timeZone = (state["rtc:tz"] as Double).toInt()
                        "dev:mac" -> deviceMac = state["dev:mac"] as String?
                        "dev:features" -> {
                            // A new features string without the scanner flag clears
                            // wifiScannerSupported.
                            devFeatures = state["dev:features"] as String?
                            wifiScannerSupported = devFeatures?.contains(FEATURE_SCAN_WIFI) ?: false
                        }
                        "dev:version" -> {
                            devVersion = state["dev:version"] as String?
                            val matcher = versionPattern.matcher(devVersion)
                            // find() with the lazy prefix stops at the first parenthesised digit
                            // group, for example "v2 (57) (9)" gives 57. When nothing matches,
                            // version keeps its old value.
                            if (matcher.find())
                                version = matcher.group(1).toInt()
                        }
                        "wifi:ip" -> deviceIpState = state["wifi:ip"] as String?
                        "wifi:ssid" -> (state["wifi:ssid"] as String?)?.let { wifiSsid = it }
                        "online" -> {
                            // The flag is compared before it is overwritten so that the change can
                            // be reported.
                            if(localOnline != state["online"] as Boolean) becomeOnline = true
                            localOnline = state["online"] as Boolean
                        }
                        "cloud:online" -> {
                            // The flag is compared before it is overwritten so that the change can
                            // be reported.
                            if(serverOnline != state["cloud:online"] as Boolean) becomeOnline = true
                            serverOnline = state["cloud:online"] as Boolean
                        }
                        "syncEnd" -> isSyncEnd = state["syncEnd"] as Boolean
                        "pwr:Pact" -> powerPact = (state["pwr:Pact"] as? Double)?.toFloat() ?: 0f
                        "cloud:server" -> cloudServer = state["cloud:server"] as String?
                        "key" -> this.key = (state["key"] as Double).toLong()
                        else -> {
                            // Any other key holding a timer prefix is treated as a slot. Assuming
                            // the key starts with "tmr:", key[5] is 'n' for "tmr:on" and 'f' for
                            // "tmr:off", which picks the on or off bank.
                            if (key.contains("tmr:on") || key.contains("tmr:off")) {
                                val index = parseTimerIndex(key)
                                // Keys with no parsable index are skipped; updateTimer drops
                                // indices outside 0..9.
                                if (index != -1)
                                    updateTimer(
                                        key[5] == 'n',
                                        index,
                                        (state[key] as Double).toInt()
                                    )
                            }
                        }
                    }
                }
        return becomeOnline
    }

    /**
     * Replaces the map reference itself, so later updates go into the given map.
     */
    fun setCurrentState(currentState: HashMap<String, Any>) {
        this.currentState = currentState
    }

    /**
     * Post-increment: it returns the value before adding one, for example txSeed 5 returns 5 and
     * leaves 6.
     */
    fun incrementTxSeed(): Long {
        return txSeed++
    }

    /**
     * Indices outside 0..9 match no branch and are ignored.
     */
    fun updateTimer(on: Boolean, index: Int, value: Int) {
        if(on) {
            when(index) {
                0-> onTimer0 = value
                1-> onTimer1 = value
                2-> onTimer2 = value
                3-> onTimer3 = value
                4-> onTimer4 = value
                5-> onTimer5 = value
                6-> onTimer6 = value
                7-> onTimer7 = value
                8-> onTimer8 = value
                9-> onTimer9 = value
            }
        } else {
            when(index) {
                 0 -> offTimer0 = value
                 1 -> offTimer1 = value
                 2 -> offTimer2 = value
                 3 -> offTimer3 = value
                 4 -> offTimer4 = value
                 5 -> offTimer5 = value
                 6 -> offTimer6 = value
                 7 -> offTimer7 = value
                 8 -> offTimer8 = value
                 9 -> offTimer9 = value
            }
        }
    }

    /**
     * True when the device is reachable either locally or through the cloud.
     */
    val isOnline: Boolean
        get() = localOnline or serverOnline

    /**
     * All three values must be non-zero; this is the default state of every field.
     */
    val isReadyToCommunication: Boolean
        get() = (txSeed!=0L)&&(rxSeed!=0L)&&(key!=0L)

    /**
     * True once the repository holds an IP for naturalId. Each read does a repository lookup.
     */
    val isLocalConnected: Boolean
        get() = deviceIpState != null

    /**
     * Public way to set localOnline, whose setter is protected; serverOnline is not touched.
     */
    fun setOnline(online: Boolean) {
        localOnline = online
    }

    companion object {

        const val IP = "wifi:ip"
        const val MAC = "dev:mac"
        const val NATURALID = "dev:id"
        const val FEATURES = "dev:features"
        private const val FEATURE_SCAN_WIFI = "wifi_scanner"
        /**
         * The only entry of the command that resendDeviceState sends.
         */
        private const val RESEND_ALL = "resendAll"
        const val KEY = "key"
        const val CLOUD_ONLINE = "cloud:online"
        const val CLOUD_SERVER = "cloud:server"
        const val SYNC_END = "syncEnd"
        const val HEALTH_STATUS = "health:status"
        const val ONLINE = "online"
        const val FIRST_CHANNEL = "0"
        const val SECOND_CHANNEL = "1"
        const val WIFI_SSID = "wifi:ssid"
        const val WIFI_PASS = "wifi:password"
        const val WIFI_ACCEPT = "wifi:accept"
        const val WIFI_SCAN_START = "wifi:scan:start"
        const val WIFI_SCAN_CLEAR = "wifi:scan:clear"
        /**
         * Scan keys carry an index, for example "wifi:scan:ssid[2]", which getScannedWifis pairs
         * with "wifi:scan:params[2]".
         */
        private const val WIFI_SCAN_SSID = "wifi:scan:ssid"
        private const val WIFI_SCAN_PARAMS = "wifi:scan:params"
        const val RTC_TIME = "rtc_time:update"
        const val TZ = "rtc:tz"

        /**
         * Format pattern: String.format(WIFI_TIMER_ON, 3) gives "tmr:on[3]".
         */
        const val WIFI_TIMER_ON = "tmr:on[%d]"

        const val VERSION = "dev:version"
        // Extracts the number in parentheses from the version string
        private val versionPattern: Pattern = Pattern.compile(".*?\\((\\d+)\\)")

        const val WIFI_TIMER_OFF = "tmr:off[%d]"
        const val HOMEKIT_PAIRING = "homekit:pairing"
        const val HOMEKIT_RESET_PAIRING = "homekit:reset_pairing"

        const val TYPE = "dev:type"

        /**
         * Same key as CLOUD_ONLINE.
         */
        const val ONLINE_V5 = "cloud:online"
        const val OUTLET_PACT = "pwr:Pact"

        /**
         * Maps a signal level to 0..4 bars, where exactly 0 counts as no reading. Each band is 20
         * wide, so -60 gives 2, -95 gives 0 and any positive value gives 4.
         */
        fun dbToSignalValue(db: Int): Int {
            if(db == 0) return 0
            return when {
                db >= -30 -> 4
                db >= -50 -> 3
                db >= -70 -> 2
                db >= -90 -> 1
                else -> 0
            }
        }
    }

    /**
     * Filled only by Gson; updateCurrentState stores "homekit:pairing" in currentState but never
     * sets this field.
     */
    @SerializedName("homekit:pairing")
    protected var homeKitPairing = false
    /**
     * Starts updateWifi for naturalId with currentState in the wifi-device update scope and
     * returns without waiting. If the provider returns no scope, nothing is saved.
     */
    override fun safeState() {
        ScopesProviderHolder().value.getWifiDeviceUpdateScopeInstance()?.launch {
            UpdaterHolder().value.updateWifi(naturalId, currentState)
        }
    }

    /**
     * Sends {"resendAll": true} to naturalId in the CoroutineScope registered as
     * "RequestManagerScope" and returns before the send runs.
     */
    fun resendDeviceState() {
            var command = LinkedHashMap<String, Any>()
            command[RESEND_ALL] = true
            ResendDeviceStateScopeHolder("RequestManagerScope").value.launch {
                RequestManagerHolder().value.send(naturalId, command)
            }
    }

    /**
     * Reads scan keys from the given state; currentState is used only as the lock. Each SSID is
     * paired with the params value of the same index, and the triples come out in ascending index
     * order because SparseArray keeps its keys sorted. Empty SSIDs are skipped. A missing params
     * entry reads as 0, which gives rssi -128 and channel 0.
     */
    fun getScannedWifis(state: Map<String, Any>): List<Triple<String, Int, Int>> {
        val wifis = LinkedList<Triple<String, Int, Int>>()
        synchronized(this.currentState) {
            val scannedSsids = SparseArray<String>()
            val wifiParamsState = SparseIntArray()

            for(key in state.keys) {
                if(key.contains(WIFI_SCAN_SSID))
                    // The key must be exactly prefix[n]; anything else makes toInt throw out of
                    // this method, since the call is outside the try.
                    scannedSsids.put(key.replace("$WIFI_SCAN_SSID[", "").replace("]", "").toInt(), state[key] as String?)
                if(key.contains(WIFI_SCAN_PARAMS)) {
                    val index = key.replace("$WIFI_SCAN_PARAMS[", "").replace("]", "").toInt()
                    // Params values must be Doubles, and the cast throws otherwise.
                    wifiParamsState.put(index, (state[key] as Double).toInt())
                }
            }
            for(i in 0 until scannedSsids.size()) {
                scannedSsids.valueAt(i).apply {
                    if(isNotEmpty()) {
                        try {
                            // Bits 4..11 hold the RSSI shifted by 128, the low 4 bits hold the channel
                            val rawValue = wifiParamsState.get(scannedSsids.keyAt(i))
                            // For example, rawValue 0x446 gives (0x440 shr 4) = 68, so rssi is
                            // -60, and channel is 6; bits above 11 are ignored.
                            val rssi = (rawValue.and(0x0FF0) shr 4) - 128
                            val channel = rawValue.and(0x000F)
                            wifis.add(Triple(this, rssi, channel))
                        } catch (e: Exception) {
                            // A failure on one entry is logged, and only that network is left out.
                            Timber.w(e)
                        }
                    }
                }
            }
        }
        return wifis
    }
}
