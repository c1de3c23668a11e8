/*
 * Holds a fragment and a manual scenario view; execute suspends while the fragment's view model
 * launches that scenario.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.modules.scenarios.ui.scenarios_list.UIManualScenarioView

internal class LaunchManualScenarioAction(
  private val fragment: DeviceMainFragmentBase,
  private val scenarioView: UIManualScenarioView,
) {
  suspend fun execute() {
    fragment.viewModel.launchManualScenario(scenarioView)
  }
}
