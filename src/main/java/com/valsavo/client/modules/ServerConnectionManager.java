/*
 * Holds the latest server connection status and forwards each new status to one optional listener.
 * Setting a listener replaces the previous one and does not report the current status to it.
 */
package com.valsavo.client.modules;

import com.valsavo.libnetjv.wrapers.ServerConnectionStatus;

public class ServerConnectionManager {
    public interface ServerConnectionListener {
        void onStatusUpdate(ServerConnectionStatus status);
    }

    private ServerConnectionStatus status;
    private ServerConnectionListener listener;

    public ServerConnectionStatus getStatus() {
        return  status;
    }

    public void setStatus(ServerConnectionStatus status) {
        this.status = status;
        if (listener != null)
            listener.onStatusUpdate(status);
    }

    public void setListener(ServerConnectionListener listener) {
        this.listener = listener;
    }
}
