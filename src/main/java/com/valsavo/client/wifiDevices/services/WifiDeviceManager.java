/*
 * Keeps signed WebSocket sessions with Wi-Fi devices on the local network and relays their state.
 * A background thread listens for UDP broadcast announcements, turns each into a device and posts
 * it to the work handler. From there the manager either opens a WebSocket to a device already in
 * the active house or hands the device to a discovery callback. After connecting, the device's
 * handshake builds a device object, fills its seeds and key (from the house record or by asking
 * the device) and gets a signed handshake back; later state updates are accepted only with a valid
 * signature. Three maps track sessions (socket to device, device id to socket, socket to pong
 * time), and a repeating task drops sockets whose pongs stop.
 */
package com.valsavo.client.wifiDevices.services;

import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonObject;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.House;
import com.valsavo.client.house.model.WifiDevicesEntity;
import com.valsavo.client.house.WiFiEntityRepository;
import com.valsavo.client.wifiDevices.SignatureHelper;
import com.valsavo.client.wifiDevices.localModels.devices.DeviceFactory;
import com.valsavo.client.wifiDevices.localModels.devices.UnknownWiFiDevice;
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Triple;

import org.json.JSONException;

/**
 * TAG, gson, mapType, jsonParser, workHandler, sendMessage and offlineMessage are not declared
 * here and come from BaseWebSocketListener; the manager adds itself as listener on every socket it
 * opens.
 */
public class WifiDeviceManager extends BaseWebSocketListener {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile WifiDeviceManager instance;
    /**
     * Serves as connect timeout, ping interval and the pong grace period checked by
     * PongDeleteTask.
     */
    private static final int PONG_TIMEOUT_MS = 4000;
    /**
     * Delay after a device reports syncEnd before syncTimeIfNeed runs.
     */
    private static final int SERVER_CONNECT_TIMEOUT_MS = 10000;

    /**
     * Holds a socket only after its handshake has arrived; webSocketId is the reverse index by
     * device id and both are changed together.
     */
    private ConcurrentHashMap<WebSocket, WifiDevice> configuratedDevices = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, WebSocket> webSocketId = new ConcurrentHashMap<>();
    /**
     * Holds every opened socket, handshaken or not, with its last pong time or initial deadline;
     * it is a plain HashMap, so it is touched only inside posted handler tasks, apart from the
     * listing loop in createUnauthorizedConnection.
     */
    private HashMap<WebSocket, Long> webSocketPong = new HashMap<>();
    private DeviceSearchThread deviceSearchThread;
    /**
     * Keyed by device host address; a second put for the same host replaces the earlier listener.
     */
    private HashMap<String, ScannedWifisListener> scannedWifisListeners = new HashMap<>();
    private HashMap<String, CurrentWifiListener> currentWifiListener = new HashMap<>();
    private House house;

    private WifiDiscoverCallback wifiDiscoverCallback;
    private INewCamDiscoverCallback iNewCamDiscoverCallback;
    private INewCamDiscoverCallback unknownINewCamDiscoverCallback;
    private WifiKeyCallback wifiKeyCallback;

    public static WifiDeviceManager getInstance() {
        if (instance == null) {
            synchronized (WifiDeviceManager.class) {
                if (instance == null) {
                    instance = new WifiDeviceManager();
                }
            }
        }

        return instance;
    }

    /**
     * The active house may be null here; checkHouse fetches it again later.
     */
    private WifiDeviceManager() {
        TAG = "WifiDeviceManager";
        house = HouseManager.getInstance().getActiveHouse();
    }

    /**
     * Calling again while a thread exists does nothing, so only one UDP listener binds the port.
     */
    public void startListeningWifiDevices() {
        if (deviceSearchThread == null) {
            deviceSearchThread = new DeviceSearchThread();
            deviceSearchThread.start();
        }
    }

    /**
     * Blocks the caller until the search thread ends, because stopSearch joins it.
     */
    public void stopListeningWifiDevices() {
        if (deviceSearchThread != null) {
            deviceSearchThread.stopSearch();
            deviceSearchThread = null;
        }
    }

    public void startScanningWifiNetworks(String hostAddress, ScannedWifisListener listener) {
        scannedWifisListeners.put(hostAddress, listener);
    }

    public void stopScanningWifiNetworks(String hostAddress) {
        scannedWifisListeners.remove(hostAddress);
    }

    /**
     * Results for a host without a registered listener are dropped.
     */
    public void scannedWifiNetworks(String ip, List<Triple<String, Integer, Integer>> wifiList) {
        if (scannedWifisListeners.containsKey(ip)) {
            scannedWifisListeners.get(ip).wifisScanned(wifiList);
        }
    }

    public void startListeningToCurrentWifiNetwork(String host, CurrentWifiListener listener) {
        currentWifiListener.put(host, listener);
    }

    public void stopListeningToCurrentWifiNetwork(String host) {
        currentWifiListener.remove(host);
    }

    /**
     * Same lookup as scannedWifiNetworks, keyed by the device IP.
     */
    public void receivedCurrentWifiSsid(String ip, String ssid) {
        if (currentWifiListener.containsKey(ip)) {
            currentWifiListener.get(ip).receivedSsid(ssid);
        }
    }

    public boolean noSearching() {
        return deviceSearchThread == null;
    }

    /**
     * Starts the pong cleanup loop once the worker handler exists; the task reposts itself, so it
     * runs for the life of the handler.
     */
    @Override
    protected void onWorkerReady() {
        super.onWorkerReady();
        workHandler.post(new PongDeleteTask());
    }

    /**
     * Checks run in order: a device already in the house is connected to; a known INewCam goes
     * only to its callback; otherwise the unknown-camera callback, when set, takes precedence over
     * the generic discovery callback.
     */
    private void onDiscoverDevice(WifiDevice device) {
        Log.d(TAG, "WifiDeviceManager.onDiscoverDevice: " + device.getDeviceId() + " " + device.getDeviceIp());

        if (!checkHouse()) {
            return;
        }

        if (house.hasWifiDevice(device.getDeviceId())) {
            createUnauthorizedConnection(device.getDeviceIp(), false);
        } else if (house.getINewCam(device.getDeviceId()) != null) {
            if (iNewCamDiscoverCallback != null) {
                iNewCamDiscoverCallback.onINewDiscovered(device);
            }
        } else if (unknownINewCamDiscoverCallback != null) {
            unknownINewCamDiscoverCallback.onINewDiscovered(device);
        } else if (wifiDiscoverCallback != null) {
            wifiDiscoverCallback.onDeviceDiscovered(device);
        }
    }

    public void connectByIp(String deviceIp, boolean waitKey) {
        // Posted so the socket bookkeeping happens on the handler thread like the other map
        // changes.
        workHandler.post(() -> createUnauthorizedConnection(deviceIp, waitKey));
    }

    private void createUnauthorizedConnection(String deviceIp, boolean waitKey) {
        // A socket to the same host already exists, so no second one is opened; with waitKey the
        // existing socket is asked for its key again.
        for (WebSocket ws : webSocketPong.keySet()) {
            if (ws.getURI().getHost().equals(deviceIp)) {
                if (waitKey) {
                    ws.sendText("{\"type\":\"currentKeyRequest\"}");
                }
                return;
            }
        }

        try {
            Log.d(TAG, "createUnauthorizedConnection: " + deviceIp);
            WebSocketFactory factory = new WebSocketFactory();

            // The device is expected on plain ws at port 80; PONG_TIMEOUT_MS doubles as the
            // connect timeout.
            WebSocket webSocket = factory.createSocket("ws://" + deviceIp + ":80/", PONG_TIMEOUT_MS);
            webSocket.setPingInterval(PONG_TIMEOUT_MS);
            webSocket.addListener(this);
            webSocket.connectAsynchronously();

            // The entry starts with a deadline in the future: created at t=0 it holds 4000, and
            // PongDeleteTask drops it only once now exceeds 8000 with no pong recorded.
            webSocketPong.put(webSocket, System.currentTimeMillis() + PONG_TIMEOUT_MS);

        } catch (Exception e) {
            Log.d(TAG, "createUnauthorizedConnection: " + e);
        }
    }

    /**
     * Runs on the device's handshake message; the socket is registered in both maps before the
     * house check, so it stays tracked even when no house is active.
     */
    private void onCustomHandshake(WebSocket webSocket, Map<String, Object> args) {
        try {
            String seed = (String) args.get("seed");
            WifiDevice device = DeviceFactory.create((String) args.get("dev:type"), args);
            // The device's seed arrives as hex and becomes the transmit seed; the receive seed is
            // a fresh salt the app later sends in its own handshake.
            device.setTxSeed(SignatureHelper.getDecFromHex(seed));
            device.setRxSeed(SignatureHelper.getNewSalt());
            device.setDeviceIp(webSocket.getURI().getHost());
            configuratedDevices.put(webSocket, device);
            webSocketId.put(device.getDeviceId(), webSocket);

            if (!checkHouse()) {
                return;
            }

            // A device stored in the house already has its key, so the signed handshake can be
            // sent at once; otherwise the key must first be requested from the device.
            WifiDevicesEntity connectedDeviceEntity = house.getWifiDevice(device.getDeviceId());
            if (connectedDeviceEntity != null) {
                if (wifiKeyCallback != null) {
                    wifiKeyCallback.onHandshakeDeviceInHouse(device);
                }

                device.setKey(connectedDeviceEntity.getKey());

                if (device instanceof UnknownWiFiDevice) {
                    ((UnknownWiFiDevice) device)
                            .setOnCmd(connectedDeviceEntity.getBrandName());
                }

                customHandshake(webSocket, device);
            } else {
                if (wifiKeyCallback != null) {
                    wifiKeyCallback.onHandhake(device);
                }

                webSocket.sendText("{\"type\":\"currentKeyRequest\"}");
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private boolean checkHouse() {
        // Lazily fetches the active house and caches it; returns false when HouseManager still has
        // none.
        return house != null || (house = HouseManager.getInstance().getActiveHouse()) != null;
    }

    /**
     * The signature is computed over the JSON of type and seed before "sign" is added;
     * LinkedHashMap keeps that key order so the sent JSON starts with the same fields that were
     * signed.
     */
    private void customHandshake(WebSocket webSocket, WifiDevice device) {
        String handshakeSeed = SignatureHelper.getHecFromDec(device.getRxSeed());
        LinkedHashMap<String, String> map2 = new LinkedHashMap<>();
        map2.put("type", "handshake");
        map2.put("seed", handshakeSeed);
        String signature = SignatureHelper.getQuerySign(device, gson.toJson(map2));

        map2.put("sign", signature);
        webSocket.sendText(gson.toJson(map2));
    }

    /**
     * A key reply without a key just repeats the request, so the device keeps being asked until it
     * supplies one.
     */
    private void onKeyMessage(WebSocket webSocket, Map<String, Object> resultMap) {
        Log.d(TAG, "OnKeyMessage");
        String key = (String) resultMap.get("key");
        if (key == null) {
            webSocket.sendText("{\"type\":\"currentKeyRequest\"}");
            return;
        }

        WifiDevice device = configuratedDevices.get(webSocket);
        // The key arrives as hex and is stored in decimal form, as the handshake signature needs.
        device.setKey(SignatureHelper.getDecFromHex(key));
        customHandshake(webSocket, device);

        if (wifiKeyCallback != null) {
            wifiKeyCallback.onKeyResolved(device);
        }
    }

    /**
     * Only ids that have finished a handshake are found here; sockets still waiting for one are
     * left to the pong timeout.
     */
    public void removeDevice(String deviceId) {
        if (deviceId != null && webSocketId.containsKey(deviceId)) {
            workHandler.post(() -> removeDeviceAndConnection(webSocketId.get(deviceId)));
        }
    }

    private void removeDeviceAndConnection(WebSocket webSocket) {
        removeDeviceAndConnection(webSocket, true);
    }

    /**
     * removePong is false when the caller is iterating webSocketPong and removes the entry through
     * its iterator, avoiding a concurrent-modification failure on the HashMap.
     */
    private void removeDeviceAndConnection(WebSocket webSocket, boolean removePong) {
        if (webSocket == null) {
            return;
        }

        Log.d(TAG, "removeDeviceAndConnection: " + webSocket.getURI().getHost());
        WifiDevice device = configuratedDevices.remove(webSocket);

        if (device != null) {
            // Listeners get the offline message only for sockets that had a device;
            // unauthenticated sockets are just closed.
            sendMessage(device.getDeviceId(), offlineMessage);
            webSocketId.remove(device.getDeviceId());
        }

        if (removePong) {
            webSocketPong.remove(webSocket);
        }

        webSocket.disconnect();

        // Both broadcasts are sent even when no device was attached to the socket.
        updateDeviceList();

        ValsavoApplication.sendBroadcastMessage(new Intent("device_connected"));
    }

    private void onUnauthorizedDevice(WebSocket webSocket) {
        removeDeviceAndConnection(webSocket);
    }

    @Override
    public void onDisconnected(WebSocket webSocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
        super.onDisconnected(webSocket, serverCloseFrame, clientCloseFrame, closedByServer);

        // Library callbacks are moved onto the work handler so removal runs on the same thread as
        // the other map changes; with no handler the socket stays in the maps.
        if (workHandler != null) {
            workHandler.post(() -> removeDeviceAndConnection(webSocket));
        }
    }

    @Override
    public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
        super.onConnectError(websocket, exception);

        if (workHandler != null) {
            workHandler.post(() -> removeDeviceAndConnection(websocket));
        }
    }

    /**
     * Updates from sockets without a completed handshake are ignored; the state lives under
     * data.currentState.
     */
    private void onUpdateMessage(WebSocket webSocket, JsonObject json) throws JSONException {
        WifiDevice device = configuratedDevices.get(webSocket);
        if (device == null) {
            return;
        }

        JsonObject dataObject = json.get("data")
                .getAsJsonObject()
                .get("currentState")
                .getAsJsonObject();

        // Stays null when the message has no syncEnd field, so updateDevice leaves the device's
        // sync flag untouched.
        Boolean syncEnd = null;
        if (dataObject.has("syncEnd")) {
            syncEnd = dataObject.get("syncEnd").getAsBoolean();
        }

        Map<String, Object> map = gson.fromJson(dataObject, mapType);
        updateDevice(device, map, syncEnd);

        sendMessage(device.getDeviceId(), map);
    }

    private void updateDevice(WifiDevice device, Map<String, Object> map, Boolean syncEnd) {
        // A reported dev:id that differs from the known id is passed to the repository and the
        // rest of the update is skipped.
        if (map.get("dev:id") != null && !device.getDeviceId().equals(map.get("dev:id"))) {
            WiFiEntityRepository.INSTANCE.deviceIdChanged(device.getDeviceId(), (String) map.get("dev:id"));
            return;
        }

        device.updateCurrentState(map);
        device.setOnline(true);

        if (syncEnd != null) {
            device.setSyncEnd(syncEnd);

            if (syncEnd) {
                // A true syncEnd schedules a time check ten seconds later, giving the device time
                // to report whether its server is online.
                workHandler.postDelayed(() -> syncTimeIfNeed(device), SERVER_CONNECT_TIMEOUT_MS);
            }
        }

        // The list-update broadcast waits until the device has finished its initial sync.
        if (device.isSyncEnd()) {
            updateDeviceList();
        }
    }

    private void syncTimeIfNeed(WifiDevice device) {
        // Only devices without a server connection are sent the phone's clock, in whole seconds:
        // 5500 ms becomes 5.
        if (!device.getServerOnline()) {
            LinkedHashMap<String, Object> sendMap = new LinkedHashMap<>();
            sendMap.put("rtc_time:update",
                    TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
            sendMap.put("type", "data");

            sendCommand(device.getDeviceId(), sendMap);
        }
    }

    private void updateDeviceList() {
        ValsavoApplication.sendBroadcastMessage(new Intent("DEVICE#UPDATE_LIST"));
    }

    /**
     * A message passes when its sign matches one computed from the device key, the current receive
     * seed and the raw query of the message; any mismatch or unknown socket closes the connection.
     */
    private boolean signIsAccepted(WebSocket webSocket, String message, String sign) {
        WifiDevice device = configuratedDevices.get(webSocket);
        if (device == null) {
            Log.d(TAG, "Signature fail: device not found");
            removeDeviceAndConnection(webSocket);
            return false;
        }

        String query = SignatureHelper.rawQuery(message);
        String realSing = SignatureHelper.calculateSign(device.getKey(), device.getRxSeed(), query);
        if (realSing.equals(sign)) {
            // The receive seed advances after each accepted message, so the next message must be
            // signed with seed+1; for example, seed 100 accepts one message and then expects 101.
            device.setRxSeed(device.getRxSeed() + 1);
            return true;
        }

        Log.d(TAG, "Signature response fail");
        removeDeviceAndConnection(webSocket);

        return false;
    }

    /**
     * Only deviceParamsUpdate is checked against the signature; message types not listed are
     * ignored.
     */
    @Override
    protected void onText(WebSocket webSocket, String message) throws Exception {
        JsonObject json = jsonParser.parse(message).getAsJsonObject();
        String type = json.get("type").getAsString();
        String sign = json.has("sign") ? json.get("sign").getAsString() : null;

        switch (type) {
            case "handshake":
                onCustomHandshake(webSocket, gson.fromJson(json, mapType));
                break;
            case "deviceParamsUpdate":
                if (signIsAccepted(webSocket, message, sign)) {
                    onUpdateMessage(webSocket, json);
                }

                break;
            case "unauthorized":
                onUnauthorizedDevice(webSocket);

                break;
            case "key":
                onKeyMessage(webSocket, gson.fromJson(json, mapType));
                break;
        }
    }

    public void setWifiDiscoverCallback(WifiDiscoverCallback wifiDiscoverCallback) {
        this.wifiDiscoverCallback = wifiDiscoverCallback;
    }

    public void setiNewCamDiscoverCallback(INewCamDiscoverCallback iNewCamDiscoverCallback) {
        this.iNewCamDiscoverCallback = iNewCamDiscoverCallback;
    }

    public void setUnknownINewCamDiscoverCallback(INewCamDiscoverCallback unknownINewCamDiscoverCallback) {
        this.unknownINewCamDiscoverCallback = unknownINewCamDiscoverCallback;
    }

    public void setWifiKeyCallback(WifiKeyCallback wifiKeyCallback) {
        this.wifiKeyCallback = wifiKeyCallback;
    }

    /**
     * An unknown id makes webSocketId return null, and ConcurrentHashMap.get(null) throws, which
     * is caught here and turned into null.
     */
    public WifiDevice getDeviceById(String deviceId) {
        try {
            return configuratedDevices.get(webSocketId.get(deviceId));
        } catch (Exception e) {
            return null;
        }
    }

    public boolean hasDeviceId(String deviceId) {
        return deviceId != null && webSocketId.containsKey(deviceId);
    }

    /**
     * Returns a snapshot, so callers can iterate while connections change.
     */
    public ArrayList<WifiDevice> getDevices() {
        return new ArrayList<>(configuratedDevices.values());
    }

    /**
     * Adds the signature to the caller's map, computed over the JSON before "sign" is added;
     * returns false when the device has no handshaken socket.
     */
    public boolean sendCommand(String deviceId, LinkedHashMap<String, Object> sendMap) {
        if (deviceId != null) {
            WebSocket webSocket = webSocketId.get(deviceId);
            if (webSocket != null) {
                WifiDevice device = configuratedDevices.get(webSocket);
                if (device != null) {
                    String signature = SignatureHelper.getQuerySign(device, gson.toJson(sendMap));
                    sendMap.put("sign", signature);
                    webSocket.sendText(gson.toJson(sendMap));
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * On the handler thread, a change of active house drops sockets whose device is not in the new
     * house; when the new house is null nothing is dropped.
     */
    public void updateHouse() {
        if (workHandler != null) {
            workHandler.post(() -> {
                House newHouse = HouseManager.getInstance().getActiveHouse();
                if (house != newHouse) {
                    house = newHouse;
                    Iterator<Map.Entry<WebSocket, Long>> itr = webSocketPong.entrySet().iterator();
                    while (itr.hasNext()) {
                        WebSocket webSocket = itr.next().getKey();
                        WifiDevice device = configuratedDevices.get(webSocket);
                        if (newHouse != null && device != null && !newHouse.hasWifiDevice(device.getDeviceId())) {
                            removeDeviceAndConnection(webSocket, false);
                            itr.remove();
                        }
                    }
                }
            });
        } else {
            // With no worker yet, the cached house is cleared so checkHouse reads the active house
            // again on next use.
            house = null;
        }
    }

    @Override
    public void onPongFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
        super.onPongFrame(websocket, frame);
        // Posted so webSocketPong, a plain HashMap, is written only on the handler thread.
        workHandler.post(() -> webSocketPong.put(websocket, System.currentTimeMillis()));
    }

    // Periodically drops connections that have not answered a ping in time
    private class PongDeleteTask implements Runnable {
        @Override
        public void run() {
            try {
                Iterator<Map.Entry<WebSocket, Long>> itr = webSocketPong.entrySet().iterator();
                long currentTime = System.currentTimeMillis();
                while (itr.hasNext()) {
                    Map.Entry<WebSocket, Long> entry = itr.next();
                    // An entry older than PONG_TIMEOUT_MS is dropped: a pong at t=1000 survives
                    // the check at t=5000 and is removed by one after 5000.
                    if (entry.getValue() < currentTime - PONG_TIMEOUT_MS) {
                        removeDeviceAndConnection(entry.getKey(), false);
                        itr.remove();
                    }
                }
            } catch (Exception ignored) {}

            // Rescheduled after the try block so a failing pass does not stop later checks.
            workHandler.postDelayed(this, 4096L);
        }
    }

    private class DeviceSearchThread extends Thread {
        private final String hostname = "255.255.255.255";
        /**
         * Devices announce themselves to this port; reuse-address lets the socket bind even if the
         * port is held by a socket that was just closed.
         */
        private final int port = 12345;
        private byte[] receiveData;
        private volatile DatagramSocket socket;
        private DatagramPacket receivePacket;

        @Override
        public void run() {
            try {
                Log.d(TAG, "run: create");
                socket = new DatagramSocket(null);
                socket.setReuseAddress(true);
                socket.bind(new InetSocketAddress(port));

                while (!isInterrupted()) {
                    // A new buffer per datagram; anything beyond 1024 bytes in one datagram is
                    // truncated by receive.
                    receiveData = new byte[1024];
                    receivePacket = new DatagramPacket(receiveData, receiveData.length);
                    socket.receive(receivePacket);
                    byte[] data = receivePacket.getData();
                    String receivedMessage = new String(data, 0, receivePacket.getLength());

                    try {
                        Map<String, Object> map = gson.fromJson(receivedMessage, mapType);
                        // A datagram that is not JSON or lacks dev:type throws here and is skipped
                        // without ending the loop.
                        WifiDevice device = DeviceFactory.create(map.get("dev:type").toString(), map);
                        device.setDeviceIp(receivePacket.getAddress().getHostAddress());

                        // Announcements without a device id are dropped, and none are handed on
                        // before the worker handler exists.
                        if (device.getDeviceId() != null && workHandler != null) {
                            Log.d("BROADCAST", "Найдено устройство " + receivedMessage);
                            workHandler.post(() -> onDiscoverDevice(device));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (socket != null) {
                    socket.close();
                    socket = null;
                }
            }
        }

        void stopSearch() {
            // Closing the socket ends a blocked receive; an interrupt alone does not.
            interrupt();
            DatagramSocket s = socket;
            if (s != null) s.close();
            try {
                // The caller waits here until run has returned and the socket is closed.
                join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives devices discovered by broadcast that are not in the house, when no unknown-camera
     * callback is set.
     */
    public interface WifiDiscoverCallback {
        void onDeviceDiscovered(WifiDevice device);
    }

    /**
     * Used both for INewCams known to the house and, through a separate field, for unknown ones.
     */
    public interface INewCamDiscoverCallback {
        void onINewDiscovered(WifiDevice device);
    }

    /**
     * Reports handshake progress: a new device awaiting its key, a key obtained from the device,
     * or a device already in the house.
     */
    public interface WifiKeyCallback {
        void onHandhake(WifiDevice device);

        void onKeyResolved(WifiDevice device);

        void onHandshakeDeviceInHouse(WifiDevice device);
    }

    /**
     * Each Triple is one scanned network as passed in by scannedWifiNetworks.
     */
    public interface ScannedWifisListener {
        void wifisScanned(List<Triple<String, Integer, Integer>> wifis);
    }

    public interface CurrentWifiListener {
        void receivedSsid(String ssid);
    }
}
