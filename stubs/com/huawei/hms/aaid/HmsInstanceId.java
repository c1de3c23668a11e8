// Stand-in for Huawei HMS (Huawei's repository only, not on Maven Central): no push token can be had without HMS.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private static final int HMS_NOT_AVAILABLE = 907135000;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(HMS_NOT_AVAILABLE, "HMS Core is not available");
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        throw new ApiException(HMS_NOT_AVAILABLE, "HMS Core is not available");
    }
}
