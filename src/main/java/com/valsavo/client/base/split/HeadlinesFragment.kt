/*
 * Base for fragments that list headlines and highlight one by position, with a shared key name for
 * the selected position.
 */
package com.valsavo.client.base.split

import com.valsavo.client.base.BaseFragment

abstract class HeadlinesFragment : BaseFragment() {
    companion object {
        const val HEADLINE_POSITION_KEY = "headlinePositionKey"
    }

    abstract fun showSelectedHeadline(position: Int)
}
