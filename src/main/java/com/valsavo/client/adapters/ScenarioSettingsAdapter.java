/*
 * Shows a scenario editor as one RecyclerView list: a condition section and an action section,
 * each with a header row and an add button, followed by its rows. The flags given to the
 * constructor pick one of four layouts. The position helpers turn an adapter position into an
 * index in conditionItems or actionItems, and getItemViewType, onBindViewHolder, getCondition,
 * getAction and both remove methods all depend on them. A time range start and the time and day
 * conditions after it are shown as one row. Deletions are confirmed in a dialog and then change
 * the lists that the caller passed in.
 */
package com.valsavo.client.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valsavo.client.R;
import com.valsavo.client.activities.ScenarioActivity;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.devices.BinarySwitch;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.entity.SmartCameraManager;
import com.valsavo.client.fragments.scenario.IGetDevice;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.ChinaCameraEntity;
import com.valsavo.client.house.model.House;
import com.valsavo.client.modules.scenariosManager.ScenariosManager;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.project.ProjectHelper;
import com.valsavo.client.scenarios.Scenario;
import com.valsavo.client.utils.ChinaCameraCloudHack;
import com.valsavo.client.video.BaseCamera;

import java.util.ArrayList;
import java.util.Map;

import valsavo.tag.homebuilder.Action;
import valsavo.tag.homebuilder.ActionType;
import valsavo.tag.homebuilder.Condition;
import valsavo.tag.homebuilder.ConditionType;
import valsavo.tag.homebuilder.DayOfWeek;
import valsavo.tag.homebuilder.DaysOfWeek;
import valsavo.tag.homebuilder.OperationType;
import valsavo.tag.homebuilder.Time;

/**
 * The layout depends on the flags. In action mode (isAction or isWiFiAction) there is only the
 * action header and add button. In camera mode there is only an add-condition button plus
 * conditions. WiFi mode has a single condition slot and a fixed action section starting at
 * position 2. Otherwise both sections are shown in full.
 */
public class ScenarioSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; ITEM_TIME_TYPE is declared further down.
     */
    public static final int HEADER_TYPE = 11;
    public static final int BUTTON_ADD_TYPE = 22;
    public static final int ITEM_CONDITION_TYPE = 33;
    public static final int ITEM_ACTION_TYPE = 44;
    public static final int NOTIFY_ITEM = 66;
    public static final int SNAPSHOT_ITEM = 77;
    /**
     * The four mode flags are fixed at construction, so the layout shape never changes over the
     * adapter's lifetime.
     */
    private final boolean isAction;
    private final boolean isWiFi;
    private final boolean isWiFiAction;
    /**
     * Formatted delay labels from R.array.delayed_action_formatted, indexed by the picker position
     * that ScenariosManager computes from an action's timer.
     */
    private final String[] values;
    /**
     * Index in conditionItems of the last bound range-start time row, or -1 until such a row is
     * bound; removeCondition compares against it.
     */
    public int ctTime = -1;
    Context context;
    /**
     * Holder of whichever add button was bound most recently; it is overwritten on every bind of
     * either button.
     */
    ScenarioSettingsAdapter.ButtonAddViewHolder buttonAddViewHolder;
    private ScenarioClickListener listener;
    private IGetDevice igetter;
    /**
     * Visible conditions, one per condition row; the position helpers index into this list.
     */
    private ArrayList<Condition> conditionItems = new ArrayList<>();
    /**
     * The caller's complete condition list, kept as the same reference; removeCondition deletes
     * from it, and getAllCondisions returns it.
     */
    private ArrayList<Condition> conditionItemsAll = new ArrayList<>();
    /**
     * Time and day conditions that follow a range start; they are folded into that start's row
     * instead of getting rows of their own.
     */
    private ArrayList<Condition> conditionItemsHidden = new ArrayList<>();
    /**
     * The caller's action list, mutated in place by removeAction.
     */
    private ArrayList<Action> actionItems;
    /**
     * Pairs of actions that are deleted together, looked up by key in removeAction.
     */
    private Map<Action, Action> linkedActions;
    private boolean isCamera;
    public static final int ITEM_TIME_TYPE = 55;

    /**
     * Stores the caller's lists by reference. The visible/hidden split is computed once, here, so
     * later changes to conditionItemsAll outside removeCondition are not reflected in
     * conditionItems.
     */
    public ScenarioSettingsAdapter(Context context, IGetDevice igetter, final ScenarioClickListener listener,
                                   ArrayList<Condition> conditionItemsAll, ArrayList<Action> actionItems,
                                   Map<Action, Action> linkedActions, boolean isAction, boolean isWiFi, boolean isWiFiAction, boolean isCamera) {
        this.context = context;
        this.listener = listener;
        this.igetter = igetter;
        // With a null list, the field keeps its empty default and nothing is split, so the
        // condition section has no rows.
        if (conditionItemsAll != null) {
            this.conditionItemsAll = conditionItemsAll;
            addCondition();
        }
        this.actionItems = actionItems;
        this.isAction = isAction;
        this.isWiFi = isWiFi;
        this.isWiFiAction = isWiFiAction;
        this.isCamera = isCamera;
        this.linkedActions = linkedActions;
        values = context.getResources().getStringArray(R.array.delayed_action_formatted);
    }

    // Time and day conditions after the start of a time range are hidden and shown together with it.
    private void addCondition() {
        // Index of the most recent range start seen so far; -1 means none yet.
        int time = -1;
        for (int i = 0; i < conditionItemsAll.size(); i++) {
            Condition condition = conditionItemsAll.get(i);
            // The test runs before time is updated, so the range start itself stays visible.
            // Anything after it that is a time or day condition is hidden, including a second
            // range start. Example: [dayA, start, end, days] leaves dayA and start visible and
            // hides end and days.
            if (time != -1 && (condition.getType().equals(ConditionType.ctTime) || condition.getType().equals(ConditionType.ctDaysOfWeek))) {
                conditionItemsHidden.add(condition);
            } else {
                conditionItems.add(condition);
            }
            // Only a ctTime condition with otGreateOrEqual opens a range.
            if (condition.getOperation().equals(OperationType.otGreateOrEqual) && condition.getType().equals(ConditionType.ctTime)) {
                time = i;
            }
        }
    }

    /**
     * Asks for confirmation first. position is captured now and resolved again inside the
     * callback, so it must still point to the same row when the user confirms.
     */
    public void removeCondition(final int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(context.getString(R.string.remove) + "?");
        dialog.setPositiveButton(context.getString(R.string.all_yes), (dialog1, which) -> {
            // The row is the range start when its index equals ctTime. In that case the start and
            // every hidden time and day condition are dropped from conditionItemsAll together.
            if (getListPositionCondition(position)==ctTime){
                conditionItemsAll.remove(conditionItems.get(getListPositionCondition(position)));
                for (int i = 0; i < conditionItemsHidden.size(); i++) {
                    conditionItemsAll.remove(conditionItemsHidden.get(i));
                }
            } else {
                conditionItemsAll.remove(conditionItems.get(getListPositionCondition(position)));
            }
            // Removes the visible entry by index. The item-removed notification animates the row;
            // the full refresh then rebinds rows whose positions and dividers have moved.
            conditionItems.remove(getListPositionCondition(position));
            notifyItemRemoved(position);
            notifyDataSetChanged();
        });
        dialog.setNegativeButton(context.getString(R.string.all_no), null);
        dialog.create().show();
    }

    /**
     * The condition header sits at 0 unless the layout has no condition section (action modes) or
     * no header (camera).
     */
    public int getHeaderConditionPosition() {
        return isAction || isCamera || isWiFiAction? -1 : 0;
    }

    /**
     * The add-condition button is absent in action modes and in WiFi mode once a condition exists.
     * Otherwise it sits right after the header: at 1 normally, or at 0 in camera mode, where the
     * header position is -1.
     */
    public int getButtonAddConditionPosition() {
        return isAction || isWiFiAction || isWiFi && !conditionItems.isEmpty() ? -1 : getHeaderConditionPosition() + 1;
    }

    public int getHeaderActionPosition() {
        if (isCamera ) return -1;
        // WiFi mode fixes the action header at 2 (header 0, condition slot 1). The default layout
        // puts it after the conditions. Example: with three conditions, 1 + 3 + 1 = 5.
        return isAction || isWiFiAction ? 0 : isWiFi ? 2 : getButtonAddConditionPosition() + conditionItems.size() + 1;
    }

    /**
     * Camera mode has no action section, so both action positions are -1 there.
     */
    public int getButtonAddActionPosition() {
        if (isCamera ) return -1;
        return getHeaderActionPosition() + 1;
    }

    /**
     * WiFi mode has only one condition slot, so it always maps to index 0. Otherwise the index is
     * counted from the row after the add button. Example: default layout, position 3 gives 3 - 1 -
     * 1 = 1.
     */
    public int getListPositionCondition(int position) {
        return isWiFi ? 0 : position - getButtonAddConditionPosition() - 1;
    }

    /**
     * Actions start right after the add-action button. Example: two conditions put that button at
     * 5, so position 7 gives index 1.
     */
    public int getListPositionAction(int position) {
        return position - getButtonAddActionPosition() - 1;
    }

    /**
     * Confirms first, then removes the action and, if it has a linked partner, that partner as
     * well.
     */
    public void removeAction(final int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(context.getString(R.string.remove) + "?");
        dialog.setPositiveButton(context.getString(R.string.all_yes), (dialog1, which) -> {
            // The list index is computed from the position captured when the dialog was built.
            Action action = actionItems.remove(getListPositionAction(position));
            notifyItemRemoved(position);
            // Only an action that is a key in linkedActions pulls its partner with it. The
            // partner's index is looked up after the first removal, so it is already shifted, and
            // the notified position is computed from that shifted index.
            if (linkedActions.containsKey(action)) {
                int index = actionItems.indexOf(linkedActions.get(action));
                linkedActions.remove(action);
                if (index != -1) {
                    actionItems.remove(index);
                    // If the partner is not in actionItems, indexOf gives -1 and only the map
                    // entry is dropped.
                    notifyItemRemoved(getButtonAddActionPosition() + 1 + index);
                }
            }
            notifyDataSetChanged();
        });
        dialog.setNegativeButton(context.getString(R.string.all_no), null);
        dialog.create().show();
    }

    /**
     * Both getters resolve an adapter position through the same helpers used for binding, so they
     * give the item shown in that row.
     */
    public Condition getCondition(final int position) {
        return conditionItems.get(getListPositionCondition(position));
    }

    public Action getAction(final int position) {
        return actionItems.get(getListPositionAction(position));
    }

    /**
     * Returns the list passed in, including hidden conditions and any removals made through
     * removeCondition.
     */
    public ArrayList<Condition> getAllCondisions() {
        return conditionItemsAll;
    }

    /**
     * The header layout depends on camera mode. Notify, snapshot, condition and action types all
     * fall through to settings_scenario_item and get an ItemViewHolder, which the bind casts rely
     * on.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType == BUTTON_ADD_TYPE) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_scenario_button_add, parent, false);
            return new ButtonAddViewHolder(view);
        }
        if (viewType == ITEM_TIME_TYPE) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_scenario_time_item, parent, false);
            return new TimeItemViewHolder(view);
        } else if (viewType == HEADER_TYPE) {
            if(!isCamera) {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_title, parent, false);
                return new SectionTitleViewHolder(view);
            } else {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_title_camera, parent, false);
                return new SectionTitleViewHolder(view);
            }
        }else if (viewType == ITEM_ACTION_TYPE) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_scenario_item, parent, false);
            return new ItemViewHolder(view);
        }else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_scenario_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    /**
     * Binds by view type; each branch reads the row's item through the position helpers.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final int viewType = getItemViewType(position);
        if (viewType == ITEM_CONDITION_TYPE) {
            Condition condition = conditionItems.get(getListPositionCondition(position));
            String conditionItemId = condition.device.device_id;
            RealDevice dvc = null;
            // The condition's device is resolved two ways: through the injected getter and through
            // the active house's WiFi RF devices. A WiFi RF device that is a ScenarioCondition
            // takes precedence when both exist.
            if (igetter != null) {
                dvc = igetter.getConditionDevice(conditionItemId);
            }
            Object wifirfDevice = null;
            if (HouseManager.getInstance().getActiveHouse() != null) {
                wifirfDevice = HouseManager.getInstance().getActiveHouse().getWifiRFDevice(conditionItemId);
            }
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            if (dvc != null) {
                // A channel property is shown through a per-channel BinarySwitch. Example:
                // property_id 27 gives channel 1, and for device id "d1" the lookup key becomes
                // "__MULTI__1d1".
                if (BinarySwitch.channelProperty(condition.device.property_id)) {
                    int channel = condition.device.property_id - 26;
                    String deviceID = channel + "";
                    String query = "__MULTI__" + deviceID + dvc.getDeviceID();
                    dvc = new BinarySwitch(ScenarioActivity.getChannel(HouseManager.getInstance().getActiveHouse(), query));
                } else if (!(dvc instanceof Scenario.ScenarioCondition)) {
                    dvc = ProjectHelper.deviceFactory(dvc);
                }
            }
            // The visibility, gravity and line count are all set explicitly so that a holder
            // recycled from a deleted-device row is fully restored.
            if (dvc instanceof Scenario.ScenarioCondition || wifirfDevice instanceof Scenario.ScenarioCondition) {
                Scenario.ScenarioCondition conditionItem = wifirfDevice instanceof Scenario.ScenarioCondition ? (Scenario.ScenarioCondition) wifirfDevice : (Scenario.ScenarioCondition) dvc;
                itemViewHolder.image.setImageResource(conditionItem.getConditionImageRes(itemViewHolder.view.getContext(), condition));
                itemViewHolder.tvTitle.setVisibility(View.VISIBLE);
                itemViewHolder.tvTitle.setText(conditionItem.getConditionTitleText(itemViewHolder.view.getContext(), condition));
                itemViewHolder.tvSubtitle.setVisibility(View.VISIBLE);
                itemViewHolder.tvSubtitle.setText(conditionItem.getConditionStatusText(itemViewHolder.view.getContext(), condition));
                itemViewHolder.tvAction.setVisibility(View.GONE);
                itemViewHolder.tvInfo.setGravity(Gravity.NO_GRAVITY);
                itemViewHolder.tvInfo.setLines(1);
                itemViewHolder.tvInfo.setText(conditionItem.getConditionInfoText(itemViewHolder.view.getContext(), condition));
                itemViewHolder.view.setOnClickListener(view -> listener.scenarioClick(itemViewHolder.getAdapterPosition()));
                itemViewHolder.view.setOnLongClickListener(view -> {
                    listener.scenarioLongClick(itemViewHolder.getAdapterPosition());
                    return true;
                });
            } else if (dvc == null) {
                itemViewHolder.image.setImageResource(R.drawable.delete_device);
                itemViewHolder.tvTitle.setVisibility(View.GONE);
                itemViewHolder.tvSubtitle.setVisibility(View.GONE);
                itemViewHolder.tvAction.setVisibility(View.GONE);
                itemViewHolder.tvInfo.setLines(3);
                itemViewHolder.tvInfo.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                itemViewHolder.tvInfo.setText(R.string.devices_delete);
                itemViewHolder.view.setOnLongClickListener(view -> {
                    listener.scenarioLongClick(itemViewHolder.getAdapterPosition());
                    return true;
                });
            }
        } else if (viewType == ITEM_ACTION_TYPE) {
            Action action = actionItems.get(getListPositionAction(position));
            House hs = HouseManager.getInstance().getActiveHouse();
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // isWiFi selects how ScenarioActivity resolves the action's device.
            RealDevice dvc = ScenarioActivity.getActionDevice(action, hs, isWiFi);
            // Both optional views are hidden first; the branches below show them again only when
            // they are needed.
            itemViewHolder.tvAction.setVisibility(View.GONE);
            itemViewHolder.tvTime.setVisibility(View.GONE);
            if (dvc == null) {
                itemViewHolder.image.setImageResource(R.drawable.delete_device);
                itemViewHolder.tvTitle.setVisibility(View.GONE);
                itemViewHolder.tvSubtitle.setVisibility(View.GONE);
                itemViewHolder.tvInfo.setLines(3);
                itemViewHolder.tvInfo.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                itemViewHolder.tvInfo.setText(R.string.devices_delete);
                itemViewHolder.view.setOnLongClickListener(view -> {
                    listener.scenarioLongClick(itemViewHolder.getAdapterPosition());
                    return true;
                });
                // Returning early skips the shared tail below, so a deleted-device action row has
                // no click listener and keeps the placeholder layout.
                return;
            } else {
                String pCurStatus = action.getDevice().getValue();
                int actionValueStringRes = 0;
                int actionValueImageRes = 0;
                // The device value picks the label and icon: "0" off, "1" on, "2" switch state.
                // Any other value leaves both at 0, which gives an empty label. A Java switch on a
                // null String throws, so the value must be non-null.
                switch (pCurStatus) {
                    case "0":
                        actionValueStringRes = R.string.then_binary_switch_state_off;
                        actionValueImageRes = dvc.getDeviceView().getScenarioResNoActive();
                        break;
                    case "1":
                        actionValueStringRes = R.string.then_binary_switch_state_on;
                        actionValueImageRes = dvc.getDeviceView().getScenarioResActive();
                        break;
                    case "2":
                        actionValueStringRes = R.string.device_switch_state;
                        actionValueImageRes = dvc.getDeviceView().getScenarioResActive();
                        break;
                }
                RealDevice dev = dvc;
                // In WiFi modes the row shows the device name and room with the state icon,
                // without the per-action image from ScenarioAction.
                if (isWiFiAction || isWiFi) {
                    itemViewHolder.tvAction.setVisibility(View.VISIBLE);
                    itemViewHolder.tvAction.setText(actionValueStringRes != 0 ? itemViewHolder.view.getContext().getString(actionValueStringRes) : "");
                    itemViewHolder.image.setImageResource(actionValueImageRes);
                    itemViewHolder.tvTitle.setText(dev.getDeviceName());
                    itemViewHolder.tvInfo.setText(dev.getRoom().getTrueName(itemViewHolder.view.getContext()));
                } else {
                    // A multi-relay device without a channel property is cast directly to
                    // ScenarioAction.
                    if (dev instanceof Scenario.ScenarioAction || dev.getDeviceType() == DeviceType.MultiRelay) {
                        Scenario.ScenarioAction scenarioAction;
                        if (BinarySwitch.channelProperty(action.device.property_id)) {
                            int channel = action.device.property_id - 26;
                            String deviceID = channel + "";
                            String query = "__MULTI__" + deviceID + dvc.getDeviceID();
                            scenarioAction = new BinarySwitch(ScenarioActivity.getChannel(HouseManager.getInstance().getActiveHouse(), query));
                        } else {
                            scenarioAction = (Scenario.ScenarioAction) dev;
                        }
                        // Delayed actions draw the delay badge layered over the action icon and
                        // show the delay label picked from values through the picker position.
                        if (action.has_timer) {
                            Drawable pictureImages[] = new Drawable[]{
                                    ContextCompat.getDrawable(context, scenarioAction.getActionImageRes(itemViewHolder.view.getContext(), action)),
                                    ContextCompat.getDrawable(context, R.drawable.body_icons_delayed_small)
                            };
                            LayerDrawable layerDrawable = new LayerDrawable(pictureImages);
                            itemViewHolder.image.setImageDrawable(layerDrawable);
                            int timerPos = ScenariosManager.getPickerPosition(ScenariosManager.seconds(action.timer));
                            itemViewHolder.tvTime.setVisibility(View.VISIBLE);
                            itemViewHolder.tvTime.setText(values[timerPos]);
                        } else {
                            itemViewHolder.image.setImageResource(scenarioAction.getActionImageRes(itemViewHolder.view.getContext(), action));
                        }
                        itemViewHolder.tvAction.setVisibility(View.VISIBLE);
                        itemViewHolder.tvAction.setText(actionValueStringRes != 0 ? itemViewHolder.view.getContext().getString(actionValueStringRes) : "");
                        itemViewHolder.tvTitle.setText(scenarioAction.getActionTitleText(itemViewHolder.view.getContext(), action));
                        itemViewHolder.tvInfo.setText(scenarioAction.getActionInfoText(itemViewHolder.view.getContext(), action));
                    }
                }
            }
            // Shared tail for found devices: undoes the placeholder's centred three-line info text
            // and attaches both listeners.
            itemViewHolder.tvTitle.setVisibility(View.VISIBLE);
            itemViewHolder.tvSubtitle.setVisibility(View.VISIBLE);
            itemViewHolder.tvInfo.setGravity(Gravity.NO_GRAVITY);
            itemViewHolder.tvInfo.setLines(1);
            itemViewHolder.view.setOnClickListener(view -> listener.scenarioClick(itemViewHolder.getAdapterPosition()));
            itemViewHolder.view.setOnLongClickListener(view -> {
                listener.scenarioLongClick(itemViewHolder.getAdapterPosition());
                return true;
            });
            // Hides the delay label again when there is no timer, matching the reset at the start
            // of this branch.
            if(!action.has_timer){itemViewHolder.tvTime.setVisibility(View.GONE);}
        } else if (viewType == BUTTON_ADD_TYPE) {
            // The button's role is decided by comparing the position with the add-action position;
            // any other add button is the condition one. Its divider is shown only when its
            // section has items.
            buttonAddViewHolder = (ButtonAddViewHolder) holder;
            if (position == getButtonAddActionPosition()) {
                buttonAddViewHolder.text.setText(R.string.add_action);
                buttonAddViewHolder.divider.setVisibility(actionItems.isEmpty() ? View.GONE : View.VISIBLE);
            } else {
                buttonAddViewHolder.text.setText(R.string.add_condition);
                buttonAddViewHolder.divider.setVisibility(conditionItems.isEmpty() ? View.GONE : View.VISIBLE);
            }
            // This listener receives the position from bind time, unlike the other rows, which
            // read getAdapterPosition when clicked.
            buttonAddViewHolder.view.setOnClickListener(view -> listener.scenarioClick(position));
        } else if (viewType == ITEM_TIME_TYPE) {
            // Used for both ctTime and ctDaysOfWeek conditions; a range start additionally pulls
            // in its hidden end time and days.
            Condition condition = conditionItems.get(getListPositionCondition(position));
            TimeItemViewHolder itemViewHolder = (TimeItemViewHolder) holder;
            Context context = itemViewHolder.view.getContext();
            DaysOfWeek daysOfWeek = null;
            Time timeItem = condition.getTime();
            daysOfWeek = condition.getDays();
            // The end-time part is hidden by default, so a plain time row recycled from a range
            // row loses it.
            itemViewHolder.tvDelimiter.setVisibility(View.GONE);
            itemViewHolder.tvTimeTo.setVisibility(View.GONE);
            if (condition.getOperation().equals(OperationType.otGreateOrEqual)) {
                // Stored as this row's conditionItems index, which is compared with a
                // conditionItems index in removeCondition.
                ctTime = getListPositionCondition(position);
                // Scans every hidden condition. The last ctTime found supplies the end time, and
                // the last ctDaysOfWeek found replaces the days from the start condition.
                for (int i = 0; i < conditionItemsHidden.size(); i++) {
                    if (conditionItemsHidden.get(i).getType().equals(ConditionType.ctTime)) {
                        itemViewHolder.tvDelimiter.setVisibility(View.VISIBLE);
                        itemViewHolder.tvTimeTo.setVisibility(View.VISIBLE);
                        Time time = conditionItemsHidden.get(i).getTime();
                        if (time != null) {
                            // The hour and minute are each padded to two digits. Example: 7 and 5
                            // become "07:05".
                            String conditionHours = String.valueOf(time.getHours());
                            if (conditionHours.length() == 1) {
                                conditionHours = "0" + conditionHours;
                            }
                            String conditionMinutes = String.valueOf(time.getMinutes());
                            if (conditionMinutes.length() == 1) {
                                conditionMinutes = "0" + conditionMinutes;
                            }
                            itemViewHolder.tvTimeTo.setText(conditionHours + ":" + conditionMinutes);
                        }
                    } else if (conditionItemsHidden.get(i).getType().equals(ConditionType.ctDaysOfWeek)) {
                        daysOfWeek = conditionItemsHidden.get(i).getDays();
                    }
                }
            }
            itemViewHolder.view.setOnClickListener(view -> listener.scenarioClick(itemViewHolder.getAdapterPosition()));
            itemViewHolder.view.setOnLongClickListener(view -> {
                listener.scenarioLongClick(itemViewHolder.getAdapterPosition());
                return true;
            });
            // A days-only row has no time text; a time row without a Time also shows an empty
            // string.
            if (condition.getType().equals(ConditionType.ctDaysOfWeek)) {
                itemViewHolder.tvTime.setText("");
            } else if (timeItem != null) {
                String conditionHours = String.valueOf(timeItem.getHours());
                if (conditionHours.length() == 1) {
                    conditionHours = "0" + conditionHours;
                }
                String conditionMinutes = String.valueOf(timeItem.getMinutes());
                if (conditionMinutes.length() == 1) {
                    conditionMinutes = "0" + conditionMinutes;
                }
                itemViewHolder.tvTime.setText(conditionHours + ":" + conditionMinutes);
            } else if (timeItem == null) {
                itemViewHolder.tvTime.setText("");
            }
            // Day abbreviations are always appended Monday to Sunday, each followed by a space
            // except Sunday. Example: Monday and Friday give the MO and FR strings, with a
            // trailing space after FR.
            StringBuilder stringBuilder = new StringBuilder();
            if (daysOfWeek != null && daysOfWeek.getDays() != null) {
                if (daysOfWeek.getDays().contains(DayOfWeek.dwMonday)) {
                    stringBuilder.append(context.getString(R.string.MO)).append(" ");
                }
                if (daysOfWeek.getDays().contains(DayOfWeek.dwTuesday)) {
                    stringBuilder.append(context.getString(R.string.TU)).append(" ");
                }
                if (daysOfWeek.getDays().contains(DayOfWeek.dwWednesday)) {
                    stringBuilder.append(context.getString(R.string.WE)).append(" ");
                }
                if (daysOfWeek.getDays().contains(DayOfWeek.dwThursday)) {
                    stringBuilder.append(context.getString(R.string.TH)).append(" ");
                }
                if (daysOfWeek.getDays().contains(DayOfWeek.dwFriday)) {
                    stringBuilder.append(context.getString(R.string.FR)).append(" ");
                }
                if (daysOfWeek.getDays().contains(DayOfWeek.dwSaturday)) {
                    stringBuilder.append(context.getString(R.string.SA)).append(" ");
                }
                if (daysOfWeek.getDays().contains(DayOfWeek.dwSunday)) {
                    stringBuilder.append(context.getString(R.string.SU));
                }
                itemViewHolder.tvDays.setText(stringBuilder.toString());
            } else {
                itemViewHolder.tvDays.setText("");
            }
        } else if (viewType == HEADER_TYPE) {
            // Camera headers are not bound here; otherwise the title follows the position. In
            // action modes the action header uses the user-actions wording.
            if(!isCamera) {
                SectionTitleViewHolder sectionTitleViewHolder = (SectionTitleViewHolder) holder;
                if (position == getHeaderActionPosition()) {
                    sectionTitleViewHolder.textView.setText(sectionTitleViewHolder.view.getContext().getString(isAction || isWiFiAction ? R.string.scripts_by_finger_user_actions : R.string.scripts_then_key));
                } else if (position == getHeaderConditionPosition()) {
                    sectionTitleViewHolder.textView.setText(sectionTitleViewHolder.view.getContext().getString(R.string.scripts_if_key));
                }
            }
        }
        else if (viewType == NOTIFY_ITEM) {
            // Notify rows show a fixed send-action title and the notification message as info.
            Action action = actionItems.get(getListPositionAction(position));
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.tvTitle.setText(itemViewHolder.view.getContext().getString(R.string.common_send_action));
            itemViewHolder.tvAction.setVisibility(View.GONE);
            itemViewHolder.tvSubtitle.setVisibility(View.GONE);
            itemViewHolder.tvInfo.setText(action.getNotify().getMessage());
            itemViewHolder.view.setOnClickListener(view -> listener.scenarioClick(itemViewHolder.getAdapterPosition()));
            itemViewHolder.view.setOnLongClickListener(view -> {
                listener.scenarioLongClick(itemViewHolder.getAdapterPosition());
                return true;
            });
            // With a timer, the bell gets the delay badge layered over it and the delay label is
            // filled. The label's visibility is left as it is.
            if(action.isHas_timer()){
                Drawable[] pictureImages = new Drawable[]{
                        ContextCompat.getDrawable(context, R.drawable.ic_bell_active),
                        ContextCompat.getDrawable(context, R.drawable.body_icons_delayed_small)
                };
                LayerDrawable layerDrawable = new LayerDrawable(pictureImages);
                itemViewHolder.image.setImageDrawable(layerDrawable);
               int timerPos =  ScenariosManager.getPickerPosition(ScenariosManager.seconds(action.timer));
                itemViewHolder.tvTime.setText(values[timerPos]);

            }else{
                itemViewHolder.image.setImageResource(R.drawable.ic_bell_active);
            }

        }
        else if (viewType == SNAPSHOT_ITEM) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            Action action = actionItems.get(getListPositionAction(position));
            BaseCamera camera=null;
            // Any exception from the camera lookup is swallowed and leaves camera null, so the row
            // falls through to the deleted-device layout.
            try {
                camera = ValsavoManager.getInstance().getProject().getCameraFromID(action.snap_shot_info.device_id);
            } catch (Exception e) {
            }
            if (camera != null) {
                itemViewHolder.tvDelete.setVisibility(View.GONE);
                itemViewHolder.tvInfo.setVisibility(View.VISIBLE);
                // getTextSize returns pixels, so the sizes captured in the holder are restored in
                // COMPLEX_UNIT_PX. This undoes the 12-unit size and red colour set by the
                // not-found branch below on a recycled holder.
                itemViewHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemViewHolder.titleTextSize);
                itemViewHolder.tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemViewHolder.subtitleTextSize);
                itemViewHolder.tvSubtitle.setTextColor(itemViewHolder.subtitleTextColors);
                if(action.isHas_timer()){
                    Drawable[] pictureImages = new Drawable[]{
                            ContextCompat.getDrawable(context, R.drawable.ic_photo_active),
                            ContextCompat.getDrawable(context, R.drawable.body_icons_delayed_small)
                    };
                    LayerDrawable layerDrawable = new LayerDrawable(pictureImages);
                    itemViewHolder.image.setImageDrawable(layerDrawable);
                    int timerPos =  ScenariosManager.getPickerPosition(ScenariosManager.seconds(action.timer));
                    itemViewHolder.tvTime.setText(values[timerPos]);
                }else{
                    // Title and info set here are overwritten a few lines below for every found
                    // camera.
                    itemViewHolder.tvTitle.setText(camera.getDeviceName());
                    itemViewHolder.tvInfo.setText(camera.getRoom().getLocalizeName());
                    itemViewHolder.image.setImageResource(R.drawable.ic_photo_active);
                }

                itemViewHolder.tvTitle.setVisibility(View.VISIBLE);

                // For cameras that ChinaCameraCloudHack recognises, the title comes from
                // SmartCameraManager in the active house. A lookup failure, including a null
                // result, replaces the title and icon with the not-found state.
                if (ChinaCameraCloudHack.isChina(camera)) {
                    ChinaCameraEntity ccam = null;
                    try {
                        ccam = SmartCameraManager.find(ChinaCameraCloudHack.chinaId(camera), HouseManager.getInstance().getActiveHouseId());
                        itemViewHolder.tvTitle.setText(ccam.name);
                    } catch (Exception e) {
                        itemViewHolder.tvTitle.setText(R.string.device_not_found);
                        itemViewHolder.image.setImageResource(R.drawable.delete_device);
                    }
                } else {
                    itemViewHolder.tvTitle.setText(camera.getDeviceName());
                }
                itemViewHolder.tvInfo.setText(camera.getRoom().getLocalizeName());

                itemViewHolder.tvSubtitle.setVisibility(View.VISIBLE);
                if(action.isHas_timer()){
                    itemViewHolder.tvSubtitle.setText("");
                }else{

                    itemViewHolder.tvSubtitle.setText( "");
                }

            }
            // Missing camera: shows the red delete label, clears title and subtitle, hides info
            // and uses the placeholder icon. Both listeners are still attached below.
            if(camera==null ){
                itemViewHolder.tvDelete.setVisibility(View.VISIBLE);
                itemViewHolder.tvDelete.setTextColor(Color.RED);
                itemViewHolder.tvDelete.setText(R.string.devices_delete);
                itemViewHolder.tvTitle.setText("");
                // setTextSize with a bare float uses scaled-pixel units, unlike the pixel-unit
                // restore above.
                itemViewHolder.tvTitle.setTextSize(12f);
                itemViewHolder.tvInfo.setVisibility(View.GONE);
                itemViewHolder.tvSubtitle.setTextColor(Color.RED);
                itemViewHolder.tvSubtitle.setTextSize(12f);
                itemViewHolder.tvSubtitle.setText("");

                itemViewHolder.image.setImageResource(R.drawable.delete_device);
            }
                itemViewHolder.view.setOnClickListener(view -> listener.scenarioClick(itemViewHolder.getAdapterPosition()));
                itemViewHolder.view.setOnLongClickListener(view -> {
                    listener.scenarioLongClick(itemViewHolder.getAdapterPosition());
                    return true;
                });

        }
    }

    @Override
    public int getItemCount() {
        // Action modes: header and add button plus actions.
        if (isAction || isWiFiAction) {
            return actionItems.size() + 2;
        } else if(isCamera){
            // Camera mode: add button plus conditions, with no header.
            return  conditionItems.size()  +1;
        }
        else if (isWiFi) {
            // WiFi mode: header, condition slot, action header and add button, plus actions.
            return actionItems.size() + 2 + 2;
        } else {
            // Default: two rows per section plus both lists. Example: 2 conditions and 3 actions
            // give 9 rows.
            return conditionItems.size() + 2 + actionItems.size() + 2;
        }
    }

    /**
     * Must agree with getItemCount and the position helpers, because the item lookups below index
     * directly into the lists.
     */
    @Override
    public int getItemViewType(int position) {
        if (isAction || isWiFiAction) {
            if (position == getHeaderActionPosition()) {
                return HEADER_TYPE;
            } else if (position == getButtonAddActionPosition()) {
                return BUTTON_ADD_TYPE;
            } else if (actionItems.get(getListPositionAction(position)).getType().equals(ActionType.atNotify)) {
                return NOTIFY_ITEM;
            }else if (actionItems.get(getListPositionAction(position)).getType().equals(ActionType.atSnapShot)) {
                return SNAPSHOT_ITEM;
            }
            else {
                return ITEM_ACTION_TYPE;
            }
        } else {
            // In camera mode the action header position is -1, so every position would pass the >=
            // test; the !isCamera guard sends camera rows to the condition branch.
            if (position >= getHeaderActionPosition() && !isCamera) {
                if (position == getHeaderActionPosition()) {
                    return HEADER_TYPE;
                } else if (position == getButtonAddActionPosition()) {
                    return BUTTON_ADD_TYPE;
                } else if (actionItems.get(getListPositionAction(position)).getType().equals(ActionType.atNotify)) {
                    return NOTIFY_ITEM;
                }
                else if (actionItems.get(getListPositionAction(position)).getType().equals(ActionType.atSnapShot)) {
                    return SNAPSHOT_ITEM;
                }
                else {
                    return ITEM_ACTION_TYPE;
                }
            } else {
                if (position == getHeaderConditionPosition()) {
                    return HEADER_TYPE;
                } else if (position == getButtonAddConditionPosition()) {
                    return BUTTON_ADD_TYPE;
                } else {
                    Condition condition = conditionItems.get(getListPositionCondition(position));
                    // Both time and day conditions use the time layout.
                    if (condition.getType().equals(ConditionType.ctTime) || condition.getType().equals(ConditionType.ctDaysOfWeek)) {
                        return ITEM_TIME_TYPE;
                    } else {
                        return ITEM_CONDITION_TYPE;
                    }
                }
            }
        }
    }

    /**
     * Receives adapter positions; the receiver can resolve them with getCondition or getAction, or
     * match them against the header and button positions.
     */
    public interface ScenarioClickListener {
        void scenarioClick(int position);
        void scenarioLongClick(int position);
    }

    /**
     * Holder for both add buttons; onBindViewHolder sets the text and divider.
     */
    public static class ButtonAddViewHolder extends RecyclerView.ViewHolder {
        View view;
        View divider;
        TextView text;
        ImageView imageButton;

        public ButtonAddViewHolder(final View view) {
            super(view);
            this.view = view;
            this.imageButton = this.view.findViewById(R.id.imageButton);
            this.divider = this.view.findViewById(R.id.divider);
            this.text = this.view.findViewById(R.id.textView13);
        }
    }

    /**
     * Holder for the section header rows.
     */
    public static class SectionTitleViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        View view;
        View container;

        public SectionTitleViewHolder(final View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            this.view = itemView;
            textView = itemView.findViewById(R.id.textView);
        }
    }

    /**
     * Shared holder for condition, device action, notify and snapshot rows, since all of them
     * inflate the same layout.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView image;
        TextView tvTitle;
        TextView tvSubtitle;
        TextView tvAction;
        TextView tvInfo;
        TextView tvTime;
        TextView tvDelete;
        float titleTextSize;
        float subtitleTextSize;
        ColorStateList subtitleTextColors;

        public ItemViewHolder(View view) {
            super(view);
            this.view = view;
            image = view.findViewById(R.id.image);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubtitle = view.findViewById(R.id.tvSubtitle);
            tvAction = view.findViewById(R.id.tvAction);
            tvInfo = view.findViewById(R.id.tvInfo);
            tvTime = view.findViewById(R.id.tvTime);
            tvDelete= view.findViewById(R.id.tvDelete);
            // The title size, subtitle size and subtitle colours from the inflated layout are
            // recorded once so the snapshot branch can restore them after the not-found branch
            // changed them.
            titleTextSize = tvTitle.getTextSize();
            subtitleTextSize = tvSubtitle.getTextSize();
            subtitleTextColors = tvSubtitle.getTextColors();
        }
    }

    /**
     * Holder for time and day condition rows; tvDelimiter and tvTimeTo show a range's end time.
     */
    public static class TimeItemViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvTime;
        TextView tvDelimiter;
        TextView tvTimeTo;
        ImageView image;
        TextView tvDays;

        public TimeItemViewHolder(View view) {
            super(view);
            this.view = view;
            this.image = view.findViewById(R.id.image);
            tvTime= view.findViewById(R.id.tvTime);
            tvDelimiter = view.findViewById(R.id.tvDelimiter);
            tvTimeTo = view.findViewById(R.id.tvTimeTo);
            tvDays = view.findViewById(R.id.tvDays);
        }
    }

}
