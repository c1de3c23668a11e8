// Stand-in for Huawei HMS (Huawei's repository only, not on Maven Central): HMS is never available here.
package com.huawei.hms.api;

import android.app.Activity;
import android.content.Context;

public class HuaweiApiAvailability {
    public static final int SUCCESS = 0;
    /** HMS Core is not usable on this device. */
    public static final int SERVICE_DISABLED = 3;

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    private HuaweiApiAvailability() {
    }

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_DISABLED;
    }

    /**
     * Nothing can be installed or enabled here, so this does nothing.
     */
    public void getHuaweiServicesReady(Activity activity) {
    }
}
