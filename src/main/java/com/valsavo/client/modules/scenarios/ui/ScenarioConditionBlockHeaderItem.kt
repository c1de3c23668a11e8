/*
 * Condition-block header entry; equality and copy cover only showAddButton, while the header text
 * is fixed.
 */
package com.valsavo.client.modules.scenarios.ui

import com.valsavo.client.strings.R

data class ScenarioConditionBlockHeaderItem(
    override val showAddButton: Boolean = false
) : ScenarioStateBlockHeaderItem(R.string.scripts_if_key)
