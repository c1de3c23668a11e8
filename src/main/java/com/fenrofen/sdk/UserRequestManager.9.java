package com.fenrofen.sdk;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import io.reactivex.ObservableEmitter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class UserRequestManager {
    /**
     * Instance field, so only the non-static handlers log under this tag; the static ones log
     * under the literal "tag"
     */
    private String TAG = "UserRequestManager";

    /**
     * Completion callback handed to UpdateShadowTask; the AWS branch expects exactly one of these
     * two calls per camera, and the String is the task's message
     */
    interface ShadowTaskResultCallback {
        void onError(String p0);

        void onSuccess(String p0);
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

}
