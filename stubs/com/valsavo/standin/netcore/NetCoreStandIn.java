/*
 * Stand-in, not the real library: the Java side of the stand-in for the iNewCam camera link behind
 * com.seldeto.api.NetCore. The JNI library built from stubs/native/netcore.c forwards every native
 * method of NetCore to the static method of the same name here, so NetCore and com.utils.CmdUtil run
 * unchanged. It reaches no device: it knows only the cameras a test tells it of (addCamera), each
 * with its password. Connecting to any other id fails, as to a camera that is off. A session opens
 * on a camera told of; the camera answers the login (an error "257" for a wrong password), takes a
 * new admin password ("authcfg -act modify", answered {"status":"0"}, or "257" if the old one is wrong), counts
 * the sessions that asked for live video (its "playnum" answer to the live request), and keeps
 * every command the app sends it (commands). Its state is kept per command name (the first word of
 * a body, "sysinfo", "vicfg" ...): a test tells it the state it has (state(name).put(key, value)),
 * an "-act set" body stores its "-key value" pairs there, and an "-act list"/"-act get" body is
 * answered with what is stored under its name (only the keys it names, if it names any); a name
 * with nothing stored gets no answer, as from a camera without that feature. It sends no video. Answers go to the app's CmdCallBack on a thread of the camera's own, after the send
 * returns, as from a device. Once it has answered a live request it starts its stream and sends its next
 * answer STREAM_START_MS later (the app keeps only the latest answer it was handed, so an answer
 * handed on at once would overwrite the viewer count before the app reads it). Searches and air-kiss find nothing.
 *
 * The cameras also serve their settings WebSocket (ws://ip:8080/, the cloud-record settings), here
 * one server on 127.0.0.1:8080 (or the next loopback address that is free) for all the cameras told of;
 * the app reaches it when its saved address of a camera is that address (settingsHost()). The camera opens with {"type":"handshake","seed":..,"dev:type":..}, the
 * app asks {"type":"currentKeyRequest","auth":base64("id:password")}, and the camera that id names
 * answers a right password with {"type":"key","key":..}; the app's signed handshake then carries
 * the seed the camera signs its own messages with. A signature is the CRC32 (8 hex digits) of
 * the seed and the key (8 hex digits each) and the message's JSON text between its first brace and
 * its "sign"; each side's seed goes up by one per signed message. The camera answers a good
 * handshake with {"type":"deviceParamsUpdate","data":{"currentState":..}} of its state under
 * "cloud" (cloud, size_limit, camera_name, ready ... as a test put them), stores the keys of each
 * signed {"type":"data",..} there, and sends its state again to every socket of that camera (as
 * it does when a test changes that state and calls report()). A message with a wrong signature is
 * dropped; pings get {"type":"pong"}. Every text but pings that the app sends once its id and
 * password are taken is logged in the camera's commands as "ws <text>".
 *
 * Limitation: a JVM binds a native library to one class loader, so one Robolectric sandbox per JVM
 * can use it (as net_native.c); port 8080 likewise serves the first sandbox that bound it.
 */
package com.valsavo.standin.netcore;

import com.utils.CmdCallBack;
import com.valsavo.standin.WifiDeviceStandIn;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class NetCoreStandIn {

    private NetCoreStandIn() {
    }

    /** A camera told of by a test: its password, and what the app has sent it. */
    public static final class Camera {
        public final String did;
        public volatile String password;
        /** Every command sent on a session of this camera, as "type body", in order. */
        public final List<String> commands = Collections.synchronizedList(new ArrayList<>());
        private final Map<String, Map<String, String>> state = new HashMap<>();

        Camera(String did, String password) {
            this.did = did;
            this.password = password;
        }

        /** Stores an "-act set" body; answers an "-act list"/"get" body from the state, or null. */
        String apply(String body) {
            String[] words = body == null ? new String[0] : body.trim().split("\\s+");
            if (words.length == 0) return null;
            String act = option(body, "-act");
            Map<String, String> values = state(words[0]);
            if ("set".equals(act)) {
                for (int i = 1; i + 1 < words.length; i++) {
                    if (words[i].startsWith("-") && !words[i].equals("-act") && !words[i + 1].startsWith("-")) {
                        values.put(words[i].substring(1), words[i + 1]);
                    }
                }
                return "{}";
            }
            if (!"list".equals(act) && !"get".equals(act)) return null;
            JSONObject reply = new JSONObject();
            try {
                synchronized (values) {
                    for (Map.Entry<String, String> e : values.entrySet()) {
                        if (named(words, e.getKey())) reply.put(e.getKey(), e.getValue());
                    }
                }
            } catch (JSONException e) {
                return null;
            }
            return reply.length() == 0 ? null : reply.toString();
        }

        /** Whether a list body asks for this key: it names no keys at all, or names this one. */
        private static boolean named(String[] words, String key) {
            boolean namesAny = false;
            for (int i = 1; i < words.length; i++) {
                boolean flagAlone = words[i].startsWith("-") && !words[i].equals("-act")
                        && (i + 1 == words.length || words[i + 1].startsWith("-"));
                if (flagAlone) {
                    namesAny = true;
                    if (words[i].equals("-" + key)) return true;
                }
            }
            return !namesAny;
        }

        /** The camera's state under one command name ("sysinfo" ...), which a test may fill. */
        public synchronized Map<String, String> state(String name) {
            return state.computeIfAbsent(name, k -> Collections.synchronizedMap(new LinkedHashMap<>()));
        }

        /** Sends the cloud state to every signed-in settings socket, as the camera does when it changes. */
        public void report() {
            synchronized (LINKS) {
                for (SettingsLink link : LINKS) if (link.camera == this) link.sendState();
            }
        }

        /** Sessions that asked for live video and have not stopped it. */
        public int watching() {
            synchronized (SESSIONS) {
                int n = 0;
                for (Session s : SESSIONS.values()) if (s.camera == this && s.live) n++;
                return n;
            }
        }

        /** Whether a session of this camera has logged in with the camera's password. */
        public boolean loggedIn() {
            synchronized (SESSIONS) {
                for (Session s : SESSIONS.values()) if (s.camera == this && s.loggedIn) return true;
                return false;
            }
        }
    }

    private static final class Session {
        final Camera camera;
        final Object listener;
        boolean loggedIn;
        boolean live;

        Session(Camera camera, Object listener) {
            this.camera = camera;
            this.listener = listener;
        }
    }

    private static final int LOGIN = 68;
    private static final int LIVE_START = 130;
    private static final int LIVE_STOP = 134;
    private static final int SET_USER = 712;
    private static final String WRONG_PASSWORD = "257";

    private static final Map<String, Camera> CAMERAS = Collections.synchronizedMap(new HashMap<>());
    private static final Map<Integer, Session> SESSIONS = new HashMap<>();
    private static final ExecutorService DEVICE = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "NetCoreStandIn");
        t.setDaemon(true);
        return t;
    });
    private static int nextSession = 1;
    /** The time a camera takes to start its stream after it answers a live request. */
    private static final long STREAM_START_MS = 500;

    private static final int SETTINGS_PORT = 8080;
    /** The state name under which a camera keeps its cloud-record settings. */
    public static final String CLOUD_STATE = "cloud";
    /** The device type a camera names in its WebSocket handshake (the app makes an unknown device of it). */
    private static final String DEV_TYPE = "inew_camera";
    private static final List<SettingsLink> LINKS = Collections.synchronizedList(new ArrayList<>());
    private static MockWebServer settingsServer;
    private static String settingsAddress;

    /** Puts a camera with this id and password within the app's reach. */
    public static Camera addCamera(String did, String password) {
        Camera camera = new Camera(did, password);
        CAMERAS.put(did, camera);
        serveSettings();
        return camera;
    }

    /** Starts the cameras' settings WebSocket on 127.0.0.1:8080, once. */
    private static synchronized void serveSettings() {
        if (settingsServer != null) return;
        // Another JVM's cameras may hold 127.0.0.1:8080: the next loopback address serves these.
        for (int i = 1; i < 255 && settingsServer == null; i++) {
            MockWebServer s = new MockWebServer();
            s.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return new MockResponse().withWebSocketUpgrade(new SettingsLink());
                }
            });
            try {
                s.start(InetAddress.getByName("127.0.0." + i), SETTINGS_PORT);
                settingsServer = s;
                settingsAddress = "127.0.0." + i;
            } catch (IOException e) {
                try { s.shutdown(); } catch (IOException ignored) { }
            }
        }
    }

    /** The address the cameras' settings WebSocket answers on (the camera's LAN address for the app). */
    public static synchronized String settingsHost() {
        serveSettings();
        return settingsAddress;
    }

    /** One settings socket: the camera's side of the handshake and of the signed messages. */
    private static final class SettingsLink extends WebSocketListener {
        private WebSocket socket;
        private Camera camera;
        private long key;
        /** The seed the app signs with (the camera's handshake seed), and the one the camera signs with. */
        private long rxSeed = newSeed();
        private long txSeed;
        private boolean ready;

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            webSocket.send("{\"type\":\"handshake\",\"seed\":\"" + Long.toHexString(rxSeed).toUpperCase()
                    + "\",\"dev:type\":\"" + DEV_TYPE + "\"}");
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JSONObject message;
            try {
                message = new JSONObject(text);
            } catch (JSONException e) {
                return;
            }
            String type = message.optString("type");
            if (camera != null && !type.equals("ping") && !type.equals("currentKeyRequest")) camera.commands.add("ws " + text);
            switch (type) {
                case "ping":
                    webSocket.send("{\"type\":\"pong\"}");
                    break;
                case "currentKeyRequest": {
                    String[] auth = new String(Base64.getMimeDecoder().decode(message.optString("auth").trim()),
                            StandardCharsets.US_ASCII).split(":", 2);
                    Camera named = CAMERAS.get(auth[0]);
                    if (named == null || auth.length < 2 || !named.password.equals(auth[1])) return;
                    camera = named;
                    camera.commands.add("ws " + text);
                    key = newSeed();
                    webSocket.send("{\"type\":\"key\",\"key\":\"" + Long.toHexString(key).toUpperCase() + "\"}");
                    break;
                }
                case "handshake":
                    if (camera == null || !signed(text, message)) return;
                    synchronized (this) {
                        txSeed = Long.parseLong(message.optString("seed"), 16);
                        ready = true;
                    }
                    LINKS.add(this);
                    sendState();
                    break;
                case "data": {
                    if (!ready || !signed(text, message)) return;
                    Map<String, String> values = camera.state(CLOUD_STATE);
                    for (Iterator<String> it = message.keys(); it.hasNext(); ) {
                        String name = it.next();
                        if (!name.equals("type") && !name.equals("sign")) values.put(name, message.optString(name));
                    }
                    camera.report();
                    break;
                }
                default:
            }
        }

        /** Whether the message is signed with the key and the app's current seed (which then goes up). */
        private synchronized boolean signed(String text, JSONObject message) {
            if (!message.has("sign") || !WifiDeviceStandIn.sign(rxSeed, key, WifiDeviceStandIn.body(text)).equals(message.optString("sign"))) {
                return false;
            }
            rxSeed++;
            return true;
        }

        /** Sends the camera's cloud state, signed with the seed the app gave. */
        private synchronized void sendState() {
            if (!ready) return;
            Map<String, String> values = camera.state(CLOUD_STATE);
            JSONObject state;
            synchronized (values) {
                state = new JSONObject(values);
            }
            String body = "\"type\":\"deviceParamsUpdate\",\"data\":{\"currentState\":" + state + "}";
            socket.send("{" + body + ",\"sign\":\"" + WifiDeviceStandIn.sign(txSeed++, key, body) + "\"}");
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            LINKS.remove(this);
            webSocket.close(code, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            LINKS.remove(this);
        }

        private static long newSeed() {
            return 1 + (long) (Math.random() * Integer.MAX_VALUE);
        }
    }

    public static Camera camera(String did) {
        return CAMERAS.get(did);
    }

    public static int NMInit() {
        return 0;
    }

    /** Closes every session, as the real library does when it shuts down. */
    public static int NMDeInit() {
        synchronized (SESSIONS) {
            SESSIONS.clear();
        }
        return 0;
    }

    public static int AirKissSendData(String ssid, String pwd, String uid) {
        return 0;
    }

    public static int NMSearch(Object param) {
        return 0;
    }

    public static int NMConnect(String uid, Object listener) {
        Camera camera = uid == null ? null : CAMERAS.get(uid);
        if (camera == null) return -1;
        synchronized (SESSIONS) {
            int id = nextSession++;
            SESSIONS.put(id, new Session(camera, listener));
            return id;
        }
    }

    public static int NMTalkData(int session, int type, byte[] data, int len) {
        synchronized (SESSIONS) {
            return SESSIONS.containsKey(session) ? len : -1;
        }
    }

    public static int NMSendCmd(int session, int type, String body, int len) {
        Session s;
        synchronized (SESSIONS) {
            s = SESSIONS.get(session);
        }
        if (s == null) return -1;
        s.camera.commands.add(type + " " + body);
        switch (type) {
            case LOGIN: {
                boolean ok = s.camera.password.equals(option(body, "-passwd"));
                s.loggedIn = ok;
                answer(s, type, ok ? "{}" : "{\"error\":\"" + WRONG_PASSWORD + "\"}");
                break;
            }
            case LIVE_START:
                if (!s.loggedIn) return -1;
                s.live = true;
                answer(s, type, "{\"playnum\":\"" + s.camera.watching() + "\"}");
                break;
            case LIVE_STOP:
                s.live = false;
                answer(s, type, "{}");
                break;
            case SET_USER:
                if (!s.loggedIn) return -1;
                if (!"admin".equals(option(body, "-name"))) break;
                boolean changed = s.camera.password.equals(option(body, "-passwd")) && option(body, "-newpwd") != null;
                if (changed) s.camera.password = option(body, "-newpwd");
                answer(s, type, changed ? "{\"status\":\"0\"}" : "{\"error\":\"" + WRONG_PASSWORD + "\"}");
                break;
            default:
                if (!s.loggedIn) return -1;
                String reply = s.camera.apply(body);
                if (reply != null) answer(s, type, reply);
        }
        return len;
    }

    public static int NMDisConnect(int session) {
        synchronized (SESSIONS) {
            SESSIONS.remove(session);
        }
        return 0;
    }

    /** The word after name in a command body ("authcfg -act checkuser -passwd admin"), or null. */
    private static String option(String body, String name) {
        String[] words = body == null ? new String[0] : body.trim().split("\\s+");
        for (int i = 0; i + 1 < words.length; i++) if (words[i].equals(name)) return words[i + 1];
        return null;
    }

    private static void answer(Session s, int cmd, String reply) {
        DEVICE.execute(() -> {
            if (!(s.listener instanceof CmdCallBack)) return;
            try {
                ((CmdCallBack) s.listener).callBack(cmd, reply.getBytes());
                if (cmd == LIVE_START) Thread.sleep(STREAM_START_MS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
