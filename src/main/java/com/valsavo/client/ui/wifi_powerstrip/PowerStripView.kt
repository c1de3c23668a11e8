/*
 * Extends the base control view with display calls for lost connection, loading, a title, four
 * on/off button states, a color map and a button count.
 */
package com.valsavo.client.ui.wifi_powerstrip

import com.valsavo.client.ui.control.BaseControlView

interface PowerStripView : BaseControlView {
    fun showNoConnection(disconnect: Boolean)

    fun showLoading(loading: Boolean)

    fun showTitle(title: String)

    fun showOnButtons(first: Boolean, second: Boolean, third: Boolean, fourth: Boolean, n: Int)

    fun setColors(colorsMap: Map<String, Int>)

    fun showButtons(number: Int)
}
