/*
 * Outgoing requests a scenario manager forwards: fetch the scenario list, or add or modify a
 * script.
 */
package com.valsavo.client.modules.scenariosManager.interfaces;

import valsavo.tag.homebuilder.AddOrModifyScript;

public interface ScenarioManagerImpl {

    void requestScenarioList();
    void addOrModifyScript(AddOrModifyScript addOrModifyScript);

}
