package com.fenrofen.sdk;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.CustomerMessage;
import com.fenrofen.sdk.bean.DeviceJingleMsg;
import com.fenrofen.sdk.bean.FamilyShareMsg;
import com.fenrofen.sdk.bean.IoTDeviceBindingInfo;
import com.fenrofen.sdk.bean.FenrofenFriend;
import com.fenrofen.sdk.bean.ProductData;
import com.fenrofen.sdk.bean.RequestResult;
import com.fenrofen.sdk.bean.ShareUserInfo;
import com.fenrofen.sdk.bean.TopicCanBean;
import com.fenrofen.sdk.bean.iot.NewIoTDeviceInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IBatchIotInfoCallback;
import com.fenrofen.sdk.callback.IFamilyListCallback;
import com.fenrofen.sdk.callback.IFamilyMemberListCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IGetFaceListCallback;
import com.fenrofen.sdk.callback.IGetFriendCallback;
import com.fenrofen.sdk.callback.IGetMusicListCallback;
import com.fenrofen.sdk.callback.IOnlineHelpCallback;
import com.fenrofen.sdk.callback.IOrderInfoCallback;
import com.fenrofen.sdk.callback.IProductCallback;
import com.fenrofen.sdk.callback.IPropertyCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IShareFamilyDeviceListCallback;
import com.fenrofen.sdk.callback.IShareUserListCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.user.UserModel;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.utils.SdkCacheUtil;
import io.reactivex.ObservableEmitter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONException;

public class UserRequestManager {
    private String TAG = "UserRequestManager";
    private UserModel mUserModel;

    /**
     * A success with no parseable body is delivered as onSuccess(null).
     */
    private void _lambda$getDeviceNewestMsg$335(IBaseModelCallback callBack, ResponseData data, int reqId) {
        Logger.i(TAG, "--->getDeviceNewestMsg: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            BaseJSONObject result = data.getJsonResult();
            DeviceJingleMsg deviceJingleMsg = null;
            if (result != null) {
                deviceJingleMsg = JSON.parseObject(result.optString("result"), DeviceJingleMsg.class);
            }
            if (deviceJingleMsg != null) {
                DateFormat currentTimeInSt = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                DateFormat stInRead = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                try {
                    // Rewrites the compact 14-digit device time (pattern yyyyMMddHHmmss) into
                    // yyyy-MM-dd HH:mm:ss. If parsing fails, the exception is only printed and the
                    // original string is kept.
                    deviceJingleMsg.devLocalTime = stInRead.format(currentTimeInSt.parse(deviceJingleMsg.devLocalTime));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            callBack.onSuccess(deviceJingleMsg);
        } else {
            callBack.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }
    /**
     * Passes the whole raw response string through unparsed; the caller extracts what it needs.
     */
    private  static void _lambda$getDeviceShadow$83(IStringResultCallback callback, ResponseData responseData, int reqId) {
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }
    /**
     * Faces are read from result.data; the caller gets whatever JsonUtil builds from that array.
     */
    private static void _lambda$getFaceList$243(Object object, IGetFaceListCallback callback, ResponseData responseData, int reqId) {
        Logger.i(object.getClass().getSimpleName(), "--->getFaceList:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getFaceList(responseData.getJsonResult().optBaseJSONObject("result").optBaseJSONArray("data")));
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }
    /**
     * On failure the result code is also printed to standard output, in addition to the callback.
     */
    private static void _lambda$getFaceOssToken$244(IStringResultCallback callback, ResponseData responseData, int reqId) {
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
            System.out.println("onError:" + responseData.getResultCode());
        }
    }
    /**
     * Combines the camera, door-magnet and doorbell results. cameraResult is reused as the
     * carrier, so its own code and message survive when it is the one that failed.
     */
    private RequestResult _lambda$getFamilyDeviceList$299(List familyList, RequestResult cameraResult, RequestResult doorMagnetResult, RequestResult doorbellResult) throws Exception {
        if (cameraResult.isSuccess() && doorMagnetResult.isSuccess() && doorbellResult.isSuccess()) {
            // Devices are ordered cameras, then door magnets, then doorbells. They are subscribed
            // and matched to families only when all three requests succeed.
            List<CameraInfo> fenrofenDeviceList = new ArrayList<>();
            fenrofenDeviceList.addAll(cameraResult.getDeviceList());
            fenrofenDeviceList.addAll(doorMagnetResult.getDeviceList());
            // Only the camera list is cached as the user's own devices; door magnets and doorbells
            // are not.
            SdkCacheUtil.getInstance().setMyDevices(cameraResult.getDeviceList());
            fenrofenDeviceList.addAll(doorbellResult.getDeviceList());
            subscribeDevice(fenrofenDeviceList);
            cameraResult.setFamilyList(JsonUtil.matchDevice(familyList, fenrofenDeviceList));
            cameraResult.setSuccess(true);

        } else {
            // When the camera request succeeded, the error reported is the door-magnet failure if
            // there is one, otherwise the doorbell failure.
            if (cameraResult.isSuccess()) {
                if (!doorMagnetResult.isSuccess()) {
                    cameraResult.setResultCode(doorMagnetResult.getResultCode());
                    cameraResult.setErrorMsg(doorMagnetResult.getErrorMsg());
                } else {
                    cameraResult.setResultCode(doorbellResult.getResultCode());
                    cameraResult.setErrorMsg(doorbellResult.getErrorMsg());
                }
            }
            cameraResult.setSuccess(false);
        }
        return cameraResult;
    }
    /**
     * If any NVR is cached, the caller is answered only after the NVR channel lookup runs, so the
     * family list it gets includes channel data.
     */
    private void _lambda$getFamilyDeviceList$300(IFamilyListCallback callback, RequestResult requestResult) throws Exception {
        if (requestResult.isSuccess()) {
            if (SdkCacheUtil.getInstance().getNvrList().size() > 0) {
                getNvrChannelList(requestResult.getFamilyList(), callback);
            } else {
                callback.onSuccess(requestResult.getFamilyList());
            }
        } else {
            callback.onError(requestResult.getResultCode(), requestResult.getErrorMsg());
        }
    }
    /**
     * A successful family fetch is chained into the device-list fetch. The callback fires only
     * when that second stage finishes, never directly from here.
     */
    private void _lambda$getFamilyList$298(String familyId, IFamilyListCallback callback, Object object, ResponseData responseData, int reqId) {
        Logger.i("tag", "--->getFamilyList:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {

            getFamilyDeviceList(JsonUtil.getFamilyList(responseData.getResult()), familyId, callback, object);

        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }
    private static void _lambda$getFamilyMemberList$308(IFamilyMemberListCallback callback, ResponseData responseData, int reqId) {
        Logger.i("tag", "--->getFamilyMemberList:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getFamilyMemberList(responseData.getResult()));
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }
    private  static void _lambda$getFileNameFromTp$255(IStringResultCallback callback, ResponseData responseData, int reqId) {
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }
    /**
     * The current user is saved again before the friend list is handed back.
     */
    private void _lambda$getFriendList$30(IGetFriendCallback callback, ResponseData responseData, int reqId) {
        if (responseData.getResultCode() == 1001) {
            List<FenrofenFriend> list = JsonUtil.getFriendsInfos(responseData.getJsonResult().optBaseJSONArray("result"));
            mUserModel.saveUser(getUserInfo());
            callback.onSuccess(list);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }
    /**
     * The contact list is the "historyMemberInfo" array nested inside "result".
     */
    private void _lambda$getHomeInvitedContactList$324(Object object, IShareUserListCallback callback, ResponseData responseData, int reqId) {
        Logger.i(object.getClass().getSimpleName(), "--->getHomeInvitedContactList:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(GsonUtil.fromJson(responseData.getJsonResult().optBaseJSONObject("result").optBaseJSONArray("historyMemberInfo").toString(), new TypeToken<ArrayList<ShareUserInfo>>() {}));
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }
    /**
     * The "result" field is expected to be a JSON array of share messages.
     */
    private void _lambda$getHomeShareMessages$321(IBaseModelCallback callback, ResponseData data, int reqId) {
        Logger.i(TAG, "--->getHomeShareMessages: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess((List<FamilyShareMsg>) GsonUtil.fromJson(data.getJsonResult().optBaseJSONArray("result").toString(), new TypeToken<List<FamilyShareMsg>>(){}));
        } else {
            callback.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void _lambda$getIntercomOssToken$88(IStringResultCallback callback, ResponseData responseData, int reqId) {
        Logger.i("tag", "--->getIntercomOssToken:" + responseData.getResultCode());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }
    /**
     * A missing JSON body yields onSuccess(null), not a failure.
     */
    private void _lambda$getIoTDeviceBindingInfo$345(IBaseModelCallback callBack, ResponseData data, int reqId) {
        Logger.i(TAG, "--->getIoTDeviceBindingInfo: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            BaseJSONObject result = data.getJsonResult();
            IoTDeviceBindingInfo bindingInfo = null;
            if (result != null) {
                bindingInfo = GsonUtil.fromJson(result.optString("result"), IoTDeviceBindingInfo.class);
            }
            callBack.onSuccess(bindingInfo);
        } else {
            callBack.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }
    /**
     * Parse errors are swallowed, and the caller always gets a list, empty rather than null.
     */
    private void _lambda$getIoTDeviceList$346(IBaseModelCallback callBack, ResponseData data, int reqId) {
        Logger.i(TAG, "--->getIoTDeviceList: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            List<NewIoTDeviceInfo> deviceList = null;
            try {
                deviceList = JsonUtil.getNewIoTDeviceInfos(data.getJsonResult().optBaseJSONArray("result"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            callBack.onSuccess(deviceList == null ? Collections.<NewIoTDeviceInfo>emptyList(): deviceList);
        } else {
            callBack.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * Only keys present in the response overwrite the static platform endpoints. Absent keys leave
     * the previous values untouched.
     */
    private static void _lambda$getIotInfo$13(IResultCallback callback, ResponseData data, int reqId) {
        Logger.i("tag", "--->getIotInfo: " + data.getResult());
        if (data.getResultCode() == 1001) {
            // If the response has no "result" key, neither onSuccess nor onError is invoked.
            if (data.getJsonResult().has("result")) {
                BaseJSONObject obj = data.getJsonResult().optBaseJSONObject("result");
                if (obj.has("pfApi")) {
                    BaseJSONObject pfApi = obj.optBaseJSONObject("pfApi");
                    if (pfApi.has("openapi")) {
                        BaseJSONObject openapi = pfApi.optBaseJSONObject("openapi");
                        if (openapi.has("domain")) {
                            FenrofenSmartSdk.fenrofenPlatOpenApiServer = openapi.optString("domain");
                        }
                    }
                    if (pfApi.has("platform")) {
                        BaseJSONObject platform = pfApi.optBaseJSONObject("platform");
                        if (platform.has("domain")) {
                            FenrofenSmartSdk.fenrofenPlatDomain = platform.optString("domain");
                        }
                        if (platform.has("signature")) {
                            FenrofenSmartSdk.fenrofenPlatSignature = platform.optString("signature");
                        }
                    }
                }
                // The caller is notified before the IoT manager is initialised and the IoT login
                // starts. Any follow-up call made from onSuccess therefore runs before that setup.
                callback.onSuccess();
                FenrofenIotManager.getInstance().init();
                FenrofenIotController.getInstance().loginFenrofenIot(true);
            }
        } else {
            // The server's error message is replaced by the fixed text "error"; only the code is
            // passed on.
            callback.onError(data.getResultCode(), "error");
        }
    }
    private static void _lambda$getIotInfoBatch$318(IBatchIotInfoCallback callback, ResponseData responseData, int reqId) {
        Logger.i("tag", "--->getIotInfoBatch:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getIotInfoListBatch(responseData.getJsonResult()));
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }
    private static void _lambda$getIotProperty$118(IPropertyCallback callback, ResponseData responseData, int reqId) {
        Logger.i("tag", "--->getIotProperty: " + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getPropertyInfo(responseData.getJsonResult().optBaseJSONObject("result")));
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }
    private void _lambda$getIotProperty$119(IGetDeviceParamsCallback callBack, ResponseData data, int reqId) {
        Logger.i(TAG, "--->getDeviceParams--IOT: " + data.getResult());
        if (data.getResultCode() == 1001) {
            callBack.onSuccess(JsonUtil.getDeviceParamsIot(data.getJsonResult().optBaseJSONObject("result")));
        } else {
            callBack.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }
    private static void _lambda$getIotToken$110(IStringResultCallback callback, ResponseData responseData, int reqId) {
        Logger.i("tag", "--->getIotToken:" + responseData.getResultCode());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }
    /**
     * Devices are subscribed before the caller receives the list, so the subscription is already
     * in place when the callback runs.
     */
    private void _lambda$getJoinFamilyDeviceList$304(IShareFamilyDeviceListCallback callback, ResponseData data, int reqId) {
        Logger.i(TAG, "--->getJoinFamilyDeviceList: " + data.getResult());
        if (data.getResultCode() == 1001) {
            List<CameraInfo> cameraList = FenrofenDeviceUtil.ParsingDevice(JsonUtil.getFenrofenDevice(data.getJsonResult()));
            subscribeDevice(cameraList);
            callback.onSuccess(cameraList);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }
    /**
     * The "result" field is expected to be a single JSON object.
     */
    private void _lambda$getJudge$265(IBaseModelCallback callBack, ResponseData data, int reqId) {
        Logger.i(TAG, "--->getJudge: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            callBack.onSuccess((TopicCanBean) GsonUtil.fromJson(data.getJsonResult().optBaseJSONObject("result").toString(), new TypeToken<TopicCanBean>(){}));
        } else {
            callBack.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }
    /**
     * Fans out one device-config request per camera and emits a single RequestResult once every
     * request has answered. It counts as successful if at least one camera returned parseable
     * config. The emitted result is a JSON map from serial number to that camera's id-to-value
     * map; a camera that fails is simply absent from the map.
     */
    private void _lambda$getFenrofenIotCameraObservable$241(List cameras, ObservableEmitter emitter) throws Exception {

        // pending request count and whether any request succeeded, shared with the callbacks
        final int size[] = {cameras.size()};
        // One-element arrays let the anonymous callbacks change the pending count and the success
        // flag. Each callback decrements the count exactly once, so the result is emitted only
        // when it reaches zero.
        final boolean[] state = {false};
        final RequestResult requestResult = new RequestResult();
        if (cameras.size() > 0) {
            // Keyed by serial number, so two cameras with the same serial leave only the entry
            // from whichever callback finishes last.
            final Map<String, Object> map = new HashMap<>();
            for (final CameraIotsInfo camera : (List<CameraIotsInfo>) cameras) {
                final List<String> ids = new ArrayList<>();
                // Only property id "118" is requested for each camera.
                ids.add("118");
                Logger.i(TAG, "--->getCamerasIots--Fenrofen: " + ids.toString());
                FenrofenIotManager.getInstance().getDeviceConfig(camera.getSn(), ids, true, new IStringResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.i(TAG, "--->getCamerasIots--Fenrofen: " + result);
                        try {
                            final BaseJSONObject jsonObject = new BaseJSONObject(result);
                            Iterator titer = jsonObject.keys();
                            Map<String, Object> resultMap = new HashMap<>();
                            while (titer.hasNext()) {
                                String id = (String) titer.next();
                                final Object deviceParams = jsonObject.opt(id);
                                resultMap.put(id, deviceParams);
                            }
                            map.put(camera.getSn(), resultMap);
                            state[0] = true;
                            size[0]--;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            size[0]--;
                        }
                        // This check repeats the one in onError, because either callback may be
                        // the last to answer.
                        if (size[0] == 0) {
                            if (state[0]) {
                                requestResult.setSuccess(true);
                                requestResult.setResultCode(1001);
                                requestResult.setResult(GsonUtil.toJson(map));
                            } else {
                                requestResult.setSuccess(false);
                                requestResult.setResultCode(-1);
                                // Every camera either failed or sent unparseable data. If the last
                                // answer was an unparseable success, no error text is available,
                                // so the message is empty.
                                requestResult.setErrorMsg("");
                            }
                            emitter.onNext(requestResult);
                        }

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Logger.i(TAG, "--->getCamerasIots--Fenrofen: errorCode: " + errorCode + "; errorMsg" + errorMsg);
                        size[0]--;
                        if (size[0] == 0) {
                            if (state[0]) {
                                requestResult.setSuccess(true);
                                requestResult.setResultCode(1001);
                                requestResult.setResult(GsonUtil.toJson(map));
                            } else {
                                requestResult.setSuccess(false);
                                requestResult.setResultCode(-1);
                                // When nothing succeeded, only the error message of the last
                                // failing camera is reported.
                                requestResult.setErrorMsg(errorMsg);
                            }
                            emitter.onNext(requestResult);
                        }

                    }
                });
            }
        } else {
            // An empty camera list emits success immediately, with no result payload set.
            requestResult.setSuccess(true);
            requestResult.setResultCode(1001);
            emitter.onNext(requestResult);
        }
    }
    private static void _lambda$getMessageHas$219(Object object, IStringResultCallback callback, ResponseData responseData, int reqId) {
        Logger.i(object.getClass().getSimpleName(), "--->getMessageHas:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }
    private void _lambda$getMusicList$74(IGetMusicListCallback callback, ResponseData data, int reqId) {
        Logger.i(TAG, "--->getMusicList: " + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getSongList(data.getJsonResult().optBaseJSONArray("result")));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }
    /**
     * The "result" field is expected to be a JSON array of customer messages.
     */
    private void _lambda$getNewCustomerMsgList$263(IBaseModelCallback callBack, ResponseData data, int reqId) {
        Logger.i(TAG, "--->getNewCustomerMsgList: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            callBack.onSuccess((List<CustomerMessage>) GsonUtil.fromJson(data.getJsonResult().optBaseJSONArray("result").toString(), new TypeToken<List<CustomerMessage>>(){}));
        } else {
            callBack.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }
    /**
     * Runs after the NVR channel stage and forwards the family list to the caller unchanged.
     */
    private static void _lambda$getNvrChannelList$301(IFamilyListCallback callback, List familyList)  throws Exception {
        callback.onSuccess(familyList);
    }

    private static void _lambda$getNvrIotInfoBatch$319(IBatchIotInfoCallback callback, ResponseData responseData, int reqId) {

        Logger.i("tag", "--->getNvrIotInfoBatch:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getIotInfoListBatch(responseData.getJsonResult()));
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }

    }
    /**
     * A missing "url" is delivered as an empty string rather than an error.
     */
    private static void _lambda$getOnlineHelpUrl$111(IStringResultCallback callback, ResponseData responseData, int reqId) {
        Logger.i("tag", "--->getOnlineHelpUrl:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            BaseJSONObject result = responseData.getJsonResult().optBaseJSONObject("result");
            callback.onSuccess(result.optString("url", ""));
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }
    private static void _lambda$getOnlineHelpUrl$112(IOnlineHelpCallback callback, ResponseData responseData, int reqId) {
        Logger.i("tag", "--->getOnlineHelpUrl:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            BaseJSONObject result = responseData.getJsonResult().optBaseJSONObject("result");
            // Missing "url" or "type" fields are passed on as empty strings.
            callback.onSuccess(result.optString("url", ""), result.optString("type", ""));
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }
    private static void _lambda$getOrderInfo$107(IOrderInfoCallback callback, ResponseData responseData, int reqId) {
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getOrderInfos(responseData.getJsonResult()));
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$getOssImageToken$86(IStringResultCallback callback, ResponseData responseData, int reqId) {
        Logger.i("tag", "--->getOssImageToken:" + responseData.getResultCode());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$getOssToken$85(IStringResultCallback callback, ResponseData responseData, int reqId) {
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * With result code 1001 but no JSON body, no callback is invoked at all.
     */
    private static void _lambda$getPayPalToken$109(IStringResultCallback callback,  ResponseData responseData, int reqId) {
        if (responseData.getResultCode() == 1001) {
            BaseJSONObject result = responseData.getJsonResult();
            if (result != null) {
                // Reads "accessToken" from the top level of the response, not from inside
                // "result".
                callback.onSuccess(result.optString("accessToken"));
            }
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }
    /**
     * The body is parsed as ProductData before the result code is checked. On failure the parsed
     * value is discarded.
     */
    private static void _lambda$getProductList$288(Object object, IProductCallback callback,ResponseData responseData, int reqId) {
        Logger.i(object.getClass().getSimpleName(), "--->getProductList:" + responseData.getResult());
        ProductData productData=GsonUtil.fromJson(responseData.getResult(),ProductData.class);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(productData);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

}
