package com.valsavo.client.wifiDevices.common;

import java.util.Map;

/**
 * Shared types of the older Wi-Fi device layer.
 */
public class Utils {

    /**
     * Receives the state map of a device whenever its socket reports a change.
     */
    public interface ITextMessageListener {
        void onChange(String deviceId, Map<String, Object> currentState);
    }
}
