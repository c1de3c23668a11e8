/*
 * Represents a Script as a device entry, typed Macros or Scenario from the script's macro flag. UI
 * clicks and switch toggles are turned into boolean properties sent through ValsavoManager under
 * the scenario's device id. Values reported back arrive through updateProperties and overwrite the
 * local flags. Two nested interfaces let device classes supply the image and texts for scenario
 * conditions and actions.
 */
package com.valsavo.client.scenarios;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.google.common.base.Objects;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceNative;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList;

import java.util.List;

import valsavo.tag.homebuilder.Action;
import valsavo.tag.homebuilder.Condition;
import valsavo.tag.homebuilder.Script;
import valsavo.tag.homebuilder.ScriptDescription;

/**
 * Used both as a click listener, which starts a macro, and as a checked-change listener, which
 * switches the scenario on or off.
 */
public class Scenario extends DeviceNative implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private ScriptDescription description;

    private boolean status;

    private boolean isMacros;

    public static final int P_ID_ON_OFF = 1;

    public static final int P_ID_EXECUTE_MACROS = 18;

    /**
     * Holds the last execute-macros value reported by the device through updateProperties; no
     * method here sends it back.
     */
    protected boolean isExecuteMacros = false;

    /**
     * The device id and name come from the script. A macro script gets DeviceType.Macros, any
     * other script DeviceType.Scenario.
     */
    public Scenario(Script scenario) {
        super(scenario.getScript_id(),
                scenario.getDescription().getName(),
                "script",
                scenario.is_macros ? DeviceType.Macros : DeviceType.Scenario,
                "");
        this.description = scenario.getDescription();
        this.isMacros = scenario.isIs_macros();
    }

    /**
     * The status passed here is only the starting value; later toggles and device reports replace
     * it.
     */
    public Scenario(Script scenario, boolean status) {
        this(scenario);
        this.status = status;
    }

    public ScriptDescription getDescription() {
        return description;
    }

    public void setDescription(ScriptDescription description) {
        this.description = description;
    }

    @Override
    public void onClick(View v) {
        // Clicks on a non-macro scenario are ignored. A macro click sends property 18 set to true
        // as a one-shot execute request.
        if (isMacros) {
            PropertyControllerBoolean pc[] = {new PropertyControllerBoolean(P_ID_EXECUTE_MACROS, true)};
            ValsavoManager.getInstance().sendProperty(
                    this.getDeviceID(),
                    new PropertyControllerList(pc)
            );
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The local status changes before the request is sent, so the UI state does not wait for
        // the device to confirm.
        this.status = isChecked;
        PropertyControllerBoolean pc[] = {
                new PropertyControllerBoolean(P_ID_ON_OFF, status)
        };
        ValsavoManager.getInstance().sendProperty(
                this.getDeviceID(),
                new PropertyControllerList(pc)
        );
    }

    @Override
    public void updateProperties(PropertyController[] pcs) {
        for (PropertyController pc : pcs) {
            // Non-boolean properties are skipped and unknown ids fall through to default. If one
            // id appears more than once, the last entry wins.
            if (!(pc instanceof PropertyControllerBoolean)) {
                continue;
            }
            PropertyControllerBoolean pcb = (PropertyControllerBoolean) pc;
            switch (pcb.getId()) {
                case P_ID_ON_OFF:
                    setStatus(pcb.isValue());
                    break;
                case P_ID_EXECUTE_MACROS:
                    isExecuteMacros = pcb.isValue();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Joins the items with the divider placed only between them. For example, ["a","b","c"] with
     * ", " gives "a, b, c", a single item comes back unchanged, and an empty list gives "".
     */
    private String fromList(List<String> list, String divider) {
        StringBuilder result = new StringBuilder();
        int length = list.size();
        if (length < 1) {
            return "";
        }
        for (int i = 0; i < length - 1; i++) {
            result.append(list.get(i)).append(divider);
        }
        result.append(list.get(length - 1));
        return result.toString();
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isMacros() {
        return isMacros;
    }

    public void setIsMacros(boolean isMacros) {
        this.isMacros = isMacros;
    }

    public boolean isExecuteMacros() {
        return isExecuteMacros;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a subclass instance never equals a plain Scenario, even when
        // all fields match.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        Scenario scenario = (Scenario) o;
        return status == scenario.status &&
                isMacros == scenario.isMacros &&
                isExecuteMacros == scenario.isExecuteMacros &&
                Objects.equal(description, scenario.description);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal scenarios produce equal hashes.
        return Objects.hashCode(super.hashCode(), description, status, isMacros, isExecuteMacros);
    }

    public interface ScenarioCondition {
        int getConditionImageRes(Context context, Condition condition);

        String getConditionTitleText(Context context, Condition condition);

        String getConditionStatusText(Context context, Condition condition);

        String getConditionInfoText(Context context, Condition condition);
    }

    public interface ScenarioAction {
        int getActionImageRes(Context context, Action action);

        String getActionTitleText(Context context, Action action);

        String getActionStatusText(Context context, Action action);

        String getActionInfoText(Context context, Action action);
    }
}
