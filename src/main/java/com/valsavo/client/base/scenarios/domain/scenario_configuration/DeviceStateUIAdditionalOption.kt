package com.valsavo.client.base.scenarios.domain.scenario_configuration

/**
 * Declares no members, so anything can implement it.
 */
interface DeviceStateUIAdditionalOption
