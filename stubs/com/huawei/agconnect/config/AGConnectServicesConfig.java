// Stand-in for Huawei AGConnect (Huawei's repository only, not on Maven Central): there is no agconnect-services configuration here.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    /**
     * Always null: no configuration file is bundled.
     */
    public String getString(String path) {
        return null;
    }
}
