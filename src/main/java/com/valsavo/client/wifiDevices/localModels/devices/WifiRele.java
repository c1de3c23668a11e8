/*
 * Extends the base device state with relay data: two switch states, switch mode, power metering
 * and calibration readings, protection limits and statuses, indicator levels, the advanced value
 * and roller position. Its updateCurrentState lets the base class merge the update first and then
 * sets these fields from their keys, unboxing numbers from Double and narrowing them to float or
 * int. getRFversion picks a value from deviceType and the firmware version parsed by the base
 * class.
 */
package com.valsavo.client.wifiDevices.localModels.devices;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class WifiRele extends WifiDevice {

    public static final String RELE_ON = "relay:on[0]";
    public static final String RELE_ON1 = "relay:on[1]";
    public static final String RELE_SWMODE = "relay:swMode";
    /**
     * Format template for per-channel switch mode keys, so String.format(RELE_SWMODE_I, 1) gives
     * relay:swMode[1]; updateCurrentState here reads only the unindexed relay:swMode.
     */
    public static final String RELE_SWMODE_I = "relay:swMode[%d]";

    public static final String OUTLET_VRMS = "pwr:Vrms";
    public static final String OUTLET_IRMS = "pwr:Irms";
    public static final String OUTLET_PACT = "pwr:Pact";
    public static final String RELE_VCAL = "pwr:Vcal";
    public static final String RELE_ICAL = "pwr:Ical";
    public static final String RELE_PAPP = "pwr:Papp";

    public static final String RELAY_MAX_I = "protect:power:maxI";
    public static final String RELAY_MAX_T = "protect:temper:maxT";
    public static final String BRIGHTN_IN_OFF = "rgb:level[0]";
    public static final String BRIGHTN_IN_ON = "rgb:level[1]";
    public static final String PROTECT_POWER_STATUS = "protect:power:status";
    public static final String PROTECT_T_STATUS = "protect:temper:status";
    public static final String RESTORE_POWER = "relay:state:restore";
    public static final String RELAY_DC = "pwr:dc";

    public static final String ADVANCED = "relay:advanced";
    /**
     * Only ROLLER_POS is read back in updateCurrentState; ROLLER_SET_POS has no field here.
     */
    public static final String ROLLER_SET_POS = "relay:roller:setPosit";
    public static final String ROLLER_POS = "relay:roller:getPosit";

    @SerializedName(value = RELE_ON)
    private boolean powerRelay; // first relay switch state
    @SerializedName(value = RELE_ON1)
    private boolean powerRelay1; // second relay switch state
    @SerializedName(value = RESTORE_POWER)
    public boolean restorePower;
    @SerializedName(value = RELAY_DC)
    public boolean dc;

    @SerializedName(value = RELE_SWMODE)
    private int switchMode;
    @SerializedName(value = OUTLET_VRMS)
    private float Vrms;
    @SerializedName(value = OUTLET_IRMS)
    private float Irms;
    @SerializedName(value = OUTLET_PACT)
    private float Pact;
    @SerializedName(value = RELE_VCAL)
    private float Vcal;
    @SerializedName(value = RELE_ICAL)
    private float Ical;
    @SerializedName(value = RELE_PAPP)
    private float Papp;

    // max permitted current & max permitted temp - base parameters for protection
    @SerializedName(value = RELAY_MAX_I)
    public float maxI;
    @SerializedName(value = RELAY_MAX_T)
    public float maxT;

    // Brightness levels in off and on state
    @SerializedName(value = BRIGHTN_IN_OFF)
    private int rgbLvlOff;
    @SerializedName(value = BRIGHTN_IN_ON)
    private int rgbLvlOn;

    @SerializedName(value = ADVANCED)
    public int advanced;
    @SerializedName(value = ROLLER_POS)
    public int rollerPos;
    // protection by power and temperature
    @SerializedName(value = PROTECT_POWER_STATUS)
    public int protectPowerStatus;
    @SerializedName(value = PROTECT_T_STATUS)
    public int protectTStatus;

    @Override
    public void updateCurrentState(Map<String, Object> updateState) {
        // Relay keys fall through the base default branch, which acts only on timer keys, so each
        // key is handled by one class only.
        super.updateCurrentState(updateState);

        for (String key : updateState.keySet()) {
            Object value = updateState.get(key);
            switch (key) {
                case RELE_ON:
                    this.powerRelay = (boolean) value;
                    break;
                case RELE_ON1:
                    this.powerRelay1 = (boolean) value;
                    break;
                case RESTORE_POWER:
                    this.restorePower = (boolean) value;
                    break;
                case RELAY_DC:
                    this.dc = (boolean) value;
                    break;
                case RELE_SWMODE:
                    this.switchMode = (int) (double) value;
                    break;
                case OUTLET_VRMS:
                    // Narrowing from double to float can drop precision in these readings.
                    this.Vrms = (float) (double) value;
                    break;
                case OUTLET_IRMS:
                    this.Irms = (float) (double) value;
                    break;
                case OUTLET_PACT:
                    this.Pact = (float) (double) value;
                    break;
                case RELE_PAPP:
                    this.Papp = (float) (double) value;
                    break;
                case RELE_VCAL:
                    this.Vcal = (float) (double) value;
                    break;
                case RELE_ICAL:
                    this.Ical = (float) (double) value;
                    break;
                case RELAY_MAX_I:
                    this.maxI = (float) (double) value;
                    break;
                case RELAY_MAX_T:
                    this.maxT = (float) (double) value;
                    break;
                case BRIGHTN_IN_OFF:
                    this.rgbLvlOff = (int)(double) value;
                    break;
                case BRIGHTN_IN_ON:
                    this.rgbLvlOn = (int) (double) value;
                    break;
                case ADVANCED:
                    this.advanced = (int) (double) value ;
                    break;
                case ROLLER_POS:
                    this.rollerPos = (int) (double) value;
                    break;
                case PROTECT_POWER_STATUS:
                    this.protectPowerStatus = (int) (double) value;
                    break;
                case PROTECT_T_STATUS:
                    this.protectTStatus = (int) (double) value;
                    break;
            }
        }
    }

    @Override
    public int getRFversion() {
        // Checks run in order: the rps prefix, the two exact relay types, then the wallswitch
        // prefix, else 11. For wifi_relay_1_v3 at version 137 the result is 10 and at 138 it is
        // 11; version stays 0 until dev:version is parsed, which gives 10 for the versioned types.
        if (deviceType != null && deviceType.startsWith("wifi_rps_1"))
            return version >= 158 ? 11 : 10;

        if ("wifi_relay_1_v3".equals(getDeviceType()))
            return version >= 138 ? 11 : 10;

        if ("wifi_relay_2_v2".equals(getDeviceType()))
            return version >= 134 ? 11 : 10;

        // Any type starting with wifi_wallswitch gets 0, the same as the base class.
        if (deviceType != null && deviceType.startsWith("wifi_wallswitch"))
            return 0;

        return 11;
    }

    // power sw 1
    public boolean isPowerRelay() {
        return powerRelay;
    }

    // power sw 2
    public boolean isPowerRelay2() {
        return powerRelay1;
    }

    public int getSwitchMode() {
        return switchMode;
    }

    public float getVrms() {
        return Vrms;
    }

    public float getIrms() {
        return Irms;
    }

    public float getPact() {
        return Pact;
    }

    public float getIcal() {
        return Ical;
    }

    /**
     * The only setter here; the other readings change only through updates or deserialization.
     */
    public void setIcal(float ical) {
        this.Ical = ical;
    }

    public float getPapp() {
        return Papp;
    }

    public float getVcal() { return Vcal; }

    public int getRgbLvlOff() {
        return rgbLvlOff;
    }

    public int getRgbLvlOn() {
        return rgbLvlOn;
    }

}
