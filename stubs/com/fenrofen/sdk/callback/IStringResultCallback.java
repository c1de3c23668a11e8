// Stand-in for the Fenrofen camera SDK callback interface com.fenrofen.sdk.callback.IStringResultCallback: the stand-in SDK answers through it with an error, or with an empty result for lists.
package com.fenrofen.sdk.callback;

public interface IStringResultCallback {
    void onSuccess(String result);

    void onError(int code, String error);
}
