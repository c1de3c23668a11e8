/*
 * Maps string keys to enum constants, each carrying a string resource id for its default name and
 * the DeviceView choices offered for it. Parsing goes through fromString for general keys and
 * through wifiFromString for the WifiRF constants, because several constants share one key and
 * fromString returns the first one declared. Static predicates sort constants into cameras, real
 * devices, scenarios, groupable Wi-Fi modules and Wi-Fi RF devices. getWiFiRFtype and typeByRfType
 * translate between constants and integer RF codes, and getEventString picks the string resource
 * that describes a device's trigger event.
 */
package com.valsavo.client.onModuleCommand.deviceNative;

import com.valsavo.client.R;
import com.valsavo.client.devices.RealDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *
 * Enum с ключами устройств
 */
public enum DeviceType {
    //HEADER
    AbstractGroup     ("abstract_group_device", 0),
    //Z-WAVE
    BinarySwitch      ("binary_switch",         R.string.binary_switch_default_name, DeviceView.SOCKET, DeviceView.LIGHT_SWITCH, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR),
    Dimmer            ("dimmer",                R.string.dimmer_default_name,        DeviceView.LIGHT_SWITCH, DeviceView.DIMMER, DeviceView.SOCKET, DeviceView.WARM, DeviceView.DRAPE),
    BinarySensor      ("binary_sensor",         R.string.binary_sensor,              DeviceView.DOOR_SENSOR, DeviceView.WINDOW_SENSOR, DeviceView.PIR_SENSOR, DeviceView.DRAPE, DeviceView.GATE, DeviceView.BLIND),
    PirSensor         ("pir_sensor",            R.string.pir_sensor,                 DeviceView.PIR_SENSOR, DeviceView.DOOR_SENSOR, DeviceView.WINDOW_SENSOR, DeviceView.DRAPE),
    SmokeSensor       ("smoke_sensor",          R.string.smoke_sensor,               DeviceView.SMOKE_SENSOR, DeviceView.GAS_SENSOR, DeviceView.PIR_SENSOR),
    FloodSensor       ("flood_sensor",          R.string.flood_sensor,               DeviceView.WATER_SENSOR, DeviceView.PIR_SENSOR),
    /**
     * Shares the name resource of FloodSensor but has its own key and gets RF code 12 instead of
     * 1.
     */
    FloodSensorPlus   ("flood_sensor_plus",     R.string.flood_sensor,               DeviceView.WATER_SENSOR, DeviceView.PIR_SENSOR),
    Thermometer       ("thermometer",           R.string.thermometer_default_name,   DeviceView.TEMP, DeviceView.WARM, DeviceView.FAN),
    LightSensor       ("light_sensor",          R.string.light_sensor_default_name,  DeviceView.LIGHT_SENSOR, DeviceView.DRAPE, DeviceView.WINDOW_SENSOR),
    Roller            ("roller",                R.string.roller_default_name,        DeviceView.DRAPE, DeviceView.BLIND, DeviceView.GATE, DeviceView.DIMMER),
    GasSensor         ("gas_sensor",            R.string.gas_sensor,                 DeviceView.GAS_SENSOR, DeviceView.SMOKE_SENSOR, DeviceView.PIR_SENSOR),
    /**
     * The (DeviceView[]) null cast passes null as the whole varargs array, so the constructor
     * stores a null viewList. A constant written with no views at all, like AbstractGroup, instead
     * receives an empty array and stores an empty list.
     */
    Intercom          ("ip_intercom",           R.string.unkown_default_name,        (DeviceView[]) null),
    IpCamera          ("ip_auto_camera",        R.string.unkown_default_name,        (DeviceView[]) null),

    //Virtual
    VirtualToken      ("virtual_token",        R.string.unkown_default_name,        (DeviceView[]) null),
    VirtualSecurity   ("virtual_security",     R.string.unkown_default_name,        (DeviceView[]) null),
    VirtualPower      ("virtual_power",        R.string.unkown_default_name,        (DeviceView[]) null),
    VirtualRelay      ("virtual_relay",        R.string.control_block,              DeviceView.RELAY, DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR),
    VirtualTurnOff    ("virtual_turnoff",      R.string.unkown_default_name,        (DeviceView[]) null),

    /**
     * Scenario offers eleven views, while Macros, the other type isScenarioType accepts, has none.
     */
    Scenario          ("scenario",             R.string.unkown_default_name,        DeviceView.AT_HOME, DeviceView.AWAY, DeviceView.GUARD, DeviceView.NIGHT, DeviceView.SUN, DeviceView.POPCORN, DeviceView.COFFEE, DeviceView.CLOUD_AND_SUN, DeviceView.CLOUD, DeviceView.SNOW, DeviceView.WATER_SENSOR),
    Macros            ("macros",               R.string.unkown_default_name,        (DeviceView[]) null),
    UnknownDevice     ("unknown_device",       R.string.unkown_default_name,        DeviceView.UNKNOWN_DEVICE),
    ZwaveController   ("zwave_controller",     R.string.zwave_controller,           DeviceView.ZWAVE_CONTROLLER),
    //Wi-Fi
    WifiRele1k        ("wifi_relay_1_v3",      R.string.control_block,              DeviceView.RELAY, DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR),
    WifiStick         ("wifi_dongle_1_v1",     R.string.control_module_default_name,DeviceView.CONDITIONER, DeviceView.CONVECTOR, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR),
    WifiLamp          ("wifi_lamprgb_1_v1",    R.string.wifi_lamp,                  DeviceView.RGB_LAMP, DeviceView.LIGHT_SWITCH),
    WifiLightBand     ("wifi_striprgb_1_v1",   R.string.wifi_striprgb_defautl_name, DeviceView.LIGHT_SWITCH),
    WifiOutlet        ("wifi_rps_1_v1",        R.string.wifi_rps_1_v1,              DeviceView.WIFI_SOCKET, DeviceView.SOCKET, DeviceView.LIGHT_SWITCH, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SWITCH),
    WifiRele2k        ("wifi_relay_2_v2",      R.string.channel_1,                  DeviceView.RELAY, DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR),
    /**
     * This key, like the other WifiRF keys and the temperature-humidity key, repeats an earlier
     * constant's key. fromString stops at the first match in declaration order, so "flood_sensor"
     * resolves to FloodSensor, and WifiRFFloodSensor is reachable only through wifiFromString or
     * by constant name.
     */
    WifiRFFloodSensor ("flood_sensor",         R.string.flood_sensor,               DeviceView.WATER_SENSOR, DeviceView.PIR_SENSOR),
    WifiRFFloodSensorPlus ("flood_sensor_plus",R.string.flood_sensor,               DeviceView.WATER_SENSOR, DeviceView.PIR_SENSOR),
    WifiRFBinarySensor("binary_sensor",        R.string.binary_sensor,              DeviceView.DOOR_SENSOR, DeviceView.WINDOW_SENSOR, DeviceView.PIR_SENSOR, DeviceView.DRAPE, DeviceView.GATE, DeviceView.BLIND),
    WifiRFPirSensor   ("pir_sensor",           R.string.pir_sensor,                 DeviceView.PIR_SENSOR, DeviceView.DOOR_SENSOR, DeviceView.WINDOW_SENSOR, DeviceView.DRAPE),
    WifiRFSmokeSensor ("smoke_sensor",         R.string.smoke_sensor,               DeviceView.SMOKE_SENSOR, DeviceView.GAS_SENSOR, DeviceView.PIR_SENSOR),
    WifiRFGasSensor   ("gas_sensor",           R.string.gas_sensor,                 DeviceView.GAS_SENSOR, DeviceView.SMOKE_SENSOR, DeviceView.PIR_SENSOR),
    BreakingGlassSensor("glass_breakage_sensor",R.string.breaking_glass_sensor,     DeviceView.BREAKING_GLASS, DeviceView.WINDOW_SENSOR),
    WifiRFUnknown     ("unknown",              R.string.unkown_default_name,        DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SENSOR),
    RFTempHumiditySensor("temperature_humidity_sensor",R.string.humidity_sensor,    DeviceView.TEMP_HUM, DeviceView.TEMP, DeviceView.HUMIDITY_SENSOR),
    WifiRFTempHumiditySensor("temperature_humidity_sensor",R.string.humidity_sensor, DeviceView.TEMP_HUM, DeviceView.TEMP, DeviceView.HUMIDITY_SENSOR),
    /**
     * SingleButtonSwitch and DoubleButtonSwitch correspond to codes 9 and 10 in both getWiFiRFtype
     * and typeByRfType.
     */
    SingleButtonSwitch("one_button_remote_switch", R.string.one_button_remote_switch, DeviceView.SingleBtnSwitch),
    DoubleButtonSwitch("two_button_remote_switch", R.string.two_button_remote_switch, DeviceView.DoubleBtnSwitch),
    HumiditySensor    ("humidity_sensor",      R.string.humidity,                   DeviceView.HUMIDITY_SENSOR, DeviceView.WATER_SENSOR),
    //Wi-Fi modules
    WifiTableLamp    ("wifi_tablelamp_1_v1", R.string.wifi_lamp, DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SWITCH),
    WifiWhiteTableLamp("wifi_tablelamp_2_v1", R.string.wifi_lamp, DeviceView.LIGHT_SWITCH, DeviceView.SOCKET, DeviceView.FAN, DeviceView.WARM, DeviceView.LIGHT_SWITCH),
    RGBLamp("rgb_lamp", R.string.wifi_lamp, DeviceView.RGB_LAMP, DeviceView.LIGHT_SWITCH),
    WallSwitch1("wifi_wallswitch_1_v1", R.string.one_button_wifi_switch_default_name, DeviceView.WALL_SWITCH_1),
    WallSwitch2("wifi_wallswitch_2_v1", R.string.two_button_wifi_switch_default_name, DeviceView.WALL_SWITCH_2),
    Strip3("wifi_powerstrip_3_v1", R.string.power_strip, DeviceView.POWER_STRIP_3),
    MultiRelay("multiple_relay", R.string.device_relay, DeviceView.RELAY),
    UnknownWifi("unknown_wifi_device", R.string.wifi_device_setting_managed_device, DeviceView.UNKNOWN_DEVICE),
    TeploluxWarmFloor("teplolux_warm_floor", R.string.thermostat_equation, DeviceView.WARM);

    /**
     * Identifier matched by fromString and returned by toString; it is not unique across
     * constants.
     */
    private final String key;
    /**
     * String resource id for the default display name; it is 0 for AbstractGroup, which names no
     * resource.
     */
    private final int defName;
    /**
     * Views this type may be shown as, in declared order; null when the constant passed a null
     * array.
     */
    private final List<DeviceView> viewList;

    /**
     * Тип устройства в приложении; при deviceViews == null список видов не задаётся
     */
    DeviceType(String key, int defName, DeviceView ... deviceViews) {
        this.key                   = key;
        this.defName               = defName;
        if(deviceViews != null) {
            // Copying into a new ArrayList keeps the stored list independent of the varargs array
            // and resizable, unlike the fixed-size Arrays.asList view.
            viewList = new ArrayList<>(Arrays.asList(deviceViews));
        } else viewList = null;
    }

    /**
     * Resolves in two stages: an exact key match over values() in declaration order, then prefix
     * checks for versioned module names. For example, "wifi_relay_2_v5" has no exact match, fails
     * the "wifi_rps_1" test and returns WifiRele2k. Null or any other string yields UnknownDevice,
     * never null.
     */
    public static DeviceType fromString(String s) {
        for(DeviceType type : values()) {
            // key.equals(s) is false for a null s, so a null argument passes through the loop
            // without throwing.
            if(type.key.equals(s)) return type;
        }
        // Only these four families get the prefix fallback; other versioned names fall through to
        // UnknownDevice.
        if(s != null) {
            if(s.startsWith("wifi_rps_1")) {
                return DeviceType.WifiOutlet;
            } else if(s.startsWith("wifi_relay_2")) {
                return DeviceType.WifiRele2k;
            } else if(s.startsWith("wifi_wallswitch_1")) {
                return DeviceType.WallSwitch1;
            } else if(s.startsWith("wifi_wallswitch_2")) {
                return DeviceType.WallSwitch2;
            }
        }
        return DeviceType.UnknownDevice;
    }

    /**
     * Because this returns the key, String.valueOf(type) and string concatenation give the key,
     * not the constant name. fromString(type.toString()) maps a later duplicate-key constant, such
     * as WifiRFGasSensor, back to GasSensor.
     */
    public String toString() {
        return key;
    }

    /**
     * Android string resource id, to be resolved through a Context, not the text itself.
     */
    public int getDefName() { return defName; }

    public String getKey() { return key; }

    public List<DeviceView> getViewList() {
        // Returns a copy, so callers can change it without touching the enum. For types built with
        // a null array, an empty list is returned.
        if(viewList == null) return new ArrayList<>();
        return new ArrayList<>(viewList);
    }

    /**
     * Switching on a null type throws NullPointerException here. The same holds for
     * isRealDeviceType, isScenarioType, isGroupable, isWiFiRF and the first argument of
     * compatibleTypesForGrouping.
     */
    public static boolean isCameraType(DeviceType type) {
        switch (type) {
            case Intercom:
            case IpCamera:
                return true;
        }

        return false;
    }

    /**
     * A fixed list of constants; any type not listed, such as WifiRFGasSensor or WifiRele1k,
     * returns false. BreakingGlassSensor and the two remote switches return true both here and in
     * isWiFiRF.
     */
    public static boolean isRealDeviceType(DeviceType type) {
        switch (type) {
            case BinarySwitch:
            case MultiRelay:
            case RGBLamp:
            case Dimmer:
            case BinarySensor:
            case PirSensor:
            case SmokeSensor:
            case FloodSensor:
            case FloodSensorPlus:
            case HumiditySensor:
            case RFTempHumiditySensor:
            case Thermometer:
            case LightSensor:
            case Roller:
            case VirtualSecurity:
            case GasSensor:
            case VirtualRelay:
            case SingleButtonSwitch:
            case DoubleButtonSwitch:
            case BreakingGlassSensor:
            case UnknownDevice:
            case ZwaveController:
                return true;
        }

        return false;
    }

    /**
     * Matches by prefix, so any version of the two-channel relay or the two-button wall switch
     * counts; for example, "wifi_wallswitch_2_v3" is true. The prefixes include the two exact
     * keys. module_name must be non-null.
     */
    public static boolean is2Channeled(String module_name) {
        return module_name.equals(WifiRele2k.getKey()) || module_name.equals(WallSwitch2.getKey()) || module_name.startsWith("wifi_relay_2") || module_name.startsWith("wifi_wallswitch_2");
    }

    /**
     * Uses the same test as is2Channeled, so every name reported as two-channel is also reported
     * as channel-inverted, and no other name is.
     */
    public static boolean isChannelsInverted(String module_name) {
        return module_name.equals(WifiRele2k.getKey()) || module_name.equals(WallSwitch2.getKey()) || module_name.startsWith("wifi_relay_2") || module_name.startsWith("wifi_wallswitch_2");
    }


    public static boolean isScenarioType(DeviceType type) {
        switch (type) {
            case Scenario:
            case Macros:
                return true;
        }

        return false;
    }

    /**
     * Функция проверки на совместное объединение типов
     */
    public static boolean compatibleTypesForGrouping(DeviceType first, DeviceType second) {
        // Pairs are symmetric: lamps and light strips combine with each other, and the 1k and 2k
        // relays combine with each other. Each wall switch variant and the outlet combine only
        // with themselves, so (WallSwitch1, WallSwitch2) is false. Any first type outside
        // isGroupable returns false, and second may be null.
        switch (first) {
            case WifiLamp:
            case WifiLightBand:
                return second == WifiLamp || second == WifiLightBand;

            case WifiRele1k:
            case WifiRele2k:
                return second == WifiRele1k || second == WifiRele2k;

            case WallSwitch1:
                return second == WallSwitch1;

            case WallSwitch2:
                return second == WallSwitch2;

            case WifiOutlet:
                return second == WifiOutlet;
        }
        return false;
    }


    /**
     * Функция для определения типа для объединения
     */
    public static boolean isGroupable(DeviceType type) {
        // Exactly the types that compatibleTypesForGrouping can accept as its first argument.
        switch (type) {
            case WifiLamp:
            case WifiLightBand:
            case WifiRele1k:
            case WifiRele2k:
            case WifiOutlet:
            case WallSwitch1:
            case WallSwitch2:
                return true;
        }
        return false;
    }

    /**
     * Covers exactly the eleven constants that wifiFromString can return, including WifiRFUnknown.
     */
    public static boolean isWiFiRF(DeviceType type) {
        switch (type) {
            case WifiRFBinarySensor:
            case WifiRFFloodSensor:
            case WifiRFFloodSensorPlus:
            case WifiRFGasSensor:
            case WifiRFPirSensor:
            case WifiRFSmokeSensor:
            case BreakingGlassSensor:
            case SingleButtonSwitch:
            case DoubleButtonSwitch:
            case WifiRFTempHumiditySensor:
            case WifiRFUnknown:
                return true;
        }
        return false;
    }

    /**
     * @param key - ключ, с которым ассоциировано основное устройство-контролер, т.е. WifiRelay2k, WifiRelay1k, WifiOultet или multi_relay
     */
    public static boolean isWifiConnector(String key) {
        // Uses exact key comparisons only, unlike fromString and is2Channeled, so a versioned name
        // such as "wifi_relay_2_v3" returns false. key must be non-null.
        return key.equals(WifiOutlet.getKey()) || key.equals(WifiRele1k.getKey()) || key.equals(WifiRele2k.getKey()) || key.equals(MultiRelay.getKey());
    }

    /**
     * Requires the module name to be exactly "z_wave". Light, binary and humidity sensors qualify
     * directly, while a Thermometer qualifies only when its parent id is non-null and non-empty.
     * device must be non-null.
     */
    public static boolean isZWaveSensor(RealDevice device) {
        DeviceType type = device.getDeviceType();
        return device.getModuleName() != null && device.getModuleName().equals("z_wave") &&
                (type == LightSensor ||
                type == BinarySensor ||
                type == HumiditySensor ||
                (type == DeviceType.Thermometer && (device.getParent_id() != null && !device.getParent_id().isEmpty())));
    }


    /**
     *
     * @param type - строковый тип устройства.
     * @return соответствующий девайс из DeviceType
     */
    public static DeviceType wifiFromString(String type) {
        // Resolves the keys shared between Z-Wave and WifiRF constants to the WifiRF side. Null or
        // an unlisted key such as "humidity_sensor" gives WifiRFUnknown rather than UnknownDevice.
        if(type != null) {
            switch (type) {
                case "flood_sensor":
                    return WifiRFFloodSensor;
                case "flood_sensor_plus":
                    return WifiRFFloodSensorPlus;
                case "pir_sensor":
                    return WifiRFPirSensor;
                case "smoke_sensor":
                    return WifiRFSmokeSensor;
                case "gas_sensor":
                    return WifiRFGasSensor;
                case "binary_sensor":
                    return WifiRFBinarySensor;
                case "temperature_humidity_sensor":
                    return WifiRFTempHumiditySensor;
                case "one_button_remote_switch":
                    return SingleButtonSwitch;
                case "two_button_remote_switch":
                    return DoubleButtonSwitch;
                case "glass_breakage_sensor":
                    return BreakingGlassSensor;
            }
        }
        return WifiRFUnknown;
    }

    /**
     * Inverse of getWiFiRFtype for codes 9 and 10 only. Every other code, including those
     * getWiFiRFtype produces for sensors, returns null, so callers must check for null.
     */
    public static DeviceType typeByRfType(int type) {
        switch (type) {
            case 9:
                return SingleButtonSwitch;
            case 10:
                return DoubleButtonSwitch;
        }

        return null;
    }

    /**
     * Z-Wave and WifiRF constants for the same sensor share a code; for example, FloodSensor and
     * WifiRFFloodSensor both give 1, and both temperature-humidity types give 8. Null and unlisted
     * types, such as HumiditySensor or WifiRFUnknown, give 0.
     */
    public static int getWiFiRFtype(DeviceType type) {
        if(type == null) return 0;
        switch (type) {
            case WifiRFFloodSensor:
            case FloodSensor:
                return 1;
            case WifiRFFloodSensorPlus:
            case FloodSensorPlus:
                return 12;
            case BinarySensor:
                return 2;
            case RFTempHumiditySensor:
                return 8;
            case WifiRFGasSensor:
            case GasSensor:
                return 5;
            case WifiRFPirSensor:
            case PirSensor:
                return 3;
            case WifiRFSmokeSensor:
            case SmokeSensor:
                return 4;
            case BreakingGlassSensor:
                return 7;

            case SingleButtonSwitch:
                return 9;

            case WifiRFTempHumiditySensor:
                return 8;

            case DoubleButtonSwitch:
                return 10;

            case WifiRFBinarySensor:
                return 2;
        }
        return 0;
    }

    public static int getEventString(DeviceType type) {
        // Returns a string resource id. Null gives -1 instead of an id, and any unlisted type,
        // such as Thermometer or RFTempHumiditySensor, falls through to unkown_default_name.
        if(type == null) return -1;
        switch (type) {
            case WifiRFFloodSensor:
                return R.string.flood_sensor_on;
            case FloodSensorPlus:
                return R.string.flood_sensor_on;
            case BinarySensor:
                return R.string.if_sensor_state_on;
            case WifiRFGasSensor:
                return R.string.gas_sensor_on;
            case WifiRFPirSensor:
                return R.string.pir_sensor_on;
            case WifiRFSmokeSensor:
                return R.string.smoke_sensor_on;
            case FloodSensor:
                return R.string.flood_sensor_on;
            case WifiRFFloodSensorPlus:
                return R.string.flood_sensor_on;
            case GasSensor:
                return R.string.gas_sensor_on;
            case PirSensor:
                return R.string.pir_sensor_on;
            case SmokeSensor:
                return R.string.smoke_sensor_on;

            // Both remote switch kinds share the button-press text.
            case SingleButtonSwitch:
            case DoubleButtonSwitch:
                return R.string.button_press;

            case WifiRFBinarySensor:
                return R.string.if_sensor_state_on;

            case BreakingGlassSensor:
                return R.string.breaking_glass;
        }
        return R.string.unkown_default_name;
    }
}
