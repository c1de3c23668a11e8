/*
 * Sealed base that groups the filter objects used for scenario actions.
 */
package com.valsavo.client.modules.scenarios.domain

sealed class ScenarioActionDeviceFilter : ScenarioDeviceFilter
