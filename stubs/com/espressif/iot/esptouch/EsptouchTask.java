// Stand-in for EspTouch (not on Maven Central): there is no smart-config radio link here; a run hands the
// SSID and password to the Wi-Fi device stand-in waiting in smart-config mode (WifiDeviceStandIn), if any,
// and reports the address that it answers with; with none waiting, no device answered.
package com.espressif.iot.esptouch;

import android.content.Context;

import com.valsavo.standin.WifiDeviceStandIn;

import java.io.IOException;
import java.net.InetAddress;

public class EsptouchTask {
    private final String apSsid;
    private final String apPassword;
    private volatile boolean cancelled;
    private boolean broadcast = true;
    private IEsptouchListener listener;

    public EsptouchTask(String apSsid, String apBssid, String apPassword, Context context) {
        this.apSsid = apSsid;
        this.apPassword = apPassword;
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
     * Returns the answer of the device that took the network, after telling the listener of it, or at once
     * an unsuccessful result when no device answered.
     */
    public IEsptouchResult executeForResult() {
        InetAddress address = null;
        if (!cancelled) {
            try {
                address = WifiDeviceStandIn.smartConfig(apSsid, apPassword);
            } catch (IOException e) {
                // the device could not join
            }
        }
        final InetAddress found = address;
        final boolean wasCancelled = cancelled;
        IEsptouchResult result = new IEsptouchResult() {
            @Override
            public boolean isSuc() {
                return found != null;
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
                return found;
            }
        };
        if (found != null && listener != null) listener.onEsptouchResultAdded(result);
        return result;
    }
}
