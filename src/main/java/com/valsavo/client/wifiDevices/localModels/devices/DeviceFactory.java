/*
 * Turns a device type string and its state map into a WifiDevice model. create picks a subclass by
 * exact type match and falls back to UnknownWiFiDevice, then feeds the new object the state and
 * records the type. knownType is a separate, looser check based on prefixes and exact names, so
 * the two methods do not accept the same set of strings.
 */
package com.valsavo.client.wifiDevices.localModels.devices;

import java.util.Map;

public class DeviceFactory {

    public static final String TYPE_RELAY = "wifi_relay";
    public static final String TYPE_RELAY_1K = "wifi_relay_1_v3";
    public static final String TYPE_RELAY_2 = "wifi_relay_2";
    public static final String TYPE_RELAY_2K = "wifi_relay_2_v2";

    public static final String TYPE_OUTLET = "wifi_rps_1";
    public static final String TYPE_OUTLET_V1 = "wifi_rps_1_v1";
    public static final String TYPE_OUTLET_V2 = "wifi_rps_1_v2";
    public static final String TYPE_STICK = "wifi_dongle_1_v1";
    public static final String TYPE_WHITE_TABLE_LAMP = "wifi_tablelamp_2_v1";
    public static final String TYPE_RGB_LAMP = "wifi_lamprgb_1_v1";
    public static final String TYPE_TABLE_LAMP = "wifi_tablelamp_1_v1";
    public static final String TYPE_RGB_BAND = "wifi_striprgb_1_v1";
    public static final String TYPE_WALL_SWITCH = "wifi_wallswitch";
    public static final String TYPE_WALL_SWITCH_1 = "wifi_wallswitch_1";
    public static final String TYPE_WALL_SWITCH_1_V1 = "wifi_wallswitch_1_v1";
    public static final String TYPE_WALL_SWITCH_1_V2 = "wifi_wallswitch_1_v2";
    public static final String TYPE_WALL_SWITCH_2_V1 = "wifi_wallswitch_2_v1";
    public static final String TYPE_WALL_SWITCH_2_V2 = "wifi_wallswitch_2_v2";
    public static final String TYPE_WALL_SWITCH_2 = "wifi_wallswitch_2";
    public static final String TYPE_WALL_SWITCH_3 = "wifi_wallswitch_3_v1";
    public static final String TYPE_POWER_STRIP = "wifi_powerstrip_3_v1";

    public static final String TYPE_UNKNOWN = "unknown_wifi_device";

    /**
     * A null type throws NullPointerException from the String switch. The state is applied before
     * setDeviceType is called. Example: "wifi_wallswitch_2_v1" yields a WallSwitch2, while
     * "wifi_wallswitch_2" and "wifi_relay" match no case and give an UnknownWiFiDevice.
     */
    public static WifiDevice create(String type, Map<String, Object> currentState){
        WifiDevice device;
        switch (type) {
            case TYPE_POWER_STRIP:
                device = new PowerStrip();
                break;
            case TYPE_OUTLET:
            case TYPE_OUTLET_V1:
            case TYPE_OUTLET_V2:
            // Outlets, the plain table lamp, these relays and the one-channel wall switches all
            // share the WifiRele model.
            case TYPE_TABLE_LAMP:
            case TYPE_RELAY_2:
            case TYPE_RELAY_1K:
            case TYPE_RELAY_2K:
            case TYPE_WALL_SWITCH_1_V1:
            case TYPE_WALL_SWITCH_1_V2:
                device = new WifiRele();
                break;
            case TYPE_RGB_LAMP:
                device = new WifiLamp();
                break;
            case TYPE_RGB_BAND:
                device = new WifiLightBand();
                break;
            case TYPE_WALL_SWITCH_2_V1:
            case TYPE_WALL_SWITCH_2_V2:
                device = new WallSwitch2();
                break;
            case TYPE_WHITE_TABLE_LAMP:
                device = new WifiWhiteTableLamp();
                break;
            case TYPE_WALL_SWITCH_3:
                device = new WallSwitch3();
                break;
            case TYPE_STICK:
                device = new WifiStick();
                break;
            default:
                device = new UnknownWiFiDevice();
                break;
        }
        device.updateCurrentState(currentState);
        device.setDeviceType(type);
        return device;
    }

    /**
     * The prefix tests accept any suffix, so "wifi_relay_9" or "wifi_wallswitch" pass here even
     * though create has no case for them. Both table lamp types and null return false.
     */
    public static boolean knownType(String deviceType) {
        return deviceType != null &&
                (
                        deviceType.startsWith("wifi_rps_1") ||
                        deviceType.startsWith("wifi_relay") ||
                        deviceType.startsWith("wifi_wallswitch") ||
                        deviceType.equals("wifi_powerstrip_3_v1") ||
                        deviceType.equals("wifi_dongle_1_v1") ||
                        deviceType.equals("wifi_striprgb_1_v1") ||
                        deviceType.equals("wifi_lamprgb_1_v1")
                );
    }
}
