/*
 * Click-style callback that ignores the passed view and opens the system date and time settings
 * screen from the activity.
 */
package com.valsavo.client.modules.main_screens.main_activity

import android.content.Intent
import android.provider.Settings
import android.view.View

private class OpenDateSettingsListener(private val activity: MainActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
    }
}
