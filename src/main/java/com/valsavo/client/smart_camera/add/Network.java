/*
 * Holds one Wi-Fi network's SSID, security type and signal level; equality and hashing use only
 * the SSID, so two entries with the same name are equal whatever their type or level.
 */
package com.valsavo.client.smart_camera.add;

public class Network {

    public static final String SSID = "ssid";
    public static final String PASSWORD = "password";
    public static final String TYPE = "type";// int

    public final String ssid;
    public final int type;
    public int level;

    public Network(String ssid, int type) {
        this.ssid = ssid;
        this.type = type;
    }

    public Network setLevel(int level) {
        this.level = level;
        return this;
    }

    @Override public boolean equals(Object obj) {
        return obj instanceof Network && ((Network) obj).ssid.equals(ssid);
    }

    @Override public int hashCode() {
        return ssid.hashCode();
    }
}
