/*
 * No-argument callback that shows the no-internet dialog on the held HouseSettingsActivity through
 * the showDialogNoInternet extension.
 */
package com.valsavo.client.modules.house.house_settings_flow.house_settings

import com.valsavo.client.modules.settings.app.subscription.ui.utils.showDialogNoInternet

class ShowNoInternetDialogForFirstOnlineSetting(private val activity: HouseSettingsActivity) : () -> Unit {

    override fun invoke(): Unit = activity.showDialogNoInternet()

}
