/*
 * Wraps an array of ControllerInfo, keeping and returning the caller's array reference as is,
 * without copying.
 */
package com.valsavo.libnetjv.wrapers;

public class UnknownControllerList {
    private ControllerInfo[] list;

    public UnknownControllerList(ControllerInfo[] list) {
        this.list = list;
    }

    public ControllerInfo[] getList() {
        return list;
    }

    public void setList(ControllerInfo[] list) {
        this.list = list;
    }
}
