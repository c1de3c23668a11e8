/*
 * Models an on/off relay, or a multi-relay driven through its first channel, as a Room entity. It
 * sends switch commands to the control center and applies incoming on/off, power, energy,
 * command-in-progress and switch-type settings updates. A user toggle arrives in onCheckedChanged,
 * which sets the status locally, marks an update as pending and disables the button for five
 * seconds. A later on/off report in updateProperties clears the pending mark. The class also
 * renders itself as a scenario action and condition.
 */
package com.valsavo.client.modules.devices.cc;

import android.content.Context;
import android.os.Handler;
import android.widget.CompoundButton;

import androidx.annotation.Keep;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsavo.client.R;
import com.valsavo.client.modules.control_center.ControlCenterManager;
import com.valsavo.client.modules.devices.DeviceType;
import com.valsavo.client.modules.devices.DeviceView;
import com.valsavo.client.modules.scenarios.scenarios.Scenario;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerFloat;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerString;

import java.util.TimerTask;

import org.koin.java.KoinJavaComponent;

import valsavo.tag.homebuilder.Action;
import valsavo.tag.homebuilder.ActionType;
import valsavo.tag.homebuilder.Condition;
import valsavo.tag.homebuilder.ConditionType;

@Keep
@Entity(inheritSuperIndices = true)
public class BinarySwitch extends RealDevice implements CompoundButton.OnCheckedChangeListener, Scenario.ScenarioAction,
        Scenario.ScenarioCondition {
    final public static int P_ID_ON_OFF = 1;
    public static final int P_ID_POWER = 4;
    public static final int P_ID_ENERGY = 12;
    /**
     * This is the first of four consecutive channel ids, 26 to 29, recognised by channelProperty.
     */
    public final static int P_ID_WIFI_CHANNEL_0 = 26;

    /**
     * A boolean the device reports while it is still processing a command; it is mirrored into the
     * pending-update flag.
     */
    public final static int P_ID_COMMAND_IN_PROGRESS = 20;
    /**
     * Settings travel as a JSON string. They are both sent by requestSwitchType and read back in
     * updateProperties.
     */
    public final static int P_ID_SETTINGS = 23;

    /**
     * A single parser is shared by all instances and is not persisted.
     */
    @Ignore
    private static final JsonParser parser = new JsonParser();

    private boolean status;
    /**
     * Both power and energy stay at -1 until the first power or energy report arrives.
     */
    private float power = -1, energy = -1;
    /**
     * Stays -1 until a settings report arrives; otherwise it holds BISTABLE, MONOSTABLE or TOGGLE.
     */
    private int switchType = -1;

    public boolean isStatus() {
        return status;
    }

    public float getPower() {
        return power;
    }

    public float getEnergy() {
        return energy;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setPower(float power) {
        this.power = power;
    }

    public void setEnergy(float energy) {
        this.energy = energy;
    }

    public BinarySwitch() {
    }

    //region MULTIRELAY
    public static boolean channelProperty(int property) {
        // For example, ids 26 to 29 return true, while 25 and 30 return false.
        return property >= P_ID_WIFI_CHANNEL_0 && property < P_ID_WIFI_CHANNEL_0 + 4;
    }
    //endregion

    public BinarySwitch(RealDevice realDevice) {
        super(realDevice);
        // A MultiRelay source keeps its type; any other source becomes a plain BinarySwitch.
        if (realDevice.getDeviceType() != DeviceType.MultiRelay) {
            setDeviceType(DeviceType.BinarySwitch);
        }
        if (deviceView == DeviceView.NONE) {
            deviceView = DeviceView.SIMPLE_SWITCH;
        }
    }

    //region Scenario Action
    private static boolean offAction(Action action){
        // The type is checked first, so the device value is read only for device actions. Any
        // other action type counts as "on".
        return action.type == ActionType.atDevice && action.device.value.equals("0");
    }

    @Override
    public int getActionImageRes(Context context, Action action) {
        if (offAction(action))
            return deviceView.getScenarioResNoActive();
        else
            return deviceView.getScenarioResActive();
    }

    @Override
    public String getActionTitleText(Context context, Action action) {
        return getDeviceName();
    }

    @Override
    public String getActionInfoText(Context context, Action action) {
        return room.getTrueName(context);
    }

    public String getActionStatusText(Context context, Action action) {
        if (offAction(action))
            return context.getString(R.string.then_binary_switch_state_off);
        else
            return context.getString(R.string.then_binary_switch_state_on);
    }
    //endregion

    //region Scenario Condition
    private static boolean offCondition(Condition condition){
        // Same rule as offAction: only a device condition with value "0" counts as off.
        return condition.type == ConditionType.ctDevice && condition.device.value.equals("0");
    }

    @Override
    public int getConditionImageRes(Context context, Condition condition) {
        if (offCondition(condition))
            return deviceView.getScenarioResNoActive();
        else
            return deviceView.getScenarioResActive();
    }

    @Override
    public String getConditionTitleText(Context context, Condition condition) {
        return getDeviceName();
    }

    @Override
    public String getConditionInfoText(Context context, Condition condition) {
        return room.getTrueName(context);
    }

    @Override
    public String getConditionStatusText(Context context, Condition condition) {
        if (offCondition(condition))
            return context.getString(R.string.if_binary_switch_state_off);
        else
            return context.getString(R.string.if_binary_switch_state_on);
    }
    //endregion

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        // The status changes before the device confirms it, and the pending flag stays set until a
        // report or the timer clears it.
        status = isChecked;
        setIsPropertyUpdated(true);

        // Disabling the button blocks repeated taps. After 5000 ms the posted task clears the
        // pending flag and re-enables the button only if the device is active. The no-argument
        // Handler binds to the calling thread's Looper, so this must run on a Looper thread such
        // as the UI thread.
        buttonView.setEnabled(false);
        Handler h = new Handler();
        h.postDelayed(new TimerTask() {
            @Override
            public void run() {
                setIsPropertyUpdated(false);
                buttonView.setEnabled(isActive());
            }
        }, 5000);

        PropertyControllerList propertyControllerList;
        // For a multi-relay the id is replaced with channel 0 (26), so the command always
        // addresses the first channel.
        PropertyController propertyController = new PropertyControllerBoolean(P_ID_ON_OFF, status);
        PropertyController[] propertyControllerArray = {propertyController};
        if (getDeviceType() == DeviceType.MultiRelay) {
            propertyController.setId(P_ID_WIFI_CHANNEL_0);
        }
        propertyControllerList = new PropertyControllerList(propertyControllerArray);
        // The manager is looked up through Koin on each call rather than held in a field.
        ControlCenterManager ccManager = (ControlCenterManager) KoinJavaComponent.inject(ControlCenterManager.class).getValue();
        ccManager.sendProperty(getDeviceID(), propertyControllerList);
    }

    /**
     * The array order must match the BISTABLE, MONOSTABLE and TOGGLE constants, because those
     * values are used as indexes.
     */
    private final static String[] SWITCH_TYPE = {"bistable", "monostable", "toggle"};
    public final static int BISTABLE = 0;
    public final static int MONOSTABLE = 1;
    public final static int TOGGLE = 2;

    public int getSwitchType() {
        return switchType;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }

    public void requestSwitchType(int c) {
        // Values outside 0 to 2 are ignored without sending anything. For example, c=1 sends
        // {"settings":{"switch_type":"monostable"}}.
        if (c >= BISTABLE && c <= TOGGLE) {
            String command = String.format("{\"settings\":{\"switch_type\":\"%s\"}}", SWITCH_TYPE[c]);
            PropertyControllerString pc = new PropertyControllerString(P_ID_SETTINGS, command);
            ControlCenterManager ccManager = (ControlCenterManager) KoinJavaComponent.inject(ControlCenterManager.class).getValue();
            // switchType is not changed here; it changes only when the device echoes the setting
            // back through updateProperties.
            ccManager.sendProperty(getDeviceID(), new PropertyControllerList(new PropertyController[]{pc}));
        }
    }

    @Override
    public void updateProperties(PropertyController[] newProperties) {
        super.updateProperties(newProperties);
        for (PropertyController pc : newProperties) {
            if (pc instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean pcBool = (PropertyControllerBoolean) pc;
                boolean value = pcBool.isValue();
                switch (pcBool.getId()) {
                    case P_ID_ON_OFF:
                        // An on/off report ends the pending state set by onCheckedChanged.
                        setIsPropertyUpdated(false);
                        setStatus(value);
                        break;
                    // A channel 0 report updates the status only for a multi-relay; for a plain
                    // switch it is ignored.
                    case P_ID_WIFI_CHANNEL_0:
                        if (getDeviceType() == DeviceType.MultiRelay) {
                            setIsPropertyUpdated(false);
                            setStatus(value);
                        }
                        break;
                    case P_ID_COMMAND_IN_PROGRESS:
                        setIsPropertyUpdated(value);
                        break;
                }
            } else if (pc instanceof PropertyControllerFloat) {
                PropertyControllerFloat pcFloat = (PropertyControllerFloat) pc;
                float value = pcFloat.getValue();
                switch (pcFloat.getId()) {
                    case P_ID_POWER:
                        setPower(value);
                        break;
                    case P_ID_ENERGY:
                        setEnergy(value);
                        break;
                }
            } else if (pc instanceof PropertyControllerString) {
                // The string is parsed before its id is checked, so every string property is
                // parsed. Malformed JSON, a missing key or a non-object payload is swallowed by
                // the catch, and an unknown switch_type leaves switchType unchanged.
                try {
                    JsonObject o1 = parser.parse(((PropertyControllerString) pc).getValue()).getAsJsonObject();
                    if (pc.getId() == P_ID_SETTINGS) {
                        switch (o1.get("settings").getAsJsonObject().get("switch_type").getAsString()) {
                            case "bistable":
                                setSwitchType(BISTABLE);
                                break;
                            case "monostable":
                                setSwitchType(MONOSTABLE);
                                break;
                            case "toggle":
                                setSwitchType(TOGGLE);
                                break;
                        }
                    }
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Sends the same command as onCheckedChanged but leaves the pending flag and any button
     * untouched.
     */
    public void updateState(boolean on) {
        status = on;
        PropertyControllerList propertyControllerList;
        PropertyController propertyController = new PropertyControllerBoolean(P_ID_ON_OFF, on);
        PropertyController[] propertyControllerArray = {propertyController};
        if (getDeviceType() == DeviceType.MultiRelay) {
            propertyController.setId(P_ID_WIFI_CHANNEL_0);
        }
        propertyControllerList = new PropertyControllerList(propertyControllerArray);
        ControlCenterManager ccManager = (ControlCenterManager) KoinJavaComponent.inject(ControlCenterManager.class).getValue();
        ccManager.sendProperty(getDeviceID(), propertyControllerList);
    }

    @Override
    public boolean isHasEnergyStat() {
        // Always reports that energy statistics exist for a switch.
        return true;
    }

}
