/*
 * Builds a scenario's list of conditions and actions from the callbacks of the fragments it hosts,
 * then saves it either as a server script through the scenarios manager or as a local WiFi
 * scenario model that is then uploaded. onCreate reads the intent flags, preloads the lists from
 * an existing scenario or WiFi model (or restores them after recreation), and shows the settings
 * fragment as the root screen. Each fragment callback builds one Condition or Action, replaces the
 * entry at selectedId or appends when it is -1, and clears the back stack to return to settings.
 * onScenarioAdd checks the lists and routes to addScenario, whose 8-second timeout task is
 * cancelled by onAddOrModifyScript, or to addWiFiScenario, which finishes when its upload
 * subscription reports. The script listener is registered only between onPostResume and onPause.
 */
package com.valsavo.client.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.base.ActivityValsavo;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.devices.Dimmer;
import com.valsavo.client.devices.HumiditySensor;
import com.valsavo.client.devices.LightSensor;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.devices.Roller;
import com.valsavo.client.devices.TemperatureHumiditySensor;
import com.valsavo.client.devices.Thermometer;
import com.valsavo.client.fragments.scenario.AddActionNotificationFragment;
import com.valsavo.client.fragments.scenario.AddActionSnapshotFragment;
import com.valsavo.client.fragments.scenario.AddBinarySensorConditionFragment;
import com.valsavo.client.fragments.scenario.AddBinarySwitchToScenarioFragment;
import com.valsavo.client.fragments.scenario.AddConditionAlarmSensor;
import com.valsavo.client.fragments.scenario.AddConditionWithEqualParam;
import com.valsavo.client.fragments.scenario.AddDimmerToScenarioFragment;
import com.valsavo.client.fragments.scenario.IGetDevice;
import com.valsavo.client.fragments.scenario.SelectDateAndTimeConditionFragment;
import com.valsavo.client.fragments.scenario.SelectDateAndTimePeriodFragment;
import com.valsavo.client.fragments.scenario.SelectDateConditionFragment;
import com.valsavo.client.fragments.scenario.SelectTimeConditionFragment;
import com.valsavo.client.fragments.scenario.SelectTimePeriodFragment;
import com.valsavo.client.fragments.scenario.SettingsScenarioFragment;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.House;
import com.valsavo.client.house.model.Relay2;
import com.valsavo.client.house.model.TemperatureHumidityRfEntity;
import com.valsavo.client.house.model.WifiDevicesEntity;
import com.valsavo.client.house.model.WifiDevicesRfEntity;
import com.valsavo.client.modules.scenariosManager.ScenariosManager;
import com.valsavo.client.modules.scenariosManager.interfaces.IScenariosManager;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.client.onModuleCommand.deviceNative.Room;
import com.valsavo.client.repositories.FavoriteScenariosRepository;
import com.valsavo.client.scenarios.Scenario;
import com.valsavo.client.scenarios.ScenarioSecurity;
import com.valsavo.client.ui.scenarios.by_condition.AddMultiBtnRfSwitchToScenarioFragment;
import com.valsavo.client.utils.ScenarioHelperKt;
import com.valsavo.client.wifiDevices.scenarios.RFScenarioCondition;
import com.valsavo.client.wifiDevices.scenarios.RFValueScenarioCondition;
import com.valsavo.client.wifiDevices.scenarios.WiFiScenarioAction;
import com.valsavo.client.modules.scenarios.wifi.WiFiScenarioCondition;
import com.valsavo.client.wifiDevices.scenarios.WifiScenarioManager;
import com.valsavo.client.wifiDevices.scenarios.WifiScenarioModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import valsavo.tag.homebuilder.Action;
import valsavo.tag.homebuilder.ActionType;
import valsavo.tag.homebuilder.AddOrModifyScript;
import valsavo.tag.homebuilder.AddOrModifyScriptResponse;
import valsavo.tag.homebuilder.Condition;
import valsavo.tag.homebuilder.ConditionType;
import valsavo.tag.homebuilder.DaysOfWeek;
import valsavo.tag.homebuilder.HardwareDevice;
import valsavo.tag.homebuilder.Notify;
import valsavo.tag.homebuilder.NotifyType;
import valsavo.tag.homebuilder.OperationType;
import valsavo.tag.homebuilder.ScriptDescription;
import valsavo.tag.homebuilder.SnapShotInfo;
import valsavo.tag.homebuilder.Time;
import valsavo.tag.homebuilder.TimerLogic;
import valsavo.tag.homebuilder.VideoSliceInfo;

/**
 * Implements the listener interface of each scenario fragment, so the fragments report user
 * choices by calling back into this activity, which owns the conditions, actions and linkedActions
 * it edits and then saves.
 */
public class ScenarioActivity extends ActivityValsavo implements SettingsScenarioFragment.SettingScenarioListener,
        SelectTimeConditionFragment.SelectTimeConditionListener, SelectTimePeriodFragment.SelectTimePeriodListener,
        SelectDateConditionFragment.SelectDateConditionListener, SelectDateAndTimeConditionFragment.SelectDateAndTimeConditionListener,
        SelectDateAndTimePeriodFragment.SelectDateAndTimeConditionListener, AddBinarySensorConditionFragment.SelectBinarySensorConditionListener,
        AddBinarySwitchToScenarioFragment.BinarySwitchScenarioListener, AddConditionWithEqualParam.ScenarioWithNumParamsListener,
        AddConditionAlarmSensor.AddConditionAlarmSensorListener, AddActionNotificationFragment.AddActionNotificationListener,
        AddActionSnapshotFragment.AddActionSnapshotListener,
        AddDimmerToScenarioFragment.ScenarioDimmer, AddMultiBtnRfSwitchToScenarioFragment.MultiBtnRfSwitchClickListener,
        IScenariosManager.AddOrModifyScriptListener, IGetDevice {
    /**
     * Keys shared by the intent extras and the settings fragment arguments; SCENARIO_CONDITION_KEY
     * and SCENARIO_ACTION_KEY also key the saved instance state.
     */
    public static final String SHOW_ON_MAIN_KEY = "showOnMainKey";
    /**
     * Milliseconds after sending a server script before AddScenarioTask shows the failure toast,
     * unless onAddOrModifyScript cancels it first.
     */
    private static final int TIMEOUT = 8000;
    public static final String NAME_KEY = "Name scenario";
    public static final String CAMERA_KEY = "CameraKey";
    public static final String DV_VALUE_KEY = "dvValueKey";
    public static final String SCENARIO_CONDITION_KEY = "Scenario condition key";
    public static final String SCENARIO_ACTION_KEY = "Scenario action key";
    /**
     * Holds either a string server script id or an int WiFi model id, depending on what the caller
     * put in the intent; onCreate tries both readings.
     */
    public static final String SCENARIO_KEY = "ScenarioKey";
    public static final String MACROS = "macros";
    public static final String WIFI = "wifi";
    public static final String WIFI_MACROS = "wifi_macros";
    /**
     * Device-id prefixes that mark a channel or sensor kind on a base id; except WALL_PREF, each
     * is nine characters long and is followed by one channel character or, for TEMP_PREF and
     * HUM_PREF, by the RF number.
     */
    public static final String WALL_PREF = "__WALL";
    public static final String WALL2_PREF = "__WALL_2_";
    public static final String WALL3_PREF = "__WALL_3_";
    public static final String RELAY_PREF = "__RELAY2_";
    public static final String STRIP_PREF = "__STRIP3_";
    public static final String MULTI_PREF = "__MULTI__";
    public static final String HUM_PREF = "__HUMID__";
    public static final String TEMP_PREF = "__TEMP_C_";
    /**
     * Fixed offset used to split prefixed ids: for "__MULTI__3abc", index 9 gives channel "3" and
     * index 10 onward gives device "abc".
     */
    public static final int PREF_LENGTH = 9;
    /**
     * Edited in place by index: each fragment passes selectedId as a position in this list, so
     * removals and inserts elsewhere shift the positions the fragments hold.
     */
    private ArrayList<Condition> conditions = new ArrayList<>();
    /**
     * Same indexing rule as conditions; the live list is also returned by getActions, and
     * timerSorting reorders it just before saving.
     */
    private ArrayList<Action> actions = new ArrayList<>();

    // security actions mapped to the notification actions added with them
    private HashMap<Action, Action> linkedActions = new HashMap<>();
    /**
     * Non-null when editing an existing server script; addScenario sends it as the script id, and
     * an empty string asks for a new script.
     */
    private String scenarioID = null;
    private String scenarioName;
    private ProgressDialog mProgressDialog;
    private Timer mTimer;
    private IScenariosManager scenariosManager;
    private boolean showOnMain;
    private boolean isMacros;
    private boolean isWifiMacros;
    private boolean isWifi;
    /**
     * WiFi scenario being edited; its conditions are converted in onCreate and its actions on the
     * first getActions call.
     */
    private WifiScenarioModel wsm = null;
    /**
     * Defaults to the value of the first view in the Scenario device type's view list when the
     * intent gives none.
     */
    private int dvValue;
    /**
     * When set, addScenario discards every action and saves a single video-slice record action for
     * this camera, and the progress message switches to the save text.
     */
    public String cameraID = null;
    /**
     * Makes getActions convert the WiFi model's actions only once, so edits made afterwards are
     * not overwritten by a second conversion.
     */
    private boolean oneTime = false;
    /**
     * Time of the last accepted save tap, compared with CLICK_INTERVAL (2000 ms) in onScenarioAdd
     * so a double tap does not send the scenario twice.
     */
    private long lastClick = 0;
    public static final int CLICK_INTERVAL = 2000;

    /**
     * Reads the flags first because the preload below depends on them: macros load only actions,
     * while regular scenarios load both lists.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        scenariosManager = valsavoManager.getScenariosManager();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_scenario);
        if (getIntent() != null && getIntent().getExtras() != null) {
            isMacros = getIntent().getExtras().getBoolean(MACROS, false);
            isWifiMacros = getIntent().getExtras().getBoolean(WIFI_MACROS, false);
            isWifi = getIntent().getExtras().getBoolean(WIFI, false);
            showOnMain = getIntent().getExtras().getBoolean(SHOW_ON_MAIN_KEY, false);
            // getInt falls back to the first Scenario view value only when the key is absent.
            dvValue = getIntent().getExtras().getInt(DV_VALUE_KEY, DeviceType.Scenario.getViewList().get(0).getValue());
            // The same SCENARIO_KEY extra is read as a string here and as an int below; the
            // reading that does not match the stored type yields null or -1, so at most one of
            // scenarioID and wsm is normally set.
            try {
                scenarioID = getIntent().getStringExtra(SCENARIO_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // find gets -1 when no int extra exists; any exception it throws leaves wsm null.
            try {
                wsm = WifiScenarioManager.find(getIntent().getIntExtra(SCENARIO_KEY, -1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            cameraID = getIntent().getStringExtra(CAMERA_KEY);
        }
        // Not cancelable, so the user cannot dismiss it while a save is pending; it is closed by
        // the response, the timeout or the upload status.
        mProgressDialog = new ProgressDialog(this, R.style.AppTheme_AlertDialogStyle);
        if (cameraID != null) {
            mProgressDialog.setMessage(getString(R.string.save_processing));
        } else {
            mProgressDialog.setMessage(getString(R.string.script_creation_process_title));
        }
        mProgressDialog.setCancelable(false);
        initDefaultToolbar("");

        // Preloads only on a fresh start; after recreation the lists come from the saved state
        // below instead, so edits are not overwritten by the stored scenario.
        if (scenarioID != null && scenariosManager.containsScenario(scenarioID) && savedInstanceState == null) {
            Scenario scenario = scenariosManager.getScenario(scenarioID);
            this.scenarioName = scenario.getDeviceName();
            if (!isMacros && !isWifiMacros) {
                conditions.addAll(scenario.getDescription().getConditions());
                actions.addAll(scenario.getDescription().getActions());
            } else {
                actions.addAll(scenario.getDescription().getActions());
            }
        }
        // For WiFi scenarios the model's name and converted conditions replace anything loaded
        // from the server scenario above, since loadWiFiConditions clears the list first.
        if (wsm != null && (isWifiMacros || isWifi) && savedInstanceState == null) {
            this.scenarioName = wsm.getName();
            loadWiFiConditions(wsm);
        }
        // Restores the lists parcelled by onSaveInstanceState; the preload branches above are
        // skipped in this case.
        if (savedInstanceState != null) {
            conditions = savedInstanceState.getParcelableArrayList(SCENARIO_CONDITION_KEY);
            actions = savedInstanceState.getParcelableArrayList(SCENARIO_ACTION_KEY);
        }
        // Runs on every creation, including after recreation, and replaces the content frame with
        // a new settings fragment built from the current flags.
        showAddScenarioFragment();
    }

    /**
     * Converts the model's WiFi conditions into Condition objects with device-type hardware
     * entries, keeping only RF value and RF state conditions; other condition kinds are dropped.
     */
    private void loadWiFiConditions(@NonNull WifiScenarioModel wsm) {
        List<WiFiScenarioCondition> wifiConditions;
        wifiConditions = wsm.getConditions();
        conditions.clear();
        Condition c;
        HardwareDevice d;
        int state;
        for (WiFiScenarioCondition w : wifiConditions) {
            if (w instanceof RFValueScenarioCondition) {
                RFValueScenarioCondition rf = (RFValueScenarioCondition) w;
                // Value 2 marks a temperature reading, anything else humidity, so RF 15 with value
                // 2 becomes device "__TEMP_C_15".
                String prefix = rf.value == 2 ? TEMP_PREF : HUM_PREF;
                d = new HardwareDevice().setDevice_id(prefix + rf.rf_id).setProperty_type("float");
                c = new Condition();
                c.setType(ConditionType.ctDevice);
                // A bound at the short range limit marks an open end: min 20 with max 32767
                // becomes "greater than 20", and min -32768 with max 30 becomes "less than 30";
                // other ranges set neither operation nor value here.
                if (rf.max.intValue() >= Short.MAX_VALUE) {
                    c.setOperation(OperationType.otGreater);
                    d.setValue(rf.min + "");
                } else if (rf.min.intValue() <= Short.MIN_VALUE) {
                    c.setOperation(OperationType.otLess);
                    d.setValue(rf.max + "");
                }
                // Checked last so equal bounds override the open-end cases: min 25 and max 25
                // becomes "equal to 25".
                if (rf.max.equals(rf.min)) {
                    c.setOperation(OperationType.otEqual);
                    d.setValue(rf.max + "");
                }
                c.setDevice(d);
                conditions.add(c);
            } else if (w instanceof RFScenarioCondition) {
                RFScenarioCondition rf = (RFScenarioCondition) w;
                c = new Condition();
                c.setType(ConditionType.ctDevice);
                c.setOperation(OperationType.otEqual);
                // Defaults to 1 when there is no active house or the house does not know this RF
                // id.
                state = 1;
                House house1 = HouseManager.getInstance().getActiveHouse();
                if (house1 != null && house1.hasRF(rf.rf_id)) {
                    WifiDevicesRfEntity dev = house1.getWifiRFDevice(rf.rf_id);
                    // value 7 of a binary RF sensor is stored as state "0"
                    state = rf.value == 7 &&
                            DeviceType.WifiRFBinarySensor.toString().equals(dev.getType()) ? 0 : 1;
                }
                d = new HardwareDevice();
                // The RF id itself is the device id, with no prefix; the state is stored as the
                // bool string "1" or "0".
                d.setDevice_id(rf.rf_id + "").setProperty_type("bool").setValue(state != 0 ? "1" : "0");
                c.setDevice(d);
                conditions.add(c);
            }
        }
    }

    /**
     * Registers after the activity is fully resumed; onPause removes it, so script responses reach
     * this activity only while it is in the foreground.
     */
    @Override
    protected void onPostResume() {
        scenariosManager.registerAddOrModifyScriptListener(this);
        super.onPostResume();
    }

    /**
     * Only the two lists are parcelled here; the flags are read again from the intent on
     * recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(SCENARIO_CONDITION_KEY, conditions);
        outState.putParcelableArrayList(SCENARIO_ACTION_KEY, actions);
    }

    @Override
    protected void onPause() {
        super.onPause();
        scenariosManager.unregisterAddOrModifyScriptListener(this);
    }

    /**
     * Hides the soft keyboard that a fragment's text field may have left open.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideInputMethod();
    }

    /**
     * Commits the settings fragment without adding it to the back stack, so it is the screen every
     * callback returns to when it clears the stack.
     */
    private void showAddScenarioFragment() {
        SettingsScenarioFragment fragment = new SettingsScenarioFragment();
        Bundle args = new Bundle();
        args.putBoolean(MACROS, isMacros);
        args.putBoolean(WIFI_MACROS, isWifiMacros);
        args.putBoolean(SHOW_ON_MAIN_KEY, showOnMain);
        args.putInt(DV_VALUE_KEY, dvValue);
        args.putBoolean(WIFI, isWifi);
        args.putString(NAME_KEY, scenarioName);
        // Only the presence of a camera is passed, as a boolean, not its id.
        if (cameraID != null) {
            args.putBoolean(CAMERA_KEY, true);
        }
        fragment.setArguments(args);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Builds an exact-time condition; a selectedId other than -1 must be a valid index, since
     * List.remove throws otherwise, and the remove-then-add keeps the edited condition at its
     * position.
     */
    @Override
    public void onTimeSelected(Time time, int selectedId) {
        Condition condition = new Condition();
        condition.setType(ConditionType.ctTime);
        condition.setOperation(OperationType.otEqual);
        condition.setTime(time);
        if (selectedId != -1) {
            conditions.remove(selectedId);
            conditions.add(selectedId, condition);
        } else {
            conditions.add(condition);
        }
        // Popping from entry 0 inclusive clears the whole back stack and returns to the root
        // settings fragment; each callback below ends the same way.
        getSupportFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Days-of-week condition with no time; the replace-or-append rule is the same as for time
     * conditions.
     */
    @Override
    public void onDateSelected(DaysOfWeek day, int selectedId) {
        Condition condition = new Condition();
        condition.setType(ConditionType.ctDaysOfWeek);
        condition.setOperation(OperationType.otEqual);
        condition.setDays(day);
        if (selectedId != -1) {
            conditions.remove(selectedId);
            conditions.add(selectedId, condition);
        } else {
            conditions.add(condition);
        }
        getSupportFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Start bound of a time period, stored as a time condition with greater-or-equal.
     */
    @Override
    public void onDateAndTimeGreater(Time time, int selectedId) {
        Condition condition = new Condition();
        condition.setType(ConditionType.ctTime);
        condition.setOperation(OperationType.otGreateOrEqual);
        condition.setTime(time);
        if (selectedId != -1) {
            conditions.remove(selectedId);
            conditions.add(selectedId, condition);
        } else {
            conditions.add(condition);
        }
        getSupportFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * End bound of a time period, stored as a time condition with less-or-equal.
     */
    @Override
    public void onDateAndTimeLess(Time time, int selectedId) {
        Condition condition = new Condition();
        condition.setType(ConditionType.ctTime);
        condition.setOperation(OperationType.otLessOrEqual);
        condition.setTime(time);
        if (selectedId != -1) {
            conditions.remove(selectedId);
            conditions.add(selectedId, condition);
        } else {
            conditions.add(condition);
        }
        getSupportFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Combines days and time in one ctTime condition, unlike onDateSelected, which uses
     * ctDaysOfWeek.
     */
    @Override
    public void onDateAndTimeSelected(DaysOfWeek day, Time time, int selectedId) {
        Condition condition = new Condition();
        condition.setType(ConditionType.ctTime);
        condition.setOperation(OperationType.otEqual);
        condition.setDays(day);
        condition.setTime(time);
        if (selectedId != -1) {
            conditions.remove(selectedId);
            conditions.add(selectedId, condition);
        } else {
            conditions.add(condition);
        }
        getSupportFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Removes every time and days-of-week condition except the one at original position
     * selectedId; with -1 it removes them all.
     */
    @Override
    public void onDeleteDateAndTime(int selectedId) {
        // count is the position in the shrinking list, index the position in the original one; for
        // [time, device, days, time] and selectedId 2 the result is [device, days].
        int count = 0;
        int index = 0;
        while (count < conditions.size()) {
            // On removal, count stays put because the next element slides into that slot, while
            // index still advances to track the original order.
            if (index != selectedId &&
                    (ConditionType.ctTime.equals(conditions.get(count).getType())
                            || ConditionType.ctDaysOfWeek.equals(conditions.get(count).getType()))) {
                conditions.remove(count);
            } else {
                count += 1;
            }
            index += 1;
        }
    }

    /**
     * Adds the condition only when getConditionDevice resolves the id; otherwise it just returns
     * to settings.
     */
    @Override
    public void onSelectBinarySensorConditionClick(String id, String value, int selectedId) {
        RealDevice principalDev = getConditionDevice(id);
        if (principalDev != null) {
            Condition condition = new Condition();
            condition.setType(ConditionType.ctDevice);
            condition.setOperation(OperationType.otEqual);
            HardwareDevice device = new HardwareDevice();
            // Property 1 with type int; the fragment supplies the value string as is.
            device.setDevice_id(id).setProperty_id((byte) 1).setProperty_type("int").setValue(value);
            condition.setDevice(device);
            if (selectedId != -1) {
                conditions.remove(selectedId);
                conditions.add(selectedId, condition);
            } else {
                conditions.add(condition);
            }
        }
        getSupportFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Handles both conditions and actions for on/off switches, chosen by isAction; simple is not
     * read here.
     */
    @Override
    public void onAddBinarySwitchToScenario(String deviceId, String value, boolean isAction, boolean simple, Time time, int selectedId) {
        String property_id = null;
        // A multi-channel id carries its button digit after the prefix: "__MULTI__2xyz" gives
        // property "2" and device "xyz".
        if (deviceId.startsWith(MULTI_PREF)) {
            property_id = deviceId.substring(PREF_LENGTH, PREF_LENGTH+1);
            deviceId = deviceId.substring(PREF_LENGTH+1);
        }
        // Looked up with the id after the prefix has been stripped.
        RealDevice principalDev = ValsavoManager.getInstance().getProject().getDeviceFromID(deviceId);
        if (principalDev != null) {
            HardwareDevice device = new HardwareDevice();
            device.setDevice_id(deviceId).setProperty_type("int").setValue(value);
            // The button digit becomes property id digit + 26, so button 2 gives property 28;
            // plain devices use property 1.
            if (property_id != null) {
                device.setProperty_id((byte) (Integer.parseInt(property_id) + 26));
            } else if (principalDev instanceof ScenarioSecurity) {
                device.setProperty_id((byte) 1);
            } else {
                device.setProperty_id((byte) 1);
            }
            if (!isAction) {
                Condition condition = new Condition().setOperation(OperationType.otEqual)
                        .setType(ConditionType.ctDevice).setDevice(device);
                if (selectedId != -1) {
                    conditions.remove(selectedId);
                    conditions.add(selectedId, condition);
                } else {
                    conditions.add(condition);
                }
            } else {
                Action action = new Action();
                action.setType(ActionType.atDevice);
                action.setOperation(OperationType.otEqual);
                // A timer is attached only for a positive duration, so a zero Time gives an
                // immediate action.
                if (ScenariosManager.seconds(time) > 0) {
                    action.setHas_timer(true);
                    action.setTimer(time);
                }
                action.setDevice(device);
                if (selectedId != -1) {
                    actions.remove(selectedId);
                    actions.add(selectedId, action);
                } else {
                    actions.add(action);
                }
                // Switching the virtual security device also appends a push notification, which is
                // recorded in linkedActions so the two can be matched later.
                if (device.device_id.equals(DeviceType.VirtualSecurity.toString())) {
                    final Action notificationAction = new Action();
                    notificationAction.setType(ActionType.atNotify);
                    notificationAction.setOperation(OperationType.otEqual);
                    // Value "2" selects the changed text, "1" the enabled text, and any other
                    // value the disabled text.
                    String string = device.value.equals("2") ? getString(R.string.NOTIFICATION_EVENT_ALARM_CHANGED) :
                            device.value.equals("1") ? getString(R.string.NOTIFICATION_EVENT_ALARM_ENABLED) :
                                    getString(R.string.NOTIFICATION_EVENT_ALARM_DISABLED);
                    // Prefixes the lowercased event text with the active house's name, for example
                    // "Home: " followed by the enabled text.
                    String pushText = HouseManager.getInstance().getActiveHouse().getName() + ": " + string.toLowerCase();
                    notificationAction.setNotify(new Notify().setMessage(pushText).setType(NotifyType.ntPush));
                    // The notification copies the action's timer so both fire together.
                    notificationAction.has_timer = action.has_timer;
                    notificationAction.setTimer(action.timer);
                    // Always appended at the end, even when the security action replaced an
                    // existing entry at selectedId.
                    actions.add(notificationAction);
                    linkedActions.put(action, notificationAction);
                }
            }
        } else {
            // For an id the project does not know, the entry is still added with its raw id but
            // without a property id or a security notification.
            HardwareDevice device = new HardwareDevice();
            device.setDevice_id(deviceId).setProperty_type("int").setValue(value);
            if (!isAction) {
                Condition condition = new Condition();
                condition.setType(ConditionType.ctDevice);
                condition.setOperation(OperationType.otEqual);
                condition.setDevice(device);
                if (selectedId != -1) {
                    conditions.remove(selectedId);
                    conditions.add(selectedId, condition);
                } else {
                    conditions.add(condition);
                }
            } else {
                Action action = new Action();
                action.setType(ActionType.atDevice);
                action.setOperation(OperationType.otEqual);
                if (ScenariosManager.seconds(time) > 0) {
                    action.setHas_timer(true);
                    action.setTimer(time);
                }
                action.setDevice(device);
                if (selectedId != -1) {
                    actions.remove(selectedId);
                    actions.add(selectedId, action);
                } else {
                    actions.add(action);
                }
            }
        }
        getSupportFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Returns the live map, not a copy, so changes made through it affect this activity's state.
     */
    @Override
    public Map<Action, Action> getLinkedActions() {
        return linkedActions;
    }

    /**
     * Button press condition: the button number is the property id, and WiFi scenarios also store
     * it as an int value, so button 3 gives property 3 and value "3"; others use bool "1".
     */
    @Override
    public void onAddConditionForBtn(String device_id, int btn, int selectedId) {
        final HardwareDevice dev = new HardwareDevice().setDevice_id(device_id).setProperty_id((byte) btn);
        if (isWifi) {
            dev.setProperty_type("int");
            dev.setValue(String.valueOf(btn));
        } else {
            dev.setProperty_type("bool");
            dev.setValue("1");
        }
        final Condition condition = new Condition();
        condition.setType(ConditionType.ctDevice);
        condition.setOperation(OperationType.otEqual);
        condition.setDevice(dev);
        if (selectedId != -1) {
            conditions.remove(selectedId);
            conditions.add(selectedId, condition);
        } else {
            conditions.add(condition);
        }
        getSupportFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);

    }

    /**
     * Numeric comparison condition; the property id and type depend on the device class the id
     * resolves to.
     */
    @Override
    public void onAddConditionWithNumParams(String id, float perValue, OperationType operationType, int selectedId) {
        RealDevice board = getConditionDevice(id);
        if (board != null) {
            Condition condition = new Condition();
            condition.setType(ConditionType.ctDevice);
            condition.setOperation(operationType);

            // String.valueOf on the float keeps a decimal point, so 30 becomes "30.0" even where
            // the property type is int.
            HardwareDevice device = new HardwareDevice().setDevice_id(id).setValue(String.valueOf(perValue));

            // Light sensors, dimmers and rollers use property 5 as int; thermometers and humidity
            // sensors use property 2 as float.
            if (board instanceof LightSensor) {
                device.setProperty_id((byte) 5).setProperty_type("int");
            } else if (board instanceof Thermometer) {
                device.setProperty_id((byte) 2).setProperty_type("float");
            } else if (board instanceof TemperatureHumiditySensor) {
                // A combined sensor reads temperature from property 1 when the id has the
                // temperature prefix, otherwise humidity from property 2.
                if (device.device_id.startsWith(TEMP_PREF)) {
                    device.setProperty_id((byte) 1).setProperty_type("float");
                } else {
                    device.setProperty_id((byte) 2).setProperty_type("float");
                }
            } else if (board instanceof HumiditySensor) {
                device.setProperty_id((byte) 2).setProperty_type("float");
            } else if (board instanceof Dimmer || board instanceof Roller) {
                device.setProperty_id((byte) 5).setProperty_type("int");
            }
            condition.setDevice(device);
            if (selectedId != -1) {
                conditions.remove(selectedId);
                conditions.add(selectedId, condition);
            } else {
                conditions.add(condition);
            }
        }
        getSupportFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Numeric action, used only for dimmers and rollers; it is always appended, since no
     * selectedId is passed.
     */
    @Override
    public void onAddActionWithNumParams(String id, float perValue) {
        RealDevice board = ValsavoManager.getInstance().getProject().getDeviceFromID(id);
        if (board != null) {
            Action action = new Action();
            action.setOperation(OperationType.otEqual);
            action.setType(ActionType.atDevice);
            HardwareDevice device = new HardwareDevice();
            // Other device types are rejected without adding anything, returning straight to
            // settings.
            if (!(board instanceof Dimmer) && !(board instanceof Roller)) {
                getSupportFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return;
            }
            // The float is cut to an int, so 42.7 becomes "42".
            device.setValue(String.valueOf((int) perValue));
            device.setDevice_id(id).setProperty_id((byte) 5).setProperty_type("int");
            action.setDevice(device);
            actions.add(action);
        }
        getSupportFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Tells the fragments whether the scenario is WiFi, from the intent flag read in onCreate.
     */
    @Override
    public boolean isWiFi() {
        return isWifi;
    }

    /**
     * Alarm sensor condition that always waits for the triggered state, bool "1" on property 1.
     */
    @Override
    public void onAddConditionAlarmSensor(String id, int selectedID) {
        RealDevice board = getConditionDevice(id);
        if (board != null) {
            Condition condition = new Condition();
            condition.setType(ConditionType.ctDevice);
            condition.setOperation(OperationType.otEqual);

            HardwareDevice device = new HardwareDevice();
            device.setDevice_id(id).setProperty_id((byte) 1).setProperty_type("bool").setValue("1");
            condition.setDevice(device);
            if (selectedID != -1) {
                conditions.remove(selectedID);
                conditions.add(selectedID, condition);
            } else {
                conditions.add(condition);
            }
        }
        getSupportFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Same as the two-argument variant, but the expected bool state is chosen by the caller.
     */
    @Override
    public void onAddConditionAlarmSensor(final String deviceId, int selectedId, boolean state) {
        RealDevice board = getConditionDevice(deviceId);
        if (board != null) {
            final Condition condition = new Condition();
            condition.setType(ConditionType.ctDevice);
            condition.setOperation(OperationType.otEqual);

            final HardwareDevice device = new HardwareDevice();
            device.setDevice_id(deviceId).setProperty_id((byte) 1).setProperty_type("bool").setValue(state ? "1" : "0");
            condition.setDevice(device);
            if (selectedId != -1) {
                conditions.remove(selectedId);
                conditions.add(selectedId, condition);
            } else {
                conditions.add(condition);
            }
        }
        getSupportFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * A null message leaves the list unchanged; a timer is attached only when period is positive,
     * converted by ScenariosManager.getTime.
     */
    @Override
    public void onAddActionNotification(String message, int selectedId, int period, TimerLogic periodType) {
        if (message != null) {
            Action action = new Action();
            action.setType(ActionType.atNotify);
            action.setOperation(OperationType.otEqual);
            Notify notify = new Notify();
            notify.setMessage(message);
            notify.setType(NotifyType.ntPush);
            action.setNotify(notify);
            if (period > 0) {
                action.setHas_timer(true);
                action.setTimer(ScenariosManager.getTime(period, periodType));
            }
            // an empty message removes the selected notification
            boolean delete = message.trim().isEmpty();
            if (selectedId != -1) {
                actions.remove(selectedId);
                if (!delete) {
                    actions.add(selectedId, action);
                }
            } else if (!delete) {
                actions.add(action);
            }
        }
        getSupportFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Adds or replaces a snapshot action for the camera deviceId, with an optional timer.
     */
    @Override
    public void onAddActionSnapshot(String deviceId, int selectedId, Time timer) {
        if (deviceId != null) {
            // Only new snapshots (selectedId -1) are checked for duplicates: the same camera with
            // an equal timer, or both without a timer, is not added again.
            boolean exist = false;
            try {
                if (selectedId == -1) {
                    for (Action act : actions) {
                        if (act.type.equals(ActionType.atSnapShot) && deviceId.equals(act.snap_shot_info.device_id)) {
                            // A zero-second Time counts as no timer, so it matches an existing
                            // untimed snapshot.
                            if ((act.has_timer && act.timer.equals(timer)) || (!act.has_timer && ScenariosManager.seconds(timer) <= 0)) {
                                exist = true;
                                break;
                            }
                        }

                    }
                }
            } catch (Exception e) {
            }
            // Any exception during the scan leaves exist false, so the action is still added.
            if (!exist) {
                Action action = new Action();
                HardwareDevice device = new HardwareDevice();
                device.setDevice_id(deviceId);
                action.setType(ActionType.atSnapShot);
                action.setOperation(OperationType.otEqual);
                action.setDevice(device);
                if (ScenariosManager.seconds(timer) > 0) {
                    action.setHas_timer(true);
                    action.setTimer(timer);
                }
                action.setSnap_shot_info(new SnapShotInfo().setDevice_id(deviceId));
                if (selectedId != -1) {
                    actions.remove(selectedId);
                    actions.add(selectedId, action);
                } else {
                    actions.add(action);
                }
            }
        }
        getSupportFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Video-slice action for a camera; addScenario also calls it directly to build the camera-only
     * action list.
     */
    public void onAddActionRecord(String deviceId, int selectedId) {
        if (deviceId != null) {
            Action action = new Action();
            HardwareDevice device = new HardwareDevice();
            device.setDevice_id(deviceId);
            action.setType(ActionType.atVideoSlice);
            action.setOperation(OperationType.otEqual);
            action.setDevice(device);
            action.setVideo_slice_info(new VideoSliceInfo().setDevice_id(deviceId));
            if (selectedId != -1) {
                actions.remove(selectedId);
                actions.add(selectedId, action);
            } else {
                actions.add(action);
            }
        }
        getSupportFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * On/off state of a dimmer as bool property 1, either as a condition or as an action with an
     * optional timer.
     */
    @Override
    public void addDimmerSimpleState(String id, boolean statusOn, boolean isAction, int period, TimerLogic periodType, int selectedId) {
        RealDevice board = ValsavoManager.getInstance().getProject().getDeviceFromID(id);
        if (board != null) {
            HardwareDevice device = new HardwareDevice();
            device.setDevice_id(id).setProperty_id((byte) 1).setProperty_type("bool").setValue(statusOn ? "1" : "0");
            if (!isAction) {
                Condition condition = new Condition();
                condition.setType(ConditionType.ctDevice);
                condition.setOperation(OperationType.otEqual);
                condition.setDevice(device);
                if (selectedId != -1) {
                    conditions.remove(selectedId);
                    conditions.add(selectedId, condition);
                } else {
                    conditions.add(condition);
                }
            } else {
                Action action = new Action();
                action.setType(ActionType.atDevice);
                action.setOperation(OperationType.otEqual);
                action.setDevice(device);
                if (selectedId != -1) {
                    actions.remove(selectedId);
                    actions.add(selectedId, action);
                } else {
                    actions.add(action);
                }
                // The timer is set after insertion; the list holds the same object, so the stored
                // action receives it.
                if (period > 0) {
                    action.setHas_timer(true);
                    action.setTimer(ScenariosManager.getTime(period, periodType));
                }
            }
        }
        // Pops at once rather than scheduling it, unlike the other callbacks.
        getSupportFragmentManager().popBackStackImmediate(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Validates the lists and saves; macros need only actions, while regular scenarios need both
     * actions and conditions.
     */
    @Override
    public void onScenarioAdd(String name, boolean displayOnMain, int folderId) {
        // With no actions and no camera: a regular scenario without conditions gets the
        // not-correct alert, anything else the add-action alert.
        if (actions.isEmpty() && (cameraID == null || cameraID.isEmpty())) {
            showAlert(!isMacros && !isWifiMacros && conditions.isEmpty() ? R.string.scenario_not_correct : R.string.scripts_add_action);
        } else if (isMacros || !conditions.isEmpty() || isWifiMacros) {
            // ignore repeated taps within the click interval
            if (lastClick + CLICK_INTERVAL > System.currentTimeMillis()) {
                return;
            }
            lastClick = System.currentTimeMillis();
            // WiFi scenarios go through the local model and upload; all others, including macros,
            // go through the server script.
            if (isWifi) {
                addWiFiScenario(name, displayOnMain, folderId);
            } else {
                addScenario(name, displayOnMain, folderId);
            }
        } else {
            // Reached for a regular scenario that has actions but no conditions.
            showAlert(R.string.scripts_add_condition);
        }
    }

    /**
     * Saves a WiFi scenario locally first, then uploads it; both upload outcomes close the
     * activity through recieveUploadStatus.
     */
    private void addWiFiScenario(final String scenarioName, boolean displayOnMain, int folderId) {
        try {
            // A failure to show the dialog is ignored so the save still goes ahead.
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();

        // Sorting groups each device's actions before they are written into the description.
        if (actions.size() > 1) {
            timerSorting();
        }
        // Unlike addScenario, the conditions keep their prefixed ids here.
        ScriptDescription description = new ScriptDescription();
        description.setActions(actions);
        description.setConditions(conditions);
        description.setName(scenarioName);
        // Closes any fragment still on the back stack before saving.
        getSupportFragmentManager().popBackStackImmediate();
        if (!description.getActions().isEmpty()) {
            if (description.getConditions().isEmpty()) {
                description.setConditions(new ArrayList<>());
            }
            AddOrModifyScript script = new AddOrModifyScript();
            if (scenarioID != null) {
                script.setScript_id(scenarioID);
            } else {
                script.setScript_id("");
            }
            script.setDescription(description);
            House activeHouse = HouseManager.getInstance().onlyActiveHouse();
            WifiScenarioModel tmpModel;
            // Editing updates the existing model, while a new scenario creates one in the active
            // house.
            if (wsm != null) {
                tmpModel = ScenarioHelperKt.modifyScenarioLocal(wsm, script.getDescription(), activeHouse);
            } else {
                tmpModel = ScenarioHelperKt.saveScenarioLocal(script.getDescription(), activeHouse);
            }

            // For an edit, the favorite entry is updated when shown on main, or removed by the old
            // id or name otherwise.
            if (wsm != null) {
                if (displayOnMain) {
                    FavoriteScenariosRepository.INSTANCE.modifyFavorite(wsm.getScriptId(), tmpModel.getName(), activeHouse.getId(), folderId);
                } else {
                    FavoriteScenariosRepository.INSTANCE.deleteByIdOrName(wsm.getScriptId(), wsm.getName());
                }

                // Success and error both end in recieveUploadStatus, which closes the dialog and
                // the activity; the error is also printed.
                disposables.add(WifiScenarioManager.modifyActionScenario(tmpModel, wsm).subscribe(this::recieveUploadStatus, e -> {
                    recieveUploadStatus(false);
                    e.printStackTrace();
                }));
            } else {
                // A new scenario is queued for the favorites list only when it should be shown on
                // main.
                if (displayOnMain) {
                    FavoriteScenariosRepository.INSTANCE.putScenarioToAddList(tmpModel.getName(), activeHouse.getId(), folderId);
                }

                // New scenarios are uploaded with the house's old id.
                disposables.add(WifiScenarioManager.uploadActionScenario(tmpModel, activeHouse.getOldId()).subscribe(this::recieveUploadStatus, e -> {
                    recieveUploadStatus(false);
                    e.printStackTrace();
                }));
            }
        }
    }

    /**
     * Builds a display device for one channel of a prefixed id such as "__WALL_2_0ab12", the
     * format getDeviceComplexId produces; returns null when nothing matches.
     */
    @Nullable
    public static RealDevice getChannel(House house, @NonNull String deviceId1) {
        boolean isMulti = deviceId1.startsWith(MULTI_PREF);
        // Splits after the nine-character prefix: the first character is the channel and the rest
        // is the device id.
        String tmpId = deviceId1.substring(PREF_LENGTH), deviceId = tmpId.substring(1);
        String channel = tmpId.substring(0, 1);
        RealDevice board = null;
        String id = deviceId;
        // For a multi id the channel belongs to a project device, so the WiFi device is found
        // through that device's parent id.
        if (isMulti) {
            RealDevice real = ValsavoManager.getInstance().getProject().getDeviceFromID(id);
            if (real == null) {
                return null;
            }
            id = real.getParent_id();
        }
        final WifiDevicesEntity dev = house.getWifiDevice(id);
        // Relay channels are handled by the Relay2 constructor; wall switches and the three-socket
        // power strip are named here.
        if (dev instanceof Relay2) {
            board = new RealDevice((Relay2) dev, channel);
        } else if (dev != null && dev.getType() != null &&
                (dev.getType().startsWith("wifi_wallswitch") ||
                        dev.getType().equals("wifi_powerstrip_3_v1"))) {
            int chan = Integer.parseInt(channel);
            board = new RealDevice(dev);
            // On the power strip, channel 3 is labelled "USB" and channels 0 to 2 use the socket
            // format with channel + 1; wall switches show "Hall (1)" for channel "0" of "Hall".
            if (dev.getType().equals("wifi_powerstrip_3_v1")) {
                board.setDeviceName(chan == 3 ? "USB" : ValsavoApplication.getContext().getString(R.string.rosette_fmt, chan+1));
            } else {
                board.setDeviceName(String.format("%s (%d)", dev.getName(), chan + 1));
            }
        }
        // The full prefixed id is kept so the device matches the ids stored in conditions and
        // actions.
        if (board != null)
            board.setDeviceID(deviceId1);
        return board;
    }

    /**
     * The value "0" selects the security-off label for a security action.
     */
    public static RealDevice getActionDevice(@NonNull Action a, House house, boolean portal) {
        return getActionDevice(a.device.device_id, a.device.value.equals("0"), house, portal);
    }

    /**
     * Resolves a device id to a display device: the project first (skipped for the portal), then
     * the virtual security device, channel ids, and finally the house's WiFi devices by id.
     */
    public static RealDevice getActionDevice(String id, boolean action, House house, boolean jsvPortal) {
        RealDevice board;
        if (!jsvPortal) {
            board = ValsavoManager.getInstance().getProject().getDeviceFromID(id);
            if (board != null) {
                return board;
            }
        }
        // The virtual security device is built on the fly; its room text shows the off label when
        // action is true and the on label otherwise.
        if (id.equals(DeviceType.VirtualSecurity.getKey())) {
            board = new RealDevice(id,
                    ValsavoApplication.getContext().getString(R.string.select_condition_security_title),
                    id,
                    DeviceType.VirtualSecurity, id, Room.makeRoom(ValsavoApplication.getContext()
                    .getString(action ? R.string.then_home_security_off : R.string.then_home_security_on)),
                    DeviceView.SCENARIO_SECURITY);
            return board;
        } else if(ScenarioHelperKt.isMultiId(id)) {
            // house must be non-null on this path and the next, since both read from it.
            return getChannel(house, id);
        } else {
            for (WifiDevicesEntity dev : house.getWifiDevices()) {
                if (id.equals(dev.getDeviceID())) {
                    board = new RealDevice(dev);
                    return board;
                }
            }
        }
        return null;
    }

    /**
     * The status is ignored: success and failure both close the dialog and the activity.
     */
    private void recieveUploadStatus(Boolean status) {
        mProgressDialog.dismiss();
        finish();
    }

    /**
     * Sends a server script and waits for onAddOrModifyScript; if no response arrives within
     * TIMEOUT, the timer task shows the failure toast.
     */
    private void addScenario(final String scenarioName, boolean displayOnMain, int folderId) {
        mProgressDialog.show();
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        AddScenarioTask task = new AddScenarioTask();
        // Scheduled before the request is sent, so a fast response always finds a timer to cancel.
        mTimer.schedule(task, TIMEOUT);

        // A camera scenario saves only the record action, replacing whatever actions were
        // collected.
        if (cameraID != null) {
            actions.clear();
            onAddActionRecord(cameraID, -1);
        }

        if (actions.size() > 1) {
            timerSorting();
        }
        ScriptDescription description = new ScriptDescription();
        description.setActions(actions);
        // Strips the multi mark from condition device ids before sending.
        description.setConditions(getConditionsWithoutDevicePrefix());
        description.setName(scenarioName);
        getSupportFragmentManager().popBackStackImmediate();
        if (!description.getActions().isEmpty()) {
            if (description.getConditions().isEmpty()) {
                description.setConditions(new ArrayList<>());
            }
            AddOrModifyScript script = new AddOrModifyScript();
            if (scenarioID != null) {
                script.setScript_id(scenarioID);
            } else {
                script.setScript_id("");
            }
            script.setDescription(description);
            // Favorites: updated for an edit or queued for a new scenario when shown on main, and
            // removed by id or name otherwise; the id is null for new scenarios.
            if (displayOnMain) {
                if (scenarioID != null) {
                    FavoriteScenariosRepository.INSTANCE.modifyFavorite(scenarioID, scenarioName, HouseManager.getInstance().getActiveHouseId(), folderId);
                } else {
                    FavoriteScenariosRepository.INSTANCE.putScenarioToAddList(scenarioName, HouseManager.getInstance().getActiveHouseId(), folderId);
                }
            } else {
                FavoriteScenariosRepository.INSTANCE.deleteByIdOrName(scenarioID, scenarioName);
            }
            // The response reaches onAddOrModifyScript only if the listener registered in
            // onPostResume is still active.
            scenariosManager.addOrModifyScript(script);
        }
    }

    /**
     * Changes the condition objects in place and returns this.conditions itself, so the activity's
     * own list loses the multi marks too.
     */
    private List<Condition> getConditionsWithoutDevicePrefix() {
        List<Condition> conditions = this.conditions;
        for (Condition condition : conditions) {
            if (condition.device == null) {
                continue;
            }
            String deviceId = condition.device.device_id;
            if (ScenarioHelperKt.isMultiId(deviceId)) {
                condition.device.device_id = ScenarioHelperKt.getDeviceIdWithoutMultiIdMark(deviceId);
            }
        }
        return conditions;
    }

    private void timerSorting() {
        // Groups actions by device id. Within one device, untimed actions come before timed ones,
        // and timed ones are ordered by timer. Actions with no device come after all others.
        Collections.sort(actions, new Comparator<Action>() {
            @Override
            public int compare(Action a, Action b) {
                // A null device sorts after any action with a device, so notification actions move
                // to the end.
                if (a.getDevice() == null || b.getDevice() == null) {
                    return a.getDevice() == null ? (b.getDevice() == null ? 0 : 1) : -1;
                }
                int compare = a.getDevice().device_id.compareTo(b.getDevice().device_id);
                if (compare != 0) {
                    return compare;
                } else if (a.has_timer && b.has_timer) {
                    return a.getTimer().compareTo(b.getTimer());
                } else if (!a.has_timer && !b.has_timer) {
                    return 0;
                } else if (!a.has_timer) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
    }

    /**
     * Simple message dialog with one close button that just dismisses it.
     */
    private void showAlert(int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.common_close), null);
        builder.create().show();
    }

    /**
     * Returns the live list so fragments can read and index it directly.
     */
    @Override
    public ArrayList<Condition> getCondition() {
        return conditions;
    }

    /**
     * When editing a WiFi scenario, the first call replaces the actions with ones converted from
     * the model; later calls return the list as edited.
     */
    @Override
    public ArrayList<Action> getActions() {
        House activeHouse = HouseManager.getInstance().getActiveHouse();
        if (isWifi && wsm != null && !oneTime) {
            actions.clear();
            oneTime = true;
            for (WiFiScenarioAction wiFiScenarioAction : wsm.getActions()) {
                // Only switch and alarm actions are converted; other WiFi action types are left
                // out.
                if ("switch".equals(wiFiScenarioAction.getType()) || "alarm".equals(wiFiScenarioAction.getType())) {
                    Action action = new Action();
                    action.setType(ActionType.atDevice);
                    action.setOperation(OperationType.otEqual);
                    // The second setDevice_id in the chain wins, so switch actions carry the
                    // channel-prefixed id from getDeviceComplexId, and alarm actions the virtual
                    // security key.
                    action.setDevice(new HardwareDevice().setDevice_id("alarm".equals(wiFiScenarioAction.getType()) ?
                            DeviceType.VirtualSecurity.getKey() : wiFiScenarioAction.getDevice())
                            .setProperty_type("bool").setValue(convertNameActionToNumber(wiFiScenarioAction.getAction()))
                            .setDevice_id("alarm".equals(wiFiScenarioAction.getType()) ?
                                    DeviceType.VirtualSecurity.getKey() : getDeviceComplexId(activeHouse, wiFiScenarioAction)));
                    actions.add(action);
                }
            }
            return actions;
        } else {
            return actions;
        }
    }

    /**
     * Maps the WiFi action name to the value string: "off" to "0", "on" to "1", "toggle" to "2",
     * and anything else to "0".
     */
    private String convertNameActionToNumber(String action) {
        switch (action) {
            case "off":
                return "0";
            case "on":
                return "1";
            case "toggle":
                return "2";
            default:
                return "0";
        }
    }

    /**
     * Adds a channel prefix to a WiFi device id so each channel is a separate device; ids without
     * a channel, house or known device are returned unchanged.
     */
    public static String getDeviceComplexId(@Nullable House house, @NonNull WiFiScenarioAction wiFiScenarioAction) {
        String devId = wiFiScenarioAction.getDevice();
        if (wiFiScenarioAction.getChannel() != null && house != null) {
            WifiDevicesEntity dev = house.getWifiDevice(devId);
            if (dev == null) {
                return devId;
            }
            // Relay channels are swapped: channel 0 gives "__RELAY2_1" + id and any other channel
            // "__RELAY2_0" + id.
            if (dev instanceof Relay2) {
                return (wiFiScenarioAction.getChannel() == 0 ? RELAY_PREF + "1" :
                        RELAY_PREF + "0") + devId;
            } else if (dev.getType() != null && dev.getType().startsWith("wifi_wallswitch_2")) {
                // Two-gang wall switches (by type prefix), the three-gang switch and the power
                // strip put the channel number right after their prefix, for example "__WALL_2_" +
                // "1" + id.
                return WALL2_PREF + wiFiScenarioAction.getChannel() + devId;
            } else if ("wifi_wallswitch_3_v1".equals(dev.getType())) {
                return WALL3_PREF + wiFiScenarioAction.getChannel() + devId;
            } else if ("wifi_powerstrip_3_v1".equals(dev.getType())) {
                return STRIP_PREF + wiFiScenarioAction.getChannel() + devId;
            }
        }
        return devId;
    }

    /**
     * Parses the model's stored JSON into a list of WiFi actions; it reads wsm directly, so it
     * needs a WiFi model to be loaded.
     */
    @Override
    public ArrayList<WiFiScenarioAction> getWsas() {
        String wsas = wsm.getWifiScenarioActions();
        Type type = new TypeToken<ArrayList<WiFiScenarioAction>>() {
        }.getType();
        Gson gson = new Gson();
        // Gson returns null for a null JSON string, so callers can get null here.
        ArrayList<WiFiScenarioAction> list = gson.fromJson(wsas, type);
        return list;
    }

    /**
     * Timeout for addScenario; it runs on the Timer's thread, so it posts the error to the UI
     * thread.
     */
    private class AddScenarioTask extends TimerTask {
        @Override
        public void run() {
            try {
                ScenarioActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addScenarioError();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the dialog only when it is showing, then shows the failure toast; the activity stays
     * open so the user can retry.
     */
    private void addScenarioError() {
        try {
            // Catches the IllegalArgumentException that dismissing or showing can throw when the
            // window is no longer attached.
            if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
            Toast.makeText(this, getString(R.string.script_creation_failed_description), Toast.LENGTH_SHORT).show();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancels the timeout first so a late timer cannot show a failure after a success.
     */
    @Override
    public void onAddOrModifyScript(@NonNull AddOrModifyScriptResponse response) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
        // On success the activity closes; on failure the dialog is closed and the error toast
        // shown.
        if (response.isStatus()) {
            finish();
        } else {
            addScenarioError();
        }
    }

    /**
     * Resolves a condition's device id: the project first, using the id without the multi mark,
     * then the active house's RF devices.
     */
    @Override
    public RealDevice getConditionDevice(String id) {
        boolean isMulti = ScenarioHelperKt.isMultiId(id);
        String deviceId = ScenarioHelperKt.getDeviceIdWithoutMultiIdMark(id);
        RealDevice device = ValsavoManager.getInstance().getProject().getDeviceFromID(isMulti ? deviceId : id);
        if (device != null) {
            return device;
        }

        House activeHouse = HouseManager.getInstance().getActiveHouse();
        if (activeHouse != null && id != null) {
            // A purely numeric id is an RF device number.
            if (id.matches("[0-9]+")) {
                WifiDevicesRfEntity dev = activeHouse.getWifiRFDevice(Integer.parseInt(id));
                if (dev != null) {
                    return new RealDevice(dev);
                }
            } else if (ScenarioHelperKt.isMultiId(id)) {
                // For an accepted id such as "__TEMP_C_15", RF device 15 is wrapped as a
                // Thermometer; other prefixes give a HumiditySensor.
                final boolean temp = id.startsWith(TEMP_PREF);
                WifiDevicesRfEntity dev = activeHouse.getWifiRFDevice(
                        Integer.parseInt(id.substring(PREF_LENGTH)));
                // Only combined temperature and humidity RF devices qualify; others fall through
                // to null.
                if (dev instanceof TemperatureHumidityRfEntity) {
                    return temp ? new Thermometer((TemperatureHumidityRfEntity) dev) :
                            new HumiditySensor((TemperatureHumidityRfEntity) dev);
                }
            }
        }
        return null;
    }

}
