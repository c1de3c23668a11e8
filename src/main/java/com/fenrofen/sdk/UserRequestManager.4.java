package com.fenrofen.sdk;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.Announcement;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.CustomerInfo;
import com.fenrofen.sdk.bean.CustomerMessage;
import com.fenrofen.sdk.bean.DeviceJingleMsg;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ICloudGetShortVideoCallback;
import com.fenrofen.sdk.callback.ICloudGetVideoCallback;
import com.fenrofen.sdk.callback.ICloudHaveVideoDaysCallback;
import com.fenrofen.sdk.callback.ICloudServiceCallback;
import com.fenrofen.sdk.callback.ICloudShortVideoTimeRecordCallback;
import com.fenrofen.sdk.callback.ICloudVideoTimeRecordCallback;
import com.fenrofen.sdk.callback.IDevListCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessageTimeCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.CloudPlaybackUtil;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRequestManager {
    private String TAG = "UserRequestManager";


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
}
