/*
 * Immutable display model of one scenario, keeping its condition states and action states in
 * separate lists.
 */
package com.valsavo.client.modules.scenarios.ui

import androidx.annotation.DrawableRes
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState

/**
 * Data-class equality compares every field, including both state lists; the last three flags
 * default to false and the icon name to null.
 */
data class UIScenario(
    val id: String,
    @DrawableRes val scenarioIcon: Int,
    val scenarioName: String,
    val ifItems: List<ScenarioState>,
    val thenItems: List<ScenarioState>,
    val isHide: Boolean,
    val isFavorite: Boolean,
    val isCCScenario : Boolean = false,
    val scenarioIconName:String? = null,
    val isDemo: Boolean = false,
)
