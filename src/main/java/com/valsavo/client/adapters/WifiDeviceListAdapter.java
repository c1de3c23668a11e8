/*
 * Keeps a short-lived list of discovered Wi-Fi devices for a ListView. Devices are keyed by id in
 * first-seen order, and an optional set of device types filters them. addDevice records or
 * refreshes a device with the current time. A Timer thread checks every 2 seconds and drops
 * entries not refreshed within 8 seconds. The map is guarded by synchronizing on itself, and list
 * is a snapshot of it that the view reads. Changes are posted to the main thread, which notifies
 * the ListView and, when the context implements NumberListener, reports the device count.
 */
package com.valsavo.client.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsavo.client.R;
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

public class WifiDeviceListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * A device is kept this many milliseconds after it was last added.
     */
    private static final long TIMEOUT_MS = 8000;
    /**
     * Re-adding an existing id replaces its entry but keeps its place, since a LinkedHashMap keeps
     * the original insertion order.
     */
    private final LinkedHashMap<String, WifiFoundDevice> datas = new LinkedHashMap<>();
    /**
     * Only rebuilt as a whole from datas, so getCount and getView see a consistent copy.
     */
    private ArrayList<WifiFoundDevice> list = new ArrayList<>();
    /**
     * An empty set means every device type is accepted.
     */
    private HashSet<String> wifiTypes = new HashSet<>();
    private Timer updateTimer;
    private NumberListener numberListener;

    public interface NumberListener {
        void numberhaschanged(int number);
    }

    /**
     * Passing no types or null leaves the filter empty, so every device is accepted.
     */
    public WifiDeviceListAdapter(Context context, String... types) {
        if (types != null)
            wifiTypes.addAll(Arrays.asList(types));
        this.mContext = context;

        // Ticks follow the adapter's creation, not each discovery. A device last seen 9 seconds
        // ago goes at the next tick, but one seen exactly 8 seconds ago stays, since the
        // comparison is strict.
        updateTimer = new Timer();
        // Periodically drops devices not seen within TIMEOUT_MS
        updateTimer.scheduleAtFixedRate(
                new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (datas) {
                            int oldsize = datas.size();
                            long now = System.currentTimeMillis();
                            // Iterates a copy of the values so removals from the map inside the
                            // loop do not break the iteration.
                            for (WifiFoundDevice device : new ArrayList<>(datas.values())) {
                                if (device.found_time + TIMEOUT_MS < now) {
                                    datas.remove(device.device.getDeviceId());
                                }
                            }
                            if (oldsize != datas.size()) {
                                // The snapshot is rebuilt on the main thread, where the ListView
                                // reads it.
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    synchronized (datas) {
                                        list.clear();
                                        list.addAll(datas.values());
                                    }
                                    // Compares against the rebuilt snapshot, so if devices added
                                    // in the meantime bring the count back to its old value, no
                                    // notification is sent.
                                    if (oldsize != list.size()) {
                                        notifyChanged();
                                    }
                                });
                            }
                        }
                    }
                },
                2000,
                2000);
        // The context becomes the count listener only if it implements the interface.
        if (context instanceof NumberListener) {
            numberListener = (NumberListener) context;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        updateTimer.cancel();
    }

    /**
     * Always posted to the main thread, so it can be called from the timer thread or from
     * addDevice. The count reported is the size of the map.
     */
    private void notifyChanged() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (numberListener != null) {
                numberListener.numberhaschanged(datas.size());
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public WifiDevice getItem(int position) {
        return list.get(position).device;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shows the type label as the name, the device id in the model field and the device's IP
     * address.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.wifi_list_item_local_device, null);
        }

        TextView name = (TextView) convertView.findViewById(R.id.text_name);
        TextView model = (TextView) convertView.findViewById(R.id.model);
        TextView ip_address = (TextView) convertView.findViewById(R.id.text_ip_address);

        ImageView icon = (ImageView) convertView.findViewById(R.id.icon_type_wifi);

        WifiDevice item = list.get(position).device;

        name.setText(getType(item));
        model.setText(item.getDeviceId());
        ip_address.setText(item.getDeviceIp());
        icon.setImageResource(getTypeImg(item));

        return convertView;
    }

    /**
     * Unknown types get a generic icon. The two table lamp types get the light icon, while getType
     * has no case for them and gives them the generic name.
     */
    private int getTypeImg(WifiDevice item) {
        switch (item.getDeviceType()) {
            case "wifi_rps_1":
            case "wifi_rps_1_v1":
            case "wifi_rps_1_v2":
                return R.drawable.ic_subtype_wifi_socket;
            case "wifi_tablelamp_1_v1":
            case "wifi_tablelamp_2_v1":
                return R.drawable.light;
            case "wifi_lamprgb_1_v1":
                return R.drawable.rgb_inactive;
            case "wifi_dongle_1_v1":
                return R.drawable.ic_subtype_wifi_stick;
            case "wifi_relay_1_v3":
            case "wifi_relay_2_v2":
                return R.drawable.ic_subtype_wifi_relay;
            default:
                return R.drawable.unknown_device;
        }
    }

    /**
     * The device type must not be null, since a switch on a String reads it directly.
     */
    private String getType(WifiDevice item) {
        switch (item.getDeviceType()) {
            case "wifi_rps_1":
            case "wifi_rps_1_v1":
            case "wifi_rps_1_v2":
                return mContext.getString(R.string.wifi_socket);
            case "wifi_lamprgb_1_v1":
                return mContext.getString(R.string.rgb_lamp);
            case "wifi_dongle_1_v1":
                return mContext.getString(R.string.control_module_default_name);
            case "wifi_relay_1_v3":
                return mContext.getString(R.string.control_block_1_default_name);
            case "wifi_relay_2_v2":
                return mContext.getString(R.string.control_block_2_default_name);
            default:
                return mContext.getString(R.string.unkown_default_name);
        }
    }

    /**
     * Devices of other types are ignored when a filter is set. An accepted device's timestamp is
     * refreshed, and a notification is posted even if the device was already listed.
     */
    public void addDevice(WifiDevice device) {
        if (wifiTypes.isEmpty() || wifiTypes.contains(device.getDeviceType())) {
            synchronized (datas) {
                datas.put(device.getDeviceId(), new WifiFoundDevice(device, System.currentTimeMillis()));
                list.clear();
                list.addAll(datas.values());
            }
            notifyChanged();
        }
    }
    /**
     * Notifies only when something was actually removed.
     */
    public void clearData() {
        synchronized (datas) {
            if (!datas.isEmpty()) {
                datas.clear();
                list.clear();
                notifyChanged();
            }
        }
    }

    /**
     * Pairs a device with the time, in epoch milliseconds, it was last added; the expiry check
     * reads this time.
     */
    private static class WifiFoundDevice {
        WifiDevice device;
        long found_time;

        private WifiFoundDevice(WifiDevice device, long found_time) {
            this.device = device;
            this.found_time = found_time;
        }

        @Override
        public int hashCode() {
            return device.getDeviceId().hashCode();
        }


    }



}
