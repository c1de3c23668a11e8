/*
 * Contract the presenter drives: camera items, three visibility toggles, and navigation for each
 * maker to wireless setup or to a chosen search result.
 */
package com.valsavo.client.ui.local_cams

import com.valsavo.client.base.IView
import com.valsavo.client.smart_camera.data.Contact

interface LocalCamsView : IView {
    fun setCams(cameras: List<CamItem>)
    fun showLoading(show: Boolean)
    fun showCams(show: Boolean)
    fun showEmptyPlaceholder(show: Boolean)
    fun wirelessYoosee()
    fun wirelessGaozhi()
    fun openSearchResultGaozhi(id: String)
    fun openSearchResultYoosee(contact: Contact, flag: Int)
}
