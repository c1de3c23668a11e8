// Stand-in for Huawei HMF tasks (Huawei's repository only, not on Maven Central).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
