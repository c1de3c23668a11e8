/*
 * Keeps the last reported state of a Wi-Fi stick whose values come in key groups: thermostat keys,
 * plus the midea:, haier:, rusKlimat: and breezer: prefixes. updateStatus takes a key-to-value map
 * and handles the thermostat keys directly. It sends every other key to one apply method chosen by
 * its prefix, and raises the inherited changed flag only for selected fields before calling
 * onStatusUpdated. The same key strings serve as Gson @SerializedName names. The stickType field
 * decides which group's fields the getters read, how native values map to shared fan and mode
 * levels and string resources, and which key names the key getters return.
 */
package com.valsavo.client.modules.devices.wifi.localModels.devices;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.google.gson.annotations.SerializedName;
import com.valsavo.client.R;
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice;

import java.util.Map;
import java.util.Objects;

/**
 * Relies on WifiDevice for updateStatus, onStatusUpdated, the changed flag, firmwareVersion and
 * getModel. The getters here only choose among fields already stored.
 */
public class WifiStick extends WifiDevice {

    /**
     * Its string value selects the active key group. The stickType switches below compare it
     * against the TYPE_ constants.
     */
    public static final String STICK_TYPE = "stick:type";

    /**
     * TYPE_CM is treated like TYPE_MIDEA by isPowerOn, getPowerKey and getFanSpeedKey. getSetTemp
     * and getRoomTemp have no TYPE_CM branch, so for it they fall back to the thermostat fields.
     */
    public static final String TYPE_CM = "cm";
    public static final String TYPE_RUSKLIMAT = "rusklimat";
    /**
     * Both rusklimat versions read the same rusKlimat: fields in every stickType switch in this
     * class.
     */
    public static final String TYPE_RUSKLIMAT_V2 = "rusklimat2";
    public static final String TYPE_MIDEA = "midea";
    public static final String TYPE_HAIER = "haier";
    public static final String TYPE_NONE = "none";

    /**
     * Both breezer types share the BR_ keys. applyBreezerValue and getDamperStringRes are where
     * the two models differ.
     */
    public static final String TYPE_BREEZER_3S = "breezer3c";
    public static final String TYPE_BREEZER_4S = "breezer4s";

    /**
     * These keys carry no vendor prefix, so updateStatus matches them exactly in its own switch
     * rather than through an apply method.
     */
    public static final String THERMOSTAT_MODE = "thermostat:mode";
    public static final String THERMOSTAT_SETMODE = "thermostat:setMode";
    public static final String THERMOSTAT_TEMP = "thermostat:temp"; // temperature
    public static final String THERMOSTAT_SETTEMP = "thermostat:setTemp"; // set temperature
    public static final String ENSTO_ERRORCODE = "ensto:errorCode"; // errorCode


    /**
     * Any key starting with midea: goes to applyMideaValue. Keys its switch does not list leave
     * every field unchanged.
     */
    public static final String MIDEA_TIMER_ON = "midea:timer_on";
    public static final String MIDEA_TIMER_OFF = "midea:timer_off";
    public static final String MIDEA_PROTOCOL = "midea:protocol";
    public static final String MIDEA_INDOOR_TEMP = "midea:indoor_temp";
    public static final String MIDEA_OUTDOOR_TEMP = "midea:outdoor_temp";


    public static final String MIDEA_POWER_STATUS = "midea:powerStatus";
    public static final String MIDEA_MODE = "midea:mode";
    public static final String MIDEA_UPDOWNFAN = "midea:updownFan";


    public static final String MIDEA_LEFTRIGHTFAN = "midea:leftRightFan";
    public static final String MIDEA_CLEANFANTIME = "midea:cleanFanTime";
    public static final String MIDEA_FAN_SPEED = "midea:fanSpeed";
    public static final String MIDEA_ECO = "midea:eco";
    public static final String MIDEA_EIGHT_HOT = "midea:Eight_Hot";


    public static final String MIDEA_DUSFULL = "midea:dusFull";
    public static final String MIDEA_ERRINFO = "midea:errInfo";
    public static final String MIDEA_PTC_ASSIS = "midea:ptcAssis";
    public static final String MIDEA_TURBO = "midea:turbo";
    public static final String MIDEA_TEMPERATURE = "midea:setTemperature";
    public static final String MIDEA_TEMPUNIT = "midea:tempUnit";
    public static final String MIDEA_SLEEP_FUNC = "midea:sleepFunc";

    public static final String MIDEA_TIMER_ON_HOUR = "midea:timer_on_hour";
    public static final String MIDEA_TIMER_OFF_HOUR = "midea:timer_off_hour";
    public static final String MIDEA_TIMER_ON_MIN = "midea:timer_on_min";
    public static final String MIDEA_TIMER_OFF_MIN = "midea:timer_off_min";


    /**
     * Any key starting with haier: goes to applyHaierValue. The prefix check is case-sensitive.
     */
    public static final String HAIER_POWER = "haier:powerStatus";
    public static final String HAIER_ROOM_TEMP = "haier:roomTemp";
    public static final String HAIER_SET_TEMP = "haier:setTemp";
    public static final String HAIER_MODE = "haier:mode";
    public static final String HAIER_FAN_SPEED = "haier:fanSpeed"; //high - 0, mid - 1, low - 2, auto - 3


    /**
     * The prefix is spelled rusKlimat: with a capital K, and updateStatus checks it with that
     * exact spelling.
     */
    public static final String RK_POWER = "rusKlimat:Power";
    public static final String RK_ROOM_TEMP = "rusKlimat:RoomTemp";
    public static final String RK_SET_TEMP = "rusKlimat:SetTemp";
    public static final String RK_COMF_TEMP = "rusKlimat:SetTempComfortable";
    public static final String RK_ANTIFREEZE_TEMP = "rusKlimat:SetTempAntiFr";
    public static final String RK_ECO_TEMP = "rusKlimat:SetTempEco";
    public static final String RK_MODE = "rusKlimat:Mode";
    public static final String RK_SET_POWER = "rusKlimat:SetPower";
    public static final String RK_CURRENT_POWER = "rusKlimat:CurrentPower";
    public static final String RK_TIMER_VALUE = "rusKlimat:TimerValue";
    public static final String RK_TIMER_ON = "rusKlimat:TimerOn";
    public static final String RK_SENSOR_FAILURE = "rusKlimat:SensorFailure";
    public static final String RK_CHILD_LOCK = "rusKlimat:ChildLock";
    public static final String RK_WINDOW_MODE = "rusKlimat:WindowMode";
    public static final String RK_CALENDAR_ON = "rusKlimat:CalendarOn";
    public static final String RK_DISPLAY_OFF = "rusKlimat:DisplayOff";
    public static final String RK_SOUND_OFF = "rusKlimat:SoundOff";
    public static final String RK_BRIGHTNESS = "rusKlimat:Brightness";
    public static final String RK_ERROR_CODE = "rusKlimat:ErrorCode";
    public static final String RK_HEAT_MODE = "rusKlimat:HeatMode";
    public static final String RK_PRESETS = "rusKlimat:Presets";
    public static final String RK_CUSTOM_PRESETS = "rusKlimat:CustomPreset";

    /**
     * BR_ keys are shared by both breezer models, while B3S_ and B4S_ keys belong to one model
     * each. Several B3S_/B4S_ pairs are written to the same field.
     */
    public static final String BR_ON = "breezer:on";
    public static final String B3S_TEMP = "breezer:setTemp";
    public static final String BR_FAN_SPEED = "breezer:fanSpeed";
    public static final String BR_MODE = "breezer:damperPos";
    public static final String B3S_HEATER = "breezer:heater";
    public static final String B3S_ERROR = "breezer:errorCode";
    public static final String BR_VERSION = "breezer:version";
    public static final String B3S_TEMP_IN = "breezer:temper:in";
    public static final String B3S_TEMP_OUT1 = "breezer:temper:out1";
    public static final String B3S_TEMP_OUT2 = "breezer:temper:out2";

    public static final String B4S_ERROR = "breezer:error";
    public static final String B4S_TEMP = "breezer:temp:set";
    public static final String B4S_HEATER = "breezer:heater:mode";
    public static final String B4S_TEMP_IN = "breezer:temp:in";
    public static final String B4S_TEMP_OUT = "breezer:temp:out";


    /**
     * Version 1 codes start at 1 while version 2 codes start at 0. The same number therefore means
     * different modes: 1 is comfort in v1 but eco in v2.
     */
    public static final int RK_V1_MODE_COMFORT = 1; // - режим "комфорт"
    public static final int RK_V1_MODE_ECO = 2; // - режим "эко"
    public static final int RK_V1_MODE_ANTIFREEZE = 3; // - режим "антизамерзание"

    /**
     * For codes 1 to 5, code n stands for 400·n watts, so 3 gives 1200 W. Code 6 is the only
     * non-linear value.
     */
    public static final int RK_V1_POWER_400W = 1; // - 400W
    public static final int RK_V1_POWER_800W = 2; // - 800W
    public static final int RK_V1_POWER_1200W = 3; // - 1200W
    public static final int RK_V1_POWER_1600W = 4; // - 1600W
    public static final int RK_V1_POWER_2000W = 5; // - 2000W
    public static final int RK_V1_POWER_AUTO = 6; // - Auto

    public static final int RK_V2_MODE_COMFORT = 0; // - режим "комфорт"
    public static final int RK_V2_MODE_ECO = 1; // - режим "эко"
    public static final int RK_V2_MODE_ANTIFREEZE = 2; // - режим "антизамерзание"
    public static final int RK_V2_MODE_OFF = 3; // - режим OFF

    /**
     * Code n stands for 20·n percent, so 4 gives 80% and 0 gives 0%.
     */
    public static final int RK_V2_POWER_0P = 0; // - 0%
    public static final int RK_V2_POWER_20P = 1; // - 20%
    public static final int RK_V2_POWER_40P = 2; // - 40%
    public static final int RK_V2_POWER_60P = 3; // - 60%
    public static final int RK_V2_POWER_80P = 4; // - 80%
    public static final int RK_V2_POWER_100P = 5; // - 100%

    public static final int RK_V2_HEAT_MODE_AUTO = 0; // - Авто
    public static final int RK_V2_HEAT_MODE_CUSTOM = 1; // - Индивидуально

    // Fan speed levels
    public static final int FAN_SPEED_LOW = 1;
    /**
     * Shared levels returned by getFanSpeedLevel and accepted by toFanSpeedValue. Level 4 is also
     * what getFanSpeedLevel returns for any raw value or stickType it does not recognise.
     */
    public static final int FAN_SPEED_MIDDLE = 2;
    public static final int FAN_SPEED_HIGH = 3;
    public static final int FAN_SPEED_AUTO = 4;

    // AC mode levels
    public static final int AUTOMATIC_MODE = 1;
    /**
     * getModeLevel maps each group's native mode onto these levels 1 to 5, defaulting to 1.
     * toModeValue maps a level back to a native value.
     */
    public static final int COOLDOWN_MODE = 2;
    public static final int DRYING_MODE = 3;
    public static final int HEATING_MODE = 4;
    public static final int VENTILATION_MODE = 5;


    /**
     * Null until a status map or setStickType sets it. isPowerOn, getSetTempKey and getModeKey
     * handle null. Methods that switch on it or call equals on it throw NullPointerException when
     * it is null.
     */
    @SerializedName(STICK_TYPE)
    private String stickType;

    /**
     * Written either by Gson under these names or by updateStatus from a status map. Only the
     * mode, temperature and error code raise changed when they differ.
     */
    @SerializedName(THERMOSTAT_MODE)
    private int thermostatMode;
    @SerializedName(THERMOSTAT_SETMODE)
    private int thermostatSetMode;
    @SerializedName(THERMOSTAT_TEMP)
    private float thermostatTemp; // temperature
    @SerializedName(THERMOSTAT_SETTEMP)
    private float thermostatSetTemp; // set temperature
    @SerializedName(ENSTO_ERRORCODE)
    private int enstoErrorCode; // errorCode

    /**
     * Written by Gson or by applyMideaValue. The public setters further down also write several of
     * these without raising changed.
     */
    @SerializedName(MIDEA_TIMER_ON)
    private boolean mideaTimerOn;
    @SerializedName(MIDEA_TIMER_OFF)
    private boolean mideaTimerOff;
    @SerializedName(MIDEA_TIMER_ON_HOUR)
    private boolean mideaTimerOnHour;
    @SerializedName(MIDEA_TIMER_OFF_HOUR)
    private boolean mideaTimerOffHour;
    @SerializedName(MIDEA_TIMER_ON_MIN)
    private int mideaTimerOnMin;
    @SerializedName(MIDEA_TIMER_OFF_MIN)
    private int mideaTimerOffMin;
    @SerializedName(MIDEA_PROTOCOL)
    private int mideaProtocol;
    @SerializedName(MIDEA_INDOOR_TEMP)
    private int mideaIndoorTemp;
    @SerializedName(MIDEA_OUTDOOR_TEMP)
    private int mideaOutdoorTemp;
    @SerializedName(MIDEA_POWER_STATUS)
    private boolean mideaPowerStatus;
    @SerializedName(MIDEA_MODE)
    private int mideaMode;
    @SerializedName(MIDEA_UPDOWNFAN)
    private boolean mideaUpdownFan;
    @SerializedName(MIDEA_LEFTRIGHTFAN)
    private boolean mideaLeftRightFan;
    @SerializedName(MIDEA_CLEANFANTIME)
    private boolean mideaCleanFanTime;
    @SerializedName(MIDEA_FAN_SPEED)
    private int mideaFanSpeed;
    @SerializedName(MIDEA_ECO)
    private boolean mideaEco;
    @SerializedName(MIDEA_EIGHT_HOT)
    private boolean mideaEightHot;
    @SerializedName(MIDEA_DUSFULL)
    private boolean mideaDusFull;
    @SerializedName(MIDEA_ERRINFO)
    private int mideaErrInfo;
    @SerializedName(MIDEA_PTC_ASSIS)
    private boolean mideaPtcAssis;
    @SerializedName(MIDEA_TURBO)
    private boolean mideaTurbo;
    @SerializedName(MIDEA_TEMPERATURE)
    private int mideaSetTemperature;
    @SerializedName(MIDEA_TEMPUNIT)
    private int mideaTempUnit;
    @SerializedName(MIDEA_SLEEP_FUNC)
    private boolean mideaSleepFunc;

    /**
     * Public, unlike the other groups' private fields, so other code can read them without the
     * type-aware getters.
     */
    @SerializedName(HAIER_POWER)
    public boolean haierPowerStatus;
    @SerializedName(HAIER_ROOM_TEMP)
    public int haierRoomTemp;
    @SerializedName(HAIER_SET_TEMP)
    public int haierSetTemp;
    @SerializedName(HAIER_MODE)
    public int haierMode;
    @SerializedName(HAIER_FAN_SPEED)
    public int haierFanSpeed; //high - 0, mid - 1, low - 2, auto - 3

    /**
     * Filled from rusKlimat: keys for both rusklimat versions. isPowerOn reads power, and
     * getSetTemp and getRoomTemp truncate the float temperatures to int.
     */
    @SerializedName(RK_POWER)
    public boolean power;
    @SerializedName(RK_ROOM_TEMP)
    public float rusRoomTemp;
    @SerializedName(RK_SET_TEMP)
    public float rusSetTemp;
    @SerializedName(RK_COMF_TEMP)
    public float comfortTemp;
    @SerializedName(RK_ECO_TEMP)
    public float ecoTemp;
    @SerializedName(RK_ANTIFREEZE_TEMP)
    public float antifreezeTemp;
    @SerializedName(RK_MODE)
    public int rusMode;
    @SerializedName(RK_SET_POWER)
    public int setPower;
    @SerializedName(RK_CURRENT_POWER)
    public int currentPower;
    @SerializedName(RK_TIMER_VALUE)
    public int timerValue;
    @SerializedName(RK_TIMER_ON)
    public boolean timerOn;
    @SerializedName(RK_SENSOR_FAILURE)
    public boolean sensorFailure;
    @SerializedName(RK_CHILD_LOCK)
    public boolean childLock;
    @SerializedName(RK_WINDOW_MODE)
    public boolean windowMode;
    @SerializedName(RK_CALENDAR_ON)
    public boolean calendarOn;
    @SerializedName(RK_DISPLAY_OFF)
    public boolean displayOff;
    @SerializedName(RK_SOUND_OFF)
    public boolean soundOff;
    @SerializedName(RK_BRIGHTNESS)
    public boolean brightness;
    @SerializedName(RK_ERROR_CODE)
    public int rusErrorCode;
    @SerializedName(RK_HEAT_MODE)
    public int heatMode;
    @SerializedName(RK_PRESETS)
    public int[] presets;
    @SerializedName(RK_CUSTOM_PRESETS)
    public int[] customPresets;

    /**
     * Fields for both breezer models. Where the 3s and 4s report the same quantity, one field
     * holds it.
     */
    @SerializedName(BR_ON)
    public boolean breezerOn;
    @SerializedName(B3S_TEMP)
    public int breezerSetTemp;
    @SerializedName(BR_FAN_SPEED)
    public int breezerFanSpeed;
    @SerializedName(BR_MODE)
    public int breezerDamperPos; //breezer 3s: 0 - recirculation, 1 - mixed mode, 2 - inflow; breezer 4s: 0 - inflow, 1 - recirculation
    @SerializedName(B3S_HEATER)
    public boolean breezerHeater;
    @SerializedName(B3S_ERROR)
    public int breezerErrorCode;
    @SerializedName(BR_VERSION)
    public int breezerVersion; //Breezer firmware version
    /**
     * A byte holds only -128 to 127. Double.byteValue truncates the fraction and then wraps, so
     * 21.9 becomes 21 and 200.0 becomes -56.
     */
    @SerializedName(B3S_TEMP_IN)
    public byte breezerTemperIn;
    @SerializedName(B3S_TEMP_OUT1)
    public int breezerTemperOut1;
    @SerializedName(B3S_TEMP_OUT2)
    public int breezerTemperOut2;


    /**
     * The 4s integer heater mode, kept apart from the 3s boolean breezerHeater.
     */
    @SerializedName(B4S_HEATER)
    public int breezerHeaterMode;

    /**
     * These use literal key names instead of constants. updateStatus has no splendor: branch, so
     * only Gson deserialization sets them.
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

    public static final int NO_TEMP = -999;

    /**
     * Applies a partial status map: the base class handles it first, then each key here updates at
     * most one field, or two for B4S_TEMP_OUT. A key that both classes recognise is applied by
     * both. Numeric values are expected as Double and flags as Boolean. A value of another type
     * throws ClassCastException, and a null value throws NullPointerException on unboxing.
     */
    @Override
    public void updateStatus(@NonNull Map<String, Object> statusParameters) {
        super.updateStatus(statusParameters);
        for (String s : statusParameters.keySet()) {
            switch (s){
                // continue moves straight to the next key, skipping the prefix checks, since these
                // six keys need no vendor dispatch.
                case STICK_TYPE:
                    if (!Objects.equals(stickType, statusParameters.get(STICK_TYPE))) changed = true;
                    stickType = (String) statusParameters.get(STICK_TYPE);
                    continue;
                case THERMOSTAT_MODE:
                    // The same Double is cast twice, once to compare and once to store. intValue
                    // truncates, so 2.9 is stored as 2 and compares equal to a stored 2.
                    if (thermostatMode != ((Double) statusParameters.get(THERMOSTAT_MODE)).intValue()) changed = true;
                    thermostatMode = ((Double) statusParameters.get(THERMOSTAT_MODE)).intValue();
                    continue;
                // Updates to the set mode and set temperature never raise changed, unlike the
                // reported mode and temperature.
                case THERMOSTAT_SETMODE:
                    thermostatSetMode = ((Double) statusParameters.get(THERMOSTAT_SETMODE)).intValue();
                    continue;
                case THERMOSTAT_TEMP:
                    if (thermostatTemp != ((Double) statusParameters.get(THERMOSTAT_TEMP)).floatValue()) changed = true;
                    thermostatTemp = ((Double) statusParameters.get(THERMOSTAT_TEMP)).floatValue();
                    continue;
                case THERMOSTAT_SETTEMP:
                    thermostatSetTemp = ((Double) statusParameters.get(THERMOSTAT_SETTEMP)).floatValue();
                    continue;
                case ENSTO_ERRORCODE:
                    if (enstoErrorCode != ((Double) statusParameters.get(ENSTO_ERRORCODE)).intValue()) changed = true;
                    enstoErrorCode = ((Double) statusParameters.get(ENSTO_ERRORCODE)).intValue();
                    continue;
            }
            // Only keys that missed the exact matches reach here. Each key goes to at most one
            // apply method, and keys with no known prefix are left to the base class.
            if (s.startsWith("midea:")) {
                applyMideaValue(s, statusParameters.get(s));
                continue;
            }
            if (s.startsWith("haier:")) {
                applyHaierValue(s, statusParameters.get(s));
                continue;
            }
            if (s.startsWith("rusKlimat:")) {
                applyRusKlimatValue(s, statusParameters.get(s));
                continue;
            }
            if (s.startsWith("breezer:")) {
                applyBreezerValue(s, statusParameters.get(s));
            }
        }
        // Runs once after every key in this map is applied, so it sees the whole update rather
        // than one field at a time.
        super.onStatusUpdated();
    }

    /**
     * Only the set temperature and the temperature unit raise changed. Every other midea: key
     * updates its field silently. Flags are cast straight to boolean, so a non-Boolean value
     * throws.
     */
    private void applyMideaValue(String key, Object value) {
        switch (key) {
            case MIDEA_PROTOCOL:
                mideaProtocol = ((Double) value).intValue();
                break;
            case MIDEA_INDOOR_TEMP:
                mideaIndoorTemp = ((Double) value).intValue();
                break;
            case MIDEA_OUTDOOR_TEMP:
                mideaOutdoorTemp = ((Double) value).intValue();
                break;
            case MIDEA_POWER_STATUS:
                mideaPowerStatus = (boolean) value;
                break;
            case MIDEA_MODE:
                mideaMode = ((Double) value).intValue();
                break;
            case MIDEA_UPDOWNFAN:
                mideaUpdownFan = (boolean) value;
                break;
            case MIDEA_LEFTRIGHTFAN:
                mideaLeftRightFan = (boolean) value;
                break;
            case MIDEA_CLEANFANTIME:
                mideaCleanFanTime = (boolean) value;
                break;
            case MIDEA_FAN_SPEED:
                mideaFanSpeed = ((Double) value).intValue();
                break;
            case MIDEA_ECO:
                mideaEco = (boolean) value;
                break;
            case MIDEA_EIGHT_HOT:
                mideaEightHot = (boolean) value;
                break;
            case MIDEA_DUSFULL:
                mideaDusFull = (boolean) value;
                break;
            case MIDEA_ERRINFO:
                mideaErrInfo = ((Double) value).intValue();
                break;
            case MIDEA_PTC_ASSIS:
                mideaPtcAssis = (boolean) value;
                break;
            case MIDEA_TURBO:
                mideaTurbo = (boolean) value;
                break;
            case MIDEA_TEMPERATURE:
                if (mideaSetTemperature != ((Double) value).intValue()) changed = true;
                mideaSetTemperature = ((Double) value).intValue();
                break;
            case MIDEA_TEMPUNIT:
                if (mideaTempUnit != ((Double) value).intValue()) changed = true;
                mideaTempUnit = ((Double) value).intValue();
                break;
            case MIDEA_SLEEP_FUNC:
                mideaSleepFunc = (boolean) value;
                break;
        }
    }

    /**
     * Only power status and room temperature raise changed. The set temperature, mode and fan
     * speed are stored silently.
     */
    private void applyHaierValue(String key, Object value) {
        switch (key){
            case HAIER_POWER:
                if (haierPowerStatus != (boolean) value) changed = true;
                haierPowerStatus = (boolean) value;
                break;
            case HAIER_ROOM_TEMP:
                if (haierRoomTemp != ((Double) value).intValue()) changed = true;
                haierRoomTemp = ((Double) value).intValue();
                break;
            case HAIER_SET_TEMP:
                haierSetTemp = ((Double) value).intValue();
                break;
            case HAIER_MODE:
                haierMode = ((Double) value).intValue();
                break;
            case HAIER_FAN_SPEED:
                haierFanSpeed = ((Double) value).intValue();
                break;

        }
    }

    /**
     * Power, room temperature, comfort temperature and error code raise changed. The other
     * rusKlimat: values are stored silently.
     */
    private void applyRusKlimatValue(String key, Object value) {
        switch (key){
            case RK_POWER:
                // The value is cast to Boolean and unboxed for the comparison. A stored true and
                // an incoming true compare equal and leave changed as it was.
                if (power != (Boolean) value) changed = true;
                power = (Boolean) value;
                break;
            case RK_ROOM_TEMP:
                if (rusRoomTemp != ((Double) value).floatValue()) changed = true;
                rusRoomTemp = ((Double) value).floatValue();
                break;
            case RK_SET_TEMP:
                rusSetTemp = ((Double) value).floatValue();
                break;
            case RK_COMF_TEMP:
                if (comfortTemp != ((Double) value).floatValue()) changed = true;
                comfortTemp = ((Double) value).floatValue();
                break;
            case RK_ECO_TEMP:
                ecoTemp = ((Double) value).floatValue();
                break;
            case RK_ANTIFREEZE_TEMP:
                antifreezeTemp = ((Double) value).floatValue();
                break;
            case RK_MODE:
                rusMode = ((Double) value).intValue();
                break;
            case RK_SET_POWER:
                setPower = ((Double) value).intValue();
                break;
            case RK_CURRENT_POWER:
                currentPower = ((Double) value).intValue();
                break;
            case RK_TIMER_VALUE:
                timerValue = ((Double) value).intValue();
                break;
            case RK_TIMER_ON:
                timerOn = (boolean) value;
                break;
            case RK_SENSOR_FAILURE:
                sensorFailure = (boolean) value;
                break;
            case RK_CHILD_LOCK:
                childLock = (boolean) value;
                break;
            case RK_WINDOW_MODE:
                windowMode = (boolean) value;
                break;
            case RK_CALENDAR_ON:
                calendarOn = (boolean) value;
                break;
            case RK_DISPLAY_OFF:
                displayOff = (boolean) value;
                break;
            case RK_SOUND_OFF:
                soundOff = (boolean) value;
                break;
            case RK_BRIGHTNESS:
                brightness = (boolean) value;
                break;
            case RK_ERROR_CODE:
                if (rusErrorCode != ((Double) value).intValue()) changed = true;
                rusErrorCode = ((Double) value).intValue();
                break;
            case RK_HEAT_MODE:
                heatMode = ((Double) value).intValue();
                break;
            case RK_PRESETS:
                presets = (int[]) value;
                break;
            case RK_CUSTOM_PRESETS:
                customPresets = (int[]) value;
                break;
        }
    }

    /**
     * Keys for the two breezer models that carry the same quantity are written to one field, so
     * the getters can read it without checking the model.
     */
    private void applyBreezerValue(String key, Object value) {
        switch (key) {
            case BR_ON:
                if (breezerOn != (Boolean) value) changed = true;
                breezerOn = (boolean) value;
                break;
            // Either model's set-temperature key lands in breezerSetTemp without raising changed.
            case B3S_TEMP:
            case B4S_TEMP:
                breezerSetTemp = ((Double) value).intValue();
                break;
            case BR_FAN_SPEED:
                breezerFanSpeed = ((Double) value).intValue();
                break;
            case BR_MODE:
                breezerDamperPos = ((Double) value).intValue();
                break;
            case B3S_HEATER:
                breezerHeater = (boolean) value;
                break;
            case B4S_HEATER:
                breezerHeaterMode = ((Double) value).intValue();
                break;
            // Either model's error key lands in breezerErrorCode, the field hasError reads.
            case B3S_ERROR:
            case B4S_ERROR:
                if (breezerErrorCode != ((Double) value).intValue()) changed = true;
                breezerErrorCode = ((Double) value).intValue();
                break;
            case B3S_TEMP_IN:
                // The comparison uses the narrowed byte. If 21.2 is stored and 21.8 arrives, both
                // become 21 and changed is not raised.
                if (breezerTemperIn != ((Double) value).byteValue()) changed = true;
                breezerTemperIn = ((Double) value).byteValue();
                break;
            case B4S_TEMP_IN:
                if (breezerTemperIn != ((Double) value).byteValue()) changed = true;
                breezerTemperIn = ((Double) value).byteValue();
                break;
            case B3S_TEMP_OUT1:
                if (breezerTemperOut1 != ((Double) value).intValue()) changed = true;
                breezerTemperOut1 = ((Double) value).intValue();
                break;
            case B3S_TEMP_OUT2:
                if (breezerTemperOut2 != ((Double) value).intValue()) changed = true;
                breezerTemperOut2 = ((Double) value).intValue();
                break;
            // Copies one outlet reading into both out fields, so code that reads either field sees
            // it. changed is judged on out1 alone.
            case B4S_TEMP_OUT: //Just temperature
                if (breezerTemperOut1 != ((Double) value).intValue()) changed = true;
                breezerTemperOut1 = ((Double) value).intValue();
                breezerTemperOut2 = ((Double) value).intValue();
                break;
        }
    }

    /**
     * With stickType null or unrecognised, this returns the midea power flag. The cm and midea
     * types also read that flag, the haier type reads haierPowerStatus, both rusklimat types read
     * power, and both breezer types read breezerOn.
     */
    public boolean isPowerOn() {
        if (stickType == null) return mideaPowerStatus;
        switch (stickType) {
            case TYPE_CM:
                return mideaPowerStatus;
            case TYPE_MIDEA:
                return mideaPowerStatus;
            case TYPE_HAIER:
                return haierPowerStatus;
            case TYPE_RUSKLIMAT:
                return power;
            case TYPE_RUSKLIMAT_V2:
                return power;
            case TYPE_BREEZER_3S:
                return breezerOn;
            case TYPE_BREEZER_4S:
                return breezerOn;
        }
        return mideaPowerStatus;
    }

    /**
     * The model check runs first and wins whatever the firmware version. Otherwise firmware 160 or
     * higher gives 11 and 159 gives 10.
     */
    @Override
    public int getIotType() {
        if ("wifi_dongle_1_esp32_v2".equals(getModel())) return 7;
        if (firmwareVersion >= 160)
            return 11;
        return 10;
    }

    /**
     * Names the key a fan-speed command should use: cm gives the midea key, haier gives the haier
     * key, and every other non-null type falls back to the midea key.
     */
    public String getFanSpeedKey() {
        switch (stickType) {
            case TYPE_CM: return MIDEA_FAN_SPEED;
            case TYPE_HAIER: return HAIER_FAN_SPEED;
        }
        return MIDEA_FAN_SPEED;
    }

    /**
     * Turns the stored raw speed into a shared level. For midea, 40, 60 and 80 give 1 to 3, and
     * 102 or any other value gives 4. For haier the order is reversed: 0 gives 3, 1 gives 2, 2
     * gives 1, and anything else gives 4. Other types always give 4.
     */
    public int getFanSpeedLevel() {
        switch (stickType) {
            case TYPE_MIDEA: {
                switch (mideaFanSpeed) {
                    case 40: return 1;
                    case 60: return 2;
                    case 80: return 3;
                    case 102: return 4;
                    default: return 4;
                }
            }
            case TYPE_HAIER: {
                switch (haierFanSpeed) {
                    case 0: return 3;
                    case 1: return 2;
                    case 2: return 1;
                    default: return 4;
                }
            }
        }
        return 4;
    }

    /**
     * Inverse of getFanSpeedLevel for midea and haier. For midea, level 2 gives 60; for haier,
     * level 1 gives 2, and haier level 3 gives 0. Any level with no mapping yields 0.
     */
    public int toFanSpeedValue(int level) {
        switch (stickType) {
            case TYPE_MIDEA: {
                if (level == 1) return 40;
                if (level == 2) return 60;
                if (level == 3) return 80;
                if (level == 4) return 102;
            }
            case TYPE_HAIER: {
                if (level == 1) return 2;
                if (level == 2) return 1;
                if (level == 4) return 3;
            }
        }
        return 0;
    }

    public float getThermostatTemp() {
        return thermostatTemp;
    }

    /**
     * These setters write midea fields directly, whatever stickType is, and do not raise changed.
     */
    public void setEco(boolean eco) {
        this.mideaEco = eco;
    }

    public boolean isEco() {
        return mideaEco;
    }

    public boolean isEightHot() {
        return mideaEightHot;
    }

    public boolean isMideaPowerOn() {
        return mideaPowerStatus;
    }

    /**
     * Takes a raw device value such as 60, not a shared level. For a midea stick, convert a level
     * with toFanSpeedValue first.
     */
    public void setFanSpeed(int fanSpeed) {
        this.mideaFanSpeed = fanSpeed;
    }

    public void setIndoorTemp(int indoorTemp) {
        this.mideaIndoorTemp = indoorTemp;
    }

    public boolean isSleepFunc() {
        return mideaSleepFunc;
    }

    public boolean isTurbo() {
        return mideaTurbo;
    }

    /**
     * Stores into the field that getSetTemp returns for the midea type.
     */
    public void setTemperature(int temperature) {
        this.mideaSetTemperature = temperature;
    }

    public int getMideaMode() {
        return mideaMode;
    }

    public void setMode(int mode) {
        this.mideaMode = mode;
    }

    /**
     * Changing the type switches which fields every getter reads; the stored field values stay as
     * they are.
     */
    public void setStickType(String stickType) {
        this.stickType = stickType;
    }

    public String getStickType() {
        return stickType;
    }

    /**
     * Returns the set temperature of the active group. Rusklimat floats are truncated toward zero,
     * so 22.8 becomes 22. The none type, cm and any unlisted type read thermostatSetTemp.
     */
    public int getSetTemp() {
        switch (stickType){
            case TYPE_MIDEA:
                return mideaSetTemperature;
            case TYPE_HAIER:
                return haierSetTemp;
            case TYPE_RUSKLIMAT:
                return (int) rusSetTemp;
            case TYPE_RUSKLIMAT_V2:
                return (int) rusSetTemp;
            case TYPE_NONE:
                return (int) thermostatSetTemp;
        }
        return (int) thermostatSetTemp;
    }

    /**
     * Same selection as getSetTemp, using the room-temperature fields. Midea reads the indoor
     * temperature and the thermostat reads thermostatTemp; float readings are truncated to int.
     */
    public int getRoomTemp() {
        switch (stickType){
            case TYPE_MIDEA:
                return mideaIndoorTemp;
            case TYPE_HAIER:
                return haierRoomTemp;
            case TYPE_RUSKLIMAT:
                return (int) rusRoomTemp;
            case TYPE_RUSKLIMAT_V2:
                return (int) rusRoomTemp;
            case TYPE_NONE:
                return (int) thermostatTemp;
        }
        return (int) thermostatTemp;
    }

    /**
     * Checks only the breezer error code, true for codes 1 to 15. Zero, negative codes and 16 or
     * above give false.
     */
    public boolean hasError() {
        return breezerErrorCode > 0 && breezerErrorCode < 16;
    }



    /**
     * Matches rusMode against the version 1 codes 1 to 3. Any other value yields the auto string.
     */
    public @StringRes int getHeatModeStringRes() {
        switch (rusMode) {
            case RK_V1_MODE_COMFORT: return R.string.convector_button_mode_comfort;
            case RK_V1_MODE_ECO: return R.string.convector_button_option_eco;
            case RK_V1_MODE_ANTIFREEZE: return R.string.convector_button_mode_antifreeze2;
        }
        return R.string.convector_button_option_auto;
    }

    /**
     * The midea type is not listed but still gets MIDEA_POWER_STATUS through the fallback. Both
     * rusklimat versions share RK_POWER, and both breezer models share BR_ON.
     */
    public String getPowerKey() {
        switch (stickType) {
            case TYPE_CM: return MIDEA_POWER_STATUS;
            case TYPE_HAIER: return HAIER_POWER;
            case TYPE_RUSKLIMAT: return RK_POWER;
            case TYPE_RUSKLIMAT_V2: return RK_POWER;
            case TYPE_BREEZER_3S: return BR_ON;
            case TYPE_BREEZER_4S: return BR_ON;
        }
        return MIDEA_POWER_STATUS;
    }

    /**
     * Uses equals on the constant, so a null stickType falls back to the midea key instead of
     * throwing.
     */
    public String getSetTempKey() {
        if (TYPE_MIDEA.equals(stickType)) return MIDEA_TEMPERATURE;
        if (TYPE_HAIER.equals(stickType)) return HAIER_SET_TEMP;
        return MIDEA_TEMPERATURE;
    }

    /**
     * Midea codes 2 to 5 already equal the shared levels; anything else becomes 1. Haier codes are
     * reordered: 1 gives 2 (cool), 2 gives 4 (heat), 3 gives 5 (ventilation), 4 gives 3 (dry), and
     * others give 1.
     */
    public int getModeLevel() {
        switch (stickType) {
            case TYPE_MIDEA: {
                switch (mideaMode) {
                    case 2: return 2;
                    case 3: return 3;
                    case 4: return 4;
                    case 5: return 5;
                    default: return 1;
                }
            }
            case TYPE_HAIER: {
                switch (haierMode) {
                    case 1: return 2;
                    case 2: return 4;
                    case 3: return 5;
                    case 4: return 3;
                    default: return 1;
                }
            }
        }
        return 1;
    }

    /**
     * Reverses getModeLevel, so a haier mode of 2 gives level 4 here, which maps back to 2. Haier
     * has no branch for level 1, so it returns 0, as does any level or type without a mapping.
     */
    public int toModeValue(int level) {
        switch (stickType) {
            case TYPE_MIDEA: {
                switch (level) {
                    case 1: return 1;
                    case 2: return 2; //cool
                    case 3: return 3; //dry
                    case 4: return 4; //hot
                    case 5: return 5; //fan
                    default: return 0;
                }
            }
            case TYPE_HAIER: {
                switch (level) {
                    case 2: return 1; //cool
                    case 3: return 4; //dry
                    case 4: return 2; //hot
                    case 5: return 3; //fan
                    default: return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Damper codes mean different things per model. On the 4s, 0 is inflow and 1 is recirculation.
     * On every other type, 0 is recirculation, 1 is mixed and 2 is inflow. Any other code gives
     * the auto string.
     */
    public @StringRes int getDamperStringRes() {
        if (stickType.equals(TYPE_BREEZER_4S))
            switch (breezerDamperPos) {
                case 0: return R.string.inflow;
                case 1: return R.string.recirculation;
                default: return R.string.ac_button_mode_auto;

            }

        switch (breezerDamperPos) {
            case 0: return R.string.recirculation;
            case 1: return R.string.mixed_mode;
            case 2: return R.string.inflow;
            default: return R.string.ac_button_mode_auto;
        }
    }

    /**
     * Formats breezerVersion as at least four lowercase hex digits, so 258 gives 0102. Types other
     * than the two breezer models give an empty string.
     */
    public String getVersionHex() {
        switch (stickType) {
            case TYPE_MIDEA: return "";
            case TYPE_BREEZER_3S: return String.format("%04x", breezerVersion);
            case TYPE_BREEZER_4S: return String.format("%04x", breezerVersion);
        }
        return "";
    }

    /**
     * Returns a fixed constant per type: 17 for midea, 16 for haier, and 0 for every other
     * non-null type.
     */
    public float getTempStep() {
        switch (stickType) {
            case TYPE_MIDEA: return 17f;
            case TYPE_HAIER: return 16f;
        }
        return 0f;
    }

    /**
     * Same native-mode mapping as getModeLevel, returning the matching string resource. Unknown
     * codes and unlisted types give the auto string.
     */
    public int getModeStringRes() {
        switch (stickType) {
            case TYPE_MIDEA: {
                switch (mideaMode) {
                    case 1: return R.string.ac_button_mode_auto;
                    case 2: return R.string.ac_button_mode_cool;
                    case 3: return R.string.ac_button_mode_dry;
                    case 4: return R.string.ac_button_mode_heat;
                    case 5: return R.string.ac_button_mode_fan;
                    default: return R.string.ac_button_mode_auto;
                }
            }
            case TYPE_HAIER: {
                switch (haierMode) {
                    case 1: return R.string.ac_button_mode_cool;
                    case 2: return R.string.ac_button_mode_heat;
                    case 3: return R.string.ac_button_mode_fan;
                    case 4: return R.string.ac_button_mode_dry;
                    default: return R.string.ac_button_mode_auto;
                }
            }
        }
        return R.string.ac_button_mode_auto;
    }

    /**
     * Like getSetTempKey, this tolerates a null stickType and returns the midea key for any type
     * other than haier.
     */
    public String getModeKey() {
        if (TYPE_MIDEA.equals(stickType)) return MIDEA_MODE;
        if (TYPE_HAIER.equals(stickType)) return HAIER_MODE;
        return MIDEA_MODE;
    }
}
