// Stand-in for the Fenrofen camera SDK listener com.fenrofen.sdk.listener.FenrofenDeviceVideoStopListener: told when a stream closes; no stream ever opens here.
package com.fenrofen.sdk.listener;

public interface FenrofenDeviceVideoStopListener {
    void onVideoClosed(int errorCode);
}
