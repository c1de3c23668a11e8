/*
 * Gathers the app's server requests behind one stateless singleton. Each request method hands its
 * arguments, with the caller's SubscriberListener, to the matching method on
 * HttpMethods.getInstance(). These methods return void, so any result reaches the caller only
 * through that listener. Most methods pass values through unchanged. A few reshape them first:
 * device passwords are DES-encrypted, device IDs are parsed to ints to derive an entry value, a
 * '|'-separated version string is rewritten piece by piece, a device-derived key is handed to
 * HttpSender before a phone-code request, and a device list is split into one add request per
 * element.
 */
package com.p2p.core.P2PSpecial;

import android.util.Log;

import com.libhttp.entity.AppNoticeResult;
import com.libhttp.entity.AppUpdateResult;
import com.libhttp.entity.BannerListResult;
import com.libhttp.entity.ChargeHttpResult;
import com.libhttp.entity.CloudEventListResult;
import com.libhttp.entity.CouponList;
import com.libhttp.entity.DeviceBindMasterResult;
import com.libhttp.entity.DeviceBindedStatusResult;
import com.libhttp.entity.DeviceSync;
import com.libhttp.entity.DeviceVersionUpdateInfoResult;
import com.libhttp.entity.ExpiringServiceDetail;
import com.libhttp.entity.FeedbackInfoResult;
import com.libhttp.entity.GetAdvertiseInfoResult;
import com.libhttp.entity.GetCountryCodeListResult;
import com.libhttp.entity.GetDevicePwdResult;
import com.libhttp.entity.GetGuestListResult;
import com.libhttp.entity.GetInviteCodeResult;
import com.libhttp.entity.GetSharedDeviceInfoResult;
import com.libhttp.entity.GetVisitorInformationResult;
import com.libhttp.entity.HttpMode;
import com.libhttp.entity.HttpResult;
import com.libhttp.entity.HttpWXResult;
import com.libhttp.entity.LoadDeviceResult;
import com.libhttp.entity.LockDeviceBindMasterResult;
import com.libhttp.entity.LoginGResult;
import com.libhttp.entity.ModifyPermissionResult;
import com.libhttp.entity.OptionDeviceResult;
import com.libhttp.entity.PhoneCodeResult;
import com.libhttp.entity.SmartDefencePlayableResult;
import com.libhttp.entity.SupportAIResult;
import com.libhttp.entity.SupportVasResult;
import com.libhttp.entity.ThirdPartyLoginResult;
import com.libhttp.entity.UpdateDevicePwdResult;
import com.libhttp.entity.UploadPictureResult;
import com.libhttp.entity.VasBaseResult;
import com.libhttp.entity.VasCloudAlarmResult;
import com.libhttp.entity.VasDevicePermissionListResult;
import com.libhttp.entity.VasPermissionResult;
import com.libhttp.entity.VasPlayBackListResult;
import com.libhttp.entity.VasPlaybackableResult;
import com.libhttp.entity.WXAccessAndRefreshToken;
import com.libhttp.entity.WXSubscribeAccessToken;
import com.libhttp.entity.WXSubscribePostReq;
import com.libhttp.entity.WeChatInfo;
import com.libhttp.http.HttpMethods;
import com.libhttp.http.HttpSender;
import com.libhttp.request.MasterDeviceSync;
import com.libhttp.subscribers.SubscriberListener;
import com.p2p.core.MediaPlayer;
import com.p2p.core.utils.DesUtils;
import com.p2p.core.utils.MyUtils;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Has no instance fields, so the one shared instance keeps no per-call state; anything shared
 * between calls lives in the HttpMethods and HttpSender singletons it calls.
 */
public class HttpSend {
	/**
	 * Returns HttpSendHolder.INSTANCE. The JVM initializes that nested class only on first access,
	 * so the instance is built lazily and exactly once, without explicit locking.
	 */
	public static final HttpSend getInstance() {
		return HttpSend.HttpSendHolder.INSTANCE;
	}

	/**
	 * Private, so the holder's INSTANCE is the only object of this class and callers must go
	 * through getInstance().
	 */
	private HttpSend() {
	}

	/**
	 * 开启调试模式，使用指定的服务器地址
	 */
	public void openDebugMode(String debugUrl) {
		// No check is made on debugUrl here; it is forwarded as given to the shared HttpMethods
		// instance that every method in this class uses.
		HttpMethods.getInstance().openDebugMode(debugUrl);
	}

	/**
	 * A separate switch from openDebugMode that calls a different HttpMethods method;
	 * closeDebugMode below has no matching counterpart for it in this class.
	 */
	public void openAddedServerDebugMode(String debugUrl) {
		HttpMethods.getInstance().openAddedServerDebugMode(debugUrl);
	}

	/**
	 * 关闭调试模式
	 */
	public void closeDebugMode() {
		HttpMethods.getInstance().closeDebugMode();
	}

	/**
	 * 获取服务器模式
	 *
	 * @return
	 */
	public HttpMode getHttpMode() {
		// Only reads the mode from HttpMethods; this class keeps no copy of it.
		return HttpMethods.getInstance().getHttpMode();
	}

	/**
	 * 登录
	 *
	 * @param account 账号
	 * @param pwd     密码
	 * @param subscriber
	 */
	public void login(String account, String pwd, String token, SubscriberListener subscriber) {
		// Convenience overload that always passes loginFlag as true. HttpMethods.login takes the
		// flag before token, so the argument order differs from this method's parameters.
		HttpMethods.getInstance().login(account, pwd, true, token, subscriber);
	}

	public void login(String account, String pwd, String token, boolean loginFlag, SubscriberListener subscriber) {
		// Same request as the overload above, with the caller's flag; calling it with loginFlag
		// true is equivalent to the four-argument form.
		HttpMethods.getInstance().login(account, pwd, loginFlag, token, subscriber);
	}

	/**
	 * 第三登录
	 *
	 * @param type
	 * @param openId      openId
	 * @param accessToken 令牌
	 */
	@Deprecated
	public void ThirdLogin(String type, String openId, String accessToken, String unionid, String userName, String paltform,
						   String iconurl, String gender, SubscriberListener<ThirdPartyLoginResult> subscriber)
			throws UnsupportedEncodingException, NoSuchAlgorithmException {
		// Passes false as the trailing flag, and ThirdLogin2 sends the same values with true, so
		// that flag and the listener's result type are the only differences. No code here throws
		// the declared checked exceptions itself; they come from HttpMethods.ThirdLogin.
		HttpMethods.getInstance().ThirdLogin(type, openId, accessToken, unionid, userName, paltform, iconurl, gender, false, subscriber);
	}

	/**
	 *
	 * @param type
	 * @param openId
	 * @param accessToken
	 * @param unionid
	 * @param userName
	 * @param paltform
	 * @param iconurl
	 * @param gender
	 * @param subscriber
	 * @throws UnsupportedEncodingException
	 * @throws NoSuchAlgorithmException
	 */
	@Deprecated
	public void ThirdLogin2(String type, String openId, String accessToken, String unionid, String userName, String paltform,
						   String iconurl, String gender, SubscriberListener<LoginGResult> subscriber)
			throws UnsupportedEncodingException, NoSuchAlgorithmException {
		// Identical to ThirdLogin except that the trailing flag is true and the listener expects a
		// LoginGResult.
		HttpMethods.getInstance().ThirdLogin(type, openId, accessToken, unionid, userName, paltform, iconurl, gender, true, subscriber);
	}

	public void thirdLoginHome(String type, String openId, String accessToken, String unionId, String nickName, String mode, String enterpriseId, String uid, SubscriberListener subscriber){
		// All eight strings pass through unchanged and in order. thirdLoginHome and
		// thirdLoginAbroad take the same parameters and differ only in which HttpMethods method
		// they call.
		HttpMethods.getInstance().thirdLoginHome(type, openId, accessToken, unionId, nickName, mode, enterpriseId, uid, subscriber);
	}

	public void thirdLoginAbroad(String type, String openId, String accessToken, String unionId, String nickName, String mode, String enterpriseId, String uid, SubscriberListener subscriber){
		// Same parameter list and order as thirdLoginHome; only the target method differs.
		HttpMethods.getInstance().thirdLoginAbroad(type, openId, accessToken, unionId, nickName, mode, enterpriseId, uid, subscriber);
	}

	/**
	 * 退出应用
	 *
	 */
	public void exit_application(SubscriberListener subscriber) {
		// Sends no data of its own besides the listener.
		HttpMethods.getInstance().exit_application(subscriber);
	}

	/**
	 * 获取当前用户信息
	 *
	 */
	public void getAccountInfo(SubscriberListener subscriber) {
		// Takes no account argument; HttpMethods decides which account the request refers to.
		HttpMethods.getInstance().getAccountInfo(subscriber);
	}

	/**
	 * 注册
	 *
	 * @param email   邮箱
	 * @param pwd     密码
	 * @param phone   手机号码
	 * @param verify  验证码
	 * @param areaNum 区域号
	 * @param iconurl 头像
	 * @param nickName
	 * @param mode
	 */
	public void register(String headerType, String email, String pwd, String phone, String verify, String areaNum,
						 String iconurl, String nickName, String mode, String countryCode, String language, SubscriberListener subscriber) {
		// All eleven strings are forwarded in the same order, so adding or reordering a parameter
		// here must be mirrored in the HttpMethods.register call.
		HttpMethods.getInstance().register(headerType, email, pwd, phone, verify, areaNum, iconurl, nickName, mode, countryCode, language, subscriber);
	}


	/**
	 * 重置密码
	 *
	 * @param userAccount 账号
	 * @param userPwd     密码
	 * @param verify      验证码
	 * @param headerType  验证方式
	 */
	public void resetPwd(String userAccount, String userPwd, String verify, String headerType, SubscriberListener subscriber) {
		// The four values are forwarded in declaration order, with headerType last.
		HttpMethods.getInstance().resetPwd(userAccount, userPwd, verify, headerType, subscriber);
	}

	/**
	 * 修改登录密码
	 *
	 * @param headerType
	 * @param newPwd
	 * @param accountName
	 */
	public void modifyLoginPassword(String headerType, String newPwd, String accountName, SubscriberListener subscriber) {
		// headerType comes first here, unlike resetPwd where it is the last string.
		HttpMethods.getInstance().modifyLoginPassword(headerType, newPwd, accountName, subscriber);
	}

	/**
	 * 修改昵称
	 *
	 * @param headerType
	 * @param nickName
	 * @param accountName
	 */
	public void modifyNikeName(String headerType, String nickName, String accountName, SubscriberListener subscriber) {
		// Shares the argument layout of modifyLoginPassword; modifyUserNickname near the end of
		// the class sends only a nickname.
		HttpMethods.getInstance().modifyNikeName(headerType, nickName, accountName, subscriber);
	}

	/**
	 * 添加设备
	 *
	 * @param deviceSync
	 */
	public void addDevice(DeviceSync deviceSync, SubscriberListener<OptionDeviceResult> subscriber) {
		// One request per DeviceSync; addDevices builds on this method.
		HttpMethods.getInstance().addDevice(deviceSync, subscriber);
	}

	public void addDevices(List<DeviceSync> deviceSyncList, SubscriberListener<OptionDeviceResult> subscriber) {
		// Walks the list in iteration order and issues one addDevice request per element, passing
		// the same subscriber to every request. A list of three devices therefore yields three
		// separate requests reporting to one listener.
		Iterator<DeviceSync> it = deviceSyncList.iterator();
		while (it.hasNext()) {
			DeviceSync deviceSync = it.next();
			// An empty list sends nothing and the listener is not called here; a null list throws
			// NullPointerException at iterator() before any request.
			addDevice(deviceSync, subscriber);
		}
	}

	/**
	 * 修改设备
	 *
	 * @param deviceSync
	 */
	public void modifyDevice(DeviceSync deviceSync, SubscriberListener<OptionDeviceResult> subscriber) {
		HttpMethods.getInstance().modifyDevice(deviceSync, subscriber);
	}

	/**
	 * 删除设备
	 *
	 */
	public void deleteDevice(String headerType, String deviceID, SubscriberListener<OptionDeviceResult> subscriber) {
		HttpMethods.getInstance()
				.deleteDevice(headerType, deviceID, subscriber);
	}

	/**
	 * 通知服务器设置设备密码（密码经 DES 加密后上传）
	 *
	 */
	public void serverNotifySetPwd(String deviceModel, String deviceAdminPwd, String deviceVisitorPwd, SubscriberListener<HttpResult> subscriber) {
		try {
			// Both passwords are replaced by their DES-encrypted form from DesUtils.encryptDES,
			// using the same key literal for each, before they are passed on.
			deviceAdminPwd = DesUtils.encryptDES(deviceAdminPwd, "YOUR_KEY");
			deviceVisitorPwd = DesUtils.encryptDES(deviceVisitorPwd, "YOUR_KEY");
		}catch (Exception e){
			e.printStackTrace();
		}
		// Logs only the method name, not the password values.
		Log.d("HttpSend", "serverNotifySetPwd");
		HttpMethods.getInstance()
				.serverNotifySetPwd(deviceModel, deviceAdminPwd, deviceVisitorPwd, subscriber);
	}

	/**
	 * 通过设备手机账号获取账号
	 *
	 * @param phoneNo
	 * @param homePhone
	 */
	public void getAccountByPhoneNO(String phoneNo, String homePhone, SubscriberListener subscriber) {
		// Both numbers are forwarded as strings with no format check here.
		HttpMethods.getInstance().getAccountByPhoneNO(phoneNo, homePhone, subscriber);
	}

	/**
	 * 获取用户绑定设备
	 *
	 */
	public void getDeviceList(String accountId, SubscriberListener subscriber) {
		// accountId is passed through unchanged.
		HttpMethods.getInstance().getDeviceList(accountId, subscriber);
	}

	/**
	 * 检验邮箱是否存在
	 *
	 * @param email
	 */
	public void sendEmail(String email, SubscriberListener subscriber) {
		// Only the address is sent; any result comes back through the listener.
		HttpMethods.getInstance().sendEmail(email, subscriber);
	}

	/**
	 * 发送手机验证码
	 *
	 * @param areaNum
	 * @param phoneNum
	 */
	@Deprecated
	public void getPhoneCode(String areaNum, String phoneNum, SubscriberListener subscriber) {
		// Deprecated. getPhoneCodeNew below takes a device ID, command code, time and check flag
		// instead of area and phone numbers.
		HttpMethods.getInstance().getPhoneCode(areaNum, phoneNum, subscriber);
	}

	public void getPhoneCodeNew(String deviceId, int cmdCode, long time, int isCheckAccount, SubscriberListener<PhoneCodeResult> subscriber){
		// 根据设备ID初始化 HttpSender 的安全密钥
		HttpSender.getInstance().initSecurtKey(MediaPlayer.genSecuretKey(deviceId));
		// deviceId serves only to derive the key handed to HttpSender just above; the request
		// itself receives cmdCode, time and isCheckAccount. The key is installed before this call
		// is made.
		HttpMethods.getInstance().getPhoneCodeNew(cmdCode, time, isCheckAccount, subscriber);
	}

	/**
	 * 绑定手机号码
	 *
	 */
	public void bindPhoneAndInitPwd(String verifyCode, String phoneNum, String headerType, String userPwd,
									SubscriberListener<HttpResult> subscriber) {
		// The four strings are forwarded in this order: verifyCode, phoneNum, headerType, userPwd.
		HttpMethods.getInstance().bindPhoneAndInitPwd(verifyCode, phoneNum, headerType, userPwd, subscriber);
	}

	/**
	 * 检验验证码
	 *
	 * @param verifyCode
	 * @param phoneNum
	 * @param headerType
	 * @param rc
	 */
	public void verifyPhoneCode(String verifyCode, String phoneNum, String headerType,
								SubscriberListener rc) {
		// The listener is named rc here; it is passed on like every other subscriber.
		HttpMethods.getInstance().verifyPhoneCode(verifyCode, phoneNum, headerType, rc);
	}

	/**
	 * 设置初始密码
	 *
	 * @param headerType
	 */
	public void initPassword(String headerType, SubscriberListener<HttpResult> subscriber) {
		// Only headerType is sent; no password value appears in this call.
		HttpMethods.getInstance().initPassword(headerType, subscriber);
	}

	/**
	 *
	 * @param event 0:绑定手机,1:绑定邮箱,2:绑定手机并重置密码,3:绑定邮箱并重置密码，
	 * @param vKey:人机验证token
	 * @param body
	 * @param subscriber
	 */
	public void getCheckPhoneVKey(String event, String dev_sign, String vKey, String body, String sign, SubscriberListener subscriber){
		// All five strings go through unchanged; any signing of body or sign is the caller's job
		// before this call.
		HttpMethods.getInstance().getCheckPhoneVKey(event, dev_sign, vKey, body, sign, subscriber);
	}

	/**
	 * 发送邮箱验证码
	 *
	 * @param userAccount
	 * @param headerType  登录账号
	 */
	public void sendEmailVercode(String userAccount, String headerType, SubscriberListener<HttpResult> subscriber) {
		// userAccount goes first and headerType second, matching the HttpMethods signature.
		HttpMethods.getInstance().sendEmailVercode(userAccount, headerType, subscriber);
	}

	/**
	 * 检验邮箱验证码
	 *
	 * @param verifyCode
	 * @param headerType
	 * @param type 0:绑定手机,1:绑定邮箱,2:绑定手机并重置密码,3:绑定邮箱并重置密码，4:APP登录,5:摄像头影号登录
	 */
	public void checkEmailVerCode(String verifyCode, String headerType, String type, SubscriberListener<HttpResult> subscriber) {
		// type is a String, not an int, so the codes listed in the Javadoc must be passed as text.
		HttpMethods.getInstance().checkEmailVerCode(verifyCode, headerType, type, subscriber);
	}

	/**
	 * 查看设备账号绑定数量
	 *
	 */
	public void getBindDeviceAccountList(String deviceModel, String userAccount, SubscriberListener subscriber) {
		// Forwards deviceModel before userAccount.
		HttpMethods.getInstance().getBindDeviceAccountList(deviceModel, userAccount, subscriber);
	}

	/**
	 * 绑定账号到设备
	 *
	 * @param account
	 * @param deviceModel
	 * @param important
	 */
	public void setBindDeviceAccount(String account, String userAccount, String deviceModel, String important, String notifyLevel, SubscriberListener subscriber) {
		// important and notifyLevel are strings, forwarded without parsing.
		HttpMethods.getInstance().setBindDeviceAccount(account, userAccount, deviceModel, important, notifyLevel, subscriber);
	}

	/**
	 * 删除设备绑定账号
	 *
	 */
	public void deleteBindDeviceAccount(String deviceModel, String userAccount, String account, SubscriberListener subscriber) {
		// The argument order differs from setBindDeviceAccount: deviceModel comes first here and
		// account last.
		HttpMethods.getInstance().deleteBindDeviceAccount(deviceModel, userAccount, account, subscriber);
	}

	/**
	 * 上传图片
	 *
	 * @param filePaths 图片路径
	 */
	public void uploadImage(String filePaths, SubscriberListener<UploadPictureResult> subscriber) {
		// A single path string is forwarded as given; no file check happens here.
		HttpMethods.getInstance().uploadImage(filePaths, subscriber);
	}

	/**
	 * 修改用户信息
	 *
	 */
	public void setAccountInfo(String gender, String accountNickName, String accountSex, String birthday,
							   String country, String province, String city, String signature, SubscriberListener subscriber) {
		// gender and accountSex are both forwarded as separate values, in the order shown.
		HttpMethods.getInstance().setAccountInfo(gender, accountNickName, accountSex, birthday,
				country, province, city, signature, subscriber);
	}

	/**
	 * 获取账户列表下的所有设备信息
	 *
	 */
	public void readDevice(String accountId, int pageSize, int pageIndex, String deviceId, int entryFlag, SubscriberListener<LoadDeviceResult> subscriber) {
		// Maps onto HttpMethods.loadDeviceInfo, not a method named readDevice. The paging values
		// and entryFlag pass through without range checks.
		HttpMethods.getInstance().loadDeviceInfo(accountId, pageSize, pageIndex, deviceId, entryFlag, subscriber);
	}

	/**
	 * 设置APP推送通知
	 *
	 */
	public void bindALiPush(String userAccount, String deviceToken, String Verifyvalue, SubscriberListener<HttpResult> subscriber) {
		// Verifyvalue is forwarded with its capitalised name.
		HttpMethods.getInstance()
				.bindALiPush(userAccount, deviceToken, Verifyvalue, subscriber);
	}

	/**
	 * 友盟设置推送通知
	 *
	 */
	public void bindThirdPush(String userAccount, String deviceToken, String Verifyvalue,String appKey,String channel, String Umeng, String brand, String model, String mode, SubscriberListener<HttpResult> subscriber) {
		// Nine strings plus the listener are forwarded in declaration order; the Umeng argument
		// sits between channel and brand.
		HttpMethods.getInstance()
				.bindThirdPush(userAccount, deviceToken, Verifyvalue, appKey, channel, Umeng,brand, model, mode, subscriber);
	}

	public void cancelReceivePush(String Verifyvalue,SubscriberListener<HttpResult> pushPatrolResult){
		// Takes only Verifyvalue, while unBindALiPush below sends nothing but the listener.
		HttpMethods.getInstance()
				.cancelReceivePush(Verifyvalue,pushPatrolResult);
	}

	/**
	 * 取消推送通知
	 *
	 */
	public void unBindALiPush(SubscriberListener<HttpResult> subscriber) {
		// No token or account is passed; the request carries only the listener.
		HttpMethods.getInstance()
				.unBindALiPush(subscriber);
	}

	/**
	 * 获取账户报警信息
	 *
	 */
	public void getAlarmMessage(int pageSize, int pageIndex, SubscriberListener subscriber) {
		// Account-wide alarm query, paged by pageSize and pageIndex with no device filter.
		HttpMethods.getInstance()
				.getAlarmMessage(pageSize, pageIndex, subscriber);
	}

	/**
	 * 获取设备报警信息
	 *
	 */
	public void getAlarmRecordList(
			String deviceID, int pageSize, int pageIndex, SubscriberListener subscriber) {
		// Per-device version of getAlarmMessage; deviceID is added ahead of the paging values.
		HttpMethods.getInstance()
				.getAlarmRecordList(deviceID, pageSize, pageIndex, subscriber);
	}

	/**
	 * 绑定设备到服务器
	 *
	 */
	public void deviceBindMaster(MasterDeviceSync masterDeviceSync, int deviceFlag, SubscriberListener<DeviceBindMasterResult> subscriber
	) {

		// entryInfo comes from the device ID parsed as an int, so "1234567" becomes 1234567 before
		// MyUtils.getDeviceEntryInfo. A non-numeric ID, or one above Integer.MAX_VALUE, throws
		// NumberFormatException here before any request is made. isWakeup is fixed to false in
		// this overload.
		long entryInfo = MyUtils.getDeviceEntryInfo(Integer.parseInt(masterDeviceSync.getDeviceSync().getDeviceID()));
		HttpMethods.getInstance().deviceBindMaster(
				masterDeviceSync,
				entryInfo,
				deviceFlag, false, subscriber);
	}


	/**
	 * 绑定设备到服务器
	 *
	 * @param masterDeviceSync
	 * @param isWakeup
	 */
	public void deviceBindMaster(MasterDeviceSync masterDeviceSync, int deviceFlag, boolean isWakeup, SubscriberListener<DeviceBindMasterResult> subscriber
	) {

		// Same ID parsing and entryInfo derivation as the overload above, but the caller's
		// isWakeup is forwarded instead of false.
		long entryInfo = MyUtils.getDeviceEntryInfo(Integer.parseInt(masterDeviceSync.getDeviceSync().getDeviceID()));
		HttpMethods.getInstance().deviceBindMaster(
				masterDeviceSync,
				entryInfo,
				deviceFlag, isWakeup, subscriber);
	}

	/**
	 * 更新设备密码
	 *
	 */
	public void updateDevicePassword(MasterDeviceSync masterDeviceSync, int deviceFlag, SubscriberListener<UpdateDevicePwdResult> subscriber
	) {
		// Same device-ID parsing, with the same NumberFormatException on non-numeric input. The
		// call goes to HttpMethods.updateDevicePwd, which takes no wake-up flag.
		long entryInfo = MyUtils.getDeviceEntryInfo(Integer.parseInt(masterDeviceSync.getDeviceSync().getDeviceID()));
		HttpMethods.getInstance().updateDevicePwd(masterDeviceSync,
				entryInfo,
				deviceFlag, subscriber);
	}

	/**
	 * 获取摄像头是否已经绑定过(防绑定)
	 *
	 */
	public void getDeviceBindedStatus(String deviceID, SubscriberListener<DeviceBindedStatusResult> subscriber) {
		// Only the device ID is sent.
		HttpMethods.getInstance()
				.getDeviceBindedStatus(deviceID, subscriber);
	}

	/**
	 * 锁定设备绑定的管理员
	 *
	 */
	public void lockDeviceBindMaster(String deviceID, SubscriberListener<LockDeviceBindMasterResult> subscriber) {
		// Forwards deviceID alone to HttpMethods.lockDeviceBindMaster.
		HttpMethods.getInstance()
				.lockDeviceBindMaster(deviceID, subscriber);
	}

	/**
	 * 清除所有云端信息
	 *
	 */
	public void clearCloudMsgList(SubscriberListener<HttpResult> subscriber
	) {
		// Sends no device or message ID, only the listener.
		HttpMethods.getInstance().clearCloudMsgList(subscriber);
	}

	/**
	 * 获取设备支持的所有VAS板块
	 *
	 * @param deviceId
	 */
	public void getSupportVas(SubscriberListener<SupportVasResult> subscriber, String deviceId) {
		// Logs the method name, then forwards. Unlike most methods here, the listener comes before
		// deviceId, both in this signature and in the HttpMethods call.
		Log.d("HttpSend", "getSupportVas");
		HttpMethods.getInstance().getSupportVas(subscriber, deviceId);
	}

	/**
	 * 获取设备支持的所有ai板块
	 *
	 * @param deviceId
	 */
	public void getSupportAI(SubscriberListener<SupportAIResult> subscriber, String deviceId) {
		// Same argument order as getSupportVas, with the listener first.
		HttpMethods.getInstance().getSupportAI(subscriber, deviceId);
	}
	/**
	 * 查询设备所有VAS功能权限状态
	 *
	 * @param deviceId
	 * @param subscriber
	 */
	public void queryAllDeviceVasPermission(String deviceId, SubscriberListener<VasBaseResult<VasDevicePermissionListResult>> subscriber) {
		// The result is wrapped in VasBaseResult around a permission list covering every module.
		HttpMethods.getInstance().queryAllDeviceVasPermission(deviceId, subscriber);
	}
	/**
	 * 查询设备某个板块的功能权限状态
	 *
	 * @param deviceId
	 * @param module
	 * @param subscriber
	 */
	public void getPermission(String deviceId, String module, SubscriberListener<VasBaseResult<VasPermissionResult>> subscriber) {
		// Narrows the query to one module string; the result wraps a single VasPermissionResult.
		HttpMethods.getInstance().getPermission(deviceId, module, subscriber);
	}

	/**
	 * 获取云端报警消息列表
	 *
	 * @param deviceId
	 * @param channel
	 * @param subscriber
	 */
	public void loadCloudMsgList(String deviceId, String channel, SubscriberListener<VasBaseResult<List<VasCloudAlarmResult>>> subscriber) {
		// The channel is a string, forwarded unchanged.
		HttpMethods.getInstance().loadCloudMsgList(deviceId, channel, subscriber);
	}

	/**
	 * 根据id删除报警记录
	 *
	 * @param id
	 * @param subscriber
	 */
	public void removeCloudMsgById(String id, SubscriberListener<HttpResult> subscriber) {
		// Deletes by the record id alone, with no device ID attached.
		HttpMethods.getInstance().removeCloudMsgById(id, subscriber);
	}

	/**
	 * 获取云端报警消息详情
	 *
	 * @param id
	 * @param subscriber
	 */
	public void getCloudMsgDetail(String id, SubscriberListener<VasBaseResult<VasCloudAlarmResult>> subscriber) {
		// Uses the same id form as removeCloudMsgById.
		HttpMethods.getInstance().getCloudMsgDetail(id, subscriber);
	}

	/**
	 * 查询前端换肤信息
	 *
	 * @param subscriber
	 */
	public void getCloudSkin(SubscriberListener<VasBaseResult<Map<String, String>>> subscriber) {
		// The result is a string-to-string map inside VasBaseResult, with no typed entity.
		HttpMethods.getInstance().getCloudSkin(subscriber);
	}

	/**
	 * 查询卡片配置
	 *
	 * @param subscriber
	 */
	public void queryCardConfig(String cardId, SubscriberListener<VasBaseResult<Map<String, String>>> subscriber) {
		// Returns the same map shape as getCloudSkin, keyed by the given cardId.
		HttpMethods.getInstance().queryCardConfig(cardId, subscriber);
	}

	/**
	 * 查询可回放列表
	 *
	 * @param deviceId
	 * @param subscriber
	 */
	public void queryPlaybackableList(String deviceId, String channel, SubscriberListener<VasBaseResult<List<VasPlaybackableResult>>> subscriber){
		// deviceId and channel identify the source; no date is given here, unlike getPlaybackList.
		HttpMethods.getInstance().queryPlaybackableList(deviceId, channel, subscriber);
	}

	/**
	 * 获取回放列表
	 *
	 * @param deviceId
	 * @param subscriber
	 */
	public void getPlaybackList(String deviceId, String channel, String date, SubscriberListener<VasBaseResult<List<VasPlayBackListResult>>> subscriber){
		// date is a string, forwarded without parsing or format checks.
		HttpMethods.getInstance().getPlaybackList(deviceId, channel, date, subscriber);
	}

	/**
	 * 获取回放下载链接
	 *
	 * @param deviceId
	 * @param subscriber
	 */
	public void getPlaybackDownloadUrl(String deviceId, String channel, String fileName, SubscriberListener<VasBaseResult<String>> subscriber){
		// The link arrives as a plain String inside VasBaseResult.
		HttpMethods.getInstance().getPlaybackDownloadUrl(deviceId, channel, fileName, subscriber);
	}

	/**
	 * 获取智能安防可回放日期
	 *
	 * @param deviceId
	 * @param subscriber
	 */
	public void getSmartDefencePlayableDate(String deviceId, String channel, SubscriberListener<VasBaseResult<List<SmartDefencePlayableResult>>> subscriber){
		// Takes the same deviceId and channel pair as queryPlaybackableList.
		HttpMethods.getInstance().getSmartDefencePlayableDate(deviceId, channel, subscriber);
	}

	/**
	 * 获取智能安防事件类型列表
	 *
	 * @param deviceId
	 * @param beginTime
	 * @param endTime
	 * @param filter 事件过滤关键字
	 * @param subscriber
	 */
	public void getCloudEventList(String deviceId, long beginTime, long endTime, long filter, int eventType, SubscriberListener<VasBaseResult<CloudEventListResult>> subscriber){
		// beginTime, endTime and filter are longs and eventType is an int, all forwarded
		// unchanged. No range check happens here, so a begin time later than the end time reaches
		// HttpMethods as is.
		HttpMethods.getInstance().getCloudEventList(deviceId, beginTime, endTime, filter, eventType, subscriber);
	}

	/**
	 * 删除智能安防事件列表
	 *
	 * @param deviceId
	 * @param eventId
	 * @param subscriber
	 */
	public void deleteCloudEvent(String deviceId, String eventId, SubscriberListener<HttpResult> subscriber){
		// One eventId per call; deleting several events needs one call each.
		HttpMethods.getInstance().deleteCloudEvent(deviceId, eventId, subscriber);
	}

	/**
	 * 智能安防添加事件关注、播放次数
	 *
	 * @param deviceId
	 * @param channel
	 * @param eventId
	 * @param bucketId
	 * @param subscriber
	 */
	public void noteMonitorEvent(String deviceId, String channel, String eventId, String bucketId, SubscriberListener<HttpResult> subscriber){
		// Forwards all four identifiers in order, with bucketId last.
		HttpMethods.getInstance().noteMonitorEvent(deviceId, channel, eventId, bucketId, subscriber);
	}

	/**
	 * 获取智能安防事件播放链接
	 *
	 * @param deviceId
	 * @param eventID
	 * @param bucketId
	 * @param subscriber
	 */
	public void getEventPlayUrl(String deviceId, String eventID, String bucketId, SubscriberListener<VasBaseResult<String>> subscriber){
		// Uses the same eventID and bucketId pair as noteMonitorEvent, but without a channel.
		HttpMethods.getInstance().getEventPlayUrl(deviceId, eventID, bucketId, subscriber);
	}

	/**
	 * 领取免费套餐
	 *
	 * @param deviceId
	 * @param account
	 * @param type
	 * @param cardId
	 * @param isTry
	 * @param subscriber
	 */
	public void receiveFreeEventPackage(String deviceId, String account, int type, String cardId, String isTry, SubscriberListener<VasBaseResult> subscriber){
		// type is an int while isTry is a String, and both pass through unconverted.
		HttpMethods.getInstance().receiveFreeEventPackage(deviceId, account, type, cardId, isTry, subscriber);
	}

	/**
	 * 生成邀请码
	 *
	 */
	public void getInviteCode(
			String account, String deviceID, SubscriberListener<GetInviteCodeResult> subscriber) {
		// account comes before deviceID here, while getInviteCodeByMode takes deviceId first. Each
		// forwards in its own parameter order.
		HttpMethods.getInstance().getInviteCode(account, deviceID, subscriber);
	}

	/**
	 * 按模式生成邀请码
	 *
	 * @param deviceId
	 * @param account
	 * @param mode
	 * @param subscriber
	 */
	public void getInviteCodeByMode(String deviceId, String account, String mode, SubscriberListener<GetInviteCodeResult> subscriber){
		// mode is appended after account and passed through unchanged.
		HttpMethods.getInstance().getInviteCodeByMode(deviceId, account, mode, subscriber);
	}

	/**
	 * 通过手机或邮箱分享设备
	 *
	 */
	public void shareByPhoneOrEmail(String deviceId, String account, String mode, String phone, String email,
									String areaCode, String permission, SubscriberListener<GetInviteCodeResult> subscriber) {
		// All seven strings are passed in order; nothing here checks that phone or email is set.
		HttpMethods.getInstance().shareByPhoneOrEmail(deviceId, account, mode, phone, email, areaCode, permission, subscriber);
	}

	/**
	 * 获取设备账号保存信息
	 *
	 */
	public void getSharedDeviceInfo(String queryKey, String deviceID, SubscriberListener<GetSharedDeviceInfoResult> subscriber) {
		// queryKey is forwarded ahead of deviceID.
		HttpMethods.getInstance().getSharedDeviceInfo(queryKey, deviceID, subscriber);
	}

	/**
	 * 根据影号设置访客昵称
	 *
	 */
	public void modifyVisitorRemarkName(String userAccount, String guestAccount, String remarkName, SubscriberListener<HttpResult> subscriber) {
		// userAccount and guestAccount identify the pair, and remarkName is the new value.
		HttpMethods.getInstance().modifyVisitorRemarkName(userAccount, guestAccount, remarkName, subscriber);
	}

	/**
	 * 根据影号修改设备访客权限
	 *
	 */
	public void modifyPermission(String userAccount, String guestAccount, String power, SubscriberListener<ModifyPermissionResult> subscriber) {
		// power is a string, forwarded without validation.
		HttpMethods.getInstance().modifyPermission(userAccount, guestAccount, power, subscriber);
	}

	/**
	 * 获取当前影号设备访客列表
	 *
	 */
	public void getGuestList(String userAccount, SubscriberListener<GetGuestListResult> subscriber) {
		// Lists the guests of the given userAccount only.
		HttpMethods.getInstance().getGuestList(userAccount, subscriber);
	}


	/**
	 * 获取访客信息
	 *
	 */
	public void getVisitorInformation(String userAccount, String guestAccount, SubscriberListener<GetVisitorInformationResult> subscriber) {
		// Uses the same userAccount and guestAccount pair as modifyVisitorRemarkName.
		HttpMethods.getInstance().getVisitorInformation(userAccount, guestAccount, subscriber);
	}

	/**
	 * 绑定邮箱并初始化密码
	 *
	 */
	public void bindEmailAndInitPwd(String account, String pwd, String loginPassword, SubscriberListener<HttpResult> subscriber) {
		// Both pwd and loginPassword are forwarded as given, without encryption here.
		HttpMethods.getInstance().bindEmailAndInitPwd(account, pwd, loginPassword, subscriber);
	}

	/**
	 * 移动端提交反馈意见
	 *
	 */
	public void addFeedback(String deviceName, String deviceID, String title, String userContent, String appVersion
			, String appModel, String systemVersion, SubscriberListener<FeedbackInfoResult> subscriber) {
		// The seven feedback strings are forwarded in declaration order.
		HttpMethods.getInstance().addFeedback(deviceName, deviceID, title, userContent, appVersion
				, appModel, systemVersion, subscriber);
	}

	/**
	 * 取消设备影号控制
	 *
	 */
	public void cancelShare(String appauthkey, String accountName, SubscriberListener<HttpResult> subscriber) {
		// appauthkey goes first and accountName second.
		HttpMethods.getInstance().cancelShare(appauthkey, accountName, subscriber);
	}

	/**
	 * 删除访客
	 *
	 */
	public void deleteGuestInfo(String userAccount, String guestAccount, SubscriberListener<HttpResult> subscriber) {
		// Mirrors deleteMasterInfo, with a guest account in place of the master account.
		HttpMethods.getInstance().deleteGuestInfo(userAccount, guestAccount, subscriber);
	}

	/**
	 * 删除管理员
	 *
	 */
	public void deleteMasterInfo(String userAccount, String masterAccount, SubscriberListener<HttpResult> subscriber) {
		// Same layout as deleteGuestInfo.
		HttpMethods.getInstance().deleteMasterInfo(userAccount, masterAccount, subscriber);
	}


	/**
	 * 地图地址上传
	 *
	 */
	public void uploadLocation(String location, SubscriberListener<HttpResult> subscriber) {
		// location is a single preformatted string; no coordinate parsing happens here.
		HttpMethods.getInstance().uploadLocation(location, subscriber);
	}

	/**
	 * 获取APP发布信息
	 *
	 */
	public void appUpdate(SubscriberListener<AppUpdateResult> subscriber) {
		// Takes no version argument; only the listener is passed.
		HttpMethods.getInstance().appUpdate(subscriber);
	}


	public void getWXAccessToken(String appId, String secret, String code, String grant_type, SubscriberListener<WXAccessAndRefreshToken> subscriber){
		// Forwards appId, secret, code and grant_type unchanged for the WeChat token exchange;
		// refreshWXToken uses a refresh token in place of code.
		HttpMethods.getInstance().getWXAccessToken(appId, secret, code, grant_type, subscriber);
	}

	public void refreshWXToken(String appId, String grant_type, String refreshToken, SubscriberListener<WXAccessAndRefreshToken> subscriber){
		// The argument order differs from getWXAccessToken: grant_type comes before refreshToken.
		HttpMethods.getInstance().refreshWXToken(appId, grant_type, refreshToken, subscriber);
	}

	public void getWeChatUserInfo(String accessToken, String openId, SubscriberListener<WeChatInfo> subscriber){
		// Needs the accessToken and openId from the token exchange above.
		HttpMethods.getInstance().getWeChatUserInfo(accessToken, openId, subscriber);
	}

	public void downloadScenariosFile(SubscriberListener<ResponseBody> subscriber){
		// The result arrives as a raw okhttp3 ResponseBody rather than a parsed entity, so reading
		// its bytes is left to the listener.
		HttpMethods.getInstance().downloadScenariosFile(subscriber);
	}

	public void getWXSubscribeAccessToken(String appId, String secret, String grant_type, SubscriberListener<WXSubscribeAccessToken> subscriber){
		// Same fields as getWXAccessToken except that no code is sent.
		HttpMethods.getInstance().getWXSubscribeAccessToken(appId, secret, grant_type, subscriber);
	}

	public void getBannerList(SubscriberListener<BannerListResult> subscriber){
		// Takes no filter arguments.
		HttpMethods.getInstance().getBannerList(subscriber);
	}

	public void postSubscribeToUser(String accessToken, WXSubscribePostReq wxSubscribePostReq, SubscriberListener<HttpWXResult> subscriber){
		// accessToken is passed alongside the request object rather than inside it.
		HttpMethods.getInstance().postSubscribeToUser(accessToken, wxSubscribePostReq, subscriber);
	}

	public void getAdvertiseInfo(SubscriberListener<GetAdvertiseInfoResult> subscriber){
		// Listener-only request, like getBannerList.
		HttpMethods.getInstance().getAdvertiseInfo(subscriber);
	}

	public void getDeviceVersionUpdateInfo(String verStr, SubscriberListener<DeviceVersionUpdateInfoResult> subscriber){
		// Splits on a literal '|', escaped because split takes a regex. String.split drops
		// trailing empty pieces, so "A|B|" gives two pieces; an empty verStr gives one empty
		// piece, and a null one throws NullPointerException.
		String [] verList = verStr.split("\\|");
		StringBuilder newVerStrBuffer = new StringBuilder();
		// Rebuilds the string with each piece replaced by MyUtils.getBitProcessingVersion. A '|'
		// goes between pieces but not after the last, so pieces A and B give f(A)+"|"+f(B).
		for (int i = 0; i < verList.length; i++){
			if (i == verList.length - 1)
				newVerStrBuffer.append(MyUtils.getBitProcessingVersion(verList[i]));
			else
				newVerStrBuffer.append(MyUtils.getBitProcessingVersion(verList[i]) + "|");
		}
		// Only the rewritten string is sent; the original verStr is not forwarded.
		HttpMethods.getInstance().getDeviceVersionUpdateInfo(newVerStrBuffer.toString(), subscriber);
	}

	public void getAppNotice(String language, SubscriberListener<AppNoticeResult> subscriber){
		// language is forwarded unchanged.
		HttpMethods.getInstance().getAppNotice(language, subscriber);
	}

	public void getExpiringServiceDetail(String account,SubscriberListener<VasBaseResult<ExpiringServiceDetail>> subscriber){
		// The result is an ExpiringServiceDetail wrapped in VasBaseResult.
		HttpMethods.getInstance().getExpiringServiceDetail(account, subscriber);
	}

	public void checkAccountExist(String account ,SubscriberListener subscriber){
		// Calls HttpMethods.getAccountExist, whose name differs from this method's.
		HttpMethods.getInstance().getAccountExist(account, subscriber);
	}

	public void getCountryCodeList(SubscriberListener<GetCountryCodeListResult> subscriber){
		// Takes no arguments besides the listener.
		HttpMethods.getInstance().getCountryCodeList(subscriber);
	}

	public void setStoreId(String storeId, SubscriberListener subscriber){
		// storeId is forwarded without checks.
		HttpMethods.getInstance().setStoreId(storeId, subscriber);
	}
	//获取会员地址
	public void getMallUrl(String account ,SubscriberListener subscriber){
		// Uses a raw SubscriberListener, so the result type is not fixed by this signature.
		HttpMethods.getInstance().getMallUrl(account,subscriber);
	}
	//开屏数据
	public void getLogoStartInfo(String countryCode, SubscriberListener subscriber){
		// countryCode is forwarded unchanged.
		HttpMethods.getInstance().getLogoStartInfo(countryCode,subscriber);
	}

	//cache server config data
	public void cacheNetwork(String deviceId, String cacheAttr, SubscriberListener<HttpResult> subscriber){
		// cacheAttr is a preformatted string, sent as given.
		HttpMethods.getInstance().cacheNetwork(deviceId, cacheAttr, subscriber);
	}

	//获取优惠券
	public void getCoupon(SubscriberListener<CouponList> subscriber){
		// Listener-only request with a typed CouponList result.
		HttpMethods.getInstance().getCoupon(subscriber);
	}
	//获取系统消息
	public void getSystemMessage(String account, int pageSize, int pageIndex, SubscriberListener subscriber){
		// Same paging pair as getAlarmMessage, with account added first.
		HttpMethods.getInstance().getSystemMessage(account, pageSize, pageIndex, subscriber);
	}

	public void chargeMobileLogin(String phone, String verifyCode, SubscriberListener<ChargeHttpResult> subscriber){
		// Both phone and verifyCode are sent as given.
		HttpMethods.getInstance().chargeMobileLogin(phone, verifyCode, subscriber);
	}

	public void chargeVerifySend(String phone, SubscriberListener<ChargeHttpResult> subscriber){
		// Sends only the phone number; the code it triggers is then passed to chargeMobileLogin.
		HttpMethods.getInstance().chargeVerifySend(phone, subscriber);
	}

	public void chargeRefresh(String type, SubscriberListener<ChargeHttpResult> subscriber){
		// type is forwarded unchanged.
		HttpMethods.getInstance().chargeRefresh(type, subscriber);
	}

	public void getDevicePwd(String deviceId, SubscriberListener<GetDevicePwdResult> subscriber){
		// Only the device ID is sent, and the result comes back as a GetDevicePwdResult.
		HttpMethods.getInstance().getDevicePwd(deviceId, subscriber);
	}

	public void modifyUserNickname(String nickname, SubscriberListener<HttpResult> subscriber){
		// Sends just the nickname, unlike modifyNikeName, which also takes headerType and
		// accountName.
		HttpMethods.getInstance().modifyUserNickname(nickname, subscriber);
	}

	public void accountCancel(String username, int type, String code, SubscriberListener<HttpResult> subscriber){
		// type is an int and code a string, forwarded in order after username.
		HttpMethods.getInstance().accountCancel(username, type, code, subscriber);
	}

	public void openDeviceAuthorityManagement(String config, SubscriberListener<HttpResult> subscriber){
		try {
			// config must be a decimal integer string, so "1" sends 1. Anything Integer.parseInt
			// rejects, including null, "" or "on", is caught below: the stack trace is printed, no
			// request is made, and the subscriber is not invoked by this method.
			HttpMethods.getInstance().openDeviceAuthorityManagement(Integer.parseInt(config), subscriber);
		}catch (NumberFormatException e){
			e.printStackTrace();
		}
	}

	public void getSystemMessageByMsgId(String account, String msgId,  int pageSize, int pageIndex, SubscriberListener subscriber){
		// Like getSystemMessage, but msgId is inserted between account and the paging values.
		HttpMethods.getInstance().getSystemMessageByMsgId(account, msgId, pageSize, pageIndex, subscriber);
	}

	/**
	 * Lazy holder: INSTANCE is created when getInstance first touches this class, not when
	 * HttpSend itself is loaded.
	 */
	private static class HttpSendHolder {
		private static final HttpSend INSTANCE = new HttpSend();
	}


}
