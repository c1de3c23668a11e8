/*
 * Keeps a WebSocket session with a camera on port 8080, runs its signed handshake and turns its
 * state updates into local broadcasts. After the worker is ready, a repeating ping task starts and
 * the socket connects; every disconnect or failed connect retries after 4 s until destroy. The
 * camera's handshake message creates unauthorizedDevice with a transmit seed and a fresh receive
 * seed, the reply asks for the key, and the key message triggers a signed handshake back. Later
 * deviceParamsUpdate messages are checked against that key and receive seed before being
 * broadcast, and outgoing commands are signed with the same device.
 */
package com.valsavo.client.inewcam.ui.settings.services;

import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.utils.AndroidUtils;
import com.valsavo.client.wifiDevices.SignatureHelper;
import com.valsavo.client.wifiDevices.localModels.devices.DeviceFactory;
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice;
import com.valsavo.client.wifiDevices.services.BaseWebSocketListener;
import com.sun.mail.util.ASCIIUtility;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.json.JSONException;

@SuppressWarnings("FieldCanBeLocal")
public class INewWebSocketManager extends BaseWebSocketListener {
    /**
     * Used both as the socket connect timeout and as the pause before each reconnect attempt.
     */
    private static final int PONG_TIMEOUT_MS = 4000;
    private static final int SERVER_CONNECT_TIMEOUT_MS = 10*1000;
    private WebSocket ws;
    /**
     * ready mirrors the camera's last reported ready flag; reconnect is cleared only by destroy,
     * which ends the retry loop.
     */
    private boolean ready = false, reconnect = true;
    private String cloud = "";
    private String auth = "", ip = "", id = "";
    /**
     * Built from the camera's handshake and null until one arrives; its seeds and key sign
     * outgoing commands and verify incoming updates.
     */
    private WifiDevice unauthorizedDevice;

    /**
     * Stays -1 until the camera reports a size_limit.
     */
    private long size_limit = -1;

    /**
     * Whether the camera's cloud module is ready; the screens' receivers set it from the
     * CAM_WS_READY broadcast.
     */
    private final MutableStateFlow<Boolean> isReady = StateFlowKt.MutableStateFlow(false);

    @Override
    protected void onWorkerReady() {
        super.onWorkerReady();
        // The ping task starts before the first connect and keeps running across reconnects, since
        // it reads the ws field on each run.
        workHandler.post(new PongDeleteTask());
        connect();
    }

    /**
     * The auth string is derived once here from id and password and sent with every
     * currentKeyRequest; no socket opens until onWorkerReady.
     */
    public INewWebSocketManager(String ip, String password, String id) {
        super();
        this.ip = ip;
        this.id = id;
        generateBase64(password, id);
        TAG = "INewWebSocketManager";
    }

    private void connect() {
        Log.d(TAG, "INewWebSocketManager.connect: to ip: "+ip);
        // Creation and connect run on the worker thread; connectAsynchronously returns at once and
        // results come back through this listener's callbacks, so each reconnect replaces ws with
        // a new socket.
        workHandler.post(() -> {
            try {
                ws = new WebSocketFactory().createSocket("ws://" + ip + ":8080/", PONG_TIMEOUT_MS);
                ws.addListener(this);
                ws.connectAsynchronously();
            } catch (Exception e) {
                AndroidUtils.INSTANCE.log(e);
            }
        });
    }

    /**
     * The hex seed becomes the device's transmit seed, a new salt becomes its receive seed, and
     * the current socket's host becomes its IP. A missing field surfaces as a
     * NullPointerException, which is logged rather than thrown.
     */
    private void onCustomHandshake(Map<String, Object> jsonObject) {
        try {
            String txSeedHex = (String) jsonObject.get("seed");
            unauthorizedDevice = DeviceFactory.create((String) jsonObject.get("dev:type"), jsonObject);
            unauthorizedDevice.setTxSeed(SignatureHelper.getDecFromHex(txSeedHex));
            unauthorizedDevice.setRxSeed(SignatureHelper.getNewSalt());
            unauthorizedDevice.setDeviceIp(ws.getURI().getHost());
        }catch (NullPointerException e){
            AndroidUtils.INSTANCE.log(e);
        }
    }

    /**
     * Sent after the key arrives: the signature covers the JSON of type and seed only, because
     * sign is added to the map after it is computed.
     */
    private void customHandshake(WebSocket ws, WifiDevice device) {
        String seedHex = SignatureHelper.getHecFromDec(device.getRxSeed());
        LinkedHashMap<String, Object> jsonResponse = new LinkedHashMap<>();
        jsonResponse.put("type", "handshake");
        jsonResponse.put("seed", seedHex);
        jsonResponse.put("sign", SignatureHelper.getQuerySign(device, gson.toJson(jsonResponse)));

        sendMsg(ws, getJsonASCII(jsonResponse));
    }

    /**
     * Without a key field the message is ignored and no handshake reply goes out; with one,
     * unauthorizedDevice must already exist from the handshake.
     */
    private void onKeyMessage(WebSocket ws, Map<String, Object> jsonObject) {
        String keyHex = (String) jsonObject.get("key");
        if (keyHex == null) {
            return;
        }

        unauthorizedDevice.setKey(SignatureHelper.getDecFromHex(keyHex));
        customHandshake(ws, unauthorizedDevice);
    }

    @Override
    public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
        super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
        Log.d(TAG, "INewWebSocketManager.onDisconnected: ");
        // Waits 4 s on the callback thread, then schedules a new connection; this repeats after
        // every disconnect until destroy clears reconnect.
        if(reconnect){
            try {
                Thread.sleep(PONG_TIMEOUT_MS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            connect();
        }
    }

    @Override
    public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
        super.onConnectError(websocket, exception);
        Log.d(TAG, "INewWebSocketManager.onConnectError: "+exception.getError().toString());
        // Same 4 s retry as onDisconnected, so an unreachable camera is retried for as long as
        // reconnect is set.
        if(reconnect) {
            try {
                Thread.sleep(PONG_TIMEOUT_MS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            connect();
        }
    }

    /**
     * Reads data.currentState and broadcasts each field it contains; absent fields and empty URL
     * or code strings produce no broadcast. ready, cloud and size_limit are also cached in fields.
     */
    private void onUpdateMessage(JsonObject jsonObject) throws JSONException {
        JsonObject paramsJsonObject = jsonObject.get("data").getAsJsonObject().get("currentState").getAsJsonObject();
        if(paramsJsonObject.has("verification_url") && !paramsJsonObject.get("verification_url").getAsString().isEmpty()){
            broadcast("CAM_WS_VER_URL", paramsJsonObject.get("verification_url").getAsString());
        }
        if(paramsJsonObject.has("user_code") && !paramsJsonObject.get("user_code").getAsString().isEmpty()){
            broadcast("CAM_WS_USER_CODE", paramsJsonObject.get("user_code").getAsString());
        }
        if(paramsJsonObject.has("ready")){
            ready = paramsJsonObject.get("ready").getAsBoolean();
            // Boolean and long values build their own intents because the string helper only
            // carries String extras.
            broadcast(new Intent("CAM_WS_READY").putExtra("CAM_WS_READY_VALUE", ready));
        }
        if(paramsJsonObject.has("cloud")){
            cloud = paramsJsonObject.get("cloud").getAsString();
            broadcast("CAM_WS_CLOUD", cloud);
        }
        if(paramsJsonObject.has("size_limit")){
            size_limit = paramsJsonObject.get("size_limit").getAsLong();
            broadcast(new Intent("CAM_WS_SIZE_LIMIT").putExtra("CAM_WS_SIZE_LIMIT_VALUE", size_limit));
        }
        if(paramsJsonObject.has("camera_name")){
            broadcast("CAM_WS_CAM_NAME", paramsJsonObject.get("camera_name").getAsString());
        }

    }

    /**
     * The extra key is the action plus _VALUE, e.g. CAM_WS_CLOUD carries CAM_WS_CLOUD_VALUE.
     */
    private void broadcast(String action, String value) {
        broadcast(new Intent(action).putExtra(action + "_VALUE", value));
    }

    private void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(ValsavoApplication.getContext()).sendBroadcast(intent);
    }

    /**
     * Recomputes the signature from the device key, the current receive seed and the raw query
     * form of the whole received text. Only a match increments the receive seed, so each accepted
     * message advances it by one and a rejected one leaves it unchanged. A null respSign never
     * matches.
     */
    private boolean signIsAccepted(@SuppressWarnings("SameParameterValue") final WebSocket ws, String json, String respSign) {
        String rawQuery = SignatureHelper.rawQuery(json);
        String generatedSign = SignatureHelper.calculateSign(this.unauthorizedDevice.getKey(),
                this.unauthorizedDevice.getRxSeed(),
                rawQuery);
        if (generatedSign.equals(respSign)) {
            this.unauthorizedDevice.setRxSeed(this.unauthorizedDevice.getRxSeed()+1);
            return true;
        } else {
            Log.d(TAG, "Signature response fail");
            return false;
        }
    }

    @Override
    protected void onText(WebSocket websocket, String text) throws Exception{
        // Pong replies arrive every ping cycle, so they are kept out of the log.
        if(!text.equals("{\"type\":\"pong\"}")){
            Log.d(TAG, "INewWebSocketManager.onText: "+text);
        }

        JsonObject jsonObject = jsonParser.parse(text).getAsJsonObject();
        String type = jsonObject.get("type").getAsString();
        String respSign = (jsonObject.has("sign") ? jsonObject.get("sign").getAsString() : null);

        // Expected order is handshake, then key, then signed deviceParamsUpdate messages; any
        // other type, pong included, is ignored.
        switch (type) {
            case "handshake":
                onCustomHandshake(gson.fromJson(jsonObject, mapType));
                // The key request carries the Base64 id:password string as auth.
                LinkedHashMap<String, Object> jsonResponse = new LinkedHashMap<>();
                jsonResponse.put("type", "currentKeyRequest");
                jsonResponse.put("auth", auth);

                sendMsg(websocket, getJsonASCII(jsonResponse));
                break;
            case "key":
                onKeyMessage(websocket, gson.fromJson(jsonObject, mapType));
                break;
            case "deviceParamsUpdate":
                if (signIsAccepted(websocket, text, respSign)) {
                    onUpdateMessage(jsonObject);
                }
                break;
        }
    }


    /**
     * Returns false without sending when there is no socket or no handshaken device yet. The map
     * is signed in its unsigned form and sign is appended afterwards, so the caller's map gains a
     * sign entry.
     */
    private boolean sendCommand(LinkedHashMap<String, Object> labeledCommand) {
        if (ws == null || unauthorizedDevice == null) {
            return false;
        }

        String commandJsonString = gson.toJson(labeledCommand);
        labeledCommand.put("sign", SignatureHelper.getQuerySign(unauthorizedDevice, commandJsonString));

        sendMsg(ws, gson.toJson(labeledCommand));
        return true;
    }

    private void sendMsg(WebSocket ws, String msg) {
        Log.d(TAG, "INewWebSocketManager.sendMsg: length "+msg.length());
        ws.sendText(msg);
    }

    /**
     * E.g. id cam1 and password pw give the Base64 of cam1:pw, Y2FtMTpwdw==; Base64.DEFAULT also
     * appends a line break.
     */
    private void generateBase64(String password, String id) {
        auth = Base64.encodeToString(ASCIIUtility.getBytes(id + ":" + password), Base64.DEFAULT);
    }


    private String getJsonASCII(LinkedHashMap<String, Object> jsonObject) {
        String json = gson.toJson(jsonObject);
        return json.replace("\\u003d", "=");
    }

    public void sendPing(WebSocket ws) {
        ws.sendText("{\"type\":\"ping\"}");
    }
    /**
     * Pings every 2 s on the worker handler; if the socket is missing or closed, only that one
     * ping fails.
     */
    private class PongDeleteTask implements Runnable {

        @Override
        public void run() {
            try {
                sendPing(ws);
            } catch (Exception e) {
                // ping failures are ignored, the task keeps rescheduling itself
            }
            workHandler.postDelayed(this, 2*1000);
        }
    }
    /**
     * The limit is sent as a string value, not a number.
     */
    public void sendSizeLimit(String size){
        LinkedHashMap<String, Object> labeledCommand = new LinkedHashMap<>();
        labeledCommand.put("type", "data");
        labeledCommand.put("size_limit", size);
        sendCommand(labeledCommand);
    }

    public void sendFolderName(String folderName){
        LinkedHashMap<String, Object> labeledCommand = new LinkedHashMap<>();
        labeledCommand.put("type", "data");
        labeledCommand.put("camera_name", folderName);
        sendCommand(labeledCommand);
    }
    /**
     * Stores the cloud and sends it to the camera.
     */
    public void setWsCloud(String cloud){
        this.cloud = cloud;
        sendCloud();
    }

    /**
     * Sends whatever cloud is stored: the empty default, the last value set here, or the one last
     * reported by the camera.
     */
    public void sendCloud(){
        LinkedHashMap<String, Object> labeledCommand = new LinkedHashMap<>();
        labeledCommand.put("type", "data");
        labeledCommand.put("cloud", cloud);
        sendCommand(labeledCommand);
    }

    /**
     * Listeners are cleared before closing so no reconnect callback fires; removing all handler
     * callbacks stops the ping loop and any pending connect.
     */
    public void destroy(){
        reconnect = false;
        if(ws != null) {
            ws.clearListeners();
            ws.sendClose();
            ws.disconnect();
        }
        workHandler.removeCallbacksAndMessages(null);
    }

    public MutableStateFlow<Boolean> getIsReady() {
        return isReady;
    }

    public String getWsCloud() {
        return cloud;
    }
}
