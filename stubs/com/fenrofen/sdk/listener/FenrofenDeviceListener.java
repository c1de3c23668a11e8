// Stand-in for the Fenrofen camera SDK listener com.fenrofen.sdk.listener.FenrofenDeviceListener: device commands report here, and the stand-in always reports onFailed (no device).
package com.fenrofen.sdk.listener;

/** The app also passes it as a lambda (success only), so onFailed is a no-op default. */
public interface FenrofenDeviceListener {
    void onSuccess(String successMsg);

    default void onFailed(String errorMsg) {
    }
}
