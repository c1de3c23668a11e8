// Stand-in for the Fenrofen camera SDK class com.fenrofen.sdk.FenrofenIotController (device status over the vendor's IoT service): never connected, so no device status is known.
package com.fenrofen.sdk;

import java.util.Collections;
import java.util.Map;

public class FenrofenIotController {

    private static FenrofenIotController instance;

    public static synchronized FenrofenIotController getInstance() {
        if (instance == null) {
            instance = new FenrofenIotController();
        }
        return instance;
    }

    public void reconnect() {
    }

    /** Online status by device serial; empty, since no status ever arrives. */
    public Map<String, Integer> queryDeviceStatus() {
        return Collections.emptyMap();
    }
}
