/*
 * Singleton option for a 24h delayed launch that carries no data.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

data object DelayedLaunchAdditionalOptionHolder24h : DeviceStateUIAdditionalOption
