package com.valsavo.client.smart_camera;

import android.content.Context;

import com.valsavo.client.ValsavoApplication;

/**
 * State of the current P2P call, shared by the camera screens and P2PListener. The device type is
 * the one modules.cameras.yoosee.P2PConnect records when a call is accepted.
 */
public class P2PConnect {
    /** The context alarm screens are started from (with FLAG_ACTIVITY_NEW_TASK). */
    public static Context mContext = ValsavoApplication.getContext();

    private static int current_state;
    private static String current_call_id;
    private static String monitorId;
    private static int number;
    private static int mode;

    public static void setCurrent_state(int state) {
        current_state = state;
    }

    public static void setCurrent_call_id(String callId) {
        current_call_id = callId;
    }

    public static void setMonitorId(String id) {
        monitorId = id;
    }

    /** Number of spectators of the current monitor, as vRetPlayNumber reports it. */
    public static int getNumber() {
        return number;
    }

    public static void setNumber(int n) {
        number = n;
    }

    public static void setMode(int m) {
        mode = m;
    }

    public static int getCurrentDeviceType() {
        return com.valsavo.client.modules.cameras.yoosee.P2PConnect.INSTANCE.getCurrentDeviceType();
    }

    // The old single-channel callbacks go on to the live P2PConnect on channel 0.
    public static void vAccept(int type, int state) {
        com.valsavo.client.modules.cameras.yoosee.P2PConnect.INSTANCE.vAccept(type, state, 0);
    }

    public static void vCalling(boolean isOutCall, int type) {
        com.valsavo.client.modules.cameras.yoosee.P2PConnect.INSTANCE.vCalling(mContext, isOutCall, type, 0);
    }

    public static void vConnectReady() {
        com.valsavo.client.modules.cameras.yoosee.P2PConnect.INSTANCE.vConnectReady(0);
    }

    public static void vReject(int reasonCode, String msg) {
        com.valsavo.client.modules.cameras.yoosee.P2PConnect.INSTANCE.vReject(reasonCode, msg, 0);
    }
}
