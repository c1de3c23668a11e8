// Stand-in for udpsenderlib (not on any registry): one UDP answer from a device.
package com.hdl.udpsenderlib;

public class UDPResult {
    private final String ip;
    private final byte[] resultData;

    public UDPResult(String ip, byte[] resultData) {
        this.ip = ip;
        this.resultData = resultData;
    }

    public String getIp() {
        return ip;
    }

    public byte[] getResultData() {
        return resultData;
    }
}
