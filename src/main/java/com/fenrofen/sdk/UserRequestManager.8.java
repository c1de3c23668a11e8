package com.fenrofen.sdk;

import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.RequestResult;
import com.fenrofen.sdk.bean.ResetSceneData;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IRegisterCallback;
import com.fenrofen.sdk.callback.IRequestDeviceShareCallback;
import com.fenrofen.sdk.callback.IResetPasswordCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISearchUserCallback;
import com.fenrofen.sdk.callback.IShareForDevCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.user.UserModel;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.utils.SdkUtils;
import io.reactivex.ObservableEmitter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用户请求
 */
public class UserRequestManager {

    private String TAG = UserRequestManager.class.getSimpleName();

    private UserModel mUserModel;

    /**
     * 注册回调
     */
    private void _lambda$register$18(IRegisterCallback callback, ResponseData result, int method) {
        if (result.getResultCode() == 1001) {
            if (result.getJsonResult().has("result")) {
                BaseJSONObject jsonObject = result.getJsonResult().optBaseJSONObject("result");
                UserInfo userInfo = JsonUtil.getUserInfo(jsonObject);
                // The server fields come from the globals set by the registerAccount step, so they
                // must be assigned before this response is handled.
                userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                userInfo.setLogServer(FenrofenSmartSdk.logServer);
                userInfo.setAudioServer(FenrofenSmartSdk.audioServer);
                userInfo.setPartnerId(FenrofenSmartSdk.partnerId);
                // An empty MqttInfo is used when the response has no mqtt block, so saveUserMqtt
                // always receives an object.
                MqttInfo mqttInfo = new MqttInfo();
                if (jsonObject.has("mqtt")) {
                    mqttInfo = JsonUtil.getMqttInfo(jsonObject.optBaseJSONObject("mqtt"));
                }
                // The user and MQTT data are saved before onSuccess, so code run from the callback
                // already sees the stored account.
                mUserModel.saveUser(userInfo);
                mUserModel.saveUserMqtt(mqttInfo);
                callback.onSuccess(userInfo);
            }
        } else {
            // On failure the raw response body is passed as the message, not getErrorMessage().
            callback.onError(result.getResultCode(), result.getResult());
        }
    }

    /**
     * 注册回调
     */
    private void _lambda$register2$20(IRegisterCallback callback, ResponseData result, int method) {
        Logger.i("tag", "--->register2: " + result.getResult());
        if (result.getResultCode() == 1001) {
            if (result.getJsonResult().has("result")) {
                BaseJSONObject jsonObject = result.getJsonResult().optBaseJSONObject("result");
                UserInfo userInfo = JsonUtil.getUserInfo(jsonObject);
                // The login time comes from the top-level "t" field, not from the result object,
                // and defaults to "0" when missing.
                userInfo.setLoginTime(result.getJsonResult().optString("t", "0"));
                userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                userInfo.setLogServer(FenrofenSmartSdk.logServer);
                userInfo.setAudioServer(FenrofenSmartSdk.audioServer);
                userInfo.setPartnerId(FenrofenSmartSdk.partnerId);
                // Each pfApi domain or signature updates the global field and the user record
                // together, and only when present. Missing keys leave the earlier global values in
                // place.
                if (jsonObject.has("pfApi")) {
                    BaseJSONObject pfApi = jsonObject.optBaseJSONObject("pfApi");
                    if (pfApi.has("openapi")) {
                        BaseJSONObject openapi = pfApi.optBaseJSONObject("openapi");
                        if (openapi.has("domain")) {
                            FenrofenSmartSdk.fenrofenPlatOpenApiServer = openapi.optString("domain");
                            userInfo.setFenrofenPlatOpenApiServer(FenrofenSmartSdk.fenrofenPlatOpenApiServer);
                        }
                    }
                    if (pfApi.has("platform")) {
                        BaseJSONObject platform = pfApi.optBaseJSONObject("platform");
                        if (platform.has("domain")) {
                            FenrofenSmartSdk.fenrofenPlatDomain = platform.optString("domain");
                            userInfo.setFenrofenPlatDomain(FenrofenSmartSdk.fenrofenPlatDomain);
                        }
                        if (platform.has("signature")) {
                            FenrofenSmartSdk.fenrofenPlatSignature = platform.optString("signature");
                            userInfo.setFenrofenPlatSignature(FenrofenSmartSdk.fenrofenPlatSignature);
                        }
                    }
                }
                // An empty MqttIotInfo is used when the response has no iot block, and its
                // certificate URLs are passed to downloadCrt as they are.
                MqttIotInfo mqttIotInfo = new MqttIotInfo();
                if (jsonObject.has("iot")) {
                    mqttIotInfo = JsonUtil.getMqttIotInfo(jsonObject.optBaseJSONObject("iot"));
                }
                //下载ssl证书
                SdkUtils.downloadCrt(FenrofenSdk.getInstance().getContext(), mqttIotInfo.getCrtUrls());
                mUserModel.saveUser(userInfo);
                mUserModel.saveUserMqttIot(mqttIotInfo);
                callback.onSuccess(userInfo);
            }
        } else {
            callback.onError(result.getResultCode(), result.getResult());
        }
    }

    private void _lambda$registerAccount$17(String account, String arg1, String arg2, String arg3, String arg4, String arg5, IRegisterCallback callback, Object obj, ResponseData result, int method) {
        if (result.getResultCode() == 1001) {
            if (result.getJsonResult().has("result")) {
                BaseJSONObject jsonObject = result.getJsonResult().optBaseJSONObject("result");
                String apiServer = jsonObject.optString("apiServer");
                String logServer = jsonObject.optString("pointUrl");
                String audioServer = jsonObject.optString("audioUrl");
                String countryCode_ = jsonObject.optString("countryCode");
                //分配server到帐号，以后其他的请求均用该server
                if (jsonObject.has("partnerId")) {
                    FenrofenSmartSdk.partnerId = jsonObject.optString("partnerId", "1");
                }
                // The assigned servers are written to the global fields before register is called,
                // so the follow-up registration request uses the server given to this account.
                FenrofenSmartSdk.apiServer = apiServer;
                FenrofenSmartSdk.logServer = logServer;
                FenrofenSmartSdk.audioServer = audioServer;
                FenrofenSmartSdk.addUserServerUrl(countryCode_, account, apiServer);
                // The account goes in as the third argument of register, after arg1 and arg2. The
                // callback and obj are passed on so the caller gets the final result from
                // register, not from this step.
                register(arg1, arg2, account, arg3, arg4, arg5, callback, obj);
            } else {
                callback.onError(result.getResultCode(), result.getResult());
            }
        } else {
            callback.onError(result.getResultCode(), result.getResult());
        }
    }

    private void _lambda$registerAccount2$19(String account, String arg1, String arg2, String arg3, String arg4, String arg5, IRegisterCallback callback, Object obj, ResponseData result, int method) {
        Logger.i("tag", "--->register2-redirect: " + result.getResult());
        if (result.getResultCode() == 1001) {
            if (result.getJsonResult().has("result")) {
                BaseJSONObject jsonObject = result.getJsonResult().optBaseJSONObject("result");
                String apiServer = jsonObject.optString("apiServer");
                String logServer = jsonObject.optString("pointUrl");
                String audioServer = jsonObject.optString("audioUrl");
                String countryCode_ = jsonObject.optString("countryCode");
                //分配server到帐号，以后其他的请求均用该server
                if (jsonObject.has("partnerId")) {
                    FenrofenSmartSdk.partnerId = jsonObject.optString("partnerId", "1");
                }
                FenrofenSmartSdk.apiServer = apiServer;
                FenrofenSmartSdk.logServer = logServer;
                FenrofenSmartSdk.audioServer = audioServer;
                FenrofenSmartSdk.addUserServerUrl(countryCode_, account, apiServer);
                // Same hand-off as registerAccount, but it continues with register2, which also
                // reads pfApi and iot from its response.
                register2(arg1, arg2, account, arg3, arg4, arg5, callback, obj);
            } else {
                callback.onError(result.getResultCode(), result.getResult());
            }
        } else {
            callback.onError(result.getResultCode(), result.getResult());
        }
    }

    private void _lambda$registerAccountOld$102(String account, String arg1, String arg2, String arg3, String arg4, String arg5, IRegisterCallback callback, Object obj, ResponseData result, int method) {
        if (result.getResultCode() == 1001) {
            if (result.getJsonResult().has("result")) {
                BaseJSONObject jsonObject = result.getJsonResult().optBaseJSONObject("result");
                String apiServer = jsonObject.optString("apiServer");
                String countryCode_ = jsonObject.optString("countryCode");
                //分配server到帐号，以后其他的请求均用该server
                if (jsonObject.has("partnerId")) {
                    FenrofenSmartSdk.partnerId = jsonObject.optString("partnerId", "1");
                }
                // This variant updates only apiServer; logServer and audioServer keep their
                // current global values.
                FenrofenSmartSdk.apiServer = apiServer;
                FenrofenSmartSdk.addUserServerUrl(countryCode_, account, apiServer);
                // The old redirect still continues with register, not with a separate old
                // registration call.
                register(arg1, arg2, account, arg3, arg4, arg5, callback, obj);
            } else {
                callback.onError(result.getResultCode(), result.getResult());
            }
        } else {
            callback.onError(result.getResultCode(), result.getResult());
        }
    }

    private void _lambda$registerOld$103(IRegisterCallback callback, ResponseData result, int method) {
        if (result.getResultCode() == 1001) {
            // The old response has no result wrapper, so the user is read from the top-level
            // object. Only apiServer and partnerId are added here.
            BaseJSONObject jsonObject = result.getJsonResult();
            UserInfo userInfo = JsonUtil.getUserInfo(jsonObject);
            userInfo.setApiServer(FenrofenSmartSdk.apiServer);
            userInfo.setPartnerId(FenrofenSmartSdk.partnerId);
            MqttInfo mqttInfo = new MqttInfo();
            if (jsonObject.has("mqtt")) {
                mqttInfo = JsonUtil.getMqttInfo(jsonObject.optBaseJSONObject("mqtt"));
            }
            mUserModel.saveUser(userInfo);
            mUserModel.saveUserMqtt(mqttInfo);
            callback.onSuccess(userInfo);
        } else {
            callback.onError(result.getResultCode(), result.getResult());
        }
    }

    /**
     * 移除铃铛
     */
    private static void _lambda$removeChime$226(Object object, IResultCallback iResultCallback, ResponseData result, int method) {
        // object must not be null, because its class name is used as the log tag.
        Logger.i(object.getClass().getSimpleName(), "--->getChimeRings:" + result.getResult());
        if (result.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 从room移除设备
     */
    private static void _lambda$removeDeviceFromRoom$314(IStringResultCallback iStringResultCallback, ResponseData result, int method) {
        Logger.i("tag", "--->removeDeviceFromRoom:" + result.getResult());
        // The raw response body is handed to the caller on success.
        if (result.getResultCode() == 1001) {
            iStringResultCallback.onSuccess(result.getResult());
        } else {
            iStringResultCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 删除人脸
     */
    private static void _lambda$removeFace$246(Object object, IResultCallback iResultCallback, ResponseData result, int method) {
        // object must not be null, because its class name is used as the log tag.
        Logger.i(object.getClass().getSimpleName(), "--->removeFace:" + result.getResult());
        if (result.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 从NVR移除IPC
     */
    private static void _lambda$removeIpcFromNvr$123(IStringResultCallback iStringResultCallback, ResponseData result, int method) {
        Logger.i("tag", "--->removeIpcFromNvr: " + result.getResult());
        // The raw response body is handed to the caller on success.
        if (result.getResultCode() == 1001) {
            iStringResultCallback.onSuccess(result.getResult());
        } else {
            iStringResultCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 移除成员
     */
    private static void _lambda$removeMemberFromFamily$315(IStringResultCallback iStringResultCallback, ResponseData result, int method) {
        Logger.i("tag", "--->removeMemberFromFamily:" + result.getResult());
        // The raw response body is handed to the caller on success.
        if (result.getResultCode() == 1001) {
            iStringResultCallback.onSuccess(result.getResult());
        } else {
            iStringResultCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 移除pushtoken回调
     */
    private static void _lambda$removePushToken$91(IResultCallback iResultCallback, ResponseData result, int method) {
        Logger.i("tag", "--->removePushToken:" + result.getResult());
        // 1001 is the only code treated as success; any other code is passed to onError together
        // with the error message.
        if (result.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 移除设备的共享用户
     */
    private static void _lambda$removeShareUserForDev$37(IShareForDevCallback iShareForDevCallback, ResponseData result, int method) {
        if (result.getResultCode() == 1001) {
            // Missing userIDS or deviceID fields are passed on as empty strings, not null.
            iShareForDevCallback.onSuccess(result.getJsonResult().optString("userIDS", ""),
                    result.getJsonResult().optString("deviceID", ""));
        } else {
            iShareForDevCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 移除设备的共享用户
     */
    private static void _lambda$removeShareUserForDev$38(IShareForDevCallback iShareForDevCallback, ResponseData result, int method) {
        if (result.getResultCode() == 1001) {
            // Same handling as the other removeShareUserForDev callback: missing fields become
            // empty strings.
            iShareForDevCallback.onSuccess(result.getJsonResult().optString("userIDS", ""),
                    result.getJsonResult().optString("deviceID", ""));
        } else {
            iShareForDevCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 重命名设备
     */
    private static void _lambda$renameDevice$54(IResultCallback iResultCallback, ResponseData result, int method) {
        // Success carries no data. The caller is told only that the rename was accepted.
        if (result.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 重命名好友备注
     */
    private static void _lambda$renameFriendMark$34(IResultCallback iResultCallback, ResponseData result, int method) {
        // Success carries no data. The caller is told only that the remark was changed.
        if (result.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 修改用户昵称
     */
    private void _lambda$renameNickname$27(String nickName, IResultCallback iResultCallback, ResponseData result, int method) {
        // The nickname is updated only after the server accepts it. The user from getUserInfo() is
        // changed and then saved, so the stored copy matches.
        if (result.getResultCode() == 1001) {
            getUserInfo().setNickName(nickName);
            mUserModel.saveUser(getUserInfo());
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 激活回调
     */
    private void _lambda$requestActive$199(IResultCallback iResultCallback, ResponseData result, int method) {
        Logger.i(TAG, "--->requestActive: " + result.getResult());
        // 1001 means the activation request was accepted; any other code goes to onError with the
        // server message.
        if (result.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 请求设备分享
     */
    private static void _lambda$requestDeviceShare$42(IRequestDeviceShareCallback iRequestDeviceShareCallback, ResponseData result, int method) {
        if (result.getResultCode() == 1001) {
            // The share result holds only the snNum field of the response.
            iRequestDeviceShareCallback.onSuccess(result.getJsonResult().optString("snNum"));
        } else {
            iRequestDeviceShareCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 单个家庭设备列表的回调，全部家庭返回后发送结果
     */
    private void _lambda$requestFamilyDevice$302(AtomicInteger atomicInteger, List devices, RequestResult result, ObservableEmitter emitter, ResponseData resultData, int method) {
        // Called once per family request. The counter drops on success and on failure alike, so
        // the result is emitted exactly when the last family has answered. Example: with 3
        // families the counter goes 3, 2, 1, 0, and only the response that brings it to 0 calls
        // onNext.
        Logger.i(TAG, "--->getJoinFamilyDeviceList: " + resultData.getResult());
        if (resultData.getResultCode() == 1001) {
            atomicInteger.getAndDecrement();
            devices.addAll(FenrofenDeviceUtil.ParsingDevice(JsonUtil.getFenrofenDevice(resultData.getJsonResult())));
            if (atomicInteger.get() == 0) {
                result.setSuccess(true);
                result.setDeviceList(devices);
                emitter.onNext(result);
            }
        } else {
            // A failed family still counts down but adds no devices, so the emitted result reports
            // success with whatever the other families returned.
            atomicInteger.getAndDecrement();
            if (atomicInteger.get() == 0) {
                result.setSuccess(true);
                result.setDeviceList(devices);
                emitter.onNext(result);
            }
        }
    }

    /**
     * 获取已加入家庭的所有设备
     */
    private void _lambda$requestFamilyDevice$303(List families, Object object, ObservableEmitter emitter) throws Exception {
        // One RequestResult and one device list are shared by all family callbacks and filled as
        // the responses arrive.
        RequestResult result = new RequestResult();
        List devices = new ArrayList<>();
        if (families != null && families.size() > 0) {
            // The counter starts at the number of families and is shared by every callback in this
            // loop. Each family gets its own request, and the combined list is emitted only after
            // all of them respond.
            AtomicInteger atomicInteger = new AtomicInteger(families.size());
            for (Object item : families) {
                String familyId = (String) item;
                RequestParams params = new RequestParams(5);
                params.put("homeID", familyId);
                Logger.i("tag", "--->getJoinFamilyDeviceList--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/join/device/list" + "; familyId-" + familyId);
                OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/home/join/device/list").headers(SdkUtils.getOKHttpHeader("/v1/app/home/join/device/list")).params(params.getSignatureParams()).tag(object)
                        .execute(new StringCallback((resultData, method) ->
                                _lambda$requestFamilyDevice$302(atomicInteger, devices, result, emitter, resultData, method)));
            }
        } else {
            // With a null or empty family list no request is sent and nothing would ever count
            // down, so an empty successful result is emitted right away.
            result.setSuccess(true);
            result.setDeviceList(devices);
            emitter.onNext(result);
        }
    }

    /**
     * 重置密码回调
     */
    private void _lambda$resetAccountPassword$21(IResetPasswordCallback iResetPasswordCallback, ResponseData result, int method) {
        if (result.getResultCode() == 1001) {
            if (result.getJsonResult().has("result")) {
                BaseJSONObject jsonObject = result.getJsonResult().optBaseJSONObject("result");
                UserInfo userInfo = JsonUtil.getUserInfo(jsonObject);
                userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                userInfo.setPartnerId(FenrofenSmartSdk.partnerId);
                MqttInfo mqttInfo = new MqttInfo();
                if (jsonObject.has("mqtt")) {
                    mqttInfo = JsonUtil.getMqttInfo(jsonObject.optBaseJSONObject("mqtt"));
                }
                // The user is stored only when the response holds a non-empty token. Otherwise
                // onSuccess(null) reports a completed reset without signing in, so callers must
                // accept a null user.
                if (userInfo.getUserToken() != null && !userInfo.getUserToken().isEmpty()) {
                    mUserModel.saveUser(userInfo);
                    mUserModel.saveUserMqtt(mqttInfo);
                    iResetPasswordCallback.onSuccess(userInfo);
                } else {
                    iResetPasswordCallback.onSuccess(null);
                }
            } else {
                // A successful code without a result object is also reported as onSuccess(null).
                iResetPasswordCallback.onSuccess(null);
            }
        } else {
            iResetPasswordCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    private void _lambda$resetAccountPassword2$22(IResetPasswordCallback iResetPasswordCallback, ResponseData result, int method) {
        Logger.i(TAG, "--->resetAccountPassword2:" + result.getResult());
        if (result.getResultCode() == 1001) {
            if (result.getJsonResult().has("result")) {
                BaseJSONObject jsonObject = result.getJsonResult().optBaseJSONObject("result");
                UserInfo userInfo = JsonUtil.getUserInfo(jsonObject);
                userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                userInfo.setPartnerId(FenrofenSmartSdk.partnerId);
                // The platform fields are written to the globals before the token check, so they
                // change even when the reset returns no token.
                if (jsonObject.has("pfApi")) {
                    BaseJSONObject pfApi = jsonObject.optBaseJSONObject("pfApi");
                    if (pfApi.has("openapi")) {
                        BaseJSONObject openapi = pfApi.optBaseJSONObject("openapi");
                        if (openapi.has("domain")) {
                            FenrofenSmartSdk.fenrofenPlatOpenApiServer = openapi.optString("domain");
                            userInfo.setFenrofenPlatOpenApiServer(FenrofenSmartSdk.fenrofenPlatOpenApiServer);
                        }
                    }
                    if (pfApi.has("platform")) {
                        BaseJSONObject platform = pfApi.optBaseJSONObject("platform");
                        if (platform.has("domain")) {
                            FenrofenSmartSdk.fenrofenPlatDomain = platform.optString("domain");
                            userInfo.setFenrofenPlatDomain(FenrofenSmartSdk.fenrofenPlatDomain);
                        }
                        if (platform.has("signature")) {
                            FenrofenSmartSdk.fenrofenPlatSignature = platform.optString("signature");
                            userInfo.setFenrofenPlatSignature(FenrofenSmartSdk.fenrofenPlatSignature);
                        }
                    }
                }
                MqttIotInfo mqttIotInfo = new MqttIotInfo();
                if (jsonObject.has("iot")) {
                    mqttIotInfo = JsonUtil.getMqttIotInfo(jsonObject.optBaseJSONObject("iot"));
                }
                //下载ssl证书
                SdkUtils.downloadCrt(FenrofenSdk.getInstance().getContext(), mqttIotInfo.getCrtUrls());
                if (userInfo.getUserToken() != null && !userInfo.getUserToken().isEmpty()) {
                    mUserModel.saveUser(userInfo);
                    mUserModel.saveUserMqttIot(mqttIotInfo);
                    iResetPasswordCallback.onSuccess(userInfo);
                } else {
                    iResetPasswordCallback.onSuccess(null);
                }
            } else {
                iResetPasswordCallback.onSuccess(null);
            }
        } else {
            iResetPasswordCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    private void _lambda$resetAccountPasswordOld$23(IResetPasswordCallback iResetPasswordCallback, ResponseData result, int method) {
        if (result.getResultCode() == 1001) {
            if (result.getJsonResult() != null) {
                // The old reset response is read from the top-level object instead of a result
                // wrapper.
                BaseJSONObject jsonObject = result.getJsonResult();
                UserInfo userInfo = JsonUtil.getUserInfo(jsonObject);
                userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                userInfo.setPartnerId(FenrofenSmartSdk.partnerId);
                MqttInfo mqttInfo = new MqttInfo();
                if (jsonObject.has("mqtt")) {
                    mqttInfo = JsonUtil.getMqttInfo(jsonObject.optBaseJSONObject("mqtt"));
                }
                // Same token rule as resetAccountPassword: nothing is saved and the user is null
                // unless a non-empty token is returned.
                if (userInfo.getUserToken() != null && !userInfo.getUserToken().isEmpty()) {
                    mUserModel.saveUser(userInfo);
                    mUserModel.saveUserMqtt(mqttInfo);
                    iResetPasswordCallback.onSuccess(userInfo);
                } else {
                    iResetPasswordCallback.onSuccess(null);
                }
            }
        } else {
            iResetPasswordCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 重置 场景数据
     */
    private static void _lambda$resetSceneDatas$294(IBaseModelCallback iBaseModelCallback, ResponseData result, int method) {
        if (result.getResultCode() == 1001) {
            // The whole response body is parsed with Gson into ResetSceneData, not just a result
            // field.
            iBaseModelCallback.onSuccess(GsonUtil.fromJson(result.getResult(), ResetSceneData.class));
        } else {
            iBaseModelCallback.onFailed(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 撤回邀请需求返回
     */
    private void _lambda$revokeMemberInvitation$316(IResultCallback iResultCallback, ResponseData result, int method) {
        Logger.i(TAG, "--->revokeMemberInvitation: " + result.getResultCode() + "--" + result.getResult());
        // The log line includes the result code so that failed revocations can be traced.
        if (result.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 搜索联系人用于添加家庭成员
     */
    private static void _lambda$searchContactForAddHomeMember$325(Object object, IBaseModelCallback iBaseModelCallback, ResponseData result, int method) {
        // object must not be null; its class name is the log tag. The parsed member data comes
        // from the whole response object.
        Logger.i(object.getClass().getSimpleName(), "--->searchContactForAddHomeMember:" + result.getResult());
        if (result.getResultCode() == 1001) {
            iBaseModelCallback.onSuccess(JsonUtil.getFamilyMemberToAdd(result.getJsonResult()));
        } else {
            iBaseModelCallback.onFailed(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 搜索家庭(用于加入家庭)
     */
    private static void _lambda$searchContactForJoinHome$326(Object object, IBaseModelCallback iBaseModelCallback, ResponseData result, int method) {
        // object must not be null; its class name is the log tag. The family data is parsed from
        // the whole response object.
        Logger.i(object.getClass().getSimpleName(), "--->searchContactForJoinHome:" + result.getResult());
        if (result.getResultCode() == 1001) {
            iBaseModelCallback.onSuccess(JsonUtil.getFamilyToJoin(result.getJsonResult()));
        } else {
            iBaseModelCallback.onFailed(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 搜索分享联系人信息
     */
    private static void _lambda$searchShareContactInfo$209(Object object, ISearchUserCallback iSearchUserCallback, ResponseData result, int method) {
        Logger.i(object.getClass().getSimpleName(), "--->searchShareContactInfo:" + result.getResult());
        if (result.getResultCode() == 1001) {
            // Only the "result" object of the response is handed to the contact parser.
            iSearchUserCallback.onSuccess(JsonUtil.getShareContactInfo(result.getJsonResult().optBaseJSONObject("result")));
        } else {
            iSearchUserCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 搜索分享联系人信息
     */
    private static void _lambda$searchShareContactInfo$210(Object object, ISearchUserCallback iSearchUserCallback, ResponseData result, int method) {
        Logger.i(object.getClass().getSimpleName(), "--->searchShareContactInfo:" + result.getResult());
        if (result.getResultCode() == 1001) {
            // Same parsing as the other searchShareContactInfo callback: only the "result" object
            // is read.
            iSearchUserCallback.onSuccess(JsonUtil.getShareContactInfo(result.getJsonResult().optBaseJSONObject("result")));
        } else {
            iSearchUserCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }
}
