// Stand-in for Huawei AGConnect (Huawei's repository only, not on Maven Central).
package com.huawei.agconnect;

import android.content.Context;

public class AGConnectOptionsBuilder {
    public AGConnectOptions build(Context context) {
        return new AGConnectOptions();
    }
}
