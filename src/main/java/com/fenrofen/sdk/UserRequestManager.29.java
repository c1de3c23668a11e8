package com.fenrofen.sdk;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IRemoveBindDeviceCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISignCloudStorageFileCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import java.util.List;

/**
 * Each device setter picks a transport from devMode: 2 writes a desired state through
 * UpdateShadowTask keyed by nd, 3 calls FenrofenIotManager.setDeviceConfig keyed by snNum, and any
 * other value posts to the iot model endpoint with sn in the query string.
 */
public class UserRequestManager {
    private String TAG = "UserRequestManager";

    /**
     * Bridges UpdateShadowTask results into the caller's IStringResultCallback; errors arrive as a
     * bare string without a numeric code.
     */
    interface ShadowTaskResultCallback {
        void onSuccess(String result);

        void onError(String errorCode);
    }

    /**
     * Only devMode 3 is handled; for any other mode nothing is sent and the callback is never
     * invoked.
     */
    void setVidePwdSwitch(int devMode, String nd, final String snNum, Object tag, final IStringResultCallback callback) {
        if (devMode == 3) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("216", 0);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, json, callback);
        }
    }

    /**
     * Only devMode 3 is handled, as in setVidePwdSwitch. Key 217 and key 216 set to 1 go in one
     * config object, so both reach the device in a single setDeviceConfig call.
     */
    void setVidePwd(int devMode, String nd, final String snNum, String value, Object tag, final IStringResultCallback callback) {
        if (devMode == 3) {
            BaseJSONObject json = new BaseJSONObject();
            // getBytes() uses the platform default charset, and a null value throws here before
            // anything is sent.
            json.put("217", BaseUtils.encode(value.getBytes()));
            json.put("216", 1);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, json, callback);
        }
    }

    // devMode 2 updates the device shadow, 3 goes through the IoT manager, anything else uses the HTTP API.
    void setSpeaker(int devMode, String nd, final String snNum, int value, Object tag, final IStringResultCallback callback) {
        if (devMode == 2) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("208", value);

            BaseJSONObject desiredState = new BaseJSONObject();
            desiredState.put("desired", json);

            BaseJSONObject paramsJSON = new BaseJSONObject();
            paramsJSON.put("state", desiredState);
            // The shadow update body nests the key under state.desired, e.g.
            // {"state":{"desired":{"208":5}}}; this nesting is repeated in every devMode 2 branch.
            new UpdateShadowTask(nd, paramsJSON, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String errorCode) {
                    // The shadow task reports only a string, so it is passed on as the message
                    // with a fixed code of -1; every shadow branch maps errors the same way.
                    callback.onError(-1, errorCode);
                }
            }).execute();
        } else if (devMode == 3) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("208", value);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, json, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject params = new BaseJSONObject();
            params.put("208", value);
            // The whole payload travels as one parameter with an empty name whose value is the
            // JSON text, e.g. value 5 sends {"208":5}; every HTTP branch here uses this shape with
            // its own key.
            requestParams.put("", params.toString());
            Logger.i("tag", "--->setSpeaker: " + params.toString());
            // Headers come from a fresh RequestParams(2) and the user token, not from
            // requestParams, so the payload never feeds into them; the same holds in every HTTP
            // branch of this class.
            PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            request.params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$setSpeaker$152(callback, data, errorCode)));
        }
    }

    void startPatrol(int devMode, String nd, final String snNum, Object tag, final IStringResultCallback callback) {
        if (devMode == 2) {
            BaseJSONObject json = new BaseJSONObject();
            BaseJSONObject timeParams = new BaseJSONObject();
            // The 822 value is a JSON string holding the current time in milliseconds, not a
            // nested object, so two calls never send the same desired value.
            timeParams.put("t", System.currentTimeMillis());
            json.put("822", timeParams.toString());
            BaseJSONObject desiredState = new BaseJSONObject();
            desiredState.put("desired", json);

            BaseJSONObject paramsJSON = new BaseJSONObject();
            paramsJSON.put("state", desiredState);
            new UpdateShadowTask(nd, paramsJSON, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String errorCode) {
                    callback.onError(-1, errorCode);
                }
            }).execute();
        } else if (devMode == 3) {
            BaseJSONObject json = new BaseJSONObject();
            // This branch sends the string form of an empty object under 822, with no timestamp.
            json.put("822", new BaseJSONObject().toString());
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, json, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject params = new BaseJSONObject();
            // params is still empty when its own text is taken, so 822 gets the same empty-object
            // string as the devMode 3 branch.
            params.put("822", params.toString());
            requestParams.put("", params.toString());
            PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            request.params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$startPatrol$166(callback, data, errorCode)));
        }
    }

    void setUpdate(int devMode, String nd, final String snNum, int value, Object tag, final IStringResultCallback callback) {
        if (devMode == 2) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("203", value);

            BaseJSONObject desiredState = new BaseJSONObject();
            desiredState.put("desired", json);

            BaseJSONObject paramsJSON = new BaseJSONObject();
            paramsJSON.put("state", desiredState);
            new UpdateShadowTask(nd, paramsJSON, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String errorCode) {
                    callback.onError(-1, errorCode);
                }
            }).execute();
        } else if (devMode == 3) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("203", value);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, json, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject params = new BaseJSONObject();
            params.put("203", value);
            requestParams.put("", params.toString());
            Logger.i("tag", "--->setUpdate: " + params.toString());
            PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            request.params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$setUpdate$124(callback, data, errorCode)));
        }
    }

    void startPTZ(int devMode, final String nd, final String snNum, int cmd, int speed, int rate, Object tag, final IStringResultCallback cb) {
        // Delegates to the overload that takes an extra first argument, passing null for it.
        startPTZ(null, devMode, nd, snNum, cmd, speed, rate, tag, cb);
    }

    void stopPTZ(int devMode, final String nd, final String snNum, Object tag, final IStringResultCallback cb) {
        // Delegates to the overload that takes an extra first argument, passing null for it.
        stopPTZ(null, devMode, nd, snNum, tag, cb);
    }

    void switchRgbLight(int devMode, String nd, final String snNum, int value, Object tag, final IStringResultCallback callback) {
        if (devMode == 2) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("197", value);

            BaseJSONObject desiredState = new BaseJSONObject();
            desiredState.put("desired", json);

            BaseJSONObject paramsJSON = new BaseJSONObject();
            paramsJSON.put("state", desiredState);
            new UpdateShadowTask(nd, paramsJSON, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String errorCode) {
                    callback.onError(-1, errorCode);
                }
            }).execute();
        } else if (devMode == 3) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("197", value);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, json, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject params = new BaseJSONObject();
            params.put("197", value);
            requestParams.put("", params.toString());
            Logger.i("tag", "--->switchRgbLight: " + params.toString());
            PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            request.params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$switchRgbLight$268(callback, data, errorCode)));
        }

    }

    void setWirelessChimeEnable(int devMode, String nd, final String snNum, int value, Object tag, final IStringResultCallback callback) {
        if (devMode == 2) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("157", value);

            BaseJSONObject desiredState = new BaseJSONObject();
            desiredState.put("desired", json);

            BaseJSONObject paramsJSON = new BaseJSONObject();
            paramsJSON.put("state", desiredState);
            new UpdateShadowTask(nd, paramsJSON, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String errorCode) {
                    callback.onError(-1, errorCode);
                }
            }).execute();
        } else if (devMode == 3) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("157", value);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, json, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject params = new BaseJSONObject();
            params.put("157", value);
            requestParams.put("", params.toString());
            Logger.i(TAG, "--->setWirelessChimeEnable: snNum-" + snNum + ",enable-" + value);
            PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            request.params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$setWirelessChimeEnable$177(callback, data, errorCode)));
        }
    }

    void setWirelessChimeVolume(int devMode, String nd, final String snNum, int value, Object tag, final IStringResultCallback callback) {
        if (devMode == 2) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("158", value);

            BaseJSONObject desiredState = new BaseJSONObject();
            desiredState.put("desired", json);

            BaseJSONObject paramsJSON = new BaseJSONObject();
            paramsJSON.put("state", desiredState);
            new UpdateShadowTask(nd, paramsJSON, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String errorCode) {
                    callback.onError(-1, errorCode);
                }
            }).execute();
        } else if (devMode == 3) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("158", value);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, json, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject params = new BaseJSONObject();
            params.put("158", value);
            requestParams.put("", params.toString());
            Logger.i(TAG, "--->setWirelessChimeVolume: snNum-" + snNum + ",volume-" + value);
            PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            request.params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$setWirelessChimeVolume$178(callback, data, errorCode)));
        }
    }

    void setWirelessChimeSelectSong(int devMode, String nd, final String snNum, String value, Object tag, final IStringResultCallback callback) {
        if (devMode == 2) {
            BaseJSONObject json = new BaseJSONObject();
            // The song is a string and is sent unchanged under 160 on every transport.
            json.put("160", value);

            BaseJSONObject desiredState = new BaseJSONObject();
            desiredState.put("desired", json);

            BaseJSONObject paramsJSON = new BaseJSONObject();
            paramsJSON.put("state", desiredState);
            new UpdateShadowTask(nd, paramsJSON, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String errorCode) {
                    callback.onError(-1, errorCode);
                }
            }).execute();
        } else if (devMode == 3) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("160", value);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, json, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject params = new BaseJSONObject();
            params.put("160", value);
            requestParams.put("", params.toString());
            Logger.i(TAG, "--->setWirelessChimeSelectSong: snNum-" + snNum + ",song-" + value);
            PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            request.params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$setWirelessChimeSelectSong$179(callback, data, errorCode)));
        }
    }

    void setTimedPatrol(int devMode, String nd, final String snNum, String value, Object tag, final IStringResultCallback callback) {
        if (devMode == 2) {
            BaseJSONObject json = new BaseJSONObject();
            // timeParams is built but never added to json; only value goes under 196.
            BaseJSONObject timeParams = new BaseJSONObject();
            timeParams.put("t", System.currentTimeMillis());
            // value is sent as given, a string, under 196 on every transport.
            json.put("196", value);
            BaseJSONObject desiredState = new BaseJSONObject();
            desiredState.put("desired", json);

            BaseJSONObject paramsJSON = new BaseJSONObject();
            paramsJSON.put("state", desiredState);
            new UpdateShadowTask(nd, paramsJSON, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String errorCode) {
                    callback.onError(-1, errorCode);
                }
            }).execute();
        } else if (devMode == 3) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("196", value);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, json, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject params = new BaseJSONObject();
            params.put("196", value);
            requestParams.put("", params.toString());
            PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            request.params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$setTimedPatrol$167(callback, data, errorCode)));
        }
    }

    void setWorkMode(int devMode, String nd, final String snNum, final int value, Object tag, final IStringResultCallback callback) {
        if (devMode == 2) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("201", value);

            BaseJSONObject desiredState = new BaseJSONObject();
            desiredState.put("desired", json);

            BaseJSONObject paramsJSON = new BaseJSONObject();
            paramsJSON.put("state", desiredState);
            new UpdateShadowTask(nd, paramsJSON, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String errorCode) {
                    callback.onError(-1, errorCode);
                }
            }).execute();
        } else if (devMode == 3) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("201", value);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, json, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject params = new BaseJSONObject();
            params.put("201", value);
            requestParams.put("", params.toString());
            Logger.i("tag", "--->setWorkMode: " + params.toString());
            PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            request.params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$setWorkMode$149(callback, data, errorCode)));
        }
    }

    public void setTopicFinish(Object tag, String topicID, final IBaseModelCallback<String> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("topic", topicID);
        // The header is derived from the same path string as the URL, so a change to the path must
        // be made in both places.
        PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + "/fenrofen/app/customer/leave/finish").headers(SdkUtils.getOKHttpHeader("/fenrofen/app/customer/leave/finish"));
        request.params(requestParams.getParams()).tag(tag).execute(new StringCallback((baseModel, errorCode) -> _lambda$setTopicFinish$267(callback, baseModel, errorCode)));
    }

    void unBindDevice(String nvrId, List<String> subIds, final IRemoveBindDeviceCallback callback, Object tag) {
        RequestParams requestParams = new RequestParams();
        // A null list leaves ids empty, so deviceIDList is still sent, as an empty value.
        String ids = "";
        if (subIds != null) {
            boolean isFirst = true;
            // Ids are joined with "-", e.g. ["a","b","c"] gives "a-b-c"; a single id is sent
            // unchanged.
            for (int i = 0; i < subIds.size(); i++) {
                if (isFirst) {
                    ids += subIds.get(i);
                    isFirst = false;
                } else {
                    ids += "-" + subIds.get(i);
                }
            }
        }
        requestParams.put("deviceIDList", ids);
        requestParams.put("nvrID", nvrId);
        // The header path must match the URL path, as in the other calls built with
        // getOKHttpHeader.
        PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/postUnbindingNVR.action").headers(SdkUtils.getOKHttpHeader("/ppstrongs/postUnbindingNVR.action"));
        // The request is given id 1 in addition to its tag; unbindDevice uses the same id.
        request.params(requestParams.getParams()).id(1).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$unBindDevice$73(callback, data, errorCode)));
    }

    void unbindChimeSubDevices(Object tag, String relayDeviceID, String deviceID, final IStringResultCallback cb) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("relayDeviceID", relayDeviceID);
        requestParams.put("deviceID", deviceID);
        PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + "/pps/relay/device/unbinding").headers(SdkUtils.getOKHttpHeader("/pps/relay/device/unbinding"));
        // tag is passed into the result handler as well as set on the request.
        request.params(requestParams.getParams()).tag(tag).execute(new StringCallback((baseModel, errorCode) -> _lambda$unbindChimeSubDevices$223(tag, cb, baseModel, errorCode)));
    }

    /**
     * Differs from unBindDevice only in taking an int id and reporting through IResultCallback.
     */
    void unbindDevice(int relayId, List<String> subIds, final IResultCallback callback, Object tag) {
        RequestParams requestParams = new RequestParams();
        String ids = "";
        // An empty or null list leaves ids empty; otherwise ids are joined with "-" as in
        // unBindDevice.
        if (subIds != null && subIds.size() > 0) {
            boolean isFirst = true;
            for (int i = 0; i < subIds.size(); i++) {
                if (isFirst) {
                    ids += subIds.get(i);
                    isFirst = false;
                } else {
                    ids += "-" + subIds.get(i);
                }
            }
        }
        requestParams.put("deviceIDList", ids);
        // Posts to the same endpoint as unBindDevice, with the numeric relay id sent as its
        // decimal string.
        requestParams.put("nvrID", String.valueOf(relayId));
        PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/postUnbindingNVR.action").headers(SdkUtils.getOKHttpHeader("/ppstrongs/postUnbindingNVR.action"));
        request.params(requestParams.getParams()).id(1).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$unbindDevice$56(callback, data, errorCode)));
    }

    public void shareDevice(Object tag, String account, String deviceId, final IResultCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("shareAccount", account);
        requestParams.put("deviceID", deviceId);
        PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + "/pps/share/auth").headers(SdkUtils.getOKHttpHeader("/pps/share/auth"));
        // tag is passed into the result handler as well as set on the request.
        request.params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$shareDevice$211(tag, callback, data, errorCode)));
    }

    void signCloudStorageFile(String[] objectKeyList, Object tag, final ISignCloudStorageFileCallback callback) {
        // The keys are sent as one parameter holding the JSON array text, e.g. {"k1","k2"} becomes
        // ["k1","k2"].
        RequestParams param = new RequestParams(5);
        BaseJSONArray jsonArray = new BaseJSONArray();
        // A null array throws here; an empty one sends an empty JSON array under objectKeyList.
        for (String str : objectKeyList) {
            jsonArray.put(str);
        }
        param.put("objectKeyList", jsonArray.toString());
        Logger.i("tag", "--->signCloudStorageFile: " + objectKeyList);
        GetRequest request = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/valsavo/app/cloud/sign").headers(SdkUtils.getOKHttpHeader("/v1/valsavo/app/cloud/sign"));
        // The parameters go through getSignatureParams, unlike the POST calls here, which send
        // getParams.
        request.params(param.getSignatureParams()).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$signCloudStorageFile$359(callback, data, errorCode)));
    }

}
