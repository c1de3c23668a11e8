// Stand-in for the Fenrofen camera SDK callback interface com.fenrofen.sdk.callback.IResultCallback: the stand-in SDK answers through it with an error, or with success for a doorbell's hang-up (postHangUpBell).
package com.fenrofen.sdk.callback;

public interface IResultCallback {
    void onSuccess();

    void onError(int code, String error);
}
