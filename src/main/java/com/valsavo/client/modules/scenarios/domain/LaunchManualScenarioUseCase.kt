/*
 * Starts a manual scenario chosen in the UI and reports the outcome as a Result. Control-center
 * scenarios are started by sending a boolean property to the control center. All others are looked
 * up among the active house's manual Wi-Fi scripts by server id and run with executeWiFiScript.
 * Anything thrown on either path is returned as a failure instead of propagating.
 */
package com.valsavo.client.modules.scenarios.domain

import com.valsavo.client.database.entities.House
import com.valsavo.client.database.entities.Script
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.scenarios.WifiScenarioManager
import com.valsavo.client.modules.scenarios.executeWiFiScript
import com.valsavo.client.modules.scenarios.ui.scenarios_list.UIManualScenarioView
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList

class LaunchManualScenarioUseCase(
    private val controlCenterManager: ControlCenterManager,
    private val houseManager: HouseManager
) {

    suspend operator fun invoke(scenario: UIManualScenarioView): Result<Unit> {
        return try {
            if (scenario.isCCScenario) {
                // Control center scenarios are started by setting the "execute macros" property
                val pcbs = arrayOf(PropertyControllerBoolean(P_ID_EXECUTE_MACROS, true))
                controlCenterManager.sendProperty(scenario.scenarioId, PropertyControllerList(pcbs))
            } else {
                // If no manual script's serverId equals scenarioId, first throws
                // NoSuchElementException, which the catch below turns into a failure.
                executeWiFiScript(houseManager.requireActiveHouse().let { house: House ->
                    WifiScenarioManager
                        .scenarios(house)
                        .filter { it.isManualScenario() }
                        .first { script: Script -> script.serverId == scenario.scenarioId }
                })
            }
            // Reached only when the chosen branch returned without throwing.
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    companion object {
        const val P_ID_EXECUTE_MACROS = 18
    }
}
