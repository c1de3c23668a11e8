// Stand-in for Huawei AGConnect auth (Huawei's repository only, not on Maven Central): sign-in is not available, no user is signed in.
package com.huawei.agconnect.auth;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class AGConnectAuth {
    private static final AGConnectAuth INSTANCE = new AGConnectAuth();

    private AGConnectAuth() {
    }

    public static AGConnectAuth getInstance() {
        return INSTANCE;
    }

    public Task<SignInResult> signInAnonymously() {
        return Task.forException(new ApiException(907135000, "AppGallery Connect is not available"));
    }

    public AGConnectUser getCurrentUser() {
        return null;
    }
}
