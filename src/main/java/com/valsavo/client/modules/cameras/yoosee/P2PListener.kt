/*
 * Receives the P2P core library's IP2P callbacks and turns each one into an app action, logging
 * every call under the "[Yoosee]" tag. Connection events (accept, reject, calling, connect ready)
 * and timed alarms are handed to P2PConnect. Resolution, viewer-count, video-mask, native-post,
 * playback and system-message events are repackaged as Intents with fixed action strings and sent
 * through ValsavoApplication.sendBroadcastMessage for receivers elsewhere in the app. The
 * remaining callbacks only log. The class has no fields, so nothing carries over from one callback
 * to the next.
 */
package com.valsavo.client.modules.cameras.yoosee

import android.content.Intent
import android.text.TextUtils
import com.p2p.core.P2PInterface.IP2P
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.strings.R
import timber.log.Timber

class P2PListener : IP2P {
    override fun vAccept(type: Int, state: Int, channel: Int) {
        Timber.tag("[Yoosee]").w("P2PListener vAccept $type $state channel $channel")

        P2PConnect.vAccept(type, state, channel)
    }

    /**
     * Turns reasonCode into a display text before forwarding: some codes use localized resource
     * strings and others use fixed English tokens. naturalId is not used, and exCode1 and exCode2
     * only reach the log.
     */
    override fun vReject(naturalId: String?, reasonCode: Int, exCode1: Int, exCode2: Int, channel: Int) {
        var info = ""
        when (reasonCode) {
            0 -> info = ValsavoApplication.context.resources.getString(R.string.incorrect_password)
            1 -> info = ValsavoApplication.context.resources.getString(R.string.busy)
            2 -> info = "none"
            3 -> info = ValsavoApplication.context.resources.getString(R.string.id_disabled)
            4 -> info = ValsavoApplication.context.resources.getString(R.string.id_overdate)
            5 -> info = ValsavoApplication.context.resources.getString(R.string.id_inactived)
            6 -> info = "offline"
            7 -> info = ValsavoApplication.context.resources.getString(R.string.powerdown)
            8 -> info = "nohelper"
            9 -> info = "hangUp"
            10 -> info = "timeout"
            11 -> info = ValsavoApplication.context.resources.getString(R.string.no_body)
            12 -> info = ValsavoApplication.context.resources.getString(R.string.internal_error)
            13 -> info = ValsavoApplication.context.resources.getString(R.string.conn_fail)
            14 -> info = ValsavoApplication.context.resources.getString(R.string.not_support)
            15 -> info = ValsavoApplication.context.resources.getString(R.string.rtsp_not_frame)
            16 -> info = "permission_denied"
            18 -> info = "4g_connect_limit"
            19 -> info = "unsupport_4g_card"
            else -> {
                // Any code without a branch lands here, including 17, negative values and anything
                // above 19; for example, 17 becomes the connection-failure text followed by
                // "(17)".
                info = ValsavoApplication.context.resources.getString(R.string.conn_fail) + "(" + reasonCode + ")"
            }
        }

        Timber.tag("[Yoosee]").w("P2PListener vReject $reasonCode $info $exCode1 $exCode2 channel $channel")

        P2PConnect.vReject(reasonCode, info, channel)
    }

    override fun vCalling(isOutCall: Boolean, threeNumber: String?, type: Int, channel: Int) {
        Timber.tag("[Yoosee]").w("P2PListener vCalling $isOutCall $threeNumber $type channel $channel")

        // The application context is passed along, while threeNumber only appears in the log.
        P2PConnect.vCalling(ValsavoApplication.context, isOutCall, type, channel)
    }

    /**
     * Untimed alarms stop at the log; only vAllarmingWitghTime reaches P2PConnect.
     */
    override fun vAllarming(
        srcId: String,
        type: Int,
        isSupportExternAlarm: Boolean,
        iGroup: Int,
        iItem: Int,
        isSurpportDelete: Boolean
    ) {
        Timber.tag("[Yoosee]").w("P2PListener vAllarming $srcId $type $isSupportExternAlarm $iGroup $iItem $isSurpportDelete")
    }

    override fun vAllarmingWitghTime(
        srcId: String,
        type: Int,
        option: Int,
        iGroup: Int,
        iItem: Int,
        imagecounts: Int,
        imagePath: String,
        alarmCapDir: String,
        videoPath: String,
        sensorName: String,
        deviceType: Int
    ) {
        Timber.tag("[Yoosee]").w("P2PListener vAllarmingWitghTime $srcId $type $option")

        // Every alarm field is passed on unchanged, together with the application context.
        P2PConnect.vAllarmingWithPath(
            ValsavoApplication.context,
            srcId,
            type, option,
            iGroup,
            iItem,
            imagecounts,
            imagePath,
            alarmCapDir,
            videoPath,
            sensorName,
            deviceType
        )
    }

    /**
     * The audio and video buffers are not read, so no media data leaves this callback.
     */
    override fun vRecvAudioVideoData(
        audioBuffer: ByteArray,
        audioLength: Int,
        audioFrames: Int,
        audioPts: Long,
        videoBuffer: ByteArray,
        videoLength: Int,
        videoPts: Long
    ) {
        Timber.tag("[Yoosee]").w("P2PListener vRecvAudioVideoData")
    }

    override fun vRetRTSPNotify(arg2: Int, msg: String) {
        Timber.tag("[Yoosee]").w("P2PListener vRetRTSPNotify $arg2 $msg")
    }

    override fun vRetPlaySize(channel: Int, iWidth: Int, iHeight: Int, flag: Boolean) {
        Timber.tag("[Yoosee]").w("P2PListener vRetPlaySize channel $channel $iWidth $iHeight $flag")

        val intent = Intent()
        intent.action =
            "com.valsavo.client.P2P_RESOLUTION_CHANGE"
        // Only these widths set a mode: 320 gives 6, 640 gives 5, and 1280 or 1920 give 7. Any
        // other width, such as 800, sends the Intent with no "mode" extra, so receivers must
        // handle that extra being absent.
        when (iWidth) {
            320 -> intent.putExtra("mode", 6)
            640 -> intent.putExtra("mode", 5)
            1280, 1920 -> intent.putExtra("mode", 7)
        }
        intent.putExtra("channel", channel)
        ValsavoApplication.sendBroadcastMessage(intent)

    }

    /**
     * The data array is ignored; only the count and the channel are broadcast.
     */
    override fun vRetPlayNumber(channel: Int, iNumber: Int, data: IntArray?) {
        Timber.tag("[Yoosee]").w("P2PListener vRetPlayNumber channel $channel $iNumber")
        val intent = Intent()
        intent.action =
            "com.valsavo.client.P2P_MONITOR_NUMBER_CHANGE"
        intent.putExtra("number", iNumber)
        intent.putExtra("channel", channel)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vGXNotifyFlag(flag: Int) {
        Timber.tag("[Yoosee]").w("P2PListener vGXNotifyFlag $flag")
    }

    override fun vChangeVideoMask(state: Int, channel: Int) {
        Timber.tag("[Yoosee]").w("P2PListener vChangeVideoMask $state channel $channel")

        val intent = Intent("com.valsavo.client.P2P_CHANGE_IMAGE_TRANSFER")
        // The mask state is sent raw, without any mapping.
        intent.putExtra("state", state)
        intent.putExtra("channel", channel)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vConnectReady(channel: Int) {
        Timber.tag("[Yoosee]").w("P2PListener vConnectReady channel $channel")

        P2PConnect.vConnectReady(channel)
    }

    /**
     * Only what values 11 and 10 produce a broadcast; every other value is just logged.
     */
    override fun vRetPostFromeNative(what: Int, iDesID: Int, arg1: Int, arg2: Int, msgStr: String?, arg3: Int) {
        Timber.tag("[Yoosee]").w("P2PListener vRetPostFromeNative \"what-->\" + $what + \"msgStr-->\" + $msgStr")
        if (what == 11) {
            if (!TextUtils.isEmpty(msgStr)) {
                // The pipe is escaped because an unescaped "|" is regex alternation. At least four
                // fields are required, although only the third is decoded, and a non-numeric third
                // field makes toInt throw.
                val parts = msgStr!!.split("\\|".toRegex()).toTypedArray()
                if (parts.size >= 4) {
                    // The third field packs the ratio (bits 0-7), y (bits 8-17) and x (bits 18-27)
                    val cutRatio = parts[2].toInt() and 255
                    val cutY = ((parts[2].toInt() shr 8) and 1023)
                    val cutX = ((parts[2].toInt() shr 18) and 1023)
                    Timber.tag("[Yoosee]").e("P2PListener vRetPostFromeNative cutRatio= $cutRatio ;yValue= $cutY ;xValue= $cutX")
                    val intent = Intent()
                    intent.action = "com.valsavo.client.RET_P2PPARAM"
                    intent.putExtra("cutRatio", cutRatio)
                    intent.putExtra("cutX", cutX)
                    intent.putExtra("cutY", cutY)
                    ValsavoApplication.sendBroadcastMessage(intent)
                }
            }
        } else if (what == 10) {
            // This Intent carries no extras; receivers are only signalled that the display is
            // ready.
            val intent = Intent()
            intent.action = "com.valsavo.client.RET_P2PDISPLAY"
            ValsavoApplication.sendBroadcastMessage(intent)
        }
    }

    override fun vRetPlayBackPos(channel: Int, length: Int, currentPos: Int) {
        Timber.tag("[Yoosee]").w("P2PListener vRetPlayBackPos channel $channel $length $currentPos")

        // The total length goes out as "max" and the position as "current", so receivers can set a
        // seek bar's range and progress from the two values.
        val intent = Intent()
        intent.action = "com.valsavo.client.PLAYBACK_CHANGE_SEEK"
        intent.putExtra("max", length)
        intent.putExtra("current", currentPos)
        intent.putExtra("channel", channel)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetPlayBackStatus(channel: Int, state: Int) {
        Timber.tag("[Yoosee]").w("P2PListener vRetPlayBackStatus channel $channel $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.PLAYBACK_CHANGE_STATE"
        intent.putExtra("state", state)
        intent.putExtra("channel", channel)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * The command bytes and the data contents are not acted on.
     */
    override fun vRetUserData(length: Int, cmd: Byte, option: Byte, data: IntArray?) {
        Timber.tag("[Yoosee]").w("P2PListener vRetUserData p0=$length--data=$data")
    }

    override fun vRetNewSystemMessage(iSystemMessageType: Int, iSystemMessageIndex: Int) {
        Timber.tag("[Yoosee]").w("P2PListener vRetNewSystemMessage $iSystemMessageType $iSystemMessageIndex")

        val intent = Intent()
        intent.action = "com.valsavo.client.RET_NEW_SYSTEM_MESSAGE"
        // Both values are sent as strings rather than ints, so receivers must read them with
        // getStringExtra.
        intent.putExtra("iSystemMessageType", iSystemMessageType.toString())
        intent.putExtra("iSystemMessageIndex", iSystemMessageIndex.toString())
        ValsavoApplication.sendBroadcastMessage(intent)
    }
}
