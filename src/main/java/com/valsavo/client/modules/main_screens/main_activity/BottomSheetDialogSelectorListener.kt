/*
 * Handles a bottom navigation selection: inside a coroutine on the activity's lifecycleScope, it
 * first resets the toolbar menu and then opens the screen that matches the selected item id.
 */
package com.valsavo.client.modules.main_screens.main_activity

import androidx.lifecycle.lifecycleScope
import com.valsavo.client.R
import com.valsavo.client.modules.main_screens.control.BottomNavigationController
import kotlinx.coroutines.launch

internal class BottomSheetDialogSelectorListener(private val activity: MainActivity) :
    BottomNavigationController.EmptyBottomNavigationListener() {

    override fun onSelect(itemId: Int, position: Int) {
        // Because this runs on lifecycleScope, the work is cancelled once the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            // The reset comes before navigation, so the new screen starts from a cleared toolbar
            // menu.
            with(MainActivityTabletHandleCallback) { activity.resetToolbarMenu() }
            // Ids not listed here only cause the toolbar reset, and the position argument is never
            // used.
            when (itemId) {
                R.id.navigation_cameras -> {
                    activity.goToCamerasScreen()
                }
                R.id.navigation_favorites -> {
                    activity.goToFavoritesScreen()
                }
                R.id.navigation_main -> {
                    activity.goToMainDeviceScreen()
                }
                R.id.navigation_notifications -> {
                    activity.goToNotificationsScreen()
                }
                R.id.navigation_scenarios -> {
                    activity.goToScenariosScreen()
                }
            }
        }
    }
}
