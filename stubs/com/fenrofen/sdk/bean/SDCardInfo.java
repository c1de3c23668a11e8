// Stand-in for the Fenrofen camera SDK bean com.fenrofen.sdk.bean.SDCardInfo: a camera's memory card state.
package com.fenrofen.sdk.bean;

public class SDCardInfo {

    private int sdStatus;
    private int sdCapacity;
    private int sdRemainingCapacity;

    public int getSdStatus() {
        return sdStatus;
    }

    public void setSdStatus(int sdStatus) {
        this.sdStatus = sdStatus;
    }

    public int getSdCapacity() {
        return sdCapacity;
    }

    public void setSdCapacity(int sdCapacity) {
        this.sdCapacity = sdCapacity;
    }

    public int getSdRemainingCapacity() {
        return sdRemainingCapacity;
    }

    public void setSdRemainingCapacity(int sdRemainingCapacity) {
        this.sdRemainingCapacity = sdRemainingCapacity;
    }
}
