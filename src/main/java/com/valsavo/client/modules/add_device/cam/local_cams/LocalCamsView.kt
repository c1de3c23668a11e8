/*
 * Declares what the screen for local cameras must do: show the camera list, toggle loading,
 * empty-state, FAQ and smart-config elements, and open search results or adding flows for Gaozhi,
 * Yoosee and Fenrofen devices.
 */
package com.valsavo.client.modules.add_device.cam.local_cams

import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.base.mvp.MvpView

interface LocalCamsView : MvpView {
	fun setCams(cameras: List<CamItem>)
	fun openSearchResultGaozhi(naturalId: String)
	fun openSearchResultYoosee(contact: YooseeCamEntity, flag: Int)
	fun renameWirelessConnection(res: Int)
	fun showLoading(show: Boolean)
	fun showFaqButton(show: Boolean)
	fun showCams(show: Boolean)
	fun showEmptyPlaceholder(show: Boolean)
	fun startAddingGaozhi()
	fun startAddingYoosee(ap: Boolean)
	fun showSmartConfigBtn(show: Boolean)
	fun startAddingFenrofen()
	fun openFaq(page: String)
}
