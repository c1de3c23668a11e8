/*
 * Declares the scenario manager contract. Callers send a scenario list request or a script
 * add-or-modify request, then look up the loaded scenarios by id or as a list. Load listeners hear
 * when the list is cleared or loaded, and script listeners receive each add-or-modify response.
 */
package com.valsavo.client.modules.scenariosManager.interfaces;

import com.valsavo.client.scenarios.Scenario;

import java.util.List;

import valsavo.tag.homebuilder.AddOrModifyScript;
import valsavo.tag.homebuilder.AddOrModifyScriptResponse;

public interface IScenariosManager {
    void requestScenarioList();
    void addOrModifyScript(AddOrModifyScript addOrModifyScript);

    boolean isLoad();
    Scenario getScenario(String id);
    boolean containsScenario(String id);
    List<Scenario> getScenarios();

    void registerScenarioLoadListener(ScenarioLoadListener listener);
    void unregisterScenarioLoadListener(ScenarioLoadListener listener);

    void registerAddOrModifyScriptListener(AddOrModifyScriptListener listener);
    void unregisterAddOrModifyScriptListener(AddOrModifyScriptListener listener);

    interface ScenarioLoadListener {
        void onScenarioClean();
        void onScenarioLoad(boolean isLoad, List<Scenario> scenarios);
    }

    interface AddOrModifyScriptListener {
        void onAddOrModifyScript(AddOrModifyScriptResponse response);
    }

}
