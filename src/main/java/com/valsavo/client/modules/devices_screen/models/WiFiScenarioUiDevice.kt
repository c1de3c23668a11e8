/*
 * Wraps a WifiScenarioModel as a scenario entry for the device list. It passes the model's name
 * and deviceID up to ScenarioUiDevice, with grouped and hidden fixed at false. equals and hashCode
 * are based on the wrapped model, houseId, isAddNew, isFavorite and icon rather than on the
 * inherited fields.
 */
package com.valsavo.client.modules.devices_screen.models

import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel

class WiFiScenarioUiDevice(
    val scenario: WifiScenarioModel,
    override val houseId: String,
    override val isAddNew: Boolean = false,
    override var isFavorite: Boolean,
    override val icon: Int,
) : ScenarioUiDevice(
    scenario.name,
    scenario.deviceID,
    true,
    false,
    isFavorite,
    false,
    icon,
    houseId,
    isAddNew
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WiFiScenarioUiDevice) return false

        if (scenario != other.scenario) return false
        if (houseId != other.houseId) return false
        if (isAddNew != other.isAddNew) return false
        if (isFavorite != other.isFavorite) return false
        if (icon != other.icon) return false

        return true
    }

    /**
     * isFavorite is a var and part of this hash, so toggling it on an instance held in a HashSet
     * or used as a map key leaves that instance in the wrong bucket.
     */
    override fun hashCode(): Int {
        var result = scenario.hashCode()
        result = 31 * result + houseId.hashCode()
        result = 31 * result + (if (isAddNew) 1 else 0)
        result = 31 * result + (if (isFavorite) 1 else 0)
        // icon is added as its raw Int value, with no hashing step.
        result = 31 * result + icon
        return result
    }

    override fun toString(): String {
        return "WiFiScenarioUiDevice(scenario=$scenario, houseId=$houseId, isAddNew=$isAddNew, isFavorite=$isFavorite, icon=$icon)"
    }

}
