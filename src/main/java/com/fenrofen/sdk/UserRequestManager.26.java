package com.fenrofen.sdk;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;

/**
 * Sets single device properties, each named by a numeric string key. Most setters choose a
 * transport from connType: 2 writes a desired state through UpdateShadowTask, 3 calls
 * FenrofenIotManager setDeviceConfig, and any other value posts the property JSON to
 * /fenrofen/app/iot/model/set on FenrofenSmartSdk.apiServer. The shadow branches call the callback with
 * no null check, so callers must pass one.
 */
public class UserRequestManager {
    private String TAG = "UserRequestManager";

    /**
     * Key "224" appears in all three branches. Change it in all of them together, or the
     * transports will write different properties.
     */
    void setHumanDetectionSensitivity(final int connType, String thingName, final String snNum, int sensitivity, Object tag, final IStringResultCallback callback) {
        if (connType == 2) {
            // The shadow document has the shape {"state":{"desired":{"224":sensitivity}}}. Only
            // the desired section is sent.
            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            desiredStatusObj.put("224", sensitivity);

            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);

            // ShadowTaskResultCallback reports failures as a message only, so shadow errors always
            // reach the caller with code -1.
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            // Only the single key goes into params. setDeviceConfig delivers it and reports
            // through the same callback.
            BaseJSONObject params = new BaseJSONObject();
            params.put("224", sensitivity);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            // The property object is turned into one JSON string and stored under a single
            // parameter. This lets one request carry several keys, as setMotionDetection does.
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject propertyJson = new BaseJSONObject();
            propertyJson.put("224", sensitivity);
            requestParams.put("", propertyJson.toString());
            Logger.i(TAG, "--->setHumanDetSensitivity: snNum-" + snNum + ",sensitivity-" + sensitivity);
            // Header parameters come from a fresh RequestParams(2), not from requestParams, so the
            // property JSON is never passed to getOKHttpHeaderParams. getUserInfo() is
            // dereferenced here. snNum goes into the query as-is through String.format, so a null
            // serial becomes the text "null".
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setHumanDetectionSensitivity$174(callback, responseData, responseCode)));
        }
    }

    /**
     * Key "117" is used in all three branches and must change in all of them together. The payload
     * shapes match setHumanDetectionSensitivity.
     */
    void setHumanFrameEnable(final int connType, String thingName, final String snNum, int enable, Object tag, final IStringResultCallback callback) {
        if (connType == 2) {
            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            desiredStatusObj.put("117", enable);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);
            // Shadow failures reach the caller with code -1.
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("117", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject propertyJson = new BaseJSONObject();
            propertyJson.put("117", enable);
            requestParams.put("", propertyJson.toString());
            Logger.i("tag", "--->setHumanFrameEnable: " + propertyJson.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setHumanFrameEnable$146(callback, responseData, responseCode)));
        }
    }

    /**
     * Key "112" is used in all three branches and must change in all of them together. The payload
     * shapes match the other fixed-key setters.
     */
    void setHumanTrackEnable(final int connType, String thingName, final String snNum, int enable, Object tag, final IStringResultCallback callback) {
        if (connType == 2) {
            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            desiredStatusObj.put("112", enable);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);
            // Shadow failures reach the caller with code -1.
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("112", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {

            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject propertyJson = new BaseJSONObject();
            propertyJson.put("112", enable);
            requestParams.put("", propertyJson.toString());
            Logger.i("tag", "--->setHumanTrackEnable: " + propertyJson.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setHumanTrackEnable$142(callback, responseData, responseCode)));
        }
    }

    //通用修改设备参数（shadow/RestFul）
    void setIotProperty(int connType, String thingName, String snNum, String keyCode, Object value, Object tag, IStringResultCallback callback) {
        // This is the generic form of the fixed-key setters. keyCode and value go into the same
        // three payload shapes, and value is put exactly as given.
        if (connType == 2) {
            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            desiredStatusObj.put(keyCode, value);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);
            // Shadow failures reach the caller with code -1.
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put(keyCode, value);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject propertyJson = new BaseJSONObject();
            propertyJson.put(keyCode, value);
            requestParams.put("", propertyJson.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setIotProperty$228(callback, responseData, responseCode)));
        }
    }

    //通用面部识别 列表
    void setIotPropertyFace(int connType, String thingName, String snNum, String keyCode, Object value, Object tag, IStringResultCallback callback) {
        // value must be a String[]. Any other type throws ClassCastException here, before any
        // request starts and without calling callback. A null value passes the cast and then fails
        // on arr.length.
        String[] arr = (String[]) value;
        // The array is converted once, before the branch, so all three transports send the same
        // encoding.
        BaseJSONArray jsonArray = new BaseJSONArray();
        for (int i = 0; i < arr.length; i++) {
            jsonArray.put(arr[i]);
        }
        if (connType == 2) {
            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            // The list is sent as JSON text, not as a nested array. For example, {"x","y"} becomes
            // the string ["x","y"], and an empty array becomes the string [].
            desiredStatusObj.put(keyCode, jsonArray.toString());
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put(keyCode, jsonArray.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            // This uses the same REST shape as setIotProperty, with the array text as the value.
            BaseJSONObject alarmObj = new BaseJSONObject();
            alarmObj.put(keyCode, jsonArray.toString());
            RequestParams params = new RequestParams(2);
            params.put("", alarmObj.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setIotPropertyFace$248(callback, responseData, responseCode)));
        }
    }

    /**
     * The jingle setters take no connType. Whatever the device's transport, they always use
     * setDeviceConfig.
     */
    void setJinglePlan(String snNum, Object value, final IStringResultCallback callback) {
        BaseJSONObject params = new BaseJSONObject();
        // value is put exactly as given, with no type conversion.
        params.put("827", value);
        FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
    }

    void setJinglePlanEnable(String snNum, boolean enable, final IStringResultCallback callback) {
        BaseJSONObject params = new BaseJSONObject();
        // The boolean is sent as the integer 1 or 0.
        params.put("828", enable ? 1 : 0);
        FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
    }

    void setJingleVolume(String snNum, int volume, final IStringResultCallback callback) {
        BaseJSONObject params = new BaseJSONObject();
        params.put("000000000000000", volume);
        FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
    }

    /**
     * Key "103" is used in all three branches and must change in all of them together.
     */
    void setLedEnable(int connType, String thingName, final String snNum, int isOn, Object tag, final IStringResultCallback callback) {
        if (connType == 2) {
            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            desiredStatusObj.put("103", isOn);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("103", isOn);
            // Unlike most setters, this branch goes through setFenrofenIotParams rather than calling
            // setDeviceConfig directly. A change to either path affects this setter differently
            // from the others.
            setFenrofenIotParams(snNum, params, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject propertyJson = new BaseJSONObject();
            propertyJson.put("103", isOn);
            requestParams.put("", propertyJson.toString());
            Logger.i("tag", "--->setLedEnable: " + propertyJson.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setLedEnable$121(callback, responseData, responseCode)));
        }
    }

    /**
     * Key "186" carries jsonRangeStr as a string in every branch. The caller's text is embedded
     * without parsing, so it is sent as one escaped string value.
     */
    void setLightingPlanList(int connType, String thingName, String snNum, String jsonRangeStr, Object tag, IStringResultCallback callback) {
        if (connType == 2) {
            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            desiredStatusObj.put("186", jsonRangeStr);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("186", jsonRangeStr);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject propertyJson = new BaseJSONObject();
            propertyJson.put("186", jsonRangeStr);
            requestParams.put("", propertyJson.toString());
            Logger.i("tag", "--->setLightingPlanList: " + propertyJson.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setLightingPlanList$159(callback, responseData, responseCode)));
        }
    }

    /**
     * Shorthand that passes null as the first argument of the four-argument overload.
     */
    void setFenrofenIotParams(String snNum, BaseJSONObject params, IStringResultCallback callback) {
        setFenrofenIotParams(null, snNum, params, callback);
    }

    /**
     * Key "161" is used in all three branches and must change in all of them together.
     */
    void setMechanicalChimeEnable(int connType, String thingName, final String snNum, int enable, Object tag, final IStringResultCallback callback) {
        if (connType == 2) {

            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            desiredStatusObj.put("161", enable);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("161", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject propertyJson = new BaseJSONObject();
            propertyJson.put("161", enable);
            requestParams.put("", propertyJson.toString());
            Logger.i(TAG, "--->setMechanicalChimeEnable: snNum-" + snNum + ",enable-" + enable);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setMechanicalChimeEnable$176(callback, responseData, responseCode)));
        }
    }

    /**
     * Key "207" is used in all three branches and must change in all of them together.
     */
    void setMicroPhone(int connType, String thingName, String snNum, int enable, Object tag, final IStringResultCallback callback) {
        if (connType == 2) {
            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            desiredStatusObj.put("207", enable);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("207", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject propertyJson = new BaseJSONObject();
            propertyJson.put("207", enable);
            requestParams.put("", propertyJson.toString());
            Logger.i("tag", "--->setMicroPhone: " + propertyJson.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setMicroPhone$151(callback, responseData, responseCode)));
        }
    }

    /**
     * Key "106" is the same key setMotionDetection writes for isOpen.
     */
    void setMotionDetEnable(int connType, String thingName, String snNum, int enable, Object tag, IStringResultCallback callback) {
        if (connType == 2) {
            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            desiredStatusObj.put("106", enable);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("106", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject propertyJson = new BaseJSONObject();
            propertyJson.put("106", enable);
            requestParams.put("", propertyJson.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setMotionDetEnable$127(callback, responseData, responseCode)));
        }
    }

    /**
     * Key "107" is the same key setMotionDetection writes for sensitivity.
     */
    void setMotionDetSensitivity(int connType, String thingName, String snNum, int sensitivity, Object tag, IStringResultCallback callback) {
        if (connType == 2) {
            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            desiredStatusObj.put("107", sensitivity);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("107", sensitivity);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject propertyJson = new BaseJSONObject();
            propertyJson.put("107", sensitivity);
            requestParams.put("", propertyJson.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setMotionDetSensitivity$128(callback, responseData, responseCode)));
        }
    }

    /**
     * Writes "106" and "107" in one update, so both change in a single shadow write or request
     * rather than two. The keys must stay in step with setMotionDetEnable and
     * setMotionDetSensitivity.
     */
    void setMotionDetection(int connType, String thingName, String snNum, int isOpen, int sensitivity, Object tag, IStringResultCallback callback) {
        if (connType == 2) {
            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            desiredStatusObj.put("106", isOpen);
            desiredStatusObj.put("107", sensitivity);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("106", isOpen);
            params.put("107", sensitivity);
            // Like setLedEnable, this branch goes through setFenrofenIotParams, not setDeviceConfig
            // directly.
            setFenrofenIotParams(snNum, params, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject propertyJson = new BaseJSONObject();
            propertyJson.put("106", isOpen);
            propertyJson.put("107", sensitivity);
            requestParams.put("", propertyJson.toString());
            Logger.i("tag", "--->setMotionDetection: " + propertyJson.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setMotionDetection$126(callback, responseData, responseCode)));

        }
    }


    //设置铃声管理的播放模式
    void setMusicPlayMode(int connType, String thingName, String snNum, int mode, Object tag, IStringResultCallback callback) {
        // Key "162" is used in all three branches and must change in all of them together.
        if (connType == 2) {
            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            desiredStatusObj.put("162", mode);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("162", mode);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject propertyJson = new BaseJSONObject();
            propertyJson.put("162", mode);
            requestParams.put("", propertyJson.toString());
            Logger.i(TAG, "--->setMusicPlayMode--IOT: snNum: " + snNum + "; mode: " + mode);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setMusicPlayMode$185(callback, responseData, responseCode)));
        }
    }

    /**
     * Receives the result of UpdateShadowTask. onError carries no code, which is why every adapter
     * in this class passes -1 to IStringResultCallback.
     */
    interface ShadowTaskResultCallback {
        void onSuccess(String result);

        void onError(String msg);
    }
}
