/*
 * Holds server endpoint addresses as String constants declared on an interface, so each field is
 * implicitly public, static and final, and nothing here keeps state or needs calls in any order.
 * One constant is a default base address and one is a complete address with its own host. Every
 * other value is a path starting with "/" meant to follow a host. Some paths contain %s
 * placeholders to be filled with String.format, one ends in an open query parameter for
 * concatenation, and several differently named constants hold identical paths.
 */
package com.fenrofen.sdk.common;

/**
 * Every value here is a compile-time constant, so Java copies it into each class that reads it
 * when that class is compiled; after changing a value, those classes must be recompiled too or
 * they keep the old text.
 */
public interface ServerUrl {
    /**
     * Has no trailing slash, while the relative paths below begin with "/", so joining them by
     * plain concatenation gives exactly one slash between host and path; for example, base +
     * APP_CONFIG_INFORMATION ends in "/v2/app/cfg".
     */
    String BASE_URL_DEFAULT = "https://www.vendor.example"; //正式接口Url
    String APP_CONFIG_INFORMATION = "/v2/app/cfg";//app配置的信息

    /**
     * One of several login paths here, along with API_METHOD_USER_LOGIN1,
     * API_METHOD_USER_LOGIN_OLD, API_METHOD_USER_LOGIN_IOT, API_METHOD_USER_LOGIN3, API_LOGIN_TY
     * and the two UID login constants; no two of them hold the same value, so choosing a constant
     * chooses the route.
     */
    String API_METHOD_USER_LOGIN = "/ppstrongs/app/user/login2";//登录
    String API_METHOD_USER_LOGIN_OTHERS = "/app/user/third/login";
    /**
     * Three redirect paths exist, this one, API_REDIRECT_SERVER2 and API_REDIRECT_SERVER3, and
     * each has a different value.
     */
    String API_REDIRECT_SERVER = "/ppstrongs/app/sdk/redirect";//重定向
    String API_DORMELIN_REGISTER="/ppstrongs/app/user/register2";//注册
    String API_GET_WORK_JUDGE = "/fenrofen/app/customer/work-order/judge";
    String API_GET_SHARE_LIST = "/pps/share/list";
    String API_CHECK_1023 = "/fenrofen/app/1023";

    /**
     * Holds one %s for the sn query value, so String.format(API_SET_IOT_PROPERTY, "abc") gives
     * "/fenrofen/app/iot/model/set?sn=abc"; String.format inserts the argument as is, with no URL
     * encoding, so a value containing "&" or a space lands in the query unchanged.
     */
    String API_SET_IOT_PROPERTY = "/fenrofen/app/iot/model/set?sn=%s";

    String API_ARENTI_AUDIT_CHECK = "/v1/app/audit/check";//中国区合规
    String API_ARENTI_PRODUCT_LIST = "/arenti/product/list";
    /**
     * Differs from API_ARENTI_PRODUCT_LIST only by the "/v2" segment, so the two name separate
     * routes.
     */
    String API_ARENTI_PRODUCT_LIST_TWO = "/arenti/v2/product/list";

    String ACCOUNT_MOVE_EVENT = "/v1/app/user/migration";//账号迁移
    String ACCOUNT_MOVE_STATUS = "/v1/app/user/migration/status/get";//账号迁移状态
    String API_DELETE_ACCOUNT = "/pps/user/recycle/mark";//注销账号

    /**
     * 获取授权码
     *
     */
    String API_ACTIVATION_CODE = "/pps/cloud/code/deal";
    String API_GET_SHARE_CONTACT_LIST = "/pps/share/contact/list";//获取历史联系人
    String API_LOGIN_TY = "/ppstrongs/tyLogin.action";//登录
    String API_SELECTCLOUDINFOS = "/ppstrongs/selectCloudInfoNew.action";//获取云存储套餐

    String API_GET_CLOUD_STORAGE_PACKAGE_INFO = "/v3/app/cloud/package/info";//新的套餐获取地址
    String API_METHOD_GETVIDEOS = "/ppstrongs/cloudstorage/video/list";//获取云视频列表分段
    String API_METHOD_GETVEDIODAYS = "/ppstrongs/getVedioDaysNew.action";//返回当前设备有云视频记录的日期

    String API_GETORDERLISTINFS = "/ppstrongs/getOrderListInfos.action";//获取云视频历史订单列表

     String API_ARENTI_ADVERT_GET = "/v1/app/advert/get";
     String API_ARENTI_ADVERT_MARK = "/v1/app/advert/mark";

    /**
     * One %s for the deviceID query value, e.g. String.format(API_GET_OSS_TOKEN, "d1") gives
     * "/cloud/app/voice/token/get?deviceID=d1"; calling String.format with no argument throws
     * MissingFormatArgumentException rather than leaving the placeholder in place.
     */
    String API_GET_OSS_TOKEN = "/cloud/app/voice/token/get?deviceID=%s";
    /**
     * Same one-placeholder shape as API_GET_OSS_TOKEN, filled with the device ID in the same way.
     */
    String API_GET_OSS_IMAGE_TOKEN = "/cloud/app/alert-img/oss-down-token?deviceID=%s";

    String API_GET_AI_INFO = "/v1/app/ai/info/get";
    String API_GET_AI_TRIAL = "/v1/app/ai/trial";
    String API_AI_TOTAL_SWITCH="/v1/app/ai/alarm/switch/update";
    String API_AI_ALARM_FEEDBACK="/v1/app/ai/alarm/feedback";

    String API_AI_UPDATE_PROJECTS="/v1/app/ai/alarm/projects/update";
    String API_GET_AI_UPDATE_PROJECTS="/v1/app/ai/alarm/projects/get";

    String API_CHECK_DEVICE_APP_VERSION = "/v3/app/device/upgrade/version/get";

    String API_CREATE_ORDER = "/v3/app/order/create";

    String API_CREATE_WEB_ORDER = "/v3/app/order/web/create";


    String API_CHECK_APP_VERSION_1 = "/v2/app/upgrade/version/get";
    /**
     * Same path as API_METHOD_UPLOAD_FEEDBACK further down; the two are independent constants, so
     * editing one leaves the other on the old path.
     */
    String API_METHOD_FEEDBACK = "/ppstrongs/feedBack.action";//意见反馈
    String API_METHOD_PROBLEM_UPLOAD_FEEDBACK = "/fenrofen/app/customer/leave/build";
    String API_METHOD_PROBLEM_UPLOAD_OTHER_FEEDBACK = "/fenrofen/app/customer/leave/topic-send";

    String API_GET_CURRENT_ANNOUNCEMENT="/fenrofen/app/announcement/current";//获取公告
    String API_METHOD_USER_LOGIN1 = "/ppstrongs/login.action";//登录
    String API_GET_IOT_INFO = "/v1/app/config/pf/init";//获取iot基础信息

    String API_UPDATE_CONFIG = "/pps/user/ability/set";//设置用户能力配置
    String API_GET_CONFIG = "/pps/user/ability/get";//获取用户能力配置
    String API_SHARE_DEVICE = "/pps/share/auth";

    String API_DEAL_SHARE_ACCEPT="/pps/share/message/deal";
    String API_DEAL_SHARE_PASSIVE="/pps/share/passive";

    String API_DELETE_HISTORICAL_SHARE_CONTACT ="/pps/share/contact/cancel";

    String API_CANCEL_SHARE ="/pps/share/cancel";
    String API_DELETE_SHARE_ACCEPT ="/pps/share/accept/remove";
    String API_GET_SHARE_DEVICE_LIST ="/pps/share/device/user";
    String API_GET_SHARE_CONTACT_INFO ="/pps/share/user";

    String API_UPDATE_SHARE_PERMISSION ="/pps/share/access/sign/update";//分享功能


    /**
     * The family paths here, the room paths below and API_BATTERY_WIFI all sit under the
     * "/v1/app/home/" prefix.
     */
    String API_GET_FAMILY_LIST = "/v1/app/home/list";
    String API_CREATE_FAMILY = "/v1/app/home/add";
    String API_MODIFY_FAMILY = "/v1/app/home/update";
    String API_DELETE_FAMILY = "/v1/app/home/remove";
    String API_JOIN_FAMILY = "/v1/app/home/join";
    String API_JOIN_FAMILY_DEVICE_LIST = "/v1/app/home/join/device/list";
    String API_REVOKE_MEMBER_INVITATION = "/v1/app/home/invite/revoke";

    /**
     * Same path as API_HOME_SEARCH_SHARED_CONTACT on the next line, so both names reach one route.
     */
    String API_FAMILY_ADD_MEMBER_SEARCH = "/v1/app/home/member/user/search";
    String API_HOME_SEARCH_SHARED_CONTACT = "/v1/app/home/member/user/search";
    /**
     * Same path as API_HOME_INVITED_CONTACT_LIST on the next line.
     */
    String API_FAMILY_MEMBER_HISTORY = "/v1/app/home/member/user/history";
    String API_HOME_INVITED_CONTACT_LIST = "/v1/app/home/member/user/history";
    String API_DELETE_HOME_SHARE_MSG = "/v1/app/home/message/remove";
    String API_DEAL_HOME_SHARE_MSG = "/v1/app/home/message/deal";
    String API_HOME_SHARE_MSG_LIST = "/v1/app/home/message/list";
    String API_FAMILY_ADD_MEMBER = "/v1/app/home/member/add";
    String API_FAMILY_REMOVE_MEMBER = "/v1/app/home/member/remove";
    String API_FAMILY_MEMBER_LEAVE = "/v1/app/home/member/leave";
    String API_FAMILY_DEVICE_PERMISSION_UPDATE = "/v1/app/home/permission/device/update";
    String API_FAMILY_MEMBER_LIST = "/v1/app/home/member/list";
    String API_FAMILY_MEMBER_NAME_UPDATE = "/v1/app/home/member/name/update";

    /**
     * All room paths are under "/v1/app/home/room/", and the device list, removal and distribution
     * paths nest one level deeper under "device/".
     */
    String API_GET_ROOM_LIST = "/v1/app/home/room/list";
    String API_ROOM_ADD = "/v1/app/home/room/add";
    String API_ROOM_TYPE_LIST = "/v1/app/home/room/types";
    String API_ROOM_UPDATE = "/v1/app/home/room/update";
    String API_ROOM_DELETE = "/v1/app/home/room/remove";
    String API_ROOM_DEVICE_LIST = "/v1/app/home/room/device/list";
    String API_ROOM_DEVICE_REMOVE = "/v1/app/home/room/device/remove";
    String API_ROOM_DEVICE_DISTRIBUTION = "/v1/app/home/room/device/distribution";



    /**
     * Cloud video day and minute listings exist in three path families: these under
     * "/ppstrongs/cloudstorage/video/", the ones under "/pps/v2/cloudstorage/video/", and the
     * player paths further down; each family has its own day, minute and list or detail path.
     */
    String API_METHOD_GETMINS = "/ppstrongs/cloudstorage/video/min";//返回某天所有片段列表
    String API_METHOD_GET_VIDEO_DAYS = "/ppstrongs/cloudstorage/video/day";//返回某月所有片段列表


    /**
     * Same path as API_DORMELIN_REGISTER. Changing one does not change the other.
     */
    String API_DORMELIN_REGISTER_OLD = "/ppstrongs/app/user/register2";//注册
    String API_WIFI_INFO = "/ppstrongs/app/wifi/info";//wifi检测
    String API_DORMELIN_UPDATEPASSWORD_OLD = "/ppstrongs/updatePassword";//重置密码
    String API_DORMELIN_REGISTER_IOT = "/fenrofen/app/register";//注册
    String API_DORMELIN_UPDATEPASSWORD_IOT = "/fenrofen/app/passwd";//重置密码
    String API_DORMELIN_VERIFACTION = "/ppstrongs/getEmailVerifaction.action";//获取邮箱验证码
    String API_DORMELIN_MESSAGE_DELETE = "/ppstrongs/deleteDeviceMsgByMsgID.action";//消息删除
    String API_DORMELIN_MESSAGEBYUSERID = "/ppstrongs/selectFriendMessageAndDeviceByUserID.action";//获取消息列表


    String API_REDIRECT_SERVER2 = "/ppstrongs/redirect";//getHostIP
    String API_GET_MESSAGE_HAS = "/pps/message/has";//是否有新消息
    String API_METHOD_USER_LOGIN_OLD = "/ppstrongs/app/user/login.action";//登录
    String API_METHOD_TUYAFRISTMIN = "/ppstrongs/tuYaGetFirstMinutes.action";
    String API_PLAY_VOICE_MESSAGE = "/pps/device/bell/voice/play";//播放门铃留言
    String API_METHOD_USER_LOGIN_IOT = "/fenrofen/app/login";//登录
    String API_DORMELIN_GETDEVICE = "/ppstrongs/getOwnerDeviceByUserID.action";
    String API_METHOD_USER_LOGIN3 = "/v2/third/sdk/login";//三方登录
    /**
     * Shares the "/v2/third/sdk/" prefix with API_METHOD_USER_LOGIN3 on the line above.
     */
    String API_REDIRECT_SERVER3 = "/v2/third/sdk/redirect";//getHostIP
    String API_DORMELIN_UID_LOGIN = "/ppstrongs/login3.action";//登录
    String API_DORMELIN_UID_LOGIN2 = "/fenrofen/app/login/sdk";//SDK登录
    String API_DORMELIN_LOGINTV = "/ppstrongs/login/qr";//智能电视登录
    String API_GET_IOT_DEVICE_BINDING_INFO = "/v1/app/iot/device/bind/info/get";//IOT设备绑定信息
    String API_DORMELIN_QRSTATUS = "/ppstrongs/getQRStatus.action";//二维码登录是否成功
    String API_DORMELIN_CLOSEPUSH = "/ppstrongs/pushCtrl.action";//关闭消息推送开关
    String API_DORMELIN_FRIDENDSHAREDEVICE = "/ppstrongs/friendshareDeviceBySN.action";//查询分享好友
    String API_DORMELIN_DEALFRIENDSHIP = "/ppstrongs/dealFriendShip.action";//处理好友邀请的信息
    String API_DORMELIN_DEALSAHREFRIENDSHIP = "/ppstrongs/dealShareFriend.action";//处理邀请分享的信息
    String API_DORMELIN_SELECTMESSAGEALLFLAG = "/ppstrongs/selectMessageAllFlag.action";//红点
    String API_DORMELIN_SYSMESSAGEBYUSERID = "/ppstrongs/selectSystemMessageByUserID.action";//事件列表
    String API_DORMELIN_DELETEMOREMESSAGE = "/ppstrongs/deleteMoreMessage.action";//删除事件列表
    /**
     * Same path as API_DORMELIN_MESSAGE_DELETE, kept as a separate constant.
     */
    String API_DORMELIN_DELSYSMESSAGEBYUSERID = "/ppstrongs/deleteDeviceMsgByMsgID.action";//删除事件列表
    String API_DORMELIN_SELECTVERSION = "/ppstrongs/selectDeviceVersion.action";//获取升级版本信息
    /**
     * Sits beside API_DORMELIN_SELECTVERSION and API_CHECK_DEVICE_APP_VERSION, and all three hold
     * different values: an ".action" route, this "/v2" route and a "/v3" route.
     */
    String API_DORMELIN_SELECTVERSION_2 = "/v2/app/version/device/get";//获取升级版本信息

    String API_DORMELIN_UPDATEKLIGHT = "/ppstrongs/updateDayLightDevice.action";//改变状态灯开关
    String API_DORMELIN_UPDATEKLIGHT_NVR = "/ppstrongs/updateDayLightNVR.action";//改变NVR状态灯开关
    String API_DORMELIN_UPDATENAMEBYDEVICEID = "/ppstrongs/updateDeviceNameByDeviceID.action";//修改设备名称
    String API_DORMELIN_GETDEVICEONLINE = "/ppstrongs/getDeviceOnLine.action";//检测设备是否在线
    String API_DORMELIN_SELECTDEVICESTATUS = "/ppstrongs/getDeviceStatus.action";//检测设备是否开启
    String API_DORMELIN_UPDATEAPP = "/ppstrongs/versionLatest.action";//服务器升级信息
    /**
     * Three password-reset paths are defined: API_DORMELIN_UPDATEPASSWORD_OLD ends in
     * "updatePassword", this one ends in "updatePassword2", and API_DORMELIN_UPDATEPASSWORD_IOT
     * uses a separate "/fenrofen/app/" route.
     */
    String API_DORMELIN_UPDATEPASSWORD = "/ppstrongs/updatePassword2";//重置密码
    String API_DORMELIN_LOGOUT = "/ppstrongs/logOut.action";//退出
    String API_DORMELIN_DELETEBYDEVICEID = "/ppstrongs/deleteDeviceByUUIDAndUserID.action";//删除设备接口
    String API_DORMELIN_ADDDEVICEBYUSERID = "/ppstrongs/addDeviceByUserID.action";//设备添加接口
    String API_VERIFICATION_CHECK = "/v1/app/verification/check";//验证码check
    String API_DORMELIN_ADD_FRIEND = "/ppstrongs/insertFriend.action";//添加好友接口
    String API_DORMELIN_DELETE_NVR_SHARE_FRIEND = "/ppstrongs/deleteShareNvr.action";//删除分享好友用户
    String API_DORMELIN_DEVICE_SHARE_FRIEND = "/ppstrongs/shareFriendDevice.action";//分享设备
    String API_DORMELIN_DEVICE_CANCEL_SHARE_FRIEND = "/ppstrongs/cancelFriendDevice.action";//取消好友分享
    String API_DORMELIN_DELETE_FRIEND = "/ppstrongs/deleteMoreFriend.action";//删除好友
    String API_DORMELIN_UPDATE_NICKNAME = "/ppstrongs/updateFriendMark.action";//修改好友备注
    String API_DORMELIN_DEVICEUUID = "/ppstrongs/selectMessageByDeviceUUID.action";//通过设备id查询对应的设备信息
    String API_DORMELIN_MUSIC_LIST = "/ppstrongs/musicPlayList";//音乐播放列表

    String API_DORMELIN_GETKOTEN_OLD = "/ppstrongs/getToken";//获取七牛token
    /**
     * Differs from API_DORMELIN_GETKOTEN_OLD on the line above; the two are separate routes, not
     * aliases.
     */
    String API_DORMELIN_GETKOTEN = "/app/token/get";//获取七牛token
    String API_DORMELIN_INITFRIEND = "/ppstrongs/initFriend.action";//拉去推送的是否有好友
    String API_DORMELIN_ININT_DETAILFRIENDS = "/ppstrongs/initDetailFriend.action";//显示好友的详细信息
    String API_DORMELIN_HOME_BABY = "/ppstrongs/babyMonitorList.action";//返回宝宝监护的设备列表
    String API_DORMELIN_HOME_CAMERA = "/ppstrongs/getDevice.action";//返回摄像头的设备列表
    String API_DORMELIN_HOME_NVR = "/ppstrongs/getNVRList.action";//返回NVR列表
    String API_POST_FACE_INFO = "/fenrofen/app/face/aliyun/save";//保存人脸信息
    String API_GET_FACE_LIST = "/fenrofen/app/face/aliyun/get";//获取人脸列表
    String API_REMOVE_FACE = "/fenrofen/app/face/aliyun/remove";//删除人脸信息
    String API_UPDATE_FACE_NAME = "/fenrofen/app/face/aliyun/name/update";//修改人脸名称
    String API_FACE_RECOGNITION = "/fenrofen/app/face/aliyun/recognition";//人脸识别
    String API_DORMELIN_NVR_SHARE_FRIEND = "/ppstrongs/putShareNvr.action";//分享nvr
    String API_DORMELIN_BINDNVR = "/ppstrongs/bindNVR.action";//老NVR同步绑定
    /**
     * Voice-message paths come in two sets: the ".action" upload and delete routes here, and the
     * routes under "/pps/device/bell/voice/" for remove, put, play and list.
     */
    String API_DEL_WORD = "/ppstrongs/delDoorBellVoice.action";//删除语音
    String API_UPLOAD_WORD = "/ppstrongs/postDoorBellVoice.action";//上传语音
    String API_DEL_WORD_NEW = "/pps/device/bell/voice/remove";//删除语音
    /**
     * Three %s placeholders fill consecutive path segments, so
     * String.format(API_UPLOAD_PUSH_TOKEN_OLD, "t", "1", "a") gives "/push/token/t/1/a"; fewer
     * than three arguments throws MissingFormatArgumentException, and a value containing "/" adds
     * extra path segments because nothing encodes it.
     */
    String API_UPLOAD_PUSH_TOKEN_OLD = "/push/token/%s/%s/%s";//上传推送TOKEN 第一个是token，第二个是类型，第三个是appId
    /**
     * Takes no placeholders, unlike the three-segment form on the line above.
     */
    String API_UPLOAD_PUSH_TOKEN = "/push/token/put";//上传推送TOKEN
    String API_REMOVE_PUSH_TOKEN = "/push/token/remove";//删除推送TOKEN
    String API_UPLOAD_WORD_NEW = "/pps/device/bell/voice/put";//上传语音
    String API_METHOD_UPLOAD_FEEDBACK = "/ppstrongs/feedBack.action";
    String API_METHOD_POST_ADV = "/ppstrongs/adv";
    String API_MIGRATE_DATA = "/migrate";//数据迁移
    String API_JINGLE_UNBIND = "/v1/jingle/device/unbind";//jingle设备解绑
    String API_UPLOAD_LOG = "/log/putAppLog";//日志上传
    /**
     * Four %s placeholders are filled by position in the order deviceID, userID, userToken,
     * phoneType; String.format matches arguments only by position, so swapping two arguments sends
     * each value under the wrong query name.
     */
    String API_GET_INTERCOM_OSS_TOKEN = "/pps/oss/token/voice-intercom?deviceID=%s&userID=%s&userToken=%s&phoneType=%s";
    String API_GET_VOICE_MAIL_LIST="/pps/device/bell/voice/list";

    String API_METHOD_DELETE_NVR = "/ppstrongs/deleteNVR.action";//移除nvr
    String API_METHOD_NVRSHARELIST = "/ppstrongs/getNvrShareList.action";//NVR共享列表
    String API_METHOD_BINDINGDEVLIST = "/ppstrongs/getNVRDeviceList.action";//NVR通道列表
    String API_METHOD_BINDINGDEV = "/ppstrongs/registerAndBindingDev.action";//NVR单独绑定设备
    String API_METHOD_POSTUNBIND = "/ppstrongs/postUnbindingNVR.action";//解绑NVR设备
    String API_METHOD_GETSHAREINFO = "/ppstrongs/getDeviceShareInfo.action";//获取分享之后的信息
    String API_METHOD_MARKALARMSG = "/ppstrongs/markAlarmMsg.action";//标记消息为已读
    String API_METHOD_SOUND = "/ppstrongs/updateSoundFlag.action";//改变提示音开关
    String API_METHOD__NVR = "/ppstrongs/putNVR.action";//添加NVR
    String API_METHOD_EDIT_NAME = "/ppstrongs/updateNickName.action";//修改昵称
    String API_GET_FIRMWARE_VERSION = "/ppstrongs/device/version";//获取固件版本
    String API_METHOD_UPPHOTO = "/ppstrongs/updateImgUrl.action";//修改头像
    String API_METHOD_GET_NVR = "/ppstrongs/getNvrListStatus.action";//获取最新的NVR列表
    String API_REMOTE_WAKE = "/ppstrongs/remoteWake.action";//远程唤醒
    String API_DEVICES_ADD_4G = "/v2/app/device/4g/add";//增加4g设备


    /**
     * These three short-video paths have the same values as
     * API_GET_ALERT_VIDEO_CLOUD_PLAY_BACK_VIDEO, _TIEMLINE and _CALENDAR further down, so each
     * pair reaches one route under two names, and editing one name leaves its twin unchanged.
     */
    String API_METHOD_GET_SHORT_VIDEOS = "/v3/app/cloud/video/oss/info";//短视频预览视频
    String API_METHOD_GET_SHORT_VIDEO_MINS = "/v3/app/cloud/video/oss/min";//短视频某天某小时下的分段视频列表
    String API_METHOD_GET_SHORT_VIDEO_DAYS = "/v3/app/cloud/video/oss/day";//短视频有记录的日期


    String API_PAYPAL_TOKEN="/ppstrongs/getPaypalClientToken.action";//获取Paypal客户端token


    String API_METHOD_GET_VIDEO_DAYS_AWS = "/pps/v2/cloudstorage/video/day";//返回当前设备有云视频记录的日期
    String API_METHOD_GETVIDEOS_AWS = "/pps/v2/cloudstorage/video/detail";//获取云视频列表分段
    String API_GET_FACE_OSS_TOKEN = "/fenrofen/app/face/sts_token";

    /**
     * The user and device token paths differ only by the "_device" suffix on the last segment.
     */
    String API_GET_S3_TOKEN = "/fenrofen/app/s3/sts_token";
    String API_GET_S3_DEVICE_TOKEN = "/fenrofen/app/s3/sts_token_device";

    String API_GET_AWS_IOT_KEYSTORE="/pps/user/aws/cert";

    String API_METHOD_GETMINS_AWS = "/pps/v2/cloudstorage/video/min";//返回某天所有片段列表

    /**
     * The day, detail and min paths in this group, and the sign path, all share the
     * "/v1/valsavo/app/cloud/" prefix.
     */
    String API_METHOD_GET_VIDEO_DAYS_VALSAVO = "/v1/valsavo/app/cloud/player/day";//返回当前设备有云视频记录的日期
    String API_METHOD_GETVIDEOS_VALSAVO = "/v1/valsavo/app/cloud/player/detail";//获取云视频列表分段
    String API_METHOD_GETMINS_VALSAVO = "/v1/valsavo/app/cloud/player/min";//返回某天所有片段列表
    String API_SIGN_CLOUD_STORAGE_FILE = "/v1/valsavo/app/cloud/sign";//获取服务器端加密过的key和value


    String API_METHOD_POST_NVR = "/ppstrongs/postNVRName.action";//修改NVR昵称

    String API_GET_VIDEO_URL = "/fenrofen/distribute/network"; //获取播放地址

    String API_GET_GUIDE_VIDEO_FILE_NAME = "/fenrofen/service/install_guide";//安装引导视频
    String API_GET_ONLINE_HELP_RUL = "/fenrofen/service/customer/v2";//在线帮助地址

    String API_DORMELIN_SLEEP_MODE = "/ppstrongs/sleepMode.action";//休眠模式

    /**
     * Same path as API_GET_AVATAR_OSS_IMAGE_TOKEN two lines below.
     */
    String API_GET_USER_OSS_TOKEN = "/v2/app/cloud/sts/user";

    String API_GET_AVATAR_OSS_IMAGE_TOKEN = "/v2/app/cloud/sts/user";

    String API_METHOD_GETALERTDATEPOINT="/ppstrongs/getAlertDatePoint.action";//获取有告警的日期
    /**
     * The deletion paths share the "/v3/app/event/delete/" prefix and differ only by scope: part,
     * index, day or device.
     */
    String API_DEL_ALERT_VIDEO_DELETE_PART = "/v3/app/event/delete/part";//删除一段
    String API_DEL_ALERT_VIDEO_DELETE_INDEX = "/v3/app/event/delete/index";//通过列表索引删除一段
    String API_DEL_ALERT_VIDEO_DELETE_DAY = "/v3/app/event/delete/day";//删除某天的告警视频（接口里面包含删除某天所有的告警视频）
    String API_DEL_ALERT_VIDEO_DELETE_DELETE = "/v3/app/event/delete/device";//删除设备的告警视频
    String API_GET_ALERT_VIDEO_LIST = "/v3/app/event/list";//获取某天的告警视频列表
    String API_GET_ALERT_VIDEO_NEW_MESSAGE = "/v3/app/event/new/get";//获取设备最新的告警时间
    String API_GET_ALERT_VIDEO_RED = "/v3/app/event/warn";//判断某天是否有告警视频
    String API_GET_ALERT_VIDEO_LIST_RED = "/v3/app/event/list/warn";//询问设备是否需要显示告警视频
    String API_GET_ALERT_VIDEO_CLOUD_PLAY_BACK_CALENDAR = "/v3/app/cloud/video/oss/day";//回看按日查询
    String API_GET_ALERT_VIDEO_CLOUD_PLAY_BACK_TIEMLINE = "/v3/app/cloud/video/oss/min";//回看时光轴
    String API_GET_ALERT_VIDEO_CLOUD_PLAY_BACK_VIDEO = "/v3/app/cloud/video/oss/info";//回看时光轴视频信息


    /**
     * Two %s placeholders fill consecutive path segments, so
     * String.format(API_GET_VISITOR_MESSAGE, "a", "b") gives "/doorbell/voice/msg/list/a/b"; the
     * update, single-remove and batch-remove paths below each take one %s as their last segment.
     */
    String API_GET_VISITOR_MESSAGE="/doorbell/voice/msg/list/%s/%s";//获取留言列表
    String API_UPDATE_VISITOR_MESSAGE="/doorbell/voice/msg/status/update/%s";//修改留言状态
    String API_DELETE_VISITOR_MESSAGE="/doorbell/voice/msg/remove/%s";//删除留言
    String API_DELETE_ALL_VISITOR_MESSAGE="/doorbell/voice/msg/remove/batch/%s";//删除所有留言

    //门铃回调
    String API_BELL_ANSWER="/ppstrongs/doorbell/callback";//门铃接听
    String API_BELL_HANGUP="/ppstrongs/doorbell/close";//门铃挂断
    String API_BELL_ALIVE="/ppstrongs/doorbell/keepalive";//门铃保活

    /**
     * Alert-message lookups below come in three separate families: "/v2/app/msg/", the "/v1/app/"
     * history and latest paths, and "/pps/msg/alert/".
     */
    String API_DEVICES_WITH_NEWEST_MSG = "/v2/app/msg/alert/latest/list";//获取设备最新的告警消息
    String API_GET_DEVICE_ALL_DAY_MSG = "/v1/app/history/message/list/get";//获取某天告警消息
    String API_GET_DEVICE_NEWEST_MSG = "/v1/app/latest/history/message/get";//获取最新一条告警消息
    String API_GET_DAY_ALERT_MSG = "/pps/msg/alert/list";//获取某天告警信息
    String API_GET_ALERT_MSG_HAS = "/pps/msg/alert/list/has";//是否有告警消息

    String API_DELETE_DEVICE_BATCH=  "/v2/app/device/delete/batch";//批量删除设备
    String API_CLOUD_PROMOTION = "/v1/app/promotion/list";//优惠活动
    String API_CANCEL_CLOUD_TRIALS = "/v1/app/cloud/trial/cancel";//取消订阅

    /**
     * Part and whole-day removal share the "/v2/app/cloud/manage/remove-video/" prefix and differ
     * only in the last segment.
     */
    String API_DELETE_CLOUD_VIDEO = "/v2/app/cloud/manage/remove-video/part";//删除云视频片段
    String API_DELETE_CLOUD_VIDEO_BY_DAY = "/v2/app/cloud/manage/remove-video/day";//按天删除云视频

    String API_BATTERY_WIFI ="/v1/app/home/battery/wifi/list";

    String API_GET_CUSTOMER_MSG_LIST= "/fenrofen/app/customer/work-order/list";
    /**
     * Has a different value from API_GET_CUSTOMER_MSG_LIST on the line above, so the plain list
     * and the v2 list are separate routes.
     */
    String API_GET_NEW_CUSTOMER_MSG_LIST= "/fenrofen/app/customer/work-order/v2list";

    String API_GET_TOPIC_MSG_LIST = "/fenrofen/app/customer/leave/work-topic-list";

    String API_SET_JUDGE = "/fenrofen/app/customer/leave/judge";
    String API_GET_DETAIL_TOPIC_MSG_LIST = "/fenrofen/app/customer/leave/detail-topic-list";


    String API_SET_CUSTOMER_FINISH = "/fenrofen/app/customer/leave/finish";
    String API_CUSTOMER_ADVERT_FEEDBACK = "/fenrofen/app/customer/message/feedback";
    String API_CUSTOMER_ADVERT_INFO = "/fenrofen/app/customer/advert/info";
    String API_CUSTOMER_ADVERT_TRANSFER = "/fenrofen/app/customer/advert/transfer";

    String API_GET_CUSTOMER_CHOOSE = "/fenrofen/app/customer/choose";

    String API_GET_IOT_PROPERTY = "/fenrofen/app/iot/model/get";


    /**
     * Unlike every other path here, this holds its own scheme and host, so it is used as it
     * stands; putting BASE_URL_DEFAULT in front of it would give a string containing two hosts.
     */
    String API_UPLOAD_CONFIG = "https://pre-apis.vendor.example/api/app/cloud/config/set";
    /**
     * The batch set path has no query parameter, unlike API_SET_IOT_PROPERTY, which carries one
     * device sn through %s.
     */
    String API_CAMERAS_IOT_SET = "/fenrofen/app/iot/model/set/batch";
    /**
     * Ends in "snIdentifier=" with no %s, so the value is appended by concatenation rather than
     * String.format. For example, this constant + "abc" gives
     * "/fenrofen/app/iot/model/get/batch?snIdentifier=abc".
     */
    String API_CAMERAS_IOT_GET = "/fenrofen/app/iot/model/get/batch?snIdentifier=";
    String API_GET_TIME_ZONE = "/v1/app/time/zone/get";

    /**
     * Most chime paths sit under "/pps/relay/", but adding uses a "/v12/devices/" route, the token
     * comes from "/app/token-relay/" and status is read from a "/fenrofen/app/iot/" route.
     */
    String API_CHIME_REMOVE = "/pps/relay/remove";
    String API_CHIME_ADD = "/v12/devices/relay/binding";
    String API_CHIME_GET_TOKEN = "/app/token-relay/get";
    String API_CHIME_GET_RINGS = "/pps/relay/ring/list";
    String API_CHIME_GET_ADDITABLE_SUBDEVICES = "/pps/relay/device/list/can";
    String API_CHIME_GET_ADDED_SUBDEVICES = "/pps/relay/device/list";
    String API_CHIME_BIND_SUBDEVICES = "/pps/relay/device/binding/app";
    String API_CHIME_UNBIND_SUBDEVICES = "/pps/relay/device/unbinding";
    String API_CHIME_STATUS = "/fenrofen/app/iot/device/online";

    String API_GET_IOT_TOKEN = "/fenrofen/app/iot/token";

    String API_GET_IOT_DEVICE = "/v1/app/iot/device/list/get";

    String API_IOT_DEVICE_BIND_DEVICE = "/v1/app/iot/device/bind";

    /**
     * The scenario paths carry no version segment, unlike the "/v1" to "/v3" routes elsewhere
     * here.
     */
    String API_GET_SCENE_LIST = "/scenario/list";

    String API_GET_SCENE_UPDATE = "/scenario/customize";

    String API_GET_SCENE_RESET = "/scenario/reset";

    String API_CLOUDTRIALS = "/ppstrongs/cloudStorageTrials.action";//云存储试用


    String API_CREATEPAYORDER = "/ppstrongs/createPayOrderNew.action";//创建支付订单

    /**
     * Batch model reads appear in three forms: this "/v2/app/iot/" route with no parameter,
     * API_CAMERAS_IOT_GET with its open snIdentifier query, and NVR_GET_IOT_BATCH at the end.
     */
    String API_GET_IOT_INFO_BATCH = "/v2/app/iot/model/get/batch";

    /**
     * Every traffic path starts with "/v1/app/4g/traffic/"; the query path sits beside "package/"
     * rather than under it.
     */
    String API_GET_4G_FLOW = "/v1/app/4g/traffic/package";
    String API_GET_TRAFFIC_TRIAL = "/v1/app/4g/traffic/package/trial";
    String API_GET_TRAFFIC_ORDER_LIST = "/v1/app/4g/traffic/package/order/list";
    String API_CREATE_PAY_ORDER_TRAFFIC = "/v1/app/4g/traffic/package/order/create";
    String API_GET_TRAFFIC_NUMBER = "/v1/app/4g/traffic/query";

    /**
     * Two %s placeholders make two path segments, so String.format(API_GET_DEVICE_SHADOW, "a",
     * "b") gives "/iothub/device/shadow/a/b"; the desired variant on the next line is filled the
     * same way, with an extra "desired/" segment before the values.
     */
    String API_GET_DEVICE_SHADOW = "/iothub/device/shadow/%s/%s";
    String API_POST_DEVICE_SHADOW_DESIRED = "/iothub/device/shadow/desired/%s/%s";

    /**
     * Holds the list counterpart of API_DELETE_SHARE_ACCEPT: both paths are under
     * "/pps/share/accept/".
     */
    String PPS_SHARE_ACCEPT_LIST = "/pps/share/accept/list";//已接受的分享列表
    String THIRD_BIND_EMAIL = "/v2/app/third/login/bind/email";//三方账号绑定邮箱
    /**
     * This status path and the two check paths below all extend THIRD_BIND_EMAIL's
     * "/v2/app/third/login/bind/email" path by further segments.
     */
    String THIRD_BIND_EMAIL_STATUS = "/v2/app/third/login/bind/email/state";//三方账号绑定邮箱状态
    String THIRD_VERIFICATION_CODE_CHECK = "/v2/app/third/login/bind/email/verification-code/check";//三方账号绑定邮箱验证码校验
    String THIRD_BIND_EMAIL_CHECK = "/v2/app/third/login/bind/email/password/check";//三方账号绑定邮箱密码校验

    String NVR_GET_IOT_BATCH = "/v1/app/nvr/iot/model/get/batch";
}
