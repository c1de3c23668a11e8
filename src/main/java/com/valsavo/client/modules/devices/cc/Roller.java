/*
 * Models a roller device that reports its state, takes commands, and also serves as a scenario
 * action and condition. State lives in four fields: power, open level, status and move direction.
 * updateProperties fills them from incoming property lists, and each send method pushes one field
 * back through the ControlCenterManager fetched from Koin. Construction from a Relay2 instead
 * seeds the fields from the Wi-Fi device registry. The scenario methods turn a condition's or
 * action's string value into text and images, and they treat "0" as the off state and any other
 * value as on.
 */
package com.valsavo.client.modules.devices.cc;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.room.Entity;

import com.valsavo.client.R;
import com.valsavo.client.modules.control_center.ControlCenterManager;
import com.valsavo.client.modules.control_center.deviceNative.Room;
import com.valsavo.client.modules.devices.DeviceType;
import com.valsavo.client.modules.devices.DeviceView;
import com.valsavo.client.base.devices.wifi.model.WifiDevice;
import com.valsavo.client.base.devices.wifi.model.WifiRele;
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager;
import com.valsavo.client.modules.house.house.model.Relay2;
import com.valsavo.client.modules.scenarios.scenarios.Scenario;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerFloat;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList;

import org.koin.java.KoinJavaComponent;

import valsavo.tag.homebuilder.Action;
import valsavo.tag.homebuilder.Condition;
import valsavo.tag.homebuilder.OperationType;

@Keep
@Entity(inheritSuperIndices = true)
public class Roller extends RealDevice implements Scenario.ScenarioAction, Scenario.ScenarioCondition {

    /**
     * Property IDs that updateProperties matches incoming values against and that the send methods
     * tag outgoing values with.
     */
    public static final int P_ID_ON_OFF = 1;
    public static final int P_ID_POWER =  4;
    public static final int P_ID_OPEN_LEVEL =  5;
    public static final int P_ID_ROLLER_MOVE =  7;
    public static final int P_ID_ENERGY =  12;
    private float power;
    private int openLevel;
    private boolean status;
    /**
     * Starts as Pause until a ROLLER_MOVE property or setRollerMove changes it.
     */
    private RollerMove mRollerMove = RollerMove.Pause;

    public enum RollerMove {
        Up(1),
        Pause(0),
        Down(-1);
        /**
         * Numeric form sent by sendRollerMove: 1 for up, 0 for pause, -1 for down.
         */
        public final int value;
        RollerMove(int value) {
            this.value = value;
        }

        /**
         * Maps by sign only, so any positive number gives Up and any negative gives Down; for
         * example 5 gives Up and -3 gives Down.
         */
        static public RollerMove fromInt(int num) {
            if (num == 0) {
                return Pause;
            } else if (num > 0) {
                return Up;
            } else {
                return Down;
            }
        }
    }

    // Converts a raw position to a percentage rounded to tens, clamped to 0..100
    private int posToPercent(int value) {
        // The raw value is divided by 1000, rounded and scaled by 10. For example 4500 gives
        // round(4.5) = 5, hence 50; 4400 gives 40; 12000 gives 120, which the next lines cut to
        // 100.
        int val = (int) (Math.round(value / 1000.0) * 10);
        if (val < 0) return 0;
        if (val > 100) return 100;
        return val;
    }

    public Roller() {
    }

    /**
     * Copies the base device, sets the Roller type, and falls back to the GATE view when no view
     * is stored.
     */
    public Roller(RealDevice dev) {
        super(dev);
        setDeviceType(DeviceType.Roller);
        if (deviceView == DeviceView.NONE) deviceView = DeviceView.GATE;
    }


    public Roller(Relay2 dev) {
        super(dev);

        // Name, image and room come from the roller-specific fields of the Relay2 record, and a
        // null room name is replaced by a fixed key.
        setDeviceName(dev.name_roller);
        setDeviceView(DeviceView.fromString(dev.img_roller));
        room = new Room(dev.room_roller == null ? "default_room_name" : dev.room_roller);

        // Live values come from the Wi-Fi registry by natural ID. When the entry is missing or is
        // not a WifiRele, open level and power stay at zero and the active flag is not touched
        // here.
        WifiDevice device = DeviceManager.INSTANCE.getDeviceByNaturalId(dev.getDeviceID());
        if (device instanceof WifiRele) {
            WifiRele rele = (WifiRele) device;
            // The relay reports a raw position, so it is converted with posToPercent before being
            // stored.
            this.openLevel = posToPercent(rele.getRollerPos());
            this.power = rele.getPact();
            setActive(device.isOnline());
        }

        // Derived once here, as open whenever the level is above zero, so a missing relay leaves
        // status false. Later updates set status only from the ON_OFF property, never from the
        // open level.
        status = openLevel > 0;
    }

    @Override
    public boolean isHasEnergyStat() {
        return true;
    }

    public void setPower(float power) {
        this.power = power;
    }

    public float getPower() {
        return power;
    }
    public boolean isStatus() {
        return status;
    }
    public int getOpenLevel() {
        return openLevel;
    }
    public RollerMove getRollerMove() {
        return mRollerMove;
    }
    public void setOpenLevel(int openLevel) {
        this.openLevel = openLevel;
    }
    public void setStatus(boolean status) {
        this.status = status;
    }
    public void setRollerMove(RollerMove rollerMove) {
        mRollerMove = rollerMove;
    }


    /**
     * Sends the current status field as a single ON_OFF boolean, so callers must set the field
     * first with setStatus. The manager is resolved from Koin on every call.
     */
    public void sendStatusProperty() {
        PropertyControllerBoolean[] values = new PropertyControllerBoolean[1];
        values[0] = new PropertyControllerBoolean(P_ID_ON_OFF, status);
        ((ControlCenterManager) KoinJavaComponent.inject(ControlCenterManager.class).getValue()).sendProperty(getDeviceID(), new PropertyControllerList(values));
    }

    /**
     * Sends openLevel as it is stored, as an int. Unlike the Relay2 path, the value is not run
     * through posToPercent here.
     */
    public void sendOpenLevelProperty() {
        PropertyControllerInt[] values = new PropertyControllerInt[1];
        values[0] = new PropertyControllerInt(P_ID_OPEN_LEVEL, openLevel);
        ((ControlCenterManager) KoinJavaComponent.inject(ControlCenterManager.class).getValue()).sendProperty(getDeviceID(), new PropertyControllerList(values));
    }

    /**
     * Sends the numeric value of the current direction, for example -1 for Down.
     */
    public void sendRollerMove() {
        PropertyControllerInt value = new PropertyControllerInt(P_ID_ROLLER_MOVE, mRollerMove.value);
        ((ControlCenterManager) KoinJavaComponent.inject(ControlCenterManager.class).getValue()).sendProperty(getDeviceID(), new PropertyControllerList(new PropertyControllerInt[] { value }));
    }

    /**
     * A value of "0" gives the inactive scenario image; any other string, such as "1" or "50",
     * gives the active one.
     */
    @Override
    public int getConditionImageRes(Context context, Condition condition) {
        String value = condition.getDevice().getValue();
        if (value.equals("0")) {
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
    public String getConditionInfoText(Context context, Condition condition) {
        return room.getTrueName(context);
    }

    /**
     * Every operation type falls into the default branch, so the text depends only on whether the
     * value is "0".
     */
    @Override
    public String getConditionStatusText(Context context, Condition condition) {

        String value = condition.getDevice().getValue();
        OperationType type = condition.getOperation();

        switch (type) {
            default:
                return value.equals("0") ? context.getString(R.string.if_roller_state_off) : context.getString(R.string.if_sensor_state_on);
        }
    }

    /**
     * The base class handles shared properties first. Each controller is then dispatched on its
     * concrete type and ID, and unknown IDs are ignored. If an ID appears twice in the array, the
     * later entry wins.
     */
    @Override
    public void updateProperties(PropertyController[] controllers) {
        super.updateProperties(controllers);
        for (PropertyController propertyController : controllers) {
            if (propertyController instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean booleanController = (PropertyControllerBoolean) propertyController;
                int id = booleanController.getId();
                if (id == P_ID_ON_OFF) {
                    setStatus(booleanController.isValue());
                }
            } else if (propertyController instanceof PropertyControllerInt) {
                PropertyControllerInt intProperty = (PropertyControllerInt) propertyController;
                int id = intProperty.getId();
                switch (id) {
                    case P_ID_OPEN_LEVEL:
                        int openLv = intProperty.getValue();
                        // Clamped to 0..100; for example 130 becomes 100 and -5 becomes 0.
                        openLv = Math.max(0, Math.min(100, openLv));
                        openLevel = openLv;
                        break;
                    case P_ID_ROLLER_MOVE:
                        mRollerMove = RollerMove.fromInt(intProperty.getValue());
                        break;
                }
            } else if (propertyController instanceof PropertyControllerFloat) {
                PropertyControllerFloat floatProperty = (PropertyControllerFloat) propertyController;
                int id = floatProperty.getId();
                // Power arrives only as a float, so other float IDs are dropped.
                if (id == P_ID_POWER) {
                    this.power = floatProperty.getValue();
                }
            }
        }
    }

    // Scenario
    @Override
    public String getActionTitleText(Context context, Action action) {
        return getDeviceName();
    }
    @Override
    public String getActionInfoText(Context context, Action action) {
        return room.getTrueName(context);
    }

    /**
     * Maps "0" and "1" to fixed strings, and shows any other value as an equality; for example
     * "40" gives "= 40".
     */
    public String getActionStatusText(Context context, Action action) {
        String value = action.getDevice().getValue();

        if (value.equals("0"))
            return context.getString(R.string.if_roller_state_off);
        if (value.equals("1"))
            return context.getString(R.string.if_sensor_state_on);
        return "= " + value;
    }

    /**
     * Follows the same rule as the condition image: only "0" selects the inactive picture.
     */
    @Override
    public int getActionImageRes(Context context, Action action) {
        String value = action.getDevice().getValue();
        if (value.equals("0")) {
            return deviceView.getScenarioResNoActive();
        } else {
            return deviceView.getScenarioResActive();
        }
    }

}
