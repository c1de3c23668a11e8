/*
 * Lists the devices that can serve as a scenario condition and opens the matching condition editor
 * when one is tapped. When the view is created it walks the host ScenarioActivity's existing
 * conditions and collects an id for each device condition and a "time" entry for each time or
 * day-of-week condition. That list goes to a ScenarioDeviceAdapter together with the "wifi"
 * argument. The adapter's device, time and security callbacks each replace the content frame with
 * an editor fragment and push it on the back stack.
 */
package com.valsavo.client.fragments.scenario;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;

import com.valsavo.client.R;
import com.valsavo.client.activities.ScenarioActivity;
import com.valsavo.client.adapters.ScenarioDeviceAdapter;
import com.valsavo.client.devices.BinarySwitch;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.ui.scenarios.by_condition.AddMultiBtnRfSwitchToScenarioFragment;

import java.util.ArrayList;
import java.util.List;

import valsavo.tag.homebuilder.Condition;
import valsavo.tag.homebuilder.ConditionType;

public class ConditionScenarioFragment extends ListFragment {

    /**
     * Read once from the "wifi" argument in onCreate and false when there are no arguments or no
     * such key. It is passed to the adapter as a flag and also chooses its third argument, 2 when
     * true and 0 when false.
     */
    private boolean mWifi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mWifi = getArguments().getBoolean("wifi", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_with_shadow, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A divider height of zero draws the list rows with no separators.
        getListView().setDividerHeight(0);

        // Ids taken from conditions the host activity already holds, one per device condition and
        // one "time" entry per time or day-of-week condition, all handed to the adapter.
        ArrayList<String> devices_id = new ArrayList<>();
        // The host must be a ScenarioActivity; any other activity makes this cast throw
        // ClassCastException.
        for(Condition con: ((ScenarioActivity)getActivity()).getCondition()){
            // Device conditions whose device is null add nothing to the list.
            if(con.getType() == ConditionType.ctDevice && con.getDevice() != null){
                String id = con.device.device_id;
                // When BinarySwitch.channelProperty accepts the property id, the id gets a prefix
                // built from property_id minus 26. For example, property 27 on device "abc" gives
                // "__MULTI__1abc".
                if(BinarySwitch.channelProperty(con.device.property_id)) id = "__MULTI__"+(con.device.property_id-26)+id;
                devices_id.add(id);
            }
            else if(con.type == ConditionType.ctTime || con.type == ConditionType.ctDaysOfWeek){
                devices_id.add("time");
            }
        }

        // The callback receives the tapped device and chooses an editor from its type.
        ScenarioDeviceAdapter adapter = new ScenarioDeviceAdapter(view.getContext(), mWifi, mWifi ? 2 : 0, devices_id, (v, device) -> {
            Fragment fragment = null;
            // Device types with no case here leave fragment null, so tapping them opens nothing.
            switch (device.getDeviceType()) {
                case BinarySensor:
                case WifiRFBinarySensor: {

                    // Every editor gets the tapped device's id under the "id" key.
                    Bundle data = new Bundle();
                    data.putString("id", device.getDeviceID());

                    fragment = new AddBinarySensorConditionFragment();
                    fragment.setArguments(data);
                    break;
                }
                case RGBLamp: case BinarySwitch:
                case WallSwitch2: case Strip3: case WifiRele2k: case MultiRelay: case VirtualRelay: {

                    Bundle data = new Bundle();
                    data.putString("id", device.getDeviceID());

                    fragment = new AddBinarySwitchToScenarioFragment();
                    fragment.setArguments(data);
                    break;
                }

                case Thermometer:
                case HumiditySensor:
                case LightSensor:
                case WifiRFTempHumiditySensor:
                case RFTempHumiditySensor: {

                    Bundle data = new Bundle();
                    data.putString("id", device.getDeviceID());

                    fragment = new AddConditionWithEqualParam();
                    fragment.setArguments(data);
                    break;
                }
                case WifiRFGasSensor:
                case GasSensor:
                case FloodSensor:
                case WifiRFFloodSensor:
                case WifiRFFloodSensorPlus:
                case FloodSensorPlus:
                case SmokeSensor:
                case WifiRFPirSensor:
                case BreakingGlassSensor:
                case WifiRFSmokeSensor:
                case PirSensor: {

                    Bundle data = new Bundle();
                    data.putString("id", device.getDeviceID());
                    fragment = new AddConditionAlarmSensor();
                    fragment.setArguments(data);
                    break;
                }
                case Roller:
                case Dimmer: {

                    Bundle data = new Bundle();
                    data.putString("id", device.getDeviceID());
                    fragment = new AddDimmerToScenarioFragment();
                    fragment.setArguments(data);
                    break;
                }
                case SingleButtonSwitch:
                case DoubleButtonSwitch: {

                    Bundle data = new Bundle();
                    data.putString("id", device.getDeviceID());
                    // Single- and double-button switches also receive the scenario "active"
                    // resource from the device's view, plus is_action set to true.
                    data.putInt("active_res", device.getDeviceView().getScenarioResActive());
                    data.putBoolean("is_action",true);
                    fragment = new AddMultiBtnRfSwitchToScenarioFragment();
                    fragment.setArguments(data);
                    break;
                }
            }

            // Adding the replace to the back stack lets Back return to this list.
            if(fragment != null){
                final FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.content_frame, fragment).addToBackStack(null);
                ft.commit();
            }
        });

        adapter.setTimeBtnClick(v -> {
            Fragment fragment = new AddConditionTimeFragment();
            final FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            // The tag and back-stack name "add_condition_time" let the time editor be found or
            // popped by that name.
            ft.replace(R.id.content_frame, fragment, "add_condition_time").addToBackStack("add_condition_time");
            ft.commit();
        });

        adapter.setSecurityBtnClick(v -> {
            Bundle data = new Bundle();
            // The security button reuses the binary-switch editor and passes the enum name of
            // VirtualSecurity where a device id would go.
            data.putString("id", DeviceType.VirtualSecurity.toString());

            Fragment fragment = new AddBinarySwitchToScenarioFragment();
            fragment.setArguments(data);

            final FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content_frame, fragment).addToBackStack(null);
            ft.commit();
        });
        // The adapter is installed only after its three click callbacks are set.
        setListAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the title in onResume restores it each time an editor is popped off the back
        // stack and this list shows again.
        getActivity().setTitle(getString(R.string.scripts_select_condition_title));
    }

}
