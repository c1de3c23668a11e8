/*
 * Stand-in, not the real library: the Java side of the stand-in for the iNewCam camera link behind
 * com.seldeto.api.NetCore. The JNI library built from stubs/native/netcore.c forwards every native
 * method of NetCore to the static method of the same name here, so NetCore and com.utils.CmdUtil run
 * unchanged. It reaches no device: it knows only the cameras a test tells it of (addCamera), each
 * with its password. Connecting to any other id fails, as to a camera that is off. A session opens
 * on a camera told of; the camera answers the login (an error "257" for a wrong password), counts
 * the sessions that asked for live video (its "playnum" answer to the live request), and keeps
 * every command the app sends it (commands). Its state is kept per command name (the first word of
 * a body, "sysinfo", "vicfg" ...): a test tells it the state it has (state(name).put(key, value)),
 * an "-act set" body stores its "-key value" pairs there, and an "-act list"/"-act get" body is
 * answered with what is stored under its name (only the keys it names, if it names any); a name
 * with nothing stored gets no answer, as from a camera without that feature. It sends no video. Answers go to the app's CmdCallBack on a thread of the camera's own, after the send
 * returns, as from a device. Searches and air-kiss find nothing.
 *
 * Limitation: a JVM binds a native library to one class loader, so one Robolectric sandbox per JVM
 * can use it (as net_native.c).
 */
package com.valsavo.standin.netcore;

import com.utils.CmdCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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
    private static final String WRONG_PASSWORD = "257";

    private static final Map<String, Camera> CAMERAS = Collections.synchronizedMap(new HashMap<>());
    private static final Map<Integer, Session> SESSIONS = new HashMap<>();
    private static final ExecutorService DEVICE = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "NetCoreStandIn");
        t.setDaemon(true);
        return t;
    });
    private static int nextSession = 1;

    /** Puts a camera with this id and password within the app's reach. */
    public static Camera addCamera(String did, String password) {
        Camera camera = new Camera(did, password);
        CAMERAS.put(did, camera);
        return camera;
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
