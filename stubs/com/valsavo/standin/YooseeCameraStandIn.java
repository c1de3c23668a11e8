/*
 * Stand-in, not a real device: one Yoosee camera (numeric id, device password) that a test switches on,
 * either on the network (online(id, password)) or waiting for smart-config (awaitingSmartConfig). It
 * keeps its own state and nothing else: the network it was given, its address, its password.
 *
 * A camera waiting for smart-config is on no network until an Elian run (the ElianNative stand-in
 * calls smartConfig) hands it an SSID and password; it then joins (its address is 127.0.0.1) and
 * answers the phone as a camera does, by UDP datagrams to port 9988 of the loopback broadcast
 * 127.255.255.255, twice a second for ANSWER_MS: 20 bytes, byte 0 = 1, bytes 16..19 its id as a
 * little-endian int (the layout of the sound-wave answer that the app reads); the app's UDPHelper
 * listens for them. A camera on the network is found by the LAN search (the ShakeManager stand-in)
 * and answers the P2P stand-in (P2PHandler): a password check succeeds with its password and is
 * refused with any other, and a password change with the right old password gives it the new one;
 * an alarm that a test raises on it (alarm(type)) reaches the app through the P2P stand-in's listener.
 * It reports its network (the Wi-Fi that it hears at a strength, or a wire when it has none), its address,
 * a MAC address made from its id, and the time zone that it is set to (the SDK's zone number).
 * A camera that is not on a network answers nothing. stopAll() from a test.
 */
package com.valsavo.standin;

import com.p2p.core.P2PHandler;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class YooseeCameraStandIn {

    private static final int ANSWER_PORT = 9988;
    private static final String ANSWER_TO = "127.255.255.255";
    private static final long ANSWER_MS = 20_000;
    private static final List<YooseeCameraStandIn> cameras = new ArrayList<>();

    private final String id;
    private volatile String password;
    private volatile String ssid;
    private volatile String wifiPassword;
    private volatile InetAddress address;
    private volatile int strength;
    private volatile int timeZone;
    private Thread answers;

    private YooseeCameraStandIn(String id, String password) {
        this.id = id;
        this.password = password;
    }

    /** A camera that is on the network. */
    public static synchronized YooseeCameraStandIn online(String id, String password) {
        YooseeCameraStandIn c = new YooseeCameraStandIn(id, password);
        c.address = InetAddress.getLoopbackAddress();
        cameras.add(c);
        return c;
    }

    /** A camera switched on in smart-config mode: it is on no network until an Elian run hands it one. */
    public static synchronized YooseeCameraStandIn awaitingSmartConfig(String id, String password) {
        YooseeCameraStandIn c = new YooseeCameraStandIn(id, password);
        cameras.add(c);
        return c;
    }

    /** An Elian run sends [ssid] and [password]: the first camera waiting for them joins and answers the phone. */
    public static synchronized void smartConfig(String ssid, String password) {
        for (YooseeCameraStandIn c : cameras) {
            if (c.address != null) continue;
            c.ssid = ssid;
            c.wifiPassword = password;
            c.address = InetAddress.getLoopbackAddress();
            c.answers = new Thread(c::answer, "yoosee-camera-standin-" + c.id);
            c.answers.setDaemon(true);
            c.answers.start();
            return;
        }
    }

    /** The camera with this id that is on the network, or null. */
    public static synchronized YooseeCameraStandIn onNetwork(String id) {
        for (YooseeCameraStandIn c : cameras) if (c.id.equals(id) && c.address != null) return c;
        return null;
    }

    /** The cameras on the network, as a LAN search finds them. */
    public static synchronized List<YooseeCameraStandIn> onNetwork() {
        List<YooseeCameraStandIn> found = new ArrayList<>();
        for (YooseeCameraStandIn c : cameras) if (c.address != null) found.add(c);
        return found;
    }

    public static synchronized void stopAll() {
        for (YooseeCameraStandIn c : cameras) if (c.answers != null) c.answers.interrupt();
        cameras.clear();
    }

    private void answer() {
        byte[] data = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN).put(0, (byte) 1).putInt(16, Integer.parseInt(id)).array();
        try (DatagramSocket socket = new DatagramSocket(new InetSocketAddress(address, 0))) {
            socket.setBroadcast(true);
            InetSocketAddress to = new InetSocketAddress(InetAddress.getByName(ANSWER_TO), ANSWER_PORT);
            long end = System.currentTimeMillis() + ANSWER_MS;
            while (System.currentTimeMillis() < end && !Thread.currentThread().isInterrupted()) {
                socket.send(new DatagramPacket(data, data.length, to));
                Thread.sleep(500);
            }
        } catch (IOException | InterruptedException e) {
            // switched off
        }
    }

    /**
     * The camera detects something (alarm type as the SDK numbers it: 1 an external sensor, 2 motion, 13 the
     * doorbell) and reports it over the P2P link, as the SDK delivers it; a camera on no network reports nothing.
     */
    public void alarm(int type) {
        if (address != null) P2PHandler.getInstance().alarm(id, type);
    }

    /** Puts a camera on the network onto the Wi-Fi [ssid], which it hears at [strength] (0 weakest to 4 strongest). */
    public YooseeCameraStandIn onWifi(String ssid, int strength) {
        this.ssid = ssid;
        this.strength = strength;
        return this;
    }

    /** Sets its clock's time zone, as the SDK numbers the zones. */
    public YooseeCameraStandIn inTimeZone(int timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    /** Whether [password] is the camera's password, in the numeric form that the SDK sends. */
    public boolean checkPassword(String password) {
        return P2PHandler.getInstance().EntryPassword(this.password).equals(password);
    }

    /** Takes [newPassword] when [oldPassword] is its password; false (and no change) otherwise. */
    public synchronized boolean changePassword(String oldPassword, String newPassword) {
        if (!this.password.equals(oldPassword)) return false;
        password = newPassword;
        return true;
    }

    public String id() {
        return id;
    }

    public String password() {
        return password;
    }

    /** The network that smart-config gave it (null for a camera started online). */
    public String ssid() {
        return ssid;
    }

    public String wifiPassword() {
        return wifiPassword;
    }

    /** How well it hears its Wi-Fi network. */
    public int strength() {
        return strength;
    }

    public int timeZone() {
        return timeZone;
    }

    /** Its MAC address: locally administered, the last four bytes its id. */
    public byte[] mac() {
        return ByteBuffer.allocate(6).put(0, (byte) 2).putInt(2, Integer.parseInt(id)).array();
    }

    /** Its address on the network (null while it is on none). */
    public InetAddress address() {
        return address;
    }
}
