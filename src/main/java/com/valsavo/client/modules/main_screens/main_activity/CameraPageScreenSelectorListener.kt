/*
 * When the camera page is selected, it only resets the toolbar menu, in a coroutine on the
 * activity's lifecycleScope that stops if the activity is destroyed.
 */
package com.valsavo.client.modules.main_screens.main_activity

import androidx.lifecycle.lifecycleScope
import com.valsavo.client.modules.main_screens.control.BottomNavigationController
import kotlinx.coroutines.launch

internal class CameraPageScreenSelectorListener(private val activity: MainActivity) :
    BottomNavigationController.EmptyCameraPageNavigationListener() {
    override fun onSelect() {
        activity.lifecycleScope.launch {
            with(MainActivityTabletHandleCallback) { activity.resetToolbarMenu() }
        }
    }
}
