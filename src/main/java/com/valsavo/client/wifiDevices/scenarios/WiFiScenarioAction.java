package com.valsavo.client.wifiDevices.scenarios;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An action of a Wi-Fi scenario: type ("switch", "alarm", ...), target device, action name and the
 * optional relay channel.
 */
public class WiFiScenarioAction {

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("device")
    @Expose
    private String device;

    @SerializedName("action")
    @Expose
    private String action;

    @SerializedName("channel")
    @Expose
    private Integer channel;

    public WiFiScenarioAction(String type, String device, String action) {
        this.type = type;
        this.device = device;
        this.action = action;
    }

    public String getType() {
        return type;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getAction() {
        return action;
    }

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    /**
     * The relay channel index; an action without a channel is on channel 0.
     */
    public int relayI() {
        return channel == null ? 0 : channel;
    }
}
