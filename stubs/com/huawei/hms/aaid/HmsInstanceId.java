// Stand-in for Huawei HMS (Huawei's repository only, not on Maven Central): no push token can be had without HMS,
// unless a test's own call makes HMS present (setAvailable); then it issues one token per app id and scope.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HmsInstanceId {
    private static final int HMS_NOT_AVAILABLE = 907135000;
    private static final Map<String, String> tokens = new HashMap<>();
    private static volatile boolean available;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /** Only a test calls this: HMS Core is present on the device (or not, the default). */
    public static void setAvailable(boolean value) {
        available = value;
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (!available) throw new ApiException(HMS_NOT_AVAILABLE, "HMS Core is not available");
        synchronized (tokens) {
            return tokens.computeIfAbsent(appId + "|" + scope, k -> UUID.randomUUID().toString().replace("-", ""));
        }
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        if (!available) throw new ApiException(HMS_NOT_AVAILABLE, "HMS Core is not available");
        synchronized (tokens) {
            tokens.remove(appId + "|" + scope);
        }
    }
}
