/*
 * Holds the last known state of a Wi-Fi device both as a raw key/value map and as typed fields,
 * filled by Gson through the @SerializedName keys or by updateCurrentState with partial update
 * maps. Each update is merged into currentState and then dispatched key by key to typed fields,
 * and Wi-Fi scan results and the current SSID are forwarded to WifiDeviceManager as they arrive.
 * Subclasses call this method first and then read their own keys from the same map. The key and
 * the two seeds gate isReadyToCommunication, and setDeviceIp saves the address under deviceId, so
 * the id should be set before the address.
 */
package com.valsavo.client.wifiDevices.localModels.devices;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.google.gson.annotations.SerializedName;
import com.valsavo.client.repositories.IPAddressRepository;
import org.koin.java.KoinJavaComponent;
import com.valsavo.client.wifiDevices.services.WifiDeviceManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Triple;

public class WifiDevice {
    /**
     * These key strings serve both as Gson field names and as keys of the update maps handled in
     * updateCurrentState; ONLINE_V5 has the same value as CLOUD_ONLINE.
     */
    public static final String ID = "dev:id";
    public static final String MAC = "dev:mac";
    public static final String VERSION = "dev:version";
    public static final String TZ = "rtc:tz";
    public static final String TYPE = "dev:type";
    public static final String WIFI_SCAN_CLEAR = "wifi:scan:clear";
    public static final String WIFI_SCAN_START = "wifi:scan:start";
    public static final String WIFI_ACCEPT = "wifi:accept";
    public static final String WIFI_PASS = "wifi:password";
    public static final String WIFI_SSID = "wifi:ssid";
    public static final String CLOUD_SERVER = "cloud:server";
    public static final String CLOUD_ONLINE = "cloud:online";
    public static final String FEATURES = "dev:features";
    public static final String RTC_TIME = "rtc_time:update";
    public static final String KEY = "key";
    public static final String ONLINE = "online";
    public static final String ONLINE_V5 = "cloud:online";
    public static final String SYNC_END = "syncEnd";
    /**
     * Substring looked for in dev:features to set canScanWifi.
     */
    private static final String FEATURE_SCAN_WIFI = "wifi_scanner";
    /**
     * Prefixes of indexed scan result keys such as wifi:scan:ssid[0], read only by
     * getScannedWifis.
     */
    private static final String WIFI_SCAN_SSID = "wifi:scan:ssid";
    private static final String WIFI_SCAN_PARAMS = "wifi:scan:params";

    @SerializedName(value = ID)
    protected String deviceId;
    @SerializedName(value = MAC)
    protected String deviceMac;
    @SerializedName(value = KEY)
    protected long key;
    /**
     * Bound to no protocol key here; they change only through their setters and incrementTxSeed,
     * and both must be nonzero for isReadyToCommunication.
     */
    protected long rxSeed, txSeed;
    @SerializedName(value = TYPE)
    protected String deviceType;
    @SerializedName(value = TZ)
    protected int timeZone;
    @SerializedName(value = VERSION)
    private String devVersion;
    @SerializedName(value = FEATURES)
    private String devFeatures;
    @SerializedName(value = WIFI_SSID)
    private String wifiSsid;
    /**
     * Numeric build parsed from the parenthesised part of devVersion; stays 0 until a matching
     * version string arrives, and subclasses compare it against thresholds in getRFversion.
     */
    protected int version;
    // Sync information
    @SerializedName(value = "syncEnd")
    protected boolean syncEnd = false;
    @SerializedName(value = CLOUD_SERVER) private String deviceServer;
    @SerializedName(value = RTC_TIME) private int time;
    /**
     * Stays null until setDeviceIp is called, and isLocalConnected tests only this field.
     */
    private String deviceIp;
    @SerializedName(value = ONLINE) protected boolean online;
    @SerializedName(value = ONLINE_V5) private boolean serverOnline;
    /**
     * Derived from devFeatures in updateCurrentState rather than deserialized on its own.
     */
    private boolean canScanWifi = false;

    /**
     * Every key of every update lands here, including keys no typed field handles; the
     * synchronized wrapper guards single calls but not iteration over the map.
     */
    protected Map<String, Object> currentState = Collections.synchronizedMap(new HashMap<>());

    // Timers
    @SerializedName(value = "tmr:off[0]") private int tmrOff0;
    /**
     * Ten off and ten on timer slots, written by updateTimer from tmr:off[N] and tmr:on[N] keys
     * and read by getTmrOff and getTmrOn.
     */
    @SerializedName(value = "tmr:off[1]") private int tmrOff1;
    @SerializedName(value = "tmr:off[2]") private int tmrOff2;
    @SerializedName(value = "tmr:off[3]") private int tmrOff3;
    @SerializedName(value = "tmr:off[4]") private int tmrOff4;
    @SerializedName(value = "tmr:off[5]") private int tmrOff5;
    @SerializedName(value = "tmr:off[6]") private int tmrOff6;
    @SerializedName(value = "tmr:off[7]") private int tmrOff7;
    @SerializedName(value = "tmr:off[8]") private int tmrOff8;
    @SerializedName(value = "tmr:off[9]") private int tmrOff9;
    @SerializedName(value = "tmr:on[0]") private int tmrOn0;
    @SerializedName(value = "tmr:on[1]") private int tmrOn1;
    @SerializedName(value = "tmr:on[2]") private int tmrOn2;
    @SerializedName(value = "tmr:on[3]") private int tmrOn3;
    @SerializedName(value = "tmr:on[4]") private int tmrOn4;
    @SerializedName(value = "tmr:on[5]") private int tmrOn5;
    @SerializedName(value = "tmr:on[6]") private int tmrOn6;
    @SerializedName(value = "tmr:on[7]") private int tmrOn7;
    @SerializedName(value = "tmr:on[8]") private int tmrOn8;
    @SerializedName(value = "tmr:on[9]") private int tmrOn9;

    /**
     * Lazily matches up to the first parenthesised run of digits, so 1.4 (158) yields group 1
     * equal to 158.
     */
    private static final Pattern VERSION_FMT = Pattern.compile(".*?\\((\\d+)\\)");

    // Update device state
    public void updateCurrentState(Map<String, Object> updateState) {
        // The raw map is merged before any typed field is set, so currentState already holds every
        // key even if a later cast throws.
        currentState.putAll(updateState);

        // Numeric values are expected boxed as Double; casting another boxed number type or a null
        // value throws. The code does not depend on the order keys arrive in, which is why
        // WIFI_ACCEPT checks containsKey(WIFI_SSID).
        for (String key : updateState.keySet()) {
            switch (key) {
                case KEY:
                    this.key = (long) (double) updateState.get(KEY);
                    break;
                case RTC_TIME:
                    this.time = (int) (double)updateState.get(RTC_TIME);
                    break;
                case VERSION:
                    this.devVersion = (String) updateState.get(VERSION);
                    // A string without a parenthesised number leaves version at its previous
                    // value; a digit run too long for an int makes parseInt throw.
                    Matcher m = VERSION_FMT.matcher(devVersion);
                    if (m.find())
                        this.version = Integer.parseInt(m.group(1));
                    break;
                case TZ:
                    this.timeZone = (int)((double)updateState.get(TZ));
                    break;
                case CLOUD_SERVER:
                    this.deviceServer = (String) updateState.get(CLOUD_SERVER);
                    break;
                case FEATURES:
                    this.devFeatures = (String) updateState.get(FEATURES);
                    // Plain substring test, so any feature name containing wifi_scanner also
                    // enables scanning.
                    this.canScanWifi = this.devFeatures != null && this.devFeatures.contains(FEATURE_SCAN_WIFI);
                    break;
                case ONLINE:
                    this.online = (boolean) updateState.get(ONLINE);
                    break;
                case ONLINE_V5:
                    this.serverOnline = (boolean) updateState.get(ONLINE_V5);
                    break;
                case ID:
                    this.deviceId = (String) updateState.get(ID);
                    break;
                case MAC:
                    this.deviceMac = (String) updateState.get(MAC);
                    break;
                case TYPE:
                    this.deviceType = (String) updateState.get(TYPE);
                    break;
                case WIFI_SCAN_START:
                    // Only a false value forwards the scan results carried in this same update;
                    // true does nothing here.
                    if ( !(boolean) updateState.get(key))
                        WifiDeviceManager.getInstance().scannedWifiNetworks(deviceId, getScannedWifis(updateState));
                    break;
                case WIFI_ACCEPT:
                    // A new ssid in the same update is handled by the WIFI_SSID case.
                    if ( ! (boolean) updateState.get(key) && !updateState.containsKey(WIFI_SSID)) {
                        // The ssid was not accepted and no new one was received
                        WifiDeviceManager.getInstance().receivedCurrentWifiSsid(deviceId, wifiSsid);
                    }
                    break;
                // The manager is notified with the current ssid even when it has not changed.
                case WIFI_SSID:
                    String newSsid = (String) updateState.get(key);
                    // Keep the existing ssid unless a new one is received
                    if (newSsid != null)
                        wifiSsid = newSsid;
                    WifiDeviceManager.getInstance().receivedCurrentWifiSsid(deviceId, wifiSsid);
                    break;
                case SYNC_END:
                    this.syncEnd = (boolean) updateState.get(key);
                    break;
                default:
                    if (key.matches("^tmr:(on|off)\\[\\d\\]$")) {
                        // The regex allows one digit only, so the index is the character before
                        // the closing bracket; charAt(5) is 'n' for tmr:on[ and 'f' for tmr:off[,
                        // so tmr:off[3] sets off slot 3.
                        int i = key.charAt(key.length() - 2) - '0';
                        int value = (int)(double)updateState.get(key);
                        updateTimer(key.charAt(5) == 'n', i, value);
                    }
                    break;
            }
        }

    }

    /**
     * Builds (ssid, strength, protection) triples from the indexed scan keys of one update. Both
     * sparse arrays keep entries sorted by index and are paired by position, so each ssid index
     * needs a params entry with the same index. Only single-digit indexes match, so at most ten
     * networks are read, and empty ssids are dropped.
     */
    private List<Triple<String, Integer, Integer>> getScannedWifis(Map<String, Object> updateState) {
        SparseArray<String> ssids = new SparseArray<>();
        SparseIntArray params = new SparseIntArray();
        List<Triple<String, Integer, Integer>> res = new LinkedList<>();
        for (String key: updateState.keySet()) {
            if (key.matches(WIFI_SCAN_SSID +"\\[\\d]"))
                ssids.put(Integer.valueOf(key.replace(WIFI_SCAN_SSID +"[","").replace("]", "")), (String) updateState.get(key));
            if (key.matches(WIFI_SCAN_PARAMS +"\\[\\d]"))
                params.put(Integer.valueOf(key.replace(WIFI_SCAN_PARAMS +"[","").replace("]", "")), (int)(double) updateState.get(key));
        }
        for (int i=0; i< ssids.size(); i++) {
            String ssid = ssids.valueAt(i);
            if (!ssid.isEmpty()) {
                int param = params.valueAt(i);
                // Bits 4 to 11 minus 128 give strength and the low four bits give protection; for
                // param 0x5A3, (0x5A0 >> 4) is 90, 90 - 128 is -38, and protection is 3.
                Integer strength = ((param & 0xff0) >> 4) - 128;
                Integer protection = param & 0xf;
                res.add(new Triple<>(ssid, strength, protection));
            }
        }
        return res;
    }

    /**
     * Indexes outside 0 to 9 are ignored; the regex in updateCurrentState only lets single digits
     * reach this method.
     */
    private void updateTimer(boolean on, int i, int value) {
        if (on) {
            switch (i) {
                case 0: tmrOn0 = value; break;
                case 1: tmrOn1 = value; break;
                case 2: tmrOn2 = value; break;
                case 3: tmrOn3 = value; break;
                case 4: tmrOn4 = value; break;
                case 5: tmrOn5 = value; break;
                case 6: tmrOn6 = value; break;
                case 7: tmrOn7 = value; break;
                case 8: tmrOn8 = value; break;
                case 9: tmrOn9 = value; break;
            }
        } else {
            switch (i) {
                case 0: tmrOff0 = value; break;
                case 1: tmrOff1 = value; break;
                case 2: tmrOff2 = value; break;
                case 3: tmrOff3 = value; break;
                case 4: tmrOff4 = value; break;
                case 5: tmrOff5 = value; break;
                case 6: tmrOff6 = value; break;
                case 7: tmrOff7 = value; break;
                case 8: tmrOff8 = value; break;
                case 9: tmrOff9 = value; break;
            }
        }
    }

    /**
     * Base value 0; the lamp and relay subclasses override it.
     */
    public int getRFversion() {
        return 0;
    }

    public int getVersion() {
        return version;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public int getTimeZone() {
        return this.timeZone;
    }

    public void setTimeZone(int tz) {
        this.timeZone = tz;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public long getKey() {
        return key;
    }

    public void setKey(long key) {
        this.key = key;
    }

    public long getTxSeed() { return txSeed; }

    public void setTxSeed(long txSeed) {
        this.txSeed = txSeed;
    }

    /**
     * Post-increment: returns the seed before adding one, so a seed of 5 yields 5 and leaves 6.
     */
    public long incrementTxSeed() {
        return this.txSeed++;
    }

    public long getRxSeed() {
        return rxSeed;
    }

    public void setRxSeed(long rxSeed) {
        this.rxSeed = rxSeed;
    }

    /**
     * Seeds start at 0 and change only through setters, so a fresh device is not ready until both
     * seeds and the key are set.
     */
    public boolean isReadyToCommunication() {
        // key could have minus value!
        return getTxSeed() != 0 && getRxSeed() != 0 && key != 0;
    }

    public boolean getServerOnline() {
        return serverOnline;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        // The repository is resolved through Koin on each call rather than held in a field.
        this.deviceIp = deviceIp;
        ((IPAddressRepository) KoinJavaComponent.inject(IPAddressRepository.class).getValue()).saveIpAddress(this.deviceId, this.deviceIp);
    }

    public boolean isSyncEnd() {
        return syncEnd;
    }

    public void setSyncEnd(boolean syncEnd) {
        this.syncEnd = syncEnd;
    }

    public boolean isOnline() {
        // True if either the local online flag or the cloud:online flag is set.
        return this.online || this.serverOnline;
    }

    public boolean isLocalConnected() {
        return this.deviceIp != null;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getDevFeatures() {
        return devFeatures;
    }

    public void setDevFeatures(String devFeatures) {
        this.devFeatures = devFeatures;
    }

    public String getDevVersion() {
        return devVersion;
    }

    public void setDevVersion(String devVersion) {
        this.devVersion = devVersion;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }

    public boolean isCanScanWifi() {
        return canScanWifi;
    }

    @SerializedName(value = "currentState")
    public Map<String, Object> getCurrentState() {
        return currentState;
    }

    public void setCurrentState(HashMap<String, Object> currentState) {
        this.currentState = currentState;
    }

    /**
     * Slots 0 to 9 map to the tmr:off[N] fields; any other number returns -1.
     */
    public int getTmrOff(int num) {
        switch (num) {
            case 0: return tmrOff0;
            case 1: return tmrOff1;
            case 2: return tmrOff2;
            case 3: return tmrOff3;
            case 4: return tmrOff4;
            case 5: return tmrOff5;
            case 6: return tmrOff6;
            case 7: return tmrOff7;
            case 8: return tmrOff8;
            case 9: return tmrOff9;
            default: return -1;
        }
    }

    /**
     * Same mapping for the tmr:on[N] slots, with -1 outside 0 to 9.
     */
    public int getTmrOn(int num) {
        switch (num) {
            case 0: return tmrOn0;
            case 1: return tmrOn1;
            case 2: return tmrOn2;
            case 3: return tmrOn3;
            case 4: return tmrOn4;
            case 5: return tmrOn5;
            case 6: return tmrOn6;
            case 7: return tmrOn7;
            case 8: return tmrOn8;
            case 9: return tmrOn9;
            default: return -1;
        }
    }

}
