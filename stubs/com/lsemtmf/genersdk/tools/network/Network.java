// Stand-in for the lsemtmf SDK network tools (vendor, not on any registry): a blocking pause.
package com.lsemtmf.genersdk.tools.network;

public class Network {
    private Network() {
    }

    public static void delay(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
