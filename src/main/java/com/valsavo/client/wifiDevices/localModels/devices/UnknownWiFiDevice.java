/*
 * Fallback model for unrecognised device types. It treats one state key as the on/off flag; that
 * key is power by default and can be changed through the state or setOnCmd.
 */
package com.valsavo.client.wifiDevices.localModels.devices;

import java.util.Map;

public class UnknownWiFiDevice extends WifiDevice {
    public static final String ON_CMD = "unknown_wifi_device:onCmd";
    protected String onCmd = "power";
    protected boolean isOn;

    public void setOnCmd(String newCmd){
        onCmd = newCmd;
        if(currentState != null && currentState.containsKey(onCmd)) {
            isOn = (boolean) currentState.get(onCmd);
        }
    }

    public String getOnCmd() {
        return onCmd;
    }

    public void updateOnState(){
        if(currentState != null && currentState.containsKey(onCmd)) {
            isOn = (boolean) currentState.get(onCmd);
        }
    }

    @Override
    public void updateCurrentState(Map<String, Object> state) {
        // isOn is read with the key in use before this update. A new ON_CMD value in the same map
        // takes effect only on a later update, setOnCmd or updateOnState.
        super.updateCurrentState(state);
        if(state.containsKey(onCmd)) {
            isOn = (boolean) state.get(onCmd);
        }
        if(state.containsKey(ON_CMD)) {
            onCmd = (String) state.get(ON_CMD);
        }
    }

    public boolean isOn() {
        return isOn;
    }

    @Override
    public int getRFversion() {
        return getDevFeatures() != null && getDevFeatures().contains("rf(100)")? 11: 0;
    }
}
