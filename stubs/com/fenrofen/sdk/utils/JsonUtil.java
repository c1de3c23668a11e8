// Stand-in for the Fenrofen camera SDK helper com.fenrofen.sdk.utils.JsonUtil: reads a camera from a push message's JSON (no push messages arrive from the stand-in).
package com.fenrofen.sdk.utils;

import com.fenrofen.sdk.bean.CameraInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /** The camera named in json, read from its same-named keys; null when json is missing or not an object. */
    public static CameraInfo getCameraInfo(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            CameraInfo info = new CameraInfo();
            info.setDeviceID(object.optString("deviceID", null));
            info.setDeviceName(object.optString("deviceName", null));
            info.setMsgID(object.optString("msgID", null));
            return info;
        } catch (JSONException e) {
            return null;
        }
    }
}
