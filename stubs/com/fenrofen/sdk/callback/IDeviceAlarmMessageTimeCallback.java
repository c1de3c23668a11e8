// Stand-in for the Fenrofen camera SDK callback interface com.fenrofen.sdk.callback.IDeviceAlarmMessageTimeCallback: the stand-in SDK answers through it with an error, or with an empty result for lists.
package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.VideoTimeRecord;

import java.util.ArrayList;

/** The app passes it as a lambda as well, so onError is a no-op default. */
public interface IDeviceAlarmMessageTimeCallback {
    void onSuccess(ArrayList<VideoTimeRecord> records);

    default void onError(int code, String error) {
    }
}
