// Stand-in for Huawei HMS push (Huawei's repository only, not on Maven Central): topic calls fail because HMS is not available.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class HmsMessaging {
    private boolean autoInitEnabled;

    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public Task<Void> subscribe(String topic) {
        return Task.forException(new ApiException(907135000, "HMS Core is not available"));
    }

    public Task<Void> unsubscribe(String topic) {
        return Task.forException(new ApiException(907135000, "HMS Core is not available"));
    }
}
