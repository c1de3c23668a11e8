/*
 * Extends IRelay3 with one more relay, read through isPowerRelay4 and keyed by relay:on[3].
 */
package com.valsavo.client.wifiDevices.localModels.devices;

public interface IRelay4 extends IRelay3 {
    public static final String RELAY_ON3 = "relay:on[3]";

    boolean isPowerRelay4();
}
