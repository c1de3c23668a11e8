/*
 * Marks a device that reports a further relay, read through isPowerRelay3 and keyed by
 * relay:on[2].
 */
package com.valsavo.client.wifiDevices.localModels.devices;

public interface IRelay3 {
    public static final String RELAY_ON2 = "relay:on[2]";

    boolean isPowerRelay3();
}
