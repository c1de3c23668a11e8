/*
 * Base screen for controlling one device or a group of devices. onCreate reads the target id and
 * group flag from the launching intent. The presenter then pushes the online state and the
 * group-difference flag through showOnlineState and showGroupDifference. Each of those stores its
 * value and invalidates the options menu, so the menu callbacks recompute whether the alert item
 * is visible. Tapping that item opens a dialog whose texts depend on the stored online state.
 */
package com.valsavo.client.ui.control

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import com.valsavo.client.R
import com.valsavo.client.base.ActivityValsavoWithTransition
import com.valsavo.client.base.DeviceActivityMenu
import com.valsavo.client.modules.settings.device.group.GroupmentSettingsActivity

abstract class BaseControlActivity : ActivityValsavoWithTransition(), BaseControlView {
    companion object {
        const val DEVICE_ID_KEY = "deviceIdKey"
        const val DEVICE_TYPE_KEY = "deviceTypeKey"
        const val IS_GROUP_KEY = "isGroupKey"
    }

    protected var menu: Menu? = null
    /**
     * Starts at 1, which hides the alert; 2 is the only value that shows the alert by itself.
     */
    protected var onlineState = 1
    protected var diffGroupState = false

    protected lateinit var id: String
    protected var isGroup: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both fields are filled before super.onCreate, so code that runs inside it can already
        // read them.
        id = intent.getStringExtra(DEVICE_ID_KEY)
        isGroup = intent.getBooleanExtra(IS_GROUP_KEY, false)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // A group gets a fixed menu resource, while a single device gets its menu from
        // DeviceActivityMenu.
        if (isGroup) {
            menuInflater.inflate(R.menu.device_menu_group, menu)
        } else {
            DeviceActivityMenu.inflate(this, menu)
        }

        this.menu = menu
        // The alert shows when onlineState is 2 or the group members differ. For example,
        // onlineState 1 with diffGroupState true shows it, and onlineState 1 with false hides it.
        menu.findItem(R.id.menu_alert)?.isVisible =
            (onlineState == 2 || diffGroupState)
        return true
    }

    override fun showOnlineState(onlineState: Int) {
        this.onlineState = onlineState
        invalidateOptionsMenu()
    }

    override fun showGroupDifference(has: Boolean) {
        diffGroupState = has
        invalidateOptionsMenu()
    }

    override fun openGroupSettings() {
        val intent = Intent(this, GroupmentSettingsActivity::class.java)
        startActivity(intent.putExtra(DEVICE_ID_KEY, id))
    }

    /**
     * This runs again after every invalidateOptionsMenu, so the alert follows the latest values
     * from showOnlineState and showGroupDifference.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        DeviceActivityMenu.prepare(this, menu)
        menu.findItem(R.id.menu_alert)?.isVisible =
            (onlineState == 2 || diffGroupState)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_alert) {
            var title: Int = R.string.group_part_unavailable_title
            var description: Int = R.string.group_unavailable_message

            // When onlineState is 2 the unavailable texts win, even if diffGroupState is also
            // true. Otherwise the alert can only have been shown for a group difference, so the
            // different-states texts are used. In both cases the negative button calls
            // openSettings, not openGroupSettings.
            if (onlineState != 2) {
                title = R.string.groups_different_states
                description = R.string.groups_different_states_description
            }

            AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(description)
                .setNegativeButton(R.string.group_settings_title) { _, _ -> openSettings() }
                .setPositiveButton(R.string.common_close, null)
                .create().show()
            return true
        }

        // Items other than the alert go first to the shared device menu handler and then to the
        // platform.
        return if (DeviceActivityMenu.itemSelected(this, item) || super.onOptionsItemSelected(item)) {
            true
        } else {
            false
        }
    }

    override fun hasModalWindowMode(): Boolean = true
}
