// Stand-in for the Fenrofen camera SDK callback interface com.fenrofen.sdk.callback.IStringResultCallback: the stand-in SDK answers through it with an error, or with the ring a doorbell's answer took (postAnswerBell).
package com.fenrofen.sdk.callback;

public interface IStringResultCallback {
    void onSuccess(String result);

    void onError(int code, String error);
}
