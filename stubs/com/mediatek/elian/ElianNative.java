// Stand-in for the MediaTek Elian smart-config SDK (vendor, not on any registry): its native library is absent, so LoadLib reports false and nothing is sent.
package com.mediatek.elian;

public class ElianNative {
    public static boolean LoadLib() {
        return false;
    }

    /** Returns -1: the native library is not loaded. */
    public int InitSmartConnection(String target, int sendV1, int sendV4) {
        return -1;
    }

    /** Returns -1: the native library is not loaded. */
    public int StartSmartConnection(String ssid, String password, String custom, byte authMode) {
        return -1;
    }

    /** Returns -1: the native library is not loaded. */
    public int StopSmartConnection() {
        return -1;
    }
}
