// Stand-in for the baresip native library (libbaresip_shared is not available): keeps user agents, accounts and calls in memory and reports events to SipService as the native side would.
package com.valsavo.android.voip.baresip;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The JNI bridge of baresip. Pointers (uap, accp, callp) are plain ids. Events go to the running
 * SipService through its uaEvent/started/stopped methods, the same path the native library uses.
 * There is no SIP network: a user agent with a user name registers at once; an outgoing call is
 * never answered and closes after a short while; an incoming call happens only when
 * {@link #ringIncoming(String)} is called.
 */
public final class Api {
    /**
     * Unlike the native library, whose baresipStart runs its event loop until the stack stops,
     * this baresipStart returns right after reporting 'started', and events reach SipService on
     * the calling thread; the outgoing-call timeout uses a Timer thread instead.
     */
    private static final String TAG = "_BaresipApi";
    private static final long OUTGOING_TIMEOUT_MS = 3000;

    public enum DTMFMODE {
        DTMFMODE_RTP_EVENT(0), DTMFMODE_SIP_INFO(1), DTMFMODE_AUTO(2);

        public final int mode;

        DTMFMODE(int mode) {
            this.mode = mode;
        }
    }

    static final class AccountState {
        final String aor;
        final String authUser;
        final String authPass;
        int dtmfMode = DTMFMODE.DTMFMODE_RTP_EVENT.mode;

        AccountState(String aor, String authUser, String authPass) {
            this.aor = aor;
            this.authUser = authUser;
            this.authPass = authPass;
        }
    }

    static final class UaState {
        final long accp;
        boolean registered;

        UaState(long accp) {
            this.accp = accp;
        }
    }

    static final class CallState {
        final long uap;
        final String dir;
        String peerUri;
        boolean answered;

        CallState(long uap, String dir, String peerUri) {
            this.uap = uap;
            this.dir = dir;
            this.peerUri = peerUri;
        }
    }

    private static final AtomicLong nextPointer = new AtomicLong(0x1000);
    private static final Map<Long, UaState> uas = new LinkedHashMap<>();
    private static final Map<Long, AccountState> accounts = new LinkedHashMap<>();
    private static final Map<Long, CallState> calls = new LinkedHashMap<>();
    private static final Map<String, String> addresses = new LinkedHashMap<>();
    private static volatile SipService service;
    private static volatile boolean muted;
    private static volatile boolean audioRunning;
    private static Timer timer;

    private Api() {
    }

    // ---- entry points for what SipService declares as external (baresipStart / baresipStop) ----

    /**
     * Starts the stand-in for the given service and reports 'started' to it once the service
     * counts as running.
     */
    public static void baresipStart(SipService sipService, String path, String addrs, int logLevel) {
        service = sipService;
        if (addrs != null && !addrs.isEmpty()) {
            String[] parts = addrs.split(";");
            for (int i = 0; i + 1 < parts.length; i += 2) {
                addresses.put(parts[i], parts[i + 1]);
            }
        }
        long deadline = System.currentTimeMillis() + 2000;
        while (!SipService.Companion.isServiceRunning() && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        sipService.started();
    }

    /**
     * A graceful stop reports 'stopped' to the service; a forced one does not.
     */
    public static void baresipStop(boolean force) {
        SipService s = service;
        synchronized (Api.class) {
            uas.clear();
            accounts.clear();
            calls.clear();
            addresses.clear();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
        service = null;
        if (!force && s != null) {
            s.stopped("");
        }
    }

    /**
     * Test and start-command hook: an incoming call from peerUri reaches the most recently
     * registered user agent (or, failing that, the last one allocated). Returns the call pointer,
     * or 0 when no user agent exists.
     */
    public static long ringIncoming(String peerUri) {
        long uap = 0;
        synchronized (Api.class) {
            for (Map.Entry<Long, UaState> e : uas.entrySet()) {
                if (e.getValue().registered || uap == 0) {
                    uap = e.getKey();
                }
            }
            if (uap == 0) return 0;
        }
        long callp = nextPointer.incrementAndGet();
        synchronized (Api.class) {
            calls.put(callp, new CallState(uap, "in", peerUri));
        }
        event("call incoming," + peerUri, uap, callp);
        return callp;
    }

    // ---- user agents ----

    public static long ua_alloc(String uri) {
        AccountState account = parseAccount(uri);
        if (account == null) {
            Log.w(TAG, "ua_alloc: no SIP URI in '" + uri + "'");
            return 0;
        }
        long accp = nextPointer.incrementAndGet();
        long uap = nextPointer.incrementAndGet();
        synchronized (Api.class) {
            accounts.put(accp, account);
            uas.put(uap, new UaState(accp));
        }
        event("create", uap, 0);
        return uap;
    }

    public static long ua_account(long uap) {
        UaState ua = ua(uap);
        return ua == null ? 0 : ua.accp;
    }

    /**
     * An account with a user name registers at once; one without (the local agent) cannot.
     */
    public static int ua_register(long uap) {
        UaState ua = ua(uap);
        if (ua == null) return -1;
        AccountState account = account(ua.accp);
        if (account == null || account.authUser.isEmpty()) {
            return -1;
        }
        event("registering", uap, 0);
        ua.registered = true;
        event("registered", uap, 0);
        return 0;
    }

    public static boolean ua_isregistered(long uap) {
        UaState ua = ua(uap);
        return ua != null && ua.registered;
    }

    /**
     * xCall and videoMode are ignored here. The call is kept only in the in-memory map with an
     * empty peer URI until call_connect sets it.
     */
    public static long ua_call_alloc(long uap, long xCall, int videoMode) {
        if (ua(uap) == null) return 0;
        long callp = nextPointer.incrementAndGet();
        synchronized (Api.class) {
            calls.put(callp, new CallState(uap, "out", ""));
        }
        return callp;
    }

    /**
     * Answers an incoming call: the caller that rang is already waiting, so the call is
     * established.
     */
    public static void ua_answer(long uap, long callp, int videoMode) {
        CallState call = call(callp);
        if (call == null || !"in".equals(call.dir) || call.answered) return;
        call.answered = true;
        event("call answered", uap, callp);
        event("call established", uap, callp);
    }

    public static void ua_hangup(long uap, long callp, int code, String reason) {
        CallState call;
        synchronized (Api.class) {
            call = calls.remove(callp);
        }
        if (call == null) return;
        String info = code != 0 ? code + " " + (reason == null ? "" : reason) : (reason == null ? "" : reason);
        event("call closed," + info, call.uap, callp);
    }

    // ---- accounts ----

    public static String account_aor(long accp) {
        AccountState a = account(accp);
        return a == null ? "" : a.aor;
    }

    public static String account_auth_user(long accp) {
        AccountState a = account(accp);
        return a == null ? "" : a.authUser;
    }

    public static String account_auth_pass(long accp) {
        AccountState a = account(accp);
        return a == null ? "" : a.authPass;
    }

    public static int account_dtmfmode(long accp) {
        AccountState a = account(accp);
        return a == null ? DTMFMODE.DTMFMODE_RTP_EVENT.mode : a.dtmfMode;
    }

    public static int account_set_dtmfmode(long accp, int mode) {
        AccountState a = account(accp);
        if (a == null) return -1;
        a.dtmfMode = mode;
        return 0;
    }

    public static void account_debug(long accp) {
        AccountState a = account(accp);
        Log.d(TAG, a == null ? "account " + accp + " not found"
                : "account aor=" + a.aor + " auth_user=" + a.authUser + " dtmfmode=" + a.dtmfMode);
    }

    // ---- calls, audio, network ----

    public static String call_peer_uri(long callp) {
        CallState call = call(callp);
        return call == null ? "" : call.peerUri;
    }

    public static void calls_mute(boolean mute) {
        muted = mute;
    }

    public static void audio_start() {
        audioRunning = true;
    }

    public static void audio_stop() {
        audioRunning = false;
    }

    public static int net_add_address_ifname(String address, String ifName) {
        synchronized (Api.class) {
            addresses.put(address, ifName);
        }
        return 0;
    }

    public static int net_rm_address(String address) {
        synchronized (Api.class) {
            addresses.remove(address);
        }
        return 0;
    }

    /**
     * Only logs the two flags. No transport is reset and nothing is re-registered or re-invited,
     * unlike the native uag_reset_transp.
     */
    public static void uag_reset_transp(boolean reg, boolean reinvite) {
        Log.d(TAG, "uag_reset_transp reg=" + reg + " reinvite=" + reinvite);
    }

    public static void net_debug() {
        synchronized (Api.class) {
            Log.d(TAG, "net addresses " + addresses);
        }
    }

    // ---- used by Call ----

    /**
     * Sends the outgoing call. Nobody answers on this side, so the call closes after a timeout.
     */
    static int call_connect(final long callp, String peerUri) {
        final CallState call = call(callp);
        if (call == null) return -1;
        call.peerUri = peerUri;
        event("call outgoing", call.uap, callp);
        synchronized (Api.class) {
            if (timer == null) timer = new Timer("baresip-standin", true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    CallState removed;
                    synchronized (Api.class) {
                        removed = calls.remove(callp);
                    }
                    if (removed != null) {
                        event("call closed,408 Request Timeout", removed.uap, callp);
                    }
                }
            }, OUTGOING_TIMEOUT_MS);
        }
        return 0;
    }

    static void call_destroy(long callp) {
        synchronized (Api.class) {
            calls.remove(callp);
        }
    }

    // ---- helpers ----

    private static synchronized UaState ua(long uap) {
        return uas.get(uap);
    }

    private static synchronized AccountState account(long accp) {
        return accounts.get(accp);
    }

    private static synchronized CallState call(long callp) {
        return calls.get(callp);
    }

    private static void event(String event, long uap, long callp) {
        SipService s = service;
        if (s == null) {
            Log.d(TAG, "event '" + event + "' for " + uap + "/" + callp + " dropped: service not started");
            return;
        }
        s.uaEvent(event, uap, callp);
    }

    /**
     * Reads "&lt;sip:user@host...;params&gt;;auth_pass=...;..." into aor, auth user and password.
     */
    static AccountState parseAccount(String line) {
        if (line == null) return null;
        int open = line.indexOf("<sip:");
        int close = open < 0 ? -1 : line.indexOf('>', open);
        if (open < 0 || close < 0) return null;
        String uri = line.substring(open + 1, close);
        int paramStart = uri.indexOf(';');
        String aor = paramStart < 0 ? uri : uri.substring(0, paramStart);
        String rest = aor.substring("sip:".length());
        int at = rest.indexOf('@');
        String user = at < 0 ? "" : rest.substring(0, at);
        String authUser = param(line.substring(close + 1), "auth_user");
        String authPass = param(line.substring(close + 1), "auth_pass");
        return new AccountState(aor, authUser != null ? authUser : user, authPass != null ? authPass : "");
    }

    private static String param(String params, String name) {
        List<String> parts = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        for (char c : params.toCharArray()) {
            if (c == '"') quoted = !quoted;
            if (c == ';' && !quoted) {
                parts.add(current.toString());
                current.setLength(0);
            } else {
                current.append(c);
            }
        }
        parts.add(current.toString());
        for (String p : parts) {
            String t = p.trim();
            if (t.startsWith(name + "=")) {
                String v = t.substring(name.length() + 1);
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }
}
