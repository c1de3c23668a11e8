// Stand-in for the Fenrofen camera SDK callback interface com.fenrofen.sdk.callback.IGetTokenCallback: the stand-in SDK answers through it with an error, or with an empty result for lists.
package com.fenrofen.sdk.callback;

public interface IGetTokenCallback {
    void onSuccess(String token, int leftTime, int smart);

    void onError(int code, String error);
}
