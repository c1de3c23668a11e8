/*
 * Lists what the device screen must do for its presenter: switch the loading, empty, error and
 * list areas, set the title and Next, and start sign-in.
 */
package com.valsavo.client.ui.teplolux

import com.valsavo.client.base.BaseView
import com.valsavo.client.model.entity.teplolux.TeploluxDevice

interface TeploluxDevicesView : BaseView {
    fun setTitle(title: String)
    fun enableNextButton(enabled: Boolean)
    fun showEmptyPlaceholder(show: Boolean)
    fun showErrorPlaceholder(show: Boolean)
    fun showContent(show: Boolean)
    fun setList(data: List<TeploluxDevice>)
    fun authorize()
}
