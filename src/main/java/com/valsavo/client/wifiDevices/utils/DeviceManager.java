/*
 * Looks devices up in two sources, the local-network WifiDeviceManager and the
 * WebSocketCloudClient, each reached through getInstance. Lookups ask the local source first, and
 * listener calls go to both.
 */
package com.valsavo.client.wifiDevices.utils;

import com.valsavo.client.wifiDevices.common.Utils;
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice;
import com.valsavo.client.wifiDevices.services.WebSocketCloudClient;
import com.valsavo.client.wifiDevices.services.WifiDeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks Wi-Fi devices up in the local network first, then in the cloud connection, and registers
 * state listeners with both.
 */
public class DeviceManager {

    /**
     * A null id gives null without asking either source, and a device known to both sources comes
     * from the local one.
     */
    public static WifiDevice getDevice(String deviceId) {
        if (deviceId == null) return null;
        WifiDevice device = WifiDeviceManager.getInstance().getDeviceById(deviceId);
        return device != null ? device : WebSocketCloudClient.getInstance().getDevice(deviceId);
    }

    /**
     * Ids without a known device are skipped.
     */
    public static List<WifiDevice> getDevices(List<String> deviceIds) {
        // Keeps the order of deviceIds. Null or unknown ids are dropped, so the result can be
        // shorter, and a null list throws NullPointerException.
        List<WifiDevice> devices = new ArrayList<>();
        for (String deviceId : deviceIds) {
            WifiDevice device = getDevice(deviceId);
            if (device != null) devices.add(device);
        }
        return devices;
    }

    /**
     * The same listener goes to both sources, so it hears changes from either; pass the same
     * instance to unsubscribeTextMessage to drop it from both.
     */
    public static void subscribeTextMessage(Utils.ITextMessageListener listener) {
        WifiDeviceManager.getInstance().subscribeTextMessage(listener);
        WebSocketCloudClient.getInstance().subscribeTextMessage(listener);
    }

    public static void unsubscribeTextMessage(Utils.ITextMessageListener listener) {
        WifiDeviceManager.getInstance().unsubscribeTextMessage(listener);
        WebSocketCloudClient.getInstance().unsubscribeTextMessage(listener);
    }
}
