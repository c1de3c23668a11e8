/*
 * Edits a scenario's name, its conditions and actions, and an optional icon, then passes the
 * result to the host activity on save. The host must implement SettingScenarioListener and
 * supplies the condition, action and linked-action lists that ScenarioSettingsAdapter shows as
 * rows. A tap on a row comes back through scenarioClick, which swaps this fragment in
 * R.id.content_frame for an editor picked by row type and device type. Mode flags read from the
 * arguments (macros, Wi-Fi, camera) control visibility, titles and what goes into those bundles.
 * The icon strip is sized on its first layout pass and rebuilt when the icon picker activity
 * returns.
 */
package com.valsavo.client.fragments.scenario;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.activities.DeviceIconActivity;
import com.valsavo.client.activities.ScenarioActivity;
import com.valsavo.client.adapters.CheckImageAdapter;
import com.valsavo.client.adapters.ScenarioSettingsAdapter;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.House;
import com.valsavo.client.house.model.WifiDevicesEntity;
import com.valsavo.client.modules.DeviceHelper;
import com.valsavo.client.modules.scenariosManager.ScenariosManager;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.client.scenarios.Scenario;
import com.valsavo.client.ui.scenarios.by_condition.AddMultiBtnRfSwitchToScenarioFragment;
import com.valsavo.client.wifiDevices.scenarios.WiFiScenarioAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import valsavo.tag.homebuilder.Action;
import valsavo.tag.homebuilder.ActionType;
import valsavo.tag.homebuilder.Condition;
import valsavo.tag.homebuilder.ConditionType;
import valsavo.tag.homebuilder.OperationType;

public class SettingsScenarioFragment extends Fragment
        implements ScenarioSettingsAdapter.ScenarioClickListener{

    /**
     * Menu item id for the save action added in onCreateOptionsMenu and matched in
     * onOptionsItemSelected.
     */
    private static final int BUTTON_SAVE_ID = 123;
    /**
     * Request code for DeviceIconActivity. onActivityResult only accepts results carrying this
     * code.
     */
    private static final int REQUEST_CODE_DEVICE_VIEW = 101;

    /**
     * Bundle key for a row's index inside the condition or action list, not its adapter position.
     * Editor fragments read it back under the same key.
     */
    public static final String POSITION_KEY = "Position in list";
    /**
     * Bundle key telling ActionScenarioFragment whether a value-comparison condition is present.
     * It is computed in the add-action branch of scenarioClick.
     */
    public static final String VALUE_CONDITION = "value_condition";

    /**
     * Single-column grid, so each row of the if/then table spans the full width.
     */
    private GridLayoutManager ifglm;
    private RecyclerView ifThenTable;
    ScenarioSettingsAdapter scenarioSettingsAdapter;

    private LinearLayout caption;
    private EditText etName;
    /**
     * Name passed in the arguments. It fills etName, and if it is non-empty onResume shows the
     * edit title instead of the creation title.
     */
    private String initialName;
    private SwitchCompat swShowOnMain;
    /**
     * Tracks the show-on-main switch. It also decides whether the icon strip is visible, both on
     * first layout and when the switch is toggled.
     */
    private boolean isShowOnMain;
    private RecyclerView iconRV;
    private LinearLayout iconLayout;
    private CheckImageAdapter mCheckImageAdapter;
    /**
     * Icon currently chosen. It is replaced by taps in the strip or by a picker result, and its
     * value is sent with onScenarioAdd.
     */
    private DeviceView selectedDeviceView;
    /**
     * Camera mode hides the name caption, sets its own title and changes how onOptionsItemSelected
     * names the scenario.
     */
    private boolean camera;
    private boolean isMacros;
    private boolean isWiFiMacros;
    private boolean created;
    private boolean isWiFi;
    private SettingScenarioListener mListener;
    View mainView;
    /**
     * Number of icons that fit in one row of the strip. It stays 0 until the first global layout
     * computes it, and setDeviceViewValue reuses it.
     */
    private int imageCount;

    // Required empty public constructor
    public SettingsScenarioFragment() {
    }

    /**
     * Contract the host activity must meet. The three list getters feed the adapter once in
     * onViewCreated, and onScenarioAdd receives the name, the switch state and the icon value when
     * the user saves.
     */
    public interface SettingScenarioListener {
        ArrayList<Condition> getCondition();
        Map<Action, Action> getLinkedActions();
        ArrayList<Action> getActions();
        ArrayList<WiFiScenarioAction> getWsas();
        void onScenarioAdd(String name, boolean showOnMain, int deviceViewValue);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement
        // SettingScenarioListener, so this fragment can only be attached to such an activity.
        mListener = (SettingScenarioListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and the save item appears.
        setHasOptionsMenu(true);
        Log.d("MironScenarios", "SettingsScenarioFragment: ");
        if (getArguments() != null) {
            isShowOnMain = getArguments().getBoolean("showOnMainKey", false);
            // Without a "dvValueKey" argument, the first view in the Scenario device type's view
            // list is used as the starting icon.
            selectedDeviceView = DeviceView.fromInt(getArguments().getInt("dvValueKey",
                    ((DeviceView) DeviceType.Scenario.getViewList().get(0)).getValue()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
       mainView = inflater.inflate(R.layout.settings_scenario_fragment, container, false);

        // Mode flags and the name are read here rather than in onCreate. They must be set before
        // initIconSelector and before onViewCreated builds the adapter with them.
        if (getArguments() != null){
            isMacros = getArguments().getBoolean("macros", false);
            isWiFiMacros = getArguments().getBoolean("wifi_macros", false);
            isWiFi = getArguments().getBoolean("wifi", false);
            initialName = getArguments().getString("Name scenario","");
            camera = getArguments().getBoolean("CameraKey", false);
        }

        caption = mainView.findViewById(R.id.scenario_name);
        etName = mainView.findViewById(R.id.etName);
        swShowOnMain = mainView.findViewById(R.id.swShowOnMain);
        iconLayout = mainView.findViewById(R.id.icon_layout);
        iconRV = mainView.findViewById(R.id.rv_icon);

        // Reading the condition inversely, the switch stays visible only when the screen is a
        // macro (plain or Wi-Fi) and the device resource marks it as a tablet. Every other
        // combination hides it.
        if (!(isMacros || isWiFiMacros)
                || !ValsavoApplication.getContext().getResources().getBoolean(R.bool.isTablet)) {
            swShowOnMain.setVisibility(View.GONE);
        }
        ifThenTable = mainView.findViewById(R.id.ifThenTable);
        // Stops the table from consuming nested scroll, so an enclosing scroll container can
        // scroll the whole form as one piece.
        ifThenTable.setNestedScrollingEnabled(false);

        ifglm = new GridLayoutManager(mainView.getContext(), 1);
        ifglm.setAutoMeasureEnabled(true);
        if (camera) caption.setVisibility(View.GONE);

        ifThenTable.setLayoutManager(ifglm);

        initIconSelector();

        return mainView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DEVICE_VIEW && resultCode == Activity.RESULT_OK && data != null) {
            setDeviceViewValue(data.getIntExtra("com.valsavo.client.deviceview.value", -1));
        }
    }

    private void initIconSelector() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        iconRV.setLayoutManager(llm);
        iconRV.setHasFixedSize(true);

        // The strip width is unknown until layout, so icon count and spacing are computed in a
        // one-shot global layout callback. mCheckImageAdapter is assigned further down but before
        // any layout pass, so it exists by the time this runs.
        iconRV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first keeps the callback to a single run. Without this,
                // each later layout would add another MarginDecoration.
                iconRV.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                iconLayout.setVisibility(isShowOnMain ? View.VISIBLE : View.GONE);
                int itemWidth = iconRV.getMeasuredWidth();
                float elementWidth = getResources().getDimension(R.dimen.device_icon_elements_width);
                // The division is in float because elementWidth is a float. For example, a 1000 px
                // strip with 180 px elements gives floor(5.55) = 5 icons.
                imageCount = (int) Math.floor(itemWidth / elementWidth);
                // Leftover width is shared equally among the icons. Continuing the example, (1000
                // - 5 * 180) / 5 = 20 px per icon, which MarginDecoration splits as 10 px on each
                // side.
                int freeSpace =(int) ((itemWidth - imageCount * elementWidth) / imageCount);
                iconRV.addItemDecoration(new MarginDecoration(getActivity(), freeSpace));
                // The list is built for exactly imageCount slots around the selected icon. The
                // last slot's click opens the full picker, handled in recyclerViewListLastClicked.
                List<DeviceView> mDeviceViewList = DeviceHelper.getElementsForRecyclerView(imageCount, selectedDeviceView,
                        DeviceType.Scenario, "");
                mCheckImageAdapter.setDeviceViews(mDeviceViewList);
                mCheckImageAdapter.setDeviceViewValue(selectedDeviceView.getValue());
                mCheckImageAdapter.notifyDataSetChanged();
            }
        });

        // The adapter starts with an empty list and SCENARIO_SECURITY as its checked value. Both
        // are overwritten in the layout callback once the real list and selection are known.
        mCheckImageAdapter = new CheckImageAdapter(
                new ArrayList<>(),
                DeviceView.SCENARIO_SECURITY.getValue(),
                new CheckImageAdapter.RecyclerViewClickListener() {
                    @Override
                    public void recyclerViewListClicked(DeviceView selectedDeviceView) {
                        SettingsScenarioFragment.this.selectedDeviceView = selectedDeviceView;
                    }

                    @Override
                    public void recyclerViewListLastClicked() {
                        // The current selection is passed to the picker so it can show it as
                        // chosen. The result comes back through onActivityResult with
                        // REQUEST_CODE_DEVICE_VIEW.
                        startActivityForResult(DeviceIconActivity.createIntent(getActivity(), selectedDeviceView.getValue(), true), REQUEST_CODE_DEVICE_VIEW);
                    }
                }
        );
        iconRV.setAdapter(mCheckImageAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        // The device lookup is passed only if the host activity implements IGetDevice, otherwise
        // null. The lists come from the host, so adapter edits act on the host's data.
        scenarioSettingsAdapter = new ScenarioSettingsAdapter(mainView.getContext(),
                (activity instanceof IGetDevice ? (IGetDevice)activity : null  ), this, mListener.getCondition(),
                mListener.getActions(), mListener.getLinkedActions(), isMacros,isWiFi, isWiFiMacros, camera);

        ifThenTable.setAdapter(scenarioSettingsAdapter);
        // Each position returns the full span count (1 here), which keeps every row of every view
        // type on its own line.
        ifglm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
            @Override
            public int getSpanSize(int position) {
                scenarioSettingsAdapter.getItemViewType(position);
                // Every item takes the full row
                return ifglm.getSpanCount();
            }
        });

        Log.d("Beta", "onCreateView: scenarioSettingsAdapter.getItemCount() "+ scenarioSettingsAdapter.getItemCount());

        etName.setText(initialName);

        // Set before the listener is attached, so the restored state does not trigger the toggle
        // logic. The icon strip's visibility for it is applied later in the layout callback.
        swShowOnMain.setChecked(isShowOnMain);
        swShowOnMain.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                iconLayout.setVisibility(View.VISIBLE);
                isShowOnMain = true;
            } else {
                iconLayout.setVisibility(View.GONE);
                isShowOnMain = false;
            }
        });
    }

    @Override
    public void scenarioClick(int position) {

        // Row types drive routing: 22 covers both add buttons, which are told apart by position.
        // 55 opens the time-condition editor, 66 the notification-action editor, 33 device
        // conditions and 44 device actions.
        int type = scenarioSettingsAdapter.getItemViewType(position);
        if (type == 22
                && position == scenarioSettingsAdapter.getButtonAddConditionPosition() ) {
            // The condition picker only receives the Wi-Fi flag. It is pushed on the back stack so
            // Back returns to this screen.
            ConditionScenarioFragment noFragment = new ConditionScenarioFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("wifi", isWiFi);
            noFragment.setArguments(bundle);
            FragmentTransaction transaction =
                    getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, noFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else
            if (type == 22
                    && position == scenarioSettingsAdapter.getButtonAddActionPosition()) {

                // The flag ends up true only when isWiFi is set and at least one condition is
                // otGreater, or otLess with a non-null variable (&& binds tighter than ||).
                // Without Wi-Fi the AND on each pass forces it back to false. With Wi-Fi, once it
                // is true it stays true.
                boolean hasValueCondition = false;
                ArrayList<Condition> all = scenarioSettingsAdapter.getAllCondisions();
                for (int i = 0; i < all.size(); i++) {
                    Condition condition = all.get(i);
                    if (condition.operation == OperationType.otGreater
                            || condition.operation == OperationType.otLess && condition.variable != null) {
                        hasValueCondition = true;
                    }
                    hasValueCondition = isWiFi && hasValueCondition;
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean(VALUE_CONDITION, hasValueCondition);
                // The action picker only gets a single macro flag, true for plain or Wi-Fi macros.
                bundle.putBoolean("macros", isMacros || isWiFiMacros);
                bundle.putBoolean("wifi", isWiFi);
                ActionScenarioFragment noFragment = new ActionScenarioFragment();
                noFragment.setArguments(bundle);
                FragmentTransaction transaction =
                        getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, noFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            } else
            if (type == 55){
                Bundle bundle = new Bundle();
                // The adapter converts the row position into the condition's index within its own
                // list, which is what the editor uses to find the entry.
                bundle.putInt(POSITION_KEY,
                        scenarioSettingsAdapter.getListPositionCondition(position));

                AddConditionTimeFragment noFragment = new AddConditionTimeFragment();
                noFragment.setArguments(bundle);
                FragmentTransaction transaction =
                        getActivity().getSupportFragmentManager().beginTransaction();
                // The same string is used as fragment tag and back-stack name, so this editor can
                // be found with findFragmentByTag or popped by name.
                transaction.replace(R.id.content_frame, noFragment, "add_condition_time");
                transaction.addToBackStack("add_condition_time");
                transaction.commit();
            } else
            if (type == 66){
                AddActionNotificationFragment noFragment = new AddActionNotificationFragment();
                Bundle bundle = new Bundle();
                // The list index and the Action object both come from the same adapter row. The
                // editor gets the current message to prefill.
                int lpos = scenarioSettingsAdapter.getListPositionAction(position);
                Action action = scenarioSettingsAdapter.getAction(position);
                bundle.putInt(POSITION_KEY, lpos);
                bundle.putString("Old message key",
                        action.getNotify().getMessage());
                // Sends the timer in seconds, or -1 when the action has no timer.
                bundle.putInt("DELAY",
                        action.has_timer ? ScenariosManager.seconds(action.timer) : -1);
                // As in the device-action branches, this is -1 when either isMacros or
                // isWiFiMacros is set. Otherwise it is the timer logic value, or 0 without a
                // timer.
                int LAST_EX = isMacros
                        || isWiFiMacros
                        ? -1
                        : action.has_timer
                        ? action.timer.logic.getValue()
                        : 0;

                bundle.putInt("LAST_EX", LAST_EX);
                noFragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, noFragment)
                        .addToBackStack(null)
                        .commit();
            } else
                if (type == 33){
                    Condition condition = scenarioSettingsAdapter.getCondition(position);
                    // Only device conditions have a per-device editor. Any other condition type
                    // ignores the tap.
                    if (condition.type != ConditionType.ctDevice) return;

                    String deviceId = condition.getDevice().getDevice_id();
                    // The device is resolved through the host's IGetDevice. A host without it, or
                    // an unknown id, makes the tap do nothing.
                    RealDevice device = (getActivity() instanceof IGetDevice)
                            ? ((IGetDevice) getActivity()).getConditionDevice(deviceId)
                            : null;
                    if (device == null) return;

                    Fragment noFragment = null;
                    switch (device.getDeviceType()) {
                        case Thermometer:
                        case HumiditySensor:
                        case RFTempHumiditySensor:
                        case LightSensor:
                        case WifiRFTempHumiditySensor:
                            Bundle bundle = new Bundle();
                            bundle.putInt(POSITION_KEY,
                                    scenarioSettingsAdapter.getListPositionCondition(position));
                            bundle.putString("id", condition.getDevice().getDevice_id());
                            noFragment = new AddConditionWithEqualParam();
                            noFragment.setArguments(bundle);
                            break;
                        case Dimmer:
                        case Roller:
                            bundle = new Bundle();
                            bundle.putString("id", device.getDeviceID());
                            bundle.putInt(POSITION_KEY,
                                    scenarioSettingsAdapter.getListPositionCondition(position));
                            noFragment = new AddDimmerToScenarioFragment();
                            noFragment.setArguments(bundle);
                            break;
                        // Unlike the other branches, this one sends no POSITION_KEY. It passes the
                        // device id, the active resource from the device view and is_action set to
                        // true.
                        case DoubleButtonSwitch:
                        case SingleButtonSwitch:
                            bundle = new Bundle();
                            bundle.putString("id", device.getDeviceID());
                            bundle.putInt("active_res",
                                    device.getDeviceView().getScenarioResActive());
                            bundle.putBoolean("is_action",
                                    true);
                            noFragment = new AddMultiBtnRfSwitchToScenarioFragment();
                            noFragment.setArguments(bundle);
                            break;
                        case WifiRFPirSensor:
                        case PirSensor:
                        case WifiRFFloodSensor:
                        case WifiRFFloodSensorPlus:
                        case FloodSensor:
                        case FloodSensorPlus:
                        case WifiRFSmokeSensor:
                        case SmokeSensor:
                        case WifiRFGasSensor:
                        case GasSensor:
                            bundle = new Bundle();
                            bundle.putInt(POSITION_KEY,
                                    scenarioSettingsAdapter.getListPositionCondition(position));
                            bundle.putString("id", device.getDeviceID());
                            noFragment = new AddConditionAlarmSensor();
                            noFragment.setArguments(bundle);
                            break;
                        case WifiRFBinarySensor:
                        case BinarySensor:
                            bundle = new Bundle();
                            bundle.putInt(POSITION_KEY,
                                    scenarioSettingsAdapter.getListPositionCondition(position));
                            bundle.putString("id", device.getDeviceID());
                            noFragment = new AddBinarySensorConditionFragment();
                            noFragment.setArguments(bundle);
                            break;
                        case BinarySwitch:
                        case RGBLamp:
                        case VirtualRelay:
                        case VirtualSecurity:
                            bundle = new Bundle();
                            bundle.putInt(POSITION_KEY,
                                    scenarioSettingsAdapter.getListPositionCondition(position));
                            bundle.putString("id", device.getDeviceID());
                            noFragment = new AddBinarySwitchToScenarioFragment();
                            noFragment.setArguments(bundle);
                            break;
                        // Device types without an editor leave noFragment null, so no transaction
                        // is started.
                        default:
                            noFragment = null;
                            break;
                    }
                    if (noFragment != null) {
                        FragmentTransaction transaction =
                                getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.content_frame, noFragment)
                                .addToBackStack(null);
                        transaction.commit();
                    }
                } else
                if (type == 44){
                    Action action = scenarioSettingsAdapter.getAction(position);
                    // Only device actions are editable here. The device is looked up in the active
                    // house, with the Wi-Fi flag choosing how the id is resolved.
                    if (action.type != ActionType.atDevice) return;
                    House active = HouseManager.getInstance().getActiveHouse();

                    RealDevice device = ScenarioActivity.getActionDevice(action, active, isWiFi);
                    if (device == null) return;

                    Fragment noFragment = null;
                    Bundle bundle;
                    // Cases are DeviceType ordinals
                    switch (device.getDeviceType().ordinal()) {
                        // The Dimmer-style editor gets the timer under lowercase "delay", with -1
                        // when there is no timer. The switch branches below use "DELAY" with 0
                        // instead.
                        case 10:
                        case 2:
                            bundle = new Bundle();
                            bundle.putInt(POSITION_KEY,
                                    scenarioSettingsAdapter.getListPositionAction(position));
                            bundle.putInt("delay", action.has_timer ? ScenariosManager.seconds(action.timer) : -1);
                            bundle.putInt("LAST_EX", (isMacros || isWiFiMacros)
                                    ? -1 : action.has_timer
                                    ? action.timer.logic.getValue() : 0);
                            bundle.putBoolean("is_action", true);
                            bundle.putString("id", device.getDeviceID());
                            noFragment = new AddDimmerToScenarioFragment();
                            noFragment.setArguments(bundle);
                            break;
                        // There is no break, so after swapping in the channel device control falls
                        // through to the next group. For example, property_id 27 builds the key
                        // "__MULTI__1" followed by the device id.
                        case 48:
                            // Multi-channel device: switch to the channel addressed by the action
                            device = ScenarioActivity.getChannel(active,
                                    "__MULTI__" + (action.device.property_id - 26) + device.getDeviceID());
                        case 15:
                        case 44:
                        case 17:
                        case 1:
                        case 25:
                        case 26:
                            bundle = new Bundle();
                            bundle.putInt(POSITION_KEY,
                                    scenarioSettingsAdapter.getListPositionAction(position));
                            bundle.putBoolean("is_action", true);
                            bundle.putString("id", device.getDeviceID());
                            // In this group WIFI_TYPE is added only in Wi-Fi mode. The next group
                            // always adds it.
                            if (isWiFi)
                                bundle.putString("WIFI_TYPE", device.getDeviceType().toString());
                            bundle.putInt("DELAY", action.has_timer ? ScenariosManager.seconds(action.timer) : 0);
                            bundle.putInt("LAST_EX", (isMacros || isWiFiMacros)
                                    ? -1 : action.has_timer
                                    ? action.timer.logic.getValue() : 0);

                            noFragment = new AddBinarySwitchToScenarioFragment();
                            noFragment.setArguments(bundle);
                            break;
                        case 47:
                        case 27:
                        case 45:
                        case 46:
                        case 23:
                        case 28:
                            bundle = new Bundle();
                            bundle.putInt(POSITION_KEY,
                                    scenarioSettingsAdapter.getListPositionAction(position));
                            bundle.putBoolean("is_action", true);
                            bundle.putString("id", device.getDeviceID());
                            bundle.putString("WIFI_TYPE", device.getDeviceType().toString());
                            bundle.putInt("DELAY", action.has_timer ? ScenariosManager.seconds(action.timer) : 0);
                            bundle.putInt("LAST_EX", (isMacros || isWiFiMacros)
                                    ? -1 : action.has_timer
                                    ? action.timer.logic.getValue() : 0);

                            noFragment = new AddBinarySwitchToScenarioFragment();
                            noFragment.setArguments(bundle);
                            break;
                        case 24:
                            // This type gets an editor only if the house knows it as a Wi-Fi
                            // device whose stick type is neither "cm" nor "none". Otherwise
                            // noFragment stays null and the tap is ignored.
                            WifiDevicesEntity wifiDevice = active.getWifiDevice(device.getDeviceID());
                            if (wifiDevice != null && !wifiDevice.getStickType().equals("cm")
                                    && !wifiDevice.getStickType().equals("none")) {
                                bundle = new Bundle();
                                bundle.putInt(POSITION_KEY,
                                        scenarioSettingsAdapter.getListPositionAction(position));
                                bundle.putBoolean("is_action", true);
                                bundle.putString("id", device.getDeviceID());
                                bundle.putString("WIFI_TYPE", device.getDeviceType().toString());
                                bundle.putInt("DELAY", action.has_timer ? ScenariosManager.seconds(action.timer) : 0);
                                bundle.putInt("LAST_EX", (isMacros || isWiFiMacros)
                                        ? -1 : action.has_timer
                                        ? action.timer.logic.getValue() : 0);

                                noFragment = new AddBinarySwitchToScenarioFragment();
                                noFragment.setArguments(bundle);
                            }
                            break;
                        default:
                            noFragment = null;
                            break;
                    }
                    if (noFragment != null) {
                        FragmentTransaction transaction =
                                getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.content_frame, noFragment).addToBackStack(null);
                        transaction.commit();
                    }
                }
    }

    @Override
    public void scenarioLongClick(int position) {
        // Long press deletes a row. Types 33 and 55 remove conditions, 44, 66 and 77 remove
        // actions, and add-button rows (22) or any other type are left alone.
        int type = scenarioSettingsAdapter.getItemViewType(position);
        if (type == 33){
            scenarioSettingsAdapter.removeCondition(position);
        } else if (type == 55){
            scenarioSettingsAdapter.removeCondition(position);
        } else if (type == 44) {
            scenarioSettingsAdapter.removeAction(position);
        } else if (type == 66){
            scenarioSettingsAdapter.removeAction(position);
        } else if (type == 77){
            scenarioSettingsAdapter.removeAction(position);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Item id BUTTON_SAVE_ID ties this menu entry to the handling in onOptionsItemSelected.
        menu.add(0, BUTTON_SAVE_ID,0, getString(R.string.save))
                .setIcon(R.drawable.ic_check)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == BUTTON_SAVE_ID) {
            boolean name = false;

            int num = 0;
            // In camera mode the loop stops at the first scenario, so num is 1 and an empty name
            // becomes "1". If no scenarios exist the loop never runs, name stays false, and the
            // call below goes ahead with an empty name.
            for (Scenario scenario : ValsavoManager.getInstance().getScenariosManager().getScenarios()) {
                num++;
                if (camera) {
                    name = true;
                    Log.d("Beta", "onOptionsItemSelected: Камера! ");
                    mListener.onScenarioAdd(etName.getText().toString().isEmpty() ? "" + num : etName.getText().toString(),
                            swShowOnMain.isChecked(), selectedDeviceView.getValue());
                    hideKeyboard();
                    break;
                }
            }

            // Outside camera mode an empty name is rejected with a toast, and true is returned so
            // the selection counts as handled.
            if (etName.getText().toString().isEmpty() && !camera) {
                Toast.makeText(getContext(), R.string.scenario_name_no_empty, Toast.LENGTH_SHORT).show();
                return true;
            } else if (!name) {
                mListener.onScenarioAdd(!etName.getText().toString().isEmpty()
                                ? etName.getText().toString() : "",
                        swShowOnMain.isChecked(), selectedDeviceView.getValue());
                hideKeyboard();
            }
        }
        // Save also reaches this line after onScenarioAdd, so the super result is what gets
        // returned in that case.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty initial name means an existing scenario is being edited. Camera mode
        // overrides either title with its condition-selection title.
        String title = getResources().getString(initialName != null && !initialName.isEmpty()
                ? R.string.scenario_edit : R.string.script_creation_process_title);
        if (camera)
            title = getResources().getString(R.string.scripts_select_condition_title);
        getActivity().setTitle(title);
    }

    @Override
    public void onPause() {
        // Hiding the keyboard before super.onPause makes sure it does not stay open over whichever
        // screen replaces this one.
        hideKeyboard();
        super.onPause();
    }

    private void hideKeyboard() {
        // Only possible when some view has focus
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            // The focused view's window token tells the input method which window to close the
            // keyboard for.
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Adds equal left and right padding to each icon so the leftover strip width is shared across
     * items.
     */
    public class MarginDecoration extends RecyclerView.ItemDecoration {
        private int mMargin;

        MarginDecoration(Context context, int margin) {
            // The per-item free space is halved because it is applied on both sides, so 20 px
            // gives 10 px left and 10 px right.
            mMargin = margin / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(mMargin, 0, mMargin, 0);
        }
    }

    /**
     * A value of -1, which onActivityResult passes when the extra is missing, keeps the current
     * icon. The strip is still rebuilt around it, using imageCount from the first layout pass.
     */
    public void setDeviceViewValue(int deviceViewValue) {
        if (deviceViewValue == -1) {
            deviceViewValue = selectedDeviceView.getValue();
        }
        selectedDeviceView = DeviceView.fromInt(deviceViewValue);
        mCheckImageAdapter.setDeviceViews(DeviceHelper
                .getElementsForRecyclerView(imageCount, selectedDeviceView,
                        DeviceType.Scenario, ""));
        mCheckImageAdapter.setDeviceViewValue(deviceViewValue);
        // Rebinds every current item so the check mark moves to the new value, without adding or
        // removing rows.
        mCheckImageAdapter.notifyItemRangeChanged(0, mCheckImageAdapter.getItemCount());
    }
}
