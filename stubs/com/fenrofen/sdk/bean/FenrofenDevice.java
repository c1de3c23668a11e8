// Stand-in for the Fenrofen camera SDK bean com.fenrofen.sdk.bean.FenrofenDevice: the account's device list; the stand-in cloud returns the cameras a test put in the account.
package com.fenrofen.sdk.bean;

import java.util.ArrayList;

public class FenrofenDevice {

    private ArrayList<CameraInfo> allList = new ArrayList<>();

    public ArrayList<CameraInfo> getAllList() {
        return allList;
    }

    public void setAllList(ArrayList<CameraInfo> allList) {
        this.allList = allList;
    }
}
