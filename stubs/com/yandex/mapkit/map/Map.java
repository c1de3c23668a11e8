// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not on Maven Central): a map that draws nothing but keeps its camera position and tells listeners of moves.
package com.yandex.mapkit.map;

import android.os.Handler;
import android.os.Looper;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.List;

public class Map {
    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CameraListener> cameraListeners = new ArrayList<>();
    private final MapObjectCollection mapObjects = new MapObjectCollection();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 2.0f, 0f, 0f);

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public void addCameraListener(CameraListener listener) {
        if (!cameraListeners.contains(listener)) cameraListeners.add(listener);
    }

    public void removeCameraListener(CameraListener listener) {
        cameraListeners.remove(listener);
    }

    /**
     * The animation argument is ignored here: the position changes at once and listeners hear of
     * it only once, as finished, on the main thread, while MapKit moves the camera over the
     * animation's duration.
     */
    public void move(CameraPosition position, Animation animation, final CameraCallback callback) {
        cameraPosition = position;
        final CameraPosition moved = position;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (CameraListener l : new ArrayList<>(cameraListeners)) {
                    l.onCameraPositionChanged(Map.this, moved, CameraUpdateReason.APPLICATION, true);
                }
                if (callback != null) callback.onMoveFinished(true);
            }
        });
    }
}
