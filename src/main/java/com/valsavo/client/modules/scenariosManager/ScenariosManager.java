/*
 * Keeps the controller's scenarios keyed by script id and notifies load listeners whenever that
 * map changes. Requests go out through the implementation. Replies come back in listScriptResponse
 * and addOrModifyScriptResponse, which fill the map and notify listeners. getScenarios hands out
 * copies in which temperature and humidity sensor conditions carry an id prefix for each property.
 * Static helpers convert between seconds and Time values and find the nearest number picker index.
 */
package com.valsavo.client.modules.scenariosManager;

import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.modules.scenariosManager.interfaces.IScenariosManager;
import com.valsavo.client.modules.scenariosManager.interfaces.ScenarioManagerImpl;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.repositories.FavoriteScenariosRepository;
import com.valsavo.client.scenarios.Scenario;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import valsavo.tag.homebuilder.AddOrModifyScript;
import valsavo.tag.homebuilder.AddOrModifyScriptResponse;
import valsavo.tag.homebuilder.Condition;
import valsavo.tag.homebuilder.ListScriptResponse;
import valsavo.tag.homebuilder.Script;
import valsavo.tag.homebuilder.Time;
import valsavo.tag.homebuilder.TimerLogic;

public class ScenariosManager implements IScenariosManager {

    /**
     * LinkedHashMap keeps the order in which ids were first put; replacing an id keeps its place.
     */
    private Map<String, Scenario> scenarios = new LinkedHashMap<>();
    private ScenarioManagerImpl impl;
    private boolean isLoad = false;

    /**
     * These sets keep registration order; registering the same listener twice leaves one entry.
     */
    private Set<ScenarioLoadListener> loadListeners = new LinkedHashSet<>();
    private Set<AddOrModifyScriptListener> addOrModifyListeners = new LinkedHashSet<>();

    public ScenariosManager(ScenarioManagerImpl impl) {
        this.impl = impl;
    }

    @Override
    public List<Scenario> getScenarios() {
        return getScenariosWithMultiIdIfNeed();
    }

    /**
     * For rftemp sensors c and % return scenario.
     */
    private ArrayList<Scenario> getScenariosWithMultiIdIfNeed() {
        // The list holds copies of the stored scenarios, so the prefixes below stay out of the
        // stored conditions that getScenario gives and that are saved again.
        ArrayList<Scenario> scenarios = new ArrayList<Scenario>();
        for (Scenario stored : this.scenarios.values()) {
            scenarios.add(new Scenario(new Script(stored.getDeviceID(), stored.getDescription().deepCopy(), stored.isMacros()), stored.isStatus()));
        }

        for (Scenario scenario : scenarios) {
            for (Condition condition : scenario.getDescription().conditions) {
                // Each condition's device is looked up in the current project. Conditions on other
                // device types or other properties keep their ids, while property 1 on device
                // "abc" becomes "__TEMP_C_abc".
                RealDevice device = ValsavoManager.getInstance().getProject().getDeviceFromID(condition.device.device_id);
                if (device != null && (device.getDeviceType() == DeviceType.RFTempHumiditySensor || device.getDeviceType() == DeviceType.WifiRFTempHumiditySensor)) {
                    if (condition.device.property_id == 1) {
                        condition.device.device_id = "__TEMP_C_" + condition.device.device_id;
                    } else if (condition.device.property_id == 2) {
                        condition.device.device_id = "__HUMID__" + condition.device.device_id;
                    }
                }
            }
        }

        return scenarios;
    }

    @Override
    public boolean containsScenario(String scenarioId) {
        return scenarios.containsKey(scenarioId);
    }

    public void addScenario(String id, Scenario scenario) {
        scenarios.put(id, scenario);
        update();
    }

    @Override
    public Scenario getScenario(String id) {
        return scenarios.get(id);
    }

    public void removeScenario(String id) {
        scenarios.remove(id);
        // Also removes the favorite entry matched by this id, with an empty name.
        FavoriteScenariosRepository.INSTANCE.deleteByIdOrName(id, "");
        update();
    }

    @Override
    public boolean isLoad() {
        return isLoad;
    }

    @Override
    public void requestScenarioList() {
        impl.requestScenarioList();
    }

    @Override
    public void addOrModifyScript(AddOrModifyScript script) {
        impl.addOrModifyScript(script);
    }

    @Override
    public void registerScenarioLoadListener(ScenarioLoadListener listener) {
        loadListeners.add(listener);
    }

    @Override
    public void unregisterScenarioLoadListener(ScenarioLoadListener listener) {
        loadListeners.remove(listener);
    }

    @Override
    public void registerAddOrModifyScriptListener(AddOrModifyScriptListener listener) {
        addOrModifyListeners.add(listener);
    }

    @Override
    public void unregisterAddOrModifyScriptListener(AddOrModifyScriptListener listener) {
        addOrModifyListeners.remove(listener);
    }

    public void listScriptResponse(ListScriptResponse responseListScript) {
        // Set even when the response reports failure, so listeners learn that loading has
        // finished.
        isLoad = true;

        if (responseListScript.isStatus()) {
            // Scripts are merged by id: listed ones replace stored ones, but stored ids that are
            // absent from the list stay.
            for (Script script : responseListScript.getScripts()) {
                scenarios.put(script.getScript_id(), new Scenario(script));
            }
        }
        update();
    }

    private void update() {
        for (ScenarioLoadListener listener : loadListeners) {
            // Each listener gets its own list copy of the stored scenarios, which carry no sensor
            // id prefixes.
            if (listener != null) listener.onScenarioLoad(isLoad, new ArrayList<Scenario>(scenarios.values()));
        }
    }

    public void addOrModifyScriptResponse(AddOrModifyScriptResponse response) {

        //if script contain in list of scenarios - their change
        if (response.isStatus() && response.getDescription() != null) {
            Script script = new Script();
            script.setDescription(response.getDescription()).setScript_id(response.getScript_id());
            // A script counts as a macro only when its condition list exists and is empty; null
            // conditions mean it is not a macro.
            script.setIs_macros((response.getDescription().getConditions() != null && response.getDescription().getConditions().isEmpty()));
            // Stored with status true, replacing any scenario under the same id.
            scenarios.put(response.getScript_id(), new Scenario(script, true));
            // Links the favorite saved under the description name to the new script id.
            FavoriteScenariosRepository.INSTANCE.scenarioUploaded(response.description.name,
                    response.getScript_id());
        }

        // Listeners hear every response, failed ones included.
        for (AddOrModifyScriptListener listener : addOrModifyListeners) {
            if (listener != null) listener.onAddOrModifyScript(response);
        }
    }

    public void clear() {
        isLoad = false;
        scenarios.clear();

        for (ScenarioLoadListener listener : loadListeners) {
            // Listeners get onScenarioClean here, not onScenarioLoad.
            if (listener != null) listener.onScenarioClean();
        }
    }

    /**
     * Splits a second count into whole hours, minutes and seconds, so 3725 gives 1, 2 and 5; each
     * part is then cast to byte.
     */
    public static Time getTime(int value, TimerLogic logic) {
        int remSecond = value;

        int hour = remSecond / 3600;
        remSecond -= hour * 3600;
        int minute = remSecond / 60;
        remSecond -= minute * 60;
        int second = remSecond;

        return new Time((byte) hour, (byte) minute, (byte) second, logic);
    }

    /**
     * Inverse of getTime, so 1 h 2 min 5 s gives 3725.
     */
    public static int seconds(Time time) {
        return (time.hours * 3600) + (time.minutes * 60) + time.seconds;
    }

    public static int getPickerPosition(int value) {
        List<Integer> results = new ArrayList<>();
        int[] arrayFromRes = ValsavoApplication.getContext().getResources().getIntArray(R.array.number_picker_values);
        for (int aArrayFromRes : arrayFromRes) {
            results.add(aArrayFromRes);
        }
        int position;
        // Walks forward while the distance to value keeps shrinking, and returns the index before
        // the first step where it does not. That is the nearest entry when the values rise in
        // order. With values 0, 5, 10 and value 6 the distances are 6, 1 and 4, so index 1 is
        // returned. A tie keeps the earlier index.
        int lastFault = Integer.MAX_VALUE;
        for (int i = 0; i < results.size(); i++) {
            int item = results.get(i);
            int fault = Math.abs(value - item);
            if (lastFault > fault) {
                lastFault = fault;
            } else {
                position = i;
                return position - 1;
            }
        }
        // Reached when the distances shrink all the way to the last entry, giving the last index,
        // or -1 for an empty array.
        return results.size() - 1;
    }
}
