/*
 * String constants naming message kinds such as handshake, key, data, response and device status
 * or parameter updates; no methods or state.
 */
package com.valsavo.client.wifiDevices;

public class MessageType {
    public static final String HANDSHAKE = "handshake";
    public static final String KEY = "key";
    public static final String DATA = "data";
    public static final String RESPONSE = "response";
    public static final String UNAUTHORIZED = "unauthorized";
    public static final String PONG = "pong";
    public static final String UPDATE = "deviceParamsUpdate";
    public static final String STATUS = "deviceStatusUpdate";
}
