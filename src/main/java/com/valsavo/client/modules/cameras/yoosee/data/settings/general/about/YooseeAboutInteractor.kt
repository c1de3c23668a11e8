/*
 * Supplies the camera-info screen with a Yoosee camera's id, model, IP, MAC, Wi-Fi name, signal
 * quality and time zone. Id and model come straight from YooseeRepository flows. The other values
 * are requested by sending a command broadcast through localBroadcastManager, then parsing the
 * "result_data" text of replies that arrive on IntentAction.CAMERA_WIFI_FILTER. Each of these
 * flows registers its receiver before sending the command and unregisters it in awaitClose.
 * Several receivers can listen on the same filter at once, so the IP, MAC, name, quality and type
 * parsers skip replies that lack their own key; when the repository has no camera, the getters
 * return a flow that completes without values.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.general.about

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.modules.cameras.settings.interactor.general.about.IAboutCameraInteractor
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Взаимодействие данных по экрану 'О камере' со стороны Yoosee
 */
class YooseeAboutInteractor(
    internal val localBroadcastManager: LocalBroadcastManager
) : IAboutCameraInteractor {

    /**
     * Keys are matched against space-separated "key=value;" words with contains, so a key that
     * appears inside a longer word also matches; the first such word wins.
     */
    companion object {

        /**
         * Идентификатор wifi
         */
        private const val CURRENT_ID_WIFI_KEY: String = "iCurrentId"

        /**
         * IP-адрес
         */
        private const val IP_ADDRESS_KEY: String = "ipaddress"

        /**
         * MAC-адрес
         */
        private const val MAC_ADDRESS_KEY: String = "macaddress"

        /**
         * Название сети
         */
        private const val NAMES_WIFI_KEY: String = "names"

        /**
         * Качество сети
         */
        private const val QUALITY_NETWORK_KEY: String = "iStrength"

        /**
         * Состояние часового пояса
         */
        private const val TIME_ZONE_STATE_KEY: String = "state"

        /**
         * Тип сетевого подключения
         */
        private const val TYPE_NET_CONNECT_KEY: String = "type"

        /**
         * Проводное подключение по локальной сети
         */
        private const val LAN_TYPE_CONNECT: String = "LAN"

        /**
         * Тип подключения еще не определен
         */
        private const val UNKNOWN: Int = -1

    }

    /**
     * Последний показатель качества сети
     */
    private var lastNetworkQuality = UNKNOWN

    /**
     * Emits the natural id of each non-null camera the repository flow yields; null values are
     * dropped, and they do not end the flow.
     */
    override suspend fun getId(naturalId: String, houseId: Int): Flow<String> =
        YooseeRepository.getCameraByNaturalIdFlow(naturalId, houseId).filterNotNull().map { it.naturalId.toString() }

    override suspend fun idAvailable(naturalId: String): Boolean = true

    /**
     * Same source as getId; a camera whose model is null yields an empty string.
     */
    override suspend fun getModel(naturalId: String, houseId: Int): Flow<String> =
        YooseeRepository.getCameraByNaturalIdFlow(naturalId, houseId).filterNotNull().map { it.model.orEmpty() }

    override suspend fun modelAvailable(naturalId: String): Boolean = true

    /**
     * The camera is looked up once, when this is called; its naturalId and password are captured
     * into the request, so later repository changes do not alter a flow that is already open.
     */
    override suspend fun getIp(naturalId: String, houseId: Int): Flow<String> =
        YooseeRepository.getCameraByNaturalId(naturalId, houseId)?.let { camera ->
            callbackFlow<String> {
                localBroadcastManager.apply {
                    val deviceResultReceiver = object : BroadcastReceiver() {
                        override fun onReceive(context: Context?, intent: Intent?) {
                            // Takes the text between "ipaddress=" and the next ";", trimmed. A
                            // reply without "ipaddress=" gives an empty string because of the ""
                            // default, and a literal "null" value is also dropped, so
                            // "ipaddress=null; ..." emits nothing.
                            intent?.also { i ->
                                val result = i.getStringExtra("result_data")
                                if (result != null) {
                                    val ip =
                                        result.substringAfter("$IP_ADDRESS_KEY=", "").substringBefore(";")
                                            .trim()
                                    if (ip != "null" && ip.isNotEmpty()) {
                                        trySend(ip)
                                    }
                                }
                            }
                        }
                    }
                    // The receiver is registered before the command is sent, so a reply that comes
                    // back at once is not lost.
                    registerReceiver(
                        deviceResultReceiver,
                        IntentFilter(IntentAction.CAMERA_WIFI_FILTER)
                    )
                    sendBroadcast(
                        Intent(IntentAction.CAMERA)
                            .putExtra(
                                "command",
                                IntentAction.CAMERA_TYPE_GET_DEVICE_WIFI_PARAM
                            )
                            .putExtra("contactId", camera.naturalId)
                            .putExtra("contactPassword", camera.password)
                    )
                    // Suspends until the collector cancels; the flow never completes on its own,
                    // so every later matching reply on this filter is emitted again.
                    awaitClose { unregisterReceiver(deviceResultReceiver) }
                }
            }
        } ?: flow<String> { }

    /**
     * Reports the field unavailable only for model "RV-3430"; when the camera is not found, null
     * != "RV-3430" is true, so the result is true.
     */
    override suspend fun ipAvailable(naturalId: String, houseId: Int): Boolean =
        YooseeRepository.getCameraByNaturalId(naturalId, houseId)?.model != "RV-3430"

    /**
     * Same request, receiver lifetime and empty/"null" checks as getIp; the value is read from
     * "macaddress=" up to the next ";".
     */
    override suspend fun getMac(naturalId: String, houseId: Int): Flow<String> =
        YooseeRepository.getCameraByNaturalId(naturalId, houseId)?.let { camera ->
            callbackFlow<String> {
                localBroadcastManager.apply {
                    val result = object : BroadcastReceiver() {
                        override fun onReceive(context: Context?, intent: Intent?) {
                            intent?.also { i ->
                                i.getStringExtra("result_data")?.also { data ->
                                    val mac =
                                        data.substringAfter("$MAC_ADDRESS_KEY=", "").substringBefore(";")
                                            .trim()
                                    if (mac != "null" && mac.isNotEmpty()) {
                                        trySend(mac)
                                    }
                                }
                            }
                        }
                    }
                    registerReceiver(
                        result,
                        IntentFilter(IntentAction.CAMERA_WIFI_FILTER)
                    )
                    sendBroadcast(
                        Intent(IntentAction.CAMERA)
                            .putExtra("command", IntentAction.CAMERA_TYPE_GET_DEVICE_WIFI_PARAM)
                            .putExtra("contactId", camera.naturalId)
                            .putExtra("contactPassword", camera.password)
                    )
                    awaitClose { unregisterReceiver(result) }
                }
            }
        } ?: flow<String> { }

    override suspend fun macAvailable(naturalId: String, houseId: Int): Boolean =
        YooseeRepository.getCameraByNaturalId(naturalId, houseId)?.model != "RV-3430"

    /**
     * Sends the same Wi-Fi parameter command as getIp and getMac, but parses the reply word by
     * word instead of by substring search.
     */
    override suspend fun getNetworkName(naturalId: String, houseId: Int): Flow<String> =
        YooseeRepository.getCameraByNaturalId(naturalId, houseId)?.let { camera ->
            callbackFlow<String> {
                localBroadcastManager.apply {
                    val receiver = object : BroadcastReceiver() {
                        override fun onReceive(context: Context?, intent: Intent?) {
                            intent?.also { i ->
                                i.getStringExtra("result_data").also { result ->
                                    if (!result.isNullOrEmpty()) {
                                        // The reply is split on single spaces; the first word
                                        // containing "names" gives the text after its first "=",
                                        // without a trailing ";". For "names=Home; iCurrentId=0;"
                                        // this emits "Home".
                                        val words = result.split(" ").toTypedArray()
                                        val networkName = words.firstOrNull {
                                            it.contains(NAMES_WIFI_KEY)
                                        }?.substringAfter("=")?.removeSuffix(";")?.trim()
                                        if (!networkName.isNullOrBlank()) {
                                            val id = words
                                                .firstOrNull { it.contains(CURRENT_ID_WIFI_KEY) }
                                                ?.substringAfter("=")?.removeSuffix(";")
                                                ?.trim()?.toIntOrNull()
                                            // Only an explicit iCurrentId of -1 suppresses the
                                            // name. A missing or non-numeric id gives null, which
                                            // is not -1, so the name is still sent.
                                            if (id != -1) {
                                                trySend(networkName)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    registerReceiver(receiver, IntentFilter(IntentAction.CAMERA_WIFI_FILTER))
                    sendBroadcast(
                        Intent(IntentAction.CAMERA)
                            .putExtra("command", IntentAction.CAMERA_TYPE_GET_DEVICE_WIFI_PARAM)
                            .putExtra("contactId", camera.naturalId)
                            .putExtra("contactPassword", camera.password)
                    )
                    awaitClose { unregisterReceiver(receiver) }
                }
            }
        } ?: flow<String> { }

    override suspend fun networkNameAvailable(naturalId: String): Boolean = true

    /**
     * Emits a percentage bucket rather than the raw strength, and stores each emitted value in
     * lastNetworkQuality.
     */
    override suspend fun getNetworkQuality(naturalId: String, houseId: Int): Flow<Int> =
        YooseeRepository.getCameraByNaturalId(naturalId, houseId)?.let { camera ->
            callbackFlow<Int> {
                localBroadcastManager.apply {
                    val receiver = object : BroadcastReceiver() {
                        override fun onReceive(context: Context?, intent: Intent?) {
                            intent?.also { i ->
                                i.getStringExtra("result_data")?.also { result ->
                                    if (result.isNotEmpty()) {
                                        // The first word containing "iStrength" is used. The
                                        // number after "=" is read with ";" and spaces removed. An
                                        // answer without one (a camera on no Wi-Fi) is skipped.
                                        val words = result.split(" ").toTypedArray()
                                        val networkQualityString = (words
                                            .firstOrNull { it.contains(QUALITY_NETWORK_KEY) } ?: return@also)
                                            .substringAfter("=")
                                            .removeSuffix(";")
                                            .trim()
                                        // A value that is not a number becomes -1 and falls into
                                        // the else branch. "iStrength=1;" emits 30, "iStrength=3;"
                                        // emits 60, and "iStrength=x;" emits 90.
                                        val networkQuality = mapNetworkQuality(
                                            networkQualityString.toIntOrNull() ?: -1
                                        )
                                        lastNetworkQuality = networkQuality
                                        trySend(networkQuality)
                                    }
                                }
                            }
                        }
                    }
                    registerReceiver(receiver, IntentFilter(IntentAction.CAMERA_WIFI_FILTER))
                    sendBroadcast(
                        Intent(IntentAction.CAMERA)
                            .putExtra("command", IntentAction.CAMERA_TYPE_GET_DEVICE_WIFI_PARAM)
                            .putExtra("contactId", camera.naturalId)
                            .putExtra("contactPassword", camera.password)
                    )
                    awaitClose { unregisterReceiver(receiver) }
                }
            }
        } ?: flow<Int> { }

    /**
     * first() suspends until getTypeNetConnect emits, either on the first reply carrying a "type"
     * word or through its fallback. The result is true only when that value is 1, which stands for
     * "LAN"; an unknown camera makes the fallback emit 4, giving false.
     */
    override suspend fun networkQualityAvailable(naturalId: String, houseId: Int): Boolean =
        getTypeNetConnect(naturalId, houseId).first() == 1

    /**
     * Sends CAMERA_TYPE_GET_TIMEZONE, but listens on the same CAMERA_WIFI_FILTER as the Wi-Fi
     * requests.
     */
    override suspend fun getTimeZone(naturalId: String, houseId: Int): Flow<String> =
        YooseeRepository.getCameraByNaturalId(naturalId, houseId)?.let { camera ->
            callbackFlow<String> {
                localBroadcastManager.apply {
                    val deviceResultReceiver = object : BroadcastReceiver() {
                        override fun onReceive(context: Context?, intent: Intent?) {
                            intent?.also { i ->
                                i.getStringExtra("result_data").also { string ->
                                    if (!string.isNullOrEmpty()) {
                                        // state is divided by 3600 with integer division:
                                        // "state=7200;" emits "2" and "state=5400;" emits "1".
                                        // substringAfter has no default here, so a reply without
                                        // "state=" is parsed whole and is dropped only when its
                                        // text before ";" is not an integer.
                                        val state =
                                            string.substringAfter("$TIME_ZONE_STATE_KEY=")
                                                .substringBefore(";")
                                                .toIntOrNull()
                                        if (state != null) {
                                            trySend("${state / 3600}")
                                        }
                                    }
                                }
                            }
                        }
                    }
                    registerReceiver(
                        deviceResultReceiver,
                        IntentFilter(IntentAction.CAMERA_WIFI_FILTER)
                    )
                    sendBroadcast(
                        Intent(IntentAction.CAMERA)
                            .putExtra(
                                "command",
                                IntentAction.CAMERA_TYPE_GET_TIMEZONE
                            )
                            .putExtra("contactId", camera.naturalId)
                            .putExtra("contactPassword", camera.password)
                    )
                    awaitClose { unregisterReceiver(deviceResultReceiver) }
                }
            }
        } ?: flow<String> { }

    override suspend fun timeZoneAvailable(naturalId: String): Boolean = true

    /**
     * Из интегрального значения качества сети в значение в процентах
     */
    private fun mapNetworkQuality(networkQuality: Int): Int {
        // Buckets are 0 to 2 → 30, 3 → 60, and everything else → 90, including negative numbers
        // and -1.
        return when (networkQuality) {
            0, 1, 2 -> 30
            3 -> 60
            else -> 90
        }
    }

    /**
     * Emits 1 when the first word containing "type" has the value "LAN", and 2 for any other
     * value; replies without such a word are skipped. If the camera is not found, the fallback
     * flow emits 4 once, so first() in networkQualityAvailable returns at once instead of waiting.
     */
    private suspend fun getTypeNetConnect(naturalId: String, houseId: Int): Flow<Int> =
        YooseeRepository.getCameraByNaturalId(naturalId, houseId)?.let { camera ->
            callbackFlow<Int> {
                localBroadcastManager.apply {
                    val receiver = object : BroadcastReceiver() {
                        override fun onReceive(context: Context?, intent: Intent?) {
                            intent?.also { i ->
                                i.getStringExtra("result_data")?.also { result ->
                                    if (result.isNotEmpty()) {
                                        val words = result.split(" ").toTypedArray()
                                        val typeConnectString = (words
                                            .firstOrNull { it.contains(TYPE_NET_CONNECT_KEY) } ?: return@also)
                                            .substringAfter("=")
                                            .removeSuffix(";")
                                            .trim()
                                        val typeConnect = if (typeConnectString == LAN_TYPE_CONNECT) {
                                            1
                                        } else 2
                                        trySend(typeConnect)
                                    }
                                }
                            }
                        }
                    }
                    registerReceiver(receiver, IntentFilter(IntentAction.CAMERA_WIFI_FILTER))
                    sendBroadcast(
                        Intent(IntentAction.CAMERA)
                            .putExtra("command", IntentAction.CAMERA_TYPE_GET_DEVICE_WIFI_PARAM)
                            .putExtra("contactId", camera.naturalId)
                            .putExtra("contactPassword", camera.password)
                    )
                    awaitClose { unregisterReceiver(receiver) }
                }
            }
        } ?: flow<Int> { emit(4) }


}
