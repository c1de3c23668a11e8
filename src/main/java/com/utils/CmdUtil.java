/*
 * Wraps a native command layer so that the app can connect to a device over a session, log in and
 * send it request strings. The class holds no state of its own beyond the public validation
 * constants. Almost every session-based method follows one path: it builds a body string through
 * CommandBody, sends it with NetCore.NMSendCmd under a numeric command code, and then returns
 * true. If the send returns a negative value, the method closes the session before it returns
 * false. A session id from CMD_LoginAndConnect has to exist before any of these senders is called.
 * Replies arrive elsewhere as bytes, and GET_CMD_RESULT turns them into a JSONObject.
 */
package com.utils;

import com.seldeto.api.NetCore;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Static-only helper. The command methods return immediately after queuing a send and report only
 * whether NMSendCmd accepted it, never the device's answer.
 */
public class CmdUtil {

    /**
     * Upper bound, inclusive, used by CheckDevicePassword. The field is public and not final, so
     * other code can change the accepted range at run time.
     */
    public static int PWDMAXLENGTH = 31;
    /**
     * Lower bound, inclusive, for password length. An empty string passes PWDSYNTAX but fails this
     * check.
     */
    public static int PWDMINLENGTH = 3;
    /**
     * The whole id must be the fixed prefix, then exactly six digits, a dash and exactly five
     * capital letters, with nothing before or after.
     */
    public static String DEVICEIDSYNTAX = "^INEW-[0-9]{6,6}-[A-Z]{5,5}$";
    /**
     * Letters and digits only. The star also accepts an empty string, so a minimum length is
     * enforced separately.
     */
    public static String PWDSYNTAX = "^[0-9a-zA-Z]*$";

    /**
     * Ignores the session id that NMConnect returns, so a caller of this method has no id to pass
     * to later commands or to CMD_Disconnect. Use CMD_LoginAndConnect when the id is needed.
     */
    public static void CMD_connect(String did,Object listener){
        NetCore.NMConnect(did, listener);
    }
    /**
     * Every failing sender below calls this with the same session it just used, so a false return
     * also means that session has been closed.
     */
    public static void CMD_Disconnect(int sessionID){
        NetCore.NMDisConnect(sessionID);
    }

    //连接并登录设备
    public static int CMD_LoginAndConnect(String did,String userName,String userPassword,Object listener){
        // Any negative result from NMConnect is collapsed to -1, so callers only need to test for
        // a negative value.
        int sessionID = NetCore.NMConnect(did, listener);
        if(sessionID < 0)
            return -1;
        String cmdbody = CommandBody.LOGIN_CMD_BODY(userPassword,userName);
        int length = cmdbody.length();
        // Command 68 carries the login body built from the password and user name. If this send
        // fails, the session that was just opened is closed, so a failed login never leaves a
        // connection behind.
        int ret = NetCore.NMSendCmd(sessionID, 68, cmdbody,length);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return -1;
        }
        return sessionID;
    }

    //连接并登录设备
    public static int CMD_LoginAndConnect(String did,String userPassword,Object listener){
        // Same as the overload above, except that the login body is built from the password alone.
        int sessionID = NetCore.NMConnect(did, listener);
        if(sessionID < 0)
            return -1;
        String cmdbody = CommandBody.LOGIN_CMD_BODY(userPassword);
        int length = cmdbody.length();
        int ret = NetCore.NMSendCmd(sessionID, 68, cmdbody,length);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return -1;
        }
        return sessionID;
    }

    //开启直播视频
    public static boolean CMD_LiveVideo_Start(int sessionID,int cameraNo){

        // The request names the camera and passes a fixed second argument of 1. CMD_LiveVideo_Stop
        // uses a different command code, 134, with its own body.
        String cmdbody = CommandBody.VIDEO_REQ_CMD_BODY(cameraNo, 1);
        int length = cmdbody.length();
        int ret = NetCore.NMSendCmd(sessionID, 130,cmdbody,length);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }


    //停止直播视频
    public static boolean CMD_LiveVideo_Stop(int sessionID){

        String cmdbody = CommandBody.VIDEO_STOP();
        int length = cmdbody.length();
        int ret = NetCore.NMSendCmd(sessionID, 134,cmdbody,length);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //开启直播视频通话
    public static boolean CMD_LiveVideoTalk_Open(int sessionID){
        // Open and close both send command 258 with the same first argument. They differ only in
        // the second argument, 1 here and 0 in CMD_LiveVideoTalk_Close.
        String cmdBody = CommandBody.TALK_REQ_CMD_BODY(2, 1);
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 258,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }


    //停止直播视频通话
    public static boolean CMD_LiveVideoTalk_Close(int sessionID){
        String cmdBody = CommandBody.TALK_REQ_CMD_BODY(2, 0);
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 258,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //获取视频信息
    public static boolean CMD_Get_Video_Info(int sessionID){

        String cmdBody =  CommandBody.GET_VIDEOINFO_CMD_BODY();
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 136,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //获取WIFI列表
    public static boolean CMD_Get_Wifi_List(int sessionID){

        // Only asks the device to send its list. The list itself comes back through the listener
        // given at connect time.
        String cmdBody =  CommandBody.GET_WIFILIST_CMD_BODY();
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 650,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //获取WIFI配置等信息
    public static boolean CMD_Get_WIFI(int sessionID){

        String cmdBody =  CommandBody.GET_WIFI_CMD_BODY();
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 646,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }


    //设置WIFI
    public static boolean CMD_Set_WIFI(int sessionID,String ssid,String password,int enctype){

        // An empty password overrides whatever encryption type the caller passed with 1. A null
        // password does not match, so the caller's enctype is kept.
        if("".equals(password))
        {
            enctype = 1;
        }
        // The final argument is fixed at 2. CMD_Set_AirKiss builds its body with the same call and
        // the same rules.
        String cmdBody =  CommandBody.SET_WIFI_CMD_BODY(enctype,ssid,password,2);
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 648,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //Air-kiss
    public static void CMD_Set_AirKiss(String target,String airkiss,String ssid,String password,int enctype,int airKissSendCount)
    {

        try
        {
            if("".equals(password))
            {
                enctype = 1;
            }
            String cmdBody =  CommandBody.SET_WIFI_CMD_BODY(enctype,ssid,password,2);
            // Each unit of airKissSendCount means ten sends, 300 ms apart. For example, a count of
            // 3 gives 30 sends and blocks the calling thread for about 9 seconds. A count of zero
            // or less sends nothing.
            int cycleCount = 10 * airKissSendCount;
            for(int i=0;i<cycleCount;i++){

                // No session is involved here: the body goes to the target through
                // AirKissSendData. Nothing is disconnected on failure, and the method returns no
                // result.
                NetCore.AirKissSendData(target,airkiss,cmdBody);
                Thread.sleep(300);
            }
        }
        catch (InterruptedException ex){
            // An interrupt during sleep ends the loop early and keeps the thread's interrupt status.
            Thread.currentThread().interrupt();
        }
        catch (Exception ex){
            // Any exception from a send ends the loop early. The remaining sends are skipped and
            // nothing is reported to the caller.
            ex.printStackTrace();
        }
    }

    //获取设备时间
    public static boolean CMD_Get_DateTime(int sessionID){
        // Uses the same command code, 718, as CMD_Get_Time. Only the body built by CommandBody
        // tells the two requests apart.
        String cmdBody =  CommandBody.GET_DEV_TIME_CMD_BODY();
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 718,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //设置设备时间
    public static boolean CMD_Set_DateTime(int sessionID,String tdate,String ttime){
        // The date and time strings are passed through unchecked, so their format is whatever
        // SET_DEV_TIME_CMD_BODY expects.
        String cmdBody =  CommandBody.SET_DEV_TIME_CMD_BODY(tdate,ttime);
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 720,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }


    //获取时间
    public static boolean CMD_Get_Time(int sessionID){
        String cmdBody =  CommandBody.GET_TIME_CMD_BODY();
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 718,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //获取系统信息
    public static boolean CMD_Get_SysInfo(int sessionID){
        String cmdBody =  CommandBody.GET_SYSINFO_CMD_BODY();
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 706,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //获取当前图片
    public static boolean CMD_Get_CurrentPicture(int sessionID,int quality){
        // Quality is clamped to the range 10 to 90 before the body is built. For example, 5
        // becomes 10, 95 becomes 90 and 50 stays 50.
        String cmdBody =  CommandBody.GET_CURRENTPIC3_CMD_BODY(quality < 10? 10:(quality > 90? 90:quality));
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 386,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //获取视频镜像类型 翻转
    public static boolean CMD_Get_ImageInversion(int sessionID){
        String cmdBody =  CommandBody.GET_VIDEOFLIP_CMD_BODY();
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 514,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //设置视频镜像类型 翻转
    public static boolean CMD_Set_ImageInversionEnable(int sessionID,boolean hFlip){
        // Only one flip flag is sent. The request body comes from GET_VIDEOFLIP_CMD_BODY under
        // command 514, and this setter sends under 516.
        String cmdBody =  CommandBody.SET_VIDEOFLIP_CMD_BODY(hFlip);
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 516,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //获取图像色调
    public static boolean CMD_Get_ImageTone(int sessionID){
        String cmdBody =  CommandBody.GET_VIDEOMODE_CMD_BODY();
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 518,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //设置图像色调
    public static boolean CMD_Set_ImageTone(int sessionID,int mode){
        // Values 0, 1 and 2 pass through unchanged. Any other mode falls back to the starting
        // value of 1, so mode 7 is sent as 1.
        int modes = 1;
        switch (mode){
            case 0:
                modes = 0;
                break;
            case 1:
                modes = 1;
                break;
            case 2:
                modes = 2;
                break;
        }

        String cmdBody =  CommandBody.SET_VIDEOMODE_CMD_BODY2(modes);
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 520,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //获取音量大小
    public static boolean CMD_Get_Volume(int sessionID){

        String cmdBody =  CommandBody.GET_VOLUME_CMD_BODY();
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 200,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //设置声音大小
    public static boolean CMD_Set_Volume(int sessionID,int volume){
        // The volume is sent as given, with no clamping, unlike the picture-quality and
        // sensitivity setters.
        String cmdBody =  CommandBody.SET_VOLUME_CMD_BODY(volume);
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 202,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //获取报警时间段信息
    public static boolean CMD_Get_AlertTime_Info(int sessionID){

        String cmdBody =  CommandBody.GET_ALERTTIME_CMD_BODY();
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 880,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //设置报警时间段信息
    public static boolean CMD_Set_AlertTime_Info(int sessionID,boolean enable,String startTime,String endTime){

        // The enable flag and both time strings go into one body, so the window and its switch are
        // updated by a single send.
        String cmdBody =  CommandBody.SET_ALERTTIME_CMD_BODY(enable,startTime,endTime);
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 878,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //获取录像计划
    public static boolean CMD_Get_Record_Plan(int sessionID){

        String cmdBody =  CommandBody.GET_RECORDPLAN_CMD_BODY();
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 834,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //设置录像计划
    public static boolean CMD_Set_Record_Plan(int sessionID,int type,String startTime,String endTime,int open){

        // All four arguments go into a single body without being checked here.
        String cmdBody =  CommandBody.SET_RECORDPLAN_CMD_BODY(type,startTime,endTime,open);
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 836,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }


    //设置电机转动
    public static boolean CMD_Set_Motion(int sessionID,int motionDirection,Float motionStep){

        // motionStep is a boxed Float and is passed to CommandBody as is.
        String cmdBody =  CommandBody.SET_MOTION_CMD_BODY(motionDirection,motionStep);
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 772,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //获取emial信息
    public static boolean CMD_Get_EmailInfo(int sessionID){

        String cmdBody =  CommandBody.GET_EMAIL_CMD_BODY();
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 728,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //设置emial信息
    public static boolean CMD_Set_EmailInfo(int sessionID,String emailServer, String serverPort, String eSender,
                                            String recipient, String userName, String password, boolean encrypt){

        // Concatenating with an empty string turns a null password into the four-letter text
        // "null". Any other value is unchanged.
        String cmdBody =  CommandBody.SET_EMAIL_CMD_BODY(emailServer,serverPort,eSender,recipient,userName,password+"",encrypt);
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 730,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //测试emial信息
    public static boolean CMD_Test_EmailInfo(int sessionID,String emailServer, String serverPort, String eSender,
                                             String recipient, String userName, String password, int connecttimeout, boolean encrypt){
        String inputTLSSSL = "0";

        if (encrypt)
        {
            inputTLSSSL = "0";
        }
        else
        {
            inputTLSSSL = "1";
        }
        // The timeout is sent as its decimal text, so 30 becomes "30".
        String cmdBody =  CommandBody.SET_EMAIL_TEST_CMD_BODY(emailServer,serverPort,eSender,recipient,userName,password,connecttimeout+"",inputTLSSSL);

        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 732,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //获取MD信息
    public static boolean CMD_Get_MotionDetect_Info(int sessionID){

        // Commands 578 and 580 are each shared by several methods below, and the body decides
        // which setting is read or written. The region reader and the follow-status reader use 578
        // as well.
        String cmdBody =  CommandBody.GET_MD_CMD_BODY();
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 578,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //获取报警区域
    public static boolean CMD_Get_MotionDetect_Region(int sessionID){

        String cmdBody =  CommandBody.GET_AREA_MDREC_CMD_BODY();
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 578,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //获取移动跟随状态
    public static boolean CMD_Get_MotionFollow_Enabled(int sessionID){

        String cmdBody =  CommandBody.GET_MF_CMD_BODY();
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 578,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //设置MD信息
    public static boolean CMD_Set_MotionDetect_Enabled(int sessionID,boolean enabled){
        // Both this method and CMD_Set_MotionFollow_Info send code 580 and differ only in the body
        // they build.
        String cmdBody =  CommandBody.SET_MD_CMD_BODY(enabled);
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 580,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //开启移动跟随
    public static boolean CMD_Set_MotionFollow_Info(int sessionID,boolean enabled){
        String cmdBody =  CommandBody.SET_MF_CMD_BODY(enabled);
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 580,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //裁剪报警区域
    public static boolean CMD_Set_MotionDetect_Region(int sessionID,int[] mdArea){
        // An array shorter than 30 entries is rejected before anything is sent, and the session
        // stays open in that case. A null array throws a NullPointerException here.
        if(mdArea.length < 30)
            return false;
        String cmdBody =  CommandBody.SET_AREA_MDREC_CMD_BODY(mdArea);
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 580,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }


    //设置移动侦测灵敏度，取值限制在0到3之间
    public static boolean CMD_Set_MotionDetect_Sensitivities(int sessionID,int ImageNo){

        // For example, 7 is sent as 3, -2 as 0 and 2 unchanged.
        if (ImageNo > 3)
        {
            ImageNo = 3;
        }
        else if (ImageNo < 0)
        {
            ImageNo = 0;
        }

        String cmdBody =  CommandBody.SET_MD_SCENE_CMD_BODY(ImageNo);
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 582,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //获取云台状态
    public static boolean CMD_Get_PTZ_Info(int sessionID){
        String cmdBody =  CommandBody.GET_PTZ_CMD_BODY();
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 774,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //设置云台状态
    public static boolean CMD_Set_PTZ_Info(int sessionID,boolean hFlip,int panSpeed,Boolean tiltSpeed,boolean panLimit){

        // Only negative speeds are raised to 0. There is no upper bound, and tiltSpeed is a boxed
        // Boolean passed straight through.
        if (panSpeed < 0)
        {
            panSpeed = 0;
        }
        String cmdBody =  CommandBody.SET_PTZ_CMD_BODY(hFlip,panSpeed,tiltSpeed,panLimit);
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 776,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //设置中心位置
    public static boolean CMD_Set_PTZ_Point(int sessionID ){
        // Shares command 776 with CMD_Set_PTZ_Info. The fixed body from SET_PTZ_POINT_CMD_BODY is
        // what makes this the centre-position request.
        String cmdBody =  CommandBody.SET_PTZ_POINT_CMD_BODY();
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 776,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //获取移动侦测区域信息
    public static boolean CMD_Get_Md_Area_Info(int sessionID){
        String cmdBody =  CommandBody.GET_MD_AREA_INFO();
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 884,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //设置移动侦测区域信息
    public static boolean CMD_Set_Md_Area_Info(int sessionID,int x,int y,int width,int height,boolean enabled){
        // The rectangle is passed unchecked, so its units and valid range are whatever
        // SET_MD_AREA_INFO expects.
        String cmdBody =  CommandBody.SET_MD_AREA_INFO(x,y,width,height,enabled);
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 882,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //获取报警录像
    public static boolean CMD_Get_MdVideo(int sessionID,long time){
        // The long time value is handed straight to the body builder with no conversion here.
        String cmdBody =  CommandBody.GET_MD_VIDEO_CMD_BODY(time);
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 906,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //获取录像历史
    public static boolean CMD_Get_RecVideoInMonth(int sessionID,String year,String month,String day,String lan){
        // All four parts are strings and are passed as given, so padding such as "05" for a month
        // is the caller's choice.
        String cmdBody =  CommandBody.GET_REC_HISTORY_CMD_BODY(year,month,day,lan);
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 856,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //获取视频录像质量设置
    public static boolean CMD_Get_RecQuality(int sessionID){
        String cmdBody =  CommandBody.GET_REC_QUALITY_CMD_BODY();
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 860,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //设置视频录像质量
    public static boolean CMD_Set_RecQuality(int sessionID,int quality){
        String cmdBody =  CommandBody.SET_REC_QUALITY_CMD_BODY(quality);
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 862,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //获取milsrecstate等等信息
    public static boolean CMD_Get_MotionDetectAlarmSwitch(int sessionID){
        // Three reads go out in order under command 854, with selectors 1, 3 and 4. The first
        // failure closes the session and skips the rest, so on false some earlier requests may
        // already have been sent.
        String cmdBody =  CommandBody.GET_REC_MDREC_CMD_BODY(1);
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 854,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        cmdBody =  CommandBody.GET_REC_MDREC_CMD_BODY(3);
        cmdLength = cmdBody.length();
        ret = NetCore.NMSendCmd(sessionID, 854,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        cmdBody =  CommandBody.GET_REC_MDREC_CMD_BODY(4);
        cmdLength = cmdBody.length();
        ret = NetCore.NMSendCmd(sessionID, 854,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //设置是否报警，以及发通知
    public static boolean CMD_Set_MotionDetectAlarmEnabled(int sessionID,boolean milsrecstate, boolean recmail, boolean recnotifycmos){
        // Selectors 1, 3 and 4 take milsrecstate, recmail and recnotifycmos in that order. If the
        // second or third send fails, the earlier settings have already gone out and are not
        // rolled back.
        String cmdBody =  CommandBody.SET_REC_MDREC_CMD_BODY(1,milsrecstate);
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 854,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        cmdBody =  CommandBody.SET_REC_MDREC_CMD_BODY(3,recmail);
        cmdLength = cmdBody.length();
        ret = NetCore.NMSendCmd(sessionID, 854,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        cmdBody =  CommandBody.SET_REC_MDREC_CMD_BODY(4,recnotifycmos);
        cmdLength = cmdBody.length();
        ret = NetCore.NMSendCmd(sessionID, 854,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //继续录像
    public static boolean CMD_RecordVideo_Continue(int sessionID){
        String cmdBody =  CommandBody.REC_CONTINUE();
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 850,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //暂停录像
    public static boolean CMD_RecordVideo_Pause(int sessionID){
        String cmdBody =  CommandBody.REC_PAUSE();
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 848,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //停止录像
    public static boolean CMD_RecordVideo_Stop(int sessionID){
        // Pause, continue and stop each use their own command code (848, 850 and 846) with fixed
        // bodies, and none of them takes a parameter.
        String cmdBody =  CommandBody.REC_STOP();
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 846,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //获取录像
    public static boolean CMD_RecordVideo_Get(int sessionID,int channel,int devicename,int recordName,int startyeayes,int starmonth,int startday){
        // Each int is sent as its decimal text. For example, a starmonth of 3 becomes "3", with no
        // zero padding.
        String cmdBody =  CommandBody.REC_REQ_CMD_BODY(channel+"",devicename+"",recordName+"",startyeayes+"",starmonth+"",startday+"");
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 842,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //记录卡格式化
    public static boolean CMD_Set_SDFormat(int sessionID){
        // Takes no confirmation argument, so a single call sends the format request as soon as the
        // session is open.
        String cmdBody =  CommandBody.SET_SD_FORMAT_CMD_BODY();
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 724,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //获取SD容量
    public static boolean CMD_Get_SDInfo(int sessionID){
        String cmdBody =  CommandBody.GET_SD_INFO_CMD_BODY();
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 722,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }

    //FTP更新
    public static boolean CMD_FTP_Update(int sessionID,String ftppath,String username,String password){
        // The path and both credentials go into the body as given.
        String cmdBody =  CommandBody.FTP_UPDATE(ftppath,username,password);
        int cmdLength = cmdBody.length();
        int ret = NetCore.NMSendCmd(sessionID, 748,cmdBody,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }
        return true;
    }



    //设置设备密码
    public static boolean CMD_Set_UserPassword(int sessionID,int username, String password, String usertype){
        // An int username of 0 selects type 0, and any other value selects 1. The String parameter
        // usertype is passed as a separate third argument to the body builder.
        int _usertype = 1;
        if(username == 0){
            _usertype = 0;
        }else
        if(username == 1){
            _usertype = 1;
        }

        String body = CommandBody.SET_USRINFO_CMD_BODY(_usertype, password, usertype);
        int cmdLength = body.length();

        int ret = NetCore.NMSendCmd(sessionID,712, body,cmdLength);
        if(0 > ret)
        {
            CMD_Disconnect(sessionID);
            return false;
        }

        return true;
    }

    /**
     * Returns false for an empty id. Otherwise the whole string must match DEVICEIDSYNTAX. A null
     * id throws a NullPointerException when length() is called.
     */
    public static boolean CheckDeviceID(String devID)
    {
        //判断设备ID的长度是否满足
        if (devID.length() > 0)
        {
            //验证输入的设备ID是否符合规范
            return devID.matches(DEVICEIDSYNTAX);
        }

        return false;
    }

    /**
     * All three conditions must hold. With the default bounds, "ab1" passes, "ab" fails on length
     * and "a_b1" fails the pattern.
     */
    public static boolean CheckDevicePassword(String devPassword)
    {
        //验证输入的用户密码是否符合规范
        return devPassword.matches(PWDSYNTAX)
                && devPassword.length() >= PWDMINLENGTH
                && devPassword.length() <= PWDMAXLENGTH;
    }

    /**
     * Returns a constant string. Nothing is asked of the native layer.
     */
    public static String getSDKVersion(){
        return "1.0.6";
    }

    //获取命令执行结果
    public static JSONObject GET_CMD_RESULT(byte[] data) throws IllegalArgumentException
    {
        // Decodes the bytes with the platform default charset. A null array throws a
        // NullPointerException before any parsing.
        String cmdResult = new String(data);
        JSONObject obj = new JSONObject();
        //首先处理var var1="xxxx";var var1=xxxx;这种类型
        ArrayList<KeyValue> arrayList = getKVList(cmdResult);
        try{
            // Pairs are put in the order found, so a repeated key keeps its last value. For
            // example, a="1";a="2"; gives {"a":"2"}.
            for (int i = 0; i < arrayList.size(); i++)
            {
                obj.put(arrayList.get(i).getKey(), arrayList.get(i).getValue());
            }
            // Only text with no key/value segments at all is parsed as raw JSON. For example,
            // {"a":1} contains no ';' and is parsed whole. Any exception ends the try block, and
            // the object built up to that point is returned.
            if(arrayList.size() < 1){
                obj = new JSONObject(cmdResult);
            }
        }catch (Exception e){

        }
        return obj;
    }
    /**
     * Splits the text into segments ending in ';' and turns each one into a key and a value. For
     * example, var a="x";var b=5; yields a→x and b→5, and any text after the last ';' is ignored.
     */
    private static ArrayList<KeyValue> getKVList(String cmdResult){

        ArrayList<KeyValue> arrayList = new ArrayList<>();

        // The lazy match stops at the first ';', and '.' does not match a line break, so a segment
        // never spans lines.
        Pattern pattern = Pattern.compile("(.*?);");
        Matcher matcher = pattern.matcher(cmdResult);
        while (matcher.find()){
            KeyValue kv = new KeyValue();
            String data = matcher.group();
            // A segment with no '=' leaves the key empty and also skips the unquoted-value branch,
            // so it is stored as an empty key with an empty value.
            Pattern key = Pattern.compile("(.*?)=");
            Matcher m = key.matcher(data);
            String k = "";
            if (m.find())
            {
                // Only the first "(.*?)=" match is used, so an '=' inside the quoted value does
                // not change the key. A leading "var" keyword and surrounding spaces are removed.
                k = m.group().replaceFirst("^\\s*var\\s+","").replace("=","").trim();
            }
            // A quoted value keeps any ';' only if that ';' comes after the closing quote. An
            // earlier ';' has already ended the segment.
            Pattern value = Pattern.compile("\"(.*?)\"");
            Matcher m2 = value.matcher(data);
            String v = "";
            while (m2.find())
            {
                // The value is the last double-quoted run in the segment. A segment with no
                // quotes, such as var a=5;, takes the text between '=' and ';'.
                v = m2.group().replace("\"","");
            }
            // The check for '=' matters here. Without it, indexOf would return -1 and the
            // substring would start at 0, giving the whole segment as the value. The end index
            // drops the closing ';'.
            if (!data.contains("\"") && data.indexOf('=') >= 0)
            {
                v = data.substring(data.indexOf('=') + 1, data.length() - 1).trim();
            }
            if(k != null)
            {
                kv.setKey(k);
                kv.setValue(v);
            }
            // Every segment found is added, including ones with an empty key, so the size of the
            // list counts segments rather than valid pairs.
            arrayList.add(kv);
        }

        return arrayList;
    }
}
