/*
 * Lets the user add an alarm-type sensor (motion, flood, smoke, gas, breaking glass) as a scenario
 * condition and reports the choice to the host activity. The device id and an optional list
 * position come from the arguments, and the device is resolved through the host activity when it
 * implements IGetDevice. If no device is found, the activity is finished and no view is made.
 * Otherwise onViewCreated relabels the buttons by device type. The alarm button reports through
 * one of two listener overloads, and the non-alarm button only reports for wired motion sensors.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valsavo.client.R;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;

public class AddConditionAlarmSensor extends Fragment {
    public static final String ID = "id";

    private AddConditionAlarmSensorListener callback;
    private DeviceView deviceView;
    private String deviceID;
    private String deviceName;
    /**
     * Kept as a field because the click listeners switch on its device type again when a button is
     * pressed.
     */
    private RealDevice mDevice;
    private int positionInList = -1;

    public interface AddConditionAlarmSensorListener {
        void onAddConditionAlarmSensor(String id, int position);
        /**
         * Used only for motion sensors, with pir_on telling whether motion (true) or no motion
         * (false) is the condition.
         */
        void onAddConditionAlarmSensor(String id, int position, boolean pir_on);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        callback = (AddConditionAlarmSensorListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle args = getArguments();
        if (args != null && args.containsKey(ID)) {
            positionInList = args.getInt("Position in list", -1);
            deviceID = args.getString(ID);
        } else {
            Log.e("ru.valsavo.android.java", AddConditionAlarmSensor.class.getSimpleName() + " must have args with ID");
            getActivity().finish();
        }

        // Hosts without IGetDevice give a null device, which is handled by the finish branch
        // below.
        mDevice = getActivity() instanceof IGetDevice ? ((IGetDevice) getActivity()).getConditionDevice(deviceID) : null;

        if (mDevice != null) {
            deviceView = mDevice.getDeviceView();
            deviceName = mDevice.getDeviceName();
        } else {
            Log.e("ru.valsavo.android.java", "Device is null (id: " + deviceID + ")");
            getActivity().finish();
            // A null view stops onViewCreated from running, so mDevice and deviceView are non-null
            // there.
            return null;
        }

        return inflater.inflate(R.layout.fragment_add_condition_alarm_sensor, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView deviceIcon = view.findViewById(R.id.icon);
        deviceIcon.setImageResource(deviceView.getScenarioResActive());

        TextView deviceDesc = view.findViewById(R.id.device_desc);
        deviceDesc.setText(R.string.if_device_common_description);

        Button alarm_button = view.findViewById(R.id.alarm_button);
        Button not_alarm_button = view.findViewById(R.id.not_alarm_button);

        // Device types not listed here keep the layout's default button texts and visibility.
        switch (mDevice.getDeviceType()) {
            case PirSensor:
            case WifiRFPirSensor:
                alarm_button.setText(getString(R.string.pir_sensor_on));
                // Only the wired PirSensor offers a "no movement" option; WifiRFPirSensor hides
                // it.
                not_alarm_button.setVisibility(mDevice.getDeviceType().equals(DeviceType.PirSensor) ? View.VISIBLE : View.GONE);
                not_alarm_button.setText(R.string.scenario_desc_movement_no);
                break;
            case FloodSensorPlus:
            case FloodSensor:
            case WifiRFFloodSensorPlus:
            case WifiRFFloodSensor:
                alarm_button.setText(getString(R.string.flood_sensor_on));
                not_alarm_button.setVisibility(View.GONE);
                break;
            case SmokeSensor:
            case WifiRFSmokeSensor:
                alarm_button.setText(getString(R.string.smoke_sensor_on));
                not_alarm_button.setVisibility(View.GONE);
                break;
            case GasSensor:
            case WifiRFGasSensor:
                alarm_button.setText(getString(R.string.gas_sensor_on));
                not_alarm_button.setVisibility(View.GONE);
                break;
            case BreakingGlassSensor:
                alarm_button.setText(R.string.breaking_glass);
                not_alarm_button.setVisibility(View.GONE);
                break;
        }

        getActivity().setTitle(deviceName);

        alarm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both motion sensor variants report motion as true through the three-argument
                // overload, and every other type uses the two-argument one.
                switch (mDevice.getDeviceType()) {
                    case PirSensor:
                    case WifiRFPirSensor:
                        callback.onAddConditionAlarmSensor(deviceID, positionInList, true);
                        break;
                    default:
                        callback.onAddConditionAlarmSensor(deviceID, positionInList);
                        break;
                }
            }
        });

        not_alarm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only PirSensor reports here; for other types the click does nothing, and the
                // listed non-motion types hide this button anyway.
                switch (mDevice.getDeviceType()) {
                    case PirSensor:
                        callback.onAddConditionAlarmSensor(deviceID, positionInList, false);
                        break;
                }
            }
        });
    }
}
