// Stand-in for the Fenrofen camera SDK callback interface com.fenrofen.sdk.callback.IDeviceUpgradePercentCallback: the stand-in SDK answers through it with an error, or with an empty result for lists.
package com.fenrofen.sdk.callback;

public interface IDeviceUpgradePercentCallback {
    void onSuccess(int percent);

    void onFailed(int errorCode, String errorMsg);
}
