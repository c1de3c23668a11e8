/*
 * Shows or hides the project-settings layout using the presenter's showSettingsProject result.
 * When the layout is null, the presenter is never queried.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainActivity

import android.view.View
import android.widget.LinearLayout

internal suspend fun updateSettingsProjectVisibility(settingsProject: LinearLayout?, activity: MainActivity) {
    settingsProject?.apply {
        visibility = MainActivity.getPresenter(activity).showSettingsProject().let {
            if (it) View.VISIBLE else View.GONE
        }
    }
}
