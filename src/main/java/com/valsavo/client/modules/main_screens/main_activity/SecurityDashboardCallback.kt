/*
 * Receives SecurityDashboardView events: a toggle passes the requested state to the shared house
 * interactor, and a long click opens house settings, each inside the activity's lifecycle scope.
 */
package com.valsavo.client.modules.main_screens.main_activity

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.modules.house.house_settings_flow.house_settings.HouseSettingsActivity
import com.valsavo.client.ui.custom.SecurityDashboardView
import kotlinx.coroutines.launch

/**
 * Сlick-listener SecurityDashboardView на планшетном главном экране
 */
class SecurityDashboardCallback(
    private val activity: MainActivity
) : SecurityDashboardView.SecurityDashboardViewCallback {

    override fun toggleSecurity(isSecurityOn: Boolean) {
        // A coroutine in lifecycleScope is cancelled when the activity is destroyed.
        activity.lifecycleScope.launch {
            MainActivityTabletHandleCallback.houseInteractor.toggleSecurity(isSecurityOn)
        }
    }

    override fun onLongClick() {
        activity.lifecycleScope.launch {
            activity.startActivity(Intent(activity, HouseSettingsActivity::class.java))
        }
    }
}
