/*
 * Keeps one WebSocket open to the cloud events endpoint of the active house, keeps per-device
 * state from it, and passes updates on through sendMessage and app broadcasts. connect picks the
 * house. createWebSocket resets all device maps, starts an async REST fetch of the house
 * (loadHouse, updateHouseDevices, parseHouseDevice, addDevice into houseDevices) and builds the
 * socket. Socket text is handled in onText. Devices move from houseDevices into wifiDevices on
 * their first live update or on lookup. statesMap gathers each device's live state so that house
 * data arriving later can merge it. When the socket closes, devices are marked offline and, while
 * needReconnect is set, a new connection is scheduled.
 */
package com.valsavo.client.wifiDevices.services;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;
import com.valsavo.client.Constants;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.api.ValsavoUserAgentInterceptor;
import com.valsavo.client.house.HouseApiHelper;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.House;
import com.valsavo.client.house.model.WifiDevicesEntity;
import com.valsavo.client.repositories.AuthRepository;
import com.valsavo.client.wifiDevices.localModels.devices.DeviceFactory;
import com.valsavo.client.wifiDevices.localModels.devices.UnknownWiFiDevice;
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketCloudClient extends BaseWebSocketListener {
    /**
     * Intent action broadcast from onConnected once the socket is open.
     */
    public static final String CONNECT = WebSocketCloudClient.class.getName() + "#CONNECT";

    /**
     * Delay before the first ping and the period between pings, in milliseconds.
     */
    private static final int PING_TIMEOUT = 5000;
    private static final int CONNECTION_TIMEOUT = 5000;
    /**
     * Gson target type, so JSON objects deserialize into Map<String, Object>.
     */
    private static final Type mapType = new TypeToken<Map<String, Object>>() {
    }.getType();

    /**
     * volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile WebSocketCloudClient instance;

    /**
     * Set by connect when a socket is opened and cleared by disconnect; killConnection reconnects
     * only while it is true.
     */
    private boolean needReconnect;
    /**
     * True from sending a ping until a pong arrives; the ping loop skips ticks while it is set, so
     * at most one ping is pending.
     */
    private boolean waitPong;

    /**
     * House of the current socket; connect compares its id with the active house to decide whether
     * to open a new socket.
     */
    private House house;
    /**
     * Accumulated state per device id, each entry seeded with "dev:id"; most reads and writes
     * synchronize on the map itself.
     */
    private final HashMap<String, HashMap<String, Object>> statesMap =
            new HashMap<>();
    private HouseManager houseManager = HouseManager.getInstance();
    /**
     * Devices built from the REST house data; wifiDevices holds those that got a live update or
     * were requested through getDevice. Both are replaced by new maps, not cleared, on a house
     * switch.
     */
    private volatile HashMap<String, WifiDevice> houseDevices = new HashMap<>();
    private volatile HashMap<String, WifiDevice> wifiDevices = new HashMap<>();
    private WebSocket webSocket;
    private WebSocketFactory webSocketFactory;

    private CompositeDisposable socketDisposable;

    /**
     * TAG set here is the log tag used by this class.
     */
    public WebSocketCloudClient() {
        TAG = "cloudClient";
        webSocketFactory = new WebSocketFactory();
        webSocketFactory.setConnectionTimeout(CONNECTION_TIMEOUT);
        socketDisposable = new CompositeDisposable();
    }

    public static WebSocketCloudClient getInstance() {
        if (instance == null) {
            synchronized (WebSocketCloudClient.class) {
                if (instance == null) {
                    instance = new WebSocketCloudClient();
                }
            }
        }
        return instance;
    }

    /**
     * Returns without action in demo mode, with no active house, or when the socket already
     * belongs to the active house id. Example: connected to house 3 and active house 3 gives no
     * change; active house 4 disconnects the old socket and opens a new one. reconnect and
     * disconnect null house so the same house reconnects.
     */
    public void connect() throws WebSocketException {
        if (HouseManager.DEMO) return;
        final House anotherHouse = houseManager.onlyActiveHouse();

        if (anotherHouse == null) return;

        if (house == null || house.getId() != anotherHouse.getId()) {
            if (webSocket != null) {
                webSocket.disconnect();
            }
            webSocket = createWebSocket(anotherHouse);

            // createWebSocket returns null on failure, and then needReconnect is left unchanged.
            if (webSocket != null) {
                webSocket.addListener(this);
                webSocket.connectAsynchronously();
                needReconnect = true;
            }
        }
    }

    /**
     * Resets per-house state before building the socket so events never merge into the previous
     * house's devices. The path uses getOldId while loadHouse uses getIdV5; channelID is a random
     * fraction printed with 10 decimals.
     */
    private WebSocket createWebSocket(House anotherHouse) {
        try {
            this.house = anotherHouse;
            this.wifiDevices = new HashMap<>();
            this.houseDevices = new HashMap<>();
            synchronized (statesMap) {
                statesMap.clear();
            }
            // The fetch is async, so its result may come before or after socket events;
            // parseHouseDevice merges statesMap to cover both orders.
            loadHouse(house);

            // An https API uses wss with no port; any other scheme uses ws with
            // Constants.API_PORT.
            if (Constants.API_SCHEME.equals("https")) {
                return webSocketFactory
                        .createSocket(String.format("wss://%s/projects/%d/events/?channelID=%.10f", Constants.API_HOST,
                                house.getOldId(), Math.random()))
                        .addHeader("Authorization", AuthRepository.INSTANCE.getAuthHeader())
                        .addHeader("User-Agent", ValsavoUserAgentInterceptor.Companion.buildCustomUserAgentHeader());
            } else {
                return webSocketFactory
                        .createSocket(String.format("ws://%s:%d/projects/%d/events/?channelID=%.10f", Constants.API_HOST,
                                Constants.API_PORT, house.getOldId(), Math.random()))
                        .addHeader("Authorization", AuthRepository.INSTANCE.getAuthHeader())
                        .addHeader("User-Agent", ValsavoUserAgentInterceptor.Companion.buildCustomUserAgentHeader());
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Clearing house on failure makes the next connect try again for the same house.
            this.house = null;
            return null;
        }

    }

    private void loadHouse(House anotherHouse) {
        // Dispose current request house
        socketDisposable.clear();
        socketDisposable.add(HouseApiHelper.getHelper().getHouse(anotherHouse.getIdV5())
                .subscribeOn(Schedulers.io()).subscribe(this::updateHouseDevices, Throwable::printStackTrace));
    }

    /**
     * Drops the text when no socket exists.
     */
    private void sendMassage(String ms) {
        if (webSocket != null) {
            webSocket.sendText(ms);
        }
    }

    private Timer timer;

    /**
     * Always cancels the old timer first, so starting twice leaves one loop and false just stops
     * it. Ticks run on the Timer thread and post to workHandler, so pings are sent from the work
     * thread; exceptions there are ignored.
     */
    private void startPingLoop(boolean start) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (start) {
            timer = new Timer();
            final TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    workHandler.post(() -> {
                        try {
                            if (!waitPong) {
                                ping();
                            }
                        } catch (Exception ignored) {
                        }
                    });
                }
            };
            // First ping 5 s after the socket opens, then one every 5 s while no pong is pending.
            timer.schedule(timerTask, PING_TIMEOUT, PING_TIMEOUT);
        }
    }

    /**
     * Schedules connect 2500 ms later; nothing is scheduled when workHandler is null.
     */
    private void tryReconnect() {
        if (workHandler != null) {
            workHandler.postDelayed(() -> {
                try {
                    connect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 2500);
        }
    }

    private void pongReceived() {
        waitPong = false;
    }

    @SuppressWarnings("unused")
    private void updateDevice(String id) {

    }

    /**
     * waitPong is set after sending, even if no socket existed to send on.
     */
    private void ping() throws JSONException {
        Log.d(TAG, "ping");
        final JSONObject obj = new JSONObject();
        obj.put("type", "ping");
        sendMassage(obj.toString());
        waitPong = true;
    }

    @Override
    public void onConnected(WebSocket websocket, Map<String, List<String>> map) throws Exception {
        Log.d(TAG, "Connect " + websocket.getURI());
        // Reset so a ping left unanswered on an earlier socket doesn't block pings on this one.
        waitPong = false;
        startPingLoop(true);
        ValsavoApplication.sendBroadcastMessage(new Intent(CONNECT));
    }

    @Override
    public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
        Log.d(TAG, "onDisconnected" + closedByServer
                + (serverCloseFrame != null ? serverCloseFrame.getCloseReason() : null));
        // Only stops pings; reconnection is driven from the CLOSED branch of onStateChanged.
        startPingLoop(false);
    }

    @Override
    public void onConnectError(WebSocket websocket, WebSocketException cause) throws Exception {
        Log.d(TAG, "onConnectError " + cause.getMessage());
    }

    @Override
    protected void onText(WebSocket websocket, String text) throws Exception {
        // connect can replace webSocket while the old socket still delivers events, so text from
        // any other socket is ignored.
        if(websocket != webSocket) return;
        final JsonObject jObject = jsonParser.parse(text).getAsJsonObject();
        // Messages are {"type": ..., "data": {...}}; types other than the three below are ignored.
        final String type = jObject.get("type").getAsString();

        if ("pong".equals(type)) {
            pongReceived();
        } else if ("deviceStatusUpdate".equals(type)) {
            final JsonObject data = jObject.get("data").getAsJsonObject();
            setOnline(data.get("deviceId").getAsString(), data.get("online").getAsBoolean());
            updateFrame();
        } else if ("deviceParamsUpdate".equals(type)) {
            final JsonObject data = jObject.get("data").getAsJsonObject();
            final String deviceId = data.get("deviceId").getAsString();
            // parseDeviceUpdate returns null without "currentState", and the sendMessage override
            // then forwards nothing.
            sendMessage(deviceId, parseDeviceUpdate(deviceId, data));
        }
    }

    /**
     * Online merges into statesMap; offline drops the device's accumulated state. A house device
     * is moved into wifiDevices. Going offline also replaces the tracked device with a new one
     * built from offlineMessage, discarding its earlier state.
     */
    private void setOnline(String deviceId, boolean is_online) {
        if (is_online)
            putState(deviceId, Collections.singletonMap("online", is_online));
        else
            statesMap.remove(deviceId);
        WifiDevice device = wifiDevices.get(deviceId);
        if (device != null) {
            device.setOnline(is_online);
            device.getCurrentState().put("online", is_online);
        } else if (houseDevices.containsKey(deviceId)) {
            device = houseDevices.get(deviceId);
            device.setOnline(is_online);
            device.getCurrentState().put("online", is_online);
            wifiDevices.put(deviceId, device);
        }
        if (!is_online) {
            sendMessage(deviceId, offlineMessage);
            if (device != null) {
                wifiDevices.put(deviceId,
                        DeviceFactory.create(device.getDeviceType(), offlineMessage));
            }
        }
        ValsavoApplication.sendBroadcastMessage(new Intent("device_connected"));
    }

    /**
     * Creates the entry seeded with "dev:id" if absent, merges message, and returns the stored map
     * itself, so later changes by callers change the stored state.
     */
    private <T extends Map<String, Object>> HashMap<String, Object> putState(String deviceId, T message) {
        synchronized (statesMap) {
            HashMap<String, Object> state = statesMap.get(deviceId);
            if (state == null) {
                state = new HashMap<>();
                state.put("dev:id", deviceId);
                statesMap.put(deviceId, state);
            }
            state.putAll(message);
            return state;
        }
    }

    @Override
    public void onStateChanged(WebSocket websocket, WebSocketState newState) throws Exception {
        // Same guard as in onText; after disconnect the field is null, so the old socket's CLOSED
        // is ignored.
        if (websocket != webSocket) return;
        switch (newState) {
            case OPEN:
                updateFrame();
                break;
            case CLOSED:
                // Marks every tracked device offline and notifies, then killConnection reconnects
                // if needReconnect is still set.
                for (WifiDevice wd : wifiDevices.values()) {
                    wd.setOnline(false);
                    sendMessage(wd.getDeviceId(), offlineMessage);
                }
                updateFrame();
                killConnection();
                break;
        }
        ValsavoApplication.sendBroadcastMessage(new Intent("device_connected"));
    }

    public boolean isNeedReconnect() {
        return needReconnect;
    }

    /**
     * Forces online true and merges into statesMap. Device lookup goes wifiDevices, then
     * houseDevices (moved into wifiDevices), then a new device if the accumulated state holds
     * "dev:type". Example: a first update for unknown id "a" carrying "dev:type" creates a device
     * in wifiDevices; without it the state waits in statesMap for house data.
     */
    private Map<String, Object> parseDeviceUpdate(String deviceId, JsonObject jsonObject) {
        Map<String, Object> result;
        final JsonObject message = jsonObject.has("currentState") ?
                jsonObject.get("currentState").getAsJsonObject() : null;

        if (message != null) {
            result = gson.fromJson(message, mapType);
            result.put("online", true);
            final HashMap<String, Object> devState = putState(deviceId, result);

            final WifiDevice wifiDevice;
            if (wifiDevices.containsKey(deviceId)) {
                wifiDevice = wifiDevices.get(deviceId);
                refreshDevice(wifiDevice, result);
                updateFrame();
            } else if (houseDevices.containsKey(deviceId)) {
                wifiDevice = houseDevices.get(deviceId);
                wifiDevices.put(deviceId, wifiDevice);
                refreshDevice(wifiDevice, result);
                updateFrame();
            } else if (devState.containsKey("dev:type")) {
                addDevice(deviceId, devState.get("dev:type").toString(), devState, wifiDevices);
            }
            return result;
        }
        return null;
    }


    /**
     * Called on an io thread; until workHandler exists it retries every 500 ms on the main looper.
     * Parsing is posted to workHandler so the device maps are written from the work thread.
     */
    private void updateHouseDevices(House house) {
        if (workHandler == null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> updateHouseDevices(house), 500);
            return;
        }
        workHandler.post(() -> {
            for (WifiDevicesEntity wifiDevicesEntity : house.getWifiDevices()) {
                if (wifiDevicesEntity.getJsonObject() != null) {
                    parseHouseDevice(wifiDevicesEntity, wifiDevicesEntity.getType(),
                            wifiDevicesEntity.getJsonObject());
                }
            }
            updateFrame();
        });
    }

    private void parseHouseDevice(WifiDevicesEntity wifiDevicesEntity, String key, JsonObject obj) {
        // Entries with missing or empty "state" are skipped.
        final JsonObject message = obj.has("state") ?
                obj.get("state").getAsJsonObject() : null;
        if (message != null && message.size() > 0) {
            final Map<String, Object> result = new HashMap<>(gson.fromJson(message, mapType));

            // "online" defaults to false when the REST object lacks it.
            result.put("online",
                    obj.has("online") ? obj.get("online").getAsBoolean() : false);
            if ("unknown_wifi_device".equals(key))
                result.put("unknown_wifi_device:onCmd", wifiDevicesEntity.getBrandName());
            synchronized (statesMap) {
                final HashMap<String, Object> devState = statesMap.get(wifiDevicesEntity.getWifiDeviceId());
                // Applied last, so live socket values override REST values for the same keys.
                if (devState != null)
                    result.putAll(devState);
            }

            addDevice(wifiDevicesEntity.getWifiDeviceId(),
                    key,
                    result,
                    houseDevices);
        }
    }

    /**
     * A different, non-empty "dev:type" in the update rebuilds the device through DeviceFactory
     * into wifiDevices, replacing the instance; a missing type counts as unchanged and the device
     * is updated in place.
     */
    private void refreshDevice(WifiDevice wd, Map<String, Object> message) {
        final String oldStyleType =
                message.containsKey("dev:type") ?
                        message.get("dev:type").toString() : wd.getDeviceType();
        if (!wd.getDeviceType().equals(oldStyleType) && !"".equals(oldStyleType)) {
            wd.getCurrentState().putAll(message);
            addDevice(wd.getDeviceId(),
                    oldStyleType,
                    wd.getCurrentState(),
                    wifiDevices);
        } else {
            wd.updateCurrentState(message);
        }
    }

    private void addDevice(String id, String type, Map<String, Object> message,
                           Map<String, WifiDevice> map) {
        // Writes into the caller's map; from parseDeviceUpdate that map is the statesMap entry
        // itself.
        message.put("dev:id", id);
        message.put("dev:type", type);
        final WifiDevice wd = DeviceFactory.create(type, message);

        if (wd instanceof UnknownWiFiDevice)
            ((UnknownWiFiDevice) wd).updateOnState();

        map.put(id, wd);
        sendMessage(id, message);
    }

    /**
     * Moves house devices into wifiDevices just as live updates do; returns null for unknown ids.
     */
    public WifiDevice getDevice(String id) {
        if (wifiDevices.containsKey(id))
            return wifiDevices.get(id);
        if (houseDevices.containsKey(id)) {
            final WifiDevice device = houseDevices.get(id);
            wifiDevices.put(id, device);
            return device;
        }
        return null;
    }


    private void killConnection() {
        if (needReconnect)
            reconnect();
    }

    /**
     * Clearing house makes the delayed connect open a new socket even for the same house.
     * disconnect clears needReconnect, and connect sets it again once a socket is created.
     * tryReconnect posts after disconnect removed callbacks, so the retry survives.
     */
    public void reconnect() {
        house = null;
        disconnect();
        tryReconnect();
    }

    public void disconnect() {
        needReconnect = false;
        // Clearing house lets a later connect() open a socket again for the same house.
        house = null;
        if (webSocket != null) {
            webSocket.disconnect();
            webSocket = null;
        }
        if (workHandler != null) {
            // Also cancels a pending reconnect and any pending house-device parsing.
            workHandler.removeCallbacksAndMessages(null);
        }
    }

    private void updateFrame() {
        ValsavoApplication.sendBroadcastMessage(new Intent("DEVICE#UPDATE_LIST"));
    }

    @Override
    protected void sendMessage(String deviceId, Map<String, Object> devState) {
        if (!WifiDeviceManager.getInstance().hasDeviceId(deviceId) && devState != null) {
            super.sendMessage(deviceId, devState);
        }
    }
}
