package com.fenrofen.sdk;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CustomerMessage;
import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.SceneData;
import com.fenrofen.sdk.bean.TopicCanBean;
import com.fenrofen.sdk.bean.TopicDetailBean;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IBatchIotInfoCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IGetMusicListCallback;
import com.fenrofen.sdk.callback.IGetTokenCallback;
import com.fenrofen.sdk.callback.IOrderInfoCallback;
import com.fenrofen.sdk.callback.IProduct2Callback;
import com.fenrofen.sdk.callback.IProductCallback;
import com.fenrofen.sdk.callback.IShareDeviceListCallback;
import com.fenrofen.sdk.callback.IShareFamilyDeviceListCallback;
import com.fenrofen.sdk.callback.IShareMessageCallback;
import com.fenrofen.sdk.callback.IShareUserListCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.ISystemMessageCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.user.UserModel;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds the logged-in user's model. The MQTT getters read from it and return null while it is
 * unset.
 */
public class UserRequestManager {
    private UserModel mUserModel;

    public MqttInfo getMqttInfo() {
        if (mUserModel != null) {
            return mUserModel.getMqtt();
        }
        return null;
    }

    public MqttIotInfo getMqttIotInfo() {
        if (mUserModel != null) {
            return mUserModel.getMqttIot();
        }
        return null;
    }

    /**
     * Sends the device's zone ID and a "UTC<h>:<m>" string built from the raw offset, which leaves
     * out daylight saving. For +5:30 the raw offset is 19800000 ms, so zoneInt is 19800 and the
     * string is "UTC5:30". For -3:30 it is -12600, giving "UTC-3:30". Minutes are not zero-padded,
     * so +8 gives "UTC8:0".
     */
    void getToken(int type, IGetTokenCallback callback, Object tag) {
        TimeZone t = TimeZone.getDefault();
        int timeZone = t.getRawOffset();
        String strZoneId = t.getID();
        int zoneInt = timeZone / 1000;
        // A fixed locale keeps the digits ASCII whatever the default locale is. Hours use integer
        // division, which rounds toward zero, and the minutes come from the absolute value so they
        // never carry a sign.
        String zoneStr = String.format(Locale.CHINA, "UTC%d:%d", (zoneInt / 3600), ((Math.abs(zoneInt) % 3600) / 60));

        RequestParams params = new RequestParams(2);
        params.put("region", strZoneId);
        params.put("timezone", zoneStr);
        params.put("userID", String.valueOf(getUserInfo().getUserID()));
        params.put("type", String.valueOf(type));

        Logger.i("tag", "getToken apiServer:" + FenrofenSmartSdk.apiServer);
        // The header map is built from a fresh, empty parameter set plus the user token. The query
        // values go separately through params().
        GetRequest request = OkGo.get(FenrofenSmartSdk.apiServer + "/ppstrongs/getToken")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .id(6)
                .params(params.getParams())
                .tag(tag);
        request.execute(new StringCallback((data, msgCode) -> _lambda$getToken$43(callback, data, msgCode)));
    }

    /**
     * Same timezone payload as getToken but on the newer endpoint and without the type parameter.
     */
    void getToken2(IGetTokenCallback callback, Object tag) {
        TimeZone t = TimeZone.getDefault();
        int timeZone = t.getRawOffset();
        String strZoneId = t.getID();
        int zoneInt = timeZone / 1000;
        String zoneStr = String.format(Locale.CHINA, "UTC%d:%d", (zoneInt / 3600), ((Math.abs(zoneInt) % 3600) / 60));

        RequestParams params = new RequestParams(2);
        params.put("region", strZoneId);
        params.put("timezone", zoneStr);
        params.put("userID", String.valueOf(getUserInfo().getUserID()));

        Logger.i("tag", "getToken apiServer:" + FenrofenSmartSdk.apiServer);
        GetRequest request = OkGo.get(FenrofenSmartSdk.apiServer + "/app/token/get")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .id(6)
                .params(params.getParams())
                .tag(tag);
        request.execute(new StringCallback((data, msgCode) -> _lambda$getToken2$44(callback, data, msgCode)));
    }

    void getSystemMessage(ISystemMessageCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        PostRequest request = OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/selectSystemMessageByUserID.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/selectSystemMessageByUserID.action"))
                .params(params.getParams())
                .tag(tag);
        request.execute(new StringCallback((data, msgCode) -> _lambda$getSystemMessage$48(callback, data, msgCode)));
    }

    //////////////////////////////////////////
    /////          CLOUD SERVER          /////
    //////////////////////////////////////////

    void getOssToken(String deviceId, IStringResultCallback callback, Object tag) {
        // deviceId is put into the query string exactly as given.
        OkGo.get(FenrofenSmartSdk.apiServer + String.format("/cloud/app/voice/token/get?deviceID=%s", deviceId))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),
                        getUserInfo().getUserToken()))
                .tag(tag)
                .execute(new StringCallback((s, i) -> _lambda$getOssToken$85(callback, s, i)));
    }

    /**
     * Answers with code 104 and sends no request when there is no user info. The header below
     * reads the user token, so this check must stay before it.
     */
    void getOssImageToken(String deviceId, IStringResultCallback callback, Object tag) {
        if (getUserInfo() == null) {
            callback.onError(104, "UserInfo is null");
            return;
        }

        OkGo.get(FenrofenSmartSdk.apiServer + String.format("/cloud/app/alert-img/oss-down-token?deviceID=%s", deviceId))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),
                        getUserInfo().getUserToken()))
                .tag(tag)
                .execute(new StringCallback((s, i) -> _lambda$getOssImageToken$86(callback, s, i)));
    }

    void getS3Token(IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        GetRequest request = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/fenrofen/app/s3/sts_token").headers(SdkUtils.getOKHttpHeader("/fenrofen/app/s3/sts_token")).tag(tag).params(params.getParams());
        request.execute(new StringCallback((data, msgCode) -> _lambda$getS3Token$249(callback, data, msgCode)));
    }

    void getS3DeviceToken(IStringResultCallback callback, String deviceId, Object tag) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        GetRequest request = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/fenrofen/app/s3/sts_token_device").headers(SdkUtils.getOKHttpHeader("/fenrofen/app/s3/sts_token_device")).tag(tag).params(params.getParams());
        request.execute(new StringCallback((data, msgCode) -> _lambda$getS3DeviceToken$250(callback, data, msgCode)));
    }

    /**
     * Passes the NVR channel straight through, so values are read per channel rather than for the
     * whole device.
     */
    void getNvrChannelIotProperty(int nvrChanelId, String sn, IGetDeviceParamsCallback deviceParamCallback) {
        FenrofenIotManager.getInstance().getDeviceAllConfig(sn, false, nvrChanelId, deviceParamCallback);
    }

    /**
     * Only acts when sdCardCarriers is 3. For any other value nothing is requested and the
     * callback is never invoked. sn and tag are not used here.
     */
    void getFenrofenIotProperty(CameraInfo info, int sdCardCarriers, String sn,
                             String deviceId, Object tag, IGetDeviceParamsCallback callback) {
        if (sdCardCarriers == 3) {
            // Device type 11 is read with the flag false, and through its NVR channel when one
            // above 0 is set. Every other type, including a null info, is read with the flag true.
            if ((info != null && 11 == info.getDevTypeID())) {
                if (info.getNvrChannelId() > 0) {
                    // 通过 NVR 通道读取
                    FenrofenIotManager.getInstance().getDeviceAllConfig(deviceId, false, info.getNvrChannelId(), callback);
                } else {
                    FenrofenIotManager.getInstance().getDeviceAllConfig(deviceId, false, callback);
                }
            } else {
                FenrofenIotManager.getInstance().getDeviceAllConfig(deviceId, true, callback);
            }
        }
    }

    /**
     * Picks the transport from sdCardCarriers. 2 writes a desired state to the device shadow, 3
     * reads through the IoT manager, and any other value posts a set request by sn. All three ask
     * for identifiers 114, 115 and 116.
     */
    void getSDCardInfo(int sdCardCarriers, String deviceId, String sn, Object tag, IStringResultCallback callback) {
        if (sdCardCarriers == 2) {
            final String requestTime = String.valueOf(System.currentTimeMillis());
            BaseJSONArray policyFlag = new BaseJSONArray();
            policyFlag.put("114");
            policyFlag.put("115");
            policyFlag.put("116");
            // The request time goes at the end of the list and also at the start of the client
            // token below, so both carry the same millisecond value.
            policyFlag.put(requestTime);
            BaseJSONObject state = new BaseJSONObject();
            // Key 809 holds the array as a JSON string, not as a nested array.
            state.put("809", policyFlag.toString());
            // The client token has the form "<ms>-809-<userID>", for example "1234-809-42".
            String clientToken = requestTime + "-809-" + getUserInfo().getUserID();
            state.put("1000", clientToken);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", state);
            BaseJSONObject object = new BaseJSONObject();
            object.put("state", desired);
            // Shadow results only carry a message, so failures reach the caller with code -1.
            new UpdateShadowTask(deviceId, object, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String message) {
                    callback.onError(-1, message);
                }
            }).execute();
        } else if (sdCardCarriers == 3) {
            ArrayList<String> identifiers = new ArrayList<>();
            identifiers.add("114");
            identifiers.add("115");
            identifiers.add("116");
            FenrofenIotManager.getInstance().getDeviceConfig(sn, identifiers, false, callback);
        } else {
            BaseJSONArray policyFlag = new BaseJSONArray();
            policyFlag.put("114");
            policyFlag.put("115");
            policyFlag.put("116");
            BaseJSONObject json = new BaseJSONObject();
            json.put("809", policyFlag.toString());
            RequestParams params = new RequestParams(2);
            // The JSON goes under an empty parameter name rather than a named field.
            params.put("", json.toString());
            OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, msgCode) -> _lambda$getSDCardInfo$163(callback, data, msgCode)));
        }
    }

    ///////////////////////////////////////
    /////          SERVICE             ////
    ///////////////////////////////////////

    public void getOrderInfo(String deviceId, IOrderInfoCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/getOrderListInfos.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getOrderListInfos.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, msgCode) -> _lambda$getOrderInfo$107(callback, data, msgCode)));
    }

    public void getPayPalToken(IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/ppstrongs/getPaypalClientToken.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getPaypalClientToken.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, msgCode) -> _lambda$getPayPalToken$109(callback, data, msgCode)));
    }

    /**
     * The tag is also handed to the response handler, not only to the request.
     */
    void getProductList(IProductCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/arenti/product/list")
                .headers(SdkUtils.getOKHttpHeader("/arenti/product/list"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, msgCode) -> _lambda$getProductList$288(tag, callback, data, msgCode)));
    }

    void getProductList2(IProduct2Callback callback, Object tag) {
        RequestParams params = new RequestParams();
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/arenti/v2/product/list")
                .headers(SdkUtils.getOKHttpHeader("/arenti/v2/product/list"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, msgCode) -> _lambda$getProductList2$289(tag, callback, data, msgCode)));
    }

    /**
     * The user ID comes from FenrofenUser here, not from this class's getUserInfo().
     */
    public void getJudge(Object tag, String licenseId, String tp, IBaseModelCallback<TopicCanBean> callback) {
        RequestParams params = new RequestParams();
        params.put("userID", String.valueOf(FenrofenUser.getInstance().getUserInfo().getUserID()));
        params.put("licenseId", licenseId);
        params.put("tp", tp);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/fenrofen/app/customer/leave/judge")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/customer/leave/judge"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, msgCode) -> _lambda$getJudge$265(callback, data, msgCode)));
    }

    public void getNewCustomerMsgList(Object tag, IBaseModelCallback<List<CustomerMessage>> callback) {
        RequestParams params = new RequestParams();
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/fenrofen/app/customer/work-order/v2list")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/customer/work-order/v2list"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, msgCode) -> _lambda$getNewCustomerMsgList$263(callback, data, msgCode)));
    }

    /**
     * The page size is fixed at 20, and currentPage is sent as given.
     */
    public void getTopicDetailMsgList(Object tag, String topic, String currentPage, IBaseModelCallback<TopicDetailBean> callback) {
        RequestParams params = new RequestParams();
        params.put("topic", topic);
        params.put("currentPage", currentPage);
        params.put("pageSize", "20");
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/fenrofen/app/customer/leave/detail-topic-list")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/customer/leave/detail-topic-list"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, msgCode) -> _lambda$getTopicDetailMsgList$266(callback, data, msgCode)));
    }

    void getSceneDatas(String deviceId, IBaseModelCallback<SceneData> callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        GetRequest request = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/scenario/list").headers(SdkUtils.getOKHttpHeader("/scenario/list")).tag(tag).params(params.getParams());
        request.execute(new StringCallback((data, msgCode) -> _lambda$getSceneDatas$293(callback, data, msgCode)));
    }

    void getPromotion(List<String> tpList, Object tag, IStringResultCallback callback) {
        // Requests built with capacity 5 are sent with getSignatureParams() rather than
        // getParams().
        RequestParams params = new RequestParams(5);
        // The whole list is sent as one JSON string in a single parameter.
        params.put("tpList", GsonUtil.toJson(tpList));
        GetRequest request = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/promotion/list").headers(SdkUtils.getOKHttpHeader("/v1/app/promotion/list")).params(params.getSignatureParams()).tag(tag);
        request.execute(new StringCallback((data, msgCode) -> _lambda$getPromotion$331(callback, data, msgCode)));
    }

    void getMessageHas(Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams();
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/message/has")
                .headers(SdkUtils.getOKHttpHeader("/pps/message/has"))
                .params(params.getParams())
                .tag(tag).execute(new StringCallback((data, msgCode) -> _lambda$getMessageHas$219(tag, callback, data, msgCode)));
    }

    //////////////////////////////////////
    /////          SHARE              ////
    //////////////////////////////////////
    public void getShareList(Object tag, String deviceId, IShareUserListCallback listCallback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/share/list")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/list"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, msgCode) -> _lambda$getShareList$204(tag, listCallback, data, msgCode)));
    }

    public void getShareContactList(Object tag, String deviceId, IShareUserListCallback listCallback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/share/contact/list")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/contact/list"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, msgCode) -> _lambda$getShareContactList$203(tag, listCallback, data, msgCode)));
    }

    public void getShareDeviceList(Object tag, IShareDeviceListCallback listCallback) {
        RequestParams params = new RequestParams();
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/share/device/user")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/device/user"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, msgCode) -> _lambda$getShareDeviceList$201(tag, listCallback, data, msgCode)));
    }

    public void getShareAcceptList(Object tag, IShareMessageCallback messageCallback) {
        RequestParams params = new RequestParams();
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/share/accept/list")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/accept/list"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, msgCode) -> _lambda$getShareAcceptList$202(tag, messageCallback, data, msgCode)));
    }

    /**
     * This request is tagged with id 0, while both token requests use id 6.
     */
    void getMusicList(final IGetMusicListCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/musicPlayList")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/musicPlayList"))
                .id(0)
                .tag(tag)
                .execute(new StringCallback((s, i) -> _lambda$getMusicList$74(callback, s, i)));
    }


    //////////////////////////////////////
    /////          FAMILY              ////
    //////////////////////////////////////
    void getJoinFamilyDeviceList(String familyId, Object tag, IShareFamilyDeviceListCallback callback) {
        // familyId is sent under the name homeID.
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyId);
        Logger.i("tag", "--->getJoinFamilyDeviceList--start:" + FenrofenSmartSdk.apiServer
                + "/v1/app/home/join/device/list" + "; familyId-" + familyId);
        GetRequest request = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/home/join/device/list")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/join/device/list"))
                .params(params.getSignatureParams())
                .tag(tag);
        request.execute(new StringCallback((data, msgCode) -> _lambda$getJoinFamilyDeviceList$304(callback, data, msgCode)));
    }


    //////////////////////////////////////
    /////          NVR                  ////
    //////////////////////////////////////
    public void getNvrIotInfoBatch(List<String> sns, List<String> modeNumbers,
                                   IBatchIotInfoCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        BaseJSONObject snIdentifier = new BaseJSONObject();
        // Stays empty when modeNumbers is null or empty, so every sn then maps to "".
        String splicingsModel = "";
        if (modeNumbers != null && modeNumbers.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < modeNumbers.size(); i++) {
                // Only the last item is written without a trailing comma, so the result never ends
                // in one.
                if (i == modeNumbers.size() - 1) {
                    builder.append(modeNumbers.get(i));
                } else {
                    builder.append(modeNumbers.get(i));
                    builder.append(",");
                }
            }
            splicingsModel = builder.toString();
        }
        // With null or empty sns the object stays empty and "{}" is sent. A repeated sn writes the
        // same key again with the same value.
        if (sns != null && sns.size() > 0) {
            for (String sn : sns) {
                snIdentifier.put(sn, splicingsModel);
            }
        }
        params.put("snIdentifier", snIdentifier.toString());
        Logger.i("tag", "--->getNvrIotInfoBatch--start:" + FenrofenSmartSdk.apiServer
                + "/v1/app/nvr/iot/model/get/batch" + "; snIdentifier-" + snIdentifier.toString());
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/nvr/iot/model/get/batch")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/nvr/iot/model/get/batch"))
                .params(params.getSignatureParams())
                .tag(tag).execute(new StringCallback((data, msgCode) -> _lambda$getNvrIotInfoBatch$319(callback, data, msgCode)));
    }

    /**
     * Narrow result type for the shadow update task. getSDCardInfo adapts it to
     * IStringResultCallback.
     */
    interface ShadowTaskResultCallback {
        void onSuccess(final String result);

        void onError(final String message);
    }

    //////////////////////////////////////////////////
    /////           TIME ZONE SERVER              ////
    //////////////////////////////////////////////////
    void getTimeZoneList(String country, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        // The country argument is sent under the parameter name "version".
        params.put("version", country);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/time/zone/get")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/time/zone/get"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, msgCode) -> _lambda$getTimeZoneList$341(callback, data, msgCode)));
    }

    /**
     * sns is sent as one string, exactly as the caller passed it.
     */
    void getOnlineHelpUrl(String sns, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        params.put("sns", sns);
        Logger.i("tag", "--->getOnlineHelpUrl:" + FenrofenSmartSdk.apiServer
                + "/fenrofen/service/customer/v2");
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/fenrofen/service/customer/v2")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),
                        getUserInfo().getUserToken()))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, msgCode) -> _lambda$getOnlineHelpUrl$111(callback, data, msgCode)));
    }

}
