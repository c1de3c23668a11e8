// Stand-in for the Fenrofen camera SDK callback interface com.fenrofen.sdk.callback.IDevListCallback: the stand-in SDK answers through it with an error, or with an empty result for lists.
package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.FenrofenDevice;

public interface IDevListCallback {
    void onSuccess(FenrofenDevice fenrofenDevice);

    void onError(int code, String error);
}
