// Stand-in for the Yoosee/Gwell P2P SDK's callback interfaces (com.p2p.core.P2PInterface): only what P2PHandler reports arrives here ("no device", or what a test set up on a camera).
package com.p2p.core;

import java.util.ArrayList;

/**
 * The callbacks the SDK delivers to the app. Every method is a default no-op, because the app's
 * current listeners (modules/cameras/yoosee) and its older ones (smart_camera) override different
 * sets and overloads of them.
 */
public interface P2PInterface {

    /** Call and stream events: vAccept, vReject, vCalling, alarms and playback state. */
    interface IP2P {
        default void vAccept(int type, int state, int channel) {
        }

        default void vReject(String naturalId, int reasonCode, int exCode1, int exCode2, int channel) {
        }

        default void vCalling(boolean isOutCall, String threeNumber, int type, int channel) {
        }

        default void vAllarming(String srcId, int type, boolean isSupportExternAlarm, int iGroup, int iItem, boolean isSurpportDelete) {
        }

        default void vAllarmingWitghTime(String srcId, int type, int option, int iGroup, int iItem, int imagecounts, String imagePath, String alarmCapDir, String videoPath, String sensorName, int deviceType) {
        }

        default void vRecvAudioVideoData(byte[] audioBuffer, int audioLength, int audioFrames, long audioPts, byte[] videoBuffer, int videoLength, long videoPts) {
        }

        default void vRetRTSPNotify(int arg2, String msg) {
        }

        default void vRetPlaySize(int channel, int iWidth, int iHeight, boolean flag) {
        }

        default void vRetPlayNumber(int channel, int iNumber, int[] data) {
        }

        default void vGXNotifyFlag(int flag) {
        }

        default void vChangeVideoMask(int state, int channel) {
        }

        default void vConnectReady(int channel) {
        }

        default void vRetPostFromeNative(int what, int iDesID, int arg1, int arg2, String msgStr, int arg3) {
        }

        default void vRetPlayBackPos(int channel, int length, int currentPos) {
        }

        default void vRetPlayBackStatus(int channel, int state) {
        }

        default void vRetUserData(int length, byte cmd, byte option, int[] data) {
        }

        default void vRetNewSystemMessage(int iSystemMessageType, int iSystemMessageIndex) {
        }

        default void vCalling(boolean isIPCDevice, String sId, int type) {
        }

        default void vAccept(int callType, int arg1) {
        }

        default void vReject(String callId, int reject, int arg2, int arg3) {
        }

        default void vConnectReady() {
        }

        default void vChangeVideoMask(int maskFlags) {
        }

        default void vRetUserData(byte header0, byte header1, int[] header) {
        }

        default void vRetPlayBackPos(int pos, int iType) {
        }

        default void vRetPlayBackStatus(int arg0) {
        }

        default void vRetPlaySize(int modle, int w, boolean fullscreen) {
        }

        default void vRetPlayNumber(int iNumber, int[] userID) {
        }

        default void vRetPostFromeNative(int who, int what, int arg1, int arg2, String msg) {
        }
    }

    /** Replies to P2PHandler's setting commands: vRet* carry values, ACK_vRet* carry result codes. */
    interface ISetting {
        default void ACK_OpenDoor(int msgId, int state) {
        }

        default void ACK_vResult(String naturalId, int iResult) {
        }

        default void ACK_vRetCancelDeviceUpdate(int srcID, int result) {
        }

        default void ACK_vRetCheckDevicePassword(int srcID, int result, String naturalId) {
        }

        default void ACK_vRetCheckDeviceUpdate(int srcID, int result) {
        }

        default void ACK_vRetClearDefenceAreaState(int msgId, int result) {
        }

        default void ACK_vRetCustomCmd(int msgId, int result) {
        }

        default void ACK_vRetDoDeviceUpdate(int msgId, int result) {
        }

        default void ACK_vRetGetAlarmBindId(int srcID, int iResult) {
        }

        default void ACK_vRetGetAlarmCenter(int msgId, int state) {
        }

        default void ACK_vRetGetAlarmEmail(int srcID, String pwd, int reserve1) {
        }

        default void ACK_vRetGetApIsWifiSetting(String naturalId, int msgId, int result) {
        }

        default void ACK_vRetGetDefenceArea(int msgId, int result) {
        }

        default void ACK_vRetGetDefenceStates(String naturalId, int srcID, int iResult) {
        }

        default void ACK_vRetGetDefenceWorkGroup(int msgId, int state) {
        }

        default void ACK_vRetGetDeviceTime(int msgId, int result) {
        }

        default void ACK_vRetGetDeviceVersion(int srcID, int result, int reserve) {
        }

        default void ACK_vRetGetFTPInfo(int msgId, int state) {
        }

        default void ACK_vRetGetGarageLight(String naturalId, int iResult) {
        }

        default void ACK_VRetGetLed(String naturalId, int msgId, int state) {
        }

        default void ACK_vRetGetLockInfo(String naturalId, int msgId, int result) {
        }

        default void ACK_vRetGetNpcSettings(String naturalId, int srcID, int iResult) {
        }

        default void ACK_VRetGetNvrInfo(String naturalId, int msgId, int state) {
        }

        default void ACK_VRetGetNvrIpcList(int msgId, int state) {
        }

        default void ACK_vRetGetPIRLight(int msgId, int state) {
        }

        default void ACK_VRetGetPresetPos(int msgId, int state) {
        }

        default void ACK_vRetGetRecordFileList(int msgId, int result) {
        }

        default void ACK_vRetGetSDCard(int msgId, int state) {
        }

        default void ACK_vRetGetSensorSwitchs(int msgId, int state) {
        }

        default void ACK_vRetGetVideoQuality(int msgId, int result) {
        }

        default void ACK_vRetGetWifiList(int msgId, int result) {
        }

        default void ACK_vRetGuardSetting(String naturalId, int result) {
        }

        default void ACK_vRetMessage(int msgId, int result) {
        }

        default void ACK_vRetSdFormat(int msgId, int state) {
        }

        default void ACK_vRetSetAlarmBindId(int srcID, String result, int maxCount) {
        }

        default void ACK_vRetSetAlarmCenter(int msgId, int state) {
        }

        default void ACK_vRetSetAlarmEmail(int msgId, int result) {
        }

        default void ACK_vRetSetApStart(String naturalId, int msgId, int iResult) {
        }

        default void ACK_vRetSetApStaWifiInfo(String naturalId, int msgId, int result) {
        }

        default void ACK_vRetSetAutomaticUpgrade(int msgId, int state) {
        }

        default void ACK_vRetSetBodyDetection(String naturalId, int result) {
        }

        default void ACK_vRetSetDefenceArea(int msgId, int result) {
        }

        default void ACK_vRetSetDevicePassword(int msgId, int result) {
        }

        default void ACK_vRetSetDeviceTime(int msgId, int result) {
        }

        default void ACK_vRetSetDoubleCameraZoom(String naturalId, int result) {
        }

        default void ACK_vRetSetDownloadVideoQuality(String naturalId, int iResult) {
        }

        default void ACK_vRetSetGarageLight(String naturalId, int iResult) {
        }

        default void ACK_vRetSetGPIO(int msgId, int state) {
        }

        default void ACK_vRetSetGPIO1_0(int msgId, int state) {
        }

        default void ACK_vRetSetGuardPlan(String naturalId, int iResult) {
        }

        default void ACK_vRetSetHumanLocationSwitch(String naturalId, int result) {
        }

        default void ACK_vRetSetImageReverse(int msgId, int result) {
        }

        default void ACK_vRetSetInfraredSwitch(int msgId, int result) {
        }

        default void ACK_vRetSetInitPassword(int msgId, int result) {
        }

        default void ACK_VRetSetKeepClient(String naturalId, int msgId, int state) {
        }

        default void ACK_VRetSetLed(String naturalId, int msgId, int state) {
        }

        default void ACK_vRetSetLEDStatus(String naturalId, int msgId, int result) {
        }

        default void ACK_vRetSetLockInfo(String naturalId, int msgId, int result) {
        }

        default void ACK_vRetSetNightColorSupport(String naturalId, int result) {
        }

        default void ACK_vRetSetNpcSettingsBuzzer(int msgId, String pwd, int iResult) {
        }

        default void ACK_vRetSetNpcSettingsMotion(int msgId, String pwd, int iResult) {
        }

        default void ACK_vRetSetNpcSettingsMotionSens(int msgId, String pwd, int iResult) {
        }

        default void ACK_vRetSetNpcSettingsNetType(int msgId, int iResult) {
        }

        default void ACK_vRetSetNpcSettingsRecordPlanTime(int msgId, int iResult) {
        }

        default void ACK_vRetSetNpcSettingsRecordTime(int msgId, int iResult) {
        }

        default void ACK_vRetSetNpcSettingsRecordType(int msgId, int iResult) {
        }

        default void ACK_vRetSetNpcSettingsVideoFormat(int msgId, int iResult) {
        }

        default void ACK_vRetSetNpcSettingsVideoVolume(int msgId, int iResult) {
        }

        default void ACK_vRetSetObjectTracking(String naturalId, int iResult) {
        }

        default void ACK_vRetSetPIRLight(int msgId, int state) {
        }

        default void ACK_vRetSetPreRecord(int msgId, int state) {
        }

        default void ACK_vRetSetRedBlueAlarmLight(String naturalId, int result) {
        }

        default void ACK_vRetSetRedLight(String naturalId, int result) {
        }

        default void ACK_vRetSetRemoteDefence(String naturalId, int srcID, int iResult) {
        }

        default void ACK_vRetSetRemoteRecord(int msgId, int result) {
        }

        default void ACK_vRetSetSensorSwitchs(int msgId, int state) {
        }

        default void ACK_vRetSetSpecialAlarmSound(String naturalId, int result) {
        }

        default void ACK_vRetSetTimeZone(int msgId, int state) {
        }

        default void ACK_vRetSetUpdateId(String ipFour, int msgId, int result) {
        }

        default void ACK_vRetSetUploadCloudPlayback(String naturalId, int result) {
        }

        default void ACK_vRetSetVideoQuality(int msgId, int result) {
        }

        default void ACK_VRetSetVisitorDevicePassword(int msgId, int state) {
        }

        default void ACK_vRetSetVisitorUnlock(String naturalId, int result) {
        }

        default void ACK_vRetSetWhiteAlarmLight(String naturalId, int result) {
        }

        default void ACK_vRetSetWifi(int msgId, int result) {
        }

        default void ACK_vRetSetWiredAlarmInput(int msgId, int state) {
        }

        default void ACK_vRetSetWiredAlarmOut(int msgId, int state) {
        }

        default void ACK_vRetUploadImageCloud(String naturalId, int result) {
        }

        default void ACK_vRetWarmLightSetting(String naturalId, int result) {
        }

        default void vACK_RecvSetLAMPStatus(int result, int value) {
        }

        default void vPostLogFromNative(int level, String tag, String message) {
        }

        default void vRectHideSDCardInfo(String naturalId, int result) {
        }

        default void vRectHumanLocationSwitch(String naturalId, int result) {
        }

        default void vRectShowUploadImageCloud(String naturalId, int result) {
        }

        default void vRecvGetLAMPStatus(String naturalId, int result) {
        }

        default void vRecvGetPrepointSurpporte(String naturalId, int result) {
        }

        default void vRecvSetGPIOStatus(String naturalId, byte[] data) {
        }

        default void vRecvSetLAMPStatus(String naturalId, int result) {
        }

        default void vRet4GBindStatus(String naturalId, byte iResult) {
        }

        default void vRetAlarmEmailResult(int result, String szSenderMail) {
        }

        default void vRetAlarmEmailResultWithSMTP(int result, String szSenderMail, int smptPort, byte bEncrypt, String[] SmptMessage, byte isSupport) {
        }

        default void vRetAlarmPresetMotorPos(byte[] result) {
        }

        default void vRetAPModeSurpport(String naturalId, int reserve1) {
        }

        default void vRetAuthManageMsgNotify(long srcID, byte nRet, byte[] buff, int len) {
        }

        default void vRetBindAlarmIdResult(int srcID, int result, int maxCount, String[] data) {
        }

        default void vRetBodyDetectData(byte option, int result, int length, short[] firstPoints, short[] secondPoints, short[] thirdPoints, short[] fourthPoints) {
        }

        default void vRetCancelDeviceUpdate(int iResult) {
        }

        default void vRetCheckDeviceUpdate(String naturalId, int iResult, String cur_version, String upg_version) {
        }

        default void vRetClearAllFiles(String naturalId) {
        }

        default void vRetClearDefenceAreaState(int result) {
        }

        default void vRetCustomCmd(int naturalId, int len, byte[] cmd) {
        }

        default void vRetDefenceAreaName(String naturalId, byte[] data) {
        }

        default void vRetDefenceAreaResult(int result, ArrayList<int[]> data, int group, int item) {
        }

        default void vRetDefenceFrag(String naturalId, int frag) {
        }

        default void vRetDefenceSwitchStatus(int result) {
        }

        default void vRetDefenceSwitchStatusResult(byte[] bytes) {
        }

        default void vRetDeleteDeviceAlarmID(String naturalId, int result, int resultType) {
        }

        default void vRetDeviceLanguege(int result, int languegecount, int curlanguege, int[] langueges) {
        }

        default void vRetDeviceNotSupport(String naturalId) {
        }

        default void vRetDeviceNotSupportAlarmCenter() {
        }

        default void vRetDeviceType(String iContactID, int iMainType, int iSonType) {
        }

        default void vRetDoDeviceUpdate(String naturalId, int iResult, int iProcess) {
        }

        default void vRetDoubleCameraZoom(String naturalId, int result) {
        }

        default void vRetFgP2PNotifyAppUpdate(int notifyType, byte[] bytes, int length) {
        }

        default void vRetFishEyeData(int iSrcID, byte[] data, int datasize) {
        }

        default void vRetFishInfo(String naturalId, byte[] data) {
        }

        default void vRetFocusZoom(String naturalId, int result) {
        }

        default void vRetFTPConfigInfo(String naturalId, byte[] data) {
        }

        default void vRetGet4GModuleVersion(String naturalId, byte[] sz4GModuleVersion) {
        }

        default void vRetGetAlarmCenter(int type, int enable, String ipOrDomain, int port, String userId) {
        }

        default void vRetGetAlarmInterval(String naturalId, int result) {
        }

        default void vRetGetAllarmImage(int id, String filename, int errorCode) {
        }

        default void vRetGetApIsWifiSetting(String naturalId, byte[] data) {
        }

        default void vRetGetAudioDeviceType(int type) {
        }

        default void vRetGetAutomaticUpgrade(int state) {
        }

        default void vRetGetAutoSnapshotSwitch(int reserve1) {
        }

        default void vRetGetBodyDetection(String naturalId, int result) {
        }

        default void vRetGetBuzzerResult(int iResult) {
        }

        default void vRetGetDefenceSwitch(int value) {
        }

        default void vRetGetDefenceWorkGroup(String naturalId, byte[] data) {
        }

        default void vRetGetDeviceIPInfo(String naturaId, byte[] data) {
        }

        default void vRetGetDeviceTimeResult(String time) {
        }

        default void vRetGetDeviceVersion(int result, String szVersion, int iUbootVersion, int iKernelVersion, int iRootfsVersion, int naturalId) {
        }

        default void vRetGetDownloadVideoQuality(String naturalId, int iResult) {
        }

        default void vRetGetFocusZoom(String naturalId, int result, int value) {
        }

        default void vRetGetFriendStatus(int iCount, String[] contactIDs, int[] status, int[] types, boolean isFinish) {
        }

        default void vRetGetGPIO(String naturalId, int iResult, int bValueNs) {
        }

        default void vRetGetHaveRecordDays(String naturalId, byte[] bytes) {
        }

        default void vRetGetImageReverseResult(int iResult) {
        }

        default void vRetGetIndexFriendStatus(int count, String[] naturalIds, int[] firstValues, int[] status, int[] secondValues, int[] thirdValues, int[] fourthValues, byte bRequestResult, long[] defenceFlag, int[][] firstTable, int[][] secondTable, int[] fifthValues, short[] shortValues) {
        }

        default void vRetGetInfraredSwitch(int state, int value) {
        }

        default void vRetGetIRLEDResult(int value) {
        }

        default void vRetGetLEDResult(String naturalId, int iResult) {
        }

        default void vRetGetLockState(String naturalId, int result) {
        }

        default void vRetGetMotionResult(int naturalId, int value) {
        }

        default void vRetGetMotionSensResult(int value) {
        }

        default void vRetGetNetTypeResult(int iResult) {
        }

        default void vRetGetNightColorSupport(String naturalId, int result) {
        }

        default void vRetGetNvrIpcList(String naturalId, String[] strings, int iCount) {
        }

        default void vRetGetObjectTracking(String naturalId, int iResult) {
        }

        default void vRetGetPIRLightControl(int value) {
        }

        default void vRetGetPreRecord(int state) {
        }

        default void vRetGetRecordFiles(String[] strings, byte option0, byte option1) {
        }

        default void vRetGetRecordPlanTimeResult(String time) {
        }

        default void vRetGetRecordTimeResult(int iResult) {
        }

        default void vRetGetRecordTypeResult(int type) {
        }

        default void vRetGetRemoteDefenceResult(String naturalId, int state) {
        }

        default void vRetGetRemoteRecordResult(int naturalId, int state) {
        }

        default void vRetGetRTSPResult(String naturalId, int result) {
        }

        default void vRetGetScheduleDefence(String naturalId, int iResult) {
        }

        default void vRetGetSdCard(int totalCapacity, int remainCapacity, int sdCardId, int state) {
        }

        default void vRetGetSensorSwitchs(int result, ArrayList<int[]> data) {
        }

        default void vRetGetSupportAddSensor(String naturalId, int iResult) {
        }

        default void vRetGetSupportSetVisitorUnlock(String naturalId, int result) {
        }

        default void vRetGetTimeZone(int state) {
        }

        default void VRetGetUsb(int totalCapacity, int remainCapacity, int sdCardId, int state) {
        }

        default void vRetGetVideoFormatResult(int iResult) {
        }

        default void vRetGetVideoVolumeResult(int iResult) {
        }

        default void vRetGetWhiteLightState(String naturalId, int result) {
        }

        default void vRetGetWhiteLightSupport(String naturalId, int result) {
        }

        default void vRetGetWiredAlarmInput(int state) {
        }

        default void vRetGetWiredAlarmOut(int state) {
        }

        default void vRetGPIOStatus(String naturalId, byte[] data) {
        }

        default void vRetGroupMessage(String groupName, int srcId, int type, byte[] msg, int msgSize, int timestamp) {
        }

        default void vRetGroupMessageAck(String groupName, int srcId, int timestamp) {
        }

        default void vRetGroupMessageOver() {
        }

        default void vRetGuardPlan(String naturalId, byte[] bytes) {
        }

        default void vRetGuardSetting(String naturalId, byte[] bytes) {
        }

        default void vRetHttpProxyResp(byte[] data, int result, int length, int reserve) {
        }

        default void vRetHxstPresetMotorPos(byte[] bytes) {
        }

        default void vRetIpConfig(byte[] result) {
        }

        default void vRetLockInfo(String naturaId, byte[] data) {
        }

        default void vRetLoginAnother(int result) {
        }

        default void vRetMessage(String naturaId, String msgStr) {
        }

        default void vRetNPCSettings(int iSrcID, int iCount, int[] iSettingID, int[] iValue) {
        }

        default void vRetNPCVistorPwd(int pwd) {
        }

        default void vRetNVRInfo(int iSrcID, byte[] data, int datasize) {
        }

        default void vRetObjectTrackingSplite(String naturalId, int iResult) {
        }

        default void vRetOfflineGroupMessage(String groupName, int srcId, int type, byte[] msg, int msgSize, int timestamp) {
        }

        default void vRetPresetMotorPos(byte[] bytes) {
        }

        default void vRetRedBlueAlarmLightSetting(String naturaId, int result) {
        }

        default void vRetRedLightSetting(String naturalId, int result) {
        }

        default void vRetRemoteReboot(String naturalId, int result) {
        }

        default void vRetRetGarageLightStatus(String naturalId, byte[] bytes) {
        }

        default void vRetRTSPType_M3(String naturalId, int result) {
        }

        default void vRetSdFormat(int result) {
        }

        default void vRetSetAlarmCenter(int iResult) {
        }

        default void vRetSetAlarmInterval(String naturalId, int result) {
        }

        default void vRetSetApStart(String naturaId, int iResult) {
        }

        default void vRetSetApStaWifiInfo(String naturaId, byte[] data) {
        }

        default void vRetSetAutomaticUpgrade(int state) {
        }

        default void vRetSetAutoSnapshotSwitch(int iResult) {
        }

        default void vRetSetBuzzerResult(int iResult) {
        }

        default void vRetSetDefenceSwitch(int result) {
        }

        default void vRetSetDefenceWorkGroup(String naturaId, byte[] data) {
        }

        default void vRetSetDevicePasswordResult(int iResult) {
        }

        default void vRetSetDeviceTimeResult(int result) {
        }

        default void vRetSetFocusZoom(String naturalId, int result, int value) {
        }

        default void vRetSetGPIO(String naturaId, int result) {
        }

        default void vRetSetGPIO(int result) {
        }

        default void vRetSetImageReverse(int iResult) {
        }

        default void vRetSetInfraredSwitch(int result) {
        }

        default void vRetSetInitPasswordResult(int iResult) {
        }

        default void vRetSetIRLEDResult(String naturaId, int iResult) {
        }

        default void vRetSetLEDResult(String naturaId, int iResult) {
        }

        default void vRetSetMotionResult(int iResult, int value) {
        }

        default void vRetSetMotionSensResult(int iResult) {
        }

        default void vRetSetNetTypeResult(int iResult) {
        }

        default void vRetSetObjectTracking(String naturalId, int result) {
        }

        default void vRetSetPreRecord(int result) {
        }

        default void vRetSetRecordPlanTimeResult(int iResult) {
        }

        default void vRetSetRecordTimeResult(int iResult) {
        }

        default void vRetSetRecordTypeResult(int iResult) {
        }

        default void vRetSetRedBlueAlarmLight(String naturaId, int result) {
        }

        default void vRetSetRemoteDefenceResult(String naturalId, int result) {
        }

        default void vRetSetRemoteRecordResult(int result) {
        }

        default void vRetSetRTSPPWD(String naturalId, int result) {
        }

        default void vRetSetRTSPResult(String naturalId, int result) {
        }

        default void vRetSetScheduleDefence(String naturalId, int iResult) {
        }

        default void vRetSetSensorSwitchs(int result) {
        }

        default void vRetSetSpecialAlarmSound(String naturaId, int result) {
        }

        default void vRetSetTimeZone(int result) {
        }

        default void vRetSetVideoFormatResult(int iResult) {
        }

        default void vRetSetVisitorDevicePassword(int result) {
        }

        default void vRetSetVisitorUnlock(String naturalId, int iResult) {
        }

        default void vRetSetVolumeResult(int iResult) {
        }

        default void vRetSetWhiteAlarmLight(String naturaId, int result) {
        }

        default void vRetSetWhiteLight(String naturalId, int iResult) {
        }

        default void vRetSetWhiteLightSchedule(String naturalId, int iResult) {
        }

        default void vRetSetWifiMode(String naturalId, int result) {
        }

        default void vRetSetWiredAlarmInput(int state) {
        }

        default void vRetSetWiredAlarmOut(int state) {
        }

        default void vRetSpecialAlarmSoundSetting(String naturaId, int result) {
        }

        default void vRetSupport443DoorBell(String naturalId, int result) {
        }

        default void vRetSysMessage(String msg) {
        }

        default void vRetSystemMsgNotify(long iSrcID, int iMsgid, byte[] buff, int len) {
        }

        default void vRetUploadCloudPlayback(String naturalId, int result) {
        }

        default void vRetVideoQuality(String naturaId, byte[] data) {
        }

        default void vRetWarmLightSetting(String naturalId, int result) {
        }

        default void vRetWhiteAlarmLightSetting(String naturaId, int result) {
        }

        default void vRetWhiteLightSchedule(String naturalId, int result) {
        }

        default void vRetWhiteLightScheduleTimeSetting(String naturalId, byte[] data) {
        }

        default void vRetWifiResult(int result, int currentId, int count, int[] types, int[] strengths, String[] names) {
        }
    }
}
