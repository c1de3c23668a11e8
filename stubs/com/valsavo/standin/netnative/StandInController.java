/*
 * Stand-in, not a real device: one home controller ("control center") that the net-native stand-in
 * (NetNativeStandIn) was told of. It answers the app's client_payload commands from its own state,
 * held in memory for the life of the process: its PIN, the clients that signed in, its time zone,
 * scenarios, cloud accounts (tokens; a test may add one: addToken), the devices a test told it of
 * (addDevice) and the RF sensors added to it. It lists
 * those devices and applies a property sent to one of them, answering with the properties it now holds;
 * add mode finds an RF sensor only when a test switches one on while add mode is on (switchOnRfSensor),
 * and it bridges no Wi-Fi device. It is a Z-Wave controller: a Z-Wave device whose button a test presses
 * (pressZwaveButton) is included as a new node in Z-Wave add mode and excluded in remove mode, and in
 * learn mode it joins the network of another controller only when a test says one includes it
 * (includedByAnotherController). Its Wi-Fi is off until the app turns it on; it then runs its own access
 * point, lists the networks a test put in its range (addWifiNetwork) and joins one given its password.
 * The firmware check answers "update needed" only once it is told of a newer firmware
 * (offerFirmwareUpdate); it installs that one when the app starts the update (at once, or in the staged
 * modes: check, download, install) and reports its version from then on. It gives its connection
 * requisites (its PIN, the QR code "rb_<id>_<PIN>" that the app's QR decoder reads, its HomeKit code),
 * switches its HomeKit bridge as asked, and reports the storage a test plugs in (plugStorage). On REBOOT_CC,
 * and after installing a firmware, it reboots: every link to it drops and connects again as the library
 * does (asking the PIN). It finds the IP cameras a test put on its network (addNetworkCamera), gives
 * their info for their own login and keeps the ones the app adds. Commands it does not carry out (access
 * point mode and settings, camera video and settings, statistics, Wi-Fi device adding) get no answer.
 * Answers follow the app's handlers in modules/control_center/ControlCenterManager.kt.
 */
package com.valsavo.standin.netnative;

import com.valsavo.libnetjv.common.ThriftSerialize;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList;

import org.apache.thrift.TBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import valsavo.proto.imc.client_payload;
import valsavo.tag.functional.CcVersion;
import valsavo.tag.functional.ChangePin;
import valsavo.tag.functional.ChangePinResponse;
import valsavo.tag.functional.CheckFirmwareUpdateResponse;
import valsavo.tag.functional.Client;
import valsavo.tag.functional.ConnectToWifiNetwork;
import valsavo.tag.functional.ConnectToWifiNetworkResponse;
import valsavo.tag.functional.EnableWifi;
import valsavo.tag.functional.EnableWifiResponse;
import valsavo.tag.functional.FirmwareUpdateComplete;
import valsavo.tag.functional.GetCcConnectionRequisitesResponse;
import valsavo.tag.functional.GetFirmwareUpdateStatusResponse;
import valsavo.tag.functional.GetStorageStatusResponse;
import valsavo.tag.functional.GetTimezoneResponse;
import valsavo.tag.functional.ListClientsResponse;
import valsavo.tag.functional.ListWifiNetworkResponse;
import valsavo.tag.functional.RemoveClient;
import valsavo.tag.functional.RemoveClientResponse;
import valsavo.tag.functional.SetTimezone;
import valsavo.tag.functional.SetTimezoneResponse;
import valsavo.tag.functional.StartFirmwareUpdate;
import valsavo.tag.functional.StorageInfo;
import valsavo.tag.functional.UpdateMode;
import valsavo.tag.functional.WifiNetwork;
import valsavo.tag.functional.WifiStatus;
import valsavo.tag.functional.WifiStatusResponse;
import valsavo.tag.homebuilder.AddCamera;
import valsavo.tag.homebuilder.AddCameraResponse;
import valsavo.tag.homebuilder.AddDeviceResponse;
import valsavo.tag.homebuilder.AddOrModifyScript;
import valsavo.tag.homebuilder.AddOrModifyScriptResponse;
import valsavo.tag.homebuilder.AddRfDeviceByType;
import valsavo.tag.homebuilder.AddRfDeviceByTypeResponse;
import valsavo.tag.homebuilder.AddToken;
import valsavo.tag.homebuilder.AddTokenResponse;
import valsavo.tag.homebuilder.Camera;
import valsavo.tag.homebuilder.CancelOperationResponse;
import valsavo.tag.homebuilder.DeleteDeviceResponse;
import valsavo.tag.homebuilder.Device;
import valsavo.tag.homebuilder.DeviceInfo;
import valsavo.tag.homebuilder.FindCameraResponse;
import valsavo.tag.homebuilder.FoundedCamera;
import valsavo.tag.homebuilder.GetCameraFullInfo;
import valsavo.tag.homebuilder.GetCameraFullInfoResponse;
import valsavo.tag.homebuilder.GetCameraInfo;
import valsavo.tag.homebuilder.GetCameraInfoResponse;
import valsavo.tag.homebuilder.GetCcServerResponse;
import valsavo.tag.homebuilder.ListDeviceResponse;
import valsavo.tag.homebuilder.ListScriptResponse;
import valsavo.tag.homebuilder.ListTokenResponse;
import valsavo.tag.homebuilder.MediaProfile;
import valsavo.tag.homebuilder.RemoveDeviceResponse;
import valsavo.tag.homebuilder.RfFoundDevice;
import valsavo.tag.homebuilder.Script;
import valsavo.tag.homebuilder.StartAddDevice;
import valsavo.tag.homebuilder.StartAddDeviceResponse;
import valsavo.tag.homebuilder.StartRemoveDeviceResponse;
import valsavo.tag.homebuilder.TokenInfo;
import valsavo.tag.homekit_bridge.ManageHapStatus;
import valsavo.tag.homekit_bridge.ManageHapStatusResponse;
import valsavo.tag.zwave.ControllerCaps;
import valsavo.tag.zwave.GetControllerCapabilitiesResponse;
import valsavo.tag.zwave.LearnModeComplete;
import valsavo.tag.zwave.ListNodeResponse;
import valsavo.tag.zwave.NodeInfo;
import valsavo.tag.zwave.StartLearnModeResponse;

public final class StandInController {

    public final String id;
    public final String name;
    /** The firmware version it runs (an installed update changes it). */
    public volatile String version;
    /** The HomeKit setup code that it gives with its requisites, drawn from its id. */
    public final String homeKitCode;
    /** Address reported as the controller's LAN address; null unless the caller gives one. */
    public final String localIp;
    /** Relay server the controller names in GET_CC_SERVER; null means it has none. */
    public final String server;
    private String pin;

    /** Set once a client signed in with the PIN; known controllers are listed as known. */
    volatile boolean known;
    volatile String alias;

    private final Map<String, Script> scripts = new LinkedHashMap<>();
    private final List<TokenInfo> tokens = new ArrayList<>();
    /** IP cameras on the controller's network, by endpoint; the cameras added to it, by their local id. */
    private final Map<String, NetworkCamera> networkCameras = new LinkedHashMap<>();
    private final Map<String, Camera> cameras = new LinkedHashMap<>();
    private final Map<String, Client> clients = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    /** Properties each device holds, by device id, then by property id. */
    private final Map<String, Map<Integer, PropertyController>> properties = new LinkedHashMap<>();
    /** RF sensors found in add mode: rf id to the types they reported. */
    private final Map<String, List<String>> foundRf = new LinkedHashMap<>();
    /** The module that add mode was started for ("" with none named); null while add mode is off. */
    private String addModule;
    private boolean removeMode;
    private boolean learnMode;
    /** Z-Wave nodes by node id (the controller itself is node 1), and the node of each included device by its natural id. */
    private final Map<Byte, NodeInfo> nodes = new LinkedHashMap<>();
    private final Map<String, Byte> zwaveNodes = new LinkedHashMap<>();
    /** Wi-Fi networks in range: ssid to password ("" for an open one); the one joined, null with none. */
    private final Map<String, String> wifiNetworks = new LinkedHashMap<>();
    private boolean wifiOn;
    private String wifiJoined;
    private int wifiScans;
    private String timezone = "UTC";
    /** The newer firmware released for it, null with none; whether it has downloaded that one (staged update). */
    private String firmwareOffered;
    private boolean firmwareDownloaded;
    private boolean homeKitOn;
    /** The storage plugged into it, null with none. */
    private GetStorageStatusResponse storage;
    /** It reboots once its answers to the command are out (REBOOT_CC, an installed firmware); the times it did. */
    private boolean rebootDue;
    private int boots;
    private int nextId = 1;

    public StandInController(String id, String name, String pin, String version, String localIp, String server) {
        this.id = id;
        this.name = name == null || name.isEmpty() ? id : name;
        this.pin = pin == null ? "" : pin;
        this.version = version == null ? "" : version;
        this.localIp = localIp;
        this.server = server;
        this.alias = this.name;
        String code = String.format(Locale.US, "%08d", Math.floorMod(id.hashCode(), 100_000_000));
        this.homeKitCode = code.substring(0, 3) + "-" + code.substring(3, 5) + "-" + code.substring(5);
    }

    /** A newer firmware [newVersion] is released for this controller: CHECK_FIRMWARE_UPDATE answers need_update. */
    public synchronized void offerFirmwareUpdate(String newVersion) {
        firmwareOffered = newVersion;
    }

    /** A storage of [capacity] bytes, [free] of them free, is plugged into the controller: GET_STORAGE_STATUS reports it. */
    public synchronized void plugStorage(long capacity, long free) {
        storage = new GetStorageStatusResponse().setIs_mounted(true).setInfo(new StorageInfo().setCapacity(capacity).setFree_space(free));
    }

    /** Whether its HomeKit bridge is on (MANAGE_HAP_STATE switches it). */
    public synchronized boolean homeKitOn() {
        return homeKitOn;
    }

    /** The ids of the clients signed in to it (LIST_CLIENTS lists them, REMOVE_CLIENT removes one). */
    public synchronized List<String> clients() {
        return new ArrayList<>(clients.keySet());
    }

    /** How many times it has rebooted. */
    public synchronized int boots() {
        return boots;
    }

    /** Whether the command just answered makes it reboot now (it counts the boot). */
    synchronized boolean rebootNow() {
        if (!rebootDue) return false;
        rebootDue = false;
        boots++;
        return true;
    }

    /** The time zone id the controller holds (SET_TIME_ZONE changes it). */
    public synchronized String timezone() {
        return timezone;
    }

    /**
     * The controller bridges a device: LIST_DEVICE lists it under [deviceId] (the app's local id) with
     * its type, module and parent (the natural id of the physical device); it holds the properties [held].
     */
    public synchronized void addDevice(String deviceId, String type, String module, String parentId, PropertyController... held) {
        devices.put(deviceId, new Device().setDevice_id(deviceId).setDevice_type(type).setModule_name(module).setParent_id(parentId));
        Map<Integer, PropertyController> state = new LinkedHashMap<>();
        for (PropertyController p : held) state.put(p.getId(), p);
        properties.put(deviceId, state);
    }

    /** The controller holds the name that a phone gave its device [deviceId] (RENAME_DEVICE); LIST_DEVICE lists it. */
    public synchronized void nameDevice(String deviceId, String name) {
        devices.get(deviceId).setDevice_name(name);
    }

    /** The properties every device holds now, by device id (what a refresh reports). */
    synchronized Map<String, PropertyControllerList> allProperties() {
        Map<String, PropertyControllerList> all = new LinkedHashMap<>();
        for (Map.Entry<String, Map<Integer, PropertyController>> e : properties.entrySet()) {
            all.put(e.getKey(), new PropertyControllerList(e.getValue().values().toArray(new PropertyController[0])));
        }
        return all;
    }

    /** The property [propertyId] that device [deviceId] holds now, null if it holds none. */
    public synchronized PropertyController property(String deviceId, int propertyId) {
        Map<Integer, PropertyController> held = properties.get(deviceId);
        return held == null ? null : held.get(propertyId);
    }

    /** Applies properties sent to a device; returns all it now holds, null for a device it does not bridge. */
    synchronized PropertyControllerList setProperties(String deviceId, PropertyControllerList sent) {
        Map<Integer, PropertyController> held = properties.get(deviceId);
        if (held == null || sent == null || sent.getList() == null) return null;
        for (PropertyController p : sent.getList()) held.put(p.getId(), p);
        return new PropertyControllerList(held.values().toArray(new PropertyController[0]));
    }

    /**
     * An RF sensor [rfId] of the given types is switched on near the controller. In add mode the
     * controller reports it (RF_FOUND_DEVICE) to the clients connected to it; returns whether it did.
     */
    public boolean switchOnRfSensor(String rfId, String... types) {
        byte[] found;
        synchronized (this) {
            if (addModule == null) return false;
            foundRf.put(rfId, new ArrayList<>(java.util.Arrays.asList(types)));
            List<byte[]> out = new ArrayList<>();
            reply(out, valsavo.tag.homebuilder.COMMAND.RF_FOUND_DEVICE,
                    new RfFoundDevice().setRf_id(rfId).setDetected_types(new ArrayList<>(java.util.Arrays.asList(types))));
            found = out.get(0);
        }
        NetNativeStandIn.report(this, found);
        return true;
    }

    /**
     * The button of Z-Wave device [naturalId] (of [type] and [model]) is pressed near the controller. In Z-Wave add mode the
     * controller includes it as a new node bridging one device and reports the adding and its interview; in remove
     * mode it excludes it, reporting the devices it bridged (none for a device of another network). Returns
     * whether the controller was in one of these modes.
     */
    public boolean pressZwaveButton(String naturalId, String type, String model) {
        List<byte[]> out = new ArrayList<>();
        synchronized (this) {
            if ("z_wave".equals(addModule)) {
                addModule = null;
                byte node = 2;
                while (nodes.containsKey(node)) node++;
                nodes.put(node, new NodeInfo().setNode_id(node).setType(type));
                zwaveNodes.put(naturalId, node);
                String deviceId = String.valueOf(nextId++);
                Device device = new Device().setDevice_id(deviceId).setDevice_name(type).setModule_name("z_wave")
                        .setDevice_type(type).setModel_name(model).setParent_id(naturalId);
                devices.put(deviceId, device);
                properties.put(deviceId, new LinkedHashMap<>());
                reply(out, valsavo.tag.homebuilder.COMMAND.ADD_DEVICE_RESPONSE, new AddDeviceResponse().setStatus(true));
                reply(out, valsavo.tag.homebuilder.COMMAND.INTERVIEW_RESPONSE, new ListDeviceResponse().setStatus(true).setCc_id(id)
                        .setDevices(new ArrayList<>(java.util.Collections.singletonList(device))));
            } else if (removeMode) {
                removeMode = false;
                List<String> removed = new ArrayList<>();
                Byte node = zwaveNodes.remove(naturalId);
                if (node != null) {
                    nodes.remove(node);
                    for (Device d : new ArrayList<>(devices.values())) {
                        if (naturalId.equals(d.getParent_id()) && "z_wave".equals(d.getModule_name())) {
                            devices.remove(d.getDevice_id());
                            properties.remove(d.getDevice_id());
                            removed.add(d.getDevice_id());
                        }
                    }
                }
                reply(out, valsavo.tag.homebuilder.COMMAND.REMOVE_DEVICE_RESPONSE, new RemoveDeviceResponse().setStatus(true).setRemoved_devices(removed));
            } else {
                return false;
            }
        }
        for (byte[] packet : out) NetNativeStandIn.report(this, packet);
        return true;
    }

    /** Another Z-Wave controller includes this one; in learn mode it joins and reports it. Returns whether it was in learn mode. */
    public boolean includedByAnotherController() {
        List<byte[]> out = new ArrayList<>();
        synchronized (this) {
            if (!learnMode) return false;
            learnMode = false;
            reply(out, valsavo.tag.zwave.COMMAND.LEARN_MODE_COMPLETE, new LearnModeComplete().setStatus(true));
        }
        NetNativeStandIn.report(this, out.get(0));
        return true;
    }

    /** A Wi-Fi network [ssid] is in the controller's range, joined with [password] ("" for an open one). */
    public synchronized void addWifiNetwork(String ssid, String password) {
        wifiNetworks.put(ssid, password == null ? "" : password);
    }

    /** The Wi-Fi network the controller has joined, null with none. */
    public synchronized String wifiJoined() {
        return wifiJoined;
    }

    /** How many times the app asked the controller for the networks in its range. */
    public synchronized int wifiScans() {
        return wifiScans;
    }

    /** The controller records its cameras to a cloud account ([type] "google", "yandex" ...) of [login]: LIST_TOKEN lists it. */
    public synchronized TokenInfo addToken(String type, String login, String token) {
        TokenInfo info = new TokenInfo().setId(String.valueOf(nextId++)).setType(type).setLogin(login).setToken(token);
        tokens.add(info);
        return info;
    }

    /** The cloud accounts the controller holds (ADD_TOKEN adds one, DELETE_DEVICE with its id removes it). */
    public synchronized List<TokenInfo> tokens() {
        return new ArrayList<>(tokens);
    }

    /**
     * An IP camera [model] at [ip] is on the controller's network: FIND_CAMERA finds it, and its full info
     * (one stream) is given for [login] and [password] (both "" for a camera without a login).
     */
    public synchronized void addNetworkCamera(String ip, String model, String serial, String login, String password) {
        NetworkCamera camera = new NetworkCamera(ip, "http://" + ip + "/onvif/device_service", model, serial, login, password);
        networkCameras.put(camera.endpoint, camera);
    }

    /** The cameras added to the controller (ADD_CAMERA), as the app sent them. */
    public synchronized List<Camera> cameras() {
        return new ArrayList<>(cameras.values());
    }

    private static final class NetworkCamera {
        final String ip, endpoint, model, serial, login, password;

        NetworkCamera(String ip, String endpoint, String model, String serial, String login, String password) {
            this.ip = ip;
            this.endpoint = endpoint;
            this.model = model;
            this.serial = serial;
            this.login = login == null ? "" : login;
            this.password = password == null ? "" : password;
        }
    }

    synchronized boolean needsPin() {
        return !pin.isEmpty();
    }

    /** Whether [given] is its PIN, the one that signs a client in. */
    public synchronized boolean checkPin(String given) {
        return pin.equals(given == null ? "" : given);
    }

    /** A client signed in: it is listed by LIST_CLIENTS from now on. */
    synchronized void signIn(String clientId, String deviceName, String os) {
        known = true;
        String key = clientId == null ? "" : clientId;
        Client client = new Client();
        client.setClient_id(key);
        client.setDevice_name(deviceName);
        client.setOperation_system(os);
        client.setTime_last_login(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        clients.put(key, client);
    }

    /**
     * Answers one serialised client_payload; returns the serialised client_payload replies, none when
     * this controller has no answer for the command.
     */
    synchronized List<byte[]> answer(byte[] packet) {
        List<byte[]> out = new ArrayList<>();
        client_payload command = new client_payload();
        ThriftSerialize.deserialize(packet, command);
        byte[] body = command.getPayload();
        int tag = command.getTag();

        valsavo.tag.homebuilder.COMMAND hb = valsavo.tag.homebuilder.COMMAND.findByValue(tag);
        if (hb != null) {
            switch (hb) {
                case LIST_DEVICE:
                    reply(out, valsavo.tag.homebuilder.COMMAND.LIST_DEVICE_RESPONSE,
                            new ListDeviceResponse().setStatus(true).setCc_id(id).setDevices(new ArrayList<>(devices.values())));
                    break;
                case DELETE_DEVICE: {
                    // The app deletes scenarios and cloud accounts (tokens) with this command too.
                    DeviceInfo info = decode(body, new DeviceInfo());
                    String target = info.getDevice_id();
                    boolean removed = target != null && (scripts.remove(target) != null || tokens.removeIf(t -> target.equals(t.getId())));
                    DeleteDeviceResponse r = new DeleteDeviceResponse().setStatus(removed).setDevice_id(target);
                    if (!removed) r.setError("not found");
                    reply(out, valsavo.tag.homebuilder.COMMAND.DELETE_DEVICE_RESPONSE, r);
                    break;
                }
                case LIST_SCRIPT:
                    reply(out, valsavo.tag.homebuilder.COMMAND.LIST_SCRIPT_RESPONSE,
                            new ListScriptResponse().setStatus(true).setScripts(new ArrayList<>(scripts.values())));
                    break;
                case ADD_OR_MODIFY_SCRIPT: {
                    AddOrModifyScript request = decode(body, new AddOrModifyScript());
                    String scriptId = request.getScript_id();
                    if (scriptId == null || scriptId.isEmpty()) scriptId = String.valueOf(nextId++);
                    Script script = new Script().setScript_id(scriptId).setDescription(request.getDescription());
                    script.setIs_macros(request.getDescription() != null && request.getDescription().getConditions() != null
                            && request.getDescription().getConditions().isEmpty());
                    scripts.put(scriptId, script);
                    reply(out, valsavo.tag.homebuilder.COMMAND.ADD_OR_MODIFY_SCRIPT_RESPONSE,
                            new AddOrModifyScriptResponse().setStatus(request.getDescription() != null)
                                    .setScript_id(scriptId).setDescription(request.getDescription()));
                    break;
                }
                case LIST_TOKEN:
                    reply(out, valsavo.tag.homebuilder.COMMAND.LIST_TOKEN_RESPONSE,
                            new ListTokenResponse().setStatus(true).setTokens(new ArrayList<>(tokens)));
                    break;
                case ADD_TOKEN: {
                    AddToken request = decode(body, new AddToken());
                    TokenInfo info = new TokenInfo().setId(String.valueOf(nextId++)).setType(request.getType())
                            .setLogin(request.getLogin()).setToken(request.getToken());
                    tokens.add(info);
                    reply(out, valsavo.tag.homebuilder.COMMAND.ADD_TOKEN_RESPONSE,
                            new AddTokenResponse().setStatus(true).setInfo(info));
                    break;
                }
                case GET_CC_SERVER: {
                    GetCcServerResponse r = new GetCcServerResponse().setStatus(server != null).setIs_demo(false).setIs_tablet(false);
                    if (server != null) r.setServer(server);
                    reply(out, valsavo.tag.homebuilder.COMMAND.GET_CC_SERVER_RESPONSE, r);
                    break;
                }
                case START_ADD_DEVICE: {
                    // Add mode is on; only an RF sensor that a test switches on answers it.
                    StartAddDevice request = decode(body, new StartAddDevice());
                    addModule = request.getModule_name() == null ? "" : request.getModule_name();
                    reply(out, valsavo.tag.homebuilder.COMMAND.START_ADD_DEVICE_RESPONSE, new StartAddDeviceResponse().setStatus(true));
                    break;
                }
                case ADD_RF_DEVICE_BY_TYPE: {
                    // A found sensor is added under one of the types it reported.
                    AddRfDeviceByType request = decode(body, new AddRfDeviceByType());
                    List<String> types = foundRf.get(request.getRf_id());
                    boolean ok = types != null && types.contains(request.getType());
                    AddRfDeviceByTypeResponse r = new AddRfDeviceByTypeResponse().setStatus(ok)
                            .setRf_id(request.getRf_id()).setType(request.getType());
                    if (ok) {
                        String deviceId = String.valueOf(nextId++);
                        foundRf.remove(request.getRf_id());
                        devices.put(deviceId, new Device().setDevice_id(deviceId).setDevice_name(request.getType()).setModule_name("rf")
                                .setDevice_type(request.getType()));
                        r.setDevice_id(deviceId);
                    }
                    reply(out, valsavo.tag.homebuilder.COMMAND.ADD_RF_DEVICE_BY_TYPE_RESPONSE, r);
                    break;
                }
                case START_REMOVE_DEVICE:
                    removeMode = true;
                    reply(out, valsavo.tag.homebuilder.COMMAND.START_REMOVE_DEVICE_RESPONSE, new StartRemoveDeviceResponse().setStatus(true));
                    break;
                case CANCEL_OPERATION:
                    addModule = null;
                    removeMode = false;
                    reply(out, valsavo.tag.homebuilder.COMMAND.CANCEL_OPERATION_RESPONSE, new CancelOperationResponse().setStatus(true));
                    break;
                case FIND_CAMERA: {
                    List<FoundedCamera> found = new ArrayList<>();
                    for (NetworkCamera c : networkCameras.values()) {
                        found.add(new FoundedCamera().setIp_address(c.ip).setEndpoint(c.endpoint).setModel(c.model));
                    }
                    reply(out, valsavo.tag.homebuilder.COMMAND.FIND_CAMERA_RESPONSE,
                            new FindCameraResponse().setStatus(true).setCameras(found));
                    break;
                }
                case GET_CAMERA_INFO: {
                    GetCameraInfo request = decode(body, new GetCameraInfo());
                    NetworkCamera c = networkCameras.get(request.getEndpoint());
                    reply(out, valsavo.tag.homebuilder.COMMAND.GET_CAMERA_INFO_RESPONSE, new GetCameraInfoResponse()
                            .setStatus(c != null).setIs_need_auth(c != null && !c.password.isEmpty()).setEndpoint(request.getEndpoint()));
                    break;
                }
                case GET_CAMERA_FULL_INFO: {
                    // Answered only with the camera's own login (none asked of a camera without one).
                    GetCameraFullInfo request = decode(body, new GetCameraFullInfo());
                    NetworkCamera c = networkCameras.get(request.getEndpoint());
                    boolean ok = c != null && (c.password.isEmpty()
                            || (c.login.equals(request.getLogin()) && c.password.equals(request.getPassword())));
                    GetCameraFullInfoResponse r = new GetCameraFullInfoResponse().setStatus(ok).setEndpoint(request.getEndpoint());
                    if (ok) {
                        List<MediaProfile> profiles = new ArrayList<>();
                        profiles.add(new MediaProfile().setPort(554).setUrl("rtsp://" + c.ip + ":554/stream1")
                                .setNeed_auth(!c.password.isEmpty()).setWidth(1280).setHeight(720));
                        r.setIp_address(c.ip).setModel(c.model).setSerial(c.serial).setLogin(c.login).setHas_ptz(false)
                                .setProfiles(profiles);
                    }
                    reply(out, valsavo.tag.homebuilder.COMMAND.GET_CAMERA_FULL_INFO_RESPONSE, r);
                    break;
                }
                case ADD_CAMERA: {
                    Camera camera = decode(body, new AddCamera()).getCamera();
                    AddCameraResponse r = new AddCameraResponse().setStatus(camera != null);
                    if (camera != null) {
                        String deviceId = String.valueOf(nextId++);
                        cameras.put(deviceId, camera);
                        r.setDevice_id(deviceId).setCamera(camera);
                    }
                    reply(out, valsavo.tag.homebuilder.COMMAND.ADD_CAMERA_RESPONSE, r);
                    break;
                }
                default:
                    break;
            }
            return out;
        }

        valsavo.tag.functional.COMMAND fn = valsavo.tag.functional.COMMAND.findByValue(tag);
        if (fn != null) {
            switch (fn) {
                case LIST_CLIENTS:
                    reply(out, valsavo.tag.functional.COMMAND.LIST_CLIENTS_RESPONSE,
                            new ListClientsResponse().setStatus(true).setClients(new ArrayList<>(clients.values())));
                    break;
                case REMOVE_CLIENT: {
                    RemoveClient request = decode(body, new RemoveClient());
                    boolean removed = clients.remove(request.getClient_id()) != null;
                    reply(out, valsavo.tag.functional.COMMAND.REMOVE_CLIENT_RESPONSE, new RemoveClientResponse().setStatus(removed));
                    break;
                }
                case GET_TIME_ZONE:
                    reply(out, valsavo.tag.functional.COMMAND.GET_TIME_ZONE_RESPONSE,
                            new GetTimezoneResponse().setStatus(true).setTimezone(timezone));
                    break;
                case SET_TIME_ZONE: {
                    SetTimezone request = decode(body, new SetTimezone());
                    boolean ok = request.getTimezone() != null && !request.getTimezone().isEmpty();
                    if (ok) timezone = request.getTimezone();
                    reply(out, valsavo.tag.functional.COMMAND.SET_TIME_ZONE_RESPONSE, new SetTimezoneResponse().setStatus(ok));
                    break;
                }
                case CHANGE_PIN: {
                    ChangePin request = decode(body, new ChangePin());
                    boolean ok = pin.equals(request.getOld_pin() == null ? "" : request.getOld_pin()) && request.getNew_pin() != null;
                    if (ok) pin = request.getNew_pin();
                    reply(out, valsavo.tag.functional.COMMAND.CHANGE_PIN_RESPONSE, new ChangePinResponse().setStatus(ok));
                    break;
                }
                case GET_CC_VERSION:
                    reply(out, valsavo.tag.functional.COMMAND.GET_CC_VERSION_RESPONSE, new CcVersion().setVersion(version));
                    break;
                case CHECK_FIRMWARE_UPDATE:
                    reply(out, valsavo.tag.functional.COMMAND.CHECK_FIRMWARE_UPDATE_RESPONSE, new CheckFirmwareUpdateResponse().setNeed_update(firmwareOffered != null));
                    break;
                case START_FIRMWARE_UPDATE: {
                    // Without a mode (older firmware) it downloads and installs at once.
                    StartFirmwareUpdate request = decode(body, new StartFirmwareUpdate());
                    UpdateMode mode = request.isSetMode() ? request.getMode() : UpdateMode.umDownloadAndInstall;
                    boolean ok = firmwareOffered != null && (mode != UpdateMode.umInstallDownloaded || firmwareDownloaded);
                    if (ok && mode == UpdateMode.umDownloadOnly) firmwareDownloaded = true;
                    if (ok && (mode == UpdateMode.umDownloadAndInstall || mode == UpdateMode.umInstallDownloaded)) {
                        version = firmwareOffered;
                        firmwareOffered = null;
                        firmwareDownloaded = false;
                        rebootDue = true;
                    }
                    FirmwareUpdateComplete r = new FirmwareUpdateComplete().setStatus(ok);
                    if (request.isSetMode()) r.setMode(mode);
                    reply(out, valsavo.tag.functional.COMMAND.FIRMWARE_UPDATE_COMPLETE, r);
                    break;
                }
                case GET_FIRMWARE_UPDATE_STATUS:
                    reply(out, valsavo.tag.functional.COMMAND.GET_FIRMWARE_UPDATE_STATUS_RESPONSE,
                            new GetFirmwareUpdateStatusResponse().setIs_updating_processing(false));
                    break;
                case GET_WIFI_STATUS: {
                    // A Wi-Fi that is on and has joined no network runs the controller's own access point, named as the controller.
                    WifiStatusResponse r = new WifiStatusResponse()
                            .setStatus(!wifiOn ? WifiStatus.disabled : wifiJoined != null ? WifiStatus.client : WifiStatus.access_point);
                    if (wifiOn) r.setSsid(wifiJoined != null ? wifiJoined : name);
                    reply(out, valsavo.tag.functional.COMMAND.GET_WIFI_STATUS_RESPONSE, r);
                    break;
                }
                case LIST_WIFI_NETWORK: {
                    wifiScans++;
                    // Only a Wi-Fi that is on scans.
                    List<WifiNetwork> networks = new ArrayList<>();
                    for (Map.Entry<String, String> e : wifiNetworks.entrySet()) {
                        boolean locked = !e.getValue().isEmpty();
                        networks.add(new WifiNetwork().setSsid(e.getKey()).setEncryption(locked ? "on" : "off").setSupport_wpa2(locked));
                    }
                    ListWifiNetworkResponse r = new ListWifiNetworkResponse().setStatus(wifiOn).setNetworks(networks);
                    if (!wifiOn) r.setError("wifi is off");
                    reply(out, valsavo.tag.functional.COMMAND.LIST_WIFI_NETWORK_RESPONSE, r);
                    break;
                }
                case ENABLE_WIFI: {
                    wifiOn = decode(body, new EnableWifi()).isEnable();
                    if (!wifiOn) wifiJoined = null;
                    reply(out, valsavo.tag.functional.COMMAND.ENABLE_WIFI_RESPONSE, new EnableWifiResponse().setStatus(true));
                    break;
                }
                case CONNECT_TO_WIFI_NETWORK: {
                    ConnectToWifiNetwork request = decode(body, new ConnectToWifiNetwork());
                    String password = request.getPassword() == null ? "" : request.getPassword();
                    boolean ok = wifiOn && password.equals(wifiNetworks.get(request.getSsid()));
                    if (ok) wifiJoined = request.getSsid();
                    ConnectToWifiNetworkResponse r = new ConnectToWifiNetworkResponse().setStatus(ok);
                    if (!ok) r.setError("not connected");
                    reply(out, valsavo.tag.functional.COMMAND.CONNECT_TO_WIFI_NETWORK_RESPONSE, r);
                    break;
                }
                case GET_STORAGE_STATUS:
                    reply(out, valsavo.tag.functional.COMMAND.GET_STORAGE_STATUS_RESPONSE, storage != null ? storage : new GetStorageStatusResponse().setIs_mounted(false));
                    break;
                case GET_CC_CONNECTION_REQUISITES:
                    reply(out, valsavo.tag.functional.COMMAND.GET_CC_CONNECTION_REQUISITES_REPONSE, new GetCcConnectionRequisitesResponse()
                            .setCc_id(id).setPin(pin).setQr_code("rb_" + id + "_" + pin).setHomekit_password(homeKitCode)
                            .setHomekit_name(name).setIs_tablet(false));
                    break;
                case REBOOT_CC:
                    rebootDue = true;
                    break;
                default:
                    break;
            }
            return out;
        }

        valsavo.tag.zwave.COMMAND zw = valsavo.tag.zwave.COMMAND.findByValue(tag);
        if (zw == valsavo.tag.zwave.COMMAND.LIST_NODE) {
            reply(out, valsavo.tag.zwave.COMMAND.LIST_NODE_RESPONSE, new ListNodeResponse().setStatus(true).setNodes(new ArrayList<>(nodes.values())));
        } else if (zw == valsavo.tag.zwave.COMMAND.GET_CONTROLLER_CAPABILITIES) {
            // A primary controller: it includes, excludes, removes and replaces failed nodes and can join another network.
            reply(out, valsavo.tag.zwave.COMMAND.GET_CONTROLLER_CAPABILITIES_RESPONSE,
                    new GetControllerCapabilitiesResponse().setStatus(true).setCapabilities(new ArrayList<>(java.util.Arrays.asList(ControllerCaps.values()))));
        } else if (zw == valsavo.tag.zwave.COMMAND.START_LEARN_MODE) {
            learnMode = true;
            reply(out, valsavo.tag.zwave.COMMAND.START_LEARN_MODE_RESPONSE, new StartLearnModeResponse().setStatus(true));
        } else if (valsavo.tag.homekit_bridge.COMMAND.findByValue(tag) == valsavo.tag.homekit_bridge.COMMAND.MANAGE_HAP_STATE) {
            ManageHapStatus request = decode(body, new ManageHapStatus());
            if (request.isChange_state()) homeKitOn = request.isWanted_state();
            reply(out, valsavo.tag.homekit_bridge.COMMAND.MANAGE_HAP_STATE_RESPONSE, new ManageHapStatusResponse().setStatus(true));
        }
        return out;
    }

    /** A command without a body decodes to an empty struct. */
    private static <T extends TBase<?, ?>> T decode(byte[] body, T struct) {
        if (body != null) ThriftSerialize.deserialize(body, struct);
        return struct;
    }

    private static void reply(List<byte[]> out, org.apache.thrift.TEnum tag, TBase<?, ?> body) {
        client_payload p = new client_payload();
        p.setTag(tag.getValue());
        p.setPayload(ThriftSerialize.serialize(body));
        out.add(ThriftSerialize.serialize(p));
    }
}
