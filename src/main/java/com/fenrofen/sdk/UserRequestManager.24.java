package com.fenrofen.sdk;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

public class UserRequestManager {
    /**
     * Holds the subscription of the latest setCamerasIots batch and is replaced on every call.
     */
    private Disposable setCamerasDisposable;
    private String TAG = "UserRequestManager";

    /**
     * This is the message-only result used by UpdateShadowTask. Callers adapt it to
     * IStringResultCallback, and every error becomes code -1.
     */
    interface ShadowTaskResultCallback {
        void onError(String error);

        void onSuccess(String result);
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

}
