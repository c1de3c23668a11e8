/*
 * Describes navigation to SharingActivity with no extras, so the receiving activity can tell this
 * launch apart only by the intent action.
 */
package com.valsavo.client.modules.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.SharingActivity
import com.valsavo.client.modules.navigation.base.screen.ActivityScreen

class EnterByInviteScreen : ActivityScreen() {
    override fun getIntent(activity: AppCompatActivity): Intent {
        return Intent(activity, SharingActivity::class.java).apply {
            // The action string is the only data set on this intent besides its target class.
            action = "scanQrCode"
        }
    }
}
