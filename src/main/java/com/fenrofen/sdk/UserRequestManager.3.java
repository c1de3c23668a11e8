package com.fenrofen.sdk;
import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.AppConfigInfo;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;
import com.fenrofen.sdk.bean.DevicesWithNewestMsg;
import com.fenrofen.sdk.bean.RequestResult;
import com.fenrofen.sdk.bean.TopicCanBean;
import com.fenrofen.sdk.callback.CheckVerification;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ICloudAlarmMessageTimeCallback;
import com.fenrofen.sdk.callback.ICloudHaveVideoDaysCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessagesCallback;
import com.fenrofen.sdk.callback.IGetBindDeviceList;
import com.fenrofen.sdk.callback.IGetTokenCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.CloudPlaybackUtil;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import io.reactivex.ObservableEmitter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class UserRequestManager {

    private String TAG = "UserRequestManager";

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

}
