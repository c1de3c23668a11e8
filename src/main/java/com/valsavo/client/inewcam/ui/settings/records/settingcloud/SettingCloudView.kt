/*
 * Screen contract for the cloud settings presenter: error display, cloud choice, menu enabling,
 * dialogs, the size limit in gigabytes, and closing with the account-switch flag.
 */
package com.valsavo.client.inewcam.ui.settings.records.settingcloud

import com.valsavo.client.base.IView

interface SettingCloudView : IView {
    fun showError()
    fun setUiCloud(cloud: String)
    fun enableMenuUI(enable: Boolean)
    fun finishActivity(repeat: Boolean)
    fun showDialogChangeCloud()
    fun showDialogExitCloud()
    fun showDialogChooseSizeLimit()
    fun showBottomDialogExitCloud()
    fun updateSizeLimit(gb: Int)
}
