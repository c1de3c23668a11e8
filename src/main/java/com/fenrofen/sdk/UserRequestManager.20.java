package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.bean.DevicePermission;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.ILogoutCallback;
import com.fenrofen.sdk.callback.INVRAddCallback;
import com.fenrofen.sdk.callback.INVRSearchCallback;
import com.fenrofen.sdk.callback.IResultCallback;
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
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.HmacshaUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.Md5;
import com.fenrofen.sdk.utils.SdkUtils;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;

/**
 * Builds and sends account, login, notification and device control requests. Login and redirect
 * results are written into FenrofenSmartSdk globals and the user model.
 */
public class UserRequestManager {
    private String TAG = UserRequestManager.class.getSimpleName();
    private UserModel mUserModel;
    /**
     * Redirect lookups prefix this value. Every read of it in this class comes right after
     * adaptServerType has run.
     */
    public static String apiUrl = "https://gateway.example";

    void loginWithThird(String userAccount, String thirdId, String token, String nickname, String imgUrl,
                        String countryCode, String phoneCode, Object tag, ILoginCallback callback) {
        // The redirect lookup runs only when no API server is configured. Otherwise the configured
        // API and log servers are copied into FenrofenSmartSdk and login is posted directly.
        if (TextUtils.isEmpty(FenrofenSdk.getInstance().getConfigApiServer())) {
            RequestParams params = new RequestParams();
            // The same t goes into the "t" parameter and into the signed string, so both must come
            // from this one read of the clock.
            long t = System.currentTimeMillis();
            // The nonce is sent in both branches, but only the HMAC branch includes it in the
            // signature.
            String nonce = SdkUtils.createRandom(true, 8);
            params.put("t", String.valueOf(t));
            String path;
            // Init type 1 sends partnerId and signs with a 32-character MD5 of "GET|path|t|host".
            // Any other type sends partnerKey and partnerSecret and signs with HMAC-SHA1 keyed by
            // the app secret.
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                params.put("partnerId", FenrofenSmartSdk.partnerId);
                path = "/ppstrongs/redirect";
                //sign=32md5(method|api|timestamp|host)
                String str = Md5.getInstance().md5_32(String.format("%s|%s|%s|%s",
                        "GET",
                        path,
                        String.valueOf(t),
                        "signhost.example"));
                params.put("sign", str);
            } else {
                params.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                params.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
                path = "/ppstrongs/app/sdk/redirect";
                // The signed string joins path, key, timestamp and nonce. With key 123, t 1000 and
                // nonce ab12cd34 it reads
                // "api=/ppstrongs/app/sdk/redirect|X-Ca-Key=123|X-Ca-Timestamp=1000|X-Ca-Nonce=ab12cd34".
                String str = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s",
                        path,
                        FenrofenSmartSdk.mAppKey,
                        String.valueOf(t),
                        nonce
                );
                String sign;
                try {
                    sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(str, FenrofenSmartSdk.mAppSecret));
                } catch (Exception e) {
                    e.printStackTrace();
                    sign = "";
                }
                params.put("sign", sign);
            }
            params.put("userAccount", userAccount);
            params.put("nonce", nonce);
            params.put("countryCode", countryCode);
            params.put("phoneCode", phoneCode);

            // This must run before apiUrl is read on the next lines, because the redirect URL is
            // built from apiUrl.
            adaptServerType(countryCode);
            Logger.i("tag", "--->loginWithThird-redirect: " + apiUrl + path);
            GetRequest request = OkGo.get(apiUrl + path)
                    .headers(SdkUtils.getOKHttpHeader(path))
                    .params(params.getParams())
                    .tag(tag);

            // The redirect response is handled with every original argument, so the handler can
            // continue the login once the server is known.
            request.execute(new StringCallback((data, requestId) ->
                    _lambda$loginWithThird$11(userAccount, thirdId, token, nickname, imgUrl, countryCode,
                            phoneCode, tag, callback, data, requestId)));
        } else {
            FenrofenSmartSdk.apiServer = FenrofenSdk.getInstance().getConfigApiServer();
            FenrofenSmartSdk.logServer = FenrofenSdk.getInstance().getConfigLogServer();
            postloginWithThird(userAccount, thirdId, token, nickname, imgUrl, countryCode, phoneCode, tag, callback);
        }
    }

    void loginWithUid(String countryCode, String phoneCode, String userAccount, ILoginCallback callback, Object tag) {
        // A server URL already known for this country and account skips the redirect request.
        String apiServer = FenrofenSmartSdk.getInstance().getServerUrl(countryCode, userAccount);
        if (apiServer == null || apiServer.isEmpty()) {
            RequestParams params = new RequestParams();
            long t = System.currentTimeMillis();
            String nonce = SdkUtils.createRandom(true, 8);
            params.put("t", String.valueOf(t));
            params.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
            params.put("userAccount", String.valueOf(userAccount));
            params.put("nonce", nonce);
            params.put("countryCode", countryCode);
            params.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
            params.put("phoneCode", phoneCode);

            String path = "/ppstrongs/app/sdk/redirect";
            String str = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s",
                    path,
                    FenrofenSmartSdk.mAppKey,
                    String.valueOf(t),
                    nonce
            );
            String sign;
            try {
                sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(str, FenrofenSmartSdk.mAppSecret));
            } catch (Exception e) {
                Logger.e(this.getClass().getName(), e.getMessage());
                sign = "";
            }
            params.put("sign", sign);

            adaptServerType(countryCode);
            String loginApiUrl = apiUrl + path;
            Logger.i("tag", "--->loginWithUid-redirect: " + loginApiUrl);
            int requestId = 1;
            GetRequest request = OkGo.get(loginApiUrl)
                    .headers(SdkUtils.getOKHttpHeader(path))
                    .params(params.getParams())
                    .id(requestId)
                    .tag(tag);

            // The lambda parameter is named requestId1 because Java does not let a lambda
            // parameter reuse the name of the local requestId in the enclosing scope.
            request.execute(new StringCallback((data, requestId1) ->
                    _lambda$loginWithUid$76(userAccount, phoneCode, callback, tag, data, requestId1)));
        } else {
            FenrofenSmartSdk.apiServer = apiServer;
            postLoginWithUid(countryCode, phoneCode, userAccount, callback, tag);
        }
    }

    /**
     * Same redirect flow as loginWithUid. It differs only in the log text and in continuing
     * through _lambda$loginWithUid2$78 or postLoginWithUid2.
     */
    void loginWithUid2(String countryCode, String phoneCode, String userAccount, ILoginCallback callback, Object tag) {
        String apiServer = FenrofenSmartSdk.getInstance().getServerUrl(countryCode, userAccount);
        if (apiServer == null || apiServer.isEmpty()) {
            RequestParams params = new RequestParams();
            long t = System.currentTimeMillis();
            String nonce = SdkUtils.createRandom(true, 8);
            params.put("t", String.valueOf(t));
            params.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
            params.put("userAccount", String.valueOf(userAccount));
            params.put("nonce", nonce);
            params.put("countryCode", countryCode);
            params.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
            params.put("phoneCode", phoneCode);

            String path = "/ppstrongs/app/sdk/redirect";
            String str = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s",
                    path,
                    FenrofenSmartSdk.mAppKey,
                    String.valueOf(t),
                    nonce
            );
            String sign;
            try {
                sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(str, FenrofenSmartSdk.mAppSecret));
            } catch (Exception e) {
                Logger.e(this.getClass().getName(), e.getMessage());
                sign = "";
            }
            params.put("sign", sign);

            adaptServerType(countryCode);
            String loginApiUrl = apiUrl + path;
            Logger.i("tag", "--->loginWithUid2-redirect: " + loginApiUrl);
            int requestId = 1;
            GetRequest request = OkGo.get(loginApiUrl)
                    .headers(SdkUtils.getOKHttpHeader(path))
                    .params(params.getParams())
                    .id(requestId)
                    .tag(tag);

            request.execute(new StringCallback((data, requestId1) ->
                    _lambda$loginWithUid2$78(userAccount, phoneCode, callback, tag, data, requestId1)));
        } else {
            FenrofenSmartSdk.apiServer = apiServer;
            postLoginWithUid2(countryCode, phoneCode, userAccount, callback, tag);
        }
    }

    void logout(ILogoutCallback listener, Object tag) {
        String api = "/ppstrongs/logOut.action";
        Logger.i("tag", "--->logout: " + FenrofenSmartSdk.apiServer + api);
        // The parameter map is empty. This call depends on FenrofenSmartSdk.apiServer having been set
        // by a login.
        PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + api)
                .headers(SdkUtils.getOKHttpHeader(api)).params(new RequestParams().getParams())
                .tag(tag);

        request.execute(new StringCallback((data, requestId) -> _lambda$logout$26(listener, data, requestId)));
    }

    void markDevicesAlarmMessage(long deviceID, IResultCallback listener, Object tag) {
        RequestParams params = new RequestParams();
        params.put("deviceID", String.valueOf(deviceID));
        String api = "/ppstrongs/markAlarmMsg.action";
        PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + api)
                .headers(SdkUtils.getOKHttpHeader(api))
                .params(params.getParams())
                .tag(tag);

        request.execute(new StringCallback(new HttpRequestCallback() {
            @Override
            public void callback(ResponseData data, int requestId) {
                // Only 1001 counts as success. Every other result code goes to onError along with
                // the server's message.
                if (data.getResultCode() == 1001) {
                    listener.onSuccess();
                } else {
                    listener.onError(data.getResultCode(), data.getErrorMessage());
                }
            }
        }));
    }

    void migrateData(String userID, String countryCode, Object tag, IStringResultCallback callback) {
        // This local apiUrl shadows the static field, so the static redirect base is not used
        // here.
        String apiUrl = "/migrate";
        PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + apiUrl)
                .params("userID", userID, new boolean[0])
                .params("countryCode", countryCode, new boolean[0])
                .headers(SdkUtils.getOKHttpHeader(apiUrl))
                .tag(tag);
        request.execute(new StringCallback((data, requestId) -> _lambda$migrateData$97(callback, data, requestId)));
    }

    void modifyMemberDevicePermission(String familyId, String memberId, List<DevicePermission> deviceAuthorityList, Object tag, IResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyId);
        params.put("memberID", memberId);
        // A null or empty list leaves deviceAuthorityList out of the request entirely.
        if (deviceAuthorityList != null && !deviceAuthorityList.isEmpty())
            params.put("deviceAuthorityList", GsonUtil.toJson(deviceAuthorityList));
        String api = "/v1/app/home/permission/device/update";
        Logger.i("tag", "--->modifyMemberDevicePermission--start:" + FenrofenSmartSdk.apiServer + api +
                "; familyId-" + familyId +
                "; memberId-" + memberId +
                "; deviceAuthorityList-" + GsonUtil.toJson(deviceAuthorityList));
        // This is a GET that uses getSignatureParams, unlike the other requests here, which use
        // getParams.
        GetRequest request = OkGo.get(FenrofenSmartSdk.apiServer + api)
                .headers(SdkUtils.getOKHttpHeader(api))
                .params(params.getSignatureParams())
                .tag(tag);

        request.execute(new StringCallback((data, requestId) ->
                _lambda$modifyMemberDevicePermission$327(callback, data, requestId)));
    }

    //添加设备之步骤1：设置网络
    public void nvrAddDevice(int deviceType, String sn, String ip, String user, String password, INVRAddCallback callback) {
        // Only deviceType 3 is handled. For any other type nothing is sent and the callback is
        // never called.
        if (deviceType == 3) {
            BaseJSONObject set = new BaseJSONObject();
            BaseJSONObject nvr = new BaseJSONObject();
            nvr.put("ip", ip);
            // User and passwd are sent together, and only when user is non-empty. Otherwise the
            // password is dropped.
            if (!TextUtils.isEmpty(user)) {
                nvr.put("user", user);
                nvr.put("passwd", password);
            }
            // The nested object is stored as a JSON string under key 833, not as a nested object.
            set.put("833", nvr.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(sn, set, new IStringResultCallback() {
                @Override
                public void onError(int errorCode, String errorInfo) {
                    callback.onError(errorCode, errorInfo);
                }

                @Override
                public void onSuccess(String deviceId) {
                    // The string passed to onSuccess is the device's reply, which is parsed into
                    // the add result.
                    callback.onSuccess(JsonUtil.getNvrAddInfo(deviceId));
                }
            });
        }
    }

    //添加设备之步骤2：添加设备
    public void nvrGetAddResult(int deviceType, String sn, String ip, String user, String password, INVRAddCallback callback) {
        if (deviceType == 3) {
            BaseJSONObject set = new BaseJSONObject();
            BaseJSONObject add = new BaseJSONObject();
            add.put("ip", ip);
            if (!TextUtils.isEmpty(user)) {
                add.put("user", user);
                add.put("passwd", password);
            }
            // Same payload as step 1, sent under key 836 instead of 833.
            set.put("836", add.toString());

            FenrofenIotManager.getInstance().setDeviceConfig(sn, set, new IStringResultCallback() {
                @Override
                public void onError(int errorCode, String errorInfo) {
                    callback.onError(errorCode, errorInfo);
                }

                @Override
                public void onSuccess(String deviceId) {
                    callback.onSuccess(JsonUtil.getNvrAddInfo(deviceId));
                }
            });
        }
    }

    //添加设备之步骤3：查询设备
    public void nvrGetSearchResult(int deviceType, String sn, INVRSearchCallback callback) {
        if (deviceType == 3) {
            ArrayList<String> get = new ArrayList<>();
            get.add("1019");

            // Only key 1019 is requested. The result and any parse outcome reach the callback
            // through JsonUtil.getNvrSearchInfo.
            FenrofenIotManager.getInstance().getDeviceConfig(sn, get, false, new IStringResultCallback() {
                @Override
                public void onError(int errorCode, String errorInfo) {
                    callback.onError(errorCode, errorInfo);
                }

                @Override
                public void onSuccess(String deviceId) {
                    JsonUtil.getNvrSearchInfo(deviceId, callback);
                }
            });
        }
    }

    //设置全天录制
    public void nvrSetAllDayRecord(int deviceType, String sn, int allDay, IStringResultCallback callback) {
        if (deviceType == 3) {
            BaseJSONObject set = new BaseJSONObject();
            // allDay is stored as a number, not as a string like the NVR payloads above.
            set.put("834", allDay);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, set, callback);
        }

    }

    //启动设备扫描功能
    public void nvrStartSearchDevice(int deviceType, String sn, IStringResultCallback callback) {
        if (deviceType == 3) {
            BaseJSONObject set = new BaseJSONObject();
            set.put("832", 1);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, set, callback);
        }
    }

    //播放音乐(id 音乐id; cmd 控制命令)
    void playMusicControl(int voiceType, String thingName, String sn, String musicId, String command, Object tag, IStringResultCallback listener) {
        // Voice type 2 updates the device shadow, type 3 sets device config, and every other type
        // posts to the IoT model endpoint. All three send key 821 with the id and cmd object as a
        // string.
        if (voiceType == 2 || voiceType == 3) {
            if ( voiceType == 2){
                BaseJSONObject desired = new BaseJSONObject();
                BaseJSONObject music = new BaseJSONObject();
                music.put("id", musicId);
                music.put("cmd", command);
                desired.put("821", music.toString());   //playMusic

                BaseJSONObject state = new BaseJSONObject();
                state.put("desired", desired);

                BaseJSONObject requestJson = new BaseJSONObject();
                requestJson.put("state", state);

                new UpdateShadowTask(thingName, requestJson,
                        new ShadowTaskResultCallback() {
                            @Override
                            public void onSuccess(String deviceId) {
                                listener.onSuccess(deviceId);
                            }

                            @Override
                            public void onError(String errorMsg) {
                                // Shadow errors carry only a message, so -1 stands in for the
                                // error code.
                                listener.onError(-1, errorMsg);
                            }
                        }).execute();
            }else {
                BaseJSONObject options = new BaseJSONObject();
                options.put("id", musicId);
                options.put("cmd", command);
                BaseJSONObject set = new BaseJSONObject();
                set.put("821", options.toString());
                FenrofenIotManager.getInstance().setDeviceConfig(sn, set, listener);
            }
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject set = new BaseJSONObject();
            BaseJSONObject music = new BaseJSONObject();
            music.put("id", musicId);
            music.put("cmd", command);
            set.put("821", music.toString());
            // The whole set object is sent as a single parameter whose name is empty.
            params.put("", set.toString());
            Logger.i(TAG, "--->playMusicControl--IOT: " + music.toString());
            PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag);

            request.execute(new StringCallback((data, requestId) ->
                    _lambda$playMusicControl$184(listener, data, requestId)));
        }
    }

    void postAnswerBell(String deviceId, String msgId, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("msgID", msgId);
        String api = "/ppstrongs/doorbell/callback";
        PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + api)
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader(api))
                .tag(tag);

        request.execute(new StringCallback((data, requestId) -> _lambda$postAnswerBell$82(callback, data, requestId)));
    }

    void postCallRing(int type, IResultCallback listener, Object tag) {
        RequestParams params = new RequestParams();
        params.put("name", "pushRingSwitch");
        params.put("value", "" + type);
        String api = "/pps/user/ability/set";
        PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + api)
                .headers(SdkUtils.getOKHttpHeader(api))
                .params(params.getParams())
                .tag(tag);

        request.execute(new StringCallback(new HttpRequestCallback() {
            @Override
            public void callback(ResponseData data, int requestId) {
                if (data.getResultCode() == 1001) {
                    listener.onSuccess();
                } else {
                    listener.onError(data.getResultCode(), data.getErrorMessage());
                }
            }
        }));
    }

    void loginWithAuthInfo(String authInfo) {
        try {
            BaseJSONObject result = new BaseJSONObject(authInfo);
            BaseJSONObject userInfo = result.optBaseJSONObject("result");
            UserInfo user = JsonUtil.getUserInfo(userInfo);
            // A login time of "0" is stored when the response has no "t".
            user.setLoginTime(result.optString("t", "0"));
            user.setApiServer(FenrofenSmartSdk.apiServer);
            user.setLogServer(FenrofenSmartSdk.logServer);
            user.setAudioServer(FenrofenSmartSdk.audioServer);
            user.setPartnerId(FenrofenSmartSdk.partnerId);

            user.setFenrofenPlatOpenApiServer(FenrofenSmartSdk.fenrofenPlatOpenApiServer);
            user.setFenrofenPlatDomain(FenrofenSmartSdk.fenrofenPlatDomain);
            user.setFenrofenPlatSignature(FenrofenSmartSdk.fenrofenPlatSignature);
            MqttIotInfo iot = new MqttIotInfo();
            if (userInfo.has("iot")) {
                BaseJSONObject iot_js = userInfo.optBaseJSONObject("iot");
                iot = JsonUtil.getMqttIotInfo(iot_js);
            }
            // Certificates are downloaded only when the IoT info carries certificate URLs. With no
            // "iot" key, the empty MqttIotInfo has none.
            if (!TextUtils.isEmpty(iot.getCrtUrls()))
                SdkUtils.downloadCrt(FenrofenSdk.getInstance().getContext(), iot.getCrtUrls());

            mUserModel.saveUser(user);
            mUserModel.saveUserMqttIot(iot);
            user.setUserAccount(user.getUserAccount());

            // IoT init and login run only after the user and IoT info have both been saved.
            FenrofenIotManager.getInstance().init();
            FenrofenIotController.getInstance().loginFenrofenIot(true);
        } catch (JSONException e) {
            // A parse failure surfaces as an unchecked exception, because this method has no
            // callback.
            throw new RuntimeException("loginStr is not valid");
        }
    }

    void loginWithExternalData(String configStr, String loginStr, ILoginCallback callback) {
        try {
            BaseJSONObject configInfo = new BaseJSONObject(configStr);
            BaseJSONObject configJson = configInfo.optBaseJSONObject("result");
            // partnerId changes only when the key is present. The server fields below it are
            // overwritten even when their keys are missing, taking whatever optString or optInt
            // returns for an absent key.
            if (configJson.has("partnerId")) {
                FenrofenSmartSdk.partnerId = configJson.optString("partnerId", "1");
            }
            // These globals must be set before the user is built below, because the user copies
            // apiServer, logServer, audioServer and partnerId from them.
            FenrofenSmartSdk.apiServer = configJson.optString("apiServer");
            FenrofenSmartSdk.logServer = configJson.optString("pointUrl");
            FenrofenSmartSdk.logConfig = configJson.optString("logConfig");
            FenrofenSmartSdk.audioServer = configJson.optString("audioUrl");
            FenrofenSmartSdk.supportClient = configJson.optInt("supportClient");
            FenrofenSmartSdk.pushPriority = configJson.optInt("pushPriority");
            // The pfApi values (open API domain, platform domain, signature) are replaced only
            // when each nested key exists. Otherwise they keep their values from an earlier login.
            if (configJson.has("pfApi")) {
                BaseJSONObject pfApiJson = configJson.optBaseJSONObject("pfApi");
                if (pfApiJson.has("openapi")) {
                    BaseJSONObject openapiJson = pfApiJson.optBaseJSONObject("openapi");
                    if (openapiJson.has("domain")) {
                        FenrofenSmartSdk.fenrofenPlatOpenApiServer = openapiJson.optString("domain");
                    }
                }
                if (pfApiJson.has("platform")) {
                    BaseJSONObject platformJson = pfApiJson.optBaseJSONObject("platform");
                    if (platformJson.has("domain")) {
                        FenrofenSmartSdk.fenrofenPlatDomain = platformJson.optString("domain");
                    }
                    if (platformJson.has("signature")) {
                        FenrofenSmartSdk.fenrofenPlatSignature = platformJson.optString("signature");
                    }
                }
            }
            BaseJSONObject loginInfo = new BaseJSONObject(loginStr);
            BaseJSONObject userInfo = loginInfo.optBaseJSONObject("result");
            UserInfo user = JsonUtil.getUserInfoExternal(loginInfo.optBaseJSONObject("result"));
            user.setLoginTime(loginInfo.optString("t", "0"));
            user.setApiServer(FenrofenSmartSdk.apiServer);
            user.setLogServer(FenrofenSmartSdk.logServer);
            user.setAudioServer(FenrofenSmartSdk.audioServer);
            user.setPartnerId(FenrofenSmartSdk.partnerId);

            user.setFenrofenPlatOpenApiServer(FenrofenSmartSdk.fenrofenPlatOpenApiServer);
            user.setFenrofenPlatDomain(FenrofenSmartSdk.fenrofenPlatDomain);
            user.setFenrofenPlatSignature(FenrofenSmartSdk.fenrofenPlatSignature);
            MqttIotInfo iot = new MqttIotInfo();
            if (userInfo.has("iot")) {
                BaseJSONObject iot_js = userInfo.optBaseJSONObject("iot");
                iot = JsonUtil.getMqttIotInfo(iot_js);
            }
            // Unlike loginWithAuthInfo, the certificate download here runs even when getCrtUrls()
            // is empty.
            SdkUtils.downloadCrt(FenrofenSdk.getInstance().getContext(), iot.getCrtUrls());

            mUserModel.saveUser(user);
            mUserModel.saveUserMqttIot(iot);
            // Success is reported before getIotInfo starts. That request's outcome is ignored by
            // the empty callbacks and never reaches the caller.
            callback.onSuccess(user);

            getIotInfo(new IResultCallback() {

                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int errorCode, String errorInfo) {
                }
            }, this);
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSON parse failure in either string is reported with code 0.
            callback.onError(0, "Parameter error");
        }
    }

    /**
     * Results from a shadow update. onError carries no code, only a message.
     */
    interface ShadowTaskResultCallback {
        void onSuccess(String resultInfo);

        void onError(String errorMsg);
    }
}
