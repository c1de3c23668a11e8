/*
 * Models a dimmable light as a Room entity with an on/off status, a 0 to 100 brightness and the
 * last non-zero brightness, which is restored when the light is switched on. Local changes go out
 * through sendStatusProperty and sendBrightnessProperty. Device reports come in through
 * updateProperties, which then notifies an optional listener. The class also renders its scenario
 * action and condition texts, including comparisons on brightness.
 */
package com.valsavo.client.modules.devices.cc;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.valsavo.client.R;
import com.valsavo.client.modules.control_center.ControlCenterManager;
import com.valsavo.client.modules.devices.DeviceType;
import com.valsavo.client.modules.devices.DeviceView;
import com.valsavo.client.modules.scenarios.scenarios.Scenario;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList;

import org.koin.java.KoinJavaComponent;

import valsavo.tag.homebuilder.Action;
import valsavo.tag.homebuilder.Condition;
import valsavo.tag.homebuilder.OperationType;

@Keep
@Entity(inheritSuperIndices = true)
public class Dimmer extends RealDevice implements Scenario.ScenarioAction, Scenario.ScenarioCondition {
    final public static int P_ID_ON_OFF = 1;
    final public static int P_ID_BRIGHTNESS = 5;
    public final static int P_ID_COMMAND_IN_PROGRESS = 20;

    private boolean status;
    private int brightness;
    /**
     * Remembers the most recent non-zero brightness so that switching on can restore it.
     */
    private int last_brightness;

    public void setBrightness(int brightness) {
        this.brightness = brightness;
        // Zero is not stored as the last level. For example, setting 60 and then 0 leaves
        // brightness 0 and last_brightness 60.
        if (brightness != 0) {
            this.last_brightness = brightness;
        }
    }

    public void addBrightness(int value) {
        // A step that leaves 0 to 100 is rejected rather than clamped: 95 + 10 is dropped, and a
        // step of 0 sends nothing. The field is written directly, so last_brightness is not
        // refreshed here.
        if (brightness + value <= 100 && brightness + value >= 0 && brightness + value != brightness) {
            brightness = brightness + value;
            sendBrightnessProperty();
        }
    }

    public int getBrightness() {
        return brightness;
    }

    public int getLast_brightness() {
        return last_brightness;
    }

    public void setLast_brightness(int last_brightness) {
        this.last_brightness = last_brightness;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Dimmer() {
    }

    public Dimmer(RealDevice realDevice) {
        super(realDevice);
        setDeviceType(DeviceType.Dimmer);
        if (deviceView == DeviceView.NONE) {
            deviceView = DeviceView.DIMMER;
        }
    }

    public interface DimmerListener {
        void onBrightnessChanged(Dimmer brightnessSwitch);
    }
    /**
     * Not persisted by Room; it is notified at the end of every updateProperties call.
     */
    @Ignore
    private DimmerListener listener;

    public void setListener(DimmerListener listener) {
        this.listener = listener;
    }

    //region Scenario Action
    @Override
    public int getActionImageRes(Context context, Action action) {
        if (action.getDevice().getValue().equals("0"))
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
        if (action.getDevice().getValue().equals("0"))
            return context.getString(R.string.then_binary_switch_state_off);
        else
            return context.getString(R.string.then_binary_switch_state_on);
    }
    //endregion

    //region Scenario Condition
    @Override
    public int getConditionImageRes(Context context, Condition condition) {
        if (condition.getDevice().getValue().equals("0"))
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
        // An empty string is returned when an operation is set but is none of the three
        // comparisons.
        String t = "";
        String p = condition.getDevice().getValue();
        OperationType op = condition.getOperation();
        // With an operation the value is shown as a brightness comparison, for example "less 40".
        // Without one, "0" means off and any other value means on.
        if (op != null) {
            switch (op) {
                case otLess:
                    t = context.getString(R.string.less_key) + " " + p;
                    break;
                case otGreater:
                    t = context.getString(R.string.larger_key) + " " + p;
                    break;
                case otEqual:
                    t = context.getString(R.string.equal_key) + " " + p;
                    break;
                default:
                    break;
            }
        } else if (p.equals("0"))
            t = context.getString(R.string.then_binary_switch_state_off);
        else
            t = context.getString(R.string.then_binary_switch_state_on);

        return t;
    }
    //endregion

    public void sendStatusProperty() {
        ControlCenterManager manager = (ControlCenterManager) KoinJavaComponent.inject(ControlCenterManager.class).getValue();
        // The controller's settings hold no mute flag in this app, so the brightness is never held back by it.
        boolean isMute = false;
        PropertyControllerList propertyControllerList;
        // Switching on also sends last_brightness so the device returns to its previous level.
        // When switching off, or when no level is remembered, only on/off is sent. isMute is
        // always false here.
        if (status && last_brightness != 0 && !isMute)
            propertyControllerList = new PropertyControllerList(new PropertyController[]{
                    new PropertyControllerBoolean(P_ID_ON_OFF, status),
                    new PropertyControllerInt(P_ID_BRIGHTNESS, last_brightness)
            });
        else
            propertyControllerList = new PropertyControllerList(new PropertyController[]{
                    new PropertyControllerBoolean(P_ID_ON_OFF, status)
            });
        manager.sendProperty(getDeviceID(), propertyControllerList);
    }

    public void sendBrightnessProperty() {
        ControlCenterManager manager = (ControlCenterManager) KoinJavaComponent.inject(ControlCenterManager.class).getValue();
        // Sends the current brightness as is, which may be 0.
        PropertyControllerList propertyControllerList = new PropertyControllerList(
                new PropertyControllerInt[]{new PropertyControllerInt(P_ID_BRIGHTNESS, brightness)}
        );
        manager.sendProperty(getDeviceID(), propertyControllerList);
    }

    @Override
    public void updateProperties(PropertyController[] cs) {
        super.updateProperties(cs);
        for (PropertyController pc : cs) {
            if (pc instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean boolC = (PropertyControllerBoolean) pc;
                switch (boolC.getId()) {
                    case P_ID_ON_OFF:
                        setStatus(boolC.isValue());
                        break;
                    case P_ID_COMMAND_IN_PROGRESS:
                        // Written to the field directly, with no setter.
                        isPropertyUpdated = boolC.isValue();
                        break;
                }
            } else if (pc instanceof PropertyControllerInt) {
                if (((PropertyControllerInt) pc).getId() == P_ID_BRIGHTNESS) {
                    int brightnessServ = ((PropertyControllerInt) pc).getValue();
                    // Goes through setBrightness so a non-zero report also refreshes
                    // last_brightness.
                    setBrightness(brightnessServ);
                }
            }
        }

        // Called once after all controllers are applied, even if none of them matched.
        if (listener != null) {
            listener.onBrightnessChanged(this);
        }
    }
}
