// Stand-in for the baresip library's Call class (libbaresip_shared is not available): a call held in memory, listed in SipService.calls.
package com.valsavo.android.voip.baresip;

import java.util.ArrayList;

public class Call {
    public final long callp;
    public final UserAgent ua;
    public final String peerUri;
    public final String dir;
    public String status;
    public boolean held;
    public boolean onhold;
    public boolean established;
    public boolean rejected;
    public String zid = "";
    public String referTo = "";
    public Call newCall;
    public Call onHoldCall;
    private int audioDirection = 3;
    private int videoDirection;

    public Call(long callp, UserAgent ua, String peerUri, String dir, String status) {
        this.callp = callp;
        this.ua = ua;
        this.peerUri = peerUri;
        this.dir = dir;
        this.status = status;
    }

    /**
     * A copy of SipService.calls, so callers may remove calls while looping over it.
     */
    public static ArrayList<Call> calls() {
        synchronized (SipService.Companion.getCalls()) {
            return new ArrayList<>(SipService.Companion.getCalls());
        }
    }

    public static Call ofCallp(long callp) {
        for (Call call : calls()) {
            if (call.callp == callp) return call;
        }
        return null;
    }

    public void add() {
        ArrayList<Call> all = SipService.Companion.getCalls();
        synchronized (all) {
            if (!all.contains(this)) all.add(this);
        }
    }

    public void remove() {
        ArrayList<Call> all = SipService.Companion.getCalls();
        synchronized (all) {
            all.remove(this);
        }
    }

    public void destroy() {
        Api.call_destroy(callp);
    }

    /**
     * Directions: 0 inactive, 1 send only, 2 receive only, 3 send and receive. Returns 0.
     */
    public int setMediaDirection(int audioDirection, int videoDirection) {
        this.audioDirection = audioDirection;
        this.videoDirection = videoDirection;
        return 0;
    }

    public boolean connect(String uri) {
        return Api.call_connect(callp, uri) == 0;
    }

    /**
     * There is no media stream to carry the digit; it is only logged.
     */
    public void sendDigit(char digit) {
        android.util.Log.d("_BaresipApi", "call " + callp + " DTMF '" + digit + "'");
    }

    /**
     * No video stream exists without the native media engine.
     */
    public boolean hasVideo() {
        return false;
    }

    public void stopVideoDisplay() {
    }

    public boolean isEstablished() {
        return established;
    }

    /**
     * Empty: there are no RTP statistics without the native media engine.
     */
    public String stats(String stream) {
        return "";
    }

    public int nativeCurrentPackets(String stream) {
        return 0;
    }

    public int nativeCurrentLossPackets(String stream) {
        return 0;
    }

    public int nativeCurrentJitter(String stream) {
        return 0;
    }

    public double nativeCurrentRtt(String stream) {
        return 0.0;
    }
}
