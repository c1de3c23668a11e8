package com.fenrofen.sdk;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.fenrofen.sdk.bean.AppUpdateVersion1;
import com.fenrofen.sdk.bean.BaseDeviceInfo;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.FenrofenRoom;
import com.fenrofen.sdk.bean.NVRInfo;
import com.fenrofen.sdk.bean.RequestResult;
import com.fenrofen.sdk.callback.CheckVerification;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ICheckAppVersionCallback;
import com.fenrofen.sdk.callback.ICheckDeviceOnlineCallback;
import com.fenrofen.sdk.callback.ICheckNewFirmwareForDevCallback;
import com.fenrofen.sdk.callback.ICreateQRCodeCallback;
import com.fenrofen.sdk.callback.IDealSystemCallback;
import com.fenrofen.sdk.callback.IDeviceStatusCallback;
import com.fenrofen.sdk.callback.INVRStatusCallback;
import com.fenrofen.sdk.callback.IPushStatusCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IThitdLoginStatusCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.DesUtils;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import com.fenrofen.sdk.zxing.CodeUtils;
import com.dormelin.utils.FenrofenQRUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserRequestManager {
    private String TAG = "UserRequestManager";


    interface ShadowTaskResultCallback {

        void onSuccess(String result);

        void onError(String msg);
    }

    void bindWirelessChime(int useIotSDK, String account, String snNum, Object tag, final IStringResultCallback callback){
        if(useIotSDK==2){
            BaseJSONObject storageJSON = new BaseJSONObject();
            storageJSON.put("811", storageJSON.toString());
            BaseJSONObject desiredJSON = new BaseJSONObject();
            desiredJSON.put("desired", storageJSON);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("state", desiredJSON);
            new UpdateShadowTask(account, jsonObject, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        }else if(useIotSDK==3){
            BaseJSONObject storageJSON = new BaseJSONObject();
            storageJSON.put("811", "");
            FenrofenIotManager.getInstance().setDeviceConfig(snNum,storageJSON, callback);
        }else {
            RequestParams reqParams = new RequestParams(2);
            BaseJSONObject storageJSON = new BaseJSONObject();
            storageJSON.put("811", storageJSON.toString());
            reqParams.put("", storageJSON.toString());
            String apiUrl = String.format("/fenrofen/app/iot/model/set?sn=%s", snNum);
            Logger.i(TAG,"--->bindWirelessChime: snNum-"+snNum);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + apiUrl)
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(reqParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$bindWirelessChime$180(callback, data, i)));
        }
    }

    public void cancelAllRequest() {
        OkGo.getInstance().cancelAll();
    }

    void cancelRequest(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    public void cancelShare(Object tag, String friendId, String deviceId, final IResultCallback callback){
        RequestParams reqParams = new RequestParams();
        reqParams.put("deviceID", deviceId);
        reqParams.put("shareAccount", friendId);
        String apiUrl = "/pps/share/cancel";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + apiUrl)
                .headers(SdkUtils.getOKHttpHeader(apiUrl))
                .params(reqParams.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$cancelShare$207(tag, callback, data, i)));
    }

    public void cancelTrialCloudService(String deviceId, final IResultCallback callback, Object tag) {
        RequestParams reqParams = new RequestParams(5);
        reqParams.put("deviceID", deviceId);
        String apiUrl = "/v1/app/cloud/trial/cancel";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + apiUrl)
                .headers(SdkUtils.getOKHttpHeader(apiUrl))
                .params(reqParams.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$cancelTrialCloudService$106(callback, data, i)));
    }


    void check1023(final IStringResultCallback callback,Object tag){
        if(getUserInfo()==null){
            callback.onError(104,"UserInfo is null");
            return;
        }
        RequestParams reqParams = new RequestParams();
        Logger.i(TAG,"--->check1023--start: "+FenrofenSmartSdk.apiServer+"/fenrofen/app/1023");
        OkGo.<String>get(FenrofenSmartSdk.apiServer+"/fenrofen/app/1023")
                .params(reqParams.getParams())
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$check1023$117(callback, data, i)));
    }


    void checkAppVersion(String lngType, Object tag, final ICheckAppVersionCallback callback) {
        RequestParams reqParams = new RequestParams();
        reqParams.put("lngType", lngType);
        String apiUrl = "/ppstrongs/versionLatest.action";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + apiUrl)
                .headers(SdkUtils.getOKHttpHeader(apiUrl))
                .params(reqParams.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$checkAppVersion$98(callback, data, i)));
    }

    void checkAppVersion1( Object tag, final IBaseModelCallback<AppUpdateVersion1> callback) {
        RequestParams reqParams = new RequestParams(5);
        reqParams.put("channel", FenrofenUser.getInstance().getAppStoreChannel());
        String apiUrl = "/v2/app/upgrade/version/get";
        OkGo.<String>get(FenrofenSmartSdk.apiServer + apiUrl)
                .headers(SdkUtils.getOKHttpHeader(apiUrl))
                .params(reqParams.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$checkAppVersion1$332(callback, data, i)));
    }

    void checkDeviceOnline(String deviceId, final ICheckDeviceOnlineCallback callback, Object tag) {
        RequestParams reqParams = new RequestParams();
        reqParams.put("deviceID", deviceId);
        String apiUrl = "/ppstrongs/getDeviceOnLine.action";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + apiUrl)
                .headers(SdkUtils.getOKHttpHeader(apiUrl))
                .params(reqParams.getParams())
                .id(1)
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$checkDeviceOnline$75(callback, data, i)));
    }

    void checkDeviceStatus(List<CameraInfo> cameraList, int deviceTypeId, final IDeviceStatusCallback callback, Object tag) {
        RequestParams reqParams = new RequestParams();
        HashMap<String, CameraInfo> refreshCameraMap = new HashMap<>();
        reqParams.put("deviceTypeID", String.valueOf(deviceTypeId));
        reqParams.put("deviceList", selectCameraRefresh(cameraList, refreshCameraMap));
        Logger.i(TAG,"--->checkDeviceStatus--deviceTypeID: "+deviceTypeId+"; deviceList"+selectCameraRefresh(cameraList, refreshCameraMap));
        String apiUrl = "/ppstrongs/getDeviceStatus.action";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + apiUrl)
                .headers(SdkUtils.getOKHttpHeader(apiUrl))
                .params(reqParams.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$checkDeviceStatus$39(refreshCameraMap, callback, data, i)));
    }

    void checkNewFirmwareForDev(String version, String licenseID, String tp, ICheckNewFirmwareForDevCallback callback, Object tag) {
        RequestParams reqParams = new RequestParams(5);
        reqParams.put("licenseID", licenseID);
        reqParams.put("tp", tp);
        reqParams.put("versionID", version);
        Logger.i(TAG, "--->getDeviceVersion: " + licenseID + "--" + tp + "---" + version);
        String apiUrl = "/v3/app/device/upgrade/version/get";
        OkGo.<String>get(FenrofenSmartSdk.apiServer + apiUrl)
                .headers(SdkUtils.getOKHttpHeader(apiUrl))
                .params(reqParams.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$checkNewFirmwareForDev$52(callback, data, i)));
    }

    void checkNewFirmwareForDevOld(String devVersion, String licenseID, String tp, ICheckNewFirmwareForDevCallback callback, Object tag) {
        RequestParams reqParams = new RequestParams();
        reqParams.put("devVersion", devVersion);
        reqParams.put("licenseID", licenseID);
        reqParams.put("tp", tp);
        Logger.i("tag","--->checkNewFirmwareForDevOld:"+reqParams.getParams().toString());
        String apiUrl = "/ppstrongs/selectDeviceVersion.action";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + apiUrl)
                .headers(SdkUtils.getOKHttpHeader(apiUrl))
                .params(reqParams.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$checkNewFirmwareForDevOld$53(callback, data, i)));
    }

    void checkNvrStatus(List<NVRInfo> nvrInfoList, final INVRStatusCallback callback, Object tag) {
        BaseJSONArray nvrJSONArray = new BaseJSONArray();
        if (nvrInfoList != null) {
            if (nvrInfoList.size() > 0) {
                for (int i = 0; i < nvrInfoList.size(); i++) {
                    BaseJSONObject jsonObject = new BaseJSONObject();
                    BaseDeviceInfo deviceInfo = nvrInfoList.get(i);
                    jsonObject.put("sn", deviceInfo.getSnNum());
                    jsonObject.put("tp", deviceInfo.getTp());
                    nvrJSONArray.put(jsonObject);
                }
            }
        }
        RequestParams reqParams = new RequestParams();
        reqParams.put("nvrNumList", nvrJSONArray.toString());
        String apiUrl = "/ppstrongs/getNvrListStatus.action";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + apiUrl)
                .headers(SdkUtils.getOKHttpHeader(apiUrl))
                .params(reqParams.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$checkNvrStatus$45(callback, data, i)));
    }

    void checkThirdLoginEmailCode(String emailAccount, String verificationCode, Object tag, final IStringResultCallback callback) {
        RequestParams reqParams = new RequestParams(5);
        reqParams.put("emailAccount", emailAccount);
        reqParams.put("verificationCode", verificationCode);
        Logger.i("tag", "--->checkThirdLoginEmailCode: emailAccount--" + emailAccount + "; code--" + verificationCode);
        String apiUrl = "/v2/app/third/login/bind/email/verification-code/check";
        OkGo.<String>get(FenrofenSmartSdk.apiServer+apiUrl)
                .headers(SdkUtils.getOKHttpHeader(apiUrl))
                .params(reqParams.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$checkThirdLoginEmailCode$354(callback, data, i)));
    }

    void checkThirdLoginEmailPwd(String emailAccount, String password, Object tag, final IStringResultCallback callback) {
        RequestParams reqParams = new RequestParams(5);
        reqParams.put("emailAccount", emailAccount);
        try {
            reqParams.put("password", DesUtils.encode(password));
        } catch (Exception e){
            e.printStackTrace();
        }
        Logger.i("tag", "--->checkThirdLoginEmailPwd: emailAccount--" + emailAccount);
        String apiUrl = "/v2/app/third/login/bind/email/password/check";
        OkGo.<String>get(FenrofenSmartSdk.apiServer+apiUrl)
                .headers(SdkUtils.getOKHttpHeader(apiUrl))
                .params(reqParams.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$checkThirdLoginEmailPwd$353(callback, data, i)));
    }

    void checkThirdLoginEmailStatus(String userID, Object tag, final IThitdLoginStatusCallback callback) {
        RequestParams reqParams = new RequestParams(5);
        reqParams.put("userID", userID);
        Logger.i("tag", "--->checkThirdLoginEmailStatus: userID--" + userID);
        String apiUrl = "/v2/app/third/login/bind/email/state";
        OkGo.<String>get(FenrofenSmartSdk.apiServer+apiUrl)
                .headers(SdkUtils.getOKHttpHeader(apiUrl))
                .params(reqParams.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$checkThirdLoginEmailStatus$351(callback, data, i)));
    }

    void checkVerification(String userAccount, String sourceApp, String phoneCode, String verificationCode, final CheckVerification callback, Object tag) {
        RequestParams reqParams = new RequestParams(5);
        reqParams.put("userAccount", userAccount);
        reqParams.put("sourceApp", sourceApp);
        reqParams.put("phoneCode", phoneCode);
        reqParams.put("verificationCode", verificationCode);
        String apiUrl = "/v1/app/verification/check";
        OkGo.<String>get(FenrofenSmartSdk.apiServer + apiUrl)
                .headers(SdkUtils.getOKHttpHeader(apiUrl))
                .params(reqParams.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$checkVerification$292(callback, data, i)));

    }

    void closeDeviceAlarmPush(String deviceId, int close, final IPushStatusCallback callback, Object tag) {
        RequestParams reqParams = new RequestParams();
        reqParams.put("deviceID", deviceId);
        reqParams.put("closePush", String.valueOf(close));
        Logger.i("tag", "--->" + "closeDeviceAlarmPush--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/room/remove; deviceId-" + deviceId + "; status-" + close);
        String apiUrl = "/ppstrongs/pushCtrl.action";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + apiUrl)
                .headers(SdkUtils.getOKHttpHeader(apiUrl))
                .params(reqParams.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$closeDeviceAlarmPush$55(callback, data, i)));
    }

    public void createFamily(String homeName, String homeLocatio, List<FenrofenRoom> roomlist, final IStringResultCallback callback, Object tag) {
        RequestParams reqParams = new RequestParams(5);
        reqParams.put("homeName", homeName);
        reqParams.put("homePosition", (homeLocatio == null) ? "" : homeLocatio);
        BaseJSONArray jsonArray = new BaseJSONArray();
        if (roomlist != null && roomlist.size() > 0) {
            for (FenrofenRoom room : roomlist) {
                jsonArray.put(room.getRoomName());
            }
        }
        reqParams.put("roomNameList", jsonArray.toString());
        Logger.i("tag", "--->" + "createFamily--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/add; familyName-" + homeName + "; familyLocation-" + homeLocatio + "; roomNameList-" + jsonArray.toString());
        String apiUrl = "/v1/app/home/add";
        OkGo.<String>get(FenrofenSmartSdk.apiServer + apiUrl)
                .headers(SdkUtils.getOKHttpHeader(apiUrl))
                .params(reqParams.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$createFamily$305(callback, data, i)));
    }

    Observable<RequestResult> createIoTDeviceListRequest(Object tag) {
        return Observable.create(new ObservableOnSubscribe<RequestResult>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<RequestResult> e) throws Exception {
                RequestResult requestResult = new RequestResult();
                requestResult.setSuccess(true);
                requestResult.setDeviceList(new ArrayList<CameraInfo>());
                e.onNext(requestResult);
            }
        });
    }

    void createNvrKeyQRCode(String snNum, String password, String key, final ICreateQRCodeCallback callback) {
        String text = String.format("s:\"%s\",p:\"%s\",t:\"%s\",k:\"%s\"", snNum, password, "nvr", key);
        Logger.i(TAG, "--->createNvrKeyQRCode: " + snNum);
        Bitmap bitmap = CodeUtils.createImage(text, 284, 284, null);
        callback.onSuccess(bitmap);
    }

    void createNvrTokenQRCode(String token, final ICreateQRCodeCallback callback) {
        Logger.i(TAG, "--->createNvrTokenQRCode");
        Bitmap bitmap = CodeUtils.createImage(BaseUtils.getDecodeString(token), 284, 284, null);
        callback.onSuccess(bitmap);
    }

    public void createOrder(String deviceId, String money, String timestamp, String mailType,
                            String holdTime, String role, String id, String cardNonce,
                            String num, String capacity, String limitTime, IBaseModelCallback callback, Object tag) {

        RequestParams reqParams = new RequestParams();
        reqParams.put("deviceID", deviceId);
        reqParams.put("payMoney", money);
        reqParams.put("serverTime", timestamp);
        reqParams.put("mealType", mailType);
        reqParams.put("storageTime", holdTime);
        reqParams.put("storageType", role);
        reqParams.put("payType", id);
        reqParams.put("paymentMethodNonce", cardNonce);
        reqParams.put("bindDeviceNum", num);
        reqParams.put("limitStorage", capacity);
        reqParams.put("videoDuration", limitTime);
        String apiUrl = "/v3/app/order/create";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + apiUrl)
                .headers(SdkUtils.getOKHttpHeader(apiUrl))
                .params(reqParams.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$createOrder$285(callback, data, i)));
    }

    void createQRCode(String snNum, String password, String type, final ICreateQRCodeCallback callback, boolean needJoinFamily) {
        String text;
        if (TextUtils.isEmpty(snNum)) {
            text = String.format("g:\"G\",t:\"%s\"", type);
        } else {
            text = String.format(needJoinFamily ? "s:\"%s\",p:\"%s\",t:\"%s\"" + ",b:\"%s\"" : "s:\"%s\",p:\"%s\",t:\"%s\"", snNum, password, type, 1);
        }
        Logger.i(TAG, "--->createQRCode: " + snNum);
        Bitmap bitmap = CodeUtils.createImage(text, 284, 284, null);
        callback.onSuccess(bitmap);
    }


    void createSecretCanNullQRCode(String snNum, String password, String key, final ICreateQRCodeCallback callback, boolean Fix) {
        String text;
        if (Fix) {
            text = snNum + "\n" + password + "\n" + key + "\n1";
        } else {
            text = snNum + "\n" + password + "\n" + key + "\n0";
        }
        byte[] bytes = FenrofenQRUtil.encryptQR(text);
        try {
            text = new String(bytes, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Logger.i(TAG, "--->createQRCode: " + text);
        Bitmap bitmap = CodeUtils.createSecretImage(text, 284, 284, null);
        callback.onSuccess(bitmap);
    }

    void createSecretQRCode(String snNum, String password, String key, final ICreateQRCodeCallback callback, boolean Fix) {
        String text;
        if (TextUtils.isEmpty(snNum)) {
            return;
        }
        if (Fix) {
            text = snNum + "\n" + password + "\n" + key + "\n1";
        } else {
            text = snNum + "\n" + password + "\n" + key + "\n0";
        }
        byte[] bytes = FenrofenQRUtil.encryptQR(text);
        try {
            text = new String(bytes, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Logger.i(TAG, "--->createQRCode: " + text);
        Bitmap bitmap = CodeUtils.createSecretImage(text, 284, 284, null);
        callback.onSuccess(bitmap);
    }

    public void createWebOrder(String deviceId, String money, String timestamp, String mailType,
                               String holdTime, String role, String id, String cardNonce,
                               String num, String capacity, String limitTime, final IBaseModelCallback callback, Object tag) {

        RequestParams reqParams = new RequestParams();
        reqParams.put("deviceID", deviceId);
        reqParams.put("payMoney", money);
        reqParams.put("serverTime", timestamp);
        reqParams.put("mealType", mailType);
        reqParams.put("storageTime", holdTime);
        reqParams.put("storageType", role);
        reqParams.put("payType", id);
        reqParams.put("paymentMethodNonce", cardNonce);
        reqParams.put("bindDeviceNum", num);
        reqParams.put("limitStorage", capacity);
        reqParams.put("videoDuration", limitTime);
        String apiUrl = "/v3/app/order/web/create";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + apiUrl)
                .headers(SdkUtils.getOKHttpHeader(apiUrl))
                .params(reqParams.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$createWebOrder$286(callback, data, i)));
    }

    void dealFriend(long msgId, long userId, boolean isAgree, final IDealSystemCallback callback, Object tag) {
        RequestParams reqParams = new RequestParams();
        reqParams.put("msgID", String.valueOf(msgId));
        reqParams.put("userIDS", String.valueOf(userId));
        if (isAgree)
            reqParams.put("dealFlag", "Y");
        else
            reqParams.put("dealFlag", "N");
        String apiUrl = "/ppstrongs/dealFriendShip.action";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + apiUrl)
                .headers(SdkUtils.getOKHttpHeader(apiUrl))
                .params(reqParams.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$dealFriend$49(callback, data, i)));
    }
}
