// Stand-in for the Fenrofen player logger com.dormelin.ppsplayer.fenrofenLog: writes to Android's log.
package com.dormelin.ppsplayer;

import android.util.Log;

public class fenrofenLog {

    private static fenrofenLog instance;

    public static synchronized fenrofenLog getInstance() {
        if (instance == null) {
            instance = new fenrofenLog();
        }
        return instance;
    }

    /** level 1 is information, 3 is an error. */
    public void print(int level, String tag, String message) {
        if (level >= 3) {
            Log.e(tag, message);
        } else {
            Log.i(tag, message);
        }
    }
}
