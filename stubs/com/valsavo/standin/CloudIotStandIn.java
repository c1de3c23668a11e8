/*
 * Stand-in, not the real service: one local server on 127.0.0.1 that stands in for the app's cloud
 * server (REST /v5 and /v6, events WebSocket /v6/ws, JSON-RPC 2.0 on it) and for its IoT server
 * (oauth/token, api/v1/code_requests, /api/personal, /api/general, /api/alfred), and for the
 * Wi-Fi device firmware files and the feedback form (tp_help). They answer from what the app sent
 * before (Store); shapes follow the app's Retrofit interfaces and models.
 * A code sign-in succeeds only with the code issued for that phone or e-mail, which is printed.
 * No device or payment is ever reached: device state changes are kept and pushed back on /v6/ws,
 * devices stay offline unless a test calls setDeviceOnline, relays answer "Payment required"
 * without a plan, and no plan is ever paid.
 *
 * Start: main([port]) or start(port) / stop() from a test. Point the app at it with the prefs
 * "servers": scheme=http, server_cloud=127.0.0.1, api_port=port, server_iot=http://127.0.0.1:port/,
 * server_feedback=http://127.0.0.1:port/, server_iot_webrtc_ws=ws://127.0.0.1:port/webrtc (WebRtcSignalling).
 */
package com.valsavo.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class CloudIotStandIn extends Dispatcher {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static MockWebServer server;
    private static CloudIotStandIn instance;

    private final Store store = new Store();
    private final Map<WebSocket, Store.User> sockets = new ConcurrentHashMap<>();

    // ---- start / stop ----

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 18080));
        System.out.println("[stand-in] cloud + IoT server on http://127.0.0.1:" + port + "/ (ws /v6/ws)");
        Thread.currentThread().join();
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port) and returns the port. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) return server.getPort();
        instance = new CloudIotStandIn();
        server = new MockWebServer();
        server.setDispatcher(instance);
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return server.getPort();
    }

    public static synchronized void stop() throws IOException {
        if (server == null) return;
        for (WebSocket ws : instance.sockets.keySet()) ws.close(1001, "stand-in stopped");
        server.shutdown();
        server = null;
        instance = null;
    }

    public static synchronized Store store() {
        return instance.store;
    }

    /** Marks a cloud device on- or offline (a test standing in for the device) and tells the sockets. */
    public static void setDeviceOnline(String houseId, String naturalId, boolean online) {
        CloudIotStandIn s = instance;
        synchronized (s.store) {
            Store.House h = s.store.houses.get(houseId);
            for (JsonObject d : h.devices.values()) {
                if (!naturalId.equals(str(d, "natural_id"))) continue;
                d.addProperty("online", online);
                JsonObject params = new JsonObject();
                params.addProperty("natural_id", naturalId);
                params.addProperty("online", online);
                s.push(h, "online_state", params);
            }
        }
    }

    /** Adds a house to an account (made on first use), as another client of the account would; returns its id. */
    public static String addHouse(String phoneOrEmail, String name) {
        CloudIotStandIn s = instance;
        synchronized (s.store) {
            JsonObject h = new JsonObject();
            h.addProperty("id", Store.uuid());
            h.addProperty("name", name);
            h.addProperty("access", "full");
            h.addProperty("alarmed", false);
            h.addProperty("show_hidden", false);
            h.add("timezone", JsonNull.INSTANCE);
            h.add("location", JsonNull.INSTANCE);
            h.add("iot_locked_id", JsonNull.INSTANCE);
            h.addProperty("devices_auto_update", false);
            h.addProperty("created_at", Store.now());
            h.addProperty("updated_at", str(h, "created_at"));
            h.add("deleted_at", JsonNull.INSTANCE);
            Store.House house = new Store.House(h, s.store.user(phoneOrEmail, true));
            s.store.houses.put(house.id(), house);
            return house.id();
        }
    }

    /** Adds a cloud device (natural_id, class, type, name, room, state ...) to a house, as POST devices does. */
    public static JsonObject addDevice(String houseId, JsonObject device) {
        CloudIotStandIn s = instance;
        synchronized (s.store) {
            return s.addDevice(s.store.houses.get(houseId), device).deepCopy();
        }
    }

    /** A copy of a house as the server holds it, or null. */
    public static JsonObject house(String houseId) {
        CloudIotStandIn s = instance;
        synchronized (s.store) {
            Store.House h = s.store.houses.get(houseId);
            return h == null ? null : s.houseJson(h);
        }
    }

    /** A cloud device of a house as the server keeps it, by its natural id (null if there is none). */
    public static JsonObject device(String houseId, String naturalId) {
        CloudIotStandIn s = instance;
        synchronized (s.store) {
            Store.House h = s.store.houses.get(houseId);
            if (h == null) return null;
            for (JsonObject d : h.devices.values()) if (naturalId.equals(str(d, "natural_id"))) return d.deepCopy();
            return null;
        }
    }

    /** Merges a state into a cloud device (a test standing in for the device) and pushes device_state to the sockets. */
    public static void setDeviceState(String houseId, String naturalId, JsonObject state) {
        CloudIotStandIn s = instance;
        synchronized (s.store) {
            Store.House h = s.store.houses.get(houseId);
            for (JsonObject d : h.devices.values()) {
                if (!naturalId.equals(str(d, "natural_id"))) continue;
                if (!d.get("state").isJsonObject()) d.add("state", new JsonObject());
                for (Map.Entry<String, JsonElement> e : state.entrySet()) d.getAsJsonObject("state").add(e.getKey(), e.getValue());
                d.addProperty("updated_at", Store.now());
                JsonObject params = new JsonObject();
                params.addProperty("natural_id", naturalId);
                params.addProperty("house_id", h.id());
                JsonObject pushed = d.getAsJsonObject("state").deepCopy();
                pushed.add("cloud:online", d.get("online"));
                params.add("state", pushed);
                s.push(h, "device_state", params);
            }
        }
    }

    /** A device reports an event (event, value, channel, reason) to the IoT server's log of the device [deviceId] of a house. */
    public static void addDeviceEvent(String houseId, String deviceId, JsonObject event) {
        CloudIotStandIn s = instance;
        synchronized (s.store) {
            JsonObject e = event.deepCopy();
            if (!e.has("created_at")) e.addProperty("created_at", Store.now());
            s.store.houses.get(houseId).deviceEvents.computeIfAbsent(deviceId, k -> new ArrayList<>()).add(0, e);
        }
    }

    /** Adds a confirmed SMS-alert phone to a house, as another client of the account would; returns its id. */
    public static String addPhone(String houseId, String phone) {
        CloudIotStandIn s = instance;
        synchronized (s.store) {
            JsonObject p = s.addPhone(s.store.houses.get(houseId), phone);
            p.addProperty("confirmed", true);
            return str(p, "id");
        }
    }

    /** The SMS-alert phones of a house as the server keeps them (unconfirmed ones too). */
    public static JsonArray phones(String houseId) {
        CloudIotStandIn s = instance;
        synchronized (s.store) {
            return GSON.toJsonTree(s.store.houses.get(houseId).phones).getAsJsonArray().deepCopy();
        }
    }

    /** Another account joins a house as its guest, as accepting an invite of the house does; returns the guest's id. */
    public static String addGuest(String houseId, String phoneOrEmail) {
        CloudIotStandIn s = instance;
        synchronized (s.store) {
            return str(s.join(s.store.houses.get(houseId), s.store.user(phoneOrEmail, true), null), "id");
        }
    }

    /** Deletes a house on the server, as another client of the account would, and tells the sockets (house_delete). */
    public static void deleteHouse(String houseId) {
        CloudIotStandIn s = instance;
        synchronized (s.store) {
            Store.House h = s.store.houses.get(houseId);
            h.json.addProperty("deleted_at", Store.now());
            s.push(h, "house_delete", s.houseJson(h));
        }
    }

    /** Adds a Teplolux heating account (its own login and password) with its devices (as v5/sst/devices lists them). */
    public static void addSstAccount(String login, String password, JsonArray devices) {
        CloudIotStandIn s = instance;
        synchronized (s.store) {
            Store.SstAccount a = new Store.SstAccount(password);
            for (JsonElement d : devices) a.devices.put(str(d.getAsJsonObject(), "natural_id"), d.getAsJsonObject().deepCopy());
            s.store.sstAccounts.put(login, a);
        }
    }

    /** A device of a Teplolux account as the server keeps it (null if there is none). */
    public static JsonObject sstDevice(String login, String naturalId) {
        CloudIotStandIn s = instance;
        synchronized (s.store) {
            JsonObject d = s.store.sstAccounts.get(login).devices.get(naturalId);
            return d == null ? null : d.deepCopy();
        }
    }

    /** The number of open /v6/ws sockets. */
    public static int openSockets() {
        return instance.sockets.size();
    }

    // ---- dispatch ----

    @Override
    public MockResponse dispatch(RecordedRequest r) {
        String body = r.getBody().clone().readUtf8();   // the bytes stay for a multipart upload
        MockResponse res;
        try {
            synchronized (store) {
                res = route(r, r.getRequestUrl(), body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = json(500, error(r.getRequestUrl(), 500, String.valueOf(e)));
        }
        if (res == null) {
            res = json(404, error(r.getRequestUrl(), 404, "Not found: " + r.getMethod() + " " + r.getPath()));
            System.out.println("[stand-in] 404 unknown endpoint " + r.getMethod() + " " + r.getPath()
                + (body.isEmpty() ? "" : " body " + body));
        } else {
            System.out.println("[stand-in] " + r.getMethod() + " " + r.getPath() + " -> " + res.getStatus());
        }
        return res;
    }

    private MockResponse route(RecordedRequest r, HttpUrl url, String body) {
        String m = r.getMethod();
        List<String> seg = new ArrayList<>();
        for (String s : url.pathSegments()) if (!s.isEmpty()) seg.add(s);
        String[] p;

        // ---- IoT sign-in (no token) ----
        if (match(m, seg, "POST api/v1/code_requests") != null) {
            JsonElement req = parse(body);
            String phone = find(req, "phone"), email = find(req, "email"), length = find(req, "length");
            String who = email != null ? email : phone;
            if (Store.key(who) == null) return json(422, errors(email != null ? "email" : "phone", "can't be blank"));
            store.issueCode(who, length != null ? Math.max(4, Math.min(8, Integer.parseInt(length))) : 6);
            return json(201, new JsonObject());
        }
        if (match(m, seg, "POST oauth/token") != null) return iotToken(r, form(body));

        // ---- cloud sign-in (no token) ----
        if (match(m, seg, "POST v5/users") != null) {
            String phone = str(obj(body), "phone");
            if (Store.key(phone) == null) return json(422, error(url, 422, "phone is required"));
            store.issueCode(phone, 6);
            return json(201, ok());
        }
        if (match(m, seg, "POST v5/users/code") != null) {
            JsonObject req = obj(body);
            if (!store.checkCode(str(req, "phone"), str(req, "code"), false)) return json(400, error(url, 400, "invalid code"));
            return passwordExists(store.user(str(req, "phone"), false));
        }
        if (match(m, seg, "POST v5/users/check") != null) return passwordExists(store.user(str(obj(body), "phone"), false));
        if (match(m, seg, "POST v5/users/password") != null) {
            JsonObject req = obj(body);
            if (!store.checkCode(str(req, "phone"), str(req, "code"), true)) return json(400, error(url, 400, "invalid code"));
            store.user(str(req, "phone"), true).password = str(req, "password");
            return json(200, ok());
        }
        if (match(m, seg, "POST v5/oauth/authorize") != null) {
            JsonObject req = obj(body);
            Store.User u = store.user(str(req, "phone"), false);
            if (u == null || u.password == null || !u.password.equals(str(req, "password"))) return json(401, oauthError("invalid_grant"));
            String code = Store.hex();
            JsonObject grant = new JsonObject();
            grant.addProperty("user", u.id);
            grant.addProperty("challenge", str(req, "code_challenge"));
            store.authCodes.put(code, grant);
            JsonObject res = new JsonObject();
            res.addProperty("redirect_uri", str(req, "redirect_uri"));
            res.addProperty("link", str(req, "redirect_uri") + "?code=" + code + "&state=" + str(req, "state"));
            res.addProperty("state", str(req, "state"));
            res.addProperty("code", code);
            return json(200, res);
        }
        if (match(m, seg, "POST v5/oauth/access_token") != null) {
            JsonObject req = obj(body);
            Store.User u = null;
            if ("refresh_token".equals(str(req, "grant_type"))) {
                Store.Token old = store.byRefresh(str(req, "refresh_token"), false);
                if (old != null) {
                    old.revoked = true;
                    u = old.user;
                }
            } else if ("authorization_code".equals(str(req, "grant_type"))) {
                JsonObject grant = store.authCodes.remove(String.valueOf(str(req, "code")));
                if (grant != null && s256(str(req, "code_verifier")).equals(str(grant, "challenge"))) {
                    for (Store.User x : store.users) if (x.id.equals(str(grant, "user"))) u = x;
                }
            }
            return u == null ? json(400, oauthError("invalid_grant")) : json(200, cloudTokens(store.issue(u, false, client(r))));
        }
        if (match(m, seg, "POST v5/oauth/iot") != null) {
            String token = String.valueOf(str(obj(body), "token")).replaceFirst("^\\S+\\s+", "");
            Store.Token iot = store.byAccess(token, true);
            return iot == null ? json(401, oauthError("invalid_token")) : json(200, cloudTokens(store.issue(iot.user, false, client(r))));
        }

        // the IoT server's WebRTC signalling socket (no bearer: a webrtc_token signs it in)
        if (match(m, seg, "GET webrtc") != null) return new MockResponse().withWebSocketUpgrade(new WebRtcSignalling(store));

        // ---- IoT server (IoT token) ----
        if (!seg.isEmpty() && seg.get(0).equals("api")) {
            Store.Token t = store.byAccess(bearer(r), true);
            if (t == null) return json(401, oauthError("invalid_token"));
            return iot(r, url, m, seg, body, t);
        }

        // an invite's QR code (an image the app loads with no token)
        if ((p = match(m, seg, "GET v5/invites/*/qr")) != null) {
            JsonObject invite = inviteByToken(p[0]);
            return invite == null ? notFound(url, "invite") : qr(str(invite, "link"));
        }

        // Wi-Fi device firmware (no token): the versions offered (Store.offerWifiFirmware) and their images
        if (match(m, seg, "GET firmware") != null) {
            JsonArray res = new JsonArray();
            for (Map.Entry<String, String> f : store.wifiFirmware.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("type", f.getKey());
                o.addProperty("version", f.getValue());
                res.add(o);
            }
            return json(200, res);
        }
        if ((p = match(m, seg, "GET firmware/*")) != null) {
            String version = store.wifiFirmware.get(p[0]);
            JsonObject res = new JsonObject();
            res.addProperty("success", version != null);
            res.addProperty("firmware", version == null ? "" : version);
            return json(200, res);
        }
        if ((p = match(m, seg, "GET files/firmware/*/*/*")) != null) {
            if (!p[1].equals(store.wifiFirmware.get(p[0]))) return notFound(url, "firmware");
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/octet-stream")
                .setBody(new Buffer().write(WifiDeviceStandIn.firmwareImage(p[0], p[1])));
        }

        // a feedback form (no token; its fields in the query), kept
        if (match(m, seg, "POST tp_help") != null) {
            JsonObject f = new JsonObject();
            for (String k : new String[] {"text", "name", "email", "theme", "identifier"}) f.addProperty(k, url.queryParameter(k));
            store.feedback.add(f);
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/plain").setBody("ok");
        }

        // an account's avatar (an image the app loads with no token)
        if ((p = match(m, seg, "GET uploads/users/avatar/*/*")) != null) {
            for (Store.User x : store.users) {
                if (x.id.equals(p[0]) && x.avatar != null && p[1].equals(x.avatarName)) {
                    return new MockResponse().setResponseCode(200).setHeader("Content-Type", x.avatarType).setBody(new Buffer().write(x.avatar));
                }
            }
            return notFound(url, "avatar");
        }

        // the live snapshot of an IoT camera or intercom relay (by its id; the app loads it with no token)
        if ((p = match(m, seg, "GET snapshots/*")) != null) {
            String id = p[0].replaceAll("\\.png$", "");
            boolean known = false;
            for (Store.House h : store.houses.values()) {
                for (JsonObject x : h.relays) known |= id.equals(str(x, "id"));
                for (JsonObject x : h.iotDevices) known |= id.equals(str(x, "id")) && "Cameras::Device".equals(str(x, "model_type"));
            }
            return known ? snapshot(store.snapshotColour(id)) : notFound(url, "snapshot");
        }

        // a face's photo (the app loads it with no token)
        if ((p = match(m, seg, "GET face_photos/*")) != null) {
            byte[] photo = store.facePhotos.get(p[0]);
            return photo == null ? notFound(url, "photo")
                : new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(photo));
        }

        // ---- cloud server (cloud token) ----
        if (seg.isEmpty() || !(seg.get(0).equals("v5") || seg.get(0).equals("v6") || seg.get(0).equals("config")
            || seg.get(0).equals("deviceStatistics"))) return null;
        Store.Token t = store.byAccess(bearer(r), false);
        if (t == null) return json(401, oauthError("invalid_token"));
        Store.User u = t.user;

        if (match(m, seg, "GET v6/ws") != null) {
            return new MockResponse().withWebSocketUpgrade(new Socket(u));
        }
        if (match(m, seg, "POST v5/iot/auth_token") != null) return json(200, iotTokens(store.issue(u, true, client(r))));

        // user
        if (match(m, seg, "GET v5/user") != null) return json(200, userInfo(u, url));
        if (match(m, seg, "POST v5/user/avatar") != null) return avatar(r, url, u);
        if (match(m, seg, "POST v5/user/profile") != null) {
            JsonObject req = obj(body);
            u.firstName = str(req, "first_name");
            u.lastName = str(req, "last_name");
            u.updatedAt = Store.now();
            return json(200, ok());
        }
        if (match(m, seg, "DELETE v6/user") != null) {
            u.deleted = true;
            for (Store.House h : store.houses.values()) if (h.owner == u) h.json.addProperty("deleted_at", Store.now());
            return json(200, ok());
        }

        // the user's sign-in at the camera vendor (the app hands "login" and "redirect" to its SDK as JSON text)
        if (match(m, seg, "GET config/camera/fenrofen") != null) {
            JsonObject login = new JsonObject();
            login.addProperty("account", u.id);
            JsonObject redirect = new JsonObject();
            redirect.addProperty("account", u.id);
            JsonObject a = new JsonObject();
            a.add("login", login);
            a.add("redirect", redirect);
            return json(200, a);
        }
        // the iNewCam cameras listed by a test (sticker number -> DID)
        if (match(m, seg, "GET v5/config/camera/inew_list") != null) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> e : store.iNewDids.entrySet()) {
                JsonObject d = new JsonObject();
                d.addProperty("camera_sticker_id", e.getKey());
                d.addProperty("natural_id", e.getValue());
                list.add(d);
            }
            return json(200, list);
        }
        // the firmware offered for an iNewCam firmware type
        if ((p = match(m, seg, "GET v5/config/camera/inew_firmware/*")) != null) {
            JsonObject f = store.iNewFirmware.get(p[0]);
            return f == null ? notFound(url, "firmware") : json(200, f);
        }

        // Teplolux heating: the user links a Teplolux account by its own login, then reads and sets its devices
        if (match(m, seg, "POST v5/sst/link") != null) {
            JsonObject req = obj(body);
            Store.SstAccount a = store.sstAccounts.get(String.valueOf(str(req, "login")));
            if (a == null || !a.password.equals(str(req, "password"))) return json(401, error(url, 401, "invalid login or password"));
            u.sst = a;
            return new MockResponse().setResponseCode(204);
        }
        if (match(m, seg, "DELETE v5/sst/link") != null) {
            u.sst = null;
            return new MockResponse().setResponseCode(204);
        }
        if (seg.size() >= 2 && seg.get(0).equals("v5") && seg.get(1).equals("sst")) return sst(m, seg, url, body, u);

        // houses
        if (match(m, seg, "GET v6/houses") != null || match(m, seg, "GET v5/houses") != null) {
            boolean deleted = "true".equals(url.queryParameter("include_deleted"));
            JsonArray list = new JsonArray();
            for (Store.House h : store.houses.values()) {
                if (h.owner == u && (deleted || !h.json.has("deleted_at") || h.json.get("deleted_at").isJsonNull())) list.add(houseJson(h));
            }
            return json(200, list);
        }
        if (match(m, seg, "POST v6/houses") != null) {
            JsonObject req = obj(body);
            JsonObject h = new JsonObject();
            h.addProperty("id", Store.uuid());
            h.addProperty("name", str(req, "name") == null ? "" : str(req, "name"));
            h.addProperty("access", "full");
            h.addProperty("alarmed", false);
            h.addProperty("show_hidden", req.has("show_hidden") && req.get("show_hidden").getAsBoolean());
            h.add("timezone", req.get("timezone"));
            h.add("location", req.get("location"));
            h.add("iot_locked_id", JsonNull.INSTANCE);
            h.addProperty("devices_auto_update", false);
            h.addProperty("created_at", Store.now());
            h.addProperty("updated_at", str(h, "created_at"));
            h.add("deleted_at", JsonNull.INSTANCE);
            Store.House house = new Store.House(h, u);
            store.houses.put(house.id(), house);
            return json(200, houseJson(house));
        }
        if ((p = match(m, seg, "GET v6/houses/*")) != null || (p = match(m, seg, "GET v5/houses/*")) != null) {
            Store.House h = store.house(p[0], u);
            return h == null ? notFound(url, "house") : json(200, houseJson(h));
        }
        if ((p = match(m, seg, "PUT v6/houses/*")) != null) {
            Store.House h = store.house(p[0], u);
            if (h == null) return notFound(url, "house");
            JsonObject req = obj(body);
            for (String k : new String[] {"name", "timezone", "location", "show_hidden"}) if (req.has(k)) h.json.add(k, req.get(k));
            return updated(h.json);
        }
        if ((p = match(m, seg, "DELETE v6/houses/*")) != null) {
            Store.House h = store.house(p[0], u);
            if (h == null) return notFound(url, "house");
            h.json.addProperty("deleted_at", Store.now());
            return updated(h.json);
        }
        if ((p = match(m, seg, "PUT v6/houses/*/alarm")) != null) {
            Store.House h = store.house(p[0], u);
            if (h == null) return notFound(url, "house");
            boolean alarmed = obj(body).has("alarmed") && obj(body).get("alarmed").getAsBoolean();
            h.json.addProperty("alarmed", alarmed);
            JsonObject data = new JsonObject();
            data.addProperty("alarmed", alarmed);
            data.addProperty("house_name", str(h.json, "name"));
            store.addEvent(h.id(), "house_alarm_updated", data, "");
            return updated(h.json);
        }
        if ((p = match(m, seg, "PUT v5/houses/*/devices_auto_update")) != null) {
            Store.House h = store.house(p[0], u);
            if (h == null) return notFound(url, "house");
            h.json.add("devices_auto_update", obj(body).get("devices_auto_update"));
            h.json.addProperty("updated_at", Store.now());
            return new MockResponse().setResponseCode(204);   // the app counts only 204 as set
        }

        MockResponse push = pushTokens(m, seg, url, r, body, u);
        if (push != null) return push;
        if (match(m, seg, "POST v6/invites/accept") != null) return acceptInvite(url, u, str(obj(body), "token"));

        // device statistics: what each asked device of the account's houses reported, per day of the asked period
        if (match(m, seg, "POST deviceStatistics") != null) {
            JsonArray list = new JsonArray();
            for (JsonElement e : obj(body).has("payload") ? obj(body).getAsJsonArray("payload") : new JsonArray()) {
                JsonArray days = consumption(u, e.getAsJsonObject());
                if (days == null) continue;
                JsonObject d = new JsonObject();
                d.add("device_id", e.getAsJsonObject().get("device_id"));
                d.add("stats", days);
                list.add(d);
            }
            JsonObject res = ok();
            res.add("deviceStatistics", list);
            return json(200, res);
        }
        if ((p = match(m, seg, "POST deviceStatistics/*")) != null) {
            JsonObject req = obj(body);
            req.addProperty("device_id", p[0]);
            JsonArray days = consumption(u, req);
            if (days == null) return notFound(url, "device");
            JsonObject res = ok();
            res.add("deviceStatistics", days);
            return json(200, res);
        }

        // everything below is inside one house
        Store.House h = seg.size() >= 3 && seg.get(1).equals("houses") ? store.house(seg.get(2), u) : null;
        if (h == null) return seg.size() >= 3 && seg.get(1).equals("houses") ? notFound(url, "house") : null;

        // devices
        if (match(m, seg, "GET v6/houses/*/devices") != null) {
            JsonObject res = new JsonObject();
            res.add("devices", list(h.devices.values(), "true".equals(url.queryParameter("include_deleted"))));
            res.add("groups", list(h.groups.values(), false));
            return json(200, res);
        }
        if (match(m, seg, "POST v6/houses/*/devices") != null) return json(200, addDevice(h, obj(body)));
        if (match(m, seg, "POST v6/houses/*/composite_devices") != null) {
            JsonArray res = new JsonArray();
            for (JsonElement d : arr(body)) res.add(addDevice(h, d.getAsJsonObject()));
            return json(200, res);
        }
        if (match(m, seg, "PATCH v6/houses/*/composite_devices") != null) {
            JsonArray res = new JsonArray();
            for (JsonElement d : arr(body)) res.add(editDevice(h, str(d.getAsJsonObject(), "id"), d.getAsJsonObject()) ? ok() : error(url, 404, "device not found"));
            return json(200, res);
        }
        if ((p = match(m, seg, "PATCH v6/houses/*/devices/*")) != null) {
            return editDevice(h, p[1], obj(body)) ? json(200, ok()) : notFound(url, "device");
        }
        if ((p = match(m, seg, "DELETE v6/houses/*/devices/*")) != null) {
            JsonObject d = h.devices.get(p[1]);
            if (d == null) return notFound(url, "device");
            d.addProperty("deleted_at", Store.now());
            return updated(d);
        }
        if ((p = match(m, seg, "PUT v5/houses/*/devices/*/hidden")) != null) return flag(url, h.devices.get(p[1]), "hidden", obj(body));
        if ((p = match(m, seg, "PUT v5/houses/*/devices/*/favorite")) != null) return flag(url, h.devices.get(p[1]), "favorite", obj(body));
        if (match(m, seg, "POST v5/houses/*/devices/favorite_bulk") != null) {
            JsonObject req = obj(body);
            if (req.has("devices")) for (JsonElement e : req.getAsJsonArray("devices")) flag(url, h.devices.get(str(e.getAsJsonObject(), "id")), "favorite", e.getAsJsonObject());
            return json(200, ok());
        }
        if ((p = match(m, seg, "PATCH v5/houses/*/devices/*/state")) != null) {
            JsonObject d = h.devices.get(p[1]);
            if (d == null || !d.get("deleted_at").isJsonNull()) return notFound(url, "device");
            JsonObject req = obj(body);
            if (!d.get("state").isJsonObject()) d.add("state", new JsonObject());
            JsonObject state = d.getAsJsonObject("state");
            if (req.has("state")) for (Map.Entry<String, JsonElement> e : req.getAsJsonObject("state").entrySet()) state.add(e.getKey(), e.getValue());
            d.addProperty("updated_at", Store.now());
            JsonObject params = new JsonObject();
            params.addProperty("natural_id", str(d, "natural_id"));
            params.addProperty("house_id", h.id());
            JsonObject pushed = state.deepCopy();
            pushed.add("cloud:online", d.get("online"));
            params.add("state", pushed);
            push(h, "device_state", params);
            return json(200, ok());
        }

        // device groups
        if (match(m, seg, "POST v6/houses/*/devices_groups") != null) {
            JsonObject g = obj(body);
            g.addProperty("id", Store.uuid());
            g.addProperty("house_id", h.id());
            g.addProperty("created_at", Store.now());
            g.addProperty("updated_at", str(g, "created_at"));
            g.add("deleted_at", JsonNull.INSTANCE);
            h.groups.put(str(g, "id"), g);
            groupDevices(h, g);
            return json(200, g);
        }
        if ((p = match(m, seg, "POST v6/houses/*/devices_groups/*")) != null) {
            JsonObject g = h.groups.get(p[1]);
            if (g == null) return notFound(url, "group");
            for (Map.Entry<String, JsonElement> e : obj(body).entrySet()) g.add(e.getKey(), e.getValue());
            groupDevices(h, g);
            return updated(g);
        }
        if ((p = match(m, seg, "DELETE v6/houses/*/devices_groups/*")) != null) {
            JsonObject g = h.groups.remove(p[1]);
            if (g == null) return notFound(url, "group");
            g.add("devices_ids", new JsonArray());
            groupDevices(h, g);
            return json(200, ok());
        }
        if ((p = match(m, seg, "PUT v6/houses/*/devices_groups/*/hidden")) != null) return flag(url, h.groups.get(p[1]), "hidden", obj(body));
        if ((p = match(m, seg, "PUT v6/houses/*/devices_groups/*/favorite")) != null) return flag(url, h.groups.get(p[1]), "favorite", obj(body));

        // scenarios
        if (match(m, seg, "GET v6/houses/*/scripts") != null) return json(200, list(h.scripts.values(), false));
        if (match(m, seg, "POST v6/houses/*/scripts") != null) {
            JsonObject s = obj(body);
            s.addProperty("id", Store.uuid());
            s.addProperty("house_id", h.id());
            s.addProperty("created_at", Store.now());
            s.addProperty("updated_at", str(s, "created_at"));
            h.scripts.put(str(s, "id"), s);
            return json(200, s);
        }
        if ((p = match(m, seg, "PUT v6/houses/*/scripts/*")) != null) {
            JsonObject s = h.scripts.get(p[1]);
            if (s == null) return notFound(url, "script");
            for (Map.Entry<String, JsonElement> e : obj(body).entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("house_id") && !e.getKey().equals("created_at")) s.add(e.getKey(), e.getValue());
            }
            return updated(s);
        }
        if ((p = match(m, seg, "DELETE v6/houses/*/scripts/*")) != null) {
            return h.scripts.remove(p[1]) == null ? notFound(url, "script") : json(200, ok());
        }
        if ((p = match(m, seg, "PUT v5/houses/*/scripts/*/favorite")) != null) return flag(url, h.scripts.get(p[1]), "favorite", obj(body));
        if ((p = match(m, seg, "PUT v5/houses/*/scripts/*/hidden")) != null) return flag(url, h.scripts.get(p[1]), "hidden", obj(body));
        if (match(m, seg, "POST v5/houses/*/scripts/favorite_bulk") != null) {
            for (JsonElement e : arr(body)) flag(url, h.scripts.get(str(e.getAsJsonObject(), "id")), "favorite", e.getAsJsonObject());
            return json(200, ok());
        }

        // events
        if (match(m, seg, "GET v6/houses/*/events") != null) return json(200, events(h, url));
        if ((p = match(m, seg, "DELETE v5/houses/*/events/*")) != null) {
            String id = p[1];
            return h.events.removeIf(e -> id.equals(str(e, "id"))) ? json(200, ok()) : notFound(url, "event");
        }
        if (match(m, seg, "DELETE v6/houses/*/events") != null) {
            JsonObject req = obj(body);
            Instant from = time(str(req, "from")), to = time(str(req, "to"));
            List<String> types = strings(req.get("event_types")), excluded = strings(req.get("excluded_ids"));
            h.events.removeIf(e -> {
                Instant at = time(str(e, "created_at"));
                return (from == null || !at.isBefore(from)) && (to == null || !at.isAfter(to))
                    && (types.isEmpty() || types.contains(str(e, "type"))) && !excluded.contains(str(e, "id"));
            });
            return json(200, ok());
        }
        if (match(m, seg, "POST v5/houses/*/events/delete_bulk") != null) {
            List<String> ids = strings(obj(body).get("ids"));
            h.events.removeIf(e -> ids.contains(str(e, "id")));
            return json(200, ok());
        }

        // SMS-alert phones: a new phone gets a 4-digit code by "SMS" (store().lastCode(phone)) and is listed once confirmed
        if (match(m, seg, "GET v5/houses/*/notify/phones") != null) {
            JsonArray res = new JsonArray();
            for (JsonObject x : h.phones) if (x.get("confirmed").getAsBoolean()) res.add(phoneJson(x));
            return json(200, res);
        }
        if (match(m, seg, "POST v5/houses/*/notify/phones") != null) {
            String phone = str(obj(body), "phone");
            if (Store.key(phone) == null) return json(422, error(url, 422, "phone is required"));
            JsonObject x = addPhone(h, phone);
            store.issueCode(phone, 4);
            return json(200, phoneJson(x));
        }
        if ((p = match(m, seg, "POST v5/houses/*/notify/phones/*/confirm")) != null) {
            for (JsonObject x : h.phones) {
                if (!p[1].equals(str(x, "id"))) continue;
                if (!store.checkCode(str(x, "phone"), str(obj(body), "code"), true)) return json(400, error(url, 400, "invalid code"));
                x.addProperty("confirmed", true);
                return json(200, ok());
            }
            return notFound(url, "phone");
        }
        if ((p = match(m, seg, "DELETE v5/houses/*/notify/phones/*")) != null) {
            String id = p[1];
            return h.phones.removeIf(x -> id.equals(str(x, "id"))) ? json(200, ok()) : notFound(url, "phone");
        }

        // tariffs
        if ((p = match(m, seg, "GET v5/houses/*/tariffs/*")) != null) {
            JsonElement tariff = h.tariffs.get(p[1]);
            return tariff == null ? notFound(url, "tariff") : json(200, tariff);
        }
        if ((p = match(m, seg, "PUT v5/houses/*/tariffs/*")) != null) {
            h.tariffs.put(p[1], parse(body));
            return new MockResponse().setResponseCode(204);
        }

        // invites and guests
        if (match(m, seg, "GET v5/houses/*/invites") != null) return json(200, list(h.invites.values(), false));
        if (match(m, seg, "POST v5/houses/*/invites") != null) return json(200, addInvite(h, obj(body)));
        if ((p = match(m, seg, "DELETE v5/houses/*/invites/*")) != null) {
            String id = p[1];
            if (h.invites.remove(id) == null) return notFound(url, "invite");
            JsonElement withGuests = obj(body).get("delete_guests");
            if (withGuests != null && withGuests.getAsBoolean()) h.guests.removeIf(g -> id.equals(str(g, "invite_id")));
            return new MockResponse().setResponseCode(204);
        }
        if (match(m, seg, "GET v5/houses/*/guests") != null) return json(200, list(h.guests, false));
        if ((p = match(m, seg, "PUT v5/houses/*/guests/*/extended")) != null) {
            String id = p[1];
            return flag(url, h.guests.stream().filter(g -> id.equals(str(g, "id"))).findFirst().orElse(null), "extended", obj(body));
        }
        if ((p = match(m, seg, "DELETE v5/houses/*/guests/*")) != null) {
            String id = p[1];
            return h.guests.removeIf(g -> id.equals(str(g, "id"))) ? json(200, ok()) : notFound(url, "guest");
        }
        return null;
    }

    /** v5/sst/devices of the linked Teplolux account: the list (natural_ids=a,b or all) and the settings it takes. */
    private MockResponse sst(String m, List<String> seg, HttpUrl url, String body, Store.User u) {
        if (u.sst == null) return json(404, error(url, 404, "sst_link_not_found"));
        String[] p;
        if (match(m, seg, "GET v5/sst/devices") != null) {
            String ids = url.queryParameter("natural_ids");
            List<String> wanted = ids == null || ids.isEmpty() ? null : List.of(ids.split(","));
            JsonArray res = new JsonArray();
            for (JsonObject d : u.sst.devices.values()) if (wanted == null || wanted.contains(str(d, "natural_id"))) res.add(d);
            return json(200, res);
        }
        if ((p = match(m, seg, "PUT v5/sst/devices/*/power_on")) == null && (p = match(m, seg, "PUT v5/sst/devices/*/mode")) == null
            && (p = match(m, seg, "PATCH v5/sst/devices/*/temperature")) == null && (p = match(m, seg, "PATCH v5/sst/devices/*/chart_time_range")) == null) {
            return null;
        }
        JsonObject d = u.sst.devices.get(p[0]);
        if (d == null) return notFound(url, "device");
        for (Map.Entry<String, JsonElement> e : obj(body).entrySet()) d.add(e.getKey(), e.getValue());
        // the app counts a time range as set on 202 (Accepted)
        return json(seg.get(seg.size() - 1).equals("chart_time_range") ? 202 : 200, d);
    }

    /** An invite as sent (name, tokens, expires_in seconds, extended) with its id, link and the tokens left. */
    private JsonObject addInvite(Store.House h, JsonObject req) {
        JsonObject claims = new JsonObject();
        claims.addProperty("valsavo:house_id", h.id());
        claims.addProperty("jti", Store.uuid());
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String token = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
            + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + "." + Store.hex();
        JsonObject invite = new JsonObject();
        invite.addProperty("id", Store.uuid());
        invite.add("name", req.get("name"));
        invite.addProperty("house_id", h.id());
        JsonElement expiresIn = req.get("expires_in");
        invite.addProperty("expires_at", expiresIn == null || expiresIn.isJsonNull() ? null
            : Instant.now().plusSeconds(expiresIn.getAsLong()).truncatedTo(ChronoUnit.MILLIS).toString());
        invite.addProperty("link", "https://sharing.example/invites/" + token);
        invite.add("tokens_left", req.has("tokens") ? req.get("tokens") : JsonNull.INSTANCE);
        invite.addProperty("extended", req.has("extended") && req.get("extended").getAsBoolean());
        invite.addProperty("created_at", Store.now());
        h.invites.put(str(invite, "id"), invite);
        return invite;
    }

    private JsonObject inviteByToken(String token) {
        for (Store.House h : store.houses.values()) {
            for (JsonObject invite : h.invites.values()) if (String.valueOf(str(invite, "link")).endsWith("/invites/" + token)) return invite;
        }
        return null;
    }

    /** POST v6/invites/accept: the user joins the invite's house as its guest; answers the house id. */
    private MockResponse acceptInvite(HttpUrl url, Store.User u, String token) {
        JsonObject invite = token == null ? null : inviteByToken(token);
        if (invite == null) return json(404, error(url, 404, "house_invite_deleted"));
        Instant expires = time(str(invite, "expires_at"));
        if (expires != null && expires.isBefore(Instant.now())) return json(404, error(url, 404, "house_invite_expired"));
        JsonElement left = invite.get("tokens_left");
        if (!left.isJsonNull() && left.getAsInt() <= 0) return json(404, error(url, 404, "house_invite_already_accepted"));
        Store.House h = store.houses.get(str(invite, "house_id"));
        join(h, u, invite);
        if (!left.isJsonNull()) invite.addProperty("tokens_left", left.getAsInt() - 1);
        JsonObject res = new JsonObject();
        res.addProperty("house_id", h.id());
        return json(200, res);
    }

    /** Adds [u] to the house's guests (once), joined by [invite] or by none. */
    private JsonObject join(Store.House h, Store.User u, JsonObject invite) {
        for (JsonObject g : h.guests) if (u.id.equals(str(g, "user_id"))) return g;
        JsonObject user = new JsonObject();
        user.addProperty("phone", u.phone);
        user.addProperty("email", u.email);
        user.addProperty("first_name", u.firstName);
        user.addProperty("last_name", u.lastName);
        user.add("avatar", JsonNull.INSTANCE);
        JsonObject g = new JsonObject();
        g.addProperty("id", Store.uuid());
        g.addProperty("user_id", u.id);
        g.add("user", user);
        g.addProperty("extended", invite != null && invite.get("extended").getAsBoolean());
        g.addProperty("invite_id", invite == null ? null : str(invite, "id"));
        g.addProperty("created_at", Store.now());
        h.guests.add(g);
        return g;
    }

    /** Gives each relay and IoT camera of [list] its live_snapshot_url on this server (a camera keeps it in its state). */
    private static List<JsonObject> withSnapshots(List<JsonObject> list, HttpUrl url, boolean relays) {
        for (JsonObject x : list) {
            if (!relays && !"Cameras::Device".equals(str(x, "model_type"))) continue;
            if (!relays && !(x.get("state") instanceof JsonObject)) x.add("state", new JsonObject());
            (relays ? x : x.getAsJsonObject("state"))
                .addProperty("live_snapshot_url", url.newBuilder("/snapshots/" + str(x, "id") + ".png").build().toString());
        }
        return list;
    }

    /** A camera's snapshot: a plain picture in the one colour [rgb] (what the camera sees). */
    private static MockResponse snapshot(int rgb) {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, rgb);
        }
        return png(image);
    }

    /** A PNG of the QR code of [text]. */
    private static MockResponse qr(String text) {
        try {
            BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256);
            BufferedImage image = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < bits.getWidth(); x++) {
                for (int y = 0; y < bits.getHeight(); y++) image.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xffffff);
            }
            return png(image);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** [image] as a PNG answer. */
    private static MockResponse png(BufferedImage image) {
        try {
            Buffer png = new Buffer();
            ImageIO.write(image, "png", png.outputStream());
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png").setBody(png);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    // push tokens are not inside a house: routed before the house lookup would reject them
    private MockResponse pushTokens(String m, List<String> seg, HttpUrl url, RecordedRequest r, String body, Store.User u) {
        String[] p;
        if (match(m, seg, "POST v5/notify/tokens") != null) {
            JsonObject req = obj(body);
            JsonObject t = null;
            for (JsonObject x : store.pushTokens) {
                if (store.pushTokenOwners.get(str(x, "id")) == u && String.valueOf(str(req, "token")).equals(str(x, "token"))) t = x;
            }
            if (t == null) {
                t = new JsonObject();
                t.addProperty("id", Store.uuid());
                store.pushTokens.add(t);
                store.pushTokenOwners.put(str(t, "id"), u);
            }
            t.addProperty("user_id", u.id);
            t.addProperty("type", str(req, "type"));
            t.addProperty("token", str(req, "token"));
            t.addProperty("lang", str(req, "lang"));
            t.addProperty("hardware_id", str(req, "hardware_id"));
            t.addProperty("service", r.getHeader("Device-Client-Push-Service"));
            return json(200, t);
        }
        if (match(m, seg, "GET v5/notify/tokens") != null) {
            JsonObject last = null;
            for (JsonObject x : store.pushTokens) if (store.pushTokenOwners.get(str(x, "id")) == u) last = x;
            return last == null ? notFound(url, "push token") : json(200, last);
        }
        if ((p = match(m, seg, "DELETE v5/notify/tokens/*")) != null) {
            boolean removed = store.pushTokenOwners.get(p[0]) == u && store.pushTokens.removeIf(x -> p[0].equals(str(x, "id")));
            return removed ? json(200, ok()) : notFound(url, "push token");
        }
        return null;
    }

    // ---- IoT server ----

    private MockResponse iotToken(RecordedRequest r, Map<String, String> f) {
        Store.User u = null;
        String grant = f.get("grant_type");
        if ("refresh_token".equals(grant)) {
            Store.Token old = store.byRefresh(f.get("refresh_token"), true);
            if (old != null) {
                old.revoked = true;
                u = old.user;
            }
        } else if ("password".equals(grant) && f.containsKey("code")) {
            String who = f.containsKey("email") ? f.get("email") : f.get("phone");
            if (store.checkCode(who, f.get("code"), true)) u = store.user(who, true);
        } else if ("password".equals(grant) && f.containsKey("password")) {
            Store.User x = store.user(f.get("email"), false);
            if (x != null && x.password != null && x.password.equals(f.get("password"))) u = x;
        }
        // id_token (Google / Apple): a third-party token that the stand-in cannot check is refused.
        if (u == null) return json(400, oauthError("invalid_grant"));
        return json(200, iotTokens(store.issue(u, true, client(r))));
    }

    private MockResponse iot(RecordedRequest r, HttpUrl url, String m, List<String> seg, String body, Store.Token t) {
        Store.User u = t.user;
        String[] p;
        if (match(m, seg, "GET api/v1/me") != null) {
            JsonObject me = new JsonObject();
            me.addProperty("uid", u.uid);
            return json(200, me);
        }

        // sessions
        if (match(m, seg, "GET api/general/v1/user_sessions") != null) {
            JsonArray data = new JsonArray();
            for (Store.Token x : store.tokens.values()) {
                if (x.user != u || !x.iot || !x.valid()) continue;
                JsonObject s = new JsonObject();
                s.addProperty("active_time", Instant.ofEpochSecond(x.createdAt).toString());
                s.addProperty("device_client_app", x.client.get("Device-Client-App"));
                s.addProperty("device_client_os", x.client.getOrDefault("Device-Client-OS", ""));
                s.addProperty("device_client_uid", x.client.getOrDefault("Device-Client-UID", ""));
                s.addProperty("device_client_version", x.client.getOrDefault("Device-Client-Version", ""));
                s.addProperty("device_name", x.client.getOrDefault("User-Agent", ""));
                s.addProperty("last_oauth_access_token_id", x.id);
                s.addProperty("location", "");
                s.addProperty("remote_ip", "127.0.0.1");
                data.add(s);
            }
            JsonObject res = new JsonObject();
            res.add("data", data);
            return json(200, res);
        }
        if (match(m, seg, "DELETE api/general/v1/user_sessions/revoke_current") != null) {
            t.revoked = true;
            return json(200, new JsonObject());
        }
        if (match(m, seg, "DELETE api/general/v1/user_sessions/revoke_all_wo_current") != null) {
            for (Store.Token x : store.tokens.values()) if (x.user == u && x.iot && x != t) x.revoked = true;
            return json(200, new JsonObject());
        }
        if ((p = match(m, seg, "DELETE api/general/v1/user_sessions/*")) != null) {
            for (Store.Token x : store.tokens.values()) {
                if (x.user == u && x.iot && String.valueOf(x.id).equals(p[0]) && !x.revoked) {
                    x.revoked = true;
                    return json(200, new JsonObject());
                }
            }
            return json(404, iotError("Not found"));
        }

        // intercoms, IoT devices and cameras (empty unless a test added some)
        if ((p = match(m, seg, "GET api/personal/v1/homes/*/relays")) != null) {
            Store.House h = store.house(p[0], u);
            return h == null ? json(404, iotError("Not found")) : paged(withSnapshots(h.relays, url, true), url);
        }
        // call sessions of the account's relays that a test rang (Store.ringIntercom)
        if (match(m, seg, "GET api/personal/v1/call_sessions/current") != null) {
            JsonObject current = null;
            for (Store.House h : store.houses.values()) {
                if (h.owner != u) continue;
                for (JsonObject s : h.callSessions) if (s.get("finished_at").isJsonNull()) current = s;
            }
            return current == null ? json(404, iotError("Not found")) : json(200, current);
        }
        if ((p = match(m, seg, "POST api/personal/v1/call_sessions/*/pickup")) != null
            || (p = match(m, seg, "POST api/personal/v1/call_sessions/*/hangup")) != null) {
            for (Store.House h : store.houses.values()) {
                if (h.owner != u) continue;
                for (JsonObject s : h.callSessions) {
                    if (!p[0].equals(str(s, "id"))) continue;
                    if (!s.get("finished_at").isJsonNull()) return json(422, iotError("Call session is finished"));
                    s.addProperty(seg.get(seg.size() - 1).equals("pickup") ? "pickedup_at" : "finished_at", Store.now());
                    return json(200, new JsonObject());
                }
            }
            return json(404, iotError("Not found"));
        }
        if ((p = match(m, seg, "POST api/personal/v1/relays/*/unlock")) != null
            || (p = match(m, seg, "GET api/personal/v1/relays/*/webrtc_token")) != null) {
            Store.House h = relayHouse(p[0], u);
            if (h == null) return json(404, iotError("Not found"));
            if (m.equals("POST")) store.unlocks.add(p[0]);
            if (!hasPlan(u, h.id())) return json(402, iotError("Payment required"));
            if (m.equals("GET")) return json(200, store.webrtcToken(u, "relay", p[0]));
            return json(503, iotError("Relay is not reachable"));
        }
        // the user's settings of an intercom (e.g. notify): kept on the account's relays of that intercom
        if ((p = match(m, seg, "POST api/personal/v1/users_intercoms/*/update_or_create")) != null) {
            JsonObject settings = obj(body).getAsJsonObject("user_intercom");
            int changed = 0;
            for (Store.House h : store.houses.values()) {
                if (h.owner != u) continue;
                for (JsonObject relay : h.relays) {
                    if (!p[0].equals(str(relay, "intercom_id"))) continue;
                    for (String k : settings.keySet()) relay.getAsJsonObject("intercom_settings").add(k, settings.get(k));
                    changed++;
                }
            }
            return changed == 0 ? json(404, iotError("Not found")) : json(200, new JsonObject());
        }
        // the user's settings of a relay (name, favourite, hidden, orders): kept on it, the relay list serves them back
        if ((p = match(m, seg, "POST api/personal/v1/users_relays/*/update_or_create")) != null) {
            Store.House h = relayHouse(p[0], u);
            if (h == null) return json(404, iotError("Not found"));
            JsonObject settings = obj(body).getAsJsonObject("user_relay");
            for (JsonObject relay : h.relays) {
                if (!p[0].equals(str(relay, "id"))) continue;
                for (String k : settings.keySet()) relay.getAsJsonObject("user_settings").add(k, settings.get(k));
            }
            return json(200, new JsonObject());
        }
        if (match(m, seg, "POST api/personal/v1/geo_units_users/add_key") != null) {
            JsonObject req = obj(body);
            JsonObject a = store.apartmentKeys.get(str(req, "building_uid") + "|" + str(req, "apartment_number") + "|"
                + String.valueOf(str(req, "key_number")).replaceAll("[^0-9]", ""));
            if (a == null) return json(404, iotError("Not found"));
            if (a.has("user") && !u.id.equals(str(a, "user"))) return json(422, iotError("Key is already bound"));
            if (!a.has("user")) {
                a.addProperty("user", u.id);
                String email = u.email != null ? u.email : u.phone;
                a.addProperty("house_id", store.addHouse(email, str(a, "address")).get("id").getAsString());
            }
            return json(200, new JsonObject());
        }
        if ((p = match(m, seg, "GET api/personal/v1/homes/*/devices")) != null) {
            Store.House h = store.house(p[0], u);
            if (h == null) return json(404, iotError("Not found"));
            String eq = url.queryParameter("q[model_type_eq]"), notEq = url.queryParameter("q[model_type_not_eq]");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : h.iotDevices) {
                String type = str(d, "model_type");
                if ((eq == null || eq.equals(type)) && (notEq == null || !notEq.equals(type))) list.add(d);
            }
            return paged(withSnapshots(list, url, false), url);
        }
        if ((p = match(m, seg, "GET api/personal/v1/homes/*/devices/*/events")) != null) {
            Store.House h = store.house(p[0], u);
            if (h == null) return json(404, iotError("Not found"));
            return paged(h.deviceEvents.getOrDefault(p[1], new ArrayList<>()), url);
        }
        if ((p = match(m, seg, "GET api/personal/v1/homes/*/devices/*/webrtc_token")) != null) {
            Store.House h = store.house(p[0], u);
            JsonObject d = null;
            if (h != null) for (JsonObject x : h.iotDevices) if (p[1].equals(str(x, "id")) && "Cameras::Device".equals(str(x, "model_type"))) d = x;
            return d == null ? json(404, iotError("Not found")) : json(200, store.webrtcToken(u, "camera", p[1]));
        }
        if ((p = match(m, seg, "PATCH api/personal/v1/homes/*/devices/*/parameters")) != null) {
            Store.House h = store.house(p[0], u);
            JsonObject d = null;
            if (h != null) for (JsonObject x : h.iotDevices) if (p[1].equals(str(x, "id"))) d = x;
            if (d == null) return json(404, iotError("Not found"));
            if (!d.has("parameters") || !d.get("parameters").isJsonObject()) d.add("parameters", new JsonObject());
            JsonObject params = d.getAsJsonObject("parameters");
            for (String k : new String[] {"name", "room", "icon"}) if (url.queryParameter(k) != null) params.addProperty(k, url.queryParameter(k));
            for (String k : new String[] {"is_favorite", "is_hidden"}) {
                if (url.queryParameter(k) != null) params.addProperty(k, Boolean.parseBoolean(url.queryParameter(k)));
            }
            JsonObject req = obj(body);
            if (req.has("device_order")) params.add("device_order", req.get("device_order"));
            d.addProperty("updated_at", Store.now());
            return json(200, d);
        }
        if ((p = match(m, seg, "GET api/personal/v1/homes/*/meters_statistic")) != null) {
            Store.House h = store.house(p[0], u);
            if (h == null) return json(404, iotError("Not found"));
            String kind = url.queryParameter("kind"), from = url.queryParameter("start_date"), to = url.queryParameter("end_date");
            JsonArray res = new JsonArray();
            for (JsonObject st : h.meterStatistics) {
                if (kind != null && !kind.equals(str(st, "kind"))) continue;
                JsonObject o = st.deepCopy();
                o.remove("kind");
                JsonArray points = new JsonArray();
                for (JsonElement e : st.getAsJsonArray("statistic")) {
                    String day = str(e.getAsJsonObject(), "date").substring(0, 10);
                    if ((from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)) points.add(e);
                }
                o.add("statistic", points);
                res.add(o);
            }
            return json(200, res);
        }
        if (match(m, seg, "GET api/personal/v1/meters/check_serial") != null) {
            String serial = url.queryParameter("serial");
            JsonObject res = new JsonObject();
            if (store.meterSerials.contains(serial)) res.addProperty("success", serial);
            else res.addProperty("errors", "Meter " + serial + " not found");
            return json(200, res);
        }
        if ((p = match(m, seg, "GET api/personal/v1/homes/*/stories")) != null) {
            Store.House h = store.house(p[0], u);
            if (h == null) return json(404, iotError("Not found"));
            JsonArray res = new JsonArray();
            for (JsonObject st : h.stories) res.add(st);
            return json(200, res);
        }
        if ((p = match(m, seg, "PUT api/personal/v1/homes/*/stories/*/mark_as_viewed")) != null) {
            Store.House h = store.house(p[0], u);
            JsonObject st = null;
            if (h != null) for (JsonObject x : h.stories) if (p[1].equals(str(x, "id"))) st = x;
            if (st == null) return json(404, iotError("Not found"));
            String position = String.valueOf(obj(body).get("page_position"));
            for (JsonElement page : st.getAsJsonArray("pages")) {
                if (position.equals(String.valueOf(page.getAsJsonObject().get("position")))) page.getAsJsonObject().addProperty("viewed", true);
            }
            return json(200, new JsonObject());
        }
        if (match(m, seg, "GET api/alfred/v1/personal/cameras") != null) return paged(u.cameras, url);
        if ((p = match(m, seg, "GET api/alfred/v1/personal/cameras/*")) != null) {
            for (JsonObject c : u.cameras) if (p[0].equals(str(c, "id"))) return json(200, c);
            return json(404, iotError("Not found"));
        }

        // customer devices and push settings
        if (match(m, seg, "POST api/general/v1/push_settings") != null) {
            JsonObject req = obj(body);
            JsonObject cd = customerDevice(u, str(req, "uid"), true);
            cd.addProperty("name", str(req, "name"));
            return json(200, newPushSettings(cd, upsertPush(cd, null, "General", str(req, "service"), str(req, "token"))));
        }
        if (match(m, seg, "GET api/general/v1/push_settings") != null) {
            JsonArray res = new JsonArray();
            String id = url.queryParameter("q[id_eq]");
            for (JsonObject cd : u.customerDevices) {
                for (JsonElement ps : cd.getAsJsonArray("push_settings")) {
                    if (id == null || id.equals(str(ps.getAsJsonObject(), "id"))) res.add(newPushSettings(cd, ps.getAsJsonObject()));
                }
            }
            return json(200, res);
        }
        if ((p = match(m, seg, "PATCH api/general/v1/push_settings/*")) != null) {
            for (JsonObject cd : u.customerDevices) {
                for (JsonElement ps : cd.getAsJsonArray("push_settings")) {
                    if (!p[0].equals(str(ps.getAsJsonObject(), "id"))) continue;
                    ps.getAsJsonObject().addProperty("token", str(obj(body), "token"));
                    ps.getAsJsonObject().addProperty("updated_at", Store.now());
                    return json(200, newPushSettings(cd, ps.getAsJsonObject()));
                }
            }
            return json(404, iotError("Not found"));
        }
        if ((p = match(m, seg, "DELETE api/general/v1/push_settings/*")) != null) {
            for (JsonObject cd : u.customerDevices) {
                JsonArray list = cd.getAsJsonArray("push_settings");
                for (int i = 0; i < list.size(); i++) {
                    if (p[0].equals(str(list.get(i).getAsJsonObject(), "id"))) {
                        list.remove(i);
                        return json(200, new JsonObject());
                    }
                }
            }
            return json(404, iotError("Not found"));
        }
        if (match(m, seg, "GET api/personal/v1/customer_devices") != null) {
            JsonArray res = new JsonArray();
            String uid = url.queryParameter("q[uid_eq]");
            for (JsonObject cd : u.customerDevices) if (uid == null || uid.equals(str(cd, "uid"))) res.add(cd);
            return json(200, res);
        }
        if ((p = match(m, seg, "PATCH api/personal/v1/customer_devices/*")) != null) {
            JsonObject cd = null;
            for (JsonObject x : u.customerDevices) if (p[0].equals(str(x, "id"))) cd = x;
            if (cd == null) return json(404, iotError("Not found"));
            JsonObject req = obj(body).has("customer_device") ? obj(body).getAsJsonObject("customer_device") : new JsonObject();
            if (req.has("name")) cd.add("name", req.get("name"));
            if (req.has("push_settings_attributes")) {
                for (JsonElement e : req.getAsJsonArray("push_settings_attributes")) {
                    JsonObject a = e.getAsJsonObject();
                    upsertPush(cd, str(a, "id"), str(a, "event"), str(a, "service"), str(a, "token"));
                }
            }
            cd.addProperty("updated_at", Store.now());
            return json(200, cd);
        }
        if ((p = match(m, seg, "DELETE api/personal/v1/customer_devices/*")) != null) {
            String id = p[0];
            return u.customerDevices.removeIf(x -> id.equals(str(x, "id")) || id.equals(str(x, "uid")))
                ? json(200, new JsonObject()) : json(404, iotError("Not found"));
        }

        // faces (Face ID): kept on the account, each with the photo it was sent with; a new face needs an
        // active plan whose faces_limit it stays within
        if (match(m, seg, "GET api/personal/v1/faces") != null) return paged(u.faces, url);
        if (match(m, seg, "POST api/personal/v1/faces") != null) {
            Map<String, byte[]> parts = parts(r);
            byte[] photo = parts.get("face[photo]");
            if (photo == null || photo.length == 0) return json(422, errors("photo", "can't be blank"));
            int limit = 0;
            for (JsonObject s : u.subscriptions) {
                if ("active".equals(str(s, "status"))) limit = Math.max(limit, s.getAsJsonObject("service_plan").get("faces_limit").getAsInt());
            }
            if (u.faces.size() >= limit) return json(402, iotError("Payment required"));
            JsonObject f = new JsonObject();
            int id = store.nextId();
            f.addProperty("id", id);
            f.addProperty("title", parts.containsKey("face[title]") ? new String(parts.get("face[title]"), StandardCharsets.UTF_8) : null);
            f.addProperty("sync_status", "Synced");
            f.addProperty("rbfaceid_sync_status", "Synced");
            f.addProperty("photo", url.resolve("/face_photos/" + id).toString());
            f.addProperty("user_id", u.uid);
            store.facePhotos.put(String.valueOf(id), photo);
            u.faces.add(f);
            return json(201, f);
        }
        if ((p = match(m, seg, "PATCH api/personal/v1/faces/*")) != null) {
            for (JsonObject f : u.faces) {
                if (!p[0].equals(str(f, "id"))) continue;
                Map<String, byte[]> parts = parts(r);
                if (parts.containsKey("face[title]")) f.addProperty("title", new String(parts.get("face[title]"), StandardCharsets.UTF_8));
                if (parts.containsKey("face[photo]")) store.facePhotos.put(p[0], parts.get("face[photo]"));
                return json(200, f);
            }
            return json(404, iotError("Not found"));
        }
        if ((p = match(m, seg, "DELETE api/personal/v1/faces/*")) != null) {
            String id = p[0];
            if (!u.faces.removeIf(f -> id.equals(str(f, "id")))) return json(404, iotError("Not found"));
            store.facePhotos.remove(id);
            return json(200, new JsonObject());
        }

        // subscriptions: plans from the catalogue; the account's plans stay empty (unpaid)
        if (match(m, seg, "GET api/personal/v1/service_plans") != null) return json(200, GSON.toJsonTree(store.plans));
        if (match(m, seg, "GET api/personal/v1/account_service_plans") != null) return json(200, GSON.toJsonTree(u.subscriptions));
        if (match(m, seg, "POST api/personal/v1/account_service_plans") != null) return json(402, iotError("Payment required"));
        if ((p = match(m, seg, "DELETE api/personal/v1/account_service_plans/*")) != null) {
            for (JsonObject s : u.subscriptions) {
                if (!p[0].equals(str(s, "id"))) continue;
                s.addProperty("status", "canceled");
                return json(200, s);
            }
            return json(404, iotError("Not found"));
        }
        if (match(m, seg, "POST api/personal/v1/invoices") != null) {
            JsonObject req = obj(body);
            float amount = 0;
            String planId = req.has("params") ? str(req.getAsJsonObject("params"), "service_plan_id") : null;
            for (JsonObject plan : store.plans) if (str(plan, "id").equals(planId)) amount = plan.get("price").getAsFloat();
            JsonObject inv = new JsonObject();
            inv.addProperty("id", store.nextId());
            inv.addProperty("amount", amount);
            inv.addProperty("currency", "RUB");
            inv.addProperty("status", "unpaid");
            return json(201, inv);
        }
        // cards: only those bound to the account (a test binds them); none is ever charged
        if (match(m, seg, "GET api/personal/v1/cards") != null) return json(200, GSON.toJsonTree(u.cards));
        if (match(m, seg, "POST api/personal/v1/cards/set_card") != null) {
            String id = str(obj(body), "id");
            if (u.cards.stream().noneMatch(c -> str(c, "id").equals(id))) return json(404, iotError("Card not found"));
            for (JsonObject c : u.cards) c.addProperty("is_active", str(c, "id").equals(id));
            return json(200, new JsonObject());
        }
        if ((p = match(m, seg, "DELETE api/personal/v1/cards/*")) != null) {
            String id = p[0];
            return u.cards.removeIf(c -> str(c, "id").equals(id)) ? json(200, new JsonObject()) : json(404, iotError("Card not found"));
        }
        return null;
    }

    // ---- events socket /v6/ws ----

    private final class Socket extends WebSocketListener {
        private final Store.User user;

        Socket(Store.User user) {
            this.user = user;
        }

        @Override
        public void onOpen(WebSocket ws, Response response) {
            sockets.put(ws, user);
            System.out.println("[stand-in] ws /v6/ws open for user " + user.id);
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            JsonObject msg = parse(text).isJsonObject() ? parse(text).getAsJsonObject() : new JsonObject();
            JsonObject res = new JsonObject();
            if (msg.has("jsonrpc")) {
                if (!msg.has("id") || msg.get("id").isJsonNull()) return;   // a notification gets no answer
                String method = str(msg, "method");
                res.addProperty("jsonrpc", "2.0");
                res.add("id", msg.get("id"));
                if ("subscribe".equals(method) || "unsubscribe".equals(method)) {
                    res.addProperty("result", "ok");
                } else {
                    // sync_project asks a control centre, which no stand-in pretends to be
                    JsonObject err = new JsonObject();
                    err.addProperty("code", "sync_project".equals(method) ? -32000 : -32601);
                    err.addProperty("message", "sync_project".equals(method) ? "controller not connected" : "Method not found");
                    res.add("error", err);
                }
            } else {
                res.addProperty("type", "ping".equals(str(msg, "type")) ? "pong" : "unknown");
            }
            System.out.println("[stand-in] ws <- " + text + " -> " + res);
            ws.send(res.toString());
            // A house's subscriber then hears the current state of each of its online devices, as device_state
            JsonObject params = msg.has("params") && msg.get("params").isJsonObject() ? msg.getAsJsonObject("params") : new JsonObject();
            if (!"subscribe".equals(str(msg, "method")) || !"house".equals(str(params, "type"))) return;
            synchronized (store) {
                Store.House h = store.houses.get(str(params, "id"));
                if (h == null || h.owner != user) return;
                for (JsonObject d : h.devices.values()) {
                    if (!d.get("deleted_at").isJsonNull() || !"true".equals(str(d, "online"))) continue;
                    JsonObject state = d.get("state").isJsonObject() ? d.getAsJsonObject("state").deepCopy() : new JsonObject();
                    state.addProperty("cloud:online", true);
                    JsonObject pushed = new JsonObject();
                    pushed.addProperty("natural_id", str(d, "natural_id"));
                    pushed.addProperty("house_id", h.id());
                    pushed.add("state", state);
                    JsonObject note = new JsonObject();
                    note.addProperty("jsonrpc", "2.0");
                    note.addProperty("method", "device_state");
                    note.add("params", pushed);
                    ws.send(note.toString());
                }
            }
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
            sockets.remove(ws);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            sockets.remove(ws);
        }
    }

    /** Sends a JSON-RPC notification to every open socket of the house's owner. */
    private void push(Store.House h, String method, JsonObject params) {
        JsonObject msg = new JsonObject();
        msg.addProperty("jsonrpc", "2.0");
        msg.addProperty("method", method);
        msg.add("params", params);
        for (Map.Entry<WebSocket, Store.User> e : sockets.entrySet()) {
            if (e.getValue() == h.owner) e.getKey().send(msg.toString());
        }
        System.out.println("[stand-in] ws -> " + msg);
    }

    // ---- cloud records ----

    private JsonObject houseJson(Store.House h) {
        JsonObject o = h.json.deepCopy();
        int devices = 0, favorites = 0;
        for (JsonObject d : h.devices.values()) {
            if (!d.get("deleted_at").isJsonNull()) continue;
            devices++;
            if (d.get("favorite").isJsonPrimitive() && d.get("favorite").getAsBoolean()) favorites++;
        }
        o.addProperty("devices_count", devices);
        o.addProperty("favorites_count", favorites);
        o.addProperty("scripts_count", h.scripts.size());
        o.addProperty("devices_groups_count", h.groups.size());
        return o;
    }

    private JsonObject addDevice(Store.House h, JsonObject req) {
        JsonObject d = null;
        for (JsonObject x : h.devices.values()) {
            if (String.valueOf(str(x, "natural_id")).equals(str(req, "natural_id"))
                && String.valueOf(str(x, "child_mode")).equals(str(req, "child_mode") == null ? "0" : str(req, "child_mode"))) d = x;
        }
        if (d == null) {
            d = new JsonObject();
            d.addProperty("id", Store.uuid());
            d.addProperty("house_id", h.id());
            d.addProperty("child_mode", "0");
            d.addProperty("hidden", false);
            d.addProperty("favorite", false);
            d.addProperty("online", false);
            d.add("group_id", JsonNull.INSTANCE);
            d.add("state", new JsonObject());
            d.addProperty("created_at", Store.now());
            h.devices.put(str(d, "id"), d);
        }
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            if (!e.getKey().equals("challenge") && !e.getValue().isJsonNull()) d.add(e.getKey(), e.getValue());
        }
        d.addProperty("updated_at", Store.now());
        d.add("deleted_at", JsonNull.INSTANCE);
        return d;
    }

    private JsonObject addPhone(Store.House h, String phone) {
        JsonObject x = null;
        for (JsonObject y : h.phones) if (phone.equals(str(y, "phone"))) x = y;
        if (x == null) {
            x = new JsonObject();
            x.addProperty("id", Store.uuid());
            x.addProperty("phone", phone);
            x.addProperty("confirmed", false);
            h.phones.add(x);
        }
        return x;
    }

    private static JsonObject phoneJson(JsonObject x) {
        JsonObject o = new JsonObject();
        o.add("id", x.get("id"));
        o.add("phone", x.get("phone"));
        return o;
    }

    private boolean editDevice(Store.House h, String id, JsonObject req) {
        JsonObject d = id == null ? null : h.devices.get(id);
        if (d == null) return false;
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            if (!e.getKey().equals("id") && !e.getValue().isJsonNull()) d.add(e.getKey(), e.getValue());
        }
        d.addProperty("updated_at", Store.now());
        return true;
    }

    private void groupDevices(Store.House h, JsonObject g) {
        List<String> ids = strings(g.get("devices_ids"));
        for (JsonObject d : h.devices.values()) {
            if (ids.contains(str(d, "id"))) d.addProperty("group_id", str(g, "id"));
            else if (str(g, "id").equals(str(d, "group_id"))) d.add("group_id", JsonNull.INSTANCE);
        }
    }

    private JsonArray events(Store.House h, HttpUrl url) {
        Instant gte = time(url.queryParameter("created_at.gte")), lte = time(url.queryParameter("created_at.lte"));
        boolean asc = "ASC".equalsIgnoreCase(url.queryParameter("order"));
        int limit = url.queryParameter("limit") != null ? Integer.parseInt(url.queryParameter("limit")) : 50;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : h.events) {
            Instant at = time(str(e, "created_at"));
            if ((gte == null || !at.isBefore(gte)) && (lte == null || !at.isAfter(lte))) list.add(e);
        }
        list.sort((a, b) -> time(str(a, "created_at")).compareTo(time(str(b, "created_at"))) * (asc ? 1 : -1));
        JsonArray res = new JsonArray();
        for (int i = 0; i < list.size() && i < limit; i++) res.add(list.get(i));
        return res;
    }

    private MockResponse flag(HttpUrl url, JsonObject record, String name, JsonObject req) {
        if (record == null) return notFound(url, name);
        JsonElement value = req.get(name);
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            if (value == null && e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isBoolean()) value = e.getValue();
        }
        record.add(name, value == null ? JsonNull.INSTANCE : value);
        return updated(record);
    }

    private MockResponse updated(JsonObject record) {
        record.addProperty("updated_at", Store.now());
        return json(200, ok());
    }

    private MockResponse passwordExists(Store.User u) {
        JsonObject res = new JsonObject();
        res.addProperty("password_exists", u != null && u.password != null);
        return json(200, res);
    }

    /** POST v5/user/avatar: keeps the image of the multipart's "file" part, which GET v5/user then links. */
    private MockResponse avatar(RecordedRequest r, HttpUrl url, Store.User u) {
        MediaType type = MediaType.parse(String.valueOf(r.getHeader("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) return json(422, error(url, 422, "multipart body required"));
        try (MultipartReader parts = new MultipartReader(r.getBody(), boundary)) {
            for (MultipartReader.Part part = parts.nextPart(); part != null; part = parts.nextPart()) {
                String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                if (!disposition.contains("name=\"file\"")) continue;
                String name = disposition.replaceAll(".*filename=\"([^\"]*)\".*", "$1");
                u.avatar = part.body().readByteArray();
                u.avatarName = name.isEmpty() || name.contains("/") ? "avatar" : name;
                String partType = part.headers().get("Content-Type");
                u.avatarType = partType == null ? "application/octet-stream" : partType;
                u.updatedAt = Store.now();
                return json(200, ok());
            }
        } catch (IOException e) {
            return json(400, error(url, 400, String.valueOf(e)));
        }
        return json(422, error(url, 422, "file is required"));
    }

    private JsonObject userInfo(Store.User u, HttpUrl url) {
        JsonObject o = new JsonObject();
        o.addProperty("created_at", u.createdAt);
        o.addProperty("updated_at", u.updatedAt);
        o.addProperty("id", u.id);
        o.addProperty("_id", u.numId);
        o.addProperty("phone", u.phone);
        o.addProperty("email", u.email);
        o.addProperty("first_name", u.firstName);
        o.addProperty("last_name", u.lastName);
        o.addProperty("avatar", u.avatar == null ? null
            : url.newBuilder("/uploads/users/avatar/" + u.id + "/" + u.avatarName).build().toString());
        return o;
    }

    private static JsonObject cloudTokens(Store.Token t) {
        JsonObject o = new JsonObject();
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", t.expiresIn);
        o.addProperty("access_token", t.access);
        o.addProperty("refresh_token", t.refresh);
        return o;
    }

    private static JsonObject iotTokens(Store.Token t) {
        JsonObject o = cloudTokens(t);
        o.addProperty("created_at", t.createdAt);
        return o;
    }

    // ---- IoT records ----

    private Store.House relayHouse(String relayId, Store.User u) {
        for (Store.House h : store.houses.values()) {
            if (h.owner != u) continue;
            for (JsonObject r : h.relays) if (relayId.equals(str(r, "id"))) return h;
        }
        return null;
    }

    private static boolean hasPlan(Store.User u, String houseId) {
        for (JsonObject s : u.subscriptions) if ("active".equals(str(s, "status")) && houseId.equals(str(s, "sh_home_id"))) return true;
        return false;
    }

    private JsonObject customerDevice(Store.User u, String uid, boolean create) {
        for (JsonObject cd : u.customerDevices) if (String.valueOf(uid).equals(str(cd, "uid"))) return cd;
        if (!create) return null;
        JsonObject cd = new JsonObject();
        cd.addProperty("id", store.nextId());
        cd.addProperty("uid", uid);
        cd.addProperty("name", "");
        cd.addProperty("created_at", Store.now());
        cd.addProperty("updated_at", str(cd, "created_at"));
        cd.add("push_settings", new JsonArray());
        // the device's own SIP account at the SIP proxy (the baresip stand-in), which call sessions name
        JsonObject settings = new JsonObject();
        settings.addProperty("ex_user", 100000 + cd.get("id").getAsInt());
        settings.addProperty("proxy", Store.SIP_PROXY);
        settings.addProperty("password", Store.hex());
        JsonObject sip = new JsonObject();
        sip.add("settings", settings);
        cd.add("sip_account", sip);
        u.customerDevices.add(cd);
        return cd;
    }

    private JsonObject upsertPush(JsonObject cd, String id, String event, String service, String token) {
        JsonObject ps = null;
        for (JsonElement e : cd.getAsJsonArray("push_settings")) {
            JsonObject x = e.getAsJsonObject();
            if (id != null ? id.equals(str(x, "id")) : (String.valueOf(event).equals(str(x, "event")) && String.valueOf(service).equals(str(x, "service")))) ps = x;
        }
        if (ps == null) {
            ps = new JsonObject();
            ps.addProperty("id", store.nextId());
            ps.addProperty("created_at", Store.now());
            cd.getAsJsonArray("push_settings").add(ps);
        }
        ps.addProperty("event", event == null ? "General" : event);
        ps.addProperty("service", service);
        ps.addProperty("token", token);
        ps.addProperty("updated_at", Store.now());
        return ps;
    }

    private static JsonObject newPushSettings(JsonObject cd, JsonObject ps) {
        JsonObject o = ps.deepCopy();
        o.add("customer_device_id", cd.get("id"));
        return o;
    }

    /** The parts of a multipart/form-data request by name. */
    private static Map<String, byte[]> parts(RecordedRequest r) {
        Map<String, byte[]> parts = new HashMap<>();
        try (MultipartReader reader = new MultipartReader(ResponseBody.create(r.getBody().clone(), MediaType.get(r.getHeader("Content-Type")), -1))) {
            for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part.headers().get("Content-Disposition"));
                if (name.find()) parts.put(name.group(1), part.body().readByteArray());
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return parts;
    }

    private static MockResponse paged(List<JsonObject> all, HttpUrl url) {
        int page = url.queryParameter("page") != null ? Integer.parseInt(url.queryParameter("page")) : 1;
        int per = url.queryParameter("per_page") != null ? Integer.parseInt(url.queryParameter("per_page")) : 25;
        JsonArray res = new JsonArray();
        for (int i = (page - 1) * per; i >= 0 && i < all.size() && i < page * per; i++) res.add(all.get(i));
        int pages = Math.max(1, (all.size() + per - 1) / per);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("current", page);
        pagination.addProperty("previous", page > 1 ? page - 1 : null);
        pagination.addProperty("next", page < pages ? page + 1 : null);
        pagination.addProperty("per_page", per);
        pagination.addProperty("pages", pages);
        pagination.addProperty("count", all.size());
        return json(200, res).setHeader("X-Pagination", GSON.toJson(pagination));
    }

    // ---- small helpers ----

    /**
     * The days from day_from to day_to (yyyy-MM-dd) on which the device device_id of one of the user's houses reported its
     * consumption (48 half-hour values each); null when no house of the user has that device.
     */
    private JsonArray consumption(Store.User u, JsonObject req) {
        String id = str(req, "device_id"), from = str(req, "day_from"), to = str(req, "day_to"), zone = str(req, "timezone");
        for (Store.House h : store.houses.values()) {
            if (h.owner != u || h.devices.values().stream().noneMatch(d -> String.valueOf(id).equals(str(d, "natural_id")))) continue;
            JsonArray days = new JsonArray();
            for (Map.Entry<String, JsonArray> e : h.consumption.getOrDefault(id, Map.of()).entrySet()) {
                if (from != null && e.getKey().compareTo(from) < 0 || to != null && e.getKey().compareTo(to) > 0) continue;
                JsonObject day = new JsonObject();
                day.addProperty("day", e.getKey() + "T00:00:00" + (zone == null || zone.isEmpty() ? "Z" : zone));
                day.add("values", e.getValue().deepCopy());
                days.add(day);
            }
            return days;
        }
        return null;
    }

    private static String[] match(String method, List<String> seg, String pattern) {
        String[] parts = pattern.split(" ");
        if (!parts[0].equals(method)) return null;
        String[] want = parts[1].split("/");
        if (want.length != seg.size()) return null;
        List<String> captured = new ArrayList<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].equals("*")) captured.add(seg.get(i));
            else if (!want[i].equals(seg.get(i))) return null;
        }
        return captured.toArray(new String[0]);
    }

    private static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
            .setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(GSON.toJson(body));
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    /** Cloud errors are {"success":false,"error":{code,message}}; IoT errors are {"error":"..."}. */
    private static JsonObject error(HttpUrl url, int code, String message) {
        if (!url.pathSegments().isEmpty() && (url.pathSegments().get(0).equals("api") || url.pathSegments().get(0).equals("oauth"))) {
            return iotError(message);
        }
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.add("error", e);
        return o;
    }

    private static MockResponse notFound(HttpUrl url, String what) {
        return json(404, error(url, 404, what + " not found"));
    }

    private static JsonObject iotError(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static JsonObject errors(String field, String message) {
        JsonObject f = new JsonObject();
        f.addProperty(field, message);
        JsonObject o = new JsonObject();
        o.add("errors", f);
        return o;
    }

    private static JsonObject oauthError(String error) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", "invalid_token".equals(error)
            ? "The access token is invalid or has expired" : "The provided grant is invalid or has expired");
        return o;
    }

    private static String bearer(RecordedRequest r) {
        List<String> values = r.getHeaders().values("Authorization");
        if (values.isEmpty()) return null;
        String v = values.get(values.size() - 1).trim();
        return v.contains(" ") ? v.substring(v.lastIndexOf(' ') + 1) : v;
    }

    private static Map<String, String> client(RecordedRequest r) {
        Map<String, String> c = new HashMap<>();
        for (String name : new String[] {"Device-Client-App", "Device-Client-Version", "Device-Client-UID", "Device-Client-OS", "User-Agent"}) {
            if (r.getHeader(name) != null) c.put(name, r.getHeader(name));
        }
        return c;
    }

    private static JsonElement parse(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e == null ? JsonNull.INSTANCE : e;
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    private static JsonObject obj(String body) {
        JsonElement e = parse(body);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray arr(String body) {
        JsonElement e = parse(body);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) f.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return f;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The first primitive value of a key anywhere in a JSON tree. */
    private static String find(JsonElement e, String name) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                if (x.getKey().equals(name) && x.getValue().isJsonPrimitive()) return x.getValue().getAsString();
                String inner = find(x.getValue(), name);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    private static List<String> strings(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) list.add(x.getAsString());
        return list;
    }

    private static Instant time(String s) {
        if (s == null || s.isEmpty()) return null;
        try {
            return OffsetDateTime.parse(s).toInstant();
        } catch (RuntimeException ignored) {
        }
        try {
            return LocalDateTime.parse(s.replace(' ', 'T')).toInstant(ZoneOffset.UTC);
        } catch (RuntimeException ignored) {
        }
        try {
            long n = Long.parseLong(s);
            return n < 100_000_000_000L ? Instant.ofEpochSecond(n) : Instant.ofEpochMilli(n);
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    private static String s256(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(verifier).getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonArray list(Collection<JsonObject> records, boolean includeDeleted) {
        JsonArray a = new JsonArray();
        for (JsonObject o : records) {
            if (includeDeleted || !o.has("deleted_at") || o.get("deleted_at").isJsonNull()) a.add(o);
        }
        return a;
    }
}
