package com.fenrofen.sdk;
import com.fenrofen.sdk.bean.Announcement;
import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ICloudAlarmMessageTimeCallback;
import com.fenrofen.sdk.callback.ICloudGetShortVideoCallback;
import com.fenrofen.sdk.callback.ICloudGetVideoCallback;
import com.fenrofen.sdk.callback.ICloudHaveVideoDaysCallback;
import com.fenrofen.sdk.callback.ICloudServiceCallback;
import com.fenrofen.sdk.callback.ICloudShortVideoTimeRecordCallback;
import com.fenrofen.sdk.callback.ICloudVideoTimeRecordCallback;
import com.fenrofen.sdk.callback.IGetTokenCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.utils.CloudPlaybackUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Builds the cloud-playback, chime, advert and configuration requests against
 * FenrofenSmartSdk.apiServer. Each request sends its own endpoint path to SdkUtils.getOKHttpHeader,
 * so the path in the header must match the URL. Results are handed to the matching handler method
 * with the caller's callback.
 */
public class UserRequestManager {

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

}
