/*
 * Builds the rows of an expandable list of rooms and their devices. Group 0 is drawn as a
 * controller and security row, the other groups as room headers, and each child as a device row
 * chosen by its type. setList loads the room-to-device map together with controller and house
 * snapshots. getChildType maps each device to a view-type id, and getDeviceView sends it to a
 * builder that fills a view holder and wires switch listeners that send commands. Three pieces of
 * shared state live across rebinds: settingsShownPosition for the open swipe panel, wifiRequests
 * for pending Wi-Fi relay commands, and showSecurityStatus. wifiRequests entries are cleared by
 * onChange or by timers on the main-thread handler.
 */
package com.valsavo.client.ui.legacy;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.devices.BinarySensor;
import com.valsavo.client.devices.BinarySwitch;
import com.valsavo.client.devices.Dimmer;
import com.valsavo.client.devices.FloodSensor;
import com.valsavo.client.devices.GasSensor;
import com.valsavo.client.devices.GlassSensor;
import com.valsavo.client.devices.GroupmentDevice;
import com.valsavo.client.devices.HumiditySensor;
import com.valsavo.client.devices.LightSensor;
import com.valsavo.client.devices.PirSensor;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.devices.Roller;
import com.valsavo.client.devices.SmokeSensor;
import com.valsavo.client.devices.TemperatureHumiditySensor;
import com.valsavo.client.devices.Thermometer;
import com.valsavo.client.devices.UnknownDevice;
import com.valsavo.client.devices.ZwaveController;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.HouseUploader;
import com.valsavo.client.house.model.House;
import com.valsavo.client.house.model.TemperatureHumidityRfEntity;
import com.valsavo.client.house.model.WifiDevicesEntity;
import com.valsavo.client.house.model.WifiDevicesRfEntity;
import com.valsavo.client.interactors.CamerasDefenceInteractor;
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.client.scenarios.ScenarioSecurity;
import com.valsavo.client.ui.house_settings_flow.house_settings.HouseSettingsActivity;
import com.valsavo.client.ui.settings.cc.CCSettingsActivity;
import com.valsavo.client.utils.AndroidUtils;
import com.valsavo.client.wifiDevices.common.Utils;
import com.valsavo.client.wifiDevices.localModels.devices.IRelay3;
import com.valsavo.client.wifiDevices.localModels.devices.IRelay4;
import com.valsavo.client.wifiDevices.localModels.devices.UnknownWiFiDevice;
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice;
import com.valsavo.client.wifiDevices.localModels.devices.WifiLamp;
import com.valsavo.client.wifiDevices.localModels.devices.WifiRele;
import com.valsavo.client.wifiDevices.localModels.devices.WifiStick;
import com.valsavo.client.wifiDevices.localModels.devices.WifiWhiteTableLamp;
import com.valsavo.client.wifiDevices.services.RequestManager;
import com.valsavo.client.wifiDevices.utils.DeviceManager;
import com.valsavo.libnetjv.wrapers.ControllerAvailability;
import com.valsavo.libnetjv.wrapers.ControllerInfo;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the text-message listener so that Wi-Fi device updates reach onChange; the
 * constructor registers the adapter with DeviceManager.
 */
public class DeviceListAdapter extends BaseExpandableListAdapter implements
        Utils.ITextMessageListener {
    private static final String TAG = "DeviceListAdapter";
    /**
     * Static initialisers run in textual order, so each constant below takes the current COUNT and
     * then increments it. The ids run from 0 to 35 and COUNT ends at 36, which getChildTypeCount
     * reports. A new row type must be added as another COUNT++ line after these so that the count
     * stays in step.
     */
    private static int COUNT = 0;
    private static final int ID_TYPE_BINARY_SENSOR = COUNT++;
    private static final int ID_TYPE_BINARY_SWITCH = COUNT++;
    private static final int ID_TYPE_DIMMER = COUNT++;
    private static final int ID_TYPE_THERMOMETER = COUNT++;
    private static final int ID_TYPE_PIR_SENSOR = COUNT++;
    private static final int ID_TYPE_LIGHT_SENSOR = COUNT++;
    private static final int ID_TYPE_SMOKE_SENSOR = COUNT++;
    private static final int ID_TYPE_FLOOD_SENSOR = COUNT++;
    private static final int ID_TYPE_RF_TH = COUNT++;
    private static final int ID_TYPE_SCENARIO_SECURITY = COUNT++;
    private static final int ID_TYPE_ROLLER = COUNT++;
    private static final int ID_TYPE_GAS_SENSOR = COUNT++;
    private static final int ID_TYPE_UNKNOWN_DEVICE = COUNT++;
    private static final int ID_TYPE_ZWAVE_CONTROLLER = COUNT++;
    private static final int ID_TYPE_HUMIDITY = COUNT++;
    private static final int ID_TYPE_OTHER_DEVICES = COUNT++;
    private static final int ID_TYPE_WIFI_BINARY_SWITCH = COUNT++;
    private static final int ID_TYPE_WIFI_WHITE_TABLELAMP = COUNT++;
    private static final int ID_TYPE_WIFI_STICK = COUNT++;
    private static final int ID_TYPE_WIFI_WALL_1 = COUNT++;
    private static final int ID_TYPE_WIFI_STRIP_3 = COUNT++;
    private static final int ID_TYPE_WIFI_LAMP = COUNT++;
    private static final int ID_TYPE_WIFI_RF_FLOOD = COUNT++;
    private static final int ID_TYPE_WIFI_RF_FLOOD_PLUS = COUNT++;
    private static final int ID_TYPE_WIFI_RF_BINARY = COUNT++;
    private static final int ID_TYPE_WIFI_RF_PIR = COUNT++;
    private static final int ID_TYPE_WIFI_RF_SMOKE = COUNT++;
    private static final int ID_TYPE_WIFI_RF_GAS = COUNT++;
    private static final int ID_TYPE_WIFI_RF_TH = COUNT++;
    private static final int ID_TYPE_WIFI_RF_GLASS = COUNT++;
    private static final int ID_TYPE_WIFI_RF_UNKNOWN = COUNT++;
    private static final int ID_TYPE_TEPLOLUX = COUNT++;
    private static final int ID_TYPE_SINGLE_BTN_SWITCH = COUNT++;
    private static final int ID_TYPE_DOUBLE_BTN_SWITCH = COUNT++;
    private static final int ID_TYPE_TRIPLE_BTN_SWITCH = COUNT++;
    private static final int ID_TYPE_GROUPMENT = COUNT++;
    /**
     * Used for inflating rows, reading strings and starting activities; getGroupView uses the
     * parent's context instead.
     */
    private final Context context;
    /**
     * Maps each room name to its devices. Every position lookup goes through roomsList first and
     * then here, so the two must always hold the same keys.
     */
    private final LinkedHashMap<String, List<RealDevice>> data = new LinkedHashMap<>();
    /**
     * Fixes the group order. A group position is an index into this list, not into the map's own
     * iteration order.
     */
    private final List<String> roomsList = new ArrayList<>();
    /**
     * Set by setList and null until then. The header row treats a null availability as unreachable
     * and dims itself to half opacity.
     */
    private ControllerInfo controllerInfo;
    private ControllerAvailability controllerAvailability;
    /**
     * The active house, captured by setList. It gates swipe panels and supplies RF sensor records;
     * when it is null, builders fall back to device data or to blank text.
     */
    private House house;
    private final ValsavoManager valsavoManager;
    /**
     * True for three seconds after security is toggled from the header row; while set, that row
     * shows the security state instead of the connection state.
     */
    private boolean showSecurityStatus;
    /**
     * Bound to the main looper, so the security timer and the Wi-Fi request timeouts call
     * notifyDataSetChanged on the UI thread.
     */
    private Handler handler;
    private final IClickListener clickListener;
    /**
     * Maps a device id to the command and the value of a relay request still awaiting
     * confirmation. While an entry exists, that device's switch is disabled and its spinner shown.
     * The map is synchronized so that each single get, put or remove call is atomic.
     */
    private Map<String, Pair<String, Object>> wifiRequests = Collections.synchronizedMap(new HashMap<>());
    /**
     * Combined with each warm-floor device's own active flag. It defaults to false, so those rows
     * start disabled until the setter is called.
     */
    private boolean teploluxDevicesAvailability = false;
    /**
     * Set by showRoomDetails when one room is kept. Every group header then becomes a hidden view,
     * and group 0 reports its children.
     */
    private boolean roomFilterEnabled = false;
    /**
     * Set when the first group is dropped. Group 0 is then treated as a room rather than the
     * controller row, and getGroup shifts its index by one.
     */
    private boolean allRoomsFilterEnabled = false;
    /**
     * Holds the (group, child) of the row whose swipe settings panel is open. The value (-1, -1)
     * means no panel is open.
     */
    private Pair<Integer, Integer> settingsShownPosition = new Pair<>(-1, -1);
    /**
     * Receives the house id and the new alarm state whenever security is toggled from the header
     * row.
     */
    private CamerasDefenceInteractor camerasDefenceInteractor = new CamerasDefenceInteractor();

    /**
     * Creates the main-thread handler and subscribes to device text messages before any row is
     * built.
     */
    public DeviceListAdapter(Context context, IClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        valsavoManager = ValsavoManager.getInstance();
        handler = new Handler(Looper.getMainLooper());
        // This subscription is how pending wifiRequests entries get cleared as soon as a
        // confirming message arrives, before their timeout.
        DeviceManager.subscribeTextMessage(this);
    }

    /**
     * Does not notify the list; the new value is read the next time a warm-floor row is built.
     */
    public void setTeploluxDevicesAvailability(boolean teploluxDevicesAvailability) {
        this.teploluxDevicesAvailability = teploluxDevicesAvailability;
    }

    /**
     * Replaces every room and device. It then captures controller info, availability and the
     * active house once; all later row builds use these until the next call. It neither resets the
     * filter flags nor notifies the list.
     */
    public void setList(HashMap<String, List<RealDevice>> list,
                        ControllerConnectionManager controllerConnectionManager) {
        roomsList.clear();
        // Group order follows the iteration order of the given HashMap's keys, which is not
        // necessarily the order in which the caller added the rooms.
        roomsList.addAll(list.keySet());
        data.clear();
        data.putAll(list);
        controllerInfo = controllerConnectionManager.getControllerInfo();
        controllerAvailability = controllerConnectionManager.getAvailability();
        this.house = HouseManager.getInstance().getActiveHouse();
    }

    /**
     * Drops any posted security-timer or Wi-Fi timeout callbacks when the adapter is collected.
     */
    @Override
    protected void finalize() throws Throwable {
        handler.removeCallbacksAndMessages(null);
        super.finalize();
    }

    /**
     * Counts every entry in roomsList, including the first one. Without a filter, that first group
     * is drawn as the controller row and has no children.
     */
    @Override
    public int getGroupCount() {
        return roomsList.size();

    }

    /**
     * Метод включения фильтрации
     *
     * @param groupPosition <ul><li>1 - убирает первую группу и включает фильтр всех комнат;</li>
     *                      <li>больше 1 - оставляет только комнату из roomsList с индексом
     *                      groupPosition - 1;</li><li>вне диапазона - очищает список</li></ul>
     */
    public void showRoomDetails(int groupPosition) {
        // Positions are one-based against roomsList, so the upper bound is the size itself. For
        // example, with three rooms, 3 keeps roomsList[2] and 4 clears everything.
        if (groupPosition < 0 || groupPosition > roomsList.size()) {
            // This branch leaves both filter flags unchanged and does not notify the list.
            roomsList.clear();
            data.clear();
        } else if (groupPosition == 1) {
            // Removes the first group from both collections, so every remaining room moves up one
            // position.
            String roomName = roomsList.remove(0);
            data.remove(roomName);
            notifyDataSetChanged();
            allRoomsFilterEnabled = true;
        } else {
            roomFilterEnabled = true;
            // Converts the one-based position. For example, 3 selects roomsList[2].
            String roomName = roomsList.get(groupPosition - 1);
            // The list is read before data.clear(), which would otherwise drop the only reference
            // to it from the map.
            List<RealDevice> deviceList = data.get(roomName);
            roomsList.clear();
            roomsList.add(roomName);
            data.clear();
            data.put(roomName, deviceList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getChildrenCount(int i) {
        // Group 0 has no children only while no filter is on. Under either filter it is a real
        // room, and its device list is counted.
        if (i == 0 && !roomFilterEnabled && !allRoomsFilterEnabled) {
            return 0;
        }
        return data.get(roomsList.get(i)).size();
    }

    @Override
    public List<RealDevice> getGroup(int position) {
        // When the room filter is off, a position equal to the room count yields an empty list
        // instead of indexing past the end.
        if (position == roomsList.size() && !roomFilterEnabled) {
            return new ArrayList<>();
        }
        // Under the all-rooms filter the index is shifted by one. For example, position 2 returns
        // the devices of roomsList[3].
        return data.get(roomsList.get(position + (allRoomsFilterEnabled ? 1 : 0)));
    }

    @Override
    public Object getChild(int i, int i1) {
        // Rows are built straight from data in getChildView, so no child object is handed out.
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // Packs the group and the child into one id as group * 4096 + child. For example, group 2,
        // child 5 gives 8197. Ids stay distinct while a room has fewer than 4096 devices.
        return i1 + i * 4096L;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are derived from positions, so they change whenever rooms or devices move.
        return false;
    }

    @Override
    public int getGroupTypeCount() {
        // Matches the three values getGroupType can return. Recycling then never hands the
        // controller row's view to a room header or the reverse.
        return 3;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Position 0 is always reported as the controller slot.
        if (groupPosition == 0) {
            return 0;
        } else if (groupPosition == roomsList.size()) {
            return 2;
        }
        return 1;
    }

    /**
     * Returns a hidden view for every header under the room filter. It returns the controller row
     * for group 0 unless the all-rooms filter is on, and a room header for everything else.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Context context = parent.getContext();

        // A GONE view with no size hides the header, so only the single kept room's devices
        // appear.
        if (roomFilterEnabled) {
            View view = new View(context);
            view.setVisibility(View.GONE);
            return view;
        }

        if (groupPosition == 0 && !allRoomsFilterEnabled) {
            return getScenarioSecurityView(convertView, parent);
        }

        HeaderHolder holder;

        View view = convertView;

        // The convertView may be the controller row (tagged ViewHolderSecurity) or an untagged
        // hidden view. The instanceof check makes both cases inflate a fresh header.
        if (view == null || !(view.getTag() instanceof HeaderHolder)) {
            holder = new HeaderHolder(context, parent);
            view = holder.view;
        } else {
            holder = (HeaderHolder) view.getTag();
        }

        // The indicator picks one drawable for expanded groups and another for collapsed ones.
        holder.indicator.setImageDrawable(ContextCompat.getDrawable(context, isExpanded ? R.drawable.dropdown : R.drawable.collapse));
        holder.text.setText(roomsList.get(groupPosition));
        // The listener is replaced on every bind, so a recycled header always reports its current
        // position.
        holder.clickableView.setOnClickListener(view1 -> clickListener.onGroupClick(groupPosition));

        return view;
    }

    /**
     * Looks up the device at the given position and maps it to one of the ids declared above.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        try {
            RealDevice device = data.get(roomsList.get(groupPosition)).get(childPosition);

            // Grouped devices are checked first, so a group uses the group row whatever its own
            // device type is.
            if (device.isGroup()) {
                return ID_TYPE_GROUPMENT;
            }

            switch (device.getDeviceType()) {
                case BinarySensor:
                    return ID_TYPE_BINARY_SENSOR;
                case Dimmer:
                    return ID_TYPE_DIMMER;
                // These three kinds share the binary-switch row. getDeviceView casts them to
                // BinarySwitch, so devices of these types must be BinarySwitch instances.
                case VirtualRelay:
                case BinarySwitch:
                case MultiRelay:
                    return ID_TYPE_BINARY_SWITCH;
                case Thermometer:
                    return ID_TYPE_THERMOMETER;
                case PirSensor:
                    return ID_TYPE_PIR_SENSOR;
                case LightSensor:
                    return ID_TYPE_LIGHT_SENSOR;
                case SmokeSensor:
                    return ID_TYPE_SMOKE_SENSOR;
                case FloodSensor:
                case FloodSensorPlus:
                    return ID_TYPE_FLOOD_SENSOR;
                case VirtualSecurity:
                    return ID_TYPE_SCENARIO_SECURITY;
                case Roller:
                    return ID_TYPE_ROLLER;
                case GasSensor:
                    return ID_TYPE_GAS_SENSOR;
                case ZwaveController:
                    return ID_TYPE_ZWAVE_CONTROLLER;
                case UnknownDevice:
                    return ID_TYPE_UNKNOWN_DEVICE;
                case WifiWhiteTableLamp:
                    return ID_TYPE_WIFI_WHITE_TABLELAMP;
                case TeploluxWarmFloor:
                    return ID_TYPE_TEPLOLUX;
                // WifiRele2k shares the Wi-Fi switch id. getWifiBinarySwitchView sends any Roller
                // instance among these to the roller row instead.
                case WifiOutlet:
                case WifiRele1k:
                case WifiRele2k:
                case UnknownWifi:
                case WallSwitch2:
                    return ID_TYPE_WIFI_BINARY_SWITCH;
                case WifiStick:
                    return ID_TYPE_WIFI_STICK;
                case WifiLamp:
                case WifiLightBand:
                    return ID_TYPE_WIFI_LAMP;
                case Strip3:
                    return ID_TYPE_WIFI_STRIP_3;
                case WallSwitch1:
                    return ID_TYPE_WIFI_WALL_1;
                case WifiRFFloodSensor:
                    return ID_TYPE_WIFI_RF_FLOOD;
                case WifiRFFloodSensorPlus:
                    return ID_TYPE_WIFI_RF_FLOOD_PLUS;
                case WifiRFGasSensor:
                    return ID_TYPE_WIFI_RF_GAS;
                case RFTempHumiditySensor:
                    return ID_TYPE_RF_TH;
                case WifiRFBinarySensor:
                    return ID_TYPE_WIFI_RF_BINARY;
                case BreakingGlassSensor:
                    return ID_TYPE_WIFI_RF_GLASS;
                case WifiRFPirSensor:
                    return ID_TYPE_WIFI_RF_PIR;
                case WifiRFSmokeSensor:
                    return ID_TYPE_WIFI_RF_SMOKE;
                case HumiditySensor:
                    return ID_TYPE_HUMIDITY;
                case WifiRFTempHumiditySensor:
                    return ID_TYPE_WIFI_RF_TH;
                case WifiRFUnknown:
                    return ID_TYPE_WIFI_RF_UNKNOWN;
                case SingleButtonSwitch:
                    return ID_TYPE_SINGLE_BTN_SWITCH;
                case DoubleButtonSwitch:
                    return ID_TYPE_DOUBLE_BTN_SWITCH;
                default:
                    // Types not listed here get the hidden row built by getOtherView.
                    return ID_TYPE_OTHER_DEVICES;
            }
        } catch (Exception e) {
            return ID_TYPE_OTHER_DEVICES;
        }
    }

    @Override
    public int getChildTypeCount() {
        // Reports 36, one slot per id. The list requires every child type to be below this count.
        return COUNT;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Rows handle taps themselves through listeners on deviceLayout and settingsLayout, so
        // list selection is turned off.
        return false;
    }

    /**
     * Builds the row for the device's type, then sets its divider. Swipe handling and click
     * listeners are wired only when the layout has a swipeLayout.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        int type = getChildType(groupPosition, childPosition);
        RealDevice device = data.get(roomsList.get(groupPosition)).get(childPosition);
        View view = getDeviceView(type, device, convertView, parent);
        showDividerIfNeeded(view, groupPosition, childPosition);
        SwipeRevealLayout swipeRevealLayout = view.findViewById(R.id.swipeLayout);

        // Rows without a swipeLayout, such as the hidden row, get no click handlers at all.
        if (swipeRevealLayout != null) {
            prepareSwipeLayout(swipeRevealLayout, groupPosition, childPosition);
            view.findViewById(R.id.deviceLayout).setOnClickListener(v -> {
                clickListener.onDeviceClick(device);
                // Forgets the open panel, so the next rebind leaves every panel closed.
                resetOpenedSwipe();
            });
            view.findViewById(R.id.deviceLayout).setOnLongClickListener(v -> {
                clickListener.onLongDeviceClick(device);
                resetOpenedSwipe();
                return true;
            });

            view.findViewById(R.id.settingsLayout).setOnClickListener(v -> {
                clickListener.onDeviceSettingsClick(device);
                resetOpenedSwipe();
            });
        }

        return view;
    }

    /**
     * Сбрасывает позицию открытой шторки настроек
     */
    public void resetOpenedSwipe() {
        // Does not notify the list; panels close when rows are next bound and prepareSwipeLayout
        // closes them.
        settingsShownPosition = new Pair<>(-1, -1);
    }

    /**
     * Блокирует открытие шторки настроек, если дом не разрешает открывать настройки устройств.
     * Открывает шторку у устройства, для которого она была открыта, и запоминает позицию
     * при открытии
     *
     * @param swipeRevealLayout разметка шторки
     * @param groupPosition     позиция текущей комнаты
     * @param childPosition     позиция устройства в списке
     */
    private void prepareSwipeLayout(SwipeRevealLayout swipeRevealLayout, int groupPosition, int childPosition) {
        // Dragging is locked when there is no active house or the house forbids opening device
        // settings.
        swipeRevealLayout.setLockDrag(house == null || !house.canOpenDeviceSettings());
        // Closing without animation first matters because views are recycled: a panel left open
        // for one row would otherwise stay open on the row that reuses its view.
        swipeRevealLayout.close(false);

        if (settingsShownPosition.first == groupPosition && settingsShownPosition.second == childPosition) {
            swipeRevealLayout.open(false);
        }

        swipeRevealLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onClosed(SwipeRevealLayout view) {
                resetOpenedSwipe();
            }

            @Override
            public void onOpened(SwipeRevealLayout view) {
                // Recording the position and rebinding every row closes any other open panel, so
                // only one panel stays open at a time.
                settingsShownPosition = new Pair<>(groupPosition, childPosition);
                notifyDataSetChanged();
            }

            @Override
            public void onSlide(SwipeRevealLayout view, float slideOffset) {

            }
        });
    }

    /**
     * Hides the divider under the last device of a room. For example, in a room of three devices,
     * child 2 has no divider.
     */
    private void showDividerIfNeeded(View v, int groupPosition, int childPosition) {
        View divider = v.findViewById(R.id.divider);
        if (divider != null) {
            boolean lastInGroup = childPosition == data.get(roomsList.get(groupPosition)).size() - 1;
            divider.setVisibility(lastInGroup ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The casts depend on getChildType having matched the device's class. Several ids share a
     * builder: wall switches use the Wi-Fi switch row, the RF sensor ids use one sensor row, and
     * both temperature-humidity ids use getRfTHView.
     */
    private View getDeviceView(int type, RealDevice device, View view, ViewGroup parent) {
        if (type == ID_TYPE_BINARY_SENSOR) {
            return getBinarySensorView((BinarySensor) device, view, parent);
        } else if (type == ID_TYPE_BINARY_SWITCH) {
            return getBinarySwitchView((BinarySwitch) device, view, parent);
        } else if (type == ID_TYPE_DIMMER) {
            return getDimmerView((Dimmer) device, view, parent);
        } else if (type == ID_TYPE_ROLLER) {
            return getRollerView((Roller) device, view, parent);
        } else if (type == ID_TYPE_THERMOMETER) {
            return getThermometerView((Thermometer) device, view, parent);
        } else if (type == ID_TYPE_SMOKE_SENSOR) {
            return getSmokeSensorView((SmokeSensor) device, view, parent);
        } else if (type == ID_TYPE_GAS_SENSOR) {
            return getGasSensorView((GasSensor) device, view, parent);
        } else if (type == ID_TYPE_FLOOD_SENSOR) {
            return getFloodSensorView((FloodSensor) device, view, parent);
        } else if (type == ID_TYPE_PIR_SENSOR) {
            return getPirSensorView((PirSensor) device, view, parent);
        } else if (type == ID_TYPE_LIGHT_SENSOR) {
            return getLightSensorView((LightSensor) device, view, parent);
        } else if (type == ID_TYPE_SCENARIO_SECURITY) {
            return getScenarioSecurityView(view, parent);
        } else if (type == ID_TYPE_ZWAVE_CONTROLLER) {
            return getZwaveControllerView(device, view, parent);
        } else if (type == ID_TYPE_HUMIDITY) {
            return getHumidityView((HumiditySensor) device, view, parent);
        } else if (type == ID_TYPE_UNKNOWN_DEVICE) {
            return getUnknownDeviceView(device, view, parent);
        } else if (type == ID_TYPE_WIFI_BINARY_SWITCH || type == ID_TYPE_WIFI_WALL_1) {
            return getWifiBinarySwitchView(device, view, parent);
        } else if (type == ID_TYPE_WIFI_STRIP_3) {
            return getWifiMultikView(device, view, parent);
        } else if (type == ID_TYPE_WIFI_WHITE_TABLELAMP) {
            return getWifiWhiteTableView(device, view, parent);
        } else if (type == ID_TYPE_WIFI_STICK) {
            return getWifiStickView(device, view, parent);
        } else if (type == ID_TYPE_WIFI_LAMP) {
            return getWifiLampView(device, view, parent);
        } else if (type == ID_TYPE_WIFI_RF_BINARY || type == ID_TYPE_WIFI_RF_FLOOD || type == ID_TYPE_WIFI_RF_FLOOD_PLUS || type == ID_TYPE_WIFI_RF_GAS || type == ID_TYPE_WIFI_RF_PIR
                || type == ID_TYPE_WIFI_RF_SMOKE || type == ID_TYPE_WIFI_RF_UNKNOWN) {
            return getWiFiRfSensorView(device, view, parent);
        } else if (type == ID_TYPE_WIFI_RF_GLASS) {
            return getGlassSensorView(device, view, parent);
        } else if (type == ID_TYPE_WIFI_RF_TH || type == ID_TYPE_RF_TH) {
            return getRfTHView(device, view, parent);
        } else if (type == ID_TYPE_SINGLE_BTN_SWITCH || type == ID_TYPE_DOUBLE_BTN_SWITCH || type == ID_TYPE_TRIPLE_BTN_SWITCH) {
            return getSingleBtnSwitchView(device, view, parent);
        } else if (type == ID_TYPE_TEPLOLUX) {
            return getTeploluxView(device, view, parent);
        } else if (type == ID_TYPE_GROUPMENT) {
            return getGroupmentView(device, view, parent);
        } else {
            return getOtherView(view);
        }
    }

    /**
     * Recycling is per view type, so a non-null view here was built by this method and is already
     * a hidden blank view. It is returned unchanged.
     */
    private View getOtherView(View view) {
        final View actualView;
        if (view == null) {
            actualView = new View(context);
            actualView.setVisibility(View.GONE);
        } else {
            actualView = view;
        }
        return actualView;
    }

    /**
     * Holds the views of the controller and security row; it is stored as the row's tag for reuse.
     */
    private static class ViewHolderSecurity {
        FrameLayout settingsLayout;
        SwipeRevealLayout swipeLayout;
        LinearLayout deviceLayout;
        ImageView icon;
        ImageView security;
        TextView name;
        TextView connection;
    }

    /**
     * Both callers pass a convertView of this same row type, so its tag is cast to
     * ViewHolderSecurity without a check.
     */
    private View getScenarioSecurityView(View convertView, ViewGroup parent) {
        ViewHolderSecurity holder;
        View itemView;
        if (convertView == null) {
            holder = new ViewHolderSecurity();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            itemView = inflater.inflate(R.layout.legacy_controller_row, parent, false);
            holder.icon = itemView.findViewById(R.id.icon);
            holder.security = itemView.findViewById(R.id.security_icon);
            holder.name = itemView.findViewById(R.id.device_name);
            holder.connection = itemView.findViewById(R.id.connection_status);

            holder.name.setSingleLine(true);
            holder.name.setEllipsize(TextUtils.TruncateAt.END);

            holder.deviceLayout = itemView.findViewById(R.id.deviceLayout);
            holder.swipeLayout = itemView.findViewById(R.id.swipeLayout);
            holder.settingsLayout = itemView.findViewById(R.id.settingsLayout);

            itemView.setTag(holder);
        } else {
            holder = (ViewHolderSecurity) convertView.getTag();
            itemView = convertView;
        }

        // With no active house, a new House is used so that the calls below need no null checks.
        House house = this.house != null ? this.house : new House();

        // With no controller attached, the row shows and toggles the house's own alarm flag
        // instead of the controller's security device.
        boolean locked = !house.isControllerAttached();
        // The security device is looked up using the VirtualSecurity type name as its id.
        RealDevice realDevice = valsavoManager.getProject().getDeviceFromID(DeviceType.VirtualSecurity.toString());
        // If the row is locked or no security device is found, a newly constructed
        // ScenarioSecurity is used.
        ScenarioSecurity security = realDevice != null && !locked
                ? (ScenarioSecurity) realDevice : new ScenarioSecurity();

        int securityIcon = R.drawable.ic_lock;

        if (locked) {
            holder.icon.setImageResource(R.drawable.ic_home);
            holder.security.setImageResource(house.isAlarmed ? securityIcon : R.drawable.ic_unlock_off);
        } else {
            holder.icon.setImageResource(R.drawable.body_icons_device_cc);
            // The lock icon changes only when no property update is pending and the device is
            // active. Otherwise the image already on the view stays.
            if (!security.isPropertyUpdated() && security.isActive()) {
                holder.security.setImageResource(security.isStatus() ? securityIcon : R.drawable.ic_unlock_off);
            }
        }

        ScenarioSecurity securityCopy = security;
        House houseCopy = house;

        // When locked, a tap flips the house alarm, uploads it, stores the house, informs the
        // cameras and redraws. When unlocked, a tap does nothing unless the controller is
        // reachable.
        holder.deviceLayout.setOnClickListener(v -> {
            if (locked) {
                houseCopy.isAlarmed = !houseCopy.isAlarmed;
                HouseUploader.sendAlarm(false, houseCopy);
                HouseManager.getInstance().update(houseCopy);
                camerasDefenceInteractor.changeDefence(houseCopy.getId(), houseCopy.isAlarmed);
                notifyDataSetChanged();
            } else {
                if (controllerAvailability == null || controllerAvailability == ControllerAvailability.NONE) {
                    return;
                }

                // The new state is the opposite of the current one. For example, a status of false
                // switches security on and sets the house's isAlarmed to true.
                boolean changedSecurity = !securityCopy.isStatus();
                securityCopy.switchSecurity(changedSecurity);
                houseCopy.isAlarmed = changedSecurity;
                camerasDefenceInteractor.changeDefence(houseCopy.getId(), houseCopy.isAlarmed);
                HouseUploader.sendAlarm(false, houseCopy);
                HouseManager.getInstance().update(houseCopy);
                // The flag must be set before the redraw so the row shows the security text;
                // startSecurityTimer clears it three seconds later.
                showSecurityStatus = true;
                notifyDataSetChanged();
                startSecurityTimer();
            }

        });

        // The controller row takes part in swipe tracking with the fixed coordinates (0, 0).
        prepareSwipeLayout(holder.swipeLayout, 0, 0);
        // When locked, the settings panel opens house settings. Otherwise it opens controller
        // settings only once the connection manager is ready, and shows an unavailable-function
        // toast if not.
        holder.settingsLayout.setOnClickListener(view -> {
            if (locked) {
                context.startActivity(new Intent(context, HouseSettingsActivity.class));
            } else {
                if (valsavoManager.getControllerConnectionManager().isReady()) {
                    context.startActivity(new Intent(context, CCSettingsActivity.class));
                } else {
                    AndroidUtils.toastFunctionUnavailable(context).show();
                }
            }
            resetOpenedSwipe();
        });

        // Made visible first because a recycled view may have hidden this line while it was in the
        // locked state.
        holder.connection.setVisibility(View.VISIBLE);

        if (locked) {
            holder.connection.setVisibility(View.GONE);
            holder.name.setText(house.isAlarmed ? R.string.inner_notification_home_on_security : R.string.inner_notification_home_without_security);
        } else if (!showSecurityStatus && controllerInfo != null && controllerAvailability != null) {
            holder.name.setText(valsavoManager.getProject().getProjectName());
            String connection;
            switch (controllerAvailability) {
                case LOCAL:
                    connection = context.getString(R.string.connection_state_local);
                    break;
                case REMOTE:
                    connection = context.getString(R.string.connection_state_remote);
                    break;
                case NONE:
                    holder.name.setText(house.getController().getName());
                    connection = context.getString(R.string.connection_state_none);
                    break;
                default:
                    connection = "";
                    break;
            }
            holder.connection.setText(connection);
        } else if (showSecurityStatus) {
            int textId = security.isStatus() ? R.string.inner_notification_home_on_security : R.string.inner_notification_home_without_security;
            holder.connection.setText(textId);
        } else {
            holder.connection.setText(R.string.connection_state_none);
            holder.name.setText(house.getController().getName());
        }

        // The row is at full opacity when the controller is reachable or when the row is locked.
        // It is at half opacity when availability is unknown or NONE.
        itemView.setAlpha((controllerAvailability != null && controllerAvailability != ControllerAvailability.NONE) || locked ? 1.0f : 0.5f);
        return itemView;
    }

    private void startSecurityTimer() {
        // After 3000 ms on the main thread, the flag is cleared and the redraw restores the
        // connection text.
        handler.postDelayed(() -> {
            showSecurityStatus = false;
            notifyDataSetChanged();
        }, 3000);
    }

    /**
     * Shows a Z-Wave controller as a switch row whose checked state comes from the controller's
     * status and with no power text.
     */
    private View getZwaveControllerView(RealDevice device, View view, ViewGroup parent) {
        ZwaveController controller = (ZwaveController) device;
        ViewHolderBinarySwitch holder = new ViewHolderBinarySwitch(device, context, parent, view);
        holder.setTurnedOn(controller.isStatus());
        holder.setEnabled(device.isActive());
        // Attached last because the setTurnedOn and setEnabled calls above reset the switch's
        // listener to the holder's stored one, which is null here. Attaching last also means the
        // initial checked state does not reach the controller.
        holder.switchCompat.setOnCheckedChangeListener(controller);
        holder.setPower(0, false);
        return holder.view;
    }

    private View getGroupmentView(RealDevice device, View view, ViewGroup parent) {
        GroupmentDevice groupmentDevice = (GroupmentDevice) device;
        ViewHolderBinarySwitch holder = new ViewHolderBinarySwitch(device, context, parent, view);
        // A value of 3 from isAvailable dims the row; any other value leaves it enabled. The
        // second argument keeps the switch visible either way.
        holder.setEnabled(groupmentDevice.isAvailable() != 3, true);
        // Re-enables the switch after setEnabled may have disabled it, so a dimmed group can still
        // be toggled.
        holder.switchCompat.setEnabled(true);

        holder.setTurnedOn(groupmentDevice.isEnabled());
        holder.groupIcon.setVisibility(View.VISIBLE);
        // The group marker uses one drawable when the group is enabled and another when it is not.
        holder.groupIcon.setImageResource(groupmentDevice.isEnabled() ? R.drawable.group_circle_row_active : R.drawable.group_circle_row_inactive);

        // Toggling sets the enabled state of every device in the group through enableDevices.
        holder.setSwitchListener((buttonView, isChecked) -> groupmentDevice.enableDevices(isChecked));
        holder.setPower(0, false);
        return holder.view;
    }

    private View getUnknownDeviceView(RealDevice device, View view, ViewGroup parent) {
        ViewHolderBinarySwitch holder = new ViewHolderBinarySwitch(device, context, parent,
                view);
        String id = device.getDeviceID();
        // Only UnknownDevice instances get a working switch. Other devices of this type show their
        // inactive icon with the switch hidden.
        if (device instanceof UnknownDevice) {
            UnknownDevice unknownDevice = (UnknownDevice) device;
            holder.setTurnedOn(unknownDevice.isOnOffStatus());
            holder.switchCompat.setChecked(unknownDevice.isOnOffStatus());
            // Each toggle sends a one-element PropertyControllerList to the device's id. The list
            // holds a boolean property built from 1 and the new checked state.
            holder.setSwitchListener((buttonView, isChecked) -> {
                PropertyControllerBoolean propertyControllerBoolean
                        = new PropertyControllerBoolean(1, isChecked);
                PropertyControllerBoolean[] array = {propertyControllerBoolean};
                PropertyControllerList propertyControllerList
                        = new PropertyControllerList(array);
                valsavoManager.sendProperty(id, propertyControllerList);
            });
        } else {
            holder.icon.setImageResource(device.getDeviceView().getResNoActive());
            holder.switchCompat.setVisibility(View.GONE);
        }
        holder.setPower(0, false);
        // For an inactive device this leaves the switch unchecked and disabled, with its listener
        // removed.
        holder.setEnabled(device.isActive());
        return holder.view;
    }

    private View getLightSensorView(LightSensor sensor, View view, ViewGroup parent) {
        ViewHolderBinarySensor holder = new ViewHolderBinarySensor(sensor, context, parent, view);
        // Shows luminance as a percentage in the sensor's open-state text colour.
        holder.statusTextView.setText(sensor.getLuminance() + "%");
        holder.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.dimmer_open_text_color));
        holder.setEnabled(sensor.isActive());
        // Set after setEnabled, because enabling does not touch the icon.
        holder.icon.setImageResource(sensor.getDeviceView().getResNoActive());
        return holder.view;
    }

    private View getPirSensorView(PirSensor sensor, View view, ViewGroup parent) {
        ViewHolderBinarySensor holder = new ViewHolderBinarySensor(sensor, context, parent, view);
        // The icon and the status text both follow the motion-alarm flag; when there is no alarm
        // the text is blank.
        holder.setTurnedOn(sensor.isPirAlarm());
        if (sensor.isPirAlarm()) {
            holder.statusTextView.setText(context.getString(R.string.pir_sensor_on));
            holder.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.dimmer_open_text_color));
        } else {
            holder.statusTextView.setText("");
            holder.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.dimmer_close_text_color));
        }
        holder.setEnabled(sensor.isActive());
        return holder.view;
    }

    private View getGlassSensorView(RealDevice device, View view, ViewGroup parent) {
        // Devices of this type that are not GlassSensor instances read their state from the
        // house's RF records instead.
        if (!(device instanceof GlassSensor)) {
            return getWiFiRfSensorView(device, view, parent);
        }

        GlassSensor sensor = (GlassSensor) device;
        ViewHolderBinarySensor holder = new ViewHolderBinarySensor(sensor, context, parent, view);
        holder.setTurnedOn(sensor.isAlarm());
        holder.statusTextView.setText(sensor.isAlarm() ? context.getString(R.string.breaking_glass) : "");
        holder.setEnabled(sensor.isActive());

        return holder.view;
    }

    private View getWiFiRfSensorView(RealDevice device, View view, ViewGroup parent) {
        // The device id is parsed as a decimal integer to find the house's RF record, so ids of
        // these types must be numeric or parseInt throws.
        WifiDevicesRfEntity sensor = house != null ? house.getWifiRFDevice(Integer.parseInt(device.getDeviceID())) : null;
        ViewHolderBinarySensor holder = new ViewHolderBinarySensor(device, context, parent, view);
        holder.setTurnedOn(sensor != null && sensor.getAttention());
        if (sensor != null && sensor.getAttention()) {
            // When the record needs attention, the text is the event string for the device's type.
            holder.statusTextView.setText(DeviceType.getEventString(device.getDeviceType()));
        } else {
            // With no attention, a binary RF sensor shows the off-state text; the other RF types
            // show nothing.
            holder.statusTextView.setText(sensor != null && DeviceType.WifiRFBinarySensor.toString().equals(sensor.getType()) ?
                    context.getString(R.string.if_roller_state_off) : "");
        }
        return holder.view;
    }

    private View getRfTHView(RealDevice device, View view, ViewGroup parent) {
        // A recycled view came from this builder, which always tags it with a ViewHolderTH. That
        // holder is reused without running its constructor.
        ViewHolderTH holder = view != null ? (ViewHolderTH) view.getTag() : new ViewHolderTH(device, parent);
        // Set here because the reuse path skips the holder constructor that would otherwise fill
        // the name.
        holder.name.setText(device.getDeviceName());
        TemperatureHumidityRfEntity sensor = house != null ? (TemperatureHumidityRfEntity)
                house.getWifiRFDevice(Integer.parseInt(device.getDeviceID())) : null;

        // The house's RF record takes priority, then the device's own readings, then blank values.
        // The icon is set directly, since a reused holder's device field still refers to the
        // earlier row.
        if (sensor != null) {
            DeviceView deviceView = DeviceView.fromString(sensor.getImg());
            holder.icon.setImageResource(deviceView != null ? deviceView.getResNoActive() : R.drawable.temp_hum);
            holder.temperature.setText(context.getString(R.string.temperature_c_format, sensor.temperature));
            // Formats humidity with one decimal place using the default locale. For example, 47.56
            // becomes "47.6%".
            holder.humidity.setText(String.format("%.1f%%", sensor.humidity));
        } else if (device instanceof TemperatureHumiditySensor) {
            TemperatureHumiditySensor temperatureHumiditySensor = (TemperatureHumiditySensor) device;
            holder.icon.setImageResource(temperatureHumiditySensor.getDeviceView().getResNoActive());
            holder.temperature.setText(context.getString(R.string.temperature_c_format, temperatureHumiditySensor.getTemperature()));
            holder.humidity.setText(String.format("%.1f%%", temperatureHumiditySensor.getHumudity()));
        } else {
            holder.icon.setImageResource(R.drawable.temp_hum);
            holder.temperature.setText("");
            holder.humidity.setText("");
        }


        return holder.view;
    }

    private View getSingleBtnSwitchView(RealDevice sensor, View view, ViewGroup parent) {
        // Always inflates a fresh row, ignoring any recycled view.
        ViewHolderMultibtnSwitch holder = new ViewHolderMultibtnSwitch(sensor, parent);
        DeviceView deviceView = sensor.getDeviceView();
        // Devices with no view description use the unknown-device images.
        if(deviceView == null){
            deviceView = DeviceView.UNKNOWN_DEVICE;
        }
        // Active devices show the active image; others show the inactive one.
        holder.icon.setImageResource(sensor.isActive() ? deviceView.getResActive() : deviceView.getResNoActive());

        return holder.view;
    }

    private View getFloodSensorView(FloodSensor sensor, View view, ViewGroup parent) {
        ViewHolderBinarySensor holder = new ViewHolderBinarySensor(sensor, context, parent, view);
        // The icon and the flood text follow the alarm flag; when there is no alarm the text is
        // blank and uses the closed colour.
        holder.setTurnedOn(sensor.isFloodAlart());
        if (sensor.isFloodAlart()) {
            holder.statusTextView.setText(context.getString(R.string.device_state_flood));
            holder.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.dimmer_open_text_color));
        } else {
            holder.statusTextView.setText("");
            holder.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.dimmer_close_text_color));
        }
        holder.setEnabled(sensor.isActive());
        return holder.view;
    }

    private View getGasSensorView(GasSensor sensor, View view, ViewGroup parent) {
        ViewHolderBinarySensor holder = new ViewHolderBinarySensor(sensor, context, parent, view);
        // The icon and the gas text follow the alarm flag; when there is no alarm the text is
        // blank and uses the closed colour.
        holder.setTurnedOn(sensor.isGasAlarm());
        if (sensor.isGasAlarm()) {
            holder.statusTextView.setText(context.getString(R.string.gas_sensor_on));
            holder.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.dimmer_open_text_color));
        } else {
            holder.statusTextView.setText("");
            holder.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.dimmer_close_text_color));
        }
        holder.setEnabled(sensor.isActive());
        return holder.view;
    }

    private View getSmokeSensorView(SmokeSensor sensor, View view, ViewGroup parent) {
        ViewHolderBinarySensor holder = new ViewHolderBinarySensor(sensor, context, parent, view);
        // The icon and the smoke text follow the alarm flag; when there is no alarm the text is
        // blank and uses the closed colour.
        holder.setTurnedOn(sensor.isSmokeAlarm());
        if (sensor.isSmokeAlarm()) {
            holder.statusTextView.setText(context.getString(R.string.smoke_sensor_on));
            holder.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.dimmer_open_text_color));
        } else {
            holder.statusTextView.setText("");
            holder.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.dimmer_close_text_color));
        }
        holder.setEnabled(sensor.isActive());
        return holder.view;
    }

    private View getThermometerView(Thermometer thermometer, View view, ViewGroup parent) {
        // Passing null always inflates a fresh row.
        ViewHolderThermometer holder = new ViewHolderThermometer(thermometer, context, parent, null);
        View v = holder.view;
        holder.icon.setImageResource(thermometer.getDeviceView().getResNoActive());
        holder.temperatureTextView.setText(thermometer.getTemperature() + "\u00b0C");
        // An inactive thermometer shows no temperature text.
        if (!thermometer.isActive()) {
            holder.temperatureTextView.setText("");
        }
        holder.setEnabled(thermometer.isActive());
        return v;
    }

    private View getHumidityView(HumiditySensor sensor, View view, ViewGroup parent) {
        // Always inflates a fresh row. The humidity percentage is cleared when the sensor is
        // inactive, and the icon is set afterwards because enabling leaves it unchanged.
        ViewHolderBinarySensor holder = new ViewHolderBinarySensor(sensor, context, parent, null);
        holder.statusTextView.setText(sensor.getHumudity() + "%");
        if (!sensor.isActive()) {
            holder.statusTextView.setText("");
        }
        holder.setEnabled(sensor.isActive());
        holder.icon.setImageResource(sensor.getDeviceView().getResNoActive());
        return holder.view;
    }

    private View getRollerView(Roller roller, View view, ViewGroup parent) {
        ViewHolderDimmerRoller holder = new ViewHolderDimmerRoller(roller, context, parent, view);
        holder.setTurnedOn(roller.isStatus());
        // The open level is shown as a percentage.
        holder.brightness.setText(roller.getOpenLevel() + "%");
        // Power text appears only when the reported power is above zero.
        holder.setPower(roller.getPower(), roller.getPower() > 0);
        holder.setEnabled(roller.isActive());

        // Rollers reached through the WifiRele2k type have no switch; all others toggle their
        // status and send it to the device.
        if (roller.getDeviceType() == DeviceType.WifiRele2k) {
            holder.switchCompat.setVisibility(View.GONE);
        } else {
            holder.switchCompat.setVisibility(View.VISIBLE);
            holder.switchCompat.setChecked(roller.isStatus());
            // Attached after setEnabled, so even a disabled roller keeps this listener; its
            // switch, however, stays disabled.
            holder.setSwitchListener((buttonView, isChecked) -> {
                roller.setStatus(isChecked);
                roller.sendStatusProperty();
            });
        }


        return holder.view;
    }

    private View getDimmerView(Dimmer dimmer, View view, ViewGroup parent) {
        ViewHolderDimmerRoller holder = new ViewHolderDimmerRoller(dimmer, context, parent, view);
        holder.setTurnedOn(dimmer.isStatus());
        // The brightness label is followed by the level as a percentage.
        holder.brightness.setText(context.getString(R.string.edit_device_brightness) + " " + dimmer.getBrightness() + "%");
        holder.setPower(0, false);
        holder.switchCompat.setChecked(dimmer.isStatus());
        // Attached before setEnabled, so an inactive dimmer loses this listener when
        // setEnabled(false) clears it and re-checks the switch.
        holder.setSwitchListener((buttonView, isChecked) -> {
            dimmer.setStatus(isChecked);
            dimmer.sendStatusProperty();
        });
        holder.setEnabled(dimmer.isActive());
        return holder.view;
    }

    private View getBinarySwitchView(BinarySwitch binarySwitch, View view, ViewGroup parent) {
        ViewHolderBinarySwitch holder = new ViewHolderBinarySwitch(binarySwitch, context, parent, view);
        View v = holder.view;
        holder.setTurnedOn(binarySwitch.isStatus());
        // The switch works only while no property update is pending and the device is active. It
        // stays visible but disabled during a pending update on an active device.
        holder.setEnabled(!binarySwitch.isPropertyUpdated() && binarySwitch.isActive(), binarySwitch.isActive());
        // The switch device itself handles check changes.
        holder.setSwitchListener(binarySwitch);
        // The power is shown truncated to whole watts only when it is above zero. For example,
        // 12.7 shows as 12 followed by the watt unit.
        holder.setPower(binarySwitch.getPower(), binarySwitch.getPower() > 0);
        return v;
    }

    private View getTeploluxView(RealDevice device, View view, ViewGroup parent) {
        ViewHolderWiFiBinarySwitch holder = new ViewHolderWiFiBinarySwitch(device, context, parent, view);
        holder.setPower(0, false);

        // A warm-floor row is usable only when both the device and the global warm-floor
        // availability flag are true.
        boolean availability = device.isActive() && teploluxDevicesAvailability;

        holder.progress.setVisibility(device.isUpdating() ? View.VISIBLE : View.GONE);
        holder.setTurnedOn(availability && device.isPowerOn());
        // While an update is running, the switch stays visible but disabled.
        holder.setEnabled(!device.isUpdating() && availability, device.isUpdating());
        // A toggle sets the power locally, shows the spinner and disables the switch. It then
        // hands the change to the click listener.
        holder.setSwitchListener((buttonView, isChecked) -> {
            device.setPowerOn(isChecked);
            holder.progress.setVisibility(View.VISIBLE);
            holder.setTurnedOn(availability && device.isPowerOn());
            holder.setEnabled(false, true);
            clickListener.onDevicePowerChanged(device, isChecked);
        });
        return holder.view;
    }

    /**
     * Builds the multi-button row from the live Wi-Fi device; buttons are shown only when that
     * device is an online WifiRele.
     */
    private View getWifiMultikView(RealDevice device, View convertView, ViewGroup parent) {
        ViewHolderWiFiWallMultik holder = new ViewHolderWiFiWallMultik(device, parent);

        boolean isStrip3 = device.getDeviceType() == DeviceType.Strip3;

        final String deviceId = device.getDeviceID();
        WifiDevice wifiDevice = DeviceManager.getDevice(deviceId);
        // A device that is missing, offline or not a relay leaves every button hidden and the row
        // dimmed.
        final boolean availability = wifiDevice instanceof WifiRele && wifiDevice.isOnline();

        int availabilityVisible = availability ? View.VISIBLE : View.GONE;

        holder.btn1.setVisibility(availabilityVisible);
        holder.btn2.setVisibility(availabilityVisible);
        holder.btn3.setVisibility(isStrip3 && availability ? View.VISIBLE : View.GONE);
        holder.btn4.setVisibility(isStrip3 && availability ? View.VISIBLE : View.GONE);

        holder.setEnabled(availability);

        holder.icon.setImageResource(device.getDeviceView().getResNoActive());
        holder.name.setText(device.getDeviceName());

        holder.btn1.setImageResource(isStrip3 ? R.drawable.socket_selector_white : R.drawable.ring_selector);
        holder.btn2.setImageResource(isStrip3 ? R.drawable.socket_selector_white : R.drawable.ring_selector);
        holder.btn3.setImageResource(!isStrip3 ? R.drawable.ring_selector : R.drawable.socket_selector_white);

        // Strip3 rows end with all four buttons and the spinner hidden. Other rows keep two
        // buttons, wired to relays 0 and 1.
        if (device.getDeviceType() == DeviceType.Strip3) {
            holder.btn1.setVisibility(View.GONE);
            holder.btn2.setVisibility(View.GONE);
            holder.btn3.setVisibility(View.GONE);
            holder.btn4.setVisibility(View.GONE);
            holder.progress.setVisibility(View.GONE);
        } else {
            if (availability) {
                WifiRele relay = (WifiRele) wifiDevice;
                // Read once at bind time. The buttons' own requests do not add entries to
                // wifiRequests.
                boolean isWaiting = wifiRequests.containsKey(deviceId);

                boolean power1 = relay.isPowerRelay();
                boolean power2 = relay.isPowerRelay2();
                // The third and fourth relays are read only when the relay implements the matching
                // interface; otherwise they count as off.
                boolean power3 = relay instanceof IRelay3 && ((IRelay3) relay).isPowerRelay3();
                boolean power4 = relay instanceof IRelay4 && ((IRelay4) relay).isPowerRelay4();

                holder.btn1.setSelected(isStrip3 ? power3 : power1);
                holder.btn2.setSelected(power2);
                holder.btn3.setSelected(isStrip3 ? power1 : power3);
                holder.btn4.setSelected(power4);

                holder.btn1.setOnClickListener(
                        v -> sendRequest(isWaiting, deviceId, v, holder.progress, isStrip3 ? "relay:on[2]" : "relay:on[0]")
                );

                holder.btn2.setOnClickListener(v -> sendRequest(isWaiting, deviceId, v, holder.progress, "relay:on[1]"));

                holder.btn3.setOnClickListener(
                        v -> sendRequest(isWaiting, deviceId, v, holder.progress, isStrip3 ? "relay:on[0]" : "relay:on[2]")
                );

                holder.btn4.setOnClickListener(v -> sendRequest(isWaiting, deviceId, v, holder.progress, "relay:on[3]"));

                // The spinner is shown only while a request for this device is pending.
                holder.progress.setVisibility(isWaiting ? View.VISIBLE : View.GONE);

                // The icon switches to the active image when any relay is powered.
                if (power1 || power2 || power3 || power4) {
                    holder.icon.setImageResource(device.getDeviceView().getResActive());
                }
            } else {
                holder.progress.setVisibility(View.GONE);
            }
        }

        return holder.view;
    }

    /**
     * Does nothing while a request is pending. Otherwise it flips the button's selected state and
     * sends the command with the new state. For example, an unselected button becomes selected and
     * sends its command with true.
     */
    private void sendRequest(Boolean isWaiting, String deviceId, View currentBtn, View progress, String command) {
        if (!isWaiting) {
            currentBtn.setSelected(!currentBtn.isSelected());
            RequestManager.getInstance().sendRequest(deviceId, command, currentBtn.isSelected());
            progress.setVisibility(View.VISIBLE);
        }
    }

    private View getWifiBinarySwitchView(RealDevice device, View convertView, ViewGroup parent) {
        if (device instanceof Roller) {
            // Rollers get a freshly inflated roller row, since a recycled view of this type holds
            // the relay layout.
            return getRollerView((Roller) device, null, parent);
        } else {
            ViewHolderWiFiBinarySwitch holder = new ViewHolderWiFiBinarySwitch(device, context, parent, null);
            if (device.getDeviceView() != null) {
                holder.icon.setImageResource(device.getDeviceView().getResNoActive());
            }
            // Stays disabled unless an online device below turns it on.
            holder.switchCompat.setEnabled(false);

            WifiDevice relay = DeviceManager.getDevice(device.getDeviceID());

            final String deviceId = device.getDeviceID();

            final boolean isRele;

            if (relay instanceof WifiRele && relay.isOnline()) {
                isRele = true;
                WifiRele wifiRelay = (WifiRele) relay;
                // For a two-channel type, the second channel is chosen when "module name is 1"
                // equals the inverted-channels flag. For example, on a non-inverted type, module
                // name "1" gives (true == false), which selects the first channel and relay:on[0].
                boolean isSecond = wifiRelay.getDeviceType() != null
                        && DeviceType.is2Channeled(wifiRelay.getDeviceType())
                        && "1".equals(device.getModuleName()) == DeviceType.isChannelsInverted(wifiRelay.getDeviceType());
                boolean powerRelay = !isSecond && wifiRelay.isPowerRelay() || isSecond && wifiRelay.isPowerRelay2();
                String command = isSecond ? "relay:on[1]" : "relay:on[0]";

                Pair<String, Object> currentRequest = wifiRequests.get(deviceId);

                // A pending request keeps the switch disabled and the spinner visible until the
                // request is cleared.
                holder.switchCompat.setEnabled(currentRequest == null);
                holder.setTurnedOn(powerRelay);
                holder.progress.setVisibility(currentRequest != null ? View.VISIBLE : View.GONE);
                holder.setSwitchListener((buttonView, isChecked) -> {
                    // Records the command and the requested value before sending. If no confirming
                    // message removes the entry first, it is removed after 7000 ms and the list
                    // redrawn.
                    wifiRequests.put(deviceId, new Pair<>(command, isChecked));
                    handler.postDelayed(() -> {
                        if (wifiRequests.containsKey(deviceId)) {
                            wifiRequests.remove(deviceId);
                            notifyDataSetChanged();
                        }
                    }, 7000);
                    // Disabled at once so a second toggle cannot be sent before confirmation.
                    buttonView.setEnabled(false);
                    holder.progress.setVisibility(View.VISIBLE);
                    RequestManager.getInstance().sendRequest(deviceId, command, isChecked);
                });
                // The power figure appears only when the chosen channel is on and the reported
                // power is above zero.
                holder.setPower(wifiRelay.getPact(), powerRelay && wifiRelay.getPact() > 0);
            } else if (relay instanceof UnknownWiFiDevice && relay.isOnline()) {
                UnknownWiFiDevice unknownDevice = (UnknownWiFiDevice) relay;
                isRele = true;
                boolean powerRelay = unknownDevice.isOn();
                holder.switchCompat.setEnabled(true);
                holder.setTurnedOn(powerRelay);
                // Generic Wi-Fi devices send their own on command directly, without tracking a
                // pending request.
                holder.setSwitchListener((buttonView, isChecked) -> RequestManager.getInstance().sendRequest(deviceId, unknownDevice.getOnCmd(), isChecked));
                holder.progress.setVisibility(View.GONE);
                holder.setPower(0, false);
            } else {
                isRele = false;
                holder.setPower(0, false);
                holder.progress.setVisibility(View.GONE);
            }
            // Short-circuiting means relay is read only when one of the branches above found it
            // online.
            holder.setEnabled(isRele && relay.isOnline());
            // Re-disables the switch, which the setEnabled(true) call just above would otherwise
            // have re-enabled while a request is pending.
            if (wifiRequests.containsKey(deviceId)) {
                holder.switchCompat.setEnabled(false);
            }

            return holder.view;
        }
    }

    private View getWifiWhiteTableView(RealDevice device, View convertView, ViewGroup parent) {
        ViewHolderWiFiBinarySwitch holder = new ViewHolderWiFiBinarySwitch(device, context, parent, convertView);

        // The device registered under this id must be a WifiWhiteTableLamp or absent, or this cast
        // throws.
        WifiWhiteTableLamp relay = (WifiWhiteTableLamp) DeviceManager.getDevice(device.getDeviceID());
        if (relay != null && relay.isOnline()) {
            holder.setTurnedOn(relay.isPowerOn());
            holder.setSwitchListener((buttonView, isChecked) -> {
                Log.d(TAG, "getWifiWhiteTableView: ");
                // Sends the switch's current checked state, which is the same as isChecked.
                RequestManager.getInstance().sendRequest(relay.getDeviceId(), "lamp:on[0]", holder.switchCompat.isChecked());
            });
            // Shows the lamp's voltage as text and always makes the line visible.
            holder.setPower("Voltage " + relay.getVoltage() + "%", true);
            holder.setEnabled(true);
        } else {
            holder.setEnabled(false);
        }

        return holder.view;
    }

    private View getWifiStickView(RealDevice device, View convertView, ViewGroup parent) {
        ViewHolderWiFiStick holder = new ViewHolderWiFiStick(device, context, parent, convertView);
        // Starts from the no-connection text with the row disabled; only an online stick with a
        // known type code changes this.
        holder.temp.setText(R.string.connection_state_none);
        holder.temp.setVisibility(View.VISIBLE);
        WifiDevice wifiDevice = DeviceManager.getDevice(device.getDeviceID());

        WifiDevicesEntity wifiDevicesEntity = house != null ? house.getWifiDevice(device.getDeviceID()) : null;

        holder.setEnabled(false);
        if (wifiDevice instanceof WifiStick && wifiDevice.isOnline()
                && ((WifiStick) wifiDevice).getStickType() != null) {
            WifiStick stick = (WifiStick) wifiDevice;
            String stickCode = stick.getStickType();
            String deviceName = stick.getDeviceId();
            boolean powerOn = stick.isPowerOn();

            int stickType = -1;

            // Unlisted codes leave stickType at -1, which the default branch below handles.
            switch (stickCode) {
                case "none":
                    stickType = 0;
                    break;
                case "cm":
                    stickType = 1;
                    break;
                case "midea":
                    stickType = 2;
                    break;
                case "haier":
                    stickType = 3;
                    break;
                case "breezer3c":
                    stickType = 4;
                    break;
                case "rusklimat":
                    stickType = 5;
            }
            switch (stickType) {
                case 0:
                case 1:
                    // Sets the hidden flag before the final setEnabled(true), which keeps the
                    // switch gone after it runs.
                    holder.hideSwitch();
                    holder.temp.setVisibility(View.GONE);
                    break;
                case 2:
                case 3:
                    holder.setTurnedOn(powerOn);
                    if (powerOn) {
                        // When powered, a mode value of 5 shows the fan-mode text; other modes
                        // show the mode name and the set temperature.
                        if (stick.getMode() == 5) {
                            holder.temp.setText(R.string.ac_button_mode_fan);
                        } else {
                            holder.temp.setText(context.getString(stick.getModeStringRes()) + ", " +
                                    stick.getSetTemp() + "\u00b0C");
                        }
                    } else {
                        holder.temp.setText(context.getString(R.string.standby_mode));
                    }

                    holder.setSwitchListener((buttonView, isChecked) ->
                            RequestManager.getInstance().sendRequest(deviceName, stick.getPowerCommand(), isChecked));
                    break;
                case 4:
                    holder.setTurnedOn(powerOn);
                    // A critical error returns early, showing the error text with the switch
                    // hidden and the row enabled.
                    if (stick.isCriticalBreezerError()) {
                        holder.temp.setText(context.getString(R.string.critical_error));
                        holder.setEnabled(true);
                        holder.switchCompat.setVisibility(View.GONE);
                        return holder.view;
                    }
                    if (powerOn) {
                        // The set temperature is appended only when the heater flag is on.
                        if (!stick.breezerHeater) {
                            holder.temp.setText(context.getString(stick.getTionModeRes()));
                        } else {
                            holder.temp.setText(context.getString(stick.getTionModeRes()) + ", " +
                                    context.getString(R.string.simple_temp_string, stick.breezerSetTemp));
                        }
                    } else {
                        holder.temp.setText(R.string.standby_mode);
                    }

                    holder.setSwitchListener((buttonView, isChecked) ->
                            RequestManager.getInstance().sendRequest(deviceName, "breezer:on", isChecked));
                    break;
                case 5:
                    holder.setTurnedOn(powerOn);
                    if (powerOn) {
                        switch (stick.rkMode) {
                            case 1:
                                // The set temperature is rounded to whole degrees. For example,
                                // 21.6 shows as 22.
                                holder.temp.setText(String.format("%s, %.0f\u00b0\u0421",
                                        context.getString(R.string.convector_button_mode_comfort), stick.rkSetTemp));
                                break;
                            case 2:
                                holder.temp.setText(String.format("%s, %.0f\u00b0\u0421",
                                        context.getString(R.string.ac_button_option_eco), stick.rkSetTemp));
                                break;
                            case 3:
                                holder.temp.setText(R.string.convector_button_mode_antifreeze);
                                break;
                            default:
                                String tempFormat = context.getString(R.string.ac_temp_inside_format);
                                holder.temp.setText(String.format(tempFormat, stick.rkRoomTemp));
                        }
                    } else {
                        holder.temp.setText(R.string.standby_mode);
                    }

                    holder.setSwitchListener((buttonView, isChecked) -> RequestManager.getInstance().sendRequest(deviceName, "rusKlimat:Power", isChecked));

                    break;
                default:
                    // The switch is on whenever the device's mode value is not 0. A toggle sends 2
                    // for on and 0 for off.
                    holder.setTurnedOn(stick.getSplendorMode() != 0);
                    holder.temp.setText(context.getString(stick.getModeStringRes()) + ", " + stick.getMideaSetTemp() + "\u00b0C");
                    holder.setSwitchListener((buttonView, isChecked) ->
                            RequestManager.getInstance().sendRequest(deviceName, "splendor:mode", isChecked ? 2 : 0));
                    break;
            }
            holder.setEnabled(true);
        } else if (wifiDevicesEntity != null && ("cm".equals(wifiDevicesEntity.getStickType()) || "cm".equals(wifiDevicesEntity.getBrandName()))) {
            holder.switchCompat.setVisibility(View.GONE);
            holder.hideSwitch();
            holder.temp.setVisibility(View.GONE);
            holder.setEnabled(wifiDevice != null && wifiDevice.isOnline());
        }

        return holder.view;
    }

    private View getWifiLampView(RealDevice device, View convertView, ViewGroup parent) {
        ViewHolderWiFiBinarySwitch holder = new ViewHolderWiFiBinarySwitch(device, context, parent, convertView);

        WifiDevice wifiDevice = DeviceManager.getDevice(device.getDeviceID());
        if (wifiDevice instanceof WifiLamp && wifiDevice.isOnline()) {
            WifiLamp lamp = (WifiLamp) wifiDevice;
            holder.setTurnedOn(lamp.powerLamp);
            holder.setEnabled(true);
            holder.setSwitchListener((buttonView, isChecked) ->
                    RequestManager.getInstance().sendRequest(lamp.getDeviceId(),
                            "lamp:on[0]", isChecked));
            // Estimates power with integer arithmetic as brightness * 7 / 100. For example, a
            // brightness of 80 gives 5 watts, shown only while the lamp is on.
            holder.setPower(lamp.brightness * 7 / 100, lamp.powerLamp);
        } else {
            holder.setEnabled(false);
            holder.setPower(0, false);
        }

        return holder.view;
    }

    private View getBinarySensorView(BinarySensor binarySensor, View view, ViewGroup parent) {
        ViewHolderBinarySensor holder = new ViewHolderBinarySensor(binarySensor, context, parent, view);
        holder.setTurnedOn(binarySensor.isStatus());
        holder.statusTextView.setText(context.getString(binarySensor.isStatus() ?
                R.string.if_sensor_state_on : R.string.if_roller_state_off));
        // The selected state lets the status text's style follow the sensor's state.
        holder.statusTextView.setSelected(binarySensor.isStatus());
        holder.setEnabled(binarySensor.isActive());
        return holder.view;
    }

    /**
     * Holder for the stick layout, adding the status text and two online images to the base switch
     * row.
     */
    private static class ViewHolderWiFiStick extends DeviceWithSwitchViewHolder {
        TextView temp;
        ImageView lte_online;
        ImageView wifi_online;

        ViewHolderWiFiStick(RealDevice device, Context context, ViewGroup parent, View view) {
            super(device, context, parent, view, R.layout.legacy_stick_item);
            temp = this.view.findViewById(R.id.temp);
            lte_online = this.view.findViewById(R.id.img_lte_online);
            wifi_online = this.view.findViewById(R.id.img_wifi_online);

            name.setSingleLine(true);
            name.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * Holder for the relay layout, which adds a progress spinner to the switch row.
     */
    private static class ViewHolderWiFiBinarySwitch extends ViewHolderBinarySwitch {
        ProgressBar progress;

        ViewHolderWiFiBinarySwitch(RealDevice device, Context context, ViewGroup parent, View view) {
            super(device, context, parent, view, R.layout.legacy_relay_item);
            progress = this.view.findViewById(R.id.progress);
        }
    }


    /**
     * Holder for the dimmer and roller layout, adding a text for the brightness or open level.
     */
    private static class ViewHolderDimmerRoller extends ViewHolderBinarySwitch {
        TextView brightness;

        ViewHolderDimmerRoller(RealDevice device, Context context, ViewGroup parent, View view) {
            super(device, context, parent, view, R.layout.legacy_dimmer_roller_row);
            brightness = this.view.findViewById(R.id.brightness);
        }
    }


    /**
     * Base holder: it reuses the given view or inflates the layout, then finds the common views.
     * It keeps the device so that setTurnedOn can pick its icons.
     */
    private static class DeviceViewHolder {
        RealDevice device;
        ImageView icon;
        TextView name;
        View view;
        View divider;
        View deviceView;

        DeviceViewHolder(RealDevice device, Context context, ViewGroup parent, View view, int layoutId) {
            this.device = device;
            this.view = view;
            if (this.view == null) {
                this.view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            }
            icon = this.view.findViewById(R.id.icon);
            name = this.view.findViewById(R.id.device_name);
            divider = this.view.findViewById(R.id.divider);
            deviceView = this.view.findViewById(R.id.deviceLayout);

            if (name != null) {
                name.setText(device.getDeviceName());
            }
        }

        /**
         * Disabling dims the row to half opacity and shows the off state. Enabling leaves the icon
         * as it is.
         */
        void setEnabled(boolean isEnabled) {
            deviceView.setAlpha(isEnabled ? 1.0f : 0.5f);
            if (!isEnabled) {
                setTurnedOn(false);
            }
        }

        void setTurnedOn(boolean powerOn) {
            try {
                // Any failure, such as a device with no view description, falls back to the
                // unknown-device icon.
                icon.setImageResource(powerOn ? device.getDeviceView().getResActive() : device.getDeviceView().getResNoActive());
            } catch (Exception e) {
                icon.setImageResource(R.drawable.unknown_device);
            }
        }
    }

    /**
     * Adds a switch. switchListener is the listener reattached after every programmatic state
     * change.
     */
    private static class DeviceWithSwitchViewHolder extends DeviceViewHolder {
        SwitchCompat switchCompat;
        CompoundButton.OnCheckedChangeListener switchListener;
        private boolean switchIsHidden;

        DeviceWithSwitchViewHolder(RealDevice device, Context context, ViewGroup parent, View view, int layoutId) {
            super(device, context, parent, view, layoutId);
            switchCompat = this.view.findViewById(R.id.switch_button);
            // Clears any listener left by a recycled row, so the state changes made during binding
            // cannot fire the previous device's handler.
            switchCompat.setOnCheckedChangeListener(null);
        }

        public void setSwitchListener(CompoundButton.OnCheckedChangeListener switchListener) {
            this.switchListener = switchListener;
            switchCompat.setOnCheckedChangeListener(switchListener);
        }

        @Override
        void setTurnedOn(boolean powerOn) {
            super.setTurnedOn(powerOn);
            // The listener is detached around setChecked so a programmatic change does not send a
            // command, then the stored one is reattached.
            switchCompat.setOnCheckedChangeListener(null);
            switchCompat.setChecked(powerOn);
            switchCompat.setOnCheckedChangeListener(switchListener);
        }

        @Override
        void setEnabled(boolean isEnabled) {
            // A plain disable hides the switch.
            setEnabled(isEnabled, false);
        }

        /**
         * The switch is visible when the row is enabled or showSwitch is true, unless hideSwitch
         * was called. Disabling drops the stored listener, so the later setTurnedOn(false) leaves
         * the switch unchecked with no listener.
         */
        void setEnabled(boolean isEnabled, boolean showSwitch) {
            switchCompat.setEnabled(isEnabled);
            if (!isEnabled) {
                switchListener = null;
            }
            switchCompat.setVisibility((isEnabled || showSwitch) && !switchIsHidden ? View.VISIBLE : View.GONE);
            super.setEnabled(isEnabled);
        }

        /**
         * Only sets the flag; it takes effect at the next setEnabled call.
         */
        void hideSwitch() {
            switchIsHidden = true;
        }
    }

    private static class ViewHolderBinarySwitch extends DeviceWithSwitchViewHolder {
        TextView power;
        ImageView groupIcon;

        /**
         * Uses the binary-switch layout and hides the group marker. Only this constructor looks up
         * groupIcon, so it stays null for holders built with another layout.
         */
        ViewHolderBinarySwitch(RealDevice device, Context context, ViewGroup parent, View view) {
            this(device, context, parent, view, R.layout.legacy_binary_switch_row);
            groupIcon = this.view.findViewById(R.id.group_icon);
            groupIcon.setVisibility(View.GONE);
        }

        ViewHolderBinarySwitch(RealDevice device, Context context, ViewGroup parent, View view, int layout) {
            super(device, context, parent, view,
                    layout);
            power = this.view.findViewById(R.id.power);
            name.setEllipsize(TextUtils.TruncateAt.END);
        }

        void setPower(float pact, boolean powerOn) {
            // Truncates to whole watts and appends the watt unit. For example, 12.9 becomes "12"
            // followed by that unit.
            String power = (int) pact + " " + ValsavoApplication.getContext().getString(R.string.units_watt);
            setPower(power, powerOn);
        }

        /**
         * The power text is visible only when powerOn is true; the name gets one line then and two
         * lines otherwise.
         */
        void setPower(String pact, boolean powerOn) {
            power.setText(pact);
            power.setVisibility(powerOn ? View.VISIBLE : View.GONE);
            name.setMaxLines(powerOn ? 1 : 2);
        }
    }

    private static class ViewHolderBinarySensor extends DeviceViewHolder {
        TextView statusTextView;

        ViewHolderBinarySensor(RealDevice device, Context context, ViewGroup parent, View view) {
            super(device, context, parent, view, R.layout.legacy_binary_sensor_row);
            statusTextView = this.view.findViewById(R.id.statusTextView);
            name.setSingleLine(true);
            name.setEllipsize(TextUtils.TruncateAt.END);
            // Tags the view with itself so that recycled views carry their holder.
            this.view.setTag(this);
        }
    }

    private static class ViewHolderThermometer extends DeviceViewHolder {
        TextView temperatureTextView;

        /**
         * Reuses the sensor layout and uses its status text for the temperature.
         */
        ViewHolderThermometer(RealDevice device, Context context, ViewGroup parent, View view) {
            super(device, context, parent, view, R.layout.legacy_binary_sensor_row);
            temperatureTextView = this.view.findViewById(R.id.statusTextView);
            name.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    private static class ViewHolderTH extends DeviceViewHolder {
        TextView temperature;
        TextView humidity;

        /**
         * Always inflates, and tags the view so that getRfTHView can reuse this holder later.
         */
        ViewHolderTH(RealDevice device, ViewGroup parent) {
            super(device, parent.getContext(), parent, null, R.layout.legacy_temperature_humidity_row);
            temperature = view.findViewById(R.id.temperature);
            humidity = view.findViewById(R.id.humidity);
            view.setTag(this);
        }
    }

    private static class ViewHolderMultibtnSwitch extends DeviceViewHolder {
        TextView statusTextView;

        /**
         * Always inflates a fresh multi-button switch row.
         */
        ViewHolderMultibtnSwitch(RealDevice device, ViewGroup parent) {
            super(device, parent.getContext(), parent, null, R.layout.legacy_multibtn_switch_row);
            statusTextView = view.findViewById(R.id.statusTextView);
        }
    }


    static class ViewHolderWiFiWallMultik extends DeviceViewHolder {
        ImageButton btn1;
        ImageButton btn2;
        ImageButton btn3;
        ImageButton btn4;
        ProgressBar progress;

        /**
         * Always inflates the wall row and finds its four buttons and spinner.
         */
        ViewHolderWiFiWallMultik(RealDevice device, ViewGroup parent) {
            super(device, parent.getContext(), parent, null, R.layout.legacy_wall_row);
            btn1 = view.findViewById(R.id.btn1);
            btn2 = view.findViewById(R.id.btn2);
            btn3 = view.findViewById(R.id.btn3);
            btn4 = view.findViewById(R.id.btn4);
            progress = view.findViewById(R.id.progress);

            view.setTag(this);
        }
    }

    private static class HeaderHolder {
        private View view;
        TextView text;
        ImageView indicator;
        View clickableView;

        HeaderHolder(Context context, ViewGroup parent) {
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.legacy_header, parent, false);
            text = view.findViewById(R.id.header);
            indicator = view.findViewById(R.id.circle_indicator);
            clickableView = view.findViewById(R.id.clickableContainer);
            // The tag lets getGroupView recognise a recycled view as a reusable header.
            view.setTag(this);
        }
    }

    @Override
    public void onChange(String deviceID, Map<String, Object> map) {
        // When present, the "online" value must be a Boolean, since it is cast and unboxed.
        if (map.containsKey("online") && !(Boolean) map.get("online")) {
            wifiRequests.remove(deviceID);
        }

        Pair<String, Object> data = wifiRequests.get(deviceID);
        if (data == null) {
            return;
        }

        if (map.containsKey(data.first)) {
            wifiRequests.remove(deviceID);
        }
    }

    /**
     * Callbacks for row taps, long taps, settings-panel taps, warm-floor power changes and header
     * taps.
     */
    public interface IClickListener {
        void onDeviceClick(RealDevice device);

        void onLongDeviceClick(RealDevice device);

        boolean onDeviceSettingsClick(RealDevice device);

        void onDevicePowerChanged(RealDevice device, boolean isOn);

        void onGroupClick(int position);
    }
}
