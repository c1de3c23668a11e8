// Stand-in for the Fenrofen camera SDK callback interface com.fenrofen.sdk.callback.ISDCardInfoCallback: the stand-in SDK answers through it with an error, or with an empty result for lists.
package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.SDCardInfo;

public interface ISDCardInfoCallback {
    void onSuccess(SDCardInfo sdCardInfo);

    void onFailed(int errorCode, String errorMsg);
}
