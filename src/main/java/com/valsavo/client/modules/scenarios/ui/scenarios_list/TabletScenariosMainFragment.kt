/*
 * Tablet variant of the scenario list with four grid columns, a small top padding taken from the
 * spacing_xs dimension, and list items left unchanged.
 */
package com.valsavo.client.modules.scenarios.ui.scenarios_list

import com.valsavo.client.utils.AndroidUtils

class TabletScenariosMainFragment : ScenariosMainFragment() {

    override val spanCount = 4
    override val scenariosListTopPadding = AndroidUtils.px(context, com.valsavo.client.theme.R.dimen.spacing_xs)

    override fun List<UIScenariosRootListItem>.additionalListManipulations(): List<UIScenariosRootListItem> {
        return this
    }
}
