package com.valsavo.client.smart_camera.utils;

import android.net.wifi.ScanResult;

/**
 * Wi-Fi checks of the camera contacts, over modules.add_device.cam.utils.WifiUtils.
 */
public class WifiUtils {
    private static WifiUtils instance;

    public static synchronized WifiUtils getInstance() {
        if (instance == null) {
            instance = new WifiUtils();
        }
        return instance;
    }

    /** True when the phone is connected to the network with this SSID. */
    public boolean isConnectWifi(String ssid) {
        String name = com.valsavo.client.modules.add_device.cam.utils.WifiUtils.getInstance().getConnectWifiName();
        return ssid.equals(name.replace("\"", ""));
    }

    /** True when the last scan saw the network with this SSID. */
    public boolean isScanExist(String ssid) {
        for (ScanResult result : com.valsavo.client.modules.add_device.cam.utils.WifiUtils.getInstance().getLists()) {
            if (ssid.equals(result.SSID)) {
                return true;
            }
        }
        return false;
    }
}
