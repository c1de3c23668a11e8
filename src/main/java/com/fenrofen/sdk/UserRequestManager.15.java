package com.fenrofen.sdk;

import android.text.TextUtils;
import com.fenrofen.sdk.bean.AppConfigInfo;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.DevicesWithNewestMsg;
import com.fenrofen.sdk.bean.TopicCanBean;
import com.fenrofen.sdk.callback.CheckVerification;
import com.fenrofen.sdk.callback.IAdvertGet;
import com.fenrofen.sdk.callback.IAdvertMark;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessagesCallback;
import com.fenrofen.sdk.callback.IDeviceMessageStatusCallback;
import com.fenrofen.sdk.callback.IGetBindDeviceList;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends account, device, alert, AI and cloud requests to FenrofenSmartSdk.apiServer. Each request
 * carries the caller's tag, and each response goes to a per-endpoint handler together with the
 * caller's callback. GET calls here send getSignatureParams; most POST calls send getParams.
 */
public class UserRequestManager {
    /**
     * Holds only the most recent getCamerasIots subscription, so that the next call can dispose
     * it.
     */
    private Disposable getCamerasDisposable;
    private String TAG = UserRequestManager.class.getSimpleName();

    /**
     * The good value is sent as "type" and badReason as "description". The request goes out as a
     * GET with signed parameters.
     */
    void feedbackAlarmImage(String mDeviceUuId, String imageId, String good, String badReason, final Object tag,
                             final IStringResultCallback callback) {
                RequestParams params = new RequestParams(5);
                params.put("deviceID", mDeviceUuId);
                params.put("msgID", imageId);
                params.put("type", good);
                params.put("description", badReason);

                Logger.i(TAG, "--->feedbackAlarmImage--" +
                        "deviceID: " + mDeviceUuId + "; " +
                        "msgID: " + imageId + "; " +
                        "type: " + good + "; " +
                        "description: " + badReason);


        String urlPath = "/v1/app/ai/alarm/feedback";
                OkGo.<String>get(FenrofenSmartSdk.apiServer + urlPath)
                        .headers(SdkUtils.getOKHttpHeader(urlPath))
                     .params(params.getSignatureParams())
                        .tag(tag)
                        .execute(new StringCallback((data, i) -> _lambda$feedbackAlarmImage$342(callback, data, i)));



    }
    /**
     * snNum is used for the IoT-controller path and the HTTP path; deviceId is used only for the
     * shadow path.
     */
    void formatSdcard(int storageMode, String deviceId, final String snNum, Object tag, final IStringResultCallback callback) {
        boolean isRequestOnline = true;
        // Mode 2 writes the format command to the device shadow. Mode 3 goes through the IoT
        // controller and returns early. Any other value posts to the IoT model endpoint.
        if (storageMode == 2) {
            isRequestOnline = false;
        } else if (storageMode == 3) {
            // A device that needs waking is connected first. The format is sent from both
            // onSuccess and onFailed, so the callback is still answered when the connection
            // attempt fails.
            if (FenrofenIotManager.getInstance().needWake(snNum)) {
                FenrofenUser.getInstance().getController().startConnect(new FenrofenDeviceListener() {
                    @Override
                    public void onSuccess(String deviceId) {
                        FenrofenIotController.getInstance().formatSdcard(snNum, callback);
                    }

                    @Override
                    public void onFailed(String deviceId) {
                        FenrofenIotController.getInstance().formatSdcard(snNum, callback);
                    }
                });
            } else {
                FenrofenIotController.getInstance().formatSdcard(snNum, callback);
            }
            // Without this return, mode 3 would also fall through to the HTTP post below.
            return;
        }
        // Reached only for modes other than 2 and 3, since mode 3 has already returned.
        if (isRequestOnline) {
            RequestParams params = new RequestParams(2);
       BaseJSONObject desired = new BaseJSONObject();
            desired.put("806", desired.toString());
            params.put("", desired.toString());
            // snNum goes into the query string exactly as given, through String.format.
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),
                            getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$formatSdcard$160(callback, data, i)));
        } else {
   BaseJSONObject desired = new BaseJSONObject();
            // One timestamp feeds both keys, so "806" and the prefix of "1000" always match. For
            // time "123" and user ID "7", "1000" becomes "123-806-7".
            String time = String.valueOf(System.currentTimeMillis());
            desired.put("806", time);
            desired.put("1000", time + "-806-" + getUserInfo().getUserID());
   // The finished body has the shape {"state": {"desired": {"806": time, "1000":
   // time-806-userID}}}.
   BaseJSONObject reported = new BaseJSONObject();
            reported.put("desired", desired);
   BaseJSONObject data = new BaseJSONObject();
            data.put("state", reported);
            new UpdateShadowTask(deviceId, data, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String errorMsg) {
                 // The shadow task reports only a message, so every shadow failure reaches the
                 // caller with code -1.
                 callback.onError(-1, errorMsg);
                }
            }).execute();
        }

    }
    /**
     * Unlike most methods here, this one is public and posts to a legacy .action endpoint with
     * unsigned parameters.
     */
    public void freeTrialCloudService(String ID, final IResultCallback callback, final Object tag) {
        final RequestParams params = new RequestParams();
        params.put("deviceID", ID);
        String urlPath = "/ppstrongs/cloudStorageTrials.action";
        OkGo.<String>post(FenrofenSmartSdk.apiServer +urlPath)
                .headers(SdkUtils.getOKHttpHeader(urlPath))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$freeTrialCloudService$105(callback, data, i)));
    }
    void get4GDeviceFlow(String mDeviceId, String mWakeupId, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        // A non-empty wakeup ID takes precedence and is sent as deviceID. A null or empty one
        // makes the request fall back to sending the device ID as uuid.
        if (!TextUtils.isEmpty(mWakeupId)) {
            params.put("deviceID", mWakeupId);
        } else {
            params.put("uuid", mDeviceId);
        }
        String urlPath = "/v1/app/4g/traffic/package";
        Logger.i(TAG, "--->get4GDeviceFlow: url--" + FenrofenSmartSdk.apiServer + urlPath);
        OkGo.<String>get(FenrofenSmartSdk.apiServer +urlPath)
                .headers(SdkUtils.getOKHttpHeader(urlPath))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$get4GDeviceFlow$360(callback, data, i)));

    }
    void getAccountMoveStatus(Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        String urlPath = "/v1/app/user/migration/status/get";
        OkGo.<String>get(FenrofenSmartSdk.apiServer +urlPath)
                .headers(SdkUtils.getOKHttpHeader(urlPath))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getAccountMoveStatus$349(callback, data, i)));

    }
    void getAddDeviceVideoUrl(Object tag, IStringResultCallback callback) {
        // This is the only request here sent with no headers and no parameters.
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/fenrofen/distribute/network")
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getAddDeviceVideoUrl$96(callback, data, i)));
    }
    void getAdvertGet(final IAdvertGet callback, Object tag) {
        final RequestParams params = new RequestParams(5);
    String urlPath = "/v1/app/advert/get";
        OkGo.<String>get(FenrofenSmartSdk.apiServer + urlPath)
                .headers(SdkUtils.getOKHttpHeader(urlPath))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getAdvertGet$290(callback, data, i)));
    }
    void getAdvertMark(final String id, final String interestLevel, final IAdvertMark callback, Object tag) {
        final RequestParams params = new RequestParams(5);
        params.put("advertId", id);
        params.put("interestLevel", interestLevel);
        String url = "/v1/app/advert/mark";
        OkGo.<String>get(FenrofenSmartSdk.apiServer + url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getAdvertMark$291(callback, data, i)));

    }
    void getAiInfo(String deviceId, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        String urlPath = "/v1/app/ai/info/get";
        OkGo.<String>get(FenrofenSmartSdk.apiServer +urlPath)
                .headers(SdkUtils.getOKHttpHeader(urlPath))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getAiInfo$339(callback, data, i)));
    }
    void getAiProjects(String mDeviceId, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", mDeviceId);
        String urlPath = "/v1/app/ai/alarm/projects/get";
        OkGo.<String>get(FenrofenSmartSdk.apiServer +urlPath)
                .headers(SdkUtils.getOKHttpHeader(urlPath))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getAiProjects$338(callback, data, i)));
    }
    void getAiTrial(String deviceId, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        String urlPath = "/v1/app/ai/trial";
        OkGo.<String>get(FenrofenSmartSdk.apiServer +urlPath)
                .headers(SdkUtils.getOKHttpHeader(urlPath))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getAiTrial$340(callback, data, i)));
    }
    /**
     * No parameters are added, so the request carries only what the headers provide.
     */
    void getAlarmMessageStatusForDev(final IDeviceMessageStatusCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/selectFriendMessageAndDeviceByUserID.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/selectFriendMessageAndDeviceByUserID.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getAlarmMessageStatusForDev$46(callback, data, i)));
    }
    void getAlarmMessagesForDev(final long uuid, final IDeviceAlarmMessagesCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        // The numeric uuid is sent as decimal text. The same long is also handed to the response
        // handler.
        params.put("deviceID", String.valueOf(uuid));
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/selectMessageByDeviceUUID.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/selectMessageByDeviceUUID.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getAlarmMessagesForDev$51(uuid, callback, data, i)));
    }
    void getAlertListRed(String deviceId, int allEnable, final IBaseModelCallback callback, Object tag) {

        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        params.put("allEnable", String.valueOf(allEnable));
        String urlPath = "/v3/app/event/list/warn";
        OkGo.<String>get(FenrofenSmartSdk.apiServer +urlPath)
                .headers(SdkUtils.getOKHttpHeader(urlPath))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getAlertListRed$274(callback, data, i)));
    }
    void getAlertMsg(long uuid, int channel, String searchDate, IDeviceAlarmMessagesCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("deviceID", String.valueOf(uuid));
        // The channel is sent only when it is positive; 0 or a negative value leaves the parameter
        // out of the request.
        if (channel > 0) {
            params.put("channel", String.valueOf(channel));
        }
        params.put("day", searchDate);

        Logger.i("tag", "--->getAlertMsg--" +
                "deviceID:" + uuid + "; " +
                "channel: " + channel + "; " +
                "day: " + searchDate);


        String urlPath = "/pps/msg/alert/list";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + urlPath)
                .headers(SdkUtils.getOKHttpHeader(urlPath))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getAlertMsg$253(uuid, callback, data, i)));
    }
    void getAlertMsgCloudBkCalendar(String deviceId, String searchMonth, IBaseModelCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("month", searchMonth);
        String urlPath = "/v3/app/cloud/video/oss/day";
        OkGo.<String>post(FenrofenSmartSdk.apiServer +urlPath)
                .headers(SdkUtils.getOKHttpHeader(urlPath))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getAlertMsgCloudBkCalendar$281(callback, data, i)));
    }
    void getAlertMsgCloudBkTimeLine(String deviceId, String searchDate, IBaseModelCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("day", searchDate);
        String urlPath = "/v3/app/cloud/video/oss/min";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + urlPath)
                .headers(SdkUtils.getOKHttpHeader(urlPath))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getAlertMsgCloudBkTimeLine$282(callback, data, i)));
    }
    void getAlertMsgCloudBkVideo(String deviceId, String index, IBaseModelCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("index", index);
        String urlPath = "/v3/app/cloud/video/oss/info";
        OkGo.<String>post(FenrofenSmartSdk.apiServer +urlPath)
                .headers(SdkUtils.getOKHttpHeader(urlPath))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getAlertMsgCloudBkVideo$283(callback, data, i)));
    }
    /**
     * The callback receives a list of strings, unlike getAlertMsg, which uses the alarm-messages
     * callback.
     */
    void getAlertMsgHas(long deviceId, int channel, IBaseModelCallback<List<String>> callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("deviceID", String.valueOf(deviceId));
        // As in getAlertMsg, a channel of 0 or below is not sent at all.
        if (channel > 0) {
            params.put("channel", String.valueOf(channel));
        }

        Logger.i("tag", "--->getAlertMsgHas--" +
                "deviceID:" + deviceId + "; " +
                "channel: " + channel);


        String urlPath = "/pps/msg/alert/list/has";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + urlPath)
                        .headers(SdkUtils.getOKHttpHeader(urlPath))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getAlertMsgHas$256(callback, data, i)));



    }
    void getAlertMsgNew(IBaseModelCallback<List<DevicesWithNewestMsg>> callback, Object tag) {
        RequestParams params = new RequestParams();
        String urlPath = "/v3/app/event/new/get";
        OkGo.<String>post(FenrofenSmartSdk.apiServer +urlPath)
                .headers(SdkUtils.getOKHttpHeader(urlPath))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getAlertMsgNew$276(callback, data, i)));
    }
    /**
     * mWakeupId is sent as deviceID and is also passed to the response handler.
     */
    void getAlertMsgWithVideo(long mWakeupId, String date, String index, int direction, final IDeviceAlarmMessagesCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", String.valueOf(mWakeupId));
        params.put("day", date);
        // index is already a String, so String.valueOf only changes the null case, where the
        // literal text "null" is sent.
        params.put("index", String.valueOf(index));
        params.put("direction", String.valueOf(direction));

        String urlPath = "/v3/app/event/list";
        OkGo.<String>get(FenrofenSmartSdk.apiServer +urlPath)
                .headers(SdkUtils.getOKHttpHeader(urlPath))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getAlertMsgWithVideo$273(mWakeupId, callback, data, i)));
    }
    void getAlertRed(IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        String urlPath = "/v3/app/event/warn";
        OkGo.<String>post(FenrofenSmartSdk.apiServer +urlPath)
                .headers(SdkUtils.getOKHttpHeader(urlPath))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getAlertRed$275(callback, data, i)));
    }
     void getAllDeviceAlarmListWithNewestMsg(Object tag, final IBaseModelCallback<List<DevicesWithNewestMsg>> callback) {
        RequestParams params = new RequestParams(5);
        String urlPath = "/v2/app/msg/alert/latest/list";
        OkGo.<String>get(FenrofenSmartSdk.apiServer +urlPath)
                .headers(SdkUtils.getOKHttpHeader(urlPath))
                .tag(tag)
                .params(params.getSignatureParams())
                .execute(new StringCallback((data, i) -> _lambda$getAllDeviceAlarmListWithNewestMsg$330(callback, data, i)));
    }
    void getAppConfig(Object tag, int updateTime, final IBaseModelCallback<AppConfigInfo> callback) {
        RequestParams params = new RequestParams(5);
        String urlPath = "/v2/app/cfg";
        // updateTime is sent under the name oldCloudVersion.
        params.put("oldCloudVersion", String.valueOf(updateTime));
        OkGo.<String>get(FenrofenSmartSdk.apiServer +urlPath)
                .headers(SdkUtils.getOKHttpHeader(urlPath))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getAppConfig$355(callback, data, i)));
    }
    void getAuditCheck(String sourceApp, String versionCode, CheckVerification verfParam, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("sourceApp", sourceApp);
        params.put("checkVersion", versionCode);
        String urlPath = "/v1/app/audit/check";
        OkGo.<String>get(FenrofenSmartSdk.apiServer + urlPath)
                .headers(SdkUtils.getOKHttpHeader(urlPath))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getAuditCheck$287(tag, verfParam, data, i)));
    }
    void getAvatarOssImageToken(IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        String urlPath = "/v2/app/cloud/sts/user";
        OkGo.<String>get(FenrofenSmartSdk.apiServer + urlPath)
                .headers(SdkUtils.getOKHttpHeader(urlPath))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getAvatarOssImageToken$87(callback, data, i)));
    }
    /**
     * Public GET that sends plain getParams instead of signed parameters, unlike the other GET
     * calls under /v1.
     */
    public void getBatteryWifi(Object tag, String startTime, String endTime, String deviceId, IBaseModelCallback<TopicCanBean> callback) {
        RequestParams params = new RequestParams();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("deviceID", deviceId);
        String urlPath = "/v1/app/home/battery/wifi/list";
        OkGo.<String>get(FenrofenSmartSdk.apiServer + urlPath)
                .headers(SdkUtils.getOKHttpHeader(urlPath))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getBatteryWifi$297(callback, data, i)));
    }
    void getBindDeviceList(String deviceId, final IGetBindDeviceList callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("nvrID", deviceId);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/getNVRDeviceList.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getNVRDeviceList.action"))
                .params(params.getParams())
                .id(0)
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getBindDeviceList$71(callback, data, i)));
    }
    /**
     * Splits the cameras into three lists by IoT type and queries each one separately. The
     * callback receives one combined response.
     */
    void getCamerasIots(List<CameraIotsInfo> cameraIotsInfos, final Object tag, final IStringResultCallback callback) {
        final List<CameraIotsInfo> awsIotList = new ArrayList<>();
        final List<CameraIotsInfo> aliIotList = new ArrayList<>();
        final List<CameraIotsInfo> fenrofenIotList = new ArrayList<>();
        // iot type 2 is AWS, 1 is Ali, anything else goes to Fenrofen
        for (CameraIotsInfo info : cameraIotsInfos) {
            if (info.getIotType() == 2) {
                awsIotList.add(info);
            } else if (info.getIotType() == 1) {
                aliIotList.add(info);
            } else {
                fenrofenIotList.add(info);
            }
        }
        // A new call cancels the previous cameras subscription if it is still running, so only the
        // latest call's combined result reaches its callback; the earlier callback is never
        // invoked.
        if (getCamerasDisposable != null && !getCamerasDisposable.isDisposed()) {
            getCamerasDisposable.dispose();
        }
        // zip emits once, after all three sources have each produced a value. Each source is built
        // even when its list is empty. The work runs on the io scheduler and the callback runs on
        // the main thread.
        getCamerasDisposable = Observable.zip(
                getAWSIotCameraObservable(awsIotList),
                getAliIotCameraObservable(aliIotList, tag),
                getFenrofenIotCameraObservable(fenrofenIotList),
                (result, result1, result2) -> _lambda$getCamerasIots$236(result, result1, result2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> _lambda$getCamerasIots$237(callback, response));

    }
    /**
     * The tag is passed to the response handler as well as attached to the request.
     */
    void getChimeAddedSubDevices(Object tag, String mChimeId, IBaseModelCallback<List<CameraInfo>> callback) {
        RequestParams params = new RequestParams();
        params.put("relayDeviceID", mChimeId);
        String urlPath = "/pps/relay/device/list";
        OkGo.<String>get(FenrofenSmartSdk.apiServer + urlPath)
                .headers(SdkUtils.getOKHttpHeader(urlPath))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getChimeAddedSubDevices$221(tag, callback, data, i)));
    }
    /**
     * Result of UpdateShadowTask. Errors carry only a message, with no code.
     */
    interface ShadowTaskResultCallback {
        void onSuccess(String result);

        void onError(String errorMsg);
    }

}
