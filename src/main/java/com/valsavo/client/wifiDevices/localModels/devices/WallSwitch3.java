/*
 * Adds to WallSwitch2 one relay flag keyed relay:on[2], refreshed by updateCurrentState and read
 * through isPowerRelay3.
 */
package com.valsavo.client.wifiDevices.localModels.devices;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class WallSwitch3 extends WallSwitch2  implements IRelay3 {
    @SerializedName(RELAY_ON2)
    private boolean powerRelay2;

    @Override
    public void updateCurrentState(Map<String, Object> state) {
        // The parent update runs first. The flag keeps its old value when the key is absent, and a
        // non-Boolean value throws ClassCastException.
        super.updateCurrentState(state);
        for (String key : state.keySet()) {
            Object value = state.get(key);
            switch (key) {
                case RELAY_ON2:
                    powerRelay2 = (Boolean) value;
                    break;
            }
        }
    }

    @Override
    public boolean isPowerRelay3() {
        return powerRelay2;
    }
}
