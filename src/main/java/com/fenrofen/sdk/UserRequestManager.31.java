package com.fenrofen.sdk;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import com.amazonaws.services.iotdata.model.GetThingShadowRequest;
import com.amazonaws.services.iotdata.model.GetThingShadowResult;
import com.amazonaws.services.iotdata.model.UpdateThingShadowRequest;
import com.amazonaws.services.iotdata.model.UpdateThingShadowResult;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.TimeInfo;
import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.bean.VideoTimeRecordsWithEvents;
import com.fenrofen.sdk.callback.IAvatarCallback;
import com.fenrofen.sdk.callback.ICloudShortVideoTimeRecordCallback;
import com.fenrofen.sdk.callback.ICloudVideoTimeRecordCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IOnlineHelpCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISearchUserCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IValidateCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.mqtt.AWSMqttService;
import com.fenrofen.sdk.mqtt.MqttMangerUtils;
import com.fenrofen.sdk.utils.CloudPlaybackUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import com.fenrofen.sdk.utils.StringCompressUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;

public class UserRequestManager {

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

    /**
     * Both methods are invoked from onPostExecute, so implementations run on the main thread.
     * Exactly one of them is called per task.
     */
    interface ShadowTaskResultCallback {
        void onSuccess(String resultJSONString);

        void onError(String errorMsg);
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
