/*
 * Bridges the P2P library's IP2P callbacks into the app. Alarm, call, accept, reject and
 * connect-ready events go to static P2PConnect methods. Playback, resolution, viewer-count,
 * video-mask, system-message and display notices become local broadcasts through
 * ValsavoApplication.sendBroadcastMessage. Some callbacks have empty bodies. Where a handler both
 * updates P2PConnect state (call id, mode, viewer count) and notifies, the state is written first,
 * so code reacting to the notice already sees the new value.
 */
package com.valsavo.client.smart_camera;

import android.content.Intent;

import com.p2p.core.P2PInterface.IP2P;
import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.smart_camera.data.SharedPreferencesManager;

public class P2PListener implements IP2P {
    @Override
    public void vAllarming(String sDeviceID, int stype, boolean isIPCDevice, int gpio_ret1, int gpio_ret2, boolean bShowWarn) {
        // Integer.parseInt throws NumberFormatException for an id that is not a plain decimal
        // integer, and that exception leaves this callback.
        int deviceid = Integer.parseInt(sDeviceID);

        P2PConnect.vAllarming(deviceid, stype, isIPCDevice, gpio_ret1, gpio_ret2, bShowWarn);
    }

    @Override
    public void vAllarmingWitghTime(String sDID, int iAlarmType,
                                    int iYear, int iMonth, int iDay, int iHour, String sYearTime,
                                    String sMonthTime, String sDayTime, String sHourTime, int iAtive) {

        // All arguments are passed through unchanged, in the same order.
        P2PConnect.vAllarmingWithPath(sDID, iAlarmType, iYear, iMonth, iDay,
                iHour, sYearTime, sMonthTime, sDayTime, sHourTime, iAtive);
    }

    @Override
    public void vCalling(boolean isIPCDevice, String sId, int type) {

        // Only non-IPC calls record the caller id, and they do so before vCalling(false, type)
        // runs, so the id is already set while that call executes.
        if (isIPCDevice) {
            P2PConnect.vCalling(true, type);
        } else {
            SharedPreferencesManager.getInstance().getCMuteState(ValsavoApplication.getContext());
            SharedPreferencesManager.getInstance().getCVibrateState(ValsavoApplication.getContext());
            P2PConnect.setCurrent_call_id(sId);

            P2PConnect.vCalling(false, type);
        }
    }

    @Override
    public void vAccept(int callType, int arg1) {
        P2PConnect.vAccept(callType, arg1);
    }

    @Override
    public void vReject(String callId, int reject, int arg2, int arg3) {
        String message;
        // Maps the library's reject code to a localized message and passes P2PConnect both the
        // code and the text.
        switch (reject) {
            case 0:
                message = ValsavoApplication.getContext().getResources().getString(R.string.incorrect_password);
                break;
            case 3:
                message = ValsavoApplication.getContext().getResources().getString(R.string.id_disabled);
                break;
            case 12:
                message = ValsavoApplication.getContext().getResources().getString(R.string.internal_error);
                break;
            case 1:
                message = ValsavoApplication.getContext().getResources().getString(R.string.busy);
                break;
            case 11:
                message = ValsavoApplication.getContext().getResources().getString(R.string.no_body);
                break;
            /** device expired */
            case 4:
                message = ValsavoApplication.getContext().getResources().getString(R.string.id_overdate);
                break;
            case 5:
                message = ValsavoApplication.getContext().getResources().getString(R.string.id_inactived);
                break;
            /** RTSP stream does not contain video */
            case 15:
                message = ValsavoApplication.getContext().getResources().getString(R.string.rtsp_not_frame);
                break;
            /** reject by not support network */
            case 14:
                message = ValsavoApplication.getContext().getResources().getString(R.string.not_support);
                break;
            // Code 13 shares the conn_fail text with the default branch but gets no code suffix.
            case 13:
                message = ValsavoApplication.getContext().getResources().getString(R.string.conn_fail);
                break;
            /** device power down */
            case 7:
                message = ValsavoApplication.getContext().getResources().getString(R.string.powerdown);
                break;
            default:
                // Unlisted codes reuse conn_fail with the code appended, e.g. reject 9 gives the
                // conn_fail text followed by "(9)".
                message = ValsavoApplication.getContext().getResources().getString(R.string.conn_fail) + "(" + reject + ")";
                break;
        }
        P2PConnect.vReject(reject, message);
    }

    @Override
    public void vConnectReady() {
        P2PConnect.vConnectReady();
    }

    @Override
    public void vGXNotifyFlag(int i_notifyFlag) {

    }

    @Override
    public void vChangeVideoMask(int maskFlags) {
        // The raw mask flags travel unchanged in the "state" extra.
        Intent i = new Intent("com.valsavo.client.P2P_CHANGE_IMAGE_TRANSFER");
        i.putExtra("state", maskFlags);
        ValsavoApplication.sendBroadcastMessage(i);
    }

    @Override
    public void vRecvAudioVideoData(byte[] videoBuffer, int len, int width, long lenght,
                                    byte[] audioBuffer, int arg, long lenght2) {
    }

    @Override
    public void vRetRTSPNotify(int type, String sRtspPath) {
    }

    @Override
    public void vRetUserData(byte header0, byte header1, int[] header) {
    }

    @Override
    public void vRetPlayBackPos(int pos, int iType) {
        // Receivers get the pos argument under "max" and the iType argument under "current".
        Intent i = new Intent();
        i.setAction("com.valsavo.client.PLAYBACK_CHANGE_SEEK");
        i.putExtra("max", pos);
        i.putExtra("current", iType);
        ValsavoApplication.sendBroadcastMessage(i);
    }

    @Override
    public void vRetPlayBackStatus(int arg0) {
        Intent i = new Intent();
        i.setAction("com.valsavo.client.PLAYBACK_CHANGE_STATE");
        i.putExtra("state", arg0);
        ValsavoApplication.sendBroadcastMessage(i);
    }

    @Override
    public void vRetPlaySize(int modle, int w, boolean fullscreen) {
        Intent i = new Intent();
        // The mode is chosen from the first argument; any value other than 640, 320, 1280 or 1920
        // leaves P2PConnect's mode unchanged and still broadcasts, with no "mode" extra.
        i.setAction("com.valsavo.client.P2P_RESOLUTION_CHANGE");
        // frame width -> quality mode
        if (modle == 640) {
            P2PConnect.setMode(5);
            i.putExtra("mode", 5);
        } else if (modle == 320) {
            P2PConnect.setMode(6);
            i.putExtra("mode", 6);
        } else if (modle == 1280 || modle == 1920) {
            P2PConnect.setMode(7);
            i.putExtra("mode", 7);
        }

        ValsavoApplication.sendBroadcastMessage(i);
    }

    @Override
    public void vRetPlayNumber(int iNumber, int[] userID) {
        // The count is stored before the broadcast, so a receiver that reads P2PConnect during the
        // broadcast sees the new number.
        P2PConnect.setNumber(iNumber);
        Intent i = new Intent();
        i.setAction("com.valsavo.client.P2P_MONITOR_NUMBER_CHANGE");
        i.putExtra("number", iNumber);
        ValsavoApplication.sendBroadcastMessage(i);
    }

    @Override
    public void vRetNewSystemMessage(int type, int index) {
        Intent i = new Intent();
        i.setAction("com.valsavo.client.RET_NEW_SYSTEM_MESSAGE");
        // Both values are sent as strings, so receivers must read them with getStringExtra, not
        // getIntExtra.
        i.putExtra("iSystemMessageType", String.valueOf(type));
        i.putExtra("iSystemMessageIndex", String.valueOf(index));
        ValsavoApplication.sendBroadcastMessage(i);
    }

    @Override
    public void vRetPostFromeNative(int who, int what, int arg1, int arg2, String msg) {
        // 10 is reported once the P2P video is displayed
        if (who == 10) {
            Intent intent = new Intent();
            intent.setAction("com.valsavo.client.RET_P2PDISPLAY");
            ValsavoApplication.sendBroadcastMessage(intent);
        }
    }
}
