// Stand-in for the Yoosee smart-config UDP listener (camera answers on the LAN after Wi-Fi setup): the answer format belongs to the camera, so this stand-in only reports a bind error when asked to listen and never reports a camera.
package com.valsavo.client.modules.add_device.cam.yoosee.smart.search;

import android.content.Context;
import android.os.Handler;

public class UDPHelper {
    public static final int HANDLER_MESSAGE_BIND_ERROR = 1;
    public static final int HANDLER_MESSAGE_RECEIVE_MSG = 2;

    private final int port;
    private Handler handler;

    public UDPHelper(Context context, int port) {
        this.port = port;
    }

    public void setCallBack(Handler handler) {
        this.handler = handler;
    }

    public void StartListen() {
        if (handler != null) handler.sendEmptyMessage(HANDLER_MESSAGE_BIND_ERROR);
    }

    public void StopListen() {
    }
}
