// Stand-in for the Yoosee AP-mode Wi-Fi config SDK piece (vendor code, not on any registry): sends nothing and no camera ever answers.
package com.valsavo.client.modules.add_device.cam.yoosee.ap_add;

import android.content.Context;

public class UDPHanderUtils {
    private static UDPHanderUtils instance;
    private ResultCallback resultCallback;

    private UDPHanderUtils() {
    }

    public static synchronized UDPHanderUtils getInstance(Context context) {
        if (instance == null) instance = new UDPHanderUtils();
        return instance;
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void startListner(int port) {
        if (resultCallback != null) resultCallback.onStart();
    }

    public void send(byte[] data, int port, String naturalId) {
    }

    public void stopSend() {
    }
}
