/*
 * Each callback here handles one device reply. It forwards the reply's values as extras on a
 * broadcast Intent whose action string is under com.valsavo.client, using KEY_RESULT, KEY_STATE,
 * KEY_CONTACT_ID or a per-call key. Most settings have two callbacks: an ACK_ callback that
 * forwards a result code under an ACK_ action, and a vRet callback that forwards the value or
 * outcome under a RET_ action. Receivers tell these apart only by action string and extra key.
 * vRetBindAlarmIdResult edits a device's alarm-receiver list only when removedContact or
 * monitorContact names that device before the list reply arrives; it then writes the edited list
 * back through P2PHandler instead of broadcasting it. vRetCustomCmd passes alarm commands through
 * a suppression window read from SharedPreferencesManager, and through MonitorDeviceID as set by
 * setMonitorID.
 */
package com.valsavo.client.smart_camera;

import android.content.Intent;
import android.util.Log;

import com.p2p.core.P2PHandler;
import com.p2p.core.P2PInterface.ISetting;
import com.p2p.core.utils.MyUtils;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.smart_camera.data.Contact;
import com.valsavo.client.smart_camera.data.SharedPreferencesManager;
import com.valsavo.client.smart_camera.entity.Account;
import com.valsavo.client.smart_camera.global.AccountPersist;
import com.valsavo.client.smart_camera.global.SmartCameraManager;
import com.valsavo.client.smart_camera.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Receives device setting callbacks and turns most of them into broadcasts through
 * ValsavoApplication.sendBroadcastMessage. A few also update SmartCameraManager or reply to the
 * device. All state is static, so every instance shares it.
 */
public class SettingListener implements ISetting {
    /**
     * Log tag used by the Log.e calls in ACK_vRetGetNpcSettings, vRetBindAlarmIdResult and
     * vRetGetBuzzerResult; the other logging calls pass their own literal tags. Unlike every other
     * field it is per instance.
     */
    String TAG = "SDK";
    /**
     * ID of the device currently being watched, as a decimal string; empty means none.
     * vRetCustomCmd compares it with an alarm sender to choose between starting an activity,
     * broadcasting a second-device alarm, or doing nothing. Being static, one value serves every
     * listener instance.
     */
    private static String MonitorDeviceID = "";
    /**
     * Extra names shared by many broadcasts below; receivers read values back with these same
     * keys, so renaming one breaks every receiver still using the old string.
     */
    public static final String KEY_CONTACT_ID = "contactId";
    public static final String KEY_RESULT = "result";
    public static final String KEY_STATE = "state";
    /**
     * Device whose alarm-receiver list should lose this account's number. When
     * vRetBindAlarmIdResult receives a list from this device it writes back a reduced list, or
     * cancels, and sets the field to null in both cases, so each assignment triggers at most one
     * removal.
     */
    public static Contact removedContact ;
    /**
     * Set to null by the add path of vRetBindAlarmIdResult after it writes an extended list; that
     * path itself decides by monitorContact, not by this field.
     */
    public static Contact addedContact ;
    private static boolean isAlarming = false;
    /**
     * Device that the add path of vRetBindAlarmIdResult and the SMTP check in
     * vRetAlarmEmailResultWithSMTP act on. Neither path clears it, so while it stays set every
     * bind-list reply from that device is consumed here instead of broadcast.
     */
    public static Contact monitorContact ;
    /**
     * Writes the static flag, so every instance sees the same value.
     */
    public static void setAlarm(boolean alarming){
        isAlarming = alarming;
    }

    /**
     * Replaces the shared watched-device ID read by vRetCustomCmd. An empty string means no
     * device. A null would make MonitorDeviceID.equals throw inside vRetCustomCmd's try block,
     * skipping the rest of its call handling while its final USER_DEFINDE_MESSAGE broadcast still
     * goes out.
     */
    public static void setMonitorID(String MonitorDeviceID) {
        SettingListener.MonitorDeviceID = MonitorDeviceID;
    }

    /**
     * Forwards the password-check result with the device ID under the key deviceId rather than
     * KEY_CONTACT_ID; resend is not forwarded.
     */
    @Override
    public void ACK_vRetCheckDevicePassword(int resend, int result, String contactId) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_RET_CHECK_PASSWORD");
        intent.putExtra(KEY_RESULT, result);
        intent.putExtra("deviceId", contactId);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Logs the result code at error level, then forwards it with the device ID under deviceId.
     */
    @Override
    public void ACK_vRetGetNpcSettings(String contactId, int resend, int result) {
        Log.e(TAG, "ACK_vRetGetNpcSettings:" + result);
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.ACK_RET_GET_NPC_SETTINGS");
        intent.putExtra("deviceId",contactId);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Maps special result codes to stored defence states. 9998 becomes state 4 and 9999 becomes
     * state 3; each is stored in SmartCameraManager and announced with RET_GET_REMOTE_DEFENCE, the
     * same action a real state read uses. 9996 becomes state 5 and is only stored. Any other code
     * changes nothing stored. The ACK_GET_REMOTE_DEFENCE broadcast at the end goes out in every
     * case with the raw code.
     */
    @Override
    public void ACK_vRetGetDefenceStates(String contactId, int resend, int result) {
        if (result == 9998) {
            SmartCameraManager.getInstance().setDefenceState(contactId,4);
            Intent intent = new Intent();
            intent.putExtra(KEY_STATE, 4);
            intent.putExtra(KEY_CONTACT_ID, contactId);
            intent.setAction("com.valsavo.client.RET_GET_REMOTE_DEFENCE");
            ValsavoApplication.sendBroadcastMessage(intent);
        } else if (result == 9999) {
            SmartCameraManager.getInstance().setDefenceState(contactId,3);
            Intent intent = new Intent();
            intent.putExtra(KEY_STATE, 3);
            intent.putExtra(KEY_CONTACT_ID, contactId);
            intent.setAction("com.valsavo.client.RET_GET_REMOTE_DEFENCE");
            ValsavoApplication.sendBroadcastMessage(intent);
        } else if(result == 9996) {
            SmartCameraManager.getInstance().setDefenceState(contactId,5);
        }
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_GET_REMOTE_DEFENCE");
        intent.putExtra(KEY_CONTACT_ID, contactId);
        intent.putExtra(KEY_RESULT,result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The time string is passed on unparsed under the key time; no format is checked here.
     */
    @Override
    public void vRetGetDeviceTimeResult(String time) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_TIME");
        intent.putExtra("time", time);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Carries the final set-time outcome; the acknowledgement for the same request is forwarded
     * separately by ACK_vRetSetDeviceTime under ACK_RET_SET_TIME.
     */
    @Override
    public void vRetSetDeviceTimeResult(int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.RET_SET_TIME");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void ACK_vRetSetDeviceTime(int resend, int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.ACK_RET_SET_TIME");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Only the result code is forwarded; the time value itself comes through
     * vRetGetDeviceTimeResult under RET_GET_TIME.
     */
    @Override
    public void ACK_vRetGetDeviceTime(int resend, int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.ACK_RET_GET_TIME");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Video format uses three callbacks with three actions: this ACK, vRetSetVideoFormatResult for
     * the set outcome under KEY_RESULT, and vRetGetVideoFormatResult with the current format under
     * the key type.
     */
    @Override
    public void ACK_vRetSetNpcSettingsVideoFormat(int resend, int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.ACK_RET_SET_VIDEO_FORMAT");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetSetVideoFormatResult(int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_SET_VIDEO_FORMAT");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The format code is forwarded as received, under type rather than KEY_RESULT.
     */
    @Override
    public void vRetGetVideoFormatResult(int type) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_VIDEO_FORMAT");
        intent.putExtra("type", type);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    // 设置视频音量
    @Override
    public void ACK_vRetSetNpcSettingsVideoVolume(int resend, int result) {
        // Volume follows the same three-callback pattern as video format: this ACK,
        // vRetSetVolumeResult for the set outcome, and vRetGetVideoVolumeResult with the current
        // level under value.
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_RET_SET_VIDEO_VOLUME");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetSetVolumeResult(int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_SET_VIDEO_VOLUME");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The level is forwarded unscaled under the key value.
     */
    @Override
    public void vRetGetVideoVolumeResult(int value) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_VIDEO_VOLUME");
        intent.putExtra("value", value);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The password-change ACK and final result use separate actions and carry only the result
     * code; neither names the device, so a receiver has to know which device it asked.
     */
    @Override
    public void ACK_vRetSetDevicePassword(int resend, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_RET_SET_DEVICE_PASSWORD");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetSetDevicePasswordResult(int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_SET_DEVICE_PASSWORD");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);

    }

    /**
     * Network-type change follows the ACK, set-result and get-value pattern; the current type is
     * sent by vRetGetNetTypeResult under type.
     */
    @Override
    public void ACK_vRetSetNpcSettingsNetType(int resend, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_RET_SET_NET_TYPE");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);

    }

    @Override
    public void vRetSetNetTypeResult(int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_SET_NET_TYPE");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetGetNetTypeResult(int type) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_NET_TYPE");
        intent.putExtra("type", type);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Both Wi-Fi acknowledgements carry only the result code; the network list and the set outcome
     * are forwarded by vRetWifiResult.
     */
    @Override
    public void ACK_vRetSetWifi(int resend, int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.ACK_RET_SET_WIFI");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The action is ACK_GET_SET_WIFI, not ACK_RET_GET_WIFI; receivers have to match it exactly as
     * spelled.
     */
    @Override
    public void ACK_vRetGetWifiList(int resend, int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.ACK_GET_SET_WIFI");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * One callback serves both Wi-Fi read and write. Result 1 is handled as a list reply: the
     * parallel arrays iType, iStrength and names go out with iCount and the current index
     * iCurrentId. Any other result is handled as a set outcome under RET_SET_WIFI.
     */
    @Override
    public void vRetWifiResult(int result, int iCurrentId, int iCount, int[] iType, int[] iStrength, String[] names) {
        if (result == 1) {
            Intent intent = new Intent();
            intent.setAction("com.valsavo.client.RET_GET_WIFI");
            intent.putExtra("iCurrentId",iCurrentId);
            intent.putExtra("iCount",iCount);
            intent.putExtra("iType",iType);
            intent.putExtra("iStrength",iStrength);
            intent.putExtra("names",names);
            ValsavoApplication.sendBroadcastMessage(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra(KEY_RESULT, result);
            intent.setAction("com.valsavo.client.RET_SET_WIFI");
            ValsavoApplication.sendBroadcastMessage(intent);
        }
    }

    @Override
    public void ACK_vRetSetAlarmBindId(int resend, String contactId, int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, contactId);
        intent.putExtra("srcID", String.valueOf(resend));
        intent.setAction("com.valsavo.client.ACK_RET_SET_BIND_ALARM_ID");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void ACK_vRetGetAlarmBindId(int resend, int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.ACK_RET_GET_BIND_ALARM_ID");
        intent.putExtra("srcID", String.valueOf(resend));
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Bind-list reply handler with three exits. A list from removedContact's device is rewritten
     * without this account's number. A list from monitorContact's device is rewritten with the
     * number in front, unless the number is already present. Either rewrite goes back through
     * P2PHandler.setBindAlarmId with no broadcast. Any other list is broadcast, and non-1 results
     * go out as set outcomes. The removal check runs first, so if both fields name the same
     * device, only the removal path acts on a non-empty list. AccountPersist.mThree_number is the
     * entry added or removed.
     */
    @Override
    public void vRetBindAlarmIdResult(int iSrcID, int result, int max_count, String[] data) {
        Log.e(TAG, "vRetBindAlarmIdResult:" + result + " id " + iSrcID);
        // Result 1 is handled as a list reply carrying the device's current entries.
        if (result == 1) {
            // Removal path. The contact ID is parsed with Integer.parseInt to compare with the
            // numeric source ID, so a non-numeric contactId throws NumberFormatException out of
            // this callback.
            if (removedContact != null&&iSrcID == Integer.parseInt(removedContact.contactId)) {
                // An empty list only clears removedContact, then falls through to the add check
                // and the broadcast.
                if (data.length > 0) {
                    // Sized one shorter than the input because exactly one entry, this account's
                    // number, is expected to be dropped.
                    String[] tempString = new String[data.length - 1];

                    for (int i = 0, j = 0; i < data.length; i++) {
                        if (!data[i].equals(AccountPersist.mThree_number)) {

                            // Needing more slots than that means the number was not in the list.
                            // Nothing is written and the pending removal is cancelled. Example:
                            // data {A,B} gives length 1; A fills slot 0, then B finds j == 1 and
                            // returns.
                            if (j >= tempString.length) {
                                removedContact = null;
                                return;
                            }
                            tempString[j++] = data[i];
                        }
                    }
                    // When the number was the only entry, the device gets the one-element list
                    // {"0"} instead of an empty one; data {N} yields {"0"}.
                    if (tempString.length==0){
                        tempString = new String[1];
                        tempString[0]="0";
                    }
                    // Writes the reduced list back, e.g. {A,N,B} becomes {A,B}, then returns
                    // before the broadcast, so no screen sees this reply.
                    P2PHandler.getInstance().setBindAlarmId(removedContact.contactId, removedContact.contactPassword, tempString.length, tempString, 0);
                    removedContact = null;
                    return;
                }else {
                    removedContact = null;
                }
            }
            // Add path, reached only if the removal path did not return. A device that already
            // lists this number is left untouched and the reply is not broadcast.
            if (monitorContact != null && iSrcID == Integer.parseInt(monitorContact.contactId)) {
                int flag = 0;
                for (int i = 0; i < data.length; i++) {
                    if (data[i].equals(AccountPersist.mThree_number)) {
                        flag = 1;
                        break;
                    }
                }
                if (flag == 1) {
                    return;
                }
                String[] tempString;
                // Length is data.length + 1 capped at max_count. Example: data {A,B} with
                // max_count 5 gives {N,A,B}. Five entries with max_count 5 give {N,d0,d1,d2,d3},
                // dropping the last existing entry to make room at the front.
                if (data.length + 1 < max_count) {
                    tempString = new String[data.length + 1];
                } else {
                    tempString = new String[max_count];
                }
                // Shifts existing entries one slot right; stopping at tempString.length - 1 reads
                // only as many entries as fit after slot 0.
                for (int i = 0; i < tempString.length - 1; i++) {
                    tempString[i + 1] = data[i];
                }
                // This account's number always takes slot 0.
                tempString[0] = AccountPersist.mThree_number;
                P2PHandler.getInstance().setBindAlarmId(monitorContact.contactId, monitorContact.contactPassword, tempString.length, tempString, 0);
                // Clears addedContact, not monitorContact, so later list replies from the same
                // device still enter this branch; once the number is present, the check above
                // returns early.
                addedContact = null;
                return;
            }
            // Reached only for list replies that neither pending edit consumed; srcID is the
            // numeric source ID as a string.
            Intent intent = new Intent();
            intent.setAction("com.valsavo.client.RET_GET_BIND_ALARM_ID");
            intent.putExtra("data", data);
            intent.putExtra("max_count", max_count);
            intent.putExtra("srcID", String.valueOf(iSrcID));
            ValsavoApplication.sendBroadcastMessage(intent);
        } else {
            // Non-1 results are forwarded as the outcome of a bind-list write, with max_count and
            // the source ID.
            Intent intent = new Intent();
            intent.putExtra(KEY_RESULT, result);
            intent.setAction("com.valsavo.client.RET_SET_BIND_ALARM_ID");
            intent.putExtra("max_count", max_count);
            intent.putExtra("srcID", String.valueOf(iSrcID));
            ValsavoApplication.sendBroadcastMessage(intent);
        }
    }

    @Override
    public void ACK_vRetSetAlarmEmail(int resend, int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.ACK_RET_SET_ALARM_EMAIL");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void ACK_vRetGetAlarmEmail(int resend, String contactId, int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.ACK_RET_GET_ALARM_EMAIL");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Only the low bit of result is tested: 1 and 3 are broadcast, while 0 and 2 produce no
     * broadcast at all. The SMTP variant below instead reports even codes as a set outcome.
     */
    @Override
    public void vRetAlarmEmailResult(int result, String email) {
        Log.e("option", "vRetAlarmEmailResult:" + result + ":" + email);
        if ((byte) (result & 0x01) == 1) {
            Intent intent = new Intent();
            intent.setAction("com.valsavo.client.RET_GET_ALARM_EMAIL");
            intent.putExtra("email", email);
            intent.putExtra(KEY_RESULT, result);
            ValsavoApplication.sendBroadcastMessage(intent);
        }
    }

    /**
     * contactId is not forwarded; receivers get only the result code.
     */
    @Override
    public void ACK_vRetSetNpcSettingsMotion(int resend, String contactId, int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.ACK_RET_SET_MOTION");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The numeric source ID is converted to a decimal string under deviceId, matching the string
     * IDs other callbacks send.
     */
    @Override
    public void vRetGetMotionResult(int iSrcID, int motionState) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_MOTION");
        intent.putExtra("deviceId", iSrcID + "");
        intent.putExtra("motionState", motionState);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The motionState echoed back is not forwarded; only result is.
     */
    @Override
    public void vRetSetMotionResult(int motionState, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_SET_MOTION");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void ACK_vRetSetNpcSettingsBuzzer(int resend, String contactId, int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.ACK_RET_SET_BUZZER");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Logs the buzzer state before forwarding it under buzzerState.
     */
    @Override
    public void vRetGetBuzzerResult(int buzzerState) {
        Log.e(TAG, "vRetGetBuzzerResult:" + buzzerState);
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_BUZZER");
        intent.putExtra("buzzerState", buzzerState);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetSetBuzzerResult(int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_SET_BUZZER");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Record type follows the ACK, get-value and set-result pattern, with the current type under
     * the key type.
     */
    @Override
    public void ACK_vRetSetNpcSettingsRecordType(int resend, int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.ACK_RET_SET_RECORD_TYPE");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetGetRecordTypeResult(int type) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_RECORD_TYPE");
        intent.putExtra("type", type);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetSetRecordTypeResult(int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_SET_RECORD_TYPE");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Record time follows the same pattern; vRetGetRecordTimeResult sends the value as an int
     * under time.
     */
    @Override
    public void ACK_vRetSetNpcSettingsRecordTime(int resend, int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.ACK_RET_SET_RECORD_TIME");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetGetRecordTimeResult(int time) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_RECORD_TIME");
        intent.putExtra("time", time);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetSetRecordTimeResult(int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_SET_RECORD_TIME");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Record plan time uses the same pattern, but its value arrives as a string in
     * vRetGetRecordPlanTimeResult and is passed on unparsed.
     */
    @Override
    public void ACK_vRetSetNpcSettingsRecordPlanTime(int resend, int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.ACK_RET_SET_RECORD_PLAN_TIME");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetGetRecordPlanTimeResult(String time) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_RECORD_PLAN_TIME");
        intent.putExtra("time", time);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetSetRecordPlanTimeResult(int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_SET_RECORD_PLAN_TIME");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Set, clear and get defence-area acknowledgements each have their own action; the area data
     * and set outcome are split by result in vRetDefenceAreaResult.
     */
    @Override
    public void ACK_vRetSetDefenceArea(int resend, int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.ACK_RET_SET_DEFENCE_AREA");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void ACK_vRetClearDefenceAreaState(int resend, int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.ACK_RET_CLEAR_DEFENCE_AREA");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The clear outcome goes under RET_CLEAR_DEFENCE_AREA and is kept apart from the set outcome
     * in vRetDefenceAreaResult.
     */
    @Override
    public void vRetClearDefenceAreaState(int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.RET_CLEAR_DEFENCE_AREA");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void ACK_vRetGetDefenceArea(int resend, int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.ACK_RET_GET_DEFENCE_AREA");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Result 1 is handled as a read: the sensor list goes out under data, as a serializable extra
     * because ArrayList is Serializable. Any other result is handled as a write outcome and
     * carries the group and item under RET_SET_DEFENCE_AREA.
     */
    @Override
    public void vRetDefenceAreaResult(int result, ArrayList<int[]> sensorInfo, int group, int item) {
        if (result == 1) {
            Intent intent = new Intent();
            intent.putExtra(KEY_RESULT, result);
            intent.setAction("com.valsavo.client.RET_GET_DEFENCE_AREA");
            intent.putExtra("data", sensorInfo);
            ValsavoApplication.sendBroadcastMessage(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra(KEY_RESULT, result);
            intent.setAction("com.valsavo.client.RET_SET_DEFENCE_AREA");
            intent.putExtra("group", group);
            intent.putExtra("item", item);
            ValsavoApplication.sendBroadcastMessage(intent);
        }
    }

    /**
     * 9997 sends a fresh getNpcSettings request for the device, using its stored password, if
     * SmartCameraManager knows it; otherwise it is ignored. 9998, 9999 and 9996 map to states 4, 3
     * and 5 exactly as in ACK_vRetGetDefenceStates. No ACK broadcast follows here, so any other
     * code reaches no receiver.
     */
    @Override
    public void ACK_vRetSetRemoteDefence(String contactId, int resend, int result) {
        if (result == 9997) {
            Contact contact = SmartCameraManager.getInstance().isContact(contactId);
            if (contact!=null) {
                P2PHandler.getInstance().getNpcSettings(contact.contactId,contact.contactPassword,0);
            }
        } else if (result == 9998) {
            SmartCameraManager.getInstance().setDefenceState(contactId,4);
            Intent intent = new Intent();
            intent.putExtra(KEY_STATE, 4);
            intent.putExtra(KEY_CONTACT_ID, contactId);
            intent.setAction("com.valsavo.client.RET_GET_REMOTE_DEFENCE");
            ValsavoApplication.sendBroadcastMessage(intent);
        } else if (result == 9999) {
            SmartCameraManager.getInstance().setDefenceState(contactId,3);
            Intent intent = new Intent();
            intent.putExtra(KEY_STATE, 3);
            intent.putExtra(KEY_CONTACT_ID, contactId);
            intent.setAction("com.valsavo.client.RET_GET_REMOTE_DEFENCE");
            ValsavoApplication.sendBroadcastMessage(intent);
        } else if(result == 9996) {
            SmartCameraManager.getInstance().setDefenceState(contactId,5);
        }
    }

    /**
     * Shares the RET_SET_REMOTE_RECORD action with vRetSetRemoteRecordResult but puts its code
     * under KEY_RESULT, where that method uses KEY_STATE; a receiver can tell them apart by which
     * extra is present.
     */
    @Override
    public void ACK_vRetSetRemoteRecord(int resend, int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.RET_SET_REMOTE_RECORD");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Only state 1 is stored as 1; every other state, e.g. 2, is stored as 0. The broadcast still
     * carries the raw value, so the stored state and the announced value can differ.
     */
    @Override
    public void vRetGetRemoteDefenceResult(String contactId, int state) {
        if (state == 1) {
            SmartCameraManager.getInstance().setDefenceState(contactId,1);
        } else {
            SmartCameraManager.getInstance().setDefenceState(contactId,0);
        }
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_REMOTE_DEFENCE");
        intent.putExtra(KEY_STATE, state);
        intent.putExtra(KEY_CONTACT_ID, contactId);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * iSrcID is not forwarded, so receivers learn only the state.
     */
    @Override
    public void vRetGetRemoteRecordResult(int iSrcID, int state) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_REMOTE_RECORD");
        intent.putExtra(KEY_STATE, state);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The set outcome is forwarded raw; unlike the get result, nothing is stored in
     * SmartCameraManager.
     */
    @Override
    public void vRetSetRemoteDefenceResult(String contactId, int state) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_SET_REMOTE_DEFENCE");
        intent.putExtra(KEY_STATE, state);
        intent.putExtra(KEY_CONTACT_ID, contactId);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetSetRemoteRecordResult(int state) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_SET_REMOTE_RECORD");
        intent.putExtra(KEY_STATE, state);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The initial-password ACK and final result use separate actions, both carrying only the
     * result code.
     */
    @Override
    public void ACK_vRetSetInitPassword(int resend, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_RET_SET_INIT_PASSWORD");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetSetInitPasswordResult(int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_SET_INIT_PASSWORD");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * iOEMID is not forwarded; the version details come through vRetGetDeviceVersion.
     */
    @Override
    public void ACK_vRetGetDeviceVersion(int resend, int result, int iOEMID) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.ACK_RET_GET_DEVICE_INFO");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Only the result code is forwarded; the version strings come through vRetCheckDeviceUpdate.
     */
    @Override
    public void ACK_vRetCheckDeviceUpdate(int resend, int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.ACK_RET_CHECK_DEVICE_UPDATE");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Broadcasts the check outcome and both version strings first, then stores the same values in
     * SmartCameraManager for this contact.
     */
    @Override
    public void vRetCheckDeviceUpdate(String contactId, int result, String cur_version, String upg_version) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.putExtra("cur_version", cur_version);
        intent.putExtra("upg_version", upg_version);
        intent.putExtra(KEY_CONTACT_ID,contactId);
        intent.setAction("com.valsavo.client.RET_CHECK_DEVICE_UPDATE");
        ValsavoApplication.sendBroadcastMessage(intent);
        SmartCameraManager.getInstance().setUpdate(contactId,result,cur_version,upg_version);
    }

    /**
     * Update start acknowledgement; progress and outcome are forwarded by vRetDoDeviceUpdate under
     * a separate action.
     */
    @Override
    public void ACK_vRetDoDeviceUpdate(int resend, int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.ACK_RET_DO_DEVICE_UPDATE");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * result and value are forwarded unchanged with the contact ID; nothing about the update is
     * stored here.
     */
    @Override
    public void vRetDoDeviceUpdate(String contactId, int result, int value) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.putExtra("value", value);
        intent.putExtra(KEY_CONTACT_ID,contactId);
        intent.setAction("com.valsavo.client.RET_DO_DEVICE_UPDATE");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override // 取消升级
    public void ACK_vRetCancelDeviceUpdate(int resend, int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.ACK_RET_CANCEL_DEVICE_UPDATE");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Reuses the RET_CHECK_DEVICE_UPDATE action of vRetCheckDeviceUpdate but carries only the
     * result, with no contact ID or version extras.
     */
    @Override
    public void vRetCancelDeviceUpdate(int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.RET_CHECK_DEVICE_UPDATE");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Only the result code is forwarded; the file names come through vRetGetRecordFiles.
     */
    @Override
    public void ACK_vRetGetRecordFileList(int resend, int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.ACK_RET_GET_PLAYBACK_FILES");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Only recordList is forwarded; number and offset are not put into the broadcast.
     */
    @Override // 此回调函数为获取录像文件的回调
    public void vRetGetRecordFiles(String[] recordList, byte number, byte offset) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_PLAYBACK_FILES");
        intent.putExtra("recordList",recordList);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Applies a batch of device states to SmartCameraManager, then broadcasts one general refresh
     * and one type list.
     */
    @Override
    public void vRetGetFriendStatus(int count, String[] contactId, int[] state, int type[], boolean isPasswordUpdate) {
        SmartCameraManager smm = SmartCameraManager.getInstance();
        // count, not the array lengths, bounds the loop, so contactId, state and type must each
        // hold at least count entries.
        for (int i = 0; i < count; i++) {
            smm.setState(contactId[i],state[i]);
            // IDs starting with '0' always get type 3, whatever type or state is reported; the
            // length check keeps charAt from throwing on an empty ID.
            if (contactId[i].length()>0&&contactId[i].charAt(0)=='0') {
                smm.setType(contactId[i],3);
            } else {
                // Other IDs take their reported type only when state is 1, so a device with any
                // other state keeps its previous type.
                if (state[i]==1) {
                    smm.setType(contactId[i],type[i]);
                }
            }
        }
        // Runs only after every entry has been applied, so the defence-state call and the sort see
        // the whole updated batch before the refresh broadcast.
        SmartCameraManager.getInstance().getDefenceState();
        SmartCameraManager.getInstance().sort();
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.GET_FRIENDS_STATE");
        ValsavoApplication.sendBroadcastMessage(intent);
        Intent intent2 = new Intent();
        intent2.setAction("com.valsavo.client.GET_DEVICE_TYPE");
        // The full contactId and type arrays are sent, not only their first count entries.
        intent2.putExtra("contactIDs",  contactId);
        intent2.putExtra("types",  type);
        ValsavoApplication.sendBroadcastMessage(intent2);
    }

    /**
     * The flag is converted to a string under msgFlag, while result stays an int.
     */
    @Override
    public void ACK_vRetMessage(int iMsgFlag, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RECEIVE_MSG");
        intent.putExtra("msgFlag", iMsgFlag + "");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Messages from unknown senders are ignored. For a known contact, the messageCount of the
     * Contact returned by isContact is incremented. msgJSON is not forwarded, and the refresh
     * broadcast carries no extras.
     */
    @Override
    public void vRetMessage(String contactId, String msgJSON) {
        Contact contact = SmartCameraManager.getInstance().isContact(contactId);
        if (contact == null) {
            return;
        }
        contact.messageCount ++;
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.refresh.contants");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The message text is not put into either broadcast, so RECEIVE_SYS_MSG receivers learn only
     * that one arrived.
     */
    @Override
    public void vRetSysMessage(final String message) {
        Intent intent = new Intent();
        ValsavoApplication.sendBroadcastMessage(intent);
        Intent intent2 = new Intent();
        intent2.setAction("com.valsavo.client.RECEIVE_SYS_MSG");
        ValsavoApplication.sendBroadcastMessage(intent2);
    }

    /**
     * Custom-command handler. An exact disconnect command is broadcast and returns. A command with
     * the call prefix refreshes alarm records, may be dropped by the suppression window, and may
     * start an activity or send a second-device alarm broadcast. Every path that does not return
     * ends with the raw USER_DEFINDE_MESSAGE broadcast.
     */
    @Override
    public void vRetCustomCmd(int iSrcID, int state, byte[] data) {
        // Decodes with the platform default charset, which is UTF-8 on Android.
        String msg = new String(data);

        try {
            String strID = String.valueOf(iSrcID);
            // Eleven is the length of anerfa:call, so this takes the prefix compared at the second
            // check. A message shorter than 11 characters throws here; the catch swallows it, and
            // control goes straight to the USER_DEFINDE_MESSAGE broadcast.
            String disconnect = msg.substring(0, 11);

            // Exact match only. It is handled before the prefix test and returns early, so no
            // USER_DEFINDE_MESSAGE is sent for it.
            if(msg.equals("anerfa:disconnect")) {
                Intent intent = new Intent();
                intent.setAction("com.valsavo.client.RET_CUSTOM_CMD_DISCONNECT");
                intent.putExtra(KEY_CONTACT_ID,strID);
                ValsavoApplication.sendBroadcastMessage(intent);
                return;
            }

            // Prefix match: any command beginning with anerfa:call refreshes alarm records first,
            // whether or not it is suppressed below.
            if (disconnect.equals("anerfa:call")) {
                Intent intent = new Intent();
                intent.setAction("com.valsavo.client.REFRESH_ALARM_RECORD");
                ValsavoApplication.sendBroadcastMessage(intent);

                // The ignore time is compared with currentTimeMillis as milliseconds and the
                // interval is scaled from seconds by * 1000. Example: ignore time T and interval
                // 30 drop every call command before T + 30000 ms; a dropped command also skips the
                // USER_DEFINDE_MESSAGE broadcast.
                long allowdMillisecond = SharedPreferencesManager.getInstance().getIgnoreAlarmTime(ValsavoApplication.getContext());
                int timeOutSceond = SharedPreferencesManager.getInstance().getAlarmTimeInterval(ValsavoApplication.getContext());
                if (System.currentTimeMillis() - allowdMillisecond < timeOutSceond * 1000){
                    return;
                }
                boolean isSameDevice = MonitorDeviceID.equals(strID); // 判断是否是同一个设备的报警
                // No device being watched: starts an activity from P2PConnect.mContext with the
                // alarm extras. Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is
                // called from a context that is not an Activity.
                if (MonitorDeviceID.equals("")) {
                    Intent intent2 = new Intent();
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.putExtra("alarm_id", iSrcID);
                    intent2.putExtra("alarm_type", 13);
                    intent2.putExtra("isSupport", false);
                    intent2.putExtra("group", 0);
                    intent2.putExtra("item", 0);
                    intent2.putExtra("isSupportDelete", false);
                    intent2.putExtra("time", String .valueOf(System.currentTimeMillis()));
                    intent2.putExtra("imageCounts", 0);
                    intent2.putExtra("picture", "");
                    intent2.putExtra("hasPictrue", false);
                    intent2.putExtra("alarmTime", String .valueOf(System.currentTimeMillis()));
                    intent2.putExtra("sensorName", "");
                    intent2.putExtra("mainType",5);
                    intent2.putExtra("subType",0);
                    P2PConnect.mContext.startActivity(intent2);
                } else if(!isSameDevice){
                    Log.i("dxsalarmmessage",strID+"MonitorDeviceID-->"+MonitorDeviceID);
                    Intent intent2 = new Intent();
                    intent2.setAction("com.valsavo.client.MONITOR_NEWDEVICEALARMING");
                    intent2.putExtra("messagetype", 2);
                    intent2.putExtra(KEY_CONTACT_ID, strID);
                    intent2.putExtra("CustomCmdDoorAlarm", true);
                    intent2.putExtra("alarm_type", 13);
                    ValsavoApplication.sendBroadcastMessage(intent2);
                }
            }
        } catch (Exception e) {
        }
        // Reached after the try block unless one of its returns fired, including when the block
        // threw; the raw bytes go out with the numeric source ID.
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.USER_DEFINDE_MESSAGE");
        intent.putExtra("fromwhichdevice", iSrcID);
        intent.putExtra("Data", data);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * iOEMID is not forwarded; the version string and the three version numbers are.
     */
    @Override
    public void vRetGetDeviceVersion(int result, String cur_version, int iUbootVersion, int iKernelVersion, int iRootfsVersion, int iOEMID) {

        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.putExtra("cur_version", cur_version);
        intent.putExtra("iUbootVersion", iUbootVersion);
        intent.putExtra("iKernelVersion", iKernelVersion);
        intent.putExtra("iRootfsVersion", iRootfsVersion);
        intent.setAction("com.valsavo.client.RET_GET_DEVICE_INFO");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetDeviceNotSupport(String contactId) {
        // 当前设备不支持此功能
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_DEVICE_NOT_SUPPORT");
        intent.putExtra("deviceId",contactId);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void ACK_vRetSetImageReverse(int resend, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_VRET_SET_IMAGEREVERSE");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Only the acknowledgement and the read value are broadcast for image reverse; the set outcome
     * ends in the empty vRetSetImageReverse.
     */
    @Override
    public void vRetGetImageReverseResult(int type) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_IMAGE_REVERSE");
        intent.putExtra("type", type);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void ACK_vRetSetInfraredSwitch(int resend, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_RET_SET_INFRARED_SWITCH");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Only importMode is forwarded, under KEY_STATE; expertMode is not.
     */
    @Override
    public void vRetGetInfraredSwitch(int importMode, int expertMode) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_INFRARED_SWITCH");
        intent.putExtra(KEY_STATE, importMode);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void ACK_vRetSetWiredAlarmInput(int resend, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_RET_GET_WIRED_ALARM_INPUT");
        intent.putExtra(KEY_STATE, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void ACK_vRetSetWiredAlarmOut(int resend, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_RET_GET_WIRED_ALARM_OUT");
        intent.putExtra(KEY_STATE, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void ACK_vRetSetAutomaticUpgrade(int resend, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_RET_GET_AUTOMATIC_UPGRADE");
        intent.putExtra(KEY_STATE, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The wired alarm input value goes under KEY_STATE, not KEY_RESULT.
     */
    @Override
    public void vRetGetWiredAlarmInput(int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_WIRED_ALARM_INPUT");
        intent.putExtra(KEY_STATE, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetGetWiredAlarmOut(int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_WIRED_ALARM_OUT");
        intent.putExtra(KEY_STATE, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The action string ends in UPGRAD; receivers have to match it exactly as written.
     */
    @Override
    public void vRetGetAutomaticUpgrade(int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_AUTOMATIC_UPGRAD");
        intent.putExtra(KEY_STATE, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * This acknowledgement puts its code under KEY_STATE, while vRetSetVisitorDevicePassword uses
     * KEY_RESULT for the final outcome.
     */
    @Override
    public void ACK_VRetSetVisitorDevicePassword(int resend, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_RET_SET_VISITOR_DEVICE_PASSWORD");
        intent.putExtra(KEY_STATE, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetSetVisitorDevicePassword(int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_SET_VISITOR_DEVICE_PASSWORD");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Time zone acknowledgement and read value both use KEY_STATE; the set outcome ends in the
     * empty vRetSetTimeZone.
     */
    @Override
    public void ACK_vRetSetTimeZone(int resend, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_RET_SET_TIME_ZONE");
        intent.putExtra(KEY_STATE, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetGetTimeZone(int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_TIME_ZONE");
        intent.putExtra(KEY_STATE, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Capacities and card ID are forwarded unchanged; result goes under KEY_STATE rather than
     * KEY_RESULT.
     */
    @Override
    public void vRetGetSdCard(int total_capacity, int remain_capacity, int SDcardID, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_SD_CARD_CAPACITY");
        intent.putExtra("total_capacity", total_capacity);
        intent.putExtra("remain_capacity", remain_capacity);
        intent.putExtra("SDcardID", SDcardID);
        intent.putExtra(KEY_STATE, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The SD card capacity acknowledgement uses KEY_RESULT, unlike the capacity reply above.
     */
    @Override
    public void ACK_vRetGetSDCard(int resend, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_GET_SD_CARD_CAPACITY");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The format acknowledgement and the format outcome in vRetSdFormat use separate actions, both
     * under KEY_RESULT.
     */
    @Override
    public void ACK_vRetSdFormat(int resend, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_GET_SD_CARD_FORMAT");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetSdFormat(int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_SD_CARD_FORMAT");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * USB capacity reuses the SD card extra names, including SDcardID, under its own action.
     */
    @Override
    public void VRetGetUsb(int total_capacity, int remain_capacity, int SDcardID, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_USB_CAPACITY");
        intent.putExtra("total_capacity", total_capacity);
        intent.putExtra("remain_capacity", remain_capacity);
        intent.putExtra("SDcardID", SDcardID);
        intent.putExtra(KEY_STATE, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Both GPIO acknowledgements forward only the result; the source ID passed to the second is
     * not forwarded.
     */
    @Override
    public void ACK_vRetSetGPIO(int resend, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_RET_SET_GPIO");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void ACK_vRetSetGPIO1_0(int iDSrc, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_RET_SET_GPIO1_0");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * This int overload broadcasts the outcome; the String overload further down has an empty
     * body.
     */
    @Override
    public void vRetSetGPIO(int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_SET_GPIO");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The audio device type is forwarded under type.
     */
    @Override
    public void vRetGetAudioDeviceType(int iType) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_AUDIO_DEVICE_TYPE");
        intent.putExtra("type", iType);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Pre-record uses KEY_STATE for the ACK and the read value, and KEY_RESULT for the set
     * outcome.
     */
    @Override
    public void ACK_vRetSetPreRecord(int iResend, int iResult) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_RET_SET_PRE_RECORD");
        intent.putExtra(KEY_STATE, iResult);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetGetPreRecord(int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_PRE_RECORD");
        intent.putExtra(KEY_STATE, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetSetPreRecord(int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_SET_PRE_RECORD");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The sensor switch acknowledgements carry only the result; seq is not forwarded.
     */
    @Override
    public void ACK_vRetGetSensorSwitchs(int seq, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_RET_GET_SENSOR_SWITCH");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void ACK_vRetSetSensorSwitchs(int seq, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_RET_SET_SENSOR_SWITCH");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The sensor list goes out as a serializable extra under data, next to the result code.
     */
    @Override
    public void vRetGetSensorSwitchs(int result, ArrayList<int[]> sensotInfo) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_SENSOR_SWITCH");
        intent.putExtra(KEY_RESULT, result);
        intent.putExtra("data", sensotInfo);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetSetSensorSwitchs(int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_SET_SENSOR_SWITCH");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The lamp state is sent under KEY_RESULT with the device ID under deviceId, the same layout
     * as vRecvGetLAMPStatus.
     */
    @Override
    public void vRecvSetLAMPStatus(String contactId, int state) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.SET_LAMP_STATUS");
        intent.putExtra(KEY_RESULT, state);
        intent.putExtra("deviceId", contactId);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vACK_RecvSetLAMPStatus(int seq, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_SET_LAMP_STATUS");
        intent.putExtra(KEY_RESULT, seq);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRecvGetLAMPStatus(String contactId, int state) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.GET_LAMP_STATUS");
        intent.putExtra(KEY_RESULT, state);
        intent.putExtra("deviceId", contactId);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The low bit of result decides between a read reply and a set outcome, as in
     * vRetAlarmEmailResult. For a read, every field is broadcast. Then, if a monitored contact is
     * set, the reported settings are checked against the active account.
     */
    @Override
    public void vRetAlarmEmailResultWithSMTP(int result, String email, int port, byte security, String[] SmptMessage, byte tls) {
        if ((byte) (result & 0x01) == 1) {
            Intent intent = new Intent();
            intent.setAction("com.valsavo.client.RET_GET_ALARM_EMAIL_WITHSMTP");
            // SmptMessage must hold at least six entries: index 5 goes out as contectid, and
            // indexes 0 and 2 feed the account check below.
            intent.putExtra("contectid", SmptMessage[5]);
            intent.putExtra(KEY_RESULT, result);
            intent.putExtra("email", email);
            intent.putExtra("smtpport",port);
            intent.putExtra("SmptMessage",SmptMessage);
            intent.putExtra("encrypt",(int) security);
            intent.putExtra("isSupport",(int) tls);
            ValsavoApplication.sendBroadcastMessage(intent);
            String deviceId = SmptMessage[5];
            String accout = SmptMessage[2];
            String server = SmptMessage[0];
            // The check runs only while a monitored contact is set, because checkEmail writes to
            // that device.
            if (SettingListener.monitorContact == null) {
                return;
            }
            Log.e("Email", email);
            // Passes SmptMessage[2] into the parameter compared with the account's password, and
            // SmptMessage[0] as the server.
            checkEmail(email, accout, server, port);
        } else {
            // Results with the low bit clear are forwarded as a set outcome.
            Intent intent = new Intent();
            intent.putExtra(KEY_RESULT, result);
            intent.setAction("com.valsavo.client.RET_SET_ALARM_EMAIL");
            ValsavoApplication.sendBroadcastMessage(intent);
        }
    }
    /**
     * Compares the reported email, password, server and port with the active account. If any one
     * differs, it pushes the account's settings to monitorContact, passing the account email in
     * two argument positions; if all match, nothing is written. compareTo serves only as an
     * equality test, with a non-zero value meaning different.
     */
    private void checkEmail(String email,String password,String server,int port) {
        Account AccountInfo = AccountPersist.getInstance().getActiveAccountInfo(ValsavoApplication.getContext());
        if (AccountInfo.email.compareTo(email) != 0 || AccountInfo.password.compareTo(password) != 0
                || AccountInfo.server.compareTo(server) != 0 || AccountInfo.port != port) {
            P2PHandler.getInstance().setAlarmEmailWithSMTP(monitorContact.contactId, monitorContact.contactPassword, (byte) 3,
                    AccountInfo.email,AccountInfo.port,AccountInfo.server,AccountInfo.email,AccountInfo.password,monitorContact.contactId,"Hello from Example Home",(byte)0,(byte)0,0,0);
        }
    }


    /**
     * data[2] selects the action: 0 TOSEE, 1 SET, 2 GET, 3 DELETE, 4 GET_IS. The whole byte array
     * goes under KEY_RESULT for receivers to parse, so data must be at least three bytes long.
     */
    @Override
    public void vRetPresetMotorPos(byte[] data) {
        Intent intent = new Intent();
        if (data[2] == (byte) 0) {
            intent.setAction("com.valsavo.client.RET_TOSEE_PRESETMOTOROS");
        } else if (data[2] == (byte) 0x01) {
            intent.setAction("com.valsavo.client.RET_SET_PRESETMOTOROS");
        } else if (data[2] == (byte) 0x02) {
            intent.setAction("com.valsavo.client.RET_GET_PRESETMOTOROS");
        } else if (data[2] == (byte) 0x03) {
            intent.setAction("com.valsavo.client.RET_DELETE_PRESETMOTOROS");
        } else if (data[2] == (byte) 0x04) {
            intent.setAction("com.valsavo.client.RET_GET_IS_PRESETMOTOROS");
        }
        intent.putExtra(KEY_RESULT, data);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The acknowledgement is accepted and dropped; nothing is broadcast.
     */
    @Override
    public void ACK_vResult(String strID, int iResult) {

    }

    /**
     * The raw bytes go under KEY_RESULT without inspection.
     */
    @Override
    public void vRetAlarmPresetMotorPos(byte[] data) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.P2P_SET_ALARM_PRESET_MOTOR_POS");
        intent.putExtra(KEY_RESULT, data);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The count is forwarded under visitorpwd.
     */
    @Override
    public void vRetNPCVistorPwd(int iCount) {
        Intent intent = new Intent();
        intent.putExtra("visitorpwd", iCount);
        intent.setAction("com.valsavo.client.RET_GET_VISTOR_PASSWORD");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetDeleteDeviceAlarmID(String contactId, int id, int result) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", contactId);
        intent.putExtra("deleteResult", id);
        intent.putExtra("resultType", result);
        intent.setAction("com.valsavo.client.DELETE_BINDALARM_ID");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Result 1 is handled as a read, sending the count, the current language and the language
     * list. Any other result is handled as a set outcome.
     */
    @Override
    public void vRetDeviceLanguege(int result, int languegecount, int curlanguege, int[] languges) {
        if (result == 1) {
            Intent intent = new Intent();
            intent.putExtra("languegecount", languegecount);
            intent.putExtra("curlanguege", curlanguege);
            intent.putExtra("langueges", languges);
            intent.setAction("com.valsavo.client.RET_GET_LANGUEGE");
            ValsavoApplication.sendBroadcastMessage(intent);
        }else{
            Intent intent = new Intent();
            intent.putExtra(KEY_RESULT, result);
            intent.setAction("com.valsavo.client.RET_SET_LANGUEGE");
            ValsavoApplication.sendBroadcastMessage(intent);
        }
    }



    /**
     * Uses RET_GET_FOCUS_ZOOM; the position replies below use the separate RET_GET_ and
     * RET_SET_FOCUS_ZOOM_POSITION actions.
     */
    @Override
    public void vRetFocusZoom(String contactId, int state) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, state);
        intent.putExtra("deviceId", contactId);
        intent.setAction("com.valsavo.client.RET_GET_FOCUS_ZOOM");
        ValsavoApplication.sendBroadcastMessage(intent);
    }


    /**
     * deviceId is an int here, whereas most callbacks send it as a string, so receivers must read
     * it with getIntExtra.
     */
    @Override
    public void vRetGetAllarmImage(int iSrcID, String filename, int iErrorCode) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", iSrcID);
        intent.putExtra("filename", filename);
        intent.putExtra("errorCode", iErrorCode);
        intent.setAction("com.valsavo.client.RET_GET_ALLARMIMAGE");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * data[1] picks the action and data[2] goes out as boption, so data must be at least three
     * bytes long. Set and get use separate codes, e.g. 2 for RET_SET_IPC_WORKMODE and 10 for
     * RET_GET_CURRENT_WORKMODE. The whole array is sent for receivers to parse; dataLength is not
     * forwarded.
     */
    @Override
    public void vRetFishEyeData(int iSrcID, byte[] data, int dataLength) {
        Intent intent = new Intent();
        intent.putExtra("iSrcID", iSrcID);
        intent.putExtra("boption", data[2]);
        intent.putExtra("data", data);
        switch (data[1]) {
            case 2:
                intent.setAction("com.valsavo.client.RET_SET_IPC_WORKMODE");
                break;
            case 10:
                intent.setAction("com.valsavo.client.RET_GET_CURRENT_WORKMODE");
                break;
            case 4:
                intent.setAction("com.valsavo.client.RET_SET_SENSER_WORKMODE");
                break;
            case 12:
                intent.setAction("com.valsavo.client.RET_GET_SENSOR_WORKMODE");
                break;
            case 6:
                intent.setAction("com.valsavo.client.RET_SET_SCHEDULE_WORKMODE");
                break;
            case 14:
                intent.setAction("com.valsavo.client.RET_GET_SCHEDULE_WORKMODE");
                break;
            case 8:
                intent.setAction("com.valsavo.client.RET_DELETE_SCHEDULE");
                break;
            case 16:
                intent.setAction("com.valsavo.client.RET_SET_ALLSENSER_SWITCH");
                break;
            case 18:
                intent.setAction("com.valsavo.client.RET_GET_ALLSENSER_SWITCH");
                break;
            case 20:
                intent.setAction("com.valsavo.client.RET_SET_LOWVOL_TIMEINTERVAL");
                break;
            case 22:
                intent.setAction("com.valsavo.client.RET_GET_LOWVOL_TIMEINTERVAL");
                break;
            case 24:
                intent.setAction("com.valsavo.client.RET_DELETE_ONE_CONTROLER");
                break;
            case 26:
                intent.setAction("com.valsavo.client.RET_DELETE_ONE_SENSOR");
                break;
            case 28:
                intent.setAction("com.valsavo.client.RET_CHANGE_CONTROLER_NAME");
                break;
            case 30:
                intent.setAction("com.valsavo.client.RET_CHANGE_SENSOR_NAME");
                break;
            case 32:
                intent.setAction("com.valsavo.client.RET_INTO_LEARN_STATE");
                break;
            case 34:
                intent.setAction("com.valsavo.client.RET_TURN_SENSOR");
                break;
            case 36:
                intent.setAction("com.valsavo.client.RET_SHARE_TO_MEMBER");
                break;
            case 37:
                intent.setAction("com.valsavo.client.RET_GOT_SHARE");
                break;
            case 41:
                intent.setAction("com.valsavo.client.RET_ADMIN_DELETE_ONE_MEMBER");
                break;
            case 43:
                intent.setAction("com.valsavo.client.RET_DELETE_DEV");
                break;
            case 45:
                intent.setAction("com.valsavo.client.RET_GET_MEMBER_LIST");
                break;
            case 47:
                intent.setAction("com.valsavo.client.RET_SET_ONE_SPECIAL_ALARM");
                break;
            case 49:
                intent.setAction("com.valsavo.client.RET_GET_ALL_SPECIAL_ALARM");
                break;
            case 51:
                intent.setAction("com.valsavo.client.RET_GET_LAMPSTATE");
                break;
            case 53:
                intent.setAction("com.valsavo.client.RET_KEEP_CLIENT");
                break;
            case 63:
                intent.setAction("com.valsavo.client.RET_LED_LIGHT");
                break;
            case 61:
                intent.setAction("com.valsavo.client.SET_LED_LIGHT");
                break;
            case 39:
                intent.setAction("com.valsavo.client.RET_DEV_RECV_MEMBER_FEEDBACK");
                break;
            case 65:
                intent.setAction("com.valsavo.client.RET_SET_SENSOR_PREPOINT");
                break;
            default:
                break;
        }
        ValsavoApplication.sendBroadcastMessage(intent);
    }


    /**
     * The NVR list acknowledgement uses KEY_STATE; the list itself is forwarded by
     * vRetGetNvrIpcList.
     */
    @Override
    public void ACK_VRetGetNvrIpcList(int resend, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_GET_NVR_IPC_LIST");
        intent.putExtra(KEY_STATE, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The camera IDs go under data and their count under number, with the NVR's own ID under
     * KEY_CONTACT_ID.
     */
    @Override
    public void vRetGetNvrIpcList(String contactId, String[] strID, int iCount) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_NVR_IPC_LIST");
        intent.putExtra(KEY_CONTACT_ID, contactId);
        intent.putExtra("data", strID);
        intent.putExtra("number", iCount);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The device ID uses the key id, not deviceId or KEY_CONTACT_ID; the mode goes under
     * KEY_RESULT.
     */
    @Override
    public void vRetSetWifiMode(String contactId, int iMode) {
        Intent intent = new Intent();
        intent.putExtra("id", contactId);
        intent.putExtra(KEY_RESULT, iMode);
        intent.setAction("com.valsavo.client.RET_SET_AP_MODE");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetAPModeSurpport(String contactId, int iMode) {
        Intent intent = new Intent();
        intent.putExtra("id", contactId);
        intent.putExtra(KEY_RESULT, iMode);
        intent.setAction("com.valsavo.client.RET_AP_MODESURPPORT");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Only stores the subtype in SmartCameraManager; state is ignored and nothing is broadcast.
     */
    @Override
    public void vRetDeviceType(String contactId, int state, int type) {
        SmartCameraManager.getInstance().setSubType(contactId,type);
    }

    /**
     * contactId is not forwarded; only the result goes under KEY_STATE.
     */
    @Override
    public void ACK_VRetGetNvrInfo(String contactId, int resend, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_GET_NVRINFO");
        intent.putExtra(KEY_STATE, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * boption is data[1] here, whereas vRetFishEyeData uses data[2], so data needs at least two
     * bytes.
     */
    @Override
    public void vRetNVRInfo(int iSrcID, byte[] data, int dataLength) {
        Intent intent = new Intent();
        intent.putExtra("iSrcID", iSrcID);
        intent.putExtra("boption", data[1]);
        intent.putExtra("data", data);
        intent.setAction("com.valsavo.client.RET_GET_NVRINFO");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Get and set position replies share the same three extras and differ only by action.
     */
    @Override
    public void vRetGetFocusZoom(String contactId, int state, int value) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", contactId);
        intent.putExtra(KEY_RESULT, state);
        intent.putExtra("value", value);
        intent.setAction("com.valsavo.client.RET_GET_FOCUS_ZOOM_POSITION");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetSetFocusZoom(String contactId, int state, int value) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", contactId);
        intent.putExtra(KEY_RESULT, state);
        intent.putExtra("value", value);
        intent.setAction("com.valsavo.client.RET_SET_FOCUS_ZOOM_POSITION");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * boption is data[1]; the get and set work-group replies differ only by action.
     */
    @Override
    public void vRetGetDefenceWorkGroup(String strID, byte[] data) {
        Intent intent = new Intent();
        intent.putExtra("iSrcID", strID);
        intent.putExtra("data", data);
        intent.putExtra("boption", data[1]);
        intent.setAction("com.valsavo.client.RET_GET_DEFENCE_WORK_GROUP");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetSetDefenceWorkGroup(String strID, byte[] data) {
        Intent intent = new Intent();
        intent.putExtra("iSrcID", strID);
        intent.putExtra("data", data);
        intent.putExtra("boption", data[1]);
        intent.setAction("com.valsavo.client.RET_SET_DEFENCE_WORK_GROUP");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * data[1] equal to 1 is handled as a read reply and any other value as a write reply; the full
     * array goes out either way.
     */
    @Override
    public void vRetFTPConfigInfo(String strID, byte[] data) {
        if (data[1] == 1) {
            Intent intent = new Intent();
            intent.putExtra("iSrcID", strID);
            intent.putExtra("data", data);
            intent.setAction("com.valsavo.client.RET_GET_FTP_CONFIG_INFO");
            ValsavoApplication.sendBroadcastMessage(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("iSrcID", strID);
            intent.putExtra("data", data);
            intent.setAction("com.valsavo.client.RET_SET_FTP_CONFIG_INFO");
            ValsavoApplication.sendBroadcastMessage(intent);
        }
    }

    /**
     * The switch value goes under value, while the set outcome below uses KEY_RESULT.
     */
    @Override
    public void vRetGetDefenceSwitch(int switchValue) {
        Intent intent = new Intent();
        intent.putExtra("value", switchValue);
        intent.setAction("com.valsavo.client.RET_GET_DEFENCE_SWITCH");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetSetDefenceSwitch(int result) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, result);
        intent.setAction("com.valsavo.client.RET_SET_DEFENCE_SWITCH");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * data[1] picks the action: 5 set area name, 3 get area name, 9 get light control, 7 set light
     * control.
     */
    @Override
    public void vRetDefenceAreaName(String strID, byte[] data) {
        Intent intent = new Intent();
        intent.putExtra("iSrcID", strID);
        intent.putExtra("data", data);
        switch (data[1]) {
            case 5:
                intent.setAction("com.valsavo.client.RET_SET_DEFENCE_AREA_NAME");
                break;
            case 3:
                intent.setAction("com.valsavo.client.RET_GET_DEFENCE_AREA_NAME");
                break;
            case 9:
                intent.setAction("com.valsavo.client.RET_GET_LIGHT_CONTROL_SETTING");
                break;
            case 7:
                intent.setAction("com.valsavo.client.RET_SETTING_LIGHT_CONTROL");
                break;
        }
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Only the result is forwarded, under KEY_STATE; the source ID is not.
     */
    @Override
    public void ACK_OpenDoor(int iDSrc, int iResult) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_OPEN_DOOR");
        intent.putExtra(KEY_STATE, iResult);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Reads fields at fixed offsets, so data must be at least ten bytes long. Only data[8] shapes
     * the broadcast. Its value is expanded by Utils.getByteBinnery into an int array, which is
     * logged and copied into the eight-slot boolean array with nonzero as true. A result longer
     * than eight entries would overflow isGPIOs.
     */
    @Override
    public void vRetGPIOStatus(String strID, byte[] data) {
        boolean[] isGPIOs = new boolean[8];
        byte level1_0 = data[1];
        short version = MyUtils.byte2ToShort(data, 2);
        int status = MyUtils.bytes2ToInt(data, 4);
        byte level0_8 = data[8];
        byte level0_0 = data[9];
        int[] level = Utils.getByteBinnery(level0_8,true);
        Log.i("dxsgpio",Arrays.toString(level));
        for (int i = 0; i < level.length; i++) {
            isGPIOs[i] = (level[i]==0?false:true);
        }
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.GET_GPIO");
        intent.putExtra("Level", isGPIOs);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The raw bytes go out under data without inspection.
     */
    @Override
    public void vRecvSetGPIOStatus(String strID, byte[] data) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.SET_GPIO_STATUS");
        intent.putExtra("data", data);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void ACK_vRetGetFTPInfo(int resend, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_GET_FTP_INFO");
        intent.putExtra(KEY_STATE, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The time goes under KEY_RESULT with the RET_SETPIRLIGHT action.
     */
    @Override
    public void vRetGetPIRLightControl(int time) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, time);
        intent.setAction("com.valsavo.client.RET_SETPIRLIGHT");
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * PIR light get and set acknowledgements both use KEY_STATE.
     */
    @Override
    public void ACK_vRetGetPIRLight(int resend, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_GET_PIRLight");
        intent.putExtra(KEY_STATE, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void ACK_vRetSetPIRLight(int resend, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_SET_PIRLight");
        intent.putExtra(KEY_STATE, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }


    /**
     * The raw bytes go out unparsed, with the source ID as a string under iSrcID.
     */
    @Override
    public void vRetFishInfo(final String strID, final byte[] data) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GETFISHINFO");
        intent.putExtra("iSrcID", strID);
        intent.putExtra("data", data);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Only the result is forwarded; iSrcID is not.
     */
    @Override
    public void ACK_vRetGetDefenceWorkGroup(int iSrcID, int result) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_GET_DEFENCE_WORK_GROUP");
        intent.putExtra(KEY_STATE, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }


    /**
     * The preset position acknowledgement carries only the result, under KEY_STATE.
     */
    @Override
    public void ACK_VRetGetPresetPos(int iResend, int iResult) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_RET_PRESET_POS");
        intent.putExtra(KEY_STATE, iResult);
        ValsavoApplication.sendBroadcastMessage(intent);
    }


    /**
     * The device ID goes under deviceId and the result under KEY_STATE.
     */
    @Override
    public void ACK_VRetSetKeepClient(String strID, int iResend, int iResult) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_RET_KEEP_CLIENT");
        intent.putExtra(KEY_STATE, iResult);
        intent.putExtra("deviceId",strID);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * LED acknowledgements use KEY_CONTACT_ID for the device, unlike the keep-client ACK above,
     * which uses deviceId.
     */
    @Override
    public void ACK_VRetGetLed(String strID, int iResend, int iResult) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_RET_GET_LIGHT");
        intent.putExtra(KEY_CONTACT_ID,  strID );
        intent.putExtra(KEY_STATE, iResult);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void ACK_VRetSetLed(String strID, int iResend, int iResult) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.ACK_RET_SET_LIGHT");
        intent.putExtra(KEY_CONTACT_ID,  strID );
        intent.putExtra(KEY_STATE, iResult);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Support state goes under KEY_RESULT with the device ID under deviceId.
     */
    @Override
    public void vRecvGetPrepointSurpporte(String contactId, int state) {
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.GET_PREPOINT_SURPPORTE");
        intent.putExtra(KEY_RESULT, state);
        intent.putExtra("deviceId", contactId);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    // 获取灵敏度
    @Override
    public void vRetGetMotionSensResult(int result) {
        // Sensitivity goes under value, while the set outcome in the next method uses KEY_RESULT.
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_GET_MOTION_SENS");
        intent.putExtra("value", result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }
    // 设置灵敏度
    @Override
    public void vRetSetMotionSensResult(int result) {
        // Only the set outcome is forwarded; the acknowledgement ends in the empty
        // ACK_vRetSetNpcSettingsMotionSens.
        Intent intent = new Intent();
        intent.setAction("com.valsavo.client.RET_SET_MOTION_SENS");
        intent.putExtra(KEY_RESULT, result);
        ValsavoApplication.sendBroadcastMessage(intent);
    }
    // 获取当前RTSP开关
    @Override
    public void vRetGetRTSPResult(String deviceId, int state) {
        // The action is passed to the Intent constructor, which has the same effect as setAction.
        Intent intent = new Intent("com.valsavo.client.RET_GET_RTSP_TYPE");
        intent.putExtra(KEY_RESULT, state);
        intent.putExtra("deviceId", deviceId);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    @Override
    public void vRetSetRTSPResult(String deviceId, int state) {
        Intent intent = new Intent("com.valsavo.client.RET_SET_RTSP_TYPE");
        intent.putExtra(KEY_RESULT, state);
        intent.putExtra("deviceId", deviceId);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The M3 reply uses its own action but the same two extras as the other RTSP replies.
     */
    @Override
    public void vRetRTSPType_M3(String deviceId, int state) {
        Intent intent = new Intent("com.valsavo.client.RET_RTSP_TYPE_M3");
        intent.putExtra(KEY_RESULT, state);
        intent.putExtra("deviceId", deviceId);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * The RTSP password outcome is sent under RET_SET_RTSP with the device ID.
     */
    @Override
    public void vRetSetRTSPPWD(String deviceId, int state) {
        Intent intent = new Intent("com.valsavo.client.RET_SET_RTSP");
        intent.putExtra(KEY_RESULT, state);
        intent.putExtra("deviceId", deviceId);
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * This and every following override to the end of the class has an empty body, so those
     * replies produce no broadcast and no stored state.
     */
    @Override
    public void ACK_vRetGetAlarmCenter(int resend, int result) {
    }

    @Override
    public void vRetAuthManageMsgNotify(long iMsgSn, byte cMsgType, byte[] data, int iLen) {
    }

    @Override
    public void vRetSystemMsgNotify(long iMsgSn, int cMsgType, byte[] cMsgData, int iLen) {
    }

    @Override
    public void vRetGroupMessage(String strID, int iMsgSN, int iNum, byte[] vData, int iPageNum, int iPageIdx) {
    }

    @Override
    public void vRetGroupMessageOver() {
    }

    @Override
    public void vRetOfflineGroupMessage(String strID, int iMsgSN, int iNum, byte[] vData, int iPageNum, int iPageIdx) {
    }

    @Override
    public void vRetSetAlarmCenter(int result) {
    }

    @Override
    public void vRetGetAlarmCenter(int resend, int result, String server, int port, String account) {
    }

    @Override
    public void vRetLoginAnother(int result) {
    }

    @Override
    public void vRetDeviceNotSupportAlarmCenter() {
    }

    @Override
    public void vRetFgP2PNotifyAppUpdate(int result, byte[] devid, int flag) {
    }

    @Override
    public void vRetIpConfig(byte[] data) {
    }

    /**
     * GPIO status is reported by vRetGPIOStatus; this reply is dropped.
     */
    @Override
    public void vRetGetGPIO(String iDSrc, int resend, int result) {
    }

    @Override
    public void vRetVideoQuality(String strID, byte[] data) {
    }

    /**
     * Neither the video quality data nor its acknowledgements reach any receiver.
     */
    @Override
    public void ACK_vRetSetVideoQuality(int iResend, int iResult) {
    }

    @Override
    public void vRetDefenceSwitchStatus(int iResult) {
    }

    @Override
    public void vRetGetAutoSnapshotSwitch(int iVal) {
    }

    @Override
    public void vRetSetAutoSnapshotSwitch(int iVal) {
    }

    @Override
    public void ACK_vRetGetVideoQuality(int iResend, int iResult) {
    }

    @Override
    public void ACK_vRetSetDownloadVideoQuality(String contactId, int iResult) {
    }

    @Override
    public void vRetGetDownloadVideoQuality(String contactId, int iResult) {
    }

    @Override
    public void ACK_vRetSetLockInfo(String strID, int iResend, int iResult) {
    }

    @Override
    public void ACK_vRetGetLockInfo(String strID, int iResend, int iResult) {
    }

    @Override
    public void vRetLockInfo(String strID, byte[] data) {
    }

    /**
     * Only the command itself is handled, in vRetCustomCmd; its acknowledgement is dropped here.
     */
    @Override
    public void ACK_vRetCustomCmd(int resend, int result) {
    }

    @Override
    public void ACK_vRetSetNightColorSupport(String strId, int iResult) {
    }

    @Override
    public void vRetGetNightColorSupport(String strId, int iResult) {
    }

    @Override
    public void vRetGroupMessageAck(String strID, int iMsgId, int iRet) {
    }

    @Override
    public void vRetDefenceSwitchStatusResult(byte[] data) {
    }

    @Override
    public void vRetHxstPresetMotorPos(byte[] data) {

    }

    /**
     * The motion sensitivity acknowledgement is dropped; the set outcome is forwarded by
     * vRetSetMotionSensResult.
     */
    @Override
    public void ACK_vRetSetNpcSettingsMotionSens(int resend, String strId, int result) {
    }

    @Override
    public void ACK_vRetSetSpecialAlarmSound(String strId, int iResult) {
    }

    @Override
    public void ACK_vRetWarmLightSetting(String strId, int iResult) {
    }

    @Override
    public void vRetGetWhiteLightSupport(String strID, int iResult) {
    }

    @Override
    public void vRetGetWhiteLightState(String strID, int iResult) {
    }

    @Override
    public void vRetWhiteLightScheduleTimeSetting(String strID, byte[] data) {
    }

    @Override
    public void ACK_vRetSetBodyDetection(String strId, int iResult) {
    }

    @Override
    public void vRetWarmLightSetting(String strId, int iResult) {
    }

    @Override
    public void vRetGetBodyDetection(String strId, int iResult) {
    }

    @Override
    public void ACK_vRetSetWhiteAlarmLight(String strId, int iResult) {
    }

    @Override
    public void ACK_vRetSetRedBlueAlarmLight(String strId, int iResult) {
    }

    @Override
    public void ACK_vRetSetObjectTracking(String strId, int iResult) {
    }

    @Override
    public void ACK_vRetSetGuardPlan(String strId, int iResult) {
    }

    @Override
    public void ACK_vRetSetLEDStatus(String strId, int iACK, int iResult) {
    }

    @Override
    public void vRetGetSupportSetVisitorUnlock(String strId, int iResult) {
    }

    @Override
    public void vRetGetScheduleDefence(String strId, int iResult) {
    }

    @Override
    public void vRetGetLockState(String strId, int iResult) {
    }

    @Override
    public void ACK_vRetSetVisitorUnlock(String strId, int iResult) {
    }

    @Override
    public void vRetRedBlueAlarmLightSetting(String strId, int iResult) {
    }

    @Override
    public void ACK_vRetSetUpdateId(String strId, int iACK, int iResult) {
    }

    @Override
    public void vRetGetObjectTracking(String strId, int iResult) {
    }

    @Override
    public void vRetSpecialAlarmSoundSetting(String strId, int iResult) {
    }

    @Override
    public void ACK_vRetSetApStaWifiInfo(String strId, int iACK, int iResult) {
    }

    @Override
    public void vRetSupport443DoorBell(String strId, int iResult) {
    }

    @Override
    public void ACK_vRetGetApIsWifiSetting(String strId, int iACK, int iResult) {
    }

    @Override
    public void vRetGetHaveRecordDays(String strId, byte[] data) {

    }

    @Override
    public void vRetSetWhiteLight(String strID, int iResult) {
    }

    @Override
    public void vRetSetWhiteAlarmLight(String strId, int iResult) {
    }

    @Override
    public void vRetGetAlarmInterval(String strID, int iResult) {
    }

    /**
     * The infrared set outcome is dropped; only ACK_vRetSetInfraredSwitch and
     * vRetGetInfraredSwitch broadcast.
     */
    @Override
    public void vRetSetInfraredSwitch(int result) {
    }

    @Override
    public void vRetSetObjectTracking(String strId, int iResult) {
    }

    @Override
    public void vRetWhiteAlarmLightSetting(String strId, int iResult) {
    }

    @Override
    public void vRetSetSpecialAlarmSound(String strId, int iResult) {
    }

    @Override
    public void vRetSetAlarmInterval(String strId, int iResult) {
    }

    /**
     * The image reverse set outcome is dropped; only the acknowledgement and the read value are
     * broadcast above.
     */
    @Override
    public void vRetSetImageReverse(int result) {
    }

    @Override
    public void ACK_vRetSetGarageLight(String strId, int iResult) {
    }

    @Override
    public void vRetRetGarageLightStatus(String strId, byte[] iResult) {
    }

    @Override
    public void vRetSetWhiteLightSchedule(String strId, int iResult) {
    }

    @Override
    public void vRetSetLEDResult(String strID, int iResult) {
    }

    @Override
    public void ACK_vRetGetGarageLight(String strId, int iResult) {
    }

    /**
     * The automatic upgrade set outcome is dropped; its acknowledgement and read value are
     * broadcast above.
     */
    @Override
    public void vRetSetAutomaticUpgrade(int result) {
    }

    @Override
    public void vRetGuardPlan(String strId, byte[] data) {
    }

    @Override
    public void ACK_vRetSetApStart(String strId, int iACK, int iResult) {
    }

    @Override
    public void vRetGuardSetting(String strId, byte[] data) {
    }

    @Override
    public void ACK_vRetGuardSetting(String strId, int iResult) {
    }

    /**
     * The NPC settings values are dropped; only ACK_vRetGetNpcSettings broadcasts for this
     * request.
     */
    @Override
    public void vRetNPCSettings(int iResult, int iResend, int[] mSetting, int[] desc) {
    }

    /**
     * The time zone set outcome is dropped; the acknowledgement and read value are broadcast
     * above.
     */
    @Override
    public void vRetSetTimeZone(int result) {
    }

    @Override
    public void vRetGetDeviceIPInfo(String strId, byte[] iResult) {
    }

    @Override
    public void vRetSetRedBlueAlarmLight(String strId, int iResult) {
    }

    @Override
    public void vRetSetScheduleDefence(String strId, int iResult) {
    }

    @Override
    public void vRetWhiteLightSchedule(String strId, int iResult) {
    }

    /**
     * This String overload is empty, while vRetSetGPIO(int) broadcasts RET_SET_GPIO.
     */
    @Override
    public void vRetSetGPIO(String strId, int iResult) {
    }

    @Override
    public void ACK_vRetSetAlarmCenter(int resend, int result) {
    }

    /**
     * The indexed friend status batch is dropped; only vRetGetFriendStatus updates
     * SmartCameraManager.
     */
    @Override
    public void vRetGetIndexFriendStatus(int allSize, String[] strId, int[] iState, int[] iOEMId, int[] iBindStatus, int[] iVCamType, int[] iChannelSize, byte index, long[] iStamp, int[][] iServerT, int[][] iStunType,int[] ssid, short[] data) {
    }

    @Override
    public void vRetSetApStart(String strId, int iResult) {
    }

    @Override
    public void vRetDefenceFrag(String strId, int iResult) {
    }

    @Override
    public void vRetGetApIsWifiSetting(String strId, byte[] data) {
    }

    @Override
    public void vRetGetIRLEDResult(int iResult) {
    }

    @Override
    public void vRetGetLEDResult(String strId, int iResult) {
    }

    @Override
    public void vRetGetSupportAddSensor(String strId, int iResult) {
    }

    @Override
    public void vRetSetApStaWifiInfo(String strId, byte[] data) {
    }

    @Override
    public void vRetSetIRLEDResult(String strId, int iResult) {
    }

    @Override
    public void vRetSetVisitorUnlock(String strId, int iResult) {
    }

    /**
     * Wired alarm set outcomes are dropped; only the acknowledgements and read values are
     * broadcast above.
     */
    @Override
    public void vRetSetWiredAlarmInput(int result) {
    }

    @Override
    public void vRetSetWiredAlarmOut(int result) {
    }

}
