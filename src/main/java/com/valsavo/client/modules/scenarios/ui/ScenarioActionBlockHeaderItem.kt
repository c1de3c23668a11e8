/*
 * Action-block header entry; equality and copy cover only showAddButton, while the header text is
 * fixed.
 */
package com.valsavo.client.modules.scenarios.ui

import com.valsavo.client.strings.R

data class ScenarioActionBlockHeaderItem(
    override val showAddButton: Boolean = false
) : ScenarioStateBlockHeaderItem(R.string.scripts_then_key)
