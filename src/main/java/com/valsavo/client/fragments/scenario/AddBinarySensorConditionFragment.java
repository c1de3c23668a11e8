/*
 * Shows a scenario step where the user picks whether a binary sensor condition means on or off,
 * and hands the choice to the host activity. The arguments must carry the device id, and may carry
 * the position of an existing condition being edited. The device is looked up through the host
 * activity when it implements IGetDevice. onCreateView resolves the device and its icon and name
 * before any view exists, and onViewCreated then wires the two buttons to the listener with states
 * "1" and "0".
 */
package com.valsavo.client.fragments.scenario;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valsavo.client.R;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;

public class AddBinarySensorConditionFragment extends Fragment {

    /**
     * Argument key for the device id; without it the fragment finishes its activity.
     */
    public static final String ID = "id";

    private SelectBinarySensorConditionListener callback;

    private String deviceID;
    private String deviceName;
    private DeviceView deviceView;
    /**
     * Stays -1 unless the "Position in list" argument is given, so -1 reaches the listener for a
     * newly added condition.
     */
    private int positionInList = -1;


    public interface SelectBinarySensorConditionListener {
        void onSelectBinarySensorConditionClick(String id, String state, int positionInList);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement the listener, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        callback = (SelectBinarySensorConditionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("DemoScenarios", "AddBinarySensorConditionFragment: ");

        RealDevice device = null;

        Bundle args = getArguments();
        if (args != null && args.containsKey(ID)) {
            deviceID = args.getString(ID);
            positionInList = args.getInt("Position in list", -1);
        } else {
            Log.e("ru.valsavo.android.java", AddBinarySensorConditionFragment.class.getSimpleName() + " must have args with ID");
            getActivity().finish();
        }

        // Hosts that do not implement IGetDevice leave device null, which leads to the finish
        // branch below.
        if (getActivity() instanceof IGetDevice) {
            device = ((IGetDevice) getActivity()).getConditionDevice(deviceID);
        }

        if (device != null) {
            deviceView = device.getDeviceView();
            deviceName = device.getDeviceName();
        } else {
            Log.e("ru.valsavo.android.java", "Device is null (id: " + deviceID + ")");
            getActivity().finish();
            // Returning null means no view is created, so onViewCreated is not called and
            // deviceView is never dereferenced for a missing device.
            return null;
        }

        return inflater.inflate(R.layout.fragment_select_binary_sensor_condition, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle(deviceName);

        ImageView deviceIcon = view.findViewById(R.id.icon);
        deviceIcon.setImageResource(deviceView.getScenarioResActive());

        TextView deviceDesc = view.findViewById(R.id.device_desc);
        deviceDesc.setText(R.string.if_device_common_description);

        // "1" and "0" are the state strings passed on for on and off, together with the position
        // being edited or -1.
        view.findViewById(R.id.button_on).setOnClickListener(v -> callback.onSelectBinarySensorConditionClick(deviceID, "1", positionInList));

        view.findViewById(R.id.button_off).setOnClickListener(v -> callback.onSelectBinarySensorConditionClick(deviceID, "0", positionInList));
    }
}
