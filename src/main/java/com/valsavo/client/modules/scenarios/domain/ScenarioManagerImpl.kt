/*
 * Declares requesting the scenario list and adding or modifying a possibly null script.
 */
package com.valsavo.client.modules.scenarios.domain

import valsavo.tag.homebuilder.AddOrModifyScript

interface ScenarioManagerImpl {

    fun requestScenarioList()

    fun addOrModifyScript(script: AddOrModifyScript?)
}
