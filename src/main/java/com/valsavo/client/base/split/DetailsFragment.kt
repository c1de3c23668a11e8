/*
 * Base for fragments that show the detail pane for a position, with a shared key name for that
 * position.
 */
package com.valsavo.client.base.split

import com.valsavo.client.base.BaseFragment

abstract class DetailsFragment : BaseFragment() {
    companion object {
        const val DETAILS_POSITION_KEY = "detailsPositionKey"
    }

    abstract fun showDetails(position: Int)
}
