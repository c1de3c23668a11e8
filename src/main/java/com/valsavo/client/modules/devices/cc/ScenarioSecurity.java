package com.valsavo.client.modules.devices.cc;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.room.Entity;

import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.modules.control_center.ControlCenterManager;
import com.valsavo.client.modules.control_center.deviceNative.MainRoom;
import com.valsavo.client.modules.devices.DeviceType;
import com.valsavo.client.modules.devices.DeviceView;
import com.valsavo.client.modules.scenarios.scenarios.Scenario;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList;

import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

import valsavo.tag.homebuilder.Action;
import valsavo.tag.homebuilder.Condition;

/**
 * A virtual security device used both as a scenario condition and as a scenario action: the control-center
 * generation's copy (its RealDevice and the device rooms of modules.control_center), stored by base.room.
 */
@Keep
@Entity(inheritSuperIndices = true, ignoredColumns = "isTampered")
public final class ScenarioSecurity extends RealDevice implements
        Scenario.ScenarioCondition,
        Scenario.ScenarioAction {

    public static final int P_ID_ON_OFF = 1;
    private boolean status;

    public ScenarioSecurity() {
        // The display name is read from the application context, so that context must exist before
        // construction.
        super(DeviceType.VirtualSecurity.toString(),
                ValsavoApplication.getContext().getString(R.string.select_condition_security_title),
                "",
                DeviceType.VirtualSecurity,
                "functional",
                new MainRoom(),
                DeviceView.SCENARIO_SECURITY);
    }

    /**
     * Marks a change as pending and sets status before the device answers. The pending mark is
     * cleared only when a P_ID_ON_OFF report arrives.
     */
    public void switchSecurity(boolean securityOn) {
        setIsPropertyUpdated(true);
        status = securityOn;
        PropertyControllerBoolean pc[] = {
                new PropertyControllerBoolean(P_ID_ON_OFF, status)
        };
        ((ControlCenterManager) KoinJavaComponent.inject(ControlCenterManager.class).getValue()).sendProperty(
                this.getDeviceID(),
                new PropertyControllerList(pc)
        );
    }

    @Override
    public void updateProperties(PropertyController[] pcs) {
        // The base class handles the shared properties first. Only the on/off flag is handled
        // here.
        super.updateProperties(pcs);
        for (PropertyController pc : pcs) {
            if (!(pc instanceof PropertyControllerBoolean)) {
                continue;
            }
            PropertyControllerBoolean pcb = (PropertyControllerBoolean) pc;
            if (pcb.getId() == P_ID_ON_OFF) {
                // An incoming on/off report counts as confirmation and clears the pending mark set
                // by switchSecurity.
                setIsPropertyUpdated(false);
                setStatus(pcb.isValue());
            }
        }
    }


    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }

    @Override
    public int getConditionImageRes(Context context, Condition condition) {
        // Only "0" selects the inactive icon, while the status text checks for "1". A value that
        // is neither shows the active icon with the "no" text. A null value throws.
        if (condition.getDevice().getValue().equals("0")) {
            return DeviceView.SCENARIO_SECURITY.getScenarioResNoActive();
        } else {
            return DeviceView.SCENARIO_SECURITY.getScenarioResActive();
        }
    }

    @Override
    public String getConditionTitleText(Context context, Condition condition) {
        return context.getString(R.string.select_condition_security_title);
    }

    @Override
    public String getConditionStatusText(Context context, Condition condition) {
        if (condition.getDevice().getValue().equals("1")) {
            return context.getString(R.string.scenario_creation_security_yes);
        } else {
            return context.getString(R.string.scenario_creation_security_no);
        }
    }

    @Override
    public int getActionImageRes(Context context, Action action) {
        // Same icon and value rules as the condition form above.
        if (action.getDevice().getValue().equals("0")) {
            return DeviceView.SCENARIO_SECURITY.getScenarioResNoActive();
        } else {
            return DeviceView.SCENARIO_SECURITY.getScenarioResActive();
        }
    }

    @Override
    public String getActionTitleText(Context context, Action action) {
        return context.getString(R.string.select_condition_security_title);
    }

    public String getActionStatusText(Context context, Action action) {
        if (action.getDevice().getValue().equals("1")) {
            return context.getString(R.string.scenario_creation_security_yes);
        } else {
            return context.getString(R.string.scenario_creation_security_no);
        }
    }

    @Override
    public String getActionInfoText(Context context, Action action) {
        // Security actions carry no extra info line.
        return "";
    }

    @Override
    public String getConditionInfoText(Context context, Condition condition) {
        return "";
    }

    @Override
    public JSONObject toJSON() {
        return null;
    }
}
