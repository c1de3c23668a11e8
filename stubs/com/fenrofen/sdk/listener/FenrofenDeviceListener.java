// Stand-in for the Fenrofen camera SDK listener com.fenrofen.sdk.listener.FenrofenDeviceListener: device commands report here: onSuccess for what a switched-on camera takes (FenrofenDeviceController), onFailed for the rest.
package com.fenrofen.sdk.listener;

/** The app also passes it as a lambda (success only), so onFailed is a no-op default. */
public interface FenrofenDeviceListener {
    void onSuccess(String successMsg);

    default void onFailed(String errorMsg) {
    }
}
