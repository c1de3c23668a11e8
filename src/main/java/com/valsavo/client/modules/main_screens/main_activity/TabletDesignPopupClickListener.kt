/*
 * View click handler that ignores the view and calls the activity's displayPopupWindow.
 */
package com.valsavo.client.modules.main_screens.main_activity

import android.view.View

internal class TabletDesignPopupClickListener(
    private val activity: MainActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.displayPopupWindow()
    }
}
