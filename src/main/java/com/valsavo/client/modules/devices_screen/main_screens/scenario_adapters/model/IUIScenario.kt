package com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model

/**
 * A scenario item of the dashboard scenario lists: UiCondScenario, UiCondWifiScenario,
 * UiActionScenario or UiActionWifiScenario.
 */
interface IUIScenario
