/*
 * Models a multi-relay strip on top of WifiRele. Besides the base relay state, it tracks relays
 * keyed relay:on[2] and relay:on[3] and a button press action. Timer slots 10-29 are read straight
 * from the shared state map, and other slots go to WifiRele.
 */
package com.valsavo.client.wifiDevices.localModels.devices;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class PowerStrip extends WifiRele implements IRelay4 {
    public static final String PRESS_ACTION = "button:pressAction";

    @SerializedName(RELAY_ON2)
    private boolean powerRelay2;

    @SerializedName(RELAY_ON3)
    private boolean powerRelay3;

    @SerializedName(PRESS_ACTION)
    public int pressAction;

    @Override
    public void updateCurrentState(Map<String, Object> state) {
        // The base update runs first, so the inherited state is refreshed before the extra keys
        // are read. Keys absent from this update keep their old values.
        super.updateCurrentState(state);
        for (String key : state.keySet()) {
            Object value = state.get(key);
            switch (key) {
                case RELAY_ON2:
                    powerRelay2 = (Boolean) value;
                    break;
                case RELAY_ON3:
                    powerRelay3 = (Boolean) value;
                    break;
                case PRESS_ACTION:
                    // The value must be a Double or a ClassCastException follows; the cast to int
                    // truncates, so 2.0 gives 2.
                    pressAction = (int) (double) ((Double) value);
                    break;
            }
        }
    }

    @Override
    public boolean isPowerRelay3() {
        // Relay 3 is the value read from the relay:on[2] key.
        return powerRelay2;
    }

    @Override
    public boolean isPowerRelay4() {
        return powerRelay3;
    }

    @Override
    public int getTmrOn(int index) {
        // Slots 10 through 29 are looked up as tmr:on[index]. A missing entry gives -1, which
        // Timer.isEmpty treats as empty.
        if(index >= 10 && index < 30){
            Object res = currentState.get(String.format("tmr:on[%d]", index));
            return res == null? -1: (int) (double) ((Double) res);

        }
        return super.getTmrOn(index);
    }

    @Override
    public int getTmrOff(int index) {
        if(index >= 10 && index < 30){
            Object res = currentState.get(String.format("tmr:off[%d]", index));
            return res == null? -1: (int) (double) ((Double) res);
        }
        return super.getTmrOff(index);
    }
}
