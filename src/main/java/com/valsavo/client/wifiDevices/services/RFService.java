/*
 * Keeps one shared service that both the local and the cloud message sources call with gateway
 * state updates. It turns those updates into listener callbacks for discovered ids, debounced
 * warnings and search start, and stores battery, temperature and humidity reports in a repository.
 * Each gateway, identified by mac, exposes up to 100 numbered slots in its cached state: an id key
 * holding a registered RF id, an action key holding a script, and a timestamp key. The static
 * methods scan these slots and send requests that assign, rewrite or zero slots when devices and
 * actions are added, removed or synced. Most slot-editing methods act only on online gateways that
 * report RF version 10 or 11, and version 11 also treats an absent id key as a free slot.
 */
package com.valsavo.client.wifiDevices.services;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.house.model.TemperatureHumidityRfEntity;
import com.valsavo.client.house.model.WifiDevicesRfEntity;
import com.valsavo.client.repositories.RfEntityRepository;
import com.valsavo.client.wifiDevices.common.Utils;
import com.valsavo.client.wifiDevices.localModels.devices.RFdevice;
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice;
import com.valsavo.client.wifiDevices.scenarios.WifiScenarioManager.RFScript;
import com.valsavo.client.wifiDevices.utils.DeviceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RFService implements Utils.ITextMessageListener
{
    /**
     * Holds the newest timestamp and the state or value found on one gateway, so the callers can
     * compare results across several gateways.
     */
    private static class LastRFState
    {
        /**
         * Timestamp read from a ts slot; a larger number counts as newer, and 0 means nothing was
         * found.
         */
        int time;
        int state;
    }

    /**
     * Version codes compared with getRFversion(); only RF_10 and RF_11 let the slot methods work,
     * and only RF_11 answers the last-state and last-value queries.
     */
    static final public int RF_UNKNOWN = 0;
    static final public int RF_10 = 10;
    static final public int RF_11 = 11;

    private static final String TAG = "RFService";
    /**
     * Sent with true or false to start or stop discovery; when it arrives as true in onChange,
     * every listener gets onStartSearch.
     */
    static final public String SEARCH_COMMAND = "child:ev1527:discovery";

    /**
     * Carries an id seen during discovery; a nonzero value becomes onFound.
     */
    static final public String SEEN = "child:ev1527:seen";
    /**
     * Carries an id itself, reported to listeners through the same debounce as ACTION.
     */
    static final public String WARNING = "child:ev1527:warningID";
    /**
     * Carries a slot index, not an id; onChange resolves the index through the id key of that
     * slot.
     */
    static final public String ACTION =  "child:ev1527:lastAction";
    static final public String CLEAR = "child:ev1527:clear";

    /**
     * Per-slot keys; every loop here walks slot indexes 0 to 99, and an id value of 0 marks an
     * empty slot.
     */
    static final public String ID_FMT = "child:ev1527:id[%d]";
    static final public String SCRIPT_FMT = "child:ev1527:action[%d]";
    static final public String TS_FMT = "child:ev1527:ts[%d]";

    /**
     * Matches script keys and captures the slot index, so checkRFValues can find value reports
     * among the changed keys.
     */
    static final private Pattern SCRIPT_PATTERN = Pattern.compile("child:ev1527:action\\[(\\d+)\\]");

    /**
     * Debounce window: one id yields onWarning at most once per 2000 ms, shared by the ACTION and
     * WARNING paths.
     */
    static final private long ONE_SHOOT_DELAY_MS = 2000L;


    /**
     * Script kind kept in the low six bits; the value to store sits from bit 8 up, e.g. (30 << 8)
     * + 20 = 7700.
     */
    static final private int ACTION_SAVE_RF_DATA_VALUES = 20;



    /**
     * Time of the last fired warning per id; read and written only while holding the service lock
     * in onChange.
     */
    private SparseArray<Long> timeMap = new SparseArray<>();

    /**
     * Created lazily by getService; until then addListener and removeListener only log and drop
     * the call.
     */
    static private RFService singletone;
    /**
     * Add, remove and the notification loops all also lock the service object, so a registration
     * waits for a running notification to finish.
     */
    private Set<IRFListener> listeners = Collections.synchronizedSet(new HashSet<IRFListener>());

    /**
     * May return null for an unknown mac; every caller checks before use.
     */
    static private WifiDevice getDevice(String mac)
    {
        return DeviceManager.getDevice(mac);
    }



    /**
     * Registers only when the service already exists; use getService(listener) to create the
     * service and register in one call.
     */
    static public void addListener(IRFListener listener)
    {
        if (singletone != null) synchronized (singletone)
        {
            singletone.listeners.add(listener);
        }
        else Log.d(TAG, "removeListner: \u041f\u0423\u0421\u0422\u041e\u0419 \u0421\u0418\u041d\u0413\u041b\u0422\u041e\u041d!!!");
    }

    static public void removeListener(IRFListener listener)
    {
        if (singletone != null) synchronized (singletone)
        {
            singletone.listeners.remove(listener);
        }
        else Log.d(TAG, "removeListner: \u041f\u0423\u0421\u0422\u041e\u0419 \u0421\u0418\u041d\u0413\u041b\u0422\u041e\u041d!!!");
    }

    /**
     * Creates the service on first use under the class lock, which also subscribes it to both
     * message sources; a null listener just returns the service.
     */
    static public RFService getService(IRFListener listener)
    {
        synchronized (RFService.class)
        {
            if (singletone == null) singletone = new RFService();
        }

        RFService service = singletone;
        if (listener != null) synchronized (service)
        {
            service.listeners.add(listener);
        }

        return service;
    }

    /**
     * Both subscriptions deliver into the same onChange, so updates from either path share one
     * debounce map and listener set.
     */
    private RFService()
    {

        WifiDeviceManager.getInstance().subscribeTextMessage(this);
        WebSocketCloudClient.getInstance().subscribeTextMessage(this);
    }

    /**
     * Returns the first index at or after from whose id key holds 0, or is absent on a version
     * above RF_10; -1 when none or the state is missing. E.g. on RF_11 with ids at slots 0 to 2
     * nonzero and slot 3 absent, from 0 gives 3; on RF_10 slot 3 would be skipped.
     */
    private int getFreeSlot(WifiDevice device, int from)
    {
        if (device != null && device.getCurrentState() != null)
        {
            for (int i = from; i < 100; ++i)
            {
                String rf = String.format(ID_FMT, i);
                Object value = device.getCurrentState().get(rf);
                if (value != null)
                {
                    // State numbers are held as Double; the cast truncates them to int before the
                    // zero test.
                    if ((int) ((Double) value).doubleValue() == 0) return i;
                }
                else if (device.getRFversion() > RF_10) return i;
            }
        }
        return -1;
    }

    /**
     * Sets the discovery key to true on the gateway; stopSearch sends false for the same key.
     */
    public void startSearch(String mac)
    {
        RequestManager.getInstance().sendRequest(mac, SEARCH_COMMAND, true);
    }

    public void stopSearch(String mac)
    {
        RequestManager.getInstance().sendRequest(mac, SEARCH_COMMAND, false);
    }

    /**
     * Handles SEEN, ACTION, WARNING and the search key independently in that order, then always
     * runs checkRFValues on the same map; values holds only the keys carried by this update.
     */
    @Override
    public void onChange(String mac, Map<String, Object> values)
    {
        if (values != null)
        {
            if (values.containsKey(SEEN))
            {
                int rf = (int) ((Double) values.get(SEEN)).doubleValue();
                Log.d(TAG, "onChange: " + rf);
                // A seen id of 0 is ignored; each listener gets its own new RFdevice object.
                if (rf != 0) synchronized (this)
                {
                    for (IRFListener listener : listeners) listener.onFound(new RFdevice(rf));
                }
            }
            if (values.containsKey(ACTION))
            {
                int rf = (int) ((Double) values.get(ACTION)).doubleValue();
                // The value is a slot index: a negative index, or a slot that is absent or holds 0
                // (getRF returns 0), is dropped. E.g. lastAction 5 with id[5] holding 777 warns
                // for 777.
                if (rf >= 0 && (rf = getRF(mac, rf)) != 0) synchronized (this)
                {
                    long ts = System.currentTimeMillis();
                    // Fires only if the last warning for this id is older than 2000 ms; the
                    // default 0 lets the first one through. E.g. warnings at 10000 and 11500 ms:
                    // the second is dropped, one at 12100 fires.
                    if ((timeMap.get(rf, 0L)) < ts - ONE_SHOOT_DELAY_MS)
                    {
                        for (IRFListener listener : listeners)
                        {
                            listener.onWarning(new RFdevice(rf));
                        }
                        // Stored only when a warning fires, so dropped events do not push the
                        // window forward.
                        timeMap.put(rf, ts);
                    }
                }
            }
            if (values.containsKey(WARNING))
            {
                int rf = (int) ((Double) values.get(WARNING)).doubleValue();
                // Here the value is the id itself, so no slot lookup happens before the debounce.
                if (rf >= 0) synchronized (this)
                {
                    long ts = System.currentTimeMillis();
                    if ((timeMap.get(rf, 0L)) < ts - ONE_SHOOT_DELAY_MS)
                    {
                        for (IRFListener listener : listeners)
                        {
                            listener.onWarning(new RFdevice(rf));
                        }
                        timeMap.put(rf, ts);
                    }
                }
            }
            // The search value is read as a Boolean here; only true notifies listeners.
            if (values.containsKey(SEARCH_COMMAND) && (boolean) values.get(SEARCH_COMMAND))
            {
                synchronized (this)
                {
                    for (IRFListener listener : listeners) listener.onStartSearch();
                }
            }

            checkRFValues(mac, values);

        }
    }

    /**
     * For each changed script key whose kind is the save-values script, reads the slot's id from
     * the cached state, finds the repository entity by cleaned id and writes the byte at bits 8 to
     * 15 as battery, temperature or humidity chosen by the id's low four bits. One broadcast
     * follows if anything was written. Any exception for a key skips only that key.
     */
    private void checkRFValues(String mac, Map<String, Object> values)
    {
        boolean need_refresh = false;

        // Without a known gateway there is no cached id to resolve the slot, so nothing is done.
        WifiDevice wifiDevice = DeviceManager.getDevice(mac);
        if (wifiDevice == null) return;

        for (String key : values.keySet())
        {
            Matcher m = SCRIPT_PATTERN.matcher(key);
            if (m.matches())
            {
                try
                {
                    int index = Integer.parseInt(m.group(1));
                    // E.g. action 6420 (0x1914): low six bits 0x14 = 20 passes the kind check, and
                    // bits 8 to 15 give 0x19 = 25.
                    int action = (int) ((Double) values.get(key)).doubleValue();

                    // the low six bits of an action hold the script kind
                    if ((action & 0x3F) != ACTION_SAVE_RF_DATA_VALUES) continue;

                    Map<String, Object> moduleValues = wifiDevice.getCurrentState();
                    if (moduleValues == null) continue;

                    String entry = String.format(ID_FMT, index);
                    Object stored = moduleValues.get(entry);
                    if (stored == null) continue;

                    int rf = (int) ((Double) stored).doubleValue();

                    // The repository is keyed by the decimal string of the cleaned id; unknown ids
                    // are skipped.
                    WifiDevicesRfEntity device = RfEntityRepository.INSTANCE.getDevice(String.valueOf(RFdevice.cleanId(rf)));

                    if (device == null) continue;

                    if (device instanceof TemperatureHumidityRfEntity)
                    {
                        TemperatureHumidityRfEntity rfEntity = ((TemperatureHumidityRfEntity) device);
                        // Only one byte is taken here, whereas getLastWiFiRFvalue reads twelve
                        // bits from the same position.
                        int res = (action >>> 8) & 0xFF;

                        // the low four bits of the id tell which value is reported
                        switch (rf & 15)
                        {
                            case 1:
                                rfEntity.setRfBattery(res);
                                break;
                            case 2:
                                rfEntity.setTemperature(res);
                                break;
                            case 4:
                                rfEntity.setHumidity(res);
                                break;
                            // Other low nibbles skip to the next key without saving or marking a
                            // refresh.
                            default:
                                continue;
                        }

                        // A refresh is marked even when the update throws, so the list broadcast
                        // still goes out.
                        try
                        {
                            RfEntityRepository.INSTANCE.updateValues(rfEntity);
                            need_refresh = true;
                        }
                        catch (Exception ignored)
                        {
                            need_refresh = true;
                        }

                        // Temperature and humidity entities are saved through updateValues only,
                        // so the generic updateDevice below is skipped for them.
                        continue;
                    }
                    else
                    {
                        // Other entity types accept only a battery report (low nibble 1);
                        // everything else skips the key.
                        int res = (action >>> 8) & 0xFF;

                        if ((rf & 15) == 1)
                        {
                            device.setRfBattery(res);
                        }
                        else continue;
                    }

                    try
                    {
                        RfEntityRepository.INSTANCE.updateDevice(device);
                        need_refresh = true;
                    }
                    catch (Exception ignored)
                    {
                        need_refresh = true;
                    }
                }
                catch (Exception ignored)
                {

                }
            }
        }

        // At most one broadcast per call, however many entities were written.
        if (need_refresh) ValsavoApplication.sendBroadcastMessage(new Intent("DEVICE#UPDATE_LIST"));
    }

    /**
     * Returns the id stored at a slot index, or 0 when the gateway, its state or the slot is
     * missing.
     */
    private int getRF(String mac, int index)
    {
        WifiDevice device = getDevice(mac);
        if (device != null && device.getCurrentState() != null)
        {
            String rf = String.format(ID_FMT, index);
            Object value = device.getCurrentState().get(rf);
            if (value != null) return ((int) ((Double) value).doubleValue());
        }
        return 0;
    }

    // state ids to register for each RF device type
    static private int[] stateForDevices(RFdevice rf, int version)
    {
        // Each case lists value types passed to forValueType, with the flag true only on RF_11,
        // except types 8 and 12, which always pass true; type 8 needs RF_11. A break, or a type
        // with no case, falls through to the single-id fallback. E.g. type 3 on RF_10 yields three
        // ids for value types 10, 11 and 15.
        switch (rf.getType())
        {
            case 1:
            case 2:
                if (version == RF_10 || version == RF_11) return new int[]{
                        rf.forValueType(7, version == RF_11),
                        rf.forValueType(14, version == RF_11),
                        rf.forValueType(11, version == RF_11),
                        rf.forValueType(15, version == RF_11)
                };
                else break;
            case 3:
                if (version == RF_10 || version == RF_11) return new int[]{
                        rf.forValueType(10, version == RF_11),
                        rf.forValueType(11, version == RF_11),
                        rf.forValueType(15, version == RF_11)
                };
                else break;
            case 4:
                if (version == RF_10 || version == RF_11) return new int[]{
                        rf.forValueType(9, version == RF_11),
                        rf.forValueType(14, version == RF_11),
                        rf.forValueType(11, version == RF_11),
                        rf.forValueType(15, version == RF_11)
                };
                else break;
            case 5:
                if (version == RF_10 || version == RF_11) return new int[]{
                        rf.forValueType(13, version == RF_11),
                        rf.forValueType(14, version == RF_11),
                        rf.forValueType(11, version == RF_11),
                        rf.forValueType(15, version == RF_11)
                };
                else break;
            case 7:
                if (version == RF_10 || version == RF_11) return new int[]{
                        rf.forValueType(12, version == RF_11),
                        rf.forValueType(11, version == RF_11),
                        rf.forValueType(15, version == RF_11)
                };
                else break;
            case 8:
                if (version == RF_11) return new int[]{
                        rf.forValueType(1, true),
                        rf.forValueType(2, true),
                        rf.forValueType(4, true),
                };
                else break;
            case 12:
                if (version == RF_10 || version == RF_11) return new int[]{
                        rf.forValueType(7, true),
                        rf.forValueType(14, true),
                        rf.forValueType(11, true),
                        rf.forValueType(1, true),
                };
                else break;
        }
        // Fallback: one id built from the device's own value type with the flag false.
        return new int[]{rf.forValueType(rf.getValueType(), false)};
    }

    /**
     * True only for an online RF_10 or RF_11 gateway with at least four free slots (id 0, or
     * absent on RF_11); counting stops once the fourth is found. E.g. RF_10 with three zero slots
     * and the rest absent counts 3 and returns false.
     */
    static public boolean allowAddRF(String mac)
    {
        WifiDevice device = getDevice(mac);
        if (device != null && device.isOnline())
        {
            int version = device.getRFversion();
            if (version == RF_10 || version == RF_11)
            {
                int free = 0;

                for (int i = 0; i < 100 && free <= 3; ++i)
                {
                    String rf = String.format(ID_FMT, i);
                    Object value = device.getCurrentState().get(rf);
                    if (value != null)
                    {
                        if ((int) ((Double) value).doubleValue() == 0) ++free;
                    }
                    else if (device.getRFversion() > RF_10) ++free;
                }

                return free > 3;
            }
        }
        return false;
    }

    /**
     * Every slot whose cleaned id equals rf.id, not only the first, gets its script and id zeroed
     * on the gateway; the id key is also dropped from the cached state right away, so later scans
     * see the slot as absent.
     */
    static public void removeRF(String mac, RFdevice rf)
    {
        WifiDevice device = getDevice(mac);
        if (device == null || !device.isOnline()) return;
        if (device.getRFversion() != RF_10 && device.getRFversion() != RF_11) return;

        for (int i = 0; i < 100; ++i)
        {
            String rfId = String.format(ID_FMT, i);
            Object value = device.getCurrentState().get(rfId);
            if (value != null && (RFdevice.cleanId((int) ((Double) value).doubleValue()) == rf.id))
            {
                RequestManager.getInstance().sendRequest(mac, String.format(SCRIPT_FMT, i), 0);
                RequestManager.getInstance().sendRequest(mac, String.format(ID_FMT, i), 0);
                device.getCurrentState().remove(rfId);
            }
        }
    }

    /**
     * For each id from stateForDevices not already present (compared after withoutType), writes
     * the id into the next free slot. Types 8 and 12 also get a save-values script, whose value
     * comes from scripts keyed by the id's low four bits. Ids with no free slot left are skipped
     * without notice; scripts is only read for types 8 and 12.
     */
    public void addRF(String mac, RFdevice rf, Map<Integer, Integer> scripts)
    {
        WifiDevice device = getDevice(mac);
        if (device == null || !device.isOnline()) return;
        if (device.getRFversion() != RF_10 && device.getRFversion() != RF_11) return;

        int[] ids = stateForDevices(rf, device.getRFversion());

        int from = 0;
        for (int id : ids)
        {
            if (!hasRFstate(device, id))
            {
                int index = getFreeSlot(device, from);
                if (index >= 0)
                {
                    String rfId = String.format(ID_FMT, index);
                    RequestManager.getInstance().sendRequest(mac, rfId, id);

                    // The request does not update the cached state, so without moving from past
                    // this slot getFreeSlot would hand the same slot to the next id.
                    from = index + 1;

                    if (rf.getType() == 8 || rf.getType() == 12)
                    {
                        // E.g. low nibble 4 with scripts {4: 30} sends (30 << 8) + 20 = 7700;
                        // without an entry only 20 is sent.
                        int action = 0xF & id;

                        if (scripts.containsKey(action))
                        {
                            RequestManager.getInstance().sendRequest(mac,
                                    String.format(SCRIPT_FMT, index),
                                    (scripts.get(action) << 8) + ACTION_SAVE_RF_DATA_VALUES);
                        }
                        else
                        {
                            RequestManager.getInstance().sendRequest(mac,
                                    String.format(SCRIPT_FMT, index),
                                    ACTION_SAVE_RF_DATA_VALUES);
                        }
                    }
                }
            }
        }
    }

    /**
     * True when any slot's id equals rf after both pass through withoutType; false when the state
     * is missing.
     */
    private boolean hasRFstate(WifiDevice device, int rf)
    {
        if (device != null && device.getCurrentState() != null)
        {
            for (int i = 0; i < 100; ++i)
            {
                String rfId = String.format(ID_FMT, i);
                Object value = device.getCurrentState().get(rfId);
                if (value != null && (RFdevice.withoutType((int) ((Double) value).doubleValue()) == RFdevice.withoutType(rf)))
                    return true;
            }
        }
        return false;
    }

    /**
     * For each online RF_10 or RF_11 gateway, collects the ids of all devices, adds extra copies
     * so that ids with several scripts get several slots, then lets updateWiFiRFv1 reconcile the
     * slots. An exception is printed and the next gateway is processed.
     */
    static public void updateWiFiRF(List<String> wifiDevices, Set<RFdevice> devices, HashMap<String, SparseArray<List<RFScript>>> scripts)
    {
        if (devices == null || wifiDevices == null || devices.isEmpty() || wifiDevices.isEmpty()) return;

        for (String mac : wifiDevices)
        {
            try
            {
                Log.d(TAG, "updateWiFiRF: " + mac + " dev " + TextUtils.join(" ", devices));

                WifiDevice device = getDevice(mac);
                if (device == null || !device.isOnline() || device.getCurrentState() == null) continue;

                int version = device.getRFversion();
                if (version == RF_10 || version == RF_11)
                {
                    List<Integer> required = new ArrayList<>();
                    for (RFdevice rf : devices)
                    {
                        int[] ids = stateForDevices(rf, version);
                        for (int id : ids) required.add(id);
                    }

                    // Per-gateway scripts are keyed by withoutType(id); a missing entry means no
                    // extra copies and no scripts are sent.
                    SparseArray<List<RFScript>> forId = scripts.get(mac);

                    if (forId != null)
                    {
                        List<Integer> required2 = new ArrayList<>();

                        for (int id : required)
                        {
                            List<RFScript> script31 = forId.get(RFdevice.withoutType(id));
                            // Starts at 1 because the first script rides on the id's own slot;
                            // each further script needs another slot, as withoutType(id). E.g.
                            // three scripts add two copies.
                            for (int i = 1; script31 != null && i < script31.size(); ++i)
                            {
                                required2.add(RFdevice.withoutType(id));
                            }
                            // Type 8 ids with any script get one copy more, so such an id with two
                            // scripts yields two extras.
                            if (8 == RFdevice.type(id) && script31 != null &&
                                    !script31.isEmpty())
                            {
                                required2.add(RFdevice.withoutType(id));
                            }
                        }

                        required.addAll(required2);
                    }

                    // required is consumed in place; what remains after the call is logged as
                    // failed.
                    updateWiFiRFv1(mac, version, device, required, forId);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * First pass: each occupied slot takes the first matching required id, rewriting the slot if
     * the stored id differs, removing one occurrence from required and assigning the next script
     * unless the slot already has a nonzero one. Second pass: free slots (id 0, or absent on
     * versions above RF_10) receive the remaining ids in list order, each with its next script.
     */
    static private void updateWiFiRFv1(String mac, int version, WifiDevice device, List<Integer> required, SparseArray<List<RFScript>> forId)
    {
        for (int i = 0; i < 100; ++i)
        {
            String rfId = String.format(ID_FMT, i);
            Object value = device.getCurrentState().get(rfId);
            if (value != null)
            {
                int id = (int) ((Double) value).doubleValue();
                if (id != 0)
                {
                    for (int rfid : required)
                    {
                        // A slot whose low four bits are 0 matches any required id with the same
                        // cleanId; otherwise ids must agree after withoutType.
                        if (((id & 15) == 0 && RFdevice.cleanId(rfid) == RFdevice.cleanId(id)) ||
                                RFdevice.withoutType(rfid) == RFdevice.withoutType(id))
                        {
                            if (rfid != id) RequestManager.getInstance().sendRequest(mac, rfId, rfid);

                            // Removes one occurrence by value, not by index, so duplicate entries
                            // from updateWiFiRF are consumed one slot at a time.
                            required.remove(Integer.valueOf(rfid));

                            String key = String.format(SCRIPT_FMT, i);
                            Object old_script = device.getCurrentState().get(key);
                            // A nonzero existing script is kept, and the id's pending script list
                            // is not advanced.
                            if (old_script != null && (int) ((Double) old_script).doubleValue() != 0)
                                break;

                            updateScriptV1(mac, rfid, i, forId);

                            break;
                        }
                    }
                }
            }
        }

        Log.d(TAG, "updateWiFiRF: no added " + TextUtils.join(" ", required));

        // Stops as soon as every required id has a slot.
        for (int i = 0; i < 100 && !required.isEmpty(); ++i)
        {
            String key = null;
            String rfId = String.format(ID_FMT, i);
            Object value = device.getCurrentState().get(rfId);
            if (value != null)
            {
                int id = (int) ((Double) value).doubleValue();
                if (id != 0) continue;
                key = rfId;
            }
            else if (version > RF_10)
            {
                key = rfId;
            }

            if (key != null)
            {
                int add = addFirstRFv1(mac, required, i, key);
                updateScriptV1(mac, add, i, forId);
            }
        }

        Log.d(TAG, "updateWiFiRF: failed - " + TextUtils.join(" ", required));
    }

    /**
     * key is the slot index and rfId the slot's id key. Takes the first remaining id, removes it
     * and writes it to the slot; type 8 ids also get a bare save-values script. required must be
     * non-empty, which the caller's loop condition ensures.
     */
    static private int addFirstRFv1(String mac, List<Integer> required, int key, String rfId)
    {
        int iid = required.iterator().next();
        required.remove(Integer.valueOf(iid));
        RequestManager.getInstance().sendRequest(mac, rfId, iid);
        if (8 == RFdevice.type(iid))
        {
            RequestManager.getInstance().sendRequest(mac,
                    String.format(SCRIPT_FMT, key), ACTION_SAVE_RF_DATA_VALUES);
        }
        return iid;
    }

    /**
     * Sends the first pending script for withoutType(rf) to the slot's action key and removes it
     * from the caller's list, so repeated calls for one id hand out scripts in order. Type 8 ids
     * and a null map are skipped.
     */
    static private void updateScriptV1(String mac, int rf, int index, SparseArray<List<RFScript>> forId)
    {
        if (forId != null && 8 != RFdevice.type(rf))
        {
            List<RFScript> scr = forId.get(RFdevice.withoutType(rf));
            if (scr != null && !scr.isEmpty())
            {
                RFScript sc = scr.get(0);
                Log.d(TAG, String.format("updateScriptV1: %s - '%s':%d", mac,
                        String.format(SCRIPT_FMT, index), sc.action));
                RequestManager.getInstance().sendRequest(mac,
                        String.format(SCRIPT_FMT, index), sc.action);
                scr.remove(0);
            }
        }
    }

    /**
     * For each device, keeps the newest state across the given gateways; only online RF_11
     * gateways take part, and on equal times the first gateway wins. With no result, state and
     * time are both set to 0.
     */
    static public void getLastWiFiRFstateTime(ArrayList<String> sn, Set<RFdevice> devices)
    {
        int time;
        int state;
        for (RFdevice rf : devices)
        {
            LastRFState rfstate = new LastRFState();
            state = time = 0;

            for (String mac : sn)
            {
                if (getLastWiFiRFstate(mac, rf.id, rfstate) && rfstate.time > time)
                {
                    time = rfstate.time;
                    state = rfstate.state;
                }
            }

            rf.setValueType(state);
            rf.time = time;

            Log.d(TAG, String.format("getRFstate: %05X state %d time %d", rf.id, rf.getValue(), rf.time));
        }
    }

    /**
     * Same selection as getLastWiFiRFstateTime but by value, matching slots by getRf() instead of
     * id.
     */
    static public void getLastWiFiRFvaluesTime(ArrayList<String> sn, Set<RFdevice> devices)
    {
        int time;
        int value;
        for (RFdevice rf : devices)
        {
            LastRFState rfstate = new LastRFState();
            time = value = 0;

            for (String mac : sn)
            {
                if (getLastWiFiRFvalue(mac, rf.getRf(), rfstate) && rfstate.time > time)
                {
                    time = rfstate.time;
                    value = rfstate.state;
                }
            }

            rf.setValue(value);
            rf.time = time;

            Log.d(TAG, String.format("getRFvalue: %06X value %d time %d", rf.getRf() & 0xFFFFFF, rf.getValue(), rf.time));
        }
    }

    /**
     * Among slots whose cleanId equals id, skips low nibbles 11 and 15 and slots without a
     * timestamp, and keeps the newest: state is the low nibble. E.g. nibble 7 at ts 100 and nibble
     * 14 at ts 250 give state 14, time 250. Any online RF_11 gateway returns true, with 0/0 if
     * nothing matched.
     */
    static private boolean getLastWiFiRFstate(String mac, int id, LastRFState rfstate)
    {
        WifiDevice device = getDevice(mac);
        if (device == null || !device.isOnline() || device.getRFversion() != RF_11) return false;

        int state = 0;
        int time = 0;

        for (int i = 0; i < 100; ++i)
        {
            String rfId = String.format(ID_FMT, i);
            Object value = device.getCurrentState().get(rfId);
            if (value != null)
            {
                int rf = (int) ((Double) value).doubleValue();
                if (RFdevice.cleanId(rf) == id)
                {
                    int stype = rf & 15;
                    if (stype == 11 || stype == 15)
                        continue;
                    rfId = String.format(TS_FMT, i);
                    value = device.getCurrentState().get(rfId);
                    if (value != null)
                    {
                        int ts = (int) ((Double) value).doubleValue();
                        if (ts > time)
                        {
                            state = stype;
                            time = ts;
                        }
                    }
                }
            }
        }

        rfstate.state = state;
        rfstate.time = time;

        return true;
    }

    /**
     * Among slots matching after withoutType with both an action and a timestamp, keeps the newest
     * whose script kind is save-values; the value is the twelve bits above bit 8. E.g. script
     * 0x1914 gives 0x19 = 25.
     */
    static private boolean getLastWiFiRFvalue(String mac, int id, LastRFState rfstate)
    {
        WifiDevice device = getDevice(mac);
        if (device == null || !device.isOnline() || device.getRFversion() != RF_11) return false;

        int value = 0;
        int time = 0;

        for (int i = 0; i < 100; ++i)
        {
            String rfId = String.format(ID_FMT, i);
            Object val = device.getCurrentState().get(rfId);
            if (val != null && RFdevice.withoutType((int) ((Double) val).doubleValue()) == RFdevice.withoutType(id))
            {
                Object act = device.getCurrentState().get(String.format(SCRIPT_FMT, i));
                Object ts = device.getCurrentState().get(String.format(TS_FMT, i));
                if (act != null && ts != null && ((int) ((Double) ts).doubleValue()) > time)
                {
                    int script = (int) ((Double) act).doubleValue();
                    if ((script & 0x3F) == ACTION_SAVE_RF_DATA_VALUES)
                    {
                        time = (int) ((Double) ts).doubleValue();
                        value = ((int) ((Double) act).doubleValue() >> 8) & 0xFFF;
                    }
                }
            }
        }

        rfstate.state = value;
        rfstate.time = time;

        return true;
    }

    /**
     * Sends CLEAR as true in a one-entry map, with no online or version check.
     */
    static public void clearDevice(String mac)
    {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put(CLEAR, true);
        RequestManager.getInstance().sendRequest(mac, map);
    }

    /**
     * Builds the id as type << 4 | state and clears only the first matching slot whose script
     * equals action exactly: script and id are zeroed on the gateway, and the script key is
     * removed from the cached state. E.g. type 3, state 10 gives 58.
     */
    static public void clearAction(String mac, int type, int state, int action)
    {
        WifiDevice device = getDevice(mac);
        if (device == null || !device.isOnline()) return;
        if (device.getRFversion() != RF_11 && device.getRFversion() != RF_10) return;

        RFdevice rfdevice = new RFdevice(type << 4 | state);

        for (int i = 0; i < 100; ++i)
        {
            String rfId = String.format(ID_FMT, i);
            Object value = device.getCurrentState().get(rfId);
            if (value != null && (RFdevice.withoutType((int) ((Double) value).doubleValue()) == rfdevice.getRf()))
            {
                String key = String.format(SCRIPT_FMT, i);
                Object sc = device.getCurrentState().get(key);

                if (sc != null && (int) ((Double) sc).doubleValue() == action)
                {
                    RequestManager.getInstance().sendRequest(mac, key, 0);
                    RequestManager.getInstance().sendRequest(mac, String.format(ID_FMT, i), 0);
                    device.getCurrentState().remove(key);
                    break;
                }

            }
        }
    }

    /**
     * Returns the index after the slot used, for passing back as from; 100 means nothing was sent.
     * A slot with this id and an empty script (absent or 0) gets the action first; otherwise the
     * first slot with id 0 or absent, on either version, receives both id and action. The cached
     * state is not updated, so chained calls rely on from to avoid reusing a slot.
     */
    static public int setAction(String mac, int type, int state, int action, int from)
    {
        WifiDevice device = getDevice(mac);
        if (device == null || !device.isOnline()) return 100;
        if (device.getRFversion() != RF_11 && device.getRFversion() != RF_10) return 100;

        RFdevice rfdevice = new RFdevice(type << 4 | state);

        for (int i = from; i < 100; ++i)
        {
            String rfId = String.format(ID_FMT, i);
            Object value = device.getCurrentState().get(rfId);
            if (value != null && (RFdevice.withoutType((int) ((Double) value).doubleValue()) == rfdevice.getRf()))
            {
                String key = String.format(SCRIPT_FMT, i);
                Object sc = device.getCurrentState().get(key);

                if (sc == null || (int) ((Double) sc).doubleValue() == 0)
                {
                    RequestManager.getInstance().sendRequest(mac, key, action);
                    return i + 1;
                }
            }
        }

        for (int i = from; i < 100; ++i)
        {
            String rfId = String.format(ID_FMT, i);
            Object value = device.getCurrentState().get(rfId);

            if (value == null || (int) ((Double) value).doubleValue() == 0)
            {
                RequestManager.getInstance().sendRequest(mac, rfId, rfdevice.getRf());

                RequestManager.getInstance().sendRequest(mac, String.format(SCRIPT_FMT, i), action);

                return i + 1;
            }
        }

        return 100;
    }

    /**
     * Rewrites script old to action on slots with this id and updates the cached state as well. If
     * old is 0, the first slot with this id and no script takes action and the call ends. With old
     * nonzero, every slot holding old, or without a script, is rewritten; an action of 0 also
     * frees the slot's id.
     */
    static public void modifyAction(String mac, int id, int action, int old)
    {
        WifiDevice device = getDevice(mac);
        if (device == null || !device.isOnline()) return;
        if (device.getRFversion() != RF_11 && device.getRFversion() != RF_10) return;

        RFdevice rfdevice = new RFdevice(id);

        boolean removed = false;

        for (int i = 0; i < 100; ++i)
        {
            String rfId = String.format(ID_FMT, i);
            Object value = device.getCurrentState().get(rfId);
            if (value != null && (RFdevice.withoutType((int) ((Double) value).doubleValue()) == rfdevice.getRf()))
            {
                String key = String.format(SCRIPT_FMT, i);
                Object sc = device.getCurrentState().get(key);

                if (old == 0 && sc == null)
                {
                    device.getCurrentState().put(key, (double) action);
                    RequestManager.getInstance().sendRequest(mac, key, action);
                    return;
                }

                // When old is 0 and the slot's script is present, only a script of 0 matches, and
                // the method returns after the first match.
                if (sc == null || (int) ((Double) sc).doubleValue() == old)
                {
                    device.getCurrentState().put(key, (double) action);
                    RequestManager.getInstance().sendRequest(mac, key, action);

                    // Action 0 frees the whole slot: the id key leaves the cache and is zeroed on
                    // the gateway.
                    if (action == 0)
                    {
                        device.getCurrentState().remove(rfId);
                        RequestManager.getInstance().sendRequest(mac, rfId, 0);
                    }

                    if (old == 0) return;
                    else removed = true;
                }
            }
        }

        // When no slot matched, a nonzero action goes into the first slot with this id whose
        // action is missing or zero.
        if (!removed && action != 0)
        {
            for (int i = 0; i < 100; ++i)
            {
                String rfId = String.format(ID_FMT, i);
                Object value = device.getCurrentState().get(rfId);
                if (value != null && (RFdevice.withoutType((int) ((Double) value).doubleValue()) == rfdevice.getRf()))
                {
                    String key = String.format(SCRIPT_FMT, i);
                    Object sc = device.getCurrentState().get(key);

                    if (sc == null || (int) ((Double) sc).doubleValue() == 0)
                    {
                        device.getCurrentState().put(key, (double) action);
                        RequestManager.getInstance().sendRequest(mac, key, action);

                        return;
                    }
                }
            }
        }
    }



    /**
     * Callbacks run on whichever thread delivers onChange, while the service lock is held.
     */
    public interface IRFListener
    {
        /**
         * Called for each nonzero id seen during discovery.
         */
        void onFound(RFdevice device);

        /**
         * Called at most once per id within the 2000 ms window, from either the ACTION or WARNING
         * key.
         */
        void onWarning(RFdevice device);

        /**
         * Called when an update carries the search key as true.
         */
        void onStartSearch();

        void onAdd(RFdevice device);
    }
}
