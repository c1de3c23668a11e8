/*
 * Holds the state of a white table lamp as Gson maps it from a device payload whose keys carry
 * prefixes such as "lamp:", "battery:" and "cloud:". Each prefixed key fills one private field,
 * and the getters and setters read and write those fields. The commands map is created empty, and
 * callers change it through the reference that getCommands returns.
 */
package com.valsavo.client.wifiDevices.localModels.devices;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class WifiWhiteTableLamp extends WifiDevice {

    /**
     * The "lamp:mode" value is read as a boolean, so the payload must carry true or false under
     * this key.
     */
    @SerializedName("lamp:mode")
    private boolean typeOfLight;
    @SerializedName("lamp:on[0]")
    private boolean powerOn;
    @SerializedName("lamp:brightness")
    private int brightness;
    @SerializedName("lamp:timer")
    private int timer;
    @SerializedName("lamp:timerValue")
    private int timerValue;
    @SerializedName("battery:U")
    private float voltage;
    @SerializedName("battery:charge")
    private int battaryLvl;
    @SerializedName("cloud:server")
    private String deviceServer;

    /**
     * Without a SerializedName annotation or the transient modifier, Gson handles this field under
     * its own name, "commands".
     */
    private Map<String, String> commands = new HashMap<>();

    public boolean isTypeOfLight() {
        return typeOfLight;
    }

    public void setTypeOfLight(boolean typeOfLight) {
        this.typeOfLight = typeOfLight;
    }

    public boolean isPowerOn() {
        return powerOn;
    }

    public void setPowerOn(boolean powerOn) {
        this.powerOn = powerOn;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getTimer() {
        return timer;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    public int getTimerValue() {
        return timerValue;
    }

    public void setTimerValue(int timerValue) {
        this.timerValue = timerValue;
    }

    public float getVoltage() {
        return voltage;
    }

    public void setVoltage(float voltage) {
        this.voltage = voltage;
    }

    public int getBattaryLvl() {
        return battaryLvl;
    }

    public void setBattaryLvl(int battaryLvl) {
        this.battaryLvl = battaryLvl;
    }

    /**
     * Returns the live map, so changes a caller makes are kept by this lamp.
     */
    public Map<String, String> getCommands() {
        return commands;
    }

}
