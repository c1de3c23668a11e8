/*
 * Click handler, usable as a plain (View) -> Unit, that gives haptic feedback, loads all UI houses
 * in a coroutine, navigates to HousesScreen with them, and closes the main navigation balloon.
 */
package com.valsavo.client.modules.main_screens.main_activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.modules.cameras.new_control.controls.ControlFragment
import com.valsavo.client.modules.navigation.HousesScreen
import com.valsavo.client.modules.navigation.base.Navigator
import kotlinx.coroutines.launch

internal class ResetToolbarClickListener(private val activity: MainActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        view.isHapticFeedbackEnabled = true
        with(ControlFragment) { view.settingPerformHapticLongFeedback() }
        activity.lifecycleScope.launch {
            val uiHouses = activity.presenter.getAllUIHouses()
            Navigator.navigate(HousesScreen(uiHouses))
        }
        // This runs right away, before the launched coroutine has loaded the houses or navigated.
        activity.presenter.closeMainNavBalloon()
    }

}
