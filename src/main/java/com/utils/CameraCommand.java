/*
 * Defines the integer codes that the camera connection code switches on: command ids for requests
 * and replies, media payload types, login results and states, playback events, and the video sizes
 * with their quality levels. CmdCallBack dispatches on these values, so each case it lists must
 * match a constant here. Several constants share a value, and a Java switch can hold only one case
 * label per value, so those names cannot be told apart once a code arrives. Many get and set pairs
 * sit two apart, such as 514 and 516 or 860 and 862.
 */
package com.utils;

public class CameraCommand {
	public static final int DISCONNECT = 2;
	public static final int NET_DISCONNECT = 3;
	/**
	 * Shares the value 3 with NET_DISCONNECT.
	 */
	public static final int CHECK_GUEST = 3;
	/**
	 * 0XFF is 255.
	 */
	public static final int CHECK_ADMIN = 0XFF;
	public static final int CONNECT = 1;
	public static final int HELLO_CMD = 2118;

	public static final int NOT_SUPPORT = 4; //COMMAND NOT SUPPORT
	/**
	 * 0xFFFF is 65535; CmdCallBack hands this payload on as raw bytes with a null json.
	 */
	public static final int VIDEO_TRNS_HEAD = 0xFFFF;
	/**
	 * VIDEO_TRNS and REC_VIDEO_TRNS are the only codes the four-argument CmdCallBack.callBack
	 * queues as frames, with frame type 0 and 1 respectively.
	 */
	public static final int VIDEO_TRNS = 2180;
	public static final int MDVIEDO_TRNS = 2186;
	public static final int CURRENTPIC_TRNS = 2434;
	public static final int TALK_DATA_TRANS = 2308;
	public static final int REC_VIDEO_TRNS = 2892;
	/**
	 * AUDIO_TRNS and REC_AUDIO_TRNS both end up in CmdCallBack's audio queue rather than in
	 * CmdResponse.
	 */
	public static final int REC_AUDIO_TRNS = 2906;

	/**
	 * 257 to 259 are 0x101 to 0x103 and sit apart from the small LOGIN_STATUS values below.
	 */
	public static final int LOGIN_PWDERR = 257;
	public static final int LOGIN_USRMAX = 258;
	public static final int LOGIN_VODMAX = 259;

	/**
	 * Shares -1 with INVAL_VALUE.
	 */
	public static final int LOGIN_STATUS_OFFLINE = -1;
	public static final int LOGIN_STATUS_ONLINE  = 1;
	public static final int LOGIN_STATUS_PSWERR  = 2; //LOGIN PASSWORD ERROR
	public static final int LOGIN_STATUS_ADMIN   = 3;
	public static final int LOGIN_STATUS_GUEST   = 4;
	public static final int LOGIN_STATUS_BUSY    = 5;

	//Playback
	public static final int PLAY_RECMAX = 265;
	public static final int PLAY_REC_VIDEOEND = 3330;
	public static final int PLAY_REC_SDCARDOP = 3331;

	//Action status command
	public static final int NO_CMD       = 0x00; //NOT USING CMD
	/**
	 * 0X44 is 68, the value noted beside this case in CmdCallBack.
	 */
	public static final int LOGIN_CMD    = 0X44;
	//VIDEO 1280*720
    public static final int HD_WIDTH    = 1280;
    public static final int HD_HEIGHT   = 720;
    //VIDEO 640*360
    public static final int ND_WIDTH    = 640;
    /**
     * Each size halves the one above on both sides and keeps 16:9: 1280 by 720, 640 by 360, 320 by
     * 180.
     */
    public static final int ND_HEIGHT   = 360;
    //VIDEO 320*180
    public static final int GD_WIDTH    = 320;
    public static final int GD_HEIGHT   = 180;

    public static final int PLAY_TYPE_LIVE = 0;
	public static final int PLAY_TYPE_REC  = 1;


	//command video play
	public static final int VIDEO_CLOSE = 0;
	/**
	 * Levels 1 to 3 follow the HD, ND and GD sizes above in the same order, and 0 closes the
	 * video.
	 */
	public static final int VIDEO_HD    = 1;
	public static final int VIDEO_ND    = 2;
	public static final int VIDEO_GD    = 3;

	public static final int VIDEO_FRAME_LINE = 10;
	public static final int FRAME_SYNC  = 0x01;
	/**
	 * FRAME_SEND_START plus FRAME_SYNC is 0x81, or 129; a frame_len of exactly 129 makes
	 * CmdCallBack queue that frame three times.
	 */
	public static final int FRAME_SEND_START = 0x80;

	//get video
	public static final int GET_VIDEO_INFO_CMD = 136;

	//get or set video arg
	public static final int GET_VIDEOFLIP_CMD = 514;
	public static final int SET_VIDEOFLIP_CMD = 516;
	public static final int GET_VIDEOMODE_CMD = 518;
	public static final int SET_VIDEOMODE_CMD = 520;

	public static final int INVAL_VALUE = (-1);

	//video req command
	public static final int VIDEO_REQ_CMD = 130;
	public static final int VIDEO_STOP_CMD = 134;

	//get audio volume
	public static final int GET_VOLUME_CMD = 200;
	//set audio volume
	public static final int SET_VOLUME_CMD = 202;
	//set do
	public static final int DO_OPEN  = 1;
	public static final int DO_CLOSE = 0;

	//set user
	public static final int SET_USRINFO_CMD = 712;
	//get system information
	public static final int GET_SYSINFO_CMD = 706;

	//get and set time zone
	public static final int GET_DEV_TIME_CMD = 718;
	public static final int SET_DEV_TIME_CMD = 720;
	//get sd card info
	public static final int GET_SD_INFO_CMD = 722;
	//set sd format
	public static final int SET_SD_FORMAT_CMD = 724;

	//get mail information
	public static final int GET_EMAIL_CMD = 728;
	//set mail information
	public static final int SET_EMAIL_CMD = 730;
	public static final int SET_EMAIL_TEST_CMD = 732;
	//set and get wifi
	public static final int GET_WIFI_CMD = 646;
	public static final int SET_WIFI_CMD = 648;
	//get wifi list
	public static final int GET_WIFI_LIST_CMD = 650;

	//get current picture
	public static final int GET_CURRENTPIC_CMD = 386;

	//motion
	public static final int SET_MOTION_CMD = 772;
	//get ptz
	public static final int GET_PTZ_CMD = 774;
	public static final int SET_PTZ_CMD = 776;
	//reboot camera
	public static final int REBOOT_CMD = 778;

	/**
	 * GET_MD_CMD, GET_MF_CMD and GET_AREA_MDREC_CMD all equal 578, and the three SET names all
	 * equal 580, so a switch can name only one of each group.
	 */
	public static final int GET_MD_CMD = 578;
	public static final int SET_MD_CMD = 580;
	public static final int GET_MF_CMD = 578;
	public static final int SET_MF_CMD = 580;

	public static final int GET_AREA_MDREC_CMD = 578;
	public static final int SET_AREA_MDREC_CMD = 580;

	public static final int SET_MD_SCENE_CMD = 582;

	public static final int SET_MD_TIME_CMD = 878;
	public static final int GET_MD_TIME_CMD = 880;
	public static final int CMD_SET_MD_AREA_INFO = 882;
	public static final int CMD_GET_MD_AREA_INFO = 884;

	//REC
	public static final int REC_REQ      = 842;
	public static final int REC_PAUSE    = 848;
	public static final int REC_CONTINUE = 850;
	public static final int REC_STOP     = 846;

	/**
	 * SET_REC_MDREC_CMD, GET_REC_MDREC_CMD, GET_ALERT_TIME_CMD and SET_ALERT_TIME_CMD all equal
	 * 854.
	 */
	public static final int SET_REC_MDREC_CMD = 854;
	public static final int GET_REC_MDREC_CMD = 854;
	public static final int GET_REC_PLAN_CMD  = 834;
	public static final int SET_REC_PLAN_CMD  = 836;

	public static final int GET_REC_QUALITY_CMD = 860;
	public static final int SET_REC_QUALITY_CMD = 862;

	public static final int GET_ALERT_TIME_CMD  = 854;
	public static final int SET_ALERT_TIME_CMD  = 854;

	public static final int GET_REC_HISTORY     = 856;
	public static final int GET_MD_VIDEO_CMD    = 906;

	public static final int SET_REC_PARA_CMD    = 840;
	/**
	 * 0x102 is 258, the same value as LOGIN_USRMAX; 0x106 below is 262.
	 */
	public static final int TALK_REQ = 0x102;
	public static final int TALK_REQ_CLOSE = 0x106;

	//Disconnect camera
	public static final int DISCONNECT_CMD = 0xF000;
	public static final int SLEEP_CMD      = 0xFFF0;
	public static final int WORK_CMD       = 0xFFF1;

	public static final int AUDIO_TRNS = 2244; 

	public static final int SPEECH_MAX = 1024;

	public static final int CMD_FTP_UPDATE = 748;

	/**
	 * The five address and enable codes run from 750 to 758 in steps of 2.
	 */
	public static final int CMD_EV_CLEARADDRESS = 750;
	public static final int CMD_EV_DELADDRESS   = 752;
	public static final int CMD_EV_GETADDRESS   = 754;
	public static final int CMD_EV_SETEVENABLE  = 756;
	public static final int CMD_EV_ADDADDRESS   = 758;
}
