/*
 * Lists the comparison directions a state selector can offer.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.strings.R

/**
 * Each constant carries the string resource id of its label.
 */
enum class DirectionType(val descriptionTextRes: Int) {
    EQUAL_OR_MORE(R.string.equal_or_more),
    EQUAL_OR_LESS(R.string.equal_or_less),
    EQUAL(R.string.equal),
}
