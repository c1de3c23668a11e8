/*
 * Gives every position a span equal to ifglm's spanCount, which is read anew on each call.
 */
package com.valsavo.client.modules.scenarios.scenario

import androidx.recyclerview.widget.GridLayoutManager

class ScenarioSpanSizeLookup(private val mFragment: SettingsScenarioFragment) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return mFragment.ifglm.spanCount
    }
}
