/*
 * Shows the active house's devices in an expandable list fed by a presenter, and routes each tap
 * to a control screen or dialog, and each settings or long tap to a settings screen, chosen by the
 * device's type and class. The presenter is bound in onResume and unbound in onPause, and pushes
 * data through updateList. Each adapter data change sets setSuccess and calls tryRestore.
 * tryRestore then either reapplies the scroll state saved in the bundle or expands every group
 * once. A local broadcast for the device tab being reselected scrolls back to the first group
 * while the fragment is resumed.
 */
package com.valsavo.client.ui.legacy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.valsavo.client.R;
import com.valsavo.client.activities.DeviceSettingsActivity;
import com.valsavo.client.base.BaseActivity;
import com.valsavo.client.base.mvp.IPresenter;
import com.valsavo.client.base.IView;
import com.valsavo.client.base.mvp.PresentersStorage;
import com.valsavo.client.base.split.DetailsFragment;
import com.valsavo.client.devices.ButtonsSensor;
import com.valsavo.client.devices.Dimmer;
import com.valsavo.client.devices.GlassSensor;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.devices.Roller;
import com.valsavo.client.fragments.DialogControlDimmer;
import com.valsavo.client.fragments.DialogControlRoller;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.House;
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.ui.main_screens.DeviceAddCallback;
import com.valsavo.client.ui.roller.RollerActivity;
import com.valsavo.client.modules.settings.device.group.GroupmentSettingsActivity;
import com.valsavo.client.ui.settings.device.sensor.SensorSettingsActivity;
import com.valsavo.client.ui.settings.device.teplolux.TeploluxSettingsActivity;
import com.valsavo.client.ui.settings.device.wifi.WifiDeviceSettingsActivity;
import com.valsavo.client.ui.teplolux_device_control.TeploluxDeviceControlActivity;
import com.valsavo.client.ui.wifi_breezer.BreezerActivity;
import com.valsavo.client.ui.wifi_multik.MultikActivity;
import com.valsavo.client.ui.wifi_powerstrip.PowerStripBottomFragment;
import com.valsavo.client.wifiDevices.activities.ConvectorActivity;
import com.valsavo.client.wifiDevices.activities.RGBLampActivity;
import com.valsavo.client.wifiDevices.activities.WifiDeviceControlActivity;
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice;
import com.valsavo.client.wifiDevices.localModels.devices.WifiLamp;
import com.valsavo.client.wifiDevices.localModels.devices.WifiRele;
import com.valsavo.client.wifiDevices.localModels.devices.WifiStick;
import com.valsavo.client.wifiDevices.outlet.OutletControlActivity;
import com.valsavo.client.wifiDevices.relay.RelayControlActivity;
import com.valsavo.client.wifiDevices.utils.DeviceManager;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;

public class LegacyDeviceListFragment extends DetailsFragment implements DeviceListView {

    /**
     * Bundle keys for the saved state; the values read in restore must use the same keys written
     * in onSaveInstanceState.
     */
    private static final String PREVIOUS_SAVE_STATE = "Previous save state";
    private static final String HOUSE_ID = "houseID";
    private static final String LIST_STATE_KEY = "listState";
    private static final String LIST_POSITION_KEY = "listPosition";
    private static final String ITEM_POSITION_KEY = "itemPosition";

    public static final String DIALOG_CONTROL_ROLLER_TAG = "DialogControlRoller";
    public static final String DIALOG_CONTROL_DIMMER_TAG = "DialogControlDimmer";

    /**
     * Request code used only for the generic DeviceSettingsActivity; every other screen started
     * for a result here uses 1.
     */
    private static final int DEVICE_SETTINGS_REQUEST = 3;

    /**
     * Set to true by showFab and never read in this class.
     */
    private boolean showAddDevicesBtn;

    private int mPreviousVisibleItem;
    private DeviceAddCallback listener;

    private ExpandableListView mList;
    private DeviceListAdapter mAdapter;
    /**
     * Saved ExpandableListView state waiting to be reapplied; null means there is nothing to
     * restore, and tryRestore then expands all groups instead.
     */
    private Parcelable mListState = null;
    private int mListPosition = 0;
    private int mItemPosition = 0;
    /**
     * Id of the house whose list the saved scroll state belongs to, so state from a different
     * house can be discarded.
     */
    private long mHouseId = 0;

    private FloatingActionButton addFab;
    private View placeHolder;
    private View errorPlaceholder;

    private HouseManager houseManager;

    private DeviceListPresenter presenter;

    /**
     * True once the adapter has reported a data change since the last onResume; tryRestore does
     * nothing until then, because restoring positions on an empty list has no effect.
     */
    private boolean setSuccess;
    private boolean expandAll;

    /**
     * Stores detailsPosition under "detailsPositionKey"; updateList later reads it back and passes
     * it to showDetails.
     */
    public static LegacyDeviceListFragment newInstance(int detailsPosition) {
        Bundle bundle = new Bundle();
        bundle.putInt("detailsPositionKey", detailsPosition);
        LegacyDeviceListFragment fragment = new LegacyDeviceListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void attachPresenter() {
        // Reuses a presenter already kept in PresentersStorage under this view's id, so it
        // survives recreation of the fragment; a new one is made only when none is stored.
        IPresenter presenter = PresentersStorage.INSTANCE.getPresenter(getViewId());
        if (presenter == null) {
            this.presenter = new DeviceListPresenter();
        } else {
            this.presenter = ((DeviceListPresenter) presenter);
        }
    }

    @Override
    public IPresenter<? extends IView> getPresenter() {
        return presenter;
    }

    @Override
    public void showDetails(int id) {
        // -1 is the "no details" value that updateList passes when the fragment has no arguments.
        if (id != -1) {
            mAdapter.showRoomDetails(id);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement DeviceAddCallback; any other host makes this cast throw
        // ClassCastException.
        listener = (DeviceAddCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        houseManager = HouseManager.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_list_legacy, container, false);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Both lookups are null-checked because the menu may not contain these items; the add item
        // is hidden because adding devices is offered by the floating button.
        MenuItem menuItem = menu.findItem(R.id.voice_assistent);
        if (menuItem != null) {
            menuItem.setVisible(true);
        }
        MenuItem addDevice = menu.findItem(R.id.add_devices);
        if (addDevice != null) {
            addDevice.setVisible(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mList = view.findViewById(R.id.list);
        placeHolder = view.findViewById(R.id.placeholder);
        errorPlaceholder = view.findViewById(R.id.error_placeholder);

        addFab = view.findViewById(R.id.add_devices_fab);
        // The button stays hidden until the presenter calls showFab.
        addFab.setVisibility(View.GONE);
        addFab.setOnClickListener(v -> listener.deviceAdd(false));

        // The adapter reports clicks back through this listener; all but power changes go to this
        // fragment's own handlers, and power changes go straight to the presenter.
        mAdapter = new DeviceListAdapter(view.getContext(), new DeviceListAdapter.IClickListener() {
            @Override
            public void onDeviceClick(RealDevice device) {
                LegacyDeviceListFragment.this.onDeviceClick(device);
            }

            @Override
            public void onLongDeviceClick(RealDevice device) {
                LegacyDeviceListFragment.this.onLongDeviceClick(device);
            }

            @Override
            public boolean onDeviceSettingsClick(RealDevice device) {
                return LegacyDeviceListFragment.this.onDeviceSettingsClick(device);
            }

            @Override
            public void onDevicePowerChanged(RealDevice device, boolean isPowerOn) {
                presenter.devicePowerChanged(device, isPowerOn);
            }

            @Override
            public void onGroupClick(int position) {
                // Toggles the group: collapses it if it is open, otherwise expands it with
                // animation; this is the only path that expands or collapses groups on a tap.
                if (mList.isGroupExpanded(position)) {
                    mList.collapseGroup(position);
                } else {
                    mList.expandGroup(position, true);
                }
            }
        }
        );
        // Every notifyDataSetChanged, for example the one in updateList, lands here and retries
        // the pending scroll restore or initial expansion.
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                setSuccess = true;
                tryRestore();
            }
        });


        // Returning true consumes the list's own group click, so the built-in expand and collapse
        // do not fire in addition to the adapter's onGroupClick toggle.
        mList.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        mList.setAdapter(mAdapter);
        // Called here and again from onViewStateRestored with the same bundle; both calls set the
        // same fields, so running it twice is harmless.
        restore(savedInstanceState);
    }

    private void startVoiceRecognition(View view) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.startVoiceRecognizing();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        restore(savedInstanceState);
    }

    /**
     * Loads the saved scroll fields, or resets them when there is no bundle, then arms expandAll
     * so the first data load can expand groups when no list state remains.
     */
    private void restore(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {

            mPreviousVisibleItem = savedInstanceState.getInt(PREVIOUS_SAVE_STATE, 0);
            mListState = savedInstanceState.getParcelable(LIST_STATE_KEY);
            mListPosition = savedInstanceState.getInt(LIST_POSITION_KEY, 0);
            mItemPosition = savedInstanceState.getInt(ITEM_POSITION_KEY, 0);
            mHouseId = savedInstanceState.getLong(HOUSE_ID, 0);
        } else {
            mListState = null;
            mListPosition = 0;
            mItemPosition = 0;
            mHouseId = houseManager.getActiveHouseId();
        }
        // Example: the state was saved while house 5 was active, but house 7 is active now; the
        // old list state describes another house's list, so it is dropped and the groups are
        // expanded instead.
        if (mHouseId != houseManager.getActiveHouseId()) {
            mListState = null;
        }
        mHouseId = houseManager.getActiveHouseId();
        expandAll = true;
    }

    /**
     * Opens the settings screen that fits the device and returns whether one was opened for a
     * non-group device; nothing opens when the active house is missing or does not allow device
     * settings.
     */
    private boolean onDeviceSettingsClick(RealDevice realDevice) {
        House house = houseManager.getHouseById(houseManager.getActiveHouseId());
        if (house != null && house.canOpenDeviceSettings()) {
            // Groups open the group settings screen; in this branch the method reaches the final
            // return false even though a screen was started.
            if (realDevice.isGroup()) {
                startActivityForResult(new Intent(getActivity(), GroupmentSettingsActivity.class).putExtra("deviceIdKey", realDevice.getDeviceID()), 1);
            } else {
                switch (realDevice.getDeviceType()) {
                    case WifiRele1k:
                    case WifiRele2k:
                    case WallSwitch2:
                        // Two-channel relays and the two-key wall switch also pass the module name
                        // as the channel, so settings apply to that channel.
                        startActivityForResult(new Intent(getActivity(), WifiDeviceSettingsActivity.class).putExtra("deviceIdKey", realDevice.getDeviceID()).putExtra("deviceChannelKey", realDevice.getModuleName()), 1);
                        break;
                    case WifiOutlet:
                    case WifiStick:
                    case WallSwitch1:
                    case WifiLamp:
                    case WifiLightBand:
                    case Strip3:
                    case UnknownWifi:
                        startActivityForResult(new Intent(getActivity(), WifiDeviceSettingsActivity.class).putExtra("deviceIdKey", realDevice.getDeviceID()), 1);
                        break;
                    case TeploluxWarmFloor:
                        startActivityForResult(new Intent(getActivity(), TeploluxSettingsActivity.class).putExtra("deviceIdKey", realDevice.getDeviceID()), 1);
                        break;
                    case BinarySensor:
                    case VirtualRelay:
                    case BinarySwitch:
                    case HumiditySensor:
                    case Thermometer:
                    case SmokeSensor:
                    case LightSensor:
                    case GasSensor:
                    case PirSensor:
                    case FloodSensor:
                    case FloodSensorPlus:
                    case RFTempHumiditySensor:
                    case WifiRFTempHumiditySensor:
                    case WifiRFFloodSensor:
                    case WifiRFFloodSensorPlus:
                    case WifiRFGasSensor:
                    case WifiRFPirSensor:
                    case WifiRFBinarySensor:
                    case WifiRFSmokeSensor:
                    case SingleButtonSwitch:
                    case DoubleButtonSwitch:
                    case WifiRFUnknown:
                    case Roller:
                    case BreakingGlassSensor:
                        // isWifiRf stays false for GlassSensor and ButtonsSensor objects even when
                        // their type counts as WiFi RF; for every other device in these cases it
                        // follows DeviceType.isWiFiRF.
                        boolean isWifiRf = false;
                        if (!(realDevice instanceof GlassSensor) && !(realDevice instanceof ButtonsSensor)) {
                            if (DeviceType.isWiFiRF(realDevice.getDeviceType())) {
                                isWifiRf = true;
                            }
                        }
                        startActivityForResult(new Intent(getActivity(), SensorSettingsActivity.class).putExtra("deviceIdKey", realDevice.getDeviceID()).putExtra("deviceWifiRfKey", isWifiRf), 1);
                        break;
                    default:
                        // Any type not listed above falls back to the generic settings screen,
                        // which receives the type as its enum name and the wifirf extra only for
                        // WiFi RF types.
                        Intent intent = new Intent(getActivity(), DeviceSettingsActivity.class);
                        intent.putExtra("id", realDevice.getDeviceID());
                        intent.putExtra("types", realDevice.getDeviceType().toString());
                        intent.putExtra("mode", 1);
                        intent.putExtra("rfRemoveButtonShow", true);
                        if (DeviceType.isWiFiRF(realDevice.getDeviceType())) {
                            intent.putExtra("wifirf", true);
                        }
                        startActivityForResult(intent, DEVICE_SETTINGS_REQUEST);
                        break;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A long press opens settings the same way as the settings button; the boolean result is
     * ignored.
     */
    private void onLongDeviceClick(RealDevice realDevice) {
        onDeviceSettingsClick(realDevice);
    }

    /**
     * Time of the last click that was accepted, in milliseconds, for throttling; 0 means the next
     * click always passes.
     */
    private long lastClickTime = 0;

    private void onDeviceClick(RealDevice realDevice) {
        // Ignore clicks that come faster than 750 ms after the previous one
        long currentTimeMillis = System.currentTimeMillis();
        long elapsedTimeFromLastClick = currentTimeMillis - lastClickTime;
        // Example: a click at 10,000 ms is accepted; a click at 10,500 ms (500 elapsed) is dropped
        // and does not move lastClickTime, so a click at 10,760 ms (760 elapsed) is accepted.
        if (elapsedTimeFromLastClick < 750) {
            return;
        } else {
            lastClickTime = currentTimeMillis;
        }

        // Dimmers and rollers get their own controls only when the device is active; only the
        // roller branch returns, so after the dimmer dialog the type switch below still runs.
        if (realDevice != null && realDevice.isActive()) {
            if (realDevice instanceof Dimmer) {
                DialogControlDimmer.newInstance(realDevice.getDeviceID()).show(getFragmentManager(), DIALOG_CONTROL_DIMMER_TAG);
            } else if (realDevice instanceof Roller) {
                // Roller objects of type WifiRele2k open the full roller screen; other rollers get
                // the compact dialog.
                if (realDevice.getDeviceType() == DeviceType.WifiRele2k) {
                    startActivityForResult(new Intent(getActivity(), RollerActivity.class).putExtra("deviceIdKey", realDevice.getDeviceID()), 1);
                } else {
                    DialogControlRoller.newInstance(realDevice.getDeviceID()).show(getFragmentManager(), DIALOG_CONTROL_ROLLER_TAG);
                }
                return;
            }
        }

        switch (realDevice.getDeviceType()) {
            case WifiRele1k:
            case WifiRele2k: {
                WifiDevice wifiDevice = DeviceManager.getDevice(realDevice.getDeviceID());
                // A group opens even with no matching WiFi device; a single device must be known
                // to DeviceManager and online, otherwise the tap does nothing.
                if (realDevice.isGroup() || (wifiDevice != null && wifiDevice.isOnline())) {
                    Intent intent = new Intent(getActivity(), RelayControlActivity.class);
                    intent.putExtra("deviceIdKey", realDevice.getDeviceID());
                    intent.putExtra(WifiDeviceControlActivity.Companion.getTYPE(), realDevice.getDeviceType().toString());
                    intent.putExtra("channel", realDevice.getModuleName());
                    // device_type is added only for non-groups, since wifiDevice may be null when
                    // a group opened the screen.
                    if (!realDevice.isGroup()) {
                        intent.putExtra("device_type", wifiDevice.getDeviceType());
                    }
                    intent.putExtra("isGroupKey", realDevice.isGroup());
                    startActivityForResult(intent, 1);
                }
            }
            break;
            case WallSwitch2:
            case WallSwitch1: {
                WifiDevice wifiDevice = DeviceManager.getDevice(realDevice.getDeviceID());
                // Unlike the relay case, the device must also be a WifiRele instance, and the
                // screen is started without asking for a result.
                if (realDevice.isGroup() || (wifiDevice instanceof WifiRele && wifiDevice.isOnline())) {
                    startActivity(new Intent(getActivity(), MultikActivity.class)
                            .putExtra("deviceIdKey", realDevice.getDeviceID())
                            .putExtra("deviceTypeKey", realDevice.getDeviceType().getKey())
                            .putExtra("isGroupKey", realDevice.isGroup())
                            .putExtra("channel", realDevice.getModuleName())
                    );
                }
            }
            break;
            case WifiOutlet: {
                WifiDevice wifiDevice = DeviceManager.getDevice(realDevice.getDeviceID());
                if (realDevice.isGroup() || (wifiDevice != null && wifiDevice.isOnline())) {
                    Intent intent = new Intent(getActivity(), OutletControlActivity.class);
                    intent.putExtra("deviceIdKey", realDevice.getDeviceID());
                    intent.putExtra(WifiDeviceControlActivity.Companion.getTYPE(), realDevice.getDeviceType().toString());
                    intent.putExtra("name", realDevice.getDeviceName());
                    intent.putExtra("isGroupKey", realDevice.isGroup());
                    startActivityForResult(intent, 1);
                }
            }
            break;
            case WifiStick: {
                WifiDevice wifiDevice = DeviceManager.getDevice(realDevice.getDeviceID());
                // Which screen opens is chosen by the stick's type string; a stick that is not a
                // WifiStick object or has no type opens nothing.
                if (wifiDevice instanceof WifiStick && ((WifiStick) wifiDevice).getStickType() != null) {

                    Intent intent = null;
                    switch (((WifiStick) wifiDevice).getStickType()) {
                        case "midea":
                        case "haier":
                            intent = new Intent(getActivity(), WifiDeviceControlActivity.class);
                            break;
                        case "rusklimat":
                            intent = new Intent(getActivity(), ConvectorActivity.class);
                            break;
                        case "breezer3c":
                            intent = new Intent(getActivity(), BreezerActivity.class);
                            break;
                        default:
                            break;

                    }
                    // An unrecognised stick type leaves intent null, and the method returns
                    // without launching anything.
                    if (intent == null) {
                        return;
                    }
                    intent.putExtra(WifiDeviceControlActivity.Companion.getDEVICE_ID(), realDevice.getDeviceID());
                    intent.putExtra(WifiDeviceControlActivity.Companion.getTYPE(), realDevice.getDeviceType().toString());
                    intent.putExtra(WifiDeviceControlActivity.Companion.getNAME(), realDevice.getDeviceName());
                    startActivityForResult(intent, 1);
                }
            }
            break;
            case WifiLamp:
            case WifiLightBand: {
                WifiDevice wifiDevice = DeviceManager.getDevice(realDevice.getDeviceID());
                // Lamps and light bands open the colour control screen for a group, or for a
                // single device that is a WifiLamp and online.
                if (realDevice.isGroup() || (wifiDevice instanceof WifiLamp && wifiDevice.isOnline())) {
                    Intent intent = new Intent(getActivity(), RGBLampActivity.class);
                    intent.putExtra("deviceIdKey", realDevice.getDeviceID());
                    intent.putExtra("isGroupKey", realDevice.isGroup());
                    startActivity(intent);
                }
            }
            break;
            case Strip3:
                WifiDevice wifiDevice = DeviceManager.getDevice(realDevice.getDeviceID());
                // The power strip is controlled from a bottom sheet rather than a separate screen,
                // and only when the device is an online WifiRele.
                if (wifiDevice instanceof WifiRele && wifiDevice.isOnline()) {
                    PowerStripBottomFragment.Companion.newInstance(realDevice.getDeviceID()).show(getFragmentManager(), "PowerStripBottomFragment");
                }
                break;
            case TeploluxWarmFloor: {
                // Warm floor controls open only for active devices; inactive ones ignore the tap.
                if (realDevice.isActive()) {
                    Intent intent = new Intent(getActivity(), TeploluxDeviceControlActivity.class);
                    intent.putExtra("teplolux device id", realDevice.getDeviceID());
                    startActivity(intent);
                }
            }
            break;
            default:
                // Types with no control screen clear the throttle, so a tap on another device
                // right after is not dropped.
                lastClickTime = 0;
                break;
        }
    }

    @Override
    public void enableTeploluxDevices(boolean teploluxEnabled) {
        mAdapter.setTeploluxDevicesAvailability(teploluxEnabled);
    }

    @Override
    public void showError(int resId) {
        Snackbar.make(getActivity().findViewById(android.R.id.content), resId, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showFab(boolean show) {
        // The flag is set to true whether the button is being shown or hidden.
        showAddDevicesBtn = true;
        addFab.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Binding here and unbinding in onPause keeps presenter calls limited to the resumed
        // fragment; the broadcast receiver follows the same pairing.
        presenter.bind(this);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateReceiver, new IntentFilter("com.valsavo.client.action.ACTION_DEVICE_TAB_RESELECT"));
        // Restoration waits for the next data change after resuming; tryRestore here only has an
        // effect once setSuccess becomes true.
        setSuccess = false;
        tryRestore();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(PREVIOUS_SAVE_STATE, mPreviousVisibleItem);
        outState.putLong(HOUSE_ID, mHouseId);

        // The list's own state is saved together with the first visible position and its pixel
        // offset, so tryRestore can reapply both.
        mListState = mList.onSaveInstanceState();
        outState.putParcelable(LIST_STATE_KEY, mListState);

        mListPosition = mList.getFirstVisiblePosition();
        outState.putInt(LIST_POSITION_KEY, mListPosition);

        View view = mList.getChildAt(0);
        // Top of the first visible child in pixels; it is negative when that row is partly
        // scrolled off, e.g. -20 when 20 px are hidden, and 0 when the list has no children.
        mItemPosition = (view == null) ? 0 : view.getTop();
        outState.putInt(ITEM_POSITION_KEY, mItemPosition);
    }

    /**
     * Runs only when data has arrived and the fragment is both visible and resumed; a saved state
     * is applied once and then cleared, so later data changes do not jump the scroll back.
     */
    private void tryRestore() {
        if (setSuccess && isVisible() && isResumed()) {
            if (mListState != null) {
                mList.onRestoreInstanceState(mListState);
                // setSelectionFromTop is applied after the parcel restore so the first visible row
                // and its offset are exact.
                mList.setSelectionFromTop(mListPosition, mItemPosition);
                mListState = null;
            } else {
                // Without saved state, all groups are expanded once, e.g. groups 0, 1 and 2 for
                // three rooms; clearing expandAll keeps groups the user collapsed later collapsed
                // across data updates.
                if (expandAll) {
                    for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                        mList.expandGroup(i);
                    }
                    expandAll = false;
                }
            }
        }
    }

    @Override
    public void onPause() {
        presenter.unbind();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
        super.onPause();
    }

    @Override
    public void updateList(HashMap<String, List<RealDevice>> realMap, ControllerConnectionManager connectionManager) {
        // showDetails runs before notifyDataSetChanged, so the details selection is set before the
        // observer triggers tryRestore.
        mAdapter.setList(realMap, connectionManager);
        showDetails(getArguments() != null ? getArguments().getInt("detailsPositionKey") : -1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showList(boolean show) {
        mList.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmptyPlaceholder(boolean show) {
        placeHolder.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorPlaceholder(boolean show) {
        errorPlaceholder.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Active only between onResume and onPause; on tab reselect it scrolls to the first group,
     * expands it and closes any open swipe row, and does nothing when the adapter is missing or
     * empty.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "com.valsavo.client.action.ACTION_DEVICE_TAB_RESELECT":
                        if (mAdapter != null && !mAdapter.isEmpty()) {
                            mList.setSelectedGroup(0);
                            mList.expandGroup(0);
                            mAdapter.resetOpenedSwipe();
                        }
                        break;
                }
            }
        }
    };
}
