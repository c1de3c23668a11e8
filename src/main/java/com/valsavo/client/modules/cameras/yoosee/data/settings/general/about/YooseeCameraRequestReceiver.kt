package com.valsavo.client.modules.cameras.yoosee.data.settings.general.about

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.p2p.core.P2PHandler
import com.valsavo.client.modules.cameras.utils.TimeZoneSettingsDialog
import com.valsavo.client.modules.settings.app.TimeZoneRepository
import com.valsavo.client.strings.R as StringsR

/**
 * Answers the camera requests of [YooseeAboutInteractor]. A request on [IntentAction.CAMERA] asks the
 * camera through the Yoosee SDK; once every SDK answer asked for is back (as SettingListener broadcasts
 * them), all that the camera reported goes out on [IntentAction.CAMERA_WIFI_FILTER] as one
 * "key=value;" text in "result_data". The SDK's answers name no camera, so they are taken as the answers
 * of the camera asked last.
 */
class YooseeCameraRequestReceiver : BroadcastReceiver() {

    private var contactId: String? = null
    private val values = LinkedHashMap<String, String>()
    private val awaited = HashSet<String>()

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            IntentAction.CAMERA -> ask(intent)
            RET_GET_WIFI -> {
                // The current network's name and strength, when the camera is on a Wi-Fi network
                val current = intent.getIntExtra("iCurrentId", -1)
                values["iCurrentId"] = "$current"
                intent.getStringArrayExtra("names")?.getOrNull(current)?.let { values["names"] = it }
                intent.getIntArrayExtra("iStrength")?.getOrNull(current)?.let { values["iStrength"] = "$it" }
            }
            // 0 is a wired connection, 1 Wi-Fi
            RET_GET_NET_TYPE -> values["type"] = if (intent.getIntExtra("type", -1) == 0) "LAN" else "WIFI"
            RET_GET_DEVICE_IP_INFO -> {
                values["ipaddress"] = intent.getStringExtra("ipaddress").orEmpty()
                values["macaddress"] = intent.getStringExtra("macaddress").orEmpty()
            }
            // The camera's zone number becomes its offset in seconds, through the zone list the settings show
            RET_GET_TIME_ZONE -> context.resources.getStringArray(StringsR.array.time_zones)
                .getOrNull(TimeZoneSettingsDialog.yooseeTimezoneIndexes.indexOf(intent.getIntExtra("state", -1)))
                ?.let { values["state"] = "${TimeZoneRepository.transformGmtOffsetToSeconds(it.split(" ", limit = 2).first())}" }
        }
        if (awaited.remove(intent.action) && awaited.isEmpty()) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                Intent(IntentAction.CAMERA_WIFI_FILTER)
                    .putExtra("result_data", values.entries.joinToString(" ") { "${it.key}=${it.value};" })
            )
        }
    }

    private fun ask(request: Intent) {
        val id = request.getStringExtra("contactId") ?: return
        if (id != contactId) {
            contactId = id
            values.clear()
            awaited.clear()
        }
        val command = request.getStringExtra("command")
        if (command != IntentAction.CAMERA_TYPE_GET_DEVICE_WIFI_PARAM && command != IntentAction.CAMERA_TYPE_GET_TIMEZONE) return
        // Both commands are answered on one filter, where every receiver reads every answer, so each
        // answer carries all that the camera reports: its Wi-Fi list, its settings (connection type and
        // time zone) and its address.
        awaited += listOf(RET_GET_WIFI, RET_GET_NET_TYPE, RET_GET_DEVICE_IP_INFO, RET_GET_TIME_ZONE)
        val p2p = P2PHandler.getInstance()
        val password = p2p.EntryPassword(request.getStringExtra("contactPassword"))
        p2p.getWifiList(id, password, 0)
        p2p.getNpcSettings(id, password, 0)
        p2p.getDeviceIPInfo(id, password, 0)
    }

    companion object {
        const val RET_GET_WIFI = "com.valsavo.client.RET_GET_WIFI"
        const val RET_GET_NET_TYPE = "com.valsavo.client.RET_GET_NET_TYPE"
        const val RET_GET_DEVICE_IP_INFO = "com.valsavo.client.RET_GET_DEVICE_IP_INFO"
        const val RET_GET_TIME_ZONE = "com.valsavo.client.RET_GET_TIME_ZONE"
    }
}
