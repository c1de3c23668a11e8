// Stand-in for the MediaTek Elian smart-config SDK (vendor, not on any registry): there is no radio link here; a run hands the SSID and password to the Yoosee camera stand-in waiting in smart-config mode (YooseeCameraStandIn), if any, which joins and answers the phone itself.
package com.mediatek.elian;

import com.valsavo.standin.YooseeCameraStandIn;

public class ElianNative {
    public static boolean LoadLib() {
        return true;
    }

    public int InitSmartConnection(String target, int sendV1, int sendV4) {
        return 0;
    }

    /** Sends the network to whatever camera waits for it. */
    public int StartSmartConnection(String ssid, String password, String custom, byte authMode) {
        YooseeCameraStandIn.smartConfig(ssid, password);
        return 0;
    }

    public int StopSmartConnection() {
        return 0;
    }
}
