/*
 * Models a relay switch, or one channel of a MultiRelay, that reports on/off, power, energy and a
 * switch mode, and sends on/off and mode commands. A local toggle sets status at once, marks a
 * pending property update for 5 seconds and sends a one-item property list. Incoming reports in
 * updateProperties overwrite status and clear or set that pending flag. A MultiRelay uses channel
 * property id 26 instead of 1 for on/off in both directions. The scenario methods render action
 * and condition rows and treat a device value of "0" as off.
 */
package com.valsavo.client.devices;

import android.content.Context;
import android.os.Handler;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsavo.client.R;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.client.scenarios.Scenario;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerFloat;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerString;

import java.util.TimerTask;

import valsavo.tag.homebuilder.Action;
import valsavo.tag.homebuilder.ActionType;
import valsavo.tag.homebuilder.Condition;
import valsavo.tag.homebuilder.ConditionType;

public class BinarySwitch extends RealDevice
        implements CompoundButton.OnCheckedChangeListener, Scenario.ScenarioAction, Scenario.ScenarioCondition {

    public static final int P_ID_ON_OFF = 1;
    public static final int P_ID_POWER = 4;
    public static final int P_ID_ENERGY = 12;
    public static final int P_ID_COMMAND_IN_PROGRESS = 20;
    public static final int P_ID_SETTINGS = 23;
    public static final int P_ID_WIFI_CHANNEL_0 = 26;

    private boolean status;
    /**
     * Power and energy stay -1 until a report with id 4 or 12 arrives.
     */
    private float power = -1;
    private float energy = -1;
    /**
     * Stays -1 until a settings report names a known mode; after that it holds BISTABLE,
     * MONOSTABLE or TOGGLE.
     */
    private int switchType = -1;

    /**
     * Indexed by the BISTABLE, MONOSTABLE and TOGGLE constants, so the order must match them.
     * requestSwitchType uses the index to pick the JSON name.
     */
    private static final String[] SWITCH_TYPE = {
            "bistable",
            "monostable",
            "toggle"
    };

    public static final int BISTABLE = 0;
    public static final int MONOSTABLE = 1;
    public static final int TOGGLE = 2;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public float getEnergy() {
        return energy;
    }

    public void setEnergy(float energy) {
        this.energy = energy;
    }

    public float getPower() {
        return power;
    }

    /**
     * Always true for this device type.
     */
    @Override
    public boolean isHasEnergyStat() {
        return true;
    }

    public void setPower(float power) {
        this.power = power;
    }

    public BinarySwitch(RealDevice shortDevice) {
        super(shortDevice);
        // A MultiRelay keeps its type so that on/off goes through the channel property id; any
        // other source type becomes BinarySwitch.
        if (shortDevice.getDeviceType() != DeviceType.MultiRelay) {
            setDeviceType(DeviceType.BinarySwitch);
        }
        if (deviceView == DeviceView.NONE) {
            deviceView = DeviceView.SIMPLE_SWITCH;
        }
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        status = isChecked;
        setIsPropertyUpdated(true);
        // Disabling the button blocks repeated taps until the delayed task runs.
        buttonView.setEnabled(false);
        // The task runs 5000 ms later on the looper of the thread that created the Handler. It
        // clears the pending flag and re-enables the button only if the device is still active.
        new Handler().postDelayed(new TimerTask() {
            @Override
            public void run() {
                setIsPropertyUpdated(false);
                buttonView.setEnabled(isActive());
            }
        }, 5000);

        PropertyControllerBoolean pcb = new PropertyControllerBoolean(P_ID_ON_OFF, status);
        PropertyController[] controllers = new PropertyController[]{pcb};
        if (getDeviceType() == DeviceType.MultiRelay) {
            // The id is changed after the array is built. The array holds the same object, so the
            // sent packet carries id 26.
            pcb.setId(P_ID_WIFI_CHANNEL_0);
        }
        PropertyControllerList packetProp = new PropertyControllerList(controllers);
        ValsavoManager.getInstance().sendProperty(this.getDeviceID(), packetProp);

    }

    /**
     * Uses the same send path as onCheckedChanged for callers without a button: it stores status,
     * marks a pending update for 5 seconds and sends on/off.
     */
    public void updateState(boolean status) {
        this.status = status;
        setIsPropertyUpdated(true);
        new Handler().postDelayed(new TimerTask() {
            @Override
            public void run() {
                setIsPropertyUpdated(false);
            }
        }, 5000);

        PropertyControllerBoolean pcb = new PropertyControllerBoolean(P_ID_ON_OFF, status);
        PropertyController[] controllers = new PropertyController[]{pcb};
        if (getDeviceType() == DeviceType.MultiRelay) {
            pcb.setId(P_ID_WIFI_CHANNEL_0);
        }
        PropertyControllerList packetProp = new PropertyControllerList(controllers);
        ValsavoManager.getInstance().sendProperty(this.getDeviceID(), packetProp);
    }

    @Override
    public void updateProperties(PropertyController[] properties) {
        super.updateProperties(properties);
        for (PropertyController property : properties) {
            // Проверка на тип параметра Boolean
            if (property instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean propertyControllerBoolean = (PropertyControllerBoolean) property;
                switch (propertyControllerBoolean.getId()) {
                    // A confirmed on/off report ends any pending state started by a local toggle.
                    case P_ID_ON_OFF:
                        setIsPropertyUpdated(false);
                        setStatus(propertyControllerBoolean.isValue());
                        break;
                    case P_ID_COMMAND_IN_PROGRESS:
                        // The device reports whether a command is still running, and that value
                        // sets the pending flag directly.
                        setIsPropertyUpdated(propertyControllerBoolean.isValue());
                        break;
                    case P_ID_WIFI_CHANNEL_0: {
                        // Channel 0 reports count only for a MultiRelay; for any other type, id 26
                        // is ignored.
                        if (getDeviceType() == DeviceType.MultiRelay) {
                            setIsPropertyUpdated(false);
                            setStatus(propertyControllerBoolean.isValue());
                        }
                        break;
                    }
                }
            }
            // Проверка на тип параметра Float
            else if (property instanceof PropertyControllerFloat) {
                PropertyControllerFloat propertyControllerFloat = (PropertyControllerFloat) property;
                switch (propertyControllerFloat.getId()) {
                    case P_ID_POWER:
                        power = propertyControllerFloat.getValue();
                        break;
                    case P_ID_ENERGY:
                        energy = propertyControllerFloat.getValue();
                        break;
                }
            } else if (property instanceof PropertyControllerString) {
                try {
                    PropertyControllerString propertyControllerJson = (PropertyControllerString) property;
                    // Every string property is parsed as a JSON object before its id is checked.
                    // Parse failures and missing keys throw and land in the catch below.
                    JsonObject json = parser.parse(propertyControllerJson.getValue()).getAsJsonObject();
                    switch (property.getId()) {
                        case P_ID_SETTINGS:
                            JsonObject settings = json.get("settings").getAsJsonObject();
                            // An unknown switch_type leaves switchType unchanged. Example:
                            // {"settings":{"switch_type":"toggle"}} under id 23 sets switchType to
                            // 2.
                            switch (settings.get("switch_type").getAsString()) {
                                case "bistable":
                                    switchType = BISTABLE;
                                    break;
                                case "monostable":
                                    switchType = MONOSTABLE;
                                    break;
                                case "toggle":
                                    switchType = TOGGLE;
                                    break;
                            }
                            break;
                    }
                } catch (Exception exception) {
                    // malformed settings are ignored
                }
            }

        }
    }

    private static final JsonParser parser = new JsonParser();

    private int scenarioBGRes(String info) {
        return info.equals("0") ? R.drawable.action_add_bg_whiteipad : R.drawable.action_add_bgipad;
    }

    /**
     * Counts as off only for a device action whose value is "0"; any other action type counts as
     * on.
     */
    private static boolean offAction(Action action) {
        return action.type == ActionType.atDevice && action.device.value.equals("0");
    }

    private static boolean offCondition(Condition condition) {
        return condition.type == ConditionType.ctDevice && condition.device.value.equals("0");
    }

    @Override
    public int getActionImageRes(Context context, Action action) {
        if (offAction(action)) {
            return deviceView.getScenarioResNoActive();
        } else {
            return deviceView.getScenarioResActive();
        }
    }

    @Override
    public String getActionTitleText(Context context, Action action) {
        return getDeviceName();
    }

    @Override
    public String getActionInfoText(Context context, Action action) {
        return room.getTrueName(context);
    }

    @Override
    public String getActionStatusText(Context context, Action action) {
        if (offAction(action)) {
            return context.getString(R.string.then_binary_switch_state_off);
        } else {
            return context.getString(R.string.then_binary_switch_state_on);
        }
    }

    @Override
    public int getConditionImageRes(Context context, Condition condition) {
        if (offCondition(condition)) {
            return deviceView.getScenarioResNoActive();
        } else {
            return deviceView.getScenarioResActive();
        }
    }

    @Override
    public String getConditionTitleText(Context context, Condition condition) {
        return getDeviceName();
    }

    @Override
    public String getConditionStatusText(Context context, Condition condition) {
        if (offCondition(condition)) {
            return context.getString(R.string.if_binary_switch_state_off);
        } else {
            return context.getString(R.string.if_binary_switch_state_on);
        }
    }

    @Override
    public String getConditionInfoText(Context context, Condition condition) {
        return room.getTrueName(context);
    }

    public int getSwitchType() {
        return switchType;
    }

    /**
     * Values outside 0 to 2 are dropped without sending. Example: 1 sends id 23 with
     * {"settings":{"switch_type":"monostable"}}. switchType itself changes only when the device
     * reports back.
     */
    public void requestSwitchType(int switchType) {
        if (switchType >= BISTABLE && switchType <= TOGGLE) {
            PropertyControllerString property = new PropertyControllerString(P_ID_SETTINGS, String.format("{\"settings\":{\"switch_type\":\"%s\"}}", SWITCH_TYPE[switchType]));
            ValsavoManager.getInstance().sendProperty(this.getDeviceID(), new PropertyControllerList(new PropertyController[]{property}));
        }
    }

    /**
     * True for the four ids starting at 26, that is 26 to 29. Example: 29 gives true and 30 gives
     * false.
     */
    public static boolean channelProperty(int pid) {
        return pid >= P_ID_WIFI_CHANNEL_0 && pid < P_ID_WIFI_CHANNEL_0 + 4;
    }

}
