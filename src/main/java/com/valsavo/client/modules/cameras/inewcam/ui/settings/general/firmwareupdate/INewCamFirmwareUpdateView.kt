/*
 * Screen contract for the firmware update presenter, covering version display, update stages, SD
 * card state, errors and closing the dialog.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.settings.general.firmwareupdate

import com.valsavo.client.base.mvp.MvpView

interface INewCamFirmwareUpdateView : MvpView {
    fun showVersion(version: String)
    fun showVersionNumber(version: String)
    fun showVersionChanged()

    fun showUpdateAvailable()
    fun showUpdateStarted()
    fun showUpdateProgress()
    fun showUpdateDone()
    fun showNoUpdate()

    /**
     * Receives the presenter's lastUpdateTime, a millisecond timestamp.
     */
    fun showTimeout(timeout: Long)
    fun showSdWaiting()
    fun showSdMounted()

    fun showError()

    fun hideDialog()
}
