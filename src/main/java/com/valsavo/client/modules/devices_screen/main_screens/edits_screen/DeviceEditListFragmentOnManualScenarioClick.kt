package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import com.valsavo.client.modules.scenarios.ui.scenarios_list.UIManualScenarioView

/** Click handler for manual scenario items of the dashboard adapter; it does nothing. */
internal val onManualScenarioClick: (UIManualScenarioView) -> Unit = {}
