/*
 * Builds signed HTTP requests to the open-API server for device status, device and account
 * configuration, device wake-up, battery history and a client message queue (status, publish,
 * pull, ack), and passes each parsed answer to the caller's callback. Every request takes its
 * access id and key from the shared MqttIotInfo. getFenrofenIotInfo loads that info lazily through
 * init, which also sets baseUrl, so it runs before any URL is built. Most calls are GET requests
 * whose query holds accessid, expires, a signature made from the endpoint path and action, and
 * often an encoded params payload. Three calls use POST with an Authorization header instead. Each
 * response first passes dataIsNull, then an endpoint-specific success test on a JSON code or name
 * field. A successful device-config write can go on to needWake and wakeDevice.
 */
package com.fenrofen.sdk;

import android.text.TextUtils;
import android.util.Base64;

import com.fenrofen.sdk.bean.BatteryManagerInfoBean;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CustomerAckMsg;
import com.fenrofen.sdk.bean.CustomerPubMsg;
import com.fenrofen.sdk.bean.CustomerPullMsg;
import com.fenrofen.sdk.bean.CustomerPullMsgDetail;
import com.fenrofen.sdk.bean.CustomerPullMsgDetailResponse;
import com.fenrofen.sdk.bean.CustomerPullMsgResponse;
import com.fenrofen.sdk.bean.CustomerPullResponse;
import com.fenrofen.sdk.bean.CustomerStatusBean;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IGetDeviceStatusCallback;
import com.fenrofen.sdk.callback.IGetUserConfigCallback;
import com.fenrofen.sdk.callback.ISetUserConfigCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.model.HttpParams;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.Md5;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.utils.SdkUtils;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;

public class FenrofenIotManager {

    /**
     * Resolves to the runtime class's simple name and prefixes every log line written by this
     * manager.
     */
    private final String TAG = this.getClass().getSimpleName();

    /**
     * volatile so that the double-checked locking in getInstance cannot hand another thread a
     * reference to an object whose constructor has not finished.
     */
    private static volatile FenrofenIotManager instance;

    /**
     * Starts empty. init replaces it only when FenrofenSmartSdk.fenrofenPlatOpenApiServer is
     * non-empty. Request URLs are formed by plain concatenation, so until a server is configured
     * they are bare paths such as /openapi/device/status.
     */
    private String baseUrl = "";
    /**
     * Shared credentials for every request: getAccessId fills the accessid parameter and
     * getAccessKey feeds the signature or Authorization value. Loaded lazily by getFenrofenIotInfo
     * and dropped by clearMqttIotInfo.
     */
    private MqttIotInfo mqttIotInfo;

    /**
     * Each path below is used twice: it is appended to baseUrl and also passed to the signature or
     * Authorization builder. Editing a path therefore changes both where a request goes and what
     * is signed for it.
     */
    private String deviceStatusPath = "/openapi/device/status";//查询设备状态
    private String deviceConfigPath = "/openapi/device/config";//查询或设置设备配置
    private String deviceWakePath = "/openapi/device/awaken";//唤醒设备
    private String userConfigPath = "/openapi/client/config";//查询或设置账号配置
    private String deviceHistoryPath = "/openapi/device/info/history";//设备信息 电量等信息

    //消息推送 用户状态 /openapi/client/status , 消息下发/openapi/iot/client/pub, 消息拉取 /openapi/iot/client/pull, 回执/openapi/iot/client/ack
    public final static String CUSTOMER_STATUS_MSG = "/openapi/client/status";
    /**
     * Public message-queue endpoints. pullMsg and pullMsgByIds both use CUSTOMER_PULL_MSG and sign
     * it with the same action, pull.
     */
    public final static String CUSTOMER_SEND_MSG = "/openapi/iot/client/pub";
    public final static String CUSTOMER_PULL_MSG = "/openapi/iot/client/pull";
    public final static String CUSTOMER_ACK_CONFIRM = "/openapi/iot/client/ack";

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private FenrofenIotManager() {
    }

    /**
     * The first null test skips the lock once the instance exists. The second test, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static FenrofenIotManager getInstance() {
        if (instance == null) {
            synchronized (FenrofenIotManager.class) {
                if (instance == null) {
                    instance = new FenrofenIotManager();
                }
            }
        }
        return instance;
    }

    /**
     * Every request method calls this while filling its parameters, which happens before the
     * expression baseUrl + path is evaluated, so baseUrl has been set by init in time. It still
     * returns null when UserRequestManager supplies no info; getUserConfig and setUserConfig test
     * for that before using it.
     */
    public MqttIotInfo getFenrofenIotInfo() {
        if (mqttIotInfo == null) {
            init();
        }
        return mqttIotInfo;
    }

    /**
     * The next getFenrofenIotInfo call reloads the info from UserRequestManager. baseUrl is kept as
     * is.
     */
    public void clearMqttIotInfo() {
        mqttIotInfo = null;
    }

    /**
     * The two steps are independent. The info is fetched only while it is missing, but baseUrl is
     * refreshed from the SDK setting on every call whenever that setting is non-empty. Calling
     * init again after the server changes therefore updates the URL even when the info is cached.
     */
    public void init() {
        if (mqttIotInfo == null) {
            mqttIotInfo = UserRequestManager.getInstance().getMqttIotInfo();
        }
        if (!TextUtils.isEmpty(FenrofenSmartSdk.fenrofenPlatOpenApiServer)) {
            baseUrl = FenrofenSmartSdk.fenrofenPlatOpenApiServer;
        }
    }

    /**
     * 获取用户订阅状态
     *
     * @param clientId 用户ID64
     * @param callback
     */
    public void getCustomerStatus(String clientId, String brand, IBaseModelCallback<CustomerStatusBean> callback) {
        // Query-string request. clientid and brand identify the subscriber, expires comes from
        // SdkUtils.getTimeOut, and the signature is computed from the same path and action, query,
        // that the request sends.
        HttpParams params = new HttpParams();
        params.put("action", "query");
        params.put("clientid", clientId);
        params.put("brand", brand);
        params.put("accessid", getFenrofenIotInfo().getAccessId());
        params.put("expires", SdkUtils.getTimeOut());
        params.put("signature", SdkUtils.getSignature(CUSTOMER_STATUS_MSG, "query", getFenrofenIotInfo().getAccessKey()));

        GetRequest<String> post = OkGo.<String>get(baseUrl + CUSTOMER_STATUS_MSG).params(params);
        post.execute(new StringCallback((responseData, exception) -> {
            // Every failure found by dataIsNull reaches the caller as code 0 with a fixed message,
            // not as the server's own code.
            if (dataIsNull(responseData)) {
                callback.onFailed(0, "Return data exception");
                return;
            }
            if (responseData.getResult() != null) {
                // No server code is checked here: any non-empty parsed result is mapped straight
                // onto CustomerStatusBean and reported as success.
                CustomerStatusBean cameraListBean = GsonUtil.fromJson(responseData.getJsonResult().toString(), CustomerStatusBean.class);
                callback.onSuccess(cameraListBean);
            } else {
                callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
            }
        }));
    }

    /**
     * 发送消息通知给客户端
     *
     * @param clientId
     * @param customerPubMsg
     * @param callback
     */
    public void sendMsgToCustomer(String clientId, String brand, CustomerPubMsg customerPubMsg, IBaseModelCallback<String> callback) {
        HttpParams params = new HttpParams();
        // Only the first entry's content is encoded, and the result is written back into the
        // caller's CustomerPubMsg. The caller's object holds the encoded text afterwards, so
        // passing the same instance again encodes that content a second time.
        String content = customerPubMsg.params.get(0).content;
        String base64Code = BaseUtils.encode(content.getBytes());
        customerPubMsg.params.get(0).content = base64Code;

        params.put("action", "pub");
        params.put("clientid", clientId);
        params.put("brand", brand);
        // The whole message, with its already encoded content, is serialized and encoded once more
        // for the params field. The inner content is therefore encoded twice and the outer
        // structure once.
        String json = GsonUtil.toJson(customerPubMsg, true);
        String encode = BaseUtils.encode(json.getBytes());//转码
        params.put("params", encode);
        params.put("accessid", getFenrofenIotInfo().getAccessId());
        params.put("expires", SdkUtils.getTimeOut());
        params.put("signature", SdkUtils.getSignature(CUSTOMER_SEND_MSG, "pub", getFenrofenIotInfo().getAccessKey()));

        // Sent as a GET, whatever the variable name suggests; all values travel in the query
        // string built from params.
        GetRequest<String> post = OkGo.<String>get(baseUrl + CUSTOMER_SEND_MSG).params(params);
        post.execute(new StringCallback((responseData, exception) -> {
            if (dataIsNull(responseData)) {
                callback.onFailed(0, "Return data exception");
                return;
            }
            if (responseData.getResult() != null) {
                // The message-queue endpoints treat only JSON code 10010 as success. Any other
                // code goes to onFailed with the result code and error message that ResponseData
                // extracts. Success carries an empty string because no body is returned to the
                // caller.
                if (responseData.getJsonResult().optInt("code") == 10010) {
                    callback.onSuccess("");
                } else {
                    callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
                }
            } else {
                callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
            }
        }));
    }

    /**
     * 拉取消息
     */
    public void pullMsg(String clientId, String brand, CustomerPullMsg customerPullMsg, IBaseModelCallback<CustomerPullMsgResponse> callback) {
        HttpParams params = new HttpParams();
        params.put("action", "pull");
        params.put("clientid", clientId);
        params.put("brand", brand);
        // The pull request object is serialized to JSON and encoded in the same way as the
        // payloads of sendMsgToCustomer and sendAck.
        String json = GsonUtil.toJson(customerPullMsg);
        String code = BaseUtils.encode(json.getBytes());//转码
        params.put("params", code);
        params.put("accessid", getFenrofenIotInfo().getAccessId());
        params.put("expires", SdkUtils.getTimeOut());
        params.put("signature", SdkUtils.getSignature(CUSTOMER_PULL_MSG, "pull", getFenrofenIotInfo().getAccessKey()));

        GetRequest<String> post = OkGo.<String>get(baseUrl + CUSTOMER_PULL_MSG).params(params);
        post.execute(new StringCallback((responseData, exception) -> {
            if (dataIsNull(responseData)) {
                callback.onFailed(0, "Return data exception");
                return;
            }
            if (responseData.getResult() != null) {
                if (responseData.getJsonResult().optInt("code") == 10010) {
                    // Parsed only after the 10010 check, so a failed pull never builds a
                    // CustomerPullMsgResponse.
                    CustomerPullMsgResponse msgResponse = GsonUtil.fromJson(responseData.getJsonResult().toString(), CustomerPullMsgResponse.class);
                    // Each message body is decoded with BaseUtils.decode and read as UTF-8. Empty
                    // content, or content that decodes to null or zero bytes, is left exactly as
                    // received. Callers may therefore see either decoded or raw text in content.
                    for (CustomerPullResponse response : msgResponse.params.data) {
                        if (response.content != null && !response.content.isEmpty()) {
                            byte[] decode = BaseUtils.decode(response.content);//解码
                            if (decode != null && decode.length > 0) {
                                response.content = new String(decode, Charset.forName("UTF-8"));
                            }
                        }
                    }
                    callback.onSuccess(msgResponse);
                } else {
                    callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
                }
            } else {
                callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
            }
        }));
    }

    /**
     * 根据消息id拉取消息
     */
    public void pullMsgByIds(String clientId, String brand, CustomerPullMsgDetail customerPullMsg, IBaseModelCallback<CustomerPullMsgDetailResponse> callback) {
        // Same request as pullMsg: same path, the pull action and the same signature inputs. Only
        // the payload type and the response shape differ; here the response's params field is a
        // flat list rather than params.data.
        HttpParams params = new HttpParams();
        params.put("action", "pull");
        params.put("clientid", clientId);
        params.put("brand", brand);
        String json = GsonUtil.toJson(customerPullMsg);
        String code = BaseUtils.encode(json.getBytes());//转码
        params.put("params", code);
        params.put("accessid", getFenrofenIotInfo().getAccessId());
        params.put("expires", SdkUtils.getTimeOut());
        params.put("signature", SdkUtils.getSignature(CUSTOMER_PULL_MSG, "pull", getFenrofenIotInfo().getAccessKey()));

        GetRequest<String> post = OkGo.<String>get(baseUrl + CUSTOMER_PULL_MSG).params(params);
        post.execute(new StringCallback((responseData, exception) -> {
            if (dataIsNull(responseData)) {
                callback.onFailed(0, "Return data exception");
                return;
            }
            if (responseData.getResult() != null) {
                if (responseData.getJsonResult().optInt("code") == 10010) {
                    CustomerPullMsgDetailResponse msgResponse = GsonUtil.fromJson(responseData.getJsonResult().toString(), CustomerPullMsgDetailResponse.class);
                    // Decoding follows the same rule as in pullMsg: content is replaced only when
                    // it is non-empty and decodes to at least one byte.
                    for (CustomerPullResponse response : msgResponse.params) {
                        if (response.content != null && !response.content.isEmpty()) {
                            byte[] decode = BaseUtils.decode(response.content);//解码
                            if (decode != null && decode.length > 0) {
                                response.content = new String(decode, Charset.forName("UTF-8"));
                            }
                        }
                    }
                    callback.onSuccess(msgResponse);
                } else {
                    callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
                }
            } else {
                callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
            }
        }));
    }

    /**
     * 回执
     */
    public void sendAck(String clientId, String brand, CustomerAckMsg customerAckMsg, IBaseModelCallback<String> callback) {
        // Acknowledges messages through the ack endpoint. The acknowledgement object is encoded
        // like the other queue payloads, and the 10010 test decides success.
        HttpParams params = new HttpParams();
        params.put("action", "ack");
        params.put("clientid", clientId);
        params.put("brand", brand);
        String json = GsonUtil.toJson(customerAckMsg);
        String code = BaseUtils.encode(json.getBytes());//转码
        params.put("params", code);
        params.put("accessid", getFenrofenIotInfo().getAccessId());
        params.put("expires", SdkUtils.getTimeOut());
        params.put("signature", SdkUtils.getSignature(CUSTOMER_ACK_CONFIRM, "ack", getFenrofenIotInfo().getAccessKey()));

        GetRequest<String> post = OkGo.<String>get(baseUrl + CUSTOMER_ACK_CONFIRM).params(params);
        post.execute(new StringCallback((responseData, exception) -> {
            if (dataIsNull(responseData)) {
                callback.onFailed(0, "Return data exception");
                return;
            }
            if (responseData.getResult() != null) {
                if (responseData.getJsonResult().optInt("code") == 10010) {
                    callback.onSuccess("");
                } else {
                    callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
                }
            } else {
                callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
            }
        }));
    }

    /**
     * HMAC-SHA1 加密
     *
     * @return
     */
    private static String hmacSha1(String value, String key)
            throws NoSuchAlgorithmException, InvalidKeyException {
        // Builds the key from the key string's bytes and signs the value's bytes, both in the
        // platform default charset, which is UTF-8 on Android. The 20-byte HMAC-SHA1 digest comes
        // back as 28 Base64 characters. NO_WRAP keeps line breaks out of the result.
        final String HMAC_SHA1_ALGORITHM = "HmacSHA1";

        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), HMAC_SHA1_ALGORITHM);
        Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
        mac.init(signingKey);

        byte[] rawHmac = mac.doFinal(value.getBytes());
        return Base64.encodeToString(rawHmac, Base64.NO_WRAP);
    }

    /**
     * First check in every response handler. It is true for a missing response, a null or empty
     * body, or a body for which getJsonResult gives no JSON. Once it has returned false, getResult
     * is known to be non-empty and getJsonResult non-null, so later code reads fields without
     * further null checks.
     */
    private boolean dataIsNull(ResponseData responseData) {
        return responseData == null || TextUtils.isEmpty(responseData.getResult()) || responseData.getJsonResult() == null;
    }

    /**
     * 获取设备配置项
     * <ul>
     * <li>{@link #getDeviceConfig(String, List, boolean, int, IStringResultCallback) getDeviceConfig(sn, configList, true, 1, new IStringResultCallback(){... &#125 )}</li>
     * </ul>
     * <ul>
     * <li>{@link #getDeviceConfig(String, List, boolean, IStringResultCallback) getDeviceConfig(sn, configList, true, new IStringResultCallback(){... &#125 )}</li>
     * </ul>
     *
     * @param sn         udid
     * @param configList 配置项
     * @param callback
     */
    public void getDeviceConfig(String sn, List<String> configList, boolean getServer, IStringResultCallback callback) {
        // Delegates with channel 0. How 0 is written into the payload is left to
        // SdkUtils.getParamsJson.
        getDeviceConfig(sn, configList, getServer, 0, callback);
    }

    /**
     * 获取设备配置项
     *
     * @param sn
     * @param configList 配置项
     * @param channel    通道 1-n
     * @param callback
     */
    public void getDeviceConfig(String sn, List<String> configList, boolean getServer, int channel, IStringResultCallback callback) {
        Map<String, String> params = new HashMap();
        params.put("accessid", getFenrofenIotInfo().getAccessId());
        params.put("expires", SdkUtils.getTimeOut());
        params.put("signature", SdkUtils.getSignature(deviceConfigPath, "get", getFenrofenIotInfo().getAccessKey()));
        params.put("action", "get");
        params.put("deviceid", SdkUtils.formatSn(sn));
        // target=server is added only when getServer is true; otherwise the parameter is absent
        // and the server's default applies.
        if (getServer) {//从服务器拉取
            params.put("target", "server");
        }

        // SdkUtils.getParamsJson turns the requested keys and channel into JSON. It is logged in
        // clear text before being encoded into the params query value.
        String paramsJson = SdkUtils.getParamsJson(configList, channel);
        Logger.i(TAG, "fenrofenIot--getDeviceConfig--paramsJson:" + paramsJson);
        params.put("params", BaseUtils.encode(paramsJson.getBytes()));//转码

        GetRequest<String> post = OkGo.<String>get(baseUrl + deviceConfigPath).params(params);
        post.execute(new StringCallback((responseData, exception) -> {
            if (dataIsNull(responseData)) {
                callback.onError(0, "Return data exception");
                return;
            }
            Logger.i(TAG, "fenrofenIot--getDeviceConfig--URL:" + responseData.getUrl());
            Logger.i(TAG, "fenrofenIot--getDeviceConfig--data:" + responseData.getResult());

            if (responseData.getResult() != null) {
                // The device and account configuration endpoints treat 100001 as success, unlike
                // the 10010 of the message-queue endpoints. On success only the iot object is
                // passed on, as a JSON string.
                if (responseData.getJsonResult().optInt("code") == 100001) {
                    BaseJSONObject iot = responseData.getJsonResult().optBaseJSONObject("iot");
                    callback.onSuccess(iot.toString());
                } else {
                    callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
                }
            } else {
                callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
            }
        }));
    }

    /**
     * 获取设备全部配置
     * @param sn
     * @param getServer
     * @param callback
     */
    public void getDeviceAllConfig(String sn, boolean getServer, IGetDeviceParamsCallback callback) {
        // Delegates with channel 0, as the shorter getDeviceConfig does.
        getDeviceAllConfig(sn, getServer, 0, callback);
    }

    /**
     * 获取设备全部配置
     */
    public void getDeviceAllConfig(String sn, boolean getServer, int channel, IGetDeviceParamsCallback callback) {
        Map<String, String> params = new HashMap();
        params.put("accessid", getFenrofenIotInfo().getAccessId());
        params.put("expires", SdkUtils.getTimeOut());
        params.put("signature", SdkUtils.getSignature(deviceConfigPath, "get", getFenrofenIotInfo().getAccessKey()));
        params.put("action", "get");
        params.put("deviceid", SdkUtils.formatSn(sn));
        if (getServer) {//从服务器拉取
            params.put("target", "server");
        }

        List<String> configList = new ArrayList<>();//默认是全选

        String paramsJson = SdkUtils.getParamsJson(configList, channel);
        Logger.i(TAG, "fenrofenIot--getDeviceAllConfig--paramsJson:" + paramsJson);
        params.put("params", BaseUtils.encode(paramsJson.getBytes()));//转码

        GetRequest<String> post = OkGo.<String>get(baseUrl + deviceConfigPath).params(params);
        post.execute(new StringCallback((responseData, exception) -> {
            if (dataIsNull(responseData)) {
                callback.onFailed(0, "Return data exception");
                return;
            }
            Logger.i(TAG, "fenrofenIot--getDeviceAllConfig--URL:" + responseData.getUrl());
            Logger.i(TAG, "fenrofenIot--getDeviceAllConfig--data:" + responseData.getResult());

            if (responseData.getResult() != null) {
                if (responseData.getJsonResult().optInt("code") == 100001) {
                    BaseJSONObject iot = responseData.getJsonResult().optBaseJSONObject("iot");
                    // Unlike getDeviceConfig, the iot object is converted by
                    // JsonUtil.getDeviceParamsIot rather than returned as raw text.
                    callback.onSuccess(JsonUtil.getDeviceParamsIot(iot));
                } else {
                    callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
                }
            } else {
                callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
            }
        }));
    }

    /**
     * 获取设备全部配置(POST方式)
     */
    private void getDeviceAllConfigPost(String sn, boolean getServer, IGetDeviceParamsCallback callback) {
        // POST variant. code, action and name travel as request params, action and deviceid go in
        // the query string, and authentication is sent as headers instead of query parameters.
        HttpParams params = new HttpParams();
        params.put("code", 100001);
        params.put("action", "get");
        params.put("name", "iot");

        String paramsJson = SdkUtils.getParamsJson(new ArrayList<>());
        Logger.i(TAG, "fenrofenIot--getDeviceAllConfig--paramsJson:" + paramsJson);

        Map<String, String> headers = new HashMap();
        // The Authorization value is computed from the JSON built for an empty key list together
        // with the access id, a path, an action and the access key. Date carries the current GMT
        // time from SdkUtils.
        headers.put("Authorization", SdkUtils.getAuthorization(paramsJson, getFenrofenIotInfo().getAccessId(), deviceStatusPath, "get", getFenrofenIotInfo().getAccessKey()));
        headers.put("Date", SdkUtils.getGmtTime());
        headers.put("Content-Type", "application/json");
        Logger.i(TAG, "fenrofenIot--getDeviceAllConfig--params:" + params.toString());
        Logger.i(TAG, "fenrofenIot--getDeviceAllConfig--Headers:" + headers.toString());

        // deviceid is formatted with SdkUtils.formatSn, as in the GET methods, but is sent only in
        // this query string.
        String query = "?action=get&deviceid=" + SdkUtils.formatSn(sn);
        PostRequest<String> post = (PostRequest<String>) OkGo.<String>post(baseUrl + deviceConfigPath + query).params(params).headers(headers);
        post.execute(new StringCallback((responseData, exception) -> {
            if (dataIsNull(responseData)) {
                callback.onFailed(0, "Return data exception");
                return;
            }
            Logger.i(TAG, "fenrofenIot--getDeviceAllConfig--URL:" + responseData.getUrl());
            Logger.i(TAG, "fenrofenIot--getDeviceAllConfig--data:" + responseData.getResult());

            if (responseData.getResult() != null) {
                if (responseData.getJsonResult().optInt("code") == 100001) {
                    BaseJSONObject iot = responseData.getJsonResult().optBaseJSONObject("iot");
                    callback.onSuccess(JsonUtil.getDeviceParamsIot(iot));
                } else {
                    callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
                }
            } else {
                callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
            }
        }));
    }

    /**
     * 设置设备配置项
     * <ul>
     * <li>{@link #setDeviceConfig(String, BaseJSONObject, int, IStringResultCallback) setDeviceConfig(sn, configObj, 1, new IStringResultCallback(){... &#125 )}</li>
     * </ul>
     * <ul>
     * <li>{@link #setDeviceConfig(String, BaseJSONObject, IStringResultCallback) setDeviceConfig(sn, configObj, new IStringResultCallback(){... &#125 )}</li>
     * </ul>
     *
     * @param sn        udid
     * @param configObj 配置项
     * @param callback
     */
    public void setDeviceConfig(String sn, BaseJSONObject configObj, IStringResultCallback callback) {
        // 配置项全部在800-899(825除外)范围内时不交由服务器执行
        boolean setToServer = true;
        try {
            // Reads each key as an integer. The first key below 800, at 900 or above, or equal to
            // 825 sets true and stops the loop; each key inside the range sets false. Examples:
            // {801, 805} gives false, {801, 825} gives true, {100} gives true. An empty object
            // never enters the loop and stays true.
            Iterator<String> keys = configObj.keys();
            while (keys.hasNext()) {
                int key = Integer.parseInt(keys.next());
                if (key < 800 || key >= 900 || key == 825) {
                    setToServer = true;
                    break;
                }
                setToServer = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The camera held by FenrofenUser overrides the scan, whatever sn is passed. Device type
        // 11 always writes without target=server. If it also has a positive NVR channel id, that
        // id becomes the channel; every other case uses channel 0.
        CameraInfo cameraInfo = FenrofenUser.getInstance().getCameraInfo();
        if (cameraInfo != null && 11 == cameraInfo.getDevTypeID()) {
            setToServer = false;
        }
        if (cameraInfo != null && 11 == cameraInfo.getDevTypeID() && cameraInfo.getNvrChannelId() > 0) {
            setDeviceConfig(sn, configObj, setToServer, cameraInfo.getNvrChannelId(), callback);
        } else {
            setDeviceConfig(sn, configObj, setToServer, 0, callback);
        }
    }

    /**
     * 设置设备配置项
     *
     * @param sn
     * @param configObj 配置项
     * @param channel   通道 1-n
     * @param callback
     */
    public void setDeviceConfig(String sn, BaseJSONObject configObj, int channel, IStringResultCallback callback) {
        // Always sends without target=server, whatever keys configObj holds. This skips the key
        // scan that the shorter overload performs.
        setDeviceConfig(sn, configObj, false, channel, callback);
    }

    /**
     * 设置设备配置项
     *
     * @param sn
     * @param configObj 配置项
     * @param callback
     */
    public void setDeviceConfig(String sn, BaseJSONObject configObj, boolean setToServer, int channel, IStringResultCallback callback) {
        Map<String, String> params = new HashMap();
        params.put("accessid", getFenrofenIotInfo().getAccessId());
        params.put("expires", SdkUtils.getTimeOut());
        params.put("signature", SdkUtils.getSignature(deviceConfigPath, "set", getFenrofenIotInfo().getAccessKey()));
        params.put("action", "set");
        // target=server is sent only when setToServer is true; otherwise the parameter is left out
        // entirely.
        if (setToServer) {//告知设备由服务器来执行
            params.put("target", "server");
        }
        params.put("deviceid", SdkUtils.formatSn(sn));
        // SdkUtils.setParamsJson combines configObj and channel into the payload, which is logged
        // and then encoded into params.
        String paramsJson = SdkUtils.setParamsJson(configObj, channel);
        Logger.i(TAG, "fenrofenIot--setDeviceConfig--paramsJson:" + paramsJson);
        params.put("params", BaseUtils.encode(paramsJson.getBytes()));//转码

        GetRequest<String> post = OkGo.<String>get(baseUrl + deviceConfigPath).params(params);
        post.execute(new StringCallback((responseData, exception) -> {
            if (dataIsNull(responseData)) {
                callback.onError(0, "Return data exception");
                return;
            }
            Logger.i(TAG, "fenrofenIot--setDeviceConfig--URL:" + responseData.getUrl());
            Logger.i(TAG, "fenrofenIot--setDeviceConfig--data:" + responseData.getResult());
            if (responseData.getResult() != null) {
                if (responseData.getJsonResult().optInt("code") == 100001) {
                    // onSuccess receives the raw response body. dealWake then runs on the same
                    // callback thread and may send a wake request, but the caller is never told
                    // whether that request was sent or succeeded.
                    callback.onSuccess(responseData.getResult());
                    dealWake(sn);
                } else {
                    callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
                }
            } else {
                callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
            }
        }));
    }

    /**
     * 获取账号配置项
     * <ul>
     * <li>{@link #getUserConfig(String, BaseJSONObject, IGetUserConfigCallback) getUserConfig(accountId, new BaseJSONObject(){{put(SdkConstant.ACCOUNT_PROPERTY_LANGUAGE, 0);}}, new IGetUserConfigCallback() {... &#125 )}</li>
     * </ul>
     *
     * @param accountId 帐号id
     * @param callback
     */
    public void getUserConfig(String accountId, IGetUserConfigCallback callback) {
        // Passes an empty BaseJSONObject as the parameter set; SdkUtils.getUserParamsJson builds
        // the payload from it.
        getUserConfig(accountId, new BaseJSONObject(), callback);
    }

    /**
     * 获取账号配置项
     *
     * @param accountId 帐号id
     * @param paramsObj 参数
     * @param callback
     */
    public void getUserConfig(String accountId, BaseJSONObject paramsObj, IGetUserConfigCallback callback) {
        // With no loaded info, or with a null or empty access key, the method returns without
        // calling either callback method. A caller waiting on the callback receives nothing.
        if (getFenrofenIotInfo() == null || getFenrofenIotInfo().getAccessKey() == null || getFenrofenIotInfo().getAccessKey().isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap();
        params.put("accessid", getFenrofenIotInfo().getAccessId());
        params.put("expires", SdkUtils.getTimeOut());
        params.put("signature", SdkUtils.getSignature(userConfigPath, "get", getFenrofenIotInfo().getAccessKey()));
        params.put("action", "get");
        params.put("clientid", accountId);
        // brand comes from the SDK-wide partnerId, whereas the message-queue methods take it as an
        // argument.
        params.put("brand", FenrofenSmartSdk.partnerId);

        String paramsJson = SdkUtils.getUserParamsJson(paramsObj);
        Logger.i(TAG, "fenrofenIot--getUserConfig--paramsJson:" + paramsJson);
        params.put("params", BaseUtils.encode(paramsJson.getBytes()));//转码

        GetRequest<String> post = OkGo.<String>get(baseUrl + userConfigPath).params(params);
        post.execute(new StringCallback((responseData, exception) -> {
            if (dataIsNull(responseData)) {
                callback.onFailed(0, "Return data exception");
                return;
            }
            Logger.i(TAG, "fenrofenIot--getUserConfig--URL:" + responseData.getUrl());
            Logger.i(TAG, "fenrofenIot--getUserConfig--data:" + responseData.getResult());
            if (responseData.getResult() != null) {
                if (responseData.getJsonResult().optInt("code") == 100001) {
                    BaseJSONObject iot = responseData.getJsonResult().optBaseJSONObject("iot");
                    // Success returns the iot object as a string, in the same shape as
                    // getDeviceConfig.
                    callback.onSuccess(iot.toString());
                } else {
                    callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
                }
            } else {
                callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
            }
        }));
    }

    /**
     * 设置账号配置项
     *
     * @param accountId   帐号id
     * @param mapSettings 集合数据
     * @param callback
     */
    public void setUserConfig(String accountId, Map<String, Object> mapSettings, ISetUserConfigCallback callback) {
        BaseJSONObject paramsObj = new BaseJSONObject();
        // A null or empty map still produces an empty object, which is sent like any other. A key
        // present more than once cannot occur, because the entries come from a Map.
        if (mapSettings != null && mapSettings.keySet().size() > 0) {
            for (String key : mapSettings.keySet()) {
                paramsObj.put(key, mapSettings.get(key));
            }
        }
        setUserConfig(accountId, paramsObj, callback);
    }

    /**
     * 设置账号配置项
     *
     * @param accountId 帐号id
     * @param paramsObj 参数
     * @param callback
     */
    public void setUserConfig(String accountId, String paramsObj, ISetUserConfigCallback callback) {
        BaseJSONObject object = null;
        try {
            // A string that is not valid JSON is printed and reported through the callback.
            object = new BaseJSONObject(paramsObj);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailed(0, e.getMessage());
            return;
        }
        setUserConfig(accountId, object, callback);
    }

    /**
     * 设置账号配置项
     *
     * @param accountId 帐号id
     * @param paramsObj 参数
     * @param callback
     */
    public void setUserConfig(String accountId, BaseJSONObject paramsObj, ISetUserConfigCallback callback) {
        // Same silent return as getUserConfig when no usable access key is loaded.
        if (getFenrofenIotInfo() == null || getFenrofenIotInfo().getAccessKey() == null || getFenrofenIotInfo().getAccessKey().isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap();
        params.put("accessid", getFenrofenIotInfo().getAccessId());
        params.put("expires", SdkUtils.getTimeOut());
        // The signature is computed with sync, the same action this request sends, not with set.
        params.put("signature", SdkUtils.getSignature(userConfigPath, "sync", getFenrofenIotInfo().getAccessKey()));
        params.put("action", "sync");
        params.put("clientid", accountId);
        params.put("brand", FenrofenSmartSdk.partnerId);

        String paramsJson = SdkUtils.setUserParamsJson(paramsObj);
        Logger.i(TAG, "fenrofenIot--setUserConfig--paramsJson:" + paramsJson);
        params.put("params", BaseUtils.encode(paramsJson.getBytes()));//转码

        GetRequest<String> post = OkGo.<String>get(baseUrl + userConfigPath).params(params);
        post.execute(new StringCallback((responseData, exception) -> {
            if (dataIsNull(responseData)) {
                callback.onFailed(0, "Return data exception");
                return;
            }
            Logger.i(TAG, "fenrofenIot--setUserConfig--URL:" + responseData.getUrl());
            Logger.i(TAG, "fenrofenIot--setUserConfig--data:" + responseData.getResult());
            if (responseData.getResult() != null) {
                if (responseData.getJsonResult().optInt("code") == 100001) {
                    // onSuccess takes no value; the response body is only logged.
                    callback.onSuccess();
                } else {
                    callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
                }
            } else {
                callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
            }
        }));
    }

    /**
     * Private and reached only from a successful setDeviceConfig. It sends a wake request when
     * needWake returns true.
     */
    private void dealWake(String sn) {
        boolean needWake = needWake(sn);
        if (needWake) {
            wakeDevice(sn);
        }
    }

    public boolean needWake(String sn) {
        CameraInfo cameraInfo = FenrofenUser.getInstance().getCameraInfo();//当前操作的设备信息
        // Only the device currently held by FenrofenUser is checked, and only when it is a low-power
        // device. Any other sn returns false.
        if (cameraInfo != null && sn.equals(cameraInfo.getSnNum()) && FenrofenDeviceUtil.isLowPowerDevice(cameraInfo)) {
            // The status map from FenrofenIotController is keyed by the formatted sn, so the raw
            // sn would not match any entry.
            String snFormat = SdkUtils.formatSn(sn);//格式化sn号
            Map<String, Integer> status = FenrofenIotController.getInstance().queryDeviceStatus();
            Logger.i(TAG, "fenrofenIot--dealWake--status:" + status.get(snFormat));
            if (!status.containsKey(snFormat) || status.get(snFormat) == null) {
                return false;
            }
            // A present status of 1 means no wake is needed; any other stored value asks for one.
            // Examples: a status of 0 gives true, 1 gives false, and a missing or null entry gives
            // false.
            return status.get(snFormat) != 1;
        }
        return false;
    }

    /**
     * 唤醒设备
     *
     * @param sn
     */
    public void wakeDevice(String sn) {
        // Sends the request and returns at once. There is no callback, and the response is only
        // logged, so failures are invisible to callers.
        Map<String, String> params = new HashMap();
        params.put("accessid", getFenrofenIotInfo().getAccessId());
        params.put("expires", SdkUtils.getTimeOut());
        params.put("signature", SdkUtils.getSignature(deviceWakePath, "set", getFenrofenIotInfo().getAccessKey()));
        params.put("action", "set");
        params.put("deviceid", SdkUtils.formatSn(sn));
        // The sid joins the formatted sn and the current time in milliseconds, cut to 30
        // characters. Example: a 20-character formatted sn plus a 13-digit timestamp makes 33
        // characters, so the last three digits are dropped. Two wakes of the same device within
        // the same thousand-millisecond block then carry the same sid.
        String sid = SdkUtils.formatSn(sn) + System.currentTimeMillis();
        if (sid.length() > 30) {
            sid = sid.substring(0, 30);
        }
        params.put("sid", sid);

        GetRequest<String> post = OkGo.<String>get(baseUrl + deviceWakePath).params(params);
        post.execute(new StringCallback((responseData, exception) -> {
            if (dataIsNull(responseData)) {
                return;
            }
            if (responseData.getResult() != null) {
                if (dataIsNull(responseData)) {
                    return;
                }
                Logger.i(TAG, "fenrofenIot--wakeDevice--URL:" + responseData.getUrl());
                Logger.i(TAG, "fenrofenIot--wakeDevice--data:" + responseData.getResult());
            }
        }));
    }

    /**
     * 获取设备在线状态
     *
     * @param sn
     * @param callback
     */
    public void getDeviceStatusGet(String sn, IGetDeviceStatusCallback callback) {

        // Sends no encoded payload: only accessid, expires, signature, action and deviceid.
        Map<String, String> params = new HashMap();
        params.put("accessid", getFenrofenIotInfo().getAccessId());
        params.put("expires", SdkUtils.getTimeOut());
        params.put("signature", SdkUtils.getSignature(deviceStatusPath, "query", getFenrofenIotInfo().getAccessKey()));
        params.put("action", "query");
        params.put("deviceid", SdkUtils.formatSn(sn));

        GetRequest<String> post = OkGo.<String>get(baseUrl + deviceStatusPath).params(params);
        post.execute(new StringCallback((responseData, exception) -> {
            if (dataIsNull(responseData)) {
                callback.onFailed(0, "Return data exception");
                return;
            }
            if (responseData.getResult() != null) {
                Logger.i(TAG, "fenrofenIot--getDeviceStatus--URL:" + responseData.getUrl());
                Logger.i(TAG, "fenrofenIot--getDeviceStatus--data:" + responseData.getResult());

                // The device counts as online only when the status field is exactly "online". Any
                // other value, including different letter case, gives false.
                String status = responseData.getJsonResult().getString("status");
                boolean isOnline = "online".equals(status);
                callback.onSuccess(isOnline);
            } else {
                callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
            }
        }));
    }

    private void getDeviceStatusPost(String sn, IGetDeviceStatusCallback callback) {

        // The string that getAuthorization signs is the map's toString form, not JSON. The same
        // map is sent as the request params, and the header map carries Authorization, Date and
        // Content-Type.
        Map<String, String> mapParams = new HashMap();
        mapParams.put("action", "query");
        mapParams.put("deviceid", SdkUtils.formatSn(sn));

        Map<String, String> params = new HashMap();
        params.put("Authorization", SdkUtils.getAuthorization(mapParams.toString(), getFenrofenIotInfo().getAccessId(), deviceStatusPath, "query", getFenrofenIotInfo().getAccessKey()));
        params.put("Date", SdkUtils.getGmtTime());
        params.put("Content-Type", "application/json");

        Logger.i(TAG, "getDeviceStatusPost:" + mapParams.toString());
        PostRequest<String> post = (PostRequest<String>) OkGo.<String>post(baseUrl + deviceStatusPath).params(mapParams).headers(params);
        post.execute(new StringCallback((responseData, exception) -> {
            if (dataIsNull(responseData)) {
                callback.onFailed(0, "Return data exception");
                return;
            }
            if (responseData.getResult() != null) {
                Logger.i(TAG, "fenrofenIot--getDeviceStatus--URL:" + responseData.getUrl());
                Logger.i(TAG, "fenrofenIot--getDeviceStatus--data:" + responseData.getResult());

                BaseJSONObject baseJSONObject = responseData.getJsonResult();
                String status = baseJSONObject.getString("status");
                boolean isOnline = "online".equals(status);
                callback.onSuccess(isOnline);
            } else {
                callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
            }
        }));
    }

    public void getDeviceHistory(BaseJSONObject paramsObj, IBaseModelCallback<BatteryManagerInfoBean> callback) {
        HttpParams params = new HttpParams();
        params.put("name", "dps");
        params.put("dps", paramsObj.toString());

        // The JSON from SdkUtils.setParamsJsonDp serves as the request body, as the input to
        // Content-MD5 and as the input to the Authorization value. All three come from this single
        // string, so they stay consistent.
        String paramsJson = SdkUtils.setParamsJsonDp(paramsObj);
        Logger.i(TAG, "fenrofenIot--getDeviceHistory--paramsJson:" + paramsJson);

        Map<String, String> httpParams = new HashMap();
        httpParams.put("Authorization", SdkUtils.getPostAuthorization(paramsJson, getFenrofenIotInfo().getAccessId(), deviceHistoryPath, "query", getFenrofenIotInfo().getAccessKey()));
        httpParams.put("Date", SdkUtils.getGmtTime());
        httpParams.put("Content-Type", "application/json");
        httpParams.put("Content-MD5", Md5.getInstance().encrypt(paramsJson));

        // action=query sits in the URL because the body carries the JSON payload. upJson sends
        // paramsJson as the body.
        PostRequest<String> post = (PostRequest<String>) OkGo.<String>post(baseUrl + deviceHistoryPath + "?action=query").upJson(paramsJson)
                .headers(httpParams);
        post.execute(new StringCallback((responseData, exception) -> {
            if (dataIsNull(responseData)) {
                callback.onFailed(0, "Return data exception");
                return;
            }
            Logger.i(TAG, "fenrofenIot--getDeviceHistory--URL:" + responseData.getUrl());
            Logger.i(TAG, "fenrofenIot--getDeviceHistory--data:" + responseData.getResult());
            if (responseData.getResult() != null) {
                // Success is judged by the name field being "dps", not by a code. optString
                // returns an empty string when the field is absent, so the comparison never sees
                // null.
                String name = responseData.getJsonResult().optString("name");
                if (name.equals("dps")) {
                    BaseJSONObject dps = responseData.getJsonResult().optBaseJSONObject("dps");
                    // Only the dps object is mapped onto BatteryManagerInfoBean; the rest of the
                    // response is ignored.
                    BatteryManagerInfoBean info = GsonUtil.fromJson(dps.toString(), BatteryManagerInfoBean.class);
                    callback.onSuccess(info);
                } else {
                    callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
                }
            } else {
                callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
            }
        }));
    }
}
