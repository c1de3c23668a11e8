package com.fenrofen.sdk;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import androidx.annotation.NonNull;
import com.alibaba.fastjson.JSON;
import com.amazonaws.services.iotdata.model.GetThingShadowRequest;
import com.amazonaws.services.iotdata.model.GetThingShadowResult;
import com.amazonaws.services.iotdata.model.UpdateThingShadowRequest;
import com.amazonaws.services.iotdata.model.UpdateThingShadowResult;
import com.dormelin.utils.FenrofenQRUtil;
import com.fenrofen.sdk.bean.Announcement;
import com.fenrofen.sdk.bean.AppConfigInfo;
import com.fenrofen.sdk.bean.AppUpdateVersion1;
import com.fenrofen.sdk.bean.BaseDeviceInfo;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.CloudStorageSign;
import com.fenrofen.sdk.bean.CustomerInfo;
import com.fenrofen.sdk.bean.CustomerMessage;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;
import com.fenrofen.sdk.bean.DeviceJingleMsg;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.DevicePermission;
import com.fenrofen.sdk.bean.DeviceUpgradeInfo;
import com.fenrofen.sdk.bean.DevicesWithNewestMsg;
import com.fenrofen.sdk.bean.FamilyMemberToAdd;
import com.fenrofen.sdk.bean.FamilyShareMsg;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.FenrofenFamily;
import com.fenrofen.sdk.bean.FenrofenFamilyToJoin;
import com.fenrofen.sdk.bean.FenrofenFriend;
import com.fenrofen.sdk.bean.FenrofenRoom;
import com.fenrofen.sdk.bean.IoTDeviceBindingInfo;
import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.NVRInfo;
import com.fenrofen.sdk.bean.ProductData;
import com.fenrofen.sdk.bean.ProductKinds;
import com.fenrofen.sdk.bean.RequestResult;
import com.fenrofen.sdk.bean.ResetSceneData;
import com.fenrofen.sdk.bean.RoiInfo;
import com.fenrofen.sdk.bean.ScenarioTable;
import com.fenrofen.sdk.bean.SceneData;
import com.fenrofen.sdk.bean.ShareFriendInfo;
import com.fenrofen.sdk.bean.ShareUserInfo;
import com.fenrofen.sdk.bean.ThirdLoginStatus;
import com.fenrofen.sdk.bean.TimeInfo;
import com.fenrofen.sdk.bean.TopicCanBean;
import com.fenrofen.sdk.bean.TopicDetailBean;
import com.fenrofen.sdk.bean.TopicMsgListBean;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.bean.VideoTimeRecordsWithEvents;
import com.fenrofen.sdk.bean.VisitorMessage;
import com.fenrofen.sdk.bean.iot.NewIoTDeviceInfo;
import com.fenrofen.sdk.callback.CheckVerification;
import com.fenrofen.sdk.callback.IAddDeviceCallback;
import com.fenrofen.sdk.callback.IAdvertGet;
import com.fenrofen.sdk.callback.IAdvertMark;
import com.fenrofen.sdk.callback.IAvatarCallback;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IBatchIotInfoCallback;
import com.fenrofen.sdk.callback.IBindDeviceCallback;
import com.fenrofen.sdk.callback.ICheckAppVersionCallback;
import com.fenrofen.sdk.callback.ICheckDeviceOnlineCallback;
import com.fenrofen.sdk.callback.ICheckNewFirmwareForDevCallback;
import com.fenrofen.sdk.callback.ICloudAlarmMessageTimeCallback;
import com.fenrofen.sdk.callback.ICloudGetShortVideoCallback;
import com.fenrofen.sdk.callback.ICloudGetVideoCallback;
import com.fenrofen.sdk.callback.ICloudHaveVideoDaysCallback;
import com.fenrofen.sdk.callback.ICloudServiceCallback;
import com.fenrofen.sdk.callback.ICloudShortVideoTimeRecordCallback;
import com.fenrofen.sdk.callback.ICloudVideoTimeRecordCallback;
import com.fenrofen.sdk.callback.ICreateQRCodeCallback;
import com.fenrofen.sdk.callback.IDealSystemCallback;
import com.fenrofen.sdk.callback.IDevListCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessageTimeCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessagesCallback;
import com.fenrofen.sdk.callback.IDeviceMessageStatusCallback;
import com.fenrofen.sdk.callback.IDeviceStatusCallback;
import com.fenrofen.sdk.callback.IDownloadFileCallback;
import com.fenrofen.sdk.callback.IFamilyListCallback;
import com.fenrofen.sdk.callback.IFamilyMemberListCallback;
import com.fenrofen.sdk.callback.IGetBindDeviceList;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IGetFaceListCallback;
import com.fenrofen.sdk.callback.IGetFriendCallback;
import com.fenrofen.sdk.callback.IGetMusicListCallback;
import com.fenrofen.sdk.callback.IGetTokenCallback;
import com.fenrofen.sdk.callback.IGetVoiceMailListCallback;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.ILogoutCallback;
import com.fenrofen.sdk.callback.INVRAddCallback;
import com.fenrofen.sdk.callback.INVRSearchCallback;
import com.fenrofen.sdk.callback.INVRStatusCallback;
import com.fenrofen.sdk.callback.IOnlineHelpCallback;
import com.fenrofen.sdk.callback.IOrderInfoCallback;
import com.fenrofen.sdk.callback.IPayCallback;
import com.fenrofen.sdk.callback.IProduct2Callback;
import com.fenrofen.sdk.callback.IProductCallback;
import com.fenrofen.sdk.callback.IPropertyCallback;
import com.fenrofen.sdk.callback.IPushStatusCallback;
import com.fenrofen.sdk.callback.IQueryDeviceListForFriendCallback;
import com.fenrofen.sdk.callback.IQueryFriendListForDeviceCallback;
import com.fenrofen.sdk.callback.IRedirectCallback;
import com.fenrofen.sdk.callback.IRegisterCallback;
import com.fenrofen.sdk.callback.IRemoveBindDeviceCallback;
import com.fenrofen.sdk.callback.IRequestDeviceShareCallback;
import com.fenrofen.sdk.callback.IResetPasswordCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISearchUserCallback;
import com.fenrofen.sdk.callback.IShareDeviceListCallback;
import com.fenrofen.sdk.callback.IShareFamilyDeviceListCallback;
import com.fenrofen.sdk.callback.IShareForDevCallback;
import com.fenrofen.sdk.callback.IShareMessageCallback;
import com.fenrofen.sdk.callback.IShareUserListCallback;
import com.fenrofen.sdk.callback.ISignCloudStorageFileCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.ISystemMessageCallback;
import com.fenrofen.sdk.callback.IThitdLoginStatusCallback;
import com.fenrofen.sdk.callback.IUploadAudioCallback;
import com.fenrofen.sdk.callback.IUploadFaceInfoCallback;
import com.fenrofen.sdk.callback.IUploadVoiceMailCallback;
import com.fenrofen.sdk.callback.IValidateCallback;
import com.fenrofen.sdk.callback.IVisitorMessageCallback;
import com.fenrofen.sdk.http.HttpRequestCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.callback.FileCallback;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;
import com.fenrofen.sdk.mqtt.AWSMqttService;
import com.fenrofen.sdk.mqtt.MqttMangerUtils;
import com.fenrofen.sdk.preferences.UserPreferences;
import com.fenrofen.sdk.user.UserModel;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.CloudPlaybackUtil;
import com.fenrofen.sdk.utils.DesUtils;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.HmacshaUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.Md5;
import com.fenrofen.sdk.utils.SdkCacheUtil;
import com.fenrofen.sdk.utils.SdkUtils;
import com.fenrofen.sdk.utils.StringCompressUtils;
import com.fenrofen.sdk.zxing.CodeUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import okhttp3.Call;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRequestManager {

    /**
     * Formats 19 characters with separators; the compact form below is 14 digits with none.
     */
    private static final String DB_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String JINGLE_DEVICE_TIME_FORMAT = "yyyyMMddHHmmss";
    private static UserRequestManager mUserRequestManager;
    private Disposable getCamerasDisposable;
    private Disposable setCamerasDisposable;
    private Disposable getFamilyDeviceListDisposable;
    private Disposable getNvrChannelListDisposable;
    private String TAG = "UserRequestManager";
    private UserModel mUserModel;
    public static String apiUrl = "https://api.camera-cloud.example";
    /**
     * Both base addresses currently hold the same value.
     */
    static String apiUrlRetry = "https://api.camera-cloud.example";
    public static boolean useArentiServer = false;

    /**
     * Without a context, mUserModel stays null.
     */
    public UserRequestManager() {
        if (FenrofenSmartSdk.getContext() != null) {
            mUserModel = new UserModel(FenrofenSmartSdk.getContext(), new UserPreferences(FenrofenSmartSdk.getContext()));
            mUserModel.getUser();
        }
    }
    /**
     * Observable.create defers the work: nothing runs until something subscribes.
     */
    private Observable<RequestResult> getAWSIotCameraObservable(List<CameraIotsInfo> cameraIotsInfoList) {
        return Observable.create(emitter -> _lambda$getAWSIotCameraObservable$240(cameraIotsInfoList, emitter));
    }

    private Observable<RequestResult> getAliIotCameraObservable(List<CameraIotsInfo> cameraIotsInfoList, Object tag) {
        return Observable.create(emitter -> _lambda$getAliIotCameraObservable$239(cameraIotsInfoList, tag, emitter));
    }

    /**
     * Loads the caller's own devices, IoT devices and shared-family devices together, merges them
     * into familyList and hands the result to the callback on the main thread.
     */
    private void getFamilyDeviceList(List<FenrofenFamily> familyList, String familyId, IFamilyListCallback callback, Object tag) {
        // A newer call cancels the one still running, so only the latest request reaches its
        // callback.
        if (this.getFamilyDeviceListDisposable != null && !this.getFamilyDeviceListDisposable.isDisposed()) {
            this.getFamilyDeviceListDisposable.dispose();
        }

        // ids of shared (not owned) families whose devices are requested separately
        List<String> familyIdList = new ArrayList<>();
        // With no familyId, every family the user does not own but that holds at least one device
        // in some room gets its devices requested.
        if (TextUtils.isEmpty(familyId)) {
            for (FenrofenFamily fenrofenFamily : familyList) {
                // Owned families are skipped because their devices come back from requestMyDevice.
                if (fenrofenFamily.isOwner()) {
                    continue;
                }

                List<FenrofenRoom> fenrofenRoomList = fenrofenFamily.getRoomList();
                if (fenrofenRoomList.size() > 0) {
                    for (FenrofenRoom fenrofenRoom : fenrofenRoomList) {
                        if (fenrofenRoom.getDevicePartInfoList().size() > 0) {
                            familyIdList.add(fenrofenFamily.getFamilyId());
                            // One device is enough to include the family; stopping here keeps each
                            // family id in the list at most once.
                            break;
                        }
                    }
                }
            }
        } else {
            // With a familyId, only that family is looked at, and only if the user is not its
            // owner. If no family matches, the list stays empty.
            for (FenrofenFamily fenrofenFamily : familyList) {
                if (!familyId.equals(fenrofenFamily.getFamilyId())) {
                    continue;
                }

                if (!fenrofenFamily.isOwner()) {
                    familyIdList.add(familyId);
                }
                // Stops at the first family with a matching id, owned or not.
                break;
            }
        }

        // zip waits until each of the three requests has emitted, then pairs their first results;
        // the callback never sees a partial merge.
        this.getFamilyDeviceListDisposable = Observable.zip(this.requestMyDevice(tag), this.createIoTDeviceListRequest(tag), this.requestFamilyDevice(familyIdList, tag),
                (result1, result2, result3) -> _lambda$getFamilyDeviceList$299(familyList, result1, result2, result3))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> _lambda$getFamilyDeviceList$300(callback, result));
    }

    /**
     * Double-checked so the class lock is taken only while the shared instance is still unset;
     * every caller then gets the same manager.
     */
    public static UserRequestManager getInstance() {
        if (mUserRequestManager == null) {
            synchronized (UserRequestManager.class) {
                if (mUserRequestManager == null) {
                    mUserRequestManager = new UserRequestManager();
                }
            }
        }

        return mUserRequestManager;
    }

    private Observable<RequestResult> getFenrofenIotCameraObservable(List<CameraIotsInfo> cameraIotsInfoList) {
        return Observable.create(emitter -> _lambda$getFenrofenIotCameraObservable$241(cameraIotsInfoList, emitter));
    }

    private void getNvrChannelList(List<FenrofenFamily> familyList, IFamilyListCallback callback) {
        if (this.getNvrChannelListDisposable != null && !this.getNvrChannelListDisposable.isDisposed()) {
            this.getNvrChannelListDisposable.dispose();
        }

        // Fetches the listed parameter codes for every cached NVR and matches channels to them
        // before returning familyList to the callback.
        this.getNvrChannelListDisposable = Observable.create(new ObservableOnSubscribe<List<FenrofenFamily>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FenrofenFamily>> emitter) throws Exception {
                List<String> nvrSnList = new ArrayList<>();
                // With no cached NVRs the batch request still goes out, with an empty serial list.
                if (SdkCacheUtil.getInstance().getNvrList().size() > 0) {
                    for (CameraInfo cameraInfo : SdkCacheUtil.getInstance().getNvrList()) {
                        nvrSnList.add(cameraInfo.getSnNum());
                    }
                }
                List<String> paramsCodeList = new ArrayList<>();
                paramsCodeList.add("213");
                paramsCodeList.add("1015");
                paramsCodeList.add("67");
                // The tag passed here is the anonymous ObservableOnSubscribe, not the manager.
                UserRequestManager.this.getNvrIotInfoBatch(nvrSnList, paramsCodeList, new IBatchIotInfoCallback() {
                    @Override
                    public void onSuccess(List<DeviceParams> paramsList) {
                        // Channels are matched only when the batch succeeds.
                        JsonUtil.matchNvrChannel(paramsList);
                        emitter.onNext(familyList);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // A failed batch still emits the unchanged familyList, so the family
                        // callback runs either way.
                        emitter.onNext(familyList);
                    }
                }, this);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> _lambda$getNvrChannelList$301(callback, list));
    }

    private void _lambda$IoTDeviceBindDevice$344(IStringResultCallback callback, ResponseData response, int statusCode) {
        Logger.i(this.TAG, "--->IoTDeviceBindDevice: " + response.getResultCode() + "--" + response.getResult());
        // 1001 is the success code in every response handler here; any other code goes to onError
        // with the server's message.
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void _lambda$add4GDevice$41(IAddDeviceCallback callback, ResponseData response, int statusCode) {
        Logger.i(this.TAG, "--->add4GDevice: " + response.getResultCode() + "--" + response.getResult());
        if (response.getResultCode() == 1001) {
            BaseJSONObject baseJSONObject = response.getJsonResult().optBaseJSONObject("result");
            // The licenseId field is reported as the device id; the third callback argument is
            // always empty. A missing licenseId gives an empty string.
            String deviceId = baseJSONObject.optString("licenseId", "");
            Logger.i(this.TAG, "--->add4GDevice: 1----" + deviceId);

            callback.onSuccess(response.getResultCode(), deviceId, "");
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    /**
     * tag must not be null, since its class name is used as the log tag.
     */
    private static void _lambda$addChimePro$227(Object tag, IStringResultCallback callback, ResponseData response, int statusCode) {
        Logger.i(tag.getClass().getSimpleName(), "--->addChime:" + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void _lambda$addDevice$40(CameraInfo cameraInfo, IAddDeviceCallback callback, ResponseData response, int statusCode) {
        Logger.i(this.TAG, "--->addDevice: " + response.getResult());
        // 1059 is accepted as success along with 1001. The serial number comes from the request's
        // CameraInfo, not from the response.
        if (response.getResultCode() == 1001 || response.getResultCode() == 1059) {
            String sn = cameraInfo.getSnNum();
            String deviceId = response.getJsonResult().optString("deviceID", "");
            callback.onSuccess(response.getResultCode(), sn, deviceId);
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void _lambda$addDeviceToRoom$313(IStringResultCallback callback, ResponseData response, int statusCode) {
        Logger.i("tag", "--->addDeviceToRoom:" + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void _lambda$addFriend$31(IResultCallback callback, ResponseData response, int statusCode) {
        if (response.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void _lambda$addMemberToFamily$328(IResultCallback callback, ResponseData response, int statusCode) {
        Logger.i(this.TAG, "--->addHomeMember: --" + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void _lambda$addRoom$310(IStringResultCallback callback, ResponseData response, int statusCode) {
        Logger.i("tag", "--->addRoom:" + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    /**
     * Same share flow as the next method, but for an NVR: the second callback argument carries
     * nvrID instead of deviceID.
     */
    private static void _lambda$addShareUserForDev$35(IShareForDevCallback callback, ResponseData response, int statusCode) {
        if (response.getResultCode() == 1001) {
            BaseJSONObject jsonObject = response.getJsonResult();
            String userIds = jsonObject.optString("userIDS", "");
            String nvrId = jsonObject.optString("nvrID", "");
            callback.onSuccess(userIds, nvrId);
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void _lambda$addShareUserForDev$36(IShareForDevCallback callback, ResponseData response, int statusCode) {
        Log.i("tag", "----分享：" + response.getResult());
        if (response.getResultCode() == 1001) {
            BaseJSONObject jsonObject = response.getJsonResult();
            String userIds = jsonObject.optString("userIDS", "");
            String deviceId = jsonObject.optString("deviceID", "");
            callback.onSuccess(userIds, deviceId);
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    /**
     * tag must not be null, since its class name is used as the log tag.
     */
    private static void _lambda$bindChimeSubDevices$222(Object tag, IStringResultCallback callback, ResponseData response, int statusCode) {
        Logger.i(tag.getClass().getSimpleName(), "--->bindChimeSubDevices:" + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void _lambda$bindDevice$72(IBindDeviceCallback callback, ResponseData response, int statusCode) {
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getJsonResult().optString("deviceID", ""));
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void _lambda$bindGeofenceWifi$114(IStringResultCallback callback, ResponseData response, int statusCode) {
        Logger.i(this.TAG, "--->bindGeofenceWifi: " + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void _lambda$bindThirdLoginEmail$352(IStringResultCallback callback, ResponseData response, int statusCode) {
        Logger.i(this.TAG, "--->bindThirdLoginEmail: " + response.getResultCode() + "--" + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void _lambda$bindWirelessChime$180(IStringResultCallback callback, ResponseData response, int statusCode) {
        Logger.i(this.TAG, "--->bindWirelessChime: " + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    /**
     * tag must not be null, since its class name is used as the log tag.
     */
    private static void _lambda$cancelShare$207(Object tag, IResultCallback callback, ResponseData response, int statusCode) {
        Logger.i(tag.getClass().getSimpleName(), "--->cancelShare:" + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void _lambda$cancelShare$208(Object tag, IResultCallback callback, ResponseData response, int statusCode) {
        Logger.i(tag.getClass().getSimpleName(), "--->cancelShare:" + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void _lambda$cancelTrialCloudService$106(IResultCallback callback, ResponseData response, int statusCode) {
        if (response.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void _lambda$check1023$117(IStringResultCallback callback, ResponseData response, int statusCode) {
        Logger.i(this.TAG, "--->check1023: " + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void _lambda$checkAppVersion$98(ICheckAppVersionCallback callback, ResponseData response, int statusCode) {
        Logger.i(this.TAG, "--->checkAppVersion: " + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getVersionInfo(response.getJsonResult()));
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    /**
     * Reports failure through onFailed, not onError. With no JSON body the callback gets null.
     */
    private void _lambda$checkAppVersion1$332(IBaseModelCallback callback, ResponseData response, int statusCode) {
        Logger.i(this.TAG, "--->checkAppVersion1: " + response.getResultCode() + "--" + response.getResult());
        if (response.getResultCode() == 1001) {
            BaseJSONObject resultJsonObject = response.getJsonResult();
            AppUpdateVersion1 obj = null;
            if (resultJsonObject != null) {
                String result = resultJsonObject.optString("result");
                // The TypeToken keeps the target type for Gson.
                obj = (AppUpdateVersion1) GsonUtil.fromJson(result, new TypeToken<AppUpdateVersion1>() {
                });

            }
            callback.onSuccess(obj);
        } else {
            callback.onFailed(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void _lambda$checkDeviceOnline$75(ICheckDeviceOnlineCallback callback, ResponseData response, int statusCode) {
        if (response.getResultCode() == 1001) {

            // Any non-zero status counts as online; a missing status reads as 0, which counts as
            // offline.
            callback.onSuccess(response.getJsonResult().optString("deviceID", ""), response.getJsonResult().optInt("status", 0) != 0);
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    /**
     * Merges server status results with the local cameras in cameraMap, keyed by serial number.
     */
    private void _lambda$checkDeviceStatus$39(HashMap cameraMap, IDeviceStatusCallback callback, ResponseData response, int statusCode) {
        Logger.i(this.TAG, "--->checkDeviceStatus: " + response.getResult());
        if (response.getResultCode() == 1001) {
            ArrayList<CameraInfo> cameras = JsonUtil.getCameraInfos(response.getJsonResult().optBaseJSONArray("result"));
            ArrayList<CameraInfo> statusList = new ArrayList();

            for (int i = 0; i < cameras.size(); ++i) {
                CameraInfo info = (CameraInfo) cameras.get(i);
                CameraInfo temp = (CameraInfo) cameraMap.get(info.getSnNum());
                // A serial number the local map does not know is passed on exactly as the server
                // sent it.
                if (temp == null) {
                    statusList.add(info);
                } else {
                    String deviceId = ((CameraInfo) cameraMap.get(info.getSnNum())).getDeviceUUID();
                    // A known camera with no device UUID is left out of the result.
                    if (deviceId == null) {
                        continue;
                    }

                    info.setDeviceUUID(deviceId);
                    // The server's tp wins; the local tp is used only when the server's is null or
                    // empty.
                    if (info.getTp() == null || info.getTp().isEmpty()) {
                        info.setTp(temp.getTp());
                    }

                    // These fields always come from the local copy, overwriting whatever the
                    // server sent.
                    info.setCapability(temp.getCapability());
                    info.setDeviceName(temp.getDeviceName());
                    info.setMac(temp.getMac());
                    info.setProduceAuth(temp.getProduceAuth());
                    info.setWireDevice(temp.isWireDevice());
                    info.setWireConfigIp(temp.getWireConfigIp());
                    statusList.add(info);
                }
            }

            callback.onSuccess(statusList);
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void _lambda$checkNewFirmwareForDev$52(ICheckNewFirmwareForDevCallback callback, ResponseData response, int statusCode) {
        Logger.i(this.TAG, "--->getDeviceVersion: " + response.getResultCode() + "--" + response.getResult());
        if (response.getResultCode() == 1001) {
            // This response nests its fields under "result"; the older variant below reads them
            // from the top level under different names.
            BaseJSONObject resultJsonObject = response.getJsonResult().optBaseJSONObject("result");
            // Force upgrade is set only when the value is exactly "Y"; a missing field defaults to
            // "N", so no force.
            String isForceUpdate = resultJsonObject.optString("isForceUpdate", "N");
            int isUpgrade = resultJsonObject.optInt("isUpgrade", 0);
            String versionId = resultJsonObject.optString("versionID", "");
            String versionDesc = resultJsonObject.optString("desc", "");
            String versionUrl = resultJsonObject.optString("url", "");
            String appProtocolVer = resultJsonObject.optString("appProtocolVer", "");
            DeviceUpgradeInfo info = new DeviceUpgradeInfo();
            info.setForceUpgrade("Y".equals(isForceUpdate));
            info.setUpgradeStatus(isUpgrade);
            info.setNewVersion(versionId);
            info.setUpgradeDescription(versionDesc);
            info.setUpgradeUrl(versionUrl);
            info.setAppProtocolVer(appProtocolVer);
            callback.onSuccess(info);
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void _lambda$checkNewFirmwareForDevOld$53(ICheckNewFirmwareForDevCallback callback, ResponseData response, int statusCode) {
        Logger.i("tag", "--->checkNewFirmwareForDevOld:" + response.getResultCode() + "--" + response.getResult());
        if (response.getResultCode() == 1001) {
            // Here the force flag is read from "updatePersion" and compared with "Y", just as in
            // the newer variant.
            String isForceUpdate = response.getJsonResult().optString("updatePersion", "N");
            int isUpgrade = response.getJsonResult().optInt("isUpgrade", 0);
            String versionId = response.getJsonResult().optString("devVersionID", "");
            String versionDesc = response.getJsonResult().optString("versionDesc", "");
            String versionUrl = response.getJsonResult().optString("devUrl", "");
            DeviceUpgradeInfo info = new DeviceUpgradeInfo();
            info.setForceUpgrade("Y".equals(isForceUpdate));
            info.setUpgradeStatus(isUpgrade);
            info.setNewVersion(versionId);
            info.setUpgradeDescription(versionDesc);
            info.setUpgradeUrl(versionUrl);
            callback.onSuccess(info);
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void _lambda$checkNvrStatus$45(INVRStatusCallback callback, ResponseData response, int statusCode) {
        if (response.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getNvrLists(response.getJsonResult().optBaseJSONArray("result")));
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void _lambda$checkThirdLoginEmailCode$354(IStringResultCallback callback, ResponseData response, int statusCode) {
        Logger.i(this.TAG, "--->checkThirdLoginEmailCode: " + response.getResultCode() + "--" + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void _lambda$checkThirdLoginEmailPwd$353(IStringResultCallback callback, ResponseData response, int statusCode) {
        Logger.i(this.TAG, "--->checkThirdLoginEmailPwd: " + response.getResultCode() + "--" + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void _lambda$checkThirdLoginEmailStatus$351(IThitdLoginStatusCallback callback, ResponseData response, int statusCode) {
        Logger.i(this.TAG, "--->checkThirdLoginEmailStatus: " + response.getResultCode() + "--" + response.getResult());
        if (response.getResultCode() == 1001) {
            // Parses the "result" object of the response into a ThirdLoginStatus.
            ThirdLoginStatus data = GsonUtil.fromJson(response.getJsonResult().optBaseJSONObject("result").toString(), ThirdLoginStatus.class);

            callback.onSuccess(data);
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void _lambda$checkVerification$292(CheckVerification callback, ResponseData response, int statusCode) {
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    /**
     * Outcome of one shadow read. getAWSIotCameraObservable needs exactly one of these calls per
     * request, or its counter never reaches zero.
     */
    interface ShadowTaskResultCallback {
        void onError(String error);

        void onSuccess(String result);
    }

    /**
     * closePush defaults to 0 when a success body lacks it.
     */
    private static void _lambda$closeDeviceAlarmPush$55(final IPushStatusCallback iPushStatusCallback, ResponseData responseData, int requestID) {
        Logger.i("tag", "--->closeDeviceAlarmPush" + responseData.getResult());
        // In these handlers 1001 is the only result code treated as success. Every other code goes
        // to the error callback with the server's message.
        if (responseData.getResultCode() == 1001) {
            iPushStatusCallback.onSuccess(responseData.getJsonResult().optInt("closePush", 0));
        } else {
            iPushStatusCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$createFamily$305(final IStringResultCallback iStringResultCallback, ResponseData responseData, int requestID) {
        Logger.i("tag", "--->createFamily:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iStringResultCallback.onSuccess(responseData.getResult());
        } else {
            iStringResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$createOrder$285(final IBaseModelCallback iBaseModelCallback, ResponseData responseData, int requestID) {
        if (responseData.getResultCode() == 1001) {
            iBaseModelCallback.onSuccess(responseData.getResult());
        } else {
            iBaseModelCallback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$createWebOrder$286(final IBaseModelCallback iBaseModelCallback, ResponseData responseData, int requestID) {
        if (responseData.getResultCode() == 1001) {
            iBaseModelCallback.onSuccess(responseData.getResult());
        } else {
            iBaseModelCallback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$dealFriend$49(final IDealSystemCallback iDealSystemCallback, ResponseData responseData, int requestID) {
        if (responseData.getResultCode() == 1001) {
            // msgID defaults to 0 when absent, so the callback cannot tell a missing id from a
            // zero one.
            iDealSystemCallback.onSuccess(responseData.getJsonResult().optLong("msgID", 0));
        } else {
            iDealSystemCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$dealHomeShareMessage$323(final IResultCallback iResultCallback, ResponseData responseData, int requestID) {
        Logger.i(TAG, "--->dealHomeShareMessage: " + responseData.getResultCode() + "--" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$dealShareDevice$50(final IDealSystemCallback iDealSystemCallback, ResponseData responseData, int requestID) {
        if (responseData.getResultCode() == 1001) {
            iDealSystemCallback.onSuccess(responseData.getJsonResult().optLong("msgID", 0));
        } else {
            iDealSystemCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Logs under the simple class name of obj, so obj must not be null or the handler throws
     * before either callback runs.
     */
    private static void _lambda$dealShareMessage$216(Object obj, final IResultCallback iResultCallback, ResponseData responseData, int requestID) {
        Logger.i(obj.getClass().getSimpleName(), "--->dealShareMessage:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$dealShareMessage$217(Object obj, final IResultCallback iResultCallback, ResponseData responseData, int requestID) {
        Logger.i(obj.getClass().getSimpleName(), "--->dealShareMessage:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$dealSharePassive$218(Object obj, final IResultCallback iResultCallback, ResponseData responseData, int requestID) {
        Logger.i(obj.getClass().getSimpleName(), "--->dealSharePassive:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$delAlertEventByDay$280(final IResultCallback iResultCallback, ResponseData responseData, int requestID) {
        if (responseData.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$delAlertEventByDevice$278(final IResultCallback iResultCallback, ResponseData responseData, int requestID) {
        if (responseData.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$delAlertEventByIndex$277(final IResultCallback iResultCallback, ResponseData responseData, int requestID) {
        if (responseData.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$delAlertEventByPart$279(final IResultCallback iResultCallback, ResponseData responseData, int requestID) {
        if (responseData.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * On success the raw response body is passed through unparsed.
     */
    private static void _lambda$deleteAccount$24(Object obj, final IStringResultCallback iStringResultCallback, ResponseData responseData, int requestID) {
        Logger.i(obj.getClass().getSimpleName(), "--->getMessageHas:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iStringResultCallback.onSuccess(responseData.getResult());
        } else {
            iStringResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$deleteAllVisitorMsg$99(final IResultCallback iResultCallback, ResponseData responseData, int requestID) {
        if (responseData.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$deleteAudioWord$61(final IResultCallback iResultCallback, ResponseData responseData, int requestID) {
        Logger.i(TAG, "--->deleteAudioWord: " + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$deleteCloudVideo$348(final IStringResultCallback iStringResultCallback, ResponseData responseData, int requestID) {
        Logger.i(TAG, "--->deleteCloudVideo: " + responseData.getResultCode() + "--" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iStringResultCallback.onSuccess(responseData.getResult());
        } else {
            iStringResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }


    private void _lambda$deleteCloudVideoByDay$347(final IStringResultCallback iStringResultCallback, ResponseData responseData, int requestID) {
        Logger.i(TAG, "--->deleteCloudVideoByDay: " + responseData.getResultCode() + "--" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iStringResultCallback.onSuccess(responseData.getResult());
        } else {
            iStringResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$deleteDeviceBatch$320(final IResultCallback iResultCallback, ResponseData responseData, int requestID) {
        Logger.i("tag", "--->deleteDeviceBatch:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$deleteDevicesAlarmMessage$47(final IResultCallback iResultCallback, ResponseData responseData, int requestID) {
        System.out.println("=====data:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$deleteFamily$307(final IStringResultCallback iStringResultCallback, ResponseData responseData, int requestID) {
        Logger.i("tag", "--->deleteFamily:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iStringResultCallback.onSuccess(responseData.getResult());
        } else {
            iStringResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$deleteFriend$32(final IResultCallback iResultCallback, ResponseData responseData, int requestID) {
        if (responseData.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$deleteHistoricalContact$205(Object obj, final IResultCallback iResultCallback, ResponseData responseData, int requestID) {
        Logger.i(obj.getClass().getSimpleName(), "--->deleteHistoricalContact:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$deleteHistoricalContact$206(Object obj, final IResultCallback iResultCallback, ResponseData responseData, int requestID) {
        Logger.i(obj.getClass().getSimpleName(), "--->deleteHistoricalContact:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$deleteHomeShareMessage$322(final IResultCallback iResultCallback, ResponseData responseData, int requestID) {
        Logger.i(TAG, "--->deleteHomeShareMessage: " + responseData.getResultCode() + "--" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$deleteRoom$311(final IStringResultCallback iStringResultCallback, ResponseData responseData, int requestID) {
        Logger.i("tag", "--->addRoom:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iStringResultCallback.onSuccess(responseData.getResult());
        } else {
            iStringResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$deleteShareAccept$215(Object obj, final IResultCallback iResultCallback, ResponseData responseData, int requestID) {
        Logger.i(obj.getClass().getSimpleName(), "--->deleteShareAccept:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$deleteVisitorMessage$84(final IResultCallback iResultCallback, ResponseData responseData, int requestID) {
        if (responseData.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$deleteVoiceMail$62(final IResultCallback iResultCallback, ResponseData responseData, int requestID) {
        Logger.i(TAG, "--->deleteVoiceMail: " + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$faceRecognition$245(Object obj, final IStringResultCallback iStringResultCallback, ResponseData responseData, int requestID) {
        Logger.i(obj.getClass().getSimpleName(), "--->faceRecognition:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iStringResultCallback.onSuccess(responseData.getResult());
        } else {
            iStringResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$feedbackAlarmImage$342(final IStringResultCallback iStringResultCallback, ResponseData responseData, int requestID) {
        Logger.i(TAG, "--->feedbackAlarmImage: " + responseData.getResultCode() + "--" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iStringResultCallback.onSuccess(responseData.getResult());
        } else {
            iStringResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$formatSdcard$160(final IStringResultCallback iStringResultCallback, ResponseData responseData, int requestID) {
        Logger.i("tag", "--->SDCardFormat--IOT: " + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iStringResultCallback.onSuccess(responseData.getResult());
        } else {
            iStringResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$freeTrialCloudService$105(final IResultCallback iResultCallback, ResponseData responseData, int requestID) {
        if (responseData.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$get4GDeviceFlow$360(final IStringResultCallback iStringResultCallback, ResponseData responseData, int requestID) {
        Logger.i(TAG, "--->get4GDeviceFlow: " + responseData.getResultCode() + "--" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            // Only the nested result object is handed on, as a string, not the whole response
            // body.
            iStringResultCallback.onSuccess(responseData.getJsonResult().optBaseJSONObject("result").toString());
        } else {
            iStringResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Reads the device shadow of every camera and emits a single RequestResult once every shadow
     * request has answered. The reported state of each shadow is stored under the camera's serial
     * number, so two cameras with the same sn leave only the last answer to arrive.
     */
    private void _lambda$getAWSIotCameraObservable$240(List<CameraIotsInfo> cameraInfos, ObservableEmitter<RequestResult> emitter) throws Exception {
        /** Counts the pending shadow requests; the result succeeds if at least one shadow was read */
        final int[] size = {cameraInfos.size()};
        // Single-element arrays let the anonymous callbacks below change these values, since
        // captured locals must be effectively final. status records whether any shadow was parsed,
        // and res is the one object that gets emitted.
        final boolean[] status = {false};
        final RequestResult[] res = {new RequestResult()};
        if (cameraInfos.size() > 0) {
            final Map<String, Object> sshInfoMap = new HashMap<>();
            for (CameraIotsInfo info : cameraInfos) {
                String thingName = info.getThingName();
                final CameraIotsInfo mInfo = info;
                // One callback per camera. Each answer, good or bad, lowers the shared counter
                // exactly once, so the result is emitted only after the last one. Example: three
                // cameras with one parse failure, one error and one success take the counter from
                // 3 to 0 and give a success result holding one entry.
                ShadowTaskResultCallback callback = new ShadowTaskResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            BaseJSONObject jsonObject = new BaseJSONObject(result);
                            // Only the state.reported object is kept, flattened into a map keyed
                            // by field name.
                            String state = jsonObject.optBaseJSONObject("state").optBaseJSONObject("reported").toString();
                            Map<String, String> map = JSON.parseObject(state, Map.class);
                            sshInfoMap.put(mInfo.getSn(), map);
                            status[0] = true;
                            size[0]--;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            size[0]--;
                        }

                        // Only the final answer builds the result: code 1001 with the collected
                        // map if any shadow parsed, otherwise code -1 with an empty message.
                        if (size[0] == 0) {
                            if (status[0]) {
                                res[0].setSuccess(true);
                                res[0].setResultCode(1001);
                                res[0].setResult(GsonUtil.toJson(sshInfoMap));
                            } else {
                                res[0].setSuccess(false);
                                res[0].setResultCode(-1);
                                res[0].setErrorMsg("");
                            }
                            emitter.onNext(res[0]);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // Errors decrement the counter just like successes. When every request
                        // fails, only the message of the last failure to arrive is reported and
                        // earlier messages are lost.
                        size[0]--;
                        if (size[0] == 0) {
                            // One parsed shadow is enough for overall success. Cameras that failed
                            // simply have no entry in the map.
                            if (status[0]) {
                                res[0].setSuccess(true);
                                res[0].setResultCode(1001);
                                res[0].setResult(GsonUtil.toJson(sshInfoMap));
                            } else {
                                res[0].setSuccess(false);
                                res[0].setResultCode(-1);
                                res[0].setErrorMsg(error);
                            }
                            emitter.onNext(res[0]);
                        }
                    }
                };
                // Requests start in list order, but the aggregate does not depend on the order of
                // the answers, apart from which error message is kept when all fail.
                new GetShadowTask(thingName, null, callback).execute();
            }
        } else {
            // With no cameras no request is made, and success is emitted at once with code 1001
            // and no result body set.
            res[0].setSuccess(true);
            res[0].setResultCode(1001);
            emitter.onNext(res[0]);
        }
    }

    private void _lambda$getAccountMoveStatus$349(final IStringResultCallback iStringResultCallback, ResponseData responseData, int requestID) {
        Logger.i(TAG, "--->getAccountMoveStatus: " + responseData.getResultCode() + "--" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iStringResultCallback.onSuccess(responseData.getResult());
        } else {
            iStringResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$getAddDeviceVideoUrl$96(final IStringResultCallback iStringResultCallback, ResponseData responseData, int requestID) {
        if (responseData.getResultCode() == 1001) {
            iStringResultCallback.onSuccess(responseData.getResult());
        } else {
            iStringResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$getAdvertGet$290(final IAdvertGet iAdvertGet, ResponseData responseData, int requestID) {
        if (responseData.getResultCode() == 1001) {
            // As with 4G flow, only the nested result object is parsed into the advert.
            iAdvertGet.onSuccess(JsonUtil.getAdert(responseData.getJsonResult().optBaseJSONObject("result")));
        } else {
            iAdvertGet.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$getAdvertMark$291(final IAdvertMark iAdvertMark, ResponseData responseData, int requestID) {
        if (responseData.getResultCode() == 1001) {
            iAdvertMark.onSuccess(responseData.getResult());
        } else {
            iAdvertMark.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$getAiInfo$339(final IStringResultCallback iStringResultCallback, ResponseData responseData, int requestID) {
        Logger.i(TAG, "--->getAiInfo: " + responseData.getResultCode() + "--" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iStringResultCallback.onSuccess(responseData.getResult());
        } else {
            iStringResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$getAiProjects$338(final IStringResultCallback iStringResultCallback, ResponseData responseData, int requestID) {
        Logger.i(TAG, "--->getAiProjects: " + responseData.getResultCode() + "--" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iStringResultCallback.onSuccess(responseData.getResult());
        } else {
            iStringResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$getAiTrial$340(final IStringResultCallback iStringResultCallback, ResponseData responseData, int requestID) {
        Logger.i(TAG, "--->getAiTrial: " + responseData.getResultCode() + "--" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iStringResultCallback.onSuccess(responseData.getResult());
        } else {
            iStringResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$getAlarmMessageStatusForDev$46(final IDeviceMessageStatusCallback iDeviceMessageStatusCallback, ResponseData responseData, int requestID) {
        Logger.i("--->getAlarmMessageStatusForDev", responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            // Only the device array of the body is parsed into message infos.
            iDeviceMessageStatusCallback.onSuccess(JsonUtil.getPPSDeviceMsgInfos(responseData.getJsonResult().optBaseJSONArray("device")));
        } else {
            iDeviceMessageStatusCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Builds a CameraInfo from the top-level fields of the response and parses its alertMsg array,
     * and hands both to the callback together. Missing fields fall back to the defaults given, for
     * example hostKey to "admin", devTypeID to 2 and protocolVersion to 1.
     */
    private static void _lambda$getAlarmMessagesForDev$51(final long deviceId, final IDeviceAlarmMessagesCallback iDeviceAlarmMessagesCallback, ResponseData responseData, int requestID) {
        Logger.i("tag", "--->getAlarmMessagesForDev:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            CameraInfo cameraInfo=new CameraInfo();
            cameraInfo.setIotType(responseData.getJsonResult().optInt("iotType",-1));
            cameraInfo.setCloudType(responseData.getJsonResult().optInt("cloudType", -1));
            cameraInfo.setAwsThingName(responseData.getJsonResult().optString("awsThingName", ""));
            cameraInfo.setAwsCloudCompat(responseData.getJsonResult().optInt("awsCloudCompat", -1));
            // The keys cloudStatus and cloudstatus differ only by case and are read separately.
            // cloudStatus is a string defaulting to "N" and feeds setBindingTy. cloudstatus is an
            // int defaulting to 0 and feeds setCloudStatus.
            cameraInfo.setBindingTy(responseData.getJsonResult().optString("cloudStatus", "N"));
            cameraInfo.setHostKey(responseData.getJsonResult().optString("hostKey", "admin"));
            cameraInfo.setNvrPort(responseData.getJsonResult().optInt("nvrPort", -1));
            cameraInfo.setDeviceUUID(responseData.getJsonResult().optString("uuid", ""));
            cameraInfo.setNvrUUID(responseData.getJsonResult().optString("nvrUUID", ""));
            cameraInfo.setNvrKey(responseData.getJsonResult().optString("nvrKey", ""));
            cameraInfo.setAsFriend(responseData.getJsonResult().optBoolean("asFriend", false));
            cameraInfo.setSnNum(responseData.getJsonResult().optString("snNum", ""));
            cameraInfo.setDeviceIcon(responseData.getJsonResult().optString("deviceTypeName", ""));
            cameraInfo.setDevTypeID(responseData.getJsonResult().optInt("devTypeID", 2));
            cameraInfo.setUpdatePersion(responseData.getJsonResult().optString("updatePersion", "N"));
            cameraInfo.setRelayLicenseID(responseData.getJsonResult().optString("relayLicenseID", ""));
            cameraInfo.setProtocolVersion(responseData.getJsonResult().optInt("protocolVersion", 1));
            cameraInfo.setCloudStatus(responseData.getJsonResult().optInt("cloudstatus", 0));
            cameraInfo.setHostKey1(responseData.getJsonResult().optString("hostKey1", ""));
            // The device id comes from the caller's argument, not from the response.
            cameraInfo.setDeviceID(String.valueOf(deviceId));
            cameraInfo.setDeviceVersionID(responseData.getJsonResult().optString("deviceVersionID", ""));
            cameraInfo.setInitstring(responseData.getJsonResult().optString("p2pInit", ""));
            cameraInfo.setDeviceP2P(responseData.getJsonResult().optString("deviceP2P", ""));
            // Derived from the value read just above. Exactly "ppcs" gives 9, and any other value,
            // including the empty default, gives 3.
            cameraInfo.setFactory(cameraInfo.getDeviceP2P().equals("ppcs") ? 9 : 3);
            // Long.valueOf throws NumberFormatException when userID is absent or not numeric,
            // because the default here is an empty string. Nothing in this handler catches it.
            cameraInfo.setUserID(Long.valueOf(responseData.getJsonResult().optString("userID", "")));
            cameraInfo.setUserAccount(responseData.getJsonResult().optString("userAccount", ""));
            cameraInfo.setRegion(responseData.getJsonResult().optString("region", ""));
            cameraInfo.setTp(responseData.getJsonResult().optString("tp", ""));
            cameraInfo.setAlarmImgOSSState(responseData.getJsonResult().optInt("state", 0));
            // True only when alarmMsgState is exactly 1. An absent field or any other value gives
            // false.
            cameraInfo.setFrequentAlarm(responseData.getJsonResult().optInt("alarmMsgState", 0) == 1);
            JsonUtil.getCameraCapability(cameraInfo,responseData.getJsonResult());
            // Messages are tagged with the uuid from the response, read again here with the same
            // empty default.
            ArrayList<DeviceAlarmMessage> allMessageInfos = JsonUtil.getAlarmMessageInfos(responseData.getJsonResult().optBaseJSONArray("alertMsg"), responseData.getJsonResult().optString("uuid", ""));
            responseData.getJsonResult().optInt("deviceStatus", 0);
            iDeviceAlarmMessagesCallback.onSuccess(allMessageInfos,cameraInfo);
        } else {
            iDeviceAlarmMessagesCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$getAlertListRed$274(final IBaseModelCallback iBaseModelCallback, ResponseData responseData, int requestID) {
        // A null body is reported as a failure even when the code is 1001. On success the whole
        // ResponseData is passed on, not only the body string as in the createOrder handler.
        if (responseData.getResult() != null) {
            if (responseData.getResultCode() == 1001) {
                iBaseModelCallback.onSuccess(responseData);
            } else {
                iBaseModelCallback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
            }
        } else {
            iBaseModelCallback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());

        }

    }

    /**
     * Builds a CameraInfo from the top-level response fields and pairs it with the parsed alert
     * list. Only result code 1001 counts as success; any other code goes to onError with the
     * server message.
     */
    private static void _lambda$getAlertMsg$253(long deviceId, IDeviceAlarmMessagesCallback callback, ResponseData data, int siteId) {
        Logger.i("tag", "--->getAlertMsg:" + data.getResult());
        if (data.getResultCode() == 1001) {
            CameraInfo cameraInfo = new CameraInfo();
            cameraInfo.setRegion(data.getJsonResult().optString("region", ""));
            cameraInfo.setTimeZone(data.getJsonResult().optString("timeZone"));
            cameraInfo.setIotType(data.getJsonResult().optInt("iotType", -1));   //摄像机在iot平台上的品类
            cameraInfo.setCloudType(data.getJsonResult().optInt("cloudType", -1));
            cameraInfo.setAwsThingName(data.getJsonResult().optString("awsThingName", ""));
            cameraInfo.setAwsCloudCompat(data.getJsonResult().optInt("awsCloudCompat", -1));
            cameraInfo.setBindingTy(data.getJsonResult().optString("cloudStatus", "N"));
            cameraInfo.setHostKey(data.getJsonResult().optString("hostKey", "admin"));
            cameraInfo.setNvrPort(data.getJsonResult().optInt("nvrPort", -1));
            cameraInfo.setDeviceUUID(data.getJsonResult().optString("uuid", ""));
            cameraInfo.setNvrUUID(data.getJsonResult().optString("nvrUUID", ""));
            cameraInfo.setNvrKey(data.getJsonResult().optString("nvrKey", ""));
            cameraInfo.setAsFriend(data.getJsonResult().optBoolean("asFriend", false));
            cameraInfo.setSnNum(data.getJsonResult().optString("snNum", ""));
            cameraInfo.setDeviceIcon(data.getJsonResult().optString("deviceTypeName", ""));
            cameraInfo.setDevTypeID(data.getJsonResult().optInt("devTypeID", 2));
            cameraInfo.setUpdatePersion(data.getJsonResult().optString("updatePersion", "N"));
            cameraInfo.setRelayLicenseID(data.getJsonResult().optString("relayLicenseID", ""));
            cameraInfo.setProtocolVersion(data.getJsonResult().optInt("protocolVersion", 1));
            // The key "cloudstatus" (lowercase, read as int) is different from "cloudStatus" (read
            // as string for setBindingTy). JSON keys are case-sensitive, so both are kept.
            cameraInfo.setCloudStatus(data.getJsonResult().optInt("cloudstatus", 0));
            cameraInfo.setHostKey1(data.getJsonResult().optString("hostKey1", ""));
            cameraInfo.setDeviceID(String.valueOf(deviceId));
            cameraInfo.setDeviceVersionID(data.getJsonResult().optString("deviceVersionID", ""));
            cameraInfo.setInitstring(data.getJsonResult().optString("p2pInit", ""));
            cameraInfo.setDeviceP2P(data.getJsonResult().optString("deviceP2P", ""));
            // Factory is 9 only when deviceP2P is exactly "ppcs". A missing deviceP2P reads as ""
            // and gives 3.
            cameraInfo.setFactory(cameraInfo.getDeviceP2P().equals("ppcs") ? 9 : 3);
            cameraInfo.setUserID(Long.valueOf(data.getJsonResult().optString("userID", "")));
            cameraInfo.setUserAccount(data.getJsonResult().optString("userAccount", ""));
            cameraInfo.setRegion(data.getJsonResult().optString("region", ""));
            cameraInfo.setTp(data.getJsonResult().optString("tp", ""));
            cameraInfo.setAlarmImgOSSState(data.getJsonResult().optInt("state", 0));
            cameraInfo.setFrequentAlarm(data.getJsonResult().optInt("alarmMsgState", 0) == 1);
            cameraInfo.setDeviceName(data.getJsonResult().optString("deviceName", ""));

            JsonUtil.getCameraCapability(cameraInfo, data.getJsonResult());

            // Alert messages are parsed with the device uuid from the same response, defaulting to
            // "" when absent.
            ArrayList<DeviceAlarmMessage> alarmMessageList = JsonUtil.getAlarmMessageInfos(data.getJsonResult().optBaseJSONArray("alertMsg"), data.getJsonResult().optString("uuid", ""));
            data.getJsonResult().optInt("deviceStatus", 0);
            callback.onSuccess(alarmMessageList, cameraInfo);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * Collects the strings in result.msgHas. A failure inside the loop is only printed, and in
     * that case neither onSuccess nor onFailed is called.
     */
    private static void _lambda$getAlertMsgHas$256(final IBaseModelCallback callback, ResponseData data, int siteId) {
        Logger.i("tag", "--->getAlertMsgHas:" + data.getResult());
        if (data.getResultCode() == 1001) {
            BaseJSONObject result = data.getJsonResult().optBaseJSONObject("result");
            JSONArray msgHas = result.getJSONArray("msgHas");
            List<String> list = new ArrayList<>();
            try {
                for (int i = 0; i < msgHas.length(); i++) {
                    list.add(msgHas.getString(i));
                }
                callback.onSuccess(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            callback.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void _lambda$getAlertMsgNew$276(IBaseModelCallback callback, ResponseData data, int siteId) {
        if (data.getResultCode() == 1001) {
            // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
            // build DevicesWithNewestMsg items instead of plain maps.
            callback.onSuccess(GsonUtil.fromJson(data.getJsonResult().optBaseJSONArray("device").toString(), new TypeToken<ArrayList<DevicesWithNewestMsg>>() {
            }));
        } else {
            callback.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * The cloud backup handlers pass the raw response text through unparsed. The caller reads the
     * fields.
     */
    private static void _lambda$getAlertMsgCloudBkVideo$283(IBaseModelCallback callback, ResponseData data, int siteId) {
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void _lambda$getAlertMsgCloudBkTimeLine$282(IBaseModelCallback callback, ResponseData data, int siteId) {
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void _lambda$getAlertMsgCloudBkCalendar$281(IBaseModelCallback callback, ResponseData data, int siteId) {
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void _lambda$getAlertRed$275(IStringResultCallback callback, ResponseData data, int siteId) {
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * Same mapping as the getAlertMsg handler, except deviceName is not read and awsCloudCompat is
     * overwritten further down.
     */
    private static void _lambda$getAlertMsgWithVideo$273(long deviceId, IDeviceAlarmMessagesCallback callback, ResponseData data, int siteId) {

        Logger.i("tag", "--->getAlertMsg:" + data.getResult());
        if (data.getResultCode() == 1001) {
            CameraInfo cameraInfo = new CameraInfo();
            cameraInfo.setRegion(data.getJsonResult().optString("region", ""));
            cameraInfo.setTimeZone(data.getJsonResult().optString("timeZone"));
            cameraInfo.setIotType(data.getJsonResult().optInt("iotType", -1));   //摄像机在iot平台上的品类
            cameraInfo.setCloudType(data.getJsonResult().optInt("cloudType", -1));
            cameraInfo.setAwsThingName(data.getJsonResult().optString("awsThingName", ""));
            cameraInfo.setAwsCloudCompat(data.getJsonResult().optInt("awsCloudCompat", -1));
            cameraInfo.setBindingTy(data.getJsonResult().optString("cloudStatus", "N"));
            cameraInfo.setHostKey(data.getJsonResult().optString("hostKey", "admin"));
            cameraInfo.setNvrPort(data.getJsonResult().optInt("nvrPort", -1));
            cameraInfo.setDeviceUUID(data.getJsonResult().optString("uuid", ""));
            cameraInfo.setNvrUUID(data.getJsonResult().optString("nvrUUID", ""));
            cameraInfo.setNvrKey(data.getJsonResult().optString("nvrKey", ""));
            cameraInfo.setAsFriend(data.getJsonResult().optBoolean("asFriend", false));
            cameraInfo.setSnNum(data.getJsonResult().optString("snNum", ""));
            cameraInfo.setDeviceIcon(data.getJsonResult().optString("deviceTypeName", ""));
            cameraInfo.setDevTypeID(data.getJsonResult().optInt("devTypeID", 2));
            cameraInfo.setUpdatePersion(data.getJsonResult().optString("updatePersion", "N"));
            cameraInfo.setRelayLicenseID(data.getJsonResult().optString("relayLicenseID", ""));
            cameraInfo.setProtocolVersion(data.getJsonResult().optInt("protocolVersion", 1));
            cameraInfo.setCloudStatus(data.getJsonResult().optInt("cloudstatus", 0));
            cameraInfo.setHostKey1(data.getJsonResult().optString("hostKey1", ""));
            cameraInfo.setDeviceID(String.valueOf(deviceId));
            cameraInfo.setDeviceVersionID(data.getJsonResult().optString("deviceVersionID", ""));
            cameraInfo.setInitstring(data.getJsonResult().optString("p2pInit", ""));
            cameraInfo.setDeviceP2P(data.getJsonResult().optString("deviceP2P", ""));
            cameraInfo.setFactory(cameraInfo.getDeviceP2P().equals("ppcs") ? 9 : 3);
            cameraInfo.setUserID(Long.valueOf(data.getJsonResult().optString("userID", "")));
            cameraInfo.setUserAccount(data.getJsonResult().optString("userAccount", ""));
            cameraInfo.setRegion(data.getJsonResult().optString("region", ""));
            cameraInfo.setTp(data.getJsonResult().optString("tp", ""));
            cameraInfo.setAlarmImgOSSState(data.getJsonResult().optInt("state", 0));
            cameraInfo.setFrequentAlarm(data.getJsonResult().optInt("alarmMsgState", 0) == 1);
            // This call replaces the awsCloudCompat value set above, so when the key is absent the
            // stored value is 0 here and not -1.
            cameraInfo.setAwsCloudCompat(data.getJsonResult().optInt("awsCloudCompat", 0));
            JsonUtil.getCameraCapability(cameraInfo, data.getJsonResult());

            ArrayList<DeviceAlarmMessage> alarmMessageList = JsonUtil.getAlarmMessageInfos(data.getJsonResult().optBaseJSONArray("alertMsg"), data.getJsonResult().optString("uuid", ""));
            data.getJsonResult().optInt("deviceStatus", 0);
            callback.onSuccess(alarmMessageList, cameraInfo);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * Emits exactly one RequestResult per response. The result code is copied on both paths, so a
     * downstream zip always sees the server code.
     */
    private void _lambda$getAliIotCameraObservable$238(RequestResult result, ObservableEmitter emitter, ResponseData data, int siteId) {
        Logger.i(TAG, "--->getCamerasIots-Ali: " + data.getResult());
        result.setResultCode(data.getResultCode());
        if (data.getResultCode() == 1001) {
            result.setSuccess(true);
            result.setResult(data.getResult());
        } else {
            result.setSuccess(false);
            result.setErrorMsg(data.getErrorMessage());
        }
        emitter.onNext(result);
    }

    /**
     * Runs once per subscription with its own RequestResult. With a non-empty list, emission waits
     * for the HTTP response. With an empty list it emits immediately.
     */
    private void _lambda$getAliIotCameraObservable$239(List iotsInfos, Object tag, ObservableEmitter emitter) throws Exception {
        RequestResult result = new RequestResult();
        if (iotsInfos.size() > 0) {
            RequestParams params = new RequestParams();
            Map snIdentifierMap = new HashMap<>();
            // Both puts use the same key, so toGetParasString() replaces getDpSetParas() for every
            // sn. If the list repeats an sn, the last entry with that sn wins.
            for (CameraIotsInfo info : (List<CameraIotsInfo>) iotsInfos) {
                snIdentifierMap.put(info.getSn(), info.getDpSetParas());
                snIdentifierMap.put(info.getSn(), info.toGetParasString());
            }
            String snIdentifier = GsonUtil.toJson(snIdentifierMap);
            Logger.i(TAG, "--->getCamerasIots-Ali: " + snIdentifier);
            ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer
                    + "/fenrofen/app/iot/model/get/batch?snIdentifier=" + snIdentifier)
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),
                            getUserInfo().getUserToken()))).params(params.getParams()).tag(tag))
                    .execute(new StringCallback((data, siteId) -> _lambda$getAliIotCameraObservable$238(result,
                            emitter, data, siteId)));
        } else {
            // nothing to query: report success with an empty result
            result.setSuccess(true);
            // Code 1001 is set by hand so this path looks like a server success to the combining
            // step.
            result.setResultCode(1001);
            emitter.onNext(result);
        }
    }


    private void _lambda$getAllDeviceAlarmListWithNewestMsg$330(IBaseModelCallback callback, ResponseData data, int siteId) {
        Logger.i(TAG, "--->getAllDeviceAlarmListWithNewestMsg: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            ArrayList<DevicesWithNewestMsg> devicesWithNewestMsgs = GsonUtil.fromJson(data.getJsonResult().optBaseJSONArray("device").toString(),
                    new TypeToken<ArrayList<DevicesWithNewestMsg>>() {
                    });
            callback.onSuccess(devicesWithNewestMsgs);
        } else {
            callback.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void _lambda$getAppConfig$355(IBaseModelCallback callback, ResponseData data, int siteId) {
        Logger.i(TAG, "--->getAppConfig: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            BaseJSONObject jsonResult = data.getJsonResult();
            // A success response with no JSON body reports onSuccess(null), not a failure. The
            // "result" field is read as text and then deserialized.
            callback.onSuccess(jsonResult != null
                    ? (AppConfigInfo) GsonUtil.fromJson(jsonResult.optString("result"), AppConfigInfo.class) : null);
        } else {
            callback.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }


    /**
     * The "result" object is read before the code is checked. checkResult is delivered only for
     * code 1001 and defaults to "" when missing.
     */
    private static void _lambda$getAuditCheck$287(Object tag, CheckVerification checkVerification, ResponseData data, int siteId) {
        Logger.i(tag.getClass().getSimpleName(), "--->getAuditCheck:" + data.getResult());
        if (data.getResult() != null) {
            BaseJSONObject jsonObject = data.getJsonResult().optBaseJSONObject("result");
            String checkResult = jsonObject.optString("checkResult", "");
            if (data.getResultCode() == 1001) {
                checkVerification.onSuccess(checkResult);
            } else {
                checkVerification.onError(data.getResultCode(), data.getErrorMessage());
            }
        } else {
            checkVerification.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void _lambda$getAvatarOssImageToken$87(IStringResultCallback callback, ResponseData data, int siteId) {
        Logger.i("tag", "--->getAvatarOssImageToken:" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }


    private void _lambda$getBatteryWifi$297(IBaseModelCallback callback, ResponseData data, int siteId) {
        Logger.i(TAG, "--->getBatteryWifi: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            TopicCanBean topicCanBean = GsonUtil.fromJson(data.getJsonResult().optBaseJSONObject("result").toString(), new TypeToken<TopicCanBean>() {
            });
            callback.onSuccess(topicCanBean);
        } else {
            callback.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * The first list holds the bound devices and the second the unbound ones. The callback relies
     * on this order.
     */
    private static void _lambda$getBindDeviceList$71(IGetBindDeviceList callback, ResponseData data, int siteId) {
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getNvrCameraInfos(data.getJsonResult().optBaseJSONArray("bindingDevList")),
                    JsonUtil.getNvrCameraInfos(data.getJsonResult().optBaseJSONArray("unbindingDevList")));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * Combines the three platform results. Overall success is true if any one platform succeeded.
     * Error texts are joined with commas in the order ali, huawei, google, and a null text prints
     * as "null", so "e1", null, "e3" becomes "e1,null,e3".
     */
    private static RequestResult _lambda$getCamerasIots$236(RequestResult aliResult, RequestResult huaweiResult, RequestResult googleResult) throws Exception {
        RequestResult resultResult = new RequestResult();
        resultResult.setSuccess(aliResult.isSuccess() || huaweiResult.isSuccess() || googleResult.isSuccess());
        resultResult.setErrorMsg(aliResult.getErrorMsg() + "," + huaweiResult.getErrorMsg() + "," + googleResult.getErrorMsg());
        String aliResultStr = aliResult.getResult();
        String huaweiResultStr = huaweiResult.getResult();
        String googleResultStr = googleResult.getResult();

        // The maps are merged with putAll in the order ali, huawei, google. If two platforms
        // report the same key, the later platform's value replaces the earlier one.
        Map mapResult = new HashMap<>();
        if (!aliResultStr.equals("")) {
            Map map = GsonUtil.fromJson(aliResultStr, Map.class);
            mapResult.putAll(map);
        }
        if (!huaweiResultStr.equals("")) {
            BaseJSONObject huaweiJSON = null;
            try {
                huaweiJSON = new BaseJSONObject(huaweiResultStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The huawei payload carries its map inside a "result" field and is unwrapped here.
            // The ali and google payloads are parsed as flat maps.
            Map map = GsonUtil.fromJson(huaweiJSON.getString("result"), Map.class);
            mapResult.putAll(map);
        }
        if (!googleResultStr.equals("")) {
            Map map = GsonUtil.fromJson(googleResultStr, Map.class);
            mapResult.putAll(map);
        }
        BaseJSONObject resultJSON = new BaseJSONObject();
        // The merged map is stored as a JSON string under "result", not as a nested object, so a
        // consumer parses the outer object and then the string inside it.
        resultJSON.put("result", GsonUtil.toJson(mapResult));
        resultResult.setResult(resultJSON.toString());
        return resultResult;
    }

    /**
     * Every failure goes to onError with code -1 and the comma-joined messages of all three
     * platforms, whatever the individual server codes were.
     */
    private static void _lambda$getCamerasIots$237(IStringResultCallback multiPlatformCallback, RequestResult result) throws Exception {
        if (result.isSuccess()) {
            multiPlatformCallback.onSuccess(result.getResult());
        } else {
            multiPlatformCallback.onError(-1, result.getErrorMsg());
        }
    }

    private static void _lambda$getChimeAddedSubDevices$221(Object tag, IBaseModelCallback callback, ResponseData data, int siteId) {
        Logger.i(tag.getClass().getSimpleName(), "--->getChimeAddedSubDevices:" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getCameraInfos(data.getJsonResult().optBaseJSONArray("result")));
        } else {
            callback.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void _lambda$getChimeAdditableSubDevices$220(Object tag, IStringResultCallback callback, ResponseData data, int siteId) {
        Logger.i(tag.getClass().getSimpleName(), "--->getChimeAdditableSubDevices:" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void _lambda$getChimeRings$224(Object tag, IStringResultCallback callback, ResponseData data, int siteId) {
        Logger.i(tag.getClass().getSimpleName(), "--->getChimeRings:" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void _lambda$getChimeStatus$225(Object tag, IStringResultCallback callback, ResponseData data, int siteId) {
        Logger.i(tag.getClass().getSimpleName(), "--->API_CHIME_STATUS:" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void _lambda$getChimeToken$229(IGetTokenCallback callback, ResponseData data, int siteId) {
        Logger.i(TAG, "--->getToken2: " + data.getResult());
        if (data.getResultCode() == 1001) {
            // The token defaults to "" and smart_switch to 0 when absent. The expiry is taken from
            // the same JSON object.
            callback.onSuccess(data.getJsonResult().optString("token", ""),
                    JsonUtil.getTimeExpire(data.getJsonResult()), data.getJsonResult().optInt("smart_switch", 0));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void _lambda$getCloudAlarmMessageTimeForDate$70(ICloudAlarmMessageTimeCallback callback, ResponseData data, int siteId) {
        Logger.i("tag", "--->getCloudAlarmMessageTimeForDate: " + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getAlarmEventList(data.getJsonResult()));
        } else {
            // 服务器错误
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * Turns the "days" field into a "year/month" label and the list of days that have short
     * videos. A month of 3 is padded to "03", and the fixed locale keeps the digit format
     * independent of the device locale.
     */
    private static void _lambda$getCloudHaveShortVideoDaysInMonth$356(ICloudHaveVideoDaysCallback callback, int year, int month, ResponseData data, int siteId) {
        Logger.i("tag", "--->getCloudHaveShortVideoDaysInMonth: " + data.getResult());
        if (data.getResultCode() == 1001) {
            BaseJSONObject baseJSONObject = data.getJsonResult().optBaseJSONObject("days");
            String v = baseJSONObject.optString("v");
            // The decoded text is read one character per flag, so every character must be a digit
            // and only "1" marks a day.
            String dates = CloudPlaybackUtil.getFromBASE64(v);
            ArrayList<Integer> dayList = new ArrayList<>();
            // bit position -> day index, each byte read from its highest bit
            int[] days = {7, 6, 5, 4, 3, 2, 1, 0, 15, 14, 13, 12, 11, 10, 9, 8, 23, 22, 21, 20, 19, 18, 17, 16, 31, 30, 29, 28, 27, 26, 25, 24};
            // A null or empty decoded string yields an empty day list, but onSuccess is still
            // called.
            if (dates != null && dates.length() > 0) {
                for (int i = 0; i < dates.length(); i++) {
                    int isFlag = Integer.parseInt(dates.substring(i, i + 1));
                    // For example, a "1" at position 0 adds 7 and a "1" at position 8 adds 15.
                    // Positions 32 and above are ignored because the table has 32 entries.
                    if (isFlag == 1 && i < 32) {
                        dayList.add(days[i]);
                    }
                }
            }
            callback.onSuccess(String.format(Locale.CHINA, "%d/%02d", year, month), dayList);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }


    /**
     * Handles the AWS month query. A result code of 1001 means success. The "v" field of
     * "vedioDays" is Base64-decoded into a string of '0'/'1' characters, one per day position.
     */
    private void handleCloudHaveVideoDaysInMonthAWS(int compatible, String sn, int year, int month, String domain, Object tag, final ICloudHaveVideoDaysCallback callback, final ArrayList typeDays, ResponseData responseData, int pid) {
        Logger.i("tag", "--->getCloudHaveVideoDaysInMonthAWS: " + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            String monthV = responseData.getJsonResult().optString("month", "");
            String v = CloudPlaybackUtil.getFromBASE64(responseData.getJsonResult().optBaseJSONObject("vedioDays").optString("v"));
            ArrayList<Integer> days = new ArrayList<Integer>();

            // Lookup from bit position in the decoded string to the day value that gets reported.
            // Within each group of 8 positions the order is reversed, so position 0 yields 7,
            // position 7 yields 0, and position 8 yields 15. The table has 32 entries, so only the
            // first 32 positions can map to a day.
            int[] day = {7, 6, 5, 4, 3, 2, 1, 0, 15, 14, 13, 12, 11, 10, 9, 8, 23, 22, 21, 20, 19, 18, 17, 16, 31, 30, 29, 28, 27, 26, 25, 24};
            if (v != null && v.length() > 0) {
                int temp = 0;
                while (temp < v.length()) {
                    // Each character is parsed on its own, so any non-digit character throws
                    // NumberFormatException. Digits other than 1 are parsed but never added.
                    int num = Integer.parseInt(v.substring(temp, temp + 1));
                    // Only a '1' marks a day. Positions from 32 on are skipped, which keeps the
                    // index inside the 32-entry table.
                    if (num == 1 && temp < 32) {
                        days.add(day[temp]);
                    }

                    temp = temp + 1;
                }
            }

            // With compatible 3, the days decoded here go on to the Yandex request as its extra
            // days, and the callback fires only from that request's handler. The typeDays passed
            // into this method are not added on this path.
            if(compatible == 3){
                getCloudHaveVideoDaysInMonthYandex(3, days,  sn, year, month, domain,  tag, callback);
            }else{
                if (typeDays != null) {
                    // Extra days are appended after the decoded ones without sorting or removing
                    // duplicates.
                    days.addAll(typeDays);
                }
                callback.onSuccess(monthV, days);
            }
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Handles the Yandex month query with the same decoding as the AWS handler. It never chains to
     * another request, so it always ends in onSuccess or onError.
     */
    private static void handleCloudHaveVideoDaysInMonthYandex(final ArrayList typeDays, final ICloudHaveVideoDaysCallback callback, ResponseData responseData, int pid) {
        Logger.i("tag", "--->getCloudHaveVideoDaysInMonthYandex: " + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            String monthV = responseData.getJsonResult().optString("month", "");
            String v = CloudPlaybackUtil.getFromBASE64(responseData.getJsonResult().optBaseJSONObject("vedioDays").optString("v"));
            ArrayList<Integer> days = new ArrayList<Integer>();

            // Same bit-position-to-day table as the AWS handler. Position 0 yields 7, position 8
            // yields 15, and position 31 yields 24.
            int[] day = {7, 6, 5, 4, 3, 2, 1, 0, 15, 14, 13, 12, 11, 10, 9, 8, 23, 22, 21, 20, 19, 18, 17, 16, 31, 30, 29, 28, 27, 26, 25, 24};
            if (v != null && v.length() > 0) {
                int temp = 0;
                while (temp < v.length()) {
                    int num = Integer.parseInt(v.substring(temp, temp + 1));
                    if (num == 1 && temp < 32) {
                        days.add(day[temp]);
                    }

                    temp = temp + 1;
                }
            }

            if (typeDays != null) {
                days.addAll(typeDays);
            }

            callback.onSuccess(monthV, days);

        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleCloudServiceInfo(final ICloudServiceCallback callback, ResponseData responseData, int pid) {
        if (responseData.getResultCode() == 1001) {

            callback.onSuccess(JsonUtil.getCloudServiceInfo(responseData.getJsonResult()));

        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleCloudShortVideo(final ICloudGetShortVideoCallback callback, final int year, final int month, final int day, final VideoTimeRecord v_record, ResponseData responseData, int pid) {
        Logger.i("tag", "--->getCloudShortVideo: " + responseData.getResult());
        if (responseData.getResultCode() == 1001) {

            BaseJSONObject result = responseData.getJsonResult().optBaseJSONObject("result");
            BaseJSONArray vedioInfo = result.optBaseJSONArray("vedioInfo");

            ArrayList<VideoInfo> cloudVideoInfos = new ArrayList<VideoInfo>();
            for (int i = 0; i < vedioInfo.length(); i++) {
                JSONObject obj = vedioInfo.optJSONObject(i);
                String url = obj.optString("url");
                int duration = obj.optInt("duration");
                VideoInfo info = new VideoInfo(url, duration);
                cloudVideoInfos.add(info);
            }
            // A fixed locale keeps the numbers as plain ASCII digits whatever the device locale
            // is. For example, hour 9, minute 5 and second 3 become "09/05/03".
            Locale locale = Locale.CHINA;
            String startRecordTime = String.format(
                    locale, "%04d/%02d/%02d/%02d/%02d/%02d", year,
                    month, day, v_record.StartHour, v_record.StartMinute, v_record.StartSecond);
            String endRecordTime = String.format(
                    locale, "%04d/%02d/%02d/%02d/%02d/%02d", year,
                    month, day, v_record.EndHour, v_record.EndMinute, v_record.EndSecond);
            callback.onSuccess(cloudVideoInfos, startRecordTime, endRecordTime);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * The day is passed to the task as "yyyy/MM/dd"-style text with zero padding. The wrapper
     * callback only forwards both results unchanged.
     */
    private void handleCloudShortVideoTimeRecordInDay(final int year, final int month, final int day, final ICloudShortVideoTimeRecordCallback callback, ResponseData responseData, int pid) {
        Logger.i("tag", "--->getCloudShortVideoTimeRecordInDay: " + responseData.getResult());
        if (responseData.getResultCode() == 1001) {	// 请求数据成功

            // A single-thread pool with an unbounded queue runs the parsing task off the calling
            // thread. A new pool is built on every call.
            LinkedBlockingQueue<Runnable> mTaskQueue = new LinkedBlockingQueue<Runnable>();
            ThreadPoolExecutor mThreadPool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, mTaskQueue);
            new GetShortVideoCloudDataTask(String.format(Locale.CHINA, "%04d/%02d/%02d", year, month, day), responseData.getJsonResult(), new ICloudShortVideoTimeRecordCallback() {
                @Override
                public void onError(int error, String errorMes) {
                    callback.onError(error, errorMes);
                }

                @Override
                public void onSuccess(long serverTime, String timeZone, ArrayList<VideoTimeRecord> list, ArrayList<VideoTimeRecord> longVideoRecordList) {
                    callback.onSuccess(serverTime, timeZone, list, longVideoRecordList);
                }
            }).executeOnExecutor(mThreadPool);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleCloudSourceOssToken(IStringResultCallback callback, ResponseData responseData, int pid) {
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
            System.out.println("onError:" + responseData.getResultCode());
        }
    }

    private static void handleCloudStorageInfo(ICloudServiceCallback callback, ResponseData responseData, int pid) {
        if (responseData.getResultCode() == 1001) {

            callback.onSuccess(JsonUtil.getCloudServiceInfo(responseData.getJsonResult()));
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void handleCloudVideoAWS(final ICloudGetVideoCallback callback, int compatible, String sn, int year, int month, int day, int hour, String domain, Object tag, ResponseData responseData, int pid) {
        Logger.i("tag", "--->getCloudVideoAWS: " + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            String vedioInfo = responseData.getJsonResult().optString("vedioInfo");
            String startTime = responseData.getJsonResult().getString("startTime");
            String endTime = responseData.getJsonResult().optString("endTime");
            // An empty vedioInfo with compatible 3 falls back to the Yandex request. Any other
            // compatible value reports the empty string as a success.
            if (vedioInfo == null || TextUtils.isEmpty(vedioInfo)) {
                if (compatible == 3) {
                    getCloudVideoYandex(3, sn, year, month, day, hour, domain, tag, callback);
                } else {
                    callback.onSuccess(vedioInfo, startTime, endTime);
                }
            } else {
                callback.onSuccess(vedioInfo, startTime, endTime);
            }
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }


    /**
     * Parses the AWS day records on a one-thread pool. With compatible 3 the parsed list is handed
     * on to the Yandex query as its extra records. Otherwise daysRecord is appended and the
     * callback is invoked.
     */
    private void handleCloudVideoTimeRecordInDayAWS(final int compatible, final String sn, final int year, final int month, final int day, final String domain, final Object tag, final ICloudVideoTimeRecordCallback callback, final ArrayList daysRecord, ResponseData responseData, int pid) {
        Logger.i("tag", "--->getCloudVideoTimeRecordInDayAWS: " + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            LinkedBlockingQueue<Runnable> mTaskQueue = new LinkedBlockingQueue<Runnable>();
            ThreadPoolExecutor mThreadPool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, mTaskQueue);
            new GetVideoCloudDataTask(responseData.getJsonResult(), new ICloudVideoTimeRecordCallback() {
                @Override
                public void onError(int error, String errorMes) {
                    callback.onError(error, errorMes);
                }

                @Override
                public void onSuccess(String serverTime, ArrayList<VideoTimeRecord> list) {
                    // On this path daysRecord is not appended; only the AWS list travels on to the
                    // Yandex request.
                    if (compatible == 3) {
                        getCloudVideoTimeRecordInDayYandex(3, list, sn, year, month, day, domain, tag, callback);
                    } else {
                        if (daysRecord != null) {
                            // Records passed in by the caller follow the server's records in the
                            // list and are not sorted.
                            list.addAll(daysRecord);
                        }
                        callback.onSuccess(serverTime, list);
                    }
                }
            }).executeOnExecutor(mThreadPool);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Final step of the AWS-then-Yandex chain. Records from the earlier request, if any, are
     * appended after the Yandex records.
     */
    private void handleCloudVideoTimeRecordInDayYandex(final ArrayList daysRecord, final ICloudVideoTimeRecordCallback callback, ResponseData responseData, int pid) {
        Logger.i("tag", "--->getCloudVideoTimeRecordInDayYandex: " + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            LinkedBlockingQueue<Runnable> mTaskQueue = new LinkedBlockingQueue<Runnable>();
            ThreadPoolExecutor mThreadPool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, mTaskQueue);
            new GetVideoCloudDataTask(responseData.getJsonResult(), new ICloudVideoTimeRecordCallback() {
                @Override
                public void onError(int error, String errorMes) {
                    callback.onError(error, errorMes);
                }

                @Override
                public void onSuccess(String serverTime, ArrayList<VideoTimeRecord> list) {
                    if (daysRecord != null) {
                        list.addAll(daysRecord);
                    }
                    callback.onSuccess(serverTime, list);
                }
            }).executeOnExecutor(mThreadPool);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * No further fallback here: an empty vedioInfo is reported as a success as it stands.
     */
    private static void handleCloudVideoYandex(final ICloudGetVideoCallback callback, ResponseData responseData, int pid) {
        Logger.i("tag", "--->getCloudVideoYandex: " + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            String vedioInfo = responseData.getJsonResult().optString("vedioInfo");
            String startTime = responseData.getJsonResult().getString("startTime");
            String endTime = responseData.getJsonResult().optString("endTime");
            callback.onSuccess(vedioInfo, startTime, endTime);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleConfigurations(IStringResultCallback callback, ResponseData responseData, int pid) {
        Logger.i("tag", "--->getConfigurations: " + responseData.getResult());
        if (responseData.getResultCode() == 1001) {

            callback.onSuccess(responseData.getResult());

        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleCurrentAnnouncement(IBaseModelCallback callback, ResponseData responseData, int pid) {
        if (responseData.getResultCode() == 1001) {
            Announcement announcement = (Announcement) GsonUtil.fromJson(responseData.getJsonResult().optBaseJSONObject("result").toString(), Announcement.class);
            callback.onSuccess(announcement);
        } else {
            callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void handleCustomerAdvert(IStringResultCallback callback, ResponseData responseData, int pid) {
        Logger.i(TAG, "--->getCustomerAdvert: " + responseData.getResultCode() + "---" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            // With code 1001 but no "result" key, neither onSuccess nor onError is invoked.
            if (responseData.getJsonResult().has("result")) {
                String result = responseData.getJsonResult().optBaseJSONObject("result").toString();
                callback.onSuccess(result);
            }
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void handleCustomerAdvertNoInterest(IStringResultCallback callback, ResponseData responseData, int pid) {
        Logger.i(TAG, "--->getCustomerAdvertNoInterest: " + responseData.getResultCode() + "---" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void handleCustomerAdvertTransfer(IStringResultCallback callback, ResponseData responseData, int pid) {
        Logger.i(TAG, "--->getCustomerAdvertTransfer: " + responseData.getResultCode() + "---" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            // Same rule as the advert handler: a success code without "result" invokes no
            // callback.
            if (responseData.getJsonResult().has("result")) {
                String result = responseData.getJsonResult().optBaseJSONObject("result").toString();
                callback.onSuccess(result);
            }
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void handleCustomerMsgList(IBaseModelCallback callback, ResponseData responseData, int pid) {
        Logger.i(TAG, "--->getCustomerMsgList: " + responseData.getResultCode() + "--" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            // The anonymous TypeToken subclass keeps the List<CustomerMessage> element type, so
            // Gson builds CustomerMessage objects rather than maps.
            List<CustomerMessage> customerMessage = (List<CustomerMessage>) GsonUtil.fromJson(responseData.getJsonResult().optBaseJSONArray("result").toString(), new TypeToken<List<CustomerMessage>>() {
            });
            callback.onSuccess(customerMessage);
        } else {
            callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }


    private static void handleCustomerServiceInfo(IBaseModelCallback callback, ResponseData responseData, int pid) {
        Logger.i("tag", "--->getCustomerServiceInfo: " + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            CustomerInfo info = (CustomerInfo) GsonUtil.fromJson(responseData.getJsonResult().optBaseJSONObject("result").toString(), CustomerInfo.class);
            callback.onSuccess(info);
        } else {
            callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }


    private static void handleDeviceAlarmMessageTimeForDate(IDeviceAlarmMessageTimeCallback callback, ResponseData responseData, int pid) {
        Logger.i("tag", "--->getAlarmEvent:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getAlarmEventList(responseData.getJsonResult()));
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void handleDeviceAllDayMsgList(IBaseModelCallback callback, ResponseData responseData, int pid) {
        Logger.i(TAG, "--->getDeviceAllDayMsgList: " + responseData.getResultCode() + "--" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            try {
                // The raw result is parsed again with fastjson. Any exception in parsing or
                // conversion is reported through onFailed with code 0.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(responseData.getResult());
                List<DeviceJingleMsg> list = null;
                com.alibaba.fastjson.JSONObject result;
                if (jsonObject != null && (result = jsonObject.getJSONObject("result")) != null) {
                    list = JSON.parseArray(result.getString("historyMessages"), DeviceJingleMsg.class);
                }
                if (list == null) {
                    // A missing "result" or "historyMessages" yields an immutable empty list, so
                    // callers cannot add to it.
                    list = Collections.emptyList();
                } else {
                    if (!list.isEmpty()) {
                        //消息时间转换
                        // 20180830141745 -> 2018-08-30 14:17:45
                        DateFormat format0 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        for (DeviceJingleMsg msg : list) {
                            try {
                                // If a message's time fails to parse, the exception is logged and
                                // that message keeps its original string.
                                msg.devLocalTime = format.format(format0.parse(msg.devLocalTime));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
                callback.onSuccess(list);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailed(0, e.getMessage());
            }

        } else {
            callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }


    private static void handleDeviceFirmwareVersion(IStringResultCallback callback, ResponseData responseData, int pid) {
        Logger.i("tag", "--->getDeviceFirmwareVersion:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void handleDeviceList(final IDevListCallback callback, Object tag, ResponseData responseData, int pid) {
        Logger.i("/ppstrongs/getDevice.action", "--->getDeviceList:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            FenrofenDevice fenrofenDevice = JsonUtil.getFenrofenDevice(responseData.getJsonResult());
            // The device list is stored on the shared user instance before any callback fires,
            // including the later IoT data-point request.
            FenrofenUser.getInstance().setFenrofenDevice(fenrofenDevice);

            final List<CameraInfo> list = fenrofenDevice.getAllList();
            List<CameraIotsInfo> iotDevices = new ArrayList<>();//需要批量获取数据点的iot设备

            // "118" is the only data point requested. This one list instance is shared by every
            // CameraIotsInfo built below.
            List<String> dps = new ArrayList<>();
            dps.add("118");
            for (CameraInfo cameraInfo : list) {
                // Only IoT devices that are not low-power, not shared as a friend and not chimes
                // take part in the batch data-point request.
                if (cameraInfo.isIot()
                        && !cameraInfo.isLowPowerDevice()
                        && !cameraInfo.isAsFriend()
                        && !cameraInfo.isChime()) {//需要批量获取产品的属性
                    CameraIotsInfo info = new CameraIotsInfo();
                    info.setIotType(cameraInfo.getIotType());
                    info.setThingName(cameraInfo.getAwsThingName());
                    info.setSn(cameraInfo.getSnNum());
                    info.setDpGetParas(dps);
                    iotDevices.add(info);
                }
                // A device whose relay license ID equals a chime's serial number is attached to
                // the first such chime only.
                if (!TextUtils.isEmpty(cameraInfo.getRelayLicenseID())) {
                    for (CameraInfo chime : fenrofenDevice.getChimes()) {
                        if (chime.getSnNum().equals(cameraInfo.getRelayLicenseID())) {
                            chime.addChimeSub(cameraInfo);
                            break;
                        }
                    }
                }
            }

            // With no qualifying IoT devices, the device list is returned at once without a second
            // request.
            if (iotDevices.size() == 0) {
                callback.onSuccess(fenrofenDevice);
            } else {
                getCamerasIots(iotDevices, tag, new IStringResultCallback() {
                    @Override
                    public void onError(int error, String errorMessage) {
                        // A failed data-point request still reports the device list as a success,
                        // with no sleep mode set.
                        callback.onSuccess(fenrofenDevice);
                    }

                    @Override
                    public void onSuccess(String result) {
                        BaseJSONObject json = null;
                        try {
                            json = new BaseJSONObject(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // If the response is not valid JSON, json stays null and the device list
                        // is returned without data-point values.
                        String dpListString = json == null ? null : json.getString("result");
                        if (dpListString == null || dpListString.isEmpty()) {
                            callback.onSuccess(fenrofenDevice);
                        } else {
                            // Gson turns untyped JSON numbers into Double by default, which is why
                            // the Double branch below exists.
                            Map<String, Map<String, Object>> dpListMap = GsonUtil.fromJson(dpListString, Map.class);
                            Set<String> keys = dpListMap.keySet();
                            for (String key : keys) {
                                for (CameraInfo cameraInfo : list) {
                                    // Every camera whose serial number matches the key is updated,
                                    // not only the first match.
                                    if (key.equals(cameraInfo.getSnNum())) {
                                        Map<String, Object> subMap = dpListMap.get(key);
                                        Object subObject = subMap.get("118");

                                        // A missing "118" entry, or a value of any other type,
                                        // sets sleep mode from 0. A non-numeric string throws
                                        // NumberFormatException inside this callback.
                                        int value = 0;
                                        if (subObject instanceof Double) {
                                            value = ((Double) subObject).intValue();
                                        } else if (subObject instanceof String) {
                                            value = Integer.valueOf((String) subObject);
                                        } else if (subObject instanceof Integer) {
                                            value = (int) subObject;
                                        }
                                        cameraInfo.setSleepModeByCode(value);
                                    }
                                }
                            }
                            callback.onSuccess(fenrofenDevice);
                        }
                    }
                });
            }

        } else {
            Logger.i("tag", "--->getDeviceList failed ,code:" + responseData.getResultCode() + " ;message:" + responseData.getErrorMessage());
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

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

  private static void _lambda$getProductList2$289(Object sender, IProduct2Callback callback, ResponseData data, int errorCode) {
    // sender only supplies the log tag, but it must not be null, because getClass() is called on
    // it before any branch.
    Logger.i(sender.getClass().getSimpleName(), "--->getProductList:" + data.getResult());
    // The product list is parsed before the result code is checked, so parsing also runs on error
    // responses. The parsed value is only handed out on 1001.
    ProductKinds productKinds = GsonUtil.fromJson(data.getResult(), ProductKinds.class);
    if (data.getResultCode() == 1001)
      callback.onSuccess(productKinds);
    else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$getPromotion$331(IStringResultCallback callback, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->getPromotion: " + data.getResultCode() + "--" + data.getResult());
    if (data.getResultCode() == 1001) {
      // Only the result field is passed on as a string, not the full response body.
      callback.onSuccess(data.getJsonResult().optString("result"));
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private static void _lambda$getS3DeviceToken$250(IStringResultCallback callback, ResponseData data, int errorCode) {
    Logger.i("tag", "--->getS3DeviceToken: " + data.getResult());
    if (data.getResultCode() == 1001) {
      callback.onSuccess(data.getResult());
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private static void _lambda$getS3Token$249(IStringResultCallback callback, ResponseData data, int errorCode) {
    Logger.i("tag", "--->getS3Token: " + data.getResult());
    if (data.getResultCode() == 1001) {
      callback.onSuccess(data.getResult());
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private static void _lambda$getSDCardInfo$163(IStringResultCallback callback, ResponseData data, int errorCode) {
    Logger.i("tag", "--->getSDCardInfo--IOT: " + data.getResult());
    if (data.getResultCode() == 1001) {
      callback.onSuccess(data.getResult());
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private static void _lambda$getSceneDatas$293(IBaseModelCallback callBack, ResponseData data, int errorCode) {
    if (data.getResultCode() == 1001) {
      // Unlike the product list, parsing happens only after the code is confirmed as 1001.
      SceneData result = (SceneData) GsonUtil.fromJson(data.getResult(), SceneData.class);
      callBack.onSuccess(result);
    } else {
      callBack.onFailed(data.getResultCode(), data.getErrorMessage());
    }
  }

  private static void _lambda$getShareAcceptList$202(Object sender, IShareMessageCallback callback, ResponseData data,
      int errorCode) {
    Logger.i(sender.getClass().getSimpleName(), "--->getShareAcceptList:" + data.getResult());
    if (data.getResultCode() == 1001)
      callback.onSuccess(JsonUtil.getShareAcceptInfos(data.getJsonResult().optBaseJSONArray("result")));
    else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private static void _lambda$getShareContactList$203(Object sender, IShareUserListCallback callback, ResponseData data,
      int errorCode) {
    Logger.i(sender.getClass().getSimpleName(), "--->getShareContactList:" + data.getResult());
    if (data.getResultCode() == 1001)
      callback.onSuccess(JsonUtil.getShareContactInfos(data.getJsonResult().optBaseJSONArray("result")));
    else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private static void _lambda$getShareDeviceList$201(Object sender, IShareDeviceListCallback callback, ResponseData data,
      int errorCode) {
    Logger.i(sender.getClass().getSimpleName(), "--->getShareDeviceList:" + data.getResult());
    if (data.getResultCode() == 1001)
      callback.onSuccess(JsonUtil.getShareDeviceInfos(data.getJsonResult().optBaseJSONArray("result")));
    else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private static void _lambda$getShareList$204(Object sender, IShareUserListCallback callback, ResponseData data, int errorCode) {
    Logger.i(sender.getClass().getSimpleName(), "--->getShareList:" + data.getResult());
    if (data.getResultCode() == 1001)
      callback.onSuccess(JsonUtil.getShareContactInfos(data.getJsonResult().optBaseJSONArray("result")));
    else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private static void _lambda$getSystemMessage$48(ISystemMessageCallback callbacks, ResponseData data, int errorCode) {
    Logger.i("tag", "--->getSystemMessage:" + data.getResult());
    if (data.getResultCode() == 1001) {
      callbacks.onSuccess(
          JsonUtil.getMessageFriendInfos(data.getJsonResult().optBaseJSONArray("friendAndShareDeviceMsg")));
    } else {
      callbacks.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$getTimeZoneList$341(IStringResultCallback callback, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->getTimeZoneList: " + data.getResultCode() + "--" + data.getResult());
    if (data.getResultCode() == 1001) {
      callback.onSuccess(data.getResult());
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$getToken$43(IGetTokenCallback callBack, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->getToken: " + data.getResult());
    if (data.getResultCode() == 1001) {
      // getToken always reports 0 as the third value. A missing token is reported as an empty
      // string.
      callBack.onSuccess(data.getJsonResult().optString("token", ""), JsonUtil.getTimeExpire(data.getJsonResult()), 0);
    } else {
      callBack.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$getToken2$44(IGetTokenCallback callBack, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->getToken2: " + data.getResult());
    if (data.getResultCode() == 1001) {
      // Unlike getToken, this reads smart_switch from the response, with 0 when the key is absent.
      callBack.onSuccess(data.getJsonResult().optString("token", ""), JsonUtil.getTimeExpire(data.getJsonResult()),
              data.getJsonResult().optInt("smart_switch", 0));
    } else {
      callBack.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$getTopicDetailMsgList$266(IBaseModelCallback callBack, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->getTopicDetailMsgList: " + data.getResultCode() + "--" + data.getResult());
    if (data.getResultCode() == 1001) {
      // Only the result object is converted, not the whole response envelope.
      callBack.onSuccess((TopicDetailBean) GsonUtil.fromJson(data.getJsonResult().optBaseJSONObject("result")
          .toString(), new TypeToken<TopicDetailBean>() {}));
    } else {
      callBack.onFailed(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$getTopicMsgList$264(IBaseModelCallback callBack, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->getTopicMsgList: " + data.getResultCode() + "--" + data.getResult());
    if (data.getResultCode() == 1001) {
      // The anonymous TypeToken subclass keeps the element type at runtime. A plain List.class
      // would lose TopicMsgListBean to erasure.
      callBack.onSuccess((List<TopicMsgListBean>) GsonUtil.fromJson(data.getJsonResult()
          .optBaseJSONArray("result").toString(), new TypeToken<List<TopicMsgListBean>>() {}));
    } else {
      callBack.onFailed(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$getTrafficNumber$361(IStringResultCallback callback, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->getTrafficNumber: " + data.getResultCode() + "--" + data.getResult());
    if (data.getResultCode() == 1001) {
      callback.onSuccess(data.getResult());
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$getTrafficOrderList$363(IStringResultCallback callback, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->getTrafficOrderList: " + data.getResultCode() + "--" + data.getResult());
    if (data.getResultCode() == 1001) {
      if (data.getJsonResult().has("result")) {
        // The result object is serialized back to a string before it is passed on.
        callback.onSuccess(data.getJsonResult().optBaseJSONObject("result").toString());
      }
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$getTrafficTrial$362(IStringResultCallback callback, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->getTrafficTrial: " + data.getResultCode() + "--" + data.getResult());
    if (data.getResultCode() == 1001) {
      callback.onSuccess(data.getResult());
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private static void _lambda$getUserOssToken$333(IStringResultCallback callback, ResponseData data, int errorCode) {
    Logger.i("tag", "--->getS3Token: " + data.getResult());
    if (data.getResultCode() == 1001) {
      callback.onSuccess(data.getResult());
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  /** Takes the server assigned by the redirect response and repeats the validate code request there. */
  private void _lambda$getValidateCode$14(Object sender, String userAccount, String phoneCode, IValidateCallback callBack,
      ResponseData data, int errorCode) {
    Logger.i(sender.getClass().getSimpleName(), "--->getValidateCode--redirect:" + data.getResult());
    if (data.getResultCode() == 1001) {
      if (data.getJsonResult().has("result")) {
        BaseJSONObject result = data.getJsonResult().optBaseJSONObject("result");
        String apiServer = result.optString("apiServer");
        String superCode = result.optString("countryCode");
        if (result.has("partnerId")) {
          FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
        }
        // Set before postValidateCode is called, for the same reason as in the login redirect.
        FenrofenSmartSdk.apiServer = apiServer;
        FenrofenSmartSdk.addUserServerUrl(superCode, userAccount, apiServer);
        // The repeated request uses the country code from the response, not one from the caller.
        postValidateCode(superCode, phoneCode, userAccount, callBack, sender);
      } else {
        // The raw response text is the error message here, as in the login redirects.
        callBack.onError(data.getResultCode(), data.getResult());
      }
    } else {
      callBack.onError(data.getResultCode(), data.getResult());
    }
  }

  private static void _lambda$getValidateCode$16(IValidateCallback callBack, ResponseData data, int errorCode) {
    if (data.getResultCode() == 1001) {
      callBack.onSuccess(JsonUtil.getTimeLeft(data.getJsonResult()));
    } else if (data.getResultCode() == 1004) {
      callBack.onSuccess(JsonUtil.getTimeLeft(data.getJsonResult()));
    } else {
      callBack.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$getVoiceMailList$58(IGetVoiceMailListCallback callback, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->getLeaveMessageList: " + data.getResult());
    if (data.getResultCode() == 1001) {
      // The voice mail list is read from the result object, not from an array.
      callback.onSuccess(JsonUtil.getVoiceMailList(data.getJsonResult().optBaseJSONObject("result")));
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$jingleUnbind$343(IStringResultCallback callback, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->jingle4Unbind: " + data.getResultCode() + "--" + data.getResult());
    if (data.getResultCode() == 1001) {
      callback.onSuccess(data.getResult());
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$joinFamily$329(IResultCallback callback, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->joinFamily: " + data.getResult());
    if (data.getResultCode() == 1001) {
      callback.onSuccess();
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private static void _lambda$leaveFamily$317(IResultCallback callback, ResponseData data, int errorCode) {
    Logger.i("tag", "--->leaveFamily:" + data.getResult());
    if (data.getResultCode() == 1001)
      callback.onSuccess();
    else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  /** Stores the servers from the redirect response, then logs in against them. */
  private void _lambda$login$2(String userAccount, String phoneCode, String password, ILoginCallback callback, Object sender,
      ResponseData data, int errorCode) {
    Logger.i("tag", "--->login-redirect: " + data.getResult());
    if (data.getResultCode() == 1001) {
      if (data.getJsonResult().has("result")) {
        BaseJSONObject result = data.getJsonResult().optBaseJSONObject("result");
        String apiServer = result.optString("apiServer");
        String pointUrl = result.optString("pointUrl");
        String audioUrl = result.optString("audioUrl");
        String superCode = result.optString("countryCode");
        // partnerId changes only when the response carries the key. Otherwise the earlier value
        // stays in FenrofenSmartSdk.
        if (result.has("partnerId")) {
          FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
        }
        // The static server fields are assigned before the follow-up request is made, so anything
        // that request reads from FenrofenSmartSdk already sees the redirected values.
        FenrofenSmartSdk.apiServer = apiServer;
        FenrofenSmartSdk.logServer = pointUrl;
        FenrofenSmartSdk.audioServer = audioUrl;
        // The server is stored under the country code from the response together with the account.
        FenrofenSmartSdk.addUserServerUrl(superCode, userAccount, apiServer);
        postLogin(superCode, phoneCode, userAccount, password, callback, sender);
      } else {
        // Redirect failures pass data.getResult(), the raw response text, as the error message
        // instead of getErrorMessage().
        callback.onError(data.getResultCode(), data.getResult());
      }
    } else {
      callback.onError(data.getResultCode(), data.getResult());
    }
  }

  /** Like the plain login redirect, but falls back to a retry when the redirect yields no server. */
  private void _lambda$login2$4(String userAccount, String phoneCode, String password, ILoginCallback callback, Object sender,
      String countryCode, ResponseData data, int errorCode) {
    Logger.i("tag", "--->login2-redirect: " + data.getResult());
    if (data.getResultCode() == 1001) {
      if (data.getJsonResult().has("result")) {
        BaseJSONObject result = data.getJsonResult().optBaseJSONObject("result");
        String apiServer = result.optString("apiServer");
        String pointUrl = result.optString("pointUrl");
        String logConfig = result.optString("logConfig");
        String audioUrl = result.optString("audioUrl");
        String superCode = result.optString("countryCode");
        // supportClient and pushPriority are set only on this path, the retry path and login3. The
        // plain login redirect leaves them unchanged.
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
        FenrofenSmartSdk.addUserServerUrl(superCode, userAccount, apiServer);
        // postLogin2 gets the country code from the response, not the countryCode argument. That
        // argument is only used by the two retry branches.
        postLogin2(superCode, phoneCode, userAccount, password, callback, sender);
      } else {
        // A 1001 reply without a result object does not fail the login here. Like a non-1001
        // reply, it goes to login2Retry with the caller's countryCode.
        login2Retry(countryCode, phoneCode, userAccount, password, callback, sender);
      }
    } else {
      // Any other result code also goes to login2Retry instead of onError. _lambda$login2Retry$5
      // reports these same cases through onError, so this path retries only once.
      login2Retry(countryCode, phoneCode, userAccount, password, callback, sender);
    }
  }

  /**
   * Same parsing as _lambda$login2$4, but it does not retry. A missing result or a non-1001 code
   * ends in onError with the raw response text.
   */
  private void _lambda$login2Retry$5(String userAccount, String phoneCode, String password, ILoginCallback callback,
      Object sender, ResponseData data, int errorCode) {
    Logger.i("tag", "--->login2-redirect: " + data.getResult());
    if (data.getResultCode() == 1001) {
      if (data.getJsonResult().has("result")) {
        BaseJSONObject result = data.getJsonResult().optBaseJSONObject("result");
        String apiServer = result.optString("apiServer");
        String pointUrl = result.optString("pointUrl");
        String logConfig = result.optString("logConfig");
        String audioUrl = result.optString("audioUrl");
        String superCode = result.optString("countryCode");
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
        FenrofenSmartSdk.addUserServerUrl(superCode, userAccount, apiServer);
        postLogin2(superCode, phoneCode, userAccount, password, callback, sender);
      } else {
        callback.onError(data.getResultCode(), data.getResult());
      }
    } else {
      callback.onError(data.getResultCode(), data.getResult());
    }
  }

  /** Also reads the optional platform open api and platform settings from the redirect response. */
  private void _lambda$login3$7(ILoginCallback callback, String userAccount, String password, int loginType, Object sender,
      ResponseData data, int errorCode) {
    Logger.i("tag", "--->login3-redirect: " + data.getResult());
    // This handler checks for failure first; the other redirect handlers check for success first.
    if (data.getResultCode() != 1001) {
      callback.onError(data.getResultCode(), data.getResult());
    } else if (data.getJsonResult().has("result")) {
      BaseJSONObject result = data.getJsonResult().optBaseJSONObject("result");
      String apiServer = result.optString("apiServer");
      String pointUrl = result.optString("pointUrl");
      String logConfig = result.optString("logConfig");
      String audioUrl = result.optString("audioUrl");
      String superCode = result.optString("countryCode");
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
      // Each level of pfApi is checked with has(). A missing key leaves the matching FenrofenSmartSdk
      // field holding whatever it held before this login.
      if (result.has("pfApi")) {
        BaseJSONObject pfApi = result.optBaseJSONObject("pfApi");
        if (pfApi.has("openapi")) {
          BaseJSONObject openApi = pfApi.optBaseJSONObject("openapi");
          if (openApi.has("domain")) {
            FenrofenSmartSdk.fenrofenPlatOpenApiServer = openApi.optString("domain");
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
      FenrofenSmartSdk.addUserServerUrl(superCode, userAccount, apiServer);
      // postLogin3 takes the password before the account, the reverse of the order used by
      // postLogin and postLogin2.
      postLogin3(superCode, password, userAccount, loginType, callback, sender);
    }
  }

  private void _lambda$loginOld$0(String userAccount, String phoneCode, String password, ILoginCallback callback,
      Object sender, ResponseData data, int errorCode) {
    // This redirect handler writes no log line. It only updates apiServer and partnerId, not the
    // log or audio servers.
    if (data.getResultCode() == 1001) {
      if (data.getJsonResult().has("result")) {
        BaseJSONObject result = data.getJsonResult().optBaseJSONObject("result");
        String apiServer = result.optString("apiServer");
        String superCode = result.optString("countryCode");
        if (result.has("partnerId")) {
          FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
        }
        FenrofenSmartSdk.apiServer = apiServer;
        FenrofenSmartSdk.addUserServerUrl(superCode, userAccount, apiServer);
        postLoginOld(superCode, phoneCode, userAccount, password, callback, sender);
      } else {
        callback.onError(data.getResultCode(), data.getResult());
      }
    } else {
      callback.onError(data.getResultCode(), data.getResult());
    }
  }

  private void _lambda$loginTuYa$116(IStringResultCallback callback, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->loginTuYa: " + data.getResult());
    if (data.getResultCode() == 1001) {
      // Only the sid field is returned; the rest of the response is dropped.
      callback.onSuccess(data.getJsonResult().optString("sid"));
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$loginWithThird$11(String userAccount, String thirdUserId, String thirdToken, String thirdNickname,
      String thirdAvatar, String thirdType, String thirdExtra, Object sender, ILoginCallback callback, ResponseData data,
      int errorCode) {
    Logger.i("tag", "--->loginWithThird-redirect: " + data.getResult());
    if (data.getResultCode() == 1001) {
      if (data.getJsonResult().has("result")) {
        BaseJSONObject result = data.getJsonResult().optBaseJSONObject("result");
        String apiServer = result.optString("apiServer");
        String pointUrl = result.optString("pointUrl");
        String logConfig = result.optString("logConfig");
        String audioUrl = result.optString("audioUrl");
        String superCode = result.optString("countryCode");
        if (result.has("partnerId")) {
          FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
        }
        FenrofenSmartSdk.apiServer = apiServer;
        FenrofenSmartSdk.logServer = pointUrl;
        FenrofenSmartSdk.logConfig = logConfig;
        FenrofenSmartSdk.audioServer = audioUrl;
        FenrofenSmartSdk.addUserServerUrl(superCode, userAccount, apiServer);
        // The follow-up call gets no country code. superCode is only used to store the server.
        postloginWithThird(userAccount, thirdUserId, thirdToken, thirdNickname, thirdAvatar, thirdType, thirdExtra, sender,
            callback);
      } else {
        callback.onError(data.getResultCode(), data.getResult());
      }
    } else {
      callback.onError(data.getResultCode(), data.getResult());
    }
  }

  private void _lambda$loginWithUid$76(String userAccount, String uid, ILoginCallback callback, Object sender,
      ResponseData data, int errorCode) {
    Logger.i("tag", "--->loginWithUid-redirect: " + data.getResult());
    if (data.getResultCode() == 1001) {
      if (data.getJsonResult().has("result")) {
        BaseJSONObject result = data.getJsonResult().optBaseJSONObject("result");
        String apiServer = result.optString("apiServer");
        String superCode = result.optString("countryCode");
        if (result.has("partnerId")) {
          FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
        }
        FenrofenSmartSdk.apiServer = apiServer;
        FenrofenSmartSdk.addUserServerUrl(superCode, userAccount, apiServer);
        // The follow-up call uses the country code from the response and the uid, with no
        // password.
        postLoginWithUid(superCode, uid, userAccount, callback, sender);
      } else {
        callback.onError(data.getResultCode(), data.getResult());
      }
    } else {
      callback.onError(data.getResultCode(), data.getResult());
    }
  }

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

    /**
     * 注册回调
     */
    private void _lambda$register$18(IRegisterCallback callback, ResponseData result, int method) {
        if (result.getResultCode() == 1001) {
            if (result.getJsonResult().has("result")) {
                BaseJSONObject jsonObject = result.getJsonResult().optBaseJSONObject("result");
                UserInfo userInfo = JsonUtil.getUserInfo(jsonObject);
                // The server fields come from the globals set by the registerAccount step, so they
                // must be assigned before this response is handled.
                userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                userInfo.setLogServer(FenrofenSmartSdk.logServer);
                userInfo.setAudioServer(FenrofenSmartSdk.audioServer);
                userInfo.setPartnerId(FenrofenSmartSdk.partnerId);
                // An empty MqttInfo is used when the response has no mqtt block, so saveUserMqtt
                // always receives an object.
                MqttInfo mqttInfo = new MqttInfo();
                if (jsonObject.has("mqtt")) {
                    mqttInfo = JsonUtil.getMqttInfo(jsonObject.optBaseJSONObject("mqtt"));
                }
                // The user and MQTT data are saved before onSuccess, so code run from the callback
                // already sees the stored account.
                mUserModel.saveUser(userInfo);
                mUserModel.saveUserMqtt(mqttInfo);
                callback.onSuccess(userInfo);
            }
        } else {
            // On failure the raw response body is passed as the message, not getErrorMessage().
            callback.onError(result.getResultCode(), result.getResult());
        }
    }

    /**
     * 注册回调
     */
    private void _lambda$register2$20(IRegisterCallback callback, ResponseData result, int method) {
        Logger.i("tag", "--->register2: " + result.getResult());
        if (result.getResultCode() == 1001) {
            if (result.getJsonResult().has("result")) {
                BaseJSONObject jsonObject = result.getJsonResult().optBaseJSONObject("result");
                UserInfo userInfo = JsonUtil.getUserInfo(jsonObject);
                // The login time comes from the top-level "t" field, not from the result object,
                // and defaults to "0" when missing.
                userInfo.setLoginTime(result.getJsonResult().optString("t", "0"));
                userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                userInfo.setLogServer(FenrofenSmartSdk.logServer);
                userInfo.setAudioServer(FenrofenSmartSdk.audioServer);
                userInfo.setPartnerId(FenrofenSmartSdk.partnerId);
                // Each pfApi domain or signature updates the global field and the user record
                // together, and only when present. Missing keys leave the earlier global values in
                // place.
                if (jsonObject.has("pfApi")) {
                    BaseJSONObject pfApi = jsonObject.optBaseJSONObject("pfApi");
                    if (pfApi.has("openapi")) {
                        BaseJSONObject openapi = pfApi.optBaseJSONObject("openapi");
                        if (openapi.has("domain")) {
                            FenrofenSmartSdk.fenrofenPlatOpenApiServer = openapi.optString("domain");
                            userInfo.setFenrofenPlatOpenApiServer(FenrofenSmartSdk.fenrofenPlatOpenApiServer);
                        }
                    }
                    if (pfApi.has("platform")) {
                        BaseJSONObject platform = pfApi.optBaseJSONObject("platform");
                        if (platform.has("domain")) {
                            FenrofenSmartSdk.fenrofenPlatDomain = platform.optString("domain");
                            userInfo.setFenrofenPlatDomain(FenrofenSmartSdk.fenrofenPlatDomain);
                        }
                        if (platform.has("signature")) {
                            FenrofenSmartSdk.fenrofenPlatSignature = platform.optString("signature");
                            userInfo.setFenrofenPlatSignature(FenrofenSmartSdk.fenrofenPlatSignature);
                        }
                    }
                }
                // An empty MqttIotInfo is used when the response has no iot block, and its
                // certificate URLs are passed to downloadCrt as they are.
                MqttIotInfo mqttIotInfo = new MqttIotInfo();
                if (jsonObject.has("iot")) {
                    mqttIotInfo = JsonUtil.getMqttIotInfo(jsonObject.optBaseJSONObject("iot"));
                }
                //下载ssl证书
                SdkUtils.downloadCrt(FenrofenSdk.getInstance().getContext(), mqttIotInfo.getCrtUrls());
                mUserModel.saveUser(userInfo);
                mUserModel.saveUserMqttIot(mqttIotInfo);
                callback.onSuccess(userInfo);
            }
        } else {
            callback.onError(result.getResultCode(), result.getResult());
        }
    }

    private void _lambda$registerAccount$17(String account, String arg1, String arg2, String arg3, String arg4, String arg5, IRegisterCallback callback, Object obj, ResponseData result, int method) {
        if (result.getResultCode() == 1001) {
            if (result.getJsonResult().has("result")) {
                BaseJSONObject jsonObject = result.getJsonResult().optBaseJSONObject("result");
                String apiServer = jsonObject.optString("apiServer");
                String logServer = jsonObject.optString("pointUrl");
                String audioServer = jsonObject.optString("audioUrl");
                String countryCode_ = jsonObject.optString("countryCode");
                //分配server到帐号，以后其他的请求均用该server
                if (jsonObject.has("partnerId")) {
                    FenrofenSmartSdk.partnerId = jsonObject.optString("partnerId", "1");
                }
                // The assigned servers are written to the global fields before register is called,
                // so the follow-up registration request uses the server given to this account.
                FenrofenSmartSdk.apiServer = apiServer;
                FenrofenSmartSdk.logServer = logServer;
                FenrofenSmartSdk.audioServer = audioServer;
                FenrofenSmartSdk.addUserServerUrl(countryCode_, account, apiServer);
                // The account goes in as the third argument of register, after arg1 and arg2. The
                // callback and obj are passed on so the caller gets the final result from
                // register, not from this step.
                register(arg1, arg2, account, arg3, arg4, arg5, callback, obj);
            } else {
                callback.onError(result.getResultCode(), result.getResult());
            }
        } else {
            callback.onError(result.getResultCode(), result.getResult());
        }
    }

    private void _lambda$registerAccount2$19(String account, String arg1, String arg2, String arg3, String arg4, String arg5, IRegisterCallback callback, Object obj, ResponseData result, int method) {
        Logger.i("tag", "--->register2-redirect: " + result.getResult());
        if (result.getResultCode() == 1001) {
            if (result.getJsonResult().has("result")) {
                BaseJSONObject jsonObject = result.getJsonResult().optBaseJSONObject("result");
                String apiServer = jsonObject.optString("apiServer");
                String logServer = jsonObject.optString("pointUrl");
                String audioServer = jsonObject.optString("audioUrl");
                String countryCode_ = jsonObject.optString("countryCode");
                //分配server到帐号，以后其他的请求均用该server
                if (jsonObject.has("partnerId")) {
                    FenrofenSmartSdk.partnerId = jsonObject.optString("partnerId", "1");
                }
                FenrofenSmartSdk.apiServer = apiServer;
                FenrofenSmartSdk.logServer = logServer;
                FenrofenSmartSdk.audioServer = audioServer;
                FenrofenSmartSdk.addUserServerUrl(countryCode_, account, apiServer);
                // Same hand-off as registerAccount, but it continues with register2, which also
                // reads pfApi and iot from its response.
                register2(arg1, arg2, account, arg3, arg4, arg5, callback, obj);
            } else {
                callback.onError(result.getResultCode(), result.getResult());
            }
        } else {
            callback.onError(result.getResultCode(), result.getResult());
        }
    }

    private void _lambda$registerAccountOld$102(String account, String arg1, String arg2, String arg3, String arg4, String arg5, IRegisterCallback callback, Object obj, ResponseData result, int method) {
        if (result.getResultCode() == 1001) {
            if (result.getJsonResult().has("result")) {
                BaseJSONObject jsonObject = result.getJsonResult().optBaseJSONObject("result");
                String apiServer = jsonObject.optString("apiServer");
                String countryCode_ = jsonObject.optString("countryCode");
                //分配server到帐号，以后其他的请求均用该server
                if (jsonObject.has("partnerId")) {
                    FenrofenSmartSdk.partnerId = jsonObject.optString("partnerId", "1");
                }
                // This variant updates only apiServer; logServer and audioServer keep their
                // current global values.
                FenrofenSmartSdk.apiServer = apiServer;
                FenrofenSmartSdk.addUserServerUrl(countryCode_, account, apiServer);
                // The old redirect still continues with register, not with a separate old
                // registration call.
                register(arg1, arg2, account, arg3, arg4, arg5, callback, obj);
            } else {
                callback.onError(result.getResultCode(), result.getResult());
            }
        } else {
            callback.onError(result.getResultCode(), result.getResult());
        }
    }

    private void _lambda$registerOld$103(IRegisterCallback callback, ResponseData result, int method) {
        if (result.getResultCode() == 1001) {
            // The old response has no result wrapper, so the user is read from the top-level
            // object. Only apiServer and partnerId are added here.
            BaseJSONObject jsonObject = result.getJsonResult();
            UserInfo userInfo = JsonUtil.getUserInfo(jsonObject);
            userInfo.setApiServer(FenrofenSmartSdk.apiServer);
            userInfo.setPartnerId(FenrofenSmartSdk.partnerId);
            MqttInfo mqttInfo = new MqttInfo();
            if (jsonObject.has("mqtt")) {
                mqttInfo = JsonUtil.getMqttInfo(jsonObject.optBaseJSONObject("mqtt"));
            }
            mUserModel.saveUser(userInfo);
            mUserModel.saveUserMqtt(mqttInfo);
            callback.onSuccess(userInfo);
        } else {
            callback.onError(result.getResultCode(), result.getResult());
        }
    }

    /**
     * 移除铃铛
     */
    private static void _lambda$removeChime$226(Object object, IResultCallback iResultCallback, ResponseData result, int method) {
        // object must not be null, because its class name is used as the log tag.
        Logger.i(object.getClass().getSimpleName(), "--->getChimeRings:" + result.getResult());
        if (result.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 从room移除设备
     */
    private static void _lambda$removeDeviceFromRoom$314(IStringResultCallback iStringResultCallback, ResponseData result, int method) {
        Logger.i("tag", "--->removeDeviceFromRoom:" + result.getResult());
        // The raw response body is handed to the caller on success.
        if (result.getResultCode() == 1001) {
            iStringResultCallback.onSuccess(result.getResult());
        } else {
            iStringResultCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 删除人脸
     */
    private static void _lambda$removeFace$246(Object object, IResultCallback iResultCallback, ResponseData result, int method) {
        // object must not be null, because its class name is used as the log tag.
        Logger.i(object.getClass().getSimpleName(), "--->removeFace:" + result.getResult());
        if (result.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 从NVR移除IPC
     */
    private static void _lambda$removeIpcFromNvr$123(IStringResultCallback iStringResultCallback, ResponseData result, int method) {
        Logger.i("tag", "--->removeIpcFromNvr: " + result.getResult());
        // The raw response body is handed to the caller on success.
        if (result.getResultCode() == 1001) {
            iStringResultCallback.onSuccess(result.getResult());
        } else {
            iStringResultCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 移除成员
     */
    private static void _lambda$removeMemberFromFamily$315(IStringResultCallback iStringResultCallback, ResponseData result, int method) {
        Logger.i("tag", "--->removeMemberFromFamily:" + result.getResult());
        // The raw response body is handed to the caller on success.
        if (result.getResultCode() == 1001) {
            iStringResultCallback.onSuccess(result.getResult());
        } else {
            iStringResultCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 移除pushtoken回调
     */
    private static void _lambda$removePushToken$91(IResultCallback iResultCallback, ResponseData result, int method) {
        Logger.i("tag", "--->removePushToken:" + result.getResult());
        // 1001 is the only code treated as success; any other code is passed to onError together
        // with the error message.
        if (result.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 移除设备的共享用户
     */
    private static void _lambda$removeShareUserForDev$37(IShareForDevCallback iShareForDevCallback, ResponseData result, int method) {
        if (result.getResultCode() == 1001) {
            // Missing userIDS or deviceID fields are passed on as empty strings, not null.
            iShareForDevCallback.onSuccess(result.getJsonResult().optString("userIDS", ""),
                    result.getJsonResult().optString("deviceID", ""));
        } else {
            iShareForDevCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 移除设备的共享用户
     */
    private static void _lambda$removeShareUserForDev$38(IShareForDevCallback iShareForDevCallback, ResponseData result, int method) {
        if (result.getResultCode() == 1001) {
            // Same handling as the other removeShareUserForDev callback: missing fields become
            // empty strings.
            iShareForDevCallback.onSuccess(result.getJsonResult().optString("userIDS", ""),
                    result.getJsonResult().optString("deviceID", ""));
        } else {
            iShareForDevCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 重命名设备
     */
    private static void _lambda$renameDevice$54(IResultCallback iResultCallback, ResponseData result, int method) {
        // Success carries no data. The caller is told only that the rename was accepted.
        if (result.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 重命名好友备注
     */
    private static void _lambda$renameFriendMark$34(IResultCallback iResultCallback, ResponseData result, int method) {
        // Success carries no data. The caller is told only that the remark was changed.
        if (result.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 修改用户昵称
     */
    private void _lambda$renameNickname$27(String nickName, IResultCallback iResultCallback, ResponseData result, int method) {
        // The nickname is updated only after the server accepts it. The user from getUserInfo() is
        // changed and then saved, so the stored copy matches.
        if (result.getResultCode() == 1001) {
            getUserInfo().setNickName(nickName);
            mUserModel.saveUser(getUserInfo());
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 激活回调
     */
    private void _lambda$requestActive$199(IResultCallback iResultCallback, ResponseData result, int method) {
        Logger.i(TAG, "--->requestActive: " + result.getResult());
        // 1001 means the activation request was accepted; any other code goes to onError with the
        // server message.
        if (result.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 请求设备分享
     */
    private static void _lambda$requestDeviceShare$42(IRequestDeviceShareCallback iRequestDeviceShareCallback, ResponseData result, int method) {
        if (result.getResultCode() == 1001) {
            // The share result holds only the snNum field of the response.
            iRequestDeviceShareCallback.onSuccess(result.getJsonResult().optString("snNum"));
        } else {
            iRequestDeviceShareCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 单个家庭设备列表的回调，全部家庭返回后发送结果
     */
    private void _lambda$requestFamilyDevice$302(AtomicInteger atomicInteger, List devices, RequestResult result, ObservableEmitter emitter, ResponseData resultData, int method) {
        // Called once per family request. The counter drops on success and on failure alike, so
        // the result is emitted exactly when the last family has answered. Example: with 3
        // families the counter goes 3, 2, 1, 0, and only the response that brings it to 0 calls
        // onNext.
        Logger.i(TAG, "--->getJoinFamilyDeviceList: " + resultData.getResult());
        if (resultData.getResultCode() == 1001) {
            atomicInteger.getAndDecrement();
            devices.addAll(FenrofenDeviceUtil.ParsingDevice(JsonUtil.getFenrofenDevice(resultData.getJsonResult())));
            if (atomicInteger.get() == 0) {
                result.setSuccess(true);
                result.setDeviceList(devices);
                emitter.onNext(result);
            }
        } else {
            // A failed family still counts down but adds no devices, so the emitted result reports
            // success with whatever the other families returned.
            atomicInteger.getAndDecrement();
            if (atomicInteger.get() == 0) {
                result.setSuccess(true);
                result.setDeviceList(devices);
                emitter.onNext(result);
            }
        }
    }

    /**
     * 获取已加入家庭的所有设备
     */
    private void _lambda$requestFamilyDevice$303(List families, Object object, ObservableEmitter emitter) throws Exception {
        // One RequestResult and one device list are shared by all family callbacks and filled as
        // the responses arrive.
        RequestResult result = new RequestResult();
        List devices = new ArrayList<>();
        if (families != null && families.size() > 0) {
            // The counter starts at the number of families and is shared by every callback in this
            // loop. Each family gets its own request, and the combined list is emitted only after
            // all of them respond.
            AtomicInteger atomicInteger = new AtomicInteger(families.size());
            for (Object item : families) {
                String familyId = (String) item;
                RequestParams params = new RequestParams(5);
                params.put("homeID", familyId);
                Logger.i("tag", "--->getJoinFamilyDeviceList--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/join/device/list" + "; familyId-" + familyId);
                OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/home/join/device/list").headers(SdkUtils.getOKHttpHeader("/v1/app/home/join/device/list")).params(params.getSignatureParams()).tag(object)
                        .execute(new StringCallback((resultData, method) ->
                                _lambda$requestFamilyDevice$302(atomicInteger, devices, result, emitter, resultData, method)));
            }
        } else {
            // With a null or empty family list no request is sent and nothing would ever count
            // down, so an empty successful result is emitted right away.
            result.setSuccess(true);
            result.setDeviceList(devices);
            emitter.onNext(result);
        }
    }

    /**
     * 重置密码回调
     */
    private void _lambda$resetAccountPassword$21(IResetPasswordCallback iResetPasswordCallback, ResponseData result, int method) {
        if (result.getResultCode() == 1001) {
            if (result.getJsonResult().has("result")) {
                BaseJSONObject jsonObject = result.getJsonResult().optBaseJSONObject("result");
                UserInfo userInfo = JsonUtil.getUserInfo(jsonObject);
                userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                userInfo.setPartnerId(FenrofenSmartSdk.partnerId);
                MqttInfo mqttInfo = new MqttInfo();
                if (jsonObject.has("mqtt")) {
                    mqttInfo = JsonUtil.getMqttInfo(jsonObject.optBaseJSONObject("mqtt"));
                }
                // The user is stored only when the response holds a non-empty token. Otherwise
                // onSuccess(null) reports a completed reset without signing in, so callers must
                // accept a null user.
                if (userInfo.getUserToken() != null && !userInfo.getUserToken().isEmpty()) {
                    mUserModel.saveUser(userInfo);
                    mUserModel.saveUserMqtt(mqttInfo);
                    iResetPasswordCallback.onSuccess(userInfo);
                } else {
                    iResetPasswordCallback.onSuccess(null);
                }
            } else {
                // A successful code without a result object is also reported as onSuccess(null).
                iResetPasswordCallback.onSuccess(null);
            }
        } else {
            iResetPasswordCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    private void _lambda$resetAccountPassword2$22(IResetPasswordCallback iResetPasswordCallback, ResponseData result, int method) {
        Logger.i(TAG, "--->resetAccountPassword2:" + result.getResult());
        if (result.getResultCode() == 1001) {
            if (result.getJsonResult().has("result")) {
                BaseJSONObject jsonObject = result.getJsonResult().optBaseJSONObject("result");
                UserInfo userInfo = JsonUtil.getUserInfo(jsonObject);
                userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                userInfo.setPartnerId(FenrofenSmartSdk.partnerId);
                // The platform fields are written to the globals before the token check, so they
                // change even when the reset returns no token.
                if (jsonObject.has("pfApi")) {
                    BaseJSONObject pfApi = jsonObject.optBaseJSONObject("pfApi");
                    if (pfApi.has("openapi")) {
                        BaseJSONObject openapi = pfApi.optBaseJSONObject("openapi");
                        if (openapi.has("domain")) {
                            FenrofenSmartSdk.fenrofenPlatOpenApiServer = openapi.optString("domain");
                            userInfo.setFenrofenPlatOpenApiServer(FenrofenSmartSdk.fenrofenPlatOpenApiServer);
                        }
                    }
                    if (pfApi.has("platform")) {
                        BaseJSONObject platform = pfApi.optBaseJSONObject("platform");
                        if (platform.has("domain")) {
                            FenrofenSmartSdk.fenrofenPlatDomain = platform.optString("domain");
                            userInfo.setFenrofenPlatDomain(FenrofenSmartSdk.fenrofenPlatDomain);
                        }
                        if (platform.has("signature")) {
                            FenrofenSmartSdk.fenrofenPlatSignature = platform.optString("signature");
                            userInfo.setFenrofenPlatSignature(FenrofenSmartSdk.fenrofenPlatSignature);
                        }
                    }
                }
                MqttIotInfo mqttIotInfo = new MqttIotInfo();
                if (jsonObject.has("iot")) {
                    mqttIotInfo = JsonUtil.getMqttIotInfo(jsonObject.optBaseJSONObject("iot"));
                }
                //下载ssl证书
                SdkUtils.downloadCrt(FenrofenSdk.getInstance().getContext(), mqttIotInfo.getCrtUrls());
                if (userInfo.getUserToken() != null && !userInfo.getUserToken().isEmpty()) {
                    mUserModel.saveUser(userInfo);
                    mUserModel.saveUserMqttIot(mqttIotInfo);
                    iResetPasswordCallback.onSuccess(userInfo);
                } else {
                    iResetPasswordCallback.onSuccess(null);
                }
            } else {
                iResetPasswordCallback.onSuccess(null);
            }
        } else {
            iResetPasswordCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    private void _lambda$resetAccountPasswordOld$23(IResetPasswordCallback iResetPasswordCallback, ResponseData result, int method) {
        if (result.getResultCode() == 1001) {
            if (result.getJsonResult() != null) {
                // The old reset response is read from the top-level object instead of a result
                // wrapper.
                BaseJSONObject jsonObject = result.getJsonResult();
                UserInfo userInfo = JsonUtil.getUserInfo(jsonObject);
                userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                userInfo.setPartnerId(FenrofenSmartSdk.partnerId);
                MqttInfo mqttInfo = new MqttInfo();
                if (jsonObject.has("mqtt")) {
                    mqttInfo = JsonUtil.getMqttInfo(jsonObject.optBaseJSONObject("mqtt"));
                }
                // Same token rule as resetAccountPassword: nothing is saved and the user is null
                // unless a non-empty token is returned.
                if (userInfo.getUserToken() != null && !userInfo.getUserToken().isEmpty()) {
                    mUserModel.saveUser(userInfo);
                    mUserModel.saveUserMqtt(mqttInfo);
                    iResetPasswordCallback.onSuccess(userInfo);
                } else {
                    iResetPasswordCallback.onSuccess(null);
                }
            }
        } else {
            iResetPasswordCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 重置 场景数据
     */
    private static void _lambda$resetSceneDatas$294(IBaseModelCallback iBaseModelCallback, ResponseData result, int method) {
        if (result.getResultCode() == 1001) {
            // The whole response body is parsed with Gson into ResetSceneData, not just a result
            // field.
            iBaseModelCallback.onSuccess(GsonUtil.fromJson(result.getResult(), ResetSceneData.class));
        } else {
            iBaseModelCallback.onFailed(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 撤回邀请需求返回
     */
    private void _lambda$revokeMemberInvitation$316(IResultCallback iResultCallback, ResponseData result, int method) {
        Logger.i(TAG, "--->revokeMemberInvitation: " + result.getResultCode() + "--" + result.getResult());
        // The log line includes the result code so that failed revocations can be traced.
        if (result.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 搜索联系人用于添加家庭成员
     */
    private static void _lambda$searchContactForAddHomeMember$325(Object object, IBaseModelCallback iBaseModelCallback, ResponseData result, int method) {
        // object must not be null; its class name is the log tag. The parsed member data comes
        // from the whole response object.
        Logger.i(object.getClass().getSimpleName(), "--->searchContactForAddHomeMember:" + result.getResult());
        if (result.getResultCode() == 1001) {
            iBaseModelCallback.onSuccess(JsonUtil.getFamilyMemberToAdd(result.getJsonResult()));
        } else {
            iBaseModelCallback.onFailed(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 搜索家庭(用于加入家庭)
     */
    private static void _lambda$searchContactForJoinHome$326(Object object, IBaseModelCallback iBaseModelCallback, ResponseData result, int method) {
        // object must not be null; its class name is the log tag. The family data is parsed from
        // the whole response object.
        Logger.i(object.getClass().getSimpleName(), "--->searchContactForJoinHome:" + result.getResult());
        if (result.getResultCode() == 1001) {
            iBaseModelCallback.onSuccess(JsonUtil.getFamilyToJoin(result.getJsonResult()));
        } else {
            iBaseModelCallback.onFailed(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 搜索分享联系人信息
     */
    private static void _lambda$searchShareContactInfo$209(Object object, ISearchUserCallback iSearchUserCallback, ResponseData result, int method) {
        Logger.i(object.getClass().getSimpleName(), "--->searchShareContactInfo:" + result.getResult());
        if (result.getResultCode() == 1001) {
            // Only the "result" object of the response is handed to the contact parser.
            iSearchUserCallback.onSuccess(JsonUtil.getShareContactInfo(result.getJsonResult().optBaseJSONObject("result")));
        } else {
            iSearchUserCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * 搜索分享联系人信息
     */
    private static void _lambda$searchShareContactInfo$210(Object object, ISearchUserCallback iSearchUserCallback, ResponseData result, int method) {
        Logger.i(object.getClass().getSimpleName(), "--->searchShareContactInfo:" + result.getResult());
        if (result.getResultCode() == 1001) {
            // Same parsing as the other searchShareContactInfo callback: only the "result" object
            // is read.
            iSearchUserCallback.onSuccess(JsonUtil.getShareContactInfo(result.getJsonResult().optBaseJSONObject("result")));
        } else {
            iSearchUserCallback.onError(result.getResultCode(), result.getErrorMessage());
        }
    }

    /**
     * Sends every camera's settings in one POST and emits a single Boolean; the request is tagged
     * with paramObject, and its outcome comes through onSetAliIotCamerasResponse
     */
    private void emitAliIotCameras(List<CameraIotsInfo> paramList, Object paramObject, ObservableEmitter<Boolean> paramObservableEmitter) throws Exception {
        // An empty list skips the network call entirely
        if (paramList.size() > 0) {
            RequestParams requestParams = new RequestParams(0);
            HashMap<Object, Object> hashMap = new HashMap<>();
            Iterator<CameraIotsInfo> iterator = paramList.iterator();
            while (iterator.hasNext()) {
                CameraIotsInfo cameraIotsInfo = iterator.next();
                // Keyed by serial number, so a camera listed twice keeps only its last entry's
                // settings
                hashMap.put(cameraIotsInfo.getSn(), cameraIotsInfo.getDpSetParas());
            }
            // The whole batch travels as one JSON-encoded map under a single parameter, not as one
            // parameter per camera
            requestParams.put("", GsonUtil.toJson(hashMap));
            // Logs the same JSON that is sent, so the log line matches the request body
            Logger.i(this.TAG, "--->setCamerasIots--Ali: " + GsonUtil.toJson(hashMap));
            ((PostRequest)((PostRequest)OkGo.post(FenrofenSmartSdk.apiServer + "/fenrofen/app/iot/model/set/batch").headers(SdkUtils.getOKHttpHeaderParams((new RequestParams(2)).getParams(), getUserInfo().getUserToken()))).params(requestParams.getParams()).tag(paramObject)).execute(new StringCallback((paramResponseData, paramInt) -> onSetAliIotCamerasResponse(paramObservableEmitter, paramResponseData, paramInt)));
        } else {
            // An empty list still emits true, so a combined result waiting on this branch is not
            // held up
            paramObservableEmitter.onNext(Boolean.valueOf(true));
        }
    }

    /**
     * Always calls onNext, never onError, so a failed batch reaches the combiner as false instead
     * of ending the stream
     */
    private void onSetAliIotCamerasResponse(ObservableEmitter paramObservableEmitter, ResponseData paramResponseData, int paramInt) {
        Logger.i(this.TAG, "--->setCamerasIots--Ali: " + paramResponseData.getResult());
        // 1001 is the only code treated as success here and in every response handler below;
        // anything else counts as failure
        if (paramResponseData.getResultCode() == 1001) {
            paramObservableEmitter.onNext(Boolean.valueOf(true));
        } else {
            paramObservableEmitter.onNext(Boolean.valueOf(false));
        }
    }

    /**
     * Pushes each camera's settings as an AWS shadow update and emits one Boolean after the last
     * reply; true only if every camera succeeded
     */
    private void emitAwsIotCameras(List<CameraIotsInfo> paramList, ObservableEmitter<Boolean> paramObservableEmitter) throws Exception {
        // Counts pending cameras; the result is emitted once all of them have answered
        final int[] size = { paramList.size() };
        // Goes false on the first error and never back to true; the last reply reads it to choose
        // what to emit
        final boolean[] status = { true };
        if (paramList.size() > 0) {
            Iterator<CameraIotsInfo> iterator = paramList.iterator();
            while (iterator.hasNext()) {
                CameraIotsInfo cameraIotsInfo = iterator.next();
                // Copies every key of the settings map, unlike the Fenrofen branch, which sends only
                // one value
                BaseJSONObject baseJSONObject = new BaseJSONObject();
                for (String str : cameraIotsInfo.getDpSetParas().keySet()) {
                    baseJSONObject.put(str, cameraIotsInfo.getDpSetParas().get(str));
                }
                BaseJSONObject baseJSONObject1 = new BaseJSONObject();
                baseJSONObject1.put("desired", baseJSONObject);
                BaseJSONObject baseJSONObject2 = new BaseJSONObject();
                // Resulting payload shape is {"state":{"desired":{...settings}}}
                baseJSONObject2.put("state", baseJSONObject1);
                // Logs only the state part, without the outer "state" wrapper that is actually
                // sent
                Logger.i(this.TAG, "--->setCamerasIots--AWS: " + baseJSONObject1.toString());
                (new UpdateShadowTask(cameraIotsInfo.getThingName(), baseJSONObject2, new ShadowTaskResultCallback() {
                    public void onError(String param1String) {
                        // Set before the decrement so the final reply, whichever camera it comes
                        // from, sees the failure
                        status[0] = false;
                        final int[] counter = size;
                        counter[0] = counter[0] - 1;
                        // Only the reply that brings the counter to zero emits; earlier replies
                        // just count down. With 3 cameras, replies 1 and 2 emit nothing
                        if (size[0] == 0)
                            paramObservableEmitter.onNext(Boolean.valueOf(false));
                    }

                    public void onSuccess(String param1String) {
                        Logger.i(TAG, "--->setCamerasIots--AWS: " + param1String);
                        final int[] counter = size;
                        counter[0] = counter[0] - 1;
                        if (size[0] == 0)
                            if (status[0]) {
                                paramObservableEmitter.onNext(Boolean.valueOf(true));
                            } else {
                                paramObservableEmitter.onNext(Boolean.valueOf(false));
                            }
                    }
                })).execute(new Void[0]);
            }
        } else {
            // Empty list emits true at once, same as the other two branches
            paramObservableEmitter.onNext(Boolean.valueOf(true));
        }
    }

    /**
     * Caller supplies the counter and flag: size[0] must start at paramList.size() and status[0]
     * at true, or the result is emitted too early or never
     */
    private void emitFenrofenIotCameras(List<CameraIotsInfo> paramList, final int[] size, final boolean[] status, ObservableEmitter<Boolean> paramObservableEmitter) throws Exception {
        // When the list is empty size and status are not touched and true is emitted directly
        if (paramList.size() > 0) {
            Iterator<CameraIotsInfo> iterator = paramList.iterator();
            while (iterator.hasNext()) {
                CameraIotsInfo cameraIotsInfo = iterator.next();
                // Keeps only the value of the last key visited; each settings map is expected to
                // hold one entry, and an empty map sends null
                Object object = null;
                for (String str : cameraIotsInfo.getDpSetParas().keySet())
                    object = cameraIotsInfo.getDpSetParas().get(str);
                BaseJSONObject baseJSONObject = new BaseJSONObject();
                // Only that single value is sent, under a fixed key, regardless of the original
                // key name
                baseJSONObject.put("120", object);
                Logger.i(this.TAG, "--->setCamerasIots--Fenrofen: " + baseJSONObject.toString());
                // Each device is set separately; completion is tracked through the shared size and
                // status arrays, as in the AWS branch
                FenrofenIotManager.getInstance().setDeviceConfig(cameraIotsInfo.getSn(), baseJSONObject, new IStringResultCallback() {
                    public void onError(int param1Int, String param1String) {
                        // Recorded before the decrement so a later success that finishes the batch
                        // still reports false
                        status[0] = false;
                        final int[] counter = size;
                        counter[0] = counter[0] - 1;
                        if (size[0] == 0)
                            paramObservableEmitter.onNext(Boolean.valueOf(false));
                    }

                    public void onSuccess(String param1String) {
                        Logger.i(TAG, "--->setCamerasIots--Fenrofen: " + param1String);
                        final int[] counter = size;
                        counter[0] = counter[0] - 1;
                        // Emits only once, on the reply that brings the counter to zero
                        if (size[0] == 0)
                            if (status[0]) {
                                paramObservableEmitter.onNext(Boolean.valueOf(true));
                            } else {
                                paramObservableEmitter.onNext(Boolean.valueOf(false));
                            }
                    }
                });
            }
        } else {
            paramObservableEmitter.onNext(Boolean.valueOf(true));
        }
    }

    /**
     * Turns the combined Boolean into the public callback: true gives onSuccess with an empty
     * string, false gives onError with code -1; a null Boolean throws on unboxing
     */
    private static void notifyCamerasIotsResult(IStringResultCallback paramIStringResultCallback, Boolean paramBoolean) throws Exception {
        if (paramBoolean) {
            paramIStringResultCallback.onSuccess("");
        } else {
            paramIStringResultCallback.onError(-1, "");
        }
    }

    /**
     * Logs under the simple class name of user, so user must not be null; the int argument is not
     * read
     */
    private static void onSendVoiceMailResponse(Object user, IResultCallback iResultCallback, ResponseData responseData, int i) {
        Logger.i(user.getClass().getSimpleName(), "--->sendVoiceMail:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            iResultCallback.onSuccess();
            // Returns so a successful send never also reaches onError
            return;
        }
        // Passes the server's own code and message through, not a fixed -1
        iResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
    }

    /**
     * Same pattern as every handler below: on 1001 the raw result string goes to onSuccess,
     * otherwise the server code and error message go to onError; the int argument is never read
     */
    private static void onSetAbnormalNoiseInspectionResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setAbnormalNoiseInspection: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private void onSetAccountMoveResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        // Unlike most handlers, also logs the result code, which helps tell failures apart in logs
        Logger.i(this.TAG, "--->setAccountMove: " + paramResponseData.getResultCode() + "--" + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private static void onSetAlarmAreaResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        String str = "--->setAlarmArea:" + paramResponseData.getResult();
        Logger.i("tag", str);
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private static void onSetAlarmFrequencyResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setAlarmFrequency:" + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private static void onSetAlarmPlanListResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setAlarmPlanList: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    /**
     * Logs under the label setPirDetection, not setAllAlarms, so search logs for that label
     */
    private void onSetAllAlarmsResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i(this.TAG, "--->setPirDetection: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private static void onSetAntiJammingResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setAntiJamming: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private static void onSetAntiflickerResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setAntiflicker: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private static void onSetBellPhoneResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setBellPhone: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private void onSetBellSleepDelayResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i(this.TAG, "--->setBellSleepDelay: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    /**
     * Result is true only when all three branch results are true; argument order does not matter,
     * and a null argument throws on unboxing
     */
    private static Boolean combineCamerasIotsResults(Boolean paramBoolean1, Boolean paramBoolean2, Boolean paramBoolean3) throws Exception {
        // Evaluation stops at the first false, so later nulls are then not unboxed
        return Boolean.valueOf((paramBoolean1.booleanValue() && paramBoolean2.booleanValue() && paramBoolean3.booleanValue()));
    }

    private static void onSetChimePlanListResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setChimePlanList: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private static void onSetCloudUploadEnableResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setCloudUploadEnable: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private static void onSetCryDetEnableResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setCryDetEnable: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private static void onSetCustomerJudgeResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setCustomerJudge: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private static void onSetDayNightModeResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setDayNightMode: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    /**
     * The only handler here that logs nothing, so shadow-desired failures leave no log line from
     * this method
     */
    private static void onSetDeviceShadowDesiredResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private static void onSetDevicesRebootResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setDevicesReboot: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private void onSetDoublePirStatusResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i(this.TAG, "--->setDoublePirStatus: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private void onSetFlightBrightnessResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i(this.TAG, "--->setFlightBrightness: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private void onSetFlightLightStatusResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i(this.TAG, "--->setFlightLightStatus: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private void onSetFlightLinkSirenEnableResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i(this.TAG, "--->setFlightLinkSirenEnable: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private void onSetFlightManualLightingDurationResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i(this.TAG, "--->setFlightManualLightingDuration: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private void onSetFlightPirDurationResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i(this.TAG, "--->setFlightPirDuration: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private void onSetFlightPirEnableResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i(this.TAG, "--->setFlightPirEnable: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private void onSetFlightScheduleResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i(this.TAG, "--->setFlightSchedule: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private void onSetFlightSirenEnableResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i(this.TAG, "--->setFlightSirenEnable: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private void onSetFlightSoundLightAlarmEnableResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i(this.TAG, "--->setFlightSoundLightAlarmEnable: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private void onSetFlightSoundLightAlarmTypeResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i(this.TAG, "--->setFlightSoundLightAlarmType: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private static void onSetFullColorModeResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setFullColorMode: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private void onSetGeofenceResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i(this.TAG, "--->setGeofence: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private static void onSetH265EnableResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setH265Enable: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private static void onSetHomekitEnableResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setHomekitEnable: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private static void onSetHumanDetDayResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setHumanDetDay: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private static void onSetHumanDetEnableResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setHumanDetEnable: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private static void onSetHumanDetNightResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setHumanDetNight: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private void onSetHumanDetectionSensitivityResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i(this.TAG, "--->setHumanDetSensitivity: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private static void onSetHumanFrameEnableResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setHumanFrameEnable: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private static void onSetHumanTrackEnableResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setHumanTrackEnable: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private static void onSetIotPropertyResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setIotProperty:" + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            // On failure the error message is logged before being passed on, unlike most handlers
            Logger.i("tag", "--->errormessage:" + paramResponseData.getErrorMessage());
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    /**
     * Logs with the same setIotProperty label as onSetIotPropertyResponse, so the two calls cannot
     * be told apart by their log lines
     */
    private static void onSetIotPropertyFaceResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setIotProperty:" + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            Logger.i("tag", "--->errormessage:" + paramResponseData.getErrorMessage());
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private static void onSetLedEnableResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setLedEnable: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private static void onSetLightingPlanListResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setLightingPlanList: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private void onSetMechanicalChimeEnableResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i(this.TAG, "--->setMechanicalChimeEnable: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private static void onSetMicroPhoneResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setMicroPhone: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    private static void onSetMotionDetEnableResponse(IStringResultCallback paramIStringResultCallback, ResponseData paramResponseData, int paramInt) {
        Logger.i("tag", "--->setMotionDetEnable: " + paramResponseData.getResult());
        if (paramResponseData.getResultCode() == 1001) {
            paramIStringResultCallback.onSuccess(paramResponseData.getResult());
        } else {
            paramIStringResultCallback.onError(paramResponseData.getResultCode(), paramResponseData.getErrorMessage());
        }
    }

    /**
     * Pattern shared by the handlers below: log the raw result, then treat 1001 as the only
     * success code. Every other code, including zero or negative values, goes to onError with the
     * server's code and message. Exactly one callback method is called per response.
     */
    private static void handleSetMotionDetSensitivity(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        // The result is logged before the code is checked, so failed responses are logged too.
        Logger.i("tag", "--->setMotionDetSensitivity: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetMotionDetection(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setMotionDetection: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * Non-static handlers like this one log under the TAG field rather than the literal "tag".
     */
    private void handleSetMusicPlayMode(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->setMusicPlayMode: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleSetMusicVolume(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->setMusicVolume: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetOnvif(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setOnvif: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetOnvifEnable(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setOnvifEnable: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetOnvifPwd(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setOnvifPwd: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleSetPirDetEnable(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->setPirDetEnable: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleSetPirDetSensitivity(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->setPirDetSensitivity: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleSetPirDetection(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->setPirDetection: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetPlaybackRecordVideo(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setPlaybackRecordVideo: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleSetPreviewUserAccount(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->setPreviewUserAccount: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Stores the returned sound flag in the saved user info before reporting it
    private void handleSetPushSound(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        // Unlike most handlers here, this one writes no log line, and on success it reports the
        // extracted soundFlag instead of the raw result.
        if (data.getResultCode() == 1001) {
            String soundFlag = data.getJsonResult().optString("soundFlag");
            // The user info is updated and saveUser is called before onSuccess, so the callback
            // runs only after the save call has returned. Only the soundFlag field is changed; the
            // rest of the stored user info is written back as read.
            UserInfo userInfo = getUserInfo();
            userInfo.setSoundFlag(soundFlag);
            saveUser(userInfo);
            requestCallback.onSuccess(soundFlag);
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetRae(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setMicroPhone: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleSetRelayStatus(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->setRelayStatus: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetRemoveProtectAlert(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setRemoveProtectAlertEnable: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetRgbLightColor(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->switchRgbLightMode: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetRgbLightMode(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->switchRgbLightMode: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleSetRgbLightTiming(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->setRgbLightTiming: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetRotateEnable(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setRotateEnable: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetSdRecordDuration(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setSdRecordDuration: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetSdRecordType(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setSdRecordType: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetSdRecordVideoEnable(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setSdRecordVideoEnable: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetSleepMode(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setSleepMode: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetSleepTimeList(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setSleepTimeList: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetSoundDetEnable(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setSoundDetEnable: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetSoundDetSensitivity(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setSoundDetSensitivity: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetSoundDetection(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setSoundDetection: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleSetSpeakVolume(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->setSpeakVolume: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //setSpeaker
    private static void handleSetSpeaker(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setMicroPhone: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetTimedPatrol(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setTimedPatrol:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * This handler reports to an IBaseModelCallback: success always passes the fixed string
     * "success", never the server payload. Failures go to onFailed rather than onError.
     */
    private void handleSetTopicFinish(IBaseModelCallback requestCallback, ResponseData data, int START_ID) {
        // The result code is logged alongside the result, so both outcomes can be told apart in
        // the log.
        Logger.i(TAG, "--->setTopicFinish: " + data.getResultCode()+"--"+data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess("success");
        } else {
            requestCallback.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetUpdate(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setUpdate: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleSetWirelessChimeEnable(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->setWirelessChimeEnable: "+data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleSetWirelessChimeSelectSong(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->setWirelessChimeSelectSong: "+data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleSetWirelessChimeVolume(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->setWirelessChimeVolume: "+data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //设备升级
    private static void handleUpgradeFirmware(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->upgradeDevice--IOT:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //修改分享权限
    private static void handleUpdateSharePermission(Object obj, IResultCallback requestCallback, ResponseData data, int START_ID) {
        // obj must not be null: getClass() runs before the result code is checked, so a null obj
        // throws and neither onSuccess nor onError is called. The log tag is the runtime simple
        // class name of obj, so the same handler logs under whatever class the caller passes.
        Logger.i(obj.getClass().getSimpleName(), "--->updateSharePermission:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess();
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //修改家庭成员名称
    private static void handleUpdateFamilyMemberNickname(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->updateFamilyMemberNickname:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //修改家庭
    private static void handleUpdateFamily(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->updateFamily:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //修改Face名称
    private static void handleUpdateFaceName(Object obj, IResultCallback requestCallback, ResponseData data, int START_ID) {
        // Same rule as the other obj-taking handlers: obj must be non-null, and success carries no
        // payload.
        Logger.i(obj.getClass().getSimpleName(), "--->updateFaceName:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess();
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //解除绑定的铃铛子设备
    private static void handleUnbindChimeSubDevices(Object obj, IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        // As with the other handlers that take obj, a null obj throws before any callback runs.
        // Unlike those, success here forwards the raw result string rather than calling a
        // no-argument onSuccess.
        Logger.i(obj.getClass().getSimpleName(), "--->unbindChimeSubDevices:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //设置巡航
    private static void handleStartPatrol(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->startPatrol:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //设备上下左右旋转
    private static void handleStartPTZ(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->startPTZ:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //设备停止上下左右旋转
    private static void handleStopPTZ(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->stopPTZ:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //修改消息状态
    private static void handleUpdateMsgStatus(IResultCallback requestCallback, ResponseData data, int START_ID) {
        // No log line is written here. Success carries no payload, so the caller learns only that
        // the status update was accepted.
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess();
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //解绑设备
    private static void handleUnbindDevice(IResultCallback requestCallback, ResponseData data, int START_ID) {
        // No log line is written here, and success carries no payload; a caller that needs the
        // affected IDs must use the list variant that returns them.
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess();
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }


    private static void handleSetWorkMode(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setWorkMode: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }


    //设置RGB Light
    private static void handleSwitchRgbLight(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->switchRgbLight: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //分享设备
    private static void handleShareDeviceFirst(Object obj, IResultCallback requestCallback, ResponseData data, int START_ID) {
        // The three share-device handlers behave identically and all log the same "shareDevice"
        // label, so a log line alone does not show which of the three handled the response.
        Logger.i(obj.getClass().getSimpleName(), "--->shareDevice:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess();
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //分享设备
    private static void handleShareDeviceSecond(Object obj, IResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(obj.getClass().getSimpleName(), "--->shareDevice:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess();
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //分享设备
    private static void handleShareDeviceThird(Object obj, IResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(obj.getClass().getSimpleName(), "--->shareDevice:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess();
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //解绑设备，返回以"-"分隔的设备ID列表
    private static void handleUnbindDeviceList(IRemoveBindDeviceCallback requestCallback, ResponseData data, int START_ID) {
        // No log line is written for this response, on either outcome.
        if (data.getResultCode() == 1001) {
            // The list comes from one string split on "-", e.g. "12-34-56" gives {"12","34","56"}.
            // String.split drops trailing empty pieces, so "12-34-" gives {"12","34"}. An empty
            // string gives a one-element array holding an empty string, never a zero-length array.
            // An ID that itself contains "-" is split into several entries.
            requestCallback.onSuccess(data.getJsonResult().optString("deviceIDList").split("-"));
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSignCloudStorageFile(ISignCloudStorageFileCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->signCloudStorageFile: "+data.getResult());
        if (data.getResultCode() == 1001) {
            // The whole result string is parsed into a CloudStorageSign only on success. A failed
            // response is never parsed and goes straight to onError.
            requestCallback.onSuccess(GsonUtil.fromJson(data.getResult(),CloudStorageSign.class));
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleUnbindWirelessChime(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->unbindWirelessChime: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleUnlockBattery(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->unlockBattery: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleUpdateAiProjects(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        // The result code is logged with the result, as in the other AI handlers, so a failure's
        // code appears in the log.
        Logger.i(TAG, "--->updateAiProjects: " + data.getResultCode()+"--"+data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleUpdateAiTotalSwitch(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->updateAiTotalSwitch: " + data.getResultCode()+"--"+data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleUpdateRoom(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->addRoom:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * This handler writes no log line; on success the raw result string is passed through
     * unchanged.
     */
    private static void handleUpdateSceneDatas(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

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

    private Observable<RequestResult> requestMyDevice(Object tag) {
        return Observable.create(new ObservableOnSubscribe<RequestResult>() {
            @Override
            public void subscribe(ObservableEmitter<RequestResult> emitter) throws Exception {
                String mUrl = "/ppstrongs/getDevice.action";
                final RequestResult requestResult = new RequestResult();
                RequestParams params = new RequestParams();
                params.put("deviceTypeID", "2");
                Logger.i(TAG, "--->getDeviceList--start: " + FenrofenSmartSdk.apiServer + mUrl);
                OkGo.post(FenrofenSmartSdk.apiServer + mUrl).headers(SdkUtils.getOKHttpHeader(mUrl))
                        .params(params.getParams()).tag(tag).execute(new StringCallback(
                        (data, id) -> {
                            Logger.i("tag", "--->getDeviceList:" + data.getResult());
                            requestResult.setResultCode(data.getResultCode());
                            if (data.getResultCode() == 1001) {
                                FenrofenDevice mDevice = JsonUtil.getFenrofenDevice(data.getJsonResult());
                                FenrofenUser.getInstance().setFenrofenDevice(mDevice);
                                List<CameraInfo> caList = mDevice.getAllList();
                                List<CameraIotsInfo> iotsInfos = new ArrayList<>();
                                List<String> dpGetParas = new ArrayList<>();
                                dpGetParas.add("118");
                                for (CameraInfo cameraInfo : caList) {
                                    if (cameraInfo.isIot() && !cameraInfo.isLowPowerDevice() &&
                                            !cameraInfo.isAsFriend() && !cameraInfo.isChime()) {
                                        CameraIotsInfo cameraIotsInfo = new CameraIotsInfo();
                                        cameraIotsInfo.setIotType(cameraInfo.getIotType());
                                        cameraIotsInfo.setThingName(cameraInfo.getAwsThingName());
                                        cameraIotsInfo.setSn(cameraInfo.getSnNum());
                                        cameraIotsInfo.setDpGetParas(dpGetParas);
                                        iotsInfos.add(cameraIotsInfo);
                                    }
                                    if (!TextUtils.isEmpty(cameraInfo.getRelayLicenseID())) {
                                        for (CameraInfo cameraInfo1 : mDevice.getChimes()) {
                                            if (cameraInfo1.getSnNum().equals(cameraInfo
                                                    .getRelayLicenseID())) {
                                                cameraInfo1.addChimeSub(cameraInfo);
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (iotsInfos.size() == 0) {
                                    requestResult.setSuccess(true);
                                    requestResult.setResult(data.getResult());
                                    requestResult.setDeviceList(FenrofenDeviceUtil
                                            .ParsingDevice(mDevice));
                                    requestResult.setFenrofenDevice(mDevice);
                                    emitter.onNext(requestResult);
                                } else {
                                    getCamerasIots(iotsInfos, this, new IStringResultCallback() {
                                        @Override
                                        public void onError(int errorCode, String errorMessage) {
                                            requestResult.setSuccess(true);
                                            requestResult.setResult(data.getResult());
                                            requestResult.setDeviceList(FenrofenDeviceUtil
                                                    .ParsingDevice(mDevice));
                                            requestResult.setFenrofenDevice(mDevice);
                                            emitter.onNext(requestResult);
                                        }

                                        @Override
                                        public void onSuccess(String result) {
                                            BaseJSONObject jsonObject = null;
                                            try {
                                                jsonObject = new BaseJSONObject(result);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            String resultStr = jsonObject.getString("result");
                                            if (resultStr != null && !resultStr.isEmpty()) {
                                                Map<String, Map<String, Object>> iotsMap = GsonUtil
                                                        .fromJson(resultStr, Map.class);
                                                Map<String, Object> temp;
                                                for (String sn : iotsMap.keySet()) {
                                                    for (CameraInfo cameraInfo : caList) {
                                                        if (sn.equals(cameraInfo.getSnNum())) {
                                                            temp = iotsMap.get(sn);
                                                            Object sleepObject = temp.get("118");
                                                            int sleepMode = 0;
                                                            if (sleepObject instanceof Double) {
                                                                sleepMode = ((Double) sleepObject).intValue();
                                                            } else if (sleepObject instanceof String) {
                                                                sleepMode = Integer.valueOf((String) sleepObject);
                                                            } else if (sleepObject instanceof Integer) {
                                                                sleepMode = (int) sleepObject;
                                                            }
                                                            cameraInfo.setSleepModeByCode(sleepMode);
                                                        }
                                                    }
                                                }
                                                requestResult.setSuccess(true);
                                                requestResult.setResult(data.getResult());
                                                requestResult.setDeviceList(FenrofenDeviceUtil
                                                        .ParsingDevice(mDevice));
                                                requestResult.setFenrofenDevice(mDevice);
                                                emitter.onNext(requestResult);
                                            } else {
                                                requestResult.setSuccess(true);
                                                requestResult.setResult(data.getResult());
                                                requestResult.setDeviceList(FenrofenDeviceUtil
                                                        .ParsingDevice(mDevice));
                                                requestResult.setFenrofenDevice(mDevice);
                                                emitter.onNext(requestResult);
                                            }
                                        }
                                    });
                                }
                            } else {
                                Logger.i("tag", "--->getDeviceList failed ,code:" + data
                                        .getResultCode() + " ;" + "message:" + data
                                        .getErrorMessage());
                                requestResult.setSuccess(false);
                                emitter.onNext(requestResult);
                            }
                        }));
            }
        });
    }

    private String selectCameraRefresh(List<CameraInfo> devices, HashMap<String, CameraInfo>
            cameraInfoMap) {
        if ((devices == null) || (devices.size() == 0) || (cameraInfoMap == null)) {
            return null;
        }

        BaseJSONArray deviceListRefresh = new BaseJSONArray();
        if (devices.size() > 0) {
            for (int i = 0; i < devices.size(); i++) {
                BaseJSONObject object = new BaseJSONObject();
                CameraInfo temp = devices.get(i);
                object.put("snNum", temp.getSnNum());
                object.put("tp", temp.getTp());
                deviceListRefresh.put(object);
                cameraInfoMap.put(temp.getSnNum(), temp);
            }
        }
        return deviceListRefresh.toString();
    }

    private Observable<Boolean> setAWSIotCameraObservable(List<CameraIotsInfo>
                                                                  cameraIotsInfoList) {
        return Observable.create(emitter -> _lambda$setAWSIotCameraObservable$235(cameraIotsInfoList, emitter));
    }

    private Observable<Boolean> setAliIotCameraObservable(List<CameraIotsInfo>
                                                                  cameraIotsInfoList, Object tag) {
        return Observable.create(emitter -> _lambda$setAliIotCameraObservable$233(cameraIotsInfoList, tag, emitter));
    }

    private Observable<Boolean> setFenrofenIotCameraObservable(List<CameraIotsInfo>
                                                                    cameraIotsInfoList) {
        int[] size = new int[]{cameraIotsInfoList.size()};
        boolean[] isSuccess = new boolean[]{true};
        return Observable.create(emitter -> _lambda$setFenrofenIotCameraObservable$234(cameraIotsInfoList, size,
                isSuccess, emitter));
    }

    private void subscribeDevice(List<CameraInfo> caList) {
        if (caList == null || caList.size() <= 0) {
            return;
        }
        List<String> list = new ArrayList<>();
        for (CameraInfo cameraInfo : caList) {
            if (cameraInfo.getIotType() == 3) {
                list.add(cameraInfo.getSnNum());
            }
        }
        if (list.size() > 0) {
            FenrofenIotController.getInstance().subscribeDevice(list);
        }
    }

    /**
     * 绑定新Iot设备
     *
     * @param deviceID    iot父设备的设备ID
     * @param bindDevices iot子设备的设备ID
     * @param cb          bind 结果回调
     */
    void IoTDeviceBindDevice(Object tag, String deviceID, String bindDevices, IStringResultCallback cb) {
        String mUrl = "/v1/app/iot/device/bind";
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceID);
        params.put("bindDeviceID", bindDevices);
        OkGo.get(FenrofenSmartSdk.apiServer + mUrl).headers(SdkUtils.getOKHttpHeader(mUrl)).
                params(params.getSignatureParams()).tag(tag).execute(new StringCallback(
                (result, id) -> _lambda$IoTDeviceBindDevice$344(cb, result, id)));
    }

    void add4GDevice(String uuid, IAddDeviceCallback cb, Object tag) {
        String url = "/v2/app/device/4g/add";
        String addr = FenrofenSmartSdk.apiServer + url;
        TimeZone timeZone = TimeZone.getDefault();
        int rawTimeZone = timeZone.getRawOffset();
        String region = timeZone.getID();
        int offsetHour = (rawTimeZone / 1000) / 3600;
        int offsetMin = rawTimeZone % 60;
        String MTimeZone = String.format(Locale.CHINA, "UTC%d:%d", offsetHour, offsetMin);
        RequestParams params = new RequestParams(5);
        params.put("uuid", uuid);
        params.put("region", region);
        params.put("timeZone", MTimeZone);
        Logger.i(TAG, "--->add4GDevice: url--" + addr);
        OkGo.get(addr).headers(SdkUtils.getOKHttpHeader(url)).params(params.getSignatureParams()).tag(tag).execute(new StringCallback(
                (data, id) -> _lambda$add4GDevice$41(cb, data, id)
        ));
    }

    void addChimePro(Object tag, String token, String deviceVersion, String protocolVersion, String deviceType, String licenseID, String sn,
                     String mac, String extra, IStringResultCallback cb) {
        String url = "/v12/devices/relay/binding";
        String addr = FenrofenSmartSdk.apiServer + url;
        RequestParams params = new RequestParams();
        BaseJSONObject object = new BaseJSONObject();
        object.put("token", token);
        object.put("deviceVersion", deviceVersion);
        object.put("protocolVersion", protocolVersion);
        object.put("deviceType", deviceType);
        object.put("licenseID", licenseID);
        object.put("sn", sn);
        object.put("mac", mac);
        object.put("capability", mac);
        params.put("", object.toString());
        OkGo.post(addr).headers(SdkUtils.getOKHttpHeader(url)).params(params.getParams()).tag(tag)
                .execute(new StringCallback((data, id) -> _lambda$addChimePro$227(tag, cb, data, id)));
    }

    void addDevice(CameraInfo cameraInfo, int type, IAddDeviceCallback cb, Object tag) {
        TimeZone timeZone = TimeZone.getDefault();
        int rawTimeZone = timeZone.getRawOffset();
        String region = timeZone.getID();
        int offsetHour = (rawTimeZone / 1000) / 3600;
        int offsetMin = rawTimeZone % 60;
        String MTimeZone = String.format(Locale.CHINA, "UTC%d:%d", offsetHour, offsetMin);
        String mUrl = "/ppstrongs/addDeviceByUserID.action";
        RequestParams params = new RequestParams();
        params.put("deviceUUID", cameraInfo.getDeviceUUID());
        params.put("deviceTypeID", String.valueOf(type));
        params.put("snNum", cameraInfo.getSnNum());
        params.put("capability", cameraInfo.getCapability());
        params.put("deviceName", cameraInfo.getDeviceName());
        params.put("deviceVersionID", "TL_0");
        params.put("deviceVersion", cameraInfo.getDeviceVersionID());
        params.put("hostKey", cameraInfo.getHostKey());
        params.put("mac", cameraInfo.getMac());
        params.put("produceAuth", cameraInfo.getProduceAuth());
        params.put("timeZone", MTimeZone);
        params.put("region", region);
        if (cameraInfo.getTp() == null || cameraInfo.getTp().isEmpty()) {
            cb.onError(-1, "tp is null");
            return;
        } else {
            params.put("tp", cameraInfo.getTp());
        }
        OkGo.post(FenrofenSmartSdk.apiServer + mUrl).headers(SdkUtils.getOKHttpHeader(mUrl))
                .params(params.getParams()).tag(tag).execute(new StringCallback(
                (data, id) -> _lambda$addDevice$40(cameraInfo, cb, data, id)));

    }

    /**
     * 添加设备到房间
     *
     * @param familyID
     * @param roomID
     * @param cameraInfos
     * @param resultCallback
     * @param tag
     */
    public void addDeviceToRoom(String familyID, String roomID, List<CameraInfo> cameraInfos, final IStringResultCallback
            resultCallback, Object tag) {
        String mUrl = "/v1/app/home/room/device/distribution";
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyID);
        params.put("roomID", roomID);
        List<String> deviceIDList = new ArrayList<>();
        BaseJSONArray jsonArray = new BaseJSONArray();
        if (cameraInfos != null && cameraInfos.size() > 0) {
            for (CameraInfo cameraInfo : cameraInfos) {
                if (!deviceIDList.contains(cameraInfo.getDeviceID())) {
                    deviceIDList.add(cameraInfo.getDeviceID());
                    jsonArray.put(cameraInfo.getDeviceID());
                }
            }
        }
        params.put("deviceIDList", jsonArray.toString());
        Logger.i("tag", "--->addDeviceToRoom--start:" + FenrofenSmartSdk.apiServer + mUrl + "; " +
                "" +
                "familyId-" + familyID + "; roomId-" + roomID + "; deviceIDList-" + jsonArray.toString());
        OkGo.get(FenrofenSmartSdk.apiServer + mUrl).headers(SdkUtils.getOKHttpHeader(mUrl)).params
                (params.getSignatureParams()).tag(tag).execute(new StringCallback(
                (data, id) -> _lambda$addDeviceToRoom$313(resultCallback, data, id)
        ));
    }

    void addFriend(String text, final IResultCallback resultCallback, Object tag) {
        String mUrl = "/ppstrongs/insertFriend.action";
        RequestParams params = new RequestParams();
        params.put("accountNumFriend", text);
        OkGo.post(FenrofenSmartSdk.apiServer + mUrl).headers(SdkUtils.getOKHttpHeader(mUrl))
                .params(params.getParams()).tag(tag).execute(new StringCallback(
                (data, id) -> _lambda$addFriend$31(resultCallback, data, id)
        ));

    }

    /**
     * 添加成员到当前家庭
     *
     * @param familyId 家庭Id
     * @param memberId 成员Id
     * @param object   设备权限list
     * @param tag      tag
     * @param cb       返回
     */
    void addMemberToFamily(String familyId, String memberId, List<DevicePermission> object, Object tag,
                           IResultCallback cb) {
        String mUrl = "/v1/app/home/member/add";
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyId);
        params.put("memberID", memberId);
        if (object != null && !object.isEmpty()) {
            params.put("deviceAuthorityList", GsonUtil.toJson(object));
        }
        Logger.i("tag", "--->addHomeMember--start:" + FenrofenSmartSdk.apiServer + mUrl + "; " +
                "familyId-" + familyId + "; " +
                "memberId-" + memberId + "; deviceAuthorityList-" + GsonUtil.toJson(object));
        OkGo.get(FenrofenSmartSdk.apiServer + mUrl).headers(SdkUtils.getOKHttpHeader(mUrl))
                .params(params.getSignatureParams()).tag(tag).execute(new StringCallback(
                (data, id) -> _lambda$addMemberToFamily$328(cb, data, id)
        ));
    }

    void addNvrDevice(NVRInfo info, IAddDeviceCallback cb, Object tag) {
        TimeZone timeZone = TimeZone.getDefault();
        int rawTimeZone = timeZone.getRawOffset();
        String region = timeZone.getID();
        int offsetHour = (rawTimeZone / 1000) / 3600;
        int offsetMin = rawTimeZone % 60;
        String MTimeZone = String.format(Locale.CHINA, "UTC%d:%d", offsetHour, offsetMin);
        String mUrl = "/ppstrongs/putNVR.action";
        RequestParams params = new RequestParams();
        params.put("nvrUUID", info.getDeviceUUID());
        params.put("nvrNum", info.getSnNum());
        params.put("nvrKey", info.getHostKey());
        params.put("timeZone", MTimeZone);
        params.put("region", region);
        params.put("tp", info.getTp());
        OkGo.post(FenrofenSmartSdk.apiServer + mUrl).headers(SdkUtils.getOKHttpHeader(mUrl))
                .params(params.getParams()).tag(tag).execute(new StringCallback(new HttpRequestCallback() {
            @Override
            public void callback(ResponseData data, int id) {
                if (data.getResultCode() == 1001) {
                    String nvrNum = data.getJsonResult().optString("nvrNum");
                    cb.onSuccess(data.getResultCode(), nvrNum, null);
                } else {
                    cb.onError(data.getResultCode(), data.getErrorMessage());
                }
            }
        }));
    }

    public void addRoom(String familyID, String roomName, final IStringResultCallback resultCallback, Object tag) {
        String mUrl = "/v1/app/home/room/add";
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyID);
        params.put("roomName", roomName);
        Logger.i("tag", "--->addRoom--start:" + FenrofenSmartSdk.apiServer + mUrl + "; familyId-" +
                familyID + "; roomName-" + roomName);
        OkGo.get(FenrofenSmartSdk.apiServer + mUrl).headers(SdkUtils.getOKHttpHeader
                (mUrl)).params(params.getSignatureParams()).tag(tag).execute(new StringCallback(
                (data, id) -> _lambda$addRoom$310(resultCallback, data, id)
        ));
    }

    void addShareUserForDev(int mode, String users, String deviceUUID, String deviceId, IShareForDevCallback callback, Object tag) {
        String url = "/ppstrongs/shareFriendDevice.action";
        if (mode == 1) {
            RequestParams params = new RequestParams();
            params.put("userIDS", users);
            params.put("nvrID", deviceId);
            OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/putShareNvr.action").headers(SdkUtils.getOKHttpHeader
                    ("/ppstrongs/putShareNvr.action")).params(params.getParams()).tag(tag).execute(new StringCallback(
                    (data, id) -> _lambda$addShareUserForDev$35(callback, data, id)
            ));
        } else {
            RequestParams params = new RequestParams();
            params.put("deviceUUID", deviceUUID);
            params.put("userIDS", String.valueOf(users));
            params.put("deviceID", String.valueOf(deviceId));
            OkGo.post(FenrofenSmartSdk.apiServer + url).headers(SdkUtils.getOKHttpHeader(url))
                    .params(params.getParams()).tag(tag).execute(new StringCallback(
                    (data, id) -> _lambda$addShareUserForDev$36(callback, data, id)
            ));
        }
    }

    void bindChimeSubDevices(Object tag, IStringResultCallback callback) {
        String url = "/pps/relay/device/binding/app";
        String addr = FenrofenSmartSdk.apiServer + url;
        RequestParams params = new RequestParams();
        OkGo.post(addr).headers(SdkUtils.getOKHttpHeader(url)).params(params.getParams()).tag(tag)
                .execute(new StringCallback(
                (data, id) -> _lambda$bindChimeSubDevices$222(tag, callback, data, id)));
    }

    void bindDevice(String nvrId, String deviceId, IBindDeviceCallback callback, Object tag) {
        String mUrl = "/ppstrongs/postUnbindingNVR.action";
        RequestParams params = new RequestParams();
        params.put("nvrID", nvrId);
        params.put("deviceID", deviceId);
        OkGo.post(FenrofenSmartSdk.apiServer + mUrl).headers(SdkUtils.getOKHttpHeader(mUrl))
                .params(params.getParams()).id(1).tag(tag).execute(new StringCallback(
                (data, id) -> _lambda$bindDevice$72(callback, data, id)
        ));
    }

    void bindGeofenceWifi(String deviceID, String wifiName, Object tag, IStringResultCallback
            callback) {
        String serverURL = FenrofenSmartSdk.apiServer;
        serverURL += "/ppstrongs/app/wifi/info";
        BaseJSONObject object = new BaseJSONObject();
        object.put("ssid", wifiName);
        object.put("bssid", wifiName);
        String wifidesc = BaseUtils.encode(object.toString().getBytes());
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceID);
        params.put("wifidesc", wifidesc);
        Logger.i(TAG, "--->bindGeofenceWifi: " + params.getParams().toString());
        OkGo.post(serverURL).headers(SdkUtils.getOKHttpHeader("/ppstrongs/app/wifi/info"))
                .params(params.getParams()).id(0).tag(this).execute(new StringCallback(
                (data, id) -> _lambda$bindGeofenceWifi$114(callback, data, id)
        ));
    }

    void bindThirdLoginEmail(String emailAccount, String verificationCode, String password,
                             final Object tag, final IStringResultCallback callback) {
        String mUrl = "/v2/app/third/login/bind/email";
        RequestParams params = new RequestParams(5);
        params.put("emailAccount", emailAccount);
        params.put("verificationCode", verificationCode);
        try {
            params.put("password", DesUtils.encode(password));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.i("tag", "--->bindThirdLoginEmail: emailAccount--" + emailAccount);
        OkGo.get(FenrofenSmartSdk.apiServer + mUrl).headers(SdkUtils.getOKHttpHeader(mUrl)).params
                (params.getSignatureParams()).tag(tag).execute(new StringCallback(
                (data, id) -> _lambda$bindThirdLoginEmail$352(callback, data, id)
        ));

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


    /**
     *  处理首页的消息
     */
    void dealHomeShareMessage(Object callbackId, List<String> msgIDList, int type, final IResultCallback callback){
        // This is a GET request, so its parameters go through getSignatureParams() rather than
        // getParams().
        RequestParams params = new RequestParams(5);
        // Gson turns the list into a JSON array string, so ["a","b"] is sent as the text
        // ["a","b"]. A null list is sent as the text null.
        params.put("msgIDList", new Gson().toJson(msgIDList));
        // type is sent unchanged as the numeric string in dealFlag.
        params.put("dealFlag", String.valueOf(type));
        Logger.i("tag", "--->dealHomeShareMessage--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/message/deal" + "; msgIDList-"
                + new Gson().toJson(msgIDList) + "; dealFlag-" + type);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/home/message/deal")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/message/deal"))
                .tag(callbackId)
                .params(params.getSignatureParams())
                .execute(new StringCallback((resultData, tag) -> _lambda$dealHomeShareMessage$323(callback, resultData, tag)));
    }

    /**
     * 被动接收的设备分享消息处理
     */
    void dealShareDevice(long msgID, long user_id, long deviceId, boolean isShare, IDealSystemCallback onCallback, Object callbackId) {
        // user_id is sent under the key userIDS.
        RequestParams params = new RequestParams();
        params.put("msgID", String.valueOf(msgID));
        params.put("userIDS", String.valueOf(user_id));
        params.put("deviceID", String.valueOf(deviceId));
        // The boolean is sent as "Y" or "N", never as true or false.
        if (isShare) {
            params.put("dealShareFriendFlag", "Y");
        } else {
            params.put("dealShareFriendFlag", "N");
        }
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/dealShareFriend.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/dealShareFriend.action"))
                .params(params.getParams())
                .tag(callbackId)
                .execute(new StringCallback((resultData, tag) -> _lambda$dealShareDevice$50(onCallback, resultData, tag)));
    }

    /**
     * 分享消息处理
     */
    public void dealShareMessage(Object tagId, String messageId,int dealFlag, IResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("msgID", messageId);
        params.put("dealFlag", String.valueOf(dealFlag));
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/share/message/deal")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/message/deal"))
                .params(params.getParams())
                .tag(tagId)
                .execute(new StringCallback((resultData, tag) -> _lambda$dealShareMessage$216(tagId, callback, resultData, tag)));
    }

    /**
     * 被动接收的分享
     */
    void dealSharePassive(Object tagId, BaseDeviceInfo bean, IResultCallback callback) {
        RequestParams params = new RequestParams();
        // bean must not be null. The device id and the account to share with both come from it.
        params.put("deviceID", bean.getDeviceID());
        params.put("shareAccount", bean.getUserAccount());
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/share/passive")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/passive"))
                .params(params.getParams())
                .tag(tagId)
                .execute(new StringCallback((resultData, tag) -> _lambda$dealSharePassive$218(tagId, callback, resultData, tag)));
    }

    /**
     * 删除某一天该设备的所有告警信息
     */
    void delAlertEventByDay(String deviceId, String day, final IResultCallback callback, Object tagId) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("day", day);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v3/app/event/delete/day")
                .headers(SdkUtils.getOKHttpHeader("/v3/app/event/delete/day"))
                .tag(tagId)
                .params(params.getParams())
                .execute(new StringCallback((resultData, tag) -> _lambda$delAlertEventByDay$280(callback, resultData, tag)));
    }


    /**
     * 删除该设备的所有告警信息
     */
    void delAlertEventByDevice(String deviceId, final IResultCallback callback, Object tagId) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v3/app/event/delete/device")
                .headers(SdkUtils.getOKHttpHeader("/v3/app/event/delete/device"))
                .tag(tagId)
                .params(params.getParams())
                .execute(new StringCallback((resultData, tag) -> _lambda$delAlertEventByDevice$278(callback, resultData, tag)));
    }

    /**
     * 删除指定的告警信息
     */
    void delAlertEventByIndex(String deviceId, List<String> msgId, final IResultCallback callback, Object tagId) {
        // msgId must not be null. An empty list sends msgIDArray as "[]".
        BaseJSONArray jsonArray = new BaseJSONArray();
        for (int i=0;i<msgId.size();i++){
            jsonArray.put(msgId.get(i));
        }
        RequestParams params = new RequestParams();
        // The ids are sent as a JSON array of strings alongside the device id.
        params.put("msgIDArray", jsonArray.toString());
        params.put("deviceID", deviceId);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v3/app/event/delete/index")
                .headers(SdkUtils.getOKHttpHeader("/v3/app/event/delete/index"))
                .tag(tagId)
                .params(params.getParams())
                .execute(new StringCallback((resultData, tag) -> _lambda$delAlertEventByIndex$277(callback, resultData, tag)));
    }
    /**
     * 删除区间告警信息
     */
    void delAlertEventByPart(String deviceId, String startTime,String endTime, final IResultCallback callback, Object tagId) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v3/app/event/delete/part")
                .headers(SdkUtils.getOKHttpHeader("/v3/app/event/delete/part"))
                .tag(tagId)
                .params(params.getParams())
                .execute(new StringCallback((resultData, tag) -> _lambda$delAlertEventByPart$279(callback, resultData, tag)));
    }

    /**
     * 通知服务器用户被标记删除了
     */
    void deleteAccount(Object tag, IStringResultCallback callback) {
        // The request carries only what RequestParams adds by itself. The server identifies the
        // account from the request's headers and parameters, not from an argument.
        RequestParams params = new RequestParams();
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/user/recycle/mark")
                .headers(SdkUtils.getOKHttpHeader("/pps/user/recycle/mark"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((resultData, tagId) -> _lambda$deleteAccount$24(tag, callback, resultData, tagId)));
    }

    /**
     * 批量删除访客留言
     *
     * @param batch
     * @param callback
     * @param callbackId
     */
    public void deleteAllVisitorMsg(String batch, final IResultCallback callback, Object callbackId) {
        // batch is placed straight into the URL path by String.format, so it must already be in
        // the form the path segment expects. getUserInfo() has to return a user holding a token
        // before this call, because the header is built from that token rather than from the
        // request path.
        OkGo.<String>get(FenrofenSmartSdk.apiServer + String.format("/doorbell/voice/msg/remove/batch/%s", batch))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))
                .tag(callbackId)
                .execute(new StringCallback((resultData, tag) -> _lambda$deleteAllVisitorMsg$99(callback, resultData, tag)));
    }

    /**
     * 删除语音提示音
     */
    void deleteAudioWord(String deviceId, final IResultCallback callback, Object tagId){
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        Logger.i(TAG, "--->deleteAudioWord: " + FenrofenSmartSdk.apiServer + "/ppstrongs/delDoorBellVoice.action");
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/delDoorBellVoice.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/delDoorBellVoice.action"))
                .params(params.getParams())
                .id(0)
                .tag(tagId)
                .execute(new StringCallback((resultData, tag) -> _lambda$deleteAudioWord$61(callback, resultData, tag)));
    }

    /**
     * 删除某个区间的云视频
     */
    void  deleteCloudVideo(Object tag,String deviceId, String startTime, String endTime, IStringResultCallback callback) {
        // The deviceID, startTime and endTime values are passed to the server exactly as given.
        // The range is not checked here.
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v2/app/cloud/manage/remove-video/part")
                .headers(SdkUtils.getOKHttpHeader("/v2/app/cloud/manage/remove-video/part"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((result, tags) -> _lambda$deleteCloudVideo$348(callback, result, tags)));
    }
    /**
     * 删除某一天的云视频
     */
    void  deleteCloudVideoByDay(Object tag,String deviceId, String day, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        params.put("day", day);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v2/app/cloud/manage/remove-video/day")
                .headers(SdkUtils.getOKHttpHeader("/v2/app/cloud/manage/remove-video/day"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((result, tags) -> _lambda$deleteCloudVideoByDay$347(callback, result, tags)));
    }

    /**
     * 删除设备，type 为 1 时按 NVR 删除
     */
    void deleteDevice(String deviceId, int type, final IResultCallback callback, Object tagId) {
        RequestParams params = new RequestParams();
        // Only type 1 takes the NVR path and sends the id as nvrID. Every other value, including 0
        // and negatives, deletes an ordinary device by deviceID.
        if (type == 1) {
            // String.valueOf on a null String yields the text "null", so a null deviceId still
            // produces a request rather than an exception.
            params.put("nvrID", String.valueOf(deviceId));
            OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/deleteNVR.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/deleteNVR.action"))
                    .params(params.getParams())
                    .id(1)
                    .tag(tagId)
                    .execute(new StringCallback(new HttpRequestCallback() {
                        @Override
                        public void callback(ResponseData resultData, int id) {
                            // Only result code 1001 reaches onSuccess. Any other code is handed to
                            // onError together with the server's error message.
                            if (resultData.getResultCode() == 1001) {
                                callback.onSuccess();
                            } else {
                                callback.onError(resultData.getResultCode(), resultData.getErrorMessage());
                            }
                        }
                    }));
        } else {
            params.put("deviceID", String.valueOf(deviceId));
            Logger.i("tag", "--->deleteDevice:" + deviceId);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/deleteDeviceByUUIDAndUserID.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/deleteDeviceByUUIDAndUserID.action"))
                    .params(params.getParams())
                    .id(1)
                    .tag(tagId)
                    .execute(new StringCallback(new HttpRequestCallback() {
                        @Override
                        public void callback(ResponseData resultData, int id) {
                            Logger.i("tag", "--->deleteDevice:" + resultData.getResult());
                            if (resultData.getResultCode() == 1001) {
                                callback.onSuccess();
                            } else {
                                callback.onError(resultData.getResultCode(), resultData.getErrorMessage());
                            }
                        }
                    }));
        }
    }

    /**
     * 通过更新设备影子删除 AWS 设备
     */
    void deleteDeviceAWS(String thingName, final IStringResultCallback callback) {
        // The payload nests as {"state":{"desired":{"1":0}}}. The key stays the string "1", and
        // the device is removed by writing that desired state rather than by calling apiServer.
        BaseJSONObject desired = new BaseJSONObject();
        desired.put("1", 0);
        BaseJSONObject state = new BaseJSONObject();
        state.put("desired", desired);
        BaseJSONObject payload = new BaseJSONObject();
        payload.put("state", state);
        new UpdateShadowTask(thingName, payload, new ShadowTaskResultCallback() {
            @Override
            public void onError(String error) {
                // Every shadow failure reaches the caller with the fixed code -1, and the text
                // comes from the task's error string.
                callback.onError(-1, error);
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }
        }).execute(new Void[0]);
    }

    /**
     * 批量删除设备
     */
    public void deleteDeviceBatch(List<String> deviceIDList, final IResultCallback callback, Object tagId) {
        // The list is sent as one JSON array string in deviceIDList, for example ["a1","b2"].
        RequestParams params = new RequestParams(5);
        BaseJSONArray jsonArray = new BaseJSONArray();
        // A null or empty list still sends the request, with deviceIDList set to "[]".
        if (deviceIDList != null && deviceIDList.size() > 0) {
            for (String deviceID : deviceIDList) {
                jsonArray.put(deviceID);
            }
        }
        params.put("deviceIDList", jsonArray.toString());
        Logger.i("tag", "--->deleteDeviceBatch--start:" + FenrofenSmartSdk.apiServer + "/v2/app/device/delete/batch" + "; deviceIDList-" + jsonArray.toString());
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v2/app/device/delete/batch")
                .headers(SdkUtils.getOKHttpHeader("/v2/app/device/delete/batch"))
                .params(params.getSignatureParams())
                .tag(tagId)
                .execute(new StringCallback((resultData, tag) -> _lambda$deleteDeviceBatch$320(callback, resultData, tag)));
    }


    /**
     * 删除家庭
     */
    public void deleteFamily(String familyId, IStringResultCallback callback, Object tag) {
        // familyId is sent under the key homeID.
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyId);
        Logger.i("tag", "--->deleteFamily--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/remove" + "; familyId-" + familyId);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/home/remove")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/remove"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((resultData, tagId) -> _lambda$deleteFamily$307(callback, resultData, tagId)));
    }

    /**
     * 删除自定义好友（多个自定义好友批量删除）
     *
     * @param userIDSAll
     * @param onCallback
     */
    void deleteFriend(String userIDSAll, IResultCallback onCallback, Object tag) {
        RequestParams params = new RequestParams();
        // userIDSAll is passed through as given. Any joining of several friends into it is done by
        // the caller.
        params.put("userIDSAll", userIDSAll);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/deleteMoreFriend.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/deleteMoreFriend.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((resultData, tagId) -> _lambda$deleteFriend$32(onCallback, resultData, tagId)));
    }

    /**
     * 批量删除分享联系人
     *
     * @param callbackId
     * @param items        账号信息
     * @param deviceID     设备id
     * @param callback
     */
    public void deleteHistoricalContact(Object callbackId, String items, String deviceID, IResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceID);
        params.put("shareAccountArray", items);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/share/contact/cancel")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/contact/cancel"))
                .params(params.getParams())
                .tag(callbackId)
                .execute(new StringCallback((resultData, tag) -> _lambda$deleteHistoricalContact$205(callbackId, callback, resultData, tag)));
    }


    /**
     * 删除首页的消息
     *
     * @param callbackId
     * @param msgIDList    初始消息id
     * @param callback
     */
    void deleteHomeShareMessage(Object callbackId, List<String> msgIDList, final IResultCallback callback) {
        RequestParams params = new RequestParams(5);
        // The same Gson serialisation as in dealHomeShareMessage, so a null list is sent as the
        // text null.
        params.put("msgIDList", new Gson().toJson(msgIDList));
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/home/message/remove")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/message/remove"))
                .tag(callbackId)
                .params(params.getSignatureParams())
                .execute(new StringCallback((resultData, tag) -> _lambda$deleteHomeShareMessage$322(callback, resultData, tag)));
    }

    /**
     * 删除房间列表
     *
     * @param familyID
     * @param roomIDList
     * @param callback
     * @param tag
     */
    public void deleteRoom(String familyID, List<String> roomIDList, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyID);
        // roomIDList is serialised with GsonUtil here, while the message methods use a new Gson.
        params.put("roomIDList", GsonUtil.toJson(roomIDList));
        Logger.i("tag", "--->addRoom--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/room/remove" + "; familyId-" + familyID + "; roomIDList-" + GsonUtil.toJson(roomIDList));
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/home/room/remove")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/room/remove"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((resultData, tagId) -> _lambda$deleteRoom$311(callback, resultData, tagId)));
    }


    /**
     * 删除被分享解除的通知
     */
    void deleteShareAccept(Object tagId, List<String> msgIdList, IResultCallback callback) {
        // msgIdList must not be null. The ids stay strings inside the JSON array.
        BaseJSONArray jsonArray = new BaseJSONArray();
        for (int i = 0; i < msgIdList.size(); i++) {
            jsonArray.put(msgIdList.get(i));
        }
        RequestParams params = new RequestParams();
        params.put("msgIDArray", jsonArray.toString());
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/share/accept/remove")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/accept/remove"))
                .params(params.getParams())
                .tag(tagId)
                .execute(new StringCallback((resultData, tag) -> _lambda$deleteShareAccept$215(tagId, callback, resultData, tag)));
    }

    /**
     * 删除某颗系统消息
     */
    void deleteSystemMessage(List<String> ids, final IResultCallback callback, Object tagId) {
        RequestParams params = new RequestParams();
        JSONArray array = new JSONArray();
        for (int i = 0; i < ids.size(); i++) {
            // Each id is parsed with Long.valueOf before any request is built, so a non-numeric id
            // throws NumberFormatException and nothing is sent. The ids go out as JSON numbers,
            // not strings: ["12","7"] becomes [12,7].
            array.put(Long.valueOf(ids.get(i)));
        }
        params.put("alertMsgAndDeviceMsgID", array.toString());
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/deleteDeviceMsgByMsgID.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/deleteDeviceMsgByMsgID.action"))
                .params(params.getParams())
                .tag(tagId)
                .execute(new StringCallback((resultData, tag) -> {
                    if(resultData.getResultCode()==1001){
                        callback.onSuccess();
                    }else {
                        callback.onError(resultData.getResultCode(), resultData.getErrorMessage());
                    }
                }));
    }

    /**
     * 删除某颗摄像机告警信息
     */
    void deleteDevicesAlarmMessage(List<Long> msgIdList, final IResultCallback callback, Object tagId) {
        RequestParams params = new RequestParams();
        // A null list leaves msgAllDel out entirely, but the request is still posted. For ids 3
        // and 4 the value is {"deviceMsgMoreDel":[3,4],"systemMsgFlag":false}.
        if (msgIdList != null) {
            JSONObject obj = new JSONObject();
            JSONArray array = new JSONArray();
            for (int i = 0; i < msgIdList.size(); i++) {
                array.put(msgIdList.get(i));
            }
            try {
                obj.put("deviceMsgMoreDel", array);
                obj.put("systemMsgFlag", false);
            } catch (JSONException e) {
                Logger.e(getClass().getName(), e.getMessage());
            }
            params.put("msgAllDel", obj.toString());
        }
        System.out.println("=====params:" + params.getParams());
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/deleteMoreMessage.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/deleteMoreMessage.action"))
                .params(params.getParams())
                .tag(tagId)
                .execute(new StringCallback((resultData, tag) -> _lambda$deleteDevicesAlarmMessage$47(callback, resultData, tag)));
    }

    /**
     * 删除访客留言
     */
    public void deleteVisitorMessage(String messageId, final IResultCallback callback, Object callbackId) {
        // messageId becomes a path segment as given. The header uses the user token, as in
        // deleteAllVisitorMsg.
        OkGo.<String>get(FenrofenSmartSdk.apiServer + String.format("/doorbell/voice/msg/remove/%s", messageId))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))
                .tag(callbackId)
                .execute(new StringCallback((resultData, tag) -> _lambda$deleteVisitorMessage$84(callback, resultData, tag)));
    }

    /**
     * 删除语音留言
     * */
    void deleteVoiceMail(String deviceId, String voiceId, final IResultCallback callback, Object tagId) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("voiceId", voiceId);
        Logger.i(TAG, "--->deleteVoiceMail: " + FenrofenSmartSdk.apiServer + "/pps/device/bell/voice/remove");
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/device/bell/voice/remove")
                .headers(SdkUtils.getOKHttpHeader("/pps/device/bell/voice/remove"))
                .params(params.getParams())
                .id(0)
                .tag(tagId)
                .execute(new StringCallback((resultData, tag) -> _lambda$deleteVoiceMail$62(callback, resultData, tag)));
    }


    /**
     * 下载文件
     */
    void downloadFile(String url, String dir, String filename, final IDownloadFileCallback callback, Object tagId) {
        RequestParams params = new RequestParams();
        // The url is used exactly as given, with no apiServer prefix and no SDK headers. This
        // makes downloadFile the one method in the class that can reach any host.
        OkGo.get(url)
                .params(params.getParams())
                .tag(tagId)
                .execute(new FileCallback(dir, filename) {
                    // The superclass is called first so its own progress handling runs before the
                    // caller is told.
                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                        callback.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        super.onError(call, response, e, id);
                        // When there is no HTTP response, the caller receives code 0 and an empty
                        // message. Otherwise it receives the HTTP status code and reason text.
                        if(response==null){
                            callback.onError(0,"");
                        }else{
                            callback.onError(response.code(), response.message());
                        }
                    }


                    // The superclass onSuccess is not called here; the caller only receives the
                    // saved file.
                    @Override
                    public void onSuccess(File file, Call call, Response response, int id) {
                        callback.onSuccess(file);
                    }
                });
    }

    public void faceRecognition(Object call_back_id, String deviceId, String fileName, IStringResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("fileName", fileName);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/fenrofen/app/face/aliyun/recognition")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/face/aliyun/recognition"))
                .params(params.getParams())
                .tag(call_back_id)
                .execute(new StringCallback((resultData, tag) -> _lambda$faceRecognition$245(call_back_id, callback, resultData, tag)));
    }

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
     * appCloudCode is ignored. The month query always goes out with templateId 1 and a null
     * alarm-type list.
     */
    void getCloudHaveVideoDaysInMonth(int appCloudCode, String deviceId, int year, int month, String sid, Object tag, ICloudHaveVideoDaysCallback callback) {
        // always served by the Yandex cloud, whatever the cloud code
        getCloudHaveVideoDaysInMonthYandex(1, null, deviceId, year, month, sid, tag, callback);
    }

    /**
     * templateId is not used here; only alarmTypeList and callback reach the handler. The month is
     * "%d/%02d", so the year is not padded: year 123 and month 4 give "123/04". Locale.CHINA keeps
     * the digits ASCII whatever the device locale.
     */
    void getCloudHaveVideoDaysInMonthYandex(int templateId, final ArrayList<Integer> alarmTypeList, String deviceId, final int year, final int month,
                                            String sid, Object tag, final ICloudHaveVideoDaysCallback callback) {
        final RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("month", String.format(Locale.CHINA, "%d/%02d", year, month));
        params.put("sid", sid);
        Logger.i("tag", "--->getCloudHaveVideoDaysInMonthYandex--deviceID: " + deviceId + "; month: " + String.format(Locale.CHINA, "%d/%02d", year, month));

        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v1/valsavo/app/cloud/player/day")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/v1/valsavo/app/cloud/player/day"))
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getCloudHaveVideoDaysInMonthYandex$64(alarmTypeList, callback, data, code)));
    }

    /**
     * Same parameters as the Yandex variant, but it posts to the /pps/v2 path. It passes every
     * input on to its handler, not just the list and callback.
     */
    void getCloudHaveVideoDaysInMonthAWS(int templateid, ArrayList<Integer> alarmTypeList, String deviceId, final int year, final int month, final String sid,
                                         Object tag, final ICloudHaveVideoDaysCallback callback){
        final RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("month", String.format(Locale.CHINA, "%d/%02d", year, month));
        params.put("sid", sid);
        Logger.i("tag", "--->getCloudHaveVideoDaysInMonthAWS--deviceID: " + deviceId + "; month: " + String.format(Locale.CHINA, "%d/%02d", year, month));

        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/v2/cloudstorage/video/day")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/pps/v2/cloudstorage/video/day"))
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getCloudHaveVideoDaysInMonthAWS$65(templateid, deviceId, year, month, sid, tag, callback, alarmTypeList, data, code)));
    }

    /**
     * The list here holds VideoTimeRecord, not alarm types, and is only forwarded to the handler.
     * The day is "%04d/%02d/%02d", so year 123, month 4, day 5 give "0123/04/05".
     */
    void getCloudVideoTimeRecordInDayYandex(int templateId, ArrayList<VideoTimeRecord> alarmTypeList, String deviceId, int year, int month, int day, String sid,
                                            Object tag, final ICloudVideoTimeRecordCallback callback) {
        final RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("day", String.format(Locale.CHINA, "%04d/%02d/%02d", year, month, day));
        params.put("sid", sid);
        Logger.i("tag", "--->getCloudVideoTimeRecordInDayYandex--deviceID: " + deviceId + "; day: " + String.format(Locale.CHINA, "%04d/%02d/%02d", year, month, day));

        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v1/valsavo/app/cloud/player/min")
                .headers(SdkUtils.getOKHttpHeader("/v1/valsavo/app/cloud/player/min"))
                .params(params.getParams())
                .id(2)
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getCloudVideoTimeRecordInDayYandex$66(alarmTypeList, callback, data, code)));
    }

    /**
     * appCloudCode is ignored. The day query always goes out with templateId 1 and a null list.
     */
    void getCloudVideoTimeRecordInDay(int appCloudCode, String deviceId, int year, int month, int day, String sid,
                                      Object tag, final ICloudVideoTimeRecordCallback callback) {
        // always served by the Yandex cloud, whatever the cloud code
        getCloudVideoTimeRecordInDayYandex(1, null, deviceId, year, month, day, sid, tag, callback);
    }

    /**
     * Same query as the Yandex day variant on the /pps/v2 path. It shares request id 2 with the
     * other per-day minute-record requests.
     */
    void getCloudVideoTimeRecordInDayAWS(int appCloudCode, ArrayList<VideoTimeRecord> alarmTypeList, String deviceId, int year, int month, int day, String sid,
                                           Object tag, final ICloudVideoTimeRecordCallback callback){
        final RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("day", String.format(Locale.CHINA, "%04d/%02d/%02d", year, month, day));
        params.put("sid", sid);
        Logger.i("tag", "--->getCloudVideoTimeRecordInDayAWS--deviceID: " + deviceId + "; day: " + String.format(Locale.CHINA, "%04d/%02d/%02d", year, month, day));

        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/v2/cloudstorage/video/min")
                .headers(SdkUtils.getOKHttpHeader("/pps/v2/cloudstorage/video/min"))
                .params(params.getParams())
                .id(2)
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getCloudVideoTimeRecordInDayAWS$67(appCloudCode, deviceId, year, month, day, sid, tag, callback, alarmTypeList, data, code)));
    }


    /**
     * appCloudCode is ignored and templateId is fixed at 1.
     */
    void getCloudVideo(int appCloudCode, String deviceId, int index, int year, int month, int day, String sid, Object tag, ICloudGetVideoCallback callback) {
        // always served by the Yandex cloud, whatever the cloud code
        getCloudVideoYandex(1, deviceId, index, year, month, day, sid, tag, callback);
    }

    void getCloudVideoYandex(final int templateId, final String deviceId, final int index, final int year, final int month, final int day, String sid,
                             Object tag, final ICloudGetVideoCallback callback) {
        // index must point at an existing entry of CloudPlaybackUtil.getVideoTimeRecord(). The
        // entry's times are read at once, before any request is built.
        final VideoTimeRecord videoTimeRecord = CloudPlaybackUtil.getVideoTimeRecord().get(index);
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("index", String.valueOf(index));
        params.put("sid", sid);
        // Start and end use the same year/month/day and differ only in the record's clock fields.
        // Hour 9, minute 5, second 0 end in "/09/05/00".
        String endTime = String.format(Locale.CHINA, "%04d/%02d/%02d/%02d/%02d/%02d", year, month, day, videoTimeRecord.EndHour, videoTimeRecord.EndMinute, videoTimeRecord.EndSecond);
        params.put("endTime", endTime);
        String startTime = String.format(Locale.CHINA, "%04d/%02d/%02d/%02d/%02d/%02d", year, month, day, videoTimeRecord.StartHour, videoTimeRecord.StartMinute, videoTimeRecord.StartSecond);
        params.put("startTime", startTime);
        Logger.i("tag", "--->getCloudVideoYandex--deviceID: " + deviceId + "; index: " + index + "; time: " + year + month + day);

        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v1/valsavo/app/cloud/player/detail")
                .headers(SdkUtils.getOKHttpHeader("/v1/valsavo/app/cloud/player/detail"))
                .params(params.getParams())
                .id(3)
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getCloudVideoYandex$68(callback, data, code)));
    }

    /**
     * Mirrors getCloudVideoYandex on the /pps/v2 path and takes its record from the same shared
     * list. The handler receives every argument, including appCloudCode.
     */
    void getCloudVideoAWS(int appCloudCode, String deviceId, int index, int year, int month, int day, String sid, Object tag, ICloudGetVideoCallback callback){
        final VideoTimeRecord videoTimeRecord = CloudPlaybackUtil.getVideoTimeRecord().get(index);
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("index", String.valueOf(index));
        params.put("sid", sid);
        String endTime = String.format(Locale.CHINA, "%04d/%02d/%02d/%02d/%02d/%02d", year, month, day, videoTimeRecord.EndHour, videoTimeRecord.EndMinute, videoTimeRecord.EndSecond);
        params.put("endTime", endTime);
        String startTime = String.format(Locale.CHINA, "%04d/%02d/%02d/%02d/%02d/%02d", year, month, day, videoTimeRecord.StartHour, videoTimeRecord.StartMinute, videoTimeRecord.StartSecond);
        params.put("startTime", startTime);
        Logger.i("tag", "--->getCloudVideoAWS--deviceID: " + deviceId + "; index: " + index + "; time: " + year + month + day);

        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/v2/cloudstorage/video/detail")
                .headers(SdkUtils.getOKHttpHeader("/pps/v2/cloudstorage/video/detail"))
                .params(params.getParams())
                .id(3)
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getCloudVideoAWS$69(callback, appCloudCode, deviceId, index, year, month, day, sid, tag, data, code)));
    }


    void getCloudShortVideo(String deviceId, final int index, final int year, final int month, final int day, Object tag, ICloudGetShortVideoCallback callback) {
        // index selects from the short-video list, a different list from the one getCloudVideo
        // uses.
        final VideoTimeRecord videoTimeRecord = CloudPlaybackUtil.getShortVideoTimeRecord().get(index);

        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        // The server's "index" is not the list position. It is a compact yyyyMMddHHmm stamp from
        // the record's start, with seconds dropped: hour 9, minute 5 end in "0905".
        params.put("index", String.format(Locale.CHINA, "%04d%02d%02d%02d%02d", year, month, day, videoTimeRecord.StartHour, videoTimeRecord.StartMinute));
        Logger.i("tag", "--->getCloudShortVideo--deviceID: " + deviceId + "; index: " + index + "; time: " + year + month + day + " " + videoTimeRecord.StartHour + ":" + videoTimeRecord.StartMinute);

        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v3/app/cloud/video/oss/info")
                .headers(SdkUtils.getOKHttpHeader("/v3/app/cloud/video/oss/info"))
                .params(params.getSignatureParams())
                .id(3)
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getCloudShortVideo$358(callback, year, month, day, videoTimeRecord, data, code)));
    }

    /**
     * The query day is compact ("%04d%02d%02d"), while the log line shows it with slashes.
     */
    void getCloudShortVideoTimeRecordInDay(String deviceId, final int year, final int month, final int day, Object tag, ICloudShortVideoTimeRecordCallback callback) {
        final RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        // Day 5 of month 4 in year 123 becomes "01230405".
        params.put("day", String.format(Locale.CHINA, "%04d%02d%02d", year, month, day));
        Logger.i("tag", "--->getCloudShortVideoTimeRecordInDay--deviceID: " + deviceId + "; day: " + String.format(Locale.CHINA, "%04d/%02d/%02d", year, month, day));

        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v3/app/cloud/video/oss/min")
                .headers(SdkUtils.getOKHttpHeader("/v3/app/cloud/video/oss/min"))
                .params(params.getSignatureParams())
                .id(2)
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getCloudShortVideoTimeRecordInDay$357(year, month, day, callback, data, code)));
    }

    /**
     * The month has no separator ("%d%02d"), unlike the "%d/%02d" form of the player/day
     * endpoints. Year 123 and month 4 give "1234", so an unpadded year can run into the month.
     */
    void getCloudHaveShortVideoDaysInMonth(String deviceId, final int year, final int month, Object tag, final ICloudHaveVideoDaysCallback callback) {
        final RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        params.put("month", String.format(Locale.CHINA, "%d%02d", year, month));
        Logger.i("tag", "--->getCloudHaveShortVideoDaysInMonth--deviceID: " + deviceId + "; month: " + String.format(Locale.CHINA, "%d/%02d", year, month));

        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v3/app/cloud/video/oss/day")
                .params(params.getSignatureParams())
                .headers(SdkUtils.getOKHttpHeader("/v3/app/cloud/video/oss/day"))
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getCloudHaveShortVideoDaysInMonth$356(callback, year, month, data, code)));
    }


    /**
     * dayTime is sent unchanged as alertDate, so the caller must supply the format the server
     * expects.
     */
    void getCloudAlarmMessageTimeForDate(final String deviceID, final String dayTime, final String sid, final ICloudAlarmMessageTimeCallback callback, Object tag) {
        final RequestParams params = new RequestParams();
        params.put("deviceID", deviceID);
        params.put("alertDate", dayTime);
        params.put("sid", sid);
        Logger.i("tag", "--->getCloudAlarmMessageTimeForDate--deviceID: " + deviceID + "; dayTime: " + dayTime);

        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/getAlertDatePoint.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getAlertDatePoint.action"))
                .params(params.getParams())
                .id(4)
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getCloudAlarmMessageTimeForDate$70(callback, data, code)));
    }

    void getChimeToken(IGetTokenCallback callback, boolean isDoorbell, Object tag) {
        TimeZone tz = TimeZone.getDefault();
        // getRawOffset is in milliseconds and leaves out daylight saving, so the zone's summer
        // shift is not reflected.
        int offset = tz.getRawOffset();
        String region = tz.getID();
        int totalSeconds = offset / 1000;
        // Integer division truncates toward zero. A +5:30 zone gives offset 19800000 and
        // totalSeconds 19800, so the hour part is 5. A -5:00 zone gives -5. Neither part is
        // zero-padded.
        String timeZoneName = String.format(Locale.CHINA, "UTC%d:%d", totalSeconds / 3600, offset % 60);

        RequestParams params = new RequestParams(2);
        params.put("region", region);
        params.put("timezone", timeZoneName);
        // A doorbell sends type 2; anything else sends 1.
        params.put("type", String.valueOf(isDoorbell ? 2 : 1));
        params.put("userID", String.valueOf(getUserInfo().getUserID()));


        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/app/token-relay/get")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .id(6)
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getChimeToken$229(callback, data, code)));
    }

    /**
     * Public entry point for the cloud package info of one device.
     */
    public void getCloudServiceInfo(String deviceId, final ICloudServiceCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);

        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/selectCloudInfoNew.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/selectCloudInfoNew.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getCloudServiceInfo$104(callback, data, code)));
    }

    /**
     * Shares the ICloudServiceCallback type with getCloudServiceInfo but queries the /v3 package
     * endpoint.
     */
    void getCloudStorageInfo(String deviceId, final ICloudServiceCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);

        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v3/app/cloud/package/info")
                .headers(SdkUtils.getOKHttpHeader("/v3/app/cloud/package/info"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getCloudStorageInfo$284(callback, data, code)));
    }


    void getCurrentAnnouncement(IBaseModelCallback<Announcement> callback, Object tag) {
        RequestParams params = new RequestParams();

        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/fenrofen/app/announcement/current").headers(SdkUtils.getOKHttpHeader("/fenrofen/app/announcement/current")).tag(tag)
                .params(params.getParams())
                .execute(new StringCallback((data, code) -> _lambda$getCurrentAnnouncement$254(callback, data, code)));

    }

    void getCustomerAdvert(String sourceApp, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("userID", String.valueOf(FenrofenUser.getInstance().getUserInfo().getUserID()));
        // String.valueOf turns a null sourceApp into the text "null" instead of omitting the
        // parameter.
        params.put("sourceApp", String.valueOf(sourceApp));
        // The language code comes from the SDK context, so FenrofenSdk must be initialised before
        // this call.
        params.put("lngType", SdkUtils.getLangType(FenrofenSdk.getInstance().getContext()));

        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/fenrofen/app/customer/advert/info").headers(SdkUtils.getOKHttpHeader("/fenrofen/app/customer/advert/info"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getCustomerAdvert$365(callback, data, code)));
    }

    void getCustomerAdvertNoInterest(String advertId, String msgId, String workOrderNo, Object tag, IStringResultCallback callback) {
        // advertId, msgId and workOrderNo are sent as given, with no null or empty check.
        RequestParams params = new RequestParams(5);
        params.put("userID", String.valueOf(FenrofenUser.getInstance().getUserInfo().getUserID()));
        params.put("advertId", advertId);
        params.put("msgId", msgId);
        params.put("workOrderNo", workOrderNo);

        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/fenrofen/app/customer/message/feedback").headers(SdkUtils.getOKHttpHeader("/fenrofen/app/customer/message/feedback"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getCustomerAdvertNoInterest$367(callback, data, code)));
    }

    public void getCloudSourceOssToken(Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams();

        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/fenrofen/app/face/sts_token").headers(SdkUtils.getOKHttpHeader("/fenrofen/app/face/sts_token"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getCloudSourceOssToken$257(callback, data, code)));
    }

    /**
     * The request tag is also passed to the handler, which the chime handlers alone receive.
     */
    void getChimeStatus(Object tag, String sn, IStringResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sn", sn);

        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/fenrofen/app/iot/device/online").headers(SdkUtils.getOKHttpHeader("/fenrofen/app/iot/device/online"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getChimeStatus$225(tag, callback, data, code)));
    }

    void getChimeRings(Object tag, String subRelayDeviceId, IStringResultCallback callback) {
        RequestParams params = new RequestParams();
        // The server parameter is relayDeviceID even though the argument is a sub-relay id.
        params.put("relayDeviceID", subRelayDeviceId);

        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/relay/ring/list").headers(SdkUtils.getOKHttpHeader("/pps/relay/ring/list"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getChimeRings$224(tag, callback, data, code)));
    }

    void getChimeAdditableSubDevices(Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams();

        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/pps/relay/device/list/can").headers(SdkUtils.getOKHttpHeader("/pps/relay/device/list/can"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$getChimeAdditableSubDevices$220(tag, callback, data, code)));
    }

    /**
     * templateId is sent under the name appCloudCode.
     */
    void getConfigurations(int templateId, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("appCloudCode", String.valueOf(templateId));
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/pps/user/ability/get").headers(SdkUtils.getOKHttpHeader("/pps/user/ability/get")).tag(tag)
                .params(params.getParams())
                .execute(new StringCallback((data, code) -> _lambda$getConfigurations$251(callback, data, code)));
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

    /**
     * 注册账号
     *
     * @param countryCode　国家码
     * @param phoneCode　国家电话码
     * @param account　账号
     * @param password　密码
     * @param nickName　用户昵称
     * @param verificationCode　验证码
     * @param callback　返回结果回调
     * @param tag　ＯｋＨttp的唯一标识
     */

    void registerAccount2(String countryCode, String phoneCode, String account, String password, String nickName, String verificationCode, IRegisterCallback callback, Object tag) {
        if (TextUtils.isEmpty(FenrofenSdk.getInstance().getConfigApiServer())) {
            RequestParams taskParams = new RequestParams();
            long time = System.currentTimeMillis();
            String nonce = SdkUtils.createRandom(true, 8);

            taskParams.put("t", String.valueOf(time));
            String criteria = "";
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                taskParams.put("partnerId", FenrofenSmartSdk.partnerId);
                criteria = "/ppstrongs/redirect";
                String value = Md5.getInstance().md5_32(String.format("%s|%s|%s|%s", "GET",
                        criteria, String.valueOf(time), "apis.sample.example"));
                taskParams.put("sign", value);
            } else {
                taskParams.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                taskParams.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
                criteria = "/ppstrongs/app/sdk/redirect";
                String value = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", criteria,
                        FenrofenSmartSdk.mAppKey, String.valueOf(time), nonce);
                String encryptStr = "";
                try {
                    encryptStr = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(value, FenrofenSmartSdk.mAppSecret));
                } catch (Exception e) {
                    Logger.e(getClass().getName(), e.getMessage());
                }
                taskParams.put("sign", encryptStr);
            }
            taskParams.put("userAccount", String.valueOf(account));
            taskParams.put("nonce", nonce);
            taskParams.put("countryCode", countryCode);
            taskParams.put("phoneCode", phoneCode);
            adaptServerType(countryCode);
            Logger.i("tag", "--->register2-redirect: " + apiUrl + criteria);
            OkGo.get(apiUrl + criteria).headers(SdkUtils.getOKHttpHeader(criteria))
                    .params(taskParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((d, c) -> _lambda$registerAccount2$19(account, countryCode, phoneCode, password, nickName, verificationCode, callback, tag, d, c)));
        } else {
            FenrofenSmartSdk.apiServer = FenrofenSdk.getInstance().getConfigApiServer();
            FenrofenSmartSdk.logServer = FenrofenSdk.getInstance().getConfigLogServer();
            register2(countryCode, phoneCode, account, password, nickName, verificationCode, callback, tag);

        }
    }

    public void registerAccountOld(String countryCode, String phoneCode, String account, String password, String nickName, String verificationCode, IRegisterCallback callback, Object tag) {
        String region = FenrofenSmartSdk.getInstance().getServerUrl(countryCode, account);
        if (region == null || region.isEmpty()) {
            RequestParams taskParams = new RequestParams();
            long time = System.currentTimeMillis();
            String nonce = SdkUtils.createRandom(true, 8);

            taskParams.put("t", String.valueOf(time));
            String criteria = "";
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                taskParams.put("partnerId", FenrofenSmartSdk.partnerId);
                criteria = "/ppstrongs/redirect";
                String value = Md5.getInstance().md5_32(String.format("%s|%s|%s|%s", "GET",
                        criteria, String.valueOf(time), "apis.sample.example"));
                taskParams.put("sign", value);
            } else {
                taskParams.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                taskParams.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
                criteria = "/ppstrongs/app/sdk/redirect";
                String value = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", criteria,
                        FenrofenSmartSdk.mAppKey, String.valueOf(time), nonce);
                String encryptStr = "";
                try {
                    encryptStr = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(value, FenrofenSmartSdk.mAppSecret));
                } catch (Exception e) {
                    Logger.e(getClass().getName(), e.getMessage());
                }
                taskParams.put("sign", encryptStr);
            }

            taskParams.put("userAccount", String.valueOf(account));
            taskParams.put("nonce", nonce);
            taskParams.put("countryCode", countryCode);
            taskParams.put("phoneCode", phoneCode);
            adaptServerType(countryCode);
            OkGo.get(apiUrl + criteria).headers(SdkUtils.getOKHttpHeader(criteria))
                    .params(taskParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((d, c) -> _lambda$registerAccountOld$102(account, countryCode, phoneCode, password, nickName, verificationCode, callback, tag, d, c)));
        } else {
            FenrofenSmartSdk.apiServer = region;
            registerOld(countryCode, phoneCode, account, password, nickName, verificationCode, callback, tag);
        }
    }

    void registerOld(String countryCode, String phoneCode, String account, String password, String nickName, String verificationCode, IRegisterCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("userAccount", account);
        params.put("nickName", nickName);
        params.put("verificationCode", verificationCode);
        params.put("countryCode", countryCode);
        params.put("phoneCode", phoneCode);
        try {
            params.put("password", DesUtils.encode(password));
        } catch (Exception e) {
            Logger.e(getClass().getName(), e.getMessage());
        }
        OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/app/user/register2")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/app/user/register2"))
                .tag(tag)
                .execute(new StringCallback((d, c) -> _lambda$registerOld$103(callback, d, c)));
    }

    /**
     * 远程唤醒设备
     *
     * @param deviceId　设备ID
     * @param callback　返回结果回调
     * @param tag　ＯｋＨttp的唯一标识
     */

    void remoteWakeUp(String deviceId, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("deviceID", String.valueOf(deviceId));
        Logger.i(TAG, "--->remoteWakeUp--deviceId: " + deviceId + "--" + FenrofenSmartSdk.apiServer + "/ppstrongs/remoteWake.action");
        OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/remoteWake.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/remoteWake.action"))
                .params(params.getParams()).tag(tag).execute(new StringCallback(new HttpRequestCallback() {
            @Override
            public void callback(ResponseData d, int c) {
                if (d.getResultCode() == 1001) {
                    callback.onSuccess();
                } else {
                    callback.onError(d.getResultCode(), d.getErrorMessage());
                }
            }
        }));
    }

    /**
     * 删除门铃的子设备
     *
     * @param tag　ＯｋＨttp的唯一标识
     * @param serial      　门铃系列号
     * @param callback     　返回结果回调
     */

    void removeChime(Object tag, String serial, IResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("relayDeviceID", serial);
        OkGo.post(FenrofenSmartSdk.apiServer + "/pps/relay/remove")
                .headers(SdkUtils.getOKHttpHeader("/pps/relay/remove"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((d, c) -> _lambda$removeChime$226(tag, callback, d, c)));
    }

    /**
     * 从房间中移除设备
     *
     * @param familyId
     * @param callback
     * @param tag
     */

    public void removeDeviceFromRoom(String familyId, String roomId, List<CameraInfo> cameras, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyId);
        params.put("roomID", roomId);
        BaseJSONArray deviceIDList = new BaseJSONArray();
        if (cameras != null && cameras.size() > 0) {
            for (CameraInfo device : cameras) {
                deviceIDList.put(device.getDeviceID());
            }
        }
        params.put("deviceIDList", deviceIDList.toString());
        Logger.i("tag", "--->removeDeviceFromRoom--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/room/device/remove; familyId-" + familyId + "; roomId-" + roomId + "; deviceIDList-" + deviceIDList.toString());
        OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/home/room/device/remove")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/room/device/remove"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((d, c) -> _lambda$removeDeviceFromRoom$314(callback, d, c)));
    }

    public void removeFace(Object tag, String deviceId, List<String> faceIds, IResultCallback callback) {
        BaseJSONArray faceIdList = new BaseJSONArray();
        for (int i = 0; i < faceIds.size(); i++) {
            String faceId = faceIds.get(i);
            faceIdList.put(faceId);
        }
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("faceList", faceIdList.toString());
        OkGo.post(FenrofenSmartSdk.apiServer + "/fenrofen/app/face/aliyun/remove")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/face/aliyun/remove"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((d, c) -> _lambda$removeFace$246(tag, callback, d, c)));
    }

    /**
     * 删除nvr通道上的IPC
     *
     * @param tag        　唯一标识
     * @param deviceId      　IPC 的uuid
     * @param sn         　IPC 序列号
     * @param callback 　请求结果回调
     */

    void removeIpcFromNvr(int NVRType, String deviceId, String sn, Object tag, IStringResultCallback callback) {
        if (NVRType == 2) {
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("830", 1);
            BaseJSONObject state = new BaseJSONObject();
            state.put("desired", desired);
            BaseJSONObject shadowBody = new BaseJSONObject();
            shadowBody.put("state", state);
            new UpdateShadowTask(deviceId, shadowBody, new ShadowTaskResultCallback() {
                @Override
                public void onError(String message) {
                    callback.onError(-1, message);
                }

                @Override
                public void onSuccess(String message) {
                    callback.onSuccess(message);
                }
            }).execute();
        } else if (NVRType == 3) {
            BaseJSONObject fenrofenIotParams = new BaseJSONObject();
            fenrofenIotParams.put("830", 1);
            setFenrofenIotParams(sn, fenrofenIotParams, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject fenrofenParam = new BaseJSONObject();
            fenrofenParam.put("830", 1);
            params.put("", fenrofenParam.toString());
            Logger.i("tag", "--->removeIpcFromNvr: " + fenrofenParam.toString());
            OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((d, c) -> _lambda$removeIpcFromNvr$123(callback, d, c)));
        }
    }

    /**
     * 移除家庭成员
     *
     * @param familyId 　家庭id
     * @param memberId　成员id
     * @param tag       　http请求唯一标识
     * @param callback  　返回结果回调
     */

    public void removeMemberFromFamily(String familyId, String memberId, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyId);
        params.put("memberID", memberId);
        Logger.i("tag", "--->removeMemberFromFamily--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/member/remove; familyId-" + familyId + "; memberId-" + memberId);
        OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/home/member/remove")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/member/remove"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((d, c) -> _lambda$removeMemberFromFamily$315(callback, d, c)));
    }

    /**
     * 删除推送设备
     *
     * @param type 　设备类型
     * @param callback             　返回删除推送token结果
     * @param tag                　ＯｋＨttp的唯一标识
     */

    void removePushToken(int type, IResultCallback callback, Object tag) {
        if (getUserInfo() == null) {
            callback.onError(-1, "user info is null");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("type", String.valueOf(type));
        Logger.i("tag", "--->removePushToken:" + FenrofenSmartSdk.apiServer + "/push/token/remove");
        OkGo.post(FenrofenSmartSdk.apiServer + "/push/token/remove")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((d, c) -> _lambda$removePushToken$91(callback, d, c)));
    }

    /**
     * 移除分享的用户
     *
     * @param type 　设备类型，１＝NVR
     * @param userIds             　用户ＩＤｓ,多个id用,分割
     * @param deviceUuid          　设备UUID
     * @param nvrOrDeviceId       　NVR ID 或者普通设备ID
     * @param callback            　请求结果回调
     * @param tag                 　ＯｋＨttp的唯一标识
     */

    void removeShareUserForDev(int type, String userIds, String deviceUuid, String nvrOrDeviceId, IShareForDevCallback callback, Object tag) {
        if (type == 1) {
            RequestParams params = new RequestParams();
            params.put("userIDS", userIds);
            params.put("nvrID", nvrOrDeviceId);
            OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/deleteShareNvr.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/deleteShareNvr.action"))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((d, c) -> _lambda$removeShareUserForDev$37(callback, d, c)));
        } else {
            RequestParams params = new RequestParams();
            params.put("deviceUUID", deviceUuid);
            params.put("userIDS", String.valueOf(userIds));
            params.put("deviceID", String.valueOf(nvrOrDeviceId));
            OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/cancelFriendDevice.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/cancelFriendDevice.action"))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((d, c) -> _lambda$removeShareUserForDev$38(callback, d, c)));
        }
    }

    boolean removeUser() {
        return mUserModel != null && mUserModel.removeUser();
    }

    /**
     * 修改设备的名称
     *
     * @param newName　新的名称
     * @param type　　 设备类型，1＝NVR
     * @param deviceId　设备ＩＤ
     * @param callback 　请求结果回调
     * @param tag　　　ＯｋＨttp的唯一标识
     */

    void renameDevice(String deviceId, int type, String newName, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        if (type == 1) {
            params.put("nvrName", newName);
            params.put("nvrID", deviceId);
            OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/postNVRName.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/postNVRName.action"))
                    .params(params.getParams())
                    .tag(tag).execute(new StringCallback((d, c) -> _lambda$renameDevice$54(callback, d, c)));
        } else {
            params.put("deviceName", newName);
            params.put("deviceID", String.valueOf(deviceId));
            params.put("deviceTypeID", String.valueOf(type));
            OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/updateDeviceNameByDeviceID.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/updateDeviceNameByDeviceID.action"))
                    .params(params.getParams())
                    .tag(tag).execute(new StringCallback(new HttpRequestCallback() {
                @Override
                public void callback(ResponseData d, int c) {
                    if (d.getResultCode() == 1001) {
                        callback.onSuccess();
                    } else {
                        callback.onError(d.getResultCode(), d.getErrorMessage());
                    }
                }
            }));
        }
    }

    /**
     * 设置好友备注
     *
     * @param remark 　新的备注名称
     * @param userIds                　用户ｉｄ
     * @param callback               　返回结果回调
     * @param tag                    　ＯｋＨttp的唯一标识
     */

    void renameFriendMark(String userIds, String remark, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("userIDS", String.valueOf(userIds));
        params.put("friendRemark", remark);
        OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/updateFriendMark.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/updateFriendMark.action"))
                .params(params.getParams())
                .tag(tag).execute(new StringCallback((d, c) -> _lambda$renameFriendMark$34(callback, d, c)));
    }

    /**
     * 设置用户昵称
     *
     * @param nickname 　昵称
     * @param callback 　返回结果回调
     * @param tag      　ＯｋＨttp的唯一标识
     */

    void renameNickname(String nickname, IResultCallback callback, Object tag) {
        String mNickname = nickname;
        try {
            mNickname = URLEncoder.encode(nickname, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("nickName", mNickname);
        OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/updateNickName.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/updateNickName.action"))
                .params(params.getParams())
                .tag(tag).execute(new StringCallback((d, c) -> _lambda$renameNickname$27(nickname, callback, d, c)));
    }

    /**
     * 申请设备激活
     *
     * @param actCode 　激活码
     * @param deviceId     　设备ＩＤ
     * @param callback 　结果回调
     * @param tag      　OkHttp的标识
     */

    void requestActive(String actCode, String deviceId, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("actCode", actCode);
        params.put("deviceID", deviceId);
        Logger.i(TAG, "--->requestActive: deviceID: " + deviceId + "; actCode: " + actCode);
        OkGo.get(FenrofenSmartSdk.apiServer + "/pps/cloud/code/deal")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/pps/cloud/code/deal"))
                .id(4)
                .tag(tag).execute(new StringCallback((d, c) -> _lambda$requestActive$199(callback, d, c)));
    }

    /**
     * 申请设备分享
     *
     * @param info      　设备info
     * @param callback 　结果回调
     * @param tag      　OkHttp的标识
     */

    void requestDeviceShare(BaseDeviceInfo info, IRequestDeviceShareCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("snNum", info.getSnNum());
        OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/friendshareDeviceBySN.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/friendshareDeviceBySN.action"))
                .params(params.getParams())
                .tag(tag).execute(new StringCallback((d, c) -> _lambda$requestDeviceShare$42(callback, d, c)));
    }

    /**
     * 从服务器获取访客留言
     *
     * @param sn   　门铃序列号
     * @param page     　页数
     * @param callback 　请求结果回调
     * @param tag      　OkHttp的标识
     */

    void requestVisitorMessage(String sn, int page, IVisitorMessageCallback callback, Object tag) {
        OkGo.get(FenrofenSmartSdk.apiServer + String.format("/doorbell/voice/msg/list/%s/%s", sn, page))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .id(0)
                .tag(tag).execute(new StringCallback(new HttpRequestCallback() {
            @Override
            public void callback(ResponseData d, int c) {
                Logger.i(TAG, "--->getVisitorMessages: " + d.getResult());
                if (d.getResultCode() == 1001) {
                    ArrayList<VisitorMessage> messages = JsonUtil.getMessages(d.getJsonResult());
                    callback.onSuccess(messages);
                } else {
                    callback.onError(d.getResultCode(), d.getErrorMessage());
                }
            }
        }));
    }

    /**
     * 重置账号密码
     *
     * @param countryCode　国家码
     * @param phoneCode　国家电话码
     * @param account　账号
     * @param validCode　验证码
     * @param newPwd　新密码
     * @param callback　返回结果回调
     * @param tag　OkHttp 的唯一标识
     */

    void resetAccountPassword(String countryCode, String phoneCode, String account, String validCode, String newPwd, IResetPasswordCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("userAccount", account);
        params.put("phoneCode", phoneCode);
        params.put("countryCode", countryCode);
        params.put("verificationCode", validCode);
        try {
            params.put("password", DesUtils.encode(newPwd));
            OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/updatePassword2")
                    .params(params.getParams())
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/updatePassword2"))
                    .tag(tag)
                    .execute(new StringCallback((d, c) -> _lambda$resetAccountPassword$21(callback, d, c)));
        } catch (Exception e) {
            Logger.e(getClass().getName(), e.getMessage());
            callback.onError(-1, e.getMessage());
        }
    }

    public void saveMqttIotInfo(MqttIotInfo iotInfo) {
        mUserModel.saveUserMqttIot(iotInfo);
    }

    public void saveUser(UserInfo user) {
        mUserModel.saveUser(user);
    }

    void resetSceneDatas(final String deviceId, final String sceneId, final IBaseModelCallback<ResetSceneData> callback, Object tag) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("deviceID", deviceId);
        requestParams.put("sceneID", sceneId);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/scenario/reset").headers(SdkUtils.getOKHttpHeader("/scenario/reset")).tag(tag))
                .params(requestParams.getParams())).execute(new StringCallback((responseData, code) -> _lambda$resetSceneDatas$294(callback, responseData, code)));
    }

    void searchContactForJoinHome(final Object tag, final String account, final IBaseModelCallback<FenrofenFamilyToJoin> callback) {
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("memberAccount", account);
        Logger.i("tag", "--->searchContactForJoinHome--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/member/user/search; account-" + account);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/home/member/user/search").headers(SdkUtils.getOKHttpHeader("/v1/app/home/member/user/search")))
                .params(requestParams.getSignatureParams()).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$searchContactForJoinHome$326(tag, callback, responseData, code)));
    }

    void searchContactForAddHomeMember(final Object tag, final String account, final String homeId, final IBaseModelCallback<FamilyMemberToAdd> callback) {
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("memberAccount", account);
        requestParams.put("homeID", homeId);
        Logger.i("tag", "--->searchContactForAddHomeMember--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/member/user/search; account-" + account + "; FamilyId-" + homeId);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/home/member/user/search").headers(SdkUtils.getOKHttpHeader("/v1/app/home/member/user/search")))
                .params(requestParams.getSignatureParams()).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$searchContactForAddHomeMember$325(tag, callback, responseData, code)));
    }

    public void searchShareContactInfo(final Object tag, final String account, final String deviceId, final ISearchUserCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("shareAccount", account);
        requestParams.put("deviceID", deviceId);
        Logger.i(tag.getClass().getSimpleName(), "--->searchShareContactInfo: deviceID: " + deviceId + "; account: " + account);
        ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/pps/share/user").headers(SdkUtils.getOKHttpHeader("/pps/share/user")))
                .params(requestParams.getParams()).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$searchShareContactInfo$209(tag, callback, responseData, code)));
    }

    void setAccountMove(final Object tag, final IStringResultCallback callback) {
        RequestParams requestParams = new RequestParams(5);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/user/migration")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/user/migration"))).params(requestParams.getSignatureParams()).tag(tag))
                .execute(new StringCallback((responseData, code) -> _lambda$setAccountMove$350(callback, responseData, code)));
    }


    void sendVoiceMail(final String deviceId, final String voiceId, Object tag, final IResultCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("deviceID", deviceId);
        requestParams.put("voiceId", voiceId);
        ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/pps/device/bell/voice/play").params(requestParams.getParams()))
                .headers(SdkUtils.getOKHttpHeader("/pps/device/bell/voice/play")).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$sendVoiceMail$200(tag, callback, responseData, code)));
    }

    @Deprecated
    void resetAccountPasswordOld(String countryCode, String phoneCode, String userAccount, String verificationCode, String password, final IResetPasswordCallback callback, final Object tag) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userAccount", userAccount);
        requestParams.put("phoneCode", phoneCode);
        requestParams.put("countryCode", countryCode);
        requestParams.put("verificationCode", verificationCode);
        try {
            requestParams.put("password", DesUtils.encode(password));
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/updatePassword").params(requestParams.getParams()))
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/updatePassword")).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$resetAccountPasswordOld$23(callback, responseData, code)));
        } catch (Exception e) {
            Logger.e(this.getClass().getName(), e.getMessage());
            callback.onError(-1, e.getMessage());
        }
    }

    void resetAccountPassword2(String countryCode, String phoneCode, String userAccount, String verificationCode, String password, final IResetPasswordCallback callback, final Object tag) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userAccount", userAccount);
        requestParams.put("phoneCode", phoneCode);
        requestParams.put("countryCode", countryCode);
        requestParams.put("verificationCode", verificationCode);
        Logger.i(TAG, "--->resetAccountPassword2:" + userAccount);
        try {
            requestParams.put("password", DesUtils.encode(password));
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/fenrofen/app/passwd").params(requestParams.getParams()))
                    .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/passwd")).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$resetAccountPassword2$22(callback, responseData, code)));
        } catch (Exception e) {
            Logger.e(this.getClass().getName(), e.getMessage());
            callback.onError(-1, e.getMessage());
        }
    }


    void revokeMemberInvitation(final String homeId, final String msgId, Object tag, final IResultCallback callback) {
        Logger.i("tag", "--->revokeMemberInvitation--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/invite/revoke; familyId-" + homeId + "; msgId-" + msgId);
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("homeID", homeId);
        requestParams.put("msgID", msgId);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/home/invite/revoke").headers(SdkUtils.getOKHttpHeader("/v1/app/home/invite/revoke")).tag(tag))
                .params(requestParams.getSignatureParams())).execute(new StringCallback((responseData, code) -> _lambda$revokeMemberInvitation$316(callback, responseData, code)));
    }

    void setAlarmPlanList(int requestType, String awsId, final String sn, final String planList, Object tag, final IStringResultCallback callback) {
        if (requestType == 2) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("125", planList);
            BaseJSONObject desiredJO = new BaseJSONObject();
            desiredJO.put("desired", dataJO);
            BaseJSONObject stateJO = new BaseJSONObject();
            stateJO.put("state", desiredJO);
            UpdateShadowTask task = new UpdateShadowTask(awsId, stateJO, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            });
            task.execute();
        } else if (requestType == 3) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("125", planList);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, dataJO, callback);
        } else {

            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("125", planList);

            requestParams.put("", dataJO.toString());
            Logger.i("tag", "--->setAlarmPlanList: " + dataJO.toString());
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())))
                    .params(requestParams.getParams()).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$setAlarmPlanList$156(callback, responseData, code)));

        }
    }

    void setAppIotJson(String json, IStringResultCallback callback) {
        Logger.i("tag", "--->setAppIotJson:" + json);
        ((PostRequest) OkGo.post("https://pre-apis.cloudcam.example/api/app/cloud/config/set").upJson(json)
        ).execute(new StringCallback(new HttpRequestCallback() {
            @Override
            public void callback(ResponseData responseData, int code) {
                Logger.i("tag", "--->setAppIotJson:" + responseData.getResult());
            }
        }));
    }

    void setAlarmArea(int requestType, String awsId, final String sn, RoiInfo roiInfo, Object tag, final IStringResultCallback callback) {
        if (requestType == 2) {
            BaseJSONObject roiJO = new BaseJSONObject();
            roiJO.put("enable", roiInfo.getEnable());
            roiJO.put("width", roiInfo.getWidth());
            roiJO.put("height", roiInfo.getHeight());
            roiJO.put("bitmap", roiInfo.getBitmap());

            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("177", roiJO.toString());

            BaseJSONObject desiredJO = new BaseJSONObject();
            desiredJO.put("desired", dataJO);

            BaseJSONObject stateJO = new BaseJSONObject();
            stateJO.put("state", desiredJO);

            UpdateShadowTask task = new UpdateShadowTask(awsId, stateJO, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            });
            task.execute();
        } else if (requestType == 3) {
            BaseJSONObject dataJO = new BaseJSONObject();
            BaseJSONObject roiJO = new BaseJSONObject();
            roiJO.put("enable", roiInfo.getEnable());
            roiJO.put("width", roiInfo.getWidth());
            roiJO.put("height", roiInfo.getHeight());
            roiJO.put("bitmap", roiInfo.getBitmap());
            dataJO.put("177", roiJO.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(sn, dataJO, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject dataJO = new BaseJSONObject();
            BaseJSONObject roiJO = new BaseJSONObject();
            roiJO.put("enable", roiInfo.getEnable());
            roiJO.put("width", roiInfo.getWidth());
            roiJO.put("height", roiInfo.getHeight());
            roiJO.put("bitmap", roiInfo.getBitmap());
            dataJO.put("177", roiJO.toString());

            requestParams.put("", dataJO.toString());
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())))
                    .params(requestParams.getParams()).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$setAlarmArea$170(callback, responseData, code)));
        }
    }

    void setAlarmFrequency(int requestType, String awsId, final String sn, int value, Object tag, final IStringResultCallback callback) {
        if (requestType == 2) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("178", value);
            BaseJSONObject desiredJO = new BaseJSONObject();
            desiredJO.put("desired", dataJO);
            BaseJSONObject stateJO = new BaseJSONObject();
            stateJO.put("state", desiredJO);
            UpdateShadowTask task = new UpdateShadowTask(awsId, stateJO, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            });
            task.execute();
        } else if (requestType == 3) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("178", value);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, dataJO, callback);
        } else {

            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("178", value);
            requestParams.put("", dataJO.toString());
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())))
                    .params(requestParams.getParams()).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$setAlarmFrequency$171(callback, responseData, code)));
        }
    }

    void setAllAlarms(int requestType, String awsIotId, final String snNum,
                      final int enable, Object tag, final IStringResultCallback callback) {
        if (requestType == 2) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("825", enable);

            BaseJSONObject desiredJO = new BaseJSONObject();
            desiredJO.put("desired", dataJO);

            BaseJSONObject stateJO = new BaseJSONObject();
            stateJO.put("state", desiredJO);

            UpdateShadowTask task = new UpdateShadowTask(awsIotId, stateJO, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            });
            task.execute();
        } else if (requestType == 3) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("825", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, dataJO, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("825", enable);
            requestParams.put("", dataJO.toString());
            Logger.i(TAG, "--->setAllAlarms: snNum-" + snNum + ",enable-" + enable);
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())))
                    .params(requestParams.getParams()).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$setAllAlarms$168(callback, responseData, code)));
        }
    }

    void setAntiflicker(int requestType, String awsId, final String sn, final int value, Object tag, final IStringResultCallback callback) {
        if (requestType == 2) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("202", value);
            BaseJSONObject desiredJO = new BaseJSONObject();
            desiredJO.put("desired", dataJO);
            BaseJSONObject stateJO = new BaseJSONObject();
            stateJO.put("state", desiredJO);
            UpdateShadowTask task = new UpdateShadowTask(awsId, stateJO, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            });
            task.execute();
        } else if (requestType == 3) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("202", value);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, dataJO, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("202", value);
            requestParams.put("", dataJO.toString());
            Logger.i("tag", "--->setAntiflicker: " + dataJO.toString());
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())))
                    .params(requestParams.getParams()).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$setAntiflicker$150(callback, responseData, code)));
        }
    }

    void setBellPhone(int requestType, String awsId, final String sn, final String bellPhone, Object tag, final IStringResultCallback callback) {
        if (requestType == 2) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("212", bellPhone);
            BaseJSONObject desiredJO = new BaseJSONObject();
            desiredJO.put("desired", dataJO);
            BaseJSONObject stateJO = new BaseJSONObject();
            stateJO.put("state", desiredJO);
            UpdateShadowTask task = new UpdateShadowTask(awsId, stateJO, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            });
            task.execute();
        } else if (requestType == 3) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("212", bellPhone);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, dataJO, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("212", bellPhone);
            requestParams.put("", dataJO.toString());
            Logger.i("tag", "--->setBellPhone: " + dataJO.toString());
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())))
                    .params(requestParams.getParams()).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$setBellPhone$157(callback, responseData, code)));
        }
    }

    void setAbnormalNoiseInspection(int requestType, String awsId, final String sn, final int value, Object tag, final IStringResultCallback callback) {
        if (requestType == 2) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("195", value);
            BaseJSONObject desiredJO = new BaseJSONObject();
            desiredJO.put("desired", dataJO);
            BaseJSONObject stateJO = new BaseJSONObject();
            stateJO.put("state", desiredJO);
            UpdateShadowTask task = new UpdateShadowTask(awsId, stateJO, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            });
            task.execute();
        } else if (requestType == 3) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("195", value);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, dataJO, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("195", value);
            requestParams.put("", dataJO.toString());
            Logger.i("tag", "--->setAbnormalNoiseInspection: " + dataJO.toString());
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())))
                    .params(requestParams.getParams()).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$setAbnormalNoiseInspection$148(callback, responseData, code)));
        }
    }

    void setAntiJamming(int requestType, String awsId, final String sn, final int value, Object tag, final IStringResultCallback callback) {
        if (requestType == 2) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("223", value);
            BaseJSONObject desiredJO = new BaseJSONObject();
            desiredJO.put("desired", dataJO);
            BaseJSONObject stateJO = new BaseJSONObject();
            stateJO.put("state", desiredJO);
            UpdateShadowTask task = new UpdateShadowTask(awsId, stateJO, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            });
            task.execute();
        } else if (requestType == 3) {
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("223", value);
            setFenrofenIotParams(sn, dataJO, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject dataJO = new BaseJSONObject();
            dataJO.put("223", value);
            requestParams.put("", dataJO.toString());
            Logger.i("tag", "--->setAntiJamming: " + dataJO.toString());
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())))
                    .params(requestParams.getParams()).tag(tag)).execute(new StringCallback((responseData, code) -> _lambda$setAntiJamming$122(callback, responseData, code)));
        }
    }

    // Splits the cameras by IoT type (2: AWS, 3: Fenrofen, otherwise Ali) and runs the three updates together.
    void setCamerasIots(List<CameraIotsInfo> camerasList,
                        Object objTag,
                        final IStringResultCallback stringResultCallback) {

        List<CameraIotsInfo> awsInfoList = new ArrayList<>();
        List<CameraIotsInfo> aliInfoList = new ArrayList<>();
        List<CameraIotsInfo> fenrofenInfoList = new ArrayList<>();
        for (CameraIotsInfo iotsInfo : camerasList) {
            // Type 3 is checked first, then type 2. Every other value, including unknown ones,
            // goes to the Ali list. A null list or a null element throws here, before any request
            // is made.
            if (iotsInfo.getIotType() == 3) {
                fenrofenInfoList.add(iotsInfo);
                continue;
            }
            if (iotsInfo.getIotType() == 2) {
                awsInfoList.add(iotsInfo);
            } else {
                aliInfoList.add(iotsInfo);
            }
        }

        // A new call disposes the batch still in flight, so the earlier batch's callback is not
        // invoked. Only the most recent list's outcome is reported.
        if (setCamerasDisposable != null && !setCamerasDisposable.isDisposed()) {
            setCamerasDisposable.dispose();
        }
        // zip emits only after each of the three observables has produced a value, so the callback
        // fires once per batch with the three results combined. The work is subscribed on the io
        // scheduler, and the result is delivered on the Android main thread.
        setCamerasDisposable = Observable.zip(setAWSIotCameraObservable(awsInfoList),
                setAliIotCameraObservable(aliInfoList, objTag),
                setFenrofenIotCameraObservable(fenrofenInfoList),
                (aBoolean, aBoolean2, aBoolean3) -> _lambda$setCamerasIots$230(aBoolean, aBoolean2, aBoolean3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> _lambda$setCamerasIots$231(stringResultCallback, res));

    }

    /**
     * Every setter below routes on isSupportMqtt. A value of 2 writes a desired-state shadow
     * update keyed by deviceId. A value of 3 sends a flat config object through FenrofenIotManager
     * keyed by sn. Any other value posts to the HTTP iot model endpoint keyed by sn. The property
     * key must stay identical across all three branches.
     */
    void setBellSleepDelay(int isSupportMqtt, String deviceId, String sn, int sleepDelay, Object tag, IStringResultCallback callback) {
        if (isSupportMqtt == 2) {
            // The shadow payload nests the value as {"state":{"desired":{"163":sleepDelay}}}. For
            // example, a delay of 30 is sent as {"state":{"desired":{"163":30}}}.
            BaseJSONObject objState = new BaseJSONObject();
            objState.put("163", sleepDelay);

            BaseJSONObject objShadow = new BaseJSONObject();
            objShadow.put("desired", objState);

            BaseJSONObject objData = new BaseJSONObject();
            objData.put("state", objShadow);
            new UpdateShadowTask(deviceId, objData, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    // The shadow task reports only a message, so errors reach the caller with the
                    // fixed code -1.
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (isSupportMqtt == 3) {
            BaseJSONObject objParams = new BaseJSONObject();
            objParams.put("163", sleepDelay);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, objParams, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject objParams = new BaseJSONObject();
            objParams.put("163", sleepDelay);
            // The whole JSON object is serialised to one string and sent as a single form
            // parameter, not as separate fields.
            params.put("", objParams.toString());
            Logger.i(TAG, "--->setBellSleepDelay--IOT: " + objParams.toString());
            // The header params are built from a fresh RequestParams(2), not from params, so the
            // payload plays no part in building the headers.
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> _lambda$setBellSleepDelay$198(callback, data, code)));
        }


    }

    void setChimePlanList(int isSupportMqtt, String deviceId, String sn, String data, Object tag, IStringResultCallback callback) {
        if (isSupportMqtt == 2) {
            BaseJSONObject objState = new BaseJSONObject();
            // data is put in as a string value without parsing, so the caller's text is forwarded
            // exactly as given.
            objState.put("137", data);

            BaseJSONObject objShadow = new BaseJSONObject();
            objShadow.put("desired", objState);

            BaseJSONObject objData = new BaseJSONObject();
            objData.put("state", objShadow);
            new UpdateShadowTask(deviceId, objData, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (isSupportMqtt == 3) {
            BaseJSONObject objParams = new BaseJSONObject();
            objParams.put("137", data);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, objParams, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject objParams = new BaseJSONObject();
            objParams.put("137", data);
            params.put("", objParams.toString());
            Logger.i("tag", "--->setChimePlanList: " + objParams.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data1, code) -> _lambda$setChimePlanList$158(callback, data1, code)));
        }

    }

    /**
     * The URL path names the target device, while the headers are always built from the signed-in
     * MQTT identity returned by getMqttInfo(). There is no isSupportMqtt routing here; the request
     * always goes over HTTP as a JSON body.
     */
    public void setDeviceShadowDesired(String productKey, String deviceName, BaseJSONObject objParams, IStringResultCallback callback, Object tag) {
        OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/iothub/device/shadow/desired/%s/%s", productKey, deviceName))
                .headers(SdkUtils.getIothubHeads(getMqttInfo().getProductKey(), getMqttInfo().getDeviceName(), getMqttInfo().getIotSecret()))
                .upJson(objParams)
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$setDeviceShadowDesired$100(callback, data, code)));

    }

    void setDevicesReboot(int isSupportMqtt, String deviceId, String sn, Object tag, IStringResultCallback callback) {
        if (isSupportMqtt == 2) {
            BaseJSONObject objState = new BaseJSONObject();
            // Reboot sends the string "1", not the number 1, in every branch.
            objState.put("800", "1");

            BaseJSONObject objShadow = new BaseJSONObject();
            objShadow.put("desired", objState);

            BaseJSONObject objData = new BaseJSONObject();
            objData.put("state", objShadow);
            new UpdateShadowTask(deviceId, objData, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (isSupportMqtt == 3) {
            BaseJSONObject objParams = new BaseJSONObject();
            objParams.put("800", "1");
            // The NVR channel is taken from the camera FenrofenUser currently holds, not looked up by
            // sn.
            CameraInfo cameraInfo = FenrofenUser.getInstance().getCameraInfo();
            // device type 11 with a channel id is rebooted through its NVR channel
            if (cameraInfo != null && 11 == cameraInfo.getDevTypeID()) {
                // A channel id of 0 or below falls back to the plain sn call, the same as for
                // other device types.
                if (cameraInfo.getNvrChannelId() > 0) {
                    FenrofenIotManager.getInstance().setDeviceConfig(sn, objParams, cameraInfo.getNvrChannelId(), callback);
                } else {
                    FenrofenIotManager.getInstance().setDeviceConfig(sn, objParams, callback);
                }
            } else {
                FenrofenIotManager.getInstance().setDeviceConfig(sn, objParams, callback);
            }
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject objParams = new BaseJSONObject();
            objParams.put("800", "1");
            params.put("", objParams.toString());
            Logger.i("tag", "--->setDevicesReboot: " + objParams.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> _lambda$setDevicesReboot$259(callback, data, code)));
        }
    }

    void setCloudUploadEnable(int isSupportMqtt, String deviceId, String sn, int cloudUploadEnable, Object tag, IStringResultCallback callback) {
        if (isSupportMqtt == 2) {
            BaseJSONObject objState = new BaseJSONObject();
            objState.put("53", cloudUploadEnable);

            BaseJSONObject objShadow = new BaseJSONObject();
            objShadow.put("desired", objState);

            BaseJSONObject objData = new BaseJSONObject();
            objData.put("state", objShadow);
            new UpdateShadowTask(deviceId, objData, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (isSupportMqtt == 3) {
            BaseJSONObject objParams = new BaseJSONObject();
            objParams.put("53", cloudUploadEnable);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, objParams, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject objParams = new BaseJSONObject();
            objParams.put("53", cloudUploadEnable);
            params.put("", objParams.toString());
            Logger.i("tag", "--->setCloudUploadEnable: " + objParams.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> _lambda$setCloudUploadEnable$120(callback, data, code)));
        }
    }

    void setCryDetEnable(int isSupportMqtt, String deviceId, String sn, int enable, Object tag, IStringResultCallback callback) {
        if (isSupportMqtt == 2) {
            BaseJSONObject objState = new BaseJSONObject();
            objState.put("111", enable);

            BaseJSONObject objShadow = new BaseJSONObject();
            objShadow.put("desired", objState);

            BaseJSONObject objData = new BaseJSONObject();
            objData.put("state", objShadow);
            new UpdateShadowTask(deviceId, objData, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (isSupportMqtt == 3) {
            BaseJSONObject objParams = new BaseJSONObject();
            objParams.put("111", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, objParams, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject objParams = new BaseJSONObject();
            objParams.put("111", enable);
            params.put("", objParams.toString());
            Logger.i("tag", "--->setCryDetEnable: " + objParams.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> _lambda$setCryDetEnable$147(callback, data, code)));
        }

    }

    void setDayNightMode(int isSupportMqtt, String deviceId, String sn, int mode, Object tag, IStringResultCallback callback) {
        if (isSupportMqtt == 2) {
            BaseJSONObject objState = new BaseJSONObject();
            objState.put("113", mode);

            BaseJSONObject objShadow = new BaseJSONObject();
            objShadow.put("desired", objState);

            BaseJSONObject objData = new BaseJSONObject();
            objData.put("state", objShadow);
            new UpdateShadowTask(deviceId, objData, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (isSupportMqtt == 3) {
            BaseJSONObject objParams = new BaseJSONObject();
            objParams.put("113", mode);
            // Unlike the other setters, this branch goes through setFenrofenIotParams instead of
            // calling FenrofenIotManager directly.
            setFenrofenIotParams(sn, objParams, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject objParams = new BaseJSONObject();
            objParams.put("113", mode);
            params.put("", objParams.toString());
            Logger.i("tag", "--->setDayNightMode: " + objParams.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> _lambda$setDayNightMode$136(callback, data, code)));
        }

    }

    /**
     * set flight light status.
     *
     * @param deviceId      device id
     * @param sn            device sn
     * @param tag           objTag
     * @param callback      result callback
     */
    void setFlightLightStatus(int isSupportMqtt, String deviceId, String sn, int flightStatus, Object tag, IStringResultCallback callback) {
        if (isSupportMqtt == 2) {
            BaseJSONObject objState = new BaseJSONObject();
            objState.put("167", flightStatus);

            BaseJSONObject objShadow = new BaseJSONObject();
            objShadow.put("desired", objState);

            BaseJSONObject objData = new BaseJSONObject();
            objData.put("state", objShadow);
            new UpdateShadowTask(deviceId, objData, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (isSupportMqtt == 3) {
            BaseJSONObject objParams = new BaseJSONObject();
            objParams.put("167", flightStatus);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, objParams, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject objParams = new BaseJSONObject();
            objParams.put("167", flightStatus);
            params.put("", objParams.toString());
            Logger.i(TAG, "--->setFlightLightStatus--IOT: snNum: " + sn + "; status: " + flightStatus);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> _lambda$setFlightLightStatus$186(callback, data, code)));
        }
    }

    void setFlightBrightness(int isSupportMqtt, String deviceId, String sn, int flightBrightness, Object tag, IStringResultCallback callback) {
        if (isSupportMqtt == 2) {
            BaseJSONObject objState = new BaseJSONObject();
            objState.put("168", flightBrightness);

            BaseJSONObject objShadow = new BaseJSONObject();
            objShadow.put("desired", objState);

            BaseJSONObject objData = new BaseJSONObject();
            objData.put("state", objShadow);
            new UpdateShadowTask(deviceId, objData, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (isSupportMqtt == 3) {
            BaseJSONObject objParams = new BaseJSONObject();
            objParams.put("168", flightBrightness);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, objParams, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject objParams = new BaseJSONObject();
            objParams.put("168", flightBrightness);
            params.put("", objParams.toString());
            Logger.i(TAG, "--->setFlightBrightness--IOT: snNum: " + sn + "; brightness: " + flightBrightness);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> _lambda$setFlightBrightness$193(callback, data, code)));
        }

    }

    void setFlightManualLightingDuration(int isSupportMqtt, String deviceId, String sn, int manualLightingDuration, Object tag, IStringResultCallback callback) {
        if (isSupportMqtt == 2) {
            BaseJSONObject objState = new BaseJSONObject();
            objState.put("185", manualLightingDuration);

            BaseJSONObject objShadow = new BaseJSONObject();
            objShadow.put("desired", objState);

            BaseJSONObject objData = new BaseJSONObject();
            objData.put("state", objShadow);
            new UpdateShadowTask(deviceId, objData, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (isSupportMqtt == 3) {
            BaseJSONObject objParams = new BaseJSONObject();
            objParams.put("185", manualLightingDuration);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, objParams, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject objParams = new BaseJSONObject();
            objParams.put("185", manualLightingDuration);
            params.put("", objParams.toString());
            Logger.i(TAG, "--->setFlightManualLightingDuration--IOT: snNum: " + sn + "; duration: " + manualLightingDuration);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> _lambda$setFlightManualLightingDuration$189(callback, data, code)));
        }

    }

    void setFlightLinkSirenEnable(int isSupportMqtt, String deviceId, String sn, int linkSirenEnable, Object tag, IStringResultCallback callback) {
        if (isSupportMqtt == 2) {
            BaseJSONObject objState = new BaseJSONObject();
            objState.put("187", linkSirenEnable);

            BaseJSONObject objShadow = new BaseJSONObject();
            objShadow.put("desired", objState);

            BaseJSONObject objData = new BaseJSONObject();
            objData.put("state", objShadow);
            new UpdateShadowTask(deviceId, objData, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (isSupportMqtt == 3) {
            BaseJSONObject objParams = new BaseJSONObject();
            objParams.put("187", linkSirenEnable);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, objParams, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject objParams = new BaseJSONObject();
            objParams.put("187", linkSirenEnable);
            params.put("", objParams.toString());
            Logger.i(TAG, "--->setFlightLinkSirenEnable--IOT: snNum: " + sn + "; enable: " + linkSirenEnable);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> _lambda$setFlightLinkSirenEnable$190(callback, data, code)));
        }

    }

    void setDoublePirStatus(int isSupportMqtt, String deviceId, String sn, int pirStatus, Object tag, IStringResultCallback callback) {
        if (isSupportMqtt == 2) {
            BaseJSONObject objState = new BaseJSONObject();
            objState.put("170", pirStatus);

            BaseJSONObject objShadow = new BaseJSONObject();
            objShadow.put("desired", objState);

            BaseJSONObject objData = new BaseJSONObject();
            objData.put("state", objShadow);
            new UpdateShadowTask(deviceId, objData, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (isSupportMqtt == 3) {
            BaseJSONObject objParams = new BaseJSONObject();
            objParams.put("170", pirStatus);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, objParams, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject objParams = new BaseJSONObject();
            objParams.put("170", pirStatus);
            params.put("", objParams.toString());
            Logger.i(TAG, "--->setDoublePirStatus--IOT: snNum: " + sn + "; status: " + pirStatus);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> _lambda$setDoublePirStatus$196(callback, data, code)));
        }

    }

    public void setCustomerJudge(Object tag, String workOrderNo, IStringResultCallback callback) {
        RequestParams params = new RequestParams();
        String API = "/fenrofen/app/customer/work-order/judge";
        params.put("workOrderNo", workOrderNo);
        // The API string feeds both the URL and the header builder, so a path change must update
        // both together. workOrderNo travels as a query parameter of a GET.
        OkGo.<String>get(FenrofenSmartSdk.apiServer + API)
                .headers(SdkUtils.getOKHttpHeader(API))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$setCustomerJudge$261(callback, data, code)));
    }


    /**
     * The method writes humanDetectDay under key 174. deviceId is read only on channel 2; channels
     * 3 and above use userId as the device identifier. The value is passed through without range
     * checks, and callback is invoked without a null check, so it must be non-null.
     */
    void setHumanDetDay(int channel, String deviceId, String userId,
                        int humanDetectDay, Object tag, final IStringResultCallback callback) {
        // Channel 2 wraps the value twice so the shadow receives
        // {"state":{"desired":{"174":value}}}. Dropping either wrapper changes the document the
        // shadow task receives.
        if (channel == 2) {
            BaseJSONObject payloadObj = new BaseJSONObject();
            payloadObj.put("174", humanDetectDay);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", payloadObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            // The shadow callback reports errors as a bare string. It is adapted here to
            // IStringResultCallback, which also expects an int code.
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String e) {
                    // Shadow failures always surface with code -1, so callers cannot tell shadow
                    // errors apart by code. The message string is the only detail.
                    callback.onError(-1, e);
                }
            }).execute();
        }else if (channel == 3) {
            // Channel 3 sends the flat {key:value} object without the state/desired wrapper. The
            // caller's callback is handed on unchanged, so success and error codes come from
            // FenrofenIotManager.
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("174", humanDetectDay);
            FenrofenIotManager.getInstance().setDeviceConfig(userId, sendObj, callback);

        } else {
            // Any channel other than 2 or 3, including 0 and negative values, takes this HTTP
            // branch.
            RequestParams params = new RequestParams(2);
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("174", humanDetectDay);
            // The whole JSON text is sent as one parameter entry with an empty name rather than as
            // separate form fields. With the value 5, that entry holds {"174":5}.
            params.put("", sendObj.toString());
            Logger.i("tag", "--->setHumanDetDay: " + sendObj.toString());
            // The sn query value is userId inserted by String.format. The headers are computed
            // from a new RequestParams(2), not from params, together with the user token. tag is
            // attached so the request can be identified by that tag later.
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", userId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$setHumanDetDay$144(callback, data, i)));
        }

    }

    /**
     * Same three-way routing as setHumanDetDay, with humanDetectNight written under key 173.
     * deviceId matters only on channel 2, and callback must be non-null.
     */
    void setHumanDetNight(int channel, String deviceId, String userId,
                          int humanDetectNight, Object tag, final IStringResultCallback callback) {

        if (channel == 2) {
            BaseJSONObject payloadObj = new BaseJSONObject();
            payloadObj.put("173", humanDetectNight);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", payloadObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String e) {
                    callback.onError(-1, e);
                }
            }).execute();
        }else if (channel == 3) {
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("173", humanDetectNight);
            FenrofenIotManager.getInstance().setDeviceConfig(userId, sendObj, callback);

        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("173", humanDetectNight);
            params.put("", sendObj.toString());
            Logger.i("tag", "--->setHumanDetNight: " + sendObj.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", userId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$setHumanDetNight$145(callback, data, i)));
        }
    }

    /**
     * Same three-way routing, writing isOpen under key 108. isOpen is an int and is sent as given;
     * nothing here restricts it to 0 or 1.
     */
    void setHumanDetEnable(int channel, String deviceId, String userId,
                           int isOpen, Object tag, final IStringResultCallback callback) {
        if (channel == 2) {
            BaseJSONObject payloadObj = new BaseJSONObject();
            payloadObj.put("108", isOpen);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", payloadObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String e) {
                    callback.onError(-1, e);
                }
            }).execute();
        }else if (channel == 3) {
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("108", isOpen);
            FenrofenIotManager.getInstance().setDeviceConfig(userId, sendObj, callback);

        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("108", isOpen);
            params.put("", sendObj.toString());
            Logger.i("tag", "--->setHumanDetEnable: " + sendObj.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", userId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$setHumanDetEnable$143(callback, data, i)));
        }
    }

    /**
     * Same three-way routing, writing isOpen under key 124 with no range check on the value.
     */
    void setH265Enable(int channel, String deviceId, String userId,
                       int isOpen, Object tag, final IStringResultCallback callback) {
        if (channel == 2) {
            BaseJSONObject payloadObj = new BaseJSONObject();
            payloadObj.put("124", isOpen);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", payloadObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String e) {
                    callback.onError(-1, e);
                }
            }).execute();
        }else if (channel == 3) {
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("124", isOpen);
            FenrofenIotManager.getInstance().setDeviceConfig(userId, sendObj, callback);

        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("124", isOpen);
            params.put("", sendObj.toString());
            Logger.i("tag", "--->setH265Enable: " + sendObj.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", userId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$setH265Enable$138(callback, data, i)));
        }
    }

    /**
     * Unlike the other setters, this one has no channel switch and always posts to
     * /ppstrongs/sleepMode.action. douId is sent as the deviceList form field and mode as given.
     */
    void setGeofence(String douId,
                     String mode, Object tag, final IStringResultCallback callback) {
        // This uses the no-argument RequestParams, so the fields go out as ordinary named form
        // parameters. There is no single JSON entry here.
        RequestParams params = new RequestParams();
        params.put("deviceList", douId);
        params.put("mode", mode);
        Logger.i(TAG, "--->setGeofence: " + params.getParams().toString());
        // The headers come from getOKHttpHeader keyed by this action path, not from the
        // token-based header builder used by the model/set calls. The path string appears twice,
        // so both must stay in step.
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/sleepMode.action")

                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/sleepMode.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$setGeofence$115(callback, data, i)));
    }


    /**
     * Same three-way routing, writing colorMode under key 209.
     */
    void setFullColorMode(int channel, String deviceId, String userId,
                          int colorMode, Object tag, final IStringResultCallback callback) {
        if (channel == 2) {
            BaseJSONObject payloadObj = new BaseJSONObject();
            payloadObj.put("209", colorMode);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", payloadObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String e) {
                    callback.onError(-1, e);
                }
            }).execute();
        }else if (channel == 3) {
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("209", colorMode);
            FenrofenIotManager.getInstance().setDeviceConfig(userId, sendObj, callback);

        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("209", colorMode);
            params.put("", sendObj.toString());
            Logger.i("tag", "--->setFullColorMode: " + sendObj.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", userId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$setFullColorMode$137(callback, data, i)));
        }
    }

    /**
     * Same three-way routing, writing isOpen under key 206.
     */
    void setHomekitEnable(int channel, String deviceId, String userId,
                          int isOpen, Object tag, final IStringResultCallback callback) {
        if (channel == 2) {
            BaseJSONObject payloadObj = new BaseJSONObject();
            payloadObj.put("206", isOpen);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", payloadObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String e) {
                    callback.onError(-1, e);
                }
            }).execute();
        }else if (channel == 3) {
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("206", isOpen);
            FenrofenIotManager.getInstance().setDeviceConfig(userId, sendObj, callback);

        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("206", isOpen);
            params.put("", sendObj.toString());
            Logger.i("tag", "--->setHomekitEnable: " + sendObj.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", userId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$setHomekitEnable$272(callback, data, i)));
        }
    }

    /**
     * Same three-way routing, writing enable under key 823. callback is not declared final here,
     * but it is never reassigned, so the anonymous class can still capture it.
     */
    void setFlightSirenEnable(int channel, String deviceId, String userId,
                              int enable, Object tag, IStringResultCallback callback) {

        if (channel == 2) {
            BaseJSONObject payloadObj = new BaseJSONObject();
            payloadObj.put("823", enable);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", payloadObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String e) {
                    callback.onError(-1, e);
                }
            }).execute();
        }else if (channel == 3) {
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("823", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(userId, sendObj, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("823", enable);
            params.put("", sendObj.toString());
            // This log prints userId and enable rather than the JSON payload; the payload itself
            // is {"823":enable}.
            Logger.i(TAG, "--->setFlightSirenEnable--IOT: snNum: " + userId + "; enable: " + enable);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", userId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$setFlightSirenEnable$187(callback, data, i)));
        }
    }

    /**
     * Same three-way routing, writing enable under key 180.
     */
    void setFlightPirEnable(int channel, String deviceId, String userId,
                            int enable, Object tag, IStringResultCallback callback) {

        if (channel == 2) {
            BaseJSONObject payloadObj = new BaseJSONObject();
            payloadObj.put("180", enable);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", payloadObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String e) {
                    callback.onError(-1, e);
                }
            }).execute();
        }else if (channel == 3) {
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("180", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(userId, sendObj, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("180", enable);
            params.put("", sendObj.toString());
            Logger.i(TAG, "--->setFlightPirEnable--IOT: snNum: " + userId + "; enable: " + enable);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", userId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$setFlightPirEnable$188(callback, data, i)));
        }
    }

    /**
     * Same three-way routing, writing duration under key 171. The unit and range are not checked
     * here.
     */
    void setFlightPirDuration(int channel, String deviceId, String userId,
                              int duration, Object tag, IStringResultCallback callback) {

        if (channel == 2) {
            BaseJSONObject payloadObj = new BaseJSONObject();
            payloadObj.put("171", duration);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", payloadObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String e) {
                    callback.onError(-1, e);
                }
            }).execute();
        }else if (channel == 3) {
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("171", duration);
            FenrofenIotManager.getInstance().setDeviceConfig(userId, sendObj, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("171", duration);
            params.put("", sendObj.toString());
            Logger.i(TAG, "--->setFlightPirDuration--IOT: snNum: " + userId + "; duration: " + duration);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", userId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$setFlightPirDuration$191(callback, data, i)));
        }
    }


    /**
     * The schedule is built as an object {enable, from, to} and then turned into text. Key 169
     * therefore holds a JSON string, not a nested object, on all three channels. from and to are
     * passed through unvalidated.
     */
    void setFlightSchedule(int channel, String deviceId, String userId,
                           int enable, String from, String to, Object tag, IStringResultCallback callback) {
        if (channel == 2) {
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("enable", enable);
            jsonObject.put("from", from);
            jsonObject.put("to", to);
            BaseJSONObject payloadObj = new BaseJSONObject();
            // toString() runs before nesting, so the shadow document is
            // {"state":{"desired":{"169":"{\"enable\":1,\"from\":\"08:00\",\"to\":\"20:00\"}"}}}
            // for enable 1, from "08:00" and to "20:00". The field order inside the inner string
            // may vary.
            payloadObj.put("169", jsonObject.toString());
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", payloadObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
                @Override
                public void onError(String e) {
                    callback.onError(-1, e);
                }
            }).execute();
        }else  if (channel == 3) {
            // Channel 3 applies the same string encoding as channel 2, but without the
            // state/desired wrapper.
            BaseJSONObject payloadObj = new BaseJSONObject();
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("enable", enable);
            jsonObject.put("from", from);
            jsonObject.put("to", to);
            payloadObj.put("169", jsonObject.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(userId, payloadObj, callback);
        } else {
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("enable", enable);
            jsonObject.put("from", from);
            jsonObject.put("to", to);
            RequestParams params = new RequestParams(2);
            BaseJSONObject payloadObj = new BaseJSONObject();
            payloadObj.put("169", jsonObject.toString());
            // On the HTTP path the schedule is encoded twice: once as the value of key 169, and
            // again when the outer object becomes the empty-name parameter text. The receiving
            // side must parse both layers.
            params.put("", payloadObj.toString());
            Logger.i(TAG, "--->setFlightSchedule--IOT: snNum: " + userId + "; scheduleJson: " + jsonObject.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", userId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$setFlightSchedule$192(callback, data, i)));
        }
    }
    /**
     * Same three-way routing, writing enable under key 182.
     */
    void setFlightSoundLightAlarmEnable(int channel, String deviceId, String userId,
                                        int enable, Object tag, IStringResultCallback callback) {

        if (channel == 2) {
            BaseJSONObject payloadObj = new BaseJSONObject();
            payloadObj.put("182", enable);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", payloadObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String e) {
                    callback.onError(-1, e);
                }
            }).execute();
        }else if (channel == 3) {
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("182", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(userId, sendObj, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("182", enable);
            params.put("", sendObj.toString());
            Logger.i(TAG, "--->setFlightSoundLightAlarmEnable--IOT: snNum: " + userId + "; enable: " + enable);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", userId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$setFlightSoundLightAlarmEnable$194(callback, data, i)));
        }
    }

    /**
     * Same three-way routing, writing alarmType under key 183.
     */
    void setFlightSoundLightAlarmType(int channel, String deviceId, String userId,
                                      int alarmType, Object tag, IStringResultCallback callback) {

        if (channel == 2) {
            BaseJSONObject payloadObj = new BaseJSONObject();
            payloadObj.put("183", alarmType);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", payloadObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String e) {
                    callback.onError(-1, e);
                }
            }).execute();
        }else if (channel == 3) {
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("183", alarmType);
            FenrofenIotManager.getInstance().setDeviceConfig(userId, sendObj, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject sendObj = new BaseJSONObject();
            sendObj.put("183", alarmType);
            params.put("", sendObj.toString());
            Logger.i(TAG, "--->setFlightSoundLightAlarmType--IOT: snNum: " + userId + "; alarmType: " + alarmType);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", userId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$setFlightSoundLightAlarmType$195(callback, data, i)));
        }
    }

    /**
     * Key "224" appears in all three branches. Change it in all of them together, or the
     * transports will write different properties.
     */
    void setHumanDetectionSensitivity(final int connType, String thingName, final String snNum, int sensitivity, Object tag, final IStringResultCallback callback) {
        if (connType == 2) {
            // The shadow document has the shape {"state":{"desired":{"224":sensitivity}}}. Only
            // the desired section is sent.
            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            desiredStatusObj.put("224", sensitivity);

            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);

            // ShadowTaskResultCallback reports failures as a message only, so shadow errors always
            // reach the caller with code -1.
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            // Only the single key goes into params. setDeviceConfig delivers it and reports
            // through the same callback.
            BaseJSONObject params = new BaseJSONObject();
            params.put("224", sensitivity);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            // The property object is turned into one JSON string and stored under a single
            // parameter. This lets one request carry several keys, as setMotionDetection does.
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject propertyJson = new BaseJSONObject();
            propertyJson.put("224", sensitivity);
            requestParams.put("", propertyJson.toString());
            Logger.i(TAG, "--->setHumanDetSensitivity: snNum-" + snNum + ",sensitivity-" + sensitivity);
            // Header parameters come from a fresh RequestParams(2), not from requestParams, so the
            // property JSON is never passed to getOKHttpHeaderParams. getUserInfo() is
            // dereferenced here. snNum goes into the query as-is through String.format, so a null
            // serial becomes the text "null".
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setHumanDetectionSensitivity$174(callback, responseData, responseCode)));
        }
    }

    /**
     * Key "117" is used in all three branches and must change in all of them together. The payload
     * shapes match setHumanDetectionSensitivity.
     */
    void setHumanFrameEnable(final int connType, String thingName, final String snNum, int enable, Object tag, final IStringResultCallback callback) {
        if (connType == 2) {
            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            desiredStatusObj.put("117", enable);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);
            // Shadow failures reach the caller with code -1.
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("117", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject propertyJson = new BaseJSONObject();
            propertyJson.put("117", enable);
            requestParams.put("", propertyJson.toString());
            Logger.i("tag", "--->setHumanFrameEnable: " + propertyJson.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setHumanFrameEnable$146(callback, responseData, responseCode)));
        }
    }

    /**
     * Key "112" is used in all three branches and must change in all of them together. The payload
     * shapes match the other fixed-key setters.
     */
    void setHumanTrackEnable(final int connType, String thingName, final String snNum, int enable, Object tag, final IStringResultCallback callback) {
        if (connType == 2) {
            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            desiredStatusObj.put("112", enable);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);
            // Shadow failures reach the caller with code -1.
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("112", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {

            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject propertyJson = new BaseJSONObject();
            propertyJson.put("112", enable);
            requestParams.put("", propertyJson.toString());
            Logger.i("tag", "--->setHumanTrackEnable: " + propertyJson.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setHumanTrackEnable$142(callback, responseData, responseCode)));
        }
    }

    //通用修改设备参数（shadow/RestFul）
    void setIotProperty(int connType, String thingName, String snNum, String keyCode, Object value, Object tag, IStringResultCallback callback) {
        // This is the generic form of the fixed-key setters. keyCode and value go into the same
        // three payload shapes, and value is put exactly as given.
        if (connType == 2) {
            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            desiredStatusObj.put(keyCode, value);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);
            // Shadow failures reach the caller with code -1.
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put(keyCode, value);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject propertyJson = new BaseJSONObject();
            propertyJson.put(keyCode, value);
            requestParams.put("", propertyJson.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setIotProperty$228(callback, responseData, responseCode)));
        }
    }

    //通用面部识别 列表
    void setIotPropertyFace(int connType, String thingName, String snNum, String keyCode, Object value, Object tag, IStringResultCallback callback) {
        // value must be a String[]. Any other type throws ClassCastException here, before any
        // request starts and without calling callback. A null value passes the cast and then fails
        // on arr.length.
        String[] arr = (String[]) value;
        // The array is converted once, before the branch, so all three transports send the same
        // encoding.
        BaseJSONArray jsonArray = new BaseJSONArray();
        for (int i = 0; i < arr.length; i++) {
            jsonArray.put(arr[i]);
        }
        if (connType == 2) {
            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            // The list is sent as JSON text, not as a nested array. For example, {"x","y"} becomes
            // the string ["x","y"], and an empty array becomes the string [].
            desiredStatusObj.put(keyCode, jsonArray.toString());
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put(keyCode, jsonArray.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            // This uses the same REST shape as setIotProperty, with the array text as the value.
            BaseJSONObject alarmObj = new BaseJSONObject();
            alarmObj.put(keyCode, jsonArray.toString());
            RequestParams params = new RequestParams(2);
            params.put("", alarmObj.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setIotPropertyFace$248(callback, responseData, responseCode)));
        }
    }

    /**
     * The jingle setters take no connType. Whatever the device's transport, they always use
     * setDeviceConfig.
     */
    void setJinglePlan(String snNum, Object value, final IStringResultCallback callback) {
        BaseJSONObject params = new BaseJSONObject();
        // value is put exactly as given, with no type conversion.
        params.put("827", value);
        FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
    }

    void setJinglePlanEnable(String snNum, boolean enable, final IStringResultCallback callback) {
        BaseJSONObject params = new BaseJSONObject();
        // The boolean is sent as the integer 1 or 0.
        params.put("828", enable ? 1 : 0);
        FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
    }

    void setJingleVolume(String snNum, int volume, final IStringResultCallback callback) {
        BaseJSONObject params = new BaseJSONObject();
        params.put("000000000000000", volume);
        FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
    }

    /**
     * Key "103" is used in all three branches and must change in all of them together.
     */
    void setLedEnable(int connType, String thingName, final String snNum, int isOn, Object tag, final IStringResultCallback callback) {
        if (connType == 2) {
            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            desiredStatusObj.put("103", isOn);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("103", isOn);
            // Unlike most setters, this branch goes through setFenrofenIotParams rather than calling
            // setDeviceConfig directly. A change to either path affects this setter differently
            // from the others.
            setFenrofenIotParams(snNum, params, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject propertyJson = new BaseJSONObject();
            propertyJson.put("103", isOn);
            requestParams.put("", propertyJson.toString());
            Logger.i("tag", "--->setLedEnable: " + propertyJson.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setLedEnable$121(callback, responseData, responseCode)));
        }
    }

    /**
     * Key "186" carries jsonRangeStr as a string in every branch. The caller's text is embedded
     * without parsing, so it is sent as one escaped string value.
     */
    void setLightingPlanList(int connType, String thingName, String snNum, String jsonRangeStr, Object tag, IStringResultCallback callback) {
        if (connType == 2) {
            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            desiredStatusObj.put("186", jsonRangeStr);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("186", jsonRangeStr);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject propertyJson = new BaseJSONObject();
            propertyJson.put("186", jsonRangeStr);
            requestParams.put("", propertyJson.toString());
            Logger.i("tag", "--->setLightingPlanList: " + propertyJson.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setLightingPlanList$159(callback, responseData, responseCode)));
        }
    }

    /**
     * Shorthand that passes null as the first argument of the four-argument overload.
     */
    void setFenrofenIotParams(String snNum, BaseJSONObject params, IStringResultCallback callback) {
        setFenrofenIotParams(null, snNum, params, callback);
    }

    /**
     * Key "161" is used in all three branches and must change in all of them together.
     */
    void setMechanicalChimeEnable(int connType, String thingName, final String snNum, int enable, Object tag, final IStringResultCallback callback) {
        if (connType == 2) {

            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            desiredStatusObj.put("161", enable);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("161", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject propertyJson = new BaseJSONObject();
            propertyJson.put("161", enable);
            requestParams.put("", propertyJson.toString());
            Logger.i(TAG, "--->setMechanicalChimeEnable: snNum-" + snNum + ",enable-" + enable);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setMechanicalChimeEnable$176(callback, responseData, responseCode)));
        }
    }

    /**
     * Key "207" is used in all three branches and must change in all of them together.
     */
    void setMicroPhone(int connType, String thingName, String snNum, int enable, Object tag, final IStringResultCallback callback) {
        if (connType == 2) {
            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            desiredStatusObj.put("207", enable);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("207", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject propertyJson = new BaseJSONObject();
            propertyJson.put("207", enable);
            requestParams.put("", propertyJson.toString());
            Logger.i("tag", "--->setMicroPhone: " + propertyJson.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setMicroPhone$151(callback, responseData, responseCode)));
        }
    }

    /**
     * Key "106" is the same key setMotionDetection writes for isOpen.
     */
    void setMotionDetEnable(int connType, String thingName, String snNum, int enable, Object tag, IStringResultCallback callback) {
        if (connType == 2) {
            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            desiredStatusObj.put("106", enable);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("106", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject propertyJson = new BaseJSONObject();
            propertyJson.put("106", enable);
            requestParams.put("", propertyJson.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setMotionDetEnable$127(callback, responseData, responseCode)));
        }
    }

    /**
     * Key "107" is the same key setMotionDetection writes for sensitivity.
     */
    void setMotionDetSensitivity(int connType, String thingName, String snNum, int sensitivity, Object tag, IStringResultCallback callback) {
        if (connType == 2) {
            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            desiredStatusObj.put("107", sensitivity);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("107", sensitivity);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject propertyJson = new BaseJSONObject();
            propertyJson.put("107", sensitivity);
            requestParams.put("", propertyJson.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setMotionDetSensitivity$128(callback, responseData, responseCode)));
        }
    }

    /**
     * Writes "106" and "107" in one update, so both change in a single shadow write or request
     * rather than two. The keys must stay in step with setMotionDetEnable and
     * setMotionDetSensitivity.
     */
    void setMotionDetection(int connType, String thingName, String snNum, int isOpen, int sensitivity, Object tag, IStringResultCallback callback) {
        if (connType == 2) {
            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            desiredStatusObj.put("106", isOpen);
            desiredStatusObj.put("107", sensitivity);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("106", isOpen);
            params.put("107", sensitivity);
            // Like setLedEnable, this branch goes through setFenrofenIotParams, not setDeviceConfig
            // directly.
            setFenrofenIotParams(snNum, params, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject propertyJson = new BaseJSONObject();
            propertyJson.put("106", isOpen);
            propertyJson.put("107", sensitivity);
            requestParams.put("", propertyJson.toString());
            Logger.i("tag", "--->setMotionDetection: " + propertyJson.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setMotionDetection$126(callback, responseData, responseCode)));

        }
    }


    //设置铃声管理的播放模式
    void setMusicPlayMode(int connType, String thingName, String snNum, int mode, Object tag, IStringResultCallback callback) {
        // Key "162" is used in all three branches and must change in all of them together.
        if (connType == 2) {
            BaseJSONObject desiredStatusObj = new BaseJSONObject();
            desiredStatusObj.put("162", mode);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("desired", desiredStatusObj);
            BaseJSONObject rootObj = new BaseJSONObject();
            rootObj.put("state", stateObj);
            new UpdateShadowTask(thingName, rootObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }
            }).execute();
        } else if (connType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("162", mode);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject propertyJson = new BaseJSONObject();
            propertyJson.put("162", mode);
            requestParams.put("", propertyJson.toString());
            Logger.i(TAG, "--->setMusicPlayMode--IOT: snNum: " + snNum + "; mode: " + mode);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, responseCode) -> _lambda$setMusicPlayMode$185(callback, responseData, responseCode)));
        }
    }

    /**
     * Sets keys 104 and 105 together. Type 2 addresses the shadow by userId, while the IoT and
     * HTTP branches address the device by uuid.
     */
    void setPlaybackRecordVideo(int protocolType, String userId, String uuid, int value,
                                int mixedRecordsTime, final Object tag,
                                final IStringResultCallback callback) {
        if (protocolType == 2) {
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("104", value);
            // mixedRecordsTime goes through sdRecordDurationToIot in all three branches. Sending
            // the raw value in one branch would give that path a different unit.
            iotParams.put("105", JsonUtil.sdRecordDurationToIot(mixedRecordsTime));
            BaseJSONObject desired = new BaseJSONObject();
            // The shadow body needs both wrappers, as {"state":{"desired":{"104":...,"105":...}}}.
            // The IoT and HTTP branches send the inner object without them.
            desired.put("desired", iotParams);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(userId, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    // The shadow task reports only a message, so -1 stands in as the error code
                    // here and in every other shadow branch.
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (protocolType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("104", value);
            params.put("105", JsonUtil.sdRecordDurationToIot(mixedRecordsTime));
            FenrofenIotManager.getInstance().setDeviceConfig(uuid, params, callback);
        } else {
            //设置sd卡录像参数
            RequestParams postParams = new RequestParams(2);
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("104", value);
            iotParams.put("105", JsonUtil.sdRecordDurationToIot(mixedRecordsTime));
            // The whole JSON object is sent as one string under an empty parameter name, not as
            // separate fields.
            postParams.put("", iotParams.toString());
            Logger.i("tag", "--->setPlaybackRecordVideo: " + iotParams.toString());
            // The serial number goes in the query string and the settings go in the body. Every
            // HTTP branch in this class posts to this same path.
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", uuid))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(postParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, responseType) -> _lambda$setPlaybackRecordVideo$133(callback, data, responseType)));
        }
    }

    /**
     * Sets key 179 to value. For value 5 the shadow body is {"state":{"desired":{"179":5}}}, and
     * the IoT and HTTP payload is {"179":5}.
     */
    void setMusicVolume(int protocolType, String userId, String uuid, int value,
                        final Object tag, final IStringResultCallback callback) {
        if (protocolType == 2) {
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("179", value);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", iotParams);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(userId, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (protocolType == 3) {
            //iot
            BaseJSONObject params = new BaseJSONObject();
            params.put("179", value);
            FenrofenIotManager.getInstance().setDeviceConfig(uuid, params, callback);
        } else {
            RequestParams postParams = new RequestParams(2);
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("179", value);
            postParams.put("", iotParams.toString());
            Logger.i(TAG, "--->setMusicVolume--IOT: snNum: " + uuid + "; volume: " + value);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", uuid))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(postParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, responseType) -> _lambda$setMusicVolume$183(callback, data, responseType)));
        }
    }

    /**
     * sn addresses the shadow in type 2, and deviceId addresses the IoT and HTTP paths. Keys 150
     * and 151 go in one payload, so enable and sensitivity change in a single request with a
     * single callback.
     */
    void setPirDetection(int protocolType, String sn, String deviceId, int enable, int sensitivity, final Object tag, final IStringResultCallback callback) {
        if (protocolType == 2) {
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("150", enable);
            iotParams.put("151", sensitivity);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", iotParams);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(sn, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (protocolType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("150", enable);
            params.put("151", sensitivity);
            FenrofenIotManager.getInstance().setDeviceConfig(deviceId, params, callback);
        } else {
            RequestParams postParams = new RequestParams(2);
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("150", enable);
            iotParams.put("151", sensitivity);
            postParams.put("", iotParams.toString());
            Logger.i(TAG, "--->setPirDetection: snNum-" + deviceId + ",enable-" + enable);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", deviceId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(postParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, responseType) -> _lambda$setPirDetection$169(callback, data, responseType)));
        }
    }

    /**
     * Only protocol type 3 is handled. For any other type the method returns without sending
     * anything and without calling the callback.
     */
    public void setNvrConnectable(int protocolType, String sn, int value, final IStringResultCallback callback){
        if (protocolType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            BaseJSONObject paramJson = new BaseJSONObject();
            paramJson.put("enable", value);
            // The inner object is stored as a string, not nested. With value 1 the payload is
            // {"831":"{\"enable\":1}"}.
            params.put("831", paramJson.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(sn, params, callback);
        }
    }

    /**
     * Only type 3 sends anything, and it goes through setFenrofenIotParams instead of calling
     * setDeviceConfig directly. For other types the callback is never called.
     */
    void setNvrAllAlarm(int protocolType, String userId, String uuid, int value,
                        final Object tag, final IStringResultCallback callback){
        if (protocolType == 3) {
            //iot
            BaseJSONObject params = new BaseJSONObject();
            params.put("835", value);
            setFenrofenIotParams(uuid, params, callback);
        }
    }

    /**
     * There is no protocol switch here. The request always goes through the IoT manager, using the
     * overload that takes a channel number, so the value applies to channelNo only.
     */
    void setNvrChannelLED(String uuid, int value, int channelNo, final IStringResultCallback callback) {
        BaseJSONObject params = new BaseJSONObject();
        params.put("103", value);
        FenrofenIotManager.getInstance().setDeviceConfig(uuid, params, channelNo,callback);
    }



    /**
     * Uses the same addressing as setPirDetection (sn for the shadow, deviceId otherwise), but the
     * payload carries only key 150.
     */
    void setPirDetEnable(int protocolType, String sn, String deviceId, int enable, final Object tag, final IStringResultCallback callback) {
        if (protocolType == 2) {
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("150", enable);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", iotParams);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(sn, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (protocolType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("150", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(deviceId, params, callback);
        } else {
            RequestParams postParams = new RequestParams(2);
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("150", enable);
            postParams.put("", iotParams.toString());
            Logger.i(TAG, "--->setPirDetEnable: snNum-" + deviceId + ",enable-" + enable);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", deviceId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(postParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, responseType) -> _lambda$setPirDetEnable$172(callback, data, responseType)));
        }
    }

    /**
     * Uses the same addressing as setPirDetection, but the payload carries only key 151.
     */
    void setPirDetSensitivity(int protocolType, String sn, String deviceId, int sensitivity, final Object tag, final IStringResultCallback callback) {
        if (protocolType == 2) {
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("151", sensitivity);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", iotParams);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(sn, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (protocolType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("151", sensitivity);
            FenrofenIotManager.getInstance().setDeviceConfig(deviceId, params, callback);
        } else {
            RequestParams postParams = new RequestParams(2);
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("151", sensitivity);
            postParams.put("", iotParams.toString());
            Logger.i(TAG, "--->setPirDetSensitivity: snNum-" + deviceId + ",sensitivity-" + sensitivity);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", deviceId))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(postParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, responseType) -> _lambda$setPirDetSensitivity$173(callback, data, responseType)));

        }
    }

    /**
     * There is no protocol switch: this always posts to the sound-flag action. soundType is sent
     * as its decimal string, so 2 becomes "2".
     */
    void setPushSound(int soundType, final Object tag, final IStringResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("soundFlag", String.valueOf(soundType));
        // The header is built from the same path as the URL, so the two strings must change
        // together.
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/updateSoundFlag.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/updateSoundFlag.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, responseType) -> _lambda$setPushSound$95(callback, data, responseType)));
    }

    /**
     * Sets key 211, with the same three-way split as the other setters: userId for the shadow,
     * uuid for IoT and HTTP.
     */
    void setRae(int protocolType, String userId, String uuid, int value,
                final Object tag, final IStringResultCallback callback) {
        if (protocolType == 2) {
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("211", value);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", iotParams);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(userId, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (protocolType == 3) {
            //iot
            BaseJSONObject params = new BaseJSONObject();
            params.put("211", value);
            FenrofenIotManager.getInstance().setDeviceConfig(uuid, params, callback);
        } else {
            RequestParams postParams = new RequestParams(2);
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("211", value);
            postParams.put("", iotParams.toString());
            Logger.i("tag", "--->setSpeaker: " + iotParams.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", uuid))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(postParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, responseType) -> _lambda$setRae$153(callback, data, responseType)));
        }
    }

    /**
     * Sets key 121 alone. setOnvif sends this key together with 122.
     */
    void setOnvifEnable(int protocolType, String userId, String uuid, int value,
                        final Object tag, final IStringResultCallback callback) {
        if (protocolType == 2) {
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("121", value);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", iotParams);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(userId, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (protocolType == 3) {
            //iot
            BaseJSONObject params = new BaseJSONObject();
            params.put("121", value);
            FenrofenIotManager.getInstance().setDeviceConfig(uuid, params, callback);
        } else {
            RequestParams postParams = new RequestParams(2);
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("121", value);
            postParams.put("", iotParams.toString());
            Logger.i("tag", "--->setOnvifEnable: " + iotParams.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", uuid))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(postParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, responseType) -> _lambda$setOnvifEnable$140(callback, data, responseType)));
        }
    }

    /**
     * pwd passes through BaseUtils.getEncodedString in every branch, so each path receives the
     * same encoded form under key 122.
     */
    void setOnvifPwd(int protocolType, String userId, String uuid, String pwd,
                     final Object tag, final IStringResultCallback callback) {
        if (protocolType == 2) {
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("122", BaseUtils.getEncodedString(pwd));
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", iotParams);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(userId, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (protocolType == 3) {
            //iot
            BaseJSONObject params = new BaseJSONObject();
            params.put("122", BaseUtils.getEncodedString(pwd));
            FenrofenIotManager.getInstance().setDeviceConfig(uuid, params, callback);
        } else {
            //设置onvif密码
            RequestParams postParams = new RequestParams(2);
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("122", BaseUtils.getEncodedString(pwd));
            postParams.put("", iotParams.toString());
            // Unlike the other setters, this log line leaves out the payload. Adding iotParams
            // here would write the encoded password to the log.
            Logger.i("tag", "--->setOnvifPwd");
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", uuid))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(postParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, responseType) -> _lambda$setOnvifPwd$141(callback, data, responseType)));
        }
    }

    /**
     * Sends keys 121 and 122 in one payload. This does the work of setOnvifEnable and setOnvifPwd
     * with one request and one callback.
     */
    void setOnvif(int protocolType, String userId, String uuid, int enable, String pwd,
                  final Object tag, final IStringResultCallback callback) {
        if (protocolType == 2) {
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("121", enable);
            iotParams.put("122", BaseUtils.getEncodedString(pwd));
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", iotParams);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(userId, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (protocolType == 3) {
            //iot
            BaseJSONObject params = new BaseJSONObject();
            params.put("121", enable);
            params.put("122", BaseUtils.getEncodedString(pwd));
            FenrofenIotManager.getInstance().setDeviceConfig(uuid, params, callback);
        } else {
            RequestParams postParams = new RequestParams(2);
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("121", enable);
            iotParams.put("122", BaseUtils.getEncodedString(pwd));
            postParams.put("", iotParams.toString());
            Logger.i("tag", "--->setOnvif: enable-" + enable);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", uuid))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(postParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, responseType) -> _lambda$setOnvif$139(callback, data, responseType)));
        }
    }

    /**
     * There is no protocol switch here: this always uses the HTTP model-set endpoint, with key 816
     * set to status.
     */
    void setRelayStatus(String snNum, int status, final Object tag, final IStringResultCallback callback) {
        RequestParams postParams = new RequestParams(2);
        BaseJSONObject iotParams = new BaseJSONObject();
        iotParams.put("816",status);
        postParams.put("",iotParams.toString());
        Logger.i(TAG, "--->setRelayStatus--IOT: snNum: " + snNum + "; status: " + status);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(postParams.getParams())
                .tag(tag)
                .execute(new StringCallback((data, responseType) -> _lambda$setRelayStatus$197(callback, data, responseType)));
    }

    /**
     * newName is encoded with the same BaseUtils.getEncodedString call in every branch, the same
     * as the ONVIF password under key 122.
     */
    void setPreviewUserAccount(int protocolType, String userId, String uuid, String newName,
                               final Object tag, final IStringResultCallback callback) {
        if (protocolType == 2) {
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("193", BaseUtils.getEncodedString(newName));
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", iotParams);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(userId, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (protocolType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("193", BaseUtils.getEncodedString(newName));
            FenrofenIotManager.getInstance().setDeviceConfig(uuid, params, callback);
        } else {
            RequestParams postParams = new RequestParams(2);
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("193",BaseUtils.getEncodedString(newName));
            postParams.put("",iotParams.toString());
            // The log line records the raw newName, not the encoded value that is sent.
            Logger.i(TAG, "--->setPreviewUserAccount--IOT: snNum: " + uuid + "; account: " + newName);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", uuid))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(postParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, responseType) -> _lambda$setPreviewUserAccount$296(callback, data, responseType)));
        }
    }

    /**
     * Sets key 166, with the usual split: userId for the shadow, uuid for IoT and HTTP.
     */
    void setRemoveProtectAlert(int protocolType, String userId, String uuid, int value,
                               final Object tag, final IStringResultCallback callback) {
        if (protocolType == 2) {
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("166", value);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", iotParams);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(userId, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (protocolType == 3) {
            //iot
            BaseJSONObject params = new BaseJSONObject();
            params.put("166", value);
            FenrofenIotManager.getInstance().setDeviceConfig(uuid, params, callback);
        } else {
            RequestParams postParams = new RequestParams(2);
            BaseJSONObject iotParams = new BaseJSONObject();
            iotParams.put("166", value);
            postParams.put("", iotParams.toString());
            Logger.i("tag", "--->setRemoveProtectAlertEnable: " + iotParams.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", uuid))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(postParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, responseType) -> _lambda$setRemoveProtectAlert$258(callback, data, responseType)));
        }
    }

    /**
     * Writes property "102". With enable = 1 on channel 2, the shadow body is
     * {"state":{"desired":{"102":1}}}, while channel 3 and HTTP send just {"102":1}. Each branch
     * builds its own object, so a key change must be made in all three.
     */
    void setRotateEnable(int channel, String uuid, String token, int enable, Object tag, IStringResultCallback mCallback){
        if(channel == 2){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("102", enable);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            // The result of the shadow update arrives only through this callback. It calls
            // mCallback without a null check, so mCallback must not be null.
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    // The shadow callback carries only a message, so every shadow failure reaches
                    // the caller with code -1. A caller cannot tell shadow failures apart by code.
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("102", enable);
            // Here channel 3 goes through setFenrofenIotParams, while the other setters call
            // FenrofenIotManager.setDeviceConfig directly.
            setFenrofenIotParams(token, obj, mCallback);
        }else{
            RequestParams reqParam = new RequestParams(2);
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("102", enable);
            // The whole property JSON goes in as one parameter under the empty key, for example ""
            // -> "{\"102\":1}", rather than one parameter per property.
            reqParam.put("", obj.toString());
            Logger.i("tag", "--->setRotateEnable: " + obj.toString());
            // Headers are computed from a fresh RequestParams(2), not from reqParam, so the
            // property payload plays no part in them. getUserInfo() is dereferenced here, so a
            // user must be available before any setter takes the HTTP path. Parsing the response
            // is left to the per-method handler given to StringCallback.
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(reqParam.getParams()).tag(tag).execute(new StringCallback((s, i) -> _lambda$setRotateEnable$125(mCallback, s, i)));
        }
    }

    /**
     * Sets the sound detection switch "109" and the sensitivity "110" in one update, so both
     * values travel in the same payload. setSoundDetEnable and setSoundDetSensitivity each change
     * one without sending the other.
     */
    void setSoundDetection(int channel, String uuid, String token, int enable, int sensitivity, Object tag, IStringResultCallback mCallback){
        if(channel == 2){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("109", enable);
            obj.put("110", sensitivity);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("109", enable);
            obj.put("110", sensitivity);
            FenrofenIotManager.getInstance().setDeviceConfig(token, obj, mCallback);
        }else{
            RequestParams baseParam = new RequestParams(2);
            BaseJSONObject base = new BaseJSONObject();
            base.put("109", enable);
            base.put("110", sensitivity);
            baseParam.put("", base.toString());
            Logger.i("tag", "--->setSoundDetection: " + base.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(baseParam.getParams()).tag(tag).execute(new StringCallback((data, code) -> _lambda$setSoundDetection$129(mCallback, data, code)));
        }
    }

    /**
     * Sends only "109", and "110" is left out of the payload on every path.
     */
    void setSoundDetEnable(int channel, String uuid, String token, int enable, Object tag, IStringResultCallback mCallback){
        if(channel == 2){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("109", enable);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("109", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(token, obj, mCallback);
        }else{
            RequestParams baseParam = new RequestParams(2);
            BaseJSONObject base = new BaseJSONObject();
            base.put("109", enable);
            baseParam.put("", base.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(baseParam.getParams()).tag(tag).execute(new StringCallback((data, code) -> _lambda$setSoundDetEnable$130(mCallback, data, code)));
        }
    }

    /**
     * Sends only "110", and "109" is left out of the payload on every path.
     */
    void setSoundDetSensitivity(int channel, String uuid, String token, int sensitivity, Object tag, IStringResultCallback mCallback){
        if(channel == 2){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("110", sensitivity);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("110", sensitivity);
            FenrofenIotManager.getInstance().setDeviceConfig(token, obj, mCallback);
        }else{
            RequestParams baseParam = new RequestParams(2);
            BaseJSONObject base = new BaseJSONObject();
            base.put("110", sensitivity);
            baseParam.put("", base.toString());
            Logger.i("tag", "--->setSoundDetSensitivity: " + base.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(baseParam.getParams()).tag(tag).execute(new StringCallback((data, code) -> _lambda$setSoundDetSensitivity$131(mCallback, data, code)));
        }
    }

    void setSdRecordVideoEnable(int channel, String uuid, String token, int enable, Object tag, IStringResultCallback mCallback){
        if(channel == 2){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("140", enable);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("140", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(token, obj, mCallback);
        }else{
            RequestParams baseParam = new RequestParams(2);
            BaseJSONObject base = new BaseJSONObject();
            base.put("140", enable);
            baseParam.put("", base.toString());
            Logger.i("tag", "--->setSdRecordVideoEnable: " + base.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(baseParam.getParams()).tag(tag).execute(new StringCallback((data, code) -> _lambda$setSdRecordVideoEnable$132(mCallback, data, code)));
        }
    }

    /**
     * duration is converted with JsonUtil.sdRecordDurationToIot before it goes into "105" on all
     * three paths, so the value sent is the converted one, not duration itself. The same
     * conversion has to stay in every branch.
     */
    void setSdRecordDuration(int channel, String uuid, String token, int duration, Object tag, IStringResultCallback mCallback){
        if(channel == 2){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("105", JsonUtil.sdRecordDurationToIot(duration));
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("105", JsonUtil.sdRecordDurationToIot(duration));
            FenrofenIotManager.getInstance().setDeviceConfig(token, obj, mCallback);
        }else{
            RequestParams baseParam = new RequestParams(2);
            BaseJSONObject base = new BaseJSONObject();
            base.put("105", JsonUtil.sdRecordDurationToIot(duration));
            baseParam.put("", base.toString());
            Logger.i("tag", "--->setSdRecordDuration: " + base.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(baseParam.getParams()).tag(tag).execute(new StringCallback((data, code) -> _lambda$setSdRecordDuration$135(mCallback, data, code)));
        }
    }

    /**
     * type is sent unchanged as "104". Unlike duration, no conversion is applied.
     */
    void setSdRecordType(int channel, String uuid, String token, int type, Object tag, IStringResultCallback mCallback){
        if(channel == 2){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("104", type);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("104", type);
            FenrofenIotManager.getInstance().setDeviceConfig(token, obj, mCallback);
        }else{
            RequestParams baseParam = new RequestParams(2);
            BaseJSONObject base = new BaseJSONObject();
            base.put("104", type);
            baseParam.put("", base.toString());
            Logger.i("tag", "--->setSdRecordType: " + base.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(baseParam.getParams()).tag(tag).execute(new StringCallback((data, code) -> _lambda$setSdRecordType$134(mCallback, data, code)));
        }
    }

    /**
     * mode goes into "118" as given, with no range check here.
     */
    void setSleepMode(int channel, String uuid, String token, int mode, Object tag, IStringResultCallback mCallback){
        if(channel == 2){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("118", mode);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("118", mode);
            FenrofenIotManager.getInstance().setDeviceConfig(token, obj, mCallback);
        }else{
            RequestParams baseParam = new RequestParams(2);
            BaseJSONObject base = new BaseJSONObject();
            base.put("118", mode);
            baseParam.put("", base.toString());

            Logger.i("tag", "--->setSleepMode: " + base.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(baseParam.getParams()).tag(tag).execute(new StringCallback((data, code) -> _lambda$setSleepMode$154(mCallback, data, code)));
        }
    }

    /**
     * timeList is sent as a plain string under "119". It is neither parsed nor checked here.
     */
    void setSleepTimeList(int channel, String uuid, String token, String timeList, Object tag, IStringResultCallback mCallback){
        if(channel == 2){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("119", timeList);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("119", timeList);
            FenrofenIotManager.getInstance().setDeviceConfig(token, obj, mCallback);
        }else{
            RequestParams baseParam = new RequestParams(2);
            BaseJSONObject base = new BaseJSONObject();
            base.put("119", timeList);
            baseParam.put("", base.toString());
            Logger.i("tag", "--->setSleepTimeList: " + base.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(baseParam.getParams()).tag(tag).execute(new StringCallback((data, code) -> _lambda$setSleepTimeList$155(mCallback, data, code)));
        }
    }

    /**
     * enablesIr is written to "200" unchanged on every path.
     */
    void setRgbLightMode(int channel, String uuid, String token, int enablesIr, String token2, Object tag, IStringResultCallback mCallback){
        if(channel == 2){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("200", enablesIr);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("200", enablesIr);
            FenrofenIotManager.getInstance().setDeviceConfig(token, obj, mCallback);
        }else{
            RequestParams baseParam = new RequestParams(2);
            BaseJSONObject base = new BaseJSONObject();
            base.put("200", enablesIr);
            baseParam.put("", base.toString());
            Logger.i("tag", "--->switchRgbLightMode: " + base.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(baseParam.getParams()).tag(tag).execute(new StringCallback((data, code) -> _lambda$setRgbLightMode$270(mCallback, data, code)));
        }
    }

    /**
     * color is sent as given under "198", with no format check here.
     */
    void setRgbLightColor(int channel, String uuid, String token, String color, Object tag, IStringResultCallback mCallback){
        if(channel == 2){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("198", color);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("198", color);
            FenrofenIotManager.getInstance().setDeviceConfig(token, obj, mCallback);
        }else{
            RequestParams baseParam = new RequestParams(2);
            BaseJSONObject base = new BaseJSONObject();
            base.put("198", color);
            baseParam.put("", base.toString());
            Logger.i("tag", "--->setRgbLightColor: " + base.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(baseParam.getParams()).tag(tag).execute(new StringCallback((data, code) -> _lambda$setRgbLightColor$271(mCallback, data, code)));
        }
    }

    /**
     * Sets the rgb light schedule: enable flag, start time and end time.
     */
    void setRgbLightTiming(int channel,
                           String uuid,
                           String token,
                           int enable,
                           String from,
                           String to,
                           Object tag,
                           IStringResultCallback mCallback){

        // The schedule is turned into a string before it goes under "199", so "199" holds a JSON
        // string rather than a nested object. With enable = 1, from = "08:00" and to = "20:00",
        // the property value is the text {"enable":1,"from":"08:00","to":"20:00"}. On the HTTP
        // path that text is escaped again inside the outer object. Neither from nor to is checked
        // here.
        if(channel == 2){
            BaseJSONObject scheduleObj = new BaseJSONObject();
            scheduleObj.put("enable", enable);
            scheduleObj.put("from", from);
            scheduleObj.put("to", to);

            BaseJSONObject obj = new BaseJSONObject();
            obj.put("199", scheduleObj.toString());
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            // This is the same schedule string as on channel 2, built in a different order. The
            // set of fields must stay the same in all three branches.
            BaseJSONObject obj = new BaseJSONObject();
            BaseJSONObject scheduleObj = new BaseJSONObject();
            scheduleObj.put("enable", enable);
            scheduleObj.put("from", from);
            scheduleObj.put("to", to);
            obj.put("199", scheduleObj.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(token, obj, mCallback);
        }else{
            BaseJSONObject scheduleObj = new BaseJSONObject();
            scheduleObj.put("enable", enable);
            scheduleObj.put("from", from);
            scheduleObj.put("to", to);

            RequestParams baseParam = new RequestParams(2);
            BaseJSONObject base = new BaseJSONObject();
            base.put("199", scheduleObj.toString());
            baseParam.put("", base.toString());
            Logger.i(TAG, "--->setRgbLightTiming--IOT: snNum: " + token + "; scheduleJson: " + scheduleObj.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(baseParam.getParams()).tag(tag).execute(new StringCallback((data, code) -> _lambda$setRgbLightTiming$269(mCallback, data, code)));
        }
    }

    /**
     * volume is written to "152" unchanged, with no range check here.
     */
    void setSpeakVolume(int channel, String uuid, String token, int volume, Object tag, IStringResultCallback mCallback){
        if(channel == 2){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("152", volume);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", obj);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state", desiredObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String response) {
                    mCallback.onSuccess(response);
                }

                @Override
                public void onError(String errMsg) {
                    mCallback.onError(-1, errMsg);
                }
            }).execute();
        }else if(channel == 3){
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("152", volume);
            FenrofenIotManager.getInstance().setDeviceConfig(token, obj, mCallback);
        }else{
            RequestParams baseParam = new RequestParams(2);
            BaseJSONObject base = new BaseJSONObject();
            base.put("152", volume);
            baseParam.put("", base.toString());
            Logger.i(TAG, "--->setSpeakVolume: snNum-" + token + ",volume-" + volume);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", token)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(baseParam.getParams()).tag(tag).execute(new StringCallback((s, i) -> _lambda$setSpeakVolume$175(mCallback, s, i)));
        }
    }

    /**
     * Only devMode 3 is handled; for any other mode nothing is sent and the callback is never
     * invoked.
     */
    void setVidePwdSwitch(int devMode, String nd, final String snNum, Object tag, final IStringResultCallback callback) {
        if (devMode == 3) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("216", 0);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, json, callback);
        }
    }

    /**
     * Only devMode 3 is handled, as in setVidePwdSwitch. Key 217 and key 216 set to 1 go in one
     * config object, so both reach the device in a single setDeviceConfig call.
     */
    void setVidePwd(int devMode, String nd, final String snNum, String value, Object tag, final IStringResultCallback callback) {
        if (devMode == 3) {
            BaseJSONObject json = new BaseJSONObject();
            // getBytes() uses the platform default charset, and a null value throws here before
            // anything is sent.
            json.put("217", BaseUtils.encode(value.getBytes()));
            json.put("216", 1);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, json, callback);
        }
    }

    // devMode 2 updates the device shadow, 3 goes through the IoT manager, anything else uses the HTTP API.
    void setSpeaker(int devMode, String nd, final String snNum, int value, Object tag, final IStringResultCallback callback) {
        if (devMode == 2) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("208", value);

            BaseJSONObject desiredState = new BaseJSONObject();
            desiredState.put("desired", json);

            BaseJSONObject paramsJSON = new BaseJSONObject();
            paramsJSON.put("state", desiredState);
            // The shadow update body nests the key under state.desired, e.g.
            // {"state":{"desired":{"208":5}}}; this nesting is repeated in every devMode 2 branch.
            new UpdateShadowTask(nd, paramsJSON, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String errorCode) {
                    // The shadow task reports only a string, so it is passed on as the message
                    // with a fixed code of -1; every shadow branch maps errors the same way.
                    callback.onError(-1, errorCode);
                }
            }).execute();
        } else if (devMode == 3) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("208", value);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, json, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject params = new BaseJSONObject();
            params.put("208", value);
            // The whole payload travels as one parameter with an empty name whose value is the
            // JSON text, e.g. value 5 sends {"208":5}; every HTTP branch here uses this shape with
            // its own key.
            requestParams.put("", params.toString());
            Logger.i("tag", "--->setSpeaker: " + params.toString());
            // Headers come from a fresh RequestParams(2) and the user token, not from
            // requestParams, so the payload never feeds into them; the same holds in every HTTP
            // branch of this class.
            PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            request.params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$setSpeaker$152(callback, data, errorCode)));
        }
    }

    void startPatrol(int devMode, String nd, final String snNum, Object tag, final IStringResultCallback callback) {
        if (devMode == 2) {
            BaseJSONObject json = new BaseJSONObject();
            BaseJSONObject timeParams = new BaseJSONObject();
            // The 822 value is a JSON string holding the current time in milliseconds, not a
            // nested object, so two calls never send the same desired value.
            timeParams.put("t", System.currentTimeMillis());
            json.put("822", timeParams.toString());
            BaseJSONObject desiredState = new BaseJSONObject();
            desiredState.put("desired", json);

            BaseJSONObject paramsJSON = new BaseJSONObject();
            paramsJSON.put("state", desiredState);
            new UpdateShadowTask(nd, paramsJSON, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String errorCode) {
                    callback.onError(-1, errorCode);
                }
            }).execute();
        } else if (devMode == 3) {
            BaseJSONObject json = new BaseJSONObject();
            // This branch sends the string form of an empty object under 822, with no timestamp.
            json.put("822", new BaseJSONObject().toString());
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, json, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject params = new BaseJSONObject();
            // params is still empty when its own text is taken, so 822 gets the same empty-object
            // string as the devMode 3 branch.
            params.put("822", params.toString());
            requestParams.put("", params.toString());
            PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            request.params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$startPatrol$166(callback, data, errorCode)));
        }
    }

    void setUpdate(int devMode, String nd, final String snNum, int value, Object tag, final IStringResultCallback callback) {
        if (devMode == 2) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("203", value);

            BaseJSONObject desiredState = new BaseJSONObject();
            desiredState.put("desired", json);

            BaseJSONObject paramsJSON = new BaseJSONObject();
            paramsJSON.put("state", desiredState);
            new UpdateShadowTask(nd, paramsJSON, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String errorCode) {
                    callback.onError(-1, errorCode);
                }
            }).execute();
        } else if (devMode == 3) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("203", value);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, json, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject params = new BaseJSONObject();
            params.put("203", value);
            requestParams.put("", params.toString());
            Logger.i("tag", "--->setUpdate: " + params.toString());
            PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            request.params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$setUpdate$124(callback, data, errorCode)));
        }
    }

    void startPTZ(int devMode, final String nd, final String snNum, int cmd, int speed, int rate, Object tag, final IStringResultCallback cb) {
        // Delegates to the overload that takes an extra first argument, passing null for it.
        startPTZ(null, devMode, nd, snNum, cmd, speed, rate, tag, cb);
    }

    void stopPTZ(int devMode, final String nd, final String snNum, Object tag, final IStringResultCallback cb) {
        // Delegates to the overload that takes an extra first argument, passing null for it.
        stopPTZ(null, devMode, nd, snNum, tag, cb);
    }

    void switchRgbLight(int devMode, String nd, final String snNum, int value, Object tag, final IStringResultCallback callback) {
        if (devMode == 2) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("197", value);

            BaseJSONObject desiredState = new BaseJSONObject();
            desiredState.put("desired", json);

            BaseJSONObject paramsJSON = new BaseJSONObject();
            paramsJSON.put("state", desiredState);
            new UpdateShadowTask(nd, paramsJSON, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String errorCode) {
                    callback.onError(-1, errorCode);
                }
            }).execute();
        } else if (devMode == 3) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("197", value);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, json, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject params = new BaseJSONObject();
            params.put("197", value);
            requestParams.put("", params.toString());
            Logger.i("tag", "--->switchRgbLight: " + params.toString());
            PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            request.params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$switchRgbLight$268(callback, data, errorCode)));
        }

    }

    void setWirelessChimeEnable(int devMode, String nd, final String snNum, int value, Object tag, final IStringResultCallback callback) {
        if (devMode == 2) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("157", value);

            BaseJSONObject desiredState = new BaseJSONObject();
            desiredState.put("desired", json);

            BaseJSONObject paramsJSON = new BaseJSONObject();
            paramsJSON.put("state", desiredState);
            new UpdateShadowTask(nd, paramsJSON, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String errorCode) {
                    callback.onError(-1, errorCode);
                }
            }).execute();
        } else if (devMode == 3) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("157", value);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, json, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject params = new BaseJSONObject();
            params.put("157", value);
            requestParams.put("", params.toString());
            Logger.i(TAG, "--->setWirelessChimeEnable: snNum-" + snNum + ",enable-" + value);
            PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            request.params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$setWirelessChimeEnable$177(callback, data, errorCode)));
        }
    }

    void setWirelessChimeVolume(int devMode, String nd, final String snNum, int value, Object tag, final IStringResultCallback callback) {
        if (devMode == 2) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("158", value);

            BaseJSONObject desiredState = new BaseJSONObject();
            desiredState.put("desired", json);

            BaseJSONObject paramsJSON = new BaseJSONObject();
            paramsJSON.put("state", desiredState);
            new UpdateShadowTask(nd, paramsJSON, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String errorCode) {
                    callback.onError(-1, errorCode);
                }
            }).execute();
        } else if (devMode == 3) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("158", value);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, json, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject params = new BaseJSONObject();
            params.put("158", value);
            requestParams.put("", params.toString());
            Logger.i(TAG, "--->setWirelessChimeVolume: snNum-" + snNum + ",volume-" + value);
            PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            request.params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$setWirelessChimeVolume$178(callback, data, errorCode)));
        }
    }

    void setWirelessChimeSelectSong(int devMode, String nd, final String snNum, String value, Object tag, final IStringResultCallback callback) {
        if (devMode == 2) {
            BaseJSONObject json = new BaseJSONObject();
            // The song is a string and is sent unchanged under 160 on every transport.
            json.put("160", value);

            BaseJSONObject desiredState = new BaseJSONObject();
            desiredState.put("desired", json);

            BaseJSONObject paramsJSON = new BaseJSONObject();
            paramsJSON.put("state", desiredState);
            new UpdateShadowTask(nd, paramsJSON, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String errorCode) {
                    callback.onError(-1, errorCode);
                }
            }).execute();
        } else if (devMode == 3) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("160", value);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, json, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject params = new BaseJSONObject();
            params.put("160", value);
            requestParams.put("", params.toString());
            Logger.i(TAG, "--->setWirelessChimeSelectSong: snNum-" + snNum + ",song-" + value);
            PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            request.params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$setWirelessChimeSelectSong$179(callback, data, errorCode)));
        }
    }

    void setTimedPatrol(int devMode, String nd, final String snNum, String value, Object tag, final IStringResultCallback callback) {
        if (devMode == 2) {
            BaseJSONObject json = new BaseJSONObject();
            // timeParams is built but never added to json; only value goes under 196.
            BaseJSONObject timeParams = new BaseJSONObject();
            timeParams.put("t", System.currentTimeMillis());
            // value is sent as given, a string, under 196 on every transport.
            json.put("196", value);
            BaseJSONObject desiredState = new BaseJSONObject();
            desiredState.put("desired", json);

            BaseJSONObject paramsJSON = new BaseJSONObject();
            paramsJSON.put("state", desiredState);
            new UpdateShadowTask(nd, paramsJSON, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String errorCode) {
                    callback.onError(-1, errorCode);
                }
            }).execute();
        } else if (devMode == 3) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("196", value);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, json, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject params = new BaseJSONObject();
            params.put("196", value);
            requestParams.put("", params.toString());
            PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            request.params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$setTimedPatrol$167(callback, data, errorCode)));
        }
    }

    void setWorkMode(int devMode, String nd, final String snNum, final int value, Object tag, final IStringResultCallback callback) {
        if (devMode == 2) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("201", value);

            BaseJSONObject desiredState = new BaseJSONObject();
            desiredState.put("desired", json);

            BaseJSONObject paramsJSON = new BaseJSONObject();
            paramsJSON.put("state", desiredState);
            new UpdateShadowTask(nd, paramsJSON, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String errorCode) {
                    callback.onError(-1, errorCode);
                }
            }).execute();
        } else if (devMode == 3) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("201", value);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, json, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject params = new BaseJSONObject();
            params.put("201", value);
            requestParams.put("", params.toString());
            Logger.i("tag", "--->setWorkMode: " + params.toString());
            PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", snNum)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            request.params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$setWorkMode$149(callback, data, errorCode)));
        }
    }

    public void setTopicFinish(Object tag, String topicID, final IBaseModelCallback<String> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("topic", topicID);
        // The header is derived from the same path string as the URL, so a change to the path must
        // be made in both places.
        PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + "/fenrofen/app/customer/leave/finish").headers(SdkUtils.getOKHttpHeader("/fenrofen/app/customer/leave/finish"));
        request.params(requestParams.getParams()).tag(tag).execute(new StringCallback((baseModel, errorCode) -> _lambda$setTopicFinish$267(callback, baseModel, errorCode)));
    }

    void unBindDevice(String nvrId, List<String> subIds, final IRemoveBindDeviceCallback callback, Object tag) {
        RequestParams requestParams = new RequestParams();
        // A null list leaves ids empty, so deviceIDList is still sent, as an empty value.
        String ids = "";
        if (subIds != null) {
            boolean isFirst = true;
            // Ids are joined with "-", e.g. ["a","b","c"] gives "a-b-c"; a single id is sent
            // unchanged.
            for (int i = 0; i < subIds.size(); i++) {
                if (isFirst) {
                    ids += subIds.get(i);
                    isFirst = false;
                } else {
                    ids += "-" + subIds.get(i);
                }
            }
        }
        requestParams.put("deviceIDList", ids);
        requestParams.put("nvrID", nvrId);
        // The header path must match the URL path, as in the other calls built with
        // getOKHttpHeader.
        PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/postUnbindingNVR.action").headers(SdkUtils.getOKHttpHeader("/ppstrongs/postUnbindingNVR.action"));
        // The request is given id 1 in addition to its tag; unbindDevice uses the same id.
        request.params(requestParams.getParams()).id(1).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$unBindDevice$73(callback, data, errorCode)));
    }

    void unbindChimeSubDevices(Object tag, String relayDeviceID, String deviceID, final IStringResultCallback cb) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("relayDeviceID", relayDeviceID);
        requestParams.put("deviceID", deviceID);
        PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + "/pps/relay/device/unbinding").headers(SdkUtils.getOKHttpHeader("/pps/relay/device/unbinding"));
        // tag is passed into the result handler as well as set on the request.
        request.params(requestParams.getParams()).tag(tag).execute(new StringCallback((baseModel, errorCode) -> _lambda$unbindChimeSubDevices$223(tag, cb, baseModel, errorCode)));
    }

    /**
     * Differs from unBindDevice only in taking an int id and reporting through IResultCallback.
     */
    void unbindDevice(int relayId, List<String> subIds, final IResultCallback callback, Object tag) {
        RequestParams requestParams = new RequestParams();
        String ids = "";
        // An empty or null list leaves ids empty; otherwise ids are joined with "-" as in
        // unBindDevice.
        if (subIds != null && subIds.size() > 0) {
            boolean isFirst = true;
            for (int i = 0; i < subIds.size(); i++) {
                if (isFirst) {
                    ids += subIds.get(i);
                    isFirst = false;
                } else {
                    ids += "-" + subIds.get(i);
                }
            }
        }
        requestParams.put("deviceIDList", ids);
        // Posts to the same endpoint as unBindDevice, with the numeric relay id sent as its
        // decimal string.
        requestParams.put("nvrID", String.valueOf(relayId));
        PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/postUnbindingNVR.action").headers(SdkUtils.getOKHttpHeader("/ppstrongs/postUnbindingNVR.action"));
        request.params(requestParams.getParams()).id(1).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$unbindDevice$56(callback, data, errorCode)));
    }

    public void shareDevice(Object tag, String account, String deviceId, final IResultCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("shareAccount", account);
        requestParams.put("deviceID", deviceId);
        PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + "/pps/share/auth").headers(SdkUtils.getOKHttpHeader("/pps/share/auth"));
        // tag is passed into the result handler as well as set on the request.
        request.params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$shareDevice$211(tag, callback, data, errorCode)));
    }

    void signCloudStorageFile(String[] objectKeyList, Object tag, final ISignCloudStorageFileCallback callback) {
        // The keys are sent as one parameter holding the JSON array text, e.g. {"k1","k2"} becomes
        // ["k1","k2"].
        RequestParams param = new RequestParams(5);
        BaseJSONArray jsonArray = new BaseJSONArray();
        // A null array throws here; an empty one sends an empty JSON array under objectKeyList.
        for (String str : objectKeyList) {
            jsonArray.put(str);
        }
        param.put("objectKeyList", jsonArray.toString());
        Logger.i("tag", "--->signCloudStorageFile: " + objectKeyList);
        GetRequest request = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/valsavo/app/cloud/sign").headers(SdkUtils.getOKHttpHeader("/v1/valsavo/app/cloud/sign"));
        // The parameters go through getSignatureParams, unlike the POST calls here, which send
        // getParams.
        request.params(param.getSignatureParams()).tag(tag).execute(new StringCallback((data, errorCode) -> _lambda$signCloudStorageFile$359(callback, data, errorCode)));
    }

    void updateAiProjects(final String projects, final String deviceId, final Object tag, final IStringResultCallback iStringResultCallback) {
        // The GET endpoints in this class send the signature form of the parameters, and the
        // header is built from the same path string as the URL; change both strings together.
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("deviceID", deviceId);
        requestParams.put("projects", projects);
        Logger.i(TAG, "--->updateAiProjects: " + projects + "--" + deviceId);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/ai/alarm/projects/update").headers(SdkUtils.getOKHttpHeader("/v1/app/ai/alarm/projects/update"))).params(requestParams.getSignatureParams()).tag(tag)).execute(new StringCallback((data, code) -> _lambda$updateAiProjects$336(iStringResultCallback, data, code)));
    }

    // type 2: device shadow, type 3: Fenrofen IoT, otherwise the HTTP model endpoint
    void unlockBattery(int type, String deviceKey, String snNum, Object tag, IStringResultCallback iStringResultCallback) {
        if (type == 2) {
            // The shadow update nests the config as {"state":{"desired":{"813":1}}}; type 3 sends
            // the bare {"813":1}, and the HTTP branch posts its text.
            BaseJSONObject config = new BaseJSONObject();
            config.put("813", 1);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", config);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(deviceKey, state, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(final String result) {
                    iStringResultCallback.onSuccess(result);
                }

                @Override
                public void onError(final String msg) {
                    // Shadow failures carry no code of their own, so every one reaches the caller
                    // as -1 together with the message.
                    iStringResultCallback.onError(-1, msg);
                }
            }).execute(new Void[0]);
            // Returns at once; the shadow task reports through the callback later.
            return;
        } else if (type == 3) {
            // Goes straight to FenrofenIotManager with snNum, with no NVR channel routing for type 11
            // cameras.
            BaseJSONObject config = new BaseJSONObject();
            config.put("813", 1);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, config, iStringResultCallback);
        } else {
            // The sn is put into the query string with String.format, so a null snNum becomes the
            // text "null" in the URL.
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject config = new BaseJSONObject();
            config.put("813", 1);
            requestParams.put("", config.toString());
            Logger.i(TAG, "--->unlockBattery: snNum-" + snNum);
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", new Object[]{snNum})).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).params(requestParams.getParams()).tag(tag)).execute(new StringCallback((data, code) -> _lambda$unlockBattery$182(iStringResultCallback, data, code)));
        }
    }

    // type 2: device shadow, type 3: Fenrofen IoT, otherwise the HTTP model endpoint
    void unbindWirelessChime(int type, String deviceKey, String snNum, Object tag, IStringResultCallback iStringResultCallback) {
        if (type == 2) {
            BaseJSONObject config = new BaseJSONObject();
            config.put("812", config.toString());
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", config);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(deviceKey, state, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(final String result) {
                    iStringResultCallback.onSuccess(result);
                }

                @Override
                public void onError(final String msg) {
                    iStringResultCallback.onError(-1, msg);
                }
            }).execute(new Void[0]);
            return;
        } else if (type == 3) {
            BaseJSONObject config = new BaseJSONObject();
            config.put("812", "");
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, config, iStringResultCallback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject config = new BaseJSONObject();
            config.put("812", config.toString());
            requestParams.put("", config.toString());
            Logger.i(TAG, "--->unbindWirelessChime: snNum-" + snNum);
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", new Object[]{snNum})).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).params(requestParams.getParams()).tag(tag)).execute(new StringCallback((data, code) -> _lambda$unbindWirelessChime$181(iStringResultCallback, data, code)));
        }
    }

    void updateAiTotalSwitch(final String enable, final String deviceId, final Object tag, final IStringResultCallback iStringResultCallback) {
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("deviceID", deviceId);
        requestParams.put("enable", enable);
        Logger.i(TAG, "--->updateAiTotalSwitch: " + enable + "--" + deviceId);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/ai/alarm/switch/update").headers(SdkUtils.getOKHttpHeader("/v1/app/ai/alarm/switch/update"))).params(requestParams.getSignatureParams()).tag(tag)).execute(new StringCallback((data, code) -> _lambda$updateAiTotalSwitch$337(iStringResultCallback, data, code)));
    }
    public void updateFaceName(final Object tag, String deviceID, String faceID, String faceName, final com.fenrofen.sdk.callback.IResultCallback iResultCallback) {
        RequestParams sysNormalRequestParams = new RequestParams();
        sysNormalRequestParams.put("deviceID", deviceID);
        sysNormalRequestParams.put("faceID", faceID);
        sysNormalRequestParams.put("faceName", faceName);
        ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/fenrofen/app/face/aliyun/name/update")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/face/aliyun/name/update")))
                .params(sysNormalRequestParams.getParams()).tag(tag)).execute(new StringCallback((data, code) -> _lambda$updateFaceName$247(tag, iResultCallback, data, code)));
    }
    public void updateFamily(String familyId, String familyName, String familyLocation, final IStringResultCallback callback, final Object tag) {
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("homeID", familyId);
        requestParams.put("homeName", familyName);
        // A null location is sent as an empty value; the other fields are put as given.
        requestParams.put("homePosition", familyLocation == null ? "" : familyLocation);
        Logger.i("tag", "--->updateFamily--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/update; familyId-" + familyId + "; familyName-" + familyName + "; familyLocation-" + familyLocation);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/home/update").headers(SdkUtils.getOKHttpHeader("/v1/app/home/update"))).params(requestParams.getSignatureParams()).tag(tag)).execute(new StringCallback((data, code) -> _lambda$updateFamily$306(callback, data, code)));
    }

    public void updateFamilyMemberNickname(String familyId, String memberName, String userID, String familyMemberId, final IStringResultCallback callback, final Object tag) {
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("homeID", familyId);
        requestParams.put("memberName", memberName);
        requestParams.put("userID", userID);
        requestParams.put("memberID", familyMemberId);
        Logger.i("tag", "--->updateFamilyMemberNickname--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/member/list; familyId-" + familyId);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/home/member/name/update").headers(SdkUtils.getOKHttpHeader("/v1/app/home/member/name/update"))).params(requestParams.getSignatureParams()).tag(tag)).execute(new StringCallback((data, code) -> _lambda$updateFamilyMemberNickname$309(callback, data, code)));
    }

    /**
     * The id is placed in the path itself, so the request carries no parameters; the header is
     * signed from an empty parameter set plus the user token.
     */
    public void updateMsgStatus(final String id, final IResultCallback iResultCallback, final Object tag) {
        ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + String.format("/doorbell/voice/msg/status/update/%s", id))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).tag(tag))
                .execute(new StringCallback((data, code) -> _lambda$updateMsgStatus$101(iResultCallback, data, code)));
    }

    public void updateRoom(String familyId, String roomId, String roomName, final IStringResultCallback callback, final Object tag) {
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("homeID", familyId);
        requestParams.put("roomID", roomId);
        requestParams.put("roomName", roomName);
        Logger.i("tag", "--->addRoom--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/room/update; familyId-" + familyId + "; roomId-" + roomId + "; roomName-" + roomName);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/home/room/update").headers(SdkUtils.getOKHttpHeader("/v1/app/home/room/update"))).params(requestParams.getSignatureParams()).tag(tag)).execute(new StringCallback((data, code) -> _lambda$updateRoom$312(callback, data, code)));
    }

    void updateSceneDatas(String deviceId, final ScenarioTable scenarioTable, final IStringResultCallback iStringResultCallback, final Object tag) {
        RequestParams requestParams = new RequestParams();
        ArrayList scenarios = new ArrayList();
        // The single table is wrapped in a list, so scenarioData is always a JSON array of one
        // element, e.g. [{...}].
        scenarios.add(scenarioTable);
        requestParams.put("deviceID", deviceId);
        requestParams.put("scenarioData", GsonUtil.toJson(scenarios));
        requestParams.put("customizeType", "update");
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/scenario/customize").headers(SdkUtils.getOKHttpHeader("/scenario/customize")).tag(tag)).params(requestParams.getParams())).execute(new StringCallback((data, code) -> _lambda$updateSceneDatas$295(iStringResultCallback, data, code)));
    }

    public void updateSharePermission(final Object tag, long shareUserId, String deviceId, int shareAccessSign, final com.fenrofen.sdk.callback.IResultCallback iResultCallback) {
        RequestParams sysNormalRequestParams = new RequestParams();
        // The numeric user id and the access sign are sent as decimal strings, e.g. 7 becomes "7".
        sysNormalRequestParams.put("shareUserID", String.valueOf(shareUserId));
        sysNormalRequestParams.put("deviceID", deviceId);
        sysNormalRequestParams.put("shareAccessSign", String.valueOf(shareAccessSign));
        ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/pps/share/access/sign/update")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/access/sign/update"))).params(sysNormalRequestParams.getParams()).tag(tag))
                .execute(new StringCallback((data, code) -> _lambda$updateSharePermission$214(tag, iResultCallback, data, code)));
    }

    // type 2: device shadow, type 3: Fenrofen IoT, otherwise the HTTP model endpoint
    void upgradeFirmware(int type, String deviceKey, String snNum, String otaUpgradeInfo, Object tag, IStringResultCallback iStringResultCallback) {
        if (type == 2) {
            BaseJSONObject config = new BaseJSONObject();
            config.put("803", otaUpgradeInfo);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", config);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(deviceKey, state, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(final String result) {
                    iStringResultCallback.onSuccess(result);
                }

                @Override
                public void onError(final String msg) {
                    iStringResultCallback.onError(-1, msg);
                }
            }).execute(new Void[0]);
            return;
        } else if (type == 3) {
            CameraInfo cameraInfo = FenrofenUser.getInstance().getCameraInfo();
            // The device-type check reads the camera FenrofenUser holds now, not one looked up by
            // snNum, so snNum and that camera must refer to the same device for the right overload
            // to be picked.
            if (cameraInfo == null || 11 != cameraInfo.getDevTypeID()) {
                // Only devices that are not type 11 are checked for waking; when needWake is false
                // the upgrade goes out at once, and type 11 devices never take the wake step.
                if (FenrofenIotManager.getInstance().needWake(snNum)) {
                    // the upgrade is sent whether or not waking the device succeeded
                    FenrofenUser.getInstance().getController().startConnect(new FenrofenDeviceListener() {
                        @Override
                        public void onSuccess(String devId) {
                            FenrofenIotController.getInstance().upgradeFirmware(snNum, otaUpgradeInfo, iStringResultCallback);
                        }

                        @Override
                        public void onFailed(String devId) {
                            FenrofenIotController.getInstance().upgradeFirmware(snNum, otaUpgradeInfo, iStringResultCallback);
                        }
                    });
                    return;
                }
                FenrofenIotController.getInstance().upgradeFirmware(snNum, otaUpgradeInfo, iStringResultCallback);
                return;
            } else if (cameraInfo.getNvrChannelId() > 0) {
                FenrofenIotController.getInstance().upgradeFirmware(snNum, cameraInfo.getNvrChannelId(), otaUpgradeInfo, iStringResultCallback);
                return;
            } else {
                FenrofenIotController.getInstance().upgradeFirmware(snNum, otaUpgradeInfo, iStringResultCallback);
                return;
            }
        }
        // Every type other than 2 and 3 falls through to the HTTP model endpoint here.
        RequestParams requestParams = new RequestParams(2);
        BaseJSONObject config = new BaseJSONObject();
        config.put("803", otaUpgradeInfo);
        requestParams.put("", config.toString());
        ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", new Object[]{snNum})).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).params(requestParams.getParams()).tag(tag)).execute(new StringCallback((data, code) -> _lambda$upgradeFirmware$161(iStringResultCallback, data, code)));
    }

    /**
     * Each file in the list is attached under the field name bellVoice, next to the deviceID and
     * voiceDate form fields.
     */
    void uploadAudioWord(final String deviceId, final String voiceDate, final List<File> files, final IUploadAudioCallback iUploadAudioCallback, final Object tag) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("deviceID", deviceId);
        requestParams.put("voiceDate", voiceDate);
        Logger.i(TAG, "--->uploadAudioWord: " + FenrofenSmartSdk.apiServer + "/ppstrongs/postDoorBellVoice.action");
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/postDoorBellVoice.action").id(1).tag(tag)).headers(SdkUtils.getOKHttpHeader("/ppstrongs/postDoorBellVoice.action"))).addFileParams("bellVoice", files)).params(requestParams.getParams())).execute(new StringCallback((data, code) -> _lambda$uploadAudioWord$59(iUploadAudioCallback, data, code)));
    }

    void uploadFeedback(String sn, String contactInfo, String type, String content, String lightStatus, String mark, List<File> files, Object tag, IStringResultCallback iStringResultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", type);
        requestParams.put("sn", sn);
        requestParams.put("content", content);
        requestParams.put("contactInfo", contactInfo);
        requestParams.put("lightStatus", lightStatus);
        requestParams.put("mark", mark);
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/feedBack.action").headers(SdkUtils.getOKHttpHeader("/ppstrongs/feedBack.action"))).addFileParams("files", files)).params(requestParams.getParams()).tag(tag)).execute(new StringCallback((data, code) -> _lambda$uploadFeedback$92(iStringResultCallback, data, code)));
    }

    void uploadOtherProblemFeedback(String topic, String text, String files, String contactDetails, Object tag, IStringResultCallback iStringResultCallback) {
        RequestParams requestParams = new RequestParams();
        // userID comes from the user held by FenrofenUser, not from a parameter.
        requestParams.put("userID", String.valueOf(FenrofenUser.getInstance().getUserInfo().getUserID()));
        requestParams.put("topic", topic);
        // Here files is a string sent as a form field; nothing is attached as a file part.
        requestParams.put("files", files);
        // contactDetails is left out of the request when null or empty rather than sent blank.
        if (!TextUtils.isEmpty(contactDetails)) {
            requestParams.put("contactDetails", contactDetails);
        }
        requestParams.put("text", text);
        ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/fenrofen/app/customer/leave/topic-send").headers(SdkUtils.getOKHttpHeader("/fenrofen/app/customer/leave/topic-send"))).params(requestParams.getParams()).tag(tag)).execute(new StringCallback((data, code) -> _lambda$uploadOtherProblemFeedback$94(iStringResultCallback, data, code)));
    }

    void uploadProblemFeedback(String licenseId, String tp, String text, int problemType, String files, String deviceName, String contactDetails, String buildDefault, Object tag, IStringResultCallback iStringResultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userID", String.valueOf(FenrofenUser.getInstance().getUserInfo().getUserID()));
        requestParams.put("licenseId", licenseId);
        requestParams.put("tp", tp);
        // The language type is taken from the SDK context at call time, not passed in by the
        // caller.
        requestParams.put("lngType", SdkUtils.getLangType(FenrofenSdk.getInstance().getContext()));
        requestParams.put("text", text);
        requestParams.put("files", files);
        // problemType goes as its decimal text, e.g. 3 becomes "3".
        requestParams.put("problemType", "" + problemType);
        // deviceName and contactDetails are sent only when non-empty; every other field is put as
        // given.
        if (!TextUtils.isEmpty(deviceName)) {
            requestParams.put("deviceName", deviceName);
        }
        if (!TextUtils.isEmpty(contactDetails)) {
            requestParams.put("contactDetails", contactDetails);
        }
        requestParams.put("buildDefault", buildDefault);
        ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/fenrofen/app/customer/leave/build").headers(SdkUtils.getOKHttpHeader("/fenrofen/app/customer/leave/build"))).params(requestParams.getParams()).tag(tag)).execute(new StringCallback((data, code) -> _lambda$uploadProblemFeedback$93(iStringResultCallback, data, code)));
    }

    void uploadStat(String server, List<File> files, Object tag, IStringResultCallback iStringResultCallback) {
        String logServer = FenrofenSmartSdk.logServer;
        // A non-empty server replaces FenrofenSmartSdk.logServer as the host; the header is still
        // signed for the path /log/putAppLog alone, so it does not change with the host.
        if (!TextUtils.isEmpty(server)) {
            logServer = server;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("equipmentNo", "");
        Logger.i(TAG, "--->uploadStat: " + requestParams.getParams().toString());
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(logServer + "/log/putAppLog").addFileParams("logFile", files)).params(requestParams.getParams())).headers(SdkUtils.getOKHttpHeader("/log/putAppLog")).tag(tag)).execute(new StringCallback((data, code) -> _lambda$uploadStat$113(iStringResultCallback, data, code)));
    }

    void uploadUserAvatar(String path, final IAvatarCallback iAvatarCallback, final Object tag) {
        // The path is wrapped in a one-element list and attached under the field image; the file
        // is not checked for existence first.
        File file = new File(path);
        List files = new ArrayList();
        files.add(file);
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/updateImgUrl.action").tag(tag)).headers(SdkUtils.getOKHttpHeader("/ppstrongs/updateImgUrl.action"))).addFileParams("image", files)).params(new RequestParams().getParams())).execute(new StringCallback((data, code) -> _lambda$uploadUserAvatar$28(iAvatarCallback, data, code)));
    }

    /**
     * Same request shape as uploadAudioWord, aimed at /pps/device/bell/voice/put.
     */
    void uploadVoiceMail(String deviceId, String voiceDate, List<File> files, IUploadVoiceMailCallback iUploadVoiceMailCallback, Object tag) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("deviceID", deviceId);
        requestParams.put("voiceDate", voiceDate);
        Logger.i(TAG, "--->uploadVoiceMail: " + FenrofenSmartSdk.apiServer + "/pps/device/bell/voice/put");
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/pps/device/bell/voice/put").id(1).tag(tag)).headers(SdkUtils.getOKHttpHeader("/pps/device/bell/voice/put"))).addFileParams("bellVoice", files)).params(requestParams.getParams())).execute(new StringCallback((data, code) -> _lambda$uploadVoiceMail$60(iUploadVoiceMailCallback, data, code)));
    }

    // device type 11 goes through its NVR channel when it has one
    void setFenrofenIotParams(CameraInfo cameraInfo, String snNum, BaseJSONObject baseJSONObject, IStringResultCallback iStringResultCallback) {
        // With no camera passed in, the current one from FenrofenUser decides the route, so snNum
        // should belong to that camera.
        if (cameraInfo == null) {
            cameraInfo = FenrofenUser.getInstance().getCameraInfo();
        }
        if (cameraInfo == null || 11 != cameraInfo.getDevTypeID()) {
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, baseJSONObject, iStringResultCallback);
        } else if (cameraInfo.getNvrChannelId() > 0) {
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, baseJSONObject, cameraInfo.getNvrChannelId(), iStringResultCallback);
        } else {
            // A type 11 camera without a positive NVR channel id uses the overload taking false
            // and 0.
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, baseJSONObject, false, 0, iStringResultCallback);
        }
    }

    void startPTZ(CameraInfo cameraInfo, int type, String deviceId, String snNum, int ps, int ts, int zs, Object tag, IStringResultCallback iStringResultCallback) {
        if (type == 2) {
            BaseJSONObject ptz = new BaseJSONObject();
            ptz.put("ps", ps);
            ptz.put("ts", ts);
            ptz.put("zs", zs);
            // Only the shadow path stamps the command with the current time in milliseconds, so
            // two calls with equal speeds still write different desired values.
            ptz.put("t", System.currentTimeMillis());
            BaseJSONObject config = new BaseJSONObject();
            // Key 807 carries the speeds as a JSON string inside the outer object, not as a nested
            // object; for ps 1, ts 0 and zs 0 the value is the text {"ps":1,"ts":0,"zs":0}, key
            // order aside.
            config.put("807", ptz.toString());
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", config);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            // This branch addresses the shadow by deviceId, while the other two branches address
            // the device by snNum.
            new UpdateShadowTask(deviceId, state, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(final String result) {
                    iStringResultCallback.onSuccess(result);
                }

                @Override
                public void onError(final String msg) {
                    iStringResultCallback.onError(-1, msg);
                }
            }).execute(new Void[0]);
        } else if (type == 3) {
            BaseJSONObject config = new BaseJSONObject();
            BaseJSONObject ptz = new BaseJSONObject();
            ptz.put("ps", ps);
            ptz.put("ts", ts);
            ptz.put("zs", zs);
            config.put("807", ptz.toString());
            // Unlike unlockBattery and unbindWirelessChime, the type 3 path goes through
            // setFenrofenIotParams so type 11 cameras are routed by NVR channel.
            setFenrofenIotParams(cameraInfo, snNum, config, iStringResultCallback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject config = new BaseJSONObject();
            BaseJSONObject ptz = new BaseJSONObject();
            ptz.put("ps", ps);
            ptz.put("ts", ts);
            ptz.put("zs", zs);
            config.put("807", ptz.toString());
            requestParams.put("", config.toString());
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", new Object[]{snNum})).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).params(requestParams.getParams()).tag(tag)).execute(new StringCallback((data, code) -> _lambda$startPTZ$164(iStringResultCallback, data, code)));
        }
    }

    /**
     * serverType selects the transport: 2 writes the AWS device shadow, 3 goes through the Fenrofen
     * IoT service, and any other value posts to the HTTP API.
     */
    void stopPTZ(CameraInfo deviceInfo, int serverType, String shadowThingName, String deviceSN, final Object tag, final IStringResultCallback callback) {

        if (serverType == 2) {
            BaseJSONObject desiredJSONObj = new BaseJSONObject();

            BaseJSONObject ptzJSONObj = new BaseJSONObject();
            // The current time makes each stop request carry a desired value that differs from the
            // previous one, even when nothing else changes.
            ptzJSONObj.put("t", System.currentTimeMillis());

            // The value under "808" is the inner object serialized to a string, not a nested
            // object. The payload becomes {"state":{"desired":{"808":"{\"t\":1700000000000}"}}}.
            desiredJSONObj.put("808", ptzJSONObj.toString());

            BaseJSONObject stateJSONObj = new BaseJSONObject();
            stateJSONObj.put("desired", desiredJSONObj);

            BaseJSONObject payload = new BaseJSONObject();
            payload.put("state", stateJSONObj);

            new UpdateShadowTask(shadowThingName, payload, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String resultJSONString) {
                    callback.onSuccess(resultJSONString);
                }

                @Override
                public void onError(String errorMsg) {
                    // Shadow failures have no numeric code, so they always reach the caller as -1
                    // with the message text.
                    callback.onError(-1, errorMsg);
                }
            }).execute();

        } else if (serverType == 3) {
            BaseJSONObject dataJSONObj = new BaseJSONObject();
            // On the Fenrofen IoT path, "808" carries the string form of an empty object, "{}", with
            // no timestamp.
            dataJSONObj.put("808", new BaseJSONObject().toString());
            setFenrofenIotParams(deviceInfo, deviceSN, dataJSONObj, callback);

        } else {
            StringBuilder url = new StringBuilder();
            // The serial number is placed in the URL query rather than the form body.
            url.append(FenrofenSmartSdk.apiServer).append(String.format("/fenrofen/app/iot/model/set?sn=%s", deviceSN));

            RequestParams ptzCmdJsonParams = new RequestParams(2);

            BaseJSONObject ptzCmdJSONObj = new BaseJSONObject();
            ptzCmdJSONObj.put("808", ptzCmdJSONObj.toString());
            ptzCmdJsonParams.put("", ptzCmdJSONObj.toString());


            OkGo.<String>post(url.toString())
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(ptzCmdJsonParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$stopPTZ$165(callback, data, i)));
        }
    }

    /**
     * Posts the serial number as "sns" with the token header. The lambda parses the reply for the
     * callback.
     */
    void getOnlineHelpUrl(String sn, Object tag, final IOnlineHelpCallback callback) {
        RequestParams params = new RequestParams(2);
        params.put("sns", sn);
        Logger.i("tag", "--->getOnlineHelpUrl:" + FenrofenSmartSdk.apiServer + "/fenrofen/service/customer/v2");
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/fenrofen/service/customer/v2")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getOnlineHelpUrl$112(callback, data, i)));

    }

    public void cancelShare(final Object tag, final String account, final String deviceID, final String phoneCode, final IResultCallback callback) {
        String url = "/pps/share/cancel";
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceID);
        params.put("shareAccount", account);
        // TextUtils.isEmpty treats null and "" alike, so phoneCode is sent only when it has
        // content.
        if (!TextUtils.isEmpty(phoneCode)) {
            params.put("phoneCode", phoneCode);
        }
        OkGo.<String>post(FenrofenSmartSdk.apiServer + url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$cancelShare$208(tag, callback, data, i)));
    }

    public void deleteHistoricalContact(final Object tag, final String accountArray, final String deviceID, final String phoneCode, final IResultCallback callback) {
        String url = "/pps/share/contact/cancel";
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceID);
        params.put("shareAccountArray", accountArray);
        // phoneCode is optional here too: it is omitted when null or empty.
        if (!TextUtils.isEmpty(phoneCode)) {
            params.put("phoneCode", phoneCode);
        }
        OkGo.<String>post(FenrofenSmartSdk.apiServer + url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$deleteHistoricalContact$206(tag, callback, data, i)));
    }

    /**
     * Get Iot Property
     *
     * @param serverType      2 reads the AWS shadow, 3 uses the Fenrofen IoT service, others use the HTTP API
     * @param shadowThingName
     * @param deviceSN
     * @param tag
     * @param callback
     */
    void getIotProperty(int serverType, String shadowThingName, String deviceSN, final Object tag, final IGetDeviceParamsCallback callback) {
        if (serverType == 2) {
            // No payload is needed to read a shadow, so null is passed.
            new GetShadowTask(shadowThingName, null, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String resultJSONString) {
                    try {
                        BaseJSONObject resultJSONObj = new BaseJSONObject(resultJSONString);
                        // The device parameters are built from state.reported only; desired and
                        // delta sections of the shadow are ignored.
                        BaseJSONObject stateJSONObj = resultJSONObj.optBaseJSONObject("state");

                        BaseJSONObject propertyJSONObj = stateJSONObj.optBaseJSONObject("reported");

                        callback.onSuccess(JsonUtil.getDeviceParamsIot(propertyJSONObj));
                    } catch (JSONException e) {
                        callback.onFailed(-1, e.getMessage());
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    callback.onFailed(-1, errorMsg);
                }
            }).execute();
        } else if (serverType == 3) {
            CameraInfo deviceInfo = FenrofenUser.getInstance().getCameraInfo();
            // The branch is chosen from the camera cached in FenrofenUser, not from deviceSN. With
            // type 11 and a positive NVR channel, the channel overload is used; with type 11 and
            // channel 0 or less, false is passed; every other device, or a null camera, passes
            // true.
            if (null != deviceInfo && 11 == deviceInfo.getDevTypeID()) {
                if (deviceInfo.getNvrChannelId() > 0) {
                    FenrofenIotManager.getInstance().getDeviceAllConfig(deviceSN, false, deviceInfo.getNvrChannelId(), callback);
                } else {
                    FenrofenIotManager.getInstance().getDeviceAllConfig(deviceSN, false, callback);
                }

            } else {
                FenrofenIotManager.getInstance().getDeviceAllConfig(deviceSN, true, callback);
            }

        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(FenrofenSmartSdk.apiServer).append("/fenrofen/app/iot/model/get");
            RequestParams requestParams = new RequestParams(2);
            requestParams.put("sn", deviceSN);

            // The serial number goes in the query string of a GET, and the user token goes in the
            // headers.
            OkGo.<String>get(sb.toString()).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(requestParams.getParams()).tag(tag)
                    .execute(new StringCallback((data, i) -> _lambda$getIotProperty$119(callback, data, i)));
        }

    }

    public void shareDevice(final Object tag, final String account, String deviceID, final int flag, final IResultCallback callback) {
        String url = "/pps/share/auth";
        RequestParams params = new RequestParams();
        params.put("shareAccount", account);
        params.put("deviceID", deviceID);
        // The access flag is sent as its decimal string form.
        params.put("shareAccessSign", String.valueOf(flag));
        OkGo.<String>post(FenrofenSmartSdk.apiServer + url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$shareDevice$212(tag, callback, data, i)));
    }

    /**
     * Sends every file in list under the single multipart field "image".
     */
    void uploadUserAvatar(List<File> list, IAvatarCallback callback, Object tag) {
        String apiName = "/ppstrongs/updateImgUrl.action";
        RequestParams params = new RequestParams();
        OkGo.<String>post(FenrofenSmartSdk.apiServer + apiName)
                .tag(tag)
                .headers(SdkUtils.getOKHttpHeader(apiName))
                .addFileParams("image", list)
                .params(params.getParams())
                .execute(new StringCallback((data, i) -> _lambda$uploadUserAvatar$29(callback, data, i)));
    }

    public void dealShareMessage(final Object tag, final String messageID, final int dealFlag, final int flag, final IResultCallback callback) {
        String url = "/pps/share/message/deal";
        RequestParams params = new RequestParams();
        params.put("msgID", messageID);
        params.put("dealFlag", String.valueOf(dealFlag));
        // dealFlag and the access flag travel as decimal strings.
        params.put("shareAccessSign", String.valueOf(flag));
        OkGo.<String>post(FenrofenSmartSdk.apiServer + url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$dealShareMessage$217(tag, callback, data, i)));
    }

    public void dealShareMessage(Object tag, long messageID, int dealFlag, IResultCallback callback) {
        // The numeric message ID is sent as its decimal string.
        dealShareMessage(tag, String.valueOf(messageID), dealFlag, callback);
    }

    public void dealShareMessage(Object tag, long messageID, int dealFlag, int flag, IResultCallback callback) {
        // Same as the String overload, with the ID converted to its decimal string, for example 42
        // becomes "42".
        dealShareMessage(tag, String.valueOf(messageID), dealFlag, flag, callback);
    }

    public void searchShareContactInfo(final Object tag, final String account, final String deviceId, final String phoneCode, final ISearchUserCallback callback) {
        String url = "/pps/share/user";
        RequestParams params = new RequestParams();
        params.put("shareAccount", account);
        params.put("deviceID", deviceId);
        // phoneCode is added only when it is non-empty.
        if (!TextUtils.isEmpty(phoneCode)) {
            params.put("phoneCode", phoneCode);
        }
        // Logged with the caller's class name as the log tag, so tag must be non-null here.
        Logger.i(tag.getClass().getSimpleName(), "--->searchShareContactInfo: deviceID: " + deviceId + "; account: " + account);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$searchShareContactInfo$210(tag, callback, data, i)));
    }

    public void shareDevice(final Object tag, final String account, String deviceID, String phoneCode, final IResultCallback callback) {
        String url = "/pps/share/auth";
        RequestParams params = new RequestParams();
        params.put("shareAccount", account);
        params.put("deviceID", deviceID);
        // Unlike the flag overload, this always sends phoneCode, even when it is empty. It fixes
        // shareAccessSign to "0".
        params.put("phoneCode", phoneCode);
        params.put("shareAccessSign", "0");
        OkGo.<String>post(FenrofenSmartSdk.apiServer + url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$shareDevice$213(tag, callback, data, i)));
    }

    /**
     * Requests a verification code for the given account. Results come back through the callback,
     * and tag allows the request to be cancelled with others sharing it.
     */
    void getValidateCode(final String account, final IValidateCallback callback, final Object tag) {
        String url = "/ppstrongs/getEmailVerifaction.action";
        RequestParams arrays = new RequestParams();
        arrays.put("userAccount", account);

        OkGo.<String>post(FenrofenSmartSdk.apiServer + url)
                .params(arrays.getParams())
                .headers(SdkUtils.getOKHttpHeader(url))
                .tag(tag)
                .execute(new StringCallback((data, i) -> _lambda$getValidateCode$16(callback, data, i)));
    }

    void formatSdcard(String deviceSN, int channel, IStringResultCallback callback) {
        // The channel moves to the last argument in the controller call.
        FenrofenIotController.getInstance().formatSdcard(deviceSN, callback, channel);
    }

    void adaptServerType(String serverType) {}

    /**
     * Decodes one day's cloud recording bitmap off the main thread. The callback runs on the main
     * thread from onPostExecute. The Integer result is always 0 and is not used.
     */
    private class GetVideoCloudDataTask extends AsyncTask<Void, Void, Integer> {
        String yearMonthDay;
        ArrayList<VideoTimeRecord> mList;

        private BaseJSONObject jsonObject;
        private ICloudVideoTimeRecordCallback mCallback;

        public GetVideoCloudDataTask(BaseJSONObject jsonObject, ICloudVideoTimeRecordCallback callback) {
            this.jsonObject = jsonObject;
            mCallback = callback;
            Logger.i("tag", "--->getCloudVideoTimeRecordInDay: GetVideoCloudDataTask 创建");
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            Logger.i("tag", "--->getCloudVideoTimeRecordInDay: GetVideoCloudDataTask 开始处理数据");
            TimeInfo firstTime = CloudPlaybackUtil.getFirstTime(jsonObject);
            TimeInfo currentDay = CloudPlaybackUtil.getCurrentDay(jsonObject);
            yearMonthDay = jsonObject.optString("day");
            BaseJSONObject vedioMinsObj = jsonObject.optBaseJSONObject("vedioMins");
            // Base64 encoded bitmap of the minutes that have video
            String bitArry = vedioMinsObj.optString("v", "");
            // An absent or empty "v" yields an empty list instead of decoding. onSuccess is still
            // called with the day string.
            if (bitArry.isEmpty()) {
                mList = new ArrayList<>();
            } else {
                byte[] bytes = CloudPlaybackUtil.getFromBASE64(bitArry);
                mList = CloudPlaybackUtil.getVideoMin(bytes, firstTime, currentDay);
            }
            Logger.i("tag", "--->getCloudVideoTimeRecordInDay: GetVideoCloudDataTask 数据处理完成");
            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            mCallback.onSuccess(yearMonthDay, mList);
        }
    }

    /**
     * Decompresses and parses one day of short-video records and alarm events off the main thread,
     * then hands both lists to the callback on the main thread.
     */
    private class GetShortVideoCloudDataTask extends AsyncTask<Void, Void, Integer> {
        String yearMonthDay;
        ArrayList<VideoTimeRecord> mList = new ArrayList<>();
        ArrayList<VideoTimeRecord> eventList = new ArrayList<>();
        private BaseJSONObject jsonObject;
        private ICloudShortVideoTimeRecordCallback mCallback;
        long historyEventEnable;

        public GetShortVideoCloudDataTask(String yearMonthDay, BaseJSONObject jsonObject, ICloudShortVideoTimeRecordCallback callback) {
            this.yearMonthDay = yearMonthDay;
            this.jsonObject = jsonObject;
            mCallback = callback;
            Logger.i("tag", "--->getCloudShortVideoTimeRecordInDay: GetShortVideoCloudDataTask 创建");
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            Logger.i("tag", "--->getCloudShortVideoTimeRecordInDay: GetShortVideoCloudDataTask 开始处理数据");
            BaseJSONObject resultJsonObject = jsonObject.optBaseJSONObject("result");
            // Defaults to 0 when the server omits the field.
            historyEventEnable = resultJsonObject.optLong("historyEventEnable", 0);
            // "minutes" holds gzip-compressed text. An empty value skips decompression and yields
            // two empty lists.
            String resultStr = resultJsonObject.optString("minutes");
            if (resultStr.isEmpty()) {
                mList = new ArrayList<>();
                eventList = new ArrayList<>();
            } else {
                try {
                    resultStr = StringCompressUtils.gunzip(resultStr);
                    Logger.i("tag", "--->getCloudShortVideoTimeRecordInDay: GetShortVideoCloudDataTask resultStr=" + resultStr);
                    VideoTimeRecordsWithEvents videoTimeRecordsWithEvents = CloudPlaybackUtil.getShortVideoMin(resultStr);
                    mList = videoTimeRecordsWithEvents.videoTimeRecordList;
                    eventList = videoTimeRecordsWithEvents.alarmEventList;
                    Logger.i("tag", "--->getCloudShortVideoTimeRecordInDay: GetShortVideoCloudDataTask eventList size=" + eventList.size());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Logger.i("tag", "--->getCloudShortVideoTimeRecordInDay: GetShortVideoCloudDataTask 数据处理完成");
            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            mCallback.onSuccess(historyEventEnable, yearMonthDay, mList, eventList);
        }
    }

    class GetShadowTask extends AsyncTask<Void, Void, String> {
        private String thingName;
        private BaseJSONObject payload;
        private ShadowTaskResultCallback shadowTaskResultCallback;
        /**
         * Set in doInBackground on the worker thread and read in onPostExecute on the main thread.
         * It tells onPostExecute whether the result string is the shadow JSON (true) or an error
         * message (false).
         */
        private boolean status = false;

        public GetShadowTask(String thingName, BaseJSONObject payload, ShadowTaskResultCallback shadowTaskResultCallback) {
            this.thingName = thingName;
            this.payload = payload;
            this.shadowTaskResultCallback = shadowTaskResultCallback;
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                AWSMqttService awsMqttService = MqttMangerUtils.getInstance().getAWSConnection();

                // Without a connection the task fails immediately with this text as the error
                // message; it does not wait for one.
                if (null == awsMqttService) {
                    status = false;
                    return "AWSMqttService is null";
                }

                GetThingShadowRequest request = new GetThingShadowRequest();
                request.withThingName(thingName);
                GetThingShadowResult result = awsMqttService.getAwsIotDataClient().getThingShadow(request);
                // remaining() sizes the array to the unread bytes, so the single get call copies
                // the whole payload.
                byte[] bytes = new byte[result.getPayload().remaining()];
                result.getPayload().get(bytes);
                // Decoded with the platform default charset.
                String resultStr = new String(bytes);
                status = true;
                Log.i("tag", "getThingShadow " + thingName + ":" + resultStr);
                return resultStr;
            } catch (Exception e) {
                Log.e("tag", "getThingShadow " + thingName, e);
                status = false;
                return e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            if (status) {
                // status is true only when doInBackground returned the shadow document, so only
                // then is s parsed as JSON. A parsed body that has a "code" member is still passed
                // to onError, even though the call itself did not throw.
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(s);
                if (jsonObject.has("code")) {
                    if (null != shadowTaskResultCallback) {
                        shadowTaskResultCallback.onError(s);
                    }
                } else {
                    if (null != shadowTaskResultCallback) {
                        shadowTaskResultCallback.onSuccess(s);
                    }
                }
            } else {
                if (null != shadowTaskResultCallback) {
                    shadowTaskResultCallback.onError(s);
                }

            }
        }
    }

    class UpdateShadowTask extends AsyncTask<Void, Void, String> {
        private String thingName;
        private BaseJSONObject payload;
        private ShadowTaskResultCallback shadowTaskResultCallback;
        private boolean status = false;

        public UpdateShadowTask(String thingName, BaseJSONObject payload, ShadowTaskResultCallback shadowTaskResultCallback) {
            this.thingName = thingName;
            this.payload = payload;
            this.shadowTaskResultCallback = shadowTaskResultCallback;
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // Wait until the AWS IoT data client is available
                while (MqttMangerUtils.getInstance().getAWSConnection() == null || MqttMangerUtils.getInstance().getAWSConnection().getAwsIotDataClient() == null) {

                }
                UpdateThingShadowRequest request = new UpdateThingShadowRequest();
                request.withThingName(thingName);
                try {
                    // The shadow document is sent as UTF-8 bytes of the payload's JSON text.
                    request.withPayload(ByteBuffer.wrap(payload.toString().getBytes("utf-8")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                UpdateThingShadowResult result = MqttMangerUtils.getInstance().getAWSConnection().getAwsIotDataClient().updateThingShadow(request);

                byte[] bytes = new byte[result.getPayload().remaining()];
                result.getPayload().get(bytes);

                String resultStr = new String(bytes);
                status = true;
                Log.i("tag", "updateThingShadow " + thingName + " " + payload.toString() + ", " + resultStr);
                return resultStr;
            } catch (Exception e) {
                Log.e("tag", "updateShadowTask", e);
                status = false;
                return e.getMessage();
            }

        }


        @Override
        protected void onPostExecute(String s) {

            if (status) {
                // As in GetShadowTask, a returned document containing "code" counts as an error,
                // and only bodies without it reach onSuccess.
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(s);
                if (jsonObject.has("code")) {
                    if (null != shadowTaskResultCallback) {
                        shadowTaskResultCallback.onError(s);
                    }
                } else {
                    if (null != shadowTaskResultCallback) {
                        shadowTaskResultCallback.onSuccess(s);
                    }
                }
            } else {
                if (null != shadowTaskResultCallback) {
                    shadowTaskResultCallback.onError(s);
                }

            }


        }
    }
}
