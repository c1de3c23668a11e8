/*
 * Lists devices and extra entries that can be added as scenario actions, and opens the matching
 * setup screen when one is tapped. On view creation it reads the mode flags from the arguments and
 * collects entries already used as actions in the hosting ScenarioActivity, so the adapter can
 * exclude them. It then wires the device, notification, security and snapshot clicks. Each click
 * builds an argument Bundle, with LAST_EX as -1 in macro mode and 0 otherwise, and replaces the
 * content frame with the next fragment on the back stack.
 */
package com.valsavo.client.fragments.scenario;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;

import com.valsavo.client.R;
import com.valsavo.client.activities.ScenarioActivity;
import com.valsavo.client.adapters.ScenarioDeviceAdapter;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;

import java.util.ArrayList;

import valsavo.tag.homebuilder.Action;
import valsavo.tag.homebuilder.ActionType;

public class ActionScenarioFragment extends ListFragment {

	private boolean macros;
	private boolean wifi;

	/**
	 * Copied into the Wi-Fi device setup arguments as value_condition; it stays false unless the
	 * arguments set it.
	 */
	private boolean hasValueAction = false;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.list_with_shadow, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ListView lv = getListView();
		lv.setDividerHeight(0);

		if (getArguments() != null) {
			hasValueAction = getArguments().getBoolean("value_condition", false);
		}

		macros = getArguments() != null && getArguments().getBoolean("macros",  false);
		wifi = getArguments() != null && getArguments().getBoolean("wifi",  false);

		// Devices and notifications already used as actions
		ArrayList<String> excluded = new ArrayList<>();
		// The host is cast to ScenarioActivity, so this fragment needs that activity. Device
		// actions without a device are skipped, and device ids are excluded only in Wi-Fi mode.
		// Any notification action adds the single key "notify".
		for (Action a: ((ScenarioActivity)getActivity()).getActions()){
			if(a.getType() == ActionType.atDevice){
				if(a.getDevice() == null){
					continue;
				}
				if(wifi){
					excluded.add(a.getDevice().getDevice_id());
				}
			} else if (a.getType() == ActionType.atNotify){
				excluded.add("notify");
			}
		}
		// The count argument is 3 only in Wi-Fi mode outside macro mode; otherwise it is 1.
		ScenarioDeviceAdapter adapter = new ScenarioDeviceAdapter(view.getContext(), wifi,
				wifi && !macros ? 3 : 1, excluded,
				(v, device) -> {
					Fragment f = null;
					Bundle b = new Bundle();
					b.putBoolean("is_action", true);
					b.putString("id", device.getDeviceID());
					b.putInt("LAST_EX", macros ? -1 : 0);
					// Wi-Fi types add value_condition and WIFI_TYPE, then fall through to the
					// binary-switch screen. Types not listed leave f null, so the tap does
					// nothing.
					switch (device.getDeviceType()) {
						case WallSwitch1:
						case WallSwitch2:
						case Strip3:
						case WifiLightBand:
						case WifiLamp:
						case WifiStick:
						case WifiRele1k:
						case WifiRele2k:
						case WifiOutlet:
							b.putBoolean("value_condition", hasValueAction);
							b.putString("WIFI_TYPE", device.getDeviceType().toString());
						case RGBLamp:
						case VirtualRelay:
						case BinarySwitch:
							f = new AddBinarySwitchToScenarioFragment();
							break;
						case Roller:
						case Dimmer:
							f = new AddDimmerToScenarioFragment();
							break;
					}
					if (f != null) {
						f.setArguments(b);
						FragmentTransaction manager = getActivity().getSupportFragmentManager().beginTransaction();
						manager.replace(R.id.content_frame, f).addToBackStack(null);
						manager.commit();
					}
				});

		adapter.setNotificationBtnClick(v -> {
			Fragment f = new AddActionNotificationFragment();
			Bundle b = new Bundle();
			b.putInt(AddActionNotificationFragment.LAST_EX, macros ? -1 : 0);
			f.setArguments(b);
			getActivity().getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, f).addToBackStack(null).commit();
		});

		// The security entry reuses the binary-switch screen with the VirtualSecurity type name as
		// its id. It adds WIFI_TYPE only in Wi-Fi mode.
		adapter.setSecurityBtnClick(v -> {
			Fragment f;
			f = new AddBinarySwitchToScenarioFragment();
			Bundle b = new Bundle();
			b.putBoolean("is_action", true);
			b.putString("id", DeviceType.VirtualSecurity.toString());
			if(wifi) {
				b.putString("WIFI_TYPE", DeviceType.VirtualSecurity.toString());
			}
			b.putInt("LAST_EX", macros ? -1 : 0);
			f.setArguments(b);
			getActivity().getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, f).addToBackStack(null).commit();
		});

		adapter.setSnapshotBtnClick(v -> {
			Bundle bundle = new Bundle();
			bundle.putInt(AddActionSnapshotFragment.LAST_EX, macros ? -1 : 0);
			Fragment f = new AddActionSnapshotFragment();
			f.setArguments(bundle);
			getActivity().getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, f).addToBackStack(null).commit();

		});
		setListAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		getActivity().setTitle(getString(R.string.scripts_select_action_title) );
	}

}
