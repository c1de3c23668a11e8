// Stand-in for the Fenrofen camera SDK listener com.fenrofen.sdk.listener.FenrofenDeviceTalkVolumeListener: microphone level during a talk; the stand-in's cameras report none.
package com.fenrofen.sdk.listener;

/** The app also passes it as a lambda, so onFailed is a no-op default. */
public interface FenrofenDeviceTalkVolumeListener {
    void onTalkVolume(int volume);

    default void onFailed(String errorMsg) {
    }
}
