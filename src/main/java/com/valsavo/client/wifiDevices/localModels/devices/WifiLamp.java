/*
 * Adds lamp fields on top of the base device state: power, overall brightness, per-channel R, G, B
 * and W levels and the scenario name and run flag. Its updateCurrentState lets the base class
 * merge and dispatch the update first, then makes a second pass over the same keys for the lamp
 * ones, which the base switch ignores.
 */
package com.valsavo.client.wifiDevices.localModels.devices;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class WifiLamp extends WifiDevice {
    /**
     * Every lamp key here addresses channel index 0.
     */
    public static final String POWER = "lamp:on[0]";
    public static final String SCENARIO = "scenarios:name";
    public static final String SCENARIO_RUN = "scenarios:run";
    public static final String BRIGHTNESS = "lamp:brightness[0]";

    public static final String BRIGHTNESS_R = "lamp:R[0]";
    public static final String BRIGHTNESS_G = "lamp:G[0]";
    public static final String BRIGHTNESS_B = "lamp:B[0]";
    public static final String BRIGHTNESS_W = "lamp:W[0]";

    // Lamp scenario
    public static final String SCENA_SUN = "sun";
    public static final String SCENA_SKY = "sky";
    public static final String SCENA_DISCO = "disco";
    public static final String SCENA_FOREST = "forest";
    public static final String SCENA_ROMANTIC = "romantic";
    public static final String SCENA_SNOW = "snow";
    public static final String SCENA_RGB_SMOOTH = "rgb_smooth";
    public static final String SCENA_RGB_STEP = "rgb_step";


    @SerializedName(value = POWER)
    public boolean powerLamp;

    @SerializedName(value = BRIGHTNESS)
    public int brightness;

    /**
     * Holds the raw scenarios:name string as received, which may be one of the SCENA_ constants or
     * any other name.
     */
    @SerializedName(value = SCENARIO)
    public String scenario;

    @SerializedName(value = SCENARIO_RUN)
    public boolean scenario_run;

    @SerializedName(value = BRIGHTNESS_R)
    public int brightnessR;

    @SerializedName(value = BRIGHTNESS_G)
    public int brightnessG;

    @SerializedName(value = BRIGHTNESS_B)
    public int brightnessB;

    @SerializedName(value = BRIGHTNESS_W)
    public int brightnessW;


    @Override
    public void updateCurrentState(Map<String, Object> updateState) {
        // Must run first so currentState and the base fields are updated before lamp fields;
        // numeric lamp values are expected boxed as Double, as in the base class.
        super.updateCurrentState(updateState);
        Object value;
        for (String key : updateState.keySet()) {
            value = updateState.get(key);
            switch (key) {
                case POWER:
                    this.powerLamp = (boolean) value;
                    break;
                case BRIGHTNESS:
                    this.brightness = (int) (double) value;
                    break;
                case SCENARIO:
                    this.scenario = (String)value;
                    break;
                case SCENARIO_RUN:
                    this.scenario_run = (boolean)value;
                    break;
                case BRIGHTNESS_R:
                    this.brightnessR = (int) (double) value;
                    break;
                case BRIGHTNESS_G:
                    this.brightnessG = (int) (double) value;
                    break;
                case BRIGHTNESS_B:
                    this.brightnessB = (int) (double) value;
                    break;
                case BRIGHTNESS_W:
                    this.brightnessW = (int) (double) value;
                    break;
            }
        }

    }

    @Override
    public int getRFversion() {
        // Lamps report 11 whatever their type or firmware version.
        return 11;
    }
}
