package com.fenrofen.sdk;
import com.fenrofen.sdk.bean.RequestResult;
import com.fenrofen.sdk.callback.IAvatarCallback;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.IRedirectCallback;
import com.fenrofen.sdk.callback.IRegisterCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IUploadAudioCallback;
import com.fenrofen.sdk.callback.IUploadVoiceMailCallback;
import com.fenrofen.sdk.callback.IValidateCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.user.UserModel;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.DesUtils;
import com.fenrofen.sdk.utils.HmacshaUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.Md5;
import com.fenrofen.sdk.utils.SdkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.List;

public class UserRequestManager{

    public static String apiUrl = "https://api.camera-cloud.example";
    static String apiUrlRetry = "https://api.camera-cloud.example";

    private String TAG = UserRequestManager.class.getSimpleName();

    private UserModel mUserModel;

    private void _lambda$uploadAudioWord$59(IUploadAudioCallback callback, ResponseData data, int id) {
        Logger.i(TAG, "--->uploadAudioWord: " + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getJsonResult().getString("voiceUrl"));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void _lambda$uploadFeedback$92(IStringResultCallback callback, ResponseData data, int id) {
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void _lambda$uploadOtherProblemFeedback$94(IStringResultCallback callback, ResponseData data, int id) {
        Logger.i(TAG, "--->uploadOtherProblemFeedback: " + data.getResultCode() + "---" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void _lambda$uploadProblemFeedback$93(IStringResultCallback callback, ResponseData data, int id) {
        Logger.i(TAG, "--->uploadProblemFeedback: " + data.getResultCode() + "---" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void _lambda$uploadStat$113(IStringResultCallback callback, ResponseData data, int id) {
        Logger.i(TAG, "--->uploadStat: " + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void _lambda$uploadUserAvatar$28(IAvatarCallback callback, ResponseData data, int id) {
        if (data.getResultCode() == 1001) {
            String imageUrl = data.getJsonResult().optString("imageUrl");
            getUserInfo().setImageUrl(imageUrl);
            mUserModel.saveUser(getUserInfo());
            callback.onSuccess(imageUrl);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void _lambda$uploadUserAvatar$29(IAvatarCallback callback, ResponseData data, int id) {
        if (data.getResultCode() == 1001) {
            String imageUrl = data.getJsonResult().optString("imageUrl");
            getUserInfo().setImageUrl(imageUrl);
            mUserModel.saveUser(getUserInfo());
            callback.onSuccess(imageUrl);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void _lambda$uploadVoiceMail$60(IUploadVoiceMailCallback callback, ResponseData data, int id) {
        Logger.i(TAG, "--->uploadVoiceMail: " + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getVoiceMail(data.getJsonResult().optBaseJSONObject("result")));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void login2Retry(String countryCode, String phoneCode, String userAccount, String password,
                             ILoginCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        long currentTimeMillis = System.currentTimeMillis();
        String nonce = SdkUtils.createRandom(true, 8);
        params.put("t", String.valueOf(currentTimeMillis));
        String path;
        if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
            // partner id init: MD5 signature
            params.put("partnerId", FenrofenSmartSdk.partnerId);
            path = "/ppstrongs/redirect";
            params.put("sign", Md5.getInstance().md5_32(String.format("%s|%s|%s|%s", "GET", path,
                    String.valueOf(currentTimeMillis), "api.sign-host.example")));
        } else {
            // app key init: HmacSHA1 signature
            params.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
            params.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
            path = "/ppstrongs/app/sdk/redirect";
            String signSource = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", path,
                    FenrofenSmartSdk.mAppKey, String.valueOf(currentTimeMillis), nonce);
            String sign;
            try {
                sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(signSource, FenrofenSmartSdk.mAppSecret));
            } catch (Exception e) {
                Logger.e(getClass().getName(), e.getMessage());
                sign = "";
            }
            params.put("sign", sign);
        }
        params.put("userAccount", String.valueOf(userAccount));
        params.put("nonce", nonce);
        params.put("countryCode", countryCode);
        params.put("phoneCode", phoneCode);
        adaptServerType(countryCode);
        Logger.i("tag", "--->login2-redirect: " + apiUrlRetry + path);
        GetRequest<String> request = OkGo.<String>get(apiUrlRetry + path)
                .headers(SdkUtils.getOKHttpHeader(path))
                .params(params.getParams()).tag(tag);
        request.execute(new StringCallback((data, id) ->
                _lambda$login2Retry$5(userAccount, phoneCode, password, callback, tag, data, id)));
    }

    private void postLogin(String countryCode, String phoneCode, String userAccount, String password,
                           ILoginCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("userAccount", userAccount);
        params.put("phoneCode", phoneCode);
        params.put("countryCode", countryCode);
        try {
            params.put("password", DesUtils.encode(password));
        } catch (Exception e) {
            return;
        }
        params.put("equipmentNo", " ");
        Logger.i("tag", "--->login: " + FenrofenSmartSdk.apiServer + "/ppstrongs/app/user/login2");
        PostRequest<String> request = OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/app/user/login2")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/app/user/login2")).tag(tag);
        request.execute(new StringCallback((data, id) -> _lambda$postLogin$3(callback, userAccount, data, id)));
    }

    private void postLogin2(String countryCode, String phoneCode, String userAccount, String password,
                            ILoginCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("userAccount", userAccount);
        params.put("phoneCode", phoneCode);
        params.put("countryCode", countryCode);
        try {
            params.put("password", DesUtils.encode(password));
        } catch (Exception e) {
            return;
        }
        params.put("iotType", "3");
        params.put("equipmentNo", " ");
        Logger.i("tag", "--->login2: " + FenrofenSmartSdk.apiServer + "/fenrofen/app/login");
        PostRequest<String> request = OkGo.<String>post(FenrofenSmartSdk.apiServer + "/fenrofen/app/login")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/login")).tag(tag);
        request.execute(new StringCallback((data, id) -> _lambda$postLogin2$6(callback, userAccount, data, id)));
    }

    private void postLogin3(String countryCode, String phoneCode, String userAccount, int sourceApp,
                            ILoginCallback callback, Object tag) {
        RequestParams params = new RequestParams(6);
        params.put("userAccount", userAccount);
        params.put("sourceApp", String.valueOf(sourceApp));
        params.put("lngType", SdkUtils.getLangType(FenrofenSdk.getInstance().getContext()));
        params.put("phoneType", "a");
        params.put("phoneCode", phoneCode);
        params.put("countryCode", countryCode);
        params.put("iotType", "3");
        params.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
        Logger.i("tag", "--->login3: " + FenrofenSmartSdk.apiServer + "/v2/third/sdk/login");
        PostRequest<String> request = OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v2/third/sdk/login")
                .params(params.getSignatureParams2())
                .headers(SdkUtils.getOKHttpHeader("/v2/third/sdk/login")).tag(tag);
        request.execute(new StringCallback((data, id) -> _lambda$postLogin3$8(callback, userAccount, data, id)));
    }

    private void postLoginOld(String countryCode, String phoneCode, String userAccount, String password,
                              ILoginCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("userAccount", userAccount);
        params.put("phoneCode", phoneCode);
        params.put("countryCode", countryCode);
        try {
            params.put("password", DesUtils.encode(password));
        } catch (Exception e) {
            return;
        }
        params.put("equipmentNo", " ");
        PostRequest<String> request = OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/app/user/login.action")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/app/user/login.action")).tag(tag);
        request.execute(new StringCallback((data, id) -> _lambda$postLoginOld$1(userAccount, callback, data, id)));
    }

    private void postLoginWithUid2(String countryCode, String phoneCode, String userAccount, ILoginCallback callback,
                                   Object tag) {
        RequestParams params = new RequestParams();
        long currentTimeMillis = System.currentTimeMillis();
        String nonce = SdkUtils.createRandom(true, 8);
        params.put("t", String.valueOf(currentTimeMillis));
        params.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
        params.put("nonce", nonce);
        String signSource = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s",
                "/ppstrongs/login3.action", FenrofenSmartSdk.mAppKey, String.valueOf(currentTimeMillis), nonce);
        String sign;
        try {
            sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(signSource, FenrofenSmartSdk.mAppSecret));
        } catch (Exception e) {
            Logger.e(getClass().getName(), e.getMessage());
            sign = "";
        }
        params.put("iotType", "3");
        params.put("sign", sign);
        params.put("countryCode", countryCode);
        params.put("userAccount", userAccount);
        params.put("phoneCode", phoneCode);
        Logger.i("tag", "--->loginWithUid2: " + FenrofenSmartSdk.apiServer + "/fenrofen/app/login/sdk");
        PostRequest<String> request = OkGo.<String>post(FenrofenSmartSdk.apiServer + "/fenrofen/app/login/sdk")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/login/sdk"))
                .params(params.getParams()).id(1).tag(tag);
        request.execute(new StringCallback((data, id) ->
                _lambda$postLoginWithUid2$79(userAccount, callback, data, id)));
    }

    private void postValidateCode(String countryCode, String phoneCode, String userAccount,
                                  IValidateCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("userAccount", userAccount);
        params.put("countryCode", countryCode);
        params.put("phoneCode", phoneCode);
        Logger.i(TAG, "--->postValidateCode:" + params.getParams().toString());
        PostRequest<String> request = OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/getEmailVerifaction.action")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getEmailVerifaction.action")).tag(tag);
        request.execute(new StringCallback((data, id) -> _lambda$postValidateCode$15(callback, data, id)));
    }

    private void postloginWithThird(String thirdUserId, String thirdToken, String thirdUserName, String thirdImageUrl,
                                    String loginType, String countryCode, String phoneCode, Object tag,
                                    ILoginCallback callback) {
        RequestParams params = new RequestParams();
        params.put("thirdUserId", thirdUserId);
        params.put("thirdToken", thirdToken);
        params.put("thirdUserName", thirdUserName);
        params.put("thirdImageUrl", thirdImageUrl);
        params.put("loginType", loginType);
        params.put("userAccount", thirdUserId);
        params.put("phoneCode", phoneCode);
        params.put("countryCode", countryCode);
        params.put("iotType", "3");
        params.put("equipmentNo", " ");
        Logger.i("tag", "--->loginWithThird: " + FenrofenSmartSdk.apiServer + "/app/user/third/login");
        PostRequest<String> request = OkGo.<String>post(FenrofenSmartSdk.apiServer + "/app/user/third/login")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/app/user/third/login")).tag(tag);
        request.execute(new StringCallback((data, id) ->
                _lambda$postloginWithThird$12(callback, thirdUserId, data, id)));
    }

    private void redirectRetry(String countryCode, String phoneCode, String userAccount, IRedirectCallback callback,
                               Object tag) {
        RequestParams params = new RequestParams();
        long currentTimeMillis = System.currentTimeMillis();
        String nonce = SdkUtils.createRandom(true, 8);
        params.put("t", String.valueOf(currentTimeMillis));
        String path;
        if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
            // partner id init: MD5 signature
            params.put("partnerId", FenrofenSmartSdk.partnerId);
            path = "/ppstrongs/redirect";
            params.put("sign", Md5.getInstance().md5_32(String.format("%s|%s|%s|%s", "GET", path,
                    String.valueOf(currentTimeMillis), "api.sign-host.example")));
        } else {
            // app key init: HmacSHA1 signature
            params.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
            params.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
            path = "/ppstrongs/app/sdk/redirect";
            String signSource = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", path,
                    FenrofenSmartSdk.mAppKey, String.valueOf(currentTimeMillis), nonce);
            String sign;
            try {
                sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(signSource, FenrofenSmartSdk.mAppSecret));
            } catch (Exception e) {
                Logger.e(getClass().getName(), e.getMessage());
                sign = "";
            }
            params.put("sign", sign);
        }
        params.put("userAccount", String.valueOf(userAccount));
        params.put("nonce", nonce);
        params.put("countryCode", countryCode);
        params.put("phoneCode", phoneCode);
        adaptServerType(countryCode);
        Logger.i("tag", "--->redirect2: " + apiUrl + path);
        GetRequest<String> request = OkGo.<String>get(apiUrlRetry + path)
                .headers(SdkUtils.getOKHttpHeader(path))
                .params(params.getParams()).tag(tag);
        request.execute(new StringCallback((data, id) -> _lambda$redirectRetry$10(userAccount, callback, data, id)));
    }

    private void register(String countryCode, String phoneCode, String userAccount, String password, String nickName,
                          String verificationCode, IRegisterCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("userAccount", userAccount);
        params.put("nickName", nickName);
        params.put("verificationCode", verificationCode);
        params.put("countryCode", countryCode);
        params.put("phoneCode", phoneCode);
        try {
            params.put("password", DesUtils.encode(password));
        } catch (Exception e) {
            Logger.e(getClass().getName(), e.getMessage());
        }
        PostRequest<String> request = OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/app/user/register2")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/app/user/register2")).tag(tag);
        request.execute(new StringCallback((data, id) -> _lambda$register$18(callback, data, id)));
    }

    private void register2(String countryCode, String phoneCode, String userAccount, String password, String nickName,
                           String verificationCode, IRegisterCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("userAccount", userAccount);
        params.put("nickName", nickName);
        params.put("verificationCode", verificationCode);
        params.put("countryCode", countryCode);
        params.put("phoneCode", phoneCode);
        params.put("iotType", "3");
        try {
            params.put("password", DesUtils.encode(password));
        } catch (Exception e) {
            Logger.e(getClass().getName(), e.getMessage());
        }
        Logger.i("tag", "--->register2: " + FenrofenSmartSdk.apiServer + "/fenrofen/app/register");
        PostRequest<String> request = OkGo.<String>post(FenrofenSmartSdk.apiServer + "/fenrofen/app/register")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/register")).tag(tag);
        request.execute(new StringCallback((data, id) -> _lambda$register2$20(callback, data, id)));
    }

    private Observable<RequestResult> requestFamily() {
        return Observable.create(new ObservableOnSubscribe<RequestResult>() {
            @Override
            public void subscribe(ObservableEmitter<RequestResult> emitter) throws Exception {
                RequestResult result = new RequestResult();
                RequestParams params = new RequestParams(5);
                Logger.i("tag", "--->getFamilyList--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/list");
                GetRequest<String> request = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/home/list")
                        .headers(SdkUtils.getOKHttpHeader("/v1/app/home/list"))
                        .params(params.getSignatureParams()).tag(this);
                request.execute(new StringCallback((data, id) -> {
                    Logger.i("tag", "--->getFamilyList:" + data.getResult());
                    result.setResultCode(data.getResultCode());
                    if (data.getResultCode() == 1001) {
                        result.setSuccess(true);
                        result.setResult(data.getResult());
                        result.setFamilyList(JsonUtil.getFamilyList(data.getResult()));
                    } else {
                        result.setSuccess(false);
                    }
                    emitter.onNext(result);
                }));
            }
        });
    }

    private Observable<RequestResult> requestFamilyDevice(List<String> list, Object tag) {
        return Observable.create(emitter -> _lambda$requestFamilyDevice$303(list, tag, emitter));
    }
}
