// Stand-in for the Fenrofen camera SDK bean com.fenrofen.sdk.bean.SDCardInfo: a camera's memory card state.
package com.fenrofen.sdk.bean;

public class SDCardInfo {

    private int sdStatus;
    private String sdCapacity;
    private String sdRemainingCapacity;

    public int getSdStatus() {
        return sdStatus;
    }

    public void setSdStatus(int sdStatus) {
        this.sdStatus = sdStatus;
    }

    public String getSdCapacity() {
        return sdCapacity;
    }

    public void setSdCapacity(String sdCapacity) {
        this.sdCapacity = sdCapacity;
    }

    public String getSdRemainingCapacity() {
        return sdRemainingCapacity;
    }

    public void setSdRemainingCapacity(String sdRemainingCapacity) {
        this.sdRemainingCapacity = sdRemainingCapacity;
    }
}
