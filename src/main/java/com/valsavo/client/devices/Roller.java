/*
 * Models a roller device. It keeps the open or closed status, the open level in percent, the move
 * direction and the power load, fills them from incoming property controllers, and sends each one
 * back as a single-entry property list through ValsavoManager. It can be built by copying a
 * RealDevice, or from a Relay2 whose live position, power and online state are read from
 * DeviceManager when it resolves to a WifiRele. The remaining methods render scenario actions and
 * conditions, picking images by whether the stored value is "0" and texts by value and comparison.
 */
package com.valsavo.client.devices;

import android.content.Context;

import com.valsavo.client.R;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.house.model.Relay2;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.client.onModuleCommand.deviceNative.Room;
import com.valsavo.client.scenarios.Scenario;
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice;
import com.valsavo.client.wifiDevices.localModels.devices.WifiRele;
import com.valsavo.client.wifiDevices.utils.DeviceManager;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerFloat;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList;

import valsavo.tag.homebuilder.Action;
import valsavo.tag.homebuilder.Condition;
import valsavo.tag.homebuilder.OperationType;

/**
 * Вся логика по работе устройства. например здесь можно изменять смену состояния (isStatus)
 */

public class Roller extends RealDevice implements Scenario.ScenarioAction, Scenario.ScenarioCondition {
	
	/**
	 * Ids of the properties exchanged with the device. On/off is a boolean, open level and move
	 * are integers, and power is a float.
	 */
	public static final int
		P_ID_ON_OFF = 1,
		P_ID_POWER = 4,
		P_ID_OPEN_LEVEL = 5,
		P_ID_ROLLER_MOVE = 7,
		P_ID_ENERGY = 12;

	public Roller (RealDevice realDevice) {
		super(realDevice);

        // The copy keeps everything but the type, which is forced to Roller. A NONE view becomes
        // GATE.
        setDeviceType(DeviceType.Roller);

        if(deviceView == DeviceView.NONE)
            deviceView = DeviceView.GATE;
	}

	public Roller (Relay2 relay2) {
		super(relay2);
        setDeviceName(relay2.name_roller);
        setDeviceView(DeviceView.fromString(relay2.img_roller));

        // A null roller room is replaced by a fixed fallback name before the Room is built.
        String room_name = relay2.room_roller == null ? "default_room_name" : relay2.room_roller;
        room = new Room(room_name);
		WifiDevice device = DeviceManager.getDevice(relay2.getDeviceID());
		// Only a WifiRele supplies live values. For any other or absent device, openLevel and
		// power stay 0 and the active state is left as the superclass set it.
		if (device instanceof WifiRele) {
			WifiRele relay = (WifiRele) device;
			this.openLevel = posToPercent(relay.rollerPos);
            this.power = relay.getPact();
            setActive(device.isOnline());
		}
        // Status follows the open level: any position that maps to 10 or more counts as open, and
        // 0 counts as closed.
        this.status = openLevel > 0;
	}

    // rounds the raw position to thousands and scales it to 0..100
    private int posToPercent(int pos) {
        // Worked example: pos 4560 gives 4.56, rounds to 5 and becomes 50. Pos 12000 gives 120 and
        // is clamped to 100. The result always moves in steps of 10.
        int result = (int) ((Math.round(pos/1000.0)) * 10);
        if (result < 0) {
            return 0;
        } else if (result > 100) {
            return 100;
        } else {
            return result;
        }
    }

	/**
	 * True means open. After construction nothing here keeps it in step with openLevel, because
	 * updateProperties sets each one from its own property.
	 */
	private boolean status; // open close
	private int openLevel;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

	public int getOpenLevel() {
		return openLevel;
	}

	public void setOpenLevel(int openLevel) {
		this.openLevel = openLevel;
	}


    /**
     * Всегда и шлет актуальное значение состояния
     */
    public void sendStatusProperty() {
		// Sends whatever status currently holds, so set it first. The list carries the one on/off
		// entry for this device id.
		PropertyControllerBoolean[] prop = {
				new PropertyControllerBoolean(P_ID_ON_OFF, this.status)
		};
        PropertyControllerList property = new PropertyControllerList(prop);
        ValsavoManager.getInstance().sendProperty(getDeviceID(), property);
    }

    /**
     * Всегда и шлет актуальное значение уровня открытия
     */
    public void sendOpenLevelProperty() {
        // The level is sent as stored. Only incoming values are clamped to 0..100.
        PropertyControllerInt[] prop = {
                new PropertyControllerInt(P_ID_OPEN_LEVEL, this.openLevel)
        };
        PropertyControllerList propList = new PropertyControllerList(prop);
        ValsavoManager.getInstance().sendProperty(getDeviceID(), propList);
    }

    private float power; // current power load

    public float getPower(){
        return power;
    }

    public void setPower(float power){
        this.power = power;
    }

    /**
     * Each constant carries the integer sent as the move property.
     */
    public enum RollerMove {
        Up  (1),
        Pause    (0),
        Down (-1);

        RollerMove(int index) {
            this.value = index;
        }

        final int value;

        /**
         * Decodes by sign only: 0 is Pause, 5 is Up and -3 is Down.
         */
        static RollerMove fromInt(int ind) {
            if (ind == 0)
                return Pause;
            else if(ind > 0)
                return Up;
            else
                return Down;
        }
    }

    private RollerMove mRollerMove = RollerMove.Pause;

    public RollerMove getRollerMove() {
        return mRollerMove;
    }

    public void setRollerMove(RollerMove rollerMove) {
        this.mRollerMove = rollerMove;
    }

    /**
     * Sends the current direction as its integer, such as -1 for Down.
     */
    public void sendRollerMove(){
        PropertyControllerInt[] prop = {
                new PropertyControllerInt(P_ID_ROLLER_MOVE, mRollerMove.value)
        };
        PropertyControllerList propList = new PropertyControllerList(prop);
        ValsavoManager.getInstance().sendProperty(getDeviceID(), propList);
    }

    @Override
    public void updateProperties(PropertyController[] controllers) {
        // The superclass handles id 0 and id 25 first, and the ids below do not overlap those.
        super.updateProperties(controllers);
        for(PropertyController controller : controllers) {
            if (controller instanceof PropertyControllerBoolean) {
                PropertyControllerBoolean c_boolean = (PropertyControllerBoolean) controller;
                if(c_boolean.getId() == P_ID_ON_OFF){
                    setStatus(c_boolean.isValue());
                }
            } else if (controller instanceof PropertyControllerInt) {
                PropertyControllerInt c_int = (PropertyControllerInt) controller;

				switch (c_int.getId()) {
                    case P_ID_OPEN_LEVEL:
                        // Clamped to 0..100, so 130 is stored as 100 and -5 as 0. status is not
                        // derived from it here.
                        openLevel = Math.max(0, Math.min(100, c_int.getValue()));
                        break;
                    case P_ID_ROLLER_MOVE:
                        mRollerMove = RollerMove.fromInt(c_int.getValue());
                        break;
                }
            } else if (controller instanceof PropertyControllerFloat) {
                PropertyControllerFloat c_float = (PropertyControllerFloat) controller;
                if(c_float.getId() == P_ID_POWER){
                    // Power is read only from a float controller. An int with id 4 is ignored.
                    power = c_float.getValue();
                }
            }
        }
	}

    /**
     * ########### SCENARIO PART ##########
     */

    private int scenarioBGRes(String status) {
        return status.equals("0") ? R.drawable.action_add_bg_whiteipad : R.drawable.action_add_bgipad;
    }

    @Override
    public int getActionImageRes(Context context, Action action) {
        int res;
        // The value "0" picks the inactive scenario image. Any other value, such as "1" or "40",
        // picks the active one.
        if(action.getDevice().getValue().equals("0")){
            res = deviceView.getScenarioResNoActive();
        } else {
            res = deviceView.getScenarioResActive();
        }
        return res;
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
        // Worked cases: "0" gives the roller-off text, "1" reuses the sensor-on string, and "40"
        // gives "= 40".
        String status = action.getDevice().getValue();
        String res;
        if (status.equals("0")) {
            res = context.getString(R.string.if_roller_state_off);
        } else if(status.equals("1")){
            res = context.getString(R.string.if_sensor_state_on);
        } else {
            res = "= " + status;
        }
        return res;
    }


    @Override
    public int getConditionImageRes(Context context, Condition condition) {
        int res;
        if(condition.getDevice().getValue().equals("0")){
            res = deviceView.getScenarioResNoActive();
        } else {
            res = deviceView.getScenarioResActive();
        }
        return res;
    }

    @Override
    public String getConditionTitleText(Context context, Condition condition) {
        return getDeviceName();
    }

    @Override
    public String getConditionStatusText(Context context, Condition condition) {
        String value = condition.getDevice().getValue();
        OperationType operation = condition.getOperation();
        // Stays null for any operation other than less, greater or equal, and the text then falls
        // back to on or off.
        String operationText = null;
        switch (operation) {
            case otLess: {
                operationText = "< " + value;
                break;
            }
            case otGreater: {
                operationText = "> " + value;
                break;
            }
            case otEqual: {
                operationText = "= " + value;
                break;
            }
            default:
                break;
        }

        // Examples: otLess with "30" shows "< 30", otEqual with "1" shows the on text, and otEqual
        // with "50" shows "= 50".
        String res;
        // A less or greater operation, or an equal operation on a level other than "0" and "1",
        // is shown with its value. Otherwise the text depends only on whether the value is "0".
        if (operationText != null
                && !(operation == OperationType.otEqual && (value.equals("0") || value.equals("1")))) {
            res = operationText;
        } else if (value.equals("0")) {
            res = context.getString(R.string.if_roller_state_off);
        } else {
            res = context.getString(R.string.if_sensor_state_on);
        }
        return res;
    }

    @Override
    public String getConditionInfoText(Context context, Condition condition) {
        return room.getTrueName(context);
    }

	@Override
	public boolean isHasEnergyStat() {
		// Overrides the RealDevice default of false.
		return true;
	}

}
