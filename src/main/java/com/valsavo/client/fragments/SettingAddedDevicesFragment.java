/*
 * Lists the devices named by an ID list and opens a device's settings screen when its row is
 * tapped. `newInstance` stores the IDs in the arguments, and `onViewCreated` reads them and
 * creates the adapter. `updateList` resolves each ID against the current project and rebuilds the
 * rows, running on view creation, on every resume, and whenever the controller connection manager
 * reports readiness. The readiness listener is registered only between `onResume` and `onPause`.
 * The save action in the options menu restarts `MainActivity` as a new task.
 */
package com.valsavo.client.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ListFragment;

import com.valsavo.client.R;
import com.valsavo.client.activities.DeviceSettingsActivity;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager;
import com.valsavo.client.repositories.ThemeRepository;
import com.valsavo.client.modules.main_screens.main_activity.MainActivity;

import java.util.ArrayList;

public class SettingAddedDevicesFragment extends ListFragment implements ControllerConnectionManager.IOnReady {
    /**
     * Arguments key for the device ID list written by `newInstance` and read in `onViewCreated`.
     */
    private static final String IDS = "list";
    private static final String FIRST_STATE = "stateFirst";

    private SettingAddedDevicesAdapter adapter;

    /**
     * The IDs to show, in display order, or null when the arguments lack the key.
     */
    private ArrayList<String> mListDevice;

    private ValsavoManager valsavoManager;
    private ControllerConnectionManager connectionManager;
    /**
     * Request code used in `settingClick` when starting `DeviceSettingsActivity` for a result.
     */
    private static final int SETTINGS  = 3;

    public static SettingAddedDevicesFragment newInstance(ArrayList<String> toLaunch) {
        Bundle args = new Bundle();
        args.putStringArrayList(IDS, toLaunch);
        SettingAddedDevicesFragment fragment = new SettingAddedDevicesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        valsavoManager = ValsavoManager.getInstance();
        connectionManager = valsavoManager.getControllerConnectionManager();
        // Needed so `onCreateOptionsMenu` and `onOptionsItemSelected` are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(ThemeRepository.INSTANCE.getBackgroundColor(getContext()));

        // `getArguments()` is dereferenced directly, so the fragment expects to be built through
        // `newInstance`. Without the key, `mListDevice` is null and the list stays empty.
        if (getArguments().containsKey(IDS)){
            mListDevice = getArguments().getStringArrayList(IDS);
        } else {
            mListDevice = null;
        }

        adapter = new SettingAddedDevicesAdapter(getActivity());
        setListAdapter(adapter);
        // The tapped row's device ID is passed on, and `settingClick` looks the device up again
        // from the project.
        getListView().setOnItemClickListener((adapterView, view1, position, id) -> settingClick(adapter.getItem(position).getDeviceID()));

        // First fill; `onResume` runs `updateList` again right after.
        updateList();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateList();
        // Paired with the unregister in `onPause`, so `onReady` refreshes the list only while this
        // screen is resumed.
        connectionManager.registerOnReadyListener(this);
        getActivity().setTitle(R.string.devices_tab);
    }

    @Override
    public void onPause() {
        connectionManager.unregisterOnReadyListener(this);
        super.onPause();
    }

    private void settingClick(String deviceID) {
        // Fetched again from the project so its module name can be sent along with the ID.
        final RealDevice device = ValsavoManager.getInstance().getProject().getDeviceFromID(deviceID);
        Intent intent = new Intent(getActivity(), DeviceSettingsActivity.class);
        intent.putExtra("id", deviceID);
        intent.putExtra("rf_zwave_module_type", device.getModuleName());
        intent.putExtra("EXTRA_SHOW_ARROW", true);
        intent.putExtra("First_tuning", true);
        intent.putExtra("save", true);
        intent.putExtra("mode", 1);
        // The settings screen reports back under request code `SETTINGS`.
        startActivityForResult(intent, SETTINGS);
    }

    private void updateList() {
        // The adapter is null until `onViewCreated`; before that, calls to `updateList` do
        // nothing.
        if (adapter != null) {
            // The rows are rebuilt from scratch in `mListDevice` order. IDs the project no longer
            // knows are skipped, and a repeated ID gives a repeated row.
            adapter.clear();
            if(mListDevice != null) {
                for (String key : mListDevice) {
                    final RealDevice device = valsavoManager.getProject().getDeviceFromID(key);
                    if (device != null) {
                        adapter.add(device);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReady(boolean isReady) {
        updateList();
    }

    private static class SettingAddedDevicesAdapter extends ArrayAdapter<RealDevice> {

        public SettingAddedDevicesAdapter(Context context) {
            super(context, R.layout.setting_added_devices_row);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            RealDevice item = getItem(position);

            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.setting_added_devices_row, parent, false);
                holder.deviceName = convertView.findViewById(R.id.device_name);
                holder.deviceModel = convertView.findViewById(R.id.device_type);
                // Long device names stay on one line and are cut with an ellipsis at the end.
                holder.deviceName.setSingleLine(true);
                holder.deviceName.setEllipsize(TextUtils.TruncateAt.END);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Each row shows the device name over the model name.
            holder.deviceName.setText(item.getDeviceName());
            holder.deviceModel.setText(item.getModelName());

            return convertView;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Item id 0 is the value that `onOptionsItemSelected` matches for the save action.
        menu.add(0, 0, 0, R.string.save)
                .setIcon(R.drawable.ic_check)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            case 0:
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // `CLEAR_TASK` together with `NEW_TASK` starts `MainActivity` in a fresh task,
                // removing this screen and everything below it from the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("cam", false);
                startActivity(intent);
                return true;
        }
        // Items other than save are not handled here.
        return false;
    }

    private static class ViewHolder {
        TextView deviceName;
        TextView deviceModel;
    }
}
