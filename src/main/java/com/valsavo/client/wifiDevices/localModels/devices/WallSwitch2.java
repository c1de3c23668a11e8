/*
 * WifiRele variant that reads timer slots 10-14 directly from the state map and delegates other
 * slots.
 */
package com.valsavo.client.wifiDevices.localModels.devices;

public class WallSwitch2 extends WifiRele{

    @Override
    public int getTmrOn(int index) {
        // A missing slot yields -1, the empty-timer marker.
        if(index >= 10 && index < 15){
            Object res = currentState.get(String.format("tmr:on[%d]", index));
            return res == null? -1: (int) (double) ((Double) res);

        }
        return super.getTmrOn(index);
    }

    @Override
    public int getTmrOff(int index) {
        if(index >= 10 && index < 15){
            Object res = currentState.get(String.format("tmr:off[%d]", index));
            return res == null? -1: (int) (double) ((Double) res);
        }
        return super.getTmrOff(index);
    }
}
