package com.fenrofen.sdk;

import androidx.annotation.NonNull;
import com.fenrofen.sdk.bean.CustomerInfo;
import com.fenrofen.sdk.bean.CustomerMessage;
import com.fenrofen.sdk.bean.DeviceJingleMsg;
import com.fenrofen.sdk.bean.FamilyShareMsg;
import com.fenrofen.sdk.bean.IoTDeviceBindingInfo;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.RequestResult;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.bean.iot.NewIoTDeviceInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IBatchIotInfoCallback;
import com.fenrofen.sdk.callback.IDevListCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessageTimeCallback;
import com.fenrofen.sdk.callback.IFamilyListCallback;
import com.fenrofen.sdk.callback.IFamilyMemberListCallback;
import com.fenrofen.sdk.callback.IGetFaceListCallback;
import com.fenrofen.sdk.callback.IGetFriendCallback;
import com.fenrofen.sdk.callback.IPropertyCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IShareUserListCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.json.JSONException;

/**
 * Builds and sends the user-side HTTP requests to FenrofenSmartSdk.apiServer. Each response is handed
 * to a per-request handler, which reports to the caller's callback.
 */
public class UserRequestManager {
    private String TAG = "UserRequestManager";

    /**
     * Result hook for GetShadowTask: the raw shadow JSON text on success, or an error message with
     * no numeric code.
     */
    interface ShadowTaskResultCallback {
        void onSuccess(String result);

        void onError(String error);
    }

    /**
     * 获取客服信息
     */
    public void getCustomerServiceInfo(Object tag, String license, String nodeId, final IBaseModelCallback<CustomerInfo> callback) {
        String requestUrl = "/fenrofen/app/customer/choose";
        RequestParams params = new RequestParams();
        params.put("licenseId", license);
        // nodeId is sent under the key tp.
        params.put("tp", nodeId);
        // The header is built from the relative path alone, without apiServer, so requestUrl must
        // be the same string used in the URL.
        OkGo.<String>get(FenrofenSmartSdk.apiServer + requestUrl)
                .headers(SdkUtils.getOKHttpHeader(requestUrl))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getCustomerServiceInfo$260(callback, data, code)));
    }

    /**
     * 客服广告跳转
     */
    void getCustomerAdvertTransfer(String licenseId, String advertId, Object tag, final IStringResultCallback callback) {
        String requestUrl = "/fenrofen/app/customer/advert/transfer";
        RequestParams params = new RequestParams(5);
        params.put("advertId", advertId);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + requestUrl)
                .headers(SdkUtils.getOKHttpHeader(requestUrl))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getCustomerAdvertTransfer$366(callback, data, code)));

    }

    /**
     * 工单列表
     */
    public void getCustomerMsgList(Object tag, final IBaseModelCallback<List<CustomerMessage>> callback) {
        String requestUrl = "/fenrofen/app/customer/work-order/list";
        RequestParams params = new RequestParams();
        OkGo.<String>get(FenrofenSmartSdk.apiServer + requestUrl)
                .headers(SdkUtils.getOKHttpHeader(requestUrl))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getCustomerMsgList$262(callback, data, code)));

    }

    /**
     * 获取家庭分享消息
     */
    void getHomeShareMessages(Object tag, final IBaseModelCallback<List<FamilyShareMsg>> callback) {
        String requestUrl = "/v1/app/home/message/list";
        RequestParams params = new RequestParams(5);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + requestUrl)
                .headers(SdkUtils.getOKHttpHeader(requestUrl))
                .tag(tag)
                .params(params.getSignatureParams())
                .execute(new StringCallback((data, code) -> _lambda$getHomeShareMessages$321(callback, data, code)));
    }

    void getIotInfo(final IResultCallback callback, Object tag) {
        String requestUrl = "/v1/app/config/pf/init";
        RequestParams params = new RequestParams(5);
        Logger.i(TAG, "--->getIotInfo: " + FenrofenSmartSdk.apiServer);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + requestUrl)
                .headers(SdkUtils.getOKHttpHeader(requestUrl))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getIotInfo$13(callback, data, code)));

    }

    /**
     * 获取家庭列表
     */
    public void getFamilyList(String deviceId, IFamilyListCallback callback, Object tag) {
        String requestUrl = "/v1/app/home/list";
        RequestParams params = new RequestParams(5);
        Logger.i("tag", "--->getFamilyList--start:" + FenrofenSmartSdk.apiServer + requestUrl);
        // The request is tagged with this manager, not with the caller's tag. The caller's tag
        // only travels to the result handler.
        OkGo.<String>get(FenrofenSmartSdk.apiServer + requestUrl)
                .headers(SdkUtils.getOKHttpHeader(requestUrl))
                .params(params.getSignatureParams())
                .tag(this)
                .execute(new StringCallback((data, code) -> _lambda$getFamilyList$298(deviceId, callback, tag, data, code)));
    }

    /**
     * 获取家庭成员列表
     */
    public void getFamilyMemberList(String familyId, IFamilyMemberListCallback callback, Object tag) {
        String requestUrl = "/v1/app/home/member/list";
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyId);
        Logger.i("tag", "--->getFamilyMemberList--start:" + FenrofenSmartSdk.apiServer + requestUrl + "; familyId-" + familyId);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + requestUrl)
                .headers(SdkUtils.getOKHttpHeader(requestUrl))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getFamilyMemberList$308(callback, data, code)));


    }

    /**
     * 获取鉴权token
     */
    public void getFaceOssToken(Object tag, String deviceId, final IStringResultCallback callback) {
        String requestUrl = "/fenrofen/app/face/sts_token";
        RequestParams params = new RequestParams();
        // deviceId must not be null. An empty string leaves deviceID out of the request.
        if (!deviceId.isEmpty())
            params.put("deviceID", deviceId);
        params.put("userID", getUserInfo().getUserID() + "");
        params.put("userToken", getUserInfo().getUserToken());
        params.put("phoneType", FenrofenUser.getInstance().getPhoneType());
        OkGo.<String>get(FenrofenSmartSdk.apiServer + requestUrl)
                .headers(SdkUtils.getOKHttpHeader(requestUrl))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getFaceOssToken$244(callback, data, code)));
    }

    /**
     * 获取人脸列表
     */
    public void getFaceList(Object tag, String deviceId, final IGetFaceListCallback callback) {
        String requestUrl = "/fenrofen/app/face/aliyun/get";
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("userID", getUserInfo().getUserID() + "");
        params.put("userToken", getUserInfo().getUserToken());
        params.put("phoneType", FenrofenUser.getInstance().getPhoneType());
        OkGo.<String>get(FenrofenSmartSdk.apiServer + requestUrl)
                .headers(SdkUtils.getOKHttpHeader(requestUrl))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getFaceList$243(tag, callback, data, code)));
    }

    /**
     * Own-device list only. The IoT devices are not included here; getDeviceList_1 adds them.
     */
    void getDeviceList(Object tag, IDevListCallback callback) {
        String requestUrl = "/ppstrongs/getDevice.action";
        Logger.i(TAG, "--->getDeviceList,apiServer:" + FenrofenSmartSdk.apiServer);
        RequestParams params = new RequestParams();
        params.put("deviceTypeID", "2");
        Logger.i("tag", "--->getDeviceList--start");
        OkGo.<String>post(FenrofenSmartSdk.apiServer + requestUrl)
                .headers(SdkUtils.getOKHttpHeader(requestUrl))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getDeviceList$25(callback, tag, data, code)));
    }

    /**
     * Combined variant of getDeviceList: fetches the own-device list and the IoT device list and
     * delivers them as one FenrofenDevice.
     */
    void getDeviceList_1(Object tag, IDevListCallback callback) {
        // zip pairs one result from each request, so the callback fires once, after both requests
        // have answered. The requests are subscribed on the io scheduler, and the callback runs on
        // the Android main thread because of observeOn.
        Observable.zip(requestMyDevice(tag), createIoTDeviceListRequest(tag), new BiFunction<RequestResult, RequestResult, RequestResult>() {
            @Override
            public RequestResult apply(@NonNull RequestResult requestResult, @NonNull RequestResult requestResult2) throws Exception {
                RequestResult result = new RequestResult();
                // Both halves must succeed. A partial success counts as a failure, and the devices
                // from the half that succeeded are dropped.
                if (requestResult.isSuccess() && requestResult2.isSuccess()) {
                    FenrofenDevice fenrofenDevice = requestResult.getFenrofenDevice();
                    List<NewIoTDeviceInfo> deviceList = requestResult2.getDeviceList();
                    // The IoT list is attached to the FenrofenDevice from the first request, so the
                    // caller gets one object holding both lists.
                    fenrofenDevice.setNewIoTDeviceList(deviceList);
                    result.setSuccess(true);
                    result.setFenrofenDevice(fenrofenDevice);
                }else {
                    result.setSuccess(false);
                    Logger.i("tag", "getDeviceList_1 error ------ old:" + requestResult2.getResultCode() + "_IoT:" + requestResult.getResultCode());
                    // The code and message come from the IoT list result when the first result's
                    // code is 1001, and from the first result otherwise, whichever of the two
                    // actually failed.
                    result.setResultCode(requestResult.getResultCode() == 1001 ? requestResult2.getResultCode() : requestResult.getResultCode());
                    result.setErrorMsg(requestResult.getResultCode() == 1001 ? requestResult2.getErrorMsg() : requestResult.getErrorMsg());
                }
                return result;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<RequestResult>() {
                    @Override
                    public void accept(RequestResult requestResult) throws Exception {
                        if (requestResult.isSuccess()){
                            callback.onSuccess(requestResult.getFenrofenDevice());
                        }else {
                            callback.onError(requestResult.getResultCode(),requestResult.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 好友列表
     */
    void getFriendList(IGetFriendCallback callback, Object tag) {
        String requestUrl = "/ppstrongs/initFriend.action";
        RequestParams params = new RequestParams();
        OkGo.<String>post(FenrofenSmartSdk.apiServer + requestUrl)
                .headers(SdkUtils.getOKHttpHeader(requestUrl))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getFriendList$30(callback, data, code)));
    }

    void getDeviceAlarmMessageTimeForDate(String deviceId, String date, int authority, IDeviceAlarmMessageTimeCallback callback, Object tag) {
        String requestUrl = "/ppstrongs/getAlertDatePoint.action";
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("alertDate", date);
        // channel is sent only for a positive authority. Zero or a negative value sends no
        // channel.
        if (authority > 0) {
            params.put("channel", String.valueOf(authority));
        }
        Logger.i("tag", "--->getAlarmEvent:" + deviceId + "--" + date);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + requestUrl)
                .headers(SdkUtils.getOKHttpHeader(requestUrl))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getDeviceAlarmMessageTimeForDate$63(callback, data, code)));
    }

    /**
     * 获取设备某一天的全部消息
     */
    void getDeviceAllDayMsgList(Object tag, String deviceId, String day, IBaseModelCallback<List<DeviceJingleMsg>> callback) {
        String requestUrl = "/v1/app/history/message/list/get";
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        params.put("day", day);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + requestUrl)
                .headers(SdkUtils.getOKHttpHeader(requestUrl))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getDeviceAllDayMsgList$334(callback, data, code)));
    }

    /**
     * 获取设备最新一条消息
     */
    void getDeviceNewestMsg(Object tag, String deviceId, IBaseModelCallback<DeviceJingleMsg> callback) {
        String requestUrl = "/v1/app/latest/history/message/get";
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + requestUrl)
                .headers(SdkUtils.getOKHttpHeader(requestUrl))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getDeviceNewestMsg$335(callback, data, code)));
    }

    /**
     * 获取设备固件版本
     */
    void getDeviceFirmwareVersion(String devId, final IStringResultCallback callback, Object tag) {
        String requestUrl = "/ppstrongs/device/version";
        RequestParams params = new RequestParams();
        params.put("deviceID", devId);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + requestUrl)
                .headers(SdkUtils.getOKHttpHeader(requestUrl))
                .tag(tag)
                .params(params.getParams())
                .execute(new StringCallback((data, code) -> _lambda$getDeviceFirmwareVersion$252(callback, data, code)));
    }

    /**
     * 根据Tp 获取该型号配置文件名
     */
    void getFileNameFromTp(String tp, final IStringResultCallback callback, Object tag) {
        String requestUrl = "/fenrofen/service/install_guide";
        RequestParams params = new RequestParams();
        params.put("tp", tp);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + requestUrl)
                .headers(SdkUtils.getOKHttpHeader(requestUrl))
                .tag(tag)
                .params(params.getParams())
                .execute(new StringCallback((data, code) -> _lambda$getFileNameFromTp$255(callback, data, code)));
    }

    void getIoTDeviceBindingInfo(Object tag, String deviceId, IBaseModelCallback<IoTDeviceBindingInfo> callback) {
        String requestUrl = "/v1/app/iot/device/bind/info/get";
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + requestUrl)
                .headers(SdkUtils.getOKHttpHeader(requestUrl))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getIoTDeviceBindingInfo$345(callback, data, code)));
    }

    void getIoTDeviceList(Object tag, final IBaseModelCallback<List<NewIoTDeviceInfo>> callback) {
        String requestUrl = "/v1/app/iot/device/list/get";
        RequestParams params = new RequestParams(5);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + requestUrl)
                .headers(SdkUtils.getOKHttpHeader(requestUrl))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getIoTDeviceList$346(callback, data, code)));
    }

    /**
     * getIotInfoBatch
     * @param sns 设备sn 列表
     * @param attributes 属性 列表
     * @param callback 接口回调
     * @param tag 请求标识
     */
    public void getIotInfoBatch(List<String> sns, List<String> attributes, final IBatchIotInfoCallback callback, Object tag) {
        String requestUrl = "/v2/app/iot/model/get/batch";
        RequestParams params = new RequestParams(5);
        BaseJSONObject jsonObject = new BaseJSONObject();
        // Null or empty attributes leave this empty, so every sn is then sent mapped to an empty
        // string.
        String attributesStr = "";
        if (attributes != null && attributes.size() > 0) {
            StringBuilder builder = new StringBuilder();
            // Joins the attributes with commas and no trailing separator, e.g. ["x","y","z"]
            // becomes "x,y,z".
            for (int i = 0; i < attributes.size(); i++) {
                if (i == attributes.size() - 1) {
                    builder.append(attributes.get(i));
                } else {
                    builder.append(attributes.get(i));
                    builder.append(",");
                }
            }
            attributesStr = builder.toString();
        }
        // Every sn gets the same attribute string, e.g. sns ["A","B"] with attributes "x,y" give A
        // and B both mapped to "x,y". With null or empty sns, snIdentifier is an object with no
        // keys.
        if (sns != null && sns.size() > 0) {
            for (String sn : sns) {
                jsonObject.put(sn, attributesStr);
            }
        }
        params.put("snIdentifier", jsonObject.toString());
        Logger.i("tag", "--->getIotInfoBatch--start:" + FenrofenSmartSdk.apiServer + requestUrl + "; snIdentifier-" + jsonObject.toString());
        OkGo.<String>get(FenrofenSmartSdk.apiServer + requestUrl)
                .headers(SdkUtils.getOKHttpHeader(requestUrl))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getIotInfoBatch$318(callback, data, code)));
    }

    void getIotToken(Object tag, IStringResultCallback callback) {
        // Without user info this returns without calling the callback, so the caller receives
        // neither success nor error.
        if (getUserInfo() == null) {
            return;
        }
        RequestParams params = new RequestParams(2);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/fenrofen/app/iot/token")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getIotToken$110(callback, data, code)));
    }

    void getIntercomOssToken(String deviceId, IStringResultCallback callback, Object tag) {
        UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
        long userId = userInfo.getUserID();
        String token = userInfo.getUserToken();
        // The query is written into the path with String.format, so the values are inserted
        // exactly as passed and no params() call is attached.
        String url = String.format("/pps/oss/token/voice-intercom?deviceID=%s&userID=%s&userToken=%s&phoneType=%s"
                , deviceId, userId, token, "a");
        OkGo.<String>get(FenrofenSmartSdk.apiServer + url)
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getIntercomOssToken$88(callback, data, code)));
    }

    public void getDeviceShadow(String productKey, String devName, IStringResultCallback callback, Object tag) {
        // The headers are signed with this app's MQTT identity from getMqttInfo(). productKey and
        // devName only select which shadow the path points to.
        MqttInfo mqttInfo = getMqttInfo();
        String url = String.format("/iothub/device/shadow/%s/%s", productKey, devName);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + url)
                .headers(SdkUtils.getIothubHeads(mqttInfo.getProductKey(),mqttInfo.getDeviceName(),mqttInfo.getIotSecret()))
                .id(6)
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getDeviceShadow$83(callback, data, code)));
    }

    void getIotProperty(int version, String devId, String devName, Object tag, IPropertyCallback callback) {
        // Version 2 reads state.reported from the device shadow through GetShadowTask. Any other
        // version asks the model endpoint by sn. The tag is used only on the non-shadow path.
        if (version == 2) {
            new GetShadowTask(devId,null, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        BaseJSONObject temp = new BaseJSONObject(result);
                        BaseJSONObject state = temp.optBaseJSONObject("state");
                        BaseJSONObject reported = state.optBaseJSONObject("reported");
                        callback.onSuccess(JsonUtil.getPropertyInfo(reported));
                    } catch (JSONException e) {
                        // Parse failures and task errors both surface as code -1, because
                        // ShadowTaskResultCallback carries no code.
                        callback.onError(-1, e.getMessage());
                    }
                }

                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }
            }).execute();
        } else {
            RequestParams params = new RequestParams(2);
            // The sn sent is devName, not devId.
            params.put("sn", devName);
            OkGo.<String>get(FenrofenSmartSdk.apiServer + "/fenrofen/app/iot/model/get")
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> _lambda$getIotProperty$118(callback, data, code)));
        }
    }

    void getHomeInvitedContactList(Object tag, String familyId, IShareUserListCallback callback) {
        String requestUrl = "/v1/app/home/member/user/history";
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyId);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + requestUrl)
                .headers(SdkUtils.getOKHttpHeader(requestUrl))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getHomeInvitedContactList$324(tag, callback, data, code)));
    }

    /**
     * 获取铃声配置（827、828），827 中转义的 JSON 字符串转换为数组后返回
     */
    void getJingleInfo(String deviceId, IStringResultCallback callback) {
        FenrofenIotManager.getInstance()
                .getDeviceConfig(deviceId, Arrays.asList("827", "828"), false, new IStringResultCallback() {
                    @Override
                    public void onError(int code, String error) {
                        callback.onError(code, error);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // data starts as the raw result, so if the result or the 827 value fails
                        // to parse, the callback still gets onSuccess with the unmodified text and
                        // never onError.
                        String data = result;
                        try {
                            BaseJSONObject object = new BaseJSONObject(result);
                            // The 827 value arrives as an array escaped inside a string. Removing
                            // every backslash turns [{\"k\":1}] into [{"k":1}] so it parses as an
                            // array. Backslashes that belong to the data itself are removed as
                            // well.
                            String plan = object.optString("827").replace("\\", "");
                            // Replaces the string with the parsed array under the same key. 828
                            // and any other keys pass through unchanged.
                            object.putOpt("827", new BaseJSONArray(plan));
                            data = object.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.onSuccess(data);
                    }
                });
    }

    /**
     * 获取铃声计划（827），去掉转义后返回
     */
    void getJinglePlan(String deviceId, IStringResultCallback callback) {
        FenrofenIotManager.getInstance()
                .getDeviceConfig(deviceId, Collections.singletonList("827"), false, new IStringResultCallback() {
                    @Override
                    public void onError(int code, String error) {
                        callback.onError(code, error);
                    }

                    @Override
                    public void onSuccess(String result) {
                        String data = result;
                        try {
                            // Only the de-escaped 827 text is returned, still as a string and not
                            // parsed. If the result is not JSON, the whole raw result is returned
                            // instead.
                            data = new BaseJSONObject(result).optString("827").replace("\\", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.onSuccess(data);
                    }
                });
    }
}
