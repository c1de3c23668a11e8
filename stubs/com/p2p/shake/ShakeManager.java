// Stand-in for the Yoosee/Gwell P2P SDK class com.p2p.shake.ShakeManager (LAN camera search): sends nothing on the network; a search finds the Yoosee camera stand-ins that are on the network (YooseeCameraStandIn), and no other device.
package com.p2p.shake;

import android.os.Handler;
import android.os.Looper;

import com.valsavo.standin.YooseeCameraStandIn;

import java.net.InetAddress;

/**
 * A search runs for the search time and then ends. The listener form reports onStart, each camera on
 * the network (onNext) and onCompleted; the Handler form gets the "search finished" message
 * (what = 17) that the app's handler expects.
 */
public class ShakeManager {

    /** Message sent to the Handler when a search ends. */
    public static final int HANDLE_ID_SEARCH_END = 17;

    private static ShakeManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long searchTime = 5000;
    private InetAddress inetAddress;
    private Handler handler;
    private boolean shaking;
    private Runnable searchEnd;

    public static synchronized ShakeManager getInstance() {
        if (instance == null) {
            instance = new ShakeManager();
        }
        return instance;
    }

    public ShakeManager setSearchTime(long searchTime) {
        this.searchTime = searchTime;
        return this;
    }

    public ShakeManager setSearchTime(int searchTime) {
        return setSearchTime((long) searchTime);
    }

    public void setInetAddress(InetAddress inetAddress) {
        this.inetAddress = inetAddress;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public synchronized boolean isShaking() {
        return shaking;
    }

    /** Starts a search whose end is sent to the Handler given to setHandler. */
    public synchronized void shaking() {
        start(new Runnable() {
            @Override
            public void run() {
                Handler target = handler;
                if (target != null) {
                    target.sendEmptyMessage(HANDLE_ID_SEARCH_END);
                }
            }
        });
    }

    /** Starts a search reported to listener. */
    public synchronized void shaking(final ShakeListener listener) {
        listener.onStart();
        start(new Runnable() {
            @Override
            public void run() {
                for (YooseeCameraStandIn camera : YooseeCameraStandIn.onNetwork()) {
                    LocalDevice device = new LocalDevice();
                    device.id = camera.id();
                    device.name = "";
                    device.flag = 1;
                    device.type = 7;
                    device.ip = camera.address().getHostAddress();
                    listener.onNext(device);
                }
                listener.onCompleted();
            }
        });
    }

    private void start(final Runnable onEnd) {
        stopShaking();
        shaking = true;
        searchEnd = new Runnable() {
            @Override
            public void run() {
                synchronized (ShakeManager.this) {
                    shaking = false;
                    searchEnd = null;
                }
                onEnd.run();
            }
        };
        mainHandler.postDelayed(searchEnd, searchTime);
    }

    public synchronized void stopShaking() {
        if (searchEnd != null) {
            mainHandler.removeCallbacks(searchEnd);
            searchEnd = null;
        }
        shaking = false;
    }

    public void closeShake() {
        stopShaking();
    }
}
