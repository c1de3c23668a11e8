package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.DevicePermission;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.NVRInfo;
import com.fenrofen.sdk.bean.RequestResult;
import com.fenrofen.sdk.callback.IAddDeviceCallback;
import com.fenrofen.sdk.callback.IBindDeviceCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IShareForDevCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.HttpRequestCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.DesUtils;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.utils.SdkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import org.json.JSONException;

/**
 * 请求服务器获取相关数据实现类
 *
 */
public class UserRequestManager {

    private String TAG = UserRequestManager.class.getSimpleName();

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

}
