/*
 * No-argument callback that forwards to the held activity's openSecondOnlineSetting.
 */
package com.valsavo.client.modules.house.house_settings_flow.house_settings

class OpenSecondOnlineSettingAction(private val activity: HouseSettingsActivity) : () -> Unit {

    override fun invoke(): Unit = activity.openSecondOnlineSetting()

}
