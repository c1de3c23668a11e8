/*
 * Opens GroupmentSettingsActivity, passing groupId under the extra key "groupIdKey". No launch
 * options are added, since getOptions keeps its null default.
 */
package com.valsavo.client.modules.navigation.control

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.modules.navigation.base.screen.ActivityScreen
import com.valsavo.client.modules.settings.device.group.GroupmentSettingsActivity

class GroupmentSettingsScreen(private val groupId: String) : ActivityScreen() {
    override fun getIntent(activity: AppCompatActivity): Intent {
        return Intent(activity, GroupmentSettingsActivity::class.java).putExtra("groupIdKey", groupId)
    }
}
