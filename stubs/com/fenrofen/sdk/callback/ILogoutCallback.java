// Stand-in for the Fenrofen camera SDK callback interface com.fenrofen.sdk.callback.ILogoutCallback: the stand-in SDK answers through it with an error, or with an empty result for lists.
package com.fenrofen.sdk.callback;

public interface ILogoutCallback {
    void onSuccess(int code);

    void onError(int code, String error);
}
