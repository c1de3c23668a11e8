/*
 * Callback for an automatic scenario view and a Boolean; its body ignores both arguments.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.modules.scenarios.ui.scenarios_list.UIAutomaticScenarioView

internal val AutomaticScenarioChangedListener = { _: UIAutomaticScenarioView, _: Boolean ->

}
