/*
 * Screen states the firmware update presenter switches between, from the check result through
 * upgrade progress to completion or failure.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.firmwareupdate

import com.valsavo.client.base.mvp.MvpView

interface MiariFirmwareUpdateView : MvpView {
	fun showUpToDate(lastCheckTime: Long)
	fun showUpdateAvailable()
	fun showCheckFailed()
	fun showWaitingForUpdate()
	fun showUpdateComplete()
	fun showProgress(progress: Int)
	fun showStarting()
	fun showUpdateFailed()
}
