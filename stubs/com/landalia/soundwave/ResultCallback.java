// Stand-in for the soundwave SDK (vendor, not on any registry): told of each device that answers the sound-wave config.
package com.landalia.soundwave;

import com.hdl.udpsenderlib.UDPResult;

public abstract class ResultCallback {
    public abstract void onNext(UDPResult result);
}
