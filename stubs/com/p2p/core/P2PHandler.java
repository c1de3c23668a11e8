// Stand-in for the Yoosee/Gwell P2P SDK class com.p2p.core.P2PHandler: a camera answers only as a test sets it up (a Yoosee camera stand-in on the network checks and changes its password, reports the alarms a test raises, reports its Wi-Fi, connection, address and time zone, and takes a new time zone; an SD card or firmware set up with insertSdCard, setFirmware is answered about); otherwise calls are rejected as offline and commands get the network-error ACK.
package com.p2p.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valsavo.standin.YooseeCameraStandIn;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.IntFunction;

/**
 * The command side of the camera link. Nothing here reaches a device: a call or playback connect
 * returns a channel number and is later rejected with reason 6 ("offline" in the app's P2PListener),
 * and a command that has a matching ACK callback is answered with result 9998, which the app reads as
 * a network error. Commands without an ACK are never answered, so the app's own timeouts apply.
 * The exceptions are what a test sets up on a camera: capacity and record-list requests are answered
 * from an SD card it put in, update checks from the firmware it set, and a camera stand-in that a test
 * switched on and that is on the network checks and changes its password, reports an alarm that a
 * test raises on it, and, asked with its password, reports its Wi-Fi list, connection type, time zone and
 * address, and takes a new time zone.
 * Replies go to the listeners given to {@link #p2pInit}; with none registered nothing is reported.
 */
public class P2PHandler {

    /** Reason code for an unreachable device, reported through IP2P.vReject. */
    public static final int REJECT_OFFLINE = 6;
    /** Result code of an ACK for a command the device never received. */
    public static final int ACK_NET_ERROR = 9998;
    /** Result codes of an ACK from a camera: done, and refused for a wrong password. */
    public static final int ACK_SUCCESS = 9997;
    public static final int ACK_PWD_ERROR = 9999;
    /** Update-check results: the camera runs the newest firmware / a newer one is offered. */
    public static final int UPDATE_NONE = 54;
    public static final int UPDATE_READY = 1;
    /** How long the stand-in "waits" for a device before reporting failure. */
    public static final long NO_ANSWER_DELAY_MS = 3000;

    private static P2PHandler instance;

    private P2PInterface.IP2P p2pListener;
    private P2PInterface.ISetting settingListener;
    private Handler handler;
    private int nextChannel = 0;
    private final Map<Integer, Runnable> pendingRejects = new HashMap<>();
    private final Map<String, SdCard> sdCards = new HashMap<>();
    private final Map<String, String[]> firmware = new HashMap<>();
    private int nextSdCardId = 0;

    /** An SD card in a camera: its capacity in MB and the record files on it. */
    private static final class SdCard {
        final int id;
        final int totalCapacity;
        final int remainCapacity;
        final List<String> records;

        SdCard(int id, int totalCapacity, int remainCapacity, List<String> records) {
            this.id = id;
            this.totalCapacity = totalCapacity;
            this.remainCapacity = remainCapacity;
            this.records = records;
        }
    }

    public static synchronized P2PHandler getInstance() {
        if (instance == null) {
            instance = new P2PHandler();
        }
        return instance;
    }

    /**
     * Registers the app's listeners. No caller is in the tree yet: the application start must call
     * this for "no device" reports to reach P2PListener and SettingListener.
     */
    public void p2pInit(Context context, P2PInterface.IP2P p2pListener, P2PInterface.ISetting settingListener) {
        this.p2pListener = p2pListener;
        this.settingListener = settingListener;
    }

    private synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    private interface Ack {
        void send(P2PInterface.ISetting setting);
    }

    private void noAnswer(final Ack ack) {
        handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                P2PInterface.ISetting setting = settingListener;
                if (setting != null) {
                    ack.send(setting);
                }
            }
        }, NO_ANSWER_DELAY_MS);
    }

    /** A reply the device gives at once (about what a test set up on it). */
    private void answer(final Ack ack) {
        handler().post(new Runnable() {
            @Override
            public void run() {
                P2PInterface.ISetting setting = settingListener;
                if (setting != null) {
                    ack.send(setting);
                }
            }
        });
    }

    /**
     * Puts an SD card into a camera, as a test sets up the device: capacity in MB and the record
     * files on it, named as the camera names them ("disc1/yyyy-MM-dd_HH:mm:ss_…"). The camera then
     * answers capacity and record-list requests from the card; nothing else about it changes.
     */
    public synchronized void insertSdCard(String contactId, int totalCapacity, int remainCapacity, String... records) {
        sdCards.put(contactId, new SdCard(++nextSdCardId, totalCapacity, remainCapacity, new ArrayList<>(Arrays.asList(records))));
    }

    /**
     * Sets the firmware a camera runs and the newest one offered to it, as a test sets up the
     * device; the camera then answers update checks from these.
     */
    public synchronized void setFirmware(String contactId, String currentVersion, String latestVersion) {
        firmware.put(contactId, new String[]{currentVersion, latestVersion});
    }

    /**
     * An alarm of a camera (YooseeCameraStandIn.alarm) reaches the app as the SDK delivers one: through
     * IP2P.vAllarmingWitghTime of the registered listener, here with no picture, video or sensor name.
     */
    public void alarm(final String contactId, final int type) {
        handler().post(new Runnable() {
            @Override
            public void run() {
                P2PInterface.IP2P p2p = p2pListener;
                if (p2p != null) {
                    p2p.vAllarmingWitghTime(contactId, type, 0, 0, 0, 0, "", "", "", "", 0);
                }
            }
        });
    }

    /** Forgets what a test set up for a camera (its SD card and firmware). */
    public synchronized void forgetDevice(String contactId) {
        sdCards.remove(contactId);
        firmware.remove(contactId);
    }

    private synchronized SdCard sdCard(String contactId) {
        return sdCards.get(contactId);
    }

    /** The time a record file's name gives, or null when the name carries none. */
    private static Date recordTime(String record) {
        String name = record.substring(record.lastIndexOf('/') + 1);
        return new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.US).parse(name, new ParsePosition(0));
    }

    private synchronized int openChannel(final String deviceId) {
        final int channel = ++nextChannel;
        Runnable reject = new Runnable() {
            @Override
            public void run() {
                synchronized (P2PHandler.this) {
                    pendingRejects.remove(channel);
                }
                P2PInterface.IP2P p2p = p2pListener;
                if (p2p != null) {
                    p2p.vReject(deviceId, REJECT_OFFLINE, 0, 0, channel);
                }
            }
        };
        pendingRejects.put(channel, reject);
        handler().postDelayed(reject, NO_ANSWER_DELAY_MS);
        return channel;
    }

    /**
     * Turns a password into the numeric form the commands take (callers parse it with toInt()). The
     * stand-in keeps a decimal password as it is and maps any other text to a non-negative number.
     */
    public String EntryPassword(String password) {
        if (password == null || password.isEmpty()) {
            return "0";
        }
        try {
            return String.valueOf(Integer.parseInt(password));
        } catch (NumberFormatException e) {
            return String.valueOf(password.hashCode() & 0x7fffffff);
        }
    }

    // ---- calls and playback ----

    public int call(String threeNumber, String password, boolean isOutCall, int callType, String callId,
                    String ipFlag, String pushMessage, int videoMode, String contactId, int ip) {
        return openChannel(callId);
    }

    public int call(String threeNumber, String password, boolean isOutCall, int callType, String callId,
                    String ipFlag, String pushMessage, int videoMode, String contactId, int subType,
                    int videoWidth, int videoHeight, int fishPos, int ip) {
        return openChannel(callId);
    }

    public int playbackConnect(String contactId, String callId, String password, String fileName,
                               int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int ip) {
        return openChannel(callId);
    }

    /** Ends a call or playback session; a pending "offline" report for it is dropped. */
    public void finish(int channel) {
        Runnable reject;
        synchronized (this) {
            reject = pendingRejects.remove(channel);
        }
        if (reject != null) {
            handler().removeCallbacks(reject);
        }
    }

    public void p2pDisconnect() {
        synchronized (this) {
            for (Runnable reject : pendingRejects.values()) {
                handler().removeCallbacks(reject);
            }
            pendingRejects.clear();
        }
    }

    /** True once a device link is up; never, here. */
    public boolean getP2PLinkOK() {
        return false;
    }

    public void openAudioAndStartPlaying(int callType) {
    }

    public void openAudioAndStartPlaying(int channel, int callType) {
    }

    public void setVideoMode(int mode) {
    }

    public void setVideoMode(int mode, int channel) {
    }

    /** Where a screenshot would be written; no frame ever arrives to capture. */
    public void setScreenShotpath(String dir, String path) {
    }

    /** Local recording of the stream; there is no stream, so it never starts. */
    public boolean starRecoding(String path) {
        return false;
    }

    public boolean starRecoding(int channel, String path) {
        return false;
    }

    public void stopRecoding() {
    }

    public void stopRecoding(int channel) {
    }

    public void GetAllarmImage(String contactId, String password, String fileName, String localPath) {
    }

    public void CancelGetAllarmImage() {
    }

    // ---- settings commands ----

    /** A Yoosee camera stand-in on the network checks the password; for any other id the check gets the network-error ACK. */
    public void checkPassword(final String contactId, String password, int ip) {
        YooseeCameraStandIn camera = YooseeCameraStandIn.onNetwork(contactId);
        if (camera == null) {
            noAnswer(s -> s.ACK_vRetCheckDevicePassword(0, ACK_NET_ERROR, contactId));
            return;
        }
        final int result = camera.checkPassword(password) ? ACK_SUCCESS : ACK_PWD_ERROR;
        answer(s -> s.ACK_vRetCheckDevicePassword(0, result, contactId));
    }

    /** A Yoosee camera stand-in on the network reports its connection (0 a wire, 1 Wi-Fi) and its time zone. */
    public void getNpcSettings(final String contactId, String password, int ip) {
        final YooseeCameraStandIn camera = answering(contactId, password, r -> s -> s.ACK_vRetGetNpcSettings(contactId, 0, r));
        if (camera != null) {
            answer(s -> {
                s.vRetGetNetTypeResult(camera.ssid() == null ? 0 : 1);
                s.vRetGetTimeZone(camera.timeZone());
            });
        }
    }

    /**
     * The Yoosee camera stand-in on the network that takes [password] for [contactId]; null when there is
     * none, after the command's ACK: a network error when no such camera is on the network, else a password error.
     */
    private YooseeCameraStandIn answering(String contactId, String password, IntFunction<Ack> ack) {
        YooseeCameraStandIn camera = YooseeCameraStandIn.onNetwork(contactId);
        if (camera == null) {
            noAnswer(ack.apply(ACK_NET_ERROR));
        } else if (!camera.checkPassword(password)) {
            answer(ack.apply(ACK_PWD_ERROR));
        } else {
            return camera;
        }
        return null;
    }

    public void getDefenceStates(final String contactId, String password, int ip) {
        noAnswer(s -> s.ACK_vRetGetDefenceStates(contactId, 0, ACK_NET_ERROR));
    }

    public void setRemoteDefence(final String contactId, String password, int state, int ip) {
        noAnswer(s -> s.ACK_vRetSetRemoteDefence(contactId, 0, ACK_NET_ERROR));
    }

    /** A camera whose firmware a test set reports it: 54 when it runs the newest, 1 when a newer one is offered. */
    public void checkDeviceUpdate(final String contactId, String password, int ip) {
        final String[] versions;
        synchronized (this) {
            versions = firmware.get(contactId);
        }
        if (versions == null) {
            noAnswer(s -> s.ACK_vRetCheckDeviceUpdate(0, ACK_NET_ERROR));
            return;
        }
        final int result = versions[0].equals(versions[1]) ? UPDATE_NONE : UPDATE_READY;
        answer(s -> s.vRetCheckDeviceUpdate(contactId, result, versions[0], versions[1]));
    }

    public void doDeviceUpdate(String contactId, String password, int ip) {
        noAnswer(s -> s.ACK_vRetDoDeviceUpdate(0, ACK_NET_ERROR));
    }

    public void cancelDeviceUpdate(String contactId, String password, int ip) {
        noAnswer(s -> s.ACK_vRetCancelDeviceUpdate(0, ACK_NET_ERROR));
    }

    public void getBindAlarmId(String contactId, String password, int ip) {
        noAnswer(s -> s.ACK_vRetGetAlarmBindId(0, ACK_NET_ERROR));
    }

    public void setBindAlarmId(String contactId, String password, int count, String[] alarmIds, int ip) {
    }

    public void getAlarmEmail(String contactId, String password, int ip) {
    }

    public void setAlarmEmailWithSMTP(String contactId, String password, byte option, String email, int port,
                                      String server, String user, String emailPassword, String subject,
                                      String content, byte encrypt, byte reserve1, int reserve2, int ip) {
        noAnswer(s -> s.ACK_vRetSetAlarmEmail(0, ACK_NET_ERROR));
    }

    public void getDefenceArea(String contactId, String password, int ip) {
        noAnswer(s -> s.ACK_vRetGetDefenceArea(0, ACK_NET_ERROR));
    }

    public void setDefenceAreaState(String contactId, String password, int group, int item, int type, int ip) {
    }

    public void getDefenceAreaAlarmSwitch(String contactId, String password, int ip) {
    }

    public void setDefenceAreaAlarmSwitch(String contactId, String password, int state, int group, int item, int ip) {
    }

    public void sMesgPresetMotorPos(String contactId, String password, byte[] data, int ip) {
    }

    /** A Yoosee camera stand-in on the network, asked with its password, reports its IPv4 address (bytes 7 to 10) and MAC (11 to 16). */
    public void getDeviceIPInfo(final String contactId, String password, int ip) {
        YooseeCameraStandIn camera = YooseeCameraStandIn.onNetwork(contactId);
        if (camera == null || !camera.checkPassword(password)) {
            return;
        }
        final byte[] data = new byte[17];
        System.arraycopy(camera.address().getAddress(), 0, data, 7, 4);
        System.arraycopy(camera.mac(), 0, data, 11, 6);
        answer(s -> s.vRetGetDeviceIPInfo(contactId, data));
    }

    public void getGuardPlan(String contactId, String password, int ip) {
    }

    public void setGuardPlan(final String contactId, String password, byte[] data, int ip) {
        noAnswer(s -> s.ACK_vRetSetGuardPlan(contactId, ACK_NET_ERROR));
    }

    public void setGuardSetting(final String contactId, String password, byte[] data, int ip) {
        noAnswer(s -> s.ACK_vRetGuardSetting(contactId, ACK_NET_ERROR));
    }

    public void getRTSPStatus(String contactId, String password, int ip) {
    }

    public void setRTSPStatus(String contactId, String password, int state, int ip) {
    }

    /** A camera with a card lists the card's records that fall between start and end. */
    public void getRecordFiles(String contactId, String password, Date start, Date end, int ip) {
        SdCard card = sdCard(contactId);
        if (card == null) {
            noAnswer(s -> s.ACK_vRetGetRecordFileList(0, ACK_NET_ERROR));
            return;
        }
        List<String> found = new ArrayList<>();
        for (String record : card.records) {
            Date time = recordTime(record);
            if (time == null || (!time.before(start) && !time.after(end))) {
                found.add(record);
            }
        }
        final String[] files = found.toArray(new String[0]);
        answer(s -> s.vRetGetRecordFiles(files, (byte) 0, (byte) 0));
    }

    /** A camera with a card reports it (state 1) with its capacity. */
    public void getSdCardCapacity(String contactId, String password, int ip) {
        final SdCard card = sdCard(contactId);
        if (card == null) {
            noAnswer(s -> s.ACK_vRetGetSDCard(0, ACK_NET_ERROR));
            return;
        }
        answer(s -> s.vRetGetSdCard(card.totalCapacity, card.remainCapacity, card.id, 1));
    }

    public void setSdFormat(String contactId, String password, int sdCardId, int ip) {
        noAnswer(s -> s.ACK_vRetSdFormat(0, ACK_NET_ERROR));
    }

    /** A Yoosee camera stand-in on the network lists the Wi-Fi it is on (current id 0), or none (current id -1) on a wire. */
    public void getWifiList(String contactId, String password, int ip) {
        final YooseeCameraStandIn camera = answering(contactId, password, r -> s -> s.ACK_vRetGetWifiList(0, r));
        if (camera == null) {
            return;
        }
        final String ssid = camera.ssid();
        if (ssid == null) {
            answer(s -> s.vRetWifiResult(1, -1, 0, new int[0], new int[0], new String[0]));
        } else {
            final int type = camera.wifiPassword() == null || camera.wifiPassword().isEmpty() ? 0 : 1;
            answer(s -> s.vRetWifiResult(1, 0, 1, new int[] {type}, new int[] {camera.strength()}, new String[] {ssid}));
        }
    }

    public void setWifi(String contactId, String password, int type, String name, String wifiPassword, int ip) {
        noAnswer(s -> s.ACK_vRetSetWifi(0, ACK_NET_ERROR));
    }

    public void setApStaWifiInfo(final String contactId, String password, String ssid, String wifiPassword,
                                 int type, int ip) {
        noAnswer(s -> s.ACK_vRetSetApStaWifiInfo(contactId, 0, ACK_NET_ERROR));
    }

    public void setNetType(String contactId, String password, int type, int ip) {
        noAnswer(s -> s.ACK_vRetSetNpcSettingsNetType(0, ACK_NET_ERROR));
    }

    public void setGPIO1_0(String contactId, String password, int ip) {
        noAnswer(s -> s.ACK_vRetSetGPIO1_0(0, ACK_NET_ERROR));
    }

    public void setReceiveDoorBell(String contactId, int ip) {
    }

    public void setBuzzer(String contactId, final String password, int value, int ip) {
        noAnswer(s -> s.ACK_vRetSetNpcSettingsBuzzer(0, password, ACK_NET_ERROR));
    }

    public void setMotion(String contactId, final String password, int value, int ip) {
        noAnswer(s -> s.ACK_vRetSetNpcSettingsMotion(0, password, ACK_NET_ERROR));
    }

    public void setMotionSens(String contactId, final String password, int value, int ip) {
        noAnswer(s -> s.ACK_vRetSetNpcSettingsMotionSens(0, password, ACK_NET_ERROR));
    }

    public void setRecordType(String contactId, String password, int type, int ip) {
        noAnswer(s -> s.ACK_vRetSetNpcSettingsRecordType(0, ACK_NET_ERROR));
    }

    public void setRecordTime(String contactId, String password, int time, int ip) {
        noAnswer(s -> s.ACK_vRetSetNpcSettingsRecordTime(0, ACK_NET_ERROR));
    }

    public void setRecordPlanTime(String contactId, String password, String time, int ip) {
        noAnswer(s -> s.ACK_vRetSetNpcSettingsRecordPlanTime(0, ACK_NET_ERROR));
    }

    public void setRemoteRecord(String contactId, String password, int state, int ip) {
        noAnswer(s -> s.ACK_vRetSetRemoteRecord(0, ACK_NET_ERROR));
    }

    public void setPreRecord(String contactId, String password, int state, int ip) {
        noAnswer(s -> s.ACK_vRetSetPreRecord(0, ACK_NET_ERROR));
    }

    public void setVideoVolume(String contactId, String password, int volume, int ip) {
        noAnswer(s -> s.ACK_vRetSetNpcSettingsVideoVolume(0, ACK_NET_ERROR));
    }

    public void setImageReverse(String contactId, String password, int state, int ip) {
        noAnswer(s -> s.ACK_vRetSetImageReverse(0, ACK_NET_ERROR));
    }

    /** A Yoosee camera stand-in on the network that takes the password keeps the time zone. */
    public void setTimeZone(String contactId, String password, int timeZone, int ip) {
        final YooseeCameraStandIn camera = answering(contactId, password, r -> s -> s.ACK_vRetSetTimeZone(0, r));
        if (camera != null) {
            camera.inTimeZone(timeZone);
            answer(s -> s.ACK_vRetSetTimeZone(0, ACK_SUCCESS));
        }
    }

    public void setDeviceTime(String contactId, String password, String time, int ip) {
        noAnswer(s -> s.ACK_vRetSetDeviceTime(0, ACK_NET_ERROR));
    }

    /** A Yoosee camera stand-in on the network takes entryPassword as its password when password is its old one. */
    public void setDevicePassword(String contactId, String password, String entryPassword, String visitorPassword,
                                  String newPassword, int ip) {
        YooseeCameraStandIn camera = YooseeCameraStandIn.onNetwork(contactId);
        if (camera == null) {
            noAnswer(s -> s.ACK_vRetSetDevicePassword(0, ACK_NET_ERROR));
            return;
        }
        final int result = camera.changePassword(password, entryPassword) ? ACK_SUCCESS : ACK_PWD_ERROR;
        answer(s -> s.ACK_vRetSetDevicePassword(0, result));
    }

    public void setObjectTracking(final String contactId, String password, int state, int ip) {
        noAnswer(s -> s.ACK_vRetSetObjectTracking(contactId, ACK_NET_ERROR));
    }

    public void setDownLoadVideoQuality(final String contactId, String password, int quality, int ip) {
        noAnswer(s -> s.ACK_vRetSetDownloadVideoQuality(contactId, ACK_NET_ERROR));
    }
}
