/*
 * Holds the last known state of a Wi-Fi stick that fronts one of several climate units, and
 * translates between each unit's raw values and one shared set of fan and mode codes. State
 * arrives in one of two ways. Gson can fill fields by their @SerializedName keys. Alternatively,
 * updateCurrentState takes a map of the same "group:field" keys and routes each entry by prefix to
 * a per-group update method. The stickType field, read from the "stick:type" key, then decides
 * which group's fields the unified getters read and which key the command getters return for
 * writing back. Most of those getters switch on stickType directly, so it must be non-null before
 * they are called.
 */
package com.valsavo.client.wifiDevices.localModels.devices;

import com.google.gson.annotations.SerializedName;
import com.valsavo.client.R;

import java.util.Map;

/**
 * Public fields and constants let other code read a group's raw values or build commands directly.
 * The unified getters and translators below hide the per-group differences.
 */
public class WifiStick extends WifiDevice {
    /**
     * A named sentinel for a missing temperature reading. The temperature getters of this class do
     * not return it.
     */
    public static final int NO_TEMP = -999;
    public static final String STICK_TYPE = "stick:type";
    public static final String TYPE_MIDEA = "midea";
    public static final String TYPE_CM = "cm";
    public static final String TYPE_HAIER = "haier";
    public static final String TYPE_RUSKLIMAT = "rusklimat";
    public static final String TYPE_BREEZER_3S = "breezer3c";
    public static final String TYPE_NONE = "none";

    /**
     * Thermostat keys have no group prefix. updateCurrentState matches them by exact name before
     * it tries any prefix.
     */
    public static final String THERMOSTAT_MODE = "thermostat:mode";
    public static final String THERMOSTAT_SETMODE = "thermostat:setMode";
    public static final String THERMOSTAT_TEMP = "thermostat:temp";
    public static final String THERMOSTAT_SETTEMP = "thermostat:setTemp";
    public static final String ENSTO_ERRORCODE = "ensto:errorCode";

    public static final String MIDEA_POWER_STATUS = "midea:powerStatus";
    public static final String MIDEA_MODE = "midea:mode";
    public static final String MIDEA_TEMPERATURE = "midea:setTemperature";
    public static final String MIDEA_FAN_SPEED = "midea:fanSpeed";
    public static final String MIDEA_INDOOR_TEMP = "midea:indoor_temp";

   public final static String MIDEA_ERRINFO = "midea:errInfo";
    public final static String MIDEA_DUSFULL = "midea:dusFull";
    public final static String MIDEA_LEFTRIGHTFAN = "midea:leftRightFan";
    public final static String MIDEA_EIGHT_HOT = "midea:Eight_Hot";
    public final static String MIDEA_CLEANFANTIME = "midea:cleanFanTime";
    public final static String MIDEA_TURBO = "midea:turbo";
    public final static String MIDEA_PTC_ASSIS = "midea:ptcAssis";
    public final static String MIDEA_TEMPUNIT = "midea:tempUnit";
    public final static String MIDEA_PROTOCOL = "midea:protocol";
    public final static String MIDEA_ECO = "midea:eco";
    public final static String MIDEA_TIMER_ON = "midea:timer_on";
    public final static String MIDEA_TIMER_ON_HOUR = "midea:timer_on_hour";
    public final static String MIDEA_TIMER_ON_MIN = "midea:timer_on_min";
    public final static String MIDEA_SLEEP_FUNC = "midea:sleepFunc";
    public final static String MIDEA_UPDOWNFAN = "midea:updownFan";
    public final static String MIDEA_TIMER_OFF_HOUR = "midea:timer_off_hour";
    public final static String MIDEA_TIMER_OFF = "midea:timer_off";
    public final static String MIDEA_TIMER_OFF_MIN = "midea:timer_off_min";
    public final static String MIDEA_OUTDOOR_TEMP = "midea:outdoor_temp";

    /**
     * The haier keys share the "haier:" prefix that updateCurrentState uses to route them to
     * updateHaier.
     */
    public static final String HAIER_POWER= "haier:powerStatus";
    public static final String HAIER_MODE = "haier:mode";
    public static final String HAIER_SET_TEMP = "haier:setTemp";
    public static final String HAIER_FAN_SPEED = "haier:fanSpeed";
    public static final String HAIER_ROOM_TEMP = "haier:roomTemp";

    /**
     * Matching is case-sensitive. Only keys starting exactly "rusKlimat:", with a capital K, reach
     * updateRusKlimat.
     */
    public static final String RK_POWER = "rusKlimat:Power";
    public static final String RK_CHILD_LOCK = "rusKlimat:ChildLock";
    public static final String RK_SENSOR_FAILURE = "rusKlimat:SensorFailure";
    public static final String RK_SET_TEMP = "rusKlimat:SetTemp";
    public static final String RK_COMF_TEMP = "rusKlimat:SetTempComfortable";
    public static final String RK_MODE = "rusKlimat:Mode";
    public static final String RK_SET_POWER = "rusKlimat:SetPower";
    public static final String RK_CURRENT_POWER = "rusKlimat:CurrentPower";
    public static final String RK_TIMER_VALUE = "rusKlimat:TimerValue";
    public static final String RK_TIMER_ON = "rusKlimat:TimerOn";
    public static final String RK_ROOM_TEMP = "rusKlimat:RoomTemp";
    public static final String RK_ERROR_CODE = "rusKlimat:ErrorCode";
    public static final String RK_DISPLAY_OFF = "rusKlimat:DisplayOff";

    /**
     * Every breezer key starts with "breezer:", including the nested temper keys, so all of them
     * route to updateBreezer.
     */
    public static final String B3S_ON = "breezer:on";
    public static final String B3S_HEATER = "breezer:heater";
    public static final String B3S_FAN_SPEED = "breezer:fanSpeed";
    public static final String B3S_TEMP = "breezer:setTemp";
    public static final String B3S_MODE = "breezer:damperPos";
    public static final String B3S_ERROR = "breezer:errorCode";
    public static final String B3S_TEMP_IN = "breezer:temper:in";
    public static final String B3S_TEMP_OUT1 = "breezer:temper:out1";
    public static final String B3S_TEMP_OUT2 = "breezer:temper:out2";
    public static final String B3S_VERSION = "breezer:version";

    /**
     * These are the unified fan codes. getFanSpeedState maps raw values into them, and
     * getFanSpeedValue maps them back to raw values.
     */
    public static final int FAN_SPEED_LOW = 0x01;
    public static final int FAN_SPEED_MIDDLE = 0x02;
    public static final int FAN_SPEED_HIGH = 0x03;
    public static final int FAN_SPEED_AUTO = 0x04;

    /**
     * These are the unified mode codes. getMode maps raw values into them, and getModeValue maps
     * them back.
     */
    public static final int AUTOMATIC_MODE = 0x1;
    public static final int COOLDOWN_MODE = 0x2;
    public static final int DRYING_MODE = 0x3;
    public static final int HEATING_MODE = 0x4;
    public static final int VENTILATION_MODE = 0x5;

    /**
     * Thermostat state is stored whatever stickType says. No unified getter reads these fields;
     * they are reached only through their own accessors.
     */
    @SerializedName(THERMOSTAT_MODE)
    private int hkMode;
    @SerializedName(THERMOSTAT_SETMODE)
    private int hkSetMode;
    @SerializedName(THERMOSTAT_TEMP)
    private float hkTemp;
    @SerializedName(THERMOSTAT_SETTEMP)
    private float hkSetTemp;
    @SerializedName(STICK_TYPE)
    private String stickType;
    /**
     * This field is filled from the "ensto:errorCode" key, which updateCurrentState matches by
     * exact name rather than by prefix.
     */
    @SerializedName(ENSTO_ERRORCODE)
    private int errorCode;

    /**
     * mideaFanSpeed holds the raw value (40, 60, 80 or 102 as read by getFanSpeedState), not a
     * FAN_SPEED_* code.
     */
    @SerializedName(MIDEA_TEMPERATURE)
    private int mideaSetTemp;
    @SerializedName(MIDEA_FAN_SPEED)
    private int mideaFanSpeed;
    @SerializedName(MIDEA_INDOOR_TEMP)
    private int mideaIndoorTemp;
    /**
     * This is the raw midea mode. getMode treats 0 and 1 as automatic and 2 to 5 as cool, dry,
     * heat and fan.
     */
    @SerializedName(MIDEA_MODE)
    private int mideaMode;
    @SerializedName(MIDEA_OUTDOOR_TEMP)
    private int outdoor_temp;
    @SerializedName(MIDEA_POWER_STATUS)
    private boolean powerStatus;

    @SerializedName(MIDEA_ERRINFO)
    private int errInfo;

    @SerializedName(MIDEA_DUSFULL)
    private boolean dusFull;

    @SerializedName(MIDEA_LEFTRIGHTFAN)
    private boolean leftRightFan;

    @SerializedName(MIDEA_EIGHT_HOT)
    private boolean Eight_Hot;

    @SerializedName(MIDEA_CLEANFANTIME)
    private boolean cleanFanTime;

    @SerializedName(MIDEA_TURBO)
    private boolean turbo;

    @SerializedName(MIDEA_PTC_ASSIS)
    private boolean ptcAssis;

    @SerializedName(MIDEA_TEMPUNIT)
    private int tempUnit;

    @SerializedName(MIDEA_PROTOCOL)
    private int protocol;

    @SerializedName(MIDEA_ECO)
    private boolean eco;

    /**
     * updateMidea has no case for the timer keys. These fields change only through Gson or their
     * setters.
     */
    @SerializedName(MIDEA_TIMER_ON)
    private boolean timer_on;

    /**
     * The field is a primitive boolean, but its accessors use Boolean. Passing null to
     * setTimer_on_hour throws NullPointerException on unboxing.
     */
    @SerializedName(MIDEA_TIMER_ON_HOUR)
    private boolean timer_on_hour;

    @SerializedName(MIDEA_TIMER_ON_MIN)
    private int timer_on_min;

    @SerializedName(MIDEA_SLEEP_FUNC)
    private boolean sleepFunc;

    @SerializedName(MIDEA_UPDOWNFAN)
    private boolean updownFan;

    @SerializedName(MIDEA_TIMER_OFF_HOUR)
    private boolean timer_off_hour;

    @SerializedName(MIDEA_TIMER_OFF)
    private boolean timer_off;

    @SerializedName(MIDEA_TIMER_OFF_MIN)
    private int timer_off_min;

    /**
     * These keys are written as literals with no constants. updateCurrentState has no "splendor:"
     * branch, so these fields change only through Gson or their setters.
     */
    @SerializedName("splendor:fault")
    private int splendorFault;

    @SerializedName("splendor:mode")
    private int splendorMode;

    @SerializedName("splendor:setTemp")
    private int splendorSetTemp;

    @SerializedName("splendor:temp")
    private int splendorTemp;

    @SerializedName("splendor:timerDays")
    private int splendorTimerDays;

    @SerializedName("splendor:timerHours")
    private int splendorTimerHours;


    /**
     * haierMode and haierFanSpeed hold raw values. getMode and getFanSpeedState map them; for
     * example, fan 0 means high and 2 means low.
     */
    @SerializedName(HAIER_POWER)
    public boolean haierPower;
    @SerializedName(HAIER_MODE)
    public int haierMode;
    @SerializedName(HAIER_SET_TEMP)
    public int haierSetTemp;
    @SerializedName(HAIER_FAN_SPEED)
    public int haierFanSpeed;
    @SerializedName(HAIER_ROOM_TEMP)
    public int haierRoomTemp;

    @SerializedName(RK_POWER)
    public boolean rkPower;
    @SerializedName(RK_CHILD_LOCK)
    public boolean rkChildLock;
    @SerializedName(RK_SENSOR_FAILURE)
    public boolean rkSensorFailure;
    @SerializedName(RK_SET_TEMP)
    public float rkSetTemp;
    @SerializedName(RK_COMF_TEMP)
    public float rkComfTemp;
    @SerializedName(RK_MODE)
    public int rkMode;
    @SerializedName(RK_SET_POWER)
    public int rkSetPower;
    @SerializedName(RK_CURRENT_POWER)
    public int rkCurrentPower;
    @SerializedName(RK_TIMER_VALUE)
    public int rkTimerValue;
    @SerializedName(RK_TIMER_ON)
    public boolean rkTimerOn;
    @SerializedName(RK_ROOM_TEMP)
    public float rkRoomTemp;
    @SerializedName(RK_ERROR_CODE)
    public int rkErrorCode;
    @SerializedName(RK_DISPLAY_OFF)
    public boolean rkDisplayOff;

    /**
     * breezerMode feeds getTionModeRes (0, 1, 2 give named modes). breezerError feeds
     * isCriticalBreezerError.
     */
    @SerializedName(B3S_ON)
    public boolean breezerOn;
    @SerializedName(B3S_HEATER)
    public boolean breezerHeater;
    @SerializedName(B3S_FAN_SPEED)
    public int breezerFanSpeed;
    @SerializedName(B3S_TEMP)
    public int breezerSetTemp;
    @SerializedName(B3S_MODE)
    public int breezerMode;
    @SerializedName(B3S_ERROR)
    public int breezerError;
    /**
     * This field is declared as a byte, so updateBreezer narrows the incoming number into -128 to
     * 127.
     */
    @SerializedName(B3S_TEMP_IN)
    public byte breezerTemperatureIn;
    @SerializedName(B3S_TEMP_OUT1)
    public int breezerTemperatureOut1;
    @SerializedName(B3S_TEMP_OUT2)
    public int breezerTemperatureOut2;
    @SerializedName(B3S_VERSION)
    public int breezerVersion;

    /**
     * Codes 1 to 15 inclusive count as critical. Code 0 and anything from 16 up do not. For
     * example, 15 is critical and 16 is not.
     */
    public boolean isCriticalBreezerError() {
        return breezerError > 0 && breezerError < 16;
    }

    /**
     * Applies a partial state update. Only keys present in the map are written; all other fields
     * keep their values.
     */
    @Override
    public void updateCurrentState(Map<String, Object> values) {
        // The superclass runs first, so it can take the keys it owns. The loop below still sees
        // every key, and keys it does not recognise are skipped.
        super.updateCurrentState(values);

        // Each key writes only its own field, so the map's iteration order does not affect the
        // result.
        for (String vk : values.keySet()) {
            switch (vk) {
                case STICK_TYPE:
                    // The cast throws ClassCastException if the value is not a String. A null
                    // value is stored as-is, and then the stickType switches in the getters throw.
                    stickType = (String) values.get(vk);
                    break;
                case THERMOSTAT_MODE:
                    // The value must be a boxed Double. An Integer or Long throws
                    // ClassCastException, and null throws NullPointerException on unboxing. The
                    // double-to-int cast truncates toward zero, so 22.9 becomes 22 and -0.5
                    // becomes 0.
                    hkMode = (int) (double) values.get(vk);
                    break;
                case THERMOSTAT_SETMODE:
                    hkSetMode = (int) (double) values.get(vk);
                    break;
                case THERMOSTAT_TEMP:
                    hkTemp = (float) (double) values.get(vk);
                    break;
                case THERMOSTAT_SETTEMP:
                    hkSetTemp = (float) (double) values.get(vk);
                    break;
                case ENSTO_ERRORCODE:
                    errorCode = (int) (double) values.get(vk);
                    break;
                // Any key that is neither an exact match above nor carries one of the four
                // prefixes below is ignored.
                default:
                    if (vk.startsWith("midea:")) {
                        updateMidea(vk, values.get(vk));
                    } else if (vk.startsWith("haier:")) {
                        updateHaier(vk, values.get(vk));
                    } else if (vk.startsWith("rusKlimat:")) {
                        updateRusKlimat(vk, values.get(vk));
                    } else if (vk.startsWith("breezer:")) {
                        updateBreezer(vk, values.get(vk));
                    }
            }
        }
    }

    /**
     * Boolean keys expect a boxed Boolean and numeric keys a boxed Double. A midea key with no
     * case here, such as the timer keys, is dropped.
     */
    private void updateMidea(String vk, Object value) {
        switch (vk) {
            case MIDEA_POWER_STATUS:
                // A null value or a non-Boolean value here throws while casting, so the rest of
                // the map is not applied.
                powerStatus = (boolean) value;
                break;
            case MIDEA_MODE:
                mideaMode = (int) (double) value;
                break;
            case MIDEA_TEMPERATURE:
                mideaSetTemp = (int) (double) value;
                break;
            case MIDEA_FAN_SPEED:
                mideaFanSpeed = (int) (double) value;
                break;
            case MIDEA_INDOOR_TEMP:
                mideaIndoorTemp = (int) (double) value;
                break;
            case MIDEA_ERRINFO:
                errInfo = (int) (double) value;
                break;
            case MIDEA_DUSFULL:
                dusFull = (boolean) value;
                break;
            case MIDEA_LEFTRIGHTFAN:
                leftRightFan = (boolean) value;
                break;
            case MIDEA_EIGHT_HOT:
                Eight_Hot = (boolean) value;
                break;
            case MIDEA_CLEANFANTIME:
                cleanFanTime = (boolean) value;
                break;
            case MIDEA_TURBO:
                turbo = (boolean) value;
                break;
            case MIDEA_PTC_ASSIS:
                ptcAssis = (boolean) value;
                break;
            case MIDEA_TEMPUNIT:
                tempUnit = (int) (double) value;
                break;
            case MIDEA_PROTOCOL:
                protocol = (int) (double) value;
                break;
            case MIDEA_ECO:
                eco = (boolean) value;
                break;
            case MIDEA_SLEEP_FUNC:
                sleepFunc = (boolean) value;
                break;
            case MIDEA_UPDOWNFAN:
                updownFan = (boolean) value;
                break;
            case MIDEA_OUTDOOR_TEMP:
                outdoor_temp = (int) (double) value;
                break;
        }
    }

    /**
     * Only the five haier keys are handled. The values are kept raw and translated later by
     * getMode and getFanSpeedState.
     */
    private void updateHaier(String vk, Object value) {
        switch (vk) {
            case HAIER_POWER:
                haierPower = (boolean) value;
                break;
            case HAIER_MODE:
                haierMode = (int) (double) value;
                break;
            case HAIER_SET_TEMP:
                haierSetTemp = (int) (double) value;
                break;
            case HAIER_FAN_SPEED:
                haierFanSpeed = (int) (double) value;
                break;
            case HAIER_ROOM_TEMP:
                haierRoomTemp = (int) (double) value;
                break;

        }
    }

    /**
     * The set, comfort and room temperatures are kept as float, so fractional values like 21.5
     * survive. Power and timer values truncate to int.
     */
    private void updateRusKlimat(String vk, Object value) {
        switch (vk) {
            case RK_POWER:
                rkPower = (boolean) value;
                break;
            case RK_CHILD_LOCK:
                rkChildLock = (boolean) value;
                break;
            case RK_SENSOR_FAILURE:
                rkSensorFailure = (boolean) value;
                break;
            case RK_SET_TEMP:
                // (float)(double) keeps the fraction but may lose precision beyond float's range
                // of about seven significant digits.
                rkSetTemp = (float) (double) value;
                break;
            case RK_COMF_TEMP:
                rkComfTemp = (float) (double) value;
                break;
            case RK_MODE:
                rkMode = (int) (double) value;
                break;
            case RK_SET_POWER:
                rkSetPower = (int) (double) value;
                break;
            case RK_CURRENT_POWER:
                rkCurrentPower = (int) (double) value;
                break;
            case RK_TIMER_VALUE:
                rkTimerValue = (int) (double) value;
                break;
            case RK_TIMER_ON:
                rkTimerOn = (boolean) value;
                break;
            case RK_ROOM_TEMP:
                rkRoomTemp = (float) (double) value;
                break;
            case RK_ERROR_CODE:
                rkErrorCode = (int) (double) value;
                break;
            case RK_DISPLAY_OFF:
                rkDisplayOff = (boolean) value;
                break;
        }
    }

    /**
     * Breezer values are stored raw. The setpoint and the two outlet temperatures truncate to int,
     * and the inlet temperature narrows to a byte.
     */
    private void updateBreezer(String vk, Object value) {
        switch (vk) {
            case B3S_ON:
                breezerOn = (boolean) value;
                break;
            case B3S_HEATER:
                breezerHeater = (boolean) value;
                break;
            case B3S_FAN_SPEED:
                breezerFanSpeed = (int) (double) value;
                break;
            case B3S_MODE:
                breezerMode = (int) (double) value;
                break;
            case B3S_TEMP:
                breezerSetTemp = (int) (double) value;
                break;
            case B3S_ERROR:
                breezerError = (int) (double) value;
                break;
            case B3S_TEMP_IN:
                // Truncates to int, then keeps the low 8 bits. For example, 25.0 becomes 25, but
                // 200.0 wraps to -56 and 300.0 to 44.
                breezerTemperatureIn = (byte) (int) (double) value;
                break;
            case B3S_TEMP_OUT1:
                breezerTemperatureOut1 = (int) (double) value;
                break;
            case B3S_TEMP_OUT2:
                breezerTemperatureOut2 = (int) (double) value;
                break;
            case B3S_VERSION:
                breezerVersion = (int) (double) value;
                break;
        }
    }

    /**
     * Picks a version number from the superclass's version field: 0xa0 (160) and above gives 11,
     * and lower gives 10. For example, 0x9f gives 10 and 0xa0 gives 11.
     */
    @Override
    public int getRFversion() {
        return (version >= 0xa0) ? 11 : 10;
    }

    public int getMideaSetTemp() {
        return mideaSetTemp;
    }

    public void setMideaSetTemp(int mideaSetTemp) {
        this.mideaSetTemp = mideaSetTemp;
    }

    /**
     * Returns the raw type string, which may be null until "stick:type" is received or
     * setStickType is called.
     */
    public String getStickType() {
        return stickType;
    }

    /**
     * This is the only stickType switch that guards against null. A null or unrecognised type
     * falls back to the midea power flag.
     */
    public boolean isPowerOn() {
        if (stickType == null) {
            return powerStatus;
        }
        switch (stickType) {
            case TYPE_MIDEA:
                return powerStatus;
            case TYPE_HAIER:
                return haierPower;
            case TYPE_RUSKLIMAT:
                return rkPower;
            case TYPE_BREEZER_3S:
                return breezerOn;
        }
        return powerStatus;
    }

    /**
     * Returns the key for sending a power change. A null stickType throws NullPointerException
     * from the switch. Any other unrecognised type, including TYPE_CM and TYPE_NONE, gets the
     * midea key.
     */
    public String getPowerCommand() {
        switch (stickType) {
            case TYPE_MIDEA:
                return MIDEA_POWER_STATUS;
            case TYPE_BREEZER_3S:
                return B3S_ON;
            case TYPE_HAIER:
                return HAIER_POWER;
            case TYPE_RUSKLIMAT:
                return RK_POWER;
        }
        return MIDEA_POWER_STATUS;
    }

    /**
     * Translates the vendor's raw fan value into the FAN_SPEED_* codes. Midea uses 40, 60, 80 and
     * 102 for low, middle, high and auto. Haier counts downward: 0 is high, 1 middle, 2 low,
     * anything else auto. An unknown Midea value, such as 50, also reports auto. Other types
     * always report auto.
     */
    public int getFanSpeedState() {
        // A null stickType throws NullPointerException here. A haier value outside 0 to 2 falls
        // out of the inner switch to the final FAN_SPEED_AUTO.
        switch (stickType) {
            case TYPE_MIDEA:
                switch (mideaFanSpeed) {
                    case 40:
                        return 0x01;
                    case 60:
                        return 0x02;
                    case 80:
                        return 0x03;
                    case 102:
                        return 0x04;
                }
                return FAN_SPEED_AUTO;
            case TYPE_HAIER:
                switch (haierFanSpeed) {
                    case 0:
                        return FAN_SPEED_HIGH;
                    case 1:
                        return FAN_SPEED_MIDDLE;
                    case 2:
                        return FAN_SPEED_LOW;
                }
        }
        return FAN_SPEED_AUTO;
    }

    /**
     * Only haier has its own fan key. Every other non-null type, including the explicit midea
     * case, falls through to the midea key.
     */
    public String getFanSpeedCommand() {
        switch (stickType) {
            case TYPE_HAIER:
                return HAIER_FAN_SPEED;
            case TYPE_MIDEA:
            default:
                return MIDEA_FAN_SPEED;

        }
    }

    /**
     * These use equals on the constant, so a null stickType is accepted and gets the midea key,
     * like any type other than haier.
     */
    public String getModeCommand(){
        if(TYPE_MIDEA.equals(this.stickType)){
            return MIDEA_MODE;
        }else if(TYPE_HAIER.equals(this.stickType)){
            return HAIER_MODE;
        }
        return MIDEA_MODE;
    }

    /**
     * This is the same null-safe pattern as getModeCommand. Only haier gets a different setpoint
     * key.
     */
    public String getSetTempCommand(){
        if(TYPE_MIDEA.equals(this.stickType)){
            return MIDEA_TEMPERATURE;
        }else if(TYPE_HAIER.equals(this.stickType)){
            return HAIER_SET_TEMP;
        }
        return MIDEA_TEMPERATURE;
    }

    /**
     * Translates a unified mode code into the raw value to send with the key from getModeCommand.
     * For midea the codes pass through unchanged (1 to 5). For haier, AUTOMATIC_MODE and unknown
     * codes give 0, which getMode reads back as automatic. Other types always get 0. A null
     * stickType throws.
     */
    public int getModeValue(int mode){
        switch (stickType){
            case TYPE_HAIER:
                // Haier orders modes differently: cool 1, heat 2, fan 3, dry 4. For example,
                // DRYING_MODE (3) is sent as 4, and getMode maps raw 4 back to DRYING_MODE.
                switch (mode){
                    case COOLDOWN_MODE:
                        return 1;

                    case HEATING_MODE:
                        return 2;

                    case DRYING_MODE:
                        return 4;

                    case VENTILATION_MODE:
                        return 3;

                    default:
                        return 0;
                }

            case TYPE_MIDEA:
                switch (mode){
                    case AUTOMATIC_MODE:
                        return 1;

                    case COOLDOWN_MODE:
                        return 2;

                    case DRYING_MODE:
                        return 3;

                    case HEATING_MODE:
                        return 4;

                    case VENTILATION_MODE:
                        return 5;

                    default:
                        return 0;
                }

            default:
                return 0;
        }
    }

    /**
     * This is the inverse of getFanSpeedState, to be paired with the key from getFanSpeedCommand.
     * For example, FAN_SPEED_HIGH goes to haier 0, which reads back as high, and FAN_SPEED_AUTO
     * goes to haier 3, which reads back as auto. Other types always get 0. A null stickType
     * throws.
     */
    public int getFanSpeedValue(int fanSpeed) {
        switch (stickType) {
            case TYPE_HAIER:
                switch (fanSpeed) {
                    case FAN_SPEED_HIGH:
                        return 0;
                    case FAN_SPEED_MIDDLE:
                        return 1;
                    case FAN_SPEED_LOW:
                        return 2;
                    case FAN_SPEED_AUTO:
                        return 3;
                    default:
                        // An unknown code gives 0, which for haier reads back as FAN_SPEED_HIGH
                        // rather than auto.
                        return 0;
                }
            case TYPE_MIDEA:
                switch (fanSpeed) {
                    case FAN_SPEED_LOW:
                        return 40;
                    case FAN_SPEED_MIDDLE:
                        return 60;
                    case FAN_SPEED_HIGH:
                        return 80;
                    case FAN_SPEED_AUTO:
                        return 102;
                    default:
                        // Here an unknown code gives 0, which getFanSpeedState does not list, so
                        // it reads back as FAN_SPEED_AUTO.
                        return 0;
                }
            default:
                return 0;
        }
    }

    /**
     * Returns the room reading for haier or the indoor reading for midea. Other types get 0, and a
     * null stickType throws.
     */
    public int getTempInside() {
        switch (stickType) {
            case TYPE_HAIER:
                return haierRoomTemp;
            case TYPE_MIDEA:
                return mideaIndoorTemp;
        }
        return 0;
    }

    /**
     * Returns the current setpoint for haier or midea. Other types get 0, and a null stickType
     * throws.
     */
    public int getSetTemp() {
        switch (stickType) {
            case TYPE_HAIER:
                return haierSetTemp;
            case TYPE_MIDEA:
                return mideaSetTemp;
        }
        return 0;
    }

    /**
     * The lower setpoint bound is 16 for haier and 17 for midea. Other types get 0, and a null
     * stickType throws.
     */
    public float getMinTemp() {
        switch (stickType) {
            case TYPE_HAIER:
                return 16.0f;
            case TYPE_MIDEA:
                return 17.0f;
        }
        return 0;
    }

    /**
     * Maps the raw mode into unified codes. Unknown raw values and types other than haier and
     * midea all report AUTOMATIC_MODE. A null stickType throws.
     */
    public int getMode() {
        switch (stickType) {
            case TYPE_HAIER:
                switch (haierMode) {
                    case 0:
                        return AUTOMATIC_MODE;
                    case 1:
                        return COOLDOWN_MODE;
                    case 2:
                        return HEATING_MODE;
                    case 3:
                        return VENTILATION_MODE;
                    case 4:
                        return DRYING_MODE;
                    default:
                        return AUTOMATIC_MODE;
                }
            case TYPE_MIDEA:

            switch (mideaMode) {

                // Midea raw 0 is treated the same as 1. getModeValue never sends 0 for a known
                // code, so an auto setting reads back as raw 1.
                case 0:
                case 1:
                    return AUTOMATIC_MODE;
                case 2:
                    return COOLDOWN_MODE;
                case 3:
                    return DRYING_MODE;
                case 4:
                    return HEATING_MODE;
                case 5:
                    return VENTILATION_MODE;
                default:
                    return AUTOMATIC_MODE;
            }
            default:
                return AUTOMATIC_MODE;
        }

    }

    /**
     * This uses the same raw-to-mode mapping as getMode, returning a label resource instead of a
     * code. The two switches must be changed together, or the label and the mode will disagree.
     */
    public int getModeStringRes() {
        switch (stickType) {
            case TYPE_HAIER:
                switch (haierMode) {
                    case 0:
                        return R.string.ac_button_mode_auto;
                    case 1:
                        return R.string.ac_button_mode_cool;
                    case 2:
                        return R.string.ac_button_mode_heat;
                    case 3:
                        return R.string.ac_button_mode_fan;
                    case 4:
                        return R.string.ac_button_mode_dry;
                    default:
                        return R.string.ac_button_mode_auto;
                }
            case TYPE_MIDEA:
                switch (mideaMode) {
                    case 0:
                    case 1:
                        return R.string.ac_button_mode_auto;
                    case 2:
                        return R.string.ac_button_mode_cool;
                    case 3:
                        return R.string.ac_button_mode_dry;
                    case 4:
                        return R.string.ac_button_mode_heat;
                    case 5:
                        return R.string.ac_button_mode_fan;
                    default:
                        return R.string.ac_button_mode_auto;
                }
        }
        return R.string.ac_button_mode_auto;
    }

    /**
     * Changing the type redirects every unified getter and command key without touching any stored
     * field values.
     */
    public void setStickType(String stickType) {
        this.stickType = stickType;
    }

    public int getHkSetMode() {
        return hkSetMode;
    }

    public void setHkSetMode(int hkSetMode) {
        this.hkSetMode = hkSetMode;
    }

    public int getHkMode() {
        return hkMode;
    }

    public void setHkMode(int hkMode) {
        this.hkMode = hkMode;
    }

    public float getHkSetTemp() {
        return hkSetTemp;
    }

    public void setHkSetTemp(float hkSetTemp) {
        this.hkSetTemp = hkSetTemp;
    }

    public float getHkTemp() {

        return hkTemp;
    }

    public void setHkTemp(float hkTemp) {
        this.hkTemp = hkTemp;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isEight_Hot() {
        return Eight_Hot;
    }

    public void setEight_Hot(boolean eight_Hot) {
        Eight_Hot = eight_Hot;
    }

    public boolean isCleanFanTime() {
        return cleanFanTime;
    }

    public void setCleanFanTime(boolean cleanFanTime) {
        this.cleanFanTime = cleanFanTime;
    }

    public boolean isDusFull() {
        return dusFull;
    }

    public void setDusFull(boolean dusFull) {
        this.dusFull = dusFull;
    }

    public boolean isEco() {
        return eco;
    }

    public void setEco(boolean eco) {
        this.eco = eco;
    }

    public int getErrInfo() {
        return errInfo;
    }

    public void setErrInfo(int errInfo) {
        this.errInfo = errInfo;
    }

    public int getMideaFanSpeed() {
        return mideaFanSpeed;
    }

    public void setMideaFanSpeed(int mideaFanSpeed) {
        this.mideaFanSpeed = mideaFanSpeed;
    }

    public int getMideaIndoorTemp() {
        return mideaIndoorTemp;
    }

    public void setMideaIndoorTemp(int mideaIndoorTemp) {
        this.mideaIndoorTemp = mideaIndoorTemp;
    }

    public boolean isLeftRightFan() {
        return leftRightFan;
    }

    public void setLeftRightFan(boolean leftRightFan) {
        this.leftRightFan = leftRightFan;
    }

    /**
     * A null stickType throws NullPointerException here. Only the breezer type has version text.
     */
    public String getStickVersion() {
        switch (stickType) {
            case TYPE_BREEZER_3S:
                // Formats as at least four lowercase hex digits. For example, 258 gives "0102" and
                // 0x1a2b gives "1a2b".
                return String.format("%04x", breezerVersion);
            default:
                return "";
        }
    }

    public int getMideaMode() {
        return mideaMode;
    }

    /**
     * Reads rkMode whatever stickType holds: 1, 2 and 3 get their own labels, and any other value
     * gets the auto label.
     */
    public int getRusklimatModeRes() {
        switch (rkMode) {
            case 1:
                return R.string.convector_button_mode_comfort;
            case 2:
                return R.string.ac_button_option_eco;
            case 3:
                return R.string.convector_button_mode_antifreeze;
            default:
                return R.string.ac_button_mode_auto;
        }
    }

    /**
     * Reads breezerMode directly without checking stickType. Modes 0, 1 and 2 are named, and
     * anything else gets the auto label.
     */
    public int getTionModeRes() {
        switch (breezerMode) {
            case 0:
                return R.string.recirculation;
            case 1:
                return R.string.mixed_mode;
            case 2:
                return R.string.inflow;
            default:
                return R.string.ac_button_mode_auto;
        }
    }

    public void setMideaMode(int mideaMode) {
        this.mideaMode = mideaMode;
    }

    public int getOutdoor_temp() {
        return outdoor_temp;
    }

    public void setOutdoor_temp(int outdoor_temp) {
        this.outdoor_temp = outdoor_temp;
    }

    /**
     * Returns only the midea flag, whatever the type. Use isPowerOn for the flag that matches
     * stickType.
     */
    public boolean isMideaPower() {
        return powerStatus;
    }

    public void setPowerStatus(boolean powerStatus) {
        this.powerStatus = powerStatus;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public boolean isPtcAssis() {
        return ptcAssis;
    }

    public void setPtcAssis(boolean ptcAssis) {
        this.ptcAssis = ptcAssis;
    }

    public boolean isSleepFunc() {
        return sleepFunc;
    }

    public void setSleepFunc(boolean sleepFunc) {
        this.sleepFunc = sleepFunc;
    }

    public int getTempUnit() {
        return tempUnit;
    }

    public void setTempUnit(int tempUnit) {
        this.tempUnit = tempUnit;
    }

    public boolean isTimer_off() {
        return timer_off;
    }

    public void setTimer_off(boolean timer_off) {
        this.timer_off = timer_off;
    }

    /**
     * The primitive field is autoboxed on return, so the result is never null.
     */
    public Boolean isTimer_off_hour() {
        return timer_off_hour;
    }

    /**
     * Passing null throws NullPointerException when it is unboxed into the primitive field.
     */
    public void setTimer_off_hour(Boolean timer_off_hour) {
        this.timer_off_hour = timer_off_hour;
    }

    public int getTimer_off_min() {
        return timer_off_min;
    }

    public void setTimer_off_min(int timer_off_min) {
        this.timer_off_min = timer_off_min;
    }

    public boolean isTimer_on() {
        return timer_on;
    }

    public void setTimer_on(boolean timer_on) {
        this.timer_on = timer_on;
    }

    /**
     * The getter is named getTimer_on_hour, not isTimer_on_hour, unlike the matching off-timer
     * accessor.
     */
    public Boolean getTimer_on_hour() {
        return timer_on_hour;
    }

    public void setTimer_on_hour(Boolean timer_on_hour) {
        this.timer_on_hour = timer_on_hour;
    }

    public int getTimer_on_min() {
        return timer_on_min;
    }

    public void setTimer_on_min(int timer_on_min) {
        this.timer_on_min = timer_on_min;
    }

    public boolean isTurbo() {
        return turbo;
    }

    public void setTurbo(boolean turbo) {
        this.turbo = turbo;
    }

    public boolean isUpdownFan() {
        return updownFan;
    }

    public void setUpdownFan(boolean updownFan) {
        this.updownFan = updownFan;
    }

    public int getSplendorFault() {
        return splendorFault;
    }

    public void setSplendorFault(int splendorFault) {
        this.splendorFault = splendorFault;
    }

    public int getSplendorMode() {
        return splendorMode;
    }

    public void setSplendorMode(int splendorMode) {
        this.splendorMode = splendorMode;
    }

    public int getSplendorSetTemp() {
        return splendorSetTemp;
    }

    public void setSplendorSetTemp(int splendorSetTemp) {
        this.splendorSetTemp = splendorSetTemp;
    }

    public int getSplendorTemp() {
        return splendorTemp;
    }

    public void setSplendorTemp(int splendorTemp) {
        this.splendorTemp = splendorTemp;
    }

    public int getSplendorTimerDays() {
        return splendorTimerDays;
    }

    public void setSplendorTimerDays(int splendorTimerDays) {
        this.splendorTimerDays = splendorTimerDays;
    }

    public int getSplendorTimerHours() {
        return splendorTimerHours;
    }

    public void setSplendorTimerHours(int splendorTimerHours) {
        this.splendorTimerHours = splendorTimerHours;
    }
}
