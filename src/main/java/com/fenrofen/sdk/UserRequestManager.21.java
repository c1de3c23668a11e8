package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.ShareFriendInfo;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.IPayCallback;
import com.fenrofen.sdk.callback.IQueryDeviceListForFriendCallback;
import com.fenrofen.sdk.callback.IQueryFriendListForDeviceCallback;
import com.fenrofen.sdk.callback.IRedirectCallback;
import com.fenrofen.sdk.callback.IRegisterCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IUploadFaceInfoCallback;
import com.fenrofen.sdk.http.HttpRequestCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.HmacshaUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.Md5;
import com.fenrofen.sdk.utils.SdkUtils;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;

public class UserRequestManager {
    public static String apiUrl = "https://apis.sample-cloud.example";
 
    public void postFaceInfo(final Object tag, String deviceID, String faceName, String fileName, final IUploadFaceInfoCallback callback) {
        String rightApiUrl = "/fenrofen/app/face/aliyun/save";
        RequestParams mRequest = new RequestParams();
        mRequest.put("deviceID", deviceID);
        mRequest.put("faceName", faceName);
        mRequest.put("fileName", fileName);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + rightApiUrl)
                .headers(SdkUtils.getOKHttpHeader(rightApiUrl))
                .params(mRequest.getParams())
                .tag(tag)
                .execute(new StringCallback((data, requestId) -> _lambda$postFaceInfo$242(tag, callback, data, requestId)));
    }

    void postHangUpBell(String deviceID, IResultCallback callback, Object tag) {
        String rightApiUrl = "/ppstrongs/doorbell/close";
        RequestParams mRequest = new RequestParams();
        mRequest.put("deviceID", deviceID);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + rightApiUrl)
                .params(mRequest.getParams())
                .headers(SdkUtils.getOKHttpHeader(rightApiUrl))
                .tag(tag)
                .execute(new StringCallback((data, requestId) -> _lambda$postHangUpBell$80(callback, data, requestId)));
    }

    void postLoginWithUid(String countryCode, String phoneCode, String uid, ILoginCallback callback, final Object tag) {
        String apiName = "/ppstrongs/login3.action";
        RequestParams mRequest = new RequestParams();
        long t = System.currentTimeMillis();
        String nonce = SdkUtils.createRandom(true, 8);
        mRequest.put("t", String.valueOf(t));
        mRequest.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
        mRequest.put("nonce", nonce);
        String sign = "";
        String signStr = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", apiName, FenrofenSmartSdk.mAppKey, String.valueOf(t), nonce);
        try {
            sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(signStr, FenrofenSmartSdk.mAppSecret));
        } catch (Exception e) {
            Logger.e(this.getClass().getName(), e.getMessage());
        }
        mRequest.put("sign", sign);
        mRequest.put("countryCode", countryCode);
        mRequest.put("userAccount", uid);
        mRequest.put("phoneCode", phoneCode);
        Logger.i("tag", "--->loginWithUid: " + FenrofenSmartSdk.apiServer + apiName);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + apiName)
                .headers(SdkUtils.getOKHttpHeader(apiName))
                .params(mRequest.getParams())
                .id(1)
                .tag(tag)
                .execute(new StringCallback((data, requestId) -> _lambda$postLoginWithUid$77(callback, data, requestId)));
    }

    public void postPayOrder(String deviceID, String payMoney, String serverTime, String mealType, String storageTime, String storageType, String payType, String paymentMethodNonce, IPayCallback callback, Object tag) {
        String rightApiUrl = "/ppstrongs/createPayOrderNew.action";
        RequestParams mRequest = new RequestParams();
        mRequest.put("deviceID", deviceID);
        mRequest.put("payMoney", payMoney);
        mRequest.put("serverTime", serverTime);
        mRequest.put("mealType", mealType);
        mRequest.put("storageTime", storageTime);
        mRequest.put("storageType", storageType);
        mRequest.put("payType", payType);
        mRequest.put("paymentMethodNonce", paymentMethodNonce);
        mRequest.put("callback", "11");
        OkGo.<String>get(FenrofenSmartSdk.apiServer + rightApiUrl)
                .headers(SdkUtils.getOKHttpHeader(rightApiUrl))
                .params(mRequest.getParams())
                .tag(tag)
                .execute(new StringCallback((data, requestId) -> _lambda$postPayOrder$108(callback, data, requestId)));
    }

    void postPushToken(int type, String pushToken, IResultCallback callback, Object tag) {
        int postType = type;
        if (getUserInfo() == null) {
            callback.onError(-1, "user info is null");
            return;
        }
        String rightApiUrl = "/push/token/put";
        RequestParams mRequest = new RequestParams();
        mRequest.put("type", String.valueOf(postType));
        mRequest.put("pushToken", pushToken);
        Logger.i("tag", "--->postPushToken:" + FenrofenSmartSdk.apiServer + rightApiUrl);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + rightApiUrl)
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(mRequest.getParams())
                .tag(tag)
                .execute(
                        new StringCallback((data, requestId) -> _lambda$postPushToken$90(callback, data, requestId)));
    }

    void postPushTokenOld(int type, String pushToken, IResultCallback callback, Object tag) {
        if (getUserInfo() == null) {
            callback.onError(-1, "user info is null");
            return;
        }
        String rightApiUrl = String.format("/push/token/%s/%s/%s", String.valueOf(type), getUserInfo().getUserID(), pushToken);
        OkGo.<String>put(FenrofenSmartSdk.apiServer + rightApiUrl)
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .tag(tag)
                .execute(new StringCallback((data, requestId) -> _lambda$postPushTokenOld$89(callback, data, requestId)));
    }

    public void postSendBellHeartBeat(String deviceID, Object tag) {
        String rightApiUrl = "/ppstrongs/doorbell/keepalive";
        RequestParams mRequest = new RequestParams();
        mRequest.put("deviceID", deviceID);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + rightApiUrl)
                .params(mRequest.getParams())
                .headers(SdkUtils.getOKHttpHeader(rightApiUrl))
                .tag(tag)
                .execute(new StringCallback((data, requestId) -> _lambda$postSendBellHeartBeat$81(data, requestId)));
    }

    void postTimeFormat(String value, IResultCallback callback, Object tag) {
        String rightApiUrl = "/pps/user/ability/set";
        RequestParams paramsRequest = new RequestParams();
        paramsRequest.put("name", "timeType");
        paramsRequest.put("value", value);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + rightApiUrl)
                .headers(SdkUtils.getOKHttpHeader(rightApiUrl))
                .params(paramsRequest.getParams())
                .tag(tag)
                .execute(new StringCallback(new HttpRequestCallback() {
                    @Override
                    public void callback(ResponseData data, int requestId) {
                        if (data.getResultCode() == 1001) {
                            callback.onSuccess();
                        } else {
                            callback.onError(data.getResultCode(), data.getErrorMessage());
                        }
                    }
                }));
    }

    void postTimeZone(String timeZone, IResultCallback callback, Object tag) {
        String rightApiUrl = "/pps/user/ability/set";
        RequestParams mRequest = new RequestParams();
        mRequest.put("name", "timeZone");
        mRequest.put("value", timeZone);
        Logger.i("tag", "--->postTimeZone:" + timeZone);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + rightApiUrl)
                .headers(SdkUtils.getOKHttpHeader(rightApiUrl))
                .params(mRequest.getParams())
                .tag(tag)
                .execute(new StringCallback(new HttpRequestCallback() {
                    @Override
                    public void callback(ResponseData data, int requestId) {
                        Logger.i("tag", "--->postTimeZone:" + data.getResult());
                        if (data.getResultCode() == 1001) {
                            callback.onSuccess();
                        } else {
                            callback.onError(data.getResultCode(), data.getErrorMessage());
                        }
                    }
                }));
    }

    public void postTrafficPayOrder(String deviceID, String uuId, String packageId, String payMoney, String payType, String paymentMethodNonce, IStringResultCallback callback, Object tag) {
        String rightApiUrl = "/v1/app/4g/traffic/package/order/create";
        RequestParams mRequest = new RequestParams(5);
        if (!TextUtils.isEmpty(deviceID)) {
            mRequest.put("deviceID", deviceID);
        } else {
            mRequest.put("uuid", uuId);
        }
        mRequest.put("packageId", packageId);
        mRequest.put("payMoney", payMoney);
        mRequest.put("payType", payType);
        mRequest.put("paymentMethodNonce", paymentMethodNonce);
        mRequest.put("quantity", "1");
        OkGo.<String>get(FenrofenSmartSdk.apiServer + rightApiUrl)
                .headers(SdkUtils.getOKHttpHeader(rightApiUrl))
                .params(mRequest.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, requestId) -> _lambda$postTrafficPayOrder$364(callback, data, requestId)));
    }

    void queryDeviceListForFriend(int type, String userId, IQueryDeviceListForFriendCallback callback, Object tag) {
        String rightApiUrl = "/ppstrongs/initDetailFriend.action";
        RequestParams mRequest = new RequestParams();
        mRequest.put("userIDS", String.valueOf(userId));
        OkGo.<String>post(FenrofenSmartSdk.apiServer + rightApiUrl)
                .headers(SdkUtils.getOKHttpHeader(rightApiUrl))
                .params(mRequest.getParams())
                .tag(tag)
                .execute(new StringCallback((data, requestId) -> _lambda$queryDeviceListForFriend$33(callback, data, requestId)));
    }

    void queryFriendListForDevice(int type, String id, IQueryFriendListForDeviceCallback callback, Object tag) {
        int postType = type;
        String rightApiUrl;
        RequestParams paramsRequest = new RequestParams();
        if (postType == 1) {
            rightApiUrl = "/ppstrongs/getNvrShareList.action";
            paramsRequest.put("nvrID", id);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + rightApiUrl)
                    .headers(SdkUtils.getOKHttpHeader(rightApiUrl))
                    .params(paramsRequest.getParams())
                    .tag(tag)
                    .execute(new StringCallback(new HttpRequestCallback() {
                        @Override
                        public void callback(ResponseData data, int requestId) {
                            if (data.getResultCode() == 1001) {
                                ArrayList<ShareFriendInfo> friendInfoList = JsonUtil.getNvrFriendInfos(data.getJsonResult().optBaseJSONArray("nvrShareList"));
                                callback.onSuccess(friendInfoList);
                            } else {
                                callback.onError(data.getResultCode(), data.getErrorMessage());
                            }
                        }
                    }));
        } else {
            rightApiUrl = "/ppstrongs/getDeviceShareInfo.action";
            paramsRequest.put("deviceID", id);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + rightApiUrl)
                    .headers(SdkUtils.getOKHttpHeader(rightApiUrl))
                    .params(paramsRequest.getParams())
                    .id(0)
                    .tag(tag)
                    .tag(tag)
                    .execute(new StringCallback((data, requestId) -> _lambda$queryFriendListForDevice$57(callback, data, requestId)));
        }
    }

    void redirect(String countryCode, String phoneCode, String uid, IRedirectCallback callback, Object tag) {
        String apiName;
        RequestParams mRequest = new RequestParams();
        long t = System.currentTimeMillis();
        String nonce = SdkUtils.createRandom(true, 8);
        mRequest.put("t", String.valueOf(t));
        // init type 1 signs with the partner id and MD5, other init types with the app key and secret
        if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
            apiName = "/ppstrongs/redirect";
            mRequest.put("partnerId", FenrofenSmartSdk.partnerId);
            mRequest.put("sign", Md5.getInstance().md5_32(String.format("%s|%s|%s|%s", new Object[]{"GET", apiName, String.valueOf(t), "apis.sample-cn.example"})));
        } else {
            apiName = "/ppstrongs/app/sdk/redirect";
            mRequest.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
            mRequest.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
            String sign = "";
            String signStr = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", apiName, FenrofenSmartSdk.mAppKey, String.valueOf(t), nonce);
            try {
                sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(signStr, FenrofenSmartSdk.mAppSecret));
            } catch (Exception e) {
                Logger.e(this.getClass().getName(), e.getMessage());
            }
            mRequest.put("sign", sign);
        }
        mRequest.put("userAccount", String.valueOf(uid));
        mRequest.put("nonce", nonce);
        mRequest.put("countryCode", countryCode);
        mRequest.put("phoneCode", phoneCode);
        adaptServerType(countryCode);
        Logger.i("tag", "--->redirect: " + apiUrl + apiName);
        OkGo.<String>get(apiUrl + apiName)
                .headers(SdkUtils.getOKHttpHeader(apiName))
                .params(mRequest.getParams())
                .tag(tag)
                .execute(new StringCallback((data, requestId) -> _lambda$redirect$9(uid, callback, countryCode, phoneCode, tag, data, requestId)));
    }

    void redirectWithAuthInfo(String redirectStr) {
        try {
            BaseJSONObject resultJSONObject = new BaseJSONObject(redirectStr).optBaseJSONObject("result");
            String apiServer = resultJSONObject.optString("apiServer");
            String pointUrl = resultJSONObject.optString("pointUrl");
            String logConfig = resultJSONObject.optString("logConfig");
            String audioUrl = resultJSONObject.optString("audioUrl");
            int supportClient = resultJSONObject.optInt("supportClient");
            int pushPriority = resultJSONObject.optInt("pushPriority");
            if (resultJSONObject.has("partnerId")) {
                FenrofenSmartSdk.partnerId = resultJSONObject.optString("partnerId", "1");
            }
            FenrofenSmartSdk.apiServer = apiServer;
            FenrofenSmartSdk.logServer = pointUrl;
            FenrofenSmartSdk.logConfig = logConfig;
            FenrofenSmartSdk.audioServer = audioUrl;
            FenrofenSmartSdk.supportClient = supportClient;
            FenrofenSmartSdk.pushPriority = pushPriority;
            if (resultJSONObject.has("pfApi")) {
                BaseJSONObject pfApiJSONObject = resultJSONObject.optBaseJSONObject("pfApi");
                if (pfApiJSONObject.has("openapi")) {
                    BaseJSONObject openapiJSONObject = pfApiJSONObject.optBaseJSONObject("openapi");
                    if (openapiJSONObject.has("domain")) {
                        FenrofenSmartSdk.fenrofenPlatOpenApiServer = openapiJSONObject.optString("domain");
                    }
                }
                if (pfApiJSONObject.has("platform")) {
                    BaseJSONObject platformJSONObject = pfApiJSONObject.optBaseJSONObject("platform");
                    if (platformJSONObject.has("domain")) {
                        FenrofenSmartSdk.fenrofenPlatDomain = platformJSONObject.optString("domain");
                    }
                    if (platformJSONObject.has("signature")) {
                        FenrofenSmartSdk.fenrofenPlatSignature = platformJSONObject.optString("signature");
                    }
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException("redirectStr is not valid");
        }
    }

    void refreshProperty(int type, String cameraSecKey, String deviceID, List<String> propertyList, Object tag, IStringResultCallback callback) {
        int postType = type;
        BaseJSONArray propertiArray = new BaseJSONArray();
        for (int i = 0; i < propertyList.size(); i++) {
            propertiArray.put(propertyList.get(i));
        }
        long t = System.currentTimeMillis();
        propertiArray.put(String.valueOf(t));
        if (postType == 2) {
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("809", propertiArray.toString());
            String sendTag = t + "-809-" + getUserInfo().getUserID();
            jsonObject.put("1000", sendTag);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", jsonObject);
            BaseJSONObject desired2 = new BaseJSONObject();
            desired2.put("state", desired);
            new UpdateShadowTask(cameraSecKey, desired2, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(String errorInfo) {
                    callback.onError(-1, errorInfo);
                }
            }).execute(new Void[0]);
        } else if (postType == 3) {
            CameraInfo cameraInfo = FenrofenUser.getInstance().getCameraInfo();
            if (cameraInfo != null && 11 == cameraInfo.getDevTypeID() && cameraInfo.getNvrChannelId() > 0) {
                FenrofenIotManager.getInstance().getDeviceConfig(deviceID, propertyList, false, cameraInfo.getNvrChannelId(), callback);
            } else {
                FenrofenIotManager.getInstance().getDeviceConfig(deviceID, propertyList, false, callback);
            }
        } else {
            RequestParams mRequest = new RequestParams(2);
            BaseJSONObject deX809Request = new BaseJSONObject();
            deX809Request.put("809", propertiArray.toString());
            mRequest.put("", deX809Request.toString());
            String rightApiUrl = String.format("/fenrofen/app/iot/model/set?sn=%s", deviceID);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + rightApiUrl)
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(mRequest.getParams())
                    .tag(tag)
                    .execute(
                            new StringCallback((data, requestId) -> _lambda$refreshProperty$162(callback, data, requestId)));
        }
    }

    void registerAccount(String countryCode, String phoneCode, String userAccount, String userPhone, String AreaCode, String phoneNumber, IRegisterCallback callback, Object tag) {
        String apiName;
        if (TextUtils.isEmpty(FenrofenSdk.getInstance().getConfigApiServer())) {
            RequestParams mRequest = new RequestParams();
            long t = System.currentTimeMillis();
            String nonce = SdkUtils.createRandom(true, 8);
            mRequest.put("t", String.valueOf(t));
            // init type 1 signs with the partner id and MD5, other init types with the app key and secret
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                apiName = "/ppstrongs/redirect";
                mRequest.put("partnerId", FenrofenSmartSdk.partnerId);
                mRequest.put("sign", Md5.getInstance().md5_32(String.format("%s|%s|%s|%s", new Object[]{"GET", apiName, String.valueOf(t), "apis.sample-cn.example"})));
            } else {
                apiName = "/ppstrongs/app/sdk/redirect";
                mRequest.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                mRequest.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
                String sign = "";
                String signStr = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", apiName, FenrofenSmartSdk.mAppKey, String.valueOf(t), nonce);
                try {
                    sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(signStr, FenrofenSmartSdk.mAppSecret));
                } catch (Exception e) {
                    Logger.e(this.getClass().getName(), e.getMessage());
                }
                mRequest.put("sign", sign);
            }
            mRequest.put("userAccount", String.valueOf(userAccount));
            mRequest.put("nonce", nonce);
            mRequest.put("countryCode", countryCode);
            mRequest.put("phoneCode", phoneCode);
            adaptServerType(countryCode);
            OkGo.<String>get(apiUrl + apiName)
                    .headers(SdkUtils.getOKHttpHeader(apiName))
                    .params(mRequest.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, requestId) -> _lambda$registerAccount$17(userAccount, countryCode, phoneCode, userPhone, AreaCode, phoneNumber, callback, tag, data, requestId)));
        } else {
            FenrofenSmartSdk.apiServer = FenrofenSdk.getInstance().getConfigApiServer();
            FenrofenSmartSdk.logServer = FenrofenSdk.getInstance().getConfigLogServer();
            register(countryCode, phoneCode, userAccount, userPhone, AreaCode, phoneNumber, callback, tag);
        }
    }


    interface ShadowTaskResultCallback {
        void onSuccess(String response);

        void onError(String errorInfo);
    }

}
