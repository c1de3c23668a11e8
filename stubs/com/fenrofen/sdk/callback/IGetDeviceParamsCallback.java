// Stand-in for the Fenrofen camera SDK callback interface com.fenrofen.sdk.callback.IGetDeviceParamsCallback: the stand-in SDK answers through it with an error, or with an empty result for lists.
package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.DeviceParams;

public interface IGetDeviceParamsCallback {
    void onSuccess(DeviceParams deviceParams);

    void onFailed(int errorCode, String errorMsg);
}
