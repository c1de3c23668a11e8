/*
 * Stateless singleton placeholder for the condition block, so every reference is the same
 * instance.
 */
package com.valsavo.client.modules.scenarios.ui

import com.valsavo.client.base.scenarios.domain.ScenarioStateItem

object ScenarioStateConditionBlockPlaceholderItem : ScenarioStateItem
