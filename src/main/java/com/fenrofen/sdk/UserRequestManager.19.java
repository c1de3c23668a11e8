package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.bean.TopicMsgListBean;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IGetVoiceMailListCallback;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IValidateCallback;
import com.fenrofen.sdk.http.HttpRequestCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.user.UserModel;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.HmacshaUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.Md5;
import com.fenrofen.sdk.utils.SdkUtils;
import java.util.List;

public class UserRequestManager {

    public static String apiUrl = "https://api-gateway.example";
    private String TAG = "UserRequestManager";
    private UserModel mUserModel;

    public void getTopicMsgList(Object object, String status, String currentPage, IBaseModelCallback<List<TopicMsgListBean>> iBaseModelCallback) {
        RequestParams params = new RequestParams();
        params.put("userID", String.valueOf(FenrofenUser.getInstance().getUserInfo().getUserID()));
        params.put("status", status);
        params.put("currentPage", currentPage);
        params.put("pageSize", "20");
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/fenrofen/app/customer/leave/work-topic-list")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/customer/leave/work-topic-list")))
                .params(params.getParams()).tag(object))
                .execute(new StringCallback((responseData, i) -> _lambda$getTopicMsgList$264(iBaseModelCallback, responseData, i)));
    }

    void getTrafficNumber(String uuid, String deviceId, IStringResultCallback iStringResultCallback, Object object) {
        RequestParams requestParams = new RequestParams(5);
        if (!TextUtils.isEmpty(deviceId)) {
            requestParams.put("deviceID", deviceId);
        } else {
            requestParams.put("uuid", uuid);
        }
        Logger.i(this.TAG, "--->getTrafficNumber: url--" + FenrofenSmartSdk.apiServer + "/v1/app/4g/traffic/query");
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/4g/traffic/query")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/4g/traffic/query"))).params(requestParams.getSignatureParams())
                .tag(object))
                .execute(new StringCallback((responseData, i) -> _lambda$getTrafficNumber$361(iStringResultCallback, responseData, i)));
    }

    void getTrafficOrderList(String uuid, String deviceId, IStringResultCallback iStringResultCallback, Object object) {
        RequestParams requestParams = new RequestParams(5);
        if (!TextUtils.isEmpty(deviceId)) {
            requestParams.put("deviceID", deviceId);
        } else {
            requestParams.put("uuid", uuid);
        }
        Logger.i(this.TAG, "--->getTrafficOrderList: url--" + FenrofenSmartSdk.apiServer + "/v1/app/4g/traffic/package/order/list");
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/4g/traffic/package/order/list")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/4g/traffic/package/order/list")))
                .params(requestParams.getSignatureParams()).tag(object))
                .execute(new StringCallback((responseData, i) -> _lambda$getTrafficOrderList$363(iStringResultCallback, responseData, i)));
    }

    void getTrafficTrial(String uuid, String deviceId, IStringResultCallback iStringResultCallback, Object object) {
        RequestParams requestParams = new RequestParams(5);
        if (!TextUtils.isEmpty(deviceId)) {
            requestParams.put("deviceID", deviceId);
        } else {
            requestParams.put("uuid", uuid);
        }
        Logger.i(this.TAG, "--->getTrafficTrial: url--" + FenrofenSmartSdk.apiServer + "/v1/app/4g/traffic/package/trial");
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/4g/traffic/package/trial")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/4g/traffic/package/trial")))
                .params(requestParams.getSignatureParams()).tag(object))
                .execute(new StringCallback((responseData, i) -> _lambda$getTrafficTrial$362(iStringResultCallback, responseData, i)));
    }

    public UserInfo getUserInfo() {
        UserModel userModel = this.mUserModel;
        return userModel != null ? userModel.getUser() : new UserInfo();
    }

    void getUserOssToken(Object object, IStringResultCallback iStringResultCallback) {
        RequestParams requestParams = new RequestParams(4);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/v2/app/cloud/sts/user")
                .headers(SdkUtils.getOKHttpHeader("/v2/app/cloud/sts/user")).tag(object)).params(requestParams.getSignatureParams()))
                .execute(new StringCallback((responseData, i) -> _lambda$getUserOssToken$333(iStringResultCallback, responseData, i)));
    }

    void getValidateCode(String countryCode, String phoneCode, String account, IValidateCallback iValidateCallback, Object object) {
        if (TextUtils.isEmpty(FenrofenSdk.getInstance().getConfigApiServer())) {
            RequestParams requestParams = new RequestParams();
            long currentTimeMillis = System.currentTimeMillis();
            String createRandom = SdkUtils.createRandom(true, 8);
            requestParams.put("t", String.valueOf(currentTimeMillis));
            String redirectPath;
            // Partner-id init signs with MD5, app-key init signs with HMAC-SHA1 of the app secret
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                requestParams.put("partnerId", FenrofenSmartSdk.partnerId);
                redirectPath = "/ppstrongs/redirect";
                requestParams.put("sign", Md5.getInstance().md5_32(String.format("%s|%s|%s|%s", new Object[]{"GET", redirectPath, String.valueOf(currentTimeMillis), "sign-host.example"})));
            } else {
                requestParams.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                requestParams.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
                redirectPath = "/ppstrongs/app/sdk/redirect";
                String signSource = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", new Object[]{redirectPath, FenrofenSmartSdk.mAppKey, String.valueOf(currentTimeMillis), createRandom});
                String sign;
                try {
                    sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(signSource, FenrofenSmartSdk.mAppSecret));
                } catch (Exception e) {
                    Logger.e(getClass().getName(), e.getMessage());
                    sign = "";
                }
                requestParams.put("sign", sign);
            }
            requestParams.put("userAccount", String.valueOf(account));
            requestParams.put("nonce", createRandom);
            requestParams.put("countryCode", countryCode);
            requestParams.put("phoneCode", phoneCode);
            adaptServerType(countryCode);
            Logger.i(object.getClass().getSimpleName(), "--->getValidateCode--redirect:" + apiUrl + redirectPath);
            ((GetRequest) ((GetRequest) OkGo.get(apiUrl + redirectPath).headers(SdkUtils.getOKHttpHeader(redirectPath)))
                    .params(requestParams.getParams()).tag(object))
                    .execute(new StringCallback((responseData, i) -> _lambda$getValidateCode$14(object, account, phoneCode, iValidateCallback,
                    responseData, i)));
        } else {
            FenrofenSmartSdk.apiServer = FenrofenSdk.getInstance().getConfigApiServer();
            FenrofenSmartSdk.logServer = FenrofenSdk.getInstance().getConfigLogServer();
            postValidateCode(countryCode, phoneCode, account, iValidateCallback, object);
        }
    }

    void getVoiceMailList(String deviceId, Object object, IGetVoiceMailListCallback iGetVoiceMailListCallback) {
        RequestParams requestParams = new RequestParams(2);
        requestParams.put("deviceID", deviceId);
        Logger.i(this.TAG, "--->getLeaveMessageList: " + FenrofenSmartSdk.apiServer + "/pps/device/bell/voice/list");
        ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/pps/device/bell/voice/list")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())))
                .params(requestParams.getParams()).tag(object))
                .execute(new StringCallback((responseData, i) -> _lambda$getVoiceMailList$58(iGetVoiceMailListCallback, responseData, i)));
    }

    void getWeChartToken(String str, Object object, final IStringResultCallback iStringResultCallback) {
        ((GetRequest) OkGo.get(str).tag(object)).execute(new StringCallback(new HttpRequestCallback() {
            public void callback(ResponseData responseData, int i) {
                Logger.i(UserRequestManager.this.TAG, "--->getWeChartToken:" + responseData.getResult());
                iStringResultCallback.onSuccess(responseData.getResult());
            }
        }));
    }

    void getWeChartUserInfo(String str, Object object, final IStringResultCallback iStringResultCallback) {
        ((GetRequest) OkGo.get(str).tag(object)).execute(new StringCallback(new HttpRequestCallback() {
            public void callback(ResponseData responseData, int i) {
                Logger.i(UserRequestManager.this.TAG, "--->getWeChartUserInfo:" + responseData.getResult());
                iStringResultCallback.onSuccess(responseData.getResult());
            }
        }));
    }

    public boolean isLogin() {
        UserModel userModel = this.mUserModel;
        return userModel != null ? userModel.isLogin() : true;
    }

    void jingleUnbind(Object object, String deviceId, IStringResultCallback iStringResultCallback) {
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("deviceID", deviceId);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/v1/jingle/device/unbind")
                .headers(SdkUtils.getOKHttpHeader("/v1/jingle/device/unbind"))).params(requestParams.getSignatureParams())
                .tag(object)).execute(new StringCallback((responseData, i) -> _lambda$jingleUnbind$343(iStringResultCallback, responseData, i)));
    }

    void joinFamily(List<String> list, Object object, IResultCallback iResultCallback) {
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("homeIDList", GsonUtil.toJson(list));
        Logger.i("tag", "--->joinFamily--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/join; homeIDList-" + GsonUtil.toJson(list));
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/home/join")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/join"))).params(requestParams.getSignatureParams()).tag(object))
                .execute(new StringCallback((responseData, i) -> _lambda$joinFamily$329(iResultCallback, responseData, i)));
    }

    public void leaveFamily(String homeID, IResultCallback iResultCallback, Object object) {
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("homeID", homeID);
        Logger.i("tag", "--->leaveFamily--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/member/leave; familyId-" + homeID);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/home/member/leave")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/member/leave"))).params(requestParams.getSignatureParams())
                .tag(object)).execute(new StringCallback((responseData, i) -> _lambda$leaveFamily$317(iResultCallback, responseData, i)));
    }

    void login(String countryCode, String phoneCode, String account, String password, ILoginCallback iLoginCallback, Object object) {
        String serverUrl = FenrofenSmartSdk.getInstance().getServerUrl(countryCode, account);
        if (serverUrl != null && !serverUrl.isEmpty()) {
            FenrofenSmartSdk.apiServer = serverUrl;
            postLogin(countryCode, phoneCode, account, password, iLoginCallback, object);
        } else {
            RequestParams requestParams = new RequestParams();
            long currentTimeMillis = System.currentTimeMillis();
            String createRandom = SdkUtils.createRandom(true, 8);
            requestParams.put("t", String.valueOf(currentTimeMillis));
            String redirectPath;
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                requestParams.put("partnerId", FenrofenSmartSdk.partnerId);
                Md5 instance = Md5.getInstance();
                redirectPath = "/ppstrongs/redirect";
                requestParams.put("sign", instance.md5_32(String.format("%s|%s|%s|%s", new Object[]{"GET", redirectPath, String.valueOf(currentTimeMillis), "sign-host.example"})));
            } else {
                requestParams.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                requestParams.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
                redirectPath = "/ppstrongs/app/sdk/redirect";
                String signSource = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", new Object[]{redirectPath, FenrofenSmartSdk.mAppKey, String.valueOf(currentTimeMillis), createRandom});
                String sign;
                try {
                    sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(signSource, FenrofenSmartSdk.mAppSecret));
                } catch (Exception e) {
                    Logger.e(getClass().getName(), e.getMessage());
                    sign = "";
                }
                requestParams.put("sign", sign);
            }
            requestParams.put("userAccount", String.valueOf(account));
            requestParams.put("nonce", createRandom);
            requestParams.put("countryCode", countryCode);
            requestParams.put("phoneCode", phoneCode);
            adaptServerType(countryCode);
            Logger.i("tag", "--->login-redirect: " + apiUrl + redirectPath);
            ((GetRequest) ((GetRequest) OkGo.get(apiUrl + redirectPath).headers(SdkUtils.getOKHttpHeader(redirectPath)))
                    .params(requestParams.getParams()).tag(object))
                    .execute(new StringCallback((responseData, i) -> _lambda$login$2(account, phoneCode, password, iLoginCallback, object, responseData, i)));
        }
    }

    void login2(String countryCode, String phoneCode, String account, String password, ILoginCallback iLoginCallback, Object object) {
        if (TextUtils.isEmpty(FenrofenSdk.getInstance().getConfigApiServer())) {
            RequestParams requestParams = new RequestParams();
            long currentTimeMillis = System.currentTimeMillis();
            String createRandom = SdkUtils.createRandom(true, 8);
            requestParams.put("t", String.valueOf(currentTimeMillis));
            String redirectPath;
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                requestParams.put("partnerId", FenrofenSmartSdk.partnerId);
                Md5 instance = Md5.getInstance();
                redirectPath = "/ppstrongs/redirect";
                requestParams.put("sign", instance.md5_32(String.format("%s|%s|%s|%s", new Object[]{"GET", redirectPath, String.valueOf(currentTimeMillis), "sign-host.example"})));
            } else {
                requestParams.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                requestParams.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
                redirectPath = "/ppstrongs/app/sdk/redirect";
                String signSource = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", new Object[]{redirectPath, FenrofenSmartSdk.mAppKey, String.valueOf(currentTimeMillis), createRandom});
                String sign;
                try {
                    sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(signSource, FenrofenSmartSdk.mAppSecret));
                } catch (Exception e) {
                    Logger.e(getClass().getName(), e.getMessage());
                    sign = "";
                }
                requestParams.put("sign", sign);
            }
            requestParams.put("userAccount", String.valueOf(account));
            requestParams.put("nonce", createRandom);
            requestParams.put("countryCode", countryCode);
            requestParams.put("phoneCode", phoneCode);
            adaptServerType(countryCode);
            Logger.i("tag", "--->login2-redirect: " + apiUrl + redirectPath);
            ((GetRequest) ((GetRequest) OkGo.get(apiUrl + redirectPath).headers(SdkUtils.getOKHttpHeader(redirectPath)))
                    .params(requestParams.getParams()).tag(object))
                    .execute(new StringCallback((responseData, i) -> _lambda$login2$4(account, phoneCode, password, iLoginCallback, object, countryCode, responseData,
                    i)));
        } else {
            FenrofenSmartSdk.apiServer = FenrofenSdk.getInstance().getConfigApiServer();
            FenrofenSmartSdk.logServer = FenrofenSdk.getInstance().getConfigLogServer();
            postLogin2(countryCode, phoneCode, account, password, iLoginCallback, object);
        }
    }

    void login3(String countryCode, String phoneCode, String account, int sourceApp, ILoginCallback iLoginCallback, Object object) {
        RequestParams requestParams = new RequestParams(6);
        requestParams.put("sourceApp", String.valueOf(sourceApp));
        requestParams.put("countryCode", countryCode);
        requestParams.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
        Logger.i("tag", "--->login3-redirect: " + apiUrl + "/v2/third/sdk/redirect");
        ((GetRequest) ((GetRequest) OkGo.get(apiUrl + "/v2/third/sdk/redirect")
                .headers(SdkUtils.getOKHttpHeader("/v2/third/sdk/redirect"))).params(requestParams.getSignatureParams2())
                .tag(object))
                .execute(new StringCallback((responseData, i) -> _lambda$login3$7(iLoginCallback, account, phoneCode, sourceApp, object, responseData, i)));
    }

    void loginOld(String countryCode, String phoneCode, String account, String password, ILoginCallback iLoginCallback, Object object) {
        String serverUrl = FenrofenSmartSdk.getInstance().getServerUrl(countryCode, account);
        if (serverUrl != null && !serverUrl.isEmpty()) {
            FenrofenSmartSdk.apiServer = serverUrl;
            postLoginOld(countryCode, phoneCode, account, password, iLoginCallback, object);
        } else {
            RequestParams requestParams = new RequestParams();
            long currentTimeMillis = System.currentTimeMillis();
            String createRandom = SdkUtils.createRandom(true, 8);
            requestParams.put("t", String.valueOf(currentTimeMillis));
            String redirectPath;
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                requestParams.put("partnerId", FenrofenSmartSdk.partnerId);
                Md5 instance = Md5.getInstance();
                redirectPath = "/ppstrongs/redirect";
                requestParams.put("sign", instance.md5_32(String.format("%s|%s|%s|%s", new Object[]{"GET", redirectPath, String.valueOf(currentTimeMillis), "sign-host.example"})));
            } else {
                requestParams.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                requestParams.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
                redirectPath = "/ppstrongs/app/sdk/redirect";
                String signSource = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", new Object[]{redirectPath, FenrofenSmartSdk.mAppKey, String.valueOf(currentTimeMillis), createRandom});
                String sign;
                try {
                    sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(signSource, FenrofenSmartSdk.mAppSecret));
                } catch (Exception e) {
                    Logger.e(getClass().getName(), e.getMessage());
                    sign = "";
                }
                requestParams.put("sign", sign);
            }
            requestParams.put("userAccount", String.valueOf(account));
            requestParams.put("nonce", createRandom);
            requestParams.put("countryCode", countryCode);
            requestParams.put("phoneCode", phoneCode);
            adaptServerType(countryCode);
            ((GetRequest) ((GetRequest) OkGo.get(apiUrl + redirectPath).headers(SdkUtils.getOKHttpHeader(redirectPath)))
                    .params(requestParams.getParams()).tag(object))
                    .execute(new StringCallback((responseData, i) -> _lambda$loginOld$0(account, phoneCode, password, iLoginCallback, object, responseData,
                    i)));
        }
    }

    void loginTuYa(Object object, IStringResultCallback iStringResultCallback) {
        ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/tyLogin.action")
                .params(new RequestParams().getParams())).headers(SdkUtils.getOKHttpHeader("/ppstrongs/tyLogin.action"))
                .tag(object)).execute(new StringCallback((responseData, i) -> _lambda$loginTuYa$116(iStringResultCallback, responseData, i)));
    }

}
