package com.fenrofen.sdk;

import com.alibaba.fastjson.JSON;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;
import com.fenrofen.sdk.bean.RequestResult;
import com.fenrofen.sdk.callback.IAdvertGet;
import com.fenrofen.sdk.callback.IAdvertMark;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IDealSystemCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessagesCallback;
import com.fenrofen.sdk.callback.IDeviceMessageStatusCallback;
import com.fenrofen.sdk.callback.IPushStatusCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import io.reactivex.ObservableEmitter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;

public class UserRequestManager {
    private String TAG = "UserRequestManager";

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

}
