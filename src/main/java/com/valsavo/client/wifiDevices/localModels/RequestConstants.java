/*
 * Holds shared string keys and one fixed JSON request used in device traffic: names for
 * key-exchange requests, the data field, and state and cloud fields.
 */
package com.valsavo.client.wifiDevices.localModels;

public class RequestConstants {
    /**
     * Complete JSON body whose type value equals oldKey below.
     */
    public final static String requestOldKey ="{\"type\":\"currentKeyRequest\"}";
    public final static String oldKey = "currentKeyRequest";
    public final static String newKey = "newKeyRequest";
    public final static String data = "data";

    public final static String stateV5 = "state";
    public final static String lastState = "lastState";
    public final static String currentState = "currentState";
    public final static String cloudOnline = "online";
    public final static String cloudDeviceId = "deviceId";
}
