/*
 * Declares a refresh call and saving of a possibly null script.
 */
package com.valsavo.client.modules.scenarios.scenariosManager.interfaces

import valsavo.tag.homebuilder.AddOrModifyScript

interface ScenarioManagerImpl {
    fun refresh()
    fun saveScript(script: AddOrModifyScript?)
}
