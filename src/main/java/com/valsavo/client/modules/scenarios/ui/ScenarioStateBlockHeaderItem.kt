/*
 * Header entry holding a string resource and an overridable add-button flag; as a plain class, it
 * compares by identity.
 */
package com.valsavo.client.modules.scenarios.ui

import androidx.annotation.StringRes
import com.valsavo.client.base.scenarios.domain.ScenarioStateItem

open class ScenarioStateBlockHeaderItem(@StringRes val nameRes: Int,open val showAddButton:Boolean=false) : ScenarioStateItem
