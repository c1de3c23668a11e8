/*
 * Lets the user choose an on or off state for a dimmer or roller, either as a scenario condition
 * or as an action. For actions it also shows a collapsible delay picker, whose index maps to
 * parallel label and delay resource arrays, and a last-execution switch. Pressing on or off
 * reports the device id, state, delay, timer logic and list position to the host activity through
 * ScenarioDimmer.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.valsavo.client.R;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.modules.scenariosManager.ScenariosManager;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;

import valsavo.tag.homebuilder.TimerLogic;

public class AddDimmerToScenarioFragment extends Fragment {
  public static final String ID = "id";
  public static final String DELAY = "delay";
  public static final String LAST_EX = "LAST_EX";
  public static final String IS_ACTION = "is_action";
  private String deviceID;
  private String deviceName;
  private boolean isAction;
  private DeviceView deviceView;
  private ScenarioDimmer callback;
  private View mHeader;
  private View mTimer;
  private View mTimerPicker;
  private View mTimerClick;
  private TextView tvTimerHeader;
  private NumberPickerView mPicker;
  private SwitchCompat switchTimerType;
  private int delay;
  private int positionInList = -1;
  private int lastExecution = -1;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The host activity must implement ScenarioDimmer or this cast throws ClassCastException.
    callback = (ScenarioDimmer) context;
  }

  @Override
  public View onCreateView(
          LayoutInflater inflater,
          ViewGroup container,
          Bundle savedInstanceState
  ) {
    return inflater.inflate(R.layout.fragment_select_dimmer_to_scenario, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Bundle args = getArguments();
    if (args != null && args.containsKey(ID)) {
      positionInList = args.getInt("Position in list", -1);
      lastExecution = args.getInt(LAST_EX, -1);
      deviceID = args.getString(ID);
      delay = args.getInt(DELAY, -1);
      isAction = args.getBoolean(IS_ACTION, false);
    } else {
      Log.e("ru.valsavo.android.java", AddBinarySensorConditionFragment.class.getSimpleName() + " must have args ID");
      getActivity().finish();
      return;
    }
    RealDevice device = ValsavoManager.getInstance().getProject().getDeviceFromID(deviceID);
    if (device != null) {
      deviceView = device.getDeviceView();
      deviceName = device.getDeviceName();
    } else {
      Log.e("ru.valsavo.android.java", "Device is null (id: " + deviceID + ")");
      getActivity().finish();
      return;
    }

    mHeader = view.findViewById(R.id.preview_layout);
    mTimer = view.findViewById(R.id.timer_layout);
    mTimerPicker = view.findViewById(R.id.timer_picker_layout);
    mTimerClick = view.findViewById(R.id.timer_layout_clickable);
    tvTimerHeader = view.findViewById(R.id.tv_time_header);
    mPicker = view.findViewById(R.id.picker);
    switchTimerType = view.findViewById(R.id.switch_last_execution);
    final int indexValue;
    if (isAction) {
      final String[] values = getResources().getStringArray(R.array.number_picker);
      final int[] delays = getResources().getIntArray(R.array.number_picker_values);
      // Converts the stored delay into the picker index whose entry in the delays array matches
      // it.
      indexValue = ScenariosManager.getPickerPosition(delay);
      mTimer.setVisibility(View.VISIBLE);

      // Tapping the timer row swaps the picker and the device header, so only one of them is
      // visible at a time.
      mTimerClick.setOnClickListener(v -> {
        if (mTimerPicker.getVisibility() == View.VISIBLE) {
          mTimerPicker.setVisibility(View.GONE);
          mHeader.setVisibility(View.VISIBLE);
        } else {
          mTimerPicker.setVisibility(View.VISIBLE);
          mHeader.setVisibility(View.GONE);
        }
      });

      mPicker.setMinValue(0);
      mPicker.setMaxValue(values.length - 1);
      mPicker.setValue(indexValue);
      mPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
        // The delays array must have at least as many entries as the labels array, because the
        // same index reads both.
        delay = delays[newVal];
        tvTimerHeader.setText(values[newVal]);
        // The last-execution switch is offered only when the caller passed a last-execution value
        // and a nonzero delay index is chosen; INVISIBLE keeps its layout space.
        switchTimerType.setVisibility((lastExecution != -1 && newVal != 0) ? View.VISIBLE : View.INVISIBLE);
      });

      // Init text for default params
      tvTimerHeader.setText(values[indexValue]);
    } else {
      mTimer.setVisibility(View.GONE);
      // Conditions carry no timer, so both values are reset to -1 whatever the arguments held.
      lastExecution = -1;
      delay = -1;
      indexValue = 0;
    }
    mTimerPicker.setVisibility(View.GONE);
    // Applies the same visibility rule as the picker listener, using the starting index.
    switchTimerType.setVisibility((lastExecution != -1 && indexValue != 0) ? View.VISIBLE : View.INVISIBLE);
    switchTimerType.setChecked(lastExecution == 1);
    // Checked maps to 1 and unchecked to 0; the initial check state follows whether lastExecution
    // was 1.
    switchTimerType.setOnCheckedChangeListener((buttonView, isChecked) -> lastExecution = isChecked ? 1 : 0);

    ImageView deviceImage = view.findViewById(R.id.icon);
    deviceImage.setImageResource(deviceView.getScenarioResActive());

    TextView tvAnnotation = view.findViewById(R.id.tv_device_annotation);
    Button onBtn = view.findViewById(R.id.button_on);
    Button offBtn = view.findViewById(R.id.button_off);

    tvAnnotation.setText(isAction ? R.string.scenario_action_note : R.string.if_device_common_description);
    // Rollers get open and close labels; any other device gets the generic on and off labels.
    if (DeviceType.Roller == device.getDeviceType()) {
      onBtn.setText(isAction ? R.string.camera_open : R.string.if_sensor_state_on);
      offBtn.setText(isAction ? R.string.common_close : R.string.if_roller_state_off);
    } else {
      onBtn.setText(isAction ? R.string.then_binary_switch_state_on : R.string.if_binary_switch_state_on);
      offBtn.setText(isAction ? R.string.then_binary_switch_state_off : R.string.if_binary_switch_state_off);
    }

    // Delay and lastExecution are read when the button is clicked, so they reflect the latest
    // picker and switch changes.
    onBtn.setOnClickListener(v -> callback.addDimmerSimpleState(deviceID, true, isAction, delay, TimerLogic.findByValue(lastExecution), positionInList));
    offBtn.setOnClickListener(v -> callback.addDimmerSimpleState(deviceID, false, isAction, delay, TimerLogic.findByValue(lastExecution), positionInList));
  }

  @Override
  public void onResume() {
    super.onResume();
    FragmentActivity act = getActivity();
    // The title is set on each resume, so it is restored when the fragment returns to the
    // foreground.
    act.setTitle(deviceName);
  }

  public interface ScenarioDimmer {
    void addDimmerSimpleState(String id, boolean turnOn, boolean isAction, int delay, TimerLogic timerLogic, int pos);
  }
}
