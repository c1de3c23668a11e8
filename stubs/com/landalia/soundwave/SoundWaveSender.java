// Stand-in for the soundwave SDK (vendor, not on any registry): nothing is played, so no device answers.
package com.landalia.soundwave;

import android.content.Context;

/**
 * One shared instance stores what the chained setters pass; send stores the callback without
 * invoking it.
 */
public class SoundWaveSender {
    private static final SoundWaveSender INSTANCE = new SoundWaveSender();

    private Context context;
    private String ssid;
    private String password;
    private int port;
    private ResultCallback callback;

    private SoundWaveSender() {
    }

    public static SoundWaveSender getInstance() {
        return INSTANCE;
    }

    public SoundWaveSender with(Context context) {
        this.context = context;
        return this;
    }

    public SoundWaveSender setWifiSet(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
        return this;
    }

    public SoundWaveSender setPort(int port) {
        this.port = port;
        return this;
    }

    public void send(ResultCallback callback) {
        this.callback = callback;
    }

    public void stopSend() {
        callback = null;
    }
}
