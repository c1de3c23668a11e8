// Stand-in for the soundwave SDK (vendor, not on any registry): its native encoder is absent, so init reports false.
package com.landalia.soundwave;

import android.content.Context;

public class SoundWaveManager {
    private SoundWaveManager() {
    }

    public static boolean init(Context context) {
        return false;
    }
}
