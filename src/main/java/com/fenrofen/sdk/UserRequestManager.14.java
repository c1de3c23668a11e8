package com.fenrofen.sdk;
import com.google.gson.Gson;
import com.fenrofen.sdk.bean.BaseDeviceInfo;
import com.fenrofen.sdk.callback.IDealSystemCallback;
import com.fenrofen.sdk.callback.IDownloadFileCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.HttpRequestCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.callback.FileCallback;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds and sends the SDK's account, device, share, message and cloud requests to
 * FenrofenSmartSdk.apiServer. Each request passes its path both to the URL and to
 * SdkUtils.getOKHttpHeader, so when a path changes, both strings must change together. GET
 * endpoints send getSignatureParams(), while POST endpoints send getParams(). The caller's tag
 * object is attached to each request and is often handed back to the result callback.
 */
public class UserRequestManager {

    private String TAG = "UserRequestManager";


    /**
     *  处理首页的消息
     */
    void dealHomeShareMessage(Object callbackId, List<String> msgIDList, int type, final IResultCallback callback){
        // This is a GET request, so its parameters go through getSignatureParams() rather than
        // getParams().
        RequestParams params = new RequestParams(5);
        // Gson turns the list into a JSON array string, so ["a","b"] is sent as the text
        // ["a","b"]. A null list is sent as the text null.
        params.put("msgIDList", new Gson().toJson(msgIDList));
        // type is sent unchanged as the numeric string in dealFlag.
        params.put("dealFlag", String.valueOf(type));
        Logger.i("tag", "--->dealHomeShareMessage--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/message/deal" + "; msgIDList-"
                + new Gson().toJson(msgIDList) + "; dealFlag-" + type);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/home/message/deal")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/message/deal"))
                .tag(callbackId)
                .params(params.getSignatureParams())
                .execute(new StringCallback((resultData, tag) -> _lambda$dealHomeShareMessage$323(callback, resultData, tag)));
    }

    /**
     * 被动接收的设备分享消息处理
     */
    void dealShareDevice(long msgID, long user_id, long deviceId, boolean isShare, IDealSystemCallback onCallback, Object callbackId) {
        // user_id is sent under the key userIDS.
        RequestParams params = new RequestParams();
        params.put("msgID", String.valueOf(msgID));
        params.put("userIDS", String.valueOf(user_id));
        params.put("deviceID", String.valueOf(deviceId));
        // The boolean is sent as "Y" or "N", never as true or false.
        if (isShare) {
            params.put("dealShareFriendFlag", "Y");
        } else {
            params.put("dealShareFriendFlag", "N");
        }
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/dealShareFriend.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/dealShareFriend.action"))
                .params(params.getParams())
                .tag(callbackId)
                .execute(new StringCallback((resultData, tag) -> _lambda$dealShareDevice$50(onCallback, resultData, tag)));
    }

    /**
     * 分享消息处理
     */
    public void dealShareMessage(Object tagId, String messageId,int dealFlag, IResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("msgID", messageId);
        params.put("dealFlag", String.valueOf(dealFlag));
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/share/message/deal")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/message/deal"))
                .params(params.getParams())
                .tag(tagId)
                .execute(new StringCallback((resultData, tag) -> _lambda$dealShareMessage$216(tagId, callback, resultData, tag)));
    }

    /**
     * 被动接收的分享
     */
    void dealSharePassive(Object tagId, BaseDeviceInfo bean, IResultCallback callback) {
        RequestParams params = new RequestParams();
        // bean must not be null. The device id and the account to share with both come from it.
        params.put("deviceID", bean.getDeviceID());
        params.put("shareAccount", bean.getUserAccount());
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/share/passive")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/passive"))
                .params(params.getParams())
                .tag(tagId)
                .execute(new StringCallback((resultData, tag) -> _lambda$dealSharePassive$218(tagId, callback, resultData, tag)));
    }

    /**
     * 删除某一天该设备的所有告警信息
     */
    void delAlertEventByDay(String deviceId, String day, final IResultCallback callback, Object tagId) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("day", day);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v3/app/event/delete/day")
                .headers(SdkUtils.getOKHttpHeader("/v3/app/event/delete/day"))
                .tag(tagId)
                .params(params.getParams())
                .execute(new StringCallback((resultData, tag) -> _lambda$delAlertEventByDay$280(callback, resultData, tag)));
    }


    /**
     * 删除该设备的所有告警信息
     */
    void delAlertEventByDevice(String deviceId, final IResultCallback callback, Object tagId) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v3/app/event/delete/device")
                .headers(SdkUtils.getOKHttpHeader("/v3/app/event/delete/device"))
                .tag(tagId)
                .params(params.getParams())
                .execute(new StringCallback((resultData, tag) -> _lambda$delAlertEventByDevice$278(callback, resultData, tag)));
    }

    /**
     * 删除指定的告警信息
     */
    void delAlertEventByIndex(String deviceId, List<String> msgId, final IResultCallback callback, Object tagId) {
        // msgId must not be null. An empty list sends msgIDArray as "[]".
        BaseJSONArray jsonArray = new BaseJSONArray();
        for (int i=0;i<msgId.size();i++){
            jsonArray.put(msgId.get(i));
        }
        RequestParams params = new RequestParams();
        // The ids are sent as a JSON array of strings alongside the device id.
        params.put("msgIDArray", jsonArray.toString());
        params.put("deviceID", deviceId);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v3/app/event/delete/index")
                .headers(SdkUtils.getOKHttpHeader("/v3/app/event/delete/index"))
                .tag(tagId)
                .params(params.getParams())
                .execute(new StringCallback((resultData, tag) -> _lambda$delAlertEventByIndex$277(callback, resultData, tag)));
    }
    /**
     * 删除区间告警信息
     */
    void delAlertEventByPart(String deviceId, String startTime,String endTime, final IResultCallback callback, Object tagId) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v3/app/event/delete/part")
                .headers(SdkUtils.getOKHttpHeader("/v3/app/event/delete/part"))
                .tag(tagId)
                .params(params.getParams())
                .execute(new StringCallback((resultData, tag) -> _lambda$delAlertEventByPart$279(callback, resultData, tag)));
    }

    /**
     * 通知服务器用户被标记删除了
     */
    void deleteAccount(Object tag, IStringResultCallback callback) {
        // The request carries only what RequestParams adds by itself. The server identifies the
        // account from the request's headers and parameters, not from an argument.
        RequestParams params = new RequestParams();
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/user/recycle/mark")
                .headers(SdkUtils.getOKHttpHeader("/pps/user/recycle/mark"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((resultData, tagId) -> _lambda$deleteAccount$24(tag, callback, resultData, tagId)));
    }

    /**
     * 批量删除访客留言
     *
     * @param batch
     * @param callback
     * @param callbackId
     */
    public void deleteAllVisitorMsg(String batch, final IResultCallback callback, Object callbackId) {
        // batch is placed straight into the URL path by String.format, so it must already be in
        // the form the path segment expects. getUserInfo() has to return a user holding a token
        // before this call, because the header is built from that token rather than from the
        // request path.
        OkGo.<String>get(FenrofenSmartSdk.apiServer + String.format("/doorbell/voice/msg/remove/batch/%s", batch))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))
                .tag(callbackId)
                .execute(new StringCallback((resultData, tag) -> _lambda$deleteAllVisitorMsg$99(callback, resultData, tag)));
    }

    /**
     * 删除语音提示音
     */
    void deleteAudioWord(String deviceId, final IResultCallback callback, Object tagId){
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        Logger.i(TAG, "--->deleteAudioWord: " + FenrofenSmartSdk.apiServer + "/ppstrongs/delDoorBellVoice.action");
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/delDoorBellVoice.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/delDoorBellVoice.action"))
                .params(params.getParams())
                .id(0)
                .tag(tagId)
                .execute(new StringCallback((resultData, tag) -> _lambda$deleteAudioWord$61(callback, resultData, tag)));
    }

    /**
     * 删除某个区间的云视频
     */
    void  deleteCloudVideo(Object tag,String deviceId, String startTime, String endTime, IStringResultCallback callback) {
        // The deviceID, startTime and endTime values are passed to the server exactly as given.
        // The range is not checked here.
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v2/app/cloud/manage/remove-video/part")
                .headers(SdkUtils.getOKHttpHeader("/v2/app/cloud/manage/remove-video/part"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((result, tags) -> _lambda$deleteCloudVideo$348(callback, result, tags)));
    }
    /**
     * 删除某一天的云视频
     */
    void  deleteCloudVideoByDay(Object tag,String deviceId, String day, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        params.put("day", day);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v2/app/cloud/manage/remove-video/day")
                .headers(SdkUtils.getOKHttpHeader("/v2/app/cloud/manage/remove-video/day"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((result, tags) -> _lambda$deleteCloudVideoByDay$347(callback, result, tags)));
    }

    /**
     * 删除设备，type 为 1 时按 NVR 删除
     */
    void deleteDevice(String deviceId, int type, final IResultCallback callback, Object tagId) {
        RequestParams params = new RequestParams();
        // Only type 1 takes the NVR path and sends the id as nvrID. Every other value, including 0
        // and negatives, deletes an ordinary device by deviceID.
        if (type == 1) {
            // String.valueOf on a null String yields the text "null", so a null deviceId still
            // produces a request rather than an exception.
            params.put("nvrID", String.valueOf(deviceId));
            OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/deleteNVR.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/deleteNVR.action"))
                    .params(params.getParams())
                    .id(1)
                    .tag(tagId)
                    .execute(new StringCallback(new HttpRequestCallback() {
                        @Override
                        public void callback(ResponseData resultData, int id) {
                            // Only result code 1001 reaches onSuccess. Any other code is handed to
                            // onError together with the server's error message.
                            if (resultData.getResultCode() == 1001) {
                                callback.onSuccess();
                            } else {
                                callback.onError(resultData.getResultCode(), resultData.getErrorMessage());
                            }
                        }
                    }));
        } else {
            params.put("deviceID", String.valueOf(deviceId));
            Logger.i("tag", "--->deleteDevice:" + deviceId);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/deleteDeviceByUUIDAndUserID.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/deleteDeviceByUUIDAndUserID.action"))
                    .params(params.getParams())
                    .id(1)
                    .tag(tagId)
                    .execute(new StringCallback(new HttpRequestCallback() {
                        @Override
                        public void callback(ResponseData resultData, int id) {
                            Logger.i("tag", "--->deleteDevice:" + resultData.getResult());
                            if (resultData.getResultCode() == 1001) {
                                callback.onSuccess();
                            } else {
                                callback.onError(resultData.getResultCode(), resultData.getErrorMessage());
                            }
                        }
                    }));
        }
    }

    /**
     * 通过更新设备影子删除 AWS 设备
     */
    void deleteDeviceAWS(String thingName, final IStringResultCallback callback) {
        // The payload nests as {"state":{"desired":{"1":0}}}. The key stays the string "1", and
        // the device is removed by writing that desired state rather than by calling apiServer.
        BaseJSONObject desired = new BaseJSONObject();
        desired.put("1", 0);
        BaseJSONObject state = new BaseJSONObject();
        state.put("desired", desired);
        BaseJSONObject payload = new BaseJSONObject();
        payload.put("state", state);
        new UpdateShadowTask(thingName, payload, new ShadowTaskResultCallback() {
            @Override
            public void onError(String error) {
                // Every shadow failure reaches the caller with the fixed code -1, and the text
                // comes from the task's error string.
                callback.onError(-1, error);
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }
        }).execute(new Void[0]);
    }

    /**
     * 批量删除设备
     */
    public void deleteDeviceBatch(List<String> deviceIDList, final IResultCallback callback, Object tagId) {
        // The list is sent as one JSON array string in deviceIDList, for example ["a1","b2"].
        RequestParams params = new RequestParams(5);
        BaseJSONArray jsonArray = new BaseJSONArray();
        // A null or empty list still sends the request, with deviceIDList set to "[]".
        if (deviceIDList != null && deviceIDList.size() > 0) {
            for (String deviceID : deviceIDList) {
                jsonArray.put(deviceID);
            }
        }
        params.put("deviceIDList", jsonArray.toString());
        Logger.i("tag", "--->deleteDeviceBatch--start:" + FenrofenSmartSdk.apiServer + "/v2/app/device/delete/batch" + "; deviceIDList-" + jsonArray.toString());
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v2/app/device/delete/batch")
                .headers(SdkUtils.getOKHttpHeader("/v2/app/device/delete/batch"))
                .params(params.getSignatureParams())
                .tag(tagId)
                .execute(new StringCallback((resultData, tag) -> _lambda$deleteDeviceBatch$320(callback, resultData, tag)));
    }


    /**
     * 删除家庭
     */
    public void deleteFamily(String familyId, IStringResultCallback callback, Object tag) {
        // familyId is sent under the key homeID.
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyId);
        Logger.i("tag", "--->deleteFamily--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/remove" + "; familyId-" + familyId);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/home/remove")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/remove"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((resultData, tagId) -> _lambda$deleteFamily$307(callback, resultData, tagId)));
    }

    /**
     * 删除自定义好友（多个自定义好友批量删除）
     *
     * @param userIDSAll
     * @param onCallback
     */
    void deleteFriend(String userIDSAll, IResultCallback onCallback, Object tag) {
        RequestParams params = new RequestParams();
        // userIDSAll is passed through as given. Any joining of several friends into it is done by
        // the caller.
        params.put("userIDSAll", userIDSAll);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/deleteMoreFriend.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/deleteMoreFriend.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((resultData, tagId) -> _lambda$deleteFriend$32(onCallback, resultData, tagId)));
    }

    /**
     * 批量删除分享联系人
     *
     * @param callbackId
     * @param items        账号信息
     * @param deviceID     设备id
     * @param callback
     */
    public void deleteHistoricalContact(Object callbackId, String items, String deviceID, IResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceID);
        params.put("shareAccountArray", items);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/share/contact/cancel")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/contact/cancel"))
                .params(params.getParams())
                .tag(callbackId)
                .execute(new StringCallback((resultData, tag) -> _lambda$deleteHistoricalContact$205(callbackId, callback, resultData, tag)));
    }


    /**
     * 删除首页的消息
     *
     * @param callbackId
     * @param msgIDList    初始消息id
     * @param callback
     */
    void deleteHomeShareMessage(Object callbackId, List<String> msgIDList, final IResultCallback callback) {
        RequestParams params = new RequestParams(5);
        // The same Gson serialisation as in dealHomeShareMessage, so a null list is sent as the
        // text null.
        params.put("msgIDList", new Gson().toJson(msgIDList));
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/home/message/remove")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/message/remove"))
                .tag(callbackId)
                .params(params.getSignatureParams())
                .execute(new StringCallback((resultData, tag) -> _lambda$deleteHomeShareMessage$322(callback, resultData, tag)));
    }

    /**
     * 删除房间列表
     *
     * @param familyID
     * @param roomIDList
     * @param callback
     * @param tag
     */
    public void deleteRoom(String familyID, List<String> roomIDList, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyID);
        // roomIDList is serialised with GsonUtil here, while the message methods use a new Gson.
        params.put("roomIDList", GsonUtil.toJson(roomIDList));
        Logger.i("tag", "--->addRoom--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/room/remove" + "; familyId-" + familyID + "; roomIDList-" + GsonUtil.toJson(roomIDList));
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/home/room/remove")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/room/remove"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((resultData, tagId) -> _lambda$deleteRoom$311(callback, resultData, tagId)));
    }


    /**
     * 删除被分享解除的通知
     */
    void deleteShareAccept(Object tagId, List<String> msgIdList, IResultCallback callback) {
        // msgIdList must not be null. The ids stay strings inside the JSON array.
        BaseJSONArray jsonArray = new BaseJSONArray();
        for (int i = 0; i < msgIdList.size(); i++) {
            jsonArray.put(msgIdList.get(i));
        }
        RequestParams params = new RequestParams();
        params.put("msgIDArray", jsonArray.toString());
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/share/accept/remove")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/accept/remove"))
                .params(params.getParams())
                .tag(tagId)
                .execute(new StringCallback((resultData, tag) -> _lambda$deleteShareAccept$215(tagId, callback, resultData, tag)));
    }

    /**
     * 删除某颗系统消息
     */
    void deleteSystemMessage(List<String> ids, final IResultCallback callback, Object tagId) {
        RequestParams params = new RequestParams();
        JSONArray array = new JSONArray();
        for (int i = 0; i < ids.size(); i++) {
            // Each id is parsed with Long.valueOf before any request is built, so a non-numeric id
            // throws NumberFormatException and nothing is sent. The ids go out as JSON numbers,
            // not strings: ["12","7"] becomes [12,7].
            array.put(Long.valueOf(ids.get(i)));
        }
        params.put("alertMsgAndDeviceMsgID", array.toString());
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/deleteDeviceMsgByMsgID.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/deleteDeviceMsgByMsgID.action"))
                .params(params.getParams())
                .tag(tagId)
                .execute(new StringCallback((resultData, tag) -> {
                    if(resultData.getResultCode()==1001){
                        callback.onSuccess();
                    }else {
                        callback.onError(resultData.getResultCode(), resultData.getErrorMessage());
                    }
                }));
    }

    /**
     * 删除某颗摄像机告警信息
     */
    void deleteDevicesAlarmMessage(List<Long> msgIdList, final IResultCallback callback, Object tagId) {
        RequestParams params = new RequestParams();
        // A null list leaves msgAllDel out entirely, but the request is still posted. For ids 3
        // and 4 the value is {"deviceMsgMoreDel":[3,4],"systemMsgFlag":false}.
        if (msgIdList != null) {
            JSONObject obj = new JSONObject();
            JSONArray array = new JSONArray();
            for (int i = 0; i < msgIdList.size(); i++) {
                array.put(msgIdList.get(i));
            }
            try {
                obj.put("deviceMsgMoreDel", array);
                obj.put("systemMsgFlag", false);
            } catch (JSONException e) {
                Logger.e(getClass().getName(), e.getMessage());
            }
            params.put("msgAllDel", obj.toString());
        }
        System.out.println("=====params:" + params.getParams());
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/deleteMoreMessage.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/deleteMoreMessage.action"))
                .params(params.getParams())
                .tag(tagId)
                .execute(new StringCallback((resultData, tag) -> _lambda$deleteDevicesAlarmMessage$47(callback, resultData, tag)));
    }

    /**
     * 删除访客留言
     */
    public void deleteVisitorMessage(String messageId, final IResultCallback callback, Object callbackId) {
        // messageId becomes a path segment as given. The header uses the user token, as in
        // deleteAllVisitorMsg.
        OkGo.<String>get(FenrofenSmartSdk.apiServer + String.format("/doorbell/voice/msg/remove/%s", messageId))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))
                .tag(callbackId)
                .execute(new StringCallback((resultData, tag) -> _lambda$deleteVisitorMessage$84(callback, resultData, tag)));
    }

    /**
     * 删除语音留言
     * */
    void deleteVoiceMail(String deviceId, String voiceId, final IResultCallback callback, Object tagId) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("voiceId", voiceId);
        Logger.i(TAG, "--->deleteVoiceMail: " + FenrofenSmartSdk.apiServer + "/pps/device/bell/voice/remove");
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/device/bell/voice/remove")
                .headers(SdkUtils.getOKHttpHeader("/pps/device/bell/voice/remove"))
                .params(params.getParams())
                .id(0)
                .tag(tagId)
                .execute(new StringCallback((resultData, tag) -> _lambda$deleteVoiceMail$62(callback, resultData, tag)));
    }


    /**
     * 下载文件
     */
    void downloadFile(String url, String dir, String filename, final IDownloadFileCallback callback, Object tagId) {
        RequestParams params = new RequestParams();
        // The url is used exactly as given, with no apiServer prefix and no SDK headers. This
        // makes downloadFile the one method in the class that can reach any host.
        OkGo.get(url)
                .params(params.getParams())
                .tag(tagId)
                .execute(new FileCallback(dir, filename) {
                    // The superclass is called first so its own progress handling runs before the
                    // caller is told.
                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                        callback.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        super.onError(call, response, e, id);
                        // When there is no HTTP response, the caller receives code 0 and an empty
                        // message. Otherwise it receives the HTTP status code and reason text.
                        if(response==null){
                            callback.onError(0,"");
                        }else{
                            callback.onError(response.code(), response.message());
                        }
                    }


                    // The superclass onSuccess is not called here; the caller only receives the
                    // saved file.
                    @Override
                    public void onSuccess(File file, Call call, Response response, int id) {
                        callback.onSuccess(file);
                    }
                });
    }

    public void faceRecognition(Object call_back_id, String deviceId, String fileName, IStringResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("fileName", fileName);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/fenrofen/app/face/aliyun/recognition")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/face/aliyun/recognition"))
                .params(params.getParams())
                .tag(call_back_id)
                .execute(new StringCallback((resultData, tag) -> _lambda$faceRecognition$245(call_back_id, callback, resultData, tag)));
    }

    /**
     * Callback for UpdateShadowTask, used by deleteDeviceAWS. It carries either the result string
     * or an error string.
     */
    interface ShadowTaskResultCallback {
        void onSuccess(String result);
        void onError(String error);
    }
}
