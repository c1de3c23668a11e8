/*
 * View contract through which the search presenter hands a list of tiles to display.
 */
package com.valsavo.client.modules.add_device.add_new_device.search

import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile

interface SearchNewDeviceView : MvpView {

    fun showSearchResults(data: List<Tile>)
}
