package com.fenrofen.sdk;
import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.ILogoutCallback;
import com.fenrofen.sdk.callback.IPayCallback;
import com.fenrofen.sdk.callback.IQueryDeviceListForFriendCallback;
import com.fenrofen.sdk.callback.IQueryFriendListForDeviceCallback;
import com.fenrofen.sdk.callback.IRedirectCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IUploadFaceInfoCallback;
import com.fenrofen.sdk.callback.IValidateCallback;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.mqtt.AWSMqttService;
import com.fenrofen.sdk.user.UserModel;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;

/**
 * Response handlers for user, login, sharing and payment requests. In every handler a result code
 * of 1001 is the success path; the header argument is never read.
 */
public class UserRequestManager {

    /**
     * Not final, so the log tag can be reassigned. Several handlers log under the literal "tag"
     * instead.
     */
    private String TAG = "UserRequestManager";

    private UserModel mUserModel;

    /**
     * Redirect step of the uid login. On success it updates the shared server statics, then chains
     * postLoginWithUid2. That call is passed the countryCode from this reply, not the caller's
     * account.
     */
    private void _lambda$loginWithUid2$78(String account, String uid, ILoginCallback callback, Object tag,
                                          ResponseData data, int header) {
        Logger.i("tag", "--->loginWithUid2-redirect: " + data.getResult());
        if (data.getResultCode() == 1001) {
            BaseJSONObject mJsonObject = data.getJsonResult();
            if (mJsonObject.has("result")) {
                BaseJSONObject result = mJsonObject.optBaseJSONObject("result");
                String apiServer = result.optString("apiServer");
                String pointUrl = result.optString("pointUrl");
                String audioUrl = result.optString("audioUrl");
                String countryCode = result.optString("countryCode");
                if (result.has("partnerId")) {
                    // Keeps any earlier partnerId when the key is missing. The "1" fallback
                    // applies only when the key exists but cannot be read.
                    FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
                }
                FenrofenSmartSdk.apiServer = apiServer;
                FenrofenSmartSdk.logServer = pointUrl;
                FenrofenSmartSdk.audioServer = audioUrl;
                FenrofenSmartSdk.addUserServerUrl(countryCode, account, apiServer);
                postLoginWithUid2(countryCode, uid, account, callback, tag);
            } else {
                callback.onError(data.getResultCode(), data.getResult());
            }
        } else {
            callback.onError(data.getResultCode(), data.getResult());
        }
    }

    /**
     * 1001 and 1023 both count as a successful logout. Only 1001 also resets
     * FenrofenIotController.isConnected and clears the MqttIotInfo. On 1023 the AWS keystore is
     * deleted and the IoT state is left as it was.
     */
    private static void _lambda$logout$26(ILogoutCallback callback, ResponseData data, int header) {
        if (data.getResultCode() == 1001) {
            Logger.i("tag", "--->logout: " + data.getResult());
            // onSuccess runs before the keystore is deleted. Code in the callback still sees the
            // keystore and connection state as they were before logout.
            callback.onSuccess(data.getResultCode());
            AWSMqttService.deleteAWSKeystore();
            FenrofenIotController.isConnected = false;
            FenrofenIotManager.getInstance().clearMqttIotInfo();
        } else if (data.getResultCode() == 1023) {
            callback.onSuccess(data.getResultCode());
            AWSMqttService.deleteAWSKeystore();
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * On success the caller receives the raw response body, not a parsed object.
     */
    private static void _lambda$migrateData$97(IStringResultCallback callback, ResponseData data, int header) {
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void _lambda$modifyMemberDevicePermission$327(IResultCallback callback, ResponseData data, int header) {
        Logger.i(TAG, "--->modifyMemberDevicePermission: --" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void _lambda$playMusicControl$184(IStringResultCallback callback, ResponseData data, int header) {
        Logger.i(TAG, "--->playMusicControl: " + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void _lambda$postAnswerBell$82(IStringResultCallback callback, ResponseData data, int header) {
        Logger.i("tag", "--->postAnswerBell：" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * "object" is used only for its class name as the log tag, so it must not be null.
     */
    private static void _lambda$postFaceInfo$242(Object object, IUploadFaceInfoCallback callback, ResponseData data, int header) {
        Logger.i(object.getClass().getSimpleName(), "--->postFaceInfo:" + data.getResult());
        if (data.getResultCode() == 1001) {
            BaseJSONObject mJsonObject = data.getJsonResult();
            // The id becomes an empty string when "aliyunFaceId" is absent. The chained
            // optBaseJSONObject assumes "result" is present on the 1001 path.
            String id = mJsonObject.optBaseJSONObject("result").optString("aliyunFaceId", "");
            callback.onSuccess(id);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void _lambda$postHangUpBell$80(IResultCallback callback, ResponseData data, int header) {
        if (data.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * If the code is 1001 but the body has no "result", neither onSuccess nor onError is called.
     */
    private void _lambda$postLogin$3(ILoginCallback callback, String countryCode, ResponseData data, int header) {
        // Login handlers pass getResult(), the raw body, to onError. Most other handlers here pass
        // getErrorMessage().
        if (data.getResultCode() != 1001) {
            callback.onError(data.getResultCode(), data.getResult());
        } else {
            BaseJSONObject mJsonObject = data.getJsonResult();
            if (mJsonObject.has("result")) {
                Logger.i("tag", "--->login: " + data.getResultCode());
                BaseJSONObject baseJSONObject = mJsonObject.optBaseJSONObject("result");
                UserInfo info = JsonUtil.getUserInfo(baseJSONObject);

                // "t" is the login time. It becomes "0" when the body has no "t".
                String t = mJsonObject.optString("t", "0");

                info.setLoginTime(t);
                // The server values come from the FenrofenSmartSdk statics, not from this response,
                // so redirect has to have filled them first.
                info.setApiServer(FenrofenSmartSdk.apiServer);
                info.setLogServer(FenrofenSmartSdk.logServer);
                info.setAudioServer(FenrofenSmartSdk.audioServer);
                info.setPartnerId(FenrofenSmartSdk.partnerId);
                MqttInfo initMqttInfo = new MqttInfo();
                // A default MqttInfo is saved when the reply has no "mqtt", which replaces any
                // earlier stored value.
                MqttInfo mqttInfo = initMqttInfo;
                if (baseJSONObject.has("mqtt")) {
                    mqttInfo = JsonUtil.getMqttInfo(baseJSONObject.optBaseJSONObject("mqtt"));
                }
                Logger.i("tag", "--->store:" + mUserModel.saveUser(info));
                mUserModel.saveUserMqtt(mqttInfo);
                // The account is set only after saveUser has been called. It holds the countryCode
                // argument, not a user name.
                info.setUserAccount(countryCode);
                callback.onSuccess(info);
            }
        }
    }

    /**
     * Same flow as postLogin, but it also reads the pfApi domains and keeps IoT info instead of
     * MQTT info. With 1001 and no "result", no callback fires.
     */
    private void _lambda$postLogin2$6(ILoginCallback callback, String countryCode, ResponseData data, int header) {
        Logger.i("tag", "--->login2: " + data.getResultCode());
        if (data.getResultCode() != 1001) {
            callback.onError(data.getResultCode(), data.getResult());
        } else {
            BaseJSONObject mJsonObject = data.getJsonResult();
            if (mJsonObject.has("result")) {
                BaseJSONObject baseJSONObject = mJsonObject.optBaseJSONObject("result");
                UserInfo info = JsonUtil.getUserInfo(baseJSONObject);
                String t = mJsonObject.optString("t", "0");

                info.setLoginTime(t);
                info.setApiServer(FenrofenSmartSdk.apiServer);
                info.setLogServer(FenrofenSmartSdk.logServer);
                info.setAudioServer(FenrofenSmartSdk.audioServer);
                info.setPartnerId(FenrofenSmartSdk.partnerId);
                // Each pfApi value is written to both UserInfo and the matching static only when
                // its key exists. A reply without one leaves that static as an earlier login set
                // it.
                if (baseJSONObject.has("pfApi")) {
                    BaseJSONObject pfApi = baseJSONObject.optBaseJSONObject("pfApi");
                    if (pfApi.has("openapi")) {
                        BaseJSONObject openApi = pfApi.optBaseJSONObject("openapi");
                        if (openApi.has("domain")) {
                            String domain = openApi.optString("domain");
                            info.setFenrofenPlatOpenApiServer(domain);
                            FenrofenSmartSdk.fenrofenPlatOpenApiServer = domain;
                        }
                    }
                    if (pfApi.has("platform")) {
                        BaseJSONObject platform = pfApi.optBaseJSONObject("platform");
                        if (platform.has("domain")) {
                            String domain = platform.optString("domain");
                            info.setFenrofenPlatDomain(domain);
                            FenrofenSmartSdk.fenrofenPlatDomain = domain;
                        }
                        if (platform.has("signature")) {
                            String signature = platform.optString("signature");
                            info.setFenrofenPlatSignature(signature);
                            FenrofenSmartSdk.fenrofenPlatSignature = signature;

                        }
                    }
                }

                MqttIotInfo initMqttInfo = new MqttIotInfo();
                MqttIotInfo mqttInfo = initMqttInfo;
                if (baseJSONObject.has("iot")) {
                    mqttInfo = JsonUtil.getMqttIotInfo(baseJSONObject.optBaseJSONObject("iot"));
                }
                // Runs with the crtUrls of the default MqttIotInfo when the reply has no "iot". It
                // runs before the user is saved and before the caller is notified.
                SdkUtils.downloadCrt(FenrofenSdk.getInstance().getContext(), mqttInfo.getCrtUrls());
                mUserModel.saveUser(info);
                mUserModel.saveUserMqttIot(mqttInfo);
                info.setUserAccount(countryCode);
                callback.onSuccess(info);
            }
        }
    }

    /**
     * Unlike postLogin2, the platform domain, open API server and signature come only from the
     * statics. A reply's pfApi is not read, so those values are only as current as the last login
     * that parsed one.
     */
    private void _lambda$postLogin3$8(ILoginCallback callback, String countryCode, ResponseData data, int header) {
        Logger.i("tag", "--->login3: " + data.getResultCode());
        if (data.getResultCode() != 1001) {
            callback.onError(data.getResultCode(), data.getResult());
        } else {
            BaseJSONObject mJsonObject = data.getJsonResult();
            if (mJsonObject.has("result")) {
                BaseJSONObject baseJSONObject = mJsonObject.optBaseJSONObject("result");
                UserInfo info = JsonUtil.getUserInfo(baseJSONObject);
                String t = mJsonObject.optString("t", "0");

                info.setLoginTime(t);
                info.setApiServer(FenrofenSmartSdk.apiServer);
                info.setLogServer(FenrofenSmartSdk.logServer);
                info.setAudioServer(FenrofenSmartSdk.audioServer);
                info.setPartnerId(FenrofenSmartSdk.partnerId);
                info.setFenrofenPlatOpenApiServer(FenrofenSmartSdk.fenrofenPlatOpenApiServer);
                info.setFenrofenPlatDomain(FenrofenSmartSdk.fenrofenPlatDomain);
                info.setFenrofenPlatSignature(FenrofenSmartSdk.fenrofenPlatSignature);


                MqttIotInfo initMqttInfo = new MqttIotInfo();
                MqttIotInfo mqttInfo = initMqttInfo;
                if (baseJSONObject.has("iot")) {
                    mqttInfo = JsonUtil.getMqttIotInfo(baseJSONObject.optBaseJSONObject("iot"));
                }
                SdkUtils.downloadCrt(FenrofenSdk.getInstance().getContext(), mqttInfo.getCrtUrls());
                mUserModel.saveUser(info);
                mUserModel.saveUserMqttIot(mqttInfo);
                info.setUserAccount(countryCode);
                callback.onSuccess(info);
                // The IoT manager is initialised and the IoT login started only after the caller's
                // onSuccess has returned. loginFenrofenIot is passed false.
                FenrofenIotManager.getInstance().init();
                FenrofenIotController.getInstance().loginFenrofenIot(false);
            }
        }
    }

    /**
     * The user info is parsed from the top-level JSON, not from a "result" object. No login time,
     * log server or audio server is set here.
     */
    private void _lambda$postLoginOld$1(String countryCode, ILoginCallback callback, ResponseData data, int header) {
        if (data.getResultCode() == 1001) {
            BaseJSONObject mJsonObject = data.getJsonResult();
            UserInfo info = JsonUtil.getUserInfo(mJsonObject);
            info.setApiServer(FenrofenSmartSdk.apiServer);
            info.setPartnerId(FenrofenSmartSdk.partnerId);
            MqttInfo initMqttInfo = new MqttInfo();
            MqttInfo mqttInfo = initMqttInfo;
            if (mJsonObject.has("mqtt")) {
                mqttInfo = JsonUtil.getMqttInfo(mJsonObject.optBaseJSONObject("mqtt"));
            }
            mUserModel.saveUser(info);
            mUserModel.saveUserMqtt(mqttInfo);
            info.setUserAccount(countryCode);
            callback.onSuccess(info);
        } else {
            callback.onError(data.getResultCode(), data.getResult());
        }
    }

    /**
     * No login time is read, and setUserAccount is never called. With 1001 and no "result", no
     * callback fires.
     */
    private void _lambda$postLoginWithUid$77(ILoginCallback callback, ResponseData data, int header) {
        Logger.i("tag", "--->loginWithUid: " + data.getResultCode());
        if (data.getResultCode() == 1001) {
            BaseJSONObject mJsonObject = data.getJsonResult();
            if (mJsonObject.has("result")) {
                BaseJSONObject baseJSONObject = mJsonObject.optBaseJSONObject("result");
                UserInfo info = JsonUtil.getUserInfo(baseJSONObject);

                info.setApiServer(FenrofenSmartSdk.apiServer);
                info.setPartnerId(FenrofenSmartSdk.partnerId);
                MqttInfo initMqttInfo = new MqttInfo();
                MqttInfo mqttInfo = initMqttInfo;
                if (baseJSONObject.has("mqtt")) {
                    mqttInfo = JsonUtil.getMqttInfo(baseJSONObject.optBaseJSONObject("mqtt"));
                }
                mUserModel.saveUser(info);
                mUserModel.saveUserMqtt(mqttInfo);
                callback.onSuccess(info);
            }
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * Target of the uid-login redirect. The countryCode here is the one that redirect read from
     * its own reply.
     */
    private void _lambda$postLoginWithUid2$79(String countryCode, ILoginCallback callback, ResponseData data, int header) {
        Logger.i("tag", "--->loginWithUid2: " + data.getResultCode());
        if (data.getResultCode() == 1001) {
            BaseJSONObject mJsonObject = data.getJsonResult();
            if (mJsonObject.has("result")) {
                BaseJSONObject baseJSONObject = mJsonObject.optBaseJSONObject("result");
                UserInfo info = JsonUtil.getUserInfo(baseJSONObject);
                String t = mJsonObject.optString("t", "0");

                info.setLoginTime(t);
                info.setApiServer(FenrofenSmartSdk.apiServer);
                info.setLogServer(FenrofenSmartSdk.logServer);
                info.setAudioServer(FenrofenSmartSdk.audioServer);
                info.setPartnerId(FenrofenSmartSdk.partnerId);
                MqttIotInfo initMqttInfo = new MqttIotInfo();
                MqttIotInfo mqttInfo = initMqttInfo;
                if (baseJSONObject.has("iot")) {
                    mqttInfo = JsonUtil.getMqttIotInfo(baseJSONObject.optBaseJSONObject("iot"));
                }
                SdkUtils.downloadCrt(FenrofenSdk.getInstance().getContext(), mqttInfo.getCrtUrls());
                mUserModel.saveUser(info);
                mUserModel.saveUserMqttIot(mqttInfo);
                info.setUserAccount(countryCode);
                callback.onSuccess(info);
            }
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }


    /**
     * The order info is parsed from the whole JSON body.
     */
    private static void _lambda$postPayOrder$108(IPayCallback callback, ResponseData data, int header) {
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getOrderInfo(data.getJsonResult()));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void _lambda$postPushToken$90(IResultCallback callback, ResponseData data, int header) {
        Logger.i("tag", "--->postPushToken:" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void _lambda$postPushTokenOld$89(IResultCallback callback, ResponseData data, int header) {
        if (data.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * Only logs the reply. No callback is notified, whatever the result code is.
     */
    private void _lambda$postSendBellHeartBeat$81(ResponseData data, int header) {
        Logger.i(TAG, "--->sendBellHeartBeat:" + data.getResult());
    }

    /**
     * On success the caller receives the raw body, unparsed.
     */
    private static void _lambda$postTrafficPayOrder$364(IStringResultCallback callback, ResponseData data, int header) {
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * 1004 is reported through onSuccess exactly like 1001, with the time left read from the body.
     * Every other code goes to onError.
     */
    private void _lambda$postValidateCode$15(IValidateCallback callback, ResponseData data, int header) {
        Logger.i(TAG, "--->postValidateCode:" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getTimeLeft(data.getJsonResult()));
        } else if (data.getResultCode() == 1004) {
            callback.onSuccess(JsonUtil.getTimeLeft(data.getJsonResult()));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * Same parsing as postLogin2, except the stored account is the caller's account argument, not
     * a country code.
     */
    private void _lambda$postloginWithThird$12(ILoginCallback callback, String account, ResponseData data, int header) {
        Logger.i("tag", "--->loginWithThird: " + data.getResultCode());
        if (data.getResultCode() != 1001) {
            callback.onError(data.getResultCode(), data.getResult());
        } else {
            BaseJSONObject mJsonObject = data.getJsonResult();
            if (mJsonObject.has("result")) {
                BaseJSONObject baseJSONObject = mJsonObject.optBaseJSONObject("result");
                UserInfo info = JsonUtil.getUserInfo(baseJSONObject);

                String t = mJsonObject.optString("t", "0");

                info.setLoginTime(t);
                info.setApiServer(FenrofenSmartSdk.apiServer);
                info.setLogServer(FenrofenSmartSdk.logServer);
                info.setAudioServer(FenrofenSmartSdk.audioServer);
                info.setPartnerId(FenrofenSmartSdk.partnerId);
                if (baseJSONObject.has("pfApi")) {
                    BaseJSONObject pfApi = baseJSONObject.optBaseJSONObject("pfApi");
                    if (pfApi.has("openapi")) {
                        BaseJSONObject openApi = pfApi.optBaseJSONObject("openapi");
                        if (openApi.has("domain")) {
                            String domain = openApi.optString("domain");
                            info.setFenrofenPlatOpenApiServer(domain);
                            FenrofenSmartSdk.fenrofenPlatOpenApiServer = domain;
                        }
                    }
                    if (pfApi.has("platform")) {
                        BaseJSONObject platform = pfApi.optBaseJSONObject("platform");
                        if (platform.has("domain")) {
                            String domain = platform.optString("domain");
                            info.setFenrofenPlatDomain(domain);
                            FenrofenSmartSdk.fenrofenPlatDomain = domain;
                        }
                        if (platform.has("signature")) {
                            String signature = platform.optString("signature");
                            info.setFenrofenPlatSignature(signature);
                            FenrofenSmartSdk.fenrofenPlatSignature = signature;

                        }
                    }
                }

                MqttIotInfo initMqttInfo = new MqttIotInfo();
                MqttIotInfo mqttInfo = initMqttInfo;
                if (baseJSONObject.has("iot")) {
                    mqttInfo = JsonUtil.getMqttIotInfo(baseJSONObject.optBaseJSONObject("iot"));
                }
                SdkUtils.downloadCrt(FenrofenSdk.getInstance().getContext(), mqttInfo.getCrtUrls());
                mUserModel.saveUser(info);
                mUserModel.saveUserMqttIot(mqttInfo);
                info.setUserAccount(account);
                callback.onSuccess(info);
            }
        }
    }

    /**
     * The list comes from the "result" array.
     */
    private static void _lambda$queryDeviceListForFriend$33(IQueryDeviceListForFriendCallback callback, ResponseData data, int header) {
        if (data.getResultCode() == 1001) {
            BaseJSONObject mJsonObject = data.getJsonResult();
            callback.onSuccess(JsonUtil.getFriendDetailInfos(mJsonObject.optBaseJSONArray("result")));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * Unlike queryDeviceListForFriend, the list comes from the top-level "deviceShare" array, not
     * from "result".
     */
    private static void _lambda$queryFriendListForDevice$57(IQueryFriendListForDeviceCallback callback, ResponseData data, int header) {
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getShareFriendInfos(data.getJsonResult().optBaseJSONArray("deviceShare")));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * First redirect attempt. A non-1001 code, or a 1001 reply without "result", never reaches
     * callback.onError here. It falls through to redirectRetry with the same uid, password,
     * account and tag, so only the retry can report a failure.
     */
    private void _lambda$redirect$9(String account, IRedirectCallback callback, String uid, String password, Object tag, ResponseData data, int header) {
        Logger.i("tag", "--->redirect: " + data.getResult());
        if (data.getResultCode() == 1001) {
            BaseJSONObject mJsonObject = data.getJsonResult();
            if (mJsonObject.has("result")) {
                final BaseJSONObject result = mJsonObject.optBaseJSONObject("result");
                String apiServer = result.optString("apiServer");
                String pointUrl = result.optString("pointUrl");
                String logConfig = result.optString("logConfig");
                String audioUrl = result.optString("audioUrl");
                String countryCode = result.optString("countryCode");
                int supportClient = result.optInt("supportClient");
                int pushPriority = result.optInt("pushPriority");
                // partnerId is overwritten only when the key is present, so an earlier partnerId
                // survives a reply that omits it. The "1" fallback applies only when the key
                // exists but optString cannot read it.
                if (result.has("partnerId")) {
                    FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
                }

                // These statics are shared by every later request and are copied into UserInfo by
                // the login handlers. A login that completes before this runs will store whatever
                // servers were set earlier.
                FenrofenSmartSdk.apiServer = apiServer;
                FenrofenSmartSdk.logServer = pointUrl;
                FenrofenSmartSdk.logConfig = logConfig;
                FenrofenSmartSdk.audioServer = audioUrl;
                FenrofenSmartSdk.supportClient = supportClient;
                FenrofenSmartSdk.pushPriority = pushPriority;
                // The server URL is recorded under the countryCode from this reply, not under one
                // the caller chose.
                FenrofenSmartSdk.addUserServerUrl(countryCode, account, apiServer);
                Logger.i("tag", "重定向到apiServer:" + FenrofenSmartSdk.apiServer);
                // The caller is told of success before getIotInfo starts. Its callback is empty,
                // so a failure there is never reported.
                callback.onSuccess();
                getIotInfo(new IResultCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int errorCode, String msg) {

                    }
                }, this);
            } else {
                redirectRetry(uid, password, account, callback, tag);
            }

        } else {
            redirectRetry(uid, password, account, callback, tag);
        }
    }

    /**
     * Second redirect attempt. It fills the same statics as the first one. It ends in exactly one
     * onSuccess or onError on callback1.
     */
    private void _lambda$redirectRetry$10(String account, IRedirectCallback callback1, ResponseData data, int header) {
        Logger.i("tag", "--->redirect2: " + data.getResult());
        if (data.getResultCode() == 1001) {
            BaseJSONObject mJsonObject = data.getJsonResult();
            if (mJsonObject.has("result")) {
                final BaseJSONObject result = mJsonObject.optBaseJSONObject("result");
                String apiServer = result.optString("apiServer");
                String pointUrl = result.optString("pointUrl");
                String logConfig = result.optString("logConfig");
                String audioUrl = result.optString("audioUrl");
                String countryCode = result.optString("countryCode");
                int supportClient = result.optInt("supportClient");
                int pushPriority = result.optInt("pushPriority");
                if (result.has("partnerId")) {
                    FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
                }
                FenrofenSmartSdk.apiServer = apiServer;
                FenrofenSmartSdk.logServer = pointUrl;
                FenrofenSmartSdk.logConfig = logConfig;
                FenrofenSmartSdk.audioServer = audioUrl;
                FenrofenSmartSdk.supportClient = supportClient;
                FenrofenSmartSdk.pushPriority = pushPriority;
                FenrofenSmartSdk.addUserServerUrl(countryCode, account, apiServer);
                Logger.i("tag", "尝试第二个域名 重定向到apiServer:" + FenrofenSmartSdk.apiServer);
                callback1.onSuccess();
                getIotInfo(new IResultCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int errorCode, String msg) {

                    }
                }, this);
            } else {
                callback1.onError(data.getResultCode(), data.getResult());
                getIotInfo(new IResultCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int errorCode, String msg) {

                    }
                }, this);
            }
        } else {
            callback1.onError(data.getResultCode(), data.getResult());
            getIotInfo(new IResultCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int errorCode, String msg) {

                }
            }, this);
        }
    }

    private static void _lambda$refreshProperty$162(IStringResultCallback callback, ResponseData data, int header) {
        Logger.i("tag", "--->refreshProperty:" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }
}
