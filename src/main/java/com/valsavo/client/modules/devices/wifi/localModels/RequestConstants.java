/*
 * Shared string constants: most are single field names, while REQUEST_OLD_KEY is a complete JSON
 * object whose type is currentKeyRequest.
 */
package com.valsavo.client.modules.devices.wifi.localModels;

public class RequestConstants {

    public static final String stateV5 = "state";

    public static final String currentState = "currentState";

    public static final String REQUEST_OLD_KEY = "{\"type\":\"currentKeyRequest\"}";

    //cloud
    public static final String cloudOnline = "online";
    public static final String cloudDeviceId = "deviceId";

    public static final String data = "data";
    public static final String lastState = "lastState";
}
