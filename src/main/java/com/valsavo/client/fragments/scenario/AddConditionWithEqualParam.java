/*
 * Lets the user choose a numeric threshold and a comparison for a device condition, or a numeric
 * value for a device action. onCreateView reads the device id, action flag and list position from
 * the arguments and resolves the device, first from the project and then from the host activity;
 * it finishes the activity if neither source has one. onViewCreated sets the picker range, unit
 * formatter, icon and description from the device type, and wires three toggle buttons that act as
 * one exclusive group setting opType. Every change rebuilds the condition title. The menu's check
 * item calls submit, which reports picker index plus minValue to the host activity.
 */
package com.valsavo.client.fragments.scenario;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valsavo.client.R;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.client.utils.ScenarioHelperKt;

import java.lang.reflect.Method;
import java.util.ArrayList;

import valsavo.tag.homebuilder.Action;
import valsavo.tag.homebuilder.OperationType;

/**
 * Picker positions always start at 0, and minValue shifts them to real readings, so both the title
 * formatter and submit add minValue to the picker index.
 */
public class AddConditionWithEqualParam extends Fragment {

  private final static String DEFAULT_SELECTED_BTN = "selected";
  public static final String ID = "id";
  public static final String IS_ACTION = "is_action";
  private String deviceName;
  private String id;
  private ToggleButton equalBtn;
  private ToggleButton greatBtn;
  private ToggleButton lessBtn;
  private NumberPicker numberPicker;
  private int positionInList = -1;
  private int currentSelectedButton = -1;
  private int minValue;
  private NumberPicker.Formatter formatter;
  private ScenarioWithNumParamsListener callbackListener;
  private OperationType opType;
  private boolean isAction;
  private TextView conditionTitle;
  private TextView deviceTitle;
  private DeviceType deviceType;
  private DeviceView deviceView;
  private ImageView deviceImage;
  private boolean showEquals = true;
  /**
   * Key under which currentSelectedButton is written in onSaveInstanceState.
   */
  private ArrayList<Action> actions = new ArrayList<Action>();
  private LinearLayout conditionLayout;
  private LinearLayout previewLayout;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host activity must implement ScenarioWithNumParamsListener, otherwise this cast throws
    // ClassCastException as soon as the fragment attaches.
    callbackListener = (ScenarioWithNumParamsListener)context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needed so onCreateOptionsMenu runs and the confirm item appears.
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Bundle args = getArguments();
    if(args != null && args.containsKey(ID)) {
      id = args.getString(ID);
      isAction = args.getBoolean(IS_ACTION, false);
      // The list position uses a literal key rather than a constant, so callers must use exactly
      // this string.
      positionInList = args.getInt("Position in list", -1);
    } else {
      Log.e("ru.valsavo.android.java", toString() + " must contains key ID");
      getActivity().finish();
    }
    RealDevice device;
    // For a multi-id, the mark is stripped only for the project lookup; the id field keeps the
    // mark and is what submit reports.
    if(ScenarioHelperKt.isMultiId(id) ) {
        device = ValsavoManager.getInstance().getProject().getDeviceFromID(ScenarioHelperKt.getDeviceIdWithoutMultiIdMark(id));
    }else
    device = ValsavoManager.getInstance().getProject().getDeviceFromID(id);
    // A device missing from the project is taken from the host activity as a condition-only
    // device, and for it the equal button is hidden later in onViewCreated.
    if(device == null) {
      showEquals = false;
      device = ((IGetDevice)getActivity()).getConditionDevice(id);
    }
    if(device != null) {
      // The id prefix overrides the device's own view for combined sensors, so a
      // temperature-humidity device shows as a thermometer or humidity sensor depending on which
      // reading the id names; getConditionRes checks the same prefixes.
      if(id.startsWith("__TEMP_C_")) {
        deviceView = DeviceView.TEMP;
      } else if(id.startsWith("__HUMID__")) {
        deviceView = DeviceView.HUMIDITY_SENSOR;
      } else {
        deviceView = device.getDeviceView();
      }
      deviceType = device.getDeviceType();
      deviceName = device.getDeviceName();
    } else {
      Log.e("ru.valsavo.android.java", "Device is null (id: " + id + ")");
      getActivity().finish();
      return null;
    }
    return inflater.inflate(R.layout.fragment_add_condition_with_equal_params, container, false);
  }

  private void confirmConditionTitle() {
    String conditionString = null;
    // The title is only built once the views exist and one comparison is checked; otherwise it is
    // cleared.
    if(numberPicker != null && equalBtn != null && greatBtn != null && lessBtn != null && (equalBtn.isChecked() || greatBtn.isChecked() || lessBtn.isChecked())) {
      if(greatBtn.isChecked()) {
        conditionString = getString(R.string.larger_key);
      } else if(lessBtn.isChecked()) {
        conditionString = getString(R.string.less_key);
      } else if(equalBtn.isChecked()) {
        conditionString = getString(R.string.equal_key);
      }
      String devDescr = getString(getConditionRes());
      String number = formatter.format(numberPicker.getValue());
      conditionTitle.setText(devDescr + " " + conditionString + " " + number);
    } else {
      conditionTitle.setText("");
    }
  }

  private int getConditionRes() {
    // Starts with the light-sensor phrase and keeps it for any type not matched below, including
    // combined sensors whose id has neither prefix.
    int res = R.string.if_device_lightsensor_phrase_1;
    if(deviceType == DeviceType.Thermometer) {
      res = R.string.if_device_therm_phrase_1;
    } else if (deviceType == DeviceType.HumiditySensor){
      res = R.string.if_device_humidity_phrase_1;
    } else if(deviceType == DeviceType.RFTempHumiditySensor || deviceType == DeviceType.WifiRFTempHumiditySensor) {
      if(id.startsWith("__TEMP_C_")) {
        res = R.string.if_device_therm_phrase_1;
      } else if(id.startsWith("__HUMID__")) {
        res = R.string.if_device_humidity_phrase_1;
      }
    }
    return res;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    conditionLayout = view.findViewById(R.id.condition_layout);
    previewLayout = view.findViewById(R.id.preview_layout);
    view.findViewById(R.id.shadow).setVisibility(View.GONE);
    if(isAction) {
      conditionLayout.setVisibility(View.GONE);
      previewLayout.setVisibility(View.GONE);
    }
    conditionTitle = view.findViewById(R.id.condition_title);
    deviceTitle = view.findViewById(R.id.tv_device_annotation);
    deviceImage = view.findViewById(R.id.icon);
    numberPicker = view.findViewById(R.id.numberPicker);
    // Rebuilds the title on each scroll so the preview always matches the current value.
    numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
      @Override
      public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        confirmConditionTitle();
      }
    });
    // Max is set before min; the thermometer branch later narrows it to 50.
    numberPicker.setMaxValue(100);
    numberPicker.setMinValue(0);
    FragmentActivity act = getActivity();
    act.setTitle(deviceName);
    // Each branch picks minValue and a formatter for the unit. For a thermometer, minValue -10 and
    // max index 50 give a range of -10 to 40 °C, and index 30 is shown as 20°C.
    switch(deviceType) {
      case LightSensor:
        minValue = 0;
        deviceImage.setImageResource(deviceView.getScenarioResActive());
        deviceTitle.setText(getString(R.string.if_device_lightsensor_description));
        formatter = new NumberPicker.Formatter() {
          @Override
          public String format(int value) {
            // The formatter reads the minValue field each time it runs rather than capturing a
            // copy.
            return value + minValue + "%";
          }
        };
        break;
      case Thermometer:
        minValue = -10;
        numberPicker.setMaxValue(50);
        deviceImage.setImageResource(deviceView.getScenarioResActive());
        deviceTitle.setText(getString(R.string.if_device_therm_description));
        formatter = new NumberPicker.Formatter() {
          @Override
          public String format(int value) {
            return value + minValue + "\u00b0C";
          }
        };
        break;
      case HumiditySensor:
        minValue = 0;
        deviceImage.setImageResource(deviceView.getScenarioResActive());
        deviceTitle.setText(getString(R.string.if_device_humidity_description));
        formatter = new NumberPicker.Formatter() {
          @Override
          public String format(int value) {
            return value + minValue + "%";
          }
        };
        break;
      case RFTempHumiditySensor:
      case WifiRFTempHumiditySensor:
        deviceImage.setImageResource(deviceView.getScenarioResActive());
        // deviceView was chosen from the id prefix in onCreateView, so humidity ids get 0–100 %
        // and all others get the -10 to 40 °C scale.
        if(deviceView == DeviceView.HUMIDITY_SENSOR) {
          minValue = 0;
          deviceTitle.setText(getString(R.string.if_device_humidity_description));
          formatter = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
              return value + minValue + "%";
            }
          };
        } else {
          minValue = -10;
          deviceTitle.setText(getString(R.string.if_device_therm_description));
          formatter = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
              return value + minValue + "\u00b0C";
            }
          };
        }
        break;
      case Roller:
      case Dimmer:
        minValue = 0;
        // Roller and dimmer values are plain numbers from 0 to 100 with no unit, and the sensor
        // preview is hidden.
        previewLayout.setVisibility(View.GONE);
        formatter = new NumberPicker.Formatter() {
          @Override
          public String format(int value) {
            return String.valueOf(value + minValue);
          }
        };
        break;
    }
    numberPicker.setFormatter(formatter);
    // 30 is a picker index, not a reading; for a thermometer it means 20 °C.
    numberPicker.setValue(30);
    // Invoke the hidden NumberPicker.changeValueByOne through reflection
    try {
      Method changeValueByOne = numberPicker.getClass().getDeclaredMethod("changeValueByOne", boolean.class);
      changeValueByOne.setAccessible(true);
      // Any failure to find or call the method is ignored, leaving the value set just above.
      changeValueByOne.invoke(numberPicker, true);
    } catch (Exception e) {
    }
    // Converts dp to pixels, rounding to nearest; at density 2.0, 5 dp gives (int)10.5 = 10 px.
    int dp5 = (int)(5 * view.getResources().getDisplayMetrics().density + 0.5f);
    int dp45 = (int)(45 * view.getResources().getDisplayMetrics().density + 0.5f);
    LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(dp45, dp45);
    btnParams.gravity = Gravity.CENTER;
    btnParams.setMargins(dp5, 0, dp5, 0);
    lessBtn = view.findViewById(R.id.lessBtn);
    // A ToggleButton toggles itself on click, so each listener unchecks the other two and
    // re-checks its own button; clicking the button that is already selected therefore keeps it
    // selected instead of clearing it.
    lessBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        equalBtn.setChecked(false);
        greatBtn.setChecked(false);
        lessBtn.setChecked(true);
        opType = OperationType.otLess;
        confirmConditionTitle();
      }
    });
    equalBtn = view.findViewById(R.id.equalBtn);
    equalBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        greatBtn.setChecked(false);
        lessBtn.setChecked(false);
        equalBtn.setChecked(true);
        opType = OperationType.otEqual;
        confirmConditionTitle();
      }
    });
    greatBtn = view.findViewById(R.id.greatBtn);
    greatBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        equalBtn.setChecked(false);
        lessBtn.setChecked(false);
        greatBtn.setChecked(true);
        opType = OperationType.otGreater;
        confirmConditionTitle();
      }
    });
    if(!showEquals) {
      equalBtn.setVisibility(View.GONE);
    }
    // Greater-than is the default comparison, applied before the first title is built.
    opType = OperationType.otGreater;
    greatBtn.setChecked(true);
    confirmConditionTitle();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Item id 1 is the value that onOptionsItemSelected checks to call submit.
    menu.add(Menu.NONE, 1, 0, getString(R.string.common_add_action)).setIcon(R.drawable.ic_check).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if(item.getItemId() == 1) {
      submit();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(DEFAULT_SELECTED_BTN, currentSelectedButton);
  }

  private void submit() {
    // Converts the index back to a reading, for example thermometer index 30 gives 20.0.
    float val = numberPicker.getValue() + minValue;
    // Actions send only the value; the comparison is ignored for them.
    if(isAction) {
      callbackListener.onAddActionWithNumParams(id, val);
    } else {
      if(opType != null) {
        callbackListener.onAddConditionWithNumParams(id, val, opType, positionInList);
      }
    }
  }

  /**
   * Implemented by the host activity; onAttach casts the context to this type.
   */
  public interface ScenarioWithNumParamsListener {
    void onAddActionWithNumParams(String deviceID, float val);
    void onAddConditionWithNumParams(String deviceID, float val, OperationType opType, int pos);
  }
}
