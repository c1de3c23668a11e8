/*
 * Stand-in, not the real library: the Java side of the stand-in for the native controller link
 * libnet-native behind com.valsavo.libnetjv.Libnetjv. The small JNI library built from
 * stubs/native/net_native.c forwards every native method of Libnetjv to the static method of the same
 * name here (instance methods pass the Libnetjv object first), so Libnetjv and its subclasses run
 * unchanged. It reaches no server and no device: it knows only the controllers it is told of
 * (addController, or the system property standin.netnative.controllers = "id:pin[:name],..."), each
 * a StandInController that answers from its own state. With none told of, discovery lists none and
 * a connect reports ControllerAvailability.NONE. The relay server is never reached, so the server
 * status is Disconnected and auxiliary packets go nowhere; QR codes are not decoded ("" back).
 * Callbacks are queued per Libnetjv object and delivered on the thread that calls
 * processEventsNative_ (the app pumps it from a timer), the way the app expects them.
 *
 * Limitation: a JVM binds a native library to one class loader. Under Robolectric the library is
 * loaded by the first sandbox that initialises Libnetjv; a second sandbox (another SDK or config in
 * the same test JVM) gets UnsatisfiedLinkError from Libnetjv's System.loadLibrary. The C side caches
 * nothing and looks this class up through Libnetjv's loader on every call; the state here is per
 * class loader, so each sandbox has its own controllers and links.
 */
package com.valsavo.standin.netnative;

import com.valsavo.libnetjv.Libnetjv;
import com.valsavo.libnetjv.wrapers.AccountProjectInfo;
import com.valsavo.libnetjv.wrapers.ControllerAvailability;
import com.valsavo.libnetjv.wrapers.ControllerInfo;
import com.valsavo.libnetjv.wrapers.KnownControllerInfo;
import com.valsavo.libnetjv.wrapers.KnownControllerList;
import com.valsavo.libnetjv.wrapers.ServerConnectionStatus;
import com.valsavo.libnetjv.wrapers.UnknownControllerList;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

public final class NetNativeStandIn {

    /** "id:pin[:name]" entries, comma-separated; read at every look-up, added once per id. */
    public static final String CONTROLLERS_PROPERTY = "standin.netnative.controllers";

    private static final Map<String, StandInController> controllers = new LinkedHashMap<>();
    private static final Map<Libnetjv, Link> links = Collections.synchronizedMap(new WeakHashMap<>());
    private static volatile String recentController;

    private NetNativeStandIn() {
    }

    // ---- what the stand-in is told of ----

    /** Tells the stand-in of a controller on the local network; returns it (the one already told of with that id, if any). */
    public static StandInController addController(String id, String name, String pin) {
        return addController(new StandInController(id, name, pin, null, null, null));
    }

    public static StandInController addController(StandInController controller) {
        synchronized (controllers) {
            StandInController old = controllers.get(controller.id);
            if (old != null) return old;
            controllers.put(controller.id, controller);
            return controller;
        }
    }

    /** Forgets every controller told of (those of the system property come back at the next look-up). */
    public static void removeControllers() {
        synchronized (controllers) {
            controllers.clear();
        }
    }

    public static StandInController controller(String id) {
        if (id == null) return null;
        synchronized (controllers) {
            readProperty();
            return controllers.get(id);
        }
    }

    private static List<StandInController> controllers() {
        synchronized (controllers) {
            readProperty();
            return new ArrayList<>(controllers.values());
        }
    }

    private static void readProperty() {
        String value = System.getProperty(CONTROLLERS_PROPERTY, "");
        for (String entry : value.split(",")) {
            String[] f = entry.trim().split(":", 3);
            if (f[0].isEmpty() || controllers.containsKey(f[0])) continue;
            controllers.put(f[0], new StandInController(f[0], f.length > 2 ? f[2] : null, f.length > 1 ? f[1] : "", null, null, null));
        }
    }

    // ---- one link per Libnetjv object ----

    private static final class Link {
        /** Callbacks waiting for processEventsNative_; they take the Libnetjv object when delivered. */
        final ArrayDeque<Consumer<Libnetjv>> events = new ArrayDeque<>();
        String clientId = "";
        String deviceName = "";
        String os = "";
        String workPath = "/";
        StandInController waitingForPin;
        StandInController connected;
    }

    private static Link link(Libnetjv self) {
        return links.computeIfAbsent(self, k -> new Link());
    }

    private static void post(Libnetjv self, Consumer<Libnetjv> event) {
        Link link = link(self);
        synchronized (link) {
            link.events.add(event);
        }
    }

    /** A controller found on the network reports the address it answered from: with none given, this machine's. */
    private static ControllerInfo info(StandInController c) {
        return new ControllerInfo(c.id, c.name, c.version, "", false, null, c.localIp == null ? "127.0.0.1" : c.localIp, null, null);
    }

    private static KnownControllerList knownList(Link link) {
        List<KnownControllerInfo> known = new ArrayList<>();
        for (StandInController c : controllers()) {
            if (c.known) {
                known.add(new KnownControllerInfo(info(c), c.alias, ControllerAvailability.LOCAL, c == link.connected));
            }
        }
        return new KnownControllerList(known.toArray(new KnownControllerInfo[0]));
    }

    private static UnknownControllerList unknownList() {
        List<ControllerInfo> unknown = new ArrayList<>();
        for (StandInController c : controllers()) {
            if (!c.known) unknown.add(info(c));
        }
        return new UnknownControllerList(unknown.toArray(new ControllerInfo[0]));
    }

    private static void ready(Libnetjv self, Link link, StandInController c) {
        c.signIn(link.clientId, link.deviceName, link.os);
        link.connected = c;
        recentController = c.id;
        String project = new File(new File(new File(link.workPath, "projects"), c.id), "project.json").getPath();
        post(self, l -> l.onReady(project));
    }

    // ---- static natives ----

    public static String decodeQrNative_(String qrstring) {
        return "";
    }

    /** Ids of the controllers a client signed in to; the stand-in stores no project files. */
    public static String[] getProjectsListNative_(String workPath) {
        List<String> ids = new ArrayList<>();
        for (StandInController c : controllers()) {
            if (c.known) ids.add(c.id);
        }
        return ids.toArray(new String[0]);
    }

    public static String getRecentControllerNative_(String workPath) {
        return recentController == null ? "" : recentController;
    }

    // ---- instance natives ----

    /** Argument names as the app's callers fill them (Libnetjv's own names differ). */
    public static void createNative_(Libnetjv self, String clientId, String deviceName, String appVersion,
                                     String language, String notificationId, String server,
                                     boolean useSsl, String os, String osVersion, String workPath,
                                     boolean failover, boolean debug, String debugPath) {
        Link link = new Link();
        link.clientId = clientId == null ? "" : clientId;
        link.deviceName = deviceName == null ? "" : deviceName;
        link.os = os == null ? "" : os;
        link.workPath = workPath == null || workPath.isEmpty() ? "/" : workPath;
        // A link made again without destroyNative_ keeps the callbacks still waiting (the app may ask
        // for the controller list before its recreate has run).
        Link old = links.get(self);
        if (old != null) {
            synchronized (old) {
                link.events.addAll(old.events);
            }
        }
        links.put(self, link);
        post(self, l -> l.onServerConnectionStatus(ServerConnectionStatus.Disconnected));
    }

    public static void destroyNative_(Libnetjv self) {
        links.remove(self);
    }

    public static void connectToNative_(Libnetjv self, String id) {
        Link link = link(self);
        StandInController c = controller(id);
        synchronized (link) {
            link.waitingForPin = null;
            link.connected = null;
        }
        if (c == null) {
            post(self, l -> l.onControllerConnectionStatus(ControllerAvailability.NONE, ""));
            return;
        }
        ControllerInfo info = info(c);
        String ip = c.localIp == null ? "" : c.localIp;
        // No local binding address: the stand-in opens no socket.
        post(self, l -> l.onConnectingToController(info, ""));
        post(self, l -> l.onControllerConnectionStatus(ControllerAvailability.LOCAL, ip));
        if (c.needsPin()) {
            synchronized (link) {
                link.waitingForPin = c;
            }
            post(self, Libnetjv::onPasswordRequest);
        } else {
            ready(self, link, c);
        }
    }

    public static void sendPasswordNative_(Libnetjv self, String pin) {
        Link link = link(self);
        StandInController c;
        synchronized (link) {
            c = link.waitingForPin;
        }
        if (c == null) return;
        if (c.checkPin(pin)) {
            synchronized (link) {
                link.waitingForPin = null;
            }
            ready(self, link, c);
        } else {
            post(self, Libnetjv::onPasswordRequest);
        }
    }

    public static void disconnectNative_(Libnetjv self) {
        Link link = link(self);
        boolean was;
        synchronized (link) {
            was = link.connected != null || link.waitingForPin != null;
            link.connected = null;
            link.waitingForPin = null;
        }
        if (was) post(self, l -> l.onControllerConnectionStatus(ControllerAvailability.NONE, ""));
    }

    /** Delivers the callbacks queued so far, on the caller's thread. */
    public static void processEventsNative_(Libnetjv self) {
        Link link = link(self);
        List<Consumer<Libnetjv>> due;
        synchronized (link) {
            due = new ArrayList<>(link.events);
            link.events.clear();
        }
        for (Consumer<Libnetjv> event : due) event.accept(self);
    }

    public static void showAllControllersNative_(Libnetjv self) {
        Link link = link(self);
        KnownControllerList known = knownList(link);
        UnknownControllerList unknown = unknownList();
        post(self, l -> l.onAllControllers(known, unknown));
    }

    public static void showKnownControllersNative_(Libnetjv self) {
        KnownControllerList known = knownList(link(self));
        post(self, l -> l.onKnownControllers(known));
    }

    public static void showUnknownControllersNative_(Libnetjv self) {
        UnknownControllerList unknown = unknownList();
        post(self, l -> l.onUnknownControllers(unknown));
    }

    /** The controller that [self]'s link is connected to, null with none. */
    private static StandInController connected(Libnetjv self) {
        Link link = link(self);
        synchronized (link) {
            return link.connected;
        }
    }

    public static void sendCommandNative_(Libnetjv self, byte[] command) {
        StandInController c = connected(self);
        if (c == null || command == null) return;
        for (byte[] reply : c.answer(command)) {
            post(self, l -> l.onModuleCommandNative(reply));
        }
        if (c.rebootNow()) reboot(c);
    }

    /** A packet that controller [c] sends by itself goes to every link connected to it. */
    static void report(StandInController c, byte[] packet) {
        List<Libnetjv> to = new ArrayList<>();
        synchronized (links) {
            for (Map.Entry<Libnetjv, Link> e : links.entrySet()) {
                if (e.getValue().connected == c) to.add(e.getKey());
            }
        }
        for (Libnetjv self : to) post(self, l -> l.onModuleCommandNative(packet));
    }

    /** Controller [c] reboots: every link connected to it is dropped and connects to it again, as the library reconnects by itself. */
    private static void reboot(StandInController c) {
        List<Libnetjv> to = new ArrayList<>();
        synchronized (links) {
            for (Map.Entry<Libnetjv, Link> e : links.entrySet()) {
                if (e.getValue().connected == c) to.add(e.getKey());
            }
        }
        for (Libnetjv self : to) {
            disconnectNative_(self);
            connectToNative_(self, c.id);
        }
    }

    public static void renameControllerNative_(Libnetjv self, String jid, String alias) {
        StandInController c = controller(jid);
        if (c != null && alias != null) c.alias = alias;
    }

    public static void removeControllerNative_(Libnetjv self, String jid) {
        StandInController c = controller(jid);
        if (c != null) c.known = false;
    }

    public static void removeAllControllersNative_(Libnetjv self) {
        for (StandInController c : controllers()) c.known = false;
    }

    /** The connected controller reports the properties each of its devices holds. */
    public static void refreshNative_(Libnetjv self) {
        StandInController c = connected(self);
        if (c == null) return;
        for (Map.Entry<String, PropertyControllerList> e : c.allProperties().entrySet()) {
            post(self, l -> l.onPropertiesReceived(e.getKey(), e.getValue()));
        }
    }

    public static void focusNative_(Libnetjv self, boolean focused) {
    }

    public static void cancelShowListNative_(Libnetjv self) {
    }

    public static void cancelFindControllerNative_(Libnetjv self) {
    }

    public static void sendProjectNative_(Libnetjv self, String project) {
    }

    public static void synchonizeProjects_(Libnetjv self, AccountProjectInfo[] projects) {
    }

    /** No relay server is reached, so auxiliary packets go nowhere. */
    public static void sendServerAuxiliaryNative_(Libnetjv self, byte[] auxiliary) {
    }

    /** The connected controller applies the properties to its device [category] and reports what the device holds. */
    public static void sendPropertyNative_(Libnetjv self, String category, PropertyControllerList properties) {
        StandInController c = connected(self);
        if (c == null) return;
        PropertyControllerList held = c.setProperties(category, properties);
        if (held != null) post(self, l -> l.onPropertiesReceived(category, held));
    }
}
