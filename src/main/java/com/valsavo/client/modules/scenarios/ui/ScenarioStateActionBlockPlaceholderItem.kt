/*
 * Placeholder entry for the action block; data-class equality compares only showAddButton.
 */
package com.valsavo.client.modules.scenarios.ui

import com.valsavo.client.base.scenarios.domain.ScenarioStateItem

data class ScenarioStateActionBlockPlaceholderItem(val showAddButton: Boolean) : ScenarioStateItem
