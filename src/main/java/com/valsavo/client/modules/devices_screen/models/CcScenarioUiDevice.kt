/*
 * Wraps a Scenario as a scenario list entry. The name and id come from the scenario, and the fixed
 * positional flags true, false and false go to ScenarioUiDevice. The favorite, icon, house id and
 * add-new values are passed along as given.
 */
package com.valsavo.client.modules.devices_screen.models

import com.valsavo.client.modules.scenarios.scenarios.Scenario

data class CcScenarioUiDevice(
    private val scenario: Scenario,
    private val houseId: String,
    private val isAddNew:Boolean = false,
    private var isFavorite: Boolean,
    private var icon: Int,
) : ScenarioUiDevice(
    scenario.deviceName,
    scenario.deviceID,
    true,
    false,
    isFavorite,
    false,
    icon,
    houseId,
    isAddNew
) {

    /**
     * The overrides below answer from this class's own fields. So setFavorite changes what
     * isFavorite returns here, whatever copy the parent received.
     */
    override fun setFavorite(value: Boolean) {
        isFavorite = value
    }

    override fun isFavorite() = isFavorite

    override fun getHouseId(): String {
        return houseId
    }

    override fun getIcon(): Int {
        return icon
    }

    override fun isAddNew() = isAddNew
}
