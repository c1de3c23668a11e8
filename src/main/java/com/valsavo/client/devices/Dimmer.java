/*
 * Models a dimmable light with on/off and a 0 to 100 brightness, and keeps the last non-zero
 * brightness so it can be restored at switch-on. Incoming reports set status, brightness and the
 * pending-command flag, then notify an optional listener once per batch. Outgoing commands are
 * built by sendStatusProperty, sendBrightnessProperty and addBrightness. The scenario methods
 * treat a value of "0" as off, and conditions that carry an operation show a comparison against
 * the value.
 */
package com.valsavo.client.devices;

import android.content.Context;

import com.valsavo.client.R;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.client.scenarios.Scenario;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList;

import valsavo.tag.homebuilder.Action;
import valsavo.tag.homebuilder.Condition;
import valsavo.tag.homebuilder.OperationType;

public class Dimmer extends RealDevice implements Scenario.ScenarioAction, Scenario.ScenarioCondition {

    public static final int P_ID_ON_OFF = 1;
    public static final int P_ID_BRIGHTNESS = 5;
    public static final int P_ID_COMMAND_IN_PROGRESS = 20;

    private boolean status;
    /**
     * Holds the last non-zero brightness; it stays 0 until setBrightness receives a non-zero
     * value.
     */
    private int last_brightness;
    private int brightness;
    private DimmerListener listener;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
        // Zero is not remembered, so dimming to 0 keeps the previous level for the next switch-on.
        if (brightness != 0) {
            last_brightness = brightness;
        }
    }

    /**
     * Sends on/off from the current status field, and sometimes the remembered brightness with it.
     */
    public void sendStatusProperty() {
        boolean is_save_dimmer = ValsavoManager.getInstance().getUpdateManager().supportSaveDimmer();
        PropertyController[] properties;
        // Brightness is added only when switching on with a remembered level while the update
        // manager does not report saveDimmer support. Example: status true, last_brightness 60 and
        // no support sends on plus brightness 60; status false sends only off.
        if (!status || last_brightness == 0 || is_save_dimmer) {
            properties = new PropertyController[]{new PropertyControllerBoolean(P_ID_ON_OFF, status)};
        } else {
            properties = new PropertyController[]{new PropertyControllerBoolean(P_ID_ON_OFF, status), new PropertyControllerInt(P_ID_BRIGHTNESS, last_brightness)};
        }
        ValsavoManager.getInstance().sendProperty(this.getDeviceID(), new PropertyControllerList(properties));
    }

    public void sendBrightnessProperty() {
        PropertyController[] properties = new PropertyController[]{new PropertyControllerInt(P_ID_BRIGHTNESS, brightness)};
        ValsavoManager.getInstance().sendProperty(this.getDeviceID(), new PropertyControllerList(properties));
    }

    /**
     * Moves brightness by value and sends it only if the result stays within 0 to 100 and differs
     * from the current value. Example: 95 plus 10 gives 105, so nothing happens, and a value of 0
     * never sends. The field is written directly, so last_brightness is not updated here.
     */
    public void addBrightness(int value) {
        int delta_bright = brightness + value;
        if (delta_bright <= 100 && delta_bright >= 0 && delta_bright != brightness) {
            brightness = brightness + value;
            sendBrightnessProperty();
        }
    }

    public Dimmer(RealDevice shortDevice) {
        super(shortDevice);

        setDeviceType(DeviceType.Dimmer);
        if (deviceView == DeviceView.NONE) {
            deviceView = DeviceView.DIMMER;
        }
    }

    @Override
    public void updateProperties(PropertyController[] properties) {
        super.updateProperties(properties);

        for (PropertyController property : properties) {
            // Проверка на тип параметра Boolean
            if (property instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean propertyControllerBoolean = (PropertyControllerBoolean) property;
                switch (propertyControllerBoolean.getId()) {
                    case P_ID_ON_OFF:
                        setStatus(propertyControllerBoolean.isValue());
                        break;
                    case P_ID_COMMAND_IN_PROGRESS:
                        // The pending flag follows the device's own command-in-progress report.
                        isPropertyUpdated = propertyControllerBoolean.isValue();
                        break;
                }
            }
            // Проверка на тип параметра Int
            else if (property instanceof PropertyControllerInt) {
                PropertyControllerInt propertyControllerInt = (PropertyControllerInt) property;
                switch (propertyControllerInt.getId()) {
                    case P_ID_BRIGHTNESS:
                        setBrightness(propertyControllerInt.getValue());
                        break;
                }
            }
        }
        // Called once after the whole array is processed, even when no property matched.
        if (listener != null) {
            listener.onUpdate(Dimmer.this);
        }
    }

    private int scenarioBGRes(String info) {
        return info.equals("0") ? R.drawable.action_add_bg_whiteipad : R.drawable.action_add_bgipad;
    }

    @Override
    public int getActionImageRes(Context context, Action action) {
        // A value of "0" shows the inactive image; any level or on value shows the active one.
        if (action.getDevice().getValue().equals("0")) {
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
        if (action.getDevice().getValue().equals("0")) {
            return context.getString(R.string.then_binary_switch_state_off);
        } else {
            return context.getString(R.string.then_binary_switch_state_on);
        }
    }

    @Override
    public int getConditionImageRes(Context context, Condition condition) {
        if (condition.getDevice().getValue().equals("0")) {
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
        // With an operation, the value is shown as a number after a comparison word; without one,
        // it is shown as on/off. Example: otGreater with "40" gives the larger text followed by "
        // 40", and any other operation gives an empty string.
        String status = condition.getDevice().getValue();
        String text;
        OperationType operation = condition.getOperation();
        if (operation != null) {
            switch (operation) {
                case otLess:
                    text = context.getString(R.string.less_key) + " " + status;
                    break;
                case otGreater:
                    text = context.getString(R.string.larger_key) + " " + status;
                    break;
                case otEqual:
                    text = context.getString(R.string.equal_key) + " " + status;
                    break;
                default:
                    text = "";
                    break;
            }
        } else if (status.equals("0")) {
            text = context.getString(R.string.then_binary_switch_state_off);
        } else {
            text = context.getString(R.string.then_binary_switch_state_on);
        }
        return text;
    }

    @Override
    public String getConditionInfoText(Context context, Condition condition) {
        return room.getTrueName(context);
    }

    public void setListener(DimmerListener dimmerListener) {
        listener = dimmerListener;
    }

    /**
     * Receives the dimmer after each batch of reported properties. Only one listener is held, and
     * setListener replaces it.
     */
    public interface DimmerListener {
        void onUpdate(Dimmer dimmer);
    }
}
