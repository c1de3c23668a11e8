package com.fenrofen.sdk;

import android.text.TextUtils;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.ScenarioTable;
import com.fenrofen.sdk.callback.IAvatarCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IUploadAudioCallback;
import com.fenrofen.sdk.callback.IUploadVoiceMailCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Request helpers for user, family, device and feedback endpoints; every request is tagged with
 * the caller's tag and answers through the callback it is given.
 */
public class UserRequestManager {

    private String TAG = "UserRequestManager";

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
     * Result bridge for shadow updates; every use in this class forwards onSuccess unchanged and
     * turns onError into code -1.
     */
    interface ShadowTaskResultCallback {
        void onError(final String msg);

        void onSuccess(final String str);
    }
}
