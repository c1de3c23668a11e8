package com.fenrofen.sdk;
import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.ProductKinds;
import com.fenrofen.sdk.bean.SceneData;
import com.fenrofen.sdk.bean.TopicDetailBean;
import com.fenrofen.sdk.bean.TopicMsgListBean;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IGetTokenCallback;
import com.fenrofen.sdk.callback.IGetVoiceMailListCallback;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.IProduct2Callback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IShareDeviceListCallback;
import com.fenrofen.sdk.callback.IShareMessageCallback;
import com.fenrofen.sdk.callback.IShareUserListCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.ISystemMessageCallback;
import com.fenrofen.sdk.callback.IValidateCallback;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import java.util.List;

/**
 * Response handlers for user account requests. Each one takes a ResponseData and either calls the
 * follow-up request or reports to the given callback. Only result code 1001 counts as success,
 * except where noted.
 */
public class UserRequestManager {

  /**
   * Instance handlers log under this class name. Static handlers log under "tag" or under the
   * sender's class name.
   */
  private String TAG = UserRequestManager.class.getSimpleName();

  private static void _lambda$getProductList2$289(Object sender, IProduct2Callback callback, ResponseData data, int errorCode) {
    // sender only supplies the log tag, but it must not be null, because getClass() is called on
    // it before any branch.
    Logger.i(sender.getClass().getSimpleName(), "--->getProductList:" + data.getResult());
    // The product list is parsed before the result code is checked, so parsing also runs on error
    // responses. The parsed value is only handed out on 1001.
    ProductKinds productKinds = GsonUtil.fromJson(data.getResult(), ProductKinds.class);
    if (data.getResultCode() == 1001)
      callback.onSuccess(productKinds);
    else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$getPromotion$331(IStringResultCallback callback, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->getPromotion: " + data.getResultCode() + "--" + data.getResult());
    if (data.getResultCode() == 1001) {
      // Only the result field is passed on as a string, not the full response body.
      callback.onSuccess(data.getJsonResult().optString("result"));
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private static void _lambda$getS3DeviceToken$250(IStringResultCallback callback, ResponseData data, int errorCode) {
    Logger.i("tag", "--->getS3DeviceToken: " + data.getResult());
    if (data.getResultCode() == 1001) {
      callback.onSuccess(data.getResult());
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private static void _lambda$getS3Token$249(IStringResultCallback callback, ResponseData data, int errorCode) {
    Logger.i("tag", "--->getS3Token: " + data.getResult());
    if (data.getResultCode() == 1001) {
      callback.onSuccess(data.getResult());
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private static void _lambda$getSDCardInfo$163(IStringResultCallback callback, ResponseData data, int errorCode) {
    Logger.i("tag", "--->getSDCardInfo--IOT: " + data.getResult());
    if (data.getResultCode() == 1001) {
      callback.onSuccess(data.getResult());
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private static void _lambda$getSceneDatas$293(IBaseModelCallback callBack, ResponseData data, int errorCode) {
    if (data.getResultCode() == 1001) {
      // Unlike the product list, parsing happens only after the code is confirmed as 1001.
      SceneData result = (SceneData) GsonUtil.fromJson(data.getResult(), SceneData.class);
      callBack.onSuccess(result);
    } else {
      callBack.onFailed(data.getResultCode(), data.getErrorMessage());
    }
  }

  private static void _lambda$getShareAcceptList$202(Object sender, IShareMessageCallback callback, ResponseData data,
      int errorCode) {
    Logger.i(sender.getClass().getSimpleName(), "--->getShareAcceptList:" + data.getResult());
    if (data.getResultCode() == 1001)
      callback.onSuccess(JsonUtil.getShareAcceptInfos(data.getJsonResult().optBaseJSONArray("result")));
    else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private static void _lambda$getShareContactList$203(Object sender, IShareUserListCallback callback, ResponseData data,
      int errorCode) {
    Logger.i(sender.getClass().getSimpleName(), "--->getShareContactList:" + data.getResult());
    if (data.getResultCode() == 1001)
      callback.onSuccess(JsonUtil.getShareContactInfos(data.getJsonResult().optBaseJSONArray("result")));
    else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private static void _lambda$getShareDeviceList$201(Object sender, IShareDeviceListCallback callback, ResponseData data,
      int errorCode) {
    Logger.i(sender.getClass().getSimpleName(), "--->getShareDeviceList:" + data.getResult());
    if (data.getResultCode() == 1001)
      callback.onSuccess(JsonUtil.getShareDeviceInfos(data.getJsonResult().optBaseJSONArray("result")));
    else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private static void _lambda$getShareList$204(Object sender, IShareUserListCallback callback, ResponseData data, int errorCode) {
    Logger.i(sender.getClass().getSimpleName(), "--->getShareList:" + data.getResult());
    if (data.getResultCode() == 1001)
      callback.onSuccess(JsonUtil.getShareContactInfos(data.getJsonResult().optBaseJSONArray("result")));
    else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private static void _lambda$getSystemMessage$48(ISystemMessageCallback callbacks, ResponseData data, int errorCode) {
    Logger.i("tag", "--->getSystemMessage:" + data.getResult());
    if (data.getResultCode() == 1001) {
      callbacks.onSuccess(
          JsonUtil.getMessageFriendInfos(data.getJsonResult().optBaseJSONArray("friendAndShareDeviceMsg")));
    } else {
      callbacks.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$getTimeZoneList$341(IStringResultCallback callback, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->getTimeZoneList: " + data.getResultCode() + "--" + data.getResult());
    if (data.getResultCode() == 1001) {
      callback.onSuccess(data.getResult());
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$getToken$43(IGetTokenCallback callBack, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->getToken: " + data.getResult());
    if (data.getResultCode() == 1001) {
      // getToken always reports 0 as the third value. A missing token is reported as an empty
      // string.
      callBack.onSuccess(data.getJsonResult().optString("token", ""), JsonUtil.getTimeExpire(data.getJsonResult()), 0);
    } else {
      callBack.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$getToken2$44(IGetTokenCallback callBack, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->getToken2: " + data.getResult());
    if (data.getResultCode() == 1001) {
      // Unlike getToken, this reads smart_switch from the response, with 0 when the key is absent.
      callBack.onSuccess(data.getJsonResult().optString("token", ""), JsonUtil.getTimeExpire(data.getJsonResult()),
              data.getJsonResult().optInt("smart_switch", 0));
    } else {
      callBack.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$getTopicDetailMsgList$266(IBaseModelCallback callBack, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->getTopicDetailMsgList: " + data.getResultCode() + "--" + data.getResult());
    if (data.getResultCode() == 1001) {
      // Only the result object is converted, not the whole response envelope.
      callBack.onSuccess((TopicDetailBean) GsonUtil.fromJson(data.getJsonResult().optBaseJSONObject("result")
          .toString(), new TypeToken<TopicDetailBean>() {}));
    } else {
      callBack.onFailed(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$getTopicMsgList$264(IBaseModelCallback callBack, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->getTopicMsgList: " + data.getResultCode() + "--" + data.getResult());
    if (data.getResultCode() == 1001) {
      // The anonymous TypeToken subclass keeps the element type at runtime. A plain List.class
      // would lose TopicMsgListBean to erasure.
      callBack.onSuccess((List<TopicMsgListBean>) GsonUtil.fromJson(data.getJsonResult()
          .optBaseJSONArray("result").toString(), new TypeToken<List<TopicMsgListBean>>() {}));
    } else {
      callBack.onFailed(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$getTrafficNumber$361(IStringResultCallback callback, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->getTrafficNumber: " + data.getResultCode() + "--" + data.getResult());
    if (data.getResultCode() == 1001) {
      callback.onSuccess(data.getResult());
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$getTrafficOrderList$363(IStringResultCallback callback, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->getTrafficOrderList: " + data.getResultCode() + "--" + data.getResult());
    if (data.getResultCode() == 1001) {
      if (data.getJsonResult().has("result")) {
        // The result object is serialized back to a string before it is passed on.
        callback.onSuccess(data.getJsonResult().optBaseJSONObject("result").toString());
      }
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$getTrafficTrial$362(IStringResultCallback callback, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->getTrafficTrial: " + data.getResultCode() + "--" + data.getResult());
    if (data.getResultCode() == 1001) {
      callback.onSuccess(data.getResult());
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private static void _lambda$getUserOssToken$333(IStringResultCallback callback, ResponseData data, int errorCode) {
    Logger.i("tag", "--->getS3Token: " + data.getResult());
    if (data.getResultCode() == 1001) {
      callback.onSuccess(data.getResult());
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  /** Takes the server assigned by the redirect response and repeats the validate code request there. */
  private void _lambda$getValidateCode$14(Object sender, String userAccount, String phoneCode, IValidateCallback callBack,
      ResponseData data, int errorCode) {
    Logger.i(sender.getClass().getSimpleName(), "--->getValidateCode--redirect:" + data.getResult());
    if (data.getResultCode() == 1001) {
      if (data.getJsonResult().has("result")) {
        BaseJSONObject result = data.getJsonResult().optBaseJSONObject("result");
        String apiServer = result.optString("apiServer");
        String superCode = result.optString("countryCode");
        if (result.has("partnerId")) {
          FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
        }
        // Set before postValidateCode is called, for the same reason as in the login redirect.
        FenrofenSmartSdk.apiServer = apiServer;
        FenrofenSmartSdk.addUserServerUrl(superCode, userAccount, apiServer);
        // The repeated request uses the country code from the response, not one from the caller.
        postValidateCode(superCode, phoneCode, userAccount, callBack, sender);
      } else {
        // The raw response text is the error message here, as in the login redirects.
        callBack.onError(data.getResultCode(), data.getResult());
      }
    } else {
      callBack.onError(data.getResultCode(), data.getResult());
    }
  }

  private static void _lambda$getValidateCode$16(IValidateCallback callBack, ResponseData data, int errorCode) {
    if (data.getResultCode() == 1001) {
      callBack.onSuccess(JsonUtil.getTimeLeft(data.getJsonResult()));
    } else if (data.getResultCode() == 1004) {
      callBack.onSuccess(JsonUtil.getTimeLeft(data.getJsonResult()));
    } else {
      callBack.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$getVoiceMailList$58(IGetVoiceMailListCallback callback, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->getLeaveMessageList: " + data.getResult());
    if (data.getResultCode() == 1001) {
      // The voice mail list is read from the result object, not from an array.
      callback.onSuccess(JsonUtil.getVoiceMailList(data.getJsonResult().optBaseJSONObject("result")));
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$jingleUnbind$343(IStringResultCallback callback, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->jingle4Unbind: " + data.getResultCode() + "--" + data.getResult());
    if (data.getResultCode() == 1001) {
      callback.onSuccess(data.getResult());
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$joinFamily$329(IResultCallback callback, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->joinFamily: " + data.getResult());
    if (data.getResultCode() == 1001) {
      callback.onSuccess();
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private static void _lambda$leaveFamily$317(IResultCallback callback, ResponseData data, int errorCode) {
    Logger.i("tag", "--->leaveFamily:" + data.getResult());
    if (data.getResultCode() == 1001)
      callback.onSuccess();
    else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  /** Stores the servers from the redirect response, then logs in against them. */
  private void _lambda$login$2(String userAccount, String phoneCode, String password, ILoginCallback callback, Object sender,
      ResponseData data, int errorCode) {
    Logger.i("tag", "--->login-redirect: " + data.getResult());
    if (data.getResultCode() == 1001) {
      if (data.getJsonResult().has("result")) {
        BaseJSONObject result = data.getJsonResult().optBaseJSONObject("result");
        String apiServer = result.optString("apiServer");
        String pointUrl = result.optString("pointUrl");
        String audioUrl = result.optString("audioUrl");
        String superCode = result.optString("countryCode");
        // partnerId changes only when the response carries the key. Otherwise the earlier value
        // stays in FenrofenSmartSdk.
        if (result.has("partnerId")) {
          FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
        }
        // The static server fields are assigned before the follow-up request is made, so anything
        // that request reads from FenrofenSmartSdk already sees the redirected values.
        FenrofenSmartSdk.apiServer = apiServer;
        FenrofenSmartSdk.logServer = pointUrl;
        FenrofenSmartSdk.audioServer = audioUrl;
        // The server is stored under the country code from the response together with the account.
        FenrofenSmartSdk.addUserServerUrl(superCode, userAccount, apiServer);
        postLogin(superCode, phoneCode, userAccount, password, callback, sender);
      } else {
        // Redirect failures pass data.getResult(), the raw response text, as the error message
        // instead of getErrorMessage().
        callback.onError(data.getResultCode(), data.getResult());
      }
    } else {
      callback.onError(data.getResultCode(), data.getResult());
    }
  }

  /** Like the plain login redirect, but falls back to a retry when the redirect yields no server. */
  private void _lambda$login2$4(String userAccount, String phoneCode, String password, ILoginCallback callback, Object sender,
      String countryCode, ResponseData data, int errorCode) {
    Logger.i("tag", "--->login2-redirect: " + data.getResult());
    if (data.getResultCode() == 1001) {
      if (data.getJsonResult().has("result")) {
        BaseJSONObject result = data.getJsonResult().optBaseJSONObject("result");
        String apiServer = result.optString("apiServer");
        String pointUrl = result.optString("pointUrl");
        String logConfig = result.optString("logConfig");
        String audioUrl = result.optString("audioUrl");
        String superCode = result.optString("countryCode");
        // supportClient and pushPriority are set only on this path, the retry path and login3. The
        // plain login redirect leaves them unchanged.
        int supportClient = result.optInt("supportClient");
        int pushPriority = result.optInt("pushPriority");
        if (result.has("partnerId")) {
          FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
        }
        FenrofenSmartSdk.apiServer = apiServer;
        FenrofenSmartSdk.logServer = pointUrl;
        FenrofenSmartSdk.logConfig = logConfig;
        FenrofenSmartSdk.audioServer = audioUrl;
        FenrofenSmartSdk.supportClient = supportClient;
        FenrofenSmartSdk.pushPriority = pushPriority;
        FenrofenSmartSdk.addUserServerUrl(superCode, userAccount, apiServer);
        // postLogin2 gets the country code from the response, not the countryCode argument. That
        // argument is only used by the two retry branches.
        postLogin2(superCode, phoneCode, userAccount, password, callback, sender);
      } else {
        // A 1001 reply without a result object does not fail the login here. Like a non-1001
        // reply, it goes to login2Retry with the caller's countryCode.
        login2Retry(countryCode, phoneCode, userAccount, password, callback, sender);
      }
    } else {
      // Any other result code also goes to login2Retry instead of onError. _lambda$login2Retry$5
      // reports these same cases through onError, so this path retries only once.
      login2Retry(countryCode, phoneCode, userAccount, password, callback, sender);
    }
  }

  /**
   * Same parsing as _lambda$login2$4, but it does not retry. A missing result or a non-1001 code
   * ends in onError with the raw response text.
   */
  private void _lambda$login2Retry$5(String userAccount, String phoneCode, String password, ILoginCallback callback,
      Object sender, ResponseData data, int errorCode) {
    Logger.i("tag", "--->login2-redirect: " + data.getResult());
    if (data.getResultCode() == 1001) {
      if (data.getJsonResult().has("result")) {
        BaseJSONObject result = data.getJsonResult().optBaseJSONObject("result");
        String apiServer = result.optString("apiServer");
        String pointUrl = result.optString("pointUrl");
        String logConfig = result.optString("logConfig");
        String audioUrl = result.optString("audioUrl");
        String superCode = result.optString("countryCode");
        int supportClient = result.optInt("supportClient");
        int pushPriority = result.optInt("pushPriority");
        if (result.has("partnerId")) {
          FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
        }
        FenrofenSmartSdk.apiServer = apiServer;
        FenrofenSmartSdk.logServer = pointUrl;
        FenrofenSmartSdk.logConfig = logConfig;
        FenrofenSmartSdk.audioServer = audioUrl;
        FenrofenSmartSdk.supportClient = supportClient;
        FenrofenSmartSdk.pushPriority = pushPriority;
        FenrofenSmartSdk.addUserServerUrl(superCode, userAccount, apiServer);
        postLogin2(superCode, phoneCode, userAccount, password, callback, sender);
      } else {
        callback.onError(data.getResultCode(), data.getResult());
      }
    } else {
      callback.onError(data.getResultCode(), data.getResult());
    }
  }

  /** Also reads the optional platform open api and platform settings from the redirect response. */
  private void _lambda$login3$7(ILoginCallback callback, String userAccount, String password, int loginType, Object sender,
      ResponseData data, int errorCode) {
    Logger.i("tag", "--->login3-redirect: " + data.getResult());
    // This handler checks for failure first; the other redirect handlers check for success first.
    if (data.getResultCode() != 1001) {
      callback.onError(data.getResultCode(), data.getResult());
    } else if (data.getJsonResult().has("result")) {
      BaseJSONObject result = data.getJsonResult().optBaseJSONObject("result");
      String apiServer = result.optString("apiServer");
      String pointUrl = result.optString("pointUrl");
      String logConfig = result.optString("logConfig");
      String audioUrl = result.optString("audioUrl");
      String superCode = result.optString("countryCode");
      int supportClient = result.optInt("supportClient");
      int pushPriority = result.optInt("pushPriority");
      if (result.has("partnerId")) {
        FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
      }
      FenrofenSmartSdk.apiServer = apiServer;
      FenrofenSmartSdk.logServer = pointUrl;
      FenrofenSmartSdk.logConfig = logConfig;
      FenrofenSmartSdk.audioServer = audioUrl;
      FenrofenSmartSdk.supportClient = supportClient;
      FenrofenSmartSdk.pushPriority = pushPriority;
      // Each level of pfApi is checked with has(). A missing key leaves the matching FenrofenSmartSdk
      // field holding whatever it held before this login.
      if (result.has("pfApi")) {
        BaseJSONObject pfApi = result.optBaseJSONObject("pfApi");
        if (pfApi.has("openapi")) {
          BaseJSONObject openApi = pfApi.optBaseJSONObject("openapi");
          if (openApi.has("domain")) {
            FenrofenSmartSdk.fenrofenPlatOpenApiServer = openApi.optString("domain");
          }
        }
        if (pfApi.has("platform")) {
          BaseJSONObject platform = pfApi.optBaseJSONObject("platform");
          if (platform.has("domain")) {
            FenrofenSmartSdk.fenrofenPlatDomain = platform.optString("domain");
          }
          if (platform.has("signature")) {
            FenrofenSmartSdk.fenrofenPlatSignature = platform.optString("signature");
          }
        }
      }
      FenrofenSmartSdk.addUserServerUrl(superCode, userAccount, apiServer);
      // postLogin3 takes the password before the account, the reverse of the order used by
      // postLogin and postLogin2.
      postLogin3(superCode, password, userAccount, loginType, callback, sender);
    }
  }

  private void _lambda$loginOld$0(String userAccount, String phoneCode, String password, ILoginCallback callback,
      Object sender, ResponseData data, int errorCode) {
    // This redirect handler writes no log line. It only updates apiServer and partnerId, not the
    // log or audio servers.
    if (data.getResultCode() == 1001) {
      if (data.getJsonResult().has("result")) {
        BaseJSONObject result = data.getJsonResult().optBaseJSONObject("result");
        String apiServer = result.optString("apiServer");
        String superCode = result.optString("countryCode");
        if (result.has("partnerId")) {
          FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
        }
        FenrofenSmartSdk.apiServer = apiServer;
        FenrofenSmartSdk.addUserServerUrl(superCode, userAccount, apiServer);
        postLoginOld(superCode, phoneCode, userAccount, password, callback, sender);
      } else {
        callback.onError(data.getResultCode(), data.getResult());
      }
    } else {
      callback.onError(data.getResultCode(), data.getResult());
    }
  }

  private void _lambda$loginTuYa$116(IStringResultCallback callback, ResponseData data, int errorCode) {
    Logger.i(TAG, "--->loginTuYa: " + data.getResult());
    if (data.getResultCode() == 1001) {
      // Only the sid field is returned; the rest of the response is dropped.
      callback.onSuccess(data.getJsonResult().optString("sid"));
    } else {
      callback.onError(data.getResultCode(), data.getErrorMessage());
    }
  }

  private void _lambda$loginWithThird$11(String userAccount, String thirdUserId, String thirdToken, String thirdNickname,
      String thirdAvatar, String thirdType, String thirdExtra, Object sender, ILoginCallback callback, ResponseData data,
      int errorCode) {
    Logger.i("tag", "--->loginWithThird-redirect: " + data.getResult());
    if (data.getResultCode() == 1001) {
      if (data.getJsonResult().has("result")) {
        BaseJSONObject result = data.getJsonResult().optBaseJSONObject("result");
        String apiServer = result.optString("apiServer");
        String pointUrl = result.optString("pointUrl");
        String logConfig = result.optString("logConfig");
        String audioUrl = result.optString("audioUrl");
        String superCode = result.optString("countryCode");
        if (result.has("partnerId")) {
          FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
        }
        FenrofenSmartSdk.apiServer = apiServer;
        FenrofenSmartSdk.logServer = pointUrl;
        FenrofenSmartSdk.logConfig = logConfig;
        FenrofenSmartSdk.audioServer = audioUrl;
        FenrofenSmartSdk.addUserServerUrl(superCode, userAccount, apiServer);
        // The follow-up call gets no country code. superCode is only used to store the server.
        postloginWithThird(userAccount, thirdUserId, thirdToken, thirdNickname, thirdAvatar, thirdType, thirdExtra, sender,
            callback);
      } else {
        callback.onError(data.getResultCode(), data.getResult());
      }
    } else {
      callback.onError(data.getResultCode(), data.getResult());
    }
  }

  private void _lambda$loginWithUid$76(String userAccount, String uid, ILoginCallback callback, Object sender,
      ResponseData data, int errorCode) {
    Logger.i("tag", "--->loginWithUid-redirect: " + data.getResult());
    if (data.getResultCode() == 1001) {
      if (data.getJsonResult().has("result")) {
        BaseJSONObject result = data.getJsonResult().optBaseJSONObject("result");
        String apiServer = result.optString("apiServer");
        String superCode = result.optString("countryCode");
        if (result.has("partnerId")) {
          FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
        }
        FenrofenSmartSdk.apiServer = apiServer;
        FenrofenSmartSdk.addUserServerUrl(superCode, userAccount, apiServer);
        // The follow-up call uses the country code from the response and the uid, with no
        // password.
        postLoginWithUid(superCode, uid, userAccount, callback, sender);
      } else {
        callback.onError(data.getResultCode(), data.getResult());
      }
    } else {
      callback.onError(data.getResultCode(), data.getResult());
    }
  }

}
