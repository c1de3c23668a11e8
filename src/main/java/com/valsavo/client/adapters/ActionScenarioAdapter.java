/*
 * Shows one RecyclerView list that holds two kinds of scenarios. Regular scenarios come first,
 * then Wi-Fi scenario models, then a single trailing shadow row. Each scenario row shows its name,
 * a run button and a grid of small action icons. The public static icon builders make those icons
 * by resolving each action's device through the project, the active house or a multi-channel id.
 * Run and long-press on regular rows go to the callback with a device id. Wi-Fi rows run their
 * script directly, and their long-press passes the model instead.
 */
package com.valsavo.client.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.valsavo.client.R;
import com.valsavo.client.activities.ScenarioActivity;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.devices.BinarySwitch;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.House;
import com.valsavo.client.house.model.WifiDevicesEntity;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.client.scenarios.Scenario;
import com.valsavo.client.ui.custom.UtilsForColoring;
import com.valsavo.client.utils.AndroidUtils;
import com.valsavo.client.utils.ScenarioHelperKt;
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice;
import com.valsavo.client.wifiDevices.scenarios.WiFiScenarioAction;
import com.valsavo.client.wifiDevices.scenarios.WifiScenarioModel;
import com.valsavo.client.wifiDevices.utils.DeviceManager;

import java.util.ArrayList;
import java.util.List;

import valsavo.tag.homebuilder.Action;

public class ActionScenarioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Both lists belong to the adapter; null input is stored as an empty list, so neither list is
     * ever null.
     */
    private final ArrayList<Scenario> data;
    private final List<WifiScenarioModel> wifidata;
    private final ActionScenariosCallback actionScenariosCallback;


    public ActionScenarioAdapter(Context context, ArrayList<Scenario> data, List<WifiScenarioModel> wifidata, ActionScenariosCallback actionScenariosCallback) {
        this.context = context;
        this.data = new ArrayList<>();
        this.wifidata = new ArrayList<>();
        this.actionScenariosCallback = actionScenariosCallback;
        if (data != null) {
            this.data.addAll(data);
        }
        if (wifidata != null) {
            this.wifidata.addAll(wifidata);
        }

        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();

        windowManager.getDefaultDisplay().getSize(point);
    }

    public void setData(ArrayList<Scenario> scenarios) {
        // ArrayList.equals compares element by element, so an equal list skips all notifications.
        if (data.equals(scenarios)) {
            return;
        }

        if (scenarios == null) {
            data.clear();
            notifyDataSetChanged();
            return;
        }

        // With the same count only rows 0..size-1 are rebound; Wi-Fi rows and the shadow row keep
        // their positions, so a range change is enough there. A different count forces a full
        // refresh.
        if (data.size() == scenarios.size()) {
            data.clear();
            data.addAll(scenarios);
            notifyItemRangeChanged(0, data.size());
        } else {
            data.clear();
            data.addAll(scenarios);
            notifyDataSetChanged();
        }
    }

    public void setWifiData(List<WifiScenarioModel> wifiEntityList) {
        // No change notification is sent here, so rows show the new Wi-Fi list only after a later
        // notify.
        wifidata.clear();
        if (wifiEntityList != null) {
            wifidata.addAll(wifiEntityList);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than ACTION_ITEM gets the shadow row.
        if (viewType == ACTION_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.action_scenario_item, parent, false);
            return new ActionViewHolder(itemView);
        } else {
            View shadowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shadow_listitem, parent, false);
            return new LastItemViewHolder(shadowView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holding, int holderPosition) {
        // Example: 2 regular and 3 Wi-Fi scenarios give 6 items; positions 0–1 bind from data,
        // positions 2–4 bind wifidata[0..2] through wifiPos = position - 2, and position 5 is the
        // shadow row, which needs no binding.
        int viewType = getItemViewType(holderPosition);
        // Regular scenarios come first, Wi-Fi scenarios follow them
        if (viewType == ACTION_ITEM && holderPosition < data.size()) {
            ActionViewHolder actionViewHoldert = (ActionViewHolder) holding;
            Scenario scen = data.get(holderPosition);
            actionViewHoldert.scenarioName.setText(scen.getDeviceName());
            actionViewHoldert.macrossProgress.setVisibility(scen.isExecuteMacros() ? View.VISIBLE : View.GONE);
            // The listener reads data at click time through the captured position, so it uses
            // whatever list is current then.
            actionViewHoldert.executeMacros.setOnClickListener(view -> {
                if (actionScenariosCallback != null) {
                    actionScenariosCallback.execMacrosClick(data.get(holderPosition).getDeviceID());
                }
            });
            actionViewHoldert.itemView.setOnLongClickListener(v -> {
                if (actionScenariosCallback != null) {
                    actionScenariosCallback.onActionLongClick(data.get(holderPosition).getDeviceID(), null);
                }
                return true;
            });

            // A fresh icon list and grid adapter are built on every bind; nothing is cached per
            // holder.
            ArrayList<ImageView> imageViews = getActionImages(this.context, scen.getDescription().getActions());
            ScenarioTabAdapter.ActionImageAdapter actionImageAdapter = new ScenarioTabAdapter.ActionImageAdapter(context, imageViews);
            actionViewHoldert.actionsTable.setAdapter(actionImageAdapter);
            // getItemCount() - 2 is the last scenario row before the shadow row; with 6 items that
            // is position 4, and only that row hides its separator.
            if (holderPosition == getItemCount() - 2) {
                actionViewHoldert.separator.setVisibility(View.GONE);
            } else {
                actionViewHoldert.separator.setVisibility(View.VISIBLE);
            }
        } else if (viewType == ACTION_ITEM) {
            ActionViewHolder actionViewHoldert = (ActionViewHolder) holding;
            int wifiPos = holderPosition - data.size();
            WifiScenarioModel model = wifidata.get(wifiPos);
            List actions = model.getActions();
            actionViewHoldert.scenarioName.setText(model.getName());
            actionViewHoldert.macrossProgress.setVisibility(View.GONE);
            actionViewHoldert.executeMacros.setOnClickListener(view -> {
                // Wi-Fi scenarios run through the helper and never reach the callback, which is
                // also why their progress bar is always hidden.
                ScenarioHelperKt.executeWiFiScript(model);
            });
            actionViewHoldert.itemView.setOnLongClickListener(v -> {
                if (actionScenariosCallback != null) {
                    actionScenariosCallback.onActionLongClick(null, model);
                }
                return true;
            });

            ArrayList<ImageView> imageViews = getWifiActionImages(HouseManager.getInstance().getActiveHouse(), this.context, actions, true);
            ScenarioTabAdapter.ActionImageAdapter actionImageAdapter = new ScenarioTabAdapter.ActionImageAdapter(context, imageViews);
            actionViewHoldert.actionsTable.setAdapter(actionImageAdapter);
            if (holderPosition == getItemCount() - 2) {
                actionViewHoldert.separator.setVisibility(View.GONE);
            } else {
                actionViewHoldert.separator.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Actions with a null type add no icon. An unrecognized type still adds an ImageView but sets
     * no drawable on it. Grayscale is applied only to "switch" icons that resolved to a device
     * while the Wi-Fi device is missing or offline.
     */
    public static ArrayList<ImageView> getWifiActionImages(House house, Context context, List<? extends WiFiScenarioAction> actions, boolean isGrayscale) {
        int iconSize = (int) AndroidUtils.INSTANCE.dpToPx(context, 32);
        ArrayList<ImageView> result = new ArrayList<>();

        int deviceIcon = R.drawable.delete_device;
        for (WiFiScenarioAction action : actions) {
            ImageView imageMiniView = new ImageView(context);

            if (action.getType() != null) {
                switch (action.getType()) {
                    case "alarm":
                        deviceIcon = action.getAction().equals("on") ? DeviceView.SCENARIO_SECURITY.getScenarioResActive() : DeviceView.SCENARIO_SECURITY.getScenarioResNoActive();
                        imageMiniView.setImageDrawable(getSizedDrawable(context, deviceIcon, iconSize));
                        break;
                    case "demo":
                        // For "demo" actions the device field holds a drawable resource id as
                        // text; a non-numeric value throws here, because nothing in this method
                        // catches it.
                        deviceIcon = Integer.parseInt(action.getDevice());
                        imageMiniView.setImageDrawable(getSizedDrawable(context, deviceIcon, iconSize));
                        break;
                    case "switch":
                        // The icon comes from the device found by its complex id, while the online
                        // state comes from the Wi-Fi device found by the raw device field.
                        RealDevice realDevice = getDevice(ScenarioActivity.getDeviceComplexId(house, action));
                        WifiDevice wifiDevice = DeviceManager.getDevice(action.getDevice());

                        if (realDevice != null)
                            deviceIcon = action.getAction().equals("on") ? realDevice.getDeviceView().getScenarioResActive() : realDevice.getDeviceView().getScenarioResNoActive();
                        else
                            deviceIcon = R.drawable.delete_device;
                        imageMiniView.setImageDrawable(getSizedDrawable(context, deviceIcon, iconSize));
                        if (isGrayscale) {
                            if (deviceIcon != R.drawable.delete_device && (wifiDevice == null || !wifiDevice.isOnline())) {
                                imageMiniView.setColorFilter(UtilsForColoring.INSTANCE.setGrayscale());
                            }
                        }
                        break;
                }
                result.add(imageMiniView);
            }
        }
        return result;
    }

    /**
     * Actions with a null type are skipped. Any exception while resolving an action, such as a
     * device that cannot be found, falls back to the delete_device icon instead of failing the
     * row.
     */
    public static ArrayList<ImageView> getActionImages(Context context, List<Action> actions) {
        int iconSize = (int) AndroidUtils.INSTANCE.dpToPx(context, 32);
        ArrayList<ImageView> result = new ArrayList<ImageView>();

        int deviceIcon = R.drawable.delete_device;
        for (Action action : actions) {
            ImageView imageMiniView = new ImageView(context);
            if (action.getType() != null) {
                try {
                    switch (action.getType()) {
                        case atDevice:
                            RealDevice realDevice;
                            if (BinarySwitch.channelProperty(action.device.property_id)) {
                                // Channel properties map to a channel number by subtracting 26;
                                // for example, property_id 27 on device "D" looks up channel id
                                // "__MULTI__1D".
                                int channelInt = action.device.property_id - 26;
                                String ch = "__MULTI__" + channelInt + action.device.device_id;
                                realDevice = new BinarySwitch(ScenarioActivity.getChannel(HouseManager.getInstance().getActiveHouse(), ch));
                            } else {
                                realDevice = getDevice(action.device.device_id);
                            }
                            String value = action.device.value;
                            // A value of "0" or one that contains "off" picks the inactive icon;
                            // any other value, such as "255", picks the active one.
                            if (value.equals("0") || value.contains("off"))
                                deviceIcon = realDevice.getDeviceView().getScenarioResNoActive();
                            else
                                deviceIcon = realDevice.getDeviceView().getScenarioResActive();
                            break;
                        case atSnapShot:
                            deviceIcon = ValsavoManager.getInstance().getProject().getCameraFromID(action.snap_shot_info.device_id) != null
                                    ? R.drawable.ic_photo_active : R.drawable.delete_device;
                            break;
                        case atNotify:
                            deviceIcon = R.drawable.ic_bell_active;
                            break;
                        default:
                            deviceIcon = R.drawable.delete_device;
                            break;
                    }
                } catch (Exception ignored) {
                    deviceIcon = R.drawable.delete_device;
                }
                // The delay badge is stacked over the device icon at the same size, and only on
                // icons that resolved to a real device.
                if (action.has_timer && deviceIcon != R.drawable.delete_device) {
                    Drawable[] layers = new Drawable[]{
                            getSizedDrawable(context, deviceIcon, iconSize),
                            getSizedDrawable(context, R.drawable.body_icons_delayed_small, iconSize)
                    };
                    LayerDrawable ld = new LayerDrawable(layers);
                    imageMiniView.setImageDrawable(ld);
                } else
                    imageMiniView.setImageDrawable(getSizedDrawable(context, deviceIcon, iconSize));
                result.add(imageMiniView);
            }
        }
        return result;
    }

    public void addItem(int index, Scenario scenario) {
        // Replaces an existing element, so index must be below data.size(); no notification is
        // sent.
        data.set(index, scenario);
    }

    /**
     * Vector drawables are returned unscaled. Any other resource is cast to BitmapDrawable and
     * scaled to size by size pixels, so icons used here must be vectors or bitmaps.
     */
    private static Drawable getSizedDrawable(Context context, int imgId, int size) {
        Drawable result = ContextCompat.getDrawable(context, imgId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && result instanceof VectorDrawable
                || result instanceof VectorDrawableCompat) {
            return result;
        } else {
            Bitmap b = ((BitmapDrawable) result).getBitmap();
            Bitmap bitmapResult = Bitmap.createScaledBitmap(b, size, size, true);
            return new BitmapDrawable(context.getResources(), bitmapResult);
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the shadow row, so the count is at least 1 even when both lists are
        // empty.
        return data.size() + wifidata.size() + 1;
    }


    private static final int ACTION_ITEM = 123;
    private static final int LAST_ITEM = 321;
    public static final String TAG = "ActionScenarioAdapter";

    @Override
    public int getItemViewType(int position) {
        // Only the final position gets the shadow type, so every earlier position counts as a
        // scenario row.
        if (position == getItemCount() - 1) {
            return LAST_ITEM;
        }
        return ACTION_ITEM;
    }

    /**
     * Exactly one of the two long-click arguments is set: the device id for regular scenarios, the
     * model for Wi-Fi ones.
     */
    public interface ActionScenariosCallback {
        void execMacrosClick(String deviceID);
        void onActionLongClick(String deviceID, WifiScenarioModel model);
    }

    static class ActionViewHolder extends RecyclerView.ViewHolder {
        TextView scenarioName;
        GridView actionsTable;
        ProgressBar macrossProgress;
        AppCompatButton executeMacros;
        View separator;

        ActionViewHolder(View itemView) {
            super(itemView);
            scenarioName = itemView.findViewById(R.id.textScenarioName);
            actionsTable = itemView.findViewById(R.id.actionsTable);
            macrossProgress = itemView.findViewById(R.id.macrossProgess);
            executeMacros = itemView.findViewById(R.id.executeMacros);
            separator = itemView.findViewById(R.id.separatorEnd);
        }
    }

    static class LastItemViewHolder extends RecyclerView.ViewHolder {
        LastItemViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Lookup order is project device, then the active house's Wi-Fi device, which is wrapped in a
     * new RealDevice on every call, then a multi-channel id. Null is returned when none of them
     * match or when there is no active house or id.
     */
    private static RealDevice getDevice(String deviceCompleteId) {
        RealDevice result = ValsavoManager.getInstance().getProject().getDeviceFromID(deviceCompleteId);
        if (result != null) {
            return result;
        } else {
            House activeHouse = HouseManager.getInstance().getActiveHouse();
            if (activeHouse != null && deviceCompleteId != null) {
                WifiDevicesEntity wifiDevice = activeHouse.getWifiDevice(deviceCompleteId);
                if (wifiDevice != null) {
                    return new com.valsavo.client.devices.RealDevice(wifiDevice);
                } else if (ScenarioHelperKt.isMultiId(deviceCompleteId)) {
                    return ScenarioActivity.getChannel(activeHouse, deviceCompleteId);
                }
            }
        }
        return null;
    }
}
