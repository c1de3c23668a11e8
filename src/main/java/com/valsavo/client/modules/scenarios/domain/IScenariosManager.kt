/*
 * Declares a scenario manager that offers a load request, key lookups, script add-or-modify
 * requests and a load check. Load and add-or-modify outcomes are reported through registered
 * listener interfaces.
 */
package com.valsavo.client.modules.scenarios.domain

import com.valsavo.client.base.devices.cc.scenario.Scenario
import valsavo.tag.homebuilder.AddOrModifyScript
import valsavo.tag.homebuilder.AddOrModifyScriptResponse

interface IScenariosManager {

    //methods
    fun requestScenarioList()
    /**
     * Suspends while fetching, and the result may be null rather than an empty list.
     */
    suspend fun getScenarios(): List<Scenario>?
    fun getScenario(k: String): Scenario?
    fun addOrModifyScript(script: AddOrModifyScript)
    fun containsScenario(id: String): Boolean
    fun isLoad(): Boolean

    //listeners
    fun registerScenarioLoadListener(l: ScenarioLoadListener)
    fun unregisterScenarioLoadListener(l: ScenarioLoadListener)
    fun registerAddOrModifyScriptListener(l: AddOrModifyScriptListener)
    fun unregisterAddOrModifyScriptListener(l: AddOrModifyScriptListener)

    // interfaces
    interface ScenarioLoadListener {
        // Delivers a status flag together with a nullable scenario list; onScenarioClean is a
        // separate signal carrying no data.
        fun onScenarioLoad(status: Boolean, scenarios: List<Scenario>?)
        fun onScenarioClean()
    }

    interface AddOrModifyScriptListener {
        fun onAddOrModifyScript(response: AddOrModifyScriptResponse?)
    }

}
