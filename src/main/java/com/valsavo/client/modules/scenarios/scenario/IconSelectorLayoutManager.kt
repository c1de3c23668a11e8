/*
 * Lays out icon items in one horizontal row that cannot be scrolled sideways.
 */
package com.valsavo.client.modules.scenarios.scenario

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

class IconSelectorLayoutManager(activity: FragmentActivity) : LinearLayoutManager(activity, HORIZONTAL, false) {
    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
