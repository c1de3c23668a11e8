/*
 * Receives the camera SDK's setting replies and acknowledgements and re-publishes them as app-wide
 * broadcast intents, so screens registered for an action get the device's answer without holding a
 * reference to the SDK. For most callbacks data flows one way: the SDK calls a method, the method
 * copies its arguments into an Intent under an action and extra keys, and
 * ValsavoApplication.sendBroadcastMessage delivers it. The exceptions read shared state. The
 * companion fields monitorCamEntity and removedCamEntity, which this class only reads or clears,
 * steer vRetBindAlarmIdResult into writing a new bind-alarm list back to the device through
 * P2PHandler. They also steer vRetCustomCmd between starting an alarm screen and broadcasting an
 * alarm. Those fields have to be set before the device's reply arrives for these paths to run.
 */
package com.valsavo.client.modules.cameras.yoosee

import android.content.Intent
import com.p2p.core.P2PHandler
import com.p2p.core.P2PInterface.ISetting
import com.p2p.core.utils.MyUtils
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.modules.cameras.yoosee.data.SharedPreferencesManager
import com.valsavo.client.utils.coroutines.applicationScope
import java.util.Arrays
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements the P2P library's ISetting callback set. Each callback logs under the "[Yoosee]" tag,
 * and most of them turn their arguments into an app-wide broadcast through
 * ValsavoApplication.sendBroadcastMessage. Receivers match on the action strings and read extras
 * under KEY_STATE, KEY_CONTACT_ID, KEY_RESULT, KEY_DATA or the literal keys used here. Renaming an
 * action or key, or changing an extra's type, silently breaks those receivers. Callbacks that only
 * log forward nothing.
 */
class SettingListener : ISetting {
    override fun vRectHumanLocationSwitch(naturalId: String?, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRectHumanLocationSwitch $result")
    }

    /**
     * msg is written only to the log. The RECEIVE_SYS_MSG broadcast carries no extras, so
     * receivers learn that a system message arrived but not its text.
     */
    override fun vRetSysMessage(msg: String) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSysMessage $msg")
        val applicationHelper = ValsavoApplication
        val intent = Intent()
        intent.action = "com.valsavo.client.RECEIVE_SYS_MSG"
        applicationHelper.sendBroadcastMessage(intent)
    }

    override fun vRectShowUploadImageCloud(naturalId: String?, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRectShowUploadImageCloud $result")
    }

    override fun vRectHideSDCardInfo(naturalId: String?, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRectHideSDCardInfo $result")
    }

    override fun ACK_vRetCustomCmd(msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetCustomCmd $result")
    }

    /**
     * Native log lines are dropped entirely. Unlike the other callbacks, this one does not even
     * write to Timber.
     */
    override fun vPostLogFromNative(level: Int, tag: String?, message: String?) {}
    override fun vRetUploadCloudPlayback(naturalId: String?, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetUploadCloudPlayback $result")
    }

    override fun ACK_vRetSetUploadCloudPlayback(naturalId: String?, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetUploadCloudPlayback $result")
    }

    /**
     * The log line records naturalId rather than result, so the device's answer for this setting
     * appears nowhere in the logs.
     */
    override fun vRetWarmLightSetting(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetWarmLightSetting $naturalId")
    }

    override fun ACK_vRetSetNightColorSupport(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetNightColorSupport $result")
    }

    override fun vRetSetSpecialAlarmSound(naturaId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetSpecialAlarmSound $result")
    }

    override fun ACK_vRetSetHumanLocationSwitch(naturalId: String?, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetHumanLocationSwitch $result")
    }

    /**
     * The set result goes out under KEY_STATE, not KEY_RESULT, with the camera's naturalId under
     * KEY_CONTACT_ID, so a receiver can tell which camera's defence change finished.
     * ACK_vRetGetDefenceStates and ACK_vRetSetRemoteDefence also write KEY_STATE and
     * KEY_CONTACT_ID, but they use the RET_GET_REMOTE_DEFENCE action, not this one.
     */
    override fun vRetSetRemoteDefenceResult(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetRemoteDefenceResult $result")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_SET_REMOTE_DEFENCE"
        intent.putExtra(KEY_STATE, result)
        intent.putExtra(KEY_CONTACT_ID, naturalId)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * Only this set result is dropped. ACK_vRetSetTimeZone and vRetGetTimeZone do broadcast, so a
     * time-zone screen sees the acknowledgement and later reads but not the device's own set
     * result.
     */
    override fun vRetSetTimeZone(result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetTimeZone $result")
    }

    override fun vRetHttpProxyResp(data: ByteArray?, result: Int, length: Int, reserve: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetHttpProxyResp $result")
    }

    override fun vRetLockInfo(naturaId: String, data: ByteArray) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetLockInfo $data")
    }

    override fun ACK_vRetGetLockInfo(naturalId: String, msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetGetLockInfo $result")
    }

    override fun ACK_vRetSetLockInfo(naturalId: String, msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetLockInfo $result")
    }

    /**
     * Unlike the defence callbacks, this RTSP reply and the three after it identify the camera
     * under the literal key "naturalId" rather than KEY_CONTACT_ID. A receiver that reads
     * KEY_CONTACT_ID from these intents gets null.
     */
    override fun vRetGetRTSPResult(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetRTSPResult $result")
        val intent = Intent("com.valsavo.client.RET_GET_RTSP_TYPE")
        intent.putExtra(KEY_RESULT, result)
        intent.putExtra("naturalId", naturalId)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * Sent under RET_SET_RTSP, a different action from the RET_SET_RTSP_TYPE used by
     * vRetSetRTSPResult. A password change and a type change can therefore be told apart by action
     * alone, since both carry the same two extras.
     */
    override fun vRetSetRTSPPWD(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetRTSPPWD $result")
        val intent = Intent("com.valsavo.client.RET_SET_RTSP")
        intent.putExtra(KEY_RESULT, result)
        intent.putExtra("naturalId", naturalId)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetSetRTSPResult(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetRTSPResult $result")
        val intent = Intent("com.valsavo.client.RET_SET_RTSP_TYPE")
        intent.putExtra(KEY_RESULT, result)
        intent.putExtra("naturalId", naturalId)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetRTSPType_M3(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetRTSPType_M3 $result")
        val intent = Intent("com.valsavo.client.RET_RTSP_TYPE_M3")
        intent.putExtra(KEY_RESULT, result)
        intent.putExtra("naturalId", naturalId)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetSupport443DoorBell(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSupport443DoorBell $result")
    }

    /**
     * The get and set zoom-position replies, this one and vRetSetFocusZoom, carry identical
     * extras: naturalId, KEY_RESULT and the position under "value". They differ only in action, so
     * the action tells a receiver whether the value is a read-back or the outcome of a move.
     */
    override fun vRetGetFocusZoom(naturalId: String, result: Int, value: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetFocusZoom $result")
        val intent = Intent()
        intent.putExtra("naturalId", naturalId)
        intent.putExtra(KEY_RESULT, result)
        intent.putExtra("value", value)
        // The action is set after the extras. The order does not matter, because nothing is
        // delivered until sendBroadcastMessage is called.
        intent.action = "com.valsavo.client.RET_GET_FOCUS_ZOOM_POSITION"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetSetFocusZoom(naturalId: String, result: Int, value: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetFocusZoom $result")
        val intent = Intent()
        intent.putExtra("naturalId", naturalId)
        intent.putExtra(KEY_RESULT, result)
        intent.putExtra("value", value)
        intent.action = "com.valsavo.client.RET_SET_FOCUS_ZOOM_POSITION"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * Carries no "value" extra. Its action, RET_GET_FOCUS_ZOOM, differs from the
     * RET_GET_FOCUS_ZOOM_POSITION used by vRetGetFocusZoom, so a receiver registered for one
     * action does not see the other.
     */
    override fun vRetFocusZoom(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetFocusZoom $result")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, result)
        intent.putExtra("naturalId", naturalId)
        intent.action = "com.valsavo.client.RET_GET_FOCUS_ZOOM"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetDoubleCameraZoom(naturalId: String?, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetDoubleCameraZoom $result")
    }

    override fun ACK_vRetSetDoubleCameraZoom(naturalId: String?, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetDoubleCameraZoom $result")
    }

    override fun vRetFgP2PNotifyAppUpdate(notifyType: Int, bytes: ByteArray, length: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetFgP2PNotifyAppUpdate $notifyType")
    }

    /**
     * The third byte of the reply, bytes[2], picks the action. The values 0 to 4 map, in order, to
     * the TOSEE, SET, GET, DELETE and GET_IS preset actions; for example, bytes[2] = 2 gives
     * RET_GET_PRESETMOTOROS. The whole array is forwarded unchanged under KEY_RESULT, so receivers
     * get a ByteArray from that key, not an Int, and parse the bytes themselves. An array shorter
     * than three bytes throws ArrayIndexOutOfBoundsException before anything is sent.
     */
    override fun vRetPresetMotorPos(bytes: ByteArray) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetPresetMotorPos $bytes")
        val intent = Intent()
        // If bytes[2] is outside 0 to 4, no branch matches, and the intent keeps a null action but
        // is still passed to sendBroadcastMessage.
        when {
            bytes[2].toInt() == 0 -> {
                intent.action = "com.valsavo.client.RET_TOSEE_PRESETMOTOROS"
            }
            bytes[2].toInt() == 1 -> {
                intent.action = "com.valsavo.client.RET_SET_PRESETMOTOROS"
            }
            bytes[2].toInt() == 2 -> {
                intent.action = "com.valsavo.client.RET_GET_PRESETMOTOROS"
            }
            bytes[2].toInt() == 3 -> {
                intent.action = "com.valsavo.client.RET_DELETE_PRESETMOTOROS"
            }
            bytes[2].toInt() == 4 -> {
                intent.action = "com.valsavo.client.RET_GET_IS_PRESETMOTOROS"
            }
        }
        intent.putExtra(KEY_RESULT, bytes)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * Unlike vRetPresetMotorPos, this variant does not forward its bytes, so its preset data
     * reaches no receiver.
     */
    override fun vRetHxstPresetMotorPos(bytes: ByteArray) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetHxstPresetMotorPos $bytes")
    }

    override fun ACK_vRetGetVideoQuality(msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetGetVideoQuality $result")
    }

    override fun ACK_vRetSetVideoQuality(msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetVideoQuality $result")
    }

    override fun vRetGetSupportSetVisitorUnlock(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetSupportSetVisitorUnlock $result")
    }

    override fun ACK_vRetSetVisitorUnlock(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetVisitorUnlock $result")
    }

    override fun vRetGetAlarmInterval(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetAlarmInterval $result")
    }

    override fun vRetSetAlarmInterval(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetAlarmInterval $result")
    }

    override fun vRetGetWhiteLightState(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetWhiteLightState $result")
    }

    override fun vRetGetWhiteLightSupport(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetWhiteLightSupport $result")
    }

    override fun vRetWhiteLightSchedule(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetWhiteLightSchedule $result")
    }

    override fun vRetWhiteLightScheduleTimeSetting(naturalId: String, data: ByteArray) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetWhiteLightScheduleTimeSetting $data")
    }

    /**
     * msgId is not forwarded. Receivers of ACK_RET_SET_DEFENCE_AREA get only the result code, and
     * the get acknowledgement below has the same shape.
     */
    override fun ACK_vRetSetDefenceArea(msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetDefenceArea $result")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, result)
        intent.action = "com.valsavo.client.ACK_RET_SET_DEFENCE_AREA"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetGetDefenceArea(msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetGetDefenceArea $result")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, result)
        intent.action = "com.valsavo.client.ACK_RET_GET_DEFENCE_AREA"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetDefenceFrag(naturalId: String, frag: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetDefenceFrag $frag")
    }

    /**
     * The second byte of the reply, data[1], selects the action: 3 and 5 give the get and set
     * defence-area-name actions, and 7 and 9 give the light-control set and get actions. Whatever
     * data[1] holds, the full array goes out under KEY_DATA, with the camera id under the literal
     * key "iSrcID". For example, data[1] = 5 gives RET_SET_DEFENCE_AREA_NAME. Any other value
     * leaves the action null, and an array shorter than two bytes throws before sending.
     */
    override fun vRetDefenceAreaName(naturalId: String, data: ByteArray) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetDefenceAreaName $data")
        val intent = Intent()
        intent.putExtra("iSrcID", naturalId)
        intent.putExtra(KEY_DATA, data)
        when (data[1]) {
            9.toByte() -> intent.action = "com.valsavo.client.RET_GET_LIGHT_CONTROL_SETTING"
            7.toByte() -> intent.action = "com.valsavo.client.RET_SETTING_LIGHT_CONTROL"
            5.toByte() -> intent.action = "com.valsavo.client.RET_SET_DEFENCE_AREA_NAME"
            3.toByte() -> intent.action = "com.valsavo.client.RET_GET_DEFENCE_AREA_NAME"
        }
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * A result of 1 is treated as the reply to a get: the area table in data goes out as a
     * Serializable ArrayList under KEY_DATA on RET_GET_DEFENCE_AREA. Any other result is treated
     * as the reply to a set and goes out on RET_SET_DEFENCE_AREA with group and item, without
     * data. Both carry result under KEY_RESULT. For example, result 0, group 2 and item 4 give
     * RET_SET_DEFENCE_AREA with group=2 and item=4.
     */
    override fun vRetDefenceAreaResult(
        result: Int,
        data: ArrayList<IntArray>?,
        group: Int,
        item: Int
    ) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetDefenceAreaResult $result")
        if (result == 1) {
            val intent = Intent()
            intent.putExtra(KEY_RESULT, result)
            intent.action = "com.valsavo.client.RET_GET_DEFENCE_AREA"
            // A null data is stored as a null extra, so receivers have to allow
            // getSerializableExtra to return null for KEY_DATA.
            intent.putExtra(KEY_DATA, data)
            ValsavoApplication.sendBroadcastMessage(intent)
        } else {
            val intent = Intent()
            intent.putExtra(KEY_RESULT, result)
            intent.action = "com.valsavo.client.RET_SET_DEFENCE_AREA"
            intent.putExtra("group", group)
            intent.putExtra("item", item)
            ValsavoApplication.sendBroadcastMessage(intent)
        }
    }

    override fun vRetGetGPIO(naturalId: String, iResult: Int, bValueNs: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetGPIO $iResult")
    }

    /**
     * There are two vRetSetGPIO overloads. Only the one without an id, below, broadcasts
     * RET_SET_GPIO, so which overload the SDK calls decides whether a GPIO screen hears the set
     * result.
     */
    override fun vRetSetGPIO(naturaId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetGPIO $result")
    }

    override fun vRetSetGPIO(result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetGPIO $result")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_SET_GPIO"
        intent.putExtra(KEY_RESULT, result)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetGetDownloadVideoQuality(naturalId: String, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetDownloadVideoQuality $iResult")
    }

    override fun ACK_vRetSetDownloadVideoQuality(naturalId: String, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetDownloadVideoQuality $iResult")
        val intent = Intent()
        intent.putExtra("deviceId", naturalId)
        intent.putExtra(KEY_RESULT, iResult)
    }

    /**
     * msgId is turned into a String before it is stored under "msgFlag", so receivers must read it
     * with getStringExtra; getIntExtra on that key returns its default value. The result code
     * stays an Int under KEY_RESULT.
     */
    override fun ACK_vRetMessage(msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetMessage $result")
        val applicationHelper = ValsavoApplication
        val intent = Intent()
        intent.action = "com.valsavo.client.RECEIVE_MSG"
        intent.putExtra("msgFlag", "$msgId")
        intent.putExtra(KEY_RESULT, result)
        applicationHelper.sendBroadcastMessage(intent)
    }

    /**
     * Handles the device's list of bound alarm ids, checking four cases in order. A failed result
     * is broadcast as a set reply. A reply for removedCamEntity rewrites the device's list without
     * AccountPersist.mThree_number. A reply for any camera other than monitorCamEntity is
     * broadcast as a get reply. A reply for monitorCamEntity that lacks
     * AccountPersist.mThree_number is rewritten with that id added in front. Both rewrite paths
     * call P2PHandler.setBindAlarmId with the camera's password passed through EntryPassword, and
     * neither sends a broadcast. srcID is compared with naturalId.toInt(), so a naturalId has to
     * parse as an Int.
     */
    override fun vRetBindAlarmIdResult(srcID: Int, result: Int, maxCount: Int, data: Array<String>?) {
        Timber.tag("[Yoosee]")
            .v("Yoosee SettingListener: vRetBindAlarmIdResult $result id $srcID")
        // Any result other than 1 ends here. Receivers of RET_SET_BIND_ALARM_ID get the result,
        // max_count and srcID as a String. data is not looked at, and both companion fields are
        // left as they are.
        if (result != 1) {
            val intent = Intent()
            intent.putExtra(KEY_RESULT, result)
            intent.action = "com.valsavo.client.RET_SET_BIND_ALARM_ID"
            intent.putExtra("max_count", maxCount)
            intent.putExtra("srcID", srcID.toString())
            ValsavoApplication.sendBroadcastMessage(intent)
            return
        }
        // A successful reply with a null list is dropped without a broadcast, and a pending
        // removedCamEntity stays set for the next reply.
        if (data == null) {
            return
        }
        // Only a reply from the removed camera takes this branch. removedCamEntity is cleared on
        // every exit from the branch, so a later reply from the same camera goes down the normal
        // paths.
        if (removedCamEntity != null && srcID == removedCamEntity!!.naturalId.toInt()) {
            // An empty list clears removedCamEntity but does not return. Control continues to the
            // monitorCamEntity check below, so the empty list may still be broadcast as
            // RET_GET_BIND_ALARM_ID or, for the watched camera, be sent back holding only
            // AccountPersist.mThree_number.
            if (data.isEmpty()) {
                removedCamEntity = null
            } else {
                // every bound id except this account's one is kept
                val size = data.size - 1
                val lista = arrayOfNulls<String>(size)
                var index = 0
                for (item in data) {
                    if (item != AccountPersist.mThree_number) {
                        // If more than size entries differ from AccountPersist.mThree_number, that
                        // id was not in the list and there is nothing to remove, so
                        // removedCamEntity is cleared and nothing is sent. For example, data [A,
                        // B] gives size 1: A fills slot 0, then B finds index 1 >= 1.
                        if (index >= size) {
                            removedCamEntity = null
                            return
                        }
                        lista[index] = item
                        index++
                    }
                }
                // When AccountPersist.mThree_number was the only bound id, size is 0 and the
                // device is sent a one-entry list holding "0" instead of an empty array. For
                // example, data [X] gives bindIds ["0"].
                val bindIds: Array<String?> = if (size == 0) arrayOf<String?>("0") else lista
                Timber.tag("[Yoosee]")
                    .w("P2PHandler.getInstance().setBindAlarmId " + removedCamEntity!!.naturalId + " " + bindIds.size + " " + bindIds)
                // The count passed is bindIds.size, not size, so the "0" case sends a count of 1.
                P2PHandler.getInstance()
                    .setBindAlarmId(
                        removedCamEntity!!.naturalId,
                        P2PHandler.getInstance()
                            .EntryPassword(removedCamEntity!!.password),
                        bindIds.size, bindIds, 0
                    )
                removedCamEntity = null
                return
            }
        }
        // monitor is a local snapshot of monitorCamEntity. The smart cast below needs it, because
        // a companion var cannot be smart-cast and could change during the call.
        val monitor = monitorCamEntity
        // A reply for a camera that is not being watched, or any reply while nothing is watched,
        // is forwarded as RET_GET_BIND_ALARM_ID. It carries the full list under "data" (the same
        // string as KEY_DATA), max_count, and srcID as a String.
        if (monitor == null || srcID != monitor.naturalId.toInt()) {
            val intent = Intent()
            intent.action = "com.valsavo.client.RET_GET_BIND_ALARM_ID"
            intent.putExtra("data", data)
            intent.putExtra("max_count", maxCount)
            intent.putExtra("srcID", srcID.toString())
            ValsavoApplication.sendBroadcastMessage(intent)
            return
        }
        // If AccountPersist.mThree_number is already bound on the watched camera, nothing is
        // written and nothing is broadcast, so no RET_GET_BIND_ALARM_ID goes out for the watched
        // camera.
        for (item in data) {
            if (item == AccountPersist.mThree_number) {
                return
            }
        }
        // The new list has one slot more than data but never more than maxCount. With X as
        // AccountPersist.mThree_number: data [A, B] and maxCount 5 give 3 slots, [X, A, B]; with
        // maxCount 2 they give [X, A], and B is dropped.
        val lastValidIndex = if (data.size + 1 < maxCount) {
            data.size + 1
        } else {
            maxCount
        }
        // this account's id goes first, followed by the already bound ids
        val bindIds = arrayOfNulls<String>(lastValidIndex)
        // Slot i takes data[i - 1], which shifts the existing ids one place right; slot 0 is
        // filled after the loop. When maxCount cuts the list short, the loop stops at the last
        // slot, so the tail of data is never read.
        for (i in 1 until bindIds.size) {
            bindIds[i] = data[i - 1]
        }
        bindIds[0] = AccountPersist.mThree_number
        Timber.tag("[Yoosee]")
            .w("P2PHandler.getInstance().setBindAlarmId " + monitor.naturalId + " " + lastValidIndex + " " + bindIds)
        P2PHandler.getInstance()
            .setBindAlarmId(
                monitor.naturalId,
                P2PHandler.getInstance().EntryPassword(monitor.password),
                lastValidIndex,
                bindIds,
                0
            )
    }

    /**
     * result arrives as a String and is stored as one under KEY_RESULT, unlike most callbacks
     * here, which store an Int there, so receivers of ACK_RET_SET_BIND_ALARM_ID must use
     * getStringExtra. srcID is also turned into a String, matching the bind-id broadcasts above.
     * maxCount is not forwarded.
     */
    override fun ACK_vRetSetAlarmBindId(srcID: Int, result: String, maxCount: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetAlarmBindId $result")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, result)
        intent.putExtra("srcID", srcID.toString())
        intent.action = "com.valsavo.client.ACK_RET_SET_BIND_ALARM_ID"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * srcID goes out as a String, the same form vRetBindAlarmIdResult uses, so a receiver can
     * compare srcID between this acknowledgement and the list reply that follows it.
     */
    override fun ACK_vRetGetAlarmBindId(srcID: Int, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetGetAlarmBindId $iResult")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, iResult)
        intent.action = "com.valsavo.client.ACK_RET_GET_BIND_ALARM_ID"
        intent.putExtra("srcID", srcID.toString())
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * The outcome goes under "deleteResult", not KEY_RESULT, with resultType beside it. The camera
     * is identified under the literal key "naturalId".
     */
    override fun vRetDeleteDeviceAlarmID(naturalId: String, result: Int, resultType: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetDeleteDeviceAlarmID $result")
        val intent = Intent()
        intent.putExtra("naturalId", naturalId)
        intent.putExtra("deleteResult", result)
        intent.putExtra("resultType", resultType)
        intent.action = "com.valsavo.client.DELETE_BINDALARM_ID"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * The action is the bare constant P2P_ACK_vResult, not a "com.valsavo.client." name, and it
     * carries no extras. iResult and naturalId are only logged.
     */
    override fun ACK_vResult(naturalId: String, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vResult $iResult")
        val intent = Intent()
        intent.action = P2P_ACK_vResult
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * The callback has no camera id, so the intent carries only KEY_STATE.
     */
    override fun vRetGetWiredAlarmInput(state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetWiredAlarmInput $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_WIRED_ALARM_INPUT"
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * The set acknowledgement goes out under an action spelled ACK_RET_GET_WIRED_ALARM_INPUT, with
     * the code under KEY_STATE. msgId is not forwarded.
     */
    override fun ACK_vRetSetWiredAlarmInput(msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetWiredAlarmInput $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_RET_GET_WIRED_ALARM_INPUT"
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetGetWiredAlarmOut(state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetWiredAlarmOut $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_WIRED_ALARM_OUT"
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * Unlike vRetGetWiredAlarmOut and ACK_vRetSetWiredAlarmOut, this set result is not broadcast.
     */
    override fun vRetSetWiredAlarmOut(state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetWiredAlarmOut $state")
    }

    /**
     * Like the wired alarm input acknowledgement, this set acknowledgement for the output uses an
     * action named with _GET_, ACK_RET_GET_WIRED_ALARM_OUT, with the code under KEY_STATE.
     */
    override fun ACK_vRetSetWiredAlarmOut(msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetWiredAlarmOut $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_RET_GET_WIRED_ALARM_OUT"
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * USB capacity uses the same four extras as vRetGetSdCard (total_capacity, remain_capacity,
     * SDcardID and KEY_STATE) under its own action, so one parser can read either broadcast.
     */
    override fun VRetGetUsb(totalCapacity: Int, remainCapacity: Int, sdCardId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetWarmLightSetting $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_USB_CAPACITY"
        intent.putExtra("total_capacity", totalCapacity)
        intent.putExtra("remain_capacity", remainCapacity)
        intent.putExtra("SDcardID", sdCardId)
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * naturalId is an Int here and is not forwarded, so only state reaches receivers.
     */
    override fun vRetGetRemoteRecordResult(naturalId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetRemoteRecordResult $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_REMOTE_RECORD"
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * This acknowledgement and vRetSetRemoteRecordResult both broadcast RET_SET_REMOTE_RECORD with
     * KEY_RESULT. A receiver of that action gets both the acknowledgement code and the device's
     * result, under the same action and key.
     */
    override fun ACK_vRetSetRemoteRecord(msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetRemoteRecord $result")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, result)
        intent.action = "com.valsavo.client.RET_SET_REMOTE_RECORD"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * A result of 1 is treated as a reply carrying the Wi-Fi list: the current index, the count,
     * and the types, strengths and names arrays go out on RET_GET_WIFI without KEY_RESULT. Any
     * other result is treated as the outcome of a Wi-Fi change and goes out on RET_SET_WIFI with
     * only KEY_RESULT. Null arrays are stored as null extras.
     */
    override fun vRetWifiResult(
        result: Int,
        currentId: Int,
        count: Int,
        types: IntArray?,
        strengths: IntArray?,
        names: Array<String>?
    ) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetWifiResult $result")
        if (result == 1) {
            val intent = Intent()
            intent.action = "com.valsavo.client.RET_GET_WIFI"
            intent.putExtra("iCurrentId", currentId)
            intent.putExtra("iCount", count)
            intent.putExtra("iType", types)
            intent.putExtra("iStrength", strengths)
            intent.putExtra("names", names)
            ValsavoApplication.sendBroadcastMessage(intent)
        } else {
            val intent = Intent()
            intent.putExtra(KEY_RESULT, result)
            intent.action = "com.valsavo.client.RET_SET_WIFI"
            ValsavoApplication.sendBroadcastMessage(intent)
        }
    }

    /**
     * srcID is not forwarded. The camera is identified by naturalId under the literal "naturalId"
     * key.
     */
    override fun ACK_vRetCheckDevicePassword(srcID: Int, result: Int, naturalId: String) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetCheckDevicePassword $result")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_RET_CHECK_PASSWORD"
        intent.putExtra(KEY_RESULT, result)
        intent.putExtra("naturalId", naturalId)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * Each of the update acknowledgements (check, do, cancel and get version) carries only
     * KEY_RESULT under its own ACK_ action. Their ids and reserve values are not forwarded.
     */
    override fun ACK_vRetCheckDeviceUpdate(srcID: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetCheckDeviceUpdate $result")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, result)
        intent.action = "com.valsavo.client.ACK_RET_CHECK_DEVICE_UPDATE"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetDoDeviceUpdate(msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetDoDeviceUpdate $result")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, result)
        intent.action = "com.valsavo.client.ACK_RET_DO_DEVICE_UPDATE"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetCancelDeviceUpdate(srcID: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetCancelDeviceUpdate $result")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, result)
        intent.action = "com.valsavo.client.ACK_RET_CANCEL_DEVICE_UPDATE"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetGetDeviceVersion(srcID: Int, result: Int, reserve: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetGetDeviceVersion $result")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, result)
        intent.action = "com.valsavo.client.ACK_RET_GET_DEVICE_INFO"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetGetDeviceTime(msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetGetDeviceTime $result")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, result)
        intent.action = "com.valsavo.client.ACK_RET_GET_TIME"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetSetDeviceTime(msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetDeviceTime $result")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, result)
        intent.action = "com.valsavo.client.ACK_RET_SET_TIME"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetSetAlarmEmail(msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetAlarmEmail $result")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, result)
        intent.action = "com.valsavo.client.ACK_RET_SET_ALARM_EMAIL"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * reserve1 is what receivers read under KEY_RESULT; pwd and srcID are not forwarded.
     */
    override fun ACK_vRetGetAlarmEmail(srcID: Int, pwd: String, reserve1: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetGetAlarmEmail $reserve1")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, reserve1)
        intent.action = "com.valsavo.client.ACK_RET_GET_ALARM_EMAIL"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetClearDefenceAreaState(msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetClearDefenceAreaState $result")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, result)
        intent.action = "com.valsavo.client.ACK_RET_CLEAR_DEFENCE_AREA"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetSetDevicePassword(msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetDevicePassword $result")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_RET_SET_DEVICE_PASSWORD"
        intent.putExtra(KEY_RESULT, result)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetSetInitPassword(msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetInitPassword $result")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_RET_SET_INIT_PASSWORD"
        intent.putExtra(KEY_RESULT, result)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetSdFormat(result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSdFormat $result")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_SD_CARD_FORMAT"
        intent.putExtra(KEY_RESULT, result)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * The acknowledgement's state is stored under KEY_RESULT, not KEY_STATE. That is the key
     * vRetSdFormat uses, so a receiver can read both format broadcasts with the same key.
     */
    override fun ACK_vRetSdFormat(msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSdFormat $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_GET_SD_CARD_FORMAT"
        intent.putExtra(KEY_RESULT, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetGetSupportAddSensor(naturalId: String, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetSupportAddSensor $iResult")
    }

    override fun ACK_vRetGetDefenceWorkGroup(msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetGetDefenceWorkGroup $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_GET_DEFENCE_WORK_GROUP"
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * The sensor switch acknowledgements put state under KEY_RESULT, while the defence work group
     * acknowledgement above puts it under KEY_STATE, so receivers have to use the key that belongs
     * to each action.
     */
    override fun ACK_vRetGetSensorSwitchs(msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetGetSensorSwitchs $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_RET_GET_SENSOR_SWITCH"
        intent.putExtra(KEY_RESULT, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetGetDefenceSwitch(value: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetDefenceSwitch $value")
        val intent = Intent()
        intent.putExtra("value", value)
        intent.action = "com.valsavo.client.RET_GET_DEFENCE_SWITCH"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * Besides the full array under KEY_DATA, data[1] is copied under "boption" as a Byte, so
     * receivers must use getByteExtra for it. A one-byte array throws before sending.
     * vRetGetDefenceWorkGroup and vRetNVRInfo build the same shape.
     */
    override fun vRetSetDefenceWorkGroup(naturaId: String, data: ByteArray) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetDefenceWorkGroup $data")
        val intent = Intent()
        intent.putExtra("iSrcID", naturaId)
        intent.putExtra(KEY_DATA, data)
        intent.putExtra("boption", data[1])
        intent.action = "com.valsavo.client.RET_SET_DEFENCE_WORK_GROUP"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetSetSensorSwitchs(msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetSensorSwitchs $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_RET_SET_SENSOR_SWITCH"
        intent.putExtra(KEY_RESULT, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetSetDefenceSwitch(result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetDefenceSwitch $result")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, result)
        intent.action = "com.valsavo.client.RET_SET_DEFENCE_SWITCH"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetDefenceSwitchStatus(result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetDefenceSwitchStatus $result")
    }

    override fun vRetDefenceSwitchStatusResult(bytes: ByteArray) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetDefenceSwitchStatusResult $bytes")
    }

    override fun ACK_vRetSetGuardPlan(naturalId: String, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetGuardPlan $iResult")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_RET_SET_GUARD_PLAN"
        intent.putExtra(KEY_RESULT, iResult)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * The plan bytes go out unparsed under KEY_DATA with no camera id, and parsing is left to the
     * receiver. ACK_vRetSetGuardPlan likewise sends only its code.
     */
    override fun vRetGuardPlan(naturalId: String, bytes: ByteArray) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGuardPlan $bytes")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GUARD_PLAN"
        intent.putExtra(KEY_DATA, bytes)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetGetTimeZone(state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetTimeZone $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_TIME_ZONE"
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetSetBodyDetection(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetBodyDetection $result")
    }

    override fun vRetGetBodyDetection(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetBodyDetection $result")
    }

    override fun vRetGetLockState(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetLockState $result")
    }

    /**
     * msgStr and naturaId are only logged. The broadcast under the "refresh.contants" action
     * carries no extras.
     */
    override fun vRetMessage(naturaId: String, msgStr: String) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetMessage $msgStr")
        val applicationHelper = ValsavoApplication
        val intent = Intent()
        intent.action = "com.valsavo.client.refresh.contants"
        applicationHelper.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetSetApStaWifiInfo(naturalId: String, msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetApStaWifiInfo $result")
    }

    override fun ACK_vRetSetApStart(naturalId: String, msgId: Int, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetApStart $iResult")
    }

    override fun ACK_vRetGetApIsWifiSetting(naturalId: String, msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetGetApIsWifiSetting $result")
    }

    override fun vRetLoginAnother(result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetLoginAnother $result")
    }

    override fun vRetRetGarageLightStatus(naturalId: String, bytes: ByteArray) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetRetGarageLightStatus $bytes")
    }

    override fun ACK_vRetSetGarageLight(naturalId: String, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetGarageLight $iResult")
    }

    override fun ACK_vRetGetGarageLight(naturalId: String, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetGetGarageLight $iResult")
    }

    override fun vRetGetScheduleDefence(naturalId: String, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetScheduleDefence $iResult")
    }

    override fun vRetSetScheduleDefence(naturalId: String, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetScheduleDefence $iResult")
    }

    override fun vRetGetSdCard(totalCapacity: Int, remainCapacity: Int, sdCardId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetSdCard $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_SD_CARD_CAPACITY"
        intent.putExtra("total_capacity", totalCapacity)
        intent.putExtra("remain_capacity", remainCapacity)
        intent.putExtra("SDcardID", sdCardId)
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetGetHaveRecordDays(naturalId: String, bytes: ByteArray) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetHaveRecordDays $bytes")
    }

    override fun ACK_vRetGetPIRLight(msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetGetPIRLight $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_GET_PIRLight"
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetSetPIRLight(msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetPIRLight $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_SET_PIRLight"
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * Although this is a get reply, value goes under KEY_RESULT on RET_SETPIRLIGHT, so receivers
     * of that action read the light control value from KEY_RESULT.
     */
    override fun vRetGetPIRLightControl(value: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetPIRLightControl $value")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, value)
        intent.action = "com.valsavo.client.RET_SETPIRLIGHT"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * Every acknowledgement is broadcast as ACK_GET_REMOTE_DEFENCE, with the raw code under
     * KEY_RESULT and the camera under KEY_CONTACT_ID. Two codes first send a
     * RET_GET_REMOTE_DEFENCE broadcast shaped like the one from vRetGetRemoteDefenceResult, so
     * screens that listen only for defence state also see them: 9999 (password error, per the log
     * text) as state 3, and 9998 (network error) as state 4. 9996 is only logged. For example,
     * iResult 9998 sends RET_GET_REMOTE_DEFENCE with state 4, then ACK_GET_REMOTE_DEFENCE with
     * result 9998.
     */
    override fun ACK_vRetGetDefenceStates(naturalId: String, srcID: Int, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetGetDefenceStates $iResult")
        when (iResult) {
            9999 -> {
                Timber.tag("[Yoosee]")
                    .v("ACK_vRetGetDefenceStates Constants.P2P_SET.ACK_RESULT.ACK_PWD_ERROR")
                val intent = Intent()
                intent.putExtra(KEY_STATE, 3)
                intent.putExtra(KEY_CONTACT_ID, naturalId)
                intent.action = "com.valsavo.client.RET_GET_REMOTE_DEFENCE"
                ValsavoApplication.sendBroadcastMessage(intent)
            }
            9998 -> {
                Timber.tag("[Yoosee]")
                    .v("ACK_vRetGetDefenceStates Constants.P2P_SET.ACK_RESULT.ACK_NET_ERROR")
                val intent = Intent()
                intent.putExtra(KEY_STATE, 4)
                intent.putExtra(KEY_CONTACT_ID, naturalId)
                intent.action = "com.valsavo.client.RET_GET_REMOTE_DEFENCE"
                ValsavoApplication.sendBroadcastMessage(intent)
            }
            9996 -> Timber.tag("[Yoosee]")
                .v("ACK_vRetGetDefenceStates Constants.P2P_SET.ACK_RESULT.ACK_INSUFFICIENT_PERMISSIONS")
        }
        // This broadcast runs after the when for every iResult, including the three codes handled
        // above.
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_GET_REMOTE_DEFENCE"
        intent.putExtra(KEY_CONTACT_ID, naturalId)
        intent.putExtra(KEY_RESULT, iResult)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * For a set, only 9999 and 9998 reach receivers. Both go through RET_GET_REMOTE_DEFENCE with
     * state 3 or 4, the same mapping ACK_vRetGetDefenceStates uses. No ACK_ broadcast is sent
     * here, so any other iResult sends nothing.
     */
    override fun ACK_vRetSetRemoteDefence(naturalId: String, srcID: Int, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetRemoteDefence $iResult")
        var intent: Intent
        when (iResult) {
            9999 -> {
                intent = Intent()
                intent.putExtra(KEY_STATE, 3)
                intent.putExtra(KEY_CONTACT_ID, naturalId)
                intent.action = "com.valsavo.client.RET_GET_REMOTE_DEFENCE"
                ValsavoApplication.sendBroadcastMessage(intent)
            }
            9998 -> {
                intent = Intent()
                intent.putExtra(KEY_STATE, 4)
                intent.putExtra(KEY_CONTACT_ID, naturalId)
                intent.action = "com.valsavo.client.RET_GET_REMOTE_DEFENCE"
                ValsavoApplication.sendBroadcastMessage(intent)
            }
            9997 -> {
                applicationScope.launch {
                }
            }
        }
    }

    /**
     * The current and offered firmware versions go out as strings under cur_version and
     * upg_version, with the camera under KEY_CONTACT_ID.
     */
    override fun vRetCheckDeviceUpdate(naturalId: String, iResult: Int, cur_version: String, upg_version: String) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetCheckDeviceUpdate $iResult")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, iResult)
        intent.putExtra("cur_version", cur_version)
        intent.putExtra("upg_version", upg_version)
        intent.putExtra(KEY_CONTACT_ID, naturalId)
        intent.action = "com.valsavo.client.RET_CHECK_DEVICE_UPDATE"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * iProcess is forwarded under "value" next to KEY_RESULT and KEY_CONTACT_ID.
     */
    override fun vRetDoDeviceUpdate(naturalId: String, iResult: Int, iProcess: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetDoDeviceUpdate $iResult")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, iResult)
        intent.putExtra("value", iProcess)
        intent.putExtra(KEY_CONTACT_ID, naturalId)
        intent.action = "com.valsavo.client.RET_DO_DEVICE_UPDATE"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * The cancel result reuses the RET_CHECK_DEVICE_UPDATE action from vRetCheckDeviceUpdate but
     * carries only KEY_RESULT. A receiver of that action finds no cur_version, upg_version or
     * KEY_CONTACT_ID when the broadcast came from a cancel.
     */
    override fun vRetCancelDeviceUpdate(iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetCancelDeviceUpdate $iResult")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, iResult)
        intent.action = "com.valsavo.client.RET_CHECK_DEVICE_UPDATE"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * szVersion goes under "cur_version", the key vRetCheckDeviceUpdate uses for a version string.
     * The Int naturalId parameter is not forwarded, so RET_GET_DEVICE_INFO does not say which
     * camera answered.
     */
    override fun vRetGetDeviceVersion(
        result: Int,
        szVersion: String,
        iUbootVersion: Int,
        iKernelVersion: Int,
        iRootfsVersion: Int,
        naturalId: Int
    ) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetDeviceVersion $result")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, result)
        intent.putExtra("cur_version", szVersion)
        intent.putExtra("iUbootVersion", iUbootVersion)
        intent.putExtra("iKernelVersion", iKernelVersion)
        intent.putExtra("iRootfsVersion", iRootfsVersion)
        intent.action = "com.valsavo.client.RET_GET_DEVICE_INFO"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetSetDevicePasswordResult(iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetDevicePasswordResult $iResult")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_SET_DEVICE_PASSWORD"
        intent.putExtra(KEY_RESULT, iResult)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetSetInitPasswordResult(iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetInitPasswordResult $iResult")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_SET_INIT_PASSWORD"
        intent.putExtra(KEY_RESULT, iResult)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * The file names go under "recordList" as a String array and option1 as an Int. option0 is
     * only logged.
     */
    override fun vRetGetRecordFiles(strings: Array<String>, option0: Byte, option1: Byte) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetRecordFiles $strings $option0 $option1")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_PLAYBACK_FILES"
        intent.putExtra("recordList", strings)
        intent.putExtra("option1", option1.toInt())
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetClearAllFiles(naturalId: String?) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetClearAllFiles $naturalId")
    }

    /**
     * The image reverse set result is only logged. ACK_vRetSetImageReverse is the broadcast that
     * reports a set.
     */
    override fun vRetSetImageReverse(iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetImageReverse $iResult")
    }

    override fun vRetGetImageReverseResult(iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetImageReverseResult $iResult")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_IMAGE_REVERSE"
        intent.putExtra("type", iResult)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetSetRecordTypeResult(iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetRecordTypeResult $iResult")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_SET_RECORD_TYPE"
        intent.putExtra(KEY_RESULT, iResult)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * These get replies put the device value under a descriptive key rather than KEY_RESULT:
     * "type" for record type, image reverse, net type and video format; "time" for record time and
     * plan time; and "value" for video volume. The set replies for record type, record time, plan
     * time, net type, video format and volume send their code under KEY_RESULT.
     */
    override fun vRetGetRecordTypeResult(type: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetRecordTypeResult $type")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_RECORD_TYPE"
        intent.putExtra("type", type)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetSetRecordTimeResult(iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetRecordTimeResult $iResult")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_SET_RECORD_TIME"
        intent.putExtra(KEY_RESULT, iResult)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetGetRecordTimeResult(iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetRecordTimeResult $iResult")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_RECORD_TIME"
        intent.putExtra("time", iResult)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetSetRecordPlanTimeResult(iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetRecordPlanTimeResult $iResult")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_SET_RECORD_PLAN_TIME"
        intent.putExtra(KEY_RESULT, iResult)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * time is a String here, while vRetGetRecordTimeResult puts an Int under the same "time" key,
     * so receivers must pick getStringExtra or getIntExtra by action.
     */
    override fun vRetGetRecordPlanTimeResult(time: String) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetRecordPlanTimeResult $time")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_RECORD_PLAN_TIME"
        intent.putExtra("time", time)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * naturalId arrives as an Int and is turned into a String before it is stored under
     * "naturalId", so receivers read it with getStringExtra, as for the String ids elsewhere.
     * vRetGetAllarmImage stores its Int id under the same key without converting it.
     */
    override fun vRetGetMotionResult(naturalId: Int, value: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetMotionResult $value")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_MOTION"
        intent.putExtra("naturalId", "$naturalId")
        intent.putExtra("motionState", value)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * Receivers read value under "result", the same string as KEY_RESULT; iResult is only logged.
     */
    override fun vRetSetMotionResult(iResult: Int, value: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetMotionResult $iResult")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_SET_MOTION"
        intent.putExtra("result", value)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetSetNetTypeResult(iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetNetTypeResult $iResult")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_SET_NET_TYPE"
        intent.putExtra(KEY_RESULT, iResult)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetGetNetTypeResult(iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetNetTypeResult $iResult")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_NET_TYPE"
        intent.putExtra("type", iResult)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetSetLEDResult(naturaId: String, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetLEDResult $iResult")
    }

    override fun vRetGetLEDResult(naturalId: String, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetLEDResult $iResult")
    }

    /**
     * The buzzer state goes under "buzzerState". vRetSetBuzzerResult and
     * ACK_vRetSetNpcSettingsBuzzer send their codes under KEY_RESULT, on RET_SET_BUZZER and
     * ACK_RET_SET_BUZZER respectively.
     */
    override fun vRetGetBuzzerResult(iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetBuzzerResult $iResult")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_BUZZER"
        intent.putExtra("buzzerState", iResult)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetSetBuzzerResult(iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetBuzzerResult $iResult")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_SET_BUZZER"
        intent.putExtra(KEY_RESULT, iResult)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetSetVideoFormatResult(iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetVideoFormatResult $iResult")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_SET_VIDEO_FORMAT"
        intent.putExtra(KEY_RESULT, iResult)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetGetVideoFormatResult(iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetVideoFormatResult $iResult")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_VIDEO_FORMAT"
        intent.putExtra("type", iResult)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetSetVolumeResult(iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetVolumeResult $iResult")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_SET_VIDEO_VOLUME"
        intent.putExtra(KEY_RESULT, iResult)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetGetVideoVolumeResult(iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetVideoVolumeResult $iResult")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_VIDEO_VOLUME"
        intent.putExtra("value", iResult)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * The IPC list goes under "data", its count under "number", and the NVR's id under
     * KEY_CONTACT_ID.
     */
    override fun vRetGetNvrIpcList(naturalId: String, strings: Array<String>, iCount: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetNvrIpcList $strings")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_NVR_IPC_LIST"
        intent.putExtra(KEY_CONTACT_ID, naturalId)
        intent.putExtra("data", strings)
        intent.putExtra("number", iCount)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_VRetGetNvrIpcList(msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_VRetGetNvrIpcList $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_GET_NVR_IPC_LIST"
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * Two broadcasts go out in order: first GET_FRIENDS_STATE with no extras, then GET_DEVICE_TYPE
     * with contactIDs and types. status, iCount and isFinish are not forwarded, so the first
     * broadcast only tells receivers that a status reply arrived. A new Intent is built for the
     * second broadcast rather than changing the one already sent.
     */
    override fun vRetGetFriendStatus(
        iCount: Int,
        contactIDs: Array<String>,
        status: IntArray?,
        types: IntArray?,
        isFinish: Boolean
    ) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetFriendStatus $status")
        val applicationHelper = ValsavoApplication
        var intent = Intent()
        intent.action = "com.valsavo.client.GET_FRIENDS_STATE"
        applicationHelper.sendBroadcastMessage(intent)
        intent = Intent()
        intent.action = "com.valsavo.client.GET_DEVICE_TYPE"
        intent.putExtra("contactIDs", contactIDs)
        intent.putExtra("types", types)
        applicationHelper.sendBroadcastMessage(intent)
    }

    /**
     * The Int id is stored as an Int under "naturalId", unlike the String ids most callbacks store
     * there; filename and errorCode are passed as given. Like vRetGetDeviceIPInfo, this callback
     * logs at debug level rather than verbose.
     */
    override fun vRetGetAllarmImage(id: Int, filename: String, errorCode: Int) {
        Timber.tag("[Yoosee]").d("Yoosee SettingListener: vRetGetAllarmImage id $id filename $filename $errorCode")
        val intent = Intent()
        intent.putExtra("naturalId", id)
        intent.putExtra("filename", filename)
        intent.putExtra("errorCode", errorCode)
        intent.action = "com.valsavo.client.RET_GET_ALLARMIMAGE"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetIpConfig(result: ByteArray) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetIpConfig $result")
    }

    override fun vRetVideoQuality(naturaId: String, data: ByteArray) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetVideoQuality $data")
    }

    override fun vRetSetAlarmCenter(iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetAlarmCenter $iResult")
    }

    override fun vRetGetAlarmCenter(type: Int, enable: Int, ipOrDomain: String, port: Int, userId: String) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetAlarmCenter $type")
    }

    override fun ACK_vRetSetAlarmCenter(msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetAlarmCenter $state")
    }

    override fun ACK_vRetGetAlarmCenter(msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetGetAlarmCenter $state")
    }

    override fun vRetGetAutoSnapshotSwitch(reserve1: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetAutoSnapshotSwitch $reserve1")
    }

    override fun vRetSetAutoSnapshotSwitch(iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetAutoSnapshotSwitch $iResult")
    }

    /**
     * srcID is not forwarded. The camera goes under "naturalId" next to KEY_RESULT.
     */
    override fun ACK_vRetGetNpcSettings(naturalId: String, srcID: Int, iResult: Int) {
        Timber.tag("[Yoosee]")
            .v("Yoosee SettingListener: ACK_vRetGetNpcSettings: ACK_vRetGetNpcSettings $iResult")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, iResult)
        intent.action = "com.valsavo.client.ACK_RET_GET_NPC_SETTINGS"
        intent.putExtra("naturalId", naturalId)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * Each NPC set acknowledgement from here to the record-type one carries only KEY_RESULT under
     * its own ACK_RET_SET_ action. msgId, and pwd where present, are not forwarded.
     */
    override fun ACK_vRetSetNpcSettingsMotion(msgId: Int, pwd: String, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetNpcSettingsMotion $pwd")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, iResult)
        intent.action = "com.valsavo.client.ACK_RET_SET_MOTION"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetSetNpcSettingsBuzzer(msgId: Int, pwd: String, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetNpcSettingsBuzzer $pwd")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, iResult)
        intent.action = "com.valsavo.client.ACK_RET_SET_BUZZER"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetSetNpcSettingsNetType(msgId: Int, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetNpcSettingsNetType $iResult")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_RET_SET_NET_TYPE"
        intent.putExtra(KEY_RESULT, iResult)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetSetNpcSettingsVideoVolume(msgId: Int, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetNpcSettingsVideoVolume $iResult")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_RET_SET_VIDEO_VOLUME"
        intent.putExtra(KEY_RESULT, iResult)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetSetNpcSettingsVideoFormat(msgId: Int, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetNpcSettingsVideoFormat $iResult")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, iResult)
        intent.action = "com.valsavo.client.ACK_RET_SET_VIDEO_FORMAT"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetSetNpcSettingsRecordTime(msgId: Int, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetNpcSettingsRecordTime $iResult")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, iResult)
        intent.action = "com.valsavo.client.ACK_RET_SET_RECORD_TIME"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetSetNpcSettingsRecordPlanTime(msgId: Int, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetNpcSettingsRecordPlanTime $iResult")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, iResult)
        intent.action = "com.valsavo.client.ACK_RET_SET_RECORD_PLAN_TIME"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetSetNpcSettingsRecordType(msgId: Int, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetNpcSettingsRecordType $iResult")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, iResult)
        intent.action = "com.valsavo.client.ACK_RET_SET_RECORD_TYPE"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetSetNpcSettingsMotionSens(msgId: Int, pwd: String, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetNpcSettingsMotionSens $iResult")
    }

    override fun vRetOfflineGroupMessage(
        groupName: String,
        srcId: Int,
        type: Int,
        msg: ByteArray,
        msgSize: Int,
        timestamp: Int
    ) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetOfflineGroupMessage $msgSize")
    }

    override fun vRetGroupMessage(
        groupName: String,
        srcId: Int,
        type: Int,
        msg: ByteArray,
        msgSize: Int,
        timestamp: Int
    ) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGroupMessage $timestamp")
    }

    override fun vRetGroupMessageAck(groupName: String, srcId: Int, timestamp: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGroupMessageAck $timestamp")
    }

    override fun vRetGroupMessageOver() {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGroupMessageOver")
    }

    override fun vRetNPCSettings(iSrcID: Int, iCount: Int, iSettingID: IntArray?, iValue: IntArray?) {
        Timber.tag("[Yoosee]")
            .v("Yoosee SettingListener: vRetNPCSettings $iSrcID $iCount $iSettingID $iValue")
    }

    /**
     * This reply and vRetAPModeSurpport identify the camera under the literal key "id", not
     * "naturalId" or KEY_CONTACT_ID.
     */
    override fun vRetSetWifiMode(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetWifiMode $result")
        val intent = Intent()
        intent.putExtra("id", naturalId)
        intent.putExtra(KEY_RESULT, result)
        intent.action = "com.valsavo.client.RET_SET_AP_MODE"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetAPModeSurpport(naturalId: String, reserve1: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetAPModeSurpport $reserve1")
        val intent = Intent()
        intent.putExtra("id", naturalId)
        intent.putExtra(KEY_RESULT, reserve1)
        intent.action = "com.valsavo.client.RET_AP_MODESURPPORT"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetGet4GModuleVersion(naturalId: String?, sz4GModuleVersion: ByteArray?) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGet4GModuleVersion $sz4GModuleVersion")
    }

    override fun vRet4GBindStatus(naturalId: String?, iResult: Byte) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRet4GBindStatus $iResult")
    }

    /**
     * Only replies with bit 0 of result set are broadcast; the others are logged and dropped. The
     * byte conversion after the mask leaves the value unchanged, because result and 1 is already 0
     * or 1. For example, result 3 sends RET_GET_ALARM_EMAIL with the email and result 3, while
     * result 2 sends nothing.
     */
    override fun vRetAlarmEmailResult(result: Int, szSenderMail: String) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetAlarmEmailResult:$result:$szSenderMail")
        if ((result and 1).toByte().toInt() == 1) {
            val intent = Intent()
            intent.action = "com.valsavo.client.RET_GET_ALARM_EMAIL"
            intent.putExtra("email", szSenderMail)
            intent.putExtra(KEY_RESULT, result)
            ValsavoApplication.sendBroadcastMessage(intent)
        }
    }

    /**
     * As in vRetAlarmEmailResult, bit 0 of result separates get replies from set replies, but here
     * a clear bit is forwarded too, as RET_SET_ALARM_EMAIL with only KEY_RESULT. A set bit sends
     * the full SMTP details with SmptMessage[5] copied under "contectid", so SmptMessage must hold
     * at least six entries or the call throws before anything is sent. bEncrypt and isSupport are
     * widened from Byte to Int.
     */
    override fun vRetAlarmEmailResultWithSMTP(
        result: Int,
        szSenderMail: String,
        smptPort: Int,
        bEncrypt: Byte,
        SmptMessage: Array<String>,
        isSupport: Byte
    ) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetAlarmEmailResultWithSMTP $result")
        if ((result and 1) == 1) {
            val intent = Intent()
            intent.action = "com.valsavo.client.RET_GET_ALARM_EMAIL_WITHSMTP"
            intent.putExtra("contectid", SmptMessage[5])
            intent.putExtra(KEY_RESULT, result)
            intent.putExtra("email", szSenderMail)
            intent.putExtra("smtpport", smptPort)
            intent.putExtra("SmptMessage", SmptMessage)
            intent.putExtra("encrypt", bEncrypt.toInt())
            intent.putExtra("isSupport", isSupport.toInt())
            ValsavoApplication.sendBroadcastMessage(intent)
            SmptMessage[5]
            SmptMessage[2]
            SmptMessage[0]
            // The sender address is logged at warn level only while monitorCamEntity is set. The
            // broadcast above has already gone out in both cases.
            if (monitorCamEntity == null) {
                return
            }
            Timber.tag("[Yoosee]").w(szSenderMail)
        } else {
            val intent = Intent()
            intent.putExtra(KEY_RESULT, result)
            intent.action = "com.valsavo.client.RET_SET_ALARM_EMAIL"
            ValsavoApplication.sendBroadcastMessage(intent)
        }
    }

    override fun vRetObjectTrackingSplite(naturalId: String?, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetObjectTrackingSplite $iResult")
    }

    override fun ACK_vRetSetObjectTracking(naturalId: String, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetObjectTracking $iResult")
    }

    override fun vRetGetObjectTracking(naturalId: String, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetObjectTracking $iResult")
    }

    override fun vRetAuthManageMsgNotify(srcID: Long, nRet: Byte, buff: ByteArray, len: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetAuthManageMsgNotify $len")
    }

    override fun vRetSetIRLEDResult(naturaId: String, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetIRLEDResult $iResult")
    }

    override fun vRetGetIRLEDResult(value: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetIRLEDResult $value")
    }

    override fun vRetSystemMsgNotify(iSrcID: Long, iMsgid: Int, buff: ByteArray, len: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSystemMsgNotify $buff")
    }

    override fun vRetDeviceType(iContactID: String, iMainType: Int, iSonType: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetDeviceType $iSonType")
    }

    override fun ACK_OpenDoor(msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_OpenDoor $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_OPEN_DOOR"
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * The LED acknowledgements name the camera under KEY_CONTACT_ID, while ACK_VRetSetKeepClient
     * below uses the literal "naturalId" key.
     */
    override fun ACK_VRetGetLed(naturalId: String, msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_VRetGetLed $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_RET_GET_LIGHT"
        intent.putExtra(KEY_CONTACT_ID, naturalId)
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_VRetGetNvrInfo(naturalId: String, msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_VRetGetNvrInfo $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_GET_NVRINFO"
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_VRetGetPresetPos(msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_VRetGetPresetPos $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_RET_PRESET_POS"
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_VRetSetKeepClient(naturalId: String, msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_VRetSetKeepClient $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_RET_KEEP_CLIENT"
        intent.putExtra(KEY_STATE, state)
        intent.putExtra("naturalId", naturalId)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_VRetSetLed(naturalId: String, msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_VRetSetLed $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_RET_SET_LIGHT"
        intent.putExtra(KEY_CONTACT_ID, naturalId)
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_VRetSetVisitorDevicePassword(msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_VRetSetVisitorDevicePassword $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_RET_SET_VISITOR_DEVICE_PASSWORD"
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetGetFTPInfo(msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetGetFTPInfo $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_GET_FTP_INFO"
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetGetRecordFileList(msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetGetRecordFileList $result")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, result)
        intent.action = "com.valsavo.client.ACK_RET_GET_PLAYBACK_FILES"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetGetSDCard(msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetGetSDCard $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_GET_SD_CARD_CAPACITY"
        intent.putExtra(KEY_RESULT, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * The list acknowledgement has its own action, ACK_GET_SET_WIFI, separate from the
     * ACK_RET_SET_WIFI used by ACK_vRetSetWifi. Both put the code under KEY_RESULT.
     */
    override fun ACK_vRetGetWifiList(msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetGetWifiList $result")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, result)
        intent.action = "com.valsavo.client.ACK_GET_SET_WIFI"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetGuardSetting(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetGuardSetting $result")
    }

    /**
     * The set acknowledgement goes out as ACK_RET_GET_AUTOMATIC_UPGRADE with the code under
     * KEY_STATE. vRetGetAutomaticUpgrade uses a different action, RET_GET_AUTOMATIC_UPGRAD, for
     * the value itself.
     */
    override fun ACK_vRetSetAutomaticUpgrade(msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetAutomaticUpgrade $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_RET_GET_AUTOMATIC_UPGRADE"
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetSetGPIO(msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetGPIO $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_RET_SET_GPIO"
        intent.putExtra(KEY_RESULT, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetSetGPIO1_0(msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetGPIO1_0 $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_RET_SET_GPIO1_0"
        intent.putExtra(KEY_RESULT, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetSetImageReverse(msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetImageReverse $result")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_VRET_SET_IMAGEREVERSE"
        intent.putExtra(KEY_RESULT, result)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetSetInfraredSwitch(msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetInfraredSwitch $result")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_RET_SET_INFRARED_SWITCH"
        intent.putExtra(KEY_RESULT, result)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetSetLEDStatus(naturalId: String, msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetLEDStatus $result")
    }

    override fun ACK_vRetSetPreRecord(msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetPreRecord $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_RET_SET_PRE_RECORD"
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetSetRedBlueAlarmLight(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetRedBlueAlarmLight $result")
    }

    override fun ACK_vRetSetRedLight(naturalId: String?, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetRedLight $result")
    }

    override fun ACK_vRetSetSpecialAlarmSound(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetSpecialAlarmSound $result")
    }

    override fun ACK_vRetSetTimeZone(msgId: Int, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetTimeZone $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_RET_SET_TIME_ZONE"
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetSetUpdateId(ipFour: String, msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetUpdateId $result")
    }

    override fun ACK_vRetSetWhiteAlarmLight(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetWhiteAlarmLight $result")
    }

    override fun ACK_vRetSetWifi(msgId: Int, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetSetWifi $result")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, result)
        intent.action = "com.valsavo.client.ACK_RET_SET_WIFI"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun ACK_vRetUploadImageCloud(naturalId: String?, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetUploadImageCloud $result")
    }

    override fun ACK_vRetWarmLightSetting(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: ACK_vRetWarmLightSetting $result")
    }

    /**
     * value is not forwarded, so only the code goes out on ACK_SET_LAMP_STATUS, and without a
     * camera id. vRecvSetLAMPStatus and vRecvGetLAMPStatus add naturalId.
     */
    override fun vACK_RecvSetLAMPStatus(result: Int, value: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vACK_RecvSetLAMPStatus $result")
        val intent = Intent()
        intent.action = "com.valsavo.client.ACK_SET_LAMP_STATUS"
        intent.putExtra(KEY_RESULT, result)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRecvGetLAMPStatus(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRecvGetLAMPStatus $result")
        val intent = Intent()
        intent.action = "com.valsavo.client.GET_LAMP_STATUS"
        intent.putExtra(KEY_RESULT, result)
        intent.putExtra("naturalId", naturalId)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRecvGetPrepointSurpporte(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRecvGetPrepointSurpporte $result")
        val intent = Intent()
        intent.action = "com.valsavo.client.GET_PREPOINT_SURPPORTE"
        intent.putExtra(KEY_RESULT, result)
        intent.putExtra("naturalId", naturalId)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRecvSetGPIOStatus(naturalId: String, data: ByteArray) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRecvGetPrepointSurpporte  $data")
        val intent = Intent()
        intent.action = "com.valsavo.client.SET_GPIO_STATUS"
        intent.putExtra(KEY_DATA, data)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRecvSetLAMPStatus(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRecvSetLAMPStatus $result")
        val intent = Intent()
        intent.action = "com.valsavo.client.SET_LAMP_STATUS"
        intent.putExtra(KEY_RESULT, result)
        intent.putExtra("naturalId", naturalId)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * The raw bytes go under KEY_RESULT, so receivers call getByteArrayExtra for that key here, as
     * they do for vRetPresetMotorPos.
     */
    override fun vRetAlarmPresetMotorPos(result: ByteArray) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetAlarmPresetMotorPos $result")
        val intent = Intent()
        intent.action = "com.valsavo.client.P2P_SET_ALARM_PRESET_MOTOR_POS"
        intent.putExtra(KEY_RESULT, result)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetBodyDetectData(
        option: Byte,
        result: Int,
        length: Int,
        firstPoints: ShortArray?,
        secondPoints: ShortArray?,
        thirdPoints: ShortArray?,
        fourthPoints: ShortArray?
    ) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetBodyDetectData $result")
    }

    override fun vRetClearDefenceAreaState(result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetClearDefenceAreaState $result")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, result)
        intent.action = "com.valsavo.client.RET_CLEAR_DEFENCE_AREA"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * Decodes the custom command bytes as UTF-8 text and acts on two commands before the generic
     * forward: "anerfa:disconnect" is broadcast as RET_CUSTOM_CMD_DISCONNECT, and any text
     * starting with "anerfa:call" raises an alarm. Only the disconnect command, and an alarm
     * suppressed by the ignore window, return early. Every other path, including an exception
     * thrown inside the try, ends with USER_DEFINDE_MESSAGE carrying the raw bytes under "Data"
     * and the Int id under "fromwhichdevice".
     */
    override fun vRetCustomCmd(naturalId: Int, len: Int, cmd: ByteArray) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetCustomCmd $cmd")
        val command = String(cmd, Charsets.UTF_8)
        try {
            val contactId = naturalId.toString()
            // substring(0, 11) throws for text shorter than 11 characters. The catch then skips
            // both checks, so a short command goes straight to the generic broadcast. Eleven is
            // the length of "anerfa:call".
            val prefix = command.substring(0, 11)
            // The disconnect command needs an exact match of the whole text, while "anerfa:call"
            // only has to be a prefix.
            if (command == "anerfa:disconnect") {
                val intent = Intent()
                intent.action = "com.valsavo.client.RET_CUSTOM_CMD_DISCONNECT"
                intent.putExtra(KEY_CONTACT_ID, contactId)
                ValsavoApplication.sendBroadcastMessage(intent)
                return
            }
            if (prefix == "anerfa:call") {
                val intent = Intent()
                // REFRESH_ALARM_RECORD is sent for every call command before the ignore window is
                // checked, so the record list refreshes even for alarms that are then suppressed.
                intent.action = "com.valsavo.client.REFRESH_ALARM_RECORD"
                val applicationHelper = ValsavoApplication
                applicationHelper.sendBroadcastMessage(intent)
                val ignoreAlarmTime = SharedPreferencesManager.getInstance()
                    .getIgnoreAlarmTime(applicationHelper.context)
                // The interval is multiplied by 1000 and compared with a difference of
                // System.currentTimeMillis values, so it is read as seconds against a millisecond
                // timestamp. For example, interval 30 and an ignore 12000 ms ago give 12000 <
                // 30000, so the alarm is dropped.
                val alarmTimeInterval = SharedPreferencesManager.getInstance()
                    .getAlarmTimeInterval(applicationHelper.context)
                // alarms are ignored for the configured interval after the last ignore
                if (System.currentTimeMillis() - ignoreAlarmTime < alarmTimeInterval * 1000) {
                    return
                }
                // With no camera being watched, the alarm screen is started; an alarm from another
                // camera than the watched one is broadcast.
                if (monitorCamEntity == null) {
                    val alarmIntent = Intent()
                    // startActivity from a Context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK; without it Android throws, and the catch would
                    // swallow the error.
                    alarmIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // naturalId goes in as an Int under "alarm_id", while the broadcast branch
                    // below sends the String contactId under KEY_CONTACT_ID.
                    alarmIntent.putExtra("alarm_id", naturalId)
                    alarmIntent.putExtra("alarm_type", 13)
                    alarmIntent.putExtra("isSupport", false)
                    alarmIntent.putExtra("group", 0)
                    alarmIntent.putExtra("item", 0)
                    alarmIntent.putExtra("isSupportDelete", false)
                    alarmIntent.putExtra("time", System.currentTimeMillis().toString())
                    alarmIntent.putExtra("imageCounts", 0)
                    alarmIntent.putExtra("picture", "")
                    alarmIntent.putExtra("hasPictrue", false)
                    alarmIntent.putExtra("alarmTime", System.currentTimeMillis().toString())
                    alarmIntent.putExtra("sensorName", "")
                    alarmIntent.putExtra("mainType", 5)
                    alarmIntent.putExtra("subType", 0)
                    applicationHelper.context.startActivity(alarmIntent)
                } else if (contactId != monitorCamEntity?.naturalId) {
                    // This path is taken only when another camera is being watched. Its broadcast
                    // carries messagetype 2 and CustomCmdDoorAlarm true, plus the same alarm_type
                    // 13 the activity path uses. When the alarm comes from the watched camera
                    // itself, neither branch runs and only the generic broadcast goes out.
                    Timber.tag("[Yoosee]").i(contactId + "NaturalId-->" + monitorCamEntity?.naturalId)
                    val alarmIntent = Intent()
                    alarmIntent.action = "com.valsavo.client.MONITOR_NEWDEVICEALARMING"
                    alarmIntent.putExtra("messagetype", 2)
                    alarmIntent.putExtra(KEY_CONTACT_ID, contactId)
                    alarmIntent.putExtra("CustomCmdDoorAlarm", true)
                    alarmIntent.putExtra("alarm_type", 13)
                    applicationHelper.sendBroadcastMessage(alarmIntent)
                }
            }
        } catch (e: Exception) {
        }
        // Reached by every command that did not return above. cmd is sent as the raw bytes, not as
        // the decoded text.
        val intent = Intent()
        intent.action = "com.valsavo.client.USER_DEFINDE_MESSAGE"
        intent.putExtra("fromwhichdevice", naturalId)
        intent.putExtra("Data", cmd)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * This follows the Wi-Fi pattern. A result of 1 sends the language list and current language
     * on RET_GET_LANGUEGE without KEY_RESULT; any other result sends only KEY_RESULT on
     * RET_SET_LANGUEGE.
     */
    override fun vRetDeviceLanguege(result: Int, languegecount: Int, curlanguege: Int, langueges: IntArray?) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetDeviceLanguege $result")
        if (result == 1) {
            val intent = Intent()
            intent.putExtra("languegecount", languegecount)
            intent.putExtra("curlanguege", curlanguege)
            intent.putExtra("langueges", langueges)
            intent.action = "com.valsavo.client.RET_GET_LANGUEGE"
            ValsavoApplication.sendBroadcastMessage(intent)
        } else {
            val intent = Intent()
            intent.putExtra(KEY_RESULT, result)
            intent.action = "com.valsavo.client.RET_SET_LANGUEGE"
            ValsavoApplication.sendBroadcastMessage(intent)
        }
    }

    override fun vRetDeviceNotSupport(naturalId: String) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetDeviceNotSupport")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_DEVICE_NOT_SUPPORT"
        intent.putExtra("naturalId", naturalId)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetDeviceNotSupportAlarmCenter() {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetDeviceNotSupportAlarmCenter ")
    }

    /**
     * A data[1] of 1 is treated as a get reply, and every other value as a set reply. Both
     * broadcasts carry the same id under "iSrcID" and the full array under KEY_DATA, so only the
     * action differs. An array shorter than two bytes throws.
     */
    override fun vRetFTPConfigInfo(naturalId: String, data: ByteArray) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetFTPConfigInfo $data")
        if (data[1].toInt() == 1) {
            val intent = Intent()
            intent.putExtra("iSrcID", naturalId)
            intent.putExtra(KEY_DATA, data)
            intent.action = "com.valsavo.client.RET_GET_FTP_CONFIG_INFO"
            ValsavoApplication.sendBroadcastMessage(intent)
        } else {
            val intent = Intent()
            intent.putExtra("iSrcID", naturalId)
            intent.putExtra(KEY_DATA, data)
            intent.action = "com.valsavo.client.RET_SET_FTP_CONFIG_INFO"
            ValsavoApplication.sendBroadcastMessage(intent)
        }
    }

    /**
     * data[1] selects one of the listed actions, and data[2] is copied under "boption" as a Byte;
     * here the option byte sits at offset 2, not 1 as in vRetGetDefenceWorkGroup. The full array
     * goes out under KEY_DATA with the Int iSrcID. The codes are even from 2 to 36, then odd from
     * 37 to 53, plus 61, 63 and 65. For example, data[1] = 10 gives RET_GET_CURRENT_WORKMODE. Any
     * other value sends the intent with no action, and at least three bytes are needed, since
     * data[2] is read first.
     */
    override fun vRetFishEyeData(iSrcID: Int, data: ByteArray, datasize: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetFishEyeData $data")
        val intent = Intent()
        intent.putExtra("iSrcID", iSrcID)
        intent.putExtra("boption", data[2])
        intent.putExtra(KEY_DATA, data)
        when (data[1].toInt()) {
            2 -> intent.action = "com.valsavo.client.RET_SET_IPC_WORKMODE"
            4 -> intent.action = "com.valsavo.client.RET_SET_SENSER_WORKMODE"
            6 -> intent.action = "com.valsavo.client.RET_SET_SCHEDULE_WORKMODE"
            8 -> intent.action = "com.valsavo.client.RET_DELETE_SCHEDULE"
            10 -> intent.action = "com.valsavo.client.RET_GET_CURRENT_WORKMODE"
            12 -> intent.action = "com.valsavo.client.RET_GET_SENSOR_WORKMODE"
            14 -> intent.action = "com.valsavo.client.RET_GET_SCHEDULE_WORKMODE"
            16 -> intent.action = "com.valsavo.client.RET_SET_ALLSENSER_SWITCH"
            18 -> intent.action = "com.valsavo.client.RET_GET_ALLSENSER_SWITCH"
            20 -> intent.action = "com.valsavo.client.RET_SET_LOWVOL_TIMEINTERVAL"
            22 -> intent.action = "com.valsavo.client.RET_GET_LOWVOL_TIMEINTERVAL"
            24 -> intent.action = "com.valsavo.client.RET_DELETE_ONE_CONTROLER"
            26 -> intent.action = "com.valsavo.client.RET_DELETE_ONE_SENSOR"
            28 -> intent.action = "com.valsavo.client.RET_CHANGE_CONTROLER_NAME"
            30 -> intent.action = "com.valsavo.client.RET_CHANGE_SENSOR_NAME"
            32 -> intent.action = "com.valsavo.client.RET_INTO_LEARN_STATE"
            34 -> intent.action = "com.valsavo.client.RET_TURN_SENSOR"
            36 -> intent.action = "com.valsavo.client.RET_SHARE_TO_MEMBER"
            37 -> intent.action = "com.valsavo.client.RET_GOT_SHARE"
            39 -> intent.action = "com.valsavo.client.RET_DEV_RECV_MEMBER_FEEDBACK"
            41 -> intent.action = "com.valsavo.client.RET_ADMIN_DELETE_ONE_MEMBER"
            43 -> intent.action = "com.valsavo.client.RET_DELETE_DEV"
            45 -> intent.action = "com.valsavo.client.RET_GET_MEMBER_LIST"
            47 -> intent.action = "com.valsavo.client.RET_SET_ONE_SPECIAL_ALARM"
            49 -> intent.action = "com.valsavo.client.RET_GET_ALL_SPECIAL_ALARM"
            51 -> intent.action = "com.valsavo.client.RET_GET_LAMPSTATE"
            53 -> intent.action = "com.valsavo.client.RET_KEEP_CLIENT"
            63 -> intent.action = "com.valsavo.client.RET_LED_LIGHT"
            // 63 is listed before 61. The order does not matter, because the values are distinct
            // constants.
            61 -> intent.action = "com.valsavo.client.SET_LED_LIGHT"
            65 -> intent.action = "com.valsavo.client.RET_SET_SENSOR_PREPOINT"
        }
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetFishInfo(naturalId: String, data: ByteArray) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetFishInfo $data")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GETFISHINFO"
        intent.putExtra("iSrcID", naturalId)
        intent.putExtra(KEY_DATA, data)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * Turns bit i of data[8] into levels[i] and broadcasts the eight booleans under "Level" on
     * GET_GPIO. The reads at offsets 1, 2, 4 and 9 require the array to hold at least ten bytes; a
     * shorter array throws before sending. For example, data[8] = 0x05 gives levels true, false,
     * true, false, false, false, false, false.
     */
    override fun vRetGPIOStatus(naturalId: String, data: ByteArray) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGPIOStatus $data")
        val levels = BooleanArray(8)
        data[1]
        MyUtils.byte2ToShort(data, 2)
        MyUtils.bytes2ToInt(data, 4)
        val levelByte = data[8]
        data[9]
        // Passing true asks getByteBinnery for the lowest bit first, which lines bit i up with
        // levels[i].
        val bits = getByteBinnery(levelByte, true)
        Timber.tag("[Yoosee]").i(Arrays.toString(bits))
        // bits has 8 entries, the same size as levels, so the loop fills every slot.
        for (i in bits.indices) {
            levels[i] = bits[i] != 0
        }
        val intent = Intent()
        intent.action = "com.valsavo.client.GET_GPIO"
        intent.putExtra("Level", levels)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetGetApIsWifiSetting(naturalId: String, data: ByteArray) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetApIsWifiSetting $data")
    }

    override fun vRetGetAudioDeviceType(type: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetAudioDeviceType $type")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_AUDIO_DEVICE_TYPE"
        intent.putExtra("type", type)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetGetAutomaticUpgrade(state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetAutomaticUpgrade $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_AUTOMATIC_UPGRAD"
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetGetDefenceWorkGroup(naturalId: String, data: ByteArray) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetDefenceWorkGroup $data")
        val intent = Intent()
        intent.putExtra("iSrcID", naturalId)
        intent.putExtra(KEY_DATA, data)
        intent.putExtra("boption", data[1])
        intent.action = "com.valsavo.client.RET_GET_DEFENCE_WORK_GROUP"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * Reads the device address from offset 7 and six MAC bytes from offsets 11 to 16 of the reply,
     * converts them with SmartCameraManager helpers, and broadcasts both as strings under
     * "ipaddress" and "macaddress". The MAC text is joined with ":".
     */
    override fun vRetGetDeviceIPInfo(naturaId: String, data: ByteArray) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetDeviceIPInfo $data")
        // 17 is the smallest size that covers the MAC copy: offset 11 plus 6 bytes. Shorter
        // replies are logged with their bytes and dropped.
        if (data.size < 17) {
            Timber.tag("[Yoosee]").d("vRetGetDeviceIPInfo data error" + Arrays.toString(data))
            return
        }
        val manager = SmartCameraManager
        // The !! turns a null from getInetAdress into a NullPointerException, so no broadcast is
        // sent in that case.
        val inetAddress = manager.getInetAdress(data, 7)!!
        val hostAddress = inetAddress.hostAddress
        // six bytes of the MAC address follow the IPv4 address
        val macBytes = ByteArray(6)
        System.arraycopy(data, 11, macBytes, 0, 6)
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_DEVICE_IP_INFO"
        intent.putExtra("ipaddress", hostAddress)
        intent.putExtra("macaddress", manager.getMacAdress(macBytes, ":"))
        ValsavoApplication.sendBroadcastMessage(intent)
        Timber.tag("[Yoosee]").d("vRetGetDeviceIPInfo RET_GET_DEVICE_IP_INFO")
    }

    override fun vRetGetDeviceTimeResult(time: String) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetDeviceTimeResult $time")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_TIME"
        intent.putExtra("time", time)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetGetIndexFriendStatus(
        count: Int,
        naturalIds: Array<String>,
        firstValues: IntArray?,
        status: IntArray?,
        secondValues: IntArray?,
        thirdValues: IntArray?,
        fourthValues: IntArray?,
        bRequestResult: Byte,
        defenceFlag: LongArray,
        firstTable: Array<IntArray>?,
        secondTable: Array<IntArray>?,
        fifthValues: IntArray?,
        shortValues: ShortArray
    ) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetIndexFriendStatus $status")
    }

    /**
     * Only state reaches receivers; value is only logged.
     */
    override fun vRetGetInfraredSwitch(state: Int, value: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetInfraredSwitch $value")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_INFRARED_SWITCH"
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetGetMotionSensResult(value: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetMotionSensResult $value")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_MOTION_SENS"
        intent.putExtra("value", value)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetGetNightColorSupport(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetNightColorSupport $result")
    }

    override fun vRetGetPreRecord(state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetPreRecord $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_PRE_RECORD"
        intent.putExtra(KEY_STATE, state)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * The device's defence state goes under KEY_STATE on RET_GET_REMOTE_DEFENCE.
     * ACK_vRetGetDefenceStates and ACK_vRetSetRemoteDefence send the same action with state 3 or 4
     * for their error codes, so a receiver of this action sees all three.
     */
    override fun vRetGetRemoteDefenceResult(naturalId: String, state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetRemoteDefenceResult $state")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_REMOTE_DEFENCE"
        intent.putExtra(KEY_STATE, state)
        intent.putExtra(KEY_CONTACT_ID, naturalId)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * The sensor switch table goes out as a Serializable ArrayList under KEY_DATA, next to the
     * result code under KEY_RESULT. A null list is stored as a null extra.
     */
    override fun vRetGetSensorSwitchs(result: Int, data: ArrayList<IntArray>?) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGetSensorSwitchs $data")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_GET_SENSOR_SWITCH"
        intent.putExtra(KEY_RESULT, result)
        intent.putExtra(KEY_DATA, data)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetGuardSetting(naturalId: String, bytes: ByteArray) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetGuardSetting $bytes")
    }

    override fun vRetNPCVistorPwd(pwd: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetNPCVistorPwd $pwd")
        val intent = Intent()
        intent.putExtra("visitorpwd", pwd)
        intent.action = "com.valsavo.client.RET_GET_VISTOR_PASSWORD"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    /**
     * data[1] is copied under "boption" as a Byte next to the full array. datasize is not
     * forwarded, and an array shorter than two bytes throws.
     */
    override fun vRetNVRInfo(iSrcID: Int, data: ByteArray, datasize: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetNVRInfo $datasize")
        val intent = Intent()
        intent.putExtra("iSrcID", iSrcID)
        intent.putExtra("boption", data[1])
        intent.putExtra(KEY_DATA, data)
        intent.action = "com.valsavo.client.RET_GET_NVRINFO"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetRedBlueAlarmLightSetting(naturaId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetRedBlueAlarmLightSetting $result")
    }

    override fun vRetRedLightSetting(naturalId: String?, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetRedLightSetting $result")
    }

    override fun vRetRemoteReboot(naturalId: String?, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetRemoteReboot $result")
    }

    override fun vRetSetApStaWifiInfo(naturaId: String, data: ByteArray) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetAlarmInterval $data")
    }

    override fun vRetSetApStart(naturaId: String, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetAlarmInterval $iResult")
    }

    override fun vRetSetAutomaticUpgrade(state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetAutomaticUpgrade $state")
    }

    override fun vRetSetDeviceTimeResult(result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetDeviceTimeResult $result")
        val intent = Intent()
        intent.putExtra(KEY_RESULT, result)
        intent.action = "com.valsavo.client.RET_SET_TIME"
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetSetInfraredSwitch(result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetInfraredSwitch $result")
    }

    override fun vRetSetMotionSensResult(iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetMotionSensResult $iResult")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_SET_MOTION_SENS"
        intent.putExtra(KEY_RESULT, iResult)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetSetObjectTracking(naturalId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetObjectTracking $result")
    }

    override fun vRetSetPreRecord(result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetPreRecord $result")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_SET_PRE_RECORD"
        intent.putExtra(KEY_RESULT, result)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetSetRedBlueAlarmLight(naturaId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetRedBlueAlarmLight $result")
    }

    override fun vRetSetRemoteRecordResult(result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetRemoteRecordResult $result")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_SET_REMOTE_RECORD"
        intent.putExtra(KEY_RESULT, result)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetSetSensorSwitchs(result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetSensorSwitchs $result")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_SET_SENSOR_SWITCH"
        intent.putExtra(KEY_RESULT, result)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetSetVisitorDevicePassword(result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetVisitorDevicePassword $result")
        val intent = Intent()
        intent.action = "com.valsavo.client.RET_SET_VISITOR_DEVICE_PASSWORD"
        intent.putExtra(KEY_RESULT, result)
        ValsavoApplication.sendBroadcastMessage(intent)
    }

    override fun vRetSetVisitorUnlock(naturalId: String, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetVisitorUnlock $iResult")
    }

    override fun vRetSetWhiteAlarmLight(naturaId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetWhiteAlarmLight $result")
    }

    override fun vRetSetWhiteLight(naturalId: String, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetWhiteLight $iResult")
    }

    override fun vRetSetWhiteLightSchedule(naturalId: String, iResult: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetWhiteLightSchedule $iResult")
    }

    override fun vRetSetWiredAlarmInput(state: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSetWiredAlarmInput $state")
    }

    override fun vRetSpecialAlarmSoundSetting(naturaId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetSpecialAlarmSoundSetting $result")
    }

    override fun vRetWhiteAlarmLightSetting(naturaId: String, result: Int) {
        Timber.tag("[Yoosee]").v("Yoosee SettingListener: vRetWhiteAlarmLightSetting $result")
    }

    companion object {
        const val KEY_STATE = "state"
        const val KEY_CONTACT_ID = "contactId"
        const val KEY_RESULT = "result"
        const val KEY_DATA = "data"
        const val P2P_ACK_vResult = "ACK_vResult"

        /**
         * The camera currently being watched, or null. This class never assigns it a non-null
         * value. vRetBindAlarmIdResult reads it to decide whether to add
         * AccountPersist.mThree_number to the camera's bind list, and vRetCustomCmd reads it to
         * choose between the alarm screen and an alarm broadcast. vRetAlarmEmailResultWithSMTP
         * reads it to decide whether to log the sender address. It lives in the companion, so all
         * instances share it.
         */
        var monitorCamEntity: YooseeCamEntity? = null

        /**
         * The camera whose bind list should lose AccountPersist.mThree_number on its next
         * successful, non-null bind-id reply. This class never sets it. vRetBindAlarmIdResult
         * clears it once such a reply from that camera has been handled, so it covers one reply
         * only.
         */
        var removedCamEntity: YooseeCamEntity? = null

        // splits a byte into its 8 bits, lowest bit first when opposite is set
        fun getByteBinnery(b: Byte, opposite: Boolean): IntArray {
            // With opposite false the order is reversed, highest bit first. b.toInt() sign-extends
            // negative bytes, but only shifts 0 to 7 are read, so the result matches the unsigned
            // byte. For example, b = 0x90.toByte() (-112) gives [0,0,0,0,1,0,0,1] with opposite
            // true and [1,0,0,1,0,0,0,0] with opposite false.
            val bits = IntArray(8)
            var index = 0
            var i: Int
            if (opposite) {
                i = 0
                while (i <= 7) {
                    // Kotlin infix functions share one precedence and group left to right, so this
                    // is (b.toInt() shr i) and 1.
                    bits[index++] = b.toInt() shr i and 1
                    i++
                }
            } else {
                i = 7
                while (i >= 0) {
                    bits[index++] = b.toInt() shr i and 1
                    i--
                }
            }
            return bits
        }
    }
}
