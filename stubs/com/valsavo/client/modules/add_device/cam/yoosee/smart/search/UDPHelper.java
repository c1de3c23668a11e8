// Stand-in for the Yoosee smart-config UDP listener: listens on its port (9988) for the answer a camera sends once it has joined the network (20 bytes, byte 0 = 1, the camera id as a little-endian int at 16) and reports each camera with its address; a bind error is reported as such.
package com.valsavo.client.modules.add_device.cam.yoosee.smart.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class UDPHelper {
    public static final int HANDLER_MESSAGE_BIND_ERROR = 1;
    public static final int HANDLER_MESSAGE_RECEIVE_MSG = 2;

    private final int port;
    private Handler handler;
    private volatile DatagramSocket socket;

    public UDPHelper(Context context, int port) {
        this.port = port;
    }

    public void setCallBack(Handler handler) {
        this.handler = handler;
    }

    public synchronized void StartListen() {
        if (socket != null) return;
        final DatagramSocket s;
        try {
            s = new DatagramSocket(null);
            s.setReuseAddress(true);
            s.bind(new InetSocketAddress(port));
        } catch (IOException e) {
            if (handler != null) handler.sendEmptyMessage(HANDLER_MESSAGE_BIND_ERROR);
            return;
        }
        socket = s;
        Thread listener = new Thread(() -> listen(s), "UDPHelper-" + port);
        listener.setDaemon(true);
        listener.start();
    }

    private void listen(DatagramSocket s) {
        byte[] data = new byte[1024];
        while (!s.isClosed()) {
            DatagramPacket packet = new DatagramPacket(data, data.length);
            try {
                s.receive(packet);
            } catch (IOException e) {
                return;
            }
            Handler target = handler;
            if (packet.getLength() < 20 || data[0] != 1 || target == null) continue;
            int id = ByteBuffer.wrap(data, 16, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            Bundle bundle = new Bundle();
            bundle.putString("contactId", String.valueOf(id));
            bundle.putSerializable("ip", packet.getAddress());
            Message message = target.obtainMessage(HANDLER_MESSAGE_RECEIVE_MSG);
            message.setData(bundle);
            target.sendMessage(message);
        }
    }

    public synchronized void StopListen() {
        if (socket != null) socket.close();
        socket = null;
    }
}
