// Stand-in for Huawei AGConnect (Huawei's repository only, not on Maven Central): there is no agconnect-services configuration here.
package com.huawei.agconnect;

public class AGConnectOptions {
    AGConnectOptions() {
    }

    /**
     * Always null: no configuration file is bundled.
     */
    public String getString(String path) {
        return null;
    }
}
