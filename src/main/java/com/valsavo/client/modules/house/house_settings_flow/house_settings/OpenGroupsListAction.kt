/*
 * No-argument callback that opens the groups list screen by starting GroupsListActivity with an
 * explicit intent, using the held HouseSettingsActivity as the context.
 */
package com.valsavo.client.modules.house.house_settings_flow.house_settings

import android.content.Intent
import com.valsavo.client.modules.devices_screen.main_screens.groups_screen.GroupsListActivity

class OpenGroupsListAction(private val activity: HouseSettingsActivity) : () -> Unit {

    override fun invoke(): Unit {
        activity.startActivity(Intent(activity, GroupsListActivity::class.java))
    }

}
