/*
 * Stand-in, not a real device: one Wi-Fi device (relay, lamp ...) of the kind that the app finds by its
 * UDP beacon on port 12345 and controls over a local WebSocket on port 80 (WifiDeviceManager). It keeps
 * its own state (what a test gives it, then what the app sets) and nothing else: no cloud, no timers.
 *
 * On the network it serves ws://<its address>:80/ and broadcasts its beacon {"dev:id","dev:type"} every
 * second to 127.255.255.255:12345, the loopback network's broadcast, so that every app listening on this
 * machine hears it, as on a LAN. Its address is 127.0.0.1, or the next loopback address (127.0.0.2 ...)
 * whose port 80 is free when another stand-in device holds it. Port 80 is below 1024: the JVM must be
 * allowed to bind it (root, or net.ipv4.ip_unprivileged_port_start <= 80).
 *
 * The WebSocket speaks as the app expects: on connect the device sends {"type":"handshake","seed":hex,
 * "dev:id","dev:type"}; "currentKeyRequest" is answered with {"type":"key","key":hex}; the app's signed
 * "handshake" gives the seed for the device's own messages, and the device answers with
 * "deviceParamsUpdate" holding its whole state (syncEnd true). A signed "data" message sets the values
 * that it carries and is answered with the new state. Signatures: hex CRC32 over %08X(seed) + %08X(key)
 * + the message without its braces and "sign"; each side's seed goes up by one a message. A bad
 * signature is answered with {"type":"unauthorized"} and the socket is closed.
 *
 * Its firmware: GET /fota names the file it takes ("fota.bin", as a JSON string); PUT /fota.bin with an
 * image of its own type (firmwareImage, as the cloud stand-in serves it) flashes it, and the device
 * reports the image's version in "dev:version" ("(46)"). Until then it reports what its state holds.
 *
 * As an RF433 master (relays, outlets ...) it hears the sensors that a test puts in its range (rfSensorSends). A
 * "child:ev1527:discovery" that the app sets (1 or 0) turns its discovery on or off, which it reports as true or false;
 * while it is on, it reports each code it hears, (sensor id << 4) | signal, in "child:ev1527:seen". A code that one of its
 * slots "child:ev1527:id[n]" holds (the app writes them; compared without the type byte above bit 23) it reports as
 * "child:ev1527:lastAction" n. It reports what it hears once, in a message of those keys alone, and keeps none of them.
 *
 * Start: online(naturalId, type, state) for a device already on the network, or
 * awaitingSmartConfig(naturalId, type, state) for one that waits for the SSID and password of an
 * ESP-Touch run (the EsptouchTask stand-in calls smartConfig), then joins and beacons. stopAll() from a test.
 */
package com.valsavo.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class WifiDeviceStandIn extends WebSocketListener {

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int WS_PORT = 80;
    private static final int BEACON_PORT = 12345;
    private static final String BEACON_TO = "127.255.255.255";
    private static final String FIRMWARE_FILE = "fota.bin";   // the firmware file it names on GET /fota and takes by PUT
    private static final String RF_DISCOVERY = "child:ev1527:discovery";
    private static final String RF_SLOT = "child:ev1527:id[";
    private static final List<WifiDeviceStandIn> devices = new ArrayList<>();

    private final String naturalId;
    private final String type;
    private final long key = RANDOM.nextInt(Integer.MAX_VALUE);
    private final JsonObject state;
    private final Map<WebSocket, Session> sessions = new ConcurrentHashMap<>();
    private volatile String ssid;
    private volatile String password;
    private MockWebServer server;
    private InetAddress address;
    private DatagramSocket beaconSocket;
    private Thread beacons;

    /** The seeds of one connection: the app's (checked on what it sends) and the device's (on what it sends). */
    private static final class Session {
        long appSeed;
        long deviceSeed;
        boolean authorized;
    }

    private WifiDeviceStandIn(String naturalId, String type, JsonObject state) {
        this.naturalId = naturalId;
        this.type = type;
        this.state = state.deepCopy();
    }

    // ---- start / stop ----

    /** A device that is on the network: it serves its WebSocket and beacons from now on. */
    public static synchronized WifiDeviceStandIn online(String naturalId, String type, JsonObject state) throws IOException {
        WifiDeviceStandIn d = new WifiDeviceStandIn(naturalId, type, state);
        devices.add(d);
        d.join();
        return d;
    }

    /** A device switched on in smart-config mode: it is on no network until an ESP-Touch run hands it one. */
    public static synchronized WifiDeviceStandIn awaitingSmartConfig(String naturalId, String type, JsonObject state) {
        WifiDeviceStandIn d = new WifiDeviceStandIn(naturalId, type, state);
        devices.add(d);
        return d;
    }

    /**
     * An ESP-Touch run sends [ssid] and [password]: the first device waiting in smart-config mode takes them,
     * joins the network and answers with its address, as a device does to the phone; null when none waits.
     */
    public static synchronized InetAddress smartConfig(String ssid, String password) throws IOException {
        for (WifiDeviceStandIn d : devices) {
            if (d.server != null) continue;
            d.ssid = ssid;
            d.password = password;
            d.join();
            return d.address;
        }
        return null;
    }

    public static synchronized void stopAll() throws IOException {
        for (WifiDeviceStandIn d : devices) d.leave();
        devices.clear();
    }

    // ---- what a test reads ----

    public String naturalId() {
        return naturalId;
    }

    /** The network that smart-config gave it (null for a device started online). */
    public String ssid() {
        return ssid;
    }

    public String password() {
        return password;
    }

    /** Its address on the network (null while it is on none). */
    public InetAddress address() {
        return address;
    }

    /** Its key in hex, as it hands it to the app and as the cloud keeps it in the device's custom_data. */
    public String key() {
        return hex(key);
    }

    /** A copy of its state. */
    public synchronized JsonObject state() {
        return state.deepCopy();
    }

    // ---- the network ----

    private void join() throws IOException {
        IOException last = null;
        for (int i = 1; i < 255 && server == null; i++) {
            InetAddress address = InetAddress.getByName("127.0.0." + i);
            MockWebServer s = new MockWebServer();
            s.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = request.getPath();
                    if (request.getMethod().equals("GET") && path.equals("/fota")) return new MockResponse().setBody(GSON.toJson(FIRMWARE_FILE));
                    if (request.getMethod().equals("PUT") && path.equals("/" + FIRMWARE_FILE)) return update(request.getBody().readByteArray());
                    return new MockResponse().withWebSocketUpgrade(WifiDeviceStandIn.this);
                }
            });
            try {
                s.start(address, WS_PORT);
                server = s;
                this.address = address;
            } catch (BindException e) {
                last = e;
                s.shutdown();
            }
        }
        if (server == null) throw last;
        beaconSocket = new DatagramSocket(new InetSocketAddress(address, 0));
        beaconSocket.setBroadcast(true);
        beacons = new Thread(this::beacon, "wifi-device-standin-" + naturalId);
        beacons.setDaemon(true);
        beacons.start();
    }

    private void beacon() {
        JsonObject b = new JsonObject();
        b.addProperty("dev:id", naturalId);
        b.addProperty("dev:type", type);
        byte[] data = b.toString().getBytes(StandardCharsets.UTF_8);
        try {
            InetSocketAddress to = new InetSocketAddress(InetAddress.getByName(BEACON_TO), BEACON_PORT);
            while (!Thread.currentThread().isInterrupted()) {
                beaconSocket.send(new DatagramPacket(data, data.length, to));
                Thread.sleep(1000);
            }
        } catch (IOException | InterruptedException e) {
            // left the network
        }
    }

    private void leave() throws IOException {
        if (beacons != null) beacons.interrupt();
        if (beaconSocket != null) beaconSocket.close();
        for (WebSocket ws : sessions.keySet()) ws.close(1001, "device off");
        sessions.clear();
        if (server != null) server.shutdown();
        server = null;
        address = null;
    }

    // ---- as an RF433 master ----

    /**
     * An RF433 sensor in its range sends its [id] (20 bits) with [signal] (4 bits: a button press, an alarm ...): what the
     * device hears it reports as the class comment says; false when it reports nothing (no discovery, no slot holds it).
     */
    public synchronized boolean rfSensorSends(int id, int signal) {
        int code = (id << 4) | (signal & 0xF);
        JsonObject heard = new JsonObject();
        if (state.has(RF_DISCOVERY) && state.get(RF_DISCOVERY).getAsBoolean()) heard.addProperty("child:ev1527:seen", code);
        for (Map.Entry<String, JsonElement> e : state.entrySet()) {
            if (e.getKey().startsWith(RF_SLOT) && (e.getValue().getAsInt() & 0xFFFFFF) == code) {
                heard.addProperty("child:ev1527:lastAction", Integer.parseInt(e.getKey().substring(RF_SLOT.length(), e.getKey().length() - 1)));
                break;
            }
        }
        if (heard.size() == 0) return false;
        for (Map.Entry<WebSocket, Session> e : sessions.entrySet()) {
            if (e.getValue().authorized) send(e.getKey(), e.getValue(), heard);
        }
        return true;
    }

    // ---- its firmware ----

    /** A firmware image as the cloud stand-in serves it (files/firmware/type/version/fota.bin): the type and version it holds. */
    public static byte[] firmwareImage(String type, String version) {
        JsonObject image = new JsonObject();
        image.addProperty("dev:type", type);
        image.addProperty("fw:version", version);
        return image.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** PUT /fota.bin: an image of its own type is flashed; the device then reports its version, "(46)", to every session. */
    private MockResponse update(byte[] image) {
        JsonObject fw;
        try {
            fw = JsonParser.parseString(new String(image, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return new MockResponse().setResponseCode(400);
        }
        if (!type.equals(fw.has("dev:type") ? fw.get("dev:type").getAsString() : null) || !fw.has("fw:version")) {
            return new MockResponse().setResponseCode(400);
        }
        synchronized (this) {
            state.addProperty("dev:version", "(" + fw.get("fw:version").getAsString() + ")");
            for (Map.Entry<WebSocket, Session> e : sessions.entrySet()) {
                if (e.getValue().authorized) sendState(e.getKey(), e.getValue());
            }
        }
        return new MockResponse().setResponseCode(200);
    }

    // ---- the WebSocket ----

    @Override
    public void onOpen(WebSocket ws, Response response) {
        Session s = new Session();
        s.appSeed = RANDOM.nextInt(Integer.MAX_VALUE);
        sessions.put(ws, s);
        JsonObject m = new JsonObject();
        m.addProperty("type", "handshake");
        m.addProperty("seed", hex(s.appSeed));
        m.addProperty("dev:id", naturalId);
        m.addProperty("dev:type", type);
        ws.send(m.toString());
    }

    @Override
    public void onMessage(WebSocket ws, String text) {
        Session s = sessions.get(ws);
        if (s == null) return;
        JsonObject m = JsonParser.parseString(text).getAsJsonObject();
        String t = m.has("type") ? m.get("type").getAsString() : "";
        if (t.equals("currentKeyRequest")) {
            JsonObject k = new JsonObject();
            k.addProperty("type", "key");
            k.addProperty("key", hex(key));
            ws.send(k.toString());
            return;
        }
        synchronized (this) {
            if (!m.has("sign") || !sign(s.appSeed, body(text)).equals(m.get("sign").getAsString())) {
                ws.send("{\"type\":\"unauthorized\"}");
                ws.close(1000, "unauthorized");
                sessions.remove(ws);
                return;
            }
            s.appSeed++;
            if (t.equals("handshake")) {
                s.deviceSeed = Long.parseLong(m.get("seed").getAsString(), 16);
                s.authorized = true;
            } else if (t.equals("data") && s.authorized) {
                for (Map.Entry<String, JsonElement> e : m.entrySet()) {
                    if (e.getKey().equals(RF_DISCOVERY)) state.addProperty(RF_DISCOVERY, e.getValue().getAsJsonPrimitive().isBoolean() ? e.getValue().getAsBoolean() : e.getValue().getAsInt() != 0);
                    else if (!e.getKey().equals("type") && !e.getKey().equals("sign")) state.add(e.getKey(), e.getValue());
                }
            } else {
                return;
            }
            for (Map.Entry<WebSocket, Session> e : sessions.entrySet()) {
                if (e.getValue().authorized) sendState(e.getKey(), e.getValue());
            }
        }
    }

    @Override
    public void onClosing(WebSocket ws, int code, String reason) {
        sessions.remove(ws);
        ws.close(1000, null);
    }

    @Override
    public void onFailure(WebSocket ws, Throwable t, Response response) {
        sessions.remove(ws);
    }

    private void sendState(WebSocket ws, Session s) {
        JsonObject current = state.deepCopy();
        current.addProperty("syncEnd", true);
        send(ws, s, current);
    }

    /** A signed "deviceParamsUpdate" that carries [current]. */
    private void send(WebSocket ws, Session s, JsonObject current) {
        JsonObject data = new JsonObject();
        data.add("currentState", current);
        JsonObject m = new JsonObject();
        m.addProperty("type", "deviceParamsUpdate");
        m.add("data", data);
        String query = body(GSON.toJson(m));
        ws.send("{" + query + ",\"sign\":\"" + sign(s.deviceSeed++, query) + "\"}");
    }

    // ---- signing ----

    /** The message without its braces and its last "sign" field. */
    public static String body(String text) {
        int end = text.lastIndexOf(",\"sign\":");
        return text.substring(1, end < 0 ? text.length() - 1 : end);
    }

    private String sign(long seed, String query) {
        return sign(seed, key, query);
    }

    /** The app's WebSocket signature (also the cameras' settings socket's): hex CRC32 of the seed, the key and the body. */
    public static String sign(long seed, long key, String query) {
        CRC32 crc = new CRC32();
        crc.update((String.format(Locale.US, "%08X%08X", seed, key) + query).getBytes(StandardCharsets.UTF_8));
        return String.format(Locale.US, "%08X", crc.getValue());
    }

    private static String hex(long n) {
        return Long.toHexString(n).toUpperCase(Locale.US);
    }
}
