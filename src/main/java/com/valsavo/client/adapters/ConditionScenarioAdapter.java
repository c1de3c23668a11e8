/*
 * Binds a RecyclerView of scenario condition rows in a fixed order: the scenarios in data, then
 * the Wi-Fi scenario models in wifiData, then one footer row with no content. Each row shows a
 * name, a strip of icons for the if part built from the conditions, and a strip for the then part
 * built by ActionScenarioAdapter. Both strips are shown through
 * ScenarioTabAdapter.ActionImageAdapter. Device icons are resolved by getDevice, which asks the
 * project first and the active house second. Switch toggles and long presses go to the
 * ConditionScenariosCallback, carrying either a scenario's device ID or the Wi-Fi model.
 */
package com.valsavo.client.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valsavo.client.R;
import com.valsavo.client.activities.ScenarioActivity;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.devices.BinarySwitch;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.House;
import com.valsavo.client.house.model.WifiDevicesRfEntity;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.client.scenarios.Scenario;
import com.valsavo.client.utils.ScenarioHelperKt;
import com.valsavo.client.wifiDevices.scenarios.RFScenarioCondition;
import com.valsavo.client.modules.scenarios.wifi.WiFiScenarioCondition;
import com.valsavo.client.wifiDevices.scenarios.WifiScenarioModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import valsavo.tag.homebuilder.Condition;
import valsavo.tag.homebuilder.ConditionType;

public class ConditionScenarioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; only the fact that they differ matters.
     */
    private static final int CONDITION_ITEM = 123;
    private static final int LAST_ITEM = 321;
    private final ArrayList<Scenario> data;
    private final Context context;
    private final ConditionScenariosCallback conditionScenariosCallback;
    private final List<WifiScenarioModel> wifiData;

    /**
     * Static, so it applies to every instance at once; when true, getItemCount counts only data,
     * and onBindViewHolder hides the header, the if title and the then section.
     */
    public static boolean cameraOnlyConditions;

    public ConditionScenarioAdapter(Context context, ArrayList<Scenario> data,
                                    List<WifiScenarioModel> wifiData,
                                    ConditionScenariosCallback conditionScenariosCallback) {
        this.context = context;
        // Both lists are copied into new ArrayLists, so later changes to the caller's lists do not
        // reach the adapter; a null argument leaves that list empty.
        this.data = new ArrayList<>();
        this.wifiData = new ArrayList<>();
        this.conditionScenariosCallback = conditionScenariosCallback;
        if (data != null)
            this.data.addAll(data);
        if (wifiData != null)
            this.wifiData.addAll(wifiData);
    }

    public void setData(ArrayList<Scenario> data) {

        // Skips all work when the new list equals the current one element by element.
        if (this.data.equals(data)) {
            return;
        }

        if (data == null) {
            this.data.clear();
            this.notifyDataSetChanged();
            return;
        }

        // With the same size, positions stay stable, so a range change lets rows rebind in place;
        // a size change shifts the Wi-Fi rows and footer and needs a full refresh.
        if (this.data.size() == data.size()) {
            this.data.clear();
            this.data.addAll(data);
            this.notifyItemRangeChanged(0, this.data.size());
        } else {
            this.data.clear();
            this.data.addAll(data);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the Wi-Fi models without any notify call, so the rows change on the next refresh of
     * the list.
     */
    public void setWifiData(List<WifiScenarioModel> wifiData) {
        this.wifiData.clear();
        if (wifiData != null)
            this.wifiData.addAll(wifiData);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any other type, which is only LAST_ITEM, gets the empty shadow footer layout.
        if (viewType == CONDITION_ITEM) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.condition_scenario_item, parent, false);
            return new ConditionViewHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.shadow_listitem, parent, false);
            return new LastItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder hld, int position) {
        if (getItemViewType(position) == CONDITION_ITEM) {
            final ConditionViewHolder holder = (ConditionViewHolder) hld;
            // Cleared before setChecked below, so binding a recycled row neither fires the
            // previous row's listener nor reports the programmatic state as a user toggle.
            holder.switchScenario.setOnCheckedChangeListener(null);

            // Hides the separator under the last condition row, the one just above the footer;
            // with 2 scenarios and 1 Wi-Fi model, that is position 2.
            if (position == (data.size() + wifiData.size()) - 1) {
                holder.separator.setVisibility(View.GONE);
            } else {
                holder.separator.setVisibility(View.VISIBLE);
            }
            // Positions past the scenarios index into wifiData: with 3 scenarios, position 4 binds
            // wifiData.get(1).
            if (position >= data.size()) {
                fillWiFi(holder, position - data.size());
                return;
            } else {
                final Scenario scenario = data.get(position);
                String scenarioName = scenario.getDeviceName();

                holder.scenarioName.setText(scenarioName);
                holder.switchScenario.setVisibility(View.VISIBLE);
                holder.switchScenario.setChecked(scenario.isStatus());
                holder.switchScenario.setOnCheckedChangeListener((buttonView, isChecked)
                        -> {
                    if (conditionScenariosCallback != null) {
                        conditionScenariosCallback
                                .switchOnChanged(data.get(position).getDeviceID(), isChecked);
                    }
                });

                holder.itemView.setOnLongClickListener(v -> {
                    if (conditionScenariosCallback != null) {
                        conditionScenariosCallback
                                .onConditionLongClick(data.get(position).getDeviceID(), null);
                    }
                    return true;
                });

                final ArrayList<ImageView> list = new ArrayList<>();

                final List<Condition> conditions = scenario.getDescription().getConditions();
                int timeCount = 0;
                // Each condition with a non-null type yields at most one icon, and only the first
                // time or day-of-week condition is shown: the second and later ones push timeCount
                // above 1 and are skipped before being added.
                for (final Condition condition : conditions) {
                    final ImageView image = new ImageView(context);
                    int src = -1;
                    if (condition.getType() != null) {
                        switch (condition.getType()) {
                            case ctTime:
                            case ctDaysOfWeek:
                                timeCount += 1;
                                src = R.drawable.ic_clock_active;
                                break;
                            case ctDevice:
                                boolean rfvalue = false;
                                // Fallback icon, kept when the device cannot be resolved or any
                                // step below throws, because the catch swallows the exception.
                                src = R.drawable.delete_device;
                                try {
                                    RealDevice device;
                                    // For channel properties of a binary switch, the channel is
                                    // property_id minus 26, so property_id 28 gives channel 2 and
                                    // the lookup key "__MULTI__2" followed by the device ID.
                                    if (BinarySwitch.channelProperty(condition.device.property_id)) {
                                        int channel = condition.device.property_id - 26;
                                        String index = "__MULTI__" + channel + condition.device.device_id;
                                        device = new BinarySwitch(ScenarioActivity.getChannel(HouseManager.getInstance().getActiveHouse(), index));
                                    } else {
                                        device = new RealDevice(getDevice(ScenarioHelperKt.getDeviceIdWithoutMultiIdMark(condition.device.device_id)));
                                        // RF temperature and humidity sensors take their icon from
                                        // property_id (1 gives the temperature icon, 2 the
                                        // humidity icon) and set rfvalue, which skips the on/off
                                        // choice below; the condition's device_id is rewritten in
                                        // place with a prefix.
                                        if (device.getDeviceType() == DeviceType.RFTempHumiditySensor ||
                                                device.getDeviceType() == DeviceType.WifiRFTempHumiditySensor) {
                                            device.setDeviceID(condition.device.device_id);
                                            if (condition.device.property_id == 1) {
                                                condition.device.device_id = "__TEMP_C_"
                                                        + ScenarioHelperKt.getDeviceIdWithoutMultiIdMark(condition.device.device_id);

                                                src = DeviceView.TEMP.getScenarioResActive();

                                            } else if (condition.device.property_id == 2) {
                                                condition.device.device_id = "__HUMID__"
                                                        + ScenarioHelperKt.getDeviceIdWithoutMultiIdMark(condition.device.device_id);

                                                src = DeviceView.HUMIDITY_SENSOR.getScenarioResActive();

                                            }
                                            rfvalue = true;
                                        }
                                    }
                                    final String state = condition.device.value;
                                    if (!rfvalue) {
                                        // A value of "0", or any value containing "off", selects
                                        // the inactive icon, and every other value the active one.
                                        // A null value passes TextUtils.equals but throws on
                                        // contains, so it ends in the catch and keeps the fallback
                                        // icon.
                                        if (TextUtils.equals(state, "0") || state.contains("off")) {
                                            src = device.getDeviceView().getScenarioResNoActive();
                                        } else {
                                            src = device.getDeviceView().getScenarioResActive();
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                                break;
                            default:
                                break;
                        }
                        if (src != -1) {
                            image.setImageDrawable(ContextCompat.getDrawable(context, src));
                        }
                        // only the first time condition gets an icon
                        if (condition.type != ConditionType.ctDevice && timeCount > 1) {
                            continue;
                        }
                        list.add(image);
                    }
                }
                holder.ifTable.setAdapter(new ScenarioTabAdapter.ActionImageAdapter(context, list));

                list.clear();
                list.addAll(ActionScenarioAdapter.getActionImages(this.context, scenario.getDescription().getActions()));
                holder.thenTable
                        .setAdapter(new ScenarioTabAdapter.ActionImageAdapter(context, list));

                if (cameraOnlyConditions) {
                    ((View) holder.thenTable.getParent()).setVisibility(View.GONE);
                    holder.ifTitle.setVisibility(View.GONE);
                    holder.header.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Binds a Wi-Fi row: its name, a long press reporting the model, an if icon from the first
     * condition only, and then icons from getWifiActionImages for the active house. An empty
     * condition list throws at get(0). The switch is made INVISIBLE rather than GONE, so the row
     * keeps its layout.
     */
    private void fillWiFi(ConditionViewHolder holder, final int position) {
        final House house = HouseManager.getInstance().getActiveHouse();

        final WifiScenarioModel wifiScenarioModel = wifiData.get(position);
        holder.scenarioName.setText(wifiScenarioModel.getName());
        holder.itemView.setOnLongClickListener(v -> {
            if (conditionScenariosCallback != null) {
                conditionScenariosCallback
                        .onConditionLongClick(null, wifiScenarioModel);
            }
            return true;
        });
        holder.switchScenario.setVisibility(View.INVISIBLE);
        final WiFiScenarioCondition condition = (WiFiScenarioCondition) wifiScenarioModel.getConditions().get(0);
        int src;
        if (condition instanceof RFScenarioCondition) {
            RFScenarioCondition rf_condition = ((RFScenarioCondition) condition);
            final ImageView image = new ImageView(context);
            final RealDevice device = getDevice(String.valueOf(rf_condition.rf_id));
            if (device != null) {
                // With a resolved device, an RF value of 7 on a WifiRFBinarySensor picks the
                // inactive icon; every other case picks the active one.
                if (rf_condition.value == 7 &&
                        device.getDeviceType() == DeviceType.WifiRFBinarySensor) {
                    src = device.getDeviceView().getScenarioResNoActive();
                } else {
                    src = device.getDeviceView().getScenarioResActive();
                }
            } else {
                // Without a device, an rf_id of 0 uses value itself as the drawable resource; any
                // other ID shows the delete-device icon.
                src = rf_condition.rf_id == 0 ? rf_condition.value : R.drawable.delete_device;
            }
            image.setImageDrawable(ContextCompat.getDrawable(context, src));
            holder.ifTable.setAdapter(
                    new ScenarioTabAdapter.ActionImageAdapter(context, Collections.singletonList(image)));
        } else {
            // Conditions that are not RF conditions get an empty if strip.
            holder.ifTable.setAdapter(new ScenarioTabAdapter.ActionImageAdapter(context, new ArrayList<>()));
        }
        final ArrayList<ImageView> list = ActionScenarioAdapter.getWifiActionImages(house, context, wifiScenarioModel.getActions(), false);
        holder.thenTable.setAdapter(new ScenarioTabAdapter.ActionImageAdapter(context, list));
    }

    @Override
    public int getItemCount() {
        // In camera-only mode there are no Wi-Fi rows and no footer; otherwise, 3 scenarios and 2
        // Wi-Fi models give 6 rows, the last being the footer.
        if (cameraOnlyConditions)
            return data.size();
        return data.size() + wifiData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits right after the last Wi-Fi row; in camera-only mode the count never
        // reaches this position, so every row is a condition.
        if (position == data.size() + wifiData.size()) {
            return LAST_ITEM;
        } else {
            return CONDITION_ITEM;
        }
    }

    public void addItem(int pos, Scenario scenario) {
        // Replaces the scenario at pos rather than inserting; pos must be an existing index, the
        // size stays the same and no notify is sent.
        data.set(pos, scenario);
    }

    @Nullable
    private RealDevice getDevice(String deviceID) {
        RealDevice device = ValsavoManager.getInstance().getProject().getDeviceFromID(deviceID);
        if (device != null) {
            return device;
        }

        final House house = HouseManager.getInstance().getActiveHouse();
        if (house != null && deviceID != null) {
            if (!deviceID.matches("[0-9]+")) return null;
            final WifiDevicesRfEntity wifiDevice = house.getWifiRFDevice(Integer.parseInt(deviceID));
            if (wifiDevice != null) {
                return new RealDevice(wifiDevice);
            }
        }
        return null;
    }

    /**
     * For scenario rows, onConditionLongClick gets a device ID and a null model; for Wi-Fi rows it
     * gets a null ID and the model.
     */
    public interface ConditionScenariosCallback {
        void switchOnChanged(String deviceID, boolean status);

        void onConditionLongClick(String deviceID, WifiScenarioModel wifiScenarioModel);
    }

    /**
     * Holds the views of one condition row, looked up once when the row is inflated and reused on
     * every later bind.
     */
    static class ConditionViewHolder extends RecyclerView.ViewHolder {
        TextView ifTitle, thenTitle;
        GridView ifTable, thenTable;
        LinearLayout header;
        View separator;
        TextView scenarioName;
        SwitchCompat switchScenario;

        ConditionViewHolder(@NonNull View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.header);

            scenarioName = itemView.findViewById(R.id.scenario_name);
            ifTitle = itemView.findViewById(R.id.if_title);
            thenTitle = itemView.findViewById(R.id.then_title);

            ifTable = itemView.findViewById(R.id.scenario_if_table);
            thenTable = itemView.findViewById(R.id.scenario_then_table);
            switchScenario = itemView.findViewById(R.id.switchScenario);
            separator = itemView.findViewById(R.id.separatorEnd);
        }
    }

    /**
     * Footer row; onBindViewHolder binds nothing to it.
     */
    static class LastItemViewHolder extends RecyclerView.ViewHolder {
        LastItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
