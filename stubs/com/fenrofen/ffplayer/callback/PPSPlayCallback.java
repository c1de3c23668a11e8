// Stand-in for the Fenrofen player callback com.fenrofen.ffplayer.callback.PPSPlayCallback: events of the native ffplayer (which cannot load here).
package com.fenrofen.ffplayer.callback;

public interface PPSPlayCallback {
    /** type 0 play result, 1 completion, 2 record status; tag 0 is success. */
    void onPlayCallback(int type, int tag);

    void onPlayPositionCallback(long millisecond);

    void cmdCallback();
}
