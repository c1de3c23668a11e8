// Stand-in for the Fenrofen camera SDK callback interface com.fenrofen.sdk.callback.IPlaybackDaysCallback: the stand-in SDK answers through it with an error, or with an empty result for lists.
package com.fenrofen.sdk.callback;

import java.util.ArrayList;

/** The app passes it as a lambda as well, so onFailed is a no-op default. */
public interface IPlaybackDaysCallback {
    void onSuccess(ArrayList<Integer> listDays);

    default void onFailed(String errorMsg) {
    }
}
