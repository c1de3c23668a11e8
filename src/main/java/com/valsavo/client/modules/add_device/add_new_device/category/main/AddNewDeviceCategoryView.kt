/*
 * The contract the category presenter drives, through tile lists and requests to open local
 * devices.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.main

import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile

interface AddNewDeviceCategoryView : MvpView {
    fun showContent(data: List<Tile>)

    fun openLocalDevices()
}
