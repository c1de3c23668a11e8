package com.fenrofen.sdk;

import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;

/**
 * Per-device property setters. Each one picks a transport from channel. A value of 2 writes the
 * device shadow through UpdateShadowTask, keyed by uuid. A value of 3 goes through the IoT
 * manager, keyed by token. Every other value, including 0 or negative ones, falls through to an
 * HTTP POST on /fenrofen/app/iot/model/set with token as the sn query parameter. Only the HTTP path
 * uses tag, and uuid is read only on channel 2.
 */
public class UserRequestManager{

    private String TAG = "UserRequestManager";

    /** Result of an UpdateShadowTask run. */
    interface ShadowTaskResultCallback {
        void onError(String errMsg);

        void onSuccess(String response);
    }

    /**
     * Writes property "102". With enable = 1 on channel 2, the shadow body is
     * {"state":{"desired":{"102":1}}}, while channel 3 and HTTP send just {"102":1}. Each branch
     * builds its own object, so a key change must be made in all three.
     */
    void setRotateEnable(int channel, String uuid, String token, int enable, Object tag, IStringResultCallback mCallback){
        if(channel == 2){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("102", enable);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            // The result of the shadow update arrives only through this callback. It calls
            // mCallback without a null check, so mCallback must not be null.
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    // The shadow callback carries only a message, so every shadow failure reaches
                    // the caller with code -1. A caller cannot tell shadow failures apart by code.
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("102", enable);
            // Here channel 3 goes through setFenrofenIotParams, while the other setters call
            // FenrofenIotManager.setDeviceConfig directly.
            setFenrofenIotParams(token, obj, mCallback);
        }else{
            RequestParams reqParam = new RequestParams(2);
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("102", enable);
            // The whole property JSON goes in as one parameter under the empty key, for example ""
            // -> "{\"102\":1}", rather than one parameter per property.
            reqParam.put("", obj.toString());
            Logger.i("tag", "--->setRotateEnable: " + obj.toString());
            // Headers are computed from a fresh RequestParams(2), not from reqParam, so the
            // property payload plays no part in them. getUserInfo() is dereferenced here, so a
            // user must be available before any setter takes the HTTP path. Parsing the response
            // is left to the per-method handler given to StringCallback.
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(reqParam.getParams()).tag(tag).execute(new StringCallback((s, i) -> _lambda$setRotateEnable$125(mCallback, s, i)));
        }
    }

    /**
     * Sets the sound detection switch "109" and the sensitivity "110" in one update, so both
     * values travel in the same payload. setSoundDetEnable and setSoundDetSensitivity each change
     * one without sending the other.
     */
    void setSoundDetection(int channel, String uuid, String token, int enable, int sensitivity, Object tag, IStringResultCallback mCallback){
        if(channel == 2){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("109", enable);
            obj.put("110", sensitivity);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("109", enable);
            obj.put("110", sensitivity);
            FenrofenIotManager.getInstance().setDeviceConfig(token, obj, mCallback);
        }else{
            RequestParams baseParam = new RequestParams(2);
            BaseJSONObject base = new BaseJSONObject();
            base.put("109", enable);
            base.put("110", sensitivity);
            baseParam.put("", base.toString());
            Logger.i("tag", "--->setSoundDetection: " + base.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(baseParam.getParams()).tag(tag).execute(new StringCallback((data, code) -> _lambda$setSoundDetection$129(mCallback, data, code)));
        }
    }

    /**
     * Sends only "109", and "110" is left out of the payload on every path.
     */
    void setSoundDetEnable(int channel, String uuid, String token, int enable, Object tag, IStringResultCallback mCallback){
        if(channel == 2){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("109", enable);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("109", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(token, obj, mCallback);
        }else{
            RequestParams baseParam = new RequestParams(2);
            BaseJSONObject base = new BaseJSONObject();
            base.put("109", enable);
            baseParam.put("", base.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(baseParam.getParams()).tag(tag).execute(new StringCallback((data, code) -> _lambda$setSoundDetEnable$130(mCallback, data, code)));
        }
    }

    /**
     * Sends only "110", and "109" is left out of the payload on every path.
     */
    void setSoundDetSensitivity(int channel, String uuid, String token, int sensitivity, Object tag, IStringResultCallback mCallback){
        if(channel == 2){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("110", sensitivity);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("110", sensitivity);
            FenrofenIotManager.getInstance().setDeviceConfig(token, obj, mCallback);
        }else{
            RequestParams baseParam = new RequestParams(2);
            BaseJSONObject base = new BaseJSONObject();
            base.put("110", sensitivity);
            baseParam.put("", base.toString());
            Logger.i("tag", "--->setSoundDetSensitivity: " + base.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(baseParam.getParams()).tag(tag).execute(new StringCallback((data, code) -> _lambda$setSoundDetSensitivity$131(mCallback, data, code)));
        }
    }

    void setSdRecordVideoEnable(int channel, String uuid, String token, int enable, Object tag, IStringResultCallback mCallback){
        if(channel == 2){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("140", enable);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("140", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(token, obj, mCallback);
        }else{
            RequestParams baseParam = new RequestParams(2);
            BaseJSONObject base = new BaseJSONObject();
            base.put("140", enable);
            baseParam.put("", base.toString());
            Logger.i("tag", "--->setSdRecordVideoEnable: " + base.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(baseParam.getParams()).tag(tag).execute(new StringCallback((data, code) -> _lambda$setSdRecordVideoEnable$132(mCallback, data, code)));
        }
    }

    /**
     * duration is converted with JsonUtil.sdRecordDurationToIot before it goes into "105" on all
     * three paths, so the value sent is the converted one, not duration itself. The same
     * conversion has to stay in every branch.
     */
    void setSdRecordDuration(int channel, String uuid, String token, int duration, Object tag, IStringResultCallback mCallback){
        if(channel == 2){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("105", JsonUtil.sdRecordDurationToIot(duration));
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("105", JsonUtil.sdRecordDurationToIot(duration));
            FenrofenIotManager.getInstance().setDeviceConfig(token, obj, mCallback);
        }else{
            RequestParams baseParam = new RequestParams(2);
            BaseJSONObject base = new BaseJSONObject();
            base.put("105", JsonUtil.sdRecordDurationToIot(duration));
            baseParam.put("", base.toString());
            Logger.i("tag", "--->setSdRecordDuration: " + base.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(baseParam.getParams()).tag(tag).execute(new StringCallback((data, code) -> _lambda$setSdRecordDuration$135(mCallback, data, code)));
        }
    }

    /**
     * type is sent unchanged as "104". Unlike duration, no conversion is applied.
     */
    void setSdRecordType(int channel, String uuid, String token, int type, Object tag, IStringResultCallback mCallback){
        if(channel == 2){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("104", type);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("104", type);
            FenrofenIotManager.getInstance().setDeviceConfig(token, obj, mCallback);
        }else{
            RequestParams baseParam = new RequestParams(2);
            BaseJSONObject base = new BaseJSONObject();
            base.put("104", type);
            baseParam.put("", base.toString());
            Logger.i("tag", "--->setSdRecordType: " + base.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(baseParam.getParams()).tag(tag).execute(new StringCallback((data, code) -> _lambda$setSdRecordType$134(mCallback, data, code)));
        }
    }

    /**
     * mode goes into "118" as given, with no range check here.
     */
    void setSleepMode(int channel, String uuid, String token, int mode, Object tag, IStringResultCallback mCallback){
        if(channel == 2){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("118", mode);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("118", mode);
            FenrofenIotManager.getInstance().setDeviceConfig(token, obj, mCallback);
        }else{
            RequestParams baseParam = new RequestParams(2);
            BaseJSONObject base = new BaseJSONObject();
            base.put("118", mode);
            baseParam.put("", base.toString());

            Logger.i("tag", "--->setSleepMode: " + base.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(baseParam.getParams()).tag(tag).execute(new StringCallback((data, code) -> _lambda$setSleepMode$154(mCallback, data, code)));
        }
    }

    /**
     * timeList is sent as a plain string under "119". It is neither parsed nor checked here.
     */
    void setSleepTimeList(int channel, String uuid, String token, String timeList, Object tag, IStringResultCallback mCallback){
        if(channel == 2){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("119", timeList);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("119", timeList);
            FenrofenIotManager.getInstance().setDeviceConfig(token, obj, mCallback);
        }else{
            RequestParams baseParam = new RequestParams(2);
            BaseJSONObject base = new BaseJSONObject();
            base.put("119", timeList);
            baseParam.put("", base.toString());
            Logger.i("tag", "--->setSleepTimeList: " + base.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(baseParam.getParams()).tag(tag).execute(new StringCallback((data, code) -> _lambda$setSleepTimeList$155(mCallback, data, code)));
        }
    }

    /**
     * enablesIr is written to "200" unchanged on every path.
     */
    void setRgbLightMode(int channel, String uuid, String token, int enablesIr, String token2, Object tag, IStringResultCallback mCallback){
        if(channel == 2){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("200", enablesIr);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("200", enablesIr);
            FenrofenIotManager.getInstance().setDeviceConfig(token, obj, mCallback);
        }else{
            RequestParams baseParam = new RequestParams(2);
            BaseJSONObject base = new BaseJSONObject();
            base.put("200", enablesIr);
            baseParam.put("", base.toString());
            Logger.i("tag", "--->switchRgbLightMode: " + base.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(baseParam.getParams()).tag(tag).execute(new StringCallback((data, code) -> _lambda$setRgbLightMode$270(mCallback, data, code)));
        }
    }

    /**
     * color is sent as given under "198", with no format check here.
     */
    void setRgbLightColor(int channel, String uuid, String token, String color, Object tag, IStringResultCallback mCallback){
        if(channel == 2){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("198", color);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("198", color);
            FenrofenIotManager.getInstance().setDeviceConfig(token, obj, mCallback);
        }else{
            RequestParams baseParam = new RequestParams(2);
            BaseJSONObject base = new BaseJSONObject();
            base.put("198", color);
            baseParam.put("", base.toString());
            Logger.i("tag", "--->setRgbLightColor: " + base.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(baseParam.getParams()).tag(tag).execute(new StringCallback((data, code) -> _lambda$setRgbLightColor$271(mCallback, data, code)));
        }
    }

    /**
     * Sets the rgb light schedule: enable flag, start time and end time.
     */
    void setRgbLightTiming(int channel,
                           String uuid,
                           String token,
                           int enable,
                           String from,
                           String to,
                           Object tag,
                           IStringResultCallback mCallback){

        // The schedule is turned into a string before it goes under "199", so "199" holds a JSON
        // string rather than a nested object. With enable = 1, from = "08:00" and to = "20:00",
        // the property value is the text {"enable":1,"from":"08:00","to":"20:00"}. On the HTTP
        // path that text is escaped again inside the outer object. Neither from nor to is checked
        // here.
        if(channel == 2){
            BaseJSONObject scheduleObj = new BaseJSONObject();
            scheduleObj.put("enable", enable);
            scheduleObj.put("from", from);
            scheduleObj.put("to", to);

            BaseJSONObject obj = new BaseJSONObject();
            obj.put("199", scheduleObj.toString());
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            // This is the same schedule string as on channel 2, built in a different order. The
            // set of fields must stay the same in all three branches.
            BaseJSONObject obj = new BaseJSONObject();
            BaseJSONObject scheduleObj = new BaseJSONObject();
            scheduleObj.put("enable", enable);
            scheduleObj.put("from", from);
            scheduleObj.put("to", to);
            obj.put("199", scheduleObj.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(token, obj, mCallback);
        }else{
            BaseJSONObject scheduleObj = new BaseJSONObject();
            scheduleObj.put("enable", enable);
            scheduleObj.put("from", from);
            scheduleObj.put("to", to);

            RequestParams baseParam = new RequestParams(2);
            BaseJSONObject base = new BaseJSONObject();
            base.put("199", scheduleObj.toString());
            baseParam.put("", base.toString());
            Logger.i(TAG, "--->setRgbLightTiming--IOT: snNum: " + token + "; scheduleJson: " + scheduleObj.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(baseParam.getParams()).tag(tag).execute(new StringCallback((data, code) -> _lambda$setRgbLightTiming$269(mCallback, data, code)));
        }
    }

    /**
     * volume is written to "152" unchanged, with no range check here.
     */
    void setSpeakVolume(int channel, String uuid, String token, int volume, Object tag, IStringResultCallback mCallback){
        if(channel == 2){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("152", volume);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("152", volume);
            FenrofenIotManager.getInstance().setDeviceConfig(token, obj, mCallback);
        }else{
            RequestParams baseParam = new RequestParams(2);
            BaseJSONObject base = new BaseJSONObject();
            base.put("152", volume);
            baseParam.put("", base.toString());
            Logger.i(TAG, "--->setSpeakVolume: snNum-" + token + ",volume-" + volume);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(baseParam.getParams()).tag(tag).execute(new StringCallback((s, i) -> _lambda$setSpeakVolume$175(mCallback, s, i)));
        }
    }


}
