/*
 * Stand-in, not the real service: the in-memory store behind CloudIotStandIn, the local stand-in of
 * the cloud server (REST /v5, /v6 and the /v6/ws events socket) and of the IoT server (oauth/token,
 * /api/...). It keeps what the app sends - sign-in codes, users, tokens, houses, devices, device
 * groups, scenarios, events, invites and guests, push tokens, IoT push settings, the Teplolux
 * account a user linked and its device settings, avatars, feedback forms, Face ID faces with their photos, the
 * consumption its devices report (reportConsumption), what its cameras see (cameraSees) - and the
 * stand-in answers from it. Wi-Fi firmware is offered only by a test's offerWifiFirmware. Teplolux
 * accounts themselves come only from a test's addSstAccount.
 * Nothing is written to disk. Its only own data is the plan catalogue (service_plans); no account
 * ever gets a paid plan unless a test calls activateSubscription.
 */
package com.valsavo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public final class Store {

    /** expires_in of every token issued from now on (seconds). */
    public static volatile long tokenLifetimeSeconds = 7200;

    private static final SecureRandom RANDOM = new SecureRandom();

    public static final class User {
        final String id = uuid();      // cloud "id"
        final int numId;               // cloud "_id"
        final String uid = uuid();     // IoT "uid" (/api/v1/me)
        String phone, email, firstName, lastName, password;
        final String createdAt = now();
        String updatedAt = createdAt;
        boolean deleted;
        final List<JsonObject> cameras = new ArrayList<>();          // IoT personal cameras
        final List<JsonObject> subscriptions = new ArrayList<>();    // account_service_plans
        final List<JsonObject> customerDevices = new ArrayList<>();  // IoT customer_devices
        final List<JsonObject> cards = new ArrayList<>();            // IoT cards (bound by the payment service)
        final List<JsonObject> faces = new ArrayList<>();            // IoT personal faces (Face ID)
        SstAccount sst;                                               // the Teplolux account linked (v5/sst/link)
        byte[] avatar;                                                // the image of v5/user/avatar, its name and type
        String avatarName, avatarType;

        User(int numId) {
            this.numId = numId;
        }
    }

    /** A Teplolux heating account: its own login's password and its devices (by natural_id). */
    public static final class SstAccount {
        final String password;
        final Map<String, JsonObject> devices = new LinkedHashMap<>();

        SstAccount(String password) {
            this.password = password;
        }
    }

    public static final class Token {
        final String access = hex(), refresh = hex();
        final User user;
        final boolean iot;
        final int id;
        final long createdAt = Instant.now().getEpochSecond();
        final long expiresIn = tokenLifetimeSeconds;
        final Map<String, String> client;   // Device-Client-* headers of the request that got it
        boolean revoked;
        boolean expired;   // set by a test: the access token has run out (its refresh token still works)

        Token(User user, boolean iot, int id, Map<String, String> client) {
            this.user = user;
            this.iot = iot;
            this.id = id;
            this.client = client;
        }

        boolean valid() {
            return !revoked && !expired && !user.deleted && Instant.now().getEpochSecond() < createdAt + expiresIn;
        }
    }

    public static final class House {
        final JsonObject json;
        final User owner;
        final Map<String, JsonObject> devices = new LinkedHashMap<>();
        final Map<String, JsonObject> groups = new LinkedHashMap<>();
        final Map<String, JsonObject> scripts = new LinkedHashMap<>();
        final List<JsonObject> events = new ArrayList<>();
        final Map<String, JsonElement> tariffs = new HashMap<>();
        final List<JsonObject> relays = new ArrayList<>();       // IoT homes/{id}/relays
        final List<JsonObject> callSessions = new ArrayList<>(); // IoT call_sessions of its relays
        final List<JsonObject> iotDevices = new ArrayList<>();   // IoT homes/{id}/devices
        final Map<String, List<JsonObject>> deviceEvents = new HashMap<>(); // IoT homes/{id}/devices/{id}/events
        final List<JsonObject> phones = new ArrayList<>();       // v5 notify/phones (SMS alerts)
        final List<JsonObject> meterStatistics = new ArrayList<>(); // IoT homes/{id}/meters_statistic
        final Map<String, Map<String, JsonArray>> consumption = new HashMap<>(); // deviceStatistics: natural id -> day -> half hours
        final Map<String, JsonObject> invites = new LinkedHashMap<>();   // v5 houses/{id}/invites
        final List<JsonObject> guests = new ArrayList<>();        // v5 houses/{id}/guests
        final List<JsonObject> stories = new ArrayList<>();      // IoT homes/{id}/stories

        House(JsonObject json, User owner) {
            this.json = json;
            this.owner = owner;
            // until the user saves one, a single rate for the whole day at no price, as the app's save sends it
            tariffs.put("electricity", JsonParser.parseString(
                "{\"electricity_tariffs\": [{\"start\": \"00:00\", \"price\": 0.0}], \"type\": \"electricity_single\"}"));
        }

        String id() {
            return json.get("id").getAsString();
        }
    }

    final List<User> users = new ArrayList<>();
    final Map<String, String> codes = new HashMap<>();             // phone/e-mail key -> code
    final Map<String, Token> tokens = new HashMap<>();             // access token -> token
    final Map<String, JsonObject> authCodes = new HashMap<>();     // /v5/oauth/authorize codes
    final Map<String, House> houses = new LinkedHashMap<>();
    final List<JsonObject> pushTokens = new ArrayList<>();         // cloud v5/notify/tokens
    final Map<String, User> pushTokenOwners = new HashMap<>();
    final List<JsonObject> plans = new ArrayList<>();
    final List<String> unlocks = new ArrayList<>();               // relays/{id}/unlock requests
    final Map<String, JsonObject> apartmentKeys = new HashMap<>(); // building|apartment|key digits -> apartment
    final List<String> meterSerials = new ArrayList<>();          // IoT meters/check_serial: meters the maker registered
    final Map<String, JsonObject> iNewFirmware = new HashMap<>();  // iNewCam firmware type -> the firmware offered for it
    final Map<String, String> iNewDids = new LinkedHashMap<>();     // iNewCam sticker number -> the camera's DID (inew_list)
    final Map<String, String> wifiFirmware = new LinkedHashMap<>(); // Wi-Fi device type -> the firmware version offered for it
    final List<JsonObject> feedback = new ArrayList<>();          // tp_help: the feedback forms sent
    final Map<String, SstAccount> sstAccounts = new HashMap<>();   // Teplolux login -> account
    final Map<String, byte[]> facePhotos = new HashMap<>();        // face id -> the photo the app sent
    final Map<String, JsonObject> webrtcTokens = new HashMap<>();  // IoT webrtc_token -> its user and relay or camera
    final List<JsonObject> webrtcSessions = new ArrayList<>();     // WebRTC signalling sessions (WebRtcSignalling)
    final Map<String, Integer> snapshotColours = new HashMap<>(); // camera or relay id -> what it sees (cameraSees)
    private int nextId = 1;

    public Store() {
        plans.add(plan("standard", "Standard", 0, 3, 149f));
        plans.add(plan("pro", "Pro", 10, 10, 299f));
    }

    private JsonObject plan(String name, String description, int faces, int guests, float price) {
        JsonObject p = new JsonObject();
        p.addProperty("id", nextId());
        p.addProperty("name", name);
        p.addProperty("description", description);
        p.addProperty("currency", "RUB");
        p.addProperty("period", 30);   // days, as the app reads it (28..31 shows "month")
        p.addProperty("price", price);
        p.addProperty("faces_limit", faces);
        p.addProperty("guests_limit", guests);
        p.add("sh_homes_list", new com.google.gson.JsonArray());
        return p;
    }

    int nextId() {
        return nextId++;
    }

    // ---- sign-in codes and users ----

    /** The key of a phone (digits only, with '+') or of an e-mail (lower case). */
    static String key(String phoneOrEmail) {
        if (phoneOrEmail == null) return null;
        String s = phoneOrEmail.trim();
        if (s.contains("@")) return s.toLowerCase();
        String digits = s.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? null : "+" + digits;
    }

    String issueCode(String phoneOrEmail, int length) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) code.append(RANDOM.nextInt(10));
        codes.put(key(phoneOrEmail), code.toString());
        System.out.println("[stand-in] sign-in code for " + key(phoneOrEmail) + ": " + code);
        return code.toString();
    }

    boolean checkCode(String phoneOrEmail, String code, boolean consume) {
        String k = key(phoneOrEmail);
        boolean ok = k != null && code != null && code.equals(codes.get(k));
        if (ok && consume) codes.remove(k);
        return ok;
    }

    /** The account of a phone or e-mail; created on first sign-in when create is true. */
    User user(String phoneOrEmail, boolean create) {
        String k = key(phoneOrEmail);
        if (k == null) return null;
        for (User u : users) {
            if (!u.deleted && (k.equals(u.phone) || k.equals(u.email))) return u;
        }
        if (!create) return null;
        User u = new User(nextId());
        if (k.contains("@")) u.email = k; else u.phone = k;
        users.add(u);
        return u;
    }

    Token issue(User user, boolean iot, Map<String, String> client) {
        Token t = new Token(user, iot, nextId(), client);
        tokens.put(t.access, t);
        return t;
    }

    Token byAccess(String access, boolean iot) {
        Token t = access == null ? null : tokens.get(access);
        return t != null && t.iot == iot && t.valid() ? t : null;
    }

    Token byRefresh(String refresh, boolean iot) {
        for (Token t : tokens.values()) {
            if (t.refresh.equals(refresh) && t.iot == iot && !t.revoked && !t.user.deleted) return t;
        }
        return null;
    }

    House house(String id, User owner) {
        House h = id == null ? null : houses.get(id);
        return h != null && h.owner == owner ? h : null;
    }

    // ---- for tests and the README: what a test adds stands for what a real server would hold ----

    /** The last code issued for a phone or e-mail, or null. */
    public synchronized String lastCode(String phoneOrEmail) {
        return codes.get(key(phoneOrEmail));
    }

    /** Adds an IoT relay (intercom door) to a house; it must carry the Relay fields the app reads. */
    public synchronized JsonObject addRelay(String houseId, JsonObject relay) {
        if (!relay.has("id")) relay.addProperty("id", nextId());
        houses.get(houseId).relays.add(relay);
        return relay;
    }

    /** Adds an IoT device (or, with "model_type": "Cameras::Device", an IoT camera) to a house. */
    public synchronized JsonObject addIotDevice(String houseId, JsonObject device) {
        if (!device.has("id")) device.addProperty("id", String.valueOf(nextId()));
        houses.get(houseId).iotDevices.add(device);
        return device;
    }

    /** Adds a scenario (name, kind, conditions, actions ...) to a house, as POST v6/houses/{id}/scripts does; returns it with its id. */
    public synchronized JsonObject addScript(String houseId, JsonObject script) {
        script.addProperty("id", uuid());
        script.addProperty("house_id", houseId);
        script.addProperty("created_at", now());
        script.addProperty("updated_at", now());
        houses.get(houseId).scripts.put(script.get("id").getAsString(), script);
        return script;
    }

    /** Adds a meter's statistic (id, kind, statistic [{date, delta ...}], consumption, unit) to a house, as a meter reports it. */
    public synchronized JsonObject addMeterStatistic(String houseId, JsonObject statistic) {
        houses.get(houseId).meterStatistics.add(statistic);
        return statistic;
    }

    /** A device of a house reports what it consumed (Wh) in each half hour of a day (yyyy-MM-dd), as it sends it to the server. */
    public synchronized void reportConsumption(String houseId, String naturalId, String day, double... halfHours) {
        JsonArray values = new JsonArray();
        for (double v : halfHours) values.add(v);
        houses.get(houseId).consumption.computeIfAbsent(naturalId, k -> new TreeMap<>()).put(day, values);
    }

    /** Sets a house's tariffs of a kind (electricity, water, heat), as PUT v5/houses/{id}/tariffs/{kind} does. */
    public synchronized void putTariffs(String houseId, String kind, JsonElement tariffs) {
        houses.get(houseId).tariffs.put(kind, tariffs);
    }

    /** A house's tariffs of a kind as the server holds them, or null. */
    public synchronized JsonElement tariffs(String houseId, String kind) {
        JsonElement tariffs = houses.get(houseId).tariffs.get(kind);
        return tariffs == null ? null : tariffs.deepCopy();
    }

    /** Registers a meter's serial number, as the maker registers each meter it ships (meters/check_serial knows it then). */
    public synchronized void addMeterSerial(String serial) {
        meterSerials.add(serial);
    }

    /** Adds a story (the Stories fields the app reads, with its pages) to a house, as the server's editors publish one. */
    public synchronized JsonObject addStory(String houseId, JsonObject story) {
        if (!story.has("id")) story.addProperty("id", uuid());
        houses.get(houseId).stories.add(story);
        return story;
    }

    /** An IoT camera or relay (by its id) now sees the colour [rgb]: its live snapshot shows it from now on. */
    public synchronized void cameraSees(String id, int rgb) {
        snapshotColours.put(id, rgb);
    }

    /** The colour of a camera's or relay's live snapshot: what a test made it see, else a colour of its own (from its id). */
    public synchronized int snapshotColour(String id) {
        Integer seen = snapshotColours.get(id);
        return seen != null ? seen : java.awt.Color.HSBtoRGB((id.hashCode() * 0.618034f) % 1f, 0.35f, 0.95f) & 0xffffff;
    }

    /** Adds a personal IoT camera (/api/alfred/v1/personal/cameras) to an account. */
    public synchronized JsonObject addCamera(String phoneOrEmail, JsonObject camera) {
        if (!camera.has("id")) camera.addProperty("id", nextId());
        user(phoneOrEmail, false).cameras.add(camera);
        return camera;
    }

    /** Adds an event of the given type (e.g. "sensor_pir") to a house's event list. */
    public synchronized JsonObject addEvent(String houseId, String type, JsonObject data, String text) {
        JsonObject e = new JsonObject();
        e.addProperty("id", uuid());
        // whole seconds, as the app asks for events by second (created_at.gte / lte)
        e.addProperty("created_at", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        e.addProperty("type", type);
        e.addProperty("house_id", houseId);
        e.add("data", data == null ? new JsonObject() : data);
        e.addProperty("text", text == null ? "" : text);
        e.addProperty("cc", false);
        houses.get(houseId).events.add(e);
        return e;
    }

    /** A house of an account, as POST v6/houses makes it; the account is created when it has not signed in yet. */
    public synchronized JsonObject addHouse(String phoneOrEmail, String name) {
        JsonObject h = new JsonObject();
        h.addProperty("id", uuid());
        h.addProperty("name", name);
        h.addProperty("access", "full");
        h.addProperty("alarmed", false);
        h.addProperty("show_hidden", false);
        h.add("timezone", null);
        h.add("location", null);
        h.add("iot_locked_id", null);
        h.addProperty("devices_auto_update", false);
        h.addProperty("created_at", now());
        h.addProperty("updated_at", now());
        h.add("deleted_at", null);
        House house = new House(h, user(phoneOrEmail, true));
        houses.put(house.id(), house);
        return h;
    }

    /** An apartment of a building whose intercom key (digits) binds it to the account that enters it. */
    public synchronized JsonObject addApartmentKey(String buildingUid, String apartment, String key, String address) {
        JsonObject a = new JsonObject();
        a.addProperty("address", address);
        apartmentKeys.put(buildingUid + "|" + apartment + "|" + key.replaceAll("[^0-9]", ""), a);
        return a;
    }

    /**
     * Someone rings at an intercom relay: the server opens a call session for it, which the app reads
     * as the current one and calls over SIP (number = identifier, at the SIP proxy). The session itself
     * is returned and shows what the app did with it (pickedup_at, finished_at).
     */
    public synchronized JsonObject ringIntercom(String relayId) {
        for (House h : houses.values()) {
            for (JsonObject r : h.relays) {
                if (!relayId.equals(r.get("id").getAsString())) continue;
                JsonObject relay = new JsonObject();
                relay.add("id", r.get("id"));
                relay.add("name", r.get("name"));
                com.google.gson.JsonArray targets = new com.google.gson.JsonArray();
                targets.add(relay);
                JsonObject s = new JsonObject();
                s.addProperty("id", nextId());
                s.addProperty("identifier", String.valueOf(1000 + s.get("id").getAsInt()));
                s.addProperty("proxy", SIP_PROXY);
                s.add("intercom_id", r.get("intercom_id"));
                s.add("intercom_name", r.get("name"));
                s.add("geo_unit_id", r.get("geo_unit_id"));
                s.add("geo_unit_short_name", r.get("geo_unit_short_name"));
                s.addProperty("notified_at", now());
                s.add("pickedup_at", null);
                s.add("finished_at", null);
                s.add("snapshot_url", null);
                s.add("target_relays", targets);
                h.callSessions.add(s);
                return s;
            }
        }
        throw new IllegalArgumentException("no relay " + relayId);
    }

    /** The SIP proxy that call sessions and SIP accounts name: the baresip stand-in in the app's process. */
    static final String SIP_PROXY = "127.0.0.1:5060";

    /** A fresh WebRTC token of a user for a relay or camera (kind "relay" or "camera", its id), as webrtc_token answers it. */
    synchronized JsonObject webrtcToken(User u, String kind, String id) {
        JsonObject t = new JsonObject();
        t.addProperty("token", hex());
        t.addProperty("user", u.id);
        t.addProperty(kind, id);
        webrtcTokens.put(t.get("token").getAsString(), t);
        JsonObject answer = new JsonObject();
        answer.add("token", t.get("token"));
        return answer;
    }

    /** The WebRTC signalling sessions (copies): relay or camera, user, the device's offer, the app's answer and candidates, closed_at. */
    public synchronized List<JsonObject> webrtcSessions() {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject s : webrtcSessions) copies.add(s.deepCopy());
        return copies;
    }

    /** The relay ids whose unlock (open door) the app asked for, in order. */
    public synchronized List<String> unlockRequests() {
        return new ArrayList<>(unlocks);
    }

    /** Gives an account an active plan ("standard" or "pro") for a house: only a test does this. */
    public synchronized JsonObject activateSubscription(String phoneOrEmail, String houseId, String planName) {
        JsonObject plan = null;
        for (JsonObject p : plans) if (p.get("name").getAsString().equals(planName)) plan = p;
        JsonObject s = new JsonObject();
        s.addProperty("id", nextId());
        s.add("card_id", null);
        s.addProperty("cp_subscription_status", "Active");
        s.addProperty("expires", Instant.now().plus(30, ChronoUnit.DAYS).toString());
        s.addProperty("is_guest", false);
        s.addProperty("is_hidden", false);
        s.add("payed_by", null);
        s.addProperty("sh_home_id", houseId);
        s.addProperty("status", "active");
        s.addProperty("service_plan_id", plan.get("id").getAsInt());
        s.add("service_plan", plan);
        user(phoneOrEmail, false).subscriptions.add(s);
        return s;
    }

    /** The faces of an account (id, title, photo ...) as the server keeps them. */
    public synchronized List<JsonObject> faces(String phoneOrEmail) {
        List<JsonObject> faces = new ArrayList<>();
        for (JsonObject f : user(phoneOrEmail, false).faces) faces.add(f.deepCopy());
        return faces;
    }

    /** The photo that a face was sent with, or null. */
    public synchronized byte[] facePhoto(int faceId) {
        return facePhotos.get(String.valueOf(faceId));
    }

    /** Offers a firmware (where the camera fetches it, with what login) for an iNewCam firmware type ("RV3409(G7)"). */
    public synchronized void offerINewFirmware(String type, String link, String login, String password) {
        JsonObject f = new JsonObject();
        f.addProperty("link", link);
        f.addProperty("login", login);
        f.addProperty("password", password);
        iNewFirmware.put(type, f);
    }

    /** Lists an iNewCam in the camera list (inew_list): the number on its sticker (and in its access point's name) and its DID. */
    public synchronized void addINewCamDid(String stickerId, String did) {
        iNewDids.put(stickerId, did);
    }

    /**
     * Offers a firmware for a Wi-Fi device type ("wifi_relay_1_v3"): its version is the number that a device shows
     * in brackets in its dev:version ("46" for "(46)"); its image is WifiDeviceStandIn.firmwareImage(type, version).
     */
    public synchronized void offerWifiFirmware(String type, String version) {
        wifiFirmware.put(type, version);
    }

    /** The feedback forms sent (text, name, email, theme, identifier), in order. */
    public synchronized List<JsonObject> feedback() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject f : feedback) copy.add(f.deepCopy());
        return copy;
    }

    /** The avatar image that an account uploaded, or null. */
    public synchronized byte[] avatar(String phoneOrEmail) {
        User u = user(phoneOrEmail, false);
        return u == null ? null : u.avatar;
    }

    /** Offers a catalogue plan ("standard" or "pro") for a house, as the server lists it in sh_homes_list. */
    public synchronized void offerPlan(String planName, String houseId) {
        for (JsonObject p : plans) if (p.get("name").getAsString().equals(planName)) p.getAsJsonArray("sh_homes_list").add(houseId);
    }

    /** A card bound to an account (as the payment service binds one after a paid check): only a test does this. */
    public synchronized JsonObject addCard(String phoneOrEmail, String type, String firstSix, String lastFour, String expDate) {
        User u = user(phoneOrEmail, true);
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId());
        c.addProperty("token", uuid());
        c.addProperty("card_first_six", firstSix);
        c.addProperty("card_last_four", lastFour);
        c.addProperty("card_type", type);
        c.addProperty("card_exp_date", expDate);
        c.addProperty("is_active", u.cards.isEmpty());
        u.cards.add(c);
        return c;
    }

    /** Lets the cloud access tokens of an account run out now; their refresh tokens still work. */
    public synchronized void expireCloudTokens(String phoneOrEmail) {
        User u = user(phoneOrEmail, false);
        for (Token t : tokens.values()) if (t.user == u && !t.iot) t.expired = true;
    }

    /** Ends the cloud sessions of an account (access and refresh tokens), as a sign-out elsewhere does. */
    public synchronized void revokeCloudTokens(String phoneOrEmail) {
        User u = user(phoneOrEmail, false);
        for (Token t : tokens.values()) if (t.user == u && !t.iot) t.revoked = true;
    }

    // ---- helpers ----

    static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }

    static String uuid() {
        return UUID.randomUUID().toString();
    }

    static String hex() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
