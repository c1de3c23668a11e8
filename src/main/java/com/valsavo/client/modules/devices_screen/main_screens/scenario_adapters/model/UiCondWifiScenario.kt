/*
 * Builds the list-row model for a Wi-Fi scenario. Its conditions are resolved against the house
 * and the action icons come from the Wi-Fi icon helper. A condition icon is then derived from the
 * finished object, but only from the first condition, and only when that condition is an RF
 * condition.
 */
package com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model

import android.content.Context
import android.graphics.drawable.Drawable

import com.valsavo.client.R
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.scenarios.ActionScenarioAdapter
import com.valsavo.client.modules.scenarios.RFScenarioCondition
import com.valsavo.client.modules.scenarios.UiWifiCondition
import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel
import com.valsavo.client.utils.AndroidUtils

import timber.log.Timber

data class UiCondWifiScenario(
    val scenario: WifiScenarioModel,
    val uiConditions: List<UiWifiCondition>,
    val actionsIcons: List<Drawable> = emptyList(),
    var conditionsIcons: ArrayList<Drawable> = arrayListOf()
) : IUIScenario {

    companion object {
        /**
         * Condition icons are set in also because they read uiConditions from the constructed
         * instance.
         */
        suspend fun fromScenario(model: WifiScenarioModel, house: House, context: Context): IUIScenario =
            UiCondWifiScenario(
                model,
                model.conditions.map { condition ->
                    UiWifiCondition.fromCondition(condition, house)
                },
                ActionScenarioAdapter.getWifiActionIcons(house, context, model.actions, true),
            ).also {
                it.conditionsIcons = createConditionIcons(it, context)
            }

        private fun createConditionIcons(scenario: UiCondWifiScenario, context: Context): ArrayList<Drawable> {
            return arrayListOf<Drawable>().apply {
                val conditions = scenario.uiConditions
                // Any failure, including an empty condition list at the index below, is logged and
                // leaves the icon list empty.
                kotlin.runCatching {
                    val uiCond = conditions[0]
                    val size = AndroidUtils.dpToPx(context, 32).toInt()
                    val v = uiCond.condition
                    if (v is RFScenarioCondition) {
                        val device = uiCond.device
                        val id = if (device != null) {
                            // A WifiRFBinarySensor with value 7 shows its inactive icon; any other
                            // resolved device shows its active icon.
                            if (v.value == 7 && device.deviceType == DeviceType.WifiRFBinarySensor) {
                                device.deviceView.scenarioResNoActive
                            } else {
                                device.deviceView.scenarioResActive
                            }
                        } else if (v.rfId == 0) {
                            v.value
                        } else
                            R.drawable.delete_device
                        add(ActionScenarioAdapter.getScaledDrawable(context, id, size))
                    }
                }.onFailure { Timber.d(it) }
            }
        }
    }
}
