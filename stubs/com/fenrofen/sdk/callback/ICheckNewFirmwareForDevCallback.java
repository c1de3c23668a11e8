// Stand-in for the Fenrofen camera SDK callback interface com.fenrofen.sdk.callback.ICheckNewFirmwareForDevCallback: the stand-in SDK answers through it with an error, or with an empty result for lists.
package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.DeviceUpgradeInfo;

public interface ICheckNewFirmwareForDevCallback {
    void onSuccess(DeviceUpgradeInfo info);

    void onError(int code, String error);
}
