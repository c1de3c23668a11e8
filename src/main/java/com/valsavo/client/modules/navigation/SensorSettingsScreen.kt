/*
 * Opens DeviceSettingsActivityNew for one device, passing its naturalId and its deviceMode, which
 * may be null, as extras. When a view is given, the screen also supplies a scale-up launch
 * animation from that view.
 */
package com.valsavo.client.modules.navigation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import com.valsavo.client.modules.navigation.base.screen.ActivityScreen
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsActivityNew

class SensorSettingsScreen(
    private val naturalId: String,
    private val deviceMode: String?,
    private val view: View? = null
) : ActivityScreen() {

    override fun getIntent(activity: AppCompatActivity): Intent {
        return Intent(activity, DeviceSettingsActivityNew::class.java)
            .putExtra("naturalId", naturalId)
            .putExtra("deviceModeKey", deviceMode)
    }

    override fun getOptions(activity: AppCompatActivity): Bundle? {
        // With no view, getOptions returns null, so the Navigator starts the activity without an
        // options bundle.
        view ?: return null
        // The animation starts at the view's own top-left corner (0, 0) and spans its full size,
        // so a 120x48 view grows out of exactly its bounds.
        return ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.width, view.height)
            .toBundle()
    }
}
