// Stand-in for the Fenrofen camera SDK callback interface com.fenrofen.sdk.callback.ISetDeviceParamsCallback: the stand-in SDK answers through it with an error, or with an empty result for lists.
package com.fenrofen.sdk.callback;

public interface ISetDeviceParamsCallback {
    void onSuccess();

    void onFailed(int errorCode, String errorMsg);
}
