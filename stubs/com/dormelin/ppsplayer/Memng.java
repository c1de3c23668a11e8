// Stand-in for the Fenrofen player helper com.dormelin.ppsplayer.Memng: a registry of the frame buffers the renderer holds, for printing their sizes.
package com.dormelin.ppsplayer;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.IdentityHashMap;
import java.util.Map;

public class Memng {

    private static final String TAG = "Memng";
    private static final Map<ByteBuffer, String> names = new IdentityHashMap<>();
    private static final Map<ByteBuffer, Integer> sizes = new IdentityHashMap<>();

    public static synchronized void insert(String name, ByteBuffer buffer, int size) {
        if (buffer == null) {
            return;
        }
        names.put(buffer, name);
        sizes.put(buffer, size);
    }

    public static synchronized void remove(ByteBuffer buffer) {
        if (buffer == null) {
            return;
        }
        names.remove(buffer);
        sizes.remove(buffer);
    }

    public static synchronized void printMem() {
        long total = 0;
        for (Map.Entry<ByteBuffer, Integer> entry : sizes.entrySet()) {
            Log.i(TAG, names.get(entry.getKey()) + ": " + entry.getValue());
            total += entry.getValue();
        }
        Log.i(TAG, "total: " + total);
    }
}
