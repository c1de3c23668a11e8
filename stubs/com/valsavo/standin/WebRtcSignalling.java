/*
 * Stand-in, not the real service: the IoT server's WebRTC signalling socket, one per watch session (the app's
 * prefs "servers" server_iot_webrtc_ws; CloudIotStandIn serves it at /webrtc), and a plain stand-in of the device
 * behind it. JSON-RPC 2.0 as the app speaks it: "auth" with a token that the IoT server issued (webrtc_token of a
 * relay or camera) opens a session for that relay or camera, answered "success" (no other answer holds that word);
 * a token it did not issue is refused and the socket closed. "webrtc_open" answers result.sdp, the device's offer;
 * the app's answer ("webrtc_sdp_get") and ICE candidates ("webrtc_ice_candidate") are kept on the session
 * (Store.webrtcSessions), and "webrtc_close" ends it. The device is no real one: its offer sends video (H.264) and
 * audio (PCMA), send-only, from no address (no candidates), and nothing answers an ICE check, so no media flows.
 */
package com.valsavo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

final class WebRtcSignalling extends WebSocketListener {

    private final Store store;
    private JsonObject session;   // the relay's or camera's session, once a token signed the socket in

    WebRtcSignalling(Store store) {
        this.store = store;
    }

    @Override
    public void onOpen(WebSocket ws, Response response) {
        System.out.println("[stand-in] ws /webrtc open");
    }

    @Override
    public void onMessage(WebSocket ws, String text) {
        JsonElement parsed = JsonParser.parseString(text);
        JsonObject msg = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        JsonObject params = msg.get("params") instanceof JsonObject ? msg.getAsJsonObject("params") : new JsonObject();
        String method = CloudIotStandIn.str(msg, "method");
        JsonObject res = new JsonObject();
        res.addProperty("jsonrpc", "2.0");
        res.add("id", msg.has("id") ? msg.get("id") : JsonNull.INSTANCE);
        boolean refused = false;
        synchronized (store) {
            if ("auth".equals(method)) {
                JsonObject token = store.webrtcTokens.get(CloudIotStandIn.str(params, "token"));
                refused = token == null;
                if (refused) {
                    res.add("error", error(-32001, "Invalid token"));
                } else {
                    session = token.deepCopy();
                    session.addProperty("opened_at", Store.now());
                    session.add("offer", JsonNull.INSTANCE);
                    session.add("answer", JsonNull.INSTANCE);
                    session.add("candidates", new JsonArray());
                    session.add("closed_at", JsonNull.INSTANCE);
                    store.webrtcSessions.add(session);
                    JsonObject result = new JsonObject();
                    result.addProperty("status", "success");
                    res.add("result", result);
                }
            } else if (session == null || !session.get("closed_at").isJsonNull()) {
                res.add("error", error(-32001, "Not signed in"));
            } else if ("webrtc_open".equals(method)) {
                String device = session.has("relay") ? "relay " + CloudIotStandIn.str(session, "relay")
                    : "camera " + CloudIotStandIn.str(session, "camera");
                session.addProperty("offer", offer(device));
                session.add("answer", JsonNull.INSTANCE);
                JsonObject result = new JsonObject();
                result.addProperty("type", "offer");
                result.add("sdp", session.get("offer"));
                res.add("result", result);
            } else if ("webrtc_sdp_get".equals(method)) {
                session.add("answer", params.get("sdp"));
                res.addProperty("result", "ok");
            } else if ("webrtc_ice_candidate".equals(method)) {
                session.getAsJsonArray("candidates").add(params);
                res.addProperty("result", "ok");
            } else if ("webrtc_close".equals(method)) {
                session.addProperty("closed_at", Store.now());
                res.addProperty("result", "ok");
            } else {
                res.add("error", error(-32601, "Method not found"));
            }
        }
        System.out.println("[stand-in] ws /webrtc <- " + text + " -> " + res);
        ws.send(res.toString());
        if (refused) ws.close(1008, "invalid token");
    }

    @Override
    public void onClosing(WebSocket ws, int code, String reason) {
        ws.close(1000, null);
    }

    private static JsonObject error(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        return e;
    }

    /** The device's side: its offer of video and audio, send-only, on fresh ICE credentials and fingerprint; no candidates. */
    private static String offer(String device) {
        String ufrag = Store.hex().substring(0, 8), pwd = Store.hex().substring(0, 24), stream = Store.hex().substring(0, 12);
        StringBuilder fingerprint = new StringBuilder();
        String key = Store.hex() + Store.hex();
        for (int i = 0; i < 64; i += 2) fingerprint.append(i == 0 ? "" : ":").append(key.substring(i, i + 2).toUpperCase());
        String common = "c=IN IP4 0.0.0.0\r\na=rtcp:9 IN IP4 0.0.0.0\r\na=ice-ufrag:" + ufrag + "\r\na=ice-pwd:" + pwd
            + "\r\na=fingerprint:sha-256 " + fingerprint + "\r\na=setup:actpass\r\n";
        return "v=0\r\no=- " + Long.parseLong(Store.hex().substring(0, 15), 16) + " 2 IN IP4 127.0.0.1\r\ns=" + device + "\r\nt=0 0\r\n"
            + "a=group:BUNDLE 0 1\r\na=msid-semantic: WMS " + stream + "\r\n"
            + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\n" + common + "a=mid:0\r\na=sendonly\r\na=msid:" + stream + " video0\r\n"
            + "a=rtcp-mux\r\na=rtpmap:96 H264/90000\r\na=rtcp-fb:96 nack pli\r\n"
            + "a=fmtp:96 level-asymmetry-allowed=1;packetization-mode=1;profile-level-id=42e01f\r\n"
            + "m=audio 9 UDP/TLS/RTP/SAVPF 8\r\n" + common + "a=mid:1\r\na=sendonly\r\na=msid:" + stream + " audio0\r\n"
            + "a=rtcp-mux\r\na=rtpmap:8 PCMA/8000\r\n";
    }
}
