package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import com.valsavo.client.modules.scenarios.ui.scenarios_list.UIAutomaticScenarioView

/** Click handler for automatic scenario items of the dashboard adapter; it does nothing. */
internal val onAutomaticScenarioClick: (UIAutomaticScenarioView) -> Unit = {}
