/*
 * Turns P2P connection and alarm events into app-wide broadcasts. Accept, ready and reject events
 * carry the channel, and alarm events carry the alarm id, type, group, item, sensor name, picture
 * path and the device main and sub types. Every handler except is868Device is synchronized on this
 * object, so they run one at a time. vCalling only records the device type and, for incoming
 * calls, starts an activity.
 */
package com.valsavo.client.modules.cameras.yoosee

import android.content.Context
import android.content.Intent
import com.p2p.core.utils.MyUtils
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.cameras.yoosee.data.SharedPreferencesManager
import timber.log.Timber

object P2PConnect {
    var currentDeviceType: Int = 0

    @Synchronized
    fun vAccept(type: Int, state: Int, channel: Int) {
        Timber.tag("[Yoosee]").w("vAccept $type $state $channel")
        val intent = Intent()
        intent.setAction("com.valsavo.client.P2P_ACCEPT")
        // Type and state travel together as one two-element int array under the "type" extra.
        val typeState = IntArray(2)
        typeState[0] = type
        typeState[1] = state
        intent.putExtra("type", typeState)
        intent.putExtra("channel", channel)

        ValsavoApplication.sendBroadcastMessage(intent)
    }

    @Synchronized
    fun vAllarmingWithPath(
        context: Context,
        id: String?,
        type: Int,
        option: Int,
        group: Int,
        item: Int,
        counts: Int,
        time: String?,
        picture: String?,
        video: String?,
        sensorName: String?,
        deviceType: Int
    ) {
        Timber.tag("[Yoosee]").d(
            "with %d %d %d %d %d '%s' %s %s %s %d (%s)",
            type, option, group, item, counts, time, picture,
            video, sensorName, deviceType, Thread.currentThread().name
        )
        // deviceType is split into four bytes. The first two bytes give mainType and the last two
        // give subType, each read by MyUtils.bytes2ToInt.
        val typeBytes = MyUtils.intToByte4(deviceType)
        val mainType = MyUtils.bytes2ToInt(typeBytes, 0)
        val subType = MyUtils.bytes2ToInt(typeBytes, 2)
        // Bit 0 of option sets isSupport and bit 2 sets isSupportDelete. For example, option 5
        // (binary 101) sets both, and option 4 sets only isSupportDelete.
        val isSupport = (option and 1) == 1
        var isSupportDelete = false
        if (((option shr 2) and 0x1) == 1) {
            isSupportDelete = true
        }

        is868Device(mainType, subType)
        // Type 15 alarms are never broadcast.
        if (type == 15) return

        // Nothing is broadcast while AccountPersist.mThree_number is null or empty.
        val thrNum = AccountPersist.mThree_number
        if (thrNum == null || thrNum == "") {
            return
        }

        // Alarm types 8 and 9 skip the quiet-period check below.
        if (type != 8 && type != 9) {
            // Skip alarms that arrive within the configured interval after the ignore time
            val time = SharedPreferencesManager.getInstance().getIgnoreAlarmTime(context)
            val space = SharedPreferencesManager.getInstance().getAlarmTimeInterval(context)
            // The interval is in seconds. For example, with an interval of 60 and an ignore time
            // 30 000 ms ago, 30 000 < 60 000, so the alarm is dropped.
            if (System.currentTimeMillis() - time < space * 1000L) return
        }

        val intent = Intent()
        intent.setAction("com.valsavo.client.MONITOR_NEWDEVICEALARMING")
        intent.putExtra("messagetype", 1)

        intent.putExtra("alarm_id", id)
        intent.putExtra("alarm_type", type)
        intent.putExtra("isSupport", isSupport)
        intent.putExtra("group", group)
        intent.putExtra("item", item)
        intent.putExtra("isSupportDelete", isSupportDelete)
        intent.putExtra("sensorName", sensorName)
        intent.putExtra("mainType", mainType)
        intent.putExtra("subType", subType)
        intent.putExtra("picture", picture) //报警传抓拍
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    @Synchronized
    fun vCalling(context: Context, isOutCall: Boolean, type: Int, channel: Int) {
        Timber.tag("[Yoosee]")
            .w("P2PHandler.getInstance().setRemoteRecord \${camEntity.naturalId} \${Constants.P2P_SET.REMOTE_RECORD_SET.RECORD_SWITCH_OFF}, ip \$ip")

        // Recorded before the call-direction check, so outgoing calls update it too.
        currentDeviceType = type

        // Only incoming calls start an activity, with FLAG_ACTIVITY_NEW_TASK so that a
        // non-activity context can launch it.
        if (!isOutCall) {
            val intent = Intent()
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("type", 0)
            intent.putExtra("channel", channel)
            context.startActivity(intent)
        }
    }

    @Synchronized
    fun vConnectReady(channel: Int) {
        Timber.tag("[Yoosee]").w("vConnectReady")
        val intent = Intent("com.valsavo.client.P2P_READY")
        intent.putExtra("channel", channel)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    @Synchronized
    fun vReject(resoncode: Int, msg: String, channel: Int) {
        Timber.tag("[Yoosee]").w("vReject $resoncode $msg")
        // Any exception while building or sending the reject broadcast is logged, not rethrown.
        try {
            val intent = Intent("com.valsavo.client.P2P_REJECT")
            Timber.tag("[Yoosee]").w("P2P Reject $resoncode $msg")
            intent.putExtra("error", msg)
            intent.putExtra("code", resoncode)
            intent.putExtra("channel", channel)
            ValsavoApplication.sendBroadcastMessage(intent)
        } catch (e: Exception) {
            Timber.tag("[Yoosee]").w(e)
        }
    }

    /**
     * True only for main type 7 with sub type 8, 18, 28, 30, 31 or 32; any other main type gives
     * false.
     */
    fun is868Device(cameraType: Int, subType: Int): Boolean {
        return if (cameraType == 7) {
            (subType == 30 ||
                    subType == 31 ||
                    subType == 32 ||
                    subType == 8 ||
                    subType == 18 ||
                    subType == 28)
        } else false
    }
}
