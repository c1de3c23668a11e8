// Stand-in for the Fenrofen camera SDK listener com.fenrofen.sdk.listener.FenrofenDeviceVideoSeekListener: told when a playback seek lands; no playback runs here.
package com.fenrofen.sdk.listener;

public interface FenrofenDeviceVideoSeekListener {
    void onVideoSeek();
}
