package com.fenrofen.sdk;
import android.text.TextUtils;
import android.util.Log;
import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.AppUpdateVersion1;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.DeviceUpgradeInfo;
import com.fenrofen.sdk.bean.FenrofenFamily;
import com.fenrofen.sdk.bean.FenrofenRoom;
import com.fenrofen.sdk.bean.RequestResult;
import com.fenrofen.sdk.bean.ThirdLoginStatus;
import com.fenrofen.sdk.callback.CheckVerification;
import com.fenrofen.sdk.callback.IAddDeviceCallback;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IBatchIotInfoCallback;
import com.fenrofen.sdk.callback.IBindDeviceCallback;
import com.fenrofen.sdk.callback.ICheckAppVersionCallback;
import com.fenrofen.sdk.callback.ICheckDeviceOnlineCallback;
import com.fenrofen.sdk.callback.ICheckNewFirmwareForDevCallback;
import com.fenrofen.sdk.callback.IDeviceStatusCallback;
import com.fenrofen.sdk.callback.IFamilyListCallback;
import com.fenrofen.sdk.callback.INVRStatusCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IShareForDevCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IThitdLoginStatusCallback;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.preferences.UserPreferences;
import com.fenrofen.sdk.user.UserModel;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkCacheUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
}
