/*
 * Wraps an array of KnownControllerInfo, storing and returning the caller's array reference itself
 * rather than a copy.
 */
package com.valsavo.libnetjv.wrapers;

public class KnownControllerList {
    private KnownControllerInfo[] list;

    public KnownControllerList(KnownControllerInfo[] list){
        this.list = list;
    }

    public KnownControllerInfo[] getList(){
        return list;
    }

    public void setList(KnownControllerInfo[] list){
        this.list = list;
    }
}
