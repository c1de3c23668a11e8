package com.fenrofen.sdk;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;

/**
 * Issues single device-setting writes over one of three transports chosen by channel. Channel 2
 * updates the device shadow, channel 3 goes through FenrofenIotManager, and any other value posts to
 * the IoT model endpoint on FenrofenSmartSdk.apiServer. Each setter writes exactly one numeric key,
 * except setGeofence, which has no channel choice.
 */
public class UserRequestManager {

    private String TAG = "UserRequestManager";


    /**
     * The method writes humanDetectDay under key 174. deviceId is read only on channel 2; channels
     * 3 and above use userId as the device identifier. The value is passed through without range
     * checks, and callback is invoked without a null check, so it must be non-null.
     */
    void setHumanDetDay(int channel, String deviceId, String userId,
                        int humanDetectDay, Object tag, final IStringResultCallback callback) {
        // Channel 2 wraps the value twice so the shadow receives
        // {"state":{"desired":{"174":value}}}. Dropping either wrapper changes the document the
        // shadow task receives.
        if (channel == 2) {
            BaseJSONObject payloadObj = new BaseJSONObject();
            payloadObj.put("174", humanDetectDay);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", payloadObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            // The shadow callback reports errors as a bare string. It is adapted here to
            // IStringResultCallback, which also expects an int code.
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String e) {
                    // Shadow failures always surface with code -1, so callers cannot tell shadow
                    // errors apart by code. The message string is the only detail.
                    callback.onError(-1, e);
                }
            }).execute();
        }else if (channel == 3) {
            // Channel 3 sends the flat {key:value} object without the state/desired wrapper. The
            // caller's callback is handed on unchanged, so success and error codes come from
            // FenrofenIotManager.
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("174", humanDetectDay);
            FenrofenIotManager.getInstance().setDeviceConfig(userId, sendObj, callback);

        } else {
            // Any channel other than 2 or 3, including 0 and negative values, takes this HTTP
            // branch.
            RequestParams params = new RequestParams(2);
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("174", humanDetectDay);
            // The whole JSON text is sent as one parameter entry with an empty name rather than as
            // separate form fields. With the value 5, that entry holds {"174":5}.
            params.put("", sendObj.toString());
            Logger.i("tag", "--->setHumanDetDay: " + sendObj.toString());
            // The sn query value is userId inserted by String.format. The headers are computed
            // from a new RequestParams(2), not from params, together with the user token. tag is
            // attached so the request can be identified by that tag later.
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", userId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$setHumanDetDay$144(callback, data, i)));
        }

    }

    /**
     * Same three-way routing as setHumanDetDay, with humanDetectNight written under key 173.
     * deviceId matters only on channel 2, and callback must be non-null.
     */
    void setHumanDetNight(int channel, String deviceId, String userId,
                          int humanDetectNight, Object tag, final IStringResultCallback callback) {

        if (channel == 2) {
            BaseJSONObject payloadObj = new BaseJSONObject();
            payloadObj.put("173", humanDetectNight);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", payloadObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String e) {
                    callback.onError(-1, e);
                }
            }).execute();
        }else if (channel == 3) {
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("173", humanDetectNight);
            FenrofenIotManager.getInstance().setDeviceConfig(userId, sendObj, callback);

        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("173", humanDetectNight);
            params.put("", sendObj.toString());
            Logger.i("tag", "--->setHumanDetNight: " + sendObj.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", userId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$setHumanDetNight$145(callback, data, i)));
        }
    }

    /**
     * Same three-way routing, writing isOpen under key 108. isOpen is an int and is sent as given;
     * nothing here restricts it to 0 or 1.
     */
    void setHumanDetEnable(int channel, String deviceId, String userId,
                           int isOpen, Object tag, final IStringResultCallback callback) {
        if (channel == 2) {
            BaseJSONObject payloadObj = new BaseJSONObject();
            payloadObj.put("108", isOpen);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", payloadObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String e) {
                    callback.onError(-1, e);
                }
            }).execute();
        }else if (channel == 3) {
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("108", isOpen);
            FenrofenIotManager.getInstance().setDeviceConfig(userId, sendObj, callback);

        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("108", isOpen);
            params.put("", sendObj.toString());
            Logger.i("tag", "--->setHumanDetEnable: " + sendObj.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", userId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$setHumanDetEnable$143(callback, data, i)));
        }
    }

    /**
     * Same three-way routing, writing isOpen under key 124 with no range check on the value.
     */
    void setH265Enable(int channel, String deviceId, String userId,
                       int isOpen, Object tag, final IStringResultCallback callback) {
        if (channel == 2) {
            BaseJSONObject payloadObj = new BaseJSONObject();
            payloadObj.put("124", isOpen);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", payloadObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String e) {
                    callback.onError(-1, e);
                }
            }).execute();
        }else if (channel == 3) {
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("124", isOpen);
            FenrofenIotManager.getInstance().setDeviceConfig(userId, sendObj, callback);

        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("124", isOpen);
            params.put("", sendObj.toString());
            Logger.i("tag", "--->setH265Enable: " + sendObj.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", userId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$setH265Enable$138(callback, data, i)));
        }
    }

    /**
     * Unlike the other setters, this one has no channel switch and always posts to
     * /ppstrongs/sleepMode.action. douId is sent as the deviceList form field and mode as given.
     */
    void setGeofence(String douId,
                     String mode, Object tag, final IStringResultCallback callback) {
        // This uses the no-argument RequestParams, so the fields go out as ordinary named form
        // parameters. There is no single JSON entry here.
        RequestParams params = new RequestParams();
        params.put("deviceList", douId);
        params.put("mode", mode);
        Logger.i(TAG, "--->setGeofence: " + params.getParams().toString());
        // The headers come from getOKHttpHeader keyed by this action path, not from the
        // token-based header builder used by the model/set calls. The path string appears twice,
        // so both must stay in step.
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/sleepMode.action")

                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/sleepMode.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$setGeofence$115(callback, data, i)));
    }


    /**
     * Same three-way routing, writing colorMode under key 209.
     */
    void setFullColorMode(int channel, String deviceId, String userId,
                          int colorMode, Object tag, final IStringResultCallback callback) {
        if (channel == 2) {
            BaseJSONObject payloadObj = new BaseJSONObject();
            payloadObj.put("209", colorMode);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", payloadObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String e) {
                    callback.onError(-1, e);
                }
            }).execute();
        }else if (channel == 3) {
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("209", colorMode);
            FenrofenIotManager.getInstance().setDeviceConfig(userId, sendObj, callback);

        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("209", colorMode);
            params.put("", sendObj.toString());
            Logger.i("tag", "--->setFullColorMode: " + sendObj.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", userId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$setFullColorMode$137(callback, data, i)));
        }
    }

    /**
     * Same three-way routing, writing isOpen under key 206.
     */
    void setHomekitEnable(int channel, String deviceId, String userId,
                          int isOpen, Object tag, final IStringResultCallback callback) {
        if (channel == 2) {
            BaseJSONObject payloadObj = new BaseJSONObject();
            payloadObj.put("206", isOpen);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", payloadObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String e) {
                    callback.onError(-1, e);
                }
            }).execute();
        }else if (channel == 3) {
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("206", isOpen);
            FenrofenIotManager.getInstance().setDeviceConfig(userId, sendObj, callback);

        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("206", isOpen);
            params.put("", sendObj.toString());
            Logger.i("tag", "--->setHomekitEnable: " + sendObj.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", userId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$setHomekitEnable$272(callback, data, i)));
        }
    }

    /**
     * Same three-way routing, writing enable under key 823. callback is not declared final here,
     * but it is never reassigned, so the anonymous class can still capture it.
     */
    void setFlightSirenEnable(int channel, String deviceId, String userId,
                              int enable, Object tag, IStringResultCallback callback) {

        if (channel == 2) {
            BaseJSONObject payloadObj = new BaseJSONObject();
            payloadObj.put("823", enable);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", payloadObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String e) {
                    callback.onError(-1, e);
                }
            }).execute();
        }else if (channel == 3) {
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("823", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(userId, sendObj, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("823", enable);
            params.put("", sendObj.toString());
            // This log prints userId and enable rather than the JSON payload; the payload itself
            // is {"823":enable}.
            Logger.i(TAG, "--->setFlightSirenEnable--IOT: snNum: " + userId + "; enable: " + enable);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", userId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$setFlightSirenEnable$187(callback, data, i)));
        }
    }

    /**
     * Same three-way routing, writing enable under key 180.
     */
    void setFlightPirEnable(int channel, String deviceId, String userId,
                            int enable, Object tag, IStringResultCallback callback) {

        if (channel == 2) {
            BaseJSONObject payloadObj = new BaseJSONObject();
            payloadObj.put("180", enable);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", payloadObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String e) {
                    callback.onError(-1, e);
                }
            }).execute();
        }else if (channel == 3) {
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("180", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(userId, sendObj, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("180", enable);
            params.put("", sendObj.toString());
            Logger.i(TAG, "--->setFlightPirEnable--IOT: snNum: " + userId + "; enable: " + enable);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", userId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$setFlightPirEnable$188(callback, data, i)));
        }
    }

    /**
     * Same three-way routing, writing duration under key 171. The unit and range are not checked
     * here.
     */
    void setFlightPirDuration(int channel, String deviceId, String userId,
                              int duration, Object tag, IStringResultCallback callback) {

        if (channel == 2) {
            BaseJSONObject payloadObj = new BaseJSONObject();
            payloadObj.put("171", duration);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", payloadObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String e) {
                    callback.onError(-1, e);
                }
            }).execute();
        }else if (channel == 3) {
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("171", duration);
            FenrofenIotManager.getInstance().setDeviceConfig(userId, sendObj, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("171", duration);
            params.put("", sendObj.toString());
            Logger.i(TAG, "--->setFlightPirDuration--IOT: snNum: " + userId + "; duration: " + duration);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", userId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$setFlightPirDuration$191(callback, data, i)));
        }
    }


    /**
     * The schedule is built as an object {enable, from, to} and then turned into text. Key 169
     * therefore holds a JSON string, not a nested object, on all three channels. from and to are
     * passed through unvalidated.
     */
    void setFlightSchedule(int channel, String deviceId, String userId,
                           int enable, String from, String to, Object tag, IStringResultCallback callback) {
        if (channel == 2) {
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("enable", enable);
            jsonObject.put("from", from);
            jsonObject.put("to", to);
            BaseJSONObject payloadObj = new BaseJSONObject();
            // toString() runs before nesting, so the shadow document is
            // {"state":{"desired":{"169":"{\"enable\":1,\"from\":\"08:00\",\"to\":\"20:00\"}"}}}
            // for enable 1, from "08:00" and to "20:00". The field order inside the inner string
            // may vary.
            payloadObj.put("169", jsonObject.toString());
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", payloadObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
                @Override
                public void onError(String e) {
                    callback.onError(-1, e);
                }
            }).execute();
        }else  if (channel == 3) {
            // Channel 3 applies the same string encoding as channel 2, but without the
            // state/desired wrapper.
            BaseJSONObject payloadObj = new BaseJSONObject();
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("enable", enable);
            jsonObject.put("from", from);
            jsonObject.put("to", to);
            payloadObj.put("169", jsonObject.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(userId, payloadObj, callback);
        } else {
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("enable", enable);
            jsonObject.put("from", from);
            jsonObject.put("to", to);
            RequestParams params = new RequestParams(2);
            BaseJSONObject payloadObj = new BaseJSONObject();
            payloadObj.put("169", jsonObject.toString());
            // On the HTTP path the schedule is encoded twice: once as the value of key 169, and
            // again when the outer object becomes the empty-name parameter text. The receiving
            // side must parse both layers.
            params.put("", payloadObj.toString());
            Logger.i(TAG, "--->setFlightSchedule--IOT: snNum: " + userId + "; scheduleJson: " + jsonObject.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", userId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$setFlightSchedule$192(callback, data, i)));
        }
    }
    /**
     * Same three-way routing, writing enable under key 182.
     */
    void setFlightSoundLightAlarmEnable(int channel, String deviceId, String userId,
                                        int enable, Object tag, IStringResultCallback callback) {

        if (channel == 2) {
            BaseJSONObject payloadObj = new BaseJSONObject();
            payloadObj.put("182", enable);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", payloadObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String e) {
                    callback.onError(-1, e);
                }
            }).execute();
        }else if (channel == 3) {
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("182", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(userId, sendObj, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("182", enable);
            params.put("", sendObj.toString());
            Logger.i(TAG, "--->setFlightSoundLightAlarmEnable--IOT: snNum: " + userId + "; enable: " + enable);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", userId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$setFlightSoundLightAlarmEnable$194(callback, data, i)));
        }
    }

    /**
     * Same three-way routing, writing alarmType under key 183.
     */
    void setFlightSoundLightAlarmType(int channel, String deviceId, String userId,
                                      int alarmType, Object tag, IStringResultCallback callback) {

        if (channel == 2) {
            BaseJSONObject payloadObj = new BaseJSONObject();
            payloadObj.put("183", alarmType);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", payloadObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String e) {
                    callback.onError(-1, e);
                }
            }).execute();
        }else if (channel == 3) {
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("183", alarmType);
            FenrofenIotManager.getInstance().setDeviceConfig(userId, sendObj, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("183", alarmType);
            params.put("", sendObj.toString());
            Logger.i(TAG, "--->setFlightSoundLightAlarmType--IOT: snNum: " + userId + "; alarmType: " + alarmType);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", userId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$setFlightSoundLightAlarmType$195(callback, data, i)));
        }
    }




    /**
     * Used only by the channel-2 shadow path. onError carries a message and no code, which is why
     * every adapter above supplies -1.
     */
    interface ShadowTaskResultCallback {
        void onSuccess(String result);

        void onError(String e);
    }
}
