/*
 * Declares how scenarios are loaded through a suspend call and looked up by script id or deleted
 * by name. Load listeners hear of success with a nullable list or of failure, and they are added
 * and removed by the caller.
 */
package com.valsavo.client.modules.scenarios.scenariosManager.interfaces

import com.valsavo.client.modules.scenarios.scenarios.Scenario
import valsavo.tag.homebuilder.AddOrModifyScriptResponse

interface IScenariosManager {

    interface ScenarioLoadListener {
        fun onScenariosLoaded(success: Boolean, list: List<Scenario>?)
        fun onLoadFailed()
    }

    interface AddOrModifyScriptListener {
        fun onScriptAddOrModifyResult(result: AddOrModifyScriptResponse?)
    }

    suspend fun loadScenarios(): List<Scenario>?

    fun addLoadListener(l: ScenarioLoadListener)
    fun removeLoadListener(l: ScenarioLoadListener)

    fun deleteScenario(name: String): Boolean
    fun getScenario(scriptId: String): Scenario?
}
