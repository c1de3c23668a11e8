/*
 * Builds the list of things a user can pick when adding a condition or action to a scenario, and
 * renders it as a ListView adapter. updateItems reads the active house, its cameras and devices,
 * drops anything whose key is already in allReadyAdded, and flattens the rest into one list of
 * three row kinds: a row of fixed buttons, room headers, and per-room device grids. getView turns
 * each entry into a fresh view, laying tiles into TableRows sized to the screen width. The list is
 * rebuilt on every notifyDataSetChanged or notifyDataSetInvalidated, and the four button listeners
 * are read whenever a button row is built.
 */
package com.valsavo.client.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.valsavo.client.R;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.devices.HumiditySensor;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.devices.TemperatureHumiditySensor;
import com.valsavo.client.devices.Thermometer;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.House;
import com.valsavo.client.house.model.TemperatureHumidityRfEntity;
import com.valsavo.client.house.model.WifiDevicesRfEntity;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.scenarios.Scenario;
import com.valsavo.client.utils.AndroidUtils;
import com.valsavo.client.utils.ChinaCameraCloudHack;
import com.valsavo.client.utils.Either;
import com.valsavo.client.utils.ScenarioHelperKt;
import com.valsavo.client.video.BaseCamera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ScenarioDeviceAdapter extends BaseAdapter {

    public static final int MODE_CONDITION = 0;
    public static final int MODE_ACTION = 1;
    public static final int MODE_WIFI_CONDITION = 2;
    public static final int MODE_WIFI_ACTION_CON = 3;
    private final int dividerColor;
    private final Context context;


    /**
     * Each entry is one row: a left String is a room header, right-left is the fixed button list,
     * right-right is the devices of one room. Order is buttons first (if any), then header/devices
     * pairs, one pair per room.
     */
    private final List<Either<String, Either<ArrayList<OtherButtons>, ArrayList<RealDevice>>>> items = new LinkedList<>();
    private final OnDeviceClickListener listener;
    private View.OnClickListener securityBtnClick;
    private View.OnClickListener timeBtnClick;
    private View.OnClickListener notificationBtnClick;
    private View.OnClickListener snapshotBtnClick;
    private int screenWidth;
    private int elementWidth;
    private int elementHeight;

    private final int mode;
    private final int fonColor;
    private final boolean wifi;
    /**
     * Keys of items already in the scenario; besides device IDs it holds "time", the
     * VirtualSecurity type name and the "__TEMP_C_"/"__HUMID__" prefixed IDs checked in
     * updateItems.
     */
    private final ArrayList<String> allReadyAdded;

    public ScenarioDeviceAdapter(Context context, boolean wifi, int mode, ArrayList<String> allReadyAdded, OnDeviceClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.mode = mode;
        this.wifi = wifi;
        this.allReadyAdded = allReadyAdded;
        // The list is built before the colors are resolved; updateItems does not use the colors,
        // so this order is harmless.
        updateItems();
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.mainColorBackground, typedValue, true);
        fonColor = typedValue.data;
        context.getTheme().resolveAttribute(R.attr.mainColorDivider, typedValue, true);
        dividerColor = typedValue.data;
    }

    /**
     * Rebuilds items from scratch, refreshing screen and tile sizes first because putViewToTable
     * relies on them. Devices are grouped by room, rooms sorted by name, devices inside a room
     * sorted by device name, and rooms left empty by the filters get no header.
     */
    private void updateItems() {

        items.clear();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // getRealSize exists only from API 17; older devices fall back to getSize, which excludes
        // system decorations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        } else {
            display.getSize(size);
        }

        screenWidth = size.x;

        elementWidth = (int) context.getResources().getDimension(R.dimen.scenario_condition_and_action_item_width);
        elementHeight = (int) context.getResources().getDimension(R.dimen.scenario_condition_and_action_item_height);

        House house = HouseManager.getInstance().getActiveHouse();
        // Reloads the house devices before they are read below; a missing active house leaves only
        // the buttons and whatever the helpers return for null.
        if (house != null) house.loadAllDevices(false);


        ArrayList<OtherButtons> otherButtonsArrayList = new ArrayList<>();
        // Condition mode offers the time button unless a time condition is already present; every
        // other mode goes to the action branch.
        if (mode == MODE_CONDITION) {
            if (!allReadyAdded.contains("time")) {
                otherButtonsArrayList.add(OtherButtons.TimeButton);
            }
        } else {
            // In the non-wifi action branch the notification button is always offered, and the
            // snapshot button only while some camera is still unused. A camera counts if the house
            // exists and the camera either is not a ChinaCameraCloudHack camera or its id is
            // registered in the house; the loop stops at the first such camera.
            if (!wifi) {
                otherButtonsArrayList.add(OtherButtons.NotificationButton);
                boolean addedAll = true;
                for (BaseCamera camera :
                        ValsavoManager.getInstance().getProject().getCameras()) {
                    if (!(allReadyAdded.contains(camera.getDeviceID()))) {
                        if (house != null && (!ChinaCameraCloudHack.isChina(camera) || house.hasChinaCamera(ChinaCameraCloudHack.chinaId(camera)))) {
                            addedAll = false;
                            break;
                        }
                    }
                }
                if (!addedAll) {
                    otherButtonsArrayList.add(OtherButtons.SnapshotButton);
                }
            }
        }

        // The security button is added in every mode as long as VirtualSecurity is not yet in the
        // scenario.
        if (!allReadyAdded.contains(DeviceType.VirtualSecurity.toString()))
            otherButtonsArrayList.add(OtherButtons.SecurityButton);

        // The button row is shown only in MODE_CONDITION and MODE_ACTION; the two wifi modes list
        // devices only.
        if (!(mode == MODE_WIFI_CONDITION || mode == MODE_WIFI_ACTION_CON))
            items.add(Either.right(Either.left(otherButtonsArrayList)));

        Map<String, ArrayList<RealDevice>> devsByRoom = new ArrayMap<>();

        // ArrayMap keeps keys in hash order, so the explicit room sort below decides the display
        // order.
        if (!wifi) devsByRoom.putAll(ScenarioHelperKt.getTsuActions(house));

        ArrayList<RealDevice> devs = new ArrayList<>();
        if (house != null && wifi) {
            devs = ScenarioHelperKt.getWifiDevicesEntities(allReadyAdded, house);
            // For wifi conditions, RF devices not yet used are added too; a combined
            // temperature/humidity entity becomes two separate entries, a Thermometer and a
            // HumiditySensor.
            if (mode == MODE_WIFI_CONDITION) {
                for (WifiDevicesRfEntity rfDevice : house.rfDevices()) {
                    if (!allReadyAdded.contains(rfDevice.getDeviceID())) {
                        if (rfDevice instanceof TemperatureHumidityRfEntity) {
                            devs.add(new Thermometer((TemperatureHumidityRfEntity) rfDevice));
                            devs.add(new HumiditySensor((TemperatureHumidityRfEntity) rfDevice));
                        } else {
                            devs.add(new RealDevice(rfDevice));
                        }
                    }
                }
            }

        }


        // Groups the wifi-derived devices by their displayed room name, creating the room list on
        // first use; in non-wifi mode devs stays empty and this loop does nothing.
        for (RealDevice device : devs) {
            String room = device.getRoom().getTrueName(context);
            ArrayList<RealDevice> arrayList = devsByRoom.get(room);
            if (arrayList == null) {
                arrayList = new ArrayList<>();
                devsByRoom.put(room, arrayList);
            }
            arrayList.add(device);
        }
        ArrayList<String> roomList = new ArrayList<>(devsByRoom.keySet());
        Collections.sort(roomList);
        for (String room : roomList) {
            ArrayList<RealDevice> devices = new ArrayList<>();
            for (RealDevice device : devsByRoom.get(room)) {
                // Action modes: MODE_ACTION accepts unused ScenarioAction devices other than
                // VirtualSecurity, and both action modes also accept any device the helper reports
                // as wifi type.
                if (mode == MODE_ACTION || mode == MODE_WIFI_ACTION_CON) {
                    if (mode == MODE_ACTION) {
                        if (device instanceof Scenario.ScenarioAction && !allReadyAdded.contains(device.getDeviceID()) && !device.getDeviceID().equals(DeviceType.VirtualSecurity.toString())) {
                            devices.add(device);
                        }
                    }
                    if (ScenarioHelperKt.isWiFiType(device)) {
                        devices.add(device);
                    }
                } else if (mode == MODE_WIFI_CONDITION) {
                    if (DeviceType.isWiFiRF(device.getDeviceType()) || device.getDeviceType() == DeviceType.Thermometer || (device.getDeviceType() == DeviceType.HumiditySensor)) {
                        devices.add(device);
                    }
                } else {
                    // Plain condition mode splits a combined sensor into a temperature item and a
                    // humidity item, each hidden independently by its prefixed key; for example,
                    // with "__TEMP_C_" plus the ID present, only the humidity item appears.
                    if (device instanceof TemperatureHumiditySensor) {
                        if (!allReadyAdded.contains("__TEMP_C_" + device.getDeviceID())) {
                            devices.add(new TemperatureHumiditySensor(device, true));
                        }
                        if (!allReadyAdded.contains("__HUMID__" + device.getDeviceID())) {
                            devices.add(new HumiditySensor(device, true));
                        }
                    } else if (
                            device instanceof Scenario.ScenarioCondition
                                    || device.getDeviceType() == DeviceType.Strip3
                                    || device.getDeviceType() == DeviceType.WifiRele2k
                                    || device.getDeviceType() == DeviceType.WallSwitch2
                    ) {
                        if (!allReadyAdded.contains(device.getDeviceID()) && !device.getDeviceID().equals(DeviceType.VirtualSecurity.toString())) {
                            // Wrapped in a new RealDevice rather than passed as is, unlike the
                            // action branch.
                            devices.add(new RealDevice(device));
                        }
                    }
                }
            }

            Collections.sort(devices, (first, second) -> first.getDeviceName().compareTo(second.getDeviceName()));

            // Skips the header too, so a room never appears with nothing under it.
            if (devices.isEmpty()) {
                continue;
            }
            items.add(Either.left(room));
            items.add(Either.right(Either.right(devices)));
        }

    }


    /**
     * Rebuilding before calling super makes the ListView query the refreshed items on its next
     * layout.
     */
    @Override
    public void notifyDataSetInvalidated() {
        updateItems();
        super.notifyDataSetInvalidated();
    }

    @Override
    public void notifyDataSetChanged() {
        updateItems();
        super.notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Maps entries to the three view types: 0 room header, 1 device grid, 2 button row;
     * getViewTypeCount must stay at 3 to match.
     */
    @Override
    public int getItemViewType(int position) {
        Either<String, Either<ArrayList<OtherButtons>, ArrayList<RealDevice>>> item = getItem(position);
        if (item.isRight()) {
            if (item.getRight().isRight()) return 1;
            else {
                return 2;
            }
        } else return 0;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Either<String, Either<ArrayList<OtherButtons>, ArrayList<RealDevice>>> getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The recycled view is never reused; every call inflates or builds a new view, so each row
     * reflects the current item and listeners.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Either<String, Either<ArrayList<OtherButtons>, ArrayList<RealDevice>>> item = getItem(position);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                String s = item.getLeft();
                // A null header text is shown as an empty subtitle rather than passed to setText.
                if (s == null) {
                    s = "";
                }
                View subtitle = LayoutInflater.from(context).inflate(R.layout.subtitle, null);
                ((TextView) subtitle).setText(s);
                return subtitle;
            case 1:
                ArrayList<RealDevice> devices = item.getRight().getRight();

                // A null device list renders as an empty grid with only its divider.
                if (devices == null) {
                    devices = new ArrayList<>();
                }
                return deviceTable(devices);

            case 2:
                ArrayList<OtherButtons> otherButtons = item.getRight().getLeft();

                if (wifi && (!otherButtons.isEmpty() && otherButtons.get(0).name().equals("NotificationButton"))) {
                    otherButtons.remove(0);
                }

                return otherButtonsTable(otherButtons);
            default:
                return view;
        }


    }

    /**
     * Builds the button row: each enum value becomes an icon tile wired to the matching listener
     * field, laid into table rows, with a divider underneath.
     */
    private View otherButtonsTable(List<OtherButtons> otherButtonsArrayList) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TableLayout table = new TableLayout(context);
        table.setBackgroundColor(fonColor);
        layout.addView(table);
        for (OtherButtons type :
                otherButtonsArrayList) {

            View view = null;

            switch (type) {
                case TimeButton: {
                    view = createItemView(R.drawable.ic_clock_active, context.getString(R.string.scripts_select_condition_datetime));
                    // The listener is read when the view is built, so a setter called later only
                    // affects rows built afterwards; a listener still null at that point leaves
                    // the tile without a click handler.
                    view.setOnClickListener(timeBtnClick);
                    break;
                }
                case SecurityButton: {
                    view = createItemView(R.drawable.ic_lock_scenario_active, context.getString(R.string.select_condition_security_title));
                    view.setOnClickListener(securityBtnClick);
                    break;
                }
                case NotificationButton: {
                    view = createItemView(R.drawable.ic_bell_active, context.getString(R.string.scenario_creation_notification));
                    view.setOnClickListener(notificationBtnClick);
                    break;
                }
                case SnapshotButton: {
                    view = createItemView(R.drawable.ic_photo_active, context.getString(R.string.scenario_photo));
                    view.setOnClickListener(snapshotBtnClick);
                    break;
                }
            }
            putViewToTable(screenWidth, elementWidth, table, view);
        }

        layout.addView(getDivider());
        return layout;
    }


    private View getDivider() {
        View divider = new View(context);


        // One dp high line spanning the width, with 8 dp of space below before the next row.
        LinearLayout.LayoutParams dividerLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) AndroidUtils.INSTANCE.dpToPx(context, 1));
        dividerLP.setMargins(0, 0, 0, (int) AndroidUtils.INSTANCE.dpToPx(context, 8));
        divider.setLayoutParams(dividerLP);
        divider.setBackgroundColor(dividerColor);

        return divider;
    }

    /**
     * The divider is added right after the table and stays below it, because tiles are added
     * inside the table, not to the outer layout.
     */
    private View deviceTable(ArrayList<RealDevice> items) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TableLayout table = new TableLayout(context);
        table.setBackgroundColor(fonColor);
        layout.addView(table);

        layout.addView(getDivider());

        for (RealDevice device : items) {
            View view;
            DeviceType type = device.getDeviceType();
            // Light, temperature and humidity sensors use the inactive icon; every other type uses
            // the active one.
            if (type.equals(DeviceType.LightSensor) || type.equals(DeviceType.Thermometer) || type.equals(DeviceType.HumiditySensor)) {
                view = createItemView(device.getDeviceView().getScenarioResNoActive(), device.getDeviceName());
            } else {
                view = createItemView(device.getDeviceView().getScenarioResActive(), device.getDeviceName());
            }

            // Each tile captures its own device, so the listener receives the device that was
            // tapped together with its view.
            view.setOnClickListener(v -> {
                listener.onDeviceClick(v, device);
            });

            putViewToTable(screenWidth, elementWidth, table, view);

        }
        return layout;
    }


    /**
     * Inflated without a parent, so the tile's size and margins come entirely from the TableRow
     * params set in putViewToTable.
     */
    private View createItemView(int iconRes, String name) {
        View view = LayoutInflater.from(context).inflate(R.layout.add_scenario_device, null, false);
        ImageView icon = view.findViewById(R.id.image);
        icon.setImageResource(iconRes);
        TextView deviceName = view.findViewById(R.id.device_name);
        deviceName.setText(name);
        return view;
    }


    /**
     * Appends one tile to the table's last row, starting a new row once it holds k tiles. k is how
     * many tiles fit in the width minus 22 dp per side, counting 4 px of padding on each side of a
     * tile; leftover space is split into gaps. Example: density 2, width 1080, tile 200: margin
     * 44, usable 992, k = 992/208 = 4, free = 992-800 = 192, gap = 192/6 = 32.
     */
    private void putViewToTable(int displayWidth, int elementWidth, TableLayout table, View element) {
        float density = context.getResources().getDisplayMetrics().density;
        int margin = (int) (density * 22 + 0.5f);
        int bottomMargin = (int) (density * 16 + 0.5f);
        int usableScreenWidth = displayWidth - 2 * margin;

        int offset = 4;

        int k = usableScreenWidth / (elementWidth + 2 * offset);
        int freeSpace = usableScreenWidth - k * elementWidth;
        int betweenSpace = freeSpace / (2 * k - 2);
        // With an empty table getChildAt(-1) returns null, which creates the first row; only that
        // row gets a top margin.
        TableRow row = (TableRow) (table.getChildAt(table.getChildCount() - 1));
        if (row == null) {
            row = new TableRow(context);

            TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, bottomMargin, 0);
            table.addView(row, params);
        }
        int childCount = row.getChildCount();
        // The first tile in a row has a gap only on its right; the tile at index k-1 only on its
        // left; middle tiles on both sides. The k-1 test must come before childCount < k,
        // otherwise the last tile would get both gaps.
        if (childCount == 0) {
            TableRow.LayoutParams params = new TableRow.LayoutParams(elementWidth, elementHeight);
            params.setMargins(0, 0, betweenSpace, bottomMargin);
            row.addView(element, params);
        } else if (childCount == k - 1) {
            TableRow.LayoutParams params = new TableRow.LayoutParams(elementWidth, elementHeight);
            params.setMargins(betweenSpace, 0, 0, bottomMargin);
            row.addView(element, params);
        } else if (childCount < k) {
            TableRow.LayoutParams params = new TableRow.LayoutParams(elementWidth, elementHeight);
            params.setMargins(betweenSpace, 0, betweenSpace, bottomMargin);
            row.addView(element, params);
        } else {
            row = new TableRow(context);
            TableRow.LayoutParams params = new TableRow.LayoutParams(elementWidth, elementHeight);
            params.setMargins(0, 0, betweenSpace, bottomMargin);
            row.addView(element, params);
            TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(margin, 0, 0, 0);
            table.addView(row, layoutParams);
        }

    }

    public void setTimeBtnClick(View.OnClickListener timeBtnClick) {
        this.timeBtnClick = timeBtnClick;
    }

    public void setSecurityBtnClick(View.OnClickListener securityBtnClick) {
        this.securityBtnClick = securityBtnClick;
    }

    public void setNotificationBtnClick(View.OnClickListener notificationBtnClick) {
        this.notificationBtnClick = notificationBtnClick;
    }

    public void setSnapshotBtnClick(View.OnClickListener snapshotBtnClick) {
        this.snapshotBtnClick = snapshotBtnClick;
    }

    /**
     * Implemented by the screen hosting the list; called with the tapped tile's view and its
     * device.
     */
    public interface OnDeviceClickListener {
        void onDeviceClick(View v, RealDevice device);
    }

    /**
     * Fixed buttons in the order they are appended to the button list; updateItems decides which
     * ones appear.
     */
    private enum OtherButtons {
        TimeButton,
        SecurityButton,
        NotificationButton,
        SnapshotButton
    }
}
