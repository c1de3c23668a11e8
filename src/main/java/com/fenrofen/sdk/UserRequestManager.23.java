package com.fenrofen.sdk;
import com.fenrofen.sdk.bean.FamilyMemberToAdd;
import com.fenrofen.sdk.bean.FenrofenFamilyToJoin;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.ResetSceneData;
import com.fenrofen.sdk.bean.RoiInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IResetPasswordCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISearchUserCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.HttpRequestCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.user.UserModel;
import com.fenrofen.sdk.utils.DesUtils;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;

public class UserRequestManager {
    private String TAG = "UserRequestManager";
    private UserModel mUserModel;

    interface ShadowTaskResultCallback {
        void onSuccess(String result);
        void onError(String msg);
    }

    public void saveMqttIotInfo(MqttIotInfo iotInfo) {
        mUserModel.saveUserMqttIot(iotInfo);
    }

    public void saveUser(UserInfo user) {
        mUserModel.saveUser(user);
    }

    void resetSceneDatas(final String deviceId, final String sceneId, final IBaseModelCallback<ResetSceneData> callback, Object tag) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("deviceID", deviceId);
        requestParams.put("sceneID", sceneId);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/scenario/reset").headers(SdkUtils.getOKHttpHeader("/scenario/reset")).tag(tag))
                .params(requestParams.getParams())).execute(new StringCallback((responseData, code) -> _lambda$resetSceneDatas$294(callback, responseData, code)));
    }

    void searchContactForJoinHome(final Object tag, final String account, final IBaseModelCallback<FenrofenFamilyToJoin> callback) {
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("memberAccount", account);
        Logger.i("tag", "--->searchContactForJoinHome--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/member/user/search; account-" + account);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/home/member/user/search").headers(SdkUtils.getOKHttpHeader("/v1/app/home/member/user/search")))
                .params(requestParams.getSignatureParams()).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$searchContactForJoinHome$326(tag, callback, responseData, code)));
    }

    void searchContactForAddHomeMember(final Object tag, final String account, final String homeId, final IBaseModelCallback<FamilyMemberToAdd> callback) {
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("memberAccount", account);
        requestParams.put("homeID", homeId);
        Logger.i("tag", "--->searchContactForAddHomeMember--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/member/user/search; account-" + account + "; FamilyId-" + homeId);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/home/member/user/search").headers(SdkUtils.getOKHttpHeader("/v1/app/home/member/user/search")))
                .params(requestParams.getSignatureParams()).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$searchContactForAddHomeMember$325(tag, callback, responseData, code)));
    }

    public void searchShareContactInfo(final Object tag, final String account, final String deviceId, final ISearchUserCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("shareAccount", account);
        requestParams.put("deviceID", deviceId);
        Logger.i(tag.getClass().getSimpleName(), "--->searchShareContactInfo: deviceID: " + deviceId + "; account: " + account);
        ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/pps/share/user").headers(SdkUtils.getOKHttpHeader("/pps/share/user")))
                .params(requestParams.getParams()).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$searchShareContactInfo$209(tag, callback, responseData, code)));
    }

    void setAccountMove(final Object tag, final IStringResultCallback callback) {
        RequestParams requestParams = new RequestParams(5);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/user/migration")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/user/migration"))).params(requestParams.getSignatureParams()).tag(tag))
                .execute(new StringCallback((responseData, code) -> _lambda$setAccountMove$350(callback, responseData, code)));
    }


    void sendVoiceMail(final String deviceId, final String voiceId, Object tag, final IResultCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("deviceID", deviceId);
        requestParams.put("voiceId", voiceId);
        ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/pps/device/bell/voice/play").params(requestParams.getParams()))
                .headers(SdkUtils.getOKHttpHeader("/pps/device/bell/voice/play")).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$sendVoiceMail$200(tag, callback, responseData, code)));
    }

    @Deprecated
    void resetAccountPasswordOld(String countryCode, String phoneCode, String userAccount, String verificationCode, String password, final IResetPasswordCallback callback, final Object tag) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userAccount", userAccount);
        requestParams.put("phoneCode", phoneCode);
        requestParams.put("countryCode", countryCode);
        requestParams.put("verificationCode", verificationCode);
        try {
            requestParams.put("password", DesUtils.encode(password));
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/updatePassword").params(requestParams.getParams()))
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/updatePassword")).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$resetAccountPasswordOld$23(callback, responseData, code)));
        } catch (Exception e) {
            Logger.e(this.getClass().getName(), e.getMessage());
            callback.onError(-1, e.getMessage());
        }
    }

    void resetAccountPassword2(String countryCode, String phoneCode, String userAccount, String verificationCode, String password, final IResetPasswordCallback callback, final Object tag) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userAccount", userAccount);
        requestParams.put("phoneCode", phoneCode);
        requestParams.put("countryCode", countryCode);
        requestParams.put("verificationCode", verificationCode);
        Logger.i(TAG, "--->resetAccountPassword2:" + userAccount);
        try {
            requestParams.put("password", DesUtils.encode(password));
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/fenrofen/app/passwd").params(requestParams.getParams()))
                    .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/passwd")).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$resetAccountPassword2$22(callback, responseData, code)));
        } catch (Exception e) {
            Logger.e(this.getClass().getName(), e.getMessage());
            callback.onError(-1, e.getMessage());
        }
    }


    void revokeMemberInvitation(final String homeId, final String msgId, Object tag, final IResultCallback callback) {
        Logger.i("tag", "--->revokeMemberInvitation--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/invite/revoke; familyId-" + homeId + "; msgId-" + msgId);
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("homeID", homeId);
        requestParams.put("msgID", msgId);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/home/invite/revoke").headers(SdkUtils.getOKHttpHeader("/v1/app/home/invite/revoke")).tag(tag))
                .params(requestParams.getSignatureParams())).execute(new StringCallback((responseData, code) -> _lambda$revokeMemberInvitation$316(callback, responseData, code)));
    }

    void setAlarmPlanList(int requestType, String awsId, final String sn, final String planList, Object tag, final IStringResultCallback callback) {
        if (requestType == 2) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("125", planList);
            BaseJSONObject desiredJO = new BaseJSONObject();
            desiredJO.put("desired", dataJO);
            BaseJSONObject stateJO = new BaseJSONObject();
            stateJO.put("state", desiredJO);
            UpdateShadowTask task = new UpdateShadowTask(awsId, stateJO, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            });
            task.execute();
        } else if (requestType == 3) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("125", planList);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, dataJO, callback);
        } else {

            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("125", planList);

            requestParams.put("", dataJO.toString());
            Logger.i("tag", "--->setAlarmPlanList: " + dataJO.toString());
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())))
                    .params(requestParams.getParams()).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$setAlarmPlanList$156(callback, responseData, code)));

        }
    }

    void setAppIotJson(String json, IStringResultCallback callback) {
        Logger.i("tag", "--->setAppIotJson:" + json);
        ((PostRequest) OkGo.post("https://pre-apis.cloudcam.example/api/app/cloud/config/set").upJson(json)
        ).execute(new StringCallback(new HttpRequestCallback() {
            @Override
            public void callback(ResponseData responseData, int code) {
                Logger.i("tag", "--->setAppIotJson:" + responseData.getResult());
            }
        }));
    }

    void setAlarmArea(int requestType, String awsId, final String sn, RoiInfo roiInfo, Object tag, final IStringResultCallback callback) {
        if (requestType == 2) {
            BaseJSONObject roiJO = new BaseJSONObject();
            roiJO.put("enable", roiInfo.getEnable());
            roiJO.put("width", roiInfo.getWidth());
            roiJO.put("height", roiInfo.getHeight());
            roiJO.put("bitmap", roiInfo.getBitmap());

            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("177", roiJO.toString());

            BaseJSONObject desiredJO = new BaseJSONObject();
            desiredJO.put("desired", dataJO);

            BaseJSONObject stateJO = new BaseJSONObject();
            stateJO.put("state", desiredJO);

            UpdateShadowTask task = new UpdateShadowTask(awsId, stateJO, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            });
            task.execute();
        } else if (requestType == 3) {
            BaseJSONObject dataJO = new BaseJSONObject();
            BaseJSONObject roiJO = new BaseJSONObject();
            roiJO.put("enable", roiInfo.getEnable());
            roiJO.put("width", roiInfo.getWidth());
            roiJO.put("height", roiInfo.getHeight());
            roiJO.put("bitmap", roiInfo.getBitmap());
            dataJO.put("177", roiJO.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(sn, dataJO, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject dataJO = new BaseJSONObject();
            BaseJSONObject roiJO = new BaseJSONObject();
            roiJO.put("enable", roiInfo.getEnable());
            roiJO.put("width", roiInfo.getWidth());
            roiJO.put("height", roiInfo.getHeight());
            roiJO.put("bitmap", roiInfo.getBitmap());
            dataJO.put("177", roiJO.toString());

            requestParams.put("", dataJO.toString());
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())))
                    .params(requestParams.getParams()).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$setAlarmArea$170(callback, responseData, code)));
        }
    }

    void setAlarmFrequency(int requestType, String awsId, final String sn, int value, Object tag, final IStringResultCallback callback) {
        if (requestType == 2) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("178", value);
            BaseJSONObject desiredJO = new BaseJSONObject();
            desiredJO.put("desired", dataJO);
            BaseJSONObject stateJO = new BaseJSONObject();
            stateJO.put("state", desiredJO);
            UpdateShadowTask task = new UpdateShadowTask(awsId, stateJO, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            });
            task.execute();
        } else if (requestType == 3) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("178", value);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, dataJO, callback);
        } else {

            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("178", value);
            requestParams.put("", dataJO.toString());
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())))
                    .params(requestParams.getParams()).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$setAlarmFrequency$171(callback, responseData, code)));
        }
    }

    void setAllAlarms(int requestType, String awsIotId, final String snNum,
                      final int enable, Object tag, final IStringResultCallback callback) {
        if (requestType == 2) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("825", enable);

            BaseJSONObject desiredJO = new BaseJSONObject();
            desiredJO.put("desired", dataJO);

            BaseJSONObject stateJO = new BaseJSONObject();
            stateJO.put("state", desiredJO);

            UpdateShadowTask task = new UpdateShadowTask(awsIotId, stateJO, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            });
            task.execute();
        } else if (requestType == 3) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("825", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, dataJO, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("825", enable);
            requestParams.put("", dataJO.toString());
            Logger.i(TAG, "--->setAllAlarms: snNum-" + snNum + ",enable-" + enable);
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())))
                    .params(requestParams.getParams()).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$setAllAlarms$168(callback, responseData, code)));
        }
    }

    void setAntiflicker(int requestType, String awsId, final String sn, final int value, Object tag, final IStringResultCallback callback) {
        if (requestType == 2) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("202", value);
            BaseJSONObject desiredJO = new BaseJSONObject();
            desiredJO.put("desired", dataJO);
            BaseJSONObject stateJO = new BaseJSONObject();
            stateJO.put("state", desiredJO);
            UpdateShadowTask task = new UpdateShadowTask(awsId, stateJO, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            });
            task.execute();
        } else if (requestType == 3) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("202", value);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, dataJO, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("202", value);
            requestParams.put("", dataJO.toString());
            Logger.i("tag", "--->setAntiflicker: " + dataJO.toString());
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())))
                    .params(requestParams.getParams()).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$setAntiflicker$150(callback, responseData, code)));
        }
    }

    void setBellPhone(int requestType, String awsId, final String sn, final String bellPhone, Object tag, final IStringResultCallback callback) {
        if (requestType == 2) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("212", bellPhone);
            BaseJSONObject desiredJO = new BaseJSONObject();
            desiredJO.put("desired", dataJO);
            BaseJSONObject stateJO = new BaseJSONObject();
            stateJO.put("state", desiredJO);
            UpdateShadowTask task = new UpdateShadowTask(awsId, stateJO, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            });
            task.execute();
        } else if (requestType == 3) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("212", bellPhone);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, dataJO, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("212", bellPhone);
            requestParams.put("", dataJO.toString());
            Logger.i("tag", "--->setBellPhone: " + dataJO.toString());
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())))
                    .params(requestParams.getParams()).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$setBellPhone$157(callback, responseData, code)));
        }
    }

    void setAbnormalNoiseInspection(int requestType, String awsId, final String sn, final int value, Object tag, final IStringResultCallback callback) {
        if (requestType == 2) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("195", value);
            BaseJSONObject desiredJO = new BaseJSONObject();
            desiredJO.put("desired", dataJO);
            BaseJSONObject stateJO = new BaseJSONObject();
            stateJO.put("state", desiredJO);
            UpdateShadowTask task = new UpdateShadowTask(awsId, stateJO, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            });
            task.execute();
        } else if (requestType == 3) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("195", value);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, dataJO, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("195", value);
            requestParams.put("", dataJO.toString());
            Logger.i("tag", "--->setAbnormalNoiseInspection: " + dataJO.toString());
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())))
                    .params(requestParams.getParams()).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$setAbnormalNoiseInspection$148(callback, responseData, code)));
        }
    }

    void setAntiJamming(int requestType, String awsId, final String sn, final int value, Object tag, final IStringResultCallback callback) {
        if (requestType == 2) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("223", value);
            BaseJSONObject desiredJO = new BaseJSONObject();
            desiredJO.put("desired", dataJO);
            BaseJSONObject stateJO = new BaseJSONObject();
            stateJO.put("state", desiredJO);
            UpdateShadowTask task = new UpdateShadowTask(awsId, stateJO, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            });
            task.execute();
        } else if (requestType == 3) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("223", value);
            setFenrofenIotParams(sn, dataJO, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("223", value);
            requestParams.put("", dataJO.toString());
            Logger.i("tag", "--->setAntiJamming: " + dataJO.toString());
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())))
                    .params(requestParams.getParams()).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$setAntiJamming$122(callback, responseData, code)));
        }
    }

}
