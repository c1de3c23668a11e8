// Stand-in for EspTouch (not on Maven Central): there is no smart-config radio link here, so a run finds no device.
package com.espressif.iot.esptouch;

import android.content.Context;

import java.net.InetAddress;

public class EsptouchTask {
    private volatile boolean cancelled;
    private boolean broadcast = true;
    private IEsptouchListener listener;

    public EsptouchTask(String apSsid, String apBssid, String apPassword, Context context) {
    }

    public void setPackageBroadcast(boolean broadcast) {
        this.broadcast = broadcast;
    }

    public void setEsptouchListener(IEsptouchListener listener) {
        this.listener = listener;
    }

    public void interrupt() {
        cancelled = true;
    }

    /**
     * Returns at once with an unsuccessful result: no device answered.
     */
    public IEsptouchResult executeForResult() {
        final boolean wasCancelled = cancelled;
        return new IEsptouchResult() {
            @Override
            public boolean isSuc() {
                return false;
            }

            @Override
            public String getBssid() {
                return null;
            }

            @Override
            public boolean isCancelled() {
                return wasCancelled;
            }

            @Override
            public InetAddress getInetAddress() {
                return null;
            }
        };
    }
}
