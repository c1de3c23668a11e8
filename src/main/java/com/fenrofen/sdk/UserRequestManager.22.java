package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.bean.BaseDeviceInfo;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.VisitorMessage;
import com.fenrofen.sdk.callback.IRegisterCallback;
import com.fenrofen.sdk.callback.IRequestDeviceShareCallback;
import com.fenrofen.sdk.callback.IResetPasswordCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IShareForDevCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IVisitorMessageCallback;
import com.fenrofen.sdk.http.HttpRequestCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.user.UserModel;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.DesUtils;
import com.fenrofen.sdk.utils.HmacshaUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.Md5;
import com.fenrofen.sdk.utils.SdkUtils;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class UserRequestManager {
    private String TAG = UserRequestManager.class.getSimpleName();

    private UserModel mUserModel;

    public static String apiUrl = "https://apis.sample-cloud.example";

    interface ShadowTaskResultCallback {

        void onError(String message);

        void onSuccess(String result);
    }

    /**
     * 注册账号
     *
     * @param countryCode　国家码
     * @param phoneCode　国家电话码
     * @param account　账号
     * @param password　密码
     * @param nickName　用户昵称
     * @param verificationCode　验证码
     * @param callback　返回结果回调
     * @param tag　ＯｋＨttp的唯一标识
     */

    void registerAccount2(String countryCode, String phoneCode, String account, String password, String nickName, String verificationCode, IRegisterCallback callback, Object tag) {
        if (TextUtils.isEmpty(FenrofenSdk.getInstance().getConfigApiServer())) {
            RequestParams taskParams = new RequestParams();
            long time = System.currentTimeMillis();
            String nonce = SdkUtils.createRandom(true, 8);

            taskParams.put("t", String.valueOf(time));
            String criteria = "";
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                taskParams.put("partnerId", FenrofenSmartSdk.partnerId);
                criteria = "/ppstrongs/redirect";
                String value = Md5.getInstance().md5_32(String.format("%s|%s|%s|%s", "GET",
                        criteria, String.valueOf(time), "apis.sample.example"));
                taskParams.put("sign", value);
            } else {
                taskParams.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                taskParams.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
                criteria = "/ppstrongs/app/sdk/redirect";
                String value = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", criteria,
                        FenrofenSmartSdk.mAppKey, String.valueOf(time), nonce);
                String encryptStr = "";
                try {
                    encryptStr = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(value, FenrofenSmartSdk.mAppSecret));
                } catch (Exception e) {
                    Logger.e(getClass().getName(), e.getMessage());
                }
                taskParams.put("sign", encryptStr);
            }
            taskParams.put("userAccount", String.valueOf(account));
            taskParams.put("nonce", nonce);
            taskParams.put("countryCode", countryCode);
            taskParams.put("phoneCode", phoneCode);
            adaptServerType(countryCode);
            Logger.i("tag", "--->register2-redirect: " + apiUrl + criteria);
            OkGo.get(apiUrl + criteria).headers(SdkUtils.getOKHttpHeader(criteria))
                    .params(taskParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((d, c) -> _lambda$registerAccount2$19(account, countryCode, phoneCode, password, nickName, verificationCode, callback, tag, d, c)));
        } else {
            FenrofenSmartSdk.apiServer = FenrofenSdk.getInstance().getConfigApiServer();
            FenrofenSmartSdk.logServer = FenrofenSdk.getInstance().getConfigLogServer();
            register2(countryCode, phoneCode, account, password, nickName, verificationCode, callback, tag);

        }
    }

    public void registerAccountOld(String countryCode, String phoneCode, String account, String password, String nickName, String verificationCode, IRegisterCallback callback, Object tag) {
        String region = FenrofenSmartSdk.getInstance().getServerUrl(countryCode, account);
        if (region == null || region.isEmpty()) {
            RequestParams taskParams = new RequestParams();
            long time = System.currentTimeMillis();
            String nonce = SdkUtils.createRandom(true, 8);

            taskParams.put("t", String.valueOf(time));
            String criteria = "";
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                taskParams.put("partnerId", FenrofenSmartSdk.partnerId);
                criteria = "/ppstrongs/redirect";
                String value = Md5.getInstance().md5_32(String.format("%s|%s|%s|%s", "GET",
                        criteria, String.valueOf(time), "apis.sample.example"));
                taskParams.put("sign", value);
            } else {
                taskParams.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                taskParams.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
                criteria = "/ppstrongs/app/sdk/redirect";
                String value = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", criteria,
                        FenrofenSmartSdk.mAppKey, String.valueOf(time), nonce);
                String encryptStr = "";
                try {
                    encryptStr = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(value, FenrofenSmartSdk.mAppSecret));
                } catch (Exception e) {
                    Logger.e(getClass().getName(), e.getMessage());
                }
                taskParams.put("sign", encryptStr);
            }

            taskParams.put("userAccount", String.valueOf(account));
            taskParams.put("nonce", nonce);
            taskParams.put("countryCode", countryCode);
            taskParams.put("phoneCode", phoneCode);
            adaptServerType(countryCode);
            OkGo.get(apiUrl + criteria).headers(SdkUtils.getOKHttpHeader(criteria))
                    .params(taskParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((d, c) -> _lambda$registerAccountOld$102(account, countryCode, phoneCode, password, nickName, verificationCode, callback, tag, d, c)));
        } else {
            FenrofenSmartSdk.apiServer = region;
            registerOld(countryCode, phoneCode, account, password, nickName, verificationCode, callback, tag);
        }
    }

    void registerOld(String countryCode, String phoneCode, String account, String password, String nickName, String verificationCode, IRegisterCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("userAccount", account);
        params.put("nickName", nickName);
        params.put("verificationCode", verificationCode);
        params.put("countryCode", countryCode);
        params.put("phoneCode", phoneCode);
        try {
            params.put("password", DesUtils.encode(password));
        } catch (Exception e) {
            Logger.e(getClass().getName(), e.getMessage());
        }
        OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/app/user/register2")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/app/user/register2"))
                .tag(tag)
                .execute(new StringCallback((d, c) -> _lambda$registerOld$103(callback, d, c)));
    }

    /**
     * 远程唤醒设备
     *
     * @param deviceId　设备ID
     * @param callback　返回结果回调
     * @param tag　ＯｋＨttp的唯一标识
     */

    void remoteWakeUp(String deviceId, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("deviceID", String.valueOf(deviceId));
        Logger.i(TAG, "--->remoteWakeUp--deviceId: " + deviceId + "--" + FenrofenSmartSdk.apiServer + "/ppstrongs/remoteWake.action");
        OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/remoteWake.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/remoteWake.action"))
                .params(params.getParams()).tag(tag).execute(new StringCallback(new HttpRequestCallback() {
            @Override
            public void callback(ResponseData d, int c) {
                if (d.getResultCode() == 1001) {
                    callback.onSuccess();
                } else {
                    callback.onError(d.getResultCode(), d.getErrorMessage());
                }
            }
        }));
    }

    /**
     * 删除门铃的子设备
     *
     * @param tag　ＯｋＨttp的唯一标识
     * @param serial      　门铃系列号
     * @param callback     　返回结果回调
     */

    void removeChime(Object tag, String serial, IResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("relayDeviceID", serial);
        OkGo.post(FenrofenSmartSdk.apiServer + "/pps/relay/remove")
                .headers(SdkUtils.getOKHttpHeader("/pps/relay/remove"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((d, c) -> _lambda$removeChime$226(tag, callback, d, c)));
    }

    /**
     * 从房间中移除设备
     *
     * @param familyId
     * @param callback
     * @param tag
     */

    public void removeDeviceFromRoom(String familyId, String roomId, List<CameraInfo> cameras, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyId);
        params.put("roomID", roomId);
        BaseJSONArray deviceIDList = new BaseJSONArray();
        if (cameras != null && cameras.size() > 0) {
            for (CameraInfo device : cameras) {
                deviceIDList.put(device.getDeviceID());
            }
        }
        params.put("deviceIDList", deviceIDList.toString());
        Logger.i("tag", "--->removeDeviceFromRoom--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/room/device/remove; familyId-" + familyId + "; roomId-" + roomId + "; deviceIDList-" + deviceIDList.toString());
        OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/home/room/device/remove")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/room/device/remove"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((d, c) -> _lambda$removeDeviceFromRoom$314(callback, d, c)));
    }

    public void removeFace(Object tag, String deviceId, List<String> faceIds, IResultCallback callback) {
        BaseJSONArray faceIdList = new BaseJSONArray();
        for (int i = 0; i < faceIds.size(); i++) {
            String faceId = faceIds.get(i);
            faceIdList.put(faceId);
        }
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("faceList", faceIdList.toString());
        OkGo.post(FenrofenSmartSdk.apiServer + "/fenrofen/app/face/aliyun/remove")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/face/aliyun/remove"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((d, c) -> _lambda$removeFace$246(tag, callback, d, c)));
    }

    /**
     * 删除nvr通道上的IPC
     *
     * @param tag        　唯一标识
     * @param deviceId      　IPC 的uuid
     * @param sn         　IPC 序列号
     * @param callback 　请求结果回调
     */

    void removeIpcFromNvr(int NVRType, String deviceId, String sn, Object tag, IStringResultCallback callback) {
        if (NVRType == 2) {
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("830", 1);
            BaseJSONObject state = new BaseJSONObject();
            state.put("desired", desired);
            BaseJSONObject shadowBody = new BaseJSONObject();
            shadowBody.put("state", state);
            new UpdateShadowTask(deviceId, shadowBody, new ShadowTaskResultCallback() {
                @Override
                public void onError(String message) {
                    callback.onError(-1, message);
                }

                @Override
                public void onSuccess(String message) {
                    callback.onSuccess(message);
                }
            }).execute();
        } else if (NVRType == 3) {
            BaseJSONObject fenrofenIotParams = new BaseJSONObject();
            fenrofenIotParams.put("830", 1);
            setFenrofenIotParams(sn, fenrofenIotParams, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject fenrofenParam = new BaseJSONObject();
            fenrofenParam.put("830", 1);
            params.put("", fenrofenParam.toString());
            Logger.i("tag", "--->removeIpcFromNvr: " + fenrofenParam.toString());
            OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((d, c) -> _lambda$removeIpcFromNvr$123(callback, d, c)));
        }
    }

    /**
     * 移除家庭成员
     *
     * @param familyId 　家庭id
     * @param memberId　成员id
     * @param tag       　http请求唯一标识
     * @param callback  　返回结果回调
     */

    public void removeMemberFromFamily(String familyId, String memberId, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyId);
        params.put("memberID", memberId);
        Logger.i("tag", "--->removeMemberFromFamily--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/member/remove; familyId-" + familyId + "; memberId-" + memberId);
        OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/home/member/remove")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/member/remove"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((d, c) -> _lambda$removeMemberFromFamily$315(callback, d, c)));
    }

    /**
     * 删除推送设备
     *
     * @param type 　设备类型
     * @param callback             　返回删除推送token结果
     * @param tag                　ＯｋＨttp的唯一标识
     */

    void removePushToken(int type, IResultCallback callback, Object tag) {
        if (getUserInfo() == null) {
            callback.onError(-1, "user info is null");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("type", String.valueOf(type));
        Logger.i("tag", "--->removePushToken:" + FenrofenSmartSdk.apiServer + "/push/token/remove");
        OkGo.post(FenrofenSmartSdk.apiServer + "/push/token/remove")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((d, c) -> _lambda$removePushToken$91(callback, d, c)));
    }

    /**
     * 移除分享的用户
     *
     * @param type 　设备类型，１＝NVR
     * @param userIds             　用户ＩＤｓ,多个id用,分割
     * @param deviceUuid          　设备UUID
     * @param nvrOrDeviceId       　NVR ID 或者普通设备ID
     * @param callback            　请求结果回调
     * @param tag                 　ＯｋＨttp的唯一标识
     */

    void removeShareUserForDev(int type, String userIds, String deviceUuid, String nvrOrDeviceId, IShareForDevCallback callback, Object tag) {
        if (type == 1) {
            RequestParams params = new RequestParams();
            params.put("userIDS", userIds);
            params.put("nvrID", nvrOrDeviceId);
            OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/deleteShareNvr.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/deleteShareNvr.action"))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((d, c) -> _lambda$removeShareUserForDev$37(callback, d, c)));
        } else {
            RequestParams params = new RequestParams();
            params.put("deviceUUID", deviceUuid);
            params.put("userIDS", String.valueOf(userIds));
            params.put("deviceID", String.valueOf(nvrOrDeviceId));
            OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/cancelFriendDevice.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/cancelFriendDevice.action"))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((d, c) -> _lambda$removeShareUserForDev$38(callback, d, c)));
        }
    }

    boolean removeUser() {
        return mUserModel != null && mUserModel.removeUser();
    }

    /**
     * 修改设备的名称
     *
     * @param newName　新的名称
     * @param type　　 设备类型，1＝NVR
     * @param deviceId　设备ＩＤ
     * @param callback 　请求结果回调
     * @param tag　　　ＯｋＨttp的唯一标识
     */

    void renameDevice(String deviceId, int type, String newName, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        if (type == 1) {
            params.put("nvrName", newName);
            params.put("nvrID", deviceId);
            OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/postNVRName.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/postNVRName.action"))
                    .params(params.getParams())
                    .tag(tag).execute(new StringCallback((d, c) -> _lambda$renameDevice$54(callback, d, c)));
        } else {
            params.put("deviceName", newName);
            params.put("deviceID", String.valueOf(deviceId));
            params.put("deviceTypeID", String.valueOf(type));
            OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/updateDeviceNameByDeviceID.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/updateDeviceNameByDeviceID.action"))
                    .params(params.getParams())
                    .tag(tag).execute(new StringCallback(new HttpRequestCallback() {
                @Override
                public void callback(ResponseData d, int c) {
                    if (d.getResultCode() == 1001) {
                        callback.onSuccess();
                    } else {
                        callback.onError(d.getResultCode(), d.getErrorMessage());
                    }
                }
            }));
        }
    }

    /**
     * 设置好友备注
     *
     * @param remark 　新的备注名称
     * @param userIds                　用户ｉｄ
     * @param callback               　返回结果回调
     * @param tag                    　ＯｋＨttp的唯一标识
     */

    void renameFriendMark(String userIds, String remark, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("userIDS", String.valueOf(userIds));
        params.put("friendRemark", remark);
        OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/updateFriendMark.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/updateFriendMark.action"))
                .params(params.getParams())
                .tag(tag).execute(new StringCallback((d, c) -> _lambda$renameFriendMark$34(callback, d, c)));
    }

    /**
     * 设置用户昵称
     *
     * @param nickname 　昵称
     * @param callback 　返回结果回调
     * @param tag      　ＯｋＨttp的唯一标识
     */

    void renameNickname(String nickname, IResultCallback callback, Object tag) {
        String mNickname = nickname;
        try {
            mNickname = URLEncoder.encode(nickname, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("nickName", mNickname);
        OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/updateNickName.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/updateNickName.action"))
                .params(params.getParams())
                .tag(tag).execute(new StringCallback((d, c) -> _lambda$renameNickname$27(nickname, callback, d, c)));
    }

    /**
     * 申请设备激活
     *
     * @param actCode 　激活码
     * @param deviceId     　设备ＩＤ
     * @param callback 　结果回调
     * @param tag      　OkHttp的标识
     */

    void requestActive(String actCode, String deviceId, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("actCode", actCode);
        params.put("deviceID", deviceId);
        Logger.i(TAG, "--->requestActive: deviceID: " + deviceId + "; actCode: " + actCode);
        OkGo.get(FenrofenSmartSdk.apiServer + "/pps/cloud/code/deal")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/pps/cloud/code/deal"))
                .id(4)
                .tag(tag).execute(new StringCallback((d, c) -> _lambda$requestActive$199(callback, d, c)));
    }

    /**
     * 申请设备分享
     *
     * @param info      　设备info
     * @param callback 　结果回调
     * @param tag      　OkHttp的标识
     */

    void requestDeviceShare(BaseDeviceInfo info, IRequestDeviceShareCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("snNum", info.getSnNum());
        OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/friendshareDeviceBySN.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/friendshareDeviceBySN.action"))
                .params(params.getParams())
                .tag(tag).execute(new StringCallback((d, c) -> _lambda$requestDeviceShare$42(callback, d, c)));
    }

    /**
     * 从服务器获取访客留言
     *
     * @param sn   　门铃序列号
     * @param page     　页数
     * @param callback 　请求结果回调
     * @param tag      　OkHttp的标识
     */

    void requestVisitorMessage(String sn, int page, IVisitorMessageCallback callback, Object tag) {
        OkGo.get(FenrofenSmartSdk.apiServer + String.format("/doorbell/voice/msg/list/%s/%s", sn, page))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .id(0)
                .tag(tag).execute(new StringCallback(new HttpRequestCallback() {
            @Override
            public void callback(ResponseData d, int c) {
                Logger.i(TAG, "--->getVisitorMessages: " + d.getResult());
                if (d.getResultCode() == 1001) {
                    ArrayList<VisitorMessage> messages = JsonUtil.getMessages(d.getJsonResult());
                    callback.onSuccess(messages);
                } else {
                    callback.onError(d.getResultCode(), d.getErrorMessage());
                }
            }
        }));
    }

    /**
     * 重置账号密码
     *
     * @param countryCode　国家码
     * @param phoneCode　国家电话码
     * @param account　账号
     * @param validCode　验证码
     * @param newPwd　新密码
     * @param callback　返回结果回调
     * @param tag　OkHttp 的唯一标识
     */

    void resetAccountPassword(String countryCode, String phoneCode, String account, String validCode, String newPwd, IResetPasswordCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("userAccount", account);
        params.put("phoneCode", phoneCode);
        params.put("countryCode", countryCode);
        params.put("verificationCode", validCode);
        try {
            params.put("password", DesUtils.encode(newPwd));
            OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/updatePassword2")
                    .params(params.getParams())
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/updatePassword2"))
                    .tag(tag)
                    .execute(new StringCallback((d, c) -> _lambda$resetAccountPassword$21(callback, d, c)));
        } catch (Exception e) {
            Logger.e(getClass().getName(), e.getMessage());
            callback.onError(-1, e.getMessage());
        }
    }

}
