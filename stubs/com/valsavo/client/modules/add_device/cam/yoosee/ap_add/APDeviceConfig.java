// Stand-in for the Yoosee AP-mode Wi-Fi config SDK piece (vendor code, not on any registry): the home network settings sent to a camera in AP mode.
package com.valsavo.client.modules.add_device.cam.yoosee.ap_add;

import java.nio.charset.StandardCharsets;

public class APDeviceConfig {
    private final String naturalId;
    private final String wifiSsid;
    private final String wifiPassword;
    private final SSIDType ssidType;
    private final String devicePassword;
    private String apWifiSSID = "";

    public APDeviceConfig(String naturalId, String wifiSsid, String wifiPassword, SSIDType ssidType, String devicePassword) {
        this.naturalId = naturalId;
        this.wifiSsid = wifiSsid;
        this.wifiPassword = wifiPassword;
        this.ssidType = ssidType;
        this.devicePassword = devicePassword;
    }

    public String getNaturalId() {
        return naturalId;
    }

    public void setApWifiSSID(String apWifiSSID) {
        this.apWifiSSID = apWifiSSID;
    }

    /**
     * The settings as one packet; the vendor's binary layout is not known here, so the fields are
     * written as text lines.
     */
    public byte[] getSendData() {
        String text = naturalId + "\n" + wifiSsid + "\n" + wifiPassword + "\n" + ssidType.name() + "\n" + devicePassword + "\n" + apWifiSSID;
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
