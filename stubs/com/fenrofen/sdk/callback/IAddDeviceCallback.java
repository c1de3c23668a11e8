// Stand-in for the Fenrofen camera SDK callback interface com.fenrofen.sdk.callback.IAddDeviceCallback: the stand-in SDK answers through it with an error, or with an empty result for lists.
package com.fenrofen.sdk.callback;

/** The app's add-device screens override one or the other onSuccess, so both are no-op defaults. */
public interface IAddDeviceCallback {
    default void onSuccess(String deviceId) {
    }

    default void onSuccess(int code, String deviceId, String message) {
    }

    void onError(int code, String error);
}
