/*
 * Configures one switch-like device as a scenario action or condition and reports the chosen
 * state, optional delay and timer logic to the host activity. onViewCreated reads the arguments,
 * resolves the device from the active house (or a channel for "__MULTI__" ids), and adjusts the
 * descriptions, button labels and timer controls depending on action versus condition, Wi-Fi type
 * and security type. A delay picker updates the shared delay field, and submit checks the host's
 * action list for a clashing entry on the same device before building a Time and calling the
 * listener. The listener is set in onAttach and must be in place before onViewCreated runs.
 */
package com.valsavo.client.fragments.scenario;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.valsavo.client.R;
import com.valsavo.client.activities.ScenarioActivity;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.House;
import com.valsavo.client.modules.scenariosManager.ScenariosManager;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;

import java.util.ArrayList;

import valsavo.tag.homebuilder.Action;
import valsavo.tag.homebuilder.Condition;
import valsavo.tag.homebuilder.Time;
import valsavo.tag.homebuilder.TimerLogic;

public class AddBinarySwitchToScenarioFragment extends Fragment {
    public static final String ID = "id";
    public static final String WIFI_TYPE = "WIFI_TYPE";
    public static final String IS_ACTION = "is_action";
    public static final String DELAY = "DELAY";
    public static final String LAST_EX = "LAST_EX";

    /**
     * State strings sent to the listener; SWITCH_STATE is only reachable when the fragment is
     * opened as an action.
     */
    public static final String STATE_TURN_OFF = "0";
    public static final String STATE_TURN_ON = "1";
    public static final String SWITCH_STATE = "2";

    private BinarySwitchScenarioListener callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    private String deviceID;

    private NumberPickerView picker;
    private TextView timePicker;
    private SwitchCompat timerTypeSwitch;
    private Button button_on;
    private Button button_off;
    private Button button_switch;
    private LinearLayout header;
    private View ll_timer;
    private View timerLayout;
    private View timerLayoutClickable;
    private String wifiType;
    private boolean isAction;
    private boolean hasValueCondition;

    /**
     * Seconds of delay, replaced from the DELAY argument (or -1 when it is absent) and then by
     * each picker change.
     */
    private int delay = 0;
    /**
     * -1 when no LAST_EX argument was given; in that case the last-execution switch is never
     * shown.
     */
    private int lastExecution = -1;
    private int positionInList = -1;
    private boolean isWifi;
    private boolean isWiFiDevice;

    private String deviceName;

    /**
     * Stays empty unless the screen is for an action or a Wi-Fi device, so submit's duplicate
     * check finds nothing for plain conditions.
     */
    private ArrayList<Action> actions = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_select_binary_switch_condition_new, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null && args.containsKey(ID)) {
            positionInList = args.getInt("Position in list", -1);
            lastExecution = args.getInt(LAST_EX, -1);
            deviceID = args.getString(ID);
            wifiType = args.getString(WIFI_TYPE);
            isAction = args.getBoolean(IS_ACTION, false);
            // A missing DELAY argument gives -1, which submit treats like "no delay" because it
            // only tests for values above zero.
            delay = args.getInt(DELAY, -1);
            hasValueCondition = args.getBoolean("value_condition", false);
        } else {
            Log.e("ru.valsavo.android.java", AddBinarySensorConditionFragment.class.getSimpleName() + " must have args ID");
            getActivity().finish();
            return;
        }

        // callback is set in onAttach, which Android runs before onViewCreated.
        isWifi = callback.isWiFi();
        // A Wi-Fi device is recognised purely by a WIFI_TYPE argument being present.
        isWiFiDevice = wifiType != null;

        House house = HouseManager.getInstance().getActiveHouse();
        RealDevice device = ScenarioActivity.getActionDevice(deviceID, false, house, isWifi);

        // Multi-channel ids replace the earlier lookup with the house channel and are never
        // treated as Wi-Fi devices, even when a WIFI_TYPE was passed.
        if (deviceID.startsWith("__MULTI__") && house != null) {
            device = ScenarioActivity.getChannel(house, deviceID);
            isWiFiDevice = false;
        }

        if (device != null) {
            DeviceView view_dev = device.getDeviceView();
            deviceName = device.getDeviceName();

            String[] pickerValues = getResources().getStringArray(R.array.number_picker);
            int[] pickerSeconds = getResources().getIntArray(R.array.number_picker_values);
            // This position indexes both the label array and the seconds array, so the two
            // resource arrays must have the same length.
            int pickerDelayPosition = ScenariosManager.getPickerPosition(delay);

            getActivity().setTitle(deviceName);
            button_on = view.findViewById(R.id.button_on);
            button_off = view.findViewById(R.id.button_off);
            button_switch = view.findViewById(R.id.button_switch);
            header = view.findViewById(R.id.header);
            picker = view.findViewById(R.id.picker);
            ll_timer = view.findViewById(R.id.timer_picker_layout);
            timerLayout = view.findViewById(R.id.timer_layout);
            timePicker = view.findViewById(R.id.tv_time_header);
            timerTypeSwitch = view.findViewById(R.id.switch_last_execution);
            timePicker.setText(pickerValues[pickerDelayPosition]);

            button_on.setOnClickListener(v -> submit(STATE_TURN_ON));

            button_off.setOnClickListener(v -> submit(STATE_TURN_OFF));

            if (isAction) {
                button_switch.setOnClickListener(v -> submit(SWITCH_STATE));
            } else {
                button_switch.setVisibility(View.GONE);
            }

            // A value condition hides the toggle button even for actions, overriding the listener
            // set just above.
            if (hasValueCondition) button_switch.setVisibility(View.GONE);

            // The last-execution switch only makes sense with a real delay, so it stays invisible
            // when LAST_EX was absent or the picker sits at position 0.
            timerTypeSwitch.setVisibility((lastExecution != -1 && pickerDelayPosition != 0) ? View.VISIBLE : View.INVISIBLE);
            timerTypeSwitch.setChecked(lastExecution == 1);
            timerLayoutClickable = view.findViewById(R.id.timer_layout_clickable);
            // Each picker change keeps the header label, the delay seconds and the switch
            // visibility in step; for example, moving to index 0 makes the switch invisible again.
            picker.setOnValueChangedListener((picker, oldVal, newVal) -> {
                timePicker.setText(pickerValues[newVal]);
                delay = pickerSeconds[newVal];
                timerTypeSwitch.setVisibility((lastExecution != -1 && newVal != 0) ? View.VISIBLE : View.INVISIBLE);
            });

            TextView deviceDesc = view.findViewById(R.id.device_desc);
            boolean isSecurity = false;
            // Chooses the description text: non-Wi-Fi devices branch on the VirtualSecurity type
            // and on action versus condition, while Wi-Fi devices branch on whether wifiType names
            // VirtualSecurity.
            if (wifiType == null) {
                if (device != null && DeviceType.VirtualSecurity.equals(device.getDeviceType())) {
                    if (isAction) {
                        deviceDesc.setText(R.string.scripts_by_funger_security);
                    } else {
                        deviceDesc.setText(getString(R.string.if_device_security_description));
                    }
                    isSecurity = true;
                } else {
                    if (isAction) {
                        deviceDesc.setText(getString(R.string.scenario_action_note));
                    } else {
                        deviceDesc.setText(getString(R.string.if_device_common_description));
                    }
                }
            } else {
                if (!wifiType.equals(DeviceType.VirtualSecurity.toString())) {
                    deviceDesc.setText(getString(R.string.scenario_action_note));
                } else {
                    // isSecurity is set for a VirtualSecurity wifiType even when isWiFiDevice was
                    // cleared for a multi-channel id, so the yes/no labels still apply.
                    if (isWiFiDevice) deviceDesc.setText(getString(R.string.scripts_by_funger_security));
                    isSecurity = true;
                }
            }

            ImageView deviceIcon = view.findViewById(R.id.icon);
            deviceIcon.setImageResource(view_dev.getScenarioResActive());
            timerLayout.setVisibility(isAction ? View.VISIBLE : View.GONE);

            if (isAction || isWiFiDevice) {
                button_off.setText(R.string.then_binary_switch_state_off);
                button_on.setText(R.string.then_binary_switch_state_on);

                actions = callback.getActions();
                // When editing an existing action, positionInList must be a valid index into the
                // host's actions. The picker range and start value are only set here, for an
                // edited action that already has a timer.
                if (positionInList != -1 && actions.get(positionInList).has_timer) {
                    picker.setMaxValue(pickerSeconds.length - 1);
                    picker.setValue(pickerDelayPosition);
                }

                if (wifiType != null && isWiFiDevice) {
                    timerLayout.setVisibility(View.GONE);
                }
            }

            // Runs after the on/off action labels, so security devices always end up with the
            // yes/no labels.
            if (isSecurity) {
                button_off.setText(R.string.scenario_creation_security_no);
                button_on.setText(R.string.scenario_creation_security_yes);
            }

            // Tapping the timer row swaps the header for the picker and back; the picker starts
            // collapsed because of the line after this listener.
            timerLayoutClickable.setOnClickListener(v -> {
                if (ll_timer.getVisibility() == View.GONE) {
                    header.setVisibility(View.GONE);
                    ll_timer.setVisibility(View.VISIBLE);
                } else {
                    header.setVisibility(View.VISIBLE);
                    ll_timer.setVisibility(View.GONE);
                }
            });

            ll_timer.setVisibility(View.GONE);

        } else {
            Log.e("ru.valsavo.android.java", "Device is null (id: " + deviceID + ")");
            getActivity().finish();
        }
    }

    /**
     * Rejects a second action for the same device, skipping the entry being edited, when both use
     * the same delay or neither has a delay. Otherwise it sends the state, the delay and the timer
     * logic to the listener.
     */
    private void submit(String state) {
        int propertyId = -1;
        // Multi-channel ids carry the channel digit at index 9; its property id is offset by 26
        if (deviceID.startsWith("__MULTI__")) {
            // For example, "__MULTI__2…" gives channel 2 and propertyId 28. A non-digit at that
            // position makes parseInt throw NumberFormatException.
            int channel = Integer.parseInt(deviceID.substring(9, 10));
            propertyId = channel + 26;
        }
        for (int i = 0; i < actions.size(); i++) {
            Action actionFound = actions.get(i);
            if (actionFound.device == null) continue;
            if (i == positionInList) continue;
            // Matches either the exact device id, or, for a multi-channel id, an action whose
            // device id ends the multi id and whose property matches the channel.
            if (actionFound.device.device_id.equals(deviceID) ||
                    (propertyId >= 0 &&
                            (deviceID.endsWith(actionFound.device.device_id) &&
                                    actionFound.device.property_id == propertyId))) {
                // A delayed action only clashes when an existing timed action on the device has
                // the same delay in seconds; delays that differ are allowed.
                if (delay > 0 && actionFound.has_timer) {
                    if (delay == ScenariosManager.seconds(actionFound.timer)) {
                        Toast.makeText(getContext(), R.string.scenario_timer_double, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (delay <= 0 && !actionFound.has_timer) {
                    Toast.makeText(getContext(), R.string.scenario_timer_alert, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        // The switch state picks last-execution timer logic over strict timing, and that choice is
        // passed along even when delay is zero.
        Time time = ScenariosManager.getTime(delay, timerTypeSwitch.isChecked() ? TimerLogic.tlLastExecution : TimerLogic.tlStrict);
        callback.onAddBinarySwitchToScenario(deviceID, state, isAction, isWiFiDevice, time, positionInList);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        callback = (BinarySwitchScenarioListener) context;
    }

    /**
     * Every method must be provided by the host activity. getActions supplies the list used for
     * the clash check, and isWiFi is consulted once per view creation.
     */
    public interface BinarySwitchScenarioListener {
        void onAddBinarySwitchToScenario(String id, String state, boolean isAction, boolean isWiFiDevice, Time time, int position);

        boolean isWiFi();

        ArrayList<Action> getActions();

        ArrayList<Condition> getCondition();
    }

}
