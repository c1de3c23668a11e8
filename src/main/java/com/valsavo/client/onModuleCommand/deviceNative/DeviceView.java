/*
 * Catalog of device and scenario kinds, each bundling a numeric code, a string key, three drawable
 * resource ids and two flags telling whether the kind may be offered for devices, for scenarios,
 * both or neither. Stored codes come back to a constant through fromInt, and stored keys through
 * fromString, which checks a few alias strings before scanning the keys. toString gives the key
 * back, so a constant written as text reads back as itself, except where two constants share a
 * key. getDefault picks a starting kind for a Wi-Fi device from its runtime class, and for relays
 * also from the device type string.
 */
package com.valsavo.client.onModuleCommand.deviceNative;

import com.valsavo.client.R;
import com.valsavo.client.wifiDevices.localModels.devices.PowerStrip;
import com.valsavo.client.wifiDevices.localModels.devices.WallSwitch2;
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice;
import com.valsavo.client.wifiDevices.localModels.devices.WifiLamp;
import com.valsavo.client.wifiDevices.localModels.devices.WifiLightBand;
import com.valsavo.client.wifiDevices.localModels.devices.WifiRele;
import com.valsavo.client.wifiDevices.localModels.devices.WifiStick;

/**
 * Each constant's arguments run in this order: code, key, icon when off, icon when on, big icon,
 * device flag, scenario flag. Codes are unique and skip 34, so fromInt(34) finds nothing.
 */
public enum DeviceView {

    //-------------------------ЭТО: ПРИБОРЫ ВКЛ/ВЫКЛ---------------------------------------------------------
    LIGHT_SWITCH(0, "light_switch", R.drawable.ic_bulb, R.drawable.ic_bulb_active, R.drawable.ic_bulb, true, false ),
    SOCKET(1, "socket", R.drawable.ic_socket, R.drawable.ic_socket_active, R.drawable.ic_socket, true, false ),
    /**
     * Among the on/off kinds only FAN sets the scenario flag, so it alone of this group passes
     * isForScenarios.
     */
    FAN(2, "fan", R.drawable.ic_fan, R.drawable.ic_fan_active, R.drawable.ic_fan, true, true ),
    WARM(3, "warm", R.drawable.ic_floorheating, R.drawable.ic_floorheating_active, R.drawable.ic_floorheating, true, false ),

    DIMMER(4, "dimmer", R.drawable.ic_dimmer, R.drawable.ic_dimmer_active, R.drawable.ic_dimmer, true, false ),

    //-------------------------ЭТО: ДАТЧИКИ---------------------------------------------------------
    DOOR_SENSOR(5, "door_sensor", R.drawable.ic_door, R.drawable.ic_door_open, R.drawable.ic_door_open, true, false ),
    WINDOW_SENSOR(6, "window_sensor", R.drawable.ic_window, R.drawable.ic_window_open, R.drawable.ic_window_open, true, false ),
    /**
     * For alarm-type sensors the big icon is a separate alert drawable, while the on/off kinds
     * above reuse their off icon as the big one.
     */
    SMOKE_SENSOR(7, "smoke_sensor", R.drawable.ic_smoke, R.drawable.ic_smoke_active, R.drawable.ic_smoke_alert, true, false ),
    WATER_SENSOR(8, "water_sensor", R.drawable.ic_water, R.drawable.ic_water_active, R.drawable.ic_water_alert, true, true ),
    TEMP(9, "therm", R.drawable.ic_temp, R.drawable.ic_temp_active, R.drawable.ic_temp, true, true ),
    SIMPLE_SWITCH(10, "simple_switch", R.drawable.ic_switch, R.drawable.ic_switch_active, R.drawable.ic_switch, true, false ),

    /**
     * Uses the same three icons as DOOR_SENSOR, so only the code and key tell the two apart.
     */
    SIMPLE_SENSOR(11, "simple_sensor", R.drawable.ic_door, R.drawable.ic_door_open, R.drawable.ic_door_open, true, false ),
    PIR_SENSOR(12, "pir_sensor", R.drawable.ic_motion, R.drawable.ic_motion_active, R.drawable.ic_motion_alert, true, false ),
    LIGHT_SENSOR(13, "light_sensor", R.drawable.ic_light, R.drawable.ic_light_active, R.drawable.ic_light, true, true ),

    /**
     * Both flags are false, as for NONE and SCENARIO_SNAPSHOT, so any filter on isForDevices or
     * isForScenarios leaves it out.
     */
    SCENARIO_SECURITY(14, "scenario_security", R.drawable.ic_lock_scenario_open, R.drawable.ic_lock_scenario_active, R.drawable.ic_lock_scenario, false, false ),

    DRAPE(15, "drape", R.drawable.ic_drapes, R.drawable.ic_drapes_open, R.drawable.ic_drapes_open, true, false ),
    BLIND(16, "blind", R.drawable.ic_blinds, R.drawable.ic_blinds_active, R.drawable.ic_blinds_open, true, false ),
    GATE(17, "gate", R.drawable.ic_garage, R.drawable.ic_garage_active, R.drawable.ic_garage_open, true, false ),

    /**
     * All three icons are the platform transparent color, so showing this kind draws nothing.
     */
    NONE(18, "none", android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, false, false ),

    GAS_SENSOR(19, "gas_sensor", R.drawable.ic_gas_fire, R.drawable.ic_gas_fire_active, R.drawable.ic_gas_fire_alert, true, false),
    UNKNOWN_DEVICE(20, "unknown_device", R.drawable.ic_question, R.drawable.ic_question_active, R.drawable.ic_question, true, false ),
    ZWAVE_CONTROLLER(21, "zwave_controller", R.drawable.ic_cc, R.drawable.ic_cc_active, R.drawable.ic_cc, true, false ),
    /**
     * The key is "spruce", but fromString also maps the alias "christmas_spruce" to this constant.
     */
    CHRISTMAS_SPRUCE(22, "spruce", R.drawable.ic_tree, R.drawable.ic_tree_active, R.drawable.ic_tree, true, true ),
    SCENARIO_SNAPSHOT(23, "scenario_snapshot", R.drawable.ic_photo, R.drawable.ic_photo_active, R.drawable.ic_photo, false, false),


    HUMIDITY_SENSOR(24, "humidity_sensor", R.drawable.ic_drops, R.drawable.ic_drops_active, R.drawable.ic_drops, true, true ),

    CONDITIONER(25, "conditioner", R.drawable.ic_aircond, R.drawable.ic_aircond_active, R.drawable.ic_aircond, true, false ),
    CONVECTOR(26, "convector", R.drawable.ic_convector, R.drawable.ic_convector_active, R.drawable.ic_convector, true, false ),

    WIFI_SOCKET(27, "wifi_socket", R.drawable.ic_roundsocket, R.drawable.ic_roundsocket_active, R.drawable.ic_roundsocket, true, false ),
    WIFI_STICK(28, "wifi_stick", R.drawable.ic_stick, R.drawable.ic_stick_active, R.drawable.ic_stick, true, false ),
    CRANE(29, "crane", R.drawable.ic_vent, R.drawable.ic_vent_active, R.drawable.ic_vent, true, true ),
    RGB_LAMP(30, "rgb_lamp", R.drawable.ic_ledbulb, R.drawable.ic_ledbulb_active, R.drawable.ic_ledbulb, true, false ),
    RELAY(31, "wifi_relay", R.drawable.ic_relay, R.drawable.ic_relay_active, R.drawable.ic_relay, true, false ),
    WALL_SWITCH_1(32, "wall_switch_1", R.drawable.ic_sensorsw, R.drawable.ic_sensorsw_active, R.drawable.ic_sensorsw, true, false ),
    WALL_SWITCH_2(33, "wall_switch_2", R.drawable.ic_sensorsw2, R.drawable.ic_sensorsw2_active, R.drawable.ic_sensorsw2, true, false ),


    /**
     * Code 34 is not used by any constant, so the codes jump from 33 to 35 here.
     */
    POWER_STRIP_3(35, "power_strip_3", R.drawable.ic_powerstrip, R.drawable.ic_powerstrip_active, R.drawable.ic_powerstrip, true, false ),

    TEMP_HUM (36, "rf_humidity", R.drawable.ic_temphumid, R.drawable.ic_temphumid_active, R.drawable.ic_temphumid, true, true ),
    BREAKING_GLASS(37, "breaking_glass", R.drawable.ic_window, R.drawable.ic_window_broken, R.drawable.ic_window_broken, true, false ),


    /**
     * Shares its key with WALL_SWITCH_1, and DoubleBtnSwitch shares its key with WALL_SWITCH_2.
     * fromString's scan reaches the earlier-declared constant first, so these two are returned
     * only through their alias strings.
     */
    SingleBtnSwitch(38, "wall_switch_1", R.drawable.ic_sensorsw, R.drawable.ic_sensorsw_active, R.drawable.ic_sensorsw, true, false ),
    DoubleBtnSwitch(39, "wall_switch_2", R.drawable.ic_sensorsw2, R.drawable.ic_sensorsw2_active, R.drawable.ic_sensorsw2, true, false ),
    DOUBLE_SWITCH(40, "double_switch", R.drawable.ic_switch2, R.drawable.ic_switch2_active, R.drawable.ic_switch2, true, false ),

    //---------------------------------ДЛЯ сцен---------------------------------------------------------------
    AT_HOME(41, "at_home", R.drawable.ic_athome, R.drawable.ic_athome, R.drawable.ic_athome, false, true ),
    /**
     * The scenario-only kinds from 41 to 51 use one drawable for all three icons, so their active
     * and inactive looks are the same.
     */
    SNOW(42, "snow", R.drawable.ic_snow, R.drawable.ic_snow, R.drawable.ic_snow, false, true ),
    NIGHT(43, "night", R.drawable.ic_night, R.drawable.ic_night, R.drawable.ic_night, false, true ),
    COFFEE(44, "coffee", R.drawable.ic_coffee, R.drawable.ic_coffee, R.drawable.ic_coffee, false, true ),
    AWAY(45, "away", R.drawable.ic_away, R.drawable.ic_away, R.drawable.ic_away, false, true ),
    HEART(46, "heart", R.drawable.ic_heart, R.drawable.ic_heart, R.drawable.ic_heart, false, true ),
    POPCORN(47, "popcorn", R.drawable.ic_popcorn, R.drawable.ic_popcorn, R.drawable.ic_popcorn, false, true ),
    CLOUD_AND_SUN(48, "cloud_sun", R.drawable.ic_cloudysun, R.drawable.ic_cloudysun, R.drawable.ic_cloudysun, false, true ),
    CLOUD(49, "cloud", R.drawable.ic_cloud, R.drawable.ic_cloud, R.drawable.ic_cloud, false, true ),
    SUN(50, "sun", R.drawable.ic_sun, R.drawable.ic_sun, R.drawable.ic_sun, false, true ),
    GUARD(51, "guard", R.drawable.ic_guard, R.drawable.ic_guard, R.drawable.ic_guard, false, true ),


    /**
     * The lamp kinds reuse their off icon as the big icon, not the on icon.
     */
    LAMP1(52, "lamp_1", R.drawable.ic_lamp_1_off, R.drawable.ic_lamp_1_on, R.drawable.ic_lamp_1_off, true, false),
    LAMP2(53, "lamp_2", R.drawable.ic_lamp_2_off, R.drawable.ic_lamp_2_on, R.drawable.ic_lamp_2_off, true, false),
    LAMP3(54, "lamp_3", R.drawable.ic_lamp_3_off, R.drawable.ic_lamp_3_on, R.drawable.ic_lamp_3_off, true, false),
    LAMP4(55, "lamp_4", R.drawable.ic_lamp_4_off, R.drawable.ic_lamp_4_on, R.drawable.ic_lamp_4_off, true, false),
    LAMP5(56, "lamp_5", R.drawable.ic_lamp_5_off, R.drawable.ic_lamp_5_on, R.drawable.ic_lamp_5_off, true, false),
    LAMP6(57, "lamp_6", R.drawable.ic_lamp_6_off, R.drawable.ic_lamp_6_on, R.drawable.ic_lamp_6_off, true, false),
    LAMP7(58, "lamp_7", R.drawable.ic_lamp_7_off, R.drawable.ic_lamp_7_on, R.drawable.ic_lamp_7_off, true, false),

    ;

    /**
     * Code matched by fromInt.
     */
    private final int value;
    final private int resNoActive;
    final private int resActive;
    /**
     * Key matched by fromString and returned by toString. It is not unique across constants.
     */
    final private String strPresent;

    /**
     * Icon used at large size. For sensors it is an alert or open-state drawable.
     */
    final private int resActiveBig;

    final private boolean forDevices;


    final private boolean forScenarios;


    private DeviceView(int value, String strPresent,
                       int resNoActive, int resActive, int resActiveBig, boolean forDevices, boolean forScenarios) {
        this.value = value;
        this.strPresent = strPresent;
        this.resNoActive = resNoActive;
        this.resActive = resActive;
        this.resActiveBig = resActiveBig;
        this.forDevices = forDevices;
        this.forScenarios = forScenarios;

    }

    public String getStrPresent() {
        return strPresent;
    }

    public int getValue() {
        return this.value;
    }

    public int getResNoActive() {
        return resNoActive;
    }


    public int getResActive() {
        return resActive;
    }


    /**
     * The scenario and statistic icon getters only delegate, so they always return the same ids as
     * getResNoActive and getResActive.
     */
    public int getScenarioResNoActive() {
        return getResNoActive();
    }


    public int getScenarioResActive() {
        return getResActive();
    }

    public int getStatisticResNoActive() {
        return getResNoActive();
    }

    public int getResActiveBig() {
        return resActiveBig;
    }


    /**
     * Scans values() in declaration order and returns null when no code matches, for example 34 or
     * any negative number, so callers must check for null.
     */
    public static DeviceView fromInt(int value) {
        for (DeviceView activity : DeviceView.values()) {
            if (activity.getValue() == value) { return activity; }
        }

        return null;
    }

    public boolean isForDevices() {
        return forDevices;
    }


    public boolean isForScenarios() {
        return forScenarios;
    }

    @Override
    public String toString() {
        return strPresent;
    }

    /**
     * A null key gives null. Three alias strings are matched exactly and case-sensitively before
     * the scan. After that, the first constant in declaration order whose key equals the input
     * wins, and unmatched input gives null.
     */
    public static DeviceView fromString(String strPresent) {
        if (strPresent == null) { return null; }

        // This alias is the only way fromString returns SingleBtnSwitch, because its own key
        // "wall_switch_1" hits WALL_SWITCH_1 first.
        if (strPresent.equals("one_button_remote_switch")) {
            return SingleBtnSwitch;
        }


        if (strPresent.equals("two_button_remote_switch")) {
            return DoubleBtnSwitch;
        }

        if (strPresent.equals("christmas_spruce")) {
            return CHRISTMAS_SPRUCE;
        }


        for (DeviceView activity : DeviceView.values()) {
            if (activity.strPresent.equals(strPresent)) { return activity; }
        }

        return null;
    }

    /**
     * Tests the device's class in the order written and returns on the first match. A null device
     * fails every instanceof test and yields UNKNOWN_DEVICE.
     */
    public static DeviceView getDefault( WifiDevice device ) {
        if (device instanceof WifiStick ) {
            return DeviceView.WIFI_STICK;
        } else if (device instanceof PowerStrip) {
            return DeviceView.POWER_STRIP_3;
        } else if (device instanceof WifiLightBand) {
            return DeviceView.LIGHT_SWITCH;
        } else if (device instanceof WifiLamp ) {
            return DeviceView.RGB_LAMP;
        } else if ( device instanceof WallSwitch2 ) {
            return DeviceView.WALL_SWITCH_2;
        } else if ( device instanceof WifiRele ) {
            // Relays are split further by their device type string: WifiOutlet gives WIFI_SOCKET,
            // WallSwitch1 gives WALL_SWITCH_1, and any other type gives RELAY.
            DeviceType type = DeviceType.fromString(device.getDeviceType());
            switch ( type ) {
                case WifiOutlet:
                    return WIFI_SOCKET;
                case WallSwitch1:
                    return WALL_SWITCH_1;
                default:
                    return RELAY;
            }
        } else {
            // Any device class not listed above falls back to this kind.
            return UNKNOWN_DEVICE;
        }
    }



}
