// Stand-in for the Yoosee/Gwell P2P SDK class com.p2p.core.GestureDetector: the platform gesture detector under the SDK's name, as P2PView takes it.
package com.p2p.core;

import android.content.Context;
import android.os.Handler;

/**
 * The detector P2PView feeds its touches to. It is Android's GestureDetector; the nested listener
 * lets callers write GestureDetector.SimpleOnGestureListener against this class.
 */
public class GestureDetector extends android.view.GestureDetector {

    public static class SimpleOnGestureListener extends android.view.GestureDetector.SimpleOnGestureListener {
    }

    public GestureDetector(Context context, OnGestureListener listener, Handler handler, boolean unused) {
        super(context, listener, handler, unused);
    }

    public GestureDetector(Context context, OnGestureListener listener) {
        super(context, listener);
    }

    @SuppressWarnings("deprecation")
    public GestureDetector(OnGestureListener listener) {
        super(listener);
    }
}
