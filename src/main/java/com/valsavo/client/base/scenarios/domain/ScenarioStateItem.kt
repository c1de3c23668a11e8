package com.valsavo.client.base.scenarios.domain

/**
 * Sealed, so implementations must share this module and package, and a when over it can be
 * exhaustive.
 */
sealed interface ScenarioStateItem
