package com.fenrofen.sdk;

import com.fenrofen.sdk.bean.CloudStorageSign;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IRemoveBindDeviceCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISignCloudStorageFileCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.Logger;

/**
 * Response handlers for user and device requests: each logs the result and
 * forwards success or error to the caller's callback.
 */
public class UserRequestManager {

    /**
     * TAG is an instance field, so only the non-static handlers can use it. The static handlers
     * pass the literal "tag" or the caller's class name instead.
     */
    private String TAG = "UserRequestManager";

    /**
     * Pattern shared by the handlers below: log the raw result, then treat 1001 as the only
     * success code. Every other code, including zero or negative values, goes to onError with the
     * server's code and message. Exactly one callback method is called per response.
     */
    private static void handleSetMotionDetSensitivity(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        // The result is logged before the code is checked, so failed responses are logged too.
        Logger.i("tag", "--->setMotionDetSensitivity: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetMotionDetection(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setMotionDetection: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * Non-static handlers like this one log under the TAG field rather than the literal "tag".
     */
    private void handleSetMusicPlayMode(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->setMusicPlayMode: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleSetMusicVolume(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->setMusicVolume: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetOnvif(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setOnvif: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetOnvifEnable(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setOnvifEnable: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetOnvifPwd(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setOnvifPwd: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleSetPirDetEnable(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->setPirDetEnable: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleSetPirDetSensitivity(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->setPirDetSensitivity: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleSetPirDetection(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->setPirDetection: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetPlaybackRecordVideo(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setPlaybackRecordVideo: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleSetPreviewUserAccount(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->setPreviewUserAccount: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    // Stores the returned sound flag in the saved user info before reporting it
    private void handleSetPushSound(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        // Unlike most handlers here, this one writes no log line, and on success it reports the
        // extracted soundFlag instead of the raw result.
        if (data.getResultCode() == 1001) {
            String soundFlag = data.getJsonResult().optString("soundFlag");
            // The user info is updated and saveUser is called before onSuccess, so the callback
            // runs only after the save call has returned. Only the soundFlag field is changed; the
            // rest of the stored user info is written back as read.
            UserInfo userInfo = getUserInfo();
            userInfo.setSoundFlag(soundFlag);
            saveUser(userInfo);
            requestCallback.onSuccess(soundFlag);
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetRae(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setMicroPhone: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleSetRelayStatus(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->setRelayStatus: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetRemoveProtectAlert(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setRemoveProtectAlertEnable: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetRgbLightColor(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->switchRgbLightMode: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetRgbLightMode(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->switchRgbLightMode: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleSetRgbLightTiming(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->setRgbLightTiming: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetRotateEnable(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setRotateEnable: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetSdRecordDuration(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setSdRecordDuration: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetSdRecordType(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setSdRecordType: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetSdRecordVideoEnable(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setSdRecordVideoEnable: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetSleepMode(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setSleepMode: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetSleepTimeList(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setSleepTimeList: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetSoundDetEnable(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setSoundDetEnable: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetSoundDetSensitivity(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setSoundDetSensitivity: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetSoundDetection(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setSoundDetection: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleSetSpeakVolume(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->setSpeakVolume: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //setSpeaker
    private static void handleSetSpeaker(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setMicroPhone: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetTimedPatrol(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setTimedPatrol:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * This handler reports to an IBaseModelCallback: success always passes the fixed string
     * "success", never the server payload. Failures go to onFailed rather than onError.
     */
    private void handleSetTopicFinish(IBaseModelCallback requestCallback, ResponseData data, int START_ID) {
        // The result code is logged alongside the result, so both outcomes can be told apart in
        // the log.
        Logger.i(TAG, "--->setTopicFinish: " + data.getResultCode()+"--"+data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess("success");
        } else {
            requestCallback.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSetUpdate(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setUpdate: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleSetWirelessChimeEnable(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->setWirelessChimeEnable: "+data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleSetWirelessChimeSelectSong(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->setWirelessChimeSelectSong: "+data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleSetWirelessChimeVolume(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->setWirelessChimeVolume: "+data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //设备升级
    private static void handleUpgradeFirmware(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->upgradeDevice--IOT:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //修改分享权限
    private static void handleUpdateSharePermission(Object obj, IResultCallback requestCallback, ResponseData data, int START_ID) {
        // obj must not be null: getClass() runs before the result code is checked, so a null obj
        // throws and neither onSuccess nor onError is called. The log tag is the runtime simple
        // class name of obj, so the same handler logs under whatever class the caller passes.
        Logger.i(obj.getClass().getSimpleName(), "--->updateSharePermission:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess();
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //修改家庭成员名称
    private static void handleUpdateFamilyMemberNickname(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->updateFamilyMemberNickname:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //修改家庭
    private static void handleUpdateFamily(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->updateFamily:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //修改Face名称
    private static void handleUpdateFaceName(Object obj, IResultCallback requestCallback, ResponseData data, int START_ID) {
        // Same rule as the other obj-taking handlers: obj must be non-null, and success carries no
        // payload.
        Logger.i(obj.getClass().getSimpleName(), "--->updateFaceName:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess();
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //解除绑定的铃铛子设备
    private static void handleUnbindChimeSubDevices(Object obj, IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        // As with the other handlers that take obj, a null obj throws before any callback runs.
        // Unlike those, success here forwards the raw result string rather than calling a
        // no-argument onSuccess.
        Logger.i(obj.getClass().getSimpleName(), "--->unbindChimeSubDevices:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //设置巡航
    private static void handleStartPatrol(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->startPatrol:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //设备上下左右旋转
    private static void handleStartPTZ(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->startPTZ:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //设备停止上下左右旋转
    private static void handleStopPTZ(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->stopPTZ:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //修改消息状态
    private static void handleUpdateMsgStatus(IResultCallback requestCallback, ResponseData data, int START_ID) {
        // No log line is written here. Success carries no payload, so the caller learns only that
        // the status update was accepted.
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess();
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //解绑设备
    private static void handleUnbindDevice(IResultCallback requestCallback, ResponseData data, int START_ID) {
        // No log line is written here, and success carries no payload; a caller that needs the
        // affected IDs must use the list variant that returns them.
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess();
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }


    private static void handleSetWorkMode(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->setWorkMode: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }


    //设置RGB Light
    private static void handleSwitchRgbLight(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->switchRgbLight: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //分享设备
    private static void handleShareDeviceFirst(Object obj, IResultCallback requestCallback, ResponseData data, int START_ID) {
        // The three share-device handlers behave identically and all log the same "shareDevice"
        // label, so a log line alone does not show which of the three handled the response.
        Logger.i(obj.getClass().getSimpleName(), "--->shareDevice:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess();
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //分享设备
    private static void handleShareDeviceSecond(Object obj, IResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(obj.getClass().getSimpleName(), "--->shareDevice:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess();
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //分享设备
    private static void handleShareDeviceThird(Object obj, IResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(obj.getClass().getSimpleName(), "--->shareDevice:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess();
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //解绑设备，返回以"-"分隔的设备ID列表
    private static void handleUnbindDeviceList(IRemoveBindDeviceCallback requestCallback, ResponseData data, int START_ID) {
        // No log line is written for this response, on either outcome.
        if (data.getResultCode() == 1001) {
            // The list comes from one string split on "-", e.g. "12-34-56" gives {"12","34","56"}.
            // String.split drops trailing empty pieces, so "12-34-" gives {"12","34"}. An empty
            // string gives a one-element array holding an empty string, never a zero-length array.
            // An ID that itself contains "-" is split into several entries.
            requestCallback.onSuccess(data.getJsonResult().optString("deviceIDList").split("-"));
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleSignCloudStorageFile(ISignCloudStorageFileCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->signCloudStorageFile: "+data.getResult());
        if (data.getResultCode() == 1001) {
            // The whole result string is parsed into a CloudStorageSign only on success. A failed
            // response is never parsed and goes straight to onError.
            requestCallback.onSuccess(GsonUtil.fromJson(data.getResult(),CloudStorageSign.class));
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleUnbindWirelessChime(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->unbindWirelessChime: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleUnlockBattery(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->unlockBattery: " + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleUpdateAiProjects(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        // The result code is logged with the result, as in the other AI handlers, so a failure's
        // code appears in the log.
        Logger.i(TAG, "--->updateAiProjects: " + data.getResultCode()+"--"+data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleUpdateAiTotalSwitch(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i(TAG, "--->updateAiTotalSwitch: " + data.getResultCode()+"--"+data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleUpdateRoom(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        Logger.i("tag", "--->addRoom:" + data.getResult());
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * This handler writes no log line; on success the raw result string is passed through
     * unchanged.
     */
    private static void handleUpdateSceneDatas(IStringResultCallback requestCallback, ResponseData data, int START_ID) {
        if (data.getResultCode() == 1001) {
            requestCallback.onSuccess(data.getResult());
        } else {
            requestCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

}
