package com.valsavo.client.base.scenarios.domain.scenario_configuration

/**
 * Declares no members; its options live in this package, so a when over them is exhaustive.
 */
sealed interface DeviceStateUIAdditionalOption
