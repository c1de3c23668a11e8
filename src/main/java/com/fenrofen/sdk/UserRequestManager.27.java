package com.fenrofen.sdk;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;

/**
 * Sends device setting changes. Most setters choose a transport by protocolType: 2 updates the
 * device shadow, 3 goes through the IoT manager singleton, and any other value posts to the
 * model-set HTTP endpoint. All three branches send the same numeric keys, so a key or value change
 * has to be made in every branch of a method.
 */
public class UserRequestManager {
    private String TAG = "UserRequestManager";

    /**
     * Result of a shadow update. It carries only a message and no code, so the setters below
     * report every shadow error as code -1 when forwarding to IStringResultCallback.
     */
    interface ShadowTaskResultCallback {
        void onError(String error);

        void onSuccess(String result);
    }

    /**
     * Sets keys 104 and 105 together. Type 2 addresses the shadow by userId, while the IoT and
     * HTTP branches address the device by uuid.
     */
    void setPlaybackRecordVideo(int protocolType, String userId, String uuid, int value,
                                int mixedRecordsTime, final Object tag,
                                final IStringResultCallback callback) {
        if (protocolType == 2) {
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("104", value);
            // mixedRecordsTime goes through sdRecordDurationToIot in all three branches. Sending
            // the raw value in one branch would give that path a different unit.
            iotParams.put("105", JsonUtil.sdRecordDurationToIot(mixedRecordsTime));
            BaseJSONObject desired = new BaseJSONObject();
            // The shadow body needs both wrappers, as {"state":{"desired":{"104":...,"105":...}}}.
            // The IoT and HTTP branches send the inner object without them.
            desired.put("desired", iotParams);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(userId, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    // The shadow task reports only a message, so -1 stands in as the error code
                    // here and in every other shadow branch.
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (protocolType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("104", value);
            params.put("105", JsonUtil.sdRecordDurationToIot(mixedRecordsTime));
            FenrofenIotManager.getInstance().setDeviceConfig(uuid, params, callback);
        } else {
            //设置sd卡录像参数
            RequestParams postParams = new RequestParams(2);
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("104", value);
            iotParams.put("105", JsonUtil.sdRecordDurationToIot(mixedRecordsTime));
            // The whole JSON object is sent as one string under an empty parameter name, not as
            // separate fields.
            postParams.put("", iotParams.toString());
            Logger.i("tag", "--->setPlaybackRecordVideo: " + iotParams.toString());
            // The serial number goes in the query string and the settings go in the body. Every
            // HTTP branch in this class posts to this same path.
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", uuid))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(postParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, responseType) -> _lambda$setPlaybackRecordVideo$133(callback, data, responseType)));
        }
    }

    /**
     * Sets key 179 to value. For value 5 the shadow body is {"state":{"desired":{"179":5}}}, and
     * the IoT and HTTP payload is {"179":5}.
     */
    void setMusicVolume(int protocolType, String userId, String uuid, int value,
                        final Object tag, final IStringResultCallback callback) {
        if (protocolType == 2) {
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("179", value);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", iotParams);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(userId, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (protocolType == 3) {
            //iot
            BaseJSONObject params = new BaseJSONObject();
            params.put("179", value);
            FenrofenIotManager.getInstance().setDeviceConfig(uuid, params, callback);
        } else {
            RequestParams postParams = new RequestParams(2);
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("179", value);
            postParams.put("", iotParams.toString());
            Logger.i(TAG, "--->setMusicVolume--IOT: snNum: " + uuid + "; volume: " + value);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", uuid))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(postParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, responseType) -> _lambda$setMusicVolume$183(callback, data, responseType)));
        }
    }

    /**
     * sn addresses the shadow in type 2, and deviceId addresses the IoT and HTTP paths. Keys 150
     * and 151 go in one payload, so enable and sensitivity change in a single request with a
     * single callback.
     */
    void setPirDetection(int protocolType, String sn, String deviceId, int enable, int sensitivity, final Object tag, final IStringResultCallback callback) {
        if (protocolType == 2) {
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("150", enable);
            iotParams.put("151", sensitivity);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", iotParams);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(sn, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (protocolType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("150", enable);
            params.put("151", sensitivity);
            FenrofenIotManager.getInstance().setDeviceConfig(deviceId, params, callback);
        } else {
            RequestParams postParams = new RequestParams(2);
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("150", enable);
            iotParams.put("151", sensitivity);
            postParams.put("", iotParams.toString());
            Logger.i(TAG, "--->setPirDetection: snNum-" + deviceId + ",enable-" + enable);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", deviceId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(postParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, responseType) -> _lambda$setPirDetection$169(callback, data, responseType)));
        }
    }

    /**
     * Only protocol type 3 is handled. For any other type the method returns without sending
     * anything and without calling the callback.
     */
    public void setNvrConnectable(int protocolType, String sn, int value, final IStringResultCallback callback){
        if (protocolType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            BaseJSONObject paramJson = new BaseJSONObject();
            paramJson.put("enable", value);
            // The inner object is stored as a string, not nested. With value 1 the payload is
            // {"831":"{\"enable\":1}"}.
            params.put("831", paramJson.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(sn, params, callback);
        }
    }

    /**
     * Only type 3 sends anything, and it goes through setFenrofenIotParams instead of calling
     * setDeviceConfig directly. For other types the callback is never called.
     */
    void setNvrAllAlarm(int protocolType, String userId, String uuid, int value,
                        final Object tag, final IStringResultCallback callback){
        if (protocolType == 3) {
            //iot
            BaseJSONObject params = new BaseJSONObject();
            params.put("835", value);
            setFenrofenIotParams(uuid, params, callback);
        }
    }

    /**
     * There is no protocol switch here. The request always goes through the IoT manager, using the
     * overload that takes a channel number, so the value applies to channelNo only.
     */
    void setNvrChannelLED(String uuid, int value, int channelNo, final IStringResultCallback callback) {
        BaseJSONObject params = new BaseJSONObject();
        params.put("103", value);
        FenrofenIotManager.getInstance().setDeviceConfig(uuid, params, channelNo,callback);
    }



    /**
     * Uses the same addressing as setPirDetection (sn for the shadow, deviceId otherwise), but the
     * payload carries only key 150.
     */
    void setPirDetEnable(int protocolType, String sn, String deviceId, int enable, final Object tag, final IStringResultCallback callback) {
        if (protocolType == 2) {
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("150", enable);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", iotParams);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(sn, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (protocolType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("150", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(deviceId, params, callback);
        } else {
            RequestParams postParams = new RequestParams(2);
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("150", enable);
            postParams.put("", iotParams.toString());
            Logger.i(TAG, "--->setPirDetEnable: snNum-" + deviceId + ",enable-" + enable);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", deviceId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(postParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, responseType) -> _lambda$setPirDetEnable$172(callback, data, responseType)));
        }
    }

    /**
     * Uses the same addressing as setPirDetection, but the payload carries only key 151.
     */
    void setPirDetSensitivity(int protocolType, String sn, String deviceId, int sensitivity, final Object tag, final IStringResultCallback callback) {
        if (protocolType == 2) {
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("151", sensitivity);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", iotParams);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(sn, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (protocolType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("151", sensitivity);
            FenrofenIotManager.getInstance().setDeviceConfig(deviceId, params, callback);
        } else {
            RequestParams postParams = new RequestParams(2);
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("151", sensitivity);
            postParams.put("", iotParams.toString());
            Logger.i(TAG, "--->setPirDetSensitivity: snNum-" + deviceId + ",sensitivity-" + sensitivity);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", deviceId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(postParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, responseType) -> _lambda$setPirDetSensitivity$173(callback, data, responseType)));

        }
    }

    /**
     * There is no protocol switch: this always posts to the sound-flag action. soundType is sent
     * as its decimal string, so 2 becomes "2".
     */
    void setPushSound(int soundType, final Object tag, final IStringResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("soundFlag", String.valueOf(soundType));
        // The header is built from the same path as the URL, so the two strings must change
        // together.
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/updateSoundFlag.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/updateSoundFlag.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, responseType) -> _lambda$setPushSound$95(callback, data, responseType)));
    }

    /**
     * Sets key 211, with the same three-way split as the other setters: userId for the shadow,
     * uuid for IoT and HTTP.
     */
    void setRae(int protocolType, String userId, String uuid, int value,
                final Object tag, final IStringResultCallback callback) {
        if (protocolType == 2) {
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("211", value);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", iotParams);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(userId, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (protocolType == 3) {
            //iot
            BaseJSONObject params = new BaseJSONObject();
            params.put("211", value);
            FenrofenIotManager.getInstance().setDeviceConfig(uuid, params, callback);
        } else {
            RequestParams postParams = new RequestParams(2);
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("211", value);
            postParams.put("", iotParams.toString());
            Logger.i("tag", "--->setSpeaker: " + iotParams.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", uuid))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(postParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, responseType) -> _lambda$setRae$153(callback, data, responseType)));
        }
    }

    /**
     * Sets key 121 alone. setOnvif sends this key together with 122.
     */
    void setOnvifEnable(int protocolType, String userId, String uuid, int value,
                        final Object tag, final IStringResultCallback callback) {
        if (protocolType == 2) {
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("121", value);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", iotParams);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(userId, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (protocolType == 3) {
            //iot
            BaseJSONObject params = new BaseJSONObject();
            params.put("121", value);
            FenrofenIotManager.getInstance().setDeviceConfig(uuid, params, callback);
        } else {
            RequestParams postParams = new RequestParams(2);
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("121", value);
            postParams.put("", iotParams.toString());
            Logger.i("tag", "--->setOnvifEnable: " + iotParams.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", uuid))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(postParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, responseType) -> _lambda$setOnvifEnable$140(callback, data, responseType)));
        }
    }

    /**
     * pwd passes through BaseUtils.getEncodedString in every branch, so each path receives the
     * same encoded form under key 122.
     */
    void setOnvifPwd(int protocolType, String userId, String uuid, String pwd,
                     final Object tag, final IStringResultCallback callback) {
        if (protocolType == 2) {
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("122", BaseUtils.getEncodedString(pwd));
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", iotParams);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(userId, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (protocolType == 3) {
            //iot
            BaseJSONObject params = new BaseJSONObject();
            params.put("122", BaseUtils.getEncodedString(pwd));
            FenrofenIotManager.getInstance().setDeviceConfig(uuid, params, callback);
        } else {
            //设置onvif密码
            RequestParams postParams = new RequestParams(2);
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("122", BaseUtils.getEncodedString(pwd));
            postParams.put("", iotParams.toString());
            // Unlike the other setters, this log line leaves out the payload. Adding iotParams
            // here would write the encoded password to the log.
            Logger.i("tag", "--->setOnvifPwd");
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", uuid))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(postParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, responseType) -> _lambda$setOnvifPwd$141(callback, data, responseType)));
        }
    }

    /**
     * Sends keys 121 and 122 in one payload. This does the work of setOnvifEnable and setOnvifPwd
     * with one request and one callback.
     */
    void setOnvif(int protocolType, String userId, String uuid, int enable, String pwd,
                  final Object tag, final IStringResultCallback callback) {
        if (protocolType == 2) {
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("121", enable);
            iotParams.put("122", BaseUtils.getEncodedString(pwd));
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", iotParams);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(userId, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (protocolType == 3) {
            //iot
            BaseJSONObject params = new BaseJSONObject();
            params.put("121", enable);
            params.put("122", BaseUtils.getEncodedString(pwd));
            FenrofenIotManager.getInstance().setDeviceConfig(uuid, params, callback);
        } else {
            RequestParams postParams = new RequestParams(2);
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("121", enable);
            iotParams.put("122", BaseUtils.getEncodedString(pwd));
            postParams.put("", iotParams.toString());
            Logger.i("tag", "--->setOnvif: enable-" + enable);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", uuid))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(postParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, responseType) -> _lambda$setOnvif$139(callback, data, responseType)));
        }
    }

    /**
     * There is no protocol switch here: this always uses the HTTP model-set endpoint, with key 816
     * set to status.
     */
    void setRelayStatus(String snNum, int status, final Object tag, final IStringResultCallback callback) {
        RequestParams postParams = new RequestParams(2);
        BaseJSONObject iotParams = new BaseJSONObject();
        iotParams.put("816",status);
        postParams.put("",iotParams.toString());
        Logger.i(TAG, "--->setRelayStatus--IOT: snNum: " + snNum + "; status: " + status);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(postParams.getParams())
                .tag(tag)
                .execute(new StringCallback((data, responseType) -> _lambda$setRelayStatus$197(callback, data, responseType)));
    }

    /**
     * newName is encoded with the same BaseUtils.getEncodedString call in every branch, the same
     * as the ONVIF password under key 122.
     */
    void setPreviewUserAccount(int protocolType, String userId, String uuid, String newName,
                               final Object tag, final IStringResultCallback callback) {
        if (protocolType == 2) {
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("193", BaseUtils.getEncodedString(newName));
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", iotParams);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(userId, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (protocolType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("193", BaseUtils.getEncodedString(newName));
            FenrofenIotManager.getInstance().setDeviceConfig(uuid, params, callback);
        } else {
            RequestParams postParams = new RequestParams(2);
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("193",BaseUtils.getEncodedString(newName));
            postParams.put("",iotParams.toString());
            // The log line records the raw newName, not the encoded value that is sent.
            Logger.i(TAG, "--->setPreviewUserAccount--IOT: snNum: " + uuid + "; account: " + newName);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", uuid))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(postParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, responseType) -> _lambda$setPreviewUserAccount$296(callback, data, responseType)));
        }
    }

    /**
     * Sets key 166, with the usual split: userId for the shadow, uuid for IoT and HTTP.
     */
    void setRemoveProtectAlert(int protocolType, String userId, String uuid, int value,
                               final Object tag, final IStringResultCallback callback) {
        if (protocolType == 2) {
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("166", value);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", iotParams);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(userId, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (protocolType == 3) {
            //iot
            BaseJSONObject params = new BaseJSONObject();
            params.put("166", value);
            FenrofenIotManager.getInstance().setDeviceConfig(uuid, params, callback);
        } else {
            RequestParams postParams = new RequestParams(2);
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("166", value);
            postParams.put("", iotParams.toString());
            Logger.i("tag", "--->setRemoveProtectAlertEnable: " + iotParams.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", uuid))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(postParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, responseType) -> _lambda$setRemoveProtectAlert$258(callback, data, responseType)));
        }
    }
}
