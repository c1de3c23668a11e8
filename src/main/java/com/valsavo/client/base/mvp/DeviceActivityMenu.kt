/*
 * Shared options-menu logic for device screens, driven by which marker interfaces the activity
 * implements. prepare shows the picture-in-picture, settings and help items based on demo mode,
 * those interfaces and the device type, and it always returns true so the menu is displayed.
 * itemSelected routes a tapped item to the matching interface call, or opens the FAQ screen for
 * help.
 */
package com.valsavo.client.base.mvp

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import com.valsavo.client.R
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.settings.app.faq.FaqActivity
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.AndroidUtils
import kotlin.jvm.JvmStatic

object DeviceActivityMenu {

    @JvmStatic fun prepare(
            activity: Activity,
            canOpenSettings: Boolean,
            menu: Menu?): Boolean {
        val pipItem = menu?.findItem(R.id.menu_pip)
        if (pipItem != null) {
            pipItem.isVisible = !HouseManager.DEMO && activity is IPiPSupportActivity && with(AndroidUtils) { activity.hasPipSupport() }
        }

        val settingsItem = menu?.findItem(R.id.menu_settings)
        val isSettingsVisible = !HouseManager.DEMO && canOpenSettings && activity is ISettingsActivity
        settingsItem?.isVisible = isSettingsVisible

        // Help moves into the overflow when settings is shown or the activity supports settings,
        // and otherwise stays on the action bar.
        menu?.findItem(R.id.menu_help)?.let {
            it.setShowAsAction(
                    if (isSettingsVisible || activity is ISettingsActivity) MenuItem.SHOW_AS_ACTION_NEVER else
                        MenuItem.SHOW_AS_ACTION_ALWAYS
            )
        }

        // Help is hidden in demo mode and for the two listed sensor types; the type string is
        // parsed with DeviceType.fromString.
        menu?.findItem(R.id.menu_help)?.let {
            it.isVisible = !HouseManager.DEMO &&
                    (activity as IHelpActivity).getDeviceType().let { DeviceType.fromString(it) }.let {
                        it != DeviceType.RFTempHumiditySensor && it != DeviceType.FloodSensorPlus
                    }
        }

        return true
    }

    @JvmStatic fun itemSelected(activity: Activity, item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_pip && activity is IPiPSupportActivity) {
            return activity.enterPiP()
        } else if (item.itemId == R.id.menu_settings && activity is ISettingsActivity) {
            activity.openSettings()
            return true
        } else if (item.itemId == R.id.menu_help && activity is IHelpActivity) {
            val deviceType = activity.getDeviceType()

            val intent = Intent(activity, FaqActivity::class.java)
            // The raw device type string, which may be null, is passed as the page extra.
            intent.putExtra("page", deviceType)
            activity.startActivity(intent)
            return true
        }
        // Returning false reports that this helper did not handle the item.
        return false
    }

    interface IPiPSupportActivity {
        fun enterPiP(): Boolean
    }

    interface ISettingsActivity: IHelpActivity {
        fun openSettings()
    }

    interface IHelpActivity {
        fun getDeviceType(): String?
    }
}
